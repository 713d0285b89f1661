// Stand-in for a Glide transformations library (not served): the same circle crop under its other name.
package image.transform.crop.circle;

import android.content.Context;

public class CircleCropTransformation extends image.glide.transform.circle.CircleCropTransformation {
    public CircleCropTransformation(Context context) {
        super(context);
    }
}
