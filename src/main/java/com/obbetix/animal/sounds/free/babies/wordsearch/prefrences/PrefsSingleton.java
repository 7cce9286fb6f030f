/*
 * Lazily creates and caches one AppPrefrences in a public static field, apart from the cache that
 * AppPrefrences.getInstance keeps.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch.prefrences;

import android.content.Context;

public class PrefsSingleton {


    public static AppPrefrences appPrefs;

    public static AppPrefrences getInstances(Context context) {
        if (appPrefs == null) {
            appPrefs = new AppPrefrences(context);
        }

        return appPrefs;
    }


}
