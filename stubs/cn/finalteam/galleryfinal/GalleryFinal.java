// Stand-in for the GalleryFinal library's entry point: init keeps the core config, and
// openGallerySingle lists the image files under external storage's DCIM and Pictures folders and
// opens PhotoSelectActivity on them. Without a config, or with nothing to list, the callback's
// onHanlderFailure gets a message instead.
package cn.finalteam.galleryfinal;

import android.content.Intent;
import android.os.Environment;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    static CoreConfig config;
    static int requestCode;
    static OnHanlderResultCallback callback;
    static List<String> photos;

    public static void init(CoreConfig coreConfig) {
        config = coreConfig;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig functionConfig, OnHanlderResultCallback callback) {
        if (config == null) {
            callback.onHanlderFailure(requestCode, "Gallery is not set up");
            return;
        }
        List<String> found = new ArrayList<>();
        // This stub finds photos by walking these two folders for .jpg, .jpeg and .png files,
        // while the library's picker reads its photo list from the Android media store.
        list(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
        list(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        if (found.isEmpty()) {
            callback.onHanlderFailure(requestCode, "No photos found");
            return;
        }
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
        photos = found;
        config.context.startActivity(new Intent(config.context, PhotoSelectActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void list(File folder, List<String> found) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                list(file, found);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                found.add(file.getPath());
            }
        }
    }
}
