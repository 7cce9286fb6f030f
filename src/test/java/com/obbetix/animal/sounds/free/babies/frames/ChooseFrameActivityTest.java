/*
 * Checks the frame chooser's pager: it must hold 48 pages, a tap on the first page's frame must
 * open the editor with the cow picture's asset path, and the arrows must wrap around. Both side
 * previews are waited for first, so image loading has finished before the pager is inspected.
 */
package com.obbetix.animal.sounds.free.babies.frames;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obbetix.animal.sounds.free.babies.AppTestCase;
import com.obbetix.animal.sounds.free.babies.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChooseFrameActivityTest extends AppTestCase {

    @Test
    public void pagerHoldsItsAnimalsWrapsAndOpensTheEditor() throws Exception {
        ChooseFrameActivity activity = Robolectric.buildActivity(ChooseFrameActivity.class).setup().get();
        waitForImage((ImageView) activity.findViewById(R.id.ivAnimLeft));
        waitForImage((ImageView) activity.findViewById(R.id.ivAnimRight));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(48, pager.getAdapter().getCount());

        ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.ivFrame).performClick();
        assertEquals("animals/cow.jpg", shadowOf(activity).getNextStartedActivity().getStringExtra(EmbededActivity.EXTRA_EMBEDED));

        // From page 0 the left arrow wraps to the last page, 47 (48 pages minus one), and the
        // right arrow from 47 wraps back to 0.
        activity.findViewById(R.id.ivLeftArrow).performClick();
        assertEquals(47, pager.getCurrentItem());
        activity.findViewById(R.id.ivRightArrow).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
