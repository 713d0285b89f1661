/*
 * Shows a shop owner's dashboard of income figures, counts, customer service phone, style and
 * certification state, and routes taps to the shop's management screens. The shop id is read from
 * prefs under "SHOPE_ID". If it is empty, onResume asks the server for it by user id, stores it,
 * and then loads the figures and the banners. loadShopInfo fills every figure and writes the
 * certification status back to prefs, where the certification tap later reads it.
 * loadShopInfoByDate replaces only the daily and monthly income for a picked date. Requests are
 * tagged with the activity so onDestroy can cancel them, and the default EventBus delivers reload
 * signals between onCreate and onDestroy.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.MyApp;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.model.BaseModel;
import com.bribetro.smm.liferange.model.LabelModel;
import com.bribetro.smm.liferange.bean.DateGetClickBean;
import com.bribetro.smm.liferange.bean.GetShopIdByUserIDBean;
import com.bribetro.smm.liferange.bean.GetShopeLunBoImageBean;
import com.bribetro.smm.liferange.bean.InitShopBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.CategoryUtils;
import com.bribetro.smm.liferange.widget.dialog.TimePickDialog;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingShopActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_date_shouru)
    TextView tvDateShouru;
    @BindView(R.id.tv_yue_shouru)
    TextView tvYueShouru;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_shengyyu_skip)
    TextView tvShengyyuSkip;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_ren_zheng)
    TextView tvRenZheng;
    /**
     * Category data from CategoryUtils, built once in onCreate and handed to each TimePickDialog
     * opened from tv_select.
     */
    private HashMap<String, List<String>> pickerData;
    /**
     * Read from prefs with 0 as the default when missing; it is used only to look up a shop id.
     */
    private int userId;
    /**
     * Empty or null means the shop id is not known yet. onCreate sets it from prefs, and
     * loadShopIdByUserId sets it from the server.
     */
    private String shopId;
    private PrefsHelper prefs;
    /**
     * Stays null until the first selectShopBanner reply arrives; an empty list means the shop has
     * no banners. The tv_shop_image tap branches on these two cases.
     */
    private List<GetShopeLunBoImageBean> bannerImages;
    /**
     * Written by loadShopInfo from the server and by the rl_renzheng tap from prefs, so it holds
     * whichever ran last.
     */
    private String authStatus;
    private EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_shop);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        // Read only once. While it is empty each onResume repeats the lookup, and
        // loadShopIdByUserId fills it and prefs with a found id.
        shopId = prefs.getString("SHOPE_ID");
        userId = prefs.getInt("USER_ID", 0);
        ((MyApp) getApplication()).initImagePicker(5, false, true, false, false);
        pickerData = CategoryUtils.getPickerData();
        // Runs once per creation. After that, a looked-up shop id or a posted label "1" in
        // getEventData reloads these figures.
        loadShopInfo(shopId);
        eventBus = EventBus.getDefault();
        // Registered after the first loadShopInfo call and unregistered in onDestroy; getEventData
        // receives events only in that window.
        eventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so banners are fetched again after
        // ShopMainImageActivity or any other screen closes.
        if (!StringUtil.isEmpty(shopId)) {
            loadBanners(shopId);
        } else {
            loadShopIdByUserId(userId);
        }
        // A style saved under "SHOP_STYLE" wins; when none is saved, the default label "经典样式" is
        // shown.
        String shopStyle = prefs.getString("SHOP_STYLE");
        if (StringUtil.isEmpty(shopStyle)) {
            tvStyle.setText("经典样式");
        } else {
            tvStyle.setText(shopStyle);
        }
    }

    /**
     * Dispatches the ten bound ids. Three taps expect a result that onActivityResult handles: 109
     * for the image picker, 101 for ShopKeFuActivity and 102 for the style screen.
     */
    @OnClick({R.id.iv_dismiss, R.id.tv_select, R.id.tv_shop_fen_lei_manager,
            R.id.tv_shop_manager, R.id.tv_order, R.id.tv_shop_image,
            R.id.tv_pay_liuliang, R.id.rl_ke_fu, R.id.rl_style, R.id.rl_renzheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                finish();
                break;
            case R.id.tv_select:
                // The year from the selection is ignored; only month and day go to
                // loadShopInfoByDate, with the current shopId. The dialog closes right after the
                // request starts.
                final TimePickDialog timePickDialog = new TimePickDialog(this, 2);
                timePickDialog.initDateWheels(pickerData);
                timePickDialog.setOnTimeSelectListener(new TimePickDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(String year, String month, String day) {
                        loadShopInfoByDate(shopId, month, day);
                        timePickDialog.dismiss();

                    }
                });
                timePickDialog.show();
                break;
            case R.id.tv_pay_liuliang:
                // The same PayLiuLiangActivity is opened by rl_style with "type" 1 and a result;
                // here it gets "type" 0 and returns nothing to this screen.
                Intent intent = new Intent(this, PayLiuLiangActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tv_shop_image:
                // null means the banner reply has not arrived or failed, so the picker opens with
                // adjusted settings. Empty opens the picker with the onCreate settings. Otherwise
                // each banner path is wrapped in an ImageItem; for example, two banners become two
                // items with only path set.
                if (bannerImages != null) {
                    if (bannerImages.size() == 0) {
                        Intent intentImage = new Intent(this, ImageGridActivity.class);
                        startActivityForResult(intentImage, 109);
                    } else {
                        ArrayList<ImageItem> imageItems = new ArrayList<>();
                        for (int i = 0; i < bannerImages.size(); i++) {
                            ImageItem itemImage = new ImageItem();
                            itemImage.path = bannerImages.get(i).getShopBannerImg();
                            imageItems.add(itemImage);
                        }
                        Intent intent2 = new Intent(getApplicationContext(), ShopMainImageActivity.class);
                        intent2.putExtra("Image", imageItems);
                        startActivity(intent2);
                    }
                } else {
                    ((MyApp) getApplication()).initImagePicker(5, true, true, false, false);
                    Intent intentImage = new Intent(getApplicationContext(), ImageGridActivity.class);
                    startActivityForResult(intentImage, 109);
                }



                break;
            case R.id.tv_shop_manager:
                Intent intentManager = new Intent(getApplicationContext(), ShopManagerActivity.class);
                // "type" is passed as the String "0" here, while the other screens get int extras.
                intentManager.putExtra("type", "0");
                startActivity(intentManager);
                break;
            case R.id.tv_shop_fen_lei_manager:
                Intent intentFenLeiManager = new Intent(getApplicationContext(), ShopFenLriManagerActivity.class);
                startActivity(intentFenLeiManager);
                break;
            case R.id.tv_order:
                Intent intentOrder = new Intent(getApplicationContext(), ShopOrderListActivity.class);
                startActivity(intentOrder);
                break;
            case R.id.rl_ke_fu:
                Intent intentKefu = new Intent(getApplicationContext(), ShopKeFuActivity.class);
                startActivityForResult(intentKefu, 101);
                break;
            case R.id.rl_style:
                Intent intent1 = new Intent(this, PayLiuLiangActivity.class);
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, 102);
                break;
            case R.id.rl_renzheng:
                // Reads the value loadShopInfo last stored. "1" or "3" opens
                // ShopConfirmInfoActivity; any other value opens CommitInfoShopActivity with
                // "type" 1.
                authStatus = prefs.getString("SHOPE_SHENHHE");
                LogUtil.log("店铺类型 = " + authStatus);
                if (authStatus.equals("1") || authStatus.equals("3")) {
                    Intent intentInfo = new Intent(getApplicationContext(), ShopConfirmInfoActivity.class);
                    startActivity(intentInfo);
                } else {
                    Intent intent3 = new Intent(getApplicationContext(), CommitInfoShopActivity.class);
                    intent3.putExtra("type", 1);
                    startActivity(intent3);
                }
                break;
        }
    }

    /**
     * Branches on resultCode first. Request 109 is handled only with 1004, while 101 and 102 are
     * handled with any other result code as long as data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result code the image picker returns with the selected items
        if (resultCode == 1004) {
            if (data != null && requestCode == 109) {
                // The picked items are forwarded under the same "Image" key that the tv_shop_image
                // tap uses for existing banners.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                Intent intent2 = new Intent(getApplicationContext(), ShopMainImageActivity.class);
                intent2.putExtra("Image", images);
                startActivity(intent2);
            }
        } else {
            // For example, a 101 return carrying "phone" replaces the number loadShopInfo had
            // shown.
            if (data != null && requestCode == 101) {
                String phone = data.getStringExtra("phone");
                tvPhoneNumber.setText(phone);
            } else if (data != null && requestCode == 102) {
                String style = data.getStringExtra("style");
                if (StringUtil.isEmpty(style)) {
                    tvStyle.setText("经典样式");
                } else {
                    tvStyle.setText(style);
                }
            }
        }
    }

    /**
     * 加载轮播图片
     */
    private void loadBanners(String shopId) {
        PostRequest<BaseResponse<List<GetShopeLunBoImageBean>>> postRequest = OkGo.<BaseResponse<List<GetShopeLunBoImageBean>>>post("http://api.example/Life/shopApi/selectShopBanner")
                .tag(this)
                .params("shopId", shopId);
        // Asynchronous and success-only. A failed request leaves bannerImages as it was, and
        // resCode is not checked before the list is taken.
        postRequest.execute(new JsonCallback<BaseResponse<List<GetShopeLunBoImageBean>>>() {
            @Override
            public void onSuccess(final Response<BaseResponse<List<GetShopeLunBoImageBean>>> response) {
                bannerImages = response.body().getResObj();
            }
        });
    }

    /**
     * 根据userID 获取shopID
     */
    private void loadShopIdByUserId(int userId) {

        // Sends the int userId, which is 0 when prefs held none. The reply decides whether this
        // screen gets a shop id at all.
        PostRequest<BaseResponse<GetShopIdByUserIDBean>> postRequest = OkGo.<BaseResponse<GetShopIdByUserIDBean>>post("http://api.example/Life/shopApi/selectshopIdByuserid")
                .tag(this)
                .params("userId", userId);
        postRequest.execute(new JsonCallback<BaseResponse<GetShopIdByUserIDBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<GetShopIdByUserIDBean>> response) {
                // -1 means the user has no shop. Any other id is stored under "SHOPE_ID" and in the
                // field, and used at once to load the figures and banners.
                int shopId = response.body().getResObj().getShopId();
                if (shopId != -1) {
                    prefs.putString("SHOPE_ID", shopId + "");
                    SettingShopActivity.this.shopId = shopId + "";
                    // Converts the int id once per use into a String, since the field, prefs and
                    // both loaders take Strings.
                    loadShopInfo(shopId + "");
                    loadBanners(shopId + "");
                } else {
                    // A user without a shop only sees a toast; shopId stays empty, so the next
                    // onResume asks again.
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "您不是商户");
                }
            }
        });


    }

    /**
     * 加载商家页面数据
     */
    private void loadShopInfo(String shopId) {
        // Only a resCode of "200" updates the screen; any other code shows the server's msg as a
        // toast and leaves the views unchanged.
        PostRequest<BaseResponse<InitShopBean>> postRequest = OkGo.<BaseResponse<InitShopBean>>post("http://api.example/Life/uApi/selectshopmessage")
                .tag(this)
                .params("shopId", shopId);
        postRequest.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<InitShopBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<InitShopBean>> response) {
                if (response.body().getResCode().equals("200")) {
                    InitShopBean initShopBean = response.body().getResObj();
                    int browsecount = initShopBean.getBrowsecount();
                    int canclickNum = initShopBean.getCanclickNum();
                    float daytotalprice = initShopBean.getDaytotalprice();
                    authStatus = initShopBean.getIsRenZheng();
                    String kefuPhone = initShopBean.getKefuPhone();
                    float monthtotalprice = initShopBean.getMonthtotalprice();
                    float totalprice = initShopBean.getTotalprice();
                    // Saving the status here is what feeds the rl_renzheng tap, which reads
                    // "SHOPE_SHENHHE" rather than the field.
                    prefs.putString("SHOPE_SHENHHE", authStatus);
                    // Floats are shown through string concatenation, so 12.5f appears as "12.5"
                    // and 100f as "100.0".
                    tvDateShouru.setText(daytotalprice + "");
                    tvMoney.setText(totalprice + "");
                    tvYueShouru.setText(monthtotalprice + "");
                    tvSkip.setText(browsecount + "");
                    tvShengyyuSkip.setText(canclickNum + "");
                    tvPhoneNumber.setText(kefuPhone);
                    // Only "0", "1" and "2" set a label; for example, "3" leaves tvRenZheng with
                    // its previous text.
                    if (authStatus.equals("0")) {
                        tvRenZheng.setText("未认证");
                    } else if (authStatus.equals("1")) {
                        tvRenZheng.setText("已认证");
                    } else if (authStatus.equals("2")) {
                        tvRenZheng.setText("审核拒绝");
                    }
                } else {
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                }
            }
        });
    }

    /**
     * 根据date 查询信息
     */
    private void loadShopInfoByDate(String shopId, String month, String day) {
        // Month and day are sent as the dialog gave them. Only the daily and monthly income are
        // replaced, and the total and counts keep their loaded values.
        PostRequest<BaseResponse<DateGetClickBean>> postRequest = OkGo.<BaseResponse<DateGetClickBean>>post("http://api.example/Life/uApi/selectShopMessageByDate")
                .tag(this)
                .params("shopId", shopId)
                .params("month", month)
                .params("day", day);
        postRequest.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<DateGetClickBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<DateGetClickBean>> response) {
                if (response.body().getResCode().equals("200")) {
                    DateGetClickBean initShopBean = response.body().getResObj();
                    float daytotalprice = initShopBean.getDaytotalprice();
                    float monthtotalprice = initShopBean.getMonthtotalprice();
                    tvDateShouru.setText(daytotalprice + "");
                    tvYueShouru.setText(monthtotalprice + "");
                } else {
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                }
            }
        });
    }

    /**
     * Receives every BaseModel posted on the default bus and treats it as a LabelModel. Label "1"
     * reloads the figures for the current shopId; other labels are ignored.
     */
    @Subscribe
    public void getEventData(BaseModel model) {
        LabelModel labelModel = (LabelModel) model;
        if (labelModel.getLabel().equals("1")) {
            loadShopInfo(shopId);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so pending callbacks do not run after
        // destruction. The isRegistered check avoids unregistering twice.
        OkGo.getInstance().cancelTag(this);
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }
}
