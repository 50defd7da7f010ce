// Stand-in for the GalleryFinal library's picker screen: a grid of the photos that c_2 listed,
// each thumbnail shown through the configured image loader while the configured pause-on-scroll
// listener watches the grid; a tap answers the callback with that photo and closes the picker.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.b.b;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setBackgroundColor(c_2.config.theme.background);
        grid.setOnScrollListener(c_2.config.pauseOnScrollListener);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, c_2.photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                c_2.config.imageLoader.a(PhotoSelectActivity.this, getItem(position), view,
                        c_2.config.theme.placeholder, size, size);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<b> result = new ArrayList<>();
                result.add(new b(c_2.photos.get(position)));
                c_2.callback.a(c_2.requestCode, result);
                finish();
            }
        });
        setContentView(grid);
    }
}
