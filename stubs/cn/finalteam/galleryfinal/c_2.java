// Stand-in for the GalleryFinal library's entry point: a(a_2) keeps the core config, and
// a(requestCode, b_2, callback) lists the image files under external storage's DCIM and Pictures
// folders and opens PhotoSelectActivity on them. Without a config, or with nothing to list, the
// callback's error method gets a message instead.
package cn.finalteam.galleryfinal;

import android.content.Intent;
import android.os.Environment;

import cn.finalteam.galleryfinal.b.b;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public interface a {
        void a(int requestCode, List<b> resultList);

        void a(int requestCode, String errorMsg);
    }

    static a_2 config;
    static int requestCode;
    static a callback;
    static List<String> photos;

    public static void a(a_2 coreConfig) {
        config = coreConfig;
    }

    public static void a(int requestCode, b_2 functionConfig, a callback) {
        if (config == null) {
            callback.a(requestCode, "Gallery is not set up");
            return;
        }
        List<String> found = new ArrayList<>();
        list(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
        list(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        if (found.isEmpty()) {
            callback.a(requestCode, "No photos found");
            return;
        }
        c_2.requestCode = requestCode;
        c_2.callback = callback;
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
