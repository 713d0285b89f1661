/*
 * Shows a shop's goods in a pull-to-refresh list that switches between on-shelf and off-shelf
 * goods, and lets the owner select items to list, unlist or delete them. initView binds the views,
 * loads the on-shelf goods and wires the host activity's title and bottom-bar controls. Each
 * server reply lands in requestGoods, which stores it in onShelfGoods or offShelfGoods and calls
 * refreshList to copy one of them into displayList, the list the adapter draws. Selection lives in
 * each bean's select flag plus selectionMap, edit mode is read from the title button's text ("编辑"
 * or "完成"), and bottom-bar taps go through actionHandler, which gathers the selected ids and posts
 * them.
 */
package com.bribetro.smm.liferange.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.model.NumberModel;
import com.bribetro.smm.liferange.activity.ShopAddShangPinActivity;
import com.bribetro.smm.liferange.activity.ShopCreatGuiGeActivity;
import com.bribetro.smm.liferange.activity.ShopManagerActivity;
import com.bribetro.smm.liferange.adapter.ShopManagerAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.ShopManagerBean;
import com.bribetro.smm.liferange.listener.BeanListener;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 类描述：商家页面Fragment
 */
@SuppressLint("ValidFragment")
public class ShopManagerFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Shown when the last loaded list is empty or the server sent no list; requestGoods sets its
     * visibility after each successful load.
     */
    @BindView(R.id.empty)
    View empty;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView, which clears the
     * three bound view fields.
     */
    Unbinder binding;

    /**
     * Re-read from the title button's text on each item tap rather than kept up to date here.
     */
    private String editState;//管理页面的编辑-完成按钮的状态
    /**
     * Set only by refreshList; onRefresh uses it to choose which list to reload, and item taps use
     * it to decide whether a tap opens the modify screen.
     */
    private int mode;//0为上架  1为下架
    /**
     * Read from preferences in initView before the first request; each goods list request sends
     * it.
     */
    private String shopId;//店铺ID

    //上架或下架底部布局
    private LinearLayout onShelfLayout, offShelfLayout;
    //新建商品
    private TextView createButton, editButton;
    //全选按钮
    private AppCompatCheckBox topSelectAll, bottomSelectAll;
    //处理上架、下架、删除
    @SuppressLint("HandlerLeak")
    Handler actionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The what codes come from the bottom-bar listeners in bindListeners: 10 delete, 11
            // put on shelf, 12 take off shelf; any other code just reaches the base handler.
            switch (msg.what) {
                case 10://删除商品
                    List<ShopManagerBean> data = adapter.getData();//获取选中商品的id
                    // Each selected id is followed by a comma, so selected ids 5 and 9 give
                    // "5,9,"; an empty buffer means nothing was selected, and the request is
                    // skipped with a toast.
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < data.size(); i++) {
                        ShopManagerBean bean = data.get(i);
                        boolean select = bean.isSelect();
                        if (select) {
                            int goodId = bean.getGoodId();//获取id
                            buffer.append(goodId + ",");
                        }
                    }
                    if (!TextValidator.isEmpty(buffer)) {
                        deleteGoods(buffer.toString());//删除
                    } else {
                        ToastUtil.show(getContext(), "请选择要删除的商品");
                    }
                    break;
                case 11://上架
                    // Same id gathering as the delete case; the resulting string goes to
                    // putOnShelf.
                    List<ShopManagerBean> data1 = adapter.getData();//获取选中商品的id
                    StringBuffer buffer1 = new StringBuffer();
                    for (int i = 0; i < data1.size(); i++) {
                        ShopManagerBean bean = data1.get(i);
                        boolean select = bean.isSelect();
                        if (select) {
                            int goodId = bean.getGoodId();//获取id
                            buffer1.append(goodId + ",");
                        }
                    }
                    com.lzy.okgo.MyAdd.utils.LogUtils.log("选择商品的id =" + buffer1);
                    if (!TextValidator.isEmpty(buffer1)) {
                        putOnShelf(buffer1.toString());//上架
                    } else {
                        ToastUtil.show(getContext(), "请选择上架商品");
                    }
                    break;
                case 12://下架
                    // Same id gathering again; the resulting string goes to takeOffShelf.
                    List<ShopManagerBean> data2 = adapter.getData();//获取选中商品的id
                    StringBuffer buffer2 = new StringBuffer();
                    for (int i = 0; i < data2.size(); i++) {
                        ShopManagerBean bean = data2.get(i);
                        boolean select = bean.isSelect();
                        if (select) {
                            int goodId = bean.getGoodId();//获取id
                            buffer2.append(goodId + ",");
                        }
                    }
                    com.lzy.okgo.MyAdd.utils.LogUtils.log("选择商品的id =" + buffer2);
                    if (!TextValidator.isEmpty(buffer2)) {
                        takeOffShelf(buffer2.toString());//下架
                    } else {
                        ToastUtil.show(getContext(), "请选择下架商品");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Last server result for upordown "0"; replaced as a whole on each successful load.
     */
    private List<ShopManagerBean> onShelfGoods = new ArrayList<>();//上架的商品
    /**
     * The single list object the adapter holds; refreshList clears and refills it in place instead
     * of replacing it, so the adapter and the select-all loops keep working on the same instance.
     */
    private List<ShopManagerBean> displayList = new ArrayList<>();//设置给adapter的数据
    private List<ShopManagerBean> offShelfGoods = new ArrayList<>();//下架的商品
    //储存商品选中状态的集合
    private final Map<Integer, Boolean> selectionMap = new HashMap<>();
    /**
     * Built at field initialization around displayList, so it exists before initList attaches it
     * to the RecyclerView.
     */
    private ShopManagerAdapter adapter = new ShopManagerAdapter(R.layout.item_shop_manager_fragment_adapter, displayList);
    private ShopManagerActivity activity;

    /**
     * bindListeners reads every bottom-bar control from this activity. With the no-argument
     * constructor, bindListeners takes it from getActivity().
     */
    public ShopManagerFragment(ShopManagerActivity activity) {
        this.activity = activity;
    }

    public ShopManagerFragment() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before the listeners and the request below touch them, and shopId
        // must be read before loadOnShelfGoods sends it.
        View view = inflater.inflate(R.layout.item_recycler, container, false);
        binding = ButterKnife.bind(this, view);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; onLoadMore merely stops its indicator.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        shopId = PrefsHelper.getInstance(getContext()).getString("SHOPE_ID");
        loadOnShelfGoods();//上架商品
        initList();//初始化商品列表
        bindListeners();//按钮的点击事件
        return view;
    }


    /**
     * Switches the shown tab from the cached lists without a network call, resetting selection and
     * edit flags through refreshList.
     */
    public void setMode(int mode) {
        refreshList(mode);
    }

    //初始化列表
    private void initList() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.setAdapter(adapter);
        adapter.setPriceListener(new BeanListener() {//跳转到规格编辑页面
            @Override
            public void onBeanReceived(BaseBean data) {
                // The host activity is finished before the spec screen starts, and the tapped bean
                // travels as the "data" extra.
                Intent intent = new Intent(getActivity(), ShopCreatGuiGeActivity.class);
                intent.putExtra("data", data);
                getActivity().finish();
                startActivity(intent);
            }
        });
        //条目被点击的监听
        adapter.setItemClickListener(new BeanListener() {
            @Override
            public void onBeanReceived(BaseBean bean) {
                // With the title reading "编辑" (not editing) on the off-shelf tab, a tap opens the
                // modify screen with the good's id as a string extra; in every other case the tap
                // toggles the item's selection.
                editState = activity.getTitleTvBarSecond().getText().toString();
                ShopManagerBean mBean = (ShopManagerBean) bean;
                if (editState.equals("编辑") && mode == 1) {//编辑并且在下架界面下点击跳转到修改商品界面
                    Intent intent = new Intent(getActivity(), ShopAddShangPinActivity.class);
                    intent.putExtra("type", "修改");
                    intent.putExtra("goodid", "" + mBean.getGoodId());
                    startActivity(intent);
                } else {
                    boolean isSelect = mBean.isSelect();//取出当前条目状态
                    mBean.setSelect(!isSelect);
                    int goodId = mBean.getGoodId();
                    //更新勾选map里条目的状态
                    selectionMap.put(goodId, !isSelect);
                    //判断是否可以设置全选按钮为选中状态
                    Set<Map.Entry<Integer, Boolean>> entries = selectionMap.entrySet();
                    for (Map.Entry<Integer, Boolean> entry : entries) {
                        if (!entry.getValue()) {
                            bottomSelectAll.setChecked(false);
                            topSelectAll.setChecked(false);
                            return;
                        } else {
                            bottomSelectAll.setChecked(true);
                            topSelectAll.setChecked(true);
                        }
                    }
                }

            }
        });

    }

    /**
     * 加载上架商品
     */
    public void loadOnShelfGoods() {
        // "0" and "1" are the upordown values sent for on-shelf and off-shelf goods.
        requestGoods("0", shopId);
    }

    /**
     * 加载下架商品
     */
    public void loadOffShelfGoods() {
        requestGoods("1", shopId);
    }

    //根据上架/下架切换列表数据
    private void refreshList(final int upDown) {
        // Any value other than 0 or 1 leaves displayList empty.
        mode = upDown;
        //清空设置给adapter的数据
        displayList.clear();
        //清空map集合
        selectionMap.clear();
        if (upDown == 0) {
            displayList.addAll(onShelfGoods);
        }
        if (upDown == 1) {
            displayList.addAll(offShelfGoods);
        }
        // Each bean is reset to not editing and not selected, so switching tabs or reloading drops
        // earlier selections and edit flags; setXia marks it with the current tab.
        for (int i = 0; i < displayList.size(); i++) {
            ShopManagerBean managerBean = displayList.get(i);
            //设置状态为不是编辑状态
            managerBean.setSetting(false);
            //设置条目为没有选中
            managerBean.setSelect(false);
            if (upDown == 1) {
                managerBean.setXia(true);//设置下架状态
            } else {
                managerBean.setXia(false);//设置上架状态
            }
            selectionMap.put(managerBean.getGoodId(), false);
        }
        // Hands the adapter the same displayList instance it already holds.
        adapter.setNewData(displayList);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        //刷新时判断是上架还是下架
        if (mode == 0) {
            loadOnShelfGoods();
        } else if (mode == 1) {
            loadOffShelfGoods();
        }
    }

    //加载更多
    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 页面按钮的事件监听
     **/
    private void bindListeners() {
        if (activity == null) {
            activity = (ShopManagerActivity) getActivity();
        }
        // These controls live in the host activity's layout; the fields are kept so the request
        // callbacks can reset the title text and bottom bars later.
        createButton = activity.getTvAdd();
        offShelfLayout = activity.getLlDown();
        onShelfLayout = activity.getLlUn();
        editButton = activity.getTitleTvBarSecond();
        //编辑按钮
        editState = activity.getTitleTvBarSecond().getText().toString();
        activity.getTitleTvBarSecond().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab index comes from the activity, not from the mode field, and decides
                // which bottom bar to show.
                int tabIndex = activity.getTabIndex();
                toggleEditMode((TextView) v, tabIndex);//切换编辑模式
            }
        });
        //底部删除布局的全选按钮
        topSelectAll = activity.getCbAllDown();
        //底部上/下架布局的全选
        bottomSelectAll = activity.getCbAllUp();
        //上/下架/删除点击事件
        TextView tvXiaJia = activity.getTvXiaJia();
        TextView tvShangJia = activity.getTvShangJia();
        activity.getTvDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three action buttons only post a what code; actionHandler does the id
                // gathering and the request.
                android.os.Message message = new android.os.Message();
                message.what = 10;
                actionHandler.sendMessage(message);
            }
        });
        tvShangJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.os.Message message = new android.os.Message();
                message.what = 11;
                actionHandler.sendMessage(message);
            }
        });
        tvXiaJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.os.Message message = new android.os.Message();
                message.what = 12;
                actionHandler.sendMessage(message);
            }
        });
        //全选按钮
        topSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking sets every displayed bean's select flag and unchecking clears them all,
                // then the whole list is redrawn; selectionMap is not touched here.
                if (topSelectAll.isChecked()) {
                    for (int i = 0; i < displayList.size(); i++) {
                        ShopManagerBean bean = displayList.get(i);
                        bean.setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < displayList.size(); i++) {
                        ShopManagerBean bean = displayList.get(i);
                        bean.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        //底部上/下架布局的全选
        bottomSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same behavior as the top box, for the other bottom bar.
                if (bottomSelectAll.isChecked()) {
                    for (int i = 0; i < displayList.size(); i++) {
                        ShopManagerBean bean = displayList.get(i);
                        bean.setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < displayList.size(); i++) {
                        ShopManagerBean bean = displayList.get(i);
                        bean.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        //创建商品
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "创建" type opens the add-goods screen in create mode, while item taps on the
                // off-shelf tab pass "修改".
                Intent intent = new Intent(getActivity(), ShopAddShangPinActivity.class);
                intent.putExtra("type", "创建");
                startActivity(intent);
            }
        });
    }

    /**
     * 设置编辑模式的底部布局
     */
    private void toggleEditMode(TextView textView, int upDown) {
        // Here mode is the title text, not the mode field. "编辑" enters edit mode: hides the create
        // button, shows the bar for tab 0 or 1 and flags every displayed bean for editing; "完成"
        // reverses this, and any other text does nothing.
        String mode = textView.getText().toString();
        if (mode.equals("编辑")) {
            if (upDown == 0) {
                createButton.setVisibility(View.GONE);
                onShelfLayout.setVisibility(View.VISIBLE);
                offShelfLayout.setVisibility(View.GONE);
            } else if (upDown == 1) {//下架
                createButton.setVisibility(View.GONE);
                onShelfLayout.setVisibility(View.GONE);
                offShelfLayout.setVisibility(View.VISIBLE);
            }
            textView.setText("完成");
            //遍历list集合，设置条目全部为编辑状态
            for (int i = 0; i < displayList.size(); i++) {
                ShopManagerBean myShopManagerBean = displayList.get(i);
                myShopManagerBean.setSetting(true);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (mode.equals("完成")) {
            textView.setText("编辑");
            createButton.setVisibility(View.VISIBLE);
            onShelfLayout.setVisibility(View.GONE);
            offShelfLayout.setVisibility(View.GONE);
            //遍历list集合，设置条目全部为非编辑状态
            for (int i = 0; i < displayList.size(); i++) {
                ShopManagerBean myShopManagerBean = displayList.get(i);
                myShopManagerBean.setSetting(false);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 请求数据
     */
    private void requestGoods(String upordown, String shopId) {
        // Every request uses the tag "ShopManagerFragment", so onDestroy can cancel them together.
        OkGo.<BaseResponse<List<ShopManagerBean>>>post("http://api.example/Life/shopApi/selectGoodByUpordown")
                .tag("ShopManagerFragment")
                .params("upordown", upordown)
                .params("shopId", shopId)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<ShopManagerBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ShopManagerBean>>> response) {
                        // "0" fills the on-shelf cache and "1" the off-shelf one; either way
                        // refreshList switches the display to that list, so reloading the other
                        // tab changes the visible tab. A null resObj is handled like an empty
                        // list.
                        if (upordown.equals("0")) {
                            List<ShopManagerBean> goods = response.body().getResObj();
                            if (goods != null) {
                                onShelfGoods.clear();
                                onShelfGoods.addAll(goods);
                                refreshList(0);
                                if (goods.size() == 0) {
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    empty.setVisibility(View.GONE);
                                }
                            } else {
                                empty.setVisibility(View.VISIBLE);
                                onShelfGoods.clear();
                                refreshList(0);
                            }
                        } else if (upordown.equals("1")) {
                            List<ShopManagerBean> goods = response.body().getResObj();
                            if (goods != null) {//如果为null，清空下架列表
                                offShelfGoods.clear();
                                offShelfGoods.addAll(goods);
                                refreshList(1);
                                if (goods.size() == 0) {//如果下架列表为空，显示空布局
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    empty.setVisibility(View.GONE);
                                }
                            } else {
                                empty.setVisibility(View.VISIBLE);
                                offShelfGoods.clear();
                                refreshList(1);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 删除商品
     */
    private void deleteGoods(String list) {
        OkGo.<String>post("http://api.example/Life/shopApi/delGood")
                .tag("ShopManagerFragment")
                .params("list", list)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonParser parser = new JsonParser();  //创建json解析器
                        // The body is parsed as a JSON object and resCode is compared as a string;
                        // any other code shows the server's msg field.
                        JsonObject json = parser.parse(response.body()).getAsJsonObject();  //创建jsonObject对象
                        //得到status
                        if (json.get("resCode").getAsString().equals("200")) {
                            // After a delete, the off-shelf list is reloaded and refreshList
                            // switches the display to it. Edit mode is closed.
                            loadOffShelfGoods();//加载下架商品，内部会刷新列表
                            //完成
                            editButton.setText("编辑");
                            createButton.setVisibility(View.VISIBLE);
                            onShelfLayout.setVisibility(View.GONE);
                            offShelfLayout.setVisibility(View.GONE);
                            // Posted only after delete and put-on-shelf; takeOffShelf posts no
                            // NumberModel.
                            NumberModel numberModel = new NumberModel();
                            numberModel.setNumber(1);
                            EventBus.getDefault().post(numberModel);//通知商家界面更新商品数量
                        } else {
                            ToastUtil.show(getContext(), json.get("msg").getAsString());
                        }
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("删除商品 =" + response.body());
                    }
                });
    }

    /**
     * 上架商品
     */
    private void putOnShelf(String list) {
        OkGo.<String>post("http://api.example/Life/shopApi/upGood")
                .tag("ShopManagerFragment")
                .params("list", list)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonParser parser = new JsonParser();  //创建json解析器
                        JsonObject json = parser.parse(response.body()).getAsJsonObject();  //创建jsonObject对象
                        //得到status
                        if (json.get("resCode").getAsString().equals("200")) {
                            // Reloads the off-shelf list, the tab the goods were listed from, and
                            // switches the display to it.
                            loadOffShelfGoods();//加载下架商品，内部会刷新列表
                            editButton.setText("编辑");
                            createButton.setVisibility(View.VISIBLE);
                            onShelfLayout.setVisibility(View.GONE);
                            offShelfLayout.setVisibility(View.GONE);
                            NumberModel numberModel = new NumberModel();
                            numberModel.setNumber(1);
                            EventBus.getDefault().post(numberModel);//通知商家界面更新商品数量
                        } else {
                            ToastUtil.show(getContext(), json.get("msg").getAsString());
                        }
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("上架商品 =" + response.body());
                    }
                });
    }

    /**
     * 下架商品
     */
    private void takeOffShelf(String list) {
        OkGo.<String>post("http://api.example/Life/shopApi/downGood")
                .tag("ShopManagerFragment")
                .params("list", list)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonParser parser = new JsonParser();  //创建json解析器
                        JsonObject json = parser.parse(response.body()).getAsJsonObject();  //创建jsonObject对象
                        //得到status
                        if (json.get("resCode").getAsString().equals("200")) {
                            // Reloads the on-shelf list, the tab the goods were taken from, and
                            // switches the display to it.
                            loadOnShelfGoods();//加载上架商品，内部会刷新列表
                            editButton.setText("编辑");
                            createButton.setVisibility(View.VISIBLE);
                            onShelfLayout.setVisibility(View.GONE);
                            offShelfLayout.setVisibility(View.GONE);
                        } else {
                            ToastUtil.show(getContext(), json.get("msg").getAsString());
                        }
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("上架商品 =" + response.body());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request under this tag, which covers the list loads and all three
        // actions.
        OkGo.getInstance().cancelTag("ShopManagerFragment");//销毁时取消请求
    }

}
