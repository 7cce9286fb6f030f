package com.obbetix.animal.sounds.free.babies.wordsearch.databases;

import android.content.Context;

import com.obbetix.animal.sounds.free.babies.wordsearch.enums.LoginType;
import com.obbetix.animal.sounds.free.babies.wordsearch.models.UserModel;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.AppPrefrences;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.PrefsSingleton;

/**
 * Caches one handler for the process. The first caller's Context is kept, so passing an
 * application context avoids holding an Activity. The first time, with no user id saved, it
 * creates the player's row with the default hints and scores and saves its id.
 */
public class DynamicDatabaseSingleton {
    public static DynamicDatabaseHandler dynamicDatabaseHandler;

    public static DynamicDatabaseHandler getInstance(Context context) {
        if (null == dynamicDatabaseHandler) {
            dynamicDatabaseHandler = new DynamicDatabaseHandler(context);
            if (dynamicDatabaseHandler.getUserId() == AppPrefrences.Defaults.USER_ID) {
                UserModel user = new UserModel();
                user.setUserEmail(AppPrefrences.Defaults.EMAIL);
                user.setLoginType(LoginType.PLAY.name());
                user.setUserScores(AppPrefrences.Defaults.TOTAL_SCORES);
                user.setUserHints4Letters(AppPrefrences.Defaults.HINTS_4_LETTER);
                user.setUserHints5Letters(AppPrefrences.Defaults.HINTS_5_LETTER);
                user.setUserHintsWordInQoutes(AppPrefrences.Defaults.HINTS_WORD_IN_QUOTE);
                user.setUserHintsWordPictures(AppPrefrences.Defaults.HINTS_WORD_PICTURES);
                int userId = (int) dynamicDatabaseHandler.addUser(user);
                PrefsSingleton.getInstances(context).saveIntegerPrefs(AppPrefrences.KEY_USER_ID, userId);
            }
        }
        return dynamicDatabaseHandler;
    }
}
