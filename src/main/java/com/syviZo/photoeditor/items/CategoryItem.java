/*
 * A plain holder for a category's drawable icon id, an availability flag and a string id, each
 * filled through its setter after construction.
 */
package com.syviZo.photoeditor.items;

/**
 * One entry of a tool panel's category list.
 */
public class CategoryItem
{
    private int icon;
    private boolean available;
    private String id;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setId(String id) {
        this.id = id;
    }
}
