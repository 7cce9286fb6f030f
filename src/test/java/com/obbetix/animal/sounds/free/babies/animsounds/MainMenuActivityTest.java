/*
 * Exercises the main menu: the sheet list loaded by App, the score label, the screen each tile
 * starts, the score refresh after a word is solved elsewhere, and the dialog shown on Back. The
 * score test needs the menu to re-read the stored score when it comes back to the front, because
 * the score is changed by another activity while the menu is stopped.
 */
package com.obbetix.animal.sounds.free.babies.animsounds;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.obbetix.animal.sounds.free.babies.AppTestCase;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.frames.ChooseFramePortraitActivity;
import com.obbetix.animal.sounds.free.babies.frames.GalleryActivity;
import com.obbetix.animal.sounds.free.babies.piano.PianoActivity;
import com.obbetix.animal.sounds.free.babies.puzzle.choose.ChoosePuzzleActivity;
import com.obbetix.animal.sounds.free.babies.wordsearch.Letter4Activity;
import com.obbetix.animal.sounds.free.babies.wordsearch.Letter5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuActivityTest extends AppTestCase {

    @Test
    public void startLoadsSheetsShowsScoreAndOpensEachScreen() {
        Set<Integer> ids = new HashSet<>();
        for (Sheet sheet : App.getSheets()) {
            ids.add(sheet.getId());
        }
        // There must be 128 sheets, and because the set of ids also has 128 entries, no id is
        // repeated; ids 1 and 128 must both be present.
        assertEquals(128, App.getSheets().size());
        assertTrue(ids.contains(1) && ids.contains(128) && ids.size() == 128);

        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_scores)).getText().toString());
        int[] tiles = {R.id.ll_animal_sounds, R.id.ll_animal_piano, R.id.ll_animal_frames,
                R.id.ll_animal_name_search_puzzle, R.id.ll_animal_jigsaw_puzzle, R.id.iv_my_creation};
        Class<?>[] screens = {AnimalsActivity.class, PianoActivity.class, ChooseFramePortraitActivity.class,
                Letter5Activity.class, ChoosePuzzleActivity.class, GalleryActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each tile must lie within the screen before its click is checked, because
            // performClick would still work on a view laid out off screen.
            assertOnScreen(activity.findViewById(tiles[i]));
            activity.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void scoreGrowsAfterAWordIsSolved() {
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        TextView scores = (TextView) menu.get().findViewById(R.id.tv_scores);
        assertEquals("0", scores.getText().toString());

        // Pausing and stopping the menu mimics another screen covering it, so the later restart
        // runs the same path as returning to it on a device.
        menu.pause().stop();
        Letter4Activity letters = Robolectric.buildActivity(Letter4Activity.class).setup().get();
        // Four hints on the four-letter word reveal one letter each, which the test expects to
        // count as solving it.
        for (int i = 0; i < 4; i++) {
            letters.findViewById(R.id.btnHints).performClick();
        }
        // Restart, start, resume is the lifecycle of a stopped activity coming back; the label
        // fetched before is the same view, so its text must now be SCORE_PER_WORD.
        menu.restart().start().resume();
        assertEquals(String.valueOf(Letter4Activity.SCORE_PER_WORD), scores.getText().toString());
    }

    @Test
    public void backAsksToRateAndExitFinishes() {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        activity.onBackPressed();
        // The neutral button is the rate choice: it must open the store's details page for this
        // package and leave the menu running.
        pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), rate.getData());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The negative button dismisses the dialog without leaving; only the positive one finishes
        // the activity.
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
