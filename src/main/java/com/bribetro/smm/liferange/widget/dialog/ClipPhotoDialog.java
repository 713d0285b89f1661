/*
 * Lets the user choose between taking a photo and picking an existing one, shown inside the base
 * dialog's container. createContentView supplies the two-option layout during the base
 * constructor. This class's own initViews then finds those views and wires them, so the listener
 * from setOnPhotoSelectListener receives onTakePhoto or onPickPhoto and the dialog closes.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;

public class ClipPhotoDialog extends ClipPhotoBaseDialog {
    private RadioButton takePhotoRadio;
    private RadioButton pickPhotoRadio;
    private TextView selectLabel;
    private OnPhotoSelectListener photoListener;
    private View line;

    public ClipPhotoDialog(Activity activity) {
        super(activity);
        // This calls this class's private initViews, not the base one, because private methods are
        // not overridden. The inflated content is already in the container from the base
        // constructor.
        initViews();
    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.item_clip_photo_dialog, null);
    }

    private void initViews() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.group_dialog);
        selectLabel = (TextView) findViewById(R.id.clip_select);
        takePhotoRadio = (RadioButton) findViewById(R.id.rb1);
        pickPhotoRadio = (RadioButton) findViewById(R.id.rb2);
        line = findViewById(R.id.line);

        // A check change on either option closes the dialog whether or not a listener is set.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onRadioChecked(checkedId);
            }
        });

        takePhotoRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs only when a listener is set, and dismissDialog closes the
                // dialog after it returns.
                if (photoListener != null) {
                    photoListener.onTakePhoto();
                    dismissDialog();
                }
            }
        });

        pickPhotoRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoListener != null) {
                    photoListener.onPickPhoto();
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Ids other than the two options are ignored.
     */
    private void onRadioChecked(int checkedId) {
        if (checkedId == R.id.rb1) {
            takePhotoRadio.setChecked(true);
            dismiss();
        } else if (checkedId == R.id.rb2) {
            pickPhotoRadio.setChecked(true);
            dismiss();
        }
    }

    /**
     * Relies on the views found in initViews, which the constructor runs. Each argument sets one
     * label.
     */
    public void setLabels(String label, String takePhoto, String pickPhoto) {
        this.selectLabel.setText(label);
        this.takePhotoRadio.setText(takePhoto);
        this.pickPhotoRadio.setText(pickPhoto);
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    /**
     * Returns this so the call can be chained.
     */
    public ClipPhotoDialog setOnPhotoSelectListener(OnPhotoSelectListener listener) {
        this.photoListener = listener;
        return this;
    }

    public interface OnPhotoSelectListener {
        void onTakePhoto();

        void onPickPhoto();
    }
}
