// Stand-in for the EaseUI chat kit (not served): base activity of the chat screens; colours the status bar.
package com.hyphenate.easeui.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class EaseBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(setStatusBarColor());
        }
    }

    // The status bar colour; subclasses override it. The default keeps the theme's colour.
    protected int setStatusBarColor() {
        return getWindow().getStatusBarColor();
    }
}
