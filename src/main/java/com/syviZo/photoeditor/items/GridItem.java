/*
 * Filled through setters: thumbnail and image are drawable resource ids, type is a string label
 * and available a flag. Until set, the fields hold 0, false or null. GridItemAdapter draws only
 * the thumbnail id.
 */
package com.syviZo.photoeditor.items;

/**
 * One card of a category: the thumbnail shown in the grid and the image it applies.
 */
public class GridItem
{
    private String type;
    private boolean available;
    private int thumbnail;
    private int image;

    public void setType(String type) {
        this.type = type;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
