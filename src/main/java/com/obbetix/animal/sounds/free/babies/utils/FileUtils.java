/*
 * Derives a file name from a URL with URLUtil.guessFileName and places it under the app's internal
 * files directory, which it reaches through App's context.
 */
package com.obbetix.animal.sounds.free.babies.utils;

import android.webkit.URLUtil;

import com.obbetix.animal.sounds.free.babies.animsounds.App;

import java.io.File;

public class FileUtils {
    private FileUtils() {
    }

    public static String getFileName(String url) {
        return URLUtil.guessFileName(url, null, null);
    }

    /**
     * The argument is treated as a URL, not a bare name, because it passes through getFileName
     * before being joined to the directory.
     */
    public static String getFileDirPath(String fileName) {
        return App.getContext().getFilesDir() + File.separator + getFileName(fileName);
    }
}
