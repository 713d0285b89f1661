// Stand-in for the zxing scan screen of lib_zxing (a camera). It shows a plain screen and returns RESULT_OK with
// "result_type" 1 and "result_string" = the text handed in the intent extra "liferange.scan.text" or, failing
// that, the system property "liferange.scan.text". With no text it returns RESULT_CANCELED and no data (nothing
// was scanned). Needs a manifest entry.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText("将二维码放入框内，即可自动扫描");
        setContentView(view);
        String text = getIntent().getStringExtra("liferange.scan.text");
        if (text == null) {
            text = System.getProperty("liferange.scan.text");
        }
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", text));
        }
        new Handler(Looper.getMainLooper()).post(this::finish);
    }
}
