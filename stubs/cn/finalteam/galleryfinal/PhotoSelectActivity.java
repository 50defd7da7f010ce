// Stand-in for the GalleryFinal library's picker screen: a grid of the photos that GalleryFinal listed,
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

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setBackgroundColor(GalleryFinal.config.theme.background);
        grid.setOnScrollListener(GalleryFinal.config.pauseOnScrollListener);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, GalleryFinal.photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                GalleryFinal.config.imageLoader.displayImage(PhotoSelectActivity.this, getItem(position), view,
                        GalleryFinal.config.theme.placeholder, size, size);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<PhotoInfo> result = new ArrayList<>();
                result.add(new PhotoInfo(GalleryFinal.photos.get(position)));
                GalleryFinal.callback.onHanlderSuccess(GalleryFinal.requestCode, result);
                finish();
            }
        });
        setContentView(grid);
    }
}
