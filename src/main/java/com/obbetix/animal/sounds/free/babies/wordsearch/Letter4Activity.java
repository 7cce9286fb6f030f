/*
 * Runs one level of a four-letter word puzzle: an animal's name is scattered over four shuffled
 * letter boxes, and the player drags a finger across the boxes to spell it. onCreate builds the
 * animal list and picks the level from preferences or the "mode" extra. init and
 * combineWordsToSqaure then fill the boxes, and the first layout pass records each box's screen
 * rectangle so onTouch can hit-test raw touch points. A finished trace is compared with the name.
 * A match reveals the name in the answer boxes and scores it in evaluateScores, and when the
 * reveal ends NextQuestion stores the next level and starts a new instance of this activity.
 * Hints, scores and solved counts live in the database handler, failed attempts and the level
 * index in preferences, and the free-hints dialog listener spends or adds to them.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.animsounds.Animal;
import com.obbetix.animal.sounds.free.babies.wordsearch.Utils.Utils;
import com.obbetix.animal.sounds.free.babies.wordsearch.databases.DynamicDatabaseHandler;
import com.obbetix.animal.sounds.free.babies.wordsearch.databases.DynamicDatabaseSingleton;
import com.obbetix.animal.sounds.free.babies.wordsearch.dialogs.GetFreeHintsDialog;
import com.obbetix.animal.sounds.free.babies.wordsearch.dialogs.ImageManager;
import com.obbetix.animal.sounds.free.babies.wordsearch.enums.HINTS_TYPE;
import com.obbetix.animal.sounds.free.babies.wordsearch.enums.LoginType;
import com.obbetix.animal.sounds.free.babies.wordsearch.enums.QUESTION_TYPE;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.AppPrefrences;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.PrefsSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener for the two hint buttons and its own touch listener for the box
 * container, so both input routes end in methods of this class.
 */
