/*
 * Edits the specifications of one good in two groups. Each group has one top-level spec with its
 * own sub-specs. The good id comes from the ShopManagerBean in the "data" extra. Every add, rename
 * or delete is posted to the server, and on resCode "200" loadSpecs reloads the whole list,
 * rebuilds the four in-memory lists and updates which sections are visible. Name dialogs and
 * adapter row callbacks feed those requests. A static reference lets closeActivity finish the
 * screen from elsewhere, and tagged requests are cancelled in onDestroy.
 */
package com.bribetro.smm.liferange.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.ShopCreatGuiGeAdapter;
import com.bribetro.smm.liferange.bean.GuiGeBean;
import com.bribetro.smm.liferange.bean.GuiGeZiLeiBean;
import com.bribetro.smm.liferange.bean.ShopManagerBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.listener.CountListener;
import com.bribetro.smm.liferange.view.MyListView;
import com.bribetro.smm.liferange.widget.dialog.ShopCategoryDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class ShopCreatGuiGeActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.my_vp1)
    MyListView myVp1;
    @BindView(R.id.my_vp2)
    MyListView myVp2;
    @BindView(R.id.tv_fen_lei1)
    TextView tvFenLei1;
    @BindView(R.id.tv_fen_lei2)
    TextView tvFenLei2;
    @BindView(R.id.ll_peizhi)
    LinearLayout llPeizhi;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Backing list for the first group's adapter. loadSpecs clears and refills this same object
     * rather than replacing it, so the adapter keeps seeing it.
     */
    private List<GuiGeZiLeiBean> level1SubSpecs;
    /**
     * Holds at most one spec, the server's second entry. The size of this list tells
     * updateEmptyState and the click checks whether a second group exists.
     */
    private List<GuiGeBean> level2Specs;
    private List<GuiGeZiLeiBean> level2SubSpecs;
    private int goodId;
    private ShopCreatGuiGeAdapter level1Adapter;
    private ShopCreatGuiGeAdapter level2Adapter;
    /**
     * Holds at most one spec, the server's first entry. Many handlers read get(0) from it and rely
     * on that entry being loaded.
     */
    private List<GuiGeBean> level1Specs;
    /**
     * Refreshes the first adapter for message 11 and the second adapter for message 22; any other
     * value falls to the default branch and does nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:           //一级子类
                    level1Adapter.notifyDataSetChanged();
                    break;
                case 22:           //二级子类
                    level2Adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Static so closeActivity can reach the live screen. onCreate sets it, and onDestroy clears
     * it.
     */
    private static Activity currentActivity;


    /**
     * Does nothing when no instance is registered.
     */
    public static void closeActivity() {
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_creat_gui_ge);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        setStatusBar();
        initToolbar(ShopCreatGuiGeActivity.this, toobar, "商品规格", "");


        currentActivity = this;//销毁使用

        // The good id is read once here. Every later request uses this goodId, or its string form
        // passed back in by a callback.
        ShopManagerBean dataBean = (ShopManagerBean) getIntent().getSerializableExtra("data");
        goodId = dataBean.getGoodId();


        level1Specs = new ArrayList<>();
        level2Specs = new ArrayList<>();
        level1SubSpecs = new ArrayList<>();
        level2SubSpecs = new ArrayList<>();
        // Each adapter is built on a list object that loadSpecs later mutates in place, so
        // notifyDataSetChanged is enough to show new data.
        level1Adapter = new ShopCreatGuiGeAdapter(getApplicationContext(), level1SubSpecs);
        level2Adapter = new ShopCreatGuiGeAdapter(getApplicationContext(), level2SubSpecs);
        myVp1.setAdapter(level1Adapter);
        myVp2.setAdapter(level2Adapter);
        //1- 加载数据
        loadSpecs(goodId + "");
        //2-绑定监听
        bindItemCallbacks();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before loadSpecs has answered on first start. All lists are empty then, so the
        // empty view shows until the reply calls updateEmptyState again.
        updateEmptyState();
    }

    /**
     * Picks the visible sections from the two top-level list sizes. Both zero shows only the empty
     * view. For sizes 1 and 0, section one is visible and section two is gone; for 0 and 1, the
     * reverse; for 1 and 1, both are visible.
     */
    private void updateEmptyState() {
        if ((level1Specs.size() == 0) && (level2Specs.size() == 0)) {
            //显示空
            llEmpty.setVisibility(View.VISIBLE);
            llPeizhi.setVisibility(View.GONE);

        } else {
            llEmpty.setVisibility(View.GONE);
            llPeizhi.setVisibility(View.VISIBLE);
            if ((level1Specs.size() > 0) && (level2Specs.size() > 0)) {
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
            } else {
                if ((level1Specs.size() > 0) && (level2Specs.size() == 0)) {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.GONE);
                }
                if ((level1Specs.size() == 0) && (level2Specs.size() > 0)) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick({2131231165, R.id.iv_set1, R.id.iv_delete1, R.id.iv_set2, R.id.iv_delete2, R.id.ll_add, R.id.tv_add2, R.id.tv_add_ziji1
            , R.id.tv_add_ziji2, R.id.tv_peizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //设置父类
            case R.id.iv_set1:
                showSpecDialog(1, true);
                break;
            //删除一级父类
            case R.id.iv_delete1:
                // Needs the first group to be loaded: get(0) on an empty list throws
                // IndexOutOfBoundsException.
                deleteSpec(level1Specs.get(0).getSpecId() + "");
                break;
            // 设置父类2
            case R.id.iv_set2:
                showSpecDialog(2, true);
                break;
            //删除二级
            case R.id.iv_delete2:
                deleteSpec(level2Specs.get(0).getSpecId() + "");
                break;
            //添加父类1
            case R.id.ll_add:
                showSpecDialog(1, false);
                break;
            //添加父类2
            case R.id.tv_add2:
                // At most two top-level specs are allowed, so adding is refused once both groups
                // exist.
                if ((level2Specs.size() > 0) && (level1Specs.size() > 0)) {
                    ToastUtil.show(getApplicationContext(), "只能添加两个一级规格");
                } else {
                    showSpecDialog(2, false);
                }
                break;

            //一级子分类 ----添加
            case R.id.tv_add_ziji1:
                // The codes 11 and 22 pick the group here and also match the handler's cases, so
                // confirming the dialog refreshes that group's adapter.
                showSubSpecAddDialog(11);//11= 父类 1
                break;
            //二级子分类
            case R.id.tv_add_ziji2:
                showSubSpecAddDialog(22);//22= 父类 2
                break;
            //配置
            case R.id.tv_peizhi:

                //1-  有一级父类,一级父类下面没有子分类 提示
                if (level1Specs.size() > 0) {
                    //有父类
                    if (level1SubSpecs.size() == 0) {
                        //但是没有子类   ---- 提示
                        ToastUtil.show(getApplicationContext(), "请添加一级子分类");
                    }
                }
                //2-  有二级父类,二级父类下面没有子分类 提示
                if (level2Specs.size() > 0) {
                    //有二级类
                    if (level2SubSpecs.size() == 0) {
                        //有二级父类,但是二级父类下面 没有  子类
                        ToastUtil.show(getApplicationContext(), "请添加二级子分类");
                    }
                }


                // 3-有一级子类,但是没有二级父类
                if (level1Specs.size() > 0) {
                    //有一级父类
                    //并且 一级父类下有子类
                    if ((level1SubSpecs.size() > 0) && (level2Specs.size() == 0)) {
                        //跳转
                        //没有二级父类,只有一级父类,只有一个规格
                        Intent intent = new Intent(getApplicationContext(), ShopSaveAndPriceActivity.class);
                        // Reached only when the first group has sub-specs and there is no second
                        // group. The good id travels to the next screen as a string extra.
                        intent.putExtra("data", goodId + "");
                        startActivity(intent);
                    }
                    //4-  有一级子类,也有二级父类
                    if ((level1SubSpecs.size() > 0) && (level2Specs.size() > 0)
                            && (level2SubSpecs.size() > 0)) {
                        // Requires the second group to exist, so this start and the one above can
                        // never both run. With no first group, or with a group missing its
                        // sub-specs, only the toasts appear and nothing opens.
                        Intent intent = new Intent(getApplicationContext(), ShopSaveAndPriceActivity.class);
                        intent.putExtra("data", goodId + "");
                        startActivity(intent);
                    }

                }


                break;
        }
    }

    /**
     * 显示 编辑规格名称 对话框
     */
    private void showSpecDialog(final int type, final boolean isEdit) {

        // type selects the group and isEdit selects between renaming that group's existing spec
        // and adding a new one.
        ShopCategoryDialog dialog = new ShopCategoryDialog(this);
        dialog.setTitle("编辑规格名称");

        dialog.setOnCategoryConfirmListener(new ShopCategoryDialog.OnCategoryConfirmListener() {
            @Override
            public void onConfirm(String str) {
                if (type == 1) {
                    //一级父类
                    if (isEdit) {
                        //编辑规格的名字
                        int specId = level1Specs.get(0).getSpecId();
                        //开始更改
                        updateSpecName(str, specId + "");

                    } else {
                        //添加 规格的名字
                        saveSpec(str, goodId + "");

                    }

                }
                // Adding works the same for both types, since saveSpec sends only the name and
                // good id. Which group the new spec lands in depends on where the server places it
                // in the list that loadSpecs reads.
                if (type == 2) {
                    //二级父类
                    if (isEdit) {
                        //编辑规格的名字
                        int specId = level2Specs.get(0).getSpecId();
                        //开始更改
                        updateSpecName(str, specId + "");

                    } else {
                        //添加 规格的名字
                        saveSpec(str, goodId + "");

                    }
                }

                // what is 1 or 2 here, which the handler leaves to its default branch. The visible
                // update comes when loadSpecs returns after a successful request.
                Message msg = new Message();
                msg.what = type;
                handler.sendMessage(msg);
            }
        });

        dialog.show();


    }

    /**
     * 添加子分类 dialog
     */
    private void showSubSpecAddDialog(final int level) {

        ShopCategoryDialog dialog = new ShopCategoryDialog(this);
        dialog.setTitle("编辑子级规格名称");

        dialog.setOnCategoryConfirmListener(new ShopCategoryDialog.OnCategoryConfirmListener() {
            @Override
            public void onConfirm(String str) {
                // A new sub-spec is saved under the id of its group's top-level spec, so that
                // group must already be loaded.
                if (level == 11) {
                    //一级父类
                    int specId = level1Specs.get(0).getSpecId();
                    //添加 规格的名字
                    saveSubSpec(str, goodId + "", specId + "");
                }

                if (level == 22) {
                    //二级父类
                    int specId = level2Specs.get(0).getSpecId();
                    //添加 规格的名字
                    saveSubSpec(str, goodId + "", specId + "");
                }

                // This refresh runs right away on the lists as they are; the new sub-spec appears
                // only after loadSpecs rebuilds the lists from the server reply.
                Message msg = new Message();
                msg.what = level;
                handler.sendMessage(msg);
            }
        });

        dialog.show();
    }

    /**
     * 子分类 操作
     */
    private void bindItemCallbacks() {

        // Row callbacks pass the row position, which indexes the same sub-spec list that backs the
        // adapter.
        level1Adapter.setSetClick(new CountListener() {
            @Override
            public void onCountChanged(int position) {
                //显示修改 对话框
                showSubSpecEditDialog(1, position);
            }
        });
        level1Adapter.setDeleteClick(new CountListener() {
            @Override
            public void onCountChanged(int position) {
                // Sub-specs are deleted through the same deleteSpec request as top-level specs,
                // using only their own spec id.
                int specId = level1SubSpecs.get(position).getSpecId();
                //开始 删除
                deleteSpec(specId + "");
            }
        });


        level2Adapter.setSetClick(new CountListener() {
            @Override
            public void onCountChanged(int position) {


                //显示修改 对话框
                showSubSpecEditDialog(2, position);


            }
        });
        level2Adapter.setDeleteClick(new CountListener() {
            @Override
            public void onCountChanged(int position) {
                // The position indexes the second group's sub-spec list, matching the adapter that
                // raised the callback.
                int specId = level2SubSpecs.get(position).getSpecId();
                LogUtils.debug("删除 资料 ----specId =" + specId);
                //开始删除
                deleteSpec(specId + "");

            }
        });
    }

    /**
     * 修改 子分类 名字 对话框
     */
    private void showSubSpecEditDialog(final int level, final int position) {

        // Renaming a sub-spec reuses updateSpecName, the same request used for top-level specs,
        // passing the sub-spec's id.
        ShopCategoryDialog dialog = new ShopCategoryDialog(this);
        dialog.setTitle("编辑子级规格名称");

        dialog.setOnCategoryConfirmListener(new ShopCategoryDialog.OnCategoryConfirmListener() {
            @Override
            public void onConfirm(String str) {
                if (level == 1) {


                    int specId = level1SubSpecs.get(position).getSpecId();
                    //更改规格子分类名字
                    updateSpecName(str, specId + "");

                }
                if (level == 2) {


                    int specId = level2SubSpecs.get(position).getSpecId();
                    LogUtils.debug("修改 资料 str = " + str + "----specId =" + specId);
                    //更改规格子分类名字
                    updateSpecName(str, specId + "");

                }


            }
        });

        dialog.show();
    }


    /**
     * 添加父类 规格
     */
    private void saveSpec(String str, String id) {
        // Adds a top-level spec. The reply is parsed by hand: resCode "200" triggers a reload, and
        // any other code shows the server's msg field as a toast.
        PostRequest<String> request = OkGo.<String>post("http://api.example/Life/shopApi/saveSpec")
                .tag(this);


        request.params("specName", str);
        request.params("goodId", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                String resCode = jsonObject.get("resCode").getAsString();
                LogUtils.debug("返回值 resCode = " + resCode);

                if (resCode.equals("200")) {
                    //成功
                    loadSpecs(id);
                } else {
                    String msg = jsonObject.get("msg").getAsString();
                    ToastUtil.show(getApplicationContext(), msg);
                }
            }
        });

    }


    /**
     * 添加子分类 规格
     */
    private void saveSubSpec(String str, String id, String specId) {
        // Adds a sub-spec. It sends the name, the good id and the parent spec id, and handles the
        // reply the same way as saveSpec.
        PostRequest<String> request = OkGo.<String>post("http://api.example/Life/shopApi/saveSubSpec")
                .tag(this);

        //params:    specName,goodId,specId
        request.params("specName", str);
        request.params("goodId", id);
        request.params("specId", specId);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                String resCode = jsonObject.get("resCode").getAsString();
                if (resCode.equals("200")) {
                    //成功
                    loadSpecs(id);
                } else {
                    String msg = jsonObject.get("msg").getAsString();
                    ToastUtil.show(getApplicationContext(), msg);
                }
            }
        });
    }

    /**
     * 删除 规格
     */
    private void deleteSpec(String specId) {
        // Deletes one spec or sub-spec by id, then reloads the whole list using the activity's
        // goodId field.
        PostRequest<String> request = OkGo.<String>post("http://api.example/Life/shopApi/delSpec")
                .tag(this);
        request.params("specId", specId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                String resCode = jsonObject.get("resCode").getAsString();

                if (resCode.equals("200")) {
                    //成功
                    loadSpecs("" + goodId);

                } else {
                    String msg = jsonObject.get("msg").getAsString();
                    ToastUtil.show(getApplicationContext(), msg);
                }

            }
        });

    }

    /**
     * 商品规格 修改 规格名字
     */
    private void updateSpecName(String str, String specId) {
        // Renames any spec by id. Success reloads the list, so the new name reaches the views only
        // through loadSpecs.
        PostRequest<String> request = OkGo.<String>post("http://api.example/Life/shopApi/updateSpecName")
                .tag(this);

        request.params("specName", str);
        request.params("specId", specId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                String resCode = jsonObject.get("resCode").getAsString();
                if (resCode.equals("200")) {
                    loadSpecs(goodId + "");
                } else {
                    String msg = jsonObject.get("msg").getAsString();
                    ToastUtil.show(getApplicationContext(), msg);
                }
            }
        });
    }

    /**
     * 1---加载 规格
     */
    private void loadSpecs(final String goodId) {
        // The goodId parameter shadows the field of the same name; callers pass the same good id
        // as a string.
        PostRequest<BaseResponse<List<GuiGeBean>>> request = OkGo.<BaseResponse<List<GuiGeBean>>>post("http://api.example/Life/shopApi/selectSpec")
                .tag(this);

        request.params("goodId", goodId);
        request.execute(new DialogCallback<BaseResponse<List<GuiGeBean>>>(this,false) {
            @Override
            public void onSuccess(Response<BaseResponse<List<GuiGeBean>>> response) {
                // Example: a reply of [A with subs x,y; B with sub z] gives level1Specs [A],
                // level1SubSpecs [x,y], level2Specs [B] and level2SubSpecs [z]. A single entry
                // clears the second group, null or empty clears everything, and entries after
                // index 1 are ignored.
                List<GuiGeBean> level1Infos = response.body().getResObj();

                //1
                if ((level1Infos != null) && (level1Infos.size() > 0)) {
                    //有一级类
                    //1- 一级父类
                    GuiGeBean guiGeBean0 = level1Infos.get(0);
                    //开始刷新
                    level1Specs.clear();
                    level1SubSpecs.clear();


                    String specName = guiGeBean0.getSpecName();
                    tvFenLei1.setText(specName);
                    // The lists were cleared just above, so repeated reloads never duplicate
                    // entries.
                    level1Specs.add(guiGeBean0);
                    //规格下面的子规格 集合
                    List<GuiGeZiLeiBean> subMap = guiGeBean0.getSubMap();
                    // Adding into the adapter's own list object is what lets the notify on the
                    // next line show the new rows.
                    level1SubSpecs.addAll(subMap);
                    level1Adapter.notifyDataSetChanged();


                    //2 -- 二级父类
                    if (level1Infos.size() > 1) {
                        GuiGeBean guiGeBean1 = level1Infos.get(1);
                        LogUtils.debug("父类 2 = " + guiGeBean1.getSpecName());
                        //开始刷新 二级布局
                        level2Specs.clear();
                        level2SubSpecs.clear();
                        //设置父类名字
                        String specName1 = guiGeBean1.getSpecName();
                        tvFenLei2.setText(specName1);
                        level2Specs.add(guiGeBean1);
                        //设置子类列表
                        List<GuiGeZiLeiBean> subMap1 = guiGeBean1.getSubMap();
                        level2SubSpecs.addAll(subMap1);
                        //刷新
                        level2Adapter.notifyDataSetChanged();
                    } else {
                        //二级父类为空
                        level2Specs.clear();
                        // With only one server entry, the second group is emptied so a deleted
                        // second spec disappears from the screen.
                        level2SubSpecs.clear();
                        level2Adapter.notifyDataSetChanged();
                    }

                } else {
                    //没有一级父类
                    level1Specs.clear();
                    level1SubSpecs.clear();
                    level2Specs.clear();
                    level2SubSpecs.clear();
                    //刷新
                    level1Adapter.notifyDataSetChanged();
                    level2Adapter.notifyDataSetChanged();
                }
                // Runs after every branch, so the visible sections always match the rebuilt list
                // sizes.
                updateEmptyState();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops pending replies from calling loadSpecs or touching views after
        // destroy.
        OkGo.getInstance().cancelTag(this);
        // The reference is cleared only if it still points to this instance, so a newer instance
        // stays registered.
        if (currentActivity == this) {
            currentActivity = null;
        }
    }


}
