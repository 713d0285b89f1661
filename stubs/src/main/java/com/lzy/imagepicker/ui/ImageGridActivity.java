// Stand-in for the ImagePicker library (not served): a plain picker in place of the device gallery. It lists
// the image files it is handed (intent extra or system property "liferange.picker.files", comma-separated
// paths), the first ones checked up to the select limit; "完成" returns the checked ones with result code
// 1004 and extra "extra_result_items" (ArrayList<ImageItem>), cropped to the middle square when ImagePicker
// crops in single mode. Nothing checked, or back, returns RESULT_CANCELED.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    public static final String EXTRA_FILES = "liferange.picker.files";
    private final List<CheckBox> boxes = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String files = getIntent().getStringExtra(EXTRA_FILES);
        if (files == null) files = System.getProperty(EXTRA_FILES, "");
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        final int limit = limit();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String path : files.split(",")) {
            path = path.trim();
            if (path.isEmpty()) continue;
            LinearLayout row = new LinearLayout(this);
            ImageView thumb = new ImageView(this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(thumb, size, size);
            show(path, thumb, size);
            final CheckBox box = new CheckBox(this);
            box.setText(new File(path).getName());
            // The rows up to the limit start checked without a tap, whereas the library's grid
            // starts with nothing selected unless a selection is passed in.
            box.setChecked(boxes.size() < limit);
            box.setOnCheckedChangeListener((b, checked) -> {
                if (checked && checkedPaths().size() > limit) {
                    b.setChecked(false);
                    Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                }
            });
            row.addView(box);
            list.addView(row);
            boxes.add(box);
            paths.add(path);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            ArrayList<String> picked = checkedPaths();
            if (picked.isEmpty()) setResult(RESULT_CANCELED);
            else deliver(picked);
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) if (boxes.get(i).isChecked()) out.add(paths.get(i));
        return out;
    }

    protected int limit() {
        ImagePicker p = ImagePicker.getInstance();
        return p.isMultiMode() ? p.getSelectLimit() : 1;
    }

    protected void show(String path, ImageView view, int size) {
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(this, path, view, size, size);
        }
    }

    protected void deliver(ArrayList<String> picked) {
        ImagePicker p = ImagePicker.getInstance();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : picked) {
            ImageItem item = new ImageItem();
            // In single mode with crop on, the middle square is cut without asking, where the
            // library opens its crop screen and lets the user move the frame before returning.
            item.path = p.isCrop() && !p.isMultiMode() ? crop(path) : path;
            items.add(item);
        }
        setResult(1004, new Intent().putExtra("extra_result_items", items));
    }

    /** The middle square of the image, as a JPEG in the cache dir. */
    private String crop(String path) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) return path;
        int w = src.getWidth(), h = src.getHeight(), size = Math.min(w, h);
        Bitmap out = Bitmap.createBitmap(src, (w - size) / 2, (h - size) / 2, size, size);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return path;
        }
        return file.getPath();
    }
}
