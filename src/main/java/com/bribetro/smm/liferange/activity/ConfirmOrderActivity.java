/*
 * Shows an order confirmation for one good received through the intent and forwards it, with
 * shipping details, to PayActivity. onCreate inflates an address header and wires its views in
 * initViews. When the type extra is "popSelectGoodGuiGe", showGoodInfo reads the SignPayGoodBean,
 * applies its ship type and address, and showGoodList builds the adapter around that header. The
 * shared shipType field is set by switchShipType and read on a pay click. Pickup (1) sends the
 * remark, ship type and shop id directly, while delivery (2) first requires a non-empty name,
 * phone and address.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.ConfirmOrderAdapter;
import com.bribetro.smm.liferange.bean.ConfirmOrderBean;
import com.bribetro.smm.liferange.bean.ShopBeiZhuInfoBean;
import com.bribetro.smm.liferange.bean.SignPayGoodBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks from the pay button and from the pickup and delivery options in the header, since
 * all three register this activity as their listener.
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_sum_money)
    TextView tv_sum_money;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cb_all)
    AppCompatCheckBox cbAll;

    /**
     * Inflated once in onCreate. initViews looks up its children and showGoodList attaches it as
     * the list header, so the address fields scroll inside the RecyclerView.
     */
    private View headerView;
    private TextView tvZiti;
    private TextView tvPeisong;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;

    /**
     * Loaded once in onCreate and swapped by switchShipType: yellow marks the chosen ship option
     * and white marks the other.
     */
    private Drawable whiteBg;
    private Drawable yellowBg;
    private ConfirmOrderAdapter adapter;
    private String remark;
    /**
     * Copied from the bean in showGoodInfo. headUrl and shopName are handed to the adapter, and
     * shopId goes into the shipping info on pay.
     */
    private int shopId;
    private String headUrl;
    private String shopName;

    /**
     * Filled only by checkAddressInput from the three edit texts, and read only for delivery
     * orders.
     */
    private String shipAddress;
    private String shipPhone;
    private String shipName;

    /**配送方式  1 自提    2  配送*/
    private  int shipType=2;

    /**
     * Set only for the "popSelectGoodGuiGe" type and passed on to PayActivity as the "data" extra.
     */
    private SignPayGoodBean goodBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        whiteBg=getResources().getDrawable(R.drawable.inner_line_white_5);
        yellowBg=getResources().getDrawable(R.drawable.inner_yllow_5);
        // Inflated without a parent before initViews runs, because initViews needs its child
        // views; the adapter takes it as its header later.
        headerView= LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_adress,null);
        initViews();
        tv_pay.setOnClickListener(this);
        // INVISIBLE hides the select-all box but keeps its layout space.
        cbAll.setVisibility(View.INVISIBLE);
        initToolbar(ConfirmOrderActivity.this, toobar,"确认订单","");
        new ChatLoginManager(ConfirmOrderActivity.this);
        Intent intent1=getIntent();
        String type=intent1.getStringExtra("type");
       // Only this type loads a good. For "ShoppingCarActivity" nothing is loaded, so no adapter
       // exists and the pay button has no effect.
       if(type.equals("popSelectGoodGuiGe")){
            goodBean= (SignPayGoodBean) intent1.getSerializableExtra("data");
            showGoodInfo(goodBean);
        }else if(type.equals("ShoppingCarActivity")){

        }
    }
    private void initViews() {
        tvZiti = (TextView) headerView.findViewById(R.id.tv_ziti);
        tvPeisong = (TextView) headerView.findViewById(R.id.tv_peisong);
        etName = (EditText) headerView.findViewById(R.id.et_name);
        etPhone = (EditText) headerView.findViewById(R.id.et_phone);
        etAddress = (EditText) headerView.findViewById(R.id.et_adress);
        tvName = (TextView) headerView.findViewById(R.id.tv_name);
        tvPhone = (TextView) headerView.findViewById(R.id.tv_phone);
        tvAddress = (TextView) headerView.findViewById(R.id.tv_adress);
        tvZiti.setOnClickListener(this);
        tvPeisong.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_pay:
                // The adapter exists only after showGoodList, so this guard ignores taps before a
                // good is shown.
                if(adapter!=null){
                    remark = adapter.getRemark();
                    ShopBeiZhuInfoBean info = new ShopBeiZhuInfoBean();
                    info.setRemark(remark);
                    // Both numbers travel as strings; for example, delivery from shop 7 gives
                    // shipType "2" and shopIds "7".
                    info.setShipType( shipType+"");
                    info.setShopIds( shopId+"");
                    Intent intent=new Intent(ConfirmOrderActivity.this,PayActivity.class);
                    intent.putExtra("MESSAGE_ISSUE","商品购买");
                    intent.putExtra("data",goodBean);
                    // Pickup needs no address. For delivery, a failed checkAddressInput leaves the
                    // user on this screen with a toast naming the first empty field.
                    if (shipType == 1) {
                        intent.putExtra("shipInfo", info);
                        startActivity(intent);
                        // Finishing here removes the confirmation screen from the back stack once
                        // payment starts.
                        finish();
                    } else if (shipType == 2) {
                        if (checkAddressInput()) {
                            info.setShipName(shipName);
                            info.setShipPhone(shipPhone);
                            info.setShipAddress(shipAddress);
                            intent.putExtra("shipInfo", info);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                break;
            case R.id.tv_peisong:
                switchShipType(2);
                break;
            case R.id.tv_ziti:
                switchShipType(1);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the type and restyles the header. Type 1 highlights pickup, dims the labels and
     * disables the three edits, while type 2 highlights delivery and enables them. Any other value
     * changes shipType but leaves the styling as it was.
     */
    private void switchShipType(int type) {
        shipType = type;
        if (type == 1) {
            tvZiti.setBackgroundDrawable(yellowBg);
            tvPeisong.setBackgroundDrawable(whiteBg);
            tvZiti.setTextColor(Color.WHITE);
            tvPeisong.setTextColor(0xFF666666);
            tvName.setTextColor(0xFFADADAD);
            tvPhone.setTextColor(0xFFADADAD);
            tvAddress.setTextColor(0xFFADADAD);
            etName.setEnabled(false);
            etPhone.setEnabled(false);
            etAddress.setEnabled(false);
            etName.setTextColor(Color.WHITE);
            etPhone.setTextColor(Color.WHITE);
            etAddress.setTextColor(Color.WHITE);

        } else if (type == 2) {
            tvPeisong.setBackgroundDrawable(yellowBg);
            tvZiti.setBackgroundDrawable(whiteBg);
            tvPeisong.setTextColor(Color.WHITE);
            tvZiti.setTextColor(0xFF666666);
            tvName.setTextColor(Color.GRAY);
            tvPhone.setTextColor(Color.GRAY);
            tvAddress.setTextColor(Color.GRAY);
            etName.setEnabled(true);
            etPhone.setEnabled(true);
            etAddress.setEnabled(true);
            etName.setTextColor(0xFF353535);
            etPhone.setTextColor(0xFF353535);
            etAddress.setTextColor(0xFF353535);

        }
    }

    /**
     * Copies all three edits into the ship fields first, then checks name, phone and address in
     * that order and toasts only the first empty one. For example, a filled name with an empty
     * phone shows the phone prompt and returns false without testing the address.
     */
    private boolean checkAddressInput() {
        boolean ok = false;
        shipAddress = etAddress.getText().toString();
        shipPhone = etPhone.getText().toString();
        shipName = etName.getText().toString();
        if (TextValidator.isEmpty(shipName)) {
            ToastUtil.show(getApplicationContext(), "请填写收货人姓名");
        } else if (TextValidator.isEmpty(shipPhone)) {
            ToastUtil.show(getApplicationContext(), "请填写收货人手机号");
        } else if (TextValidator.isEmpty(shipAddress)) {
            ToastUtil.show(getApplicationContext(), "请填写收货地址");
        } else {
            ok = true;
        }
        return ok;
    }

    /**
     * Copies the shop name, head URL and shop id into fields before showGoodList needs them. It
     * then applies the bean's ship type, prefills the address edits and wraps the good into a
     * one-item list.
     */
    private void showGoodInfo(SignPayGoodBean bean) {
        LogUtil.log("订单数据  ="+bean.toString());
        String goodImg=bean.getGoodImg();
        String goodName=bean.getGoodName();
        headUrl=bean.getHeadUrl();
        shopId=bean.getShopId();
        shopName=bean.getShopName();
        String specName=bean.getSpecName();
        float specPrice=bean.getSpecPrice();
        float totalprice=bean.getTotalprice();
        int goodCount=bean.getGoodCount();
        int ship=bean.getShip();
        String shipaddress=bean.getShipaddress();
        // This local shadows the shipName field, which stays unset until checkAddressInput runs.
        String shipName=bean.getShipName();
        String shipphone=bean.getShipphone();
        switchShipType(ship);
        etName.setText(shipName);
        etPhone.setText(shipphone);
        etAddress.setText(shipaddress);

        // The float is shown through string concatenation, so 30f appears as "30.0".
        tv_sum_money.setText(totalprice+"");


        List<ConfirmOrderBean>list=new ArrayList<>();
        ConfirmOrderBean confirmOrderBean=new ConfirmOrderBean();
        confirmOrderBean.setMoney(specPrice+"");
        // Unit price and count come straight from the chosen spec; the total above is the bean's
        // own value and is not recomputed here.
        confirmOrderBean.setNumber(goodCount);
        confirmOrderBean.setPeopleAndLa(specName);
        confirmOrderBean.setTitle(goodName);
        confirmOrderBean.setImage(goodImg);
        list.add(confirmOrderBean);
        showGoodList(list);
    }

    /**
     * Creates a fresh layout manager and adapter on each call, so shopName and headUrl must
     * already be set. The header is added after setAdapter.
     */
    private void showGoodList(List<ConfirmOrderBean> list){
        LinearLayoutManager layoutManager=new LinearLayoutManager(ConfirmOrderActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new ConfirmOrderAdapter(R.layout.adapter_confirm_order,list,
                shopName,headUrl);
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
    }


}
