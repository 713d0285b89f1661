/*
 * Confirms an order built from cart entries passed in the intent and hands them off to payment.
 * onCreate reads the CarBean list, builds the adapter with a placeholder first row, and shows the
 * first entry's total price. On pay, the adapter builds the shipping info. Ship type "2" needs a
 * name and phone, type "1" goes straight through, and any other type does nothing. A successful
 * pay starts PayActivity with the cart and shipping info, then finishes both this screen and the
 * cart screen.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.caradapter.ShoppingCarAdapter;
import com.bribetro.smm.liferange.bean.CarBean;
import com.bribetro.smm.liferange.bean.ShopBeiZhuInfoBean;
import com.bribetro.smm.liferange.bean.carbean.DemoItemBean;
import com.bribetro.smm.liferange.group.CartGrouper;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.lzy.okgo.MyAdd.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmCarOrderActivity extends BaseActivity {


    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.cb_all)
    AppCompatCheckBox cbAll;
    @BindView(R.id.tv_sum_money)
    TextView tvSumMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    private ShoppingCarAdapter shoppingCarAdapter;
    /**
     * Points to the same RecyclerView as rvNestDemo but is assigned by findViewById rather than by
     * the binding.
     */
    public RecyclerView nestDemoRecycler;
    @BindView(R.id.rv_nest_demo)
    RecyclerView rvNestDemo;
    private List<CarBean> carBeans;
    private float totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_car_order);
        nestDemoRecycler = (RecyclerView) findViewById(R.id.rv_nest_demo);
        ButterKnife.bind(this);
        // Select-all is hidden on this screen, so its checked state is whatever the layout sets
        // and the user cannot change it.
        cbAll.setVisibility(View.INVISIBLE);
        initToolbar(ConfirmCarOrderActivity.this, toobar, "确认订单", "");
        Intent intent = getIntent();
        // The list must hold at least one entry, because showTotalPrice reads element 0 for the
        // total.
        carBeans = (List<CarBean>) intent.getSerializableExtra("data");

        showTotalPrice(carBeans);
        new ChatLoginManager(this);
    }


    /**
     * 初始化适配器
     */
    private void setupAdapter(List<CarBean> carBeans) {
        List<DemoItemBean> list = CartGrouper.flattenCartItems(carBeans);

        // A blank item with an empty image goes first, so the flattened cart items start at index
        // 1 in the adapter's list.
        List<DemoItemBean> newlist = new ArrayList<>();
        DemoItemBean demoItemBean = new DemoItemBean();
        demoItemBean.setGoodImage("");
        newlist.add(demoItemBean);
        newlist.addAll(list);
        rvNestDemo.setLayoutManager(new LinearLayoutManager(this));
        shoppingCarAdapter = new ShoppingCarAdapter(this, newlist, this, 2);


        rvNestDemo.setAdapter(shoppingCarAdapter);
        // This total is computed from the hidden checkbox's state, but showTotalPrice then
        // overwrites totalPrice and the label with the first cart entry's total.
        totalPrice = shoppingCarAdapter.selectAll(cbAll.isChecked(), tvSumMoney);

    }


    @OnClick({R.id.cb_all, R.id.tv_pay, R.id.title_tv_bar_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                totalPrice = shoppingCarAdapter.selectAll(cbAll.isChecked(), tvSumMoney);
                break;
            case R.id.tv_pay:
                ShopBeiZhuInfoBean shipInfo = shoppingCarAdapter.buildShopInfo();

                String type = shipInfo.getShipType();
                // The ship type must be non-null here, since equals is called on it directly.
                if (type.equals("2")) {
                    /*姓名和电话必须填写*/
                    String name = shipInfo.getShipName();
                    String phone = shipInfo.getShipPhone();
                    // When the name or phone is empty the tap does nothing, with no message shown.
                    if (!TextValidator.isEmpty(name) && !TextValidator.isEmpty(phone) && !TextValidator.isEmpty(phone)) {
                        Intent intent = new Intent(this, PayActivity.class);
                        intent.putExtra("MESSAGE_ISSUE", "购物车商品购买");
                        intent.putExtra("data", (Serializable) carBeans);
                        intent.putExtra("shipInfo", shipInfo);
                        startActivity(intent);

                        // Both the cart screen (through its static current reference) and this
                        // screen are finished, so leaving payment does not return to either.
                        ShoppingCarActivity.current.finish();
                        finish();
                    }
                } else if (type.equals("1")) {
                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra("MESSAGE_ISSUE", "购物车商品购买");
                    intent.putExtra("data", (Serializable) carBeans);
                    intent.putExtra("shipInfo", shipInfo);
                    startActivity(intent);
                    ShoppingCarActivity.current.finish();
                    finish();
                }
                break;
            case R.id.title_tv_bar_second:
                break;
        }
    }

    /**
     * 刷新总价
     */
    private void showTotalPrice(List<CarBean> carBeans) {
        setupAdapter(carBeans);
        // Only the first entry's total is shown; for example, entries totalling 12.5 and 8 display
        // "12.5".
        totalPrice = carBeans.get(0).getTotalPrice();
        tvSumMoney.setText(totalPrice + "");

    }


}
