/*
 * GalleryFinal calls displayImage for each thumbnail cell. The file is decoded, resized to the
 * cell's width and height, centre-cropped to fill it, and shown over the placeholder until it is
 * ready. Using the class object as the tag groups all these requests under one key.
 */
package com.syviZo.photoeditor.gallery;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Loads the gallery picker's thumbnails with Picasso. They carry this class as their tag, so
 * GalleryScrollListener can pause and resume them.
 */
public class GalleryImageLoader implements ImageLoader
{
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable placeholder, int width, int height) {
        Picasso.with(activity).load(new File(path)).placeholder(placeholder).resize(width, height).centerCrop()
                .tag(GalleryImageLoader.class).into(imageView);
    }
}
