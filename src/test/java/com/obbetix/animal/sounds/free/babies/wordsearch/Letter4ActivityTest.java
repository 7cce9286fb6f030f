/*
 * Tests the four-letter puzzle's hints and scores. It covers the default hint label and a hint
 * showing one letter, and skipping a level, which needs six hints and clears the failed-attempt
 * count. It also covers buying two hints for 100 score, and sharing a saved screenshot through the
 * app's FileProvider. openPuzzle runs before each test, building a fresh activity and taking the
 * database handler used to read and set hints and scores. freeHints opens the free-hints dialog
 * and returns it, so its options can be clicked.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.obbetix.animal.sounds.free.babies.AppTestCase;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.wordsearch.databases.DynamicDatabaseHandler;
import com.obbetix.animal.sounds.free.babies.wordsearch.databases.DynamicDatabaseSingleton;
import com.obbetix.animal.sounds.free.babies.wordsearch.dialogs.ImageManager;
import com.obbetix.animal.sounds.free.babies.wordsearch.enums.HINTS_TYPE;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.AppPrefrences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Letter4ActivityTest extends AppTestCase {

    private Letter4Activity activity;
    private DynamicDatabaseHandler user;

    @Before
    public void openPuzzle() {
        activity = Robolectric.buildActivity(Letter4Activity.class).setup().get();
        user = DynamicDatabaseSingleton.getInstance(activity);
    }

    @Test
    public void newPlayerHasDefaultHintsAndAHintShowsOneLetter() {
        Button hints = (Button) activity.findViewById(R.id.btnHints);
        assertEquals("Hints: " + AppPrefrences.Defaults.HINTS_4_LETTER, hints.getText().toString());
        hints.performClick();
        assertEquals(AppPrefrences.Defaults.HINTS_4_LETTER - 1, user.getUserCurrentHints(HINTS_TYPE.hints_4_letter));
        // The first hint fills only the first box, with "G", the current word's first letter.
        assertEquals("G", ((TextView) activity.findViewById(R.id.tvHint1)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tvHint2)).getText().toString());
    }

    @Test
    public void skipLevelNeedsSixHints() {
        // Five hints, one short of six: the skip must show an alert and change neither the hints
        // nor the saved level, which stays -1.
        user.updateHints(HINTS_TYPE.hints_4_letter, 5);
        freeHints().findViewById(R.id.rlSkipLevel).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(5, user.getUserCurrentHints(HINTS_TYPE.hints_4_letter));
        assertEquals(-1, activity.prefs.getIntegerPrefs(AppPrefrences.KEY_AD_4_LETTERS));

        // a failed try on the skipped word does not count against the next
        activity.llBoxViews.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(1, activity.getAttempts());
        // With six hints, the skip spends all six and clears the attempt count to 0. It must also
        // save level 1 and start the puzzle screen again.
        user.updateHints(HINTS_TYPE.hints_4_letter, 6);
        freeHints().findViewById(R.id.rlSkipLevel).performClick();
        assertEquals(0, user.getUserCurrentHints(HINTS_TYPE.hints_4_letter));
        assertEquals(0, activity.getAttempts());
        assertEquals(1, activity.prefs.getIntegerPrefs(AppPrefrences.KEY_AD_4_LETTERS));
        assertEquals(Letter4Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hundredScoresBuyTwoHints() {
        // With no score, the toast must name the 100-score rule and the hint count must stay at
        // the default.
        freeHints().findViewById(R.id.rl100Scores).performClick();
        assertEquals(activity.getString(R.string.you_must_have_100_scores), ShadowToast.getTextOfLatestToast());
        assertEquals(AppPrefrences.Defaults.HINTS_4_LETTER, user.getUserCurrentHints(HINTS_TYPE.hints_4_letter));

        // 150 − 100 leaves 50, and the hints rise by 2.
        user.updateScores(150);
        freeHints().findViewById(R.id.rl100Scores).performClick();
        assertEquals(50, user.getUserCurrentScores());
        assertEquals(AppPrefrences.Defaults.HINTS_4_LETTER + 2, user.getUserCurrentHints(HINTS_TYPE.hints_4_letter));
    }

    @Test
    public void askAFriendSavesTheScreenAndSharesIt() throws Exception {
        freeHints().findViewById(R.id.rlAskAFriend).performClick();
        // The screenshot file must exist with data before it is shared.
        assertTrue(ImageManager.getMediaFile(activity).length() > 0);
        // The started intent is a chooser wrapping the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // another app reads the picture through the app's file provider
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // The FileProvider is created with the provider info resolved from the URI's authority, so
        // the content resolver can open the URI as another app would.
        Robolectric.buildContentProvider(FileProvider.class).create(activity.getPackageManager()
                .resolveContentProvider(picture.getAuthority(), PackageManager.GET_META_DATA));
        InputStream in = activity.getContentResolver().openInputStream(picture);
        // The bytes readable from the content URI must equal the saved file's length.
        assertEquals(ImageManager.getMediaFile(activity).length(), in.available());
        in.close();
    }

    private Dialog freeHints() {
        activity.findViewById(R.id.btnGetHints).performClick();
        return ShadowDialog.getLatestDialog();
    }
}
