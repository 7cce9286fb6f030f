/*
 * Covers the word games reached from an animal's detail screen or from the menu. Five- and
 * three-letter names open Letter5Activity. A four-letter name is handed from there to
 * Letter4Activity, and a six-letter name opens WordInQuoteActivity. drag and trace spell a word by
 * moving one finger over the letter boxes in order (right) or in reverse (wrong).
 * playTracesAndHint checks the shared flow of a wrong trace, a hint and the right trace. Scores,
 * hints and solved counts are read through the database singleton's handler; levels and attempts
 * are read from the preferences singleton.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetix.animal.sounds.free.babies.AppTestCase;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.animsounds.DetailActivity;
import com.obbetix.animal.sounds.free.babies.animsounds.MainMenuActivity;
import com.obbetix.animal.sounds.free.babies.wordsearch.databases.DynamicDatabaseHandler;
import com.obbetix.animal.sounds.free.babies.wordsearch.databases.DynamicDatabaseSingleton;
import com.obbetix.animal.sounds.free.babies.wordsearch.enums.HINTS_TYPE;
import com.obbetix.animal.sounds.free.babies.wordsearch.enums.QUESTION_TYPE;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.AppPrefrences;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.PrefsSingleton;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WordPuzzlesTest extends AppTestCase {

    @Test
    public void fiveLetterNameIsTracedScoredAndClosesTheScreen() throws Exception {
        Intent intent = wordSearchFromDetail(5);
        assertEquals(Letter5Activity.class.getName(), intent.getComponent().getClassName());
        Letter5Activity activity = Robolectric.buildActivity(Letter5Activity.class, intent).setup().get();
        // The name travels in the "mode" extra and becomes the puzzle's current word.
        assertEquals(intent.getStringExtra("mode"), activity.currentWord);
        waitForImage((ImageView) activity.findViewById(R.id.iv_animal));
        // 20 is the expected starting count of five-letter hints.
        playTracesAndHint(activity, AppPrefrences.KEY_ATTEMPT_5_LETTER, HINTS_TYPE.hints_5_letter, 20);
        assertTrue(activity.isFinishing());
        // Solving a word opened from the detail screen finishes the puzzle without starting the
        // next level.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shorterNameShowsOnlyItsBoxes() throws Exception {
        Intent intent = wordSearchFromDetail(3);
        Letter5Activity activity = Robolectric.buildActivity(Letter5Activity.class, intent).setup().get();
        waitForImage((ImageView) activity.findViewById(R.id.iv_animal));
        // A three-letter name gets three boxes, and the fifth box is hidden.
        assertEquals(3, activity.cells.size());
        assertEquals(View.GONE, activity.findViewById(R.id.tvLetter5).getVisibility());
        trace(activity, true);
        // No hint was used, so the right trace scores the full 5.
        assertEquals(5, handler().getUserCurrentScores());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fourLetterNameIsHandedOnToLetter4AtThatNamesLevel() {
        Intent intent = wordSearchFromDetail(4);
        Letter5Activity letter5 = Robolectric.buildActivity(Letter5Activity.class, intent).setup().get();
        // Letter5Activity finishes and starts Letter4Activity for the four-letter name.
        Intent handedOn = shadowOf(letter5).getNextStartedActivity();
        assertTrue(letter5.isFinishing());
        assertEquals(Letter4Activity.class.getName(), handedOn.getComponent().getClassName());
        Letter4Activity activity = Robolectric.buildActivity(Letter4Activity.class, handedOn).setup().get();
        // Compared upper-cased, so only the letters have to match.
        assertEquals(intent.getStringExtra("mode").toUpperCase(), activity.currentWord.toUpperCase());
        playTracesAndHint(activity, AppPrefrences.KEY_ATTEMPT_4_LETTER, HINTS_TYPE.hints_4_letter, 15);
        // the next level follows the name's level
        assertEquals(activity.mCurrentPosition + 1, PrefsSingleton.getInstances(activity).getInteger(AppPrefrences.KEY_AD_4_LETTERS, 0));
    }

    @Test
    public void letter5FromTheMenuAdvancesALevelAndFinishesAfterTheLast() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.ll_animal_name_search_puzzle).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        Letter5Activity activity = Robolectric.buildActivity(Letter5Activity.class, intent).setup().get();
        // The first level from the menu is "Horse".
        assertEquals("Horse", activity.currentWord);
        // a second trace while the solved word is still showing counts for nothing
        drag(activity, true);
        trace(activity, true);
        assertEquals(Letter4Activity.SCORE_PER_WORD, handler().getUserCurrentScores());
        assertEquals(1, PrefsSingleton.getInstances(activity).getInteger(AppPrefrences.KEY_AD_5_LETTER, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Taking the next intent leaves none behind, so exactly one activity was started.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        assertEquals(Letter5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, handler().getQuestionSolved(QUESTION_TYPE.question_5_letter));
        // The next level, built from that intent, must show "Geese".
        assertEquals("Geese", Robolectric.buildActivity(Letter5Activity.class, next).setup().get().currentWord);

        PrefsSingleton.getInstances(activity).saveIntegerPrefs(AppPrefrences.KEY_AD_5_LETTER, 18);
        // With the saved level set to 18, the puzzle finishes at once, as after the last level.
        assertTrue(Robolectric.buildActivity(Letter5Activity.class, next).setup().get().isFinishing());
    }

    @Test
    public void longerNameIsFilledInQuotes() {
        Intent intent = wordSearchFromDetail(6);
        assertEquals(WordInQuoteActivity.class.getName(), intent.getComponent().getClassName());
        WordInQuoteActivity activity = Robolectric.buildActivity(WordInQuoteActivity.class, intent).setup().get();
        String name = intent.getStringExtra("mode").toUpperCase();
        TextView quote = (TextView) activity.findViewById(R.id.tvQuote);
        // Each letter is shown as "_ " and the trailing space is trimmed; a six-letter name shows
        // “_ _ _ _ _ _”.
        assertEquals("\u201C" + name.replaceAll(".", "_ ").trim() + "\u201D", quote.getText().toString());

        // A button showing a different letter than the first counts as one failed attempt.
        letterButton(activity, name.charAt(0), false).performClick();
        assertEquals(1, PrefsSingleton.getInstances(activity).getInteger(AppPrefrences.KEY_ATTEMPT_WORD_IN_QOUTES, 0));
        activity.findViewById(R.id.btnHints).performClick();
        // The hint costs one of the 20 hints, leaving 19, and fills the first letter.
        assertEquals(19, handler().getUserCurrentHints(HINTS_TYPE.hints_word_in_qoutes));
        assertTrue(quote.getText().toString().startsWith("\u201C" + name.charAt(0) + " _"));

        // Starts from letter 1 because the hint already filled letter 0; the screen must stay open
        // until the last letter is pressed.
        for (int i = 1; i < name.length(); i++) {
            assertFalse(activity.isFinishing());
            letterButton(activity, name.charAt(i), true).performClick();
        }
        assertTrue(activity.isFinishing());
        // Solving scores SCORE_PER_WORD minus one for the hint and clears the attempt count.
        assertEquals(Letter4Activity.SCORE_PER_WORD - 1, handler().getUserCurrentScores());
        assertEquals(1, handler().getQuestionSolved(QUESTION_TYPE.question_word_in_qoutes));
        assertEquals(0, PrefsSingleton.getInstances(activity).getInteger(AppPrefrences.KEY_ATTEMPT_WORD_IN_QOUTES, 0));
    }

    @Test
    public void everyLetterLiesWithinTheDefaultScreen() {
        Intent elephant = new Intent().putExtra("mode", "Elephant");
        // Every letter button for an eight-letter name must lie within the screen.
        ViewGroup letters = (ViewGroup) Robolectric.buildActivity(WordInQuoteActivity.class, elephant).setup().get().findViewById(R.id.glLetters);
        for (int i = 0; i < letters.getChildCount(); i++) {
            assertOnScreen(letters.getChildAt(i));
        }
        // Built with no extras, the five-letter screen must show all five letter boxes and five
        // hint boxes on screen.
        Letter5Activity level = Robolectric.buildActivity(Letter5Activity.class).setup().get();
        for (int id : new int[] {R.id.tvLetter1, R.id.tvLetter2, R.id.tvLetter3, R.id.tvLetter4, R.id.tvLetter5,
                R.id.tvHint1, R.id.tvHint2, R.id.tvHint3, R.id.tvHint4, R.id.tvHint5}) {
            assertOnScreen(level.findViewById(id));
        }
    }

    /** A wrong trace counts an attempt, a hint shows one letter, the right trace scores 5 - 1. */
    private void playTracesAndHint(Letter4Activity activity, String attemptKey, HINTS_TYPE hintsType, int hints) {
        trace(activity, false);
        assertEquals(1, PrefsSingleton.getInstances(activity).getInteger(attemptKey, 0));
        assertEquals(0, handler().getUserCurrentScores());

        activity.findViewById(R.id.btnHints).performClick();
        assertEquals(hints - 1, handler().getUserCurrentHints(hintsType));
        assertEquals(activity.currentWord.substring(0, 1).toUpperCase(), ((TextView) activity.findViewById(R.id.tvHint1)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tvHint2)).getText().toString());

        trace(activity, true);
        assertEquals(Letter4Activity.SCORE_PER_WORD - 1, handler().getUserCurrentScores());
        assertEquals(0, PrefsSingleton.getInstances(activity).getInteger(attemptKey, 0));
    }

    /** Drags one finger over the boxes in the word's order, or backwards, then lets the animations end. */
    private static void trace(Letter4Activity activity, boolean right) {
        drag(activity, right);
        // Idling two seconds lets the checks and animations that follow a trace finish before the
        // results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Step i touches the box whose tag equals letterIndex, a letter's position in the word; a
     * wrong trace of four letters touches tags 3, 2, 1, 0. The map gives no order, so each step
     * scans every box. The first touch is a down, the rest are moves, and an up ends the gesture.
     */
    private static void drag(Letter4Activity activity, boolean right) {
        int size = activity.cells.size();
        for (int i = 0; i < size; i++) {
            int letterIndex = right ? i : size - 1 - i;
            for (TextView box : activity.cells.keySet()) {
                if ((int) box.getTag() == letterIndex) {
                    Rect rect = activity.cells.get(box);
                    touch(activity, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, rect.centerX(), rect.centerY());
                }
            }
        }
        touch(activity, MotionEvent.ACTION_UP, 0, 0);
    }

    private static void touch(Letter4Activity activity, int action, int x, int y) {
        // Events go straight to the box container, so the rectangles in cells are used as that
        // view's own coordinates.
        activity.llBoxViews.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Opens farm animals and moves on until the name has the length, then taps the word-search button. */
    private static Intent wordSearchFromDetail(int length) {
        // Type 0 opens farm animals; the loop presses next until the name has the wanted length,
        // and never ends if no farm animal has it.
        Intent intent = new Intent().putExtra(DetailActivity.EXTRA_TYPE, 0);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.tvAnimalName);
        while (name.getText().length() != length) {
            detail.findViewById(R.id.ivMediaNext).performClick();
        }
        detail.findViewById(R.id.ibWordSearch).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    /** The first letter button that shows the letter, or with same false, one that does not. */
    private static Button letterButton(WordInQuoteActivity activity, char letter, boolean same) {
        ViewGroup letters = (ViewGroup) activity.findViewById(R.id.glLetters);
        // The loop has no bound; if no button matches, getChildAt returns null past the last child
        // and the call fails.
        for (int i = 0; ; i++) {
            Button button = (Button) letters.getChildAt(i);
            if ((button.getText().charAt(0) == letter) == same) {
                return button;
            }
        }
    }

    private static DynamicDatabaseHandler handler() {
        // Reads the singleton's static handler directly; every call here comes after an activity
        // has been built.
        return DynamicDatabaseSingleton.dynamicDatabaseHandler;
    }
}
