/*
 * Holds the views of one cart item row and turns taps on its spec area and its minus and plus
 * icons into OkGo POST requests to the shop API. The bound ChildItemBean is the shared state:
 * handlers read its cart id and count, and success callbacks change its count, update
 * buyNumberText and post an IdTitleModel with id 2 carrying the server's cart total on the default
 * EventBus. A spec tap fetches the specs and opens GoodsSpecPopup2. setChildItem has to run before
 * any tap, because every handler dereferences the item.
 */
package com.bribetro.smm.liferange.adapter.caradapter.ViewHolder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.model.IdTitleModel;
import com.bribetro.smm.liferange.adapter.caradapter.ShoppingCarAdapter;
import com.bribetro.smm.liferange.bean.CarGoodGuiGeBean;
import com.bribetro.smm.liferange.bean.CarNumberBean;
import com.bribetro.smm.liferange.bean.carbean.ChildItemBean;
import com.bribetro.smm.liferange.widget.popup.GoodsSpecPopup2;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class ChildViewHolder extends RecyclerView.ViewHolder {


  public CheckBox childCheckBox;//多选框
  public LinearLayout childLayout;
  public LinearLayout typeLayout;
  public ImageView reduceImage;
  public ImageView addImage;
  public TextView buyNumberText;
  public TextView typeSetText;
  public  RelativeLayout typeRelativeLayout;
  public RelativeLayout detailLayout;
  public TextView typeText;
  public TextView moneyText;
  public TextView numberText;
  public TextView caiNameText;
  public ImageView goodImageView;
  public View remarkLayout;
  public EditText remarkEdit;
  private ShoppingCarAdapter shoppingCarAdapter;
  /**
   * Looks up every child view once, so binding code can fill the public fields directly; the four
   * clickable views each get a ChildClickListener, which dispatches on the tapped view's id.
   */
  public ChildViewHolder(View itemView, Activity activity, ShoppingCarAdapter carAdapter) {
    super(itemView);
    LogUtils.log("攒见子类 = skjdfskmd");
    this.activity=activity;
    this.shoppingCarAdapter=carAdapter;
    childCheckBox= (CheckBox) itemView.findViewById(R.id.cb_child);
    childLayout= (LinearLayout) itemView.findViewById(R.id.ll_child);
    typeLayout= (LinearLayout) itemView.findViewById(R.id.ll_type);
    reduceImage= (ImageView) itemView.findViewById(R.id.iv_reduce);
    addImage= (ImageView) itemView.findViewById(R.id.iv_add);
    buyNumberText= (TextView) itemView.findViewById(R.id.tv_buy_number);
    typeSetText= (TextView) itemView.findViewById(R.id.tv_type_set);
    typeRelativeLayout= (RelativeLayout) itemView.findViewById(R.id.rl_type);
    detailLayout= (RelativeLayout) itemView.findViewById(R.id.rl_detail);
    typeText= (TextView) itemView.findViewById(R.id.tv_type);
    moneyText= (TextView) itemView.findViewById(R.id.tv_money);
    numberText= (TextView) itemView.findViewById(R.id.tv_number);
    caiNameText= (TextView) itemView.findViewById(R.id.tv_cai_name);
    goodImageView= (ImageView) itemView.findViewById(R.id.iv_image);
    remarkLayout= itemView.findViewById(R.id.ll_beizhu);
    remarkEdit= (EditText) itemView.findViewById(R.id.et_beizhu);

    childLayout.setOnClickListener(new ChildClickListener());
    typeLayout.setOnClickListener(new ChildClickListener());
    reduceImage.setOnClickListener(new ChildClickListener());
    addImage.setOnClickListener(new ChildClickListener());



  }
  /**
   * Used as the context for request dialogs, toasts and the spec popup.
   */
  private Activity activity;
  /**
   * Item currently bound to this reused holder; null until setChildItem is first called.
   */
  private ChildItemBean childItem;
  /**
   * Callbacks read this field when the response arrives, not when the tap happened, so a response
   * landing after the holder is rebound changes the newly bound item.
   */
  public void setChildItem(ChildItemBean childItem) {
    this.childItem = childItem;
  }

  private class ChildClickListener implements View.OnClickListener{

    @Override
    public void onClick(View v) {
      switch (v.getId()){

        case R.id.ll_type:

          LogUtils.log("弹出框 = sfhks");
          loadCarGoodSpec(childItem.getGoodCarId());
          break;
        case R.id.iv_reduce:
          int  reduceId=childItem.getGoodCarId();
          // A tap at a count of 1 is ignored and sends no request, so this button never takes the
          // count below 1; at 2 it sends the request and a success leaves 1.
          if (childItem.getGoodsNumber()>1){
            reduceGoods(reduceId);

          }
          break;
        case R.id.iv_add:

          // The count before the increment is what gets sent as goodCount: a row showing 3 sends
          // "3", and a success then sets the local count to 4.
          int buyNumber=childItem.getGoodsNumber();
          int addId=childItem.getGoodCarId();

           LogUtils.log("购物车添加商品 "+buyNumber);
           addGoods(addId,""+  buyNumber);

          break;
      }
    }
  }


  //接口加载商品规格
  private void loadCarGoodSpec(int carId) {
    // Asks for the specs of this cart entry by its goodCarId.
    PostRequest<BaseResponse<CarGoodGuiGeBean>> request = OkGo.<BaseResponse<CarGoodGuiGeBean>>post("http://api.example/Life/shopApi/cargood")
            .params("goodCarId", carId);
    request.execute(new DialogCallback<BaseResponse<CarGoodGuiGeBean>>(activity, false) {
      @Override
      public void onSuccess(Response<BaseResponse<CarGoodGuiGeBean>> response) {
        BaseResponse<CarGoodGuiGeBean> baseResponse = response.body();
        CarGoodGuiGeBean carGoodGuiGeBean = baseResponse.getResObj();
        LogUtils.log("购物车接口 = "+"wretfr");
        // The popup receives the spec data together with the bound item and the adapter, and is
        // toggled with buyNumberText passed in as the view argument.
        GoodsSpecPopup2 goodsSpecPopup2=new GoodsSpecPopup2(activity,carGoodGuiGeBean,childItem,shoppingCarAdapter);
        goodsSpecPopup2.toggle(activity,buyNumberText);
      }

      @Override
      public void onError(Response<BaseResponse<CarGoodGuiGeBean>> response) {
        // Runs the base DialogCallback error handling first, then logs the exception, HTTP code,
        // message and body.
        super.onError(response);
        LogUtils.log("购物车接口 = "+response.getException());
        LogUtils.log("购物车接口 = "+"12379812387 "+"-----"+response.code()+"---"+response.message()+"----"+String.valueOf(response.body()));
      }
    });
  }


  /**
   * Removes one unit of the cart entry on the server; on a resCode of "200" the local count is
   * lowered by one rather than read back, so 3 becomes 2, and any other code shows the server's
   * msg in a toast.
   */
  private void reduceGoods(int goodcarId) {


    PostRequest<BaseResponse<CarNumberBean>> request = OkGo.<BaseResponse<CarNumberBean>>post("http://api.example/Life/shopApi/minuscar")
            .params("goodCarId", goodcarId);

    request.execute(new DialogCallback<BaseResponse<CarNumberBean>>(activity,true) {
      @Override
      public void onSuccess(Response<BaseResponse<CarNumberBean>> response) {


        BaseResponse<CarNumberBean> baseResponse = response.body();
        if (baseResponse.getResCode().equals("200")) {
          int buyNumberSize=childItem.getGoodsNumber();
          buyNumberSize--;
          buyNumberText.setText(buyNumberSize+"");
          childItem.setGoodsNumber(buyNumberSize);

          // carcounts is the server's total for the cart, not this row's count; it travels as the
          // title string of the posted model, so EventBus subscribers receive the new total.
          int itemCount=baseResponse.getResObj().getCarcounts();

          IdTitleModel idTitleModel=new IdTitleModel();
          idTitleModel.setTitle(itemCount+"");
          idTitleModel.setId(2);

          org.greenrobot.eventbus.EventBus.getDefault().post(idTitleModel);


        } else {
          com.lzy.okgo.MyAdd.utils.ToastUtil.show(activity, baseResponse.getMsg());
        }
      }
    });

  }


  /**
   * Same flow as reduceGoods against the addcar endpoint, with the current count also sent as
   * goodCount; success raises the local count by one.
   */
  private void addGoods(int goodcarId,String goodCount){


    PostRequest<BaseResponse<CarNumberBean>> request = OkGo.<BaseResponse<CarNumberBean>>post("http://api.example/Life/shopApi/addcar")
            .params("goodCarId", goodcarId)
            .params("goodCount", goodCount);

    request.execute(new DialogCallback<BaseResponse<CarNumberBean>>(activity,true) {
      @Override
      public void onSuccess(Response<BaseResponse<CarNumberBean>> response) {

        LogUtils.log("添加商品 = "+response.body().getResCode());
        BaseResponse<CarNumberBean> baseResponse = response.body();
        // resCode is compared as the string "200"; a null body or resCode would throw here.
        if (baseResponse.getResCode().equals("200")) {
          int buyNumberSize=childItem.getGoodsNumber();
          buyNumberSize++;
          childItem.setGoodsNumber(buyNumberSize);
          buyNumberText.setText(buyNumberSize+"");

          int itemCount=baseResponse.getResObj().getCarcounts();

          IdTitleModel idTitleModel=new IdTitleModel();

          LogUtil.log("购物车的数量 = "+idTitleModel.getTitle());
          idTitleModel.setTitle(itemCount+"");
          idTitleModel.setId(2);

          org.greenrobot.eventbus.EventBus.getDefault().post(idTitleModel);

        } else {
          com.lzy.okgo.MyAdd.utils.ToastUtil.show(activity, baseResponse.getMsg());
        }
      }
    });
  }

}
