/*
 * Shows one animal at a time from a shuffled category list and links it to sound, speech and
 * games. The category number from the intent selects the list. currentPosition indexes it and
 * drives the image, the name label, the asset folders and the sound file. Prev and next wrap
 * around the list, then speak the name, and the first TTS completion after each move plays the
 * animal sound once. A repeating handler task blinks one randomly chosen game button per minute.
 * onDestroy stops speech, sound and blinking.
 */
package com.obbetix.animal.sounds.free.babies.animsounds;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.frames.EmbededActivity;
import com.obbetix.animal.sounds.free.babies.puzzle.PuzzleActivity;
import com.obbetix.animal.sounds.free.babies.utils.CategoryIdUtils;
import com.obbetix.animal.sounds.free.babies.utils.FileUtils;
import com.obbetix.animal.sounds.free.babies.wordsearch.Letter5Activity;
import com.obbetix.animal.sounds.free.babies.wordsearch.WordInQuoteActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class DetailActivity extends InterstitialAdActivity {

    public static final String EXTRA_TYPE = "type";
    public static final String ANIMAL_IMAGE_DIR = "animals";
    public static final String ANIMAL_SOUND_DIR = "sounds";

    /**
     * Folder names are relative to the app's assets and are used as written, both for image URLs
     * and for paths passed to other screens.
     */
    public static final String DINOSAURS_IMAGE_DIR = "dianosaurs";
    public static final String DINOSAURS_SOUND_DIR = "dinosaursounds";
    public static final String BIRDS_IMAGE_DIR = "birds";

    /**
     * Delay in milliseconds between blink choices, so 60000 is one minute.
     */
    public static final int DELAY = 60000;

    private TextToSpeech textToSpeech;
    private TextView tvAnimalName;
    private MediaPlayer mediaPlayer;
    List<Sheet> sheets = new ArrayList<>();
    private ImageView ivAnimal;
    private int currentPosition;
    /**
     * Becomes true once the animal sound has played after speech; it is reset on every prev or
     * next move.
     */
    boolean soundPlayed = false;

    int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getSupportActionBar().hide();

        setContentView(R.layout.activity_detail);


        // A missing extra gives the farm-animals category.
        type = getIntent().getIntExtra(EXTRA_TYPE, CategoryIdUtils.ID_FARM_ANIMALS);

        //Get sheet from type
        sheets = CategoryIdUtils.getAnimalSheet(type);

        // The shuffle gives a different order each time the screen opens. Index 0 is read just
        // below, so the category list must not be empty.
        Collections.shuffle(sheets);

        tvAnimalName = findViewById(R.id.tvAnimalName);

        findViewById(R.id.ibWordSearch).setOnClickListener(clickListener);

        findViewById(R.id.ibPuzzle).setOnClickListener(clickListener);

        findViewById(R.id.ibSpeak).setOnClickListener(clickListener);

        findViewById(R.id.ibFrames).setOnClickListener(clickListener);

        findViewById(R.id.ivPlay).setOnClickListener(clickListener);

        findViewById(R.id.ivMediaPrev).setOnClickListener(prevNextClickListener);

        findViewById(R.id.ivMediaNext).setOnClickListener(prevNextClickListener);

        ivAnimal = findViewById(R.id.ivAnimal);

        // currentPosition is still 0 here, so the first shuffled animal is shown.
        String fileName = getFileName(sheets.get(currentPosition).getImgUrl());

        loadImageFromAssets(ivAnimal, fileName);

        initSpeech();

        loadBannerAd();

        // post runs the blink task on the next loop pass, and after that it reposts itself every
        // DELAY.
        blinkHandler.post(blinkRunable);

    }

    /**
     * Only categories 9, 10 and 12 differ from the default animals folder. In category 12 the
     * current animal's id decides: for example, an id found in birdsIds() gives the birds folder.
     * Because it reads currentPosition, callers must update the position before calling it.
     */
    private String getImageDir() {

        if (type == CategoryIdUtils.ID_DINOSAURS) {

            return DetailActivity.DINOSAURS_IMAGE_DIR;

        } else if (type == CategoryIdUtils.ID_BIRDS) {
            return BIRDS_IMAGE_DIR;
        } else if (type == CategoryIdUtils.ID_ALL_ANIMALS) {

            int id = sheets.get(currentPosition).getId();

            if (CategoryIdUtils.birdsIds().contains(id)) {
                return BIRDS_IMAGE_DIR;
            } else if (CategoryIdUtils.dinosaursIds().contains(id)) {
                return DetailActivity.DINOSAURS_IMAGE_DIR;
            } else
                return ANIMAL_IMAGE_DIR;
        }

        return ANIMAL_IMAGE_DIR;
    }

    /**
     * Unlike getImageDir, only dinosaurs have their own sound folder; birds, including birds in
     * category 12, use the animals sound folder.
     */
    private String getSoundDir() {

        if (type == CategoryIdUtils.ID_DINOSAURS) {

            return DetailActivity.DINOSAURS_SOUND_DIR;

        } else if (type == CategoryIdUtils.ID_ALL_ANIMALS) {

            int id = sheets.get(currentPosition).getId();

            if (CategoryIdUtils.dinosaursIds().contains(id)) {
                return DINOSAURS_SOUND_DIR;
            } else
                return ANIMAL_SOUND_DIR;
        }

        return ANIMAL_SOUND_DIR;
    }

    /**
     * Mirrors getSoundDir, so dinosaur sounds are .ogg files and all others are .mp3. The two
     * methods must change together or the asset path will not exist.
     */
    private String getSoundExtension() {

        if (type == CategoryIdUtils.ID_DINOSAURS) {

            return ".ogg";

        } else if (type == CategoryIdUtils.ID_ALL_ANIMALS) {

            int id = sheets.get(currentPosition).getId();

            if (CategoryIdUtils.dinosaursIds().contains(id)) {
                return ".ogg";
            } else
                return ".mp3";
        }

        return ".mp3";
    }

    /**
     * Reduces an image URL to its file name, which is the name the image is stored under in the
     * assets folders.
     */
    private String getFileName(String imgUrl) {
        return URLUtil.guessFileName(imgUrl, null, null);
    }

    /**
     * Setup is asynchronous; speak() only works after onInit reports success, which is why the
     * first animal's name is spoken from inside the callback.
     */
    private void initSpeech() {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(Locale.US);

                    // The progress listener is set before the first speak() so its onDone can
                    // trigger the first animal sound.
                    textToSpeech.setOnUtteranceProgressListener(utteranceProgressListener);

                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                    // Speaking still goes ahead when the language check fails; only a log line
                    // marks that case.
                    speak();
                } else {
                    Log.i("TTS", "TTS Initialization failed!");
                    Toast.makeText(getApplicationContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private Intent getPuzzleIntent() {
        Intent intent = new Intent(this, PuzzleActivity.class);
        // Passes an asset-relative path, such as the animals folder plus the image file name, not
        // a full URL.
        intent.putExtra("photo_path", getImageDir() + File.separator + getFileName(sheets.get(currentPosition).getImgUrl()));
        return intent;
    }

    Handler blinkHandler = new Handler();
    /**
     * Each run clears any running blink, starts a new one and reschedules itself, so exactly one
     * button blinks at a time until onDestroy removes the callback.
     */
    Runnable blinkRunable = new Runnable() {
        @Override
        public void run() {
            clearAnimation();
            startBlinking();
            blinkHandler.postDelayed(this, DELAY);
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent;

            switch (v.getId()) {

                case R.id.ibPuzzle:
                    startActivity(getPuzzleIntent());
                    break;

                case R.id.ivPlay:
                    playAssetSound();
                    break;

                case R.id.ibSpeak:
                    speak();
                    break;

                case R.id.ibFrames:

                    intent = new Intent(DetailActivity.this, EmbededActivity.class);
                    intent.putExtra(EmbededActivity.EXTRA_EMBEDED, getImageDir() + File.separator + getFileName(sheets.get(currentPosition).getImgUrl()));
                    startActivity(intent);
                    break;


                case R.id.ibWordSearch:
                    String name = sheets.get(currentPosition).getName();
                    // The name's length picks the game. For example, "Lion" (4 letters) goes to
                    // Letter5Activity and "Elephant" (8 letters) goes to WordInQuoteActivity.
                    intent = new Intent(DetailActivity.this, name.length() > 5 ? WordInQuoteActivity.class : Letter5Activity.class);
                    intent.putExtra("mode", name);
                    startActivity(intent);
                    break;


            }
        }
    };

    View.OnClickListener prevNextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.ivMediaPrev:

                    // This wraps backwards. With 5 animals at position 0, the position is first
                    // set to 5 and then decremented to 4, the last item.
                    if (currentPosition <= 0) {
                        currentPosition = sheets.size();
                    }

                    if (currentPosition > 0) {
                        currentPosition -= 1;
                        String fileName = getFileName(sheets.get(currentPosition).getImgUrl());
                        loadImageFromAssets(ivAnimal, fileName);

                    }

                    break;

                case R.id.ivMediaNext:

                    // This wraps forwards. With 5 animals at position 4, the position becomes -1
                    // and then 0. An empty list would leave it at -1, so nothing loads.
                    if (currentPosition >= sheets.size() - 1) {
                        currentPosition = -1;
                    }

                    if (currentPosition < sheets.size() - 1) {

                        currentPosition += 1;
                        String fileName = getFileName(sheets.get(currentPosition).getImgUrl());
                        loadImageFromAssets(ivAnimal, fileName);

                    }
                    break;
            }
            // Clearing the flag lets onDone play the new animal's sound once its name has been
            // spoken; stopSound cuts off the previous animal's sound first.
            soundPlayed = false;
            stopSound();
            speak();
        }
    };

    UtteranceProgressListener utteranceProgressListener = new UtteranceProgressListener() {

        @Override
        public void onDone(String arg0) {
            // The speech engine calls this on its own thread; the player and the flag belong to
            // the main thread, where prev and next change them.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Play the animal sound once after the name has been spoken
                    if (!soundPlayed) {
                        // The flag is only reset by prev and next, so tapping speak again repeats
                        // the name without replaying the sound.
                        playAssetSound();
                        soundPlayed = true;
                    }
                }
            });
        }

        @Override
        public void onError(String arg0) {
        }

        @Override
        public void onStart(String arg0) {
        }
    };

    private void speak() {
        String text = sheets.get(currentPosition).getName();

        Log.i("TTS", "button clicked: " + text);

        HashMap<String, String> params = new HashMap();
        // The progress listener is only told about utterances that carry an id; the timestamp
        // makes each id different.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utternceId" + System.currentTimeMillis());
        // QUEUE_FLUSH drops any name still being spoken, so fast next taps do not queue up old
        // names.
        int speechStatus = textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);

        if (speechStatus == TextToSpeech.ERROR) {
            Log.e("TTS", "Error in converting Text to Speech!");
        }
    }

    private void setText(String text) {
        tvAnimalName.setText(text);
    }

    /**
     * Loads the image through loadImage and sets the label from currentPosition, not from the url
     * argument.
     */
    private void load(ImageView imageView, String url) {
        loadImage(imageView, url);
        setText(sheets.get(currentPosition).getName());
    }

    private void loadImage(final ImageView iv, String url) {


        // The cache file is named from the URL inside the app's private files directory.
        final File file = new File(this.getFilesDir() + File.separator + FileUtils.getFileName(url));

        if (file.exists()) {
            Picasso.get().load(url).into(iv);
        } else {
            // When no cached file exists yet, the image goes through a Target that also saves a
            // copy.
            Picasso.get().load(url).into(getTarget(iv, file));
        }
    }

    private void loadImageFromAssets(ImageView imageView, String fileName) {

        String url = "file:///android_asset/" + getImageDir() + File.separator + fileName;

        // fit() scales the image to the view's measured size.
        Picasso.get()
                .load(url)
                .fit()
                .into(imageView);

        // The label is set at once, while the image itself arrives asynchronously.
        setText(sheets.get(currentPosition).getName());

        Log.e("fileName", fileName);

        scaleView(imageView);
    }

    public void scaleView(View v) {
        // Shrinks from 110% to normal size, anchored at the view's bottom-left corner.
        Animation anim = new ScaleAnimation(
                1.1f, 1f, // Start and end values for the X axis scaling
                1.1f, 1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(2000);
        v.startAnimation(anim);
    }

    /**
     * Shows the bitmap at once, then writes it as an 80-quality JPEG on a new thread so file I/O
     * stays off the main thread. A write failure is only logged.
     */
    private Target getTarget(final ImageView iv, final File file) {
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                iv.setImageBitmap(bitmap);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            file.createNewFile();
                            FileOutputStream ostream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream);
                            ostream.flush();
                            ostream.close();
                        } catch (IOException e) {
                            Log.e("IOException", e.getLocalizedMessage());
                        }
                    }
                }).start();
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

    /**
     * Releases the TTS engine and media player, and removes the blink callback so the handler no
     * longer reposts after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        stopSound();

        clearAnimation();

        blinkHandler.removeCallbacks(blinkRunable);
    }


    /**
     * Builds the asset path from folder, lowercased name and extension. For example, "Lion" in a
     * non-dinosaur category gives "sounds/lion.mp3". The previous player is released first. Any
     * failure, such as a missing asset, is logged and no sound plays.
     */
    public void playAssetSound() {
        try {
            String name = sheets.get(currentPosition).getName().toLowerCase();

            stopSound();
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor descriptor = getAssets().openFd(getSoundDir() + "/" + name + getSoundExtension());
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            // The synchronous prepare() is used because the data source is a local asset
            // descriptor.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Nulling the field after release makes repeated calls harmless, so it can be called before
     * every new sound and again in onDestroy.
     */
    private void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;

        }
    }

    private void clearAnimation() {
        findViewById(R.id.ibWordSearch).clearAnimation();
        findViewById(R.id.ibPuzzle).clearAnimation();
        findViewById(R.id.ibFrames).clearAnimation();
    }

    private void startBlinking() {
        Random random = new Random();

        // nextInt(3) returns 0, 1 or 2, picking one of the three game buttons with equal chance.
        int nextInt = random.nextInt(3);

        if (nextInt == 0) {
            View ibWordSearch = findViewById(R.id.ibWordSearch);
            ibWordSearch.startAnimation(getBlinkAnimation());

        } else if (nextInt == 1) {
            View ibPuzzle = findViewById(R.id.ibPuzzle);
            ibPuzzle.startAnimation(getBlinkAnimation());

        } else {
            View ibFrames = findViewById(R.id.ibFrames);
            ibFrames.startAnimation(getBlinkAnimation());
        }
    }

    private Animation getBlinkAnimation() {
        // The alpha fades from fully visible to invisible over one second and reverses forever,
        // until clearAnimation stops it.
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
