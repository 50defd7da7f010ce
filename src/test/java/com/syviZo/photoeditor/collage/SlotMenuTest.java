/*
 * Covers the options menu that a long press opens on a filled slot. Edit sends the slot's working
 * file to FilterActivity and leaves it untouched on cancel. Set as blur background loads the slot
 * into the blur layer. Rotate and Delete sit at menu positions that shift with the layout. Since
 * Robolectric records started activities without running them, FilterActivity is built from the
 * recorded request and its result is fed back with receiveResult.
 */
package com.syviZo.photoeditor.collage;

import static com.syviZo.photoeditor.TestSupport.assertColor;
import static com.syviZo.photoeditor.TestSupport.chooseOption;
import static com.syviZo.photoeditor.TestSupport.click;
import static com.syviZo.photoeditor.TestSupport.longPress;
import static com.syviZo.photoeditor.TestSupport.openEditor;
import static com.syviZo.photoeditor.TestSupport.photo;
import static com.syviZo.photoeditor.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.syviZo.photoeditor.edit.FilterActivity;

import id.selfieCamera.b613.photoEditor.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlotMenuTest {
    @Test
    public void editWritesTheFilteredPhotoOverTheSlotAndCancelKeepsIt() throws Exception {
        final ThreeCollageFrame editor = openEditor(1, photo("Download", "red.jpeg", Color.RED));
        Path working = Paths.get(editor.savedImagePaths[0]);
        byte[] before = Files.readAllBytes(working);

        // The cancelled pass runs first, so the byte comparison with before still sees the
        // original red file; the done pass then writes the filtered result.
        for (boolean done : new boolean[]{false, true}) {
            longPress(editor.image1);
            chooseOption(0);
            ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
            // The editor's request code for Edit is 11. The file sent is the slot's own working
            // copy, which the filter later overwrites in place.
            assertEquals(11, request.requestCode);
            assertEquals(editor.savedImagePaths[0], request.intent.getStringExtra("image"));
            FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();
            // Inverting red (255, 0, 0) gives (0, 255, 255), which is Color.CYAN, as checked after
            // the loop.
            click(filter, "Invert");
            if (done) {
                click(filter, "Done");
            } else {
                filter.onBackPressed();
            }
            // The result is delivered even when cancelled, so the editor has to ignore
            // RESULT_CANCELED and leave the file as it was.
            shadowOf(editor).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
            if (!done) {
                assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
                assertArrayEquals(before, Files.readAllBytes(working));
            }
        }
        assertColor(Color.CYAN, working.toString());
        waitFor(() -> editor.image1.isImageLoaded(), editor.image1);
    }

    @Test
    public void setAsBlurBackgroundLoadsTheSlotIntoTheBlurLayer() throws Exception {
        ThreeCollageFrame editor = openEditor(1, photo("Download", "red.jpeg", Color.RED));
        final ImageView blur = (ImageView) editor.findViewById(R.id.img_blur);
        longPress(editor.image1);
        chooseOption(2);
        // The blur layer fills asynchronously, so the test polls before reading its bitmap.
        waitFor(() -> blur.getDrawable() != null);
        assertColor(Color.RED, ((BitmapDrawable) blur.getDrawable()).getBitmap());
    }

    @Test
    public void deleteAndRotateSitAtTheirPlaceInBothMenus() throws Exception {
        // Layouts 1..7: Delete 3, Rotate 4; layout 0 has no blur entry: Delete 2, Rotate 3
        for (int[] layout : new int[][]{{1, 3, 4}, {0, 2, 3}}) {
            ThreeCollageFrame editor = openEditor(layout[0], photo("Download", "red.jpeg", Color.RED));
            // Four turns give 90, 180, 270 and then 0, because the orientation wraps modulo 360.
            for (int turn = 1; turn <= 4; turn++) {
                longPress(editor.image1);
                chooseOption(layout[2]);
                assertEquals(turn * 90 % 360, editor.image1.getOrientation());
            }
            longPress(editor.image1);
            // Delete hides the slot's image and brings back its placeholder, the same state as a
            // slot that never had a photo.
            chooseOption(layout[1]);
            assertEquals(View.GONE, editor.image1.getVisibility());
            assertEquals(View.VISIBLE, editor.findViewById(R.id.img_main_select1).getVisibility());
        }
    }
}
