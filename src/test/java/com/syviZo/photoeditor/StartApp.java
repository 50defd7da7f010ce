/*
 * A single test that runs MainActivity through its whole start-up, idles the main looper to finish
 * pending work, and renders the window's decor view into an ARGB_8888 bitmap saved as a PNG.
 * Native graphics mode makes Robolectric draw real pixels, so the file shows the screen.
 * screenshot is public and static so other tests can reuse it.
 */
package com.syviZo.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app's launcher under Robolectric, the host, and writes what the screen shows to
 * target/screen.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(screen, "target/screen.png");
    }

    public static void screenshot(View screen, String path) throws Exception {
        // The bitmap takes the view's laid-out size, so the view must already be measured and laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream output = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
    }
}
