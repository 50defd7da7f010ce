/*
 * Follows photos chosen through the picker into the app. They travel from the launcher's layout
 * list into the editor's start intent, into an empty or a filled slot's working file, and into the
 * blur layer. Each tap that opens the picker is followed by pick(0) from TestSupport. The tests
 * that pick first write a photo under DCIM. The last test writes only the editor's own photo under
 * Download and gets the "No photos found" toast.
 */
package com.syviZo.photoeditor.collage;

import static com.syviZo.photoeditor.TestSupport.assertColor;
import static com.syviZo.photoeditor.TestSupport.chooseOption;
import static com.syviZo.photoeditor.TestSupport.longPress;
import static com.syviZo.photoeditor.TestSupport.openEditor;
import static com.syviZo.photoeditor.TestSupport.photo;
import static com.syviZo.photoeditor.TestSupport.pick;
import static com.syviZo.photoeditor.TestSupport.tapItem;
import static com.syviZo.photoeditor.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.syviZo.photoeditor.MainActivity;

import id.selfieCamera.b613.photoEditor.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickPhotoTest {
    @Test
    public void theLauncherOpensTheEditorWithTheChosenLayoutAndPhoto() throws Exception {
        File photo = photo("DCIM", "red.jpeg", Color.RED);
        // setup() runs the launcher's lifecycle, which creates the PIPCollage folder that saving
        // later writes into.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PIPCollage").isDirectory());

        // The launcher's content view is itself the layout list. Tapping row 5 chooses layout 5,
        // which the editor intent carries as Position.
        ListView layouts = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        tapItem(layouts, 5);
        pick(0);

        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(ThreeCollageFrame.class.getName(), editor.getComponent().getClassName());
        assertEquals(5, editor.getIntExtra("Position", -1));
        // Path is a String array even for a single photo. This test wrote only the red DCIM photo,
        // so pick(0) can only mean that file.
        assertArrayEquals(new String[]{photo.getPath()}, editor.getStringArrayExtra("Path"));
    }

    @Test
    public void aPlaceholderTapOrChangeWritesThePickedPhotoOverTheSlot() throws Exception {
        final ThreeCollageFrame editor = openEditor(1, photo("Download", "red.jpeg", Color.RED));
        photo("DCIM", "green.jpeg", Color.GREEN);

        // Tapping empty slot 2's placeholder opens the picker. The pick must hide the placeholder
        // and write the green photo over savedImagePaths[1].
        editor.findViewById(R.id.img_main_select2).performClick();
        pick(0);
        assertEquals(View.GONE, editor.findViewById(R.id.img_main_select2).getVisibility());
        // The slot loads its image asynchronously, so the test waits until image2 reports it
        // loaded before reading the working file.
        waitFor(() -> editor.image2.isImageLoaded(), editor.image2);
        assertColor(Color.GREEN, editor.savedImagePaths[1]);

        // A long press on a filled slot opens its options; option 1 changes the photo, overwriting
        // slot 1's working copy, which held red.
        longPress(editor.image1);
        chooseOption(1);
        pick(0);
        assertColor(Color.GREEN, editor.savedImagePaths[0]);
    }

    @Test
    public void backgroundCategoryZeroPutsThePickedPhotoIntoTheBlurLayer() throws Exception {
        ThreeCollageFrame editor = openEditor(1, photo("Download", "red.jpeg", Color.RED));
        photo("DCIM", "green.jpeg", Color.GREEN);
        final ImageView blur = (ImageView) editor.findViewById(R.id.img_blur);

        editor.findViewById(R.id.card_view_unselect1).performClick();
        // Background category 0 opens the photo picker rather than an item grid.
        tapItem((AdapterView<?>) editor.findViewById(R.id.gridviewForBOSTCatagory), 0);
        pick(0);
        // The blur drawable arrives asynchronously, so the test polls for it before reading
        // pixels.
        waitFor(() -> blur.getDrawable() != null);
        assertColor(Color.GREEN, ((BitmapDrawable) blur.getDrawable()).getBitmap());
    }

    @Test
    public void aPickerWithNothingToListShowsItsError() throws Exception {
        ThreeCollageFrame editor = openEditor(1, photo("Download", "red.jpeg", Color.RED));
        // No DCIM photo was written in this test, so the picker has nothing to list and reports
        // that with a toast.
        editor.findViewById(R.id.img_main_select2).performClick();
        assertEquals("No photos found", ShadowToast.getTextOfLatestToast());
    }
}
