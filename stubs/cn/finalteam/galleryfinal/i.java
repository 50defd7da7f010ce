// Stand-in for the GalleryFinal library's theme config and its builder a. The picker uses the
// first drawable as the thumbnails' placeholder and c's colour as its background; the other
// colours style screens that the stand-in does not have.
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class i {
    Drawable placeholder;
    int background;

    public static class a {
        private final i theme = new i();

        public a a(Drawable drawable) {
            theme.placeholder = drawable;
            return this;
        }

        public a c(int color) {
            theme.background = color;
            return this;
        }

        public a b(Drawable drawable) { return this; }
        public a a(int color) { return this; }
        public a b(int color) { return this; }
        public a d(int color) { return this; }
        public a g(int color) { return this; }

        public i a() {
            return theme;
        }
    }
}
