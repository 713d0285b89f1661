// Stand-in for the ImageSelector library (not served): how the picker shows a thumbnail.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
