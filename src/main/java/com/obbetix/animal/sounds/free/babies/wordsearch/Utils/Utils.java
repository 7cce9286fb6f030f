/*
 * Tells whether the device has an active network that is connected; false when no network is
 * active.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    private Utils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null with no default network.
        return networkInfo != null && networkInfo.isConnected();
    }
}
