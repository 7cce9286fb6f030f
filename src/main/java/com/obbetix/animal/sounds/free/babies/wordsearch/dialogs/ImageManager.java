package com.obbetix.animal.sounds.free.babies.wordsearch.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the "ask a friend" screenshot in the app's external pictures folder.
 */
public class ImageManager {
    private ImageManager() {
    }

    public static File getMediaFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, "ask_a_friend.jpg");
    }

    /**
     * Writes the bitmap as a JPEG; true when it was saved.
     */
    public static boolean saveCanvasBitmapSDCard(Bitmap bitmap, File file) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return saved;
        } catch (IOException e) {
            Log.e("ImageManager", e.getMessage());
            return false;
        }
    }
}
