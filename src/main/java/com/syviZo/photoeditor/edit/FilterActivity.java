/*
 * Decodes the photo once into a Bitmap and keeps the chosen effect as a ColorMatrix in filter. The
 * filter buttons only swap the colour filter on the preview view and leave the Bitmap untouched.
 * Done redraws the Bitmap through the same matrix into a new ARGB_8888 bitmap. It then writes that
 * bitmap as the cache file "filtered.jpeg", which every save overwrites.
 */
package com.syviZo.photoeditor.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syviZo.photoeditor.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Colour filters for the photo at the "image" extra, previewed on screen. Done writes the
 * filtered photo to a file and returns its Uri string as the "ImageUri" extra.
 */
public class FilterActivity extends BaseActivity
{
    /**
     * Button order matters, because setFilter works from the index: 0 is none, 1 grayscale, 2
     * sepia and 3 invert.
     */
    static final String[] FILTERS = {"Original", "Grayscale", "Sepia", "Invert"};

    Bitmap photo;
    ImageView preview;
    /**
     * The matrix is shared by the preview and the save, so the saved photo matches the last
     * preview. It starts as the identity matrix, which is the Original look.
     */
    ColorMatrix filter = new ColorMatrix();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo = BitmapFactory.decodeFile(getIntent().getStringExtra("image"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new ImageView(this);
        preview.setImageBitmap(photo);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        layout.addView(buttons);
        for (int i = 0; i < FILTERS.length; i++) {
            final int index = i;
            addButton(buttons, FILTERS[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFilter(index);
                }
            });
        }
        addButton(layout, "Done", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFiltered();
            }
        });
        setContentView(layout);
    }

    void setFilter(int index) {
        // Each call starts from a fresh identity matrix, so filters do not stack: tapping Sepia
        // and then Invert gives a plain invert.
        filter = new ColorMatrix();
        if (index == 1 || index == 2) {
            filter.setSaturation(0);
        }
        if (index == 2) {
            ColorMatrix tint = new ColorMatrix();
            // Sepia is grayscale followed by a per-channel scale. A gray pixel of 200 becomes red
            // 200, green 180 and blue 140, with alpha unchanged.
            tint.setScale(1f, 0.9f, 0.7f, 1f);
            filter.postConcat(tint);
        } else if (index == 3) {
            // set replaces the whole matrix, so each colour channel becomes 255 minus itself and
            // alpha is kept: red 40 becomes 215.
            filter.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        }
        preview.setColorFilter(new ColorMatrixColorFilter(filter));
    }

    void saveFiltered() {
        Bitmap filtered = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(filter));
        new Canvas(filtered).drawBitmap(photo, 0, 0, paint);
        File file = new File(getCacheDir(), "filtered.jpeg");
        try {
            FileOutputStream output = new FileOutputStream(file);
            filtered.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();
        } catch (IOException e) {
            // If the write fails, no result is set and the screen stays open.
            e.printStackTrace();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(file).toString()));
        finish();
    }
}
