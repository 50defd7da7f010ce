/*
 * Checks the collage editor as it first opens. With two photos on layout 2, savedImagePaths must
 * hold byte-for-byte working copies of the inputs, the two filled slots show while slot 3 stays
 * empty, and the background panel is visible. Layout 0 hides that panel. Each test builds its own
 * editor through openEditor, so no state passes between them.
 */
package com.syviZo.photoeditor.collage;

import static com.syviZo.photoeditor.TestSupport.openEditor;
import static com.syviZo.photoeditor.TestSupport.photo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import id.selfieCamera.b613.photoEditor.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenEditorTest {
    @Test
    public void photosAreCopiedAndShownUntilTheLastOneLoads() throws Exception {
        File red = photo("Download", "red.jpeg", Color.RED);
        File blue = photo("Download", "blue.jpeg", Color.BLUE);
        ThreeCollageFrame editor = openEditor(2, red, blue);

        // Comparing raw bytes rather than decoded pixels shows the working file is an exact copy;
        // a re-encoded JPEG would differ here.
        assertArrayEquals(Files.readAllBytes(red.toPath()), Files.readAllBytes(new File(editor.savedImagePaths[0]).toPath()));
        assertArrayEquals(Files.readAllBytes(blue.toPath()), Files.readAllBytes(new File(editor.savedImagePaths[1]).toPath()));
        assertEquals(View.VISIBLE, editor.image1.getVisibility());
        assertEquals(View.VISIBLE, editor.image2.getVisibility());
        // Only two photos were given, so slot 3's image is GONE and its placeholder stays VISIBLE,
        // while slot 2's placeholder was hidden once the blue photo filled it.
        assertEquals(View.GONE, editor.image3.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.img_main_select2).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_main_select3).getVisibility());
        assertEquals(View.VISIBLE, editor.backgroundLayout.getVisibility());
        assertEquals("Photo Collage", editor.getSupportActionBar().getTitle());
    }

    @Test
    public void layoutZeroHidesTheBackground() throws Exception {
        ThreeCollageFrame editor = openEditor(0, photo("Download", "red.jpeg", Color.RED));
        assertEquals(View.GONE, editor.backgroundLayout.getVisibility());
    }
}
