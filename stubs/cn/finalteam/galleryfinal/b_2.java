// Stand-in for the GalleryFinal library's function config and its builder a. Its options
// (camera, editing, cropping and the like) are not offered by the stand-in picker, so the
// setters only keep the chain.
package cn.finalteam.galleryfinal;

public class b_2 {
    public static class a {
        public a a(boolean value) { return this; }
        public a b(boolean value) { return this; }
        public a c(boolean value) { return this; }
        public a d(boolean value) { return this; }
        public a e(boolean value) { return this; }
        public a f(boolean value) { return this; }
        public a g(boolean value) { return this; }
        public a h(boolean value) { return this; }

        public b_2 a() {
            return new b_2();
        }
    }
}
