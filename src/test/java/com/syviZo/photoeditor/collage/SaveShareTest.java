/*
 * Checks saving a collage. The Save menu item and the back-press dialog both write one JPEG with a
 * timestamp name into PIPCollage, broadcast it to the media scanner and toast its path. When
 * sharing, they also start ShareActivitySingle with that path and finish the editor. makeTheFolder
 * recreates the folder before each test. assertSavedAndShared expects exactly one file there, so
 * callers must start from an empty folder. The last test drives ShareActivitySingle alone with a
 * prepared JPEG.
 */
package com.syviZo.photoeditor.collage;

import static com.syviZo.photoeditor.TestSupport.assertColor;
import static com.syviZo.photoeditor.TestSupport.click;
import static com.syviZo.photoeditor.TestSupport.openEditor;
import static com.syviZo.photoeditor.TestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import cn.pedant.SweetAlert.R;

import com.syviZo.photoeditor.ShareActivitySingle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    File saved;

    // As the launcher does
    @Before
    public void makeTheFolder() {
        saved = new File(Environment.getExternalStorageDirectory(), "PIPCollage");
        saved.mkdirs();
    }

    /** The one saved JPEG, broadcast for the media scanner, shown in the toast and handed to the share screen. */
    File assertSavedAndShared(ThreeCollageFrame editor) {
        File[] files = saved.listFiles();
        assertEquals(1, files.length);
        // The name is a four-digit year followed by two-digit month, day, hour, minute and second,
        // joined by dashes and one underscore, with a .jpeg extension.
        assertTrue(files[0].getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpeg"));
        // get(0) takes the first broadcast, so the scan request must be the first broadcast sent
        // in the test.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());
        assertEquals("Image Saved in " + files[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(files[0].getPath(), share.getStringExtra("ImagePath"));
        // The editor finishes right after starting the share screen.
        assertTrue(editor.isFinishing());
        return files[0];
    }

    @Test
    public void theMenuSavesTheCollageAndOpensTheShareScreen() throws Exception {
        ThreeCollageFrame editor = openEditor(1, photo("Download", "red.jpeg", Color.RED));
        // R in this file is SweetAlert's, used for the dialog's views, so the app's menu id needs
        // its fully qualified name.
        shadowOf(editor).clickMenuItem(id.selfieCamera.b613.photoEditor.free.R.id.save);
        Bitmap collage = BitmapFactory.decodeFile(assertSavedAndShared(editor).getPath());

        // Layout 1 stacks the slots: the red photo sits in the middle of the top third
        assertEquals(editor.captureLayout.getWidth(), collage.getWidth());
        // The slot's window location minus captureLayout's gives the slot's offset inside the
        // saved image. Since the widths match, pixels line up one to one; for example, slot (40,
        // 300) and capture (0, 200) give a crop from (40, 100).
        int[] slot = new int[2], capture = new int[2];
        editor.image1.getLocationInWindow(slot);
        editor.captureLayout.getLocationInWindow(capture);
        assertColor(Color.RED, Bitmap.createBitmap(collage, slot[0] - capture[0], slot[1] - capture[1],
                editor.image1.getWidth(), editor.image1.getHeight()));
    }

    @Test
    public void theBackDialogSavesThenSharesOrCloses() throws Exception {
        // Answer 0 saves and then shares, answer 1 saves and then closes, and answer 2 leaves
        // without saving.
        for (int answer = 0; answer < 3; answer++) {
            // The save folder is missing, as on a device where it was never made
            for (File file : saved.listFiles()) {
                file.delete();
            }
            // With the folder gone, the save paths must create it again, and leaving without
            // saving must not.
            saved.delete();
            ThreeCollageFrame editor = openEditor(1, photo("Download", "red.jpeg", Color.RED));
            // Back does not close the editor straight away; it shows the confirmation dialog whose
            // title is checked next.
            editor.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Are you sure?", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
            if (answer == 2) {
                dialog.findViewById(R.id.cancel_button).performClick();
                assertTrue(editor.isFinishing());
                assertFalse(saved.exists());
                continue;
            }
            dialog.findViewById(R.id.confirm_button).performClick();
            // The same dialog switches in place to its saved state, so its confirm and cancel
            // buttons now mean share and close.
            assertEquals("Image Saved", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
            if (answer == 0) {
                dialog.findViewById(R.id.confirm_button).performClick();
                assertSavedAndShared(editor);
            } else {
                dialog.findViewById(R.id.cancel_button).performClick();
                assertTrue(editor.isFinishing());
                // Closing after the save starts nothing, yet the one saved file remains.
                assertNull(shadowOf(editor).getNextStartedActivity());
                assertEquals(1, saved.listFiles().length);
            }
        }
    }

    @Test
    public void theShareScreenSharesTheSavedJpeg() throws Exception {
        File collage = photo("Download", "collage.jpeg", Color.RED);
        Intent intent = new Intent().putExtra("ImagePath", collage.getPath());
        ShareActivitySingle share = Robolectric.buildActivity(ShareActivitySingle.class, intent).setup().get();
        click(share, "Share");
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in a chooser and read back from EXTRA_INTENT. Its stream is
        // the file Uri of the path passed in ImagePath.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(collage), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
