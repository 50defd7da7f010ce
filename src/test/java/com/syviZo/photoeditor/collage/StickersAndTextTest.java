/*
 * Drives text and image stickers. addText takes card 4 through TextFormatActivity and back; the
 * tests then check the text sticker's content and paint, and select, drag and delete stickers with
 * synthetic touches. Only one sticker at a time, text or image, shows its control handles. touch
 * and tap dispatch MotionEvents straight to a view, so coordinates are in that view's own space,
 * and each returns whether the view consumed the event.
 */
package com.syviZo.photoeditor.collage;

import static com.syviZo.photoeditor.TestSupport.click;
import static com.syviZo.photoeditor.TestSupport.openEditor;
import static com.syviZo.photoeditor.TestSupport.photo;
import static com.syviZo.photoeditor.TestSupport.tapItem;
import static com.syviZo.photoeditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.syviZo.photoeditor.TextFormatActivity;
import com.syviZo.photoeditor.sticker.StickerView;
import com.syviZo.photoeditor.sticker.TextStickerView;

import id.selfieCamera.b613.photoEditor.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersAndTextTest {
    static boolean touch(View view, int action, float x, float y) {
        // Uses down time 0 and meta state 0. Dispatching to the view itself bypasses the parent's
        // hit-testing.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    static boolean tap(View view, float x, float y) {
        // The non-short-circuit & still sends the up event when the down was not consumed; the
        // result is true only if both were.
        return touch(view, MotionEvent.ACTION_DOWN, x, y) & touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Card 4, then the text screen with this text (red, serif when asked); its result goes back. */
    static ShadowActivity addText(final ThreeCollageFrame editor, String text, boolean format) {
        editor.findViewById(R.id.card_view_unselect4).performClick();
        // The click does not start the text screen synchronously: nothing is queued right after
        // it, and waitFor then polls until the request appears.
        assertNull(shadowOf(editor).peekNextStartedActivityForResult());
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null, editor.getWindow().getDecorView());
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // 50 is the editor's request code for adding text. The screen is built by hand from the
        // recorded intent.
        assertEquals(50, request.requestCode);
        TextFormatActivity screen = Robolectric.buildActivity(TextFormatActivity.class, request.intent).setup().get();
        // The screen's root layout holds the text field as its first child.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(text);
        if (format) {
            click(screen, "Red");
            click(screen, "serif");
        }
        // Done is clicked even for empty text. The first test shows that this toasts, returns
        // RESULT_CANCELED and adds no sticker, while the result is still passed back.
        click(screen, "Done");
        shadowOf(editor).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return shadowOf(screen);
    }

    @Test
    public void theTextScreenAddsATextStickerWithItsFormat() throws Exception {
        ThreeCollageFrame editor = openEditor(1, photo("Download", "red.jpeg", Color.RED));
        ViewGroup texts = (ViewGroup) editor.findViewById(R.id.TextLayout);

        ShadowActivity empty = addText(editor, "", true);
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, empty.getResultCode());
        assertEquals(0, texts.getChildCount());

        addText(editor, "Hello", true);
        addText(editor, "Plain", false);
        // Text stickers are appended to TextLayout in order, so child 0 is "Hello" and child 1 is
        // "Plain"; the empty attempt added nothing.
        TextStickerView formatted = (TextStickerView) texts.getChildAt(0);
        assertEquals("Hello", formatted.getText());
        assertEquals(Color.RED, formatted.getPaint().getColor());
        assertEquals("serif", formatted.getPaint().getTypeface().getSystemFontFamilyName());
        TextStickerView plain = (TextStickerView) texts.getChildAt(1);
        // Unformatted text keeps a white paint and a null typeface, meaning the default font.
        assertEquals(Color.WHITE, plain.getPaint().getColor());
        assertNull(plain.getPaint().getTypeface());
    }

    @Test
    public void aTappedStickerAloneShowsHandlesAndTheyMoveAndDeleteIt() throws Exception {
        ThreeCollageFrame editor = openEditor(1, photo("Download", "red.jpeg", Color.RED));
        addText(editor, "Hello", false);
        editor.findViewById(R.id.card_view_unselect3).performClick();
        AdapterView<?> categories = (AdapterView<?>) editor.findViewById(R.id.gridviewForBOSTCatagory);
        tapItem(categories, 0);
        AdapterView<?> items = (AdapterView<?>) editor.findViewById(R.id.gridviewForBOSTItem);
        tapItem(items, 0);
        tapItem(items, 1);
        // Idling the looper lets the new views be laid out, so the widths and heights read below
        // are set.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup stickers = (ViewGroup) editor.findViewById(R.id.StickerLayout);
        StickerView first = (StickerView) stickers.getChildAt(0);
        StickerView second = (StickerView) stickers.getChildAt(1);
        TextStickerView text = (TextStickerView) ((ViewGroup) editor.findViewById(R.id.TextLayout)).getChildAt(0);
        float x = first.getWidth() / 2f, y = first.getHeight() / 2f;

        assertTrue(tap(text, x, y));
        assertTrue(text.isControlItemsShown());
        // Selecting one sticker clears the handles on every other one, the text sticker included.
        assertTrue(tap(first, x, y));
        assertTrue(first.isControlItemsShown());
        assertFalse(second.isControlItemsShown());
        assertFalse(text.isControlItemsShown());
        assertTrue(tap(second, x, y));
        assertFalse(first.isControlItemsShown());

        // Dragging 100 px to the right: the old centre is then off the 192 px sticker
        touch(first, MotionEvent.ACTION_DOWN, x, y);
        touch(first, MotionEvent.ACTION_MOVE, x + 50, y);
        touch(first, MotionEvent.ACTION_MOVE, x + 100, y);
        touch(first, MotionEvent.ACTION_UP, x + 100, y);
        // The sticker is 192 px wide, so x is 96 and it now spans 100 to 292. A down at x - 10 =
        // 86 is left of it and is not consumed.
        assertFalse(touch(first, MotionEvent.ACTION_DOWN, x - 10, y));
        // x + 100 = 196 is the sticker's new centre.
        assertTrue(tap(first, x + 100, y));
        assertTrue(first.isControlItemsShown());

        // The delete handle sits on the top-left corner
        assertTrue(touch(first, MotionEvent.ACTION_DOWN, x + 100 - 96, y - 96));
        assertEquals(1, stickers.getChildCount());
        assertEquals(second, stickers.getChildAt(0));
    }
}
