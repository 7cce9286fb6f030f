/*
 * Shows a menu of five features, a gallery shortcut and the user's score. Each feature row shares
 * clickListener, which starts the matching screen, while the gallery icon has its own listener.
 * onResume re-reads the score from DynamicDatabaseSingleton every time the screen returns.
 * onBackPressed asks through a dialog before leaving and offers exit, stay or rating the app.
 */
package com.obbetix.animal.sounds.free.babies.animsounds;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.frames.ChooseFramePortraitActivity;
import com.obbetix.animal.sounds.free.babies.frames.GalleryActivity;
import com.obbetix.animal.sounds.free.babies.frames.SocialUtils;
import com.obbetix.animal.sounds.free.babies.piano.PianoActivity;
import com.obbetix.animal.sounds.free.babies.puzzle.choose.ChoosePuzzleActivity;
import com.obbetix.animal.sounds.free.babies.wordsearch.Letter5Activity;
import com.obbetix.animal.sounds.free.babies.wordsearch.databases.DynamicDatabaseSingleton;

public class MainMenuActivity extends InterstitialAdActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for a window without a title and hides the support action bar, so no bar sits above
        // the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();

        // Starts the Mobile Ads SDK with the app id from resources before the banner ad is loaded
        // below.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        setContentView(R.layout.activity_main_menu);
        findViewById(R.id.ll_animal_sounds).setOnClickListener(clickListener);
        findViewById(R.id.ll_animal_piano).setOnClickListener(clickListener);
        findViewById(R.id.ll_animal_frames).setOnClickListener(clickListener);
        findViewById(R.id.ll_animal_name_search_puzzle).setOnClickListener(clickListener);
        findViewById(R.id.ll_animal_jigsaw_puzzle).setOnClickListener(clickListener);
        // loadBannerAd is not declared in this class, so it comes from InterstitialAdActivity or a
        // class above it. It runs after setContentView, once the layout exists.
        loadBannerAd();
        findViewById(R.id.iv_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenuActivity.this, GalleryActivity.class));
            }
        });
    }

    /**
     * Reads the total from the user row that the game screens write to.
     */
    private int getUserScores() {
        return DynamicDatabaseSingleton.getInstance(this).getUserCurrentScores();
    }

    /**
     * Routes each feature row to its screen by view id. A row not listed starts nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_animal_piano:
                    startActivity(new Intent(MainMenuActivity.this, PianoActivity.class));
                    return;
                case R.id.ll_animal_frames:
                    startActivity(new Intent(MainMenuActivity.this, ChooseFramePortraitActivity.class));
                    return;
                case R.id.ll_animal_name_search_puzzle:
                    startActivity(new Intent(MainMenuActivity.this, Letter5Activity.class));
                    return;
                case R.id.ll_animal_jigsaw_puzzle:
                    startActivity(new Intent(MainMenuActivity.this, ChoosePuzzleActivity.class));
                    return;
                case R.id.ll_animal_sounds:
                    startActivity(new Intent(MainMenuActivity.this, AnimalsActivity.class));
                    return;

            }


        }
    };

    @Override
    public void onBackPressed() {
        // Back never leaves directly. Each press builds and shows a new dialog, and only the Exit
        // button goes on to the inherited back handling.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        alertBuilder.setIcon(R.mipmap.ic_launcher_round);
        alertBuilder.setTitle("Rate Us With 5 Stars");
        alertBuilder.setMessage("If you enjoy our app you can support our work by rating on the market.\n" +
                "It won't take more than a minute\n" +
                "Thanks");
        alertBuilder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // MainMenuActivity.super reaches the superclass's onBackPressed from inside the
                // anonymous listener. Calling onBackPressed() here would run this override and
                // show the dialog again.
                MainMenuActivity.super.onBackPressed();
            }
        });
        alertBuilder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertBuilder.setNeutralButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // After closing the dialog, passes this app's own package name to
                // SocialUtils.openApp.
                SocialUtils.openApp(MainMenuActivity.this, getPackageName());
            }
        });

        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        // Runs on the first show and each time the screen comes back, so a total changed by
        // another screen appears here. The int score is turned into a String by concatenation so
        // setText gets text; setText(int) would read the number as a string resource id.
        super.onResume();
        ((TextView) findViewById(R.id.tv_scores)).setText(getUserScores() + "");
    }
}
