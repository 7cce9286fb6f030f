package com.obbetix.animal.sounds.free.babies;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obbetix.animal.sounds.free.babies.animsounds.MainMenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the app as a device would (App, then the launcher screen
 * MainMenuActivity) and saves a picture of its screen as target/main-menu.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestCase {

    @Test
    public void start() throws Exception {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File picture = new File("target", "main-menu.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main menu shown: " + picture.getAbsolutePath());
    }
}
