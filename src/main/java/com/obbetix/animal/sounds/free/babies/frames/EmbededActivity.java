/*
 * Lets the user set a picked photo behind a frame image that has a shape cut out of it, then save
 * the result. The frame's asset file name comes from the intent extra and is loaded into ivFrame.
 * The user picks a shape, which becomes the background of the movable overlay, and then picks a
 * gallery photo; the gallery opens only once storage permission is granted. On return, CropTask
 * renders the overlay and frame, removes the overlay's opaque pixels from the frame and moves the
 * photo to the overlay's position and scale. Save runs CreateBitmaptTask, which renders the whole
 * content area to a file, optionally shows an interstitial ad and then the save dialog.
 */
package com.obbetix.animal.sounds.free.babies.frames;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.squareup.picasso.Picasso;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.animsounds.InterstitialAdActivity;
import com.obbetix.animal.sounds.free.babies.frames.collageviews.MultiTouchListener;
import com.obbetix.animal.sounds.free.babies.frames.permissions.DangerousPermissions;
import com.obbetix.animal.sounds.free.babies.frames.utils.FileUtils;
import com.obbetix.animal.sounds.free.babies.frames.utils.ImageFilePath;
import com.obbetix.animal.sounds.free.babies.utils.DialogUtils;
import com.obbetix.animal.sounds.free.babies.utils.Global;

public class EmbededActivity extends InterstitialAdActivity implements View.OnClickListener {

    /**
     * Intent extra key whose value is an asset-relative file name such as "x.jpg"; onCreate adds
     * the asset URI prefix itself, so callers must pass the bare name.
     */
    public static final String EXTRA_EMBEDED = "embeded";
    /**
     * Request code for the gallery chooser; onActivityResult ignores results with any other code.
     */
    public static final int REQUEST_PICK_PIC_ID = 9;

