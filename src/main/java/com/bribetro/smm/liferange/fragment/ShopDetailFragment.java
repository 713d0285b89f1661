/*
 * Shows one shop's goods as a category list and a goods list, filled from two server requests.
 * loadGoodTypes stores the shop id, fetches the categories and builds the category adapter.
 * Picking a category reads a stored sort mode and calls loadGoods, which fetches matching goods
 * and rebuilds the goods adapter. Tapping a good opens GoodsDetailActivity. Both responses toggle
 * the shared empty view, and setShopDetail must be called before a tap or a null detail is sent.
 */
package com.bribetro.smm.liferange.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.GoodsDetailActivity;
import com.bribetro.smm.liferange.adapter.BigTypeAdapter;
import com.bribetro.smm.liferange.adapter.SmallTypeAdapter;
import com.bribetro.smm.liferange.bean.ShopDetailBean;
import com.bribetro.smm.liferange.bean.ShopFenLeiManagerBean;
import com.bribetro.smm.liferange.bean.SmallTypeBean;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Lint's fragment check is suppressed because of the argument constructor; when the system
 * recreates the fragment it uses the no-argument one, so the constructor values stay at their
 * defaults.
 */
@SuppressLint("ValidFragment")
public class ShopDetailFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerView2;
    Unbinder unbinder;
    @BindView(R.id.empty)
    View empty;
    /**
     * Set only by loadGoodTypes; a category picked before that call sends shop id 0.
     */
    private int shopId;
    private ShopDetailBean shopDetail;
    private List<ShopFenLeiManagerBean> typeList;

    private PrefsHelper preferences;
    private int selectType;
    private int position;
    /**
     * Id of the last category picked in the category list; loadGoods sends it as a string.
     */
    private int goodTypeId;
    /**
     * Only forwarded to GoodsDetailActivity when a good is tapped.
     */
    private int friendUserId;
    /**
     * Kept so loadGoods can clear the category highlights after a "-1" request.
     */
    private BigTypeAdapter bigTypeAdapter;

    public int getGoodTypeId() {
        return goodTypeId;
    }

    public void setGoodTypeId(int goodTypeId) {
        this.goodTypeId = goodTypeId;
    }

    /**
     * The shop id is written only to preferences under "SELECT_TYPE_SHOPID", not to the shopId
     * field.
     */
    public ShopDetailFragment(int type, int shopId, int position, int friendUserId) {
        preferences = PrefsHelper.getInstance(getContext());
        this.selectType =type;
        this.position = position;
        this.friendUserId = friendUserId;
        preferences.putInt("SELECT_TYPE_SHOPID",shopId);
    }

    /**
     * Leaves friendUserId at 0.
     */
    public ShopDetailFragment() {
    }

    public void setShopDetail(ShopDetailBean shopDetail) {
        this.shopDetail = shopDetail;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_shop_deatil, container, false);
        // The returned Unbinder is kept so onDestroyView can null the three bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mRecyclerView1, mRecyclerView2 and empty are null, which is why every
        // network callback checks them before use.
        unbinder.unbind();
    }

    /**
     * 初始化一级分类的数据
     */
    private void initBigTypeList(List<ShopFenLeiManagerBean> typeList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A response can arrive after the view is unbound, leaving this field null; the list is
        // then skipped.
        if(mRecyclerView1 != null){
            mRecyclerView1.setLayoutManager(layoutManager);
            bigTypeAdapter = new BigTypeAdapter(R.layout.item_shop_detail_bigtyoe, typeList);
            mRecyclerView1.setAdapter(bigTypeAdapter);
            bigTypeAdapter.setSelectListener(new BigTypeAdapter.OnTypeSelectListener() {
                @Override
                public void onTypeSelected(ShopFenLeiManagerBean bean) {
                    // Goods reload only for a stored value of 0 (priceUp 1) or 1 (seleUp 1); the
                    // default -1 or any other value leaves the goods list unchanged.
                    int allPrice_salseState = preferences.getInt("ALL_PRICE_SALE", -1);
                    // For example, picking a category with id 5 while "ALL_PRICE_SALE" is 1 posts
                    // good_typeId "5", priceup 0, seleup 1.
                    ShopDetailFragment.this.goodTypeId = bean.getGood_typeId();
                    // Only the picked bean is marked; loadGoods with "-1" is what clears all
                    // marks.
                    bean.setCheck(true);
                    bigTypeAdapter.notifyDataSetChanged();

                    setGoodTypeId(goodTypeId);

                    LogUtils.log("商品 shopId ="+shopId);
                    switch (allPrice_salseState){
                        case 0:
                            loadGoods(shopId,goodTypeId+"",1,0);
                            break;
                        case 1:
                            loadGoods(shopId,goodTypeId+"",0,1);
                            break;
                    }
                }
            });
        }

    }

    /**
     * 初始化商品的数据
     */
    private void initSmallTypeList(List<SmallTypeBean> typeList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        if(mRecyclerView2 != null){
            mRecyclerView2.setLayoutManager(linearLayoutManager);
            // A new adapter replaces the old one on each load rather than updating its data.
            SmallTypeAdapter smallTypeAdapter = new SmallTypeAdapter(R.layout.item_shop_detail_smalltype, typeList);
            mRecyclerView2.setAdapter(smallTypeAdapter);
            smallTypeAdapter.setItemClickListener(new SmallTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SmallTypeBean bean) {
                    int goodId = bean.getGoodId();
                    int goodcount = bean.getGoodcount();
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    // Both ids go as strings, while friendUserId goes as an int.
                    intent.putExtra("goodId", goodId + "");
                    intent.putExtra("goodcount", goodcount + "");
                    intent.putExtra("friendUserId", friendUserId);
                    // Null unless setShopDetail was called earlier.
                    intent.putExtra("ChatData", shopDetail);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 加载一级分类数据
     */
    public void loadGoodTypes(int shopId) {
        LogUtils.log("商品分类 shopId= "+shopId);
        // Stored so later category picks reload goods for this shop.
        this.shopId = shopId;
        // Tagged "ShopDetailFragment" so onDestroy can cancel the request.
        OkGo.<BaseResponse<List<ShopFenLeiManagerBean>>>post("http://api.example/Life/shopApi/selectGoodTypeByShopId")
                .tag("ShopDetailFragment")
                .params("shopId",shopId)
                .execute(new JsonCallback<BaseResponse<List<ShopFenLeiManagerBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ShopFenLeiManagerBean>>> response) {
                        // Kept in the field so loadGoods can clear its check flags later.
                        typeList = response.body().getResObj();
                        if(typeList != null){
                            initBigTypeList(typeList);

                            if(empty != null) {
                                // An empty category list shows the empty view; a non-empty one
                                // hides it.
                                if (typeList.size() == 0) {
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    empty.setVisibility(View.GONE);
                                }
                            }
                        }else{
                            if(empty != null) {
                                empty.setVisibility(View.VISIBLE);
                            }
                        }


                    }
                });
    }

    /**
     * 加载二级数据
     */
    public void loadGoods(int shopId,String mGoodType_id, int priceUp, int seleUp) {

        // The id "-1" means no category, so every category's mark is cleared and the list redrawn;
        // this step needs a prior successful loadGoodTypes for typeList and the adapter to exist.
        if(mGoodType_id.equals("-1")){
            if(typeList !=null && bigTypeAdapter != null){
                //清除一级分类的选中状态
                for(int i=0;i<typeList.size();i++){
                    ShopFenLeiManagerBean bean = typeList.get(i);
                    bean.setCheck(false);
                }
                bigTypeAdapter.notifyDataSetChanged();
            }
        }
        OkGo.<BaseResponse<List<SmallTypeBean>>>post("http://api.example/Life/shopApi/selectrequiregood")
                .tag("ShopDetailFragment")
                .params("shopId",shopId)
                .params("good_typeId",mGoodType_id)
                .params("priceup",priceUp)
                .params("seleup",seleUp)
                .execute(new JsonCallback<BaseResponse<List<SmallTypeBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<SmallTypeBean>>> response) {
                        String resCode = response.body().getResCode();
                        // Only the code "200" counts as success; any other code shows the empty
                        // view and the server message.
                        if(resCode.equals("200")){
                            List<SmallTypeBean> smallTypes = response.body().getResObj();
                            if(smallTypes != null){
                                initSmallTypeList(smallTypes);
                                if(empty != null){
                                    if (smallTypes.size() == 0) {
                                        empty.setVisibility(View.VISIBLE);
                                    } else {
                                        empty.setVisibility(View.GONE);
                                    }
                                }
                            }else{
                                if(empty != null){
                                    empty.setVisibility(View.VISIBLE);
                                }
                                // The goods adapter is rebuilt from null in place of the one
                                // holding the previous goods.
                                initSmallTypeList(null);
                            }

                        }else{
                            if(empty != null){
                                empty.setVisibility(View.VISIBLE);
                            }
                            initSmallTypeList(null);
                            String msg = response.body().getMsg();
                            // getContext() can be null once the fragment is detached.
                            ToastUtil.show(getContext(), msg);
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both requests share this tag, so destroying cancels whichever is still pending.
        OkGo.getInstance().cancelTag("ShopDetailFragment");

    }
}
