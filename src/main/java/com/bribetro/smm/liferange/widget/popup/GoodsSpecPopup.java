/*
 * Shows a bottom sheet where the buyer picks up to two spec values for one good, sets a quantity,
 * and then either adds the good to the cart or places an order at once. The constructor builds
 * everything through initView. initView fills the header from the SelectGoodGuiGeBean, turns the
 * first two spec groups into grids and preselects the default values. Tapping a grid cell stores
 * the chosen spec id and calls loadStock, whose response rewrites the price and stock text. The
 * plus and minus buttons go through numberHandler, and confirm reads the quantity back from its
 * text view before passing spec1Id, spec2Id and the count to the cart call or to submitOrder.
 */
package com.bribetro.smm.liferange.widget.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.ConfirmOrderActivity;
import com.bribetro.smm.liferange.activity.GoodsDetailActivity;
import com.bribetro.smm.liferange.adapter.BuyGoodsAdapter;
import com.bribetro.smm.liferange.bean.GoodInfoSelectCarBean;
import com.bribetro.smm.liferange.bean.SelectGoodGuiGeBean;
import com.bribetro.smm.liferange.bean.SignPayGoodBean;
import com.bribetro.smm.liferange.view.MyGridView;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Read once in the constructor from stored preferences under USER_ID, falling back to 0, and
     * sent with both cart and order requests.
     */
    private final int userId;
    private BuyGoodsAdapter peopleAdapter, typeAdapter;
    /**
     * Currently chosen spec ids; seeded from the bean's defaults, overwritten by grid taps, and
     * sent with stock lookups and submissions.
     */
    private int spec1Id, spec2Id;
    /**
     * Default spec names taken from the comma-separated default spec string; used only to mark the
     * initially selected grid cells.
     */
    private String spec1Name, spec2Name;
    private SelectGoodGuiGeBean goodBean;
    private Context context;
    private MyGridView peopleGrid, typeGrid;
    private TextView moneyText, saveNumberText, peopleTypeText, laTypeText, buyNumberText;
    private Activity activity;
    private int orderType;//1为加入购物车 2为立即购买
    private TextView callbackView;
    private View confirmButton;
    private int callbackIndex;
    private int goodId;
    private int shopId;

    public GoodsSpecPopup(Activity context, SelectGoodGuiGeBean bean, int goodId, int shopId, int orderType) {
        super(context);
        this.goodBean = bean;
        this.context = context;
        this.activity = context;
        this.orderType = orderType;
        this.goodId = goodId;
        this.shopId = shopId;
        userId = com.lzy.okgo.MyAdd.PrefsHelper.getInstance(context).getInt("USER_ID", 0);
        initView(context);
    }

    public void bindCallback(TextView callbackView, int callbackIndex) {
        this.callbackView = callbackView;
        this.callbackIndex = callbackIndex;
    }

    /**
     * Inflates the layout, wires the click targets, fills price, stock and default labels from
     * goodBean, builds the spec grids and configures the window; it runs once from the
     * constructor, so goodBean and context must already be set.
     */
    private void initView(final Activity activity) {
        View rootView = ((LayoutInflater) activity.getSystemService(Context.
                LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_select_goods, null);

        rootView.findViewById(R.id.iv_dismiss).setOnClickListener(this);
        rootView.findViewById(R.id.iv_reduce).setOnClickListener(this);
        rootView.findViewById(R.id.iv_add).setOnClickListener(this);
        confirmButton = rootView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        ImageView smallImage = (ImageView) rootView.findViewById(R.id.iv_samll_image);
        moneyText = (TextView) rootView.findViewById(R.id.tv_money);
        saveNumberText = (TextView) rootView.findViewById(R.id.tv_save_number);
        peopleTypeText = (TextView) rootView.findViewById(R.id.tv_people_type);
        TextView guige1 = (TextView) rootView.findViewById(R.id.tv_guige1);
        TextView guige2 = (TextView) rootView.findViewById(R.id.tv_guige2);
        buyNumberText = (TextView) rootView.findViewById(R.id.tv_buy_number);
        laTypeText = (TextView) rootView.findViewById(R.id.tv_la_type);
        peopleGrid = (MyGridView) rootView.findViewById(R.id.grid_view_people);
        typeGrid = (MyGridView) rootView.findViewById(R.id.grid_view_type);
        View guige2Lyt = rootView.findViewById(R.id.ll_guige2);

        String photo = goodBean.getGoodImg();
        double minprice = goodBean.getMinprice();
        spec1Id = goodBean.getSpec1();
        spec2Id = goodBean.getSpec2();
        List<SelectGoodGuiGeBean.SpecListBean> specList = goodBean.getSpecList();
        String defaultSpec = goodBean.getSpecName();
        int stocknum = goodBean.getStocknum();

        Glide.with(activity).load(photo).into(smallImage);
        moneyText.setText("" + minprice);
        saveNumberText.setText("" + stocknum);

        // The default spec string holds one name per group separated by commas, e.g. "Red,L" gives
        // spec1Name "Red" and spec2Name "L"; with three or more parts only the first two are used.
        String[] split = defaultSpec.split(",");
        com.lzy.okgo.MyAdd.utils.LogUtils.log("默认规格 111 = " + split.length);
        if (split.length == 1) {
            peopleTypeText.setText(split[0]);
            spec1Name = split[0];
        } else if (split.length > 1) {
            peopleTypeText.setText(split[0]);
            laTypeText.setText(split[1]);
            spec1Name = split[0];
            spec2Name = split[1];
        }
        // With one spec group the second row is hidden, and with two it is shown; any other count
        // leaves the layout's own visibility.
        if (specList.size() == 1) {
            guige2Lyt.setVisibility(View.GONE);
        } else if (specList.size() == 2) {
            guige2Lyt.setVisibility(View.VISIBLE);
        }

        // Only the first two groups are rendered: index 0 feeds the first grid and label, index 1
        // the second, and later groups are ignored.
        for (int i = 0; i < specList.size(); i++) {
            SelectGoodGuiGeBean.SpecListBean specListBean = specList.get(i);
            int specId = specListBean.getSpecId();
            String specName = specListBean.getSpecName();
            List<SelectGoodGuiGeBean.SpecListBean.SubMapBean> subMap = specListBean.getSubMap();
            if (i == 0) {
                guige1.setText(specName);
                initSpec1(subMap, spec1Id);
            } else if (i == 1) {
                guige2.setText(specName);
                initSpec2(subMap, spec2Id);
            }
        }


        // Full screen width, so the sheet spans the bottom edge.
        @SuppressWarnings("deprecation")
        int popupWidth = activity.getWindowManager().getDefaultDisplay().getWidth();// 获取屏幕宽度
        // 导入布局
        setContentView(rootView);
        // 设置宽度
        setWidth(popupWidth);
        // 设置高度 wrap_content
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置能否获取焦点
        setFocusable(true);
        // 显示之前刷新状态
        update();
        // 设置背景
        setBackgroundDrawable(new ColorDrawable(0));
        // 设置动画
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // 设置popupWindow消失
        setOnDismissListener(new OnDismissListener() {
            // Dismissing by any route restores the host window to full opacity, undoing the
            // dimming applied in toggle.
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
    }

    /**
     * Builds the first grid's adapter from the group's value names, marks the default cell and
     * installs a tap handler that records the tapped value's id and refreshes price and stock.
     */
    private void initSpec1(List<SelectGoodGuiGeBean.SpecListBean.SubMapBean> subMap, int spec1Id) {

        final List<String> specNames = new ArrayList<>();
        for (int i = 0; i < subMap.size(); i++) {
            SelectGoodGuiGeBean.SpecListBean.SubMapBean bean = subMap.get(i);
            specNames.add(bean.getSpecName());
            com.lzy.okgo.MyAdd.utils.LogUtils.log("默认规格 =" + bean.getSpecName());
        }
        peopleAdapter = new BuyGoodsAdapter(context, specNames);
        peopleGrid.setAdapter(peopleAdapter);

        // Marks the cell whose name matches the default name taken from the spec string.
        for (int i = 0; i < subMap.size(); i++) {
            SelectGoodGuiGeBean.SpecListBean.SubMapBean subMapBean = subMap.get(i);
            if (spec1Name.equals(subMapBean.getSpecName())) {
                peopleAdapter.changeState(i);
            }
        }
        //点击商品规格1
        peopleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                peopleAdapter.changeState(position);
                peopleTypeText.setText(specNames.get(position));

                // Taking the id from subMap keeps it in step with the grid, since specNames was
                // built from subMap in the same order.
                int spec1Id = subMap.get(position).getSpecId();
                GoodsSpecPopup.this.spec1Id = spec1Id;
                // Uses the new first id with whatever second id is current, so price and stock
                // reflect the full combination.
                loadStock(spec1Id, spec2Id);
            }
        });

        // Marks again by the default id from the bean; this runs after the name match, so when
        // both find a cell the id match is applied last.
        for (int i = 0; i < subMap.size(); i++) {
            SelectGoodGuiGeBean.SpecListBean.SubMapBean subMapBean = subMap.get(i);
            int specId = subMapBean.getSpecId();
            if (specId == spec1Id) {
                peopleAdapter.changeState(i);
            }
        }
    }

    /**
     * Mirrors initSpec1 for the second grid: the same name list, default marking by name and then
     * by id, and a tap handler that updates spec2Id and reloads stock.
     */
    private void initSpec2(List<SelectGoodGuiGeBean.SpecListBean.SubMapBean> subMap, int spec2Id) {

        final List<String> specNames = new ArrayList<>();
        for (int i = 0; i < subMap.size(); i++) {
            SelectGoodGuiGeBean.SpecListBean.SubMapBean bean = subMap.get(i);
            specNames.add(bean.getSpecName());
        }
        typeAdapter = new BuyGoodsAdapter(context, specNames);
        typeGrid.setAdapter(typeAdapter);

        for (int i = 0; i < subMap.size(); i++) {
            SelectGoodGuiGeBean.SpecListBean.SubMapBean subMapBean = subMap.get(i);
            if (spec2Name.equals(subMapBean.getSpecName())) {
                com.lzy.okgo.MyAdd.utils.LogUtils.log("商品类型 guige2 = " + spec2Name + "----m=" + i);
                typeAdapter.changeState(i);
            }
        }

        //点击商品规格2
        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                typeAdapter.changeState(position);
                laTypeText.setText(specNames.get(position));

                int spec2Id = subMap.get(position).getSpecId();
                GoodsSpecPopup.this.spec2Id = spec2Id;
                // Pairs the new second id with the current spec1Id field.
                loadStock(spec1Id, spec2Id);
            }
        });

        for (int i = 0; i < subMap.size(); i++) {
            SelectGoodGuiGeBean.SpecListBean.SubMapBean subMapBean = subMap.get(i);
            int specId = subMapBean.getSpecId();
            if (specId == spec2Id) {
                typeAdapter.changeState(i);
            }
        }

    }

    /**
     * Shows the sheet anchored to the bottom of v's window and dims the host to half opacity, or
     * dismisses it if it is already up.
     */
    public void toggle(Activity activity, View v) {
        if (!isShowing()) {
            showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            setWindowAlpha(activity, 0.5f);
        } else {
            dismiss();
            setWindowAlpha(activity, 1.0f);
        }
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup; 0.5 dims the page behind
     * the sheet and 1 restores it.
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    @SuppressLint("HandlerLeak")
    Handler numberHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int buyNumber = Integer.parseInt(buyNumberText.getText().toString());
            switch (msg.what) {
                // A what of 1 decreases the count but never below 1: a count of 1 stays 1, and a
                // count of 3 becomes 2.
                case 1:
                    if (buyNumber > 1) {
                        buyNumber--;
                        buyNumberText.setText("" + buyNumber);
                    }
                    break;
                // A what of 2 increases the count with no upper bound, not even the shown stock.
                case 2:
                    buyNumber++;
                    buyNumberText.setText("" + buyNumber);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                Message msg1 = new Message();
                msg1.what = 2;
                numberHandler.sendMessage(msg1);
                break;
            case R.id.iv_reduce:
                Message msg2 = new Message();
                msg2.what = 1;
                numberHandler.sendMessage(msg2);
                break;
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The quantity lives only in the text view, so it is parsed back here.
                int buyNumber = Integer.parseInt(buyNumberText.getText().toString());
                // Any orderType other than 1 or 2 leaves the confirm tap without effect.
                if (orderType == 1) {
                    // The button is disabled before the call and handed to addToCar, leaving that
                    // activity to re-enable it; the cast requires the host activity to be a
                    // GoodsDetailActivity.
                    confirmButton.setEnabled(false);
                    ((GoodsDetailActivity) context).addToCar(spec1Id, spec2Id, goodId, userId, buyNumber, shopId, confirmButton);
                } else if (orderType == 2) {
                    submitOrder(spec1Id, spec2Id, goodId, userId, buyNumber, shopId);
                }
                break;
        }
    }

    /**
     * Posts the two spec ids and, on success, replaces the shown price and stock with the values
     * for that combination; a response without a result object leaves the previous numbers on
     * screen.
     */
    private void loadStock(int spec1Id, int spec2Id) {
        PostRequest<BaseResponse<GoodInfoSelectCarBean>> baseResponsePostRequest = OkGo.<BaseResponse<GoodInfoSelectCarBean>>post("http://shop.example/Life/shopApi/selectgoodstockName")
                .params("spec1", spec1Id)
                .params("spec2", spec2Id);

        // 查询所选规格的价格与库存
        baseResponsePostRequest.execute(new com.lzy.okgo.MyAdd.JsonCallback<BaseResponse<GoodInfoSelectCarBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<GoodInfoSelectCarBean>> response) {

                GoodInfoSelectCarBean resObj = response.body().getResObj();
                if (resObj == null) return;
                float minprice1 = resObj.getMinprice();
                int stocknum1 = resObj.getStocknum();

                com.lzy.okgo.MyAdd.utils.LogUtils.log("货物 minprice=" + minprice1);
                com.lzy.okgo.MyAdd.utils.LogUtils.log("货物 stocknum=" + stocknum1);

                moneyText.setText("" + minprice1);
                saveNumberText.setText("" + stocknum1);
            }
        });
    }

    /**
     * Disables confirm for the whole request so a second tap cannot send a duplicate order; both
     * the non-200 path and the error path turn it back on.
     */
    private void submitOrder(int spec1Id, int spec2Id, int goodId, int userId, int buyNumber, int shopId) {
        confirmButton.setEnabled(false);
        PostRequest<BaseResponse<SignPayGoodBean>> post = OkGo.<BaseResponse<SignPayGoodBean>>post("http://shop.example/Life/shopApi/confirmOrder")
                .params("spec1", spec1Id)
                .params("spec2", spec2Id)
                .params("goodId", goodId)
                .params("userId", userId)
                .params("goodCount", buyNumber)
                .params("shopId", shopId);

        post.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<SignPayGoodBean>>((Activity) context, true) {
            @Override
            public void onSuccess(Response<BaseResponse<SignPayGoodBean>> response) {

                // Only the code string "200" counts as success; the order confirmation screen then
                // opens with the returned bean, and both this popup and the host activity close.
                if (response.body().getResCode().equals("200")) {
                    SignPayGoodBean bean = response.body().getResObj();
                    Intent intent = new Intent(context, ConfirmOrderActivity.class);
                    intent.putExtra("type", "popSelectGoodGuiGe");
                    intent.putExtra("data", bean);
                    context.startActivity(intent);
                    GoodsSpecPopup.this.dismiss();
                    activity.finish();
                } else {
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(context, msg);
                    confirmButton.setEnabled(true);
                }

            }

            @Override
            public void onError(Response<BaseResponse<SignPayGoodBean>> response) {
                // After the callback's own error handling, re-enables confirm so the user can
                // retry.
                super.onError(response);
                confirmButton.setEnabled(true);
            }
        });


    }
}
