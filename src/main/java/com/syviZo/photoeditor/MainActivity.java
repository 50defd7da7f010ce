/*
 * Builds the start screen in code as a list of eight layout entries. Tapping entry i stores i,
 * sets up the gallery picker and opens it for a single photo. The picker answers through
 * photoCallback, which starts ThreeCollageFrame with the stored index as "Position" and the chosen
 * photo as a one-element "Path" array. A picker failure only shows its message as a toast, and the
 * start screen stays open.
 */
package com.syviZo.photoeditor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.syviZo.photoeditor.collage.ThreeCollageFrame;
import com.syviZo.photoeditor.gallery.GalleryImageLoader;
import com.syviZo.photoeditor.gallery.GalleryScrollListener;

import id.selfieCamera.b613.photoEditor.free.R;

import java.io.File;
import java.util.List;

/**
 * Start screen: a layout is chosen from the list, then a photo from the gallery, and the collage
 * editor opens with both.
 */
public class MainActivity extends BaseActivity
{
    /**
     * The tapped entry's index is kept in a field because the picker answers later, through
     * photoCallback, which reads it. Tapping "Layout 3" stores 2.
     */
    int position;

    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            Intent intent = new Intent(getApplicationContext(), ThreeCollageFrame.class);
            intent.putExtra("Position", position);
            // The picker is opened in single mode, so only the first result is taken. It is
            // wrapped in an array because the editor reads "Path" as a String array.
            intent.putExtra("Path", new String[]{resultList.get(0).getPhotoPath()});
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editor saves its collages here
        new File(Environment.getExternalStorageDirectory(), "PIPCollage").mkdirs();
        // Labels count from 1 while the stored position counts from 0: entry i shows "Layout i+1".
        String[] layouts = new String[8];
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = "Layout " + (i + 1);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, layouts));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int layout, long id) {
                position = layout;
                FunctionConfig functionConfig = new FunctionConfig.Builder().build();
                ThemeConfig theme = new ThemeConfig.Builder()
                        .a(getResources().getDrawable(R.drawable.background_image))
                        .c(Color.BLACK)
                        .build();
                // GalleryFinal is set up again on every tap, just before the picker opens. It gets
                // the Picasso-based loader and a scroll listener built with pause-on-scroll false
                // and pause-on-fling true, so thumbnails pause only during flings.
                GalleryFinal.init(new CoreConfig.Builder(getApplicationContext(), new GalleryImageLoader(), theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GalleryScrollListener(false, true))
                        .build());
                // photoCallback does not read the request code, so the value 1 does not change
                // what happens.
                GalleryFinal.openGallerySingle(1, functionConfig, photoCallback);
            }
        });
        setContentView(list);
    }
}
