/*
 * Countdown for a verification-code button. Each tick keeps the TextView unclickable and shows the
 * seconds left, and onFinish makes it clickable and enabled again with the retry text. Callers
 * start it with start() and choose the total time and tick interval.
 */
package com.bribetro.smm.liferange.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;

public class VerifyCodeTimer extends CountDownTimer {
    private TextView textView;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval, final TextView customTextView) {
        super(millisInFuture, countDownInterval);
        this.textView = customTextView;
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);//重新获得点击
        textView.setBackgroundResource(R.drawable.verification_code_select);
        textView.setTextColor(0xffb3b3b3);
        textView.setText("重新获取");
        textView.setEnabled(true);
    }

    @Override
    public void onTick(long l) {
        textView.setClickable(false);//防止重复点击
        textView.setTextColor(0xffb3b3b3);
        textView.setBackgroundResource(R.drawable.verification_code_select);
        // Integer division truncates, so 59,800 ms left shows "59s" and the last tick under one
        // second shows "0s".
        textView.setText("重新获取(" + l / 1000 + "s)");
    }


}
