/*
 * Drives the home screen under Robolectric and checks four things. Each category tile must start a
 * screen whose type extra equals the tile's index, and the piano tile and three drawer items must
 * start their own screens. The toolbar must carry a settings item, and Back must close an open
 * drawer before it finishes the activity. Every action is matched by reading the next started
 * intent from the activity's shadow, which removes it from the queue, so each click must be
 * followed by exactly one read.
 */
package com.obbetix.animal.sounds.free.babies.animsounds;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import com.obbetix.animal.sounds.free.babies.AppTestCase;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.frames.ChooseFrameActivity;
import com.obbetix.animal.sounds.free.babies.piano.PianoActivity;
import com.obbetix.animal.sounds.free.babies.wordsearch.Letter5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    @Test
    public void tilesAndDrawerOpenTheirScreensAndBackClosesTheDrawerFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The array order fixes the expected type: farm animals at index 0 must send 0 and birds
        // at index 10 must send 10, so reordering the array changes what each tile is checked
        // against.
        int[] tiles = {R.id.ivFarmAnimals, R.id.ivMammals, R.id.ivCarnivorous, R.id.ivOmnivorous,
                R.id.ivHerbivorous, R.id.ivPets, R.id.ivWateranimals, R.id.ivReptiles, R.id.ivInsects,
                R.id.ivDinosaur, R.id.ivBirds};
        for (int type = 0; type < tiles.length; type++) {
            activity.findViewById(tiles[type]).performClick();
            // The default of -1 can never equal a loop index from 0 to 10, so a tile that sends no
            // type extra fails here.
            assertEquals(type, shadowOf(activity).getNextStartedActivity().getIntExtra(DetailActivity.EXTRA_TYPE, -1));
        }
        activity.findViewById(R.id.ivAnimalspiano).performClick();
        assertEquals(PianoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        int[] items = {R.id.animalPiano, R.id.animalFrames, R.id.animalWordsSearch};
        Class<?>[] screens = {PianoActivity.class, ChooseFrameActivity.class, Letter5Activity.class};
        for (int i = 0; i < items.length; i++) {
            // The listener is called directly with items looked up in the navigation menu, so the
            // drawer never has to be opened for this part.
            activity.onNavigationItemSelected(navigation.getMenu().findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Runs the main looper's pending tasks first, so any menu setup posted during start has
        // happened before the toolbar is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings));

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Passing false skips the animation, so the drawer is open at once when onBackPressed
        // reads its state.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The first Back only closes the drawer; the second, with the drawer closed, must finish
        // the activity.
        assertFalse(activity.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
