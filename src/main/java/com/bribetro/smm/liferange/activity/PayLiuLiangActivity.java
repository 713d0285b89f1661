/*
 * Serves two modes, chosen by the "type" int extra: 0 lists traffic packages fetched from the
 * server, and 1 lists three fixed shop styles. Both modes fill the styles list shown by
 * StyleAndLiuliangAdapter. Tapping a row makes it the only selected bean and stores it in styll.
 * The save button then acts on styll: it saves the style and returns it to the caller, buys a free
 * package directly, or hands a paid package to PayActivity. Every request is tagged with this
 * activity and cancelled in onDestroy.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.StyleAndLiuliangAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.StyLleBean;
import com.bribetro.smm.liferange.listener.CountListener;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class PayLiuLiangActivity extends BaseActivity {
  @BindView(R.id.toobar)
  Toolbar toobar;
  @BindView(R.id.tv_save)
  TextView tvSave;
  @BindView(R.id.swipe_target)
  RecyclerView swipeTarget;
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.empty)
  View empty;
  private PrefsHelper prefs;
  private String shopStyle;//店铺样式
  /**
   * The beans behind the list. The click listener indexes this list by adapter position, so it
   * must keep the same order as the adapter's data.
   */
  private List<StyLleBean> styles ;
  private StyleAndLiuliangAdapter adapter;
  /**
   * Null until a row is tapped or a default style matches. While it is null, the save button does
   * nothing.
   */
  private StyLleBean styll;//选中的样式
  /**
   * Any value other than 0 or 1 skips the toolbar setup and loads no data.
   */
  private int clickType;//0 购买流量 1 店铺样式
  private String shopId;//购买店铺的 id
  /**
   * Stays 0 when USER_ID was never stored.
   */
  private int userId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_liu_liang);
    ButterKnife.bind(this);
    new ChatLoginManager(this);
    prefs = PrefsHelper.getInstance(getApplicationContext());
    userId = prefs.getInt("USER_ID", 0);
    shopId = prefs.getString("SHOPE_ID");
    shopStyle = prefs.getString("SHOP_STYLE");
    // Both gestures are off because the list is filled once per launch.
    swipeToLoadLayout.setLoadMoreEnabled(false);
    swipeToLoadLayout.setRefreshEnabled(false);
    setStatusBar();

    /**
     * 0 购买流量
     * 1 店铺样式
     */
    clickType = getIntent().getIntExtra("type", 0);
    if (clickType == 0) {
      initToolbar(this, toobar, "购买流量", "");
      tvSave.setText("确定购买");
    } else if (clickType == 1) {
      initToolbar(this, toobar, "店铺样式", "");
      tvSave.setText("确定");
    }
    // This must run after clickType is read, because both the adapter and the choice of loader
    // depend on it.
    setupRecyclerView();
  }

  private void setupRecyclerView() {
    styles = new ArrayList<>();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    swipeTarget.setLayoutManager(linearLayoutManager);
    adapter = new StyleAndLiuliangAdapter(R.layout.item_style_liuliang_adapter, styles, clickType);
    swipeTarget.setAdapter(adapter);

    if (clickType == 0) {
      loadLiuliangs();
    } else if (clickType == 1) {
      loadDefaultStyles();
    }

    // Selection is single-choice. For example, with three rows and a tap on index 2, rows 0 and 1
    // become unselected, row 2 becomes selected, and styll points to row 2.
    adapter.setClickListener(new CountListener() {
      @Override
      public void onCountChanged(int position) {
        styll = styles.get(position);
        for (int i = 0; i < styles.size(); i++) {
          StyLleBean styLleBean = styles.get(i);
          boolean select = styLleBean.isSelect();
          if (i == position) {
            // Tapping an already selected row leaves it selected. Selection never toggles off.
            if (!select) {
              styLleBean.setSelect(true);
            }
          } else {
            styLleBean.setSelect(false);
          }
          adapter.notifyDataSetChanged();
        }
      }
    });
  }

  /**
   * Builds the three fixed styles and preselects the one whose name equals the cached SHOP_STYLE.
   * If the cached value is missing, or TextValidator.isEmpty treats it as empty, the classic style
   * is chosen. For example, a cached "时尚样式" selects style2, which then becomes styll. A cached
   * value matching no name selects nothing, so save stays inert until a tap.
   */
  private void loadDefaultStyles() {
    StyLleBean style1 = new StyLleBean();
    style1.setStyle("经典样式");
    style1.setSelect(false);
    styles.add(style1);
    if (TextValidator.isEmpty(shopStyle)|| shopStyle == null){
      style1.setSelect(true);
    }
    if (shopStyle != null && shopStyle.equals("经典样式" )){
      style1.setSelect(true);
    }

    StyLleBean style2 = new StyLleBean();
    style2.setStyle("时尚样式");
    LogUtils.log("店铺演示 shopStyle=" + shopStyle);
    if (shopStyle != null && shopStyle.equals("时尚样式" )){
      style2.setSelect(true);
    }
    styles.add(style2);
    StyLleBean style3 = new StyLleBean();
    style3.setStyle("简洁样式");
    if (shopStyle != null && shopStyle.equals("简洁样式" )){
      style3.setSelect(true);
    }
    styles.add(style3);
    // At most one row can be selected here, so this picks that one or leaves styll null.
    for (StyLleBean s : styles) {
      if (s.isSelect()) {
        styll = s;
      }
    }
    adapter.setNewData(styles);
  }

  /**
   * Appends the fetched beans to styles but gives the adapter the fetched list itself. This runs
   * once, with styles empty, so both lists hold the same beans in the same order, which the click
   * listener relies on.
   */
  private void addStyles(List<StyLleBean> stylee) {
    styles.addAll(stylee);
    adapter.setNewData(stylee);
  }

  @OnClick(R.id.tv_save)
  public void onViewClicked() {
    if (clickType == 1) {
      if (styll != null) {
        String style = styll.getStyle();
        LogUtils.log("店铺样式 =" + style);
        /**
         *
         *  保存店铺样式
         */
        saveShopStyle(shopId, style);
      }

    } else if (clickType == 0) {
      if (styll != null) {

        // A zero price is bought directly here. Any other price opens PayActivity with the bean as
        // "data", and this screen finishes so Back does not return to it.
        float money = styll.getMoney();
        int liuliangcount = styll.getLiuliangcount();
        if (money == 0) {//免费购买
          // Float concatenation sends "0.0" as payMoney when the price is 0.
          buyLiuliang("" + money, shopId, "" + userId, liuliangcount + "");
        } else {//付费购买
          Intent intent = new Intent(getApplicationContext(), PayActivity.class);
          intent.putExtra("MESSAGE_ISSUE", "购买流量");
          intent.putExtra("data", styll);
          startActivity(intent);
          finish();
        }


      }
    }
  }

  /***
   * 流量 选择页面
   */
  private void loadLiuliangs() {
    // On resCode "200" the list is filled, and the empty view appears only for an empty result.
    // Any other code shows the empty view and toasts the server's msg.
    OkGo.<BaseResponse<List<StyLleBean>>>post("http://app-server.example/Life/uApi/selectliulianglist")
        .tag(this)
        .execute(new DialogCallback<BaseResponse<List<StyLleBean>>>(this, false) {
          @Override
          public void onSuccess(Response<BaseResponse<List<StyLleBean>>> response) {
            if (response.body().getResCode().equals("200")) {
              List<StyLleBean> userLevels = response.body().getResObj();
              addStyles(userLevels);
              // The size is checked after addStyles, so an empty response still replaces the
              // adapter data with an empty list.
              if (userLevels.size() == 0) {
                empty.setVisibility(View.VISIBLE);
              } else {
                empty.setVisibility(View.GONE);
              }
            } else {
              empty.setVisibility(View.VISIBLE);
              String msg = response.body().getMsg();
              com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
            }
          }
        });
  }

  /***
   *
   * 免费购买流量
   */

  private void buyLiuliang(String payMoney, String shopId, String userId, String totalCount) {
    // payWay is fixed at 0 because this path handles only free packages. The reply is parsed by
    // hand as a JSON object with resCode and msg.
    OkGo.<String>post("http://app-server.example/Life/uApi/buyBrowse")
        .tag(this)
        .params("payWay", 0)//0 免费
        .params("payMoney", payMoney)
        .params("shopId", shopId)
        .params("userId", userId)
        .params("totalcount", totalCount)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            JsonObject jsonObject = new JsonParser().parse((response.body())).getAsJsonObject();
            String resCode = jsonObject.get("resCode").getAsString();
            if (resCode.equals("200")) {
              com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "购买成功");
              // Success closes the screen without setting a result for the caller.
              finish();
            } else {
              String msg = jsonObject.get("msg").getAsString();
              com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
            }
          }
        });
  }


  /***
   *
   * 店铺样式 ，免费选择
   */
  private void saveShopStyle(String shopId, String style) {
    // Disabled to block repeat submits while the request is in flight. It is re-enabled on a
    // non-200 code or a request error.
    tvSave.setEnabled(false);
    OkGo.<BaseResponse<BaseBean>>post("http://app-server.example/Life/uApi/editshopcss")
        .tag(this)
        .params("shopId", shopId)
        .params("selectName", style)
        .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
          @Override
          public void onSuccess(Response<BaseResponse<BaseBean>> response) {
            if (response.body().getResCode().equals("200")) {

              Intent intent = new Intent();
              // Caching the new style lets loadDefaultStyles preselect it the next time this
              // screen opens.
              prefs.putString("SHOP_STYLE",style);
              intent.putExtra("style", style);
              // Returns the chosen style to the caller in the "style" extra.
              setResult(RESULT_OK, intent);
              finish();
            } else {
              tvSave.setEnabled(true);
              String msg = response.body().getMsg();
              com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
            }
          }

          @Override
          public void onError(Response<BaseResponse<BaseBean>> response) {
            super.onError(response);
            tvSave.setEnabled(true);
          }
        });
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels any pending requests tagged with this activity, so their callbacks do not touch a
    // destroyed screen.
    OkGo.getInstance().cancelTag(this);
  }
}
