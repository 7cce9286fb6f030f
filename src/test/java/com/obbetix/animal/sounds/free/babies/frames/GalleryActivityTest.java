/*
 * Checks the gallery grid over PNGs written straight into the gallery directory. Newest must come
 * first, and a tap must open the picture full screen in an ImageFragment that Back closes. The
 * delete button must enter a mode with checkboxes, Back must leave that mode and clear the choice,
 * and a second delete press must remove the checked file. With nothing saved, the empty label must
 * show. save sets each file's modification time, so the order under test comes from those times
 * and not from the names.
 */
package com.obbetix.animal.sounds.free.babies.frames;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.obbetix.animal.sounds.free.babies.AppTestCase;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.frames.fragment.ImageFragment;
import com.obbetix.animal.sounds.free.babies.frames.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryActivityTest extends AppTestCase {

    /**
     * Writes a 4×4 PNG under the given name with the given modification time and returns the file,
     * so the test can later check whether it still exists.
     */
    private File save(String name, long modified) throws Exception {
        File file = new File(FileUtils.getInstance(RuntimeEnvironment.getApplication()).getDirectory(DirType.GALLERY), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The time is set after the data is written and the stream closed, since writing updates
        // it.
        file.setLastModified(modified);
        return file;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this is
     * only called for positions on the grid.
     */
    private static View checkBox(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.acCheckBoxDelete);
    }

    @Test
    public void showsDeletesAndOpensSavedCreations() throws Exception {
        // Timestamps in milliseconds: 2000000000000 is later than 1000000000000, so IMG_2000.png
        // is the newer file and must be at position 0.
        File newer = save("IMG_2000.png", 2000000000000L);
        File older = save("IMG_1000.png", 1000000000000L);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rvGallery);
        // Runs pending main-looper work so the adapter's items are bound before the children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());

        // Newest first: the first picture tapped opens the newer file full screen; Back closes it.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivGallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageFragment full = (ImageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flFullScreen);
        assertEquals(newer.getAbsolutePath(), full.mPath);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flFullScreen).getVisibility());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.flFullScreen));
        assertEquals(View.GONE, activity.findViewById(R.id.flFullScreen).getVisibility());

        // Delete mode shows the checkboxes; Back leaves it, and its choice, without leaving the screen.
        activity.findViewById(R.id.btnDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, checkBox(grid, 1).getVisibility());
        // Checking the newer file and then pressing Back must clear that choice, as the assertion
        // after delete mode is re-entered shows.
        checkBox(grid, 0).performClick();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, checkBox(grid, 1).getVisibility());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btnDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) checkBox(grid, 0)).isChecked());
        // With only the older file checked, the same delete button, pressed again, deletes it, so
        // only the newer file must remain.
        checkBox(grid, 1).performClick();
        activity.findViewById(R.id.btnDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertEquals(1, grid.getChildCount());
        // After deleting, the grid must be out of delete mode, with the remaining checkbox hidden.
        assertEquals(View.GONE, checkBox(grid, 0).getVisibility());
    }

    @Test
    public void saysSoWhenNothingIsSaved() {
        // No file is written in this test, so the empty label is expected to show.
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());
    }
}
