/*
 * Shows the user's cart as one flat list of group rows and child rows, keeps the group and child
 * checkboxes in step, and shows the total of the checked items. loadCart posts the user id, and on
 * success bindAdapter flattens the CarBean list through CartGrouper and installs a new
 * ShoppingCarAdapter. Checkbox clicks come back through ItemCheckListener and change the shared
 * DemoItemBean list, then refreshSummary recomputes the shown total and the select-all box. The
 * toolbar button switches the adapter between mode 1 and mode 2 and relabels the pay button, which
 * then either submits the checked ids as an order or deletes them, and an EventBus event with id 3
 * reloads the cart.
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

import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.model.BaseModel;
import com.bribetro.smm.liferange.model.IdTitleModel;
import com.bribetro.smm.liferange.adapter.caradapter.ItemCheckListener;
import com.bribetro.smm.liferange.adapter.caradapter.ShoppingCarAdapter;
import com.bribetro.smm.liferange.bean.CarBean;
import com.bribetro.smm.liferange.bean.CarNumberBean;
import com.bribetro.smm.liferange.bean.carbean.ChildItemBean;
import com.bribetro.smm.liferange.bean.carbean.DemoItemBean;
import com.bribetro.smm.liferange.bean.carbean.GroupItemBean;
import com.bribetro.smm.liferange.group.CartGrouper;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购物车页面
 */
