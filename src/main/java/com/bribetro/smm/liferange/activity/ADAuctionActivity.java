/*
 * Collects the advert text and a display date, then hands both to ADAuctionPayActivity through the
 * content and time extras. The date starts as tomorrow and can be replaced from a date dialog.
 * Both paths write yyyy-MM-dd text into tvTime, and that text is what gets sent, so the two
 * formats must stay identical. The toolbar's second item opens the auction records, and another
 * button opens the current auction state.
 */
package com.bribetro.smm.liferange.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 广告拍卖：填写广告内容、选择展示日期后去出价
 */
public class ADAuctionActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.et_ad)
    EditText etAd;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_shouming)
    TextView tvShouming;
    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adauction);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        initToolbar(this, toobar, "广告拍卖", "拍卖记录");
        // 默认明天
        long l = System.currentTimeMillis() + 24 * 3600 * 1000;
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(l)));
        tvShouming.setText("所选日期出价最高的广告将在当天首页展示");
    }

    @OnClick({R.id.title_tv_bar_second, R.id.rl_select_time, R.id.tv_pai_mai, R.id.tv_pai_mai_xianzhuang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tv_bar_second:
                startActivity(new Intent(this, AuctionRecoderActivity.class));
                break;
            case R.id.rl_select_time:
                showDatePicker();
                break;
            case R.id.tv_pai_mai:
                // Empty content stops here with a toast; the date needs no check because tvTime is
                // only ever set to a formatted date.
                String content = etAd.getText().toString();
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.show(getApplicationContext(), "请输入广告内容");
                    return;
                }
                Intent intent = new Intent(this, ADAuctionPayActivity.class);
                intent.putExtra("content", content);
                intent.putExtra("time", tvTime.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_pai_mai_xianzhuang:
                startActivity(new Intent(this, AuctionXianKuangActivity.class));
                break;
        }
    }

    private void showDatePicker() {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                StringBuilder sb = new StringBuilder();
                // monthOfYear is zero-based, so it gets +1, and a month or day below 10 gets a
                // leading zero: month index 2 and day 5 become -03-05, matching the onCreate
                // format.
                sb.append(year).append("-").append(monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : monthOfYear + 1).append("-").append(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                tvTime.setText(sb);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE) + 1);
        // Shown before the divider helper runs, which recolours the picker's dividers through the
        // static method on AuctionXianKuangActivity.
        dialog.show();
        AuctionXianKuangActivity.setDividerColor(getApplicationContext(), dialog.getDatePicker());
    }
}
