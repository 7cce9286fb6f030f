/*
 * Stores one row per player in a SQLite user table holding an email, login type, score,
 * per-category solved counts and per-category hint counts. Most score, hint and solved-count
 * methods take no row id: they read the current id from preferences through getUserId and select
 * or update by it. So a row must first be inserted with addUser and its id saved to preferences,
 * as DynamicDatabaseSingleton does. Write methods and getAllUsers close the database afterwards;
 * the single-row reads leave it open.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obbetix.animal.sounds.free.babies.wordsearch.enums.HINTS_TYPE;
import com.obbetix.animal.sounds.free.babies.wordsearch.enums.QUESTION_TYPE;
import com.obbetix.animal.sounds.free.babies.wordsearch.models.UserModel;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.AppPrefrences;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.PrefsSingleton;

import java.util.ArrayList;
import java.util.List;

public class DynamicDatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "hangman_database";

    // User table name
    public static final String TABLE_USER = "user";

    // User table column names
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_EMAIL = "user_email";
    private static final String KEY_USER_LOGIN_TYPE = "user_login_type";
    private static final String KEY_USER_SCORES = "user_scores";
    private static final String KEY_QUESTION_SOLVED_4_LETTER = "question_4_letter";
    private static final String KEY_QUESTION_SOLVED_5_LETTER = "question_5_letter";
    private static final String KEY_QUESTION_SOLVED_WORD_IN_QOUTES = "question_word_in_qoutes";
    private static final String KEY_QUESTION_SOLVED_WORD_PICTURE = "question_word_picture";
    private static final String KEY_USER_HINTS_4_LETTER = "hints_4_letter";
    private static final String KEY_USER_HINTS_5_LETTER = "hints_5_letter";
    private static final String KEY_USER_HINTS_WORD_IN_QOUTES = "hints_word_in_qoutes";
    private static final String KEY_USER_HINTS_WORD_PICTURE = "hints_word_picture";
    /**
     * Question-solved columns are declared TEXT while scores and hints are INTEGER, yet all are
     * read back with getInt; user_id as INTEGER PRIMARY KEY is assigned by SQLite on insert.
     */
    private static final String CREATE_TABLE_USER = "CREATE TABLE "
            + TABLE_USER + "(" + KEY_USER_ID + " INTEGER PRIMARY KEY,"
            + KEY_USER_EMAIL + " TEXT,"
            + KEY_USER_LOGIN_TYPE + " TEXT,"
            + KEY_USER_SCORES + " INTEGER,"
            + KEY_QUESTION_SOLVED_4_LETTER + " TEXT,"
            + KEY_QUESTION_SOLVED_5_LETTER + " TEXT,"
            + KEY_QUESTION_SOLVED_WORD_IN_QOUTES + " TEXT,"
            + KEY_QUESTION_SOLVED_WORD_PICTURE + " TEXT,"
            + KEY_USER_HINTS_4_LETTER + " INTEGER,"
            + KEY_USER_HINTS_5_LETTER + " INTEGER,"
            + KEY_USER_HINTS_WORD_IN_QOUTES + " INTEGER,"
            + KEY_USER_HINTS_WORD_PICTURE + " INTEGER"
            + ")";
    /**
     * Source of the current player's id, which every per-user query and update filters on.
     */
    AppPrefrences prefs;

    public DynamicDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        prefs = PrefsSingleton.getInstances(context);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Also called by onUpgrade after it drops the table, so a version bump discards every
        // stored player, score and hint count.
        db.execSQL(CREATE_TABLE_USER);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        // Create tables again
        onCreate(db);
    }

    /**
     * Adding new user
     */
    public long addUser(UserModel model) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Question-solved columns are not set here, so a new row holds null in them until
        // updateQuestionSolved writes each one.
        ContentValues values = new ContentValues();
        values.put(KEY_USER_EMAIL, model.getUserEmail());
        values.put(KEY_USER_LOGIN_TYPE, model.getLoginType());
        values.put(KEY_USER_SCORES, model.getUserScores());
        values.put(KEY_USER_HINTS_4_LETTER, model.getUserHints4Letters());
        values.put(KEY_USER_HINTS_5_LETTER, model.getUserHints5Letters());
        values.put(KEY_USER_HINTS_WORD_IN_QOUTES, model.getUserHintsWordInQoutes());
        values.put(KEY_USER_HINTS_WORD_PICTURE, model.getUserHintsWordPictures());

        // insert returns the generated user_id, or -1 when the row could not be written.
        long userId = db.insert(TABLE_USER, null, values);

        db.close(); // Closing database connection
        return userId;

    }

    /**
     * Returns the user_id of a row whose email matches exactly, or 0 when none does; if several
     * rows share the email, the first row the cursor returns is used.
     */
    public int isUserExists(String email) {
        int userId = 0;
        String selectQuery = "SELECT  * FROM " + TABLE_USER + " where " + KEY_USER_EMAIL + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(email)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                userId = cursor.getInt(cursor.getColumnIndex(KEY_USER_ID));
            }
            cursor.close();
        }
        return userId;
    }

    public int getUserCurrentScores() {
        int scores = 0;
        // The int id is concatenated straight into the SQL; if no row has that id, the count check
        // fails and scores stays 0.
        String selectQuery = "SELECT  * FROM " + TABLE_USER + " where " + KEY_USER_ID + "=" + getUserId();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                scores = cursor.getInt(cursor.getColumnIndex(KEY_USER_SCORES));
            }
            cursor.close();
        }
        return scores;

    }

    public int getQuestionSolved(QUESTION_TYPE type) {
        int solved = 0;
        String selectQuery = "SELECT  * FROM " + TABLE_USER + " where " + KEY_USER_ID + "=" + getUserId();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // type.name() is used as the column name, so each QUESTION_TYPE constant must be
                // spelled exactly like a question_* column in CREATE_TABLE_USER.
                solved = cursor.getInt(cursor.getColumnIndex(type.name()));
            }
            cursor.close();
        }
        return solved;

    }

    /**
     * Overwrites, rather than adds to, the solved count in the type's column for the current
     * player's row.
     */
    public void updateQuestionSolved(QUESTION_TYPE type, int value) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(type.name(), value);
        String where = KEY_USER_ID + "=?";
        // update returns how many rows matched the current id; a logged 0 means no row has that id
        // and nothing was stored.
        Log.e("qs:up", value + ":" + db.update(TABLE_USER, contentValues, where, new String[]{String.valueOf(getUserId())}));

        // Closing database connection
        db.close();
    }

    /**
     * Reads the hint count from the column named after the HINTS_TYPE constant, so those names
     * must match the hints_* columns; returns 0 if the current player's row is missing.
     */
    public int getUserCurrentHints(HINTS_TYPE type) {
        int hints = 0;
        String selectQuery = "SELECT  * FROM " + TABLE_USER + " where " + KEY_USER_ID + "=" + getUserId();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                hints = cursor.getInt(cursor.getColumnIndex(type.name()));
            }
            cursor.close();
        }
        return hints;

    }

    /**
     * Updating scores
     */
    public void updateScores(int scores) {
        // Replaces the stored score instead of adding to it, so an increment means reading
        // getUserCurrentScores first and passing the sum here.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_SCORES, scores);
        String where = KEY_USER_ID + "=?";
        db.update(TABLE_USER, contentValues, where, new String[]{String.valueOf(getUserId())});

        // Closing database connection
        db.close();
    }

    /**
     * Updating email
     */
    public void updateEmail(String oldEmail, String newEmail) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_USER_EMAIL, newEmail);
        String where = KEY_USER_EMAIL + "=?";
        // Matches on the old email rather than the current id, so every row with that email
        // changes and the id in preferences plays no part.
        db.update(TABLE_USER, contentValues, where, new String[]{oldEmail});

        // Closing database connection
        db.close();
    }

    public void updateHints(HINTS_TYPE type, int hints) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        Log.e(" hint initial value is ", String.valueOf(hints));
        // Sets, not adds to, the hint count in the column named by type.name() for the current
        // player's row.
        contentValues.put(type.name(), hints);

        String where = KEY_USER_ID + "=?";
        // The logged number is the count of rows updated, not the new hint value; 0 means no row
        // carries the current id.
        Log.e("Updated hint value is ", String.valueOf(db.update(TABLE_USER, contentValues, where, new String[]{String.valueOf(getUserId())})));

        // Closing database connection
        db.close();
    }

    /**
     * Getting all users
     */
    public List<UserModel> getAllUsers() {
        // Builds one model per row with only id, email, login type and score filled; hint and
        // solved counts are not read, and an empty table gives an empty list.
        List<UserModel> userList = new ArrayList<UserModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_USER;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex(KEY_USER_ID));
                String email = cursor.getString(cursor.getColumnIndex(KEY_USER_EMAIL));
                String loginType = cursor.getString(cursor.getColumnIndex(KEY_USER_LOGIN_TYPE));
                int scores = cursor.getInt(cursor.getColumnIndex(KEY_USER_SCORES));
                UserModel user = new UserModel();
                user.setUserId(id);
                user.setUserEmail(email);
                user.setLoginType(loginType);
                user.setUserScores(scores);
                // Adding user to list
                userList.add(user);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // After this close, the helper reopens the database on the next get*Database call.
        db.close(); // Closing database connection
        // return user list
        return userList;
    }

    public int getUserId() {
        // Falls back to AppPrefrences.Defaults.USER_ID when no id is saved;
        // DynamicDatabaseSingleton checks for that same default to decide whether to insert a new
        // row.
        return prefs.getInteger(AppPrefrences.KEY_USER_ID, AppPrefrences.Defaults.USER_ID);
    }

}
