/*
 * Searches places by keyword within the city passed in the "city" extra, and returns the place the
 * user taps. Each text change clears the list and starts a new asynchronous POI query for the
 * first page. onPoiSearched turns the result's items into SearchNearbyBean rows for the adapter.
 * The adapter's click listener sends the chosen bean back as "SelectInfo" with RESULT_OK.
 * searchList is shared by the adapter and the search callback, and poiQuery marks which answer is
 * the current one.
 */
package com.bribetro.smm.liferange.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.SearchNearbyAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.SearchNearbyBean;
import com.bribetro.smm.liferange.listener.BeanListener;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLocationActivity extends BaseActivity implements TextWatcher, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    // 定义PoiSearch.Query对象
    private PoiSearch.Query poiQuery;
    // 定义PoiSearch对象
    private PoiSearch poiSearch;
    // 搜索关键字
    private String keyword;
    /**
     * Set to 0 each time a query is built, so only the first page of results is ever requested.
     */
    private int pageIndex;
    // 要查询的城市
    private String city;

    // 使用Poi查询获取的结果
    private PoiResult poiResult;
    private SearchNearbyAdapter adapter;
    /**
     * Cleared on each keystroke, filled by onPoiSearched, and handed to the adapter again through
     * setNewData.
     */
    private List<SearchNearbyBean> searchList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        city = intent.getStringExtra("city");
        searchList = new ArrayList<>();
        etSearch.addTextChangedListener(this);
        // Loading more and pull-to-refresh are turned off, so the list changes only through
        // typing.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        initList();
    }

    private void initList() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        adapter = new SearchNearbyAdapter(R.layout.item_select_nearby_adapter, searchList);
        swipeTarget.setAdapter(adapter);
        adapter.setNearbyClickListener(new BeanListener() {
            @Override
            public void onBeanReceived(BaseBean bean) {
                SearchNearbyBean b = (SearchNearbyBean) bean;
                Intent data = new Intent();
                data.putExtra("SelectInfo", b);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchList.clear();
        // Because of trimming, text made only of spaces is searched with an empty keyword.
        keyword = s.toString().trim();
        // A query starts on every keystroke. Earlier queries keep running, but onPoiSearched drops
        // their answers.
        doSearch();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearch() {
        pageIndex = 0;
        LogUtils.log("定位城市 city = "+ city);
        poiQuery = new PoiSearch.Query(keyword, "", city);
        poiQuery.setPageSize(20);//设置每页最多返回多少条poiitem
        poiQuery.setPageNum(pageIndex);//设置查第一页

        // A fresh PoiSearch with this activity as listener is created for each keystroke.
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only result code 1000 fills the list. Any other code, or a null result, leaves both the
        // list and the empty view unchanged.
        if (rCode == 1000) {
            // doSearch replaces poiQuery each time, so an answer to an older keyword no longer
            // equals it and is dropped. For example, typing "ca" and then "caf" keeps only the
            // "caf" results, even if the "ca" answer arrives last.
            if (result != null && result.getQuery() != null
                    && result.getQuery().equals(poiQuery)) {
                poiResult = result;
                // At most 20 items arrive here, the page size set in doSearch.
                List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                for (PoiItem item : poiItems) {
                    SearchNearbyBean beans1 = new SearchNearbyBean();
                    LatLonPoint point = item.getLatLonPoint();
                    double lon = point.getLongitude();
                    double lat = point.getLatitude();
                    //名称
                    String title = item.getTitle();
                    //地址
                    String text = item.getSnippet();
                    //省
                    String province = item.getProvinceName();
                    //市
                    String city = item.getCityName();
                    //区
                    String district = item.getAdName();

                    beans1.setLat(lat);
                    beans1.setLon(lon);
                    // This city is the item's own city name; the local variable shadows the field
                    // that holds the search city.
                    beans1.setcName(city);
                    beans1.setdName(district);
                    beans1.setpName(province);
                    beans1.setTitle(title);
                    beans1.setText(text);
                    searchList.add(beans1);
                }
                adapter.setNewData(searchList);
                // The empty view appears when a query succeeds with no items, for example a
                // keyword that matches nothing in the city.
                if (searchList.size()==0){
                    empty.setVisibility(View.VISIBLE);
                }else {
                    empty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }
}
