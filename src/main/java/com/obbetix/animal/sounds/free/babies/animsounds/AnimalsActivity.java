/*
 * Shows the animal category menu and opens the detail screen for whichever category image is
 * tapped. One shared click listener maps each image id to a fixed integer category number, and
 * getDetailIntent carries that number to DetailActivity under DetailActivity.EXTRA_TYPE. Banner
 * and interstitial ad handling come from InterstitialAdActivity. Pressing back tries to show an
 * interstitial first, and the activity only finishes once that ad is closed or when no ad is
 * ready.
 */
package com.obbetix.animal.sounds.free.babies.animsounds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.utils.CategoryIdUtils;

public class AnimalsActivity extends InterstitialAdActivity {

    /**
     * One listener serves every category image; it only receives clicks for the views registered
     * in onCreate, so a new category needs both a registration and a case here.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Each category number must match what CategoryIdUtils.getAnimalSheet and
            // DetailActivity expect. For example, 9 makes DetailActivity use the dinosaur folders,
            // 10 the birds folder and 12 a per-animal choice.
            switch (v.getId()) {

                case R.id.ivCarnivorous:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_CARNIVORES));
                    break;

                case R.id.ivOmnivorous:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_OMNIVORES));
                    break;

                case R.id.ivHerbivorous:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_HERBIVORES));
                    break;

                case R.id.ivPets:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_PET));
                    break;

                case R.id.ivMammals:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_MAMMALS));
                    break;

                case R.id.ivWateranimals:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_WATER_ANIMALS));
                    break;

                case R.id.ivReptiles:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_REPTILES));
                    break;

                case R.id.ivInsects:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_INSECTS));
                    break;


                case R.id.ivDinosaur:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_DINOSAURS));
                    break;

                case R.id.ivBirds:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_BIRDS));
                    break;

                case R.id.ivWildAnimals:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_WILD_ANIMALS));
                    break;

                case R.id.ivAllAnimals:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_ALL_ANIMALS));
                    break;

                // Farm animals use 0, which is also the default DetailActivity reads when the
                // extra is missing.
                case R.id.ivFarmAnimals:
                    startActivity(getDetailIntent(CategoryIdUtils.ID_FARM_ANIMALS));
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // This assumes the theme supplies an action bar; getSupportActionBar() returning null here
        // would throw.
        getSupportActionBar().hide();

        setContentView(R.layout.activity_animals);

        // setContentView must run before these lookups, or findViewById returns null and
        // setOnClickListener throws.
        findViewById(R.id.ivFarmAnimals).setOnClickListener(clickListener);

        findViewById(R.id.ivMammals).setOnClickListener(clickListener);

        findViewById(R.id.ivCarnivorous).setOnClickListener(clickListener);

        findViewById(R.id.ivOmnivorous).setOnClickListener(clickListener);

        findViewById(R.id.ivHerbivorous).setOnClickListener(clickListener);

        findViewById(R.id.ivPets).setOnClickListener(clickListener);

        findViewById(R.id.ivWateranimals).setOnClickListener(clickListener);

        findViewById(R.id.ivReptiles).setOnClickListener(clickListener);

        findViewById(R.id.ivInsects).setOnClickListener(clickListener);

        findViewById(R.id.ivDinosaur).setOnClickListener(clickListener);

        findViewById(R.id.ivBirds).setOnClickListener(clickListener);

        findViewById(R.id.ivWildAnimals).setOnClickListener(clickListener);

        findViewById(R.id.ivAllAnimals).setOnClickListener(clickListener);

        // Admob ads
        loadBannerAd();
    }

    /**
     * Builds a fresh explicit intent on each tap, carrying only the category number as an int
     * extra.
     */
    private Intent getDetailIntent(int type) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra(DetailActivity.EXTRA_TYPE, type);
        return intent;
    }


    @Override
    public void onBackPressed() {

        // If the interstitial is shown, the real back action waits for onAdClosed, so the screen
        // stays open while the ad is visible.
        boolean adShow = showInterstitialAd(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // AnimalsActivity.super is needed because a plain super here would refer to the
                // anonymous AdListener, not the activity.
                AnimalsActivity.super.onBackPressed();
            }
        });

        // No ad was loaded, so the activity goes back at once instead of waiting for a close event
        // that will never come.
        if (!adShow)
            super.onBackPressed();

    }


}
