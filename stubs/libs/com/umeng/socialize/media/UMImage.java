// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (service not rebuilt): an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private Bitmap bitmap;
    private int resId;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
