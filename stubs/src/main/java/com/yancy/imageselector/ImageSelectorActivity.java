// Stand-in for the ImageSelector library (not served): the same plain picker as ImageGridActivity (files
// from the intent extra or system property "liferange.picker.files"), returning RESULT_OK with
// "select_result" (ArrayList<String> of paths).
package com.yancy.imageselector;

import android.content.Intent;
import android.widget.ImageView;

import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

public class ImageSelectorActivity extends ImageGridActivity {
    @Override
    protected int limit() {
        ImageConfig c = ImageSelector.config;
        return c == null ? 9 : c.multi ? c.maxSize : 1;
    }

    @Override
    protected void show(String path, ImageView view, int size) {
        if (ImageSelector.config != null) ImageSelector.config.loader.displayImage(this, path, view);
    }

    @Override
    protected void deliver(ArrayList<String> picked) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }
}
