/*
 * Drives a "open a shop" registration form. On creation it fetches the shop categories into
 * shopTypeMap, which feeds the category popup. The location field launches LocationActivity and
 * takes its result under request code 102. The submit button checks every field in order and then
 * posts the form; on a "200" reply it saves shop markers in PrefsHelper and shows a dialog that
 * either finishes or opens CommitInfoShopActivity. Both requests are tagged with this activity and
 * cancelled in onDestroy.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ExpandListViewContextBean;
import com.bribetro.smm.liferange.bean.ExpandListViewTitleBean;
import com.bribetro.smm.liferange.bean.LocationBean;
import com.bribetro.smm.liferange.bean.WantOpenShopBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.listener.TextPositionListener;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.bribetro.smm.liferange.widget.dialog.ShopInfoDialog;
import com.bribetro.smm.liferange.widget.popup.WorkerClassifyPopup;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//我要开店
public class WantOpenShop extends BaseActivity {
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.ll_shop)
    RelativeLayout llShop;
    @BindView(R.id.et_shop_user_name)
    EditText etShopUserName;
    @BindView(R.id.ll_name)
    RelativeLayout llName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_phone)
    RelativeLayout llPhone;
    @BindView(R.id.et_hangye)
    EditText etHangye;
    @BindView(R.id.ll_hangye)
    RelativeLayout llHangye;
    @BindView(R.id.et_dingwei)
    EditText etDingwei;
    @BindView(R.id.ll_location)
    RelativeLayout llLocation;
    @BindView(R.id.et_detail_weizhi)
    EditText etDetailWeizhi;
    @BindView(R.id.ll_deatil_location)
    RelativeLayout llDeatilLocation;
    @BindView(R.id.et_shop_detail)
    EditText etShopDetail;
    /**
     * Opened once in onCreate; it supplies the user id and later receives the shop markers after a
     * successful submit.
     */
    private PrefsHelper prefs;
    private int userId;
    @BindView(R.id.tv_ti_jiao)
    View tvTiJiao;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.ll_bar_back)
    LinearLayout llBarBack;
    /**
     * These string fields are filled by validateInput from the edit texts just before
     * submitShopInfo sends them.
     */
    private String industry;

    private String phone;

    private String shopName;

    private String userName;

    private String shopDetail;

    private String detailAddress;

    private String location;

    /**
     * Top-level category beans map to their second-level lists; LinkedHashMap keeps the order the
     * server returned them in.
     */
    private Map<ExpandListViewTitleBean, List<ExpandListViewContextBean>> shopTypeMap;
    /**
     * Both ids stay 0 until the category popup reports a pick; validation checks only the category
     * text, not these ids.
     */
    private int firstTypeId;
    private int subTypeId;
    /**
     * Both stay 0.0 until a location result arrives, and are sent as text, e.g. "0.0".
     */
    private double longitude;
    private double latitude;
    /**
     * Set only from the location result; submit sends this rather than the location field text
     * read during validation.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_open_shop);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        // Falls back to 0 when no "USER_ID" is stored, and 0 is then sent as "0".
        userId = prefs.getInt("USER_ID", 0);
        // Binding must come before initToolbar, because toobar is a bound view and would still be
        // null.
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        initToolbar(this,toobar,"我要开店","");
        // The map is created before the request that fills it; a popup opened before the reply
        // arrives gets the same map, still empty.
        shopTypeMap = new LinkedHashMap<>();
        //请求店铺分类
        loadShopTypes();
    }

    /**
     * et_dingwei and et_hangye are edit texts used as click targets; ll_deatil_location and
     * ll_location are bound here but fall through to the default branch and do nothing.
     */
    @OnClick({R.id.ll_bar_back, R.id.ll_name, R.id.ll_phone, R.id.ll_shop, R.id.tv_ti_jiao, R.id.et_dingwei, R.id.et_hangye,
            R.id.ll_deatil_location,R.id.ll_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shop:
                com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "0");
                break;
            case R.id.ll_name:
                com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "1");
                break;
            case R.id.ll_phone:
                com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "2");
                break;


            case R.id.et_dingwei:
                // 102 is the request code that onActivityResult matches.
                startActivityForResult(new Intent(getApplicationContext(), LocationActivity.class), 102);
                break;
            case R.id.et_hangye:
                // A new popup is built on each tap over the current shopTypeMap, so categories
                // that loaded later appear on the next open.
                WorkerClassifyPopup popup = new WorkerClassifyPopup(this, shopTypeMap, 1,2);
                popup.setListener(new TextPositionListener() {
                    @Override
                    public void onTextPositionPicked(String text, int firstTypeId, int subshopTypeId) {
                        etHangye.setText(text);
                        WantOpenShop.this.firstTypeId = firstTypeId;
                        WantOpenShop.this.subTypeId = subshopTypeId;
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("分类的 fenFirstTypeId = " + WantOpenShop.this.firstTypeId +"-------subshopTypeId = " + WantOpenShop.this.subTypeId);
                    }
                });
                popup.toggle(this, etHangye);


                break;
            case R.id.tv_ti_jiao:
                com.lzy.okgo.MyAdd.utils.LogUtils.log("分类的 fenFirstTypeId = " + firstTypeId +"-------subshopTypeId = " + subTypeId);
                // Nothing is sent unless every check passes; numbers become strings by
                // concatenation, so with no category picked both ids go out as "0".
                if (validateInput()) {
                    submitShopInfo(
                            userId + "",
                            shopName, userName, phone,
                            firstTypeId + "", subTypeId + "",
                            address,
                            longitude + "", latitude + "",
                            detailAddress,
                            shopDetail);

                }


                break;
            default:

                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked; resultCode is not consulted.
        if (requestCode == 102 && data != null) {
            LocationBean obj = (LocationBean) data.getSerializableExtra("LocationBean");
            if (obj != null) {
                longitude = obj.getLon();
                latitude = obj.getLat();
                String pLoation = obj.getpLocation();
                String cLocation = obj.getcLocation();
                String dLocation = obj.getdLocation();
                obj.getsLocation();
                // The parts are joined with single spaces, e.g. "Guangdong", "Shenzhen", "Nanshan"
                // gives "Guangdong Shenzhen Nanshan"; a null part becomes the text "null".
                String str = pLoation + " " + cLocation + " " + dLocation;
                address = str;
                etDingwei.setText(str);
                com.lzy.okgo.MyAdd.utils.LogUtils.log("地理位置 = " + longitude+"----"+latitude+"----str = "+str);

            }
        }
    }

    /**
     * 提示入驻结果
     */
    private void showSubmitResult(final WantOpenShopBean obj) {

        // Both buttons dismiss the dialog and finish this activity. Confirm first opens
        // CommitInfoShopActivity with type 2 and the shop bean the server returned.
        final ShopInfoDialog dialog = new ShopInfoDialog(this);
        dialog.setCancelListener(new ShopInfoDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                WantOpenShop.this.finish();
            }
        });
        dialog.setConfirmListener(new ShopInfoDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(getApplicationContext(), CommitInfoShopActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("shop", obj);
                startActivity(intent);
                dialog.dismiss();
                WantOpenShop.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * 加载所有的店铺的分类
     */
    private void loadShopTypes() {
        // The tag ties this request to cancelTag in onDestroy. No failure handling is added here,
        // so if the request fails the map stays empty.
        OkGo.<BaseResponse<List<ExpandListViewTitleBean>>>post("http://api.example/Life/shopApi/selectShopType")
                .tag(this)
                .execute(new JsonCallback<BaseResponse<List<ExpandListViewTitleBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ExpandListViewTitleBean>>> response) {
                        // A null result list leaves the map empty rather than failing.
                        List<ExpandListViewTitleBean> bean = response.body().getResObj();
                        if (bean != null) {
                            for (int i = 0; i < bean.size(); i++) {
                                // Each top-level bean becomes a key, with its second-level list
                                // from getSecondShopType as the value.
                                shopTypeMap.put(bean.get(i), bean.get(i).getSecondShopType());
                            }
                        }

                    }

                });
    }

    /**
     * 提交入驻资料
     */
    private void submitShopInfo(String userId, String shopName,
                                String peopleName, String shop_phone, String firFirstTypeId,
                                String shop_type_id, String shopLocal, String Longitude,
                                String lat, String shopAddress, String Content) {


        // This blocks repeat taps while the request runs. The button is enabled again on a
        // non-"200" reply or a failed request, so a "200" reply with no shop object leaves it disabled.
        tvTiJiao.setEnabled(false);
        // The server field names differ from the parameter names: firFirstTypeId goes out as
        // shopTypeId and shop_type_id as subshopTypeId.
        OkGo.<BaseResponse<WantOpenShopBean>>post("http://api.example/Life/shopApi/saveShopInfo")
                .tag(this)
                .params("userId", userId)
                .params("shopName", shopName)
                .params("peopleName", peopleName)
                .params("telPhone", shop_phone)
                .params("shopTypeId", firFirstTypeId)
                .params("subshopTypeId", shop_type_id)
                .params("shopLocal", shopLocal)
                .params("longitude", Longitude)
                .params("latitude", lat)
                .params("shopAddress", shopAddress)
                .params("shopContent", Content)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<WantOpenShopBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<WantOpenShopBean>> response) {
                        // The result code is compared as the string "200", not as a number.
                        if (response.body().getResCode().equals("200")) {
                            WantOpenShopBean shopInfo = response.body().getResObj();
                            if (shopInfo != null) {
                                int shopID = shopInfo.getShopId();
                                // Both markers are written as strings before the dialog opens, so
                                // they persist whichever dialog button is pressed.
                                prefs.putString("SHOP_FLAGE", "1");
                                prefs.putString("SHOPE_ID", shopID + "");
                                showSubmitResult(shopInfo);
                            }
                        } else {
                            tvTiJiao.setEnabled(true);
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<WantOpenShopBean>> response) {
                        // The base callback handles the error first; the submit button is then
                        // re-enabled so the user can retry.
                        super.onError(response);
                        tvTiJiao.setEnabled(true);
                    }

                });

    }

    /**
     * 验证输入
     */
    private boolean validateInput() {
        // Every field is read into its member field first, so submitShopInfo sends exactly what
        // was checked. Phone comes from etName, the edit text in the phone row.
        shopName = etShopName.getText().toString();
        userName = etShopUserName.getText().toString();
        phone = etName.getText().toString();
        industry = etHangye.getText().toString();
        location = etDingwei.getText().toString();
        detailAddress = etDetailWeizhi.getText().toString();
        shopDetail = etShopDetail.getText().toString();
        boolean valid = false;
        // Checks run top to bottom and only the first failure is toasted. For example, an empty
        // shop name plus a bad phone shows only the shop-name message.
        if (TextValidator.isEmpty(shopName)) {
            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "请输入您的店铺名称");
        } else if (TextValidator.isEmpty(userName)) {
            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "请输入您的姓名");
        } else if (TextValidator.isEmpty(phone)) {
            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "请输入您的联系电话");
        } else if (!TextValidator.isEmpty(phone) && !TextValidator.isPhoneNumber(phone)) {
            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "请输入正确的联系电话");
        } else if (TextValidator.isEmpty(industry)) {
            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "请选择您的行业");
        } else if (TextValidator.isEmpty(location)) {
            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "您的店铺位置");
        } else if (TextValidator.isEmpty(detailAddress)) {
            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "请输入您店铺具体地址");
        } else if (TextValidator.isEmpty(shopDetail)) {
            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "请介绍一下您的店铺");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops both pending requests so their callbacks do not touch views
        // after the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
