/*
 * Gathers the helpers the Robolectric tests combine. photo writes input images, and openEditor
 * starts ThreeCollageFrame with the same extras MainActivity sends. pick, tapItem, chooseOption,
 * click and longPress drive the picker, grids, dialogs and buttons, and assertColor checks results
 * by sampling a centre pixel. Work the app posts for later is flushed by idling the main looper.
 * waitFor also draws views and sleeps, for work that needs drawing or real time.
 */
package com.syviZo.photoeditor;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import com.syviZo.photoeditor.collage.ThreeCollageFrame;

import id.selfieCamera.b613.photoEditor.free.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Photos, the editor, the picker and waiting, for the tests. */
public class TestSupport {
    /** Writes a JPEG of one colour; in DCIM the picker lists it. */
    public static File photo(String folder, String name, int color) throws Exception {
        // mkdirs creates the folder on first use; an existing file with the same name is
        // overwritten.
        File file = new File(Environment.getExternalStoragePublicDirectory(folder), name);
        file.getParentFile().mkdirs();
        // The image is a 64×48 fill of one colour, so its centre pixel, or that of an edited copy,
        // stays close to the colour even after JPEG compression.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        }
        return file;
    }

    /** Opens the editor on a layout with photos, and waits until the last one is shown. */
    public static ThreeCollageFrame openEditor(int position, File... photos) {
        String[] paths = new String[photos.length];
        for (int i = 0; i < photos.length; i++) {
            paths[i] = photos[i].getPath();
        }
        // These are the same extras MainActivity's picker callback sends, but with any number of
        // paths.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeCollageFrame.class)
                .putExtra("Position", position).putExtra("Path", paths);
        final ThreeCollageFrame editor = Robolectric.buildActivity(ThreeCollageFrame.class, intent).setup().get();
        // The editor counts as ready once processLout is GONE; the rlout_full_img view is drawn
        // between checks.
        waitFor(() -> editor.findViewById(R.id.processLout).getVisibility() == View.GONE,
                editor.findViewById(R.id.rlout_full_img));
        return editor;
    }

    /** Runs the main looper, draws the views and sleeps until the condition holds. */
    public static void waitFor(BooleanSupplier condition, View... drawn) {
        // At most 200 rounds of 50 ms looper time and 20 ms of real sleep: about 10 s of looper
        // time and 4 s of real waiting before the test fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            for (View view : drawn) {
                // Views that are not laid out yet have width 0 and are skipped, because
                // createBitmap rejects a zero size.
                if (view.getWidth() > 0) {
                    view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
            // The real sleep gives work on other threads time to progress between checks.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Answers the picker that was opened last with its photo at index. */
    public static void pick(int index) {
        // Takes the next queued activity start, expected to be the picker's, and starts
        // PhotoSelectActivity with that intent so it gets the same extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ViewGroup content = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        // The grid is taken to be the first child of the content frame. performItemClick with a
        // null view runs the grid's item listener for index as if that cell were tapped.
        AdapterView<?> grid = (AdapterView<?>) content.getChildAt(0);
        grid.performItemClick(null, index, index);
    }

    /** Taps the grid's item at position once the grid is laid out. */
    public static void tapItem(AdapterView<?> grid, int position) {
        // Idling first lets the grid lay out its children. The position is then turned into a
        // child index by subtracting the first visible position: position 7 with first visible 5
        // is child 2.
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
    }

    /** Chooses an entry of the list dialog shown last. */
    public static void chooseOption(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /** The colour in the middle of the image file, checked against the expected one. */
    public static void assertColor(int expected, String path) {
        assertColor(expected, BitmapFactory.decodeFile(path));
    }

    public static void assertColor(int expected, Bitmap bitmap) {
        // Only the centre pixel is sampled. Red, green and blue must each be within 15 of the
        // expected value, and alpha is ignored. Expected 0xFF0000 accepts 0xF20A05, and a failure
        // reports the actual colour in hex.
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(actual) - Color.red(expected)) < 16
                && Math.abs(Color.green(actual) - Color.green(expected)) < 16
                && Math.abs(Color.blue(actual) - Color.blue(expected)) < 16);
    }

    /** Clicks the activity's button with this label. */
    public static void click(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also matches views whose text only contains the label, so the
        // exact-match test below filters them out. Every exact match is clicked, not just the
        // first.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label)) {
                view.performClick();
            }
        }
    }

    /** Holds a finger on the view until a long press is reported. */
    public static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        // The down and up events share one downTime and land at (10, 10) in the view's
        // coordinates. Idling the looper for a second between them lets the long-press timeout
        // fire.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // idleFor has advanced the clock, so the up event's time falls about a second after the
        // down.
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
