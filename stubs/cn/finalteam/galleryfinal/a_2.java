// Stand-in for the GalleryFinal library's core config and its builder a: the context, image
// loader, theme and pause-on-scroll listener that PhotoSelectActivity uses.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class a_2 {
    final Context context;
    final e imageLoader;
    final i theme;
    PauseOnScrollListener pauseOnScrollListener;

    a_2(Context context, e imageLoader, i theme) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.theme = theme;
    }

    public static class a {
        private final a_2 config;

        public a(Context context, e imageLoader, i theme) {
            config = new a_2(context, imageLoader, theme);
        }

        // The stand-in picker offers none of the function config's options
        public a a(b_2 functionConfig) {
            return this;
        }

        public a a(PauseOnScrollListener listener) {
            config.pauseOnScrollListener = listener;
            return this;
        }

        public a_2 a() {
            return config;
        }
    }
}
