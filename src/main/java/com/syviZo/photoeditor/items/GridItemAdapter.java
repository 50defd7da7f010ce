/*
 * Each cell is a bare ImageView, created when no recycled view is offered and otherwise reused by
 * a cast, then given the item's thumbnail resource. The resource id 0 passed to super is never
 * inflated, because getView builds the views itself.
 */
package com.syviZo.photoeditor.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each card's thumbnail.
 */
public class GridItemAdapter extends ArrayAdapter<GridItem>
{
    public GridItemAdapter(Context context, ArrayList<GridItem> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumbnail = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
        thumbnail.setImageResource(getItem(position).getThumbnail());
        return thumbnail;
    }
}
