/*
 * Shows a shop's stored details on one screen. It reads the shop id from preferences, posts it to
 * the shop lookup endpoint, and fills a list header with the shop name, person, phone, industry
 * and location. The shop's images are listed below that header through an adapter. Tapping the
 * bound title view opens WantOpenShop and closes this screen. Requests are tagged with the
 * activity so that onDestroy can cancel any still pending.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.ShopConfirmInfoAdapter;
import com.bribetro.smm.liferange.bean.CreateShopBean;
import com.bribetro.smm.liferange.bean.ImageBean;
import com.bribetro.smm.liferange.bean.sysmesgbean.ShopRenzhengDetailBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class ShopConfirmInfoActivity extends BaseActivity {


    /**
     * Preference store, read only by loadShopInfo for the "SHOPE_ID" key.
     */
    private PrefsHelper prefs;
    /**
     * These five views live in the inflated list header, not the activity layout, so ButterKnife
     * does not bind them; onCreate assigns them and showShopInfo fills them.
     */
    TextView shopNameView;
    TextView realNameView;
    TextView phoneView;
    TextView industryView;
    TextView locationView;




    private ShopConfirmInfoAdapter shopImageAdapter;

    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.list_view)
    ListView myLv;
    @BindView(R.id.empty)
    View empty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_confirm_info);

        // Binding has to come before the next lines, because the bound fields stay null until it
        // runs.
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        titleTvBarSecond.setVisibility(View.INVISIBLE);
        initToolbar(ShopConfirmInfoActivity.this, toobar, "店铺信息", "修改");

        //1-- 为我们的 ListView 添加头布局
        //a -- 加载 布局
        View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_shop_ren_zheng_setting, null);
        // The header views are looked up before loadShopInfo starts, so its asynchronous reply
        // always finds them assigned, even though the header is added to the list after the
        // request is sent.
        shopNameView = headView.findViewById(R.id.tv_shop_name);//店铺名称
        realNameView = headView.findViewById(R.id.tv_real_name);//真名
        phoneView = headView.findViewById(R.id.tv_phone_number);//手机号码
        industryView = headView.findViewById(R.id.tv_hangye);//行业
        locationView = headView.findViewById(R.id.tv_location);//定位
        //5--网络请求 -- 加载 店铺信息
        loadShopInfo();
        //6-- 把 view 添加到  listView
        myLv.addHeaderView(headView);


    }

    private void loadShopInfo() {
        String shopId = prefs.getString("SHOPE_ID");

        // Tagging with this activity ties the request to the cancelTag call in onDestroy.
        PostRequest<BaseResponse<CreateShopBean>> request = OkGo.<BaseResponse<CreateShopBean>>post("http://api.example/Life/shopApi/selectShopById")
                .tag(this);
        request.params("shopId", shopId);
        request.execute(new DialogCallback<BaseResponse<CreateShopBean>>(this,false) {
            @Override
            public void onSuccess(Response<BaseResponse<CreateShopBean>> response) {
                LogUtils.debug("认证商铺 response="+response.body().getResObj());


                // The response object goes straight to showShopInfo, which reads both getShop and
                // getImglist from it.
                CreateShopBean shopBean = response.body().getResObj();



                showShopInfo(shopBean);

            }


        });




    }

    /**
     * Copies the shop fields into the header views, then sets an image adapter on the list and
     * toggles the empty view by image count.
     */
    private void showShopInfo(CreateShopBean body) {
        ShopRenzhengDetailBean shop = body.getShop();
        String shopName = shop.getShopName();//名字
        String peopleName =shop.getPeopleName();//人
        String telPhone =shop.getTelPhone();//手机号码
        String shopTypeName = shop.getShopTypeName();//店铺类型
        String shopAddress = shop.getShopAddress();//店铺地址
        // Address and location are shown together, joined by a space. For example "North Road" and
        // "Unit 3" display as "North Road Unit 3". A null part is printed as the text "null" by
        // Java string concatenation.
        String shopLocal = shop.getShopLocal();//定位
        //1-- 商铺名称
        shopNameView.setText(shopName);
        //2-- 真名
        realNameView.setText(peopleName);
        //3-- 手机手号码
        phoneView.setText(telPhone);
        //4-- 行业
        industryView.setText(shopTypeName);
        //5--定位
        locationView.setText(shopAddress + " " + shopLocal);
        //2- 显示 图片
        final List<ImageBean> imglist = body.getImglist();
        //判断 空的
        if (imglist.size() == 0) {
            // The empty view shows when there are zero images, but the adapter is still set below,
            // so the header with the shop details stays visible.
            empty.setVisibility(View.VISIBLE);
        }else{
            empty.setVisibility(View.GONE);
        }
        // A new adapter is built each time showShopInfo runs, replacing any earlier one on the
        // list.
        shopImageAdapter = new ShopConfirmInfoAdapter(getApplicationContext(), imglist);
        myLv.setAdapter(shopImageAdapter);



    }



    @OnClick(R.id.title_tv_bar_second)
    public void onViewClicked() {
        //跳转到 申请入驻页面
        Intent intent = new Intent(getApplicationContext(), WantOpenShop.class);
        startActivity(intent);//启动 Activity
        // Finishing here means pressing back from WantOpenShop does not return to this screen.
        finish();//关闭 当前 activity;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops pending callbacks from writing into views of a destroyed
        // activity.
        OkGo.getInstance().cancelTag(this);
    }
}
