/*
 * Exercises the editor's bottom panels on layout 1. A card opens a category grid, a category swaps
 * it for an item grid plus a back button, and a tapped item changes the collage. Background items
 * and the colour dialog set the blur layer, overlay items replace the single overlay image
 * (category 0 resets it), and each sticker item adds a view. openEditorOnLayoutOne runs before
 * every test and caches both grids once; the same two views serve every card.
 */
package com.syviZo.photoeditor.collage;

import static com.syviZo.photoeditor.TestSupport.openEditor;
import static com.syviZo.photoeditor.TestSupport.photo;
import static com.syviZo.photoeditor.TestSupport.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.syviZo.photoeditor.items.CollageResources;

import id.selfieCamera.b613.photoEditor.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {
    ThreeCollageFrame editor;
    AdapterView<?> categories, items;

    @Before
    public void openEditorOnLayoutOne() throws Exception {
        editor = openEditor(1, photo("Download", "red.jpeg", Color.RED));
        categories = (AdapterView<?>) editor.findViewById(R.id.gridviewForBOSTCatagory);
        items = (AdapterView<?>) editor.findViewById(R.id.gridviewForBOSTItem);
    }

    /**
     * Decodes the resource afresh and compares pixels with sameAs, because the ImageView holds a
     * different Bitmap object. The cast fails if the view shows anything other than a
     * BitmapDrawable.
     */
    void assertShows(int resId, int viewId) {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) editor.findViewById(viewId)).getDrawable();
        assertTrue(BitmapFactory.decodeResource(editor.getResources(), resId).sameAs(shown.getBitmap()));
    }

    @Test
    public void backgroundSetsListAndTheTappedItemBecomesTheBackground() {
        editor.findViewById(R.id.card_view_unselect1).performClick();
        assertEquals(CollageResources.backgroundCategoryIcons.length, categories.getCount());
        // Background categories 0 and 1 open the photo picker and the colour dialog (see
        // PickPhotoTest and the colour test), so image sets start at category 2. Set 0 is category
        // 2 with backgroundImages1, and set 1 is category 3 with backgroundImages2.
        int[][] images = {CollageResources.backgroundImages1, CollageResources.backgroundImages2};
        for (int set = 0; set < 2; set++) {
            tapItem(categories, set + 2);
            assertEquals(View.GONE, categories.getVisibility());
            assertEquals(images[set].length, items.getCount());
            // Choosing a category hides the category grid, and the item grid's count must match
            // that set's array. Item 1 is then checked against images[set][1].
            tapItem(items, 1);
            assertShows(images[set][1], R.id.img_blur);
            // The back button returns to the categories
            editor.findViewById(R.id.back).performClick();
            assertEquals(View.GONE, items.getVisibility());
            assertEquals(View.GONE, editor.findViewById(R.id.back).getVisibility());
            assertEquals(View.VISIBLE, categories.getVisibility());
        }
        // Tapping the open card closes it
        editor.findViewById(R.id.card_view_select1).performClick();
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.GONE, items.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.card_view_unselect1).getVisibility());
    }

    @Test
    public void theColourDialogSetsTheBackgroundColour() {
        editor.findViewById(R.id.card_view_unselect1).performClick();
        tapItem(categories, 1);
        // Idling the main looper runs the pending fragment transaction, so the fragment tagged "d"
        // exists and has a view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup dialog = (ViewGroup) ((DialogFragment) editor.getFragmentManager().findFragmentByTag("d")).getView();
        // Preview, then the alpha, red, green and blue bars, then OK
        ((SeekBar) dialog.getChildAt(2)).setProgress(255);
        // Child 5 is the OK button only because the editor asks for the alpha bar; without it, OK
        // would be child 4.
        dialog.getChildAt(5).performClick();
        assertEquals(Color.RED, ((ColorDrawable) editor.findViewById(R.id.img_blur).getBackground()).getColor());
    }

    @Test
    public void overlaysReplaceEachOtherAndCategoryZeroClearsThem() {
        // Card 2 reuses the same grids for overlays. Category 2 maps to overlayImages2 and
        // category 1 to overlayImages1.
        editor.findViewById(R.id.card_view_unselect2).performClick();
        tapItem(categories, 2);
        tapItem(items, 0);
        assertShows(CollageResources.overlayImages2[0], R.id.Overlay);
        editor.findViewById(R.id.back).performClick();
        tapItem(categories, 1);
        tapItem(items, 1);
        // The second pick lands in the same Overlay view, so it replaces the first overlay instead
        // of adding another.
        assertShows(CollageResources.overlayImages1[1], R.id.Overlay);
        editor.findViewById(R.id.back).performClick();
        // Category 0 opens no item grid; tapping it alone resets the overlay to R.drawable.none.
        tapItem(categories, 0);
        assertShows(R.drawable.none, R.id.Overlay);
    }

    @Test
    public void eachStickerTapAddsAStickerView() {
        editor.findViewById(R.id.card_view_unselect3).performClick();
        ViewGroup stickers = (ViewGroup) editor.findViewById(R.id.StickerLayout);
        for (int set = 0; set < 2; set++) {
            tapItem(categories, set);
            // Each sticker category lists two items, and every tap adds one child to
            // StickerLayout. After set 0 there are 2 children, after set 1 there are 4, and going
            // back keeps the stickers already added.
            assertEquals(2, items.getCount());
            tapItem(items, 0);
            tapItem(items, 1);
            assertEquals(2 * set + 2, stickers.getChildCount());
            editor.findViewById(R.id.back).performClick();
        }
    }
}
