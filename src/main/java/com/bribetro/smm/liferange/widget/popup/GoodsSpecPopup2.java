/*
 * Shows a bottom sheet for changing the spec combination and quantity of one cart item, then saves
 * the result to the cart on the server. The constructor builds the views and then fills them from
 * a spec bean: the initial spec ids, price, stock, thumbnail and up to two grids of spec choices.
 * Tapping a grid item replaces spec1Id or spec2Id and asks the server for that combination's price
 * and stock. The plus and minus buttons go through a Handler that keeps the count between 1 and
 * the shown stock. Confirm posts the combination and count; on success it updates the cart item,
 * refreshes the cart adapter and posts an EventBus event carrying the new cart total.
 */
package com.bribetro.smm.liferange.widget.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.model.IdTitleModel;
import com.bribetro.smm.liferange.adapter.BuyGoodsAdapter;
import com.bribetro.smm.liferange.adapter.caradapter.ShoppingCarAdapter;
import com.bribetro.smm.liferange.bean.AddCarBean;
import com.bribetro.smm.liferange.bean.CarGoodGuiGeBean;
import com.bribetro.smm.liferange.bean.GoodInfoSelectCarBean;
import com.bribetro.smm.liferange.bean.carbean.ChildItemBean;
import com.bribetro.smm.liferange.view.MyGridView;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选则商品规格的弹出窗口
 */
public class GoodsSpecPopup2 extends PopupWindow implements View.OnClickListener {



    private BuyGoodsAdapter peopleAdapter;
    private BuyGoodsAdapter typeAdapter;
    private View contentView;
    private MyGridView peopleGrid;
    private MyGridView typeGrid;
    private TextView peopleTypeText;
    private TextView typeText;
    private TextView buyNumberText;
    private ImageView thumbImage;
    private TextView priceText;
    private TextView stockText;
    private View typeTwoLayout;
    private TextView typeOneText;
    private TextView typeTwoText;
    private Activity activity;
    /**
     * Ids of the value currently chosen in the first and second spec groups. They are seeded from
     * the spec bean and overwritten by grid taps.
     */
    private int spec1Id;
    private int spec2Id;
    /**
     * Names picked in the grids. They stay null until the user taps an item, which is how
     * addToCart knows whether to overwrite the cart item's labels.
     */
    private String peopleType;
    private String laType;
    private ChildItemBean item;
    private ShoppingCarAdapter cartAdapter;
    private String initialSpecKey; // 初始的spec1Id,spec2Id组成的Key
    private String selectedSpecKey; // 当前选择的规格Key

    // 用户id
    private final int userId;
    /**
     * Both are copied from the cart item at construction and sent unchanged with the save request.
     */
    private final int shopId;
    private final int goodId;


    /**
     * 处理选择了多少个的Handler
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both cases read the count back from the displayed text, so buyNumberText must always
            // hold a plain integer for Integer.parseInt.
            String numberStr = buyNumberText.getText().toString();
            int number = Integer.parseInt(numberStr);
            switch (msg.what) {
                case 1: // 点击了减号
                    // The decrement stops at 1: 4 becomes 3, but 1 stays 1.
                    if (number > 1) {
                        buyNumberText.setText((number - 1) + "");
                    }
                    break;
                case 2: // 点击了加号
                    // The upper bound is the stock shown in stockText, which loadStockPrice
                    // replaces on every spec change. For example, a count of 3 with stock 3 shows
                    // the toast and the count stays 3.
                    int saveNumber = Integer.parseInt(stockText.getText().toString());
                    if (number < saveNumber) {
                        buyNumberText.setText((number + 1) + "");
                    } else {
                        ToastUtil.show(activity, "库存不足");
                    }
                    break;
            }
        }
    };


    /**
     * USER_ID falls back to 0 when it is not stored. initView must run before bindGoodsSpec,
     * because binding writes into the views that initView looks up.
     */
    public GoodsSpecPopup2(Activity activity, CarGoodGuiGeBean carGoodGuiGeBean, ChildItemBean item, ShoppingCarAdapter cartAdapter) {
        super(activity);
        this.cartAdapter = cartAdapter;
        this.activity = activity;
        this.item = item;
        userId = PrefsHelper.getInstance(activity).getInt("USER_ID", 0);
        shopId = item.getShopId();
        goodId = item.getGoodId();

        initView(activity, item);
        bindGoodsSpec(carGoodGuiGeBean);
    }

