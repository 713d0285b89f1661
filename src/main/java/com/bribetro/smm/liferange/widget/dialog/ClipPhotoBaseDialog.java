/*
 * Provides a framed dialog, 90% of the screen wide, with a close button and a container that holds
 * one content view. The constructor sets the base layout and asks createContentView for a view,
 * and adds it to the container if one is returned. Subclasses supply their content by overriding
 * createContentView. Touches outside the dialog do not cancel it.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bribetro.smm.liferange.R;

public class ClipPhotoBaseDialog extends Dialog {

    private FrameLayout container;
    private View contentView;
    private Button closeButton;

    public ClipPhotoBaseDialog(Context context) {
        super(context, R.style.custom_dialog);

        // initViews must run first so that container exists before addContentView adds to it.
        initViews();

        // This is called from the constructor, so an override runs before the subclass's field
        // initialisers and constructor body.
        View view = createContentView();
        if (view != null) {
            addContentView(view);
        }

        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        setContentView(R.layout.clip_photo_dialog_base);

        container = (FrameLayout) findViewById(R.id.container_content);

        closeButton = (Button) findViewById(R.id.button_clip_dialog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setWindowSize();
    }

    /**
     * Returns null here, so the base dialog on its own shows only its frame and the close button.
     */
    public View createContentView() {
        return null;
    }

    /**
     * A view already inside the container is ignored. Any other view is accepted only while no
     * content view is stored, so adding a second, different view throws RuntimeException. Returns
     * this for chaining.
     */
    public ClipPhotoBaseDialog addContentView(View view) {
        if (view.getParent() != container) {
            if (contentView != null) {
                throw new RuntimeException("stubView is setted");
            }
            contentView = view;
            container.addView(view);
        }
        return this;
    }

    public void setWindowSize() {
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // For example, a display 1080 pixels wide gives 972, and the height wraps the content.
        layoutParams.width = (int) (display.getWidth() * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
    }

    public void dismissDialog() {
        dismiss();
    }
}
