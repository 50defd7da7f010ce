// Stand-in for the GalleryFinal library's theme config and its Builder. The picker uses the
// first drawable as the thumbnails' placeholder and c's colour as its background; the other
// colours style screens that the stand-in does not have.
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class ThemeConfig {
    Drawable placeholder;
    int background;

    public static class Builder {
        private final ThemeConfig theme = new ThemeConfig();

        public Builder a(Drawable drawable) {
            theme.placeholder = drawable;
            return this;
        }

        public Builder c(int color) {
            theme.background = color;
            return this;
        }

        public Builder b(Drawable drawable) { return this; }
        public Builder a(int color) { return this; }
        public Builder b(int color) { return this; }
        public Builder d(int color) { return this; }
        public Builder g(int color) { return this; }

        public ThemeConfig build() {
            return theme;
        }
    }
}
