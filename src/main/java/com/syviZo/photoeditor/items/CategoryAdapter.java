/*
 * Each row is a TextView with the item's icon drawn above the text area; no text is set. Recycled
 * rows are reused by a cast, which relies on every row view coming from this method. Every row
 * gets the same id.
 */
package com.syviZo.photoeditor.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import id.selfieCamera.b613.photoEditor.free.R;

import java.util.ArrayList;

/**
 * Shows each category's icon. The item view is the R.id.IDText label.
 */
public class CategoryAdapter extends ArrayAdapter<CategoryItem>
{
    public CategoryAdapter(Context context, ArrayList<CategoryItem> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = convertView == null ? new TextView(getContext()) : (TextView) convertView;
        label.setId(R.id.IDText);
        label.setCompoundDrawablesWithIntrinsicBounds(0, getItem(position).getIcon(), 0, 0);
        return label;
    }
}