public class ShoppingCarActivity extends BaseActivity {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.cb_all)
    AppCompatCheckBox cbAll;
    @BindView(R.id.tv_sum_money)
    TextView tvSumMoney;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.rv_nest_demo)
    RecyclerView rvNestDemo;
    /**
     * Default EventBus instance, registered in onCreate so upData receives events, and
     * unregistered in onDestroy.
     */
    private EventBus eventBus;
    /**
     * Read from preferences under "USER_ID" with 0 as the default, and sent as the userId
     * parameter on every cart load.
     */
    private int userId;
    /**
     * Last list returned by a successful load, left null until then; the select-all and edit
     * handlers check it before they touch the adapter.
     */
    private List<CarBean> carList;
    /**
     * Rebuilt by each refreshSummary call with one entry per flattened row, in list order, and
     * read only to decide the select-all box.
     */
    List<Boolean> checkedStates;
    private ShoppingCarAdapter carAdapter;//购物车适配器
    /**
     * Total of the checked rows that refreshSummary last computed, and the value written to
     * tvSumMoney.
     */
    private float sumMoney;//累加的商品总价
    /**
     * Reset to zero on each bind, then summed as number times money over every flattened row when
     * type is 1.
     */
    private float grandTotal;//全部商品的总价
    /**
     * Running total changed row by row in setChildrenChecked, and replaced by the return value of
     * the adapter's selectAll.
     */
    private float selectedTotal;
    /**
     * Points at the live instance from onCreate on; onDestroy clears it only if it still points
     * here and the activity is finishing.
     */
    public static ShoppingCarActivity current;
    /**
     * Flat list of group rows (item type 1) and child rows (item type 2) built by CartGrouper; the
     * adapter and the check handlers work on this same list.
     */
    private List<DemoItemBean> demoItems;//1级条目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car);
        // Set before anything else so other code can reach this instance while it exists.
        current=this;
        eventBus = EventBus.getDefault();
        // Registered before the first load is started, so a refresh event posted while that
        // request runs is still delivered to upData.
        eventBus.register(this);
        // Views must be bound before any of them are touched below; after this call the toolbar
        // and text fields are no longer null.
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        userId =PrefsHelper.getInstance(getApplicationContext()).getInt("USER_ID", 0);
        titleTvBarSecond.setVisibility(View.VISIBLE);
        initToolbar(this, toobar, "购物车", "编辑");
        tvPay.setText("去结算");
        checkedStates=new ArrayList<>();//多选框状态
        rvNestDemo.setLayoutManager(new LinearLayoutManager(this));
        // The first load always uses type 1, so the check listener is installed and grandTotal is
        // summed.
        loadCart(userId, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 绑定数据
     *
     * @param list 展示数据
     * @param type 条目类型 1-编辑  2-完成
     */
    private void bindAdapter(List<CarBean> list, int type) {
        // Each call replaces the list, resets every total to zero, unchecks select-all and builds
        // a new adapter, so no check state survives a reload.
        demoItems = CartGrouper.flattenCartItems(list);
        selectedTotal = 0;
        sumMoney = 0;
        grandTotal = 0;
        cbAll.setChecked(false);
        tvSumMoney.setText(String.format("%.2f", sumMoney));
        // The adapter always gets 1 as its last argument, whatever type is; type only decides
        // whether the listener is set and whatever grandTotal is summed.
        carAdapter = new ShoppingCarAdapter(this, demoItems, this, 1);
        if (type == 1) {//编辑模式
            carAdapter.setOnItemCheckListener(new ItemCheckListener() {
                @Override
                public void onItemChecked(List<DemoItemBean> data, int position, boolean isChecked, int index) {
                    // Index 1 sets the clicked row and every child row with the same item id;
                    // index 2 sets one child row and then brings its group's box in line. Both end
                    // with refreshSummary, so the total always follows the new state.
                    switch (index) {
                        case 1://分组点击
                            onItemCheckChanged(data, position, isChecked);
                            refreshSummary(data);
                            break;
                        case 2://子条目点击
                            onGroupCheckChanged(data, position, isChecked);
                            refreshSummary(data);
                            break;
                    }
                }
            });
            for (int i = 0; i < demoItems.size(); i++) {
                DemoItemBean demoItemBean = demoItems.get(i);
                int number = demoItemBean.getGoodsNumber();
                float money = demoItemBean.getMoney();
                // Example: rows of 2 × 3.50 and 1 × 10.00 give a grandTotal of 17.00.
                grandTotal += number * money;
            }
        }
        rvNestDemo.setAdapter(carAdapter);
    }

    /**
     * 刷新合计
     */
    private void refreshSummary(List<DemoItemBean> demoItems) {//合计的价格
        // Recomputed from scratch over every row instead of adjusted, so it cannot drift from what
        // the checkboxes show.
        sumMoney = 0;
        checkedStates.clear();
        for (int i = 0; i < demoItems.size(); i++) {
            DemoItemBean demoItemBean = demoItems.get(i);
            boolean childChecked = demoItemBean.isChecked();
            if (childChecked) {//选中
                int number = demoItemBean.getGoodsNumber();
                float money = demoItemBean.getMoney();
                // Example: a checked row of 2 × 3.50 adds 7.00, and an unchecked 1 × 10.00 row
                // adds nothing, so 7.00 is shown.
                sumMoney += number * money;
            }
            checkedStates.add(childChecked);//  总选择的状态
        }
        LogUtils.log("购物车的消息 sumMoney1 = " +sumMoney);
        String str = String.format("%.2f", sumMoney);
        tvSumMoney.setText(str);
        // Each checked entry sets the box to true until the first unchecked one sets it false and
        // stops, so it ends true only when every row is checked; on an empty list the box is left
        // as it was.
        for (int i = 0; i < checkedStates.size(); i++) {
            Boolean checked = checkedStates.get(i);
            LogUtils.log("商品的选择 = " + checked);
            if (checked == false) {//只要有一个不选中
                cbAll.setChecked(false);
                break;
            } else {
                cbAll.setChecked(true);
            }
        }
    }

    /**
     * 处理分组选中状态，同步其下的子条目
     *
     * @param demoItems 数据源
     * @param position  位置
     * @param isChecked 状态
     */
    private void onItemCheckChanged(List<DemoItemBean> demoItems, int position, boolean isChecked) {
        LogUtils.log("点击的位置 position =" + position);
        // Nothing changes while the list scrolls or lays out, because RecyclerView throws if
        // notifyItemChanged is called during layout; a click at that moment is dropped, but
        // refreshSummary still runs.
        if (rvNestDemo.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !rvNestDemo.isComputingLayout()) {
            demoItems.get(position).setChecked(isChecked);
            // The clicked row's own state is set first, then every type-2 row sharing its item id
            // is set to match.
            setChildrenChecked(demoItems, position, isChecked);
        }
    }

    /**
     * 子条目点击，同步所属分组的选中状态
     *
     * @param demoItems 数据
     * @param position  位置
     * @param isChecked 是否选中
     */
    private void onGroupCheckChanged(final List<DemoItemBean> demoItems, int position, boolean isChecked) {
        DemoItemBean demoItemBean = demoItems.get(position);
        int itemId = demoItemBean.getItemId();
        // The same scroll and layout guard as in onItemCheckChanged, because this path also calls
        // notifyItemChanged.
        if (rvNestDemo.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !rvNestDemo.isComputingLayout()) {//在滑动或计算期间不要调用
            demoItems.get(position).setChecked(isChecked);//设置点击状态
            // The group and its child rows are looked up after the clicked row has been updated,
            // so the scan below already sees the new state.
            GroupItemBean groupItemBean = CartGrouper.findGroup(demoItems, itemId);
            List<ChildItemBean> childrenItems = CartGrouper.getChildren(demoItems, position);//返回当前组下的二级条目
            boolean flag = true;
            // Stops at the first unchecked child. The group is unchecked only if it was checked
            // and this click was an uncheck; otherwise the group keeps its state.
            for (int i = 0; i < childrenItems.size(); i++) {
                ChildItemBean childItemBean = childrenItems.get(i);
                if (!childItemBean.isChecked()) {
                    flag = false;//有未选中的子条目
                    if (groupItemBean.isChecked()) {
                        if (!isChecked) {
                            setItemsCheckedById(demoItems, itemId, false);
                            int groupPosition = CartGrouper.findGroupPosition(demoItems, itemId);
                            carAdapter.notifyItemChanged(groupPosition);
                        }
                    }
                    break;
                }
            }
            // Reached only when no child is unchecked, for example when the last unchecked child
            // of three is ticked, and then the group row is checked and redrawn.
            if (flag) {//子条目全部选中
                setItemsCheckedById(demoItems, itemId, true);
                int groupPosition = CartGrouper.findGroupPosition(demoItems, itemId);
                carAdapter.notifyItemChanged(groupPosition);
            }
        }
    }

    /**
     * 组下的item选中
     *
     * @param demoItems 数据
     * @param position  位置
     * @param isChecked 是否选中
     */
    private void setChildrenChecked(List<DemoItemBean> demoItems, int position, boolean isChecked) {

        // The item id is read from the row at position on each pass; only type-2 rows whose state
        // differs are changed and redrawn.
        for (int i = 0; i < demoItems.size(); i++) {
            if (demoItems.get(i).getItemId() == demoItems.get(position).getItemId()) {//找到相同id的item
                if (demoItems.get(i).getItemType() == 2) {
                    if (demoItems.get(i).isChecked() != isChecked) {//统一状态
                        demoItems.get(i).setChecked(isChecked);
                        carAdapter.notifyItemChanged(i);
                        DemoItemBean demoItemBean = demoItems.get(i);
                        int number = demoItemBean.getGoodsNumber();
                        float money = demoItemBean.getMoney();
                        //商品总价
                        if (isChecked) {
                            // Example: checking a child of 3 × 2.00 adds 6.00 to selectedTotal.
                            selectedTotal += number * money;
                        } else {
                            // An uncheck subtracts only while the total is above zero; at zero or
                            // below the total is set back to zero.
                            if (selectedTotal > 0) {
                                selectedTotal -= number * money;
                            } else {
                                selectedTotal = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置条目选中
     *
     * @param demoItems 列表
     * @param itemId    相同的ID编号
     * @param isChecked 是否选中
     */
    private void setItemsCheckedById(List<DemoItemBean> demoItems, int itemId, boolean isChecked) {
        // Only the group row with the id is changed, and nothing is redrawn here; callers find its
        // position and call notifyItemChanged themselves.
        for (DemoItemBean demoItem : demoItems) {
            if (demoItem.getItemType() == 1) {//找到组条目
                if (demoItem.getItemId() == itemId) {
                    demoItem.setChecked(isChecked);
                }
            }
        }
    }

    @OnClick({R.id.title_tv_bar_second, R.id.cb_all, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The box's new checked state is passed to the adapter with the sum view, and the
            // returned total replaces selectedTotal; before the first successful load the click
            // does nothing.
            case R.id.cb_all:
                LogUtils.log("权限 resObj = " + carList);
                if (carList != null) {
                    selectedTotal = carAdapter.selectAll(cbAll.isChecked(), tvSumMoney);//设置选中所有
                }
                break;
            case R.id.title_tv_bar_second:
                // The label text itself holds the mode, so the branches compare it with the same
                // literals that are set here.
                if (carList != null && carList.size() > 0) {
                    String edit = titleTvBarSecond.getText().toString();
                    if (edit.equals("编辑")) {
                        if (carAdapter != null) {//设置编辑状态
                            // Mode 2 turns the bottom bar into a delete bar: the pay button reads
                            // "删除" and the price area is hidden, but keeps its space.
                            carAdapter.setMode(2);
                        }
                        titleTvBarSecond.setText("完成");
                        tvPay.setText("删除");
                        llPrice.setVisibility(View.INVISIBLE);
                    } else if (edit.equals("完成")) {
                        if (carAdapter != null) {
                            carAdapter.setMode(1);
                            // Back in mode 1 the shown sum is taken from the adapter's checked
                            // total rather than from sumMoney.
                            float total = carAdapter.getCheckedTotal();
                            LogUtils.log("花费 = " + total);
                            String str = String.format("%.2f", total);
                            tvSumMoney.setText(str);
                        }
                        titleTvBarSecond.setText("编辑");
                        tvPay.setText("去结算");
                        llPrice.setVisibility(View.VISIBLE);
                    }
                } else {
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "请添加购物车");
                }
                break;
            case R.id.tv_pay:
                String pay = tvPay.getText().toString();
                if (carAdapter != null) {
                    // Checked ids as the adapter's string form; settling needs it non-empty, and
                    // the delete branch is chosen by the button text alone.
                    String list = carAdapter.getCheckedIds();
                    if (pay.equals("去结算") && !StringUtil.isEmpty(list)) {
                        submitOrder(list);
                    } else if (pay.equals("删除") && carAdapter != null) {
                        deleteCartItems(list);
                    }
                }

                break;
        }
    }

    /**
     * 加载购物车数据
     */
    private void loadCart(int userId, final int type) {
        // Requests are tagged with this activity so onDestroy can cancel them all at once.
        PostRequest<BaseResponse<List<CarBean>>> request = OkGo.<BaseResponse<List<CarBean>>>post("http://api.example/Life/shopApi/showCar")//
                .tag(this)//
                .params("userId", userId);
        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<CarBean>>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<List<CarBean>>> response) {
                // Only the code "200" with a non-empty list shows the bottom bar and binds data;
                // an empty list or any other code shows the empty view.
                if (response.body().getResCode().equals("200")) {//加载购物车
                    carList = response.body().getResObj();
                    if (carList != null && carList.size() > 0) {
                        llBottom.setVisibility(View.VISIBLE);
                        reloadCart(carList, type);
                        empty.setVisibility(View.GONE);
                    } else {
                        llBottom.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    empty.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<CarBean>>> response) {
                super.onError(response);
                // The failure is only logged here; the views keep whatever they last showed.
                LogUtils.log("购物车 onError =" + response.body());
            }
        });
    }

    /**
     * 提交订单
     */
    private void submitOrder(String list) {
        PostRequest<BaseResponse<List<CarBean>>> request = OkGo.<BaseResponse<List<CarBean>>>post("http://api.example/Life/shopApi/confirmcarOrder")//
                .tag(this)//
                .params("list",list);
        // The second argument here is true, while loadCart passes false.
        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<CarBean>>>(this,true) {
            @Override
            public void onSuccess(Response<BaseResponse<List<CarBean>>> response) {
                if (response.body().getResCode().equals("200")) {
                    List<CarBean> resObj = response.body().getResObj();
                    LogUtils.log("购买 resObj=" + resObj);
                    Intent intent = new Intent(ShoppingCarActivity.this, ConfirmCarOrderActivity.class);
                    // The returned list goes to ConfirmCarOrderActivity as the Serializable extra
                    // "data"; on any other code the server's message is shown as a toast.
                    intent.putExtra("data", (Serializable) resObj);
                    ShoppingCarActivity.this.startActivity(intent);
                } else {
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(ShoppingCarActivity.this.getApplicationContext(), response.body().getMsg());
                }

            }
        });
    }

    /**
     * 删除购物车的数据
     */
    private void deleteCartItems(String list) {
        PostRequest<BaseResponse<CarNumberBean>> request = OkGo.<BaseResponse<CarNumberBean>>post("http://api.example/Life/shopApi/delCar")//
                .tag(this)//
                .params("list", list);
        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<CarNumberBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<CarNumberBean>> response) {
                if (response.body().getResCode().equals("200")) {
                    // Checked rows are removed from the adapter only after the server confirms the
                    // delete.
                    carAdapter.removeChecked();
                    CarNumberBean resObj = response.body().getResObj();
                    int carcounts = resObj.getCarcounts();
                    IdTitleModel model = new IdTitleModel();
                    model.setTitle(carcounts+"");
                    // The new cart count from the reply is posted as the title of an IdTitleModel
                    // for any subscriber.
                    EventBus.getDefault().post(model);
                } else {
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(ShoppingCarActivity.this.getApplicationContext(), response.body().getMsg());
                }
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param resObj 数据源
     * @param type   模式
     */
    private void reloadCart(List<CarBean> resObj, int type) {
        // Every reload goes through bindAdapter, so the list, totals and select-all box are all
        // reset.
        bindAdapter(resObj, type);
    }

    @Subscribe
    public void upData(BaseModel ev) {//刷新购物车
        // Every BaseModel event is cast to IdTitleModel, so each event posted to this subscriber
        // must be one.
        IdTitleModel model =(IdTitleModel) ev ;
        String title = model.getTitle();
        int id = model.getId();
        LogUtil.log("刷新的涨停 = " +id);
        switch (id) {
            // Id 3 with a non-empty title puts the screen back in mode 1 and loads the cart again;
            // any other id is ignored.
            case 3:
                if (!StringUtil.isEmpty(title)){
                    titleTvBarSecond.setText("编辑");
                    tvPay.setText("去结算");
                    llPrice.setVisibility(View.VISIBLE);
                    loadCart(userId, 1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged requests keeps their callbacks from touching views after the
        // activity is gone.
        OkGo.getInstance().cancelTag(this);
        // The instance check keeps a newer instance's reference; the finishing check keeps it set
        // when the activity is only being recreated.
        if (current == this && isFinishing()) {
            current = null;
        }
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }
}
