/*
 * Walks the frame editor through choosing the cow frame, the heart shape and a photo, then saving
 * a PNG into the gallery directory and going on to the gallery. A second test checks that the crop
 * dialog opened for a picked photo is taken down when the activity is destroyed. pickPhoto grants
 * storage permissions so the gallery button starts a picker. It then answers that picker with a
 * 3000×2000 red PNG, as the system picker would.
 */
package com.obbetix.animal.sounds.free.babies.frames;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obbetix.animal.sounds.free.babies.AppTestCase;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.frames.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EmbededActivityTest extends AppTestCase {

    @Test
    public void photoGoesBehindTheShapeAndIsSavedToTheGallery() throws Exception {
        ChooseFramePortraitActivity chooser = Robolectric.buildActivity(ChooseFramePortraitActivity.class).setup().get();
        waitForImage((ImageView) chooser.findViewById(R.id.ivAnimLeft));
        waitForImage((ImageView) chooser.findViewById(R.id.ivAnimRight));
        ViewPager pager = (ViewPager) chooser.findViewById(R.id.viewPager);
        ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.ivFrame).performClick();
        Intent frame = shadowOf(chooser).getNextStartedActivity();
        assertEquals("animals/cow.jpg", frame.getStringExtra(EmbededActivity.EXTRA_EMBEDED));

        // The editor is built from the chooser's own intent, so it receives exactly the extra the
        // chooser set.
        EmbededActivity activity = Robolectric.buildActivity(EmbededActivity.class, frame).setup().get();
        waitForImage(activity.ivFrame);
        activity.findViewById(R.id.more).performClick();
        activity.findViewById(R.id.iv_shape_heart).performClick();
        // The chosen shape's icon is hidden, so GONE is the sign that the heart was picked.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_shape_heart).getVisibility());

        pickPhoto(activity);
        // a camera-sized photo is read at about the size it is shown
        ImageView photo = (ImageView) activity.findViewById(R.id.ivBack);
        int width = ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth();
        // For a photo view W pixels wide, the decoded width must be at least W and below 2W; with
        // W = 1000, widths 1000 to 1999 pass, while a full 3000-pixel decode fails.
        assertTrue(width + " pixels", width >= photo.getWidth() && width < 2 * photo.getWidth());
        idle(1000);
        // Once idle(1000) has let pending work run, the overlay must be hidden.
        assertEquals(View.GONE, activity.rlOverlay.getVisibility());

        activity.findViewById(R.id.save).performClick();
        idle(1000);
        // Exactly one file must be in the gallery directory after saving, and it must be a
        // non-empty PNG.
        File[] saved = new File(FileUtils.getInstance(activity).getDirectory(DirType.GALLERY)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        // The positive button of the dialog shown after saving must start the gallery.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropDialogGoesWhenTheScreenIsClosed() throws Exception {
        Intent frame = new Intent().putExtra(EmbededActivity.EXTRA_EMBEDED, "animals/cow.jpg");
        ActivityController<EmbededActivity> controller = Robolectric.buildActivity(EmbededActivity.class, frame).setup();
        pickPhoto(controller.get());
        // Picking a photo shows a dialog; destroying the activity must leave it no longer showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void pickPhoto(EmbededActivity activity) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_add_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File photo = new File(activity.getCacheDir(), "photo.png");
        // The bitmap is far larger than the view, so the size check in the first test can tell a
        // scaled decode from a full one.
        Bitmap bitmap = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The result is delivered for the very intent the activity started, so it reaches the
        // editor as a reply to its own picker request.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}
