/*
 * Presses a piano key through the window's touch dispatch and checks three results. The sound pool
 * must play the key's note for the chosen song row. A new icon view must be added to the layout,
 * with an animation starting inside the pressed key. Choosing another row must switch the note
 * played. activity.cells maps each key to its rectangle, which serves both to aim the touch and to
 * check where the icon starts.
 */
package com.obbetix.animal.sounds.free.babies.piano;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obbetix.animal.sounds.free.babies.AppTestCase;
import com.obbetix.animal.sounds.free.babies.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PianoActivityTest extends AppTestCase {

    @Test
    public void keyPlaysItsNoteOfTheChosenRowAndSendsAnIconUp() {
        PianoActivity activity = Robolectric.buildActivity(PianoActivity.class).setup().get();
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.layout);
        // The child count before the touch is the index where the new icon must appear.
        int icons = layout.getChildCount();

        touch(activity, activity.pianokey3);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.sound1_3));
        assertEquals(icons + 1, layout.getChildCount());
        ImageView icon = (ImageView) layout.getChildAt(icons);
        assertNotNull(icon.getDrawable());
        // The icon starts at the finger, within the touched key.
        float fromY = ReflectionHelpers.getField(icon.getAnimation(), "mFromYValue");
        // Running the looper lets layout happen, so getLocationOnScreen returns real coordinates.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        icon.getLocationOnScreen(at);
        float startY = at[1] + fromY;
        Rect key = activity.cells.get(activity.pianokey3);
        // The icon's start is its screen top plus that offset, and it must fall within the key's
        // top and bottom, bounds included.
        assertTrue(startY + " outside " + key, startY >= key.top && startY <= key.bottom);

        ((LinearLayout) activity.findViewById(R.id.linearLayoutSongs)).getChildAt(4).performClick();
        touch(activity, activity.pianokey3);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.sound5_3));
    }

    /** Touches the screen at the key, so the keys' listener gets its own coordinates as on a device. */
    private static void touch(PianoActivity activity, ImageView key) {
        Rect rect = activity.cells.get(key);
        View screen = activity.getWindow().getDecorView();
        // A down and an up at the key's centre make one full press; the coordinates go to the
        // decor view, so the keys' listener gets them as it would on a device.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
    }
}
