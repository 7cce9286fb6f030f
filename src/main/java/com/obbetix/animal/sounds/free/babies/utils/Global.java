/*
 * Holds one static Bitmap shared across the process; any class may read or replace it.
 */
package com.obbetix.animal.sounds.free.babies.utils;

import android.graphics.Bitmap;

public class Global {
    private Global() {
    }

    public static Bitmap bitmap;
}
