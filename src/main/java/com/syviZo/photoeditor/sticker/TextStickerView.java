/*
 * Takes the content size from the paint. The width is the measured width of the text and the
 * height is the span from the font's ascent to its descent. Changing the text, colour, typeface or
 * size therefore resizes the frame and handles on the next draw. getPaint returns the same Paint
 * object, so changes made through it also affect size and drawing.
 */
package com.syviZo.photoeditor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A sticker that shows one line of text, white by default, in a system font family.
 */
public class TextStickerView extends BaseStickerView
{
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextStickerView(Context context) {
        super(context);
        // This is 32 sp in pixels, so the text follows the user's font-size setting.
        paint.setTextSize(32 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4, 0, 0, Color.BLACK);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public Paint getPaint() {
        return paint;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    // family is a system font family such as "serif"
    public void setTextFamily(String family) {
        paint.setTypeface(Typeface.create(family, Typeface.NORMAL));
        invalidate();
    }

    @Override
    protected float getContentWidth() {
        return paint.measureText(text);
    }

    @Override
    protected float getContentHeight() {
        return paint.descent() - paint.ascent();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The baseline is placed so the top of the ascent meets the top of the content box. With
        // ascent -30 and descent 10, the height is 40 and the baseline falls at y = 10, so the
        // glyphs span -20 to 20.
        canvas.drawText(text, -getContentWidth() / 2, -getContentHeight() / 2 - paint.ascent(), paint);
    }
}
