/*
 * Builds a vertical layout in code: the decoded image fills the height left over by the Share
 * button below it. The path from the "ImagePath" extra is read once. It is used both to decode the
 * preview and, on each tap, to build the file Uri sent with ACTION_SEND.
 */
package com.syviZo.photoeditor;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * Shows the collage saved at the "ImagePath" extra and shares it through the system chooser.
 */
public class ShareActivitySingle extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String imagePath = getIntent().getStringExtra("ImagePath");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        addButton(layout, "Share", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // The JPEG MIME type lets the chooser offer the apps that accept images.
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                // The chooser is shown on every tap, so no default app is used without asking.
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
        setContentView(layout);
    }
}
