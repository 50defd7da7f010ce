/*
 * Uses the drawable's intrinsic size as the content size, so BaseStickerView's frame and handles
 * fit the image before scaling. The bounds are set around the origin on every draw.
 * setImageResource must be called before the view is measured, drawn or touched, because every
 * method reads image.
 */
package com.syviZo.photoeditor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable at its own size.
 */
public class StickerView extends BaseStickerView
{
    private Drawable image;

    public StickerView(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        image = getContext().getDrawable(resId);
        invalidate();
    }

    @Override
    protected float getContentWidth() {
        return image.getIntrinsicWidth();
    }

    @Override
    protected float getContentHeight() {
        return image.getIntrinsicHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        image.setBounds(-image.getIntrinsicWidth() / 2, -image.getIntrinsicHeight() / 2,
                image.getIntrinsicWidth() / 2, image.getIntrinsicHeight() / 2);
        image.draw(canvas);
    }
}
