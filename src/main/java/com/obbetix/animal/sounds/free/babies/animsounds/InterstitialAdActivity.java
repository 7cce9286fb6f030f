/*
 * Base activity that prepares an interstitial ad on creation and offers banner loading to its
 * subclasses. onCreate builds the interstitial and requests the first ad. Every close requests a
 * fresh ad so one is usually ready for the next show. showInterstitialAd stores a caller listener
 * that the internal close handler forwards to, so a subclass can resume its own flow after the ad.
 * It returns false when no ad is loaded yet, and the caller must then continue on its own.
 */
package com.obbetix.animal.sounds.free.babies.animsounds;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obbetix.animal.sounds.free.babies.R;

public class InterstitialAdActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAd;

    /**
     * Holds the most recent caller listener; each call to showInterstitialAd replaces it.
     */
    AdListener adListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));

        // Set an AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A new ad is requested before the caller is notified, so the next show can use
                // it.
                requestNewInterstitial();

                if (adListener != null)
                    adListener.onAdClosed();

            }
        });

        // Subclasses must call super.onCreate first; otherwise mInterstitialAd is null when they
        // show ads.
        requestNewInterstitial();
    }

    protected boolean showInterstitialAd(AdListener adListener) {

        this.adListener = adListener;

        // Ads load asynchronously, so a show soon after opening the screen often finds nothing
        // loaded and returns false.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps the banner hidden by the layout until an ad actually loads, then makes it visible.
     */
    protected void showBannerAd(final AdView  adView) {

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void requestNewInterstitial() {
        // Each interstitial request is built with a test device registered on it.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A844974A8B32DA021033F14E35D6ACD6")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    protected void loadBannerAd() {
        // Layouts without an adView give null here, and banner loading is then skipped.
        final AdView adView = findViewById(R.id.adView);

        if(adView!=null) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("EC7D4A2303F0A3F7A3BCD5EB6C5D7867").build();
            adView.loadAd(adRequest);

            // The visibility listener is attached after loadAd; the banner only becomes visible
            // when onAdLoaded fires.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }

    }
}
