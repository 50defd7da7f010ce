// Stand-in for the TwoWayGridView library's adapter view: a GridView that shows its adapter and
// reports a tapped item to the listener c.
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

public class b<T extends ListAdapter> extends GridView {
    public interface c {
        void a(b<?> parent, View view, int position, long id);
    }

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(final c listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.a(b.this, view, position, id);
            }
        });
    }
}
