/*
 * Lists auctions for one chosen day. On open it formats tomorrow's date as yyyy-MM-dd, shows it
 * and posts it to the server as daytime; a tap on the time row opens a date picker whose choice is
 * formatted the same way, shown and posted again. A response with code "200" replaces the
 * adapter's data, and other codes leave the list as it was. Pull-to-refresh and load-more only
 * stop their spinners. Requests are tagged with the activity so onDestroy can cancel any still in
 * flight.
 */
package com.bribetro.smm.liferange.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.AuctionXainKuangAdapter;
import com.bribetro.smm.liferange.bean.AtctionXianKuangBean;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AuctionXianKuangActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener
{

    @BindView(R.id.toobar)
    Toolbar                toobar;
    @BindView(R.id.tv_time)
    TextView               tvTime;
    @BindView(R.id.swipe_target)
    RecyclerView           swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout      swipeToLoadLayout;
    @BindView(R.id.empty)
    RelativeLayout         empty;
    private String currentDate;
    private AuctionXainKuangAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_xian_kuang);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "拍卖现况", "");
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // tomorrow's date
        long l = System.currentTimeMillis() + 24 * 3600 * 1000;
        // Formatted in the device's default time zone, the same yyyy-MM-dd shape the picker
        // callback builds, so both paths send the server one format.
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(l));
        // Sent before initRecyclerView creates the adapter; this relies on the callback running
        // after onCreate has returned, by which time adapter is set.
        requestAuctionList(currentDate);
        tvTime.setText(currentDate);
        initRecyclerView();
    }

    @OnClick(R.id.rl_select_time)
    public void onViewClicked() {
        showDatePicker();
    }

    private void showDatePicker() {

        final Calendar cal = Calendar.getInstance();
        // The dialog opens with the next calendar day preselected, since DATE + 1 is passed as the
        // initial day.
        DatePickerDialog dialog = new DatePickerDialog(this,R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                StringBuilder sb = new StringBuilder();
                // The picker's month is 0-based, hence the + 1; month and day are padded to two
                // digits, so monthOfYear 8 and dayOfMonth 7 become "09" and "07".
                sb.append(year).append("-").append(monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : monthOfYear + 1).append("-").append(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                tvTime.setText(sb);
                requestAuctionList(sb.toString());
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE) + 1);
        dialog.show();
        // Must run after show(), because it walks the picker's child views; the application
        // context is used only to look up the color resource.
        setDividerColor(getApplicationContext(),dialog.getDatePicker());
    }

    // Recolors the selection divider of each NumberPicker through reflection
    public static void setDividerColor(Context context,DatePicker datePicker) {
        // Assumes the picker's first child is a LinearLayout whose first child holds the
        // NumberPicker spinners; any other layout throws ClassCastException here.
        LinearLayout llFirst = (LinearLayout)datePicker.getChildAt(0);
        LinearLayout mSpinners  =(LinearLayout)llFirst.getChildAt(0);
        for (int i=0;i<mSpinners.getChildCount();i++){
            NumberPicker picker=(NumberPicker)mSpinners.getChildAt(i);
            // For each spinner, scans NumberPicker's declared fields by name; on a match it swaps
            // in the colored drawable and stops, and any failure is only printed.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for(Field pf : pickerFields){
                if(pf.getName().equals("mSelectionDivider")){
                    pf.setAccessible(true);
                    try {
                        ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.main_bar));
                        pf.set(picker, colorDrawable);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        swipeTarget.setLayoutManager(layoutManager);
        // Starts with null data; rows appear only once a request succeeds and setNewData is
        // called.
        adapter = new AuctionXainKuangAdapter(getApplicationContext(), R.layout.item_auction_xiankuang_adapter, null);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Only stops the refresh spinner; no request is sent and the list stays the same.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so their callbacks do not touch the adapter
        // after the screen is gone.
        OkGo.getInstance().cancelTag(AuctionXianKuangActivity.this);
    }

    private void requestAuctionList(String date) {

        ((PostRequest) OkGo.post("http://api.example/Life/uApi/allnewsList").tag(this))
                .params("daytime", date)
                .execute(new DialogCallback<BaseResponse<List<AtctionXianKuangBean>>>(AuctionXianKuangActivity.this, false)
                {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<AtctionXianKuangBean>>> response) {
                        BaseResponse<List<AtctionXianKuangBean>> responseBody = response.body();
                        // Only code "200" updates the list; any other code keeps the rows of the
                        // previously loaded day on screen.
                        if (responseBody.getResCode().equals("200")) {
                            List<AtctionXianKuangBean> dataList = responseBody.getResObj();
                            adapter.setNewData(dataList);
                        }
                    }
                });
    }
}
