/*
 * Creates files and folders for the app. Saved images and GIF files go to external storage under
 * the app folder, in a subfolder chosen by DirType. A lazily built singleton keeps the application
 * context, which getLocalPath needs for the internal files directory. The private constructor
 * makes the app and temp folders there when external storage is readable and writable. Two static
 * helpers stand apart from the rest: one reads a photo's EXIF rotation in degrees and one turns an
 * asset folder listing into asset URLs.
 */
package com.obbetix.animal.sounds.free.babies.frames.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;

import com.obbetix.animal.sounds.free.babies.frames.DirType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
    public static final String NOMEDIA = ".nomedia";
    public static final String CAMERA_DIR = "Camera Dir";
    public static final String TEXT_DIR = "Text Dir";
    public static final String GALLERY_DIR = "Gallery Dir";
    private static final String APP_DIR = "Animal Sounds";
    /**
     * Relative path nested under APP_DIR; creatSDDir resolves it against the internal files
     * directory.
     */
    public static final String TEMP_DIR = APP_DIR + "/" + ".TEMP";

    /**
     * Only instance of FileUtils
     */
    private static FileUtils instance = null;

    /**
     * Set only once, from the first getInstance caller; later callers' contexts are ignored.
     */
    private static Context mContext;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer one from building it twice.
     */
    public static FileUtils getInstance(Context context) {
        if (instance == null)
            synchronized (FileUtils.class) {
                if (instance == null) {
                    // Must be set before the constructor runs, because the constructor calls
                    // creatSDDir, which reads mContext through getLocalPath.
                    mContext = context.getApplicationContext();
                    instance = new FileUtils();

                }
            }
        return instance;
    }

    /**
     * Saves a {@link Bitmap} to a file in local storage.
     *
     * @param bitmap Bitmap to be saved in local
     */
    public static String saveBitmapToLocal(DirType dirType, final Bitmap bitmap, Context context) {

        FileUtils fileUtils = FileUtils.getInstance(context);
        try {
            // Produces a name such as IMG_<current millis>.png in the folder for dirType.
            File tmpFile = fileUtils.createTempFile(dirType, "IMG_", ".png");
            FileOutputStream out = new FileOutputStream(tmpFile);
            try {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // Runs even if compress or flush throws, so the stream is closed before the catch
                // blocks below return null.
                out.close();
            }
            // Callers get the absolute path on success, and null whenever any exception is thrown.
            return tmpFile.getAbsolutePath();
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            Log.e("path", e.getMessage());
            return null;
        } catch (final IOException e) {
            e.printStackTrace();
            Log.e("path", e.getMessage());
            return null;
        } catch (final Exception e) {
            Log.e("path", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static File getGifFile(DirType dirType, Context context) {

        FileUtils fileUtils = FileUtils.getInstance(context);
        try {
            // Only creates the empty file; the caller writes the GIF data into it. Returns null if
            // creation fails.
            return fileUtils.createTempFile(dirType, "IMG_", ".gif");
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            Log.e("path", e.getMessage());
            return null;
        } catch (final IOException e) {
            e.printStackTrace();
            Log.e("path", e.getMessage());
            return null;
        } catch (final Exception e) {
            Log.e("path", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public File createTempFile(DirType dirType, String prefix, String type) throws IOException {
        // Two calls in the same millisecond with the same prefix and type build the same name.
        // createNewFile's false result is not checked, so the existing file is returned.
        File tmpFile = new File(getDirectory(dirType) + File.separator + prefix + System.currentTimeMillis() + type);
        tmpFile.createNewFile();
        return tmpFile;
    }


    public String getDirectory(DirType dirType) {
        // Resolves to <external root>/Animal Sounds/<Camera Dir | Text Dir | Gallery Dir>.
        File file = new File(getParentDirectory() + File.separator + getDirType(dirType));
        if (!file.exists()) {
            file.mkdirs();
            // The .nomedia marker, which tells the media scanner to skip the folder, is made only
            // for TEXT and only when the folder is first created.
            if (dirType == DirType.TEXT) {
                File nomediaFile = new File(file.getAbsolutePath() + File.separator + NOMEDIA);
                if (!nomediaFile.exists()) {
                    try {
                        nomediaFile.createNewFile();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Any value other than CAMERA or TEXT, null included, maps to GALLERY_DIR.
     */
    private String getDirType(DirType dirType) {
        if (dirType == DirType.CAMERA)
            return CAMERA_DIR;
        else if (dirType == DirType.TEXT)
            return TEXT_DIR;
        else
            return GALLERY_DIR;
    }

    public String getParentDirectory() {
        // The result of mkdirs is not checked; the path is returned whether or not the folder
        // could be made.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_DIR);
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath();
    }


    public String getAppDirPath() {
        // Gives <internal files dir>/Animal Sounds/ with a trailing slash.
        return getLocalPath() != null ? getLocalPath() + APP_DIR + "/" : null;
    }

    private static String getLocalPath() {
        // Reads the static context, so getInstance must have run first.
        return mContext.getFilesDir().getAbsolutePath() + "/";

    }

    public boolean isSDCanWrite() {
        // True only if storage is mounted and its root is both writable and readable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && Environment.getExternalStorageDirectory().canWrite() && Environment.getExternalStorageDirectory().canRead();
    }

    private FileUtils() {
        if (isSDCanWrite()) {
            creatSDDir(APP_DIR);
            creatSDDir(TEMP_DIR);
        }

    }

    public File creatSDDir(String name) {
        // Resolves against the internal files directory, for example <files dir>/Animal
        // Sounds/.TEMP for TEMP_DIR.
        File file = new File(getLocalPath() + name);
        file.mkdirs();
        return file;
    }


    /**
     * get the photo orientation from image path
     *
     * @param photoPath path of the image file
     * @return rotation angle in degrees
     */
    public static int getPhotoOrientation(String photoPath) {
        // Stays 0 for a normal, missing, flipped or transposed orientation, and when the file
        // cannot be read.
        int angle = 0;
        try {
            ExifInterface exif = new ExifInterface(photoPath);
            // getAttribute returns null when the tag is absent; Log.d rejects a null message, so it
            // is logged as text.
            Log.d("exifOrientation", String.valueOf(exif.getAttribute(ExifInterface.TAG_ORIENTATION)));
            // Falls back to ORIENTATION_NORMAL when the tag is absent, which the switch maps to 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            Log.d(FileUtils.class.getSimpleName(), "orientation :" + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return angle;
    }


    public static List<String> getAssetItems(final Activity activity, final String folderName) {
        List<String> strings = new ArrayList<>();
        try {
            strings.addAll(Arrays.asList(activity.getAssets().list(folderName)));
            for (int i = 0; i < strings.size(); i++) {
                String string = strings.get(i);
                strings.set(i, "file:///android_asset/" +folderName + File.separator + string);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strings;
    }
}
