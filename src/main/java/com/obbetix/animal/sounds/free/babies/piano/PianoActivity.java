/*
 * Shows an eight-key piano whose sound set is chosen by song buttons. Each song button loads one
 * row of soundArr into a fresh SoundPool through initSound, and the button stays disabled while
 * its song is active. After the first layout pass, the screen rectangle of each key is stored in
 * cells. The touch listener tests raw touch points against those rectangles. A hit plays that
 * key's sound, highlights the key and starts a floating icon animation. indexAll and reset make
 * sure a finger resting or sliding on one key plays it only once. On back, an interstitial ad is
 * shown first when one is available.
 */
package com.obbetix.animal.sounds.free.babies.piano;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.animsounds.InterstitialAdActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PianoActivity extends InterstitialAdActivity {

    /**
     * Each key's tag is parsed as an int and used directly as an index into streamIds, so the tags
     * must fall within 0 to 7.
     */
    ImageView pianokey1,pianokey2,pianokey3,pianokey4,pianokey5,pianokey6,pianokey7,pianokey8;

    private RelativeLayout relativeLayout;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout pianoLayout;
    /**
     * The currently selected song button. It is kept disabled and is enabled again when another
     * song is picked.
     */
    private View mLastSoundView;

    SoundPool soundPool;
    /**
     * Holds the sound IDs returned by SoundPool.load, one per key; these are not playback stream
     * IDs.
     */
    int[] streamIds;

    protected Map<ImageView, Rect> cells = new HashMap<>(); // Map of the ImageView objects to their Rect objects
    /**
     * Keys already played in the current touch. Since reset runs just before each add, it holds at
     * most the latest key.
     */
    ArrayList<Integer> indexAll = new ArrayList<>();
    /**
     * Set after the first layout pass has filled cells, so later passes leave the map alone.
     */
    private boolean hasCoordinatesPopulated = false;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Song tags are 1-based: tag "3" calls initSound(2) and loads soundArr[2]. A tag that
            // is not a number makes parseInt throw.
            String value = view.getTag().toString();
            int soundIndex = Integer.parseInt(value);
            initSound(soundIndex - 1);
            // The old button is enabled before the reference moves, so only one song button is
            // disabled at a time.
            mLastSoundView.setEnabled(true);
            mLastSoundView = view;
            mLastSoundView.setEnabled(false);
        }
    };
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {


            // Hit-testing on both DOWN and MOVE lets a finger drag across the keys and play each
            // one it enters.
            if(event.getAction()==MotionEvent.ACTION_DOWN|| event.getAction()==MotionEvent.ACTION_MOVE){

                // Raw coordinates are relative to the screen, the same space getLocationOnScreen
                // used to build the rectangles.
                int x  = (int) event.getRawX();  // Coordinates of "hot-spot" to detect collision involving
                int y  = (int) event.getRawY();  // the detection area of ImageView in the Map

                // Iterate through the map and check against the detection area of the ImageView objects
                for (Map.Entry<ImageView, Rect> entry : cells.entrySet()) {
                    ImageView imageView = entry.getKey();
                    Rect      rect      = entry.getValue();

                    if (rect.contains(x, y)) {
                        String tag = imageView.getTag().toString();
                        int index = Integer.parseInt(tag);
                        // Trace: touching key 2 plays it and leaves indexAll as {2}, and further
                        // moves inside key 2 are skipped. Sliding onto key 3 plays it, and reset
                        // leaves {3}. Sliding back onto key 2 plays it again.
                        if (indexAll.contains(index)==false) {
                            playSound(index);
                            // Clears the highlight of the key that was played before, so the hover
                            // drawable below is the only one showing.
                            reset();
                            imageView.setImageResource(R.drawable.pianokeyshape_hover);
                            indexAll.add(index);
                            animate(imageView,event);
                        }

                    }
                }

                // Consuming DOWN is needed for the layout to keep receiving the MOVE and UP events
                // of the same gesture.
                return true;
            }else if(event.getAction()==MotionEvent.ACTION_UP){
                // Lifting the finger restores every key's drawable and empties indexAll, so the
                // next touch can play any key.
                reset();
                return true;
            }
            // Other actions, such as a cancel, are not handled, and any highlight stays until the
            // next UP.
            return false;
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_piano);



        this.horizontalScrollView = findViewById(R.id.horizontalScrollView);
        this.pianoLayout     = findViewById(R.id.pianolayout);
        relativeLayout = findViewById(R.id.layout);

        pianokey1 = findViewById(R.id.pianokey1);
        pianokey2 = findViewById(R.id.pianokey2);
        pianokey3 = findViewById(R.id.pianokey3);
        pianokey4 = findViewById(R.id.pianokey4);
        pianokey5 = findViewById(R.id.pianokey5);
        pianokey6 = findViewById(R.id.pianokey6);
        pianokey7 = findViewById(R.id.pianokey7);
        pianokey8 = findViewById(R.id.pianokey8);

        LinearLayout linearLayout = findViewById(R.id.linearLayoutSongs);

        // Every song button shares one click listener, and the first child is the starting
        // selection, which matches initSound(0) below.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            final View child = linearLayout.getChildAt(i);
            child.setOnClickListener(clickListener);
            if (i == 0) {
                mLastSoundView = child;
            }
        }

        // The global layout listener fires on every layout pass, so the flag limits the measuring
        // to the first pass, when the keys have real sizes and positions.
        this.findViewById(R.id.pianolayout).getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    @SuppressWarnings("deprecation")
                    public void onGlobalLayout() {
                        if (!hasCoordinatesPopulated) {
                            Rect pos1 = getRawCoordinatesRect(pianokey1);
                            cells.put(pianokey1, pos1);

                            Rect pos2 = getRawCoordinatesRect(pianokey2);
                            cells.put(pianokey2, pos2);



                            Rect pos3 = getRawCoordinatesRect(pianokey3);
                            cells.put(pianokey3, pos3);


                            Rect pos4 = getRawCoordinatesRect(pianokey4);
                            cells.put(pianokey4, pos4);


                            Rect pos5 = getRawCoordinatesRect(pianokey5);
                            cells.put(pianokey5, pos5);


                            Rect pos6 = getRawCoordinatesRect(pianokey6);
                            cells.put(pianokey6, pos6);

                            Rect pos7 = getRawCoordinatesRect(pianokey7);
                            cells.put(pianokey7, pos7);


                            Rect pos8 = getRawCoordinatesRect(pianokey8);
                            cells.put(pianokey8, pos8);

                            hasCoordinatesPopulated = true;
                        }
                    }

                    // Builds a rectangle from the view's screen position and size: a key at (100,
                    // 300) that is 80x400 gives left 100, top 300, right 180, bottom 700.
                    private Rect getRawCoordinatesRect(View v) {
                        int[] pos = new int[2];
                        v.getLocationOnScreen(pos);
                        Rect rawCoOrd = new Rect();
                        rawCoOrd.left   = pos[0];
                        rawCoOrd.top    = pos[1];
                        rawCoOrd.right  = rawCoOrd.left + v.getWidth();
                        rawCoOrd.bottom = rawCoOrd.top  + v.getHeight();
                        return rawCoOrd;
                    }
                });

        findViewById(R.id.pianolayout).setOnTouchListener(onTouchListener);


        // Loads the first song's sounds and disables its button so the selection state matches
        // from the start.
        initSound(0);
        mLastSoundView.setEnabled(false);
    }

    private void animate(ImageView imageView, MotionEvent event) {
        // A new icon view is added for each key hit. PianoAnimatonListener hides it when the
        // animation ends, but it stays a child of relativeLayout.
        ImageView view = new ImageView(PianoActivity.this.getBaseContext());
        relativeLayout.addView(view);
        // Takes the size from the key's layout params.
        view.setLayoutParams(new RelativeLayout.LayoutParams(imageView.getLayoutParams()));
        RandomIcon.setRandomIcon(view);
        view.setVisibility(View.VISIBLE);
        int height=imageView.getHeight();
        // X stays at the touch's raw x. Y starts at the touch y inside pianoLayout plus
        // pianoLayout's top and rises by one key height. With y 250, top 120 and height 400, the
        // icon moves from 370 to -30.
        TranslateAnimation translateAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, event.getRawX(), TranslateAnimation.ABSOLUTE, event.getRawX(), TranslateAnimation.ABSOLUTE, event.getY()+pianoLayout.getTop(), TranslateAnimation.ABSOLUTE, event.getY()-height+pianoLayout.getTop());
        translateAnim.setDuration(1000);
        translateAnim.setAnimationListener(new PianoAnimatonListener(relativeLayout,view));
        view.startAnimation(translateAnim);
    }
    /**
     * Restores each key's own drawable and empties indexAll; it is called before each highlight
     * and on finger up.
     */
    public void reset(){
        pianokey1.setImageResource(R.drawable.pianokeyshape_one);
        pianokey2.setImageResource(R.drawable.pianokeyshape_two);
        pianokey3.setImageResource(R.drawable.pianokeyshape_three);
        pianokey4.setImageResource(R.drawable.pianokeyshape_four);
        pianokey5.setImageResource(R.drawable.pianokeyshape_five);
        pianokey6.setImageResource(R.drawable.pianokeyshape_six);
        pianokey7.setImageResource(R.drawable.pianokeyshape_seven);
        pianokey8.setImageResource(R.drawable.pianokeyshape_eight);
        indexAll.clear();
    }
    public void initSound(final int index) {
        // Releases the previous pool first, so switching songs frees the old sounds before the new
        // pool is built.
        cleanUpIfEnd();
        Context context = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Eight streams let all eight keys sound at the same time.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(8)
                    .build();
        }
        else
        {
            // SoundPool(int maxStreams, int streamType, int srcQuality) deprecated > 21
            final int MAX_STREAMS = 8;

            final int STREAM_TYPE = AudioManager.STREAM_MUSIC;

            final int SRC_QUALITY = 0; // quality parameter currently has no effect

            soundPool = new SoundPool(MAX_STREAMS, STREAM_TYPE, SRC_QUALITY);
        }
        // Valid indexes are 0 to 11, one row of soundArr per song.
        final int[] sounds =soundArr[index];
        // load sounds into array
        final int maxStreams=8;
        streamIds = new int[maxStreams];
        for (int i = 0; i <maxStreams; i++) {

            // load returns an ID at once while decoding goes on in the background, so a key
            // pressed right after a song switch may stay silent until loading ends.
            streamIds[i] = soundPool.load(context, sounds[i], 1);
        }
    }

    /**
     *******************************************************************************************
     * INTERNAL METHOD TO PLAY SOUND USING INDEX TO ARRAY
     *******************************************************************************************
     */
    void playSound(int index) {
        // Plays once, because loop is 0, at full left and right volume, priority 0 and normal
        // rate.
        soundPool.play(streamIds[index], 1f, 1f, 0, 0, 1f);
    }
    /**
     *******************************************************************************************
     * INTERNAL METHOD TO RELEASE THE SOUND POOL AND ITS LOADED SOUNDS
     *******************************************************************************************
     */
    public final void cleanUpIfEnd() {
        // The null check turns repeated calls into no-ops, for example when onDestroy follows an
        // earlier cleanup.
        if(soundPool != null) {
            streamIds = null;
            soundPool.release();
            soundPool=null;
        }
    }


    /**
     *******************************************************************************************
     * ACTIVITY LIFE CYCLE METHODS
     *******************************************************************************************
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pool and its loaded sounds when the activity goes away.
        cleanUpIfEnd();
    }

    /**
     * Twelve rows, one per song, each with eight resources, one per key column.
     */
    int[][] soundArr={
            {R.raw.sound1_1,   R.raw.sound1_2,   R.raw.sound1_3,  R.raw.sound1_4,  R.raw.sound1_5,  R.raw.sound1_6,  R.raw.sound1_7,  R.raw.sound1_8},
            {R.raw.sound2_1,  R.raw.sound2_2,  R.raw.sound2_3, R.raw.sound2_4, R.raw.sound2_5, R.raw.sound2_6, R.raw.sound2_7, R.raw.sound2_8},
            { R.raw.sound3_1,  R.raw.sound3_2,  R.raw.sound3_3, R.raw.sound3_4, R.raw.sound3_5, R.raw.sound3_6, R.raw.sound3_7, R.raw.sound3_8},
            { R.raw.sound4_1,  R.raw.sound4_2,  R.raw.sound4_3, R.raw.sound4_4, R.raw.sound4_5, R.raw.sound4_6, R.raw.sound4_7, R.raw.sound4_8},
            { R.raw.sound5_1,  R.raw.sound5_2,  R.raw.sound5_3, R.raw.sound5_4, R.raw.sound5_5, R.raw.sound5_6, R.raw.sound5_7, R.raw.sound5_8},
            { R.raw.sound6_1,  R.raw.sound6_2,  R.raw.sound6_3, R.raw.sound6_4, R.raw.sound6_5, R.raw.sound6_6, R.raw.sound6_7, R.raw.sound6_8},
            { R.raw.sound7_1,  R.raw.sound7_2,  R.raw.sound7_3, R.raw.sound7_4, R.raw.sound7_5, R.raw.sound7_6, R.raw.sound7_7, R.raw.sound7_8},
            { R.raw.sound8_1,  R.raw.sound8_2,  R.raw.sound8_3, R.raw.sound8_4, R.raw.sound8_5, R.raw.sound8_6, R.raw.sound8_7, R.raw.sound8_8},
            { R.raw.sound9_1,  R.raw.sound9_2,  R.raw.sound9_3, R.raw.sound9_4, R.raw.sound9_5, R.raw.sound9_6, R.raw.sound9_7, R.raw.sound9_8},
            { R.raw.sound10_1,  R.raw.sound10_2,  R.raw.sound10_3, R.raw.sound10_4, R.raw.sound10_5, R.raw.sound10_6, R.raw.sound10_7, R.raw.sound10_8},
            { R.raw.sound11_1,  R.raw.sound11_2,  R.raw.sound11_3, R.raw.sound11_4, R.raw.sound11_5, R.raw.sound11_6, R.raw.sound11_7, R.raw.sound11_8},
            { R.raw.sound12_1,  R.raw.sound12_2,  R.raw.sound12_3, R.raw.sound12_4, R.raw.sound12_5, R.raw.sound12_6, R.raw.sound12_7, R.raw.sound12_8},


    };

    private boolean isViewVisible(final View view) {
        // getLocalVisibleRect writes the visible part into scrollBounds and returns whether any
        // part of the view is visible.
        Rect scrollBounds = new Rect();
        horizontalScrollView.getHitRect(scrollBounds);
        if (view.getLocalVisibleRect(scrollBounds)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // If the ad is shown, going back waits until the ad closes. PianoActivity.super calls the
        // activity's own superclass method from inside the anonymous listener.
        boolean adShow = showInterstitialAd(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                PianoActivity.super.onBackPressed();
            }
        });
        // No ad was shown, so going back happens at once.
        if( ! adShow)
        {
            super.onBackPressed();
        }

    }
}
