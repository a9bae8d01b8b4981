package com.dormerex.photos.utilities;

public class ImageCacheKey extends com.bumptech.glide.load.model.GlideUrl {

    public ImageCacheKey(String signature) {
        super(signature);
    }

    // Builds the key from the last four path segments of the URL
    @Override
    public String getCacheKey() {
        // The string must have at least four '/'-separated parts, or this throws
        // ArrayIndexOutOfBoundsException. Example: "h/a/b/c/d.jpg" gives "a_b_c_d.jpg".
        String[] segs = toStringUrl().split("/");
        int pos = segs.length - 4;
        return segs[pos] + "_" + segs[pos + 1] + "_" + segs[pos + 2] + "_" + segs[pos + 3];
    }
}