    ImageView ivBack;
    ImageView ivFrame;
    /**
     * The shape button currently hidden from the strip because it is the active shape; it starts
     * as the circle button and is shown again when another shape replaces it.
     */
    ImageView lastSelectedShape;
    ImageView more;
    RelativeLayout rlOverlay;
    RelativeLayout ivOverlay;
    LinearLayout llShapes;
    /**
     * File-system path resolved from the picked image's content Uri; set in onActivityResult.
     */
    String imagePath;
    /**
     * Kept as fields so onDestroy can cancel whichever task is still running.
     */
    CreateBitmaptTask createBitmaptTask;
    CropTask cropTask;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_embeded);
        ivBack = findViewById(R.id.ivBack);
        // The touch listener lets the photo be adjusted by hand after CropTask has given it the
        // overlay's translation and scale.
        ivBack.setOnTouchListener(new MultiTouchListener());

        rlOverlay = findViewById(R.id.rlOverLay);

        String filePath = getIntent().getStringExtra(EXTRA_EMBEDED);
        ivFrame = findViewById(R.id.ivFrame);
        ivOverlay = findViewById(R.id.ivOverlay);
        // Gestures here change ivOverlay's translation and scale, which CropTask and draw later
        // read to place the photo and the mask.
        ivOverlay.setOnTouchListener(new MultiTouchListener());
        // Prefix makes Picasso read from the app's assets; fit() waits until ivFrame is measured
        // and scales the image to its size.
        filePath = "file:///android_asset/" + filePath;
        Log.e("filePath", filePath);
        Picasso.get().load(filePath).fit().into(ivFrame);

        llShapes = findViewById(R.id.ll_shapes);
        findViewById(R.id.iv_add_gallery).setOnClickListener(this);
        more = findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the shape strip between shown and gone on each tap of the current-shape
                // button.
                llShapes.setVisibility(llShapes.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh task is created on every tap because an AsyncTask instance can only be
                // executed once.
                createBitmaptTask = new CreateBitmaptTask();
                createBitmaptTask.execute();
            }
        });
        findViewById(R.id.iv_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EmbededActivity.this, GalleryActivity.class));
            }
        });
        // Circle is treated as the initially selected shape, so its button is the one first
        // restored when another shape is chosen.
        lastSelectedShape = findViewById(R.id.iv_shape_circle);
        findViewById(R.id.iv_shape_circle).setOnClickListener(shapeClick);
        findViewById(R.id.iv_shape_rectangle).setOnClickListener(shapeClick);
        findViewById(R.id.iv_shape_square).setOnClickListener(shapeClick);
        findViewById(R.id.iv_shape_heart).setOnClickListener(shapeClick);
        findViewById(R.id.iv_shape_starts).setOnClickListener(shapeClick);
    }

    /**
     * Every case follows the same steps: it sets the overlay background (the mask that is later
     * cut from the frame) and mirrors it on the more button. It then shows the previously hidden
     * button, hides the newly chosen one and closes the strip. Example: going from circle to heart
     * shows the circle button again and hides the heart button.
     */
    View.OnClickListener shapeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_shape_circle:
                    ivOverlay.setBackgroundResource(R.drawable.anim_frame_circle);
                    more.setImageResource(R.drawable.anim_frame_circle);
                    lastSelectedShape.setVisibility(View.VISIBLE);
                    lastSelectedShape = findViewById(R.id.iv_shape_circle);
                    lastSelectedShape.setVisibility(View.GONE);
                    llShapes.setVisibility(View.GONE);
                    break;
                case R.id.iv_shape_heart:
                    ivOverlay.setBackgroundResource(R.drawable.anim_frame_heart);
                    more.setImageResource(R.drawable.anim_frame_heart);
                    lastSelectedShape.setVisibility(View.VISIBLE);
                    lastSelectedShape = findViewById(R.id.iv_shape_heart);
                    lastSelectedShape.setVisibility(View.GONE);
                    llShapes.setVisibility(View.GONE);
                    break;
                case R.id.iv_shape_rectangle:
                    ivOverlay.setBackgroundResource(R.drawable.anim_frame_rectangle);
                    more.setImageResource(R.drawable.anim_frame_rectangle);
                    lastSelectedShape.setVisibility(View.VISIBLE);
                    lastSelectedShape = findViewById(R.id.iv_shape_rectangle);
                    lastSelectedShape.setVisibility(View.GONE);
                    llShapes.setVisibility(View.GONE);
                    break;
                case R.id.iv_shape_square:
                    ivOverlay.setBackgroundResource(R.drawable.anim_frame_square);
                    more.setImageResource(R.drawable.anim_frame_square);
                    lastSelectedShape.setVisibility(View.VISIBLE);
                    lastSelectedShape = findViewById(R.id.iv_shape_square);
                    lastSelectedShape.setVisibility(View.GONE);
                    llShapes.setVisibility(View.GONE);
                    break;
                case R.id.iv_shape_starts:
                    ivOverlay.setBackgroundResource(R.drawable.anim_frame_stars);
                    more.setImageResource(R.drawable.anim_frame_stars);
                    lastSelectedShape.setVisibility(View.VISIBLE);
                    lastSelectedShape = findViewById(R.id.iv_shape_starts);
                    lastSelectedShape.setVisibility(View.GONE);
                    llShapes.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored silently; only a successful result with null data shows the
        // toast.
        if (requestCode == REQUEST_PICK_PIC_ID) {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    Uri picUri = data.getData();
                    imagePath = ImageFilePath.getPath(this, picUri);
                    // Decodes the file into the photo view before the crop starts, so the photo
                    // is visible when the hole is cut. It is read scaled down to about the view's
                    // size, since a full-size camera photo can use up the heap.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    options.inSampleSize = Math.max(1, Math.min(options.outWidth / Math.max(1, ivBack.getWidth()), options.outHeight / Math.max(1, ivBack.getHeight())));
                    options.inJustDecodeBounds = false;
                    ivBack.setImageBitmap(BitmapFactory.decodeFile(imagePath, options));
                    // After cropping, the shape is baked into the frame, so the add and shape
                    // controls are hidden and only save remains.
                    findViewById(R.id.iv_add_gallery).setVisibility(View.GONE);
                    findViewById(R.id.more).setVisibility(View.GONE);
                    findViewById(R.id.save).setVisibility(View.VISIBLE);
                    cropTask = new CropTask();
                    cropTask.execute();
                } else {
                    Toast.makeText(this, "No Picture Selected", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onClick(View view) {
        // Without read/write permission the request is made instead, and the gallery opens later
        // from onRequestPermissionsResult.
        if (DangerousPermissions.isRWPermissionsGranted(this)) {
            galleryClick();
        } else {
            DangerousPermissions.requestRWPermission(this);
        }
    }

    /**
     * Draws the view into a new bitmap that is ivFrame's width and the view's own height. If
     * allocating ARGB_8888 (4 bytes per pixel) runs out of memory, it retries with RGB_565 (2
     * bytes per pixel, no alpha channel).
     */
    private Bitmap generateBitmap(View view) {

        Bitmap bmp;
        try {
            bmp = Bitmap.createBitmap(ivFrame.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            bmp = Bitmap.createBitmap(ivFrame.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        }

        Canvas c = new Canvas(bmp);
        view.draw(c);
        return bmp;
    }

    /**
     * Shows a non-dismissable progress dialog while the overlay shape is removed from the frame.
     * It then applies the result to the views on the main thread.
     */
    public class CropTask extends android.os.AsyncTask<Void, Void, Bitmap> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EmbededActivity.this);
            progressDialog.setMessage("Croping image...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // The overlay is rendered first as the mask and the frame as the image to cut;
            // drawModify takes them in the opposite order.
            Bitmap overlay = generateBitmap(rlOverlay);
            Bitmap background = generateBitmap(ivFrame);
            return drawModify(background, overlay);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.cancel();
            progressDialog.hide();
            // Copies the overlay's placement onto the photo so the photo sits behind the hole
            // where the shape was positioned.
            ivBack.setTranslationX(ivOverlay.getTranslationX());
            ivBack.setTranslationY(ivOverlay.getTranslationY());
            ivBack.setScaleX(ivOverlay.getScaleX());
            ivBack.setScaleY(ivOverlay.getScaleY());
            // The frame now shows the holed version, so the overlay is hidden to keep the shape
            // from being drawn twice.
            ivFrame.setImageBitmap(bitmap);
            rlOverlay.setVisibility(View.GONE);
            llShapes.setVisibility(View.GONE);
        }
    }

    /**
     * Scales frame to ivFrame's size and draws it, then draws mask unscaled at the origin with
     * DST_OUT. DST_OUT keeps the destination's alpha times one minus the source's alpha. Example:
     * where mask has alpha 255 the frame pixel becomes fully transparent, where it has alpha 0 the
     * pixel is unchanged, and alpha 128 leaves about half. The output is always ivFrame's width
     * and height.
     */
    public Bitmap drawModify(Bitmap frame, Bitmap mask) {

        Bitmap frameScaled = Bitmap.createScaledBitmap(frame, ivFrame.getWidth(), ivFrame.getHeight(), true);
        Bitmap bottomImage = Bitmap.createBitmap(ivFrame.getWidth(), ivFrame.getHeight(), Bitmap.Config.ARGB_8888);

        Bitmap canvasBitmap = Bitmap.createBitmap(bottomImage.getWidth(), bottomImage.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // cut the overlay shape out of the frame
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The frame must be drawn before the mask; reversed, the destination would be empty when
        // DST_OUT runs and nothing would be cut.
        canvas.drawBitmap(frameScaled, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        return canvasBitmap;
    }

    /**
     * Builds the mask from a drawable resource instead of a rendered view. It scales the drawable
     * by the overlay's scale and offsets it by half the size gained, because view scaling pivots
     * on the centre by default. Example: overlay width 200 and scaleX 1.5 give a 300-wide mask,
     * widthDiff 100, drawn at translationX minus 50. The mask is then cut from frame with DST_OUT as
     * in drawModify.
     */
    public Bitmap draw(Bitmap frame, int resourceId) {
        Bitmap frameScaled = Bitmap.createScaledBitmap(frame, ivFrame.getWidth(), ivFrame.getHeight(), true);
        Bitmap bottomImage = Bitmap.createBitmap(ivFrame.getWidth(), ivFrame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas comboImage = new Canvas(bottomImage);
        Bitmap img = BitmapFactory.decodeResource(getResources(), resourceId);

        int widthDiff = (int) (ivOverlay.getWidth() * ivOverlay.getScaleX()) - ivOverlay.getWidth();
        int heightDiff = (int) (ivOverlay.getHeight() * ivOverlay.getScaleY()) - ivOverlay.getHeight();

        img = Bitmap.createScaledBitmap(img, (int) (ivOverlay.getWidth() * ivOverlay.getScaleX()), (int) (ivOverlay.getHeight() * ivOverlay.getScaleY()), true);
        comboImage.drawBitmap(img, ivOverlay.getTranslationX() - (widthDiff / 2), ivOverlay.getTranslationY() - (heightDiff / 2), null);


        Bitmap canvasBitmap = Bitmap.createBitmap(bottomImage.getWidth(), bottomImage.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(frameScaled, 0, 0, null);
        canvas.drawBitmap(bottomImage, 0, 0, paint);
        paint.setXfermode(null);
        return canvasBitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so the finished
        // task does not touch views of a destroyed activity; its dialog is dismissed here.
        if (cropTask != null && cropTask.getStatus() == AsyncTask.Status.RUNNING) {
            cropTask.cancel(true);
            cropTask.progressDialog.dismiss();
        }
        if (createBitmaptTask != null && createBitmaptTask.getStatus() == AsyncTask.Status.RUNNING) {
            createBitmaptTask.cancel(true);
            createBitmaptTask.progressDialog.dismiss();
        }
    }

    private void galleryClick() {
        // Picks one image from external media through a chooser; the result arrives in
        // onActivityResult under REQUEST_PICK_PIC_ID.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(galleryIntent, "Pick a picture"), REQUEST_PICK_PIC_ID);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only the storage request is handled; grantResults is checked for length because it can
            // be empty when the request is interrupted.
            case DangerousPermissions.CALLBACK_RW_PERMISSION: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryClick();
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Renders and saves the composed image off the main thread, then shows the save dialog on the
     * main thread, after an interstitial ad if one is shown.
     */
    private class CreateBitmaptTask extends android.os.AsyncTask<Void, Void, Void> {

        Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = DialogUtils.getProgressDialog(EmbededActivity.this);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            generateBitmap();
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);

            progressDialog.dismiss();
            // saveDialog is reached either from the ad's close callback or directly when
            // showInterstitialAd returns false, so the user is never left without the dialog.
            if (!showInterstitialAd(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    saveDialog();
                }
            })) {
                saveDialog();
            }
        }
    }

    /**
     * Renders rl_content (the photo plus the holed frame) at its laid-out size, with the same
     * memory fallback as the other generateBitmap. It keeps the bitmap in Global.bitmap and writes
     * it to the gallery directory, returning the path FileUtils reports.
     */
    private String generateBitmap() {
        Bitmap bmp;
        RelativeLayout view = findViewById(R.id.rl_content);
        try {
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        }

        Canvas c = new Canvas(bmp);
        view.draw(c);
        Global.bitmap = bmp;
        return FileUtils.saveBitmapToLocal(DirType.GALLERY, bmp, EmbededActivity.this);
    }

    /**
     * Not cancelable, so the user must choose; both buttons finish this activity, and Yes opens
     * the gallery first.
     */
    public void saveDialog() {
        AlertDialog.Builder saveDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        saveDialog.setCancelable(false);
        saveDialog.setTitle("Image Saved Successfully!");
        saveDialog.setMessage("Do You Want To See Your Creations?");
        saveDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(EmbededActivity.this, GalleryActivity.class));
                finish();
            }
        });
        saveDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        saveDialog.create().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
