/*
 * Sets up the app-wide libraries once per process and holds the shared image-picker settings.
 * onCreate initialises the OkGo HTTP client, EaseUI chat with default EMOptions and JPush, then
 * installs a Glide-backed loader in the ImagePicker singleton. Screens call configImagePicker or
 * initImagePicker before opening the picker, and those settings stay on the singleton until the
 * next call.
 */
package com.bribetro.smm.liferange;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.okgo.OkGo;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.getInstance().init(this);
        EaseUI.getInstance().init(this, new EMOptions());
        JPushInterface.init(this);
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }

    /**
     * 设置图片选择器：数量、多选、拍照、裁剪，裁剪时 rectangleCrop 为矩形（商品图），否则为圆形（头像）
     */
    public void configImagePicker(int selectLimit, boolean multiMode, boolean showCamera, boolean crop,
                                  boolean rectangleCrop) {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setSelectLimit(selectLimit);
        picker.setMultiMode(multiMode);
        picker.setShowCamera(showCamera);
        picker.setCrop(crop);
        picker.setSaveRectangle(rectangleCrop);
    }

    /**
     * Does exactly what configImagePicker does, by forwarding all five arguments to it.
     */
    public void initImagePicker(int selectLimit, boolean multiMode, boolean showCamera, boolean crop,
                                boolean rectangleCrop) {
        configImagePicker(selectLimit, multiMode, showCamera, crop, rectangleCrop);
    }

    /**
     * Treats path as a local file and ignores the width and height the picker passes, so Glide
     * sizes the image from the target ImageView.
     */
    private static class GlideImageLoader implements ImageLoader {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
        }
    }
}