    /**
     * 初始化View
     */
    private void initView(final Activity activity, ChildItemBean item) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popselect_goods_type, null);

        ImageView dismiss = (ImageView) contentView.findViewById(R.id.iv_dismiss);
        ImageView add = (ImageView) contentView.findViewById(R.id.iv_add);
        ImageView reduce = (ImageView) contentView.findViewById(R.id.iv_reduce);
        TextView confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        typeTwoLayout = contentView.findViewById(R.id.ll_type2);
        peopleGrid = (MyGridView) contentView.findViewById(R.id.grid_view_people);
        typeGrid = (MyGridView) contentView.findViewById(R.id.grid_view_type);
        buyNumberText = (TextView) contentView.findViewById(R.id.tv_buy_number);

        peopleTypeText = (TextView) contentView.findViewById(R.id.tv_peopel_type);
        typeText = (TextView) contentView.findViewById(R.id.tv_la_type);
        thumbImage = (ImageView) contentView.findViewById(R.id.iv_samll_image);
        priceText = (TextView) contentView.findViewById(R.id.tv_money);
        stockText = (TextView) contentView.findViewById(R.id.tv_save_number);
        typeOneText = (TextView) contentView.findViewById(R.id.tv_type1);
        typeTwoText = (TextView) contentView.findViewById(R.id.tv_type2);
        // The popup spans the full display width and wraps its content height; toggle shows it at
        // the bottom.
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(contentView);
        setWidth(w);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Being focusable lets the popup receive input while it is shown.
        setFocusable(true);
        // 刷新状态
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // 添加pop窗口关闭事件
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Every dismissal, including the one after a successful save, restores the full
                // activity opacity that toggle lowered.
                setWindowAlpha(activity, 1f);
            }
        });

        // 购物数量
        int buyNumber = item.getGoodsNumber();
        // This count is provisional, because bindGoodsSpec overwrites it with the bean's goodCount
        // right afterwards.
        buyNumberText.setText(buyNumber + "");

        dismiss.setOnClickListener(this);
        confirm.setOnClickListener(this);
        add.setOnClickListener(this);
        reduce.setOnClickListener(this);


    }

    /**
     * 控制popupWindow的状态
     */
    public void toggle(Activity activity, View parent) {
        // Showing dims the activity to half opacity and hiding restores it. The dismiss listener
        // also resets the alpha, so the call in the else branch repeats that step.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            setWindowAlpha(activity, 0.5f);
        } else {
            dismiss();
            setWindowAlpha(activity, 1f);
        }
    }

    /**
     * 设置窗口的透明度
     */
    public void setWindowAlpha(Activity activity, float bgAlpha) {
        // Changes the alpha of the whole activity window beneath the popup, not of the popup
        // itself.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;    // 1.0是完全不透明，0.0 是完全透明
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss: // 关闭按钮
                this.dismiss();
                break;
            case R.id.tv_confirm: // 确定按钮
                // The count is taken from the on-screen text, which the plus and minus handler and
                // loadStockPrice keep within range.
                String number = buyNumberText.getText().toString();
                int buyNumber = Integer.parseInt(number);
                LogUtil.log("购物车 确定= " + number);

                // selectedSpecKey is assigned only here, in the same "spec1,spec2" form as
                // initialSpecKey. This lets the success callback tell whether the user changed the
                // combination.
                selectedSpecKey = spec1Id + "," + spec2Id;
                LogUtils.log("商品的组合 222 = " + selectedSpecKey);
                // 发送保存到购物车的请求
                addToCart(spec1Id, spec2Id, goodId, userId, buyNumber, shopId);

                break;
            case R.id.iv_add: // +
                LogUtil.log("购物车 添加= " + buyNumberText.getText().toString());
                // Plus and minus are posted to messageHandler rather than applied inline, so the
                // count changes when the handler processes the message on the thread that created
                // it.
                Message msg2 = new Message();
                msg2.what = 2;
                messageHandler.sendMessage(msg2);
                break;
            case R.id.iv_reduce: // -
                LogUtil.log("购物车 减少= " + buyNumberText.getText().toString());
                Message msg = new Message();
                msg.what = 1;
                messageHandler.sendMessage(msg);
                break;
        }
    }

    /**
     * 绑定规格的内容
     */
    private void bindGoodsSpec(CarGoodGuiGeBean carGoodGuiGeBean) {
        String imageUrl = carGoodGuiGeBean.getGoodImg();
        float price = carGoodGuiGeBean.getSpecPrice();

        // These ids are seeded before initPeopleGrid and initTypeGrid run, because their
        // preselection loops compare each item's spec id against them.
        spec1Id = carGoodGuiGeBean.getSpec1();
        spec2Id = carGoodGuiGeBean.getSpec2();
        // For example, spec1 12 and spec2 0 give the key "12,0".
        initialSpecKey = spec1Id + "," + spec2Id;
        LogUtils.log("商品的组合 111 = " + initialSpecKey);
        String specName = carGoodGuiGeBean.getSpecName();
        int number = carGoodGuiGeBean.getStocknum();

        int buyNumber = carGoodGuiGeBean.getGoodCount();
        // Replaces the count that initView set from the cart item with the bean's goodCount.
        buyNumberText.setText(buyNumber + "");

        stockText.setText(number + "");

        Glide.with(activity).load(imageUrl).into(thumbImage);
        priceText.setText(price + "");

        // specName holds one comma-separated label per spec group. For example, "A,B" gives "A" to
        // the first group and "B" to the second, so a two-group bean needs at least two parts.
        String[] typeItems = specName.split(",");
        List<CarGoodGuiGeBean.PidMapBean> spec = carGoodGuiGeBean.getPidMap();
        // With a single group the second row is hidden, and spec2Id keeps the bean's value.
        if (spec.size() == 1) { // 只有一组规格
            typeTwoLayout.setVisibility(View.GONE);
        }
        // Only indexes 0 and 1 are handled, so any group after the second is not shown.
        for (int i = 0; i < spec.size(); i++) {
            if (i == 0) {
                peopleTypeText.setText(typeItems[0]);
                CarGoodGuiGeBean.PidMapBean data = spec.get(0);
                String typeItem = data.getSpecName();
                typeOneText.setText(typeItem);
                List<CarGoodGuiGeBean.PidMapBean.SubMapBean> subMaps = data.getSubMap();
                // 初始化-人群
                initPeopleGrid(subMaps);
            } else if (i == 1) { // -- 喇叭
                typeText.setText(typeItems[1]);
                CarGoodGuiGeBean.PidMapBean data = spec.get(1);
                String typeItem = data.getSpecName();
                typeTwoText.setText(typeItem);
                List<CarGoodGuiGeBean.PidMapBean.SubMapBean> labaGoods = data.getSubMap();
                // 初始化-喇叭
                initTypeGrid(labaGoods);
            }

        }


    }

    /**
     * 加载人群的数据
     */
    private void initPeopleGrid(final List<CarGoodGuiGeBean.PidMapBean.SubMapBean> subMaps) {
        // names is parallel to subMaps by index, so a grid position maps to both the label and the
        // spec id.
        final List<String> names = new ArrayList<String>();
        for (int i = 0; i < subMaps.size(); i++) {
            CarGoodGuiGeBean.PidMapBean.SubMapBean data = subMaps.get(i);
            names.add(data.getSpecName());
        }


        peopleAdapter = new BuyGoodsAdapter(activity, names);
        peopleGrid.setAdapter(peopleAdapter);
        peopleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 改变GridView选中的状态
                peopleAdapter.changeState(position);
                // A tap replaces only spec1Id and queries price and stock again with the current
                // spec2Id.
                peopleType = names.get(position);
                peopleTypeText.setText(peopleType);
                CarGoodGuiGeBean.PidMapBean.SubMapBean subMapBean = subMaps.get(position);
                spec1Id = subMapBean.getSpecId();
                loadStockPrice(spec1Id, spec2Id);
            }
        });

        // 初始化默认选中的人群
        for (int i = 0; i < subMaps.size(); i++) {
            CarGoodGuiGeBean.PidMapBean.SubMapBean subMapBean = subMaps.get(i);
            int speid = subMapBean.getSpecId();
            if (speid == spec1Id) {
                peopleAdapter.changeState(i);
            }
        }

    }


    /**
     * 加载喇叭的数据
     */
    private void initTypeGrid(final List<CarGoodGuiGeBean.PidMapBean.SubMapBean> labaGoods) {
        // Mirrors initPeopleGrid for the second group, driving spec2Id and laType instead.
        final List<String> names = new ArrayList<String>();
        for (int i = 0; i < labaGoods.size(); i++) {
            CarGoodGuiGeBean.PidMapBean.SubMapBean data = labaGoods.get(i);
            names.add(data.getSpecName());
        }

        typeAdapter = new BuyGoodsAdapter(activity, names);
        typeGrid.setAdapter(typeAdapter);
        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                typeAdapter.changeState(position);
                laType = names.get(position);
                typeText.setText(laType);
                CarGoodGuiGeBean.PidMapBean.SubMapBean labaGoodsBean = labaGoods.get(position);
                spec2Id = labaGoodsBean.getSpecId();
                loadStockPrice(spec1Id, spec2Id);
            }
        });

        // 初始化默认选中的喇叭
        for (int i = 0; i < labaGoods.size(); i++) {
            CarGoodGuiGeBean.PidMapBean.SubMapBean labaGoodsBean = labaGoods.get(i);
            int speid = labaGoodsBean.getSpecId();
            if (speid == spec2Id) {
                typeAdapter.changeState(i);
            }
        }


    }

    /**
     * 加载最新库存和最新价格
     */
    private void loadStockPrice(int spec1Id, int spec2Id) {
        OkGo.<BaseResponse<GoodInfoSelectCarBean>>post("http://api.example/Life/shopApi/selectgoodstockName") //
                .params("spec1", spec1Id) //
                .params("spec2", spec2Id) //
                .execute(new JsonCallback<BaseResponse<GoodInfoSelectCarBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<GoodInfoSelectCarBean>> response) {
                        BaseResponse<GoodInfoSelectCarBean> body = response.body();
                        GoodInfoSelectCarBean data = body.getResObj();
                        // A null resObj leaves price, stock and count as they were.
                        if (data != null) {
                            float price = data.getMinprice();
                            int stockrnum = data.getStocknum();
                            priceText.setText(price + "");
                            stockText.setText(stockrnum + "");
                            int current = Integer.parseInt(buyNumberText.getText().toString());
                            // Lowers the count to a positive stock: a count of 5 with stock 3
                            // becomes 3, while stock 0 leaves the count unchanged.
                            if (current > stockrnum && stockrnum > 0) {
                                buyNumberText.setText(stockrnum + "");
                            }

                        }
                    }
                });

    }

    /**
     * 添加到购物车请求
     */
    private void addToCart(int spec1, int spec2, int goodId, int userId, final int goodCount, int shopId) {
        // flag is always sent as "2". goodCount is the full chosen count, which the success branch
        // also writes into the cart item.
        OkGo.<BaseResponse<AddCarBean>>post("http://api.example/Life/shopApi/saveCar") //
                .params("spec1", spec1) //
                .params("spec2", spec2) //
                .params("goodId", goodId) //
                .params("userId", userId) //
                .params("goodCount", goodCount) //
                .params("shopId", shopId) //
                .params("flag", "2") //
                .execute(new DialogCallback<BaseResponse<AddCarBean>>(activity, true) {


                    @Override
                    public void onSuccess(Response<BaseResponse<AddCarBean>> response) {
                        BaseResponse<AddCarBean> body = response.body();
                        String resCode = body.getResCode();
                        // Only resCode "200" counts as success. Any other code shows the server's
                        // message and leaves the popup open.
                        if (resCode.equals("200")) {
                            GoodsSpecPopup2.this.dismiss();
                            item.setGoodsNumber(goodCount);
                            // Labels are copied only when the user tapped a grid item, because
                            // laType and peopleType stay null otherwise.
                            if (laType != null) {
                                item.setLaType(laType);
                            }
                            if (peopleType != null) {
                                item.setPeopleType(peopleType);
                            }
                            cartAdapter.notifyDataSetChanged();
                            AddCarBean resObj = body.getResObj();
                            int totalnum = resObj.getCarcount();
                            IdTitleModel eventBean = new IdTitleModel();
                            // The event title carries the server's cart total as text.
                            eventBean.setTitle(totalnum + "");
                            LogUtils.log("规格 = " + initialSpecKey + "----" + selectedSpecKey);
                            // Event id 5 means the spec combination is unchanged and 3 means it
                            // changed. For example, initial "12,0" with selected "15,0" posts id
                            // 3.
                            if (initialSpecKey.equals(selectedSpecKey)) {
                                eventBean.setId(5);
                            } else {
                                eventBean.setId(3);
                            }

                            EventBus.getDefault().post(eventBean);
                        } else {
                            String msg = body.getMsg();
                            ToastUtil.show(activity, msg);
                        }

                    }
                });
    }


}
