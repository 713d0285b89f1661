/*
 * Shows one product as a RecyclerView whose header holds a banner pager, name, price, sales, shop
 * name and description, with the detail images as the rows. The goodId extra drives every request.
 * The detail reloads on each onResume, which also covers the first showing, and on
 * pull-to-refresh, and each load fills goodDetail and the cart count. Add-to-cart and buy-now
 * first fetch the product's specs and open GoodsSpecPopup, whose confirm button calls back into
 * addToCar.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.GoodsAdapter;
import com.bribetro.smm.liferange.adapter.ShopRollPagerAdapter;
import com.bribetro.smm.liferange.bean.AddCarBean;
import com.bribetro.smm.liferange.bean.GoodDetailBean;
import com.bribetro.smm.liferange.bean.SelectGoodGuiGeBean;
import com.bribetro.smm.liferange.bean.ShopDetailBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.widget.popup.GoodsSpecPopup;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.song.bannerviews.RollPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：轮播图、名称价格销量、详情图片，加入购物车或立即购买
 */
public class GoodsDetailActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_shop_car_number)
    TextView tvShopCarNumber;
    @BindView(R.id.ll_bottom_shop_car)
    View llBottomShop_car;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.list_view)
    ListView myLv;

    /**
     * Stored user id, 0 when none is saved; sent with the detail request.
     */
    private int userId;
    private String goodId;
    /**
     * Arrives as the ChatData extra and may be null; only its shop name is used.
     */
    private ShopDetailBean shopDetail;
    /**
     * Null until the first successful detail load; loadSpecs does nothing while it is null, and
     * the popup takes the good and shop ids from it.
     */
    private GoodDetailBean goodDetail;
    private GoodsAdapter adapter;
    private RollPagerView bannerView;
    private TextView nameText, priceText, saleText, shopText, contentText;
    /**
     * Kept so a successful addToCar can dismiss the popup it came from; replaced on every spec
     * load.
     */
    private GoodsSpecPopup specPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        userId = PrefsHelper.getInstance(getApplicationContext()).getInt("USER_ID", 0);
        Intent intent = getIntent();
        goodId = intent.getStringExtra("goodId");
        shopDetail = (ShopDetailBean) intent.getSerializableExtra("ChatData");
        initToolbar(this, toobar, "商品详情", "");

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; showGoodDetail swaps in the detail images once they load.
        adapter = new GoodsAdapter(R.layout.item_goods_adapter, new ArrayList<GoodDetailBean.DetailImgBean>(), screenWidth);
        // The header must be built here, before the lines below use saleText and shopText, which
        // buildHeader creates.
        adapter.addHeaderView(buildHeader(screenWidth));
        swipeTarget.setAdapter(adapter);
        myLv.setVisibility(View.GONE);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used, since the detail request carries no page parameter.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Sales from the goodcount extra show until the first load replaces them with
        // getSalecount.
        saleText.setText("总销量 " + intent.getStringExtra("goodcount"));
        if (shopDetail != null) {
            shopText.setText(shopDetail.getShopName());
        }
    }

    // 头部：轮播图、名称、价格、销量、店铺、介绍
    private View buildHeader(int screenWidth) {
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        bannerView = new RollPagerView(this, null);
        // Banner height is three quarters of the screen width: 1080 px wide gives 810 px.
        header.addView(bannerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 3 / 4));
        nameText = addText(header);
        priceText = addText(header);
        saleText = addText(header);
        shopText = addText(header);
        contentText = addText(header);
        return header;
    }

    private TextView addText(LinearLayout parent) {
        TextView text = new TextView(this);
        // 8 dp horizontal and 4 dp vertical padding: at density 3.0 that is 24 px and 12 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        parent.addView(text);
        return text;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从购物车返回时刷新数量
        loadGoodDetail();
    }

    @Override
    public void onRefresh() {
        loadGoodDetail();
    }

    @OnClick({R.id.rl_shop_car, R.id.tv_add_car, R.id.tv_shopping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shop_car:
                startActivity(new Intent(this, ShoppingCarActivity.class));
                break;
            case R.id.tv_add_car:
                // 1 adds to the cart and 2 buys at once; the tapped view becomes the popup's
                // anchor.
                loadSpecs(1, view);
                break;
            case R.id.tv_shopping:
                loadSpecs(2, view);
                break;
        }
    }

    private void loadGoodDetail() {
        OkGo.<BaseResponse<GoodDetailBean>>post("http://shop.example/Life/shopApi/goodDetail").tag(this)
                .params("goodId", goodId)
                .params("userId", userId)
                .execute(new DialogCallback<BaseResponse<GoodDetailBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<GoodDetailBean>> response) {
                        GoodDetailBean bean = response.body().getResObj();
                        // Code 200 with a body shows the product; anything else shows the empty
                        // view and the server message, leaving the header as it was.
                        if (response.body().getResCode().equals("200") && bean != null) {
                            showGoodDetail(bean);
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            ToastUtil.show(getApplicationContext(), response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after success and failure alike, so the refresh
                        // spinner always stops.
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }

    private void showGoodDetail(GoodDetailBean bean) {
        goodDetail = bean;
        empty.setVisibility(View.GONE);
        nameText.setText(bean.getGoodName());
        priceText.setText("¥" + bean.getMinprice());
        saleText.setText("总销量 " + bean.getSalecount());
        contentText.setText(bean.getGoodContent());
        tvShopCarNumber.setText("" + bean.getCarcount());
        List<String> banners = new ArrayList<>();
        // Banner list: every banner image in order, or the single main image when the list is null
        // or empty.
        if (bean.getGoodBannerImg() != null) {
            for (GoodDetailBean.GoodBannerImgBean img : bean.getGoodBannerImg()) {
                banners.add(img.getGoodBannerImg());
            }
        }
        if (banners.isEmpty()) {
            banners.add(bean.getGoodImg());
        }
        bannerView.setAdapter(new ShopRollPagerAdapter(bannerView, banners));
        // A null detail-image list becomes an empty one, which also clears rows left from an
        // earlier load.
        adapter.setNewData(bean.getDetailImg() == null ? new ArrayList<GoodDetailBean.DetailImgBean>() : bean.getDetailImg());
    }

    // 取规格后弹出选择框 orderType 1加入购物车 2立即购买
    private void loadSpecs(final int orderType, final View anchor) {
        // Taps before the detail has loaded are ignored, since the popup needs the ids held in
        // goodDetail.
        if (goodDetail == null) {
            return;
        }
        OkGo.<BaseResponse<SelectGoodGuiGeBean>>post("http://shop.example/Life/shopApi/selectGoodSpec").tag(this)
                .params("goodId", goodId)
                .execute(new DialogCallback<BaseResponse<SelectGoodGuiGeBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<SelectGoodGuiGeBean>> response) {
                        SelectGoodGuiGeBean specs = response.body().getResObj();
                        if (response.body().getResCode().equals("200") && specs != null) {
                            // A fresh popup is made for each tap and shown against the tapped
                            // button through toggle.
                            specPopup = new GoodsSpecPopup(GoodsDetailActivity.this, specs,
                                    goodDetail.getGoodId(), goodDetail.getShopId(), orderType);
                            specPopup.toggle(GoodsDetailActivity.this, anchor);
                        } else {
                            ToastUtil.show(getApplicationContext(), response.body().getMsg());
                        }
                    }
                });
    }

    // 加入购物车（GoodsSpecPopup 确认按钮调用）
    public void addToCar(int spec1Id, int spec2Id, int goodId, int userId, int buyNumber, int shopId, final View confirmButton) {
        // Called by the popup's confirm button, which passes itself as confirmButton; flag is
        // always 1 here. On code 200 the badge takes the cart count from the reply and the popup
        // closes; otherwise the server message shows and the popup stays open.
        OkGo.<BaseResponse<AddCarBean>>post("http://shop.example/Life/shopApi/saveCar").tag(this)
                .params("spec1", spec1Id)
                .params("spec2", spec2Id)
                .params("goodId", goodId)
                .params("userId", userId)
                .params("goodCount", buyNumber)
                .params("shopId", shopId)
                .params("flag", "1")
                .execute(new DialogCallback<BaseResponse<AddCarBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AddCarBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            tvShopCarNumber.setText("" + response.body().getResObj().getCarcount());
                            ToastUtil.show(getApplicationContext(), "已加入购物车");
                            if (specPopup != null) {
                                specPopup.dismiss();
                            }
                        } else {
                            ToastUtil.show(getApplicationContext(), response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Re-enables the popup's confirm button after any outcome, so the user can
                        // retry or add again.
                        confirmButton.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback touches its views after
        // it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
