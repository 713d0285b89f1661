/*
 * Builds the profile screen: a header, life-coin figures and a nine-cell function grid. Each time
 * the screen becomes visible, it posts the stored user id to the profile endpoint. On code "200"
 * it fills the views and caches the shop flag, certification flag, birthday, avatar and nickname
 * in preferences. The grid handler reads the cached IS_SHOP flag, so the first cell routes
 * according to the last successful load. The info-port cell runs a second request, shows
 * first-level categories in a dialog, and passes the chosen one's sub-types to the next screen.
 */
package com.bribetro.smm.liferange.fragment;

import android.content.Intent;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.ADAuctionActivity;
import com.bribetro.smm.liferange.activity.AboutOurActivity;
import com.bribetro.smm.liferange.activity.HomeRangeActivity;
import com.bribetro.smm.liferange.activity.IndoSelectActivity;
import com.bribetro.smm.liferange.activity.MyOrderActivity;
import com.bribetro.smm.liferange.activity.SettingUserInfoActivity;
import com.bribetro.smm.liferange.activity.ShopDetailActivity;
import com.bribetro.smm.liferange.activity.TwoCodeActivity;
import com.bribetro.smm.liferange.activity.UserSigleInfoActivity;
import com.bribetro.smm.liferange.activity.WantOpenShop;
import com.bribetro.smm.liferange.activity.WithdrawActivity;
import com.bribetro.smm.liferange.adapter.MineGridViewAdapter;
import com.bribetro.smm.liferange.bean.ExpandListViewContextMesgBean;
import com.bribetro.smm.liferange.bean.InfoSelectBean;
import com.bribetro.smm.liferange.bean.MineBean;
import com.bribetro.smm.liferange.bean.sysmesgbean.ExpandListViewTitleMesgBean;
import com.bribetro.smm.liferange.widget.dialog.MineMoneyDialog;
import com.bribetro.smm.liferange.widget.popup.SharePopup;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的：个人资料、生活币（充值、提现、冻结说明）和功能格子（店铺、订单、广告拍卖、圈友、二维码、分享、设置、关于我们、信息港）
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Order matters: grid position i uses TITLES[i] and IMAGES[i], and onItemClick maps positions
     * 0 to 8 in the same order. Inserting a title means shifting those cases as well.
     */
    private static final String[] TITLES = {"我的店铺", "我的订单", "广告拍卖", "圈友", "二维码名片", "分享", "设置", "关于我们", "信息港"};
    /**
     * Must keep the same length as TITLES: nine platform icons, one per title.
     */
    private static final Integer[] IMAGES = {android.R.drawable.ic_menu_myplaces, android.R.drawable.ic_menu_agenda,
            android.R.drawable.ic_menu_today, android.R.drawable.ic_menu_gallery, android.R.drawable.ic_menu_view,
            android.R.drawable.ic_menu_share, android.R.drawable.ic_menu_preferences, android.R.drawable.ic_menu_help,
            android.R.drawable.ic_menu_info_details};
    /**
     * Root view, kept for lookups in showMine and as the anchor of the share popup.
     */
    private View view;
    private PrefsHelper prefs;
    private MineGridViewAdapter adapter;
    private SharePopup sharePopup;
    /**
     * Coin text from the last load. It is empty until then, so a withdraw tap before the first
     * response passes an empty money extra.
     */
    private String lifeCoin = "";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        prefs = PrefsHelper.getInstance(getActivity());
        adapter = new MineGridViewAdapter(TITLES, IMAGES, getActivity(), false);
        GridView grid = (GridView) view.findViewById(R.id.my_gv);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        // Registers this fragment for four views; onClick switches on exactly these ids, so a new
        // id needs a case there too.
        for (int id : new int[]{R.id.ll_mine_header, R.id.tv_recharge, R.id.tv_withdraw, R.id.tv_nolife_coin}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    protected void onVisible() {
        // Runs on every onVisible call, so the figures refresh each time the page shows; tag(this)
        // lets onDestroy cancel the request.
        OkGo.<BaseResponse<MineBean>>post("http://api.example/Life/uApi/mine").tag(this)
                .params("userId", prefs.getInt("USER_ID", 0))
                .execute(new JsonCallback<BaseResponse<MineBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<MineBean>> response) {
                        // Only the text "200" counts as success. Any other code shows the server
                        // message as a toast and leaves the views as they were.
                        if (response.body().getResCode().equals("200")) {
                            showMine(response.body().getResObj());
                        } else {
                            ToastUtil.show(getActivity(), response.body().getMsg());
                        }
                    }
                });
    }

    private void showMine(MineBean mine) {
        // Example: an isShopFlag equal to the string "1" stores true. "0", null or any other value
        // stores false, which later sends grid cell 0 to WantOpenShop.
        prefs.putBoolean("IS_SHOP", "1".equals(mine.getIsShopFlag()));
        prefs.putBoolean("SHOPE_RENZHENG", "1".equals(mine.getIsrenzheng()));
        prefs.putString("USER_DATE", mine.getBriday());
        prefs.putString("USER_HEAD_URL", mine.getHeadUrl());
        prefs.putString("NICK_NAME", mine.getNickName());
        ((TextView) view.findViewById(R.id.tv_name)).setText(mine.getNickName());
        ((TextView) view.findViewById(R.id.tv_sign)).setText(mine.getSignature());
        ImageView header = (ImageView) view.findViewById(R.id.civ_header);
        // An empty avatar URL falls back to the bundled default; otherwise Glide loads the image,
        // bound to this fragment's lifecycle.
        if (StringUtil.isEmpty(mine.getHeadUrl())) {
            header.setImageResource(R.mipmap.my_head_default);
        } else {
            Glide.with(this).load(mine.getHeadUrl()).into(header);
        }
        // Stored as text because it is both displayed and later passed as the withdraw screen's
        // money extra.
        lifeCoin = String.valueOf(mine.getLifeCoin());
        ((TextView) view.findViewById(R.id.tv_life_coin)).setText("生活币 " + lifeCoin);
        ((TextView) view.findViewById(R.id.tv_nolife_coin)).setText("冻结 " + mine.getNolifeCoin());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_header:
                startActivity(new Intent(getActivity(), UserSigleInfoActivity.class));
                break;
            case R.id.tv_recharge:
                // Recharge and withdraw open the same activity and are told apart only by the type
                // extra text.
                startActivity(new Intent(getActivity(), WithdrawActivity.class).putExtra("type", "去充值"));
                break;
            case R.id.tv_withdraw:
                startActivity(new Intent(getActivity(), WithdrawActivity.class).putExtra("type", "去提现")
                        .putExtra("money", lifeCoin));
                break;
            case R.id.tv_nolife_coin:
                // A new dialog is built on each tap; nothing is cached.
                new MineMoneyDialog(getActivity()).show();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Stays null for the share and info-port cells, which act in place or after a request, so
        // the final check skips startActivity for them.
        Intent intent = null;
        switch (position) {
            case 0://我的店铺，没有店铺时我要开店
                // Reads the flag cached by showMine, defaulting to false before any successful
                // load.
                if (prefs.getBoolean("IS_SHOP", false)) {
                    intent = new Intent(getActivity(), ShopDetailActivity.class).putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), WantOpenShop.class);
                }
                break;
            case 1:
                intent = new Intent(getActivity(), MyOrderActivity.class);
                break;
            case 2:
                intent = new Intent(getActivity(), ADAuctionActivity.class);
                break;
            case 3://我的圈友
                // Passes the user's own stored id as fridentId, together with userFlag 1.
                intent = new Intent(getActivity(), HomeRangeActivity.class).putExtra("shui", "chatDialog")
                        .putExtra("fridentId", prefs.getInt("USER_ID", 0)).putExtra("userFlag", 1);
                break;
            case 4:
                intent = new Intent(getActivity(), TwoCodeActivity.class);
                break;
            case 5:
                // Created on the first tap and reused, so later taps only toggle it.
                if (sharePopup == null) {
                    sharePopup = new SharePopup(getActivity());
                }
                sharePopup.toggle(getActivity(), view);
                break;
            case 6:
                intent = new Intent(getActivity(), SettingUserInfoActivity.class);
                break;
            case 7:
                intent = new Intent(getActivity(), AboutOurActivity.class);
                break;
            case 8:
                // No intent is set here: the dialog and the navigation happen only when the
                // request answers.
                loadInfoTypes();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 信息港：先选一级分类，再到 IndoSelectActivity 选二级分类
     */
    private void loadInfoTypes() {
        OkGo.<BaseResponse<List<ExpandListViewTitleMesgBean>>>post("http://api.example/Life/uApi/selectInfoTypeList").tag(this)
                .execute(new JsonCallback<BaseResponse<List<ExpandListViewTitleMesgBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ExpandListViewTitleMesgBean>>> response) {
                        final List<ExpandListViewTitleMesgBean> types = response.body().getResObj();
                        // Guards against a missing list and against a fragment that has left its
                        // activity before the answer arrives; in either case nothing is shown.
                        if (types == null || getActivity() == null) {
                            return;
                        }
                        // Names are copied in list order, so the dialog's which index maps
                        // straight back to types.get(which). For example, picking the second name
                        // opens the second type's sub-types.
                        String[] names = new String[types.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = types.get(i).getFirstTypeName();
                        }
                        new AlertDialog.Builder(getActivity()).setTitle("信息港").setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declared as an ArrayList so it matches the Serializable overload
                                // of putExtra; each sub-type becomes one name-and-id pair.
                                ArrayList<InfoSelectBean> sunInfo = new ArrayList<>();
                                for (ExpandListViewContextMesgBean sub : types.get(which).getSecondInfoType()) {
                                    sunInfo.add(new InfoSelectBean(sub.getInfoTypeName(), sub.getInfoTypeId()));
                                }
                                startActivity(new Intent(getActivity(), IndoSelectActivity.class).putExtra("sunInfo", sunInfo)
                                        .putExtra("title", types.get(which).getFirstTypeName()));
                            }
                        }).show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request tagged with this fragment, covering both the profile load
        // and the info-type load.
        OkGo.getInstance().cancelTag(this);
    }
}