public class Letter4Activity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Animal names in list order. The level number is an index into this list and into animals,
     * and init keeps the two aligned by rebuilding this one from animals.
     */
    ArrayList<String> AllWords = new ArrayList<>();
    /**
     * The four letter boxes. combineWordsToSqaure shuffles this list in place, so a box's position
     * here says nothing about its letter; the tag on each box gives that letter's index in the
     * word.
     */
    ArrayList<TextView> allLetters = new ArrayList<>();
    /**
     * Answer boxes in fixed left-to-right order; when filled, box i always shows character i of
     * the word.
     */
    ArrayList<TextView> allHints = new ArrayList<>();
    TextView ans;
    String currentWord;
    /**
     * Letters gathered by the current trace, in the order their boxes were entered.
     */
    ArrayList<Character> answers = new ArrayList<>();
    /**
     * Word indices of the boxes already entered by the current trace; this keeps a box from being
     * added twice while the finger rests on it or comes back to it.
     */
    ArrayList<Integer> indexAll = new ArrayList<>();
    Button btnHints, btnGetHints;
    TextView tvLetter1, tvLetter2, tvLetter3, tvLetter4;
    TextView tvAnswer;
    int hintValue;
    AppPrefrences prefs;
    ArrayList<String> AllWordsForAnimatoin;
    ArrayList<Button> AnswerButtons;
    ArrayList<String> ShowingAns;
    int i;
    TextView tvHint1,tvHint2,tvHint3,tvHint4;
    LinearLayout llBoxViews;
    /**
     * Set once the box rectangles are recorded, so later layout passes keep the first
     * measurements.
     */
    protected boolean hasCoordinatesPopulated;

    /**
     * Screen-space rectangle of each letter box, keyed by its view. onTouch tests raw touch points
     * against these, and reset walks the keys to restore colours.
     */
    protected Map<TextView, Rect> cells = new HashMap<TextView, Rect>();
    /**
     * A word is worth 5 points, less 1 per failed attempt: two failures score 3. evaluateScores
     * raises any result of zero or less to 1.
     */
    public static final int PER_ATTEMPT_DEDUCTION = 1;
    public static final int SCORE_PER_WORD = 5;
    DynamicDatabaseHandler ddbHandler;
    /**
     * Level index of the word on screen, set by combineWordsToSqaure. NextQuestion saves one past
     * it, and playAssetSound uses it to pick the sound.
     */
    int mCurrentPosition=0;
    List<Animal> animals = new ArrayList<>();
    /**
     * Player for the current sound; stopSound releases it before a new one is made.
     */
    MediaPlayer mediaPlayer;
    // Letter5Activity sets its own layout, level and attempt keys, hint and solved-count columns.
    int layoutId = R.layout.layout_letter_4_activity;
    String levelKey = AppPrefrences.KEY_AD_4_LETTERS;
    String attemptKey = AppPrefrences.KEY_ATTEMPT_4_LETTER;
    HINTS_TYPE hintsType = HINTS_TYPE.hints_4_letter;
    QUESTION_TYPE questionType = QUESTION_TYPE.question_4_letter;

    /**
     * Handles each option of the free-hints dialog. The hint-earning options add to the stored
     * hint count for this word length and refresh the hint button.
     */
    GetFreeHintsDialog.FreeHintDialogClickListener freeHintDialogClickListener = new GetFreeHintsDialog.FreeHintDialogClickListener() {
        @Override
        public void onWatchAVideoAd(GetFreeHintsDialog dialog) {
            // The video option adds two hints to the stored count.
            awardHints(2);
        }

        @Override
        public void onSkipLevelClick(GetFreeHintsDialog dialog) {
            // Skipping costs six hints. With 8 available the count drops to 2 and the next word
            // loads; with 5, an error dialog shows and nothing changes.
            int numberOfAvailableHints = getNumberOfAvailableHints();
            if (numberOfAvailableHints >= 6) {
                updateHints(numberOfAvailableHints - 6);
                // The failed tries on the skipped word do not count against the next one.
                updateAttempts(0);
                NextQuestion();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(Letter4Activity.this).create();
                alertDialog.setTitle("Error!");
                alertDialog.setMessage("You must have atleast 6 hints to skip this level");
                alertDialog.setButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();

            }
        }

        @Override
        public void onAskAFriend(GetFreeHintsDialog dialog) {
            // Copies the whole content view into a bitmap through its drawing cache, which is on
            // only while the copy is made.
            View view = findViewById(android.R.id.content);
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            File pictureFile = ImageManager.getMediaFile(Letter4Activity.this);
            String message = pictureFile.getAbsolutePath();
            Log.e("picture setted getted ", message);
            // Any earlier capture at the same path is deleted before the new one is written.
            if (pictureFile.exists()) {
                pictureFile.delete();
            }
            boolean isSaved = ImageManager.saveCanvasBitmapSDCard(bitmap, pictureFile);
            if (isSaved) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_SUBJECT, "Help me find the word");
                share.putExtra(Intent.EXTRA_TEXT, "Help me find the word in Word Brain puzzle " + " Download the app\n"
                        + " https://play.google.com/store/apps/details?id=com.astutezone.wordbrainpuzzle");
                // The image goes out as a content URI from the app's FileProvider authority, the
                // package name plus ".fileprovider". The read-permission flag lets the receiving
                // app open it.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Letter4Activity.this, getPackageName() + ".fileprovider", pictureFile));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Image"));
            } else {
                Toast.makeText(Letter4Activity.this, "Exception occurs", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLoginWithGmail(GetFreeHintsDialog dialog) {
            Utils.isNetworkAvailable(Letter4Activity.this);
        }

        @Override
        public void onInviteAFriend(GetFreeHintsDialog dialog, LoginType loginType) {
            // Closes the dialog and does nothing else.
            dialog.dismiss();
        }

        @Override
        public void onFacebookShareClick(GetFreeHintsDialog dialog) {
        }

        @Override
        public void on100ScoreClick(GetFreeHintsDialog dialog) {
            dialog.dismiss();
            // Trades 100 points for two hints. With 130 points the player ends with 30 points and
            // two more hints; below 100, only a message shows.
            int userCurrentScores = ddbHandler.getUserCurrentScores();
            if (userCurrentScores < 100) {
                Toast.makeText(Letter4Activity.this, getString(R.string.you_must_have_100_scores), Toast.LENGTH_LONG).show();
                return;
            }
            awardHints(2);
            ddbHandler.updateScores(userCurrentScores - 100);

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId is read here, so the field must hold its final value before onCreate runs.
        setContentView(layoutId);
        ddbHandler = DynamicDatabaseSingleton.getInstance(this);


        btnGetHints = findViewById(R.id.btnGetHints);
        btnHints = findViewById(R.id.btnHints);
        tvAnswer = findViewById(R.id.tvAnswer);
        tvLetter1 = findViewById(R.id.tvLetter1);
        tvLetter2 = findViewById(R.id.tvLetter2);
        tvLetter3 = findViewById(R.id.tvLetter3);
        tvLetter4 = findViewById(R.id.tvLetter4);
        tvHint1 = findViewById(R.id.tvHint1);
        tvHint2 = findViewById(R.id.tvHint2);
        tvHint3 = findViewById(R.id.tvHint3);
        tvHint4 = findViewById(R.id.tvHint4);
        allHints.add(tvHint1);
        allHints.add(tvHint2);
        allHints.add(tvHint3);
        allHints.add(tvHint4);
        llBoxViews = findViewById(R.id.llBoxViews);

        // All four letter boxes share this one grow-from-centre entrance animation, which lasts
        // one second.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                                                           Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);

        tvLetter1.setAnimation(scaleAnimation);
        tvLetter2.setAnimation(scaleAnimation);
        tvLetter3.setAnimation(scaleAnimation);
        tvLetter4.setAnimation(scaleAnimation);

        btnGetHints.setOnClickListener(this);
        btnHints.setOnClickListener(this);

        allLetters.add(tvLetter1);
        allLetters.add(tvLetter2);
        allLetters.add(tvLetter3);
        allLetters.add(tvLetter4);

        // The touch listener sits on the container, not on each box, so a single drag can pass
        // through several boxes.
        llBoxViews.setOnTouchListener(this);

        // Screen positions are known only after layout, so the box rectangles are recorded in the
        // first global-layout callback.
        llBoxViews.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (!hasCoordinatesPopulated) {
                    for (TextView tvLetter : allLetters) {
                        cells.put(tvLetter, getRawCoordinatesRect(tvLetter));
                    }

                    hasCoordinatesPopulated = true;
                }
            }

            // Turns the view's on-screen position and size into a rectangle in the same raw
            // coordinates that getRawX and getRawY report. A 100 by 100 box at (40, 300) gives
            // left 40, top 300, right 140, bottom 400.
            private Rect getRawCoordinatesRect(View view) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                Rect rect = new Rect();
                rect.left = location[0];
                rect.top = location[1];
                rect.right = rect.left + view.getWidth();
                rect.bottom = rect.top + view.getHeight();

                return rect;
            }
        });

        prefs = PrefsSingleton.getInstances(this);
        ddbHandler.getQuestionSolved(QUESTION_TYPE.question_4_letter);
        // The stored value is the index of the next word to play; a negative value is clamped to
        // the first word.
        int level =prefs.getIntegerPrefs(levelKey);
        if (level<0){
            level=0;
        }

        initAnimals();
        // An animal's name handed over in "mode" starts at that name's level when the list holds it.
        for (int p = 0; p < animals.size(); p++) {
            if (animals.get(p).getName().equalsIgnoreCase(getIntent().getStringExtra("mode"))) {
                level = p;
            }
        }
        // Loads the word for the chosen level. If the level is past the last animal, init finishes
        // the activity instead.
        init(level);
        // all words solved: init has already finished the activity
        if (isFinishing()) {
            return;
        }
        // Shows the picture of the level's animal, loaded from assets.
        loadImageFromAssets(findViewById(R.id.iv_animal),animals.get(level).getImage());

        // The hint button starts with the stored hint count for this word length.
        int availableHints = getNumberOfAvailableHints();
        initHintButton(availableHints);

        loadBannerAd();
    }

    public void loadBannerAd() {
        // The banner is shown only once an ad loads and is removed from the layout when loading
        // fails.
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.testdevice))
                .build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Reads the stored hint count for the word length chosen by hintsType.
     */
    public int getNumberOfAvailableHints() {
        return ddbHandler.getUserCurrentHints(hintsType);
    }

    @SuppressLint("StringFormatMatches")
    public void updateHints(int hintsValue) {
        ddbHandler.updateHints(hintsType, hintsValue);
        String string = getString(R.string.number_of_hint_str);
        btnHints.setText(String.format(string, hintsValue));
    }

    @SuppressLint("StringFormatMatches")
    public void initHintButton(int hintsValue) {
        String string = getString(R.string.number_of_hint_str);
        btnHints.setText(String.format(string, hintsValue));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnHints:
                applyHint();
                break;

            case R.id.btnGetHints:
                performHint();
                break;
        }
    }

    /**
     * The dialog gets the GOOGLE login type only when that is the stored value. Any other stored
     * value, or none, falls back to PLAY.
     */
    public void performHint() {
        LoginType loginType = LoginType.PLAY;
        String loginT = prefs.getString(AppPrefrences.KEY_LOGIN_TYPE, LoginType.PLAY.name());
        if (loginT.equals(LoginType.GOOGLE.name())) {
            loginType = LoginType.GOOGLE;
        }
        GetFreeHintsDialog getFreeHintsDialog = new GetFreeHintsDialog(this);
        getFreeHintsDialog.setFreeHintDialogClickListener(freeHintDialogClickListener, loginType).show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Both down and move extend the trace. Each raw touch point is tested against every box
        // rectangle, and a box not yet in the trace is highlighted and its letter appended.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();


            for (Map.Entry<TextView, Rect> entry : cells.entrySet()) {
                TextView boxView = entry.getKey();
                Rect rect = entry.getValue();
                if (rect.contains(x, y)) {
                    // The tag holds the letter's index in the word, set by combineWordsToSqaure,
                    // so tracing the boxes tagged 0, 1, 2 and 3 spells the name in order.
                    int letterIndex = (int) boxView.getTag();
                    if (!indexAll.contains(letterIndex)) {
                        boxView.setTextColor(Color.RED);
                        boxView.setBackgroundResource(R.drawable.shape_dark_blue_box);
                        indexAll.add(letterIndex);
                        // The letter comes from the upper-cased word itself, so tvAnswer shows
                        // exactly the text the release check compares.
                        answers.add(currentWord.toUpperCase().charAt(letterIndex));
                        tvAnswer.setText(getStringRepresentation(answers));
                    }
                }
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a trace over every box is checked. A shorter trace, or a wrong one, counts as
            // a failed attempt, and each failed attempt lowers the score for this word.
            if (indexAll.size() == allLetters.size()) {
                // For "bear", tracing all four boxes in the right order builds "BEAR", which
                // equals the upper-cased word; any other order builds a different string and
                // fails.
                if (currentWord.toUpperCase().equals(tvAnswer.getText().toString())) {
                    correctAnswerAnimation();
                } else {
                    int attempt = getAttempts();
                    attempt++;
                    updateAttempts(attempt);
                    reset();
                }
            } else {
                int attempt = getAttempts();
                attempt++;
                updateAttempts(attempt);
                reset();

            }
            return true;
        }

        // Other actions are not consumed.
        return false;
    }

    public int getTotalScores() {
        return ddbHandler.getUserCurrentScores();
    }

    public void updateTotalScores(int scores) {
        ddbHandler.updateScores(scores);
    }


    /**
     * Failed attempts on the current word are kept in preferences under attemptKey, so they
     * survive the restart between words; the count is zero when none is stored.
     */
    public int getAttempts() {
        return prefs.getInteger(attemptKey, 0);
    }

    public void updateAttempts(int attempts) {
        prefs.saveIntegerPrefs(attemptKey, attempts);
    }

    /**
     * Joins the traced letters into one string; for example, 'G' then 'O' gives "GO".
     */
    String getStringRepresentation(ArrayList<Character> list) {
        StringBuilder builder = new StringBuilder(list.size());
        for (Character ch : list) {
            builder.append(ch);
        }
        return builder.toString();
    }

    /**
     * Restores every box's colours and empties the trace, ready for a new drag.
     */
    public void reset() {
        for (Map.Entry<TextView, Rect> entry : cells.entrySet()) {
            TextView boxView = entry.getKey();
            boxView.setTextColor(Color.WHITE);
            boxView.setBackgroundResource(R.drawable.shape_blue_box);
        }
        answers.clear();
        indexAll.clear();
        tvAnswer.setText("");
    }

    public void init(int position) {
        //getting words for question
        AllWords.clear();
        for (Animal animal: animals){
            AllWords.add(animal.getName());
        }
        Log.e("",AllWords.size()+"");
        // A position at or past the end of the list means every word has been played, so the
        // activity closes; onCreate checks isFinishing right after this call.
        if (position >= AllWords.size()) {
            finish();
            return;
        }
        //combine letters to a square
        combineWordsToSqaure(position);

    }
    /**
     * Sets the level order, with index 0 as the first word. Image and sound paths are asset paths
     * without an extension: loadImageFromAssets appends .jpg and playAssetSound appends .mp3.
     */
    public void initAnimals(){
        animals.add(createAnimal("Goat", "animals/goat", "sounds/goat"));
        animals.add(createAnimal("Duck", "animals/duck", "sounds/duck"));
        animals.add(createAnimal("Bull", "animals/bull", "sounds/bull"));
        animals.add(createAnimal("Lama", "animals/lama", "sounds/lama"));
        animals.add(createAnimal("Swan", "animals/swan", "sounds/swan"));
        animals.add(createAnimal("Rhea", "animals/rhea", "sounds/rhea"));
        animals.add(createAnimal("Zebu", "animals/zebu", "sounds/zebu"));
        animals.add(createAnimal("bear", "animals/bear", "sounds/bear"));
        animals.add(createAnimal("Wolf", "animals/wolf", "sounds/wolf"));
        animals.add(createAnimal("Lion", "animals/lion", "sounds/lion"));
        animals.add(createAnimal("Lynx", "animals/lynx", "sounds/lynx"));
        animals.add(createAnimal("Puma", "animals/puma", "sounds/puma"));
        animals.add(createAnimal("Deer", "animals/deer", "sounds/deer"));
        animals.add(createAnimal("Orca", "animals/orca", "sounds/orca"));
        animals.add(createAnimal("Frog", "animals/frog", "sounds/frog"));
        animals.add(createAnimal("Wasp", "animals/wasp", "sounds/wasp"));
        animals.add(createAnimal("Loon", "birds/loon", "sounds/loon"));
        animals.add(createAnimal("Dove", "birds/dove", "sounds/dove"));
        animals.add(createAnimal("Hawk", "birds/hawk", "sounds/hawk"));
    }
    /**
     * These match the two top-level asset folders used in the image paths above.
     */
    public static final String ANI ="animals";
    public static final String BIRD ="birds";
    private Animal createAnimal(String name, String image, String sound) {
        return new Animal(name, image, sound);
    }
    /**
     * Shuffles the box list, then writes the word's letters in order into the shuffled boxes. The
     * letters land in random places, while each box's tag keeps that letter's index in the word.
     * The loop assumes the word has no more letters than there are boxes; every name in
     * initAnimals has four.
     */
    public void combineWordsToSqaure(int position) {
        String word = AllWords.get(position);
        currentWord = word;
        int num = word.length();

        Collections.shuffle(allLetters);

        for (int i = 0; i < num; i++) {
            char ch = Character.toUpperCase(word.charAt(i));
            TextView letterView = allLetters.get(i);
            letterView.setText("" + ch);
            letterView.setTag(i);
        }
        this.mCurrentPosition=position;
    }

    public void correctAnswerAnimation() {
        // Stops any entrance animation on the letter boxes before the drop starts.
        tvLetter1.clearAnimation();
        tvLetter2.clearAnimation();
        tvLetter3.clearAnimation();
        tvLetter4.clearAnimation();

        // Moves each box down by the height of the first box over 400 ms, speeding up as it goes;
        // fill-after keeps it in the moved position afterwards.
        TranslateAnimation trans = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, tvLetter1.getHeight()
        );
        trans.setFillAfter(true);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setDuration(400);

        tvLetter1.setAnimation(trans);
        tvLetter2.setAnimation(trans);
        tvLetter3.setAnimation(trans);
        tvLetter4.setAnimation(trans);

        // The reveal, the scoring and the move to the next word all follow from
        // hintAnimationOnCorrectWord.
        hintAnimationOnCorrectWord();
    }

    public ScaleAnimation getScaleAnimation() {
        // Each call builds a fresh animation, so a listener set on it affects only that one
        // reveal.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                                                           Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        return scaleAnimation;
    }

    /**
     * Fills the first empty answer box with the matching letter and spends one hint; with no hints
     * left, nothing happens. Each press fills at most one box, and once all four are filled a
     * press finds no empty box and spends nothing.
     */
    public void applyHint() {
        int availableHints = getNumberOfAvailableHints();

        ScaleAnimation scaleAnimation = getScaleAnimation();
        if (availableHints > 0) {
            for (int i = 0; i < this.allHints.size(); i++) {
                TextView textView = this.allHints.get(i);
                String text = textView.getText().toString().trim();
                if (text.length() == 0) {
                    textView.clearAnimation();
                    textView.setBackgroundResource(R.drawable.shape_dark_blue_box);
                    // Box i gets character i of the word because allHints keeps its original
                    // order.
                    textView.setText("" + currentWord.toUpperCase().charAt(i));
                    textView.setAnimation(scaleAnimation);
                    availableHints--;
                    updateHints(availableHints);
                    // Revealing the last letter solves the word. It is scored like a correct
                    // answer, and the level moves on only after the reveal animation ends.
                    if (i == allHints.size() - 1) {
                        evaluateScores();
                        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                NextQuestion();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    break;
                }
            }
        }
    }

    /**
     * Fills all four answer boxes with the word, scores it, and moves to the next word when the
     * shared reveal animation ends.
     */
    public void hintAnimationOnCorrectWord() {

        ScaleAnimation scaleAnimation = getScaleAnimation();
        for (int i = 0; i < allHints.size(); i++) {
            TextView textView = allHints.get(i);
            textView.clearAnimation();
            textView.setBackgroundResource(R.drawable.shape_dark_blue_box);
            textView.setText("" + currentWord.toUpperCase().charAt(i));
            textView.setAnimation(scaleAnimation);
        }
        evaluateScores();
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                NextQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void evaluateScores() {
        // The word is solved: touches during the reveal must not score it again.
        llBoxViews.setOnTouchListener(null);
        // The score is 5 less one per failed attempt, never below 1: 2 attempts give 3 points, and
        // 6 attempts give -1, raised to 1. The points are shown, added to the stored total, and
        // the attempt count is reset for the next word.
        int attempts = getAttempts();
        int scores = SCORE_PER_WORD - (attempts * PER_ATTEMPT_DEDUCTION);

        if (scores <= 0) {
            scores = 1;
        }
        showToastAtPosition(scores + "");
        int totalScores = getTotalScores();
        updateTotalScores(totalScores + scores);
        updateAttempts(0);

    }

    /**
     * Shows the points in a custom toast layout, centred on screen, for the short toast duration.
     */
    public void showToastAtPosition(String toastText) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,
                findViewById(R.id.toast_layout_root));

        TextView text = layout.findViewById(R.id.tvScore);
        text.setText(toastText);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Counts the word as solved, stores the next level index, and replaces this activity with a
     * new instance that reads that index in onCreate.
     */
    public void NextQuestion() {
        updateQuestionNumber();
        // The next level follows the one just played, which a "mode" name may have chosen.
        prefs.saveIntegerPrefs(levelKey, mCurrentPosition + 1);
        finish();


        // getClass starts the runtime class of this instance rather than one fixed class.
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
    }

    public void updateQuestionNumber() {
        // Reads the solved count for this word length and writes it back one higher.
        int questionSolved = ddbHandler.getQuestionSolved(questionType);
        ddbHandler.updateQuestionSolved(questionType, questionSolved + 1);
    }

    @SuppressLint("StringFormatMatches")
    public void awardHints(int numberOfHints) {
        int hints = ddbHandler.getUserCurrentHints(hintsType);
        ddbHandler.updateHints(hintsType, hints + numberOfHints);
        String string = getString(R.string.number_of_hint_str);
        btnHints.setText(String.format(string, hints + numberOfHints));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void displayLeaderBoard(boolean showLeaderboard) {
        // With a Google login and a working network connection, only a loading message shows.
        // Otherwise it falls back to the default back behaviour.
        String loginType = prefs.getStringPrefs(AppPrefrences.KEY_LOGIN_TYPE);
        if (loginType.equals(LoginType.GOOGLE.name())) {
            if (Utils.isNetworkAvailable(this)) {

                Toast.makeText(this, getString(R.string.wait_loading_leaderboard), Toast.LENGTH_LONG).show();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Coming back from the leaderboard closes this screen, and a successful player selection
        // grants five hints. Other request codes get only the default handling.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_LEADERBOARD) {
            //User came back from leader scores
            finish();
        } else if (requestCode == RC_SELECT_PLAYERS) {
            if (resultCode == Activity.RESULT_OK) {
                awardHints(5);
            }
        }
    }

    /**
     * Request codes that onActivityResult tells apart.
     */
    public static final int REQUEST_LEADERBOARD = 5;
    public static final int RC_SELECT_PLAYERS = 6;
    public static final int REQUEST_GMAIL_LOGIN = 7;
    public static final int REQUEST_FACEBOOK_LOGIN = 8;

    private void loadImageFromAssets(ImageView imageView, String imagePath) {
        Picasso.get()
                .load("file:///android_asset/" + imagePath + ".jpg")
                .fit()
                .into(imageView);
    }

    /**
     * Plays the sound of the current level's animal from assets, releasing any earlier player
     * first. A missing file or a playback error is logged, and no sound plays.
     */
    public void playAssetSound() {
        try {
            stopSound();
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getAssets().openFd(animals.get(mCurrentPosition).getSound()+".mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

            // setDataSource has already taken what it needs from the descriptor, so the descriptor
            // is closed before prepare.
            afd.close();
            // prepare returns only once the player is ready, so start can follow directly.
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
     * Releasing the player frees it, and setting the field to null lets the next call make a fresh
     * one.
     */
    private void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
