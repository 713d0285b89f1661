// Stand-in for the ImageSelector library (not served): opens the picker for a result.
package com.yancy.imageselector;

import android.content.Intent;

public class ImageSelector {
    static ImageConfig config;

    public static void open(ImageConfig imageConfig) {
        config = imageConfig;
        imageConfig.activity.startActivityForResult(new Intent(imageConfig.activity, ImageSelectorActivity.class), 1002);
    }
}
