/*
 * Holds drawable resource ids grouped by tool: backgrounds, overlays and stickers. Each tool has a
 * list of category icons plus numbered pairs of thumb and image arrays. Index k of a thumbs array
 * is the small preview of the image at index k of the matching images array. This lets a grid
 * built from thumbs apply the matching image, so both arrays of a pair must keep the same length
 * and order.
 */
package com.syviZo.photoeditor.items;

import id.selfieCamera.b613.photoEditor.free.R;

/**
 * The art of the tool panels. Thumbs and images of a set line up by index.
 */
public class CollageResources
{
    public static final int defaultBackground = R.drawable.default_background;

    public static final int[] backgroundCategoryIcons = {R.drawable.bg_cat_0, R.drawable.bg_cat_1, R.drawable.bg_cat_2, R.drawable.bg_cat_3};
    public static final int[] backgroundThumbs1 = {R.drawable.bg_1_0_thumb, R.drawable.bg_1_1_thumb};
    public static final int[] backgroundImages1 = {R.drawable.bg_1_0, R.drawable.bg_1_1};
    public static final int[] backgroundThumbs2 = {R.drawable.bg_2_0_thumb, R.drawable.bg_2_1_thumb};
    public static final int[] backgroundImages2 = {R.drawable.bg_2_0, R.drawable.bg_2_1};

    public static final int[] overlayCategoryIcons = {R.drawable.ov_cat_0, R.drawable.ov_cat_1, R.drawable.ov_cat_2};
    public static final int[] overlayThumbs1 = {R.drawable.ov_1_0_thumb, R.drawable.ov_1_1_thumb};
    public static final int[] overlayImages1 = {R.drawable.ov_1_0, R.drawable.ov_1_1};
    public static final int[] overlayThumbs2 = {R.drawable.ov_2_0_thumb, R.drawable.ov_2_1_thumb};
    public static final int[] overlayImages2 = {R.drawable.ov_2_0, R.drawable.ov_2_1};

    public static final int[] stickerCategoryIcons = {R.drawable.st_cat_0, R.drawable.st_cat_1};
    public static final int[] stickerThumbs1 = {R.drawable.st_1_0_thumb, R.drawable.st_1_1_thumb};
    public static final int[] stickerImages1 = {R.drawable.st_1_0, R.drawable.st_1_1};
    public static final int[] stickerThumbs2 = {R.drawable.st_2_0_thumb, R.drawable.st_2_1_thumb};
    public static final int[] stickerImages2 = {R.drawable.st_2_0, R.drawable.st_2_1};
}
