package com.obbetix.animal.sounds.free.babies.wordsearch.databases;

import android.content.Context;

/**
 * Caches one handler for the process. The first caller's Context is kept, so passing an
 * application context avoids holding an Activity.
 */
public class DynamicDatabaseSingleton {
    public static DynamicDatabaseHandler dynamicDatabaseHandler;

    public static DynamicDatabaseHandler getInstance(Context context) {
        if (null == dynamicDatabaseHandler) {
            dynamicDatabaseHandler = new DynamicDatabaseHandler(context);
        }
        return dynamicDatabaseHandler;
    }
}
