// Stand-in for the ImageSelector library (not served): the settings ImageSelectorActivity picks with. The
// camera and its file path belong to the device and are not kept.
package com.yancy.imageselector;

import android.app.Activity;

public class ImageConfig {
    final Activity activity;
    final ImageLoader loader;
    boolean multi;
    int maxSize = 9;

    private ImageConfig(Activity activity, ImageLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static class Builder {
        private final ImageConfig config;

        public Builder(Activity activity, ImageLoader loader) {
            config = new ImageConfig(activity, loader);
        }

        public Builder mutiSelect() {
            config.multi = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int max) {
            config.maxSize = max;
            return this;
        }

        public Builder filePath(String path) {
            return this;
        }

        public Builder showCamera() {
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
