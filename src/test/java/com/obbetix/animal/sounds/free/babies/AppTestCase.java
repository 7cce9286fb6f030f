package com.obbetix.animal.sounds.free.babies;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.obbetix.animal.sounds.free.babies.animsounds.App;
import com.obbetix.animal.sounds.free.babies.wordsearch.databases.DynamicDatabaseSingleton;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.AppPrefrences;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.PrefsSingleton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts each test as the device starts the app: App has run, its sheets are loaded, Picasso's
 * provider is set up and the process-wide singletons are fresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startApp() throws Exception {
        DynamicDatabaseSingleton.dynamicDatabaseHandler = null;
        PrefsSingleton.appPrefs = null;
        AppPrefrences.mPrefs = null;
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        long end = System.currentTimeMillis() + 10000;
        while (App.getSheets().size() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @After
    public void stopPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        Picasso picasso = (Picasso) singleton.get(null);
        singleton.set(null, null);
        if (picasso != null) {
            picasso.shutdown();
        }
    }

    /** Lets background work and the main looper run until the view shows a picture. */
    protected static void waitForImage(ImageView imageView) throws InterruptedException {
        for (int i = 0; i < 100 && imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertTrue("no picture loaded", imageView.getDrawable() != null);
    }

    protected static void assertOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        assertTrue(view + " lies off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels);
    }

    /** Presses a button of the dialog on screen, as a user does. */
    protected static void pressDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets AsyncTasks and other background threads finish while the main looper runs. */
    protected static void idle(long millis) throws InterruptedException {
        for (int i = 0; i < millis / 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
