/*
 * Wraps one private SharedPreferences file with typed save and read helpers. Every save goes
 * through a single shared editor and commits synchronously. The readers differ only in the
 * fallback they return for a missing key: "" for strings, -1 for getIntegerPrefs, 100 for
 * getUserScore, and true or false for the boolean readers. The KEY_ constants name the stored
 * entries, and Defaults holds starting values that callers pass to the readers that take a
 * default. Instances come from the constructor, from getInstance, or from PrefsSingleton, and each
 * of those caches is separate, yet all of them open the same file.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefrences {

    /**
     * The file name comes from the class's simple name, so renaming the class would point every
     * read at a new, empty file.
     */
    String prefsName = AppPrefrences.class.getSimpleName();
    SharedPreferences sharePrefs;
    /**
     * Created once and reused by every save method, so pending edits are shared across calls on
     * this instance.
     */
    SharedPreferences.Editor editor;

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_TOTAL_SCORES = "total_scores";
    public static final String KEY_HINT_4_LETTERS = "hint_4_letters";
    public static final String KEY_HINT_5_LETTERS = "hint_5_letters";
    public static final String KEY_HINT_WORD_IN_QUOTES = "hint_word_in_quote";
    public static final String KEY_HINT_WORD_PICTURES = "hint_word_picture";
    public static final String KEY_QUESTION_NUMBER_4_LETTER = "question_number_4_letter";
    public static final String KEY_QUESTION_NUMBER_5_LETTER = "question_number_5_letter";

    public static final String KEY_QUESTION_NUMBER_WORD_PICTURES = "question_number_word_pictures";
    public static final String KEY_QUESTION_NUMBER_WORD_IN_QUOTE = "question_number_word_in_quote";
    public static final String KEY_ATTEMPT_4_LETTER = "attempt_4_letter";
    public static final String KEY_ATTEMPT_5_LETTER = "attempt_5_letter";
    public static final String KEY_ATTEMPT_WORD_IN_QOUTES = "attempt_word_in_qoutes";
    public static final String KEY_ATTEMPT_WORD_PICTURES = "attempt_word_pictures";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_LOGIN_TYPE = "login_type";
    /**
     * The string values are what persist on disk; changing one leaves earlier data under the old
     * key, where it can no longer be read.
     */
    public static final String KEY_AD_4_LETTERS = "add_4_letter";
    public static final String KEY_AD_5_LETTER = "add_5_letter";


    public static final String KEY_AD_PICTURES = "ad_pictures";
    public static final String KEY_AD_QOUTES = "ad_qoutes";

    /**
     * This cache is separate from PrefsSingleton.appPrefs, so the two access paths can hold two
     * distinct objects over the same file.
     */
    public static AppPrefrences mPrefs;

    public AppPrefrences(Context context) {
        sharePrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = sharePrefs.edit();
    }

    /**
     * The first caller's context builds the cached instance; contexts passed on later calls are
     * ignored.
     */
    public static AppPrefrences getInstance(Context context) {
        if (mPrefs == null) {
            mPrefs = new AppPrefrences(context);
        }
        return mPrefs;
    }

    /**
     * Puts string value to shared kPrefs
     */
    public void saveStringPrefs(String key, String data) {
        editor.putString(key, data);
        // commit writes synchronously before it returns, so a read right after this call sees the
        // new value.
        editor.commit();
    }

    /**
     * Returns string value from shared kPrefs
     */
    public String getStringPrefs(String key) {
        // A missing key and a stored empty string both come back as "", so callers cannot tell
        // them apart.
        return sharePrefs.getString(key, "");
    }

    /**
     * Returns string value from shared kPrefs
     */
    public String getString(String key, String defaultValue) {
        return sharePrefs.getString(key, defaultValue);
    }


    /**
     * Puts integer value to shared kPrefs
     */
    public void saveIntegerPrefs(String key, int data) {
        editor.putInt(key, data);
        editor.commit();
    }

    /**
     * Returns integer value from shared kPrefs
     */
    public int getIntegerPrefs(String key) {
        // An unset key reads as -1; for example, an unset KEY_USER_ID gives -1, which matches
        // Defaults.USER_ID.
        return sharePrefs.getInt(key, -1);
    }


    /**
     * Returns integer value from shared kPrefs
     */
    public int getInteger(String key, int defaultValue) {
        // Meant to be paired with Defaults; for example, getInteger(KEY_HINT_4_LETTERS,
        // Defaults.HINTS_4_LETTER) returns 15 before anything has been saved.
        return sharePrefs.getInt(key, defaultValue);
    }



    /**
     * Puts boolean value to shared kPrefs
     */
    public void saveBoolean(String key, boolean data) {
        editor.putBoolean(key, data);
        editor.commit();
    }


    /**
     * Returns boolean value from shared kPrefs
     */
    public boolean getBooleanDefaultTrue(String key) {
        return sharePrefs.getBoolean(key, true);
    }


    /**
     * Returns boolean value from shared kPrefs
     */
    public boolean getBoolean(String key, boolean defaultStatus) {
        return sharePrefs.getBoolean(key, defaultStatus);
    }


    /**
     * Returns boolean value from shared kPrefs
     */
    public boolean getBooleanDefaultFalse(String key) {
        return sharePrefs.getBoolean(key, false);
    }

    /**
     * Puts  value to shared kPrefs
     */
    public void saveUserScore(String key, int data) {
        // Behaves the same as saveIntegerPrefs and accepts any key.
        editor.putInt(key, data);
        editor.commit();
    }

    /**
     * Returns score value from shared kPrefs
     */
    public int getUserScore(String key) {
        // On an empty file this returns 100, while getInteger(KEY_TOTAL_SCORES,
        // Defaults.TOTAL_SCORES) returns 0 for the same key.
        return sharePrefs.getInt(key, 100);
    }


    /**
     * Fallback values for the readers; nothing in this class reads them itself.
     */
    public static class Defaults{
        public static final int QUESTION_NUMBER_4_LETTER = 0;
        public static final int QUESTION_NUMBER_5_LETTER = 0;

        public static final int QUESTION_NUMBER_WORD_PICTURES = 0;
        public static final int QUESTION_NUMBER_WORD_IN_QUOTE = 0;
        public static final int TOTAL_SCORES = 0;
        public static final int HINTS_4_LETTER = 15;
        public static final int HINTS_5_LETTER = 20;
        public static final int HINTS_WORD_IN_QUOTE = 20;
        public static final int HINTS_WORD_PICTURES = 20;
        public static final int USER_ID = -1;
        public static final String EMAIL = "email";
        public static final int ATTEMPT = 0;
        public static final int ADD_DEFAULT = 0;

    }
}
