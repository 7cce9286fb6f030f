/*
 * Opens the 3×3 jigsaw for the cow picture from the chooser. It checks that each cell shows the
 * ninth named by its tag, cut from the asset, and that the start is shuffled. Swapping by two taps
 * must then put the pieces in order, with the solved label shown only after the last swap. Tags
 * hold piece numbers 0 to 8 in row order, so piece n comes from column n % 3 and row n / 3.
 */
package com.obbetix.animal.sounds.free.babies.puzzle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obbetix.animal.sounds.free.babies.AppTestCase;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.puzzle.choose.ChoosePuzzleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PuzzleActivityTest extends AppTestCase {

    @Test
    public void tappedPageIsShuffledAndSolvedBySwaps() throws Exception {
        ChoosePuzzleActivity chooser = Robolectric.buildActivity(ChoosePuzzleActivity.class).setup().get();
        waitForImage((ImageView) chooser.findViewById(R.id.ivAnimLeft));
        waitForImage((ImageView) chooser.findViewById(R.id.ivAnimRight));
        ViewPager pager = (ViewPager) chooser.findViewById(R.id.viewPager);
        ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.ivFrame).performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals("animals/cow.jpg", intent.getStringExtra("photo_path"));

        PuzzleActivity activity = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
        Bitmap picture = BitmapFactory.decodeStream(activity.getAssets().open("animals/cow.jpg"));
        // Integer division, so any leftover pixels on the right and bottom belong to no piece; a
        // 640×480 picture gives 213×160 pieces.
        int w = picture.getWidth() / 3;
        int h = picture.getHeight() / 3;
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.llPuzzle);
        ImageView[] cells = new ImageView[9];
        boolean shuffled = false;
        for (int i = 0; i < 9; i++) {
            // Cell i sits in row i / 3 and column i % 3; cell 5 is row 1, column 2.
            cells[i] = (ImageView) ((ViewGroup) rows.getChildAt(i / 3)).getChildAt(i % 3);
            int ninth = (Integer) cells[i].getTag();
            // Piece 7 is cut from x = 1·w, y = 2·h, the middle of the bottom row.
            Bitmap expected = Bitmap.createBitmap(picture, ninth % 3 * w, ninth / 3 * h, w, h);
            assertTrue("cell " + i, ((BitmapDrawable) cells[i].getDrawable()).getBitmap().sameAs(expected));
            // Becomes true as soon as any cell holds a piece other than its own number.
            shuffled |= ninth != i;
        }
        assertTrue(shuffled);
        View solved = activity.findViewById(R.id.tvSolved);
        assertEquals(View.GONE, solved.getVisibility());

        // Put each ninth in its place by tapping its cell, then the cell where it is.
        for (int i = 0; i < 9; i++) {
            int j = i;
            while ((Integer) cells[j].getTag() != i) {
                j++;
            }
            if (j == i) {
                continue;
            }
            // The label must still be hidden before every swap, so it cannot show until all pieces
            // are placed.
            assertEquals(View.GONE, solved.getVisibility());
            cells[i].performClick();
            cells[j].performClick();
            // Tapping cell i and then cell j swaps their pieces, so cell i must now carry tag i.
            assertEquals(i, cells[i].getTag());
        }
        assertEquals(View.VISIBLE, solved.getVisibility());
    }
}
