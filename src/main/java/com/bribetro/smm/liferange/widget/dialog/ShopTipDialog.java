/*
 * A white dialog with no title shows a fixed notice that the shop is not verified, above a
 * centered "我知道了" button that dismisses it.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 店铺未认证提示，点"我知道了"关闭
 */
public class ShopTipDialog extends Dialog {

    public ShopTipDialog(Context context) {
        super(context);
        // Must come before setContentView, which is called last in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20dp in pixels, for example 40 px at density 2; the bottom edge uses half of it.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);

        TextView tip = new TextView(context);
        tip.setText("该店铺尚未认证，交易时请注意核实对方身份");
        tip.setTextColor(0xFF333333);
        tip.setTextSize(16);
        root.addView(tip);

        TextView know = new TextView(context);
        know.setText("我知道了");
        know.setTextColor(0xFFFEA651);
        know.setTextSize(16);
        know.setGravity(Gravity.CENTER);
        // Padding only above and below, so the centered text keeps the full row as its click
        // target.
        know.setPadding(0, pad, 0, pad / 2);
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(know);
        setContentView(root);
    }
}
