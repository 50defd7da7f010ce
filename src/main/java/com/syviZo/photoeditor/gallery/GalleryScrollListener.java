/*
 * The picker reports its grid's scroll state to PauseOnScrollListener, which calls pause and
 * resume according to the two constructor flags. Both methods act on every Picasso request tagged
 * with GalleryImageLoader.class, the tag that loader sets.
 */
package com.syviZo.photoeditor.gallery;

import android.content.Context;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

import com.squareup.picasso.Picasso;

/**
 * Pauses the picker's thumbnail loading while its grid scrolls or flings, and resumes it after.
 */
public class GalleryScrollListener extends PauseOnScrollListener
{
    public GalleryScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void pause(Context context) {
        Picasso.with(context).pauseTag(GalleryImageLoader.class);
    }

    @Override
    public void resume(Context context) {
        Picasso.with(context).resumeTag(GalleryImageLoader.class);
    }
}
