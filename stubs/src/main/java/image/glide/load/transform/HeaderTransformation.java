// Stand-in for a Glide transformations library (not served): the round avatar crop.
package image.glide.load.transform;

import android.content.Context;

import image.glide.transform.circle.CircleCropTransformation;

public class HeaderTransformation extends CircleCropTransformation {
    public HeaderTransformation(Context context) {
        super(context);
    }
}
