/*
 * Presents a title, a message and two action buttons in a centered dialog three quarters of the
 * screen wide, opening with the dialog_anim window animation. The constructor finds the views and
 * applies the default window layout, and callers then configure the dialog through chained setters
 * that each return this. Button clicks run only the listeners given to setLeftClickListener and
 * setRightClickListener. The dialog does not dismiss itself on a click, so a listener has to do
 * that when needed.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;

public class TextDialog extends Dialog {

    private TextView title;
    private TextView content;
    private Button leftButton;
    private Button rightButton;
    private Button middleButton;
    private ImageView icon;
    private LinearLayout dialogLayout;
    private LinearLayout contentLayout;
    private LinearLayout buttonLayout;

    public TextDialog(Context context) {
        super(context, R.style.list_dialog);
        setContentView(R.layout.text_dialog);
        initViews();
        applyDefaultLayout();
    }

    /**
     * Each view is looked up once, and the setters and getters below rely on these fields matching
     * the ids in text_dialog.
     */
    private void initViews() {
        title = (TextView)findViewById(R.id.title);
        content = (TextView)findViewById(R.id.content);
        leftButton = (Button)findViewById(R.id.left);
        rightButton = (Button)findViewById(R.id.right);
        middleButton = (Button)findViewById(R.id.middle);
        icon = (ImageView)findViewById(R.id.icon);
        dialogLayout = (LinearLayout)findViewById(R.id.dialog);
        contentLayout = (LinearLayout)findViewById(R.id.dialog_content);
        buttonLayout = (LinearLayout)findViewById(R.id.dialog_btn);
    }

    /**
     * Each setter changes one view and returns this, so calls can chain, for example
     * setTitle(...).setContent(...) followed by show().
     */
    public TextDialog setLeftText(String leftText) {
        leftButton.setText(leftText);
        return this;
    }
    public TextDialog setRightText(String rightText) {
        rightButton.setText(rightText);
        return this;
    }
    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments and writes to the layout's
     * title view instead.
     */
    public TextDialog setTitle(String t) {
        title.setText(t);
        return this;
    }

    public TextDialog setContent(String c) {
        content.setText(c);
        return this;
    }
    public TextDialog setLeftTextColor(int color) {
        leftButton.setTextColor(color);
        return this;
    }
    public TextDialog setRightTextColor(int color) {
        rightButton.setTextColor(color);
        return this;
    }

    /**
     * Replaces any earlier listener, and the button does nothing until one is set.
     */
    public TextDialog setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
        return this;
    }
    public TextDialog setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
        return this;
    }
    /**
     * Width 0 means 75% of the display width, for example 810 of 1080 pixels. Unlike the other
     * dialogs here, a positive windowAlpha is copied into the attributes, so the default call
     * passes 10f through.
     */
    public void setWindowLayout(int width, int height, int x, int y, float windowAlpha,
                                int gravity) {
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(gravity);
        if ( width == 0 ) {
            DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
            window
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(d);
            width = (int) ( d.widthPixels * 0.75 );// 宽度为屏幕宽度的0.75
        }
        layoutParams.width = width;
        if ( height > 0 ) {
            layoutParams.height = height;
        }
        if ( x > 0 ) {
            layoutParams.x = x;
        }
        if ( y > 0 ) {
            layoutParams.y = y;
        }
        // Zero or negative alpha leaves the window's current alpha unchanged.
        if ( windowAlpha > 0 ) {
            layoutParams.alpha = windowAlpha;
        }
        window.setAttributes(layoutParams);
    }

    public void applyDefaultLayout() {
        setWindowLayout(0, 0, 0, 0, 10f, Gravity.CENTER);
    }

    /**
     * Exposes the title and content views for changes that the setters do not cover.
     */
    public TextView getTitleView() {
        return title;
    }

    public TextView getContentView() {
        return content;
    }

    @Override
    public void show() {
        Window dialogWindow = this.getWindow();
        // Set before super.show so that the window opens with this animation.
        dialogWindow.setWindowAnimations(R.style.dialog_anim);// 添加动画
        super.show();
    }
}
