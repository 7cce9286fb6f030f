package com.obbetix.animal.sounds.free.babies.frames;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EmbededActivityTest extends AppTestCase {

    @Test
    public void photoGoesBehindTheShapeAndIsSavedToTheGallery() throws Exception {
        ChooseFramePortraitActivity chooser = Robolectric.buildActivity(ChooseFramePortraitActivity.class).setup().get();
        ViewPager pager = (ViewPager) chooser.findViewById(R.id.viewPager);
        ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.ivFrame).performClick();
        Intent frame = shadowOf(chooser).getNextStartedActivity();
        assertEquals("animals/cow.jpg", frame.getStringExtra(EmbededActivity.EXTRA_EMBEDED));

        EmbededActivity activity = Robolectric.buildActivity(EmbededActivity.class, frame).setup().get();
        waitForImage(activity.ivFrame);
        activity.findViewById(R.id.more).performClick();
        activity.findViewById(R.id.iv_shape_heart).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_shape_heart).getVisibility());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_add_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(((ImageView) activity.findViewById(R.id.ivBack)).getDrawable());
        idle(1000);
        assertEquals(View.GONE, activity.rlOverlay.getVisibility());

        activity.findViewById(R.id.save).performClick();
        idle(1000);
        File[] saved = new File(FileUtils.getInstance(activity).getDirectory(DirType.GALLERY)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
