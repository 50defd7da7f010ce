// Stand-in for the GalleryFinal library's function config and its Builder. Its options
// (camera, editing, cropping and the like) are not offered by the stand-in picker, so the
// setters only keep the chain.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    public static class Builder {
        public Builder a(boolean value) { return this; }
        public Builder b(boolean value) { return this; }
        public Builder c(boolean value) { return this; }
        public Builder d(boolean value) { return this; }
        public Builder e(boolean value) { return this; }
        public Builder f(boolean value) { return this; }
        public Builder g(boolean value) { return this; }
        public Builder h(boolean value) { return this; }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
