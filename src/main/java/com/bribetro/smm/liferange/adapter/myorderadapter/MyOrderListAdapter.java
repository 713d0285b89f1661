/*
 * Shows a list of orders in a RecyclerView, where each bean's item type picks the row kind: type 1
 * is an order header with shop image, title, order number and status, and type 2 is a goods row
 * with name, price, count and action buttons. Both kinds come from one shared list of
 * DemoItemBean, so a goods row takes its order's data from its own bean or, in one case, from the
 * bean just above it. The mode picks either a shop view, where a goods row only opens details, or
 * a takeaway view with detail, cancel and pay buttons. The orderType sets the button labels.
 * Clicks go to three optional listeners that callers register through the setters.
 */
package com.bribetro.smm.liferange.adapter.myorderadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.myorderadapter.orderViewHolder.OrderChildViewHolder;
import com.bribetro.smm.liferange.adapter.myorderadapter.orderViewHolder.OrderGroupViewHolder;
import com.bribetro.smm.liferange.bean.carbean.DemoItemBean;
import com.lzy.okgo.MyAdd.utils.LogUtils;

import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * The constructor keeps the caller's list itself, so changes the caller makes to it are seen
     * by later binds and by getItemCount.
     */
    private List<DemoItemBean> items;

    private OrderStatusClickListener statusListener;
    private OrderPayClickListener payListener;
    private OrderItemClickListener itemListener;

  /**
   * Each click handler sets this before it reads the shop id and order number. It keeps the last
   * clicked bean until the next click.
   */
  private DemoItemBean clickedItem;//点击的item对象
  /**
   * Like itemTitle, this is written only when a header row binds, so it holds the most recently
   * bound header's value, which need not be on screen.
   */
  private String payWay;
  private String itemTitle;
  //我的店铺1，外卖订单2
  private int mode;
  //1--团购
  private int orderType;

  /**
   * shopId and shopNumberOrder are written by every goods-row bind and again by every click, so a
   * listener always gets the values read at click time.
   */
  private int shopId;
  private  String shopNumberOrder;
  /**
   * Written when a header binds. A goods row reads its own bean's status instead.
   */
  private String orderStatus;

  //取消订单回调
  public void setStatusListener(OrderStatusClickListener listener) {
    // The listener fields are checked for null only when a click happens, so a listener set after
    // the rows are bound is still used.
    statusListener = listener;
  }

  //去支付回调
  public void setPayListener(OrderPayClickListener listener) {
    payListener = listener;
  }

  //点击回调   查看详情
  public void setItemListener(OrderItemClickListener listener) {
    itemListener = listener;
  }

  //取消订单回调
  public interface OrderStatusClickListener {
    /**
     * Receives the cancel button's current label and the clicked bean's own status string.
     */
    void onStatusClick(int position, String titleText, int shopId, String shopNumberOrder, String orderStatus, View view);
  }

    //去支付回调
  public interface OrderPayClickListener {
    /**
     * titleText is the pay button's label in mode 2 and empty in mode 1. subData is money as text:
     * the bean's total in mode 2 and its row money in mode 1.
     */
    void onPayClick(int position, String titleText, int shopId, String shopNumberOrder, String payWay, String title, String subData, View view);
  }

    //点击回调
  public interface OrderItemClickListener {
    /**
     * titleText is the pay button's label at click time, so it carries the status-based text set
     * during bind.
     */
    void onItemClick(int position, String titleText, int shopId, String shopNumberOrder, String title, View view);
  }

    /**
     * mode 1 is the shop view and 2 the takeaway view. orderType 2 sets the buttons by order
     * status and 1 is group purchase. Any other value skips the matching branches.
     */
    public MyOrderListAdapter(Context context, List<DemoItemBean> shopCartItems, int mode, int orderType) {
        this.context=context;
        this.items=shopCartItems;
        this.mode = mode;
        this.orderType=orderType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(context);
        RecyclerView.ViewHolder holder=null;
        // viewType comes from getItemViewType, which returns the bean's item type: 1 inflates the
        // order header layout and 2 the goods layout.
        switch (viewType){
            case 1:
              View contentVoew=inflater.inflate(R.layout.item_order_group,parent,false);
                holder=new OrderGroupViewHolder(contentVoew);
                break;
            case 2:
                View headerVoew=inflater.inflate(R.layout.item_order_child,parent,false);
                holder=new OrderChildViewHolder(headerVoew);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by the holder's class, so it always matches the layout inflated in
        // onCreateViewHolder for this row's type.
        if (holder instanceof OrderGroupViewHolder){
            OrderGroupViewHolder groupViewHolder= (OrderGroupViewHolder) holder;
            DemoItemBean itemBean = items.get(position);
            payWay = itemBean.getPayWay();
            itemTitle = itemBean.getTitle();
            LogUtils.log("支付方式 = "+payWay);
            // Both header layouts get their text filled below, so mode only decides which of the
            // two is visible.
            if (mode==1){//我的店铺
                groupViewHolder.groupShopLayout.setVisibility(View.VISIBLE);
                groupViewHolder.groupLayout.setVisibility(View.GONE);
            }else if (mode==2){//外卖商城
                groupViewHolder.groupShopLayout.setVisibility(View.GONE);
                groupViewHolder.groupLayout.setVisibility(View.VISIBLE);
            }

            orderStatus = itemBean.getOrderStatus();//订单的状态
            String shopNumber = itemBean.getShopNumberOrder();//订单编号

            String imageUrl = itemBean.getHeaderImage();
            String title =itemBean.getTitle();

            //加载图片
            Glide.with(context).load(imageUrl).into(groupViewHolder.shopImage);
            //店铺名称
            groupViewHolder.shopName.setText(title);
            // On the shop side, the name view shows the order number, while the takeaway side
            // shows the shop title.
            groupViewHolder.shopNameShop.setText(shopNumber);
            LogUtils.log("订单的状态 shopNumberOrder ="+shopNumber);
            //订单的状态  //0=未付款，1=已付款，2=退款，3=完成
            if (orderStatus.equals("0")){
                groupViewHolder.orderState.setText("未付款");
                groupViewHolder.orderStateShop.setText("未付款");
            } else if (orderStatus.equals("1")){
                groupViewHolder.orderState.setText("已付款");
                groupViewHolder.orderStateShop.setText("已付款");
            } else if (orderStatus.equals("2")){
                groupViewHolder.orderState.setText("已退款");
                groupViewHolder.orderStateShop.setText("已退款");
            } else if (orderStatus.equals("3")){
                groupViewHolder.orderState.setText("已完成");
                groupViewHolder.orderStateShop.setText("已完成");
            }
        }else if (holder instanceof OrderChildViewHolder){
            final DemoItemBean headerItem=items.get(position);
            // The click handlers below use firstPosition to decide whether to read the row above
            // instead of this one.
            final int firstPosition = headerItem.getFirstPosition();
            shopId = headerItem.getShopId();
            shopNumberOrder = headerItem.getShopNumberOrder();

            final OrderChildViewHolder childViewHolder= (OrderChildViewHolder) holder;
            // Every goods row carries its own order's status, pay way and title.
            final String groupStatus = headerItem.getOrderStatus();

          shopId = headerItem.getShopId();
            String goodName = headerItem.getGoodName();
            final float money = headerItem.getMoney();
            int goodsNumber = headerItem.getGoodsNumber();
           final String isevaluate = headerItem.getIsevaluate();
            String peopleType = headerItem.getPeopleType();
            String goodImage = headerItem.getGoodImage();

            boolean isSplit = headerItem.isSpilt();

            //商品名称
            childViewHolder.goodsName.setText(goodName);
            // Joining a float to a string gives Java's float text, so 12 shows as 12.0 and 12.5 as
            // 12.5.
            childViewHolder.money.setText(""+money);//金额
            childViewHolder.peopleType.setText(peopleType);//几人团
            childViewHolder.goodsNumber.setText(""+goodsNumber);//商品数

            Glide.with(context).load(goodImage).into(childViewHolder.goodsImage);

            // The button labels come from the status of this row's own order.
            // Statuses 2 and 3 make the cancel button invisible, and statuses 0 and 1 show it.
            if (orderType==2){
                //订单的状态  //0=未付款，1=已付款，2=退款，3=完成
                if (groupStatus.equals("0")){//0=未付款
                    childViewHolder.cancelButton.setVisibility(View.VISIBLE);
                    childViewHolder.cancelButton.setText("取消订单");
                    childViewHolder.payButton.setText("去支付");
                } else if (groupStatus.equals("1")){//已付款
                    childViewHolder.cancelButton.setVisibility(View.VISIBLE);
                    childViewHolder.cancelButton.setText("取消订单");
                    childViewHolder.payButton.setText("确认收货");
                } else if (groupStatus.equals("2")){//2=退款
                    childViewHolder.cancelButton.setVisibility(View.INVISIBLE);
                    childViewHolder.payButton.setText("查看详情");
                } else if (groupStatus.equals("3")){
                    childViewHolder.cancelButton.setVisibility(View.INVISIBLE);//3=完成
                    // Only "1" counts as already rated. Every other value shows the rate-now
                    // label.
                    if (isevaluate.equals("1")){
                        childViewHolder.payButton.setText("已评价");
                    }else{
                        childViewHolder.payButton.setText("我要评价");
                    }
                }
            }else if (orderType==1){//团购页面
                // Group-purchase rows hide cancel and label the pay button for details, whatever
                // the order status.
                childViewHolder.cancelButton.setVisibility(View.INVISIBLE);
                childViewHolder.payButton.setText("查看详情");

            }

            // The split flag shows or hides the divider and the bottom button bar together.
            if (!isSplit) {
                childViewHolder.divider.setVisibility(View.GONE);
                childViewHolder.bottomLayout.setVisibility(View.GONE);
            } else {
                childViewHolder.divider.setVisibility(View.VISIBLE);
                childViewHolder.bottomLayout.setVisibility(View.VISIBLE);
            }

            //(1)//我的店铺
          LogUtils.log("查看详情111 ="+mode);
            // This runs after the split step, so in mode 1 the bottom bar stays hidden even on
            // split rows, and only the top area responds to clicks.
            if (mode==1){
                childViewHolder.bottomLayout.setVisibility(View.GONE);
                //查看详情--点击事件
                childViewHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            LogUtils.log("查看详情 ="+mode);
                        if (payListener != null) {
                            // All four handlers use this rule. When position equals firstPosition
                            // and firstPosition is above 1, the bean one row up is read; otherwise
                            // this row's own bean is read. Example: firstPosition 4 clicked at
                            // position 4 reads items[3], position 5 reads items[5], and
                            // firstPosition 1 at position 1 reads items[1].
                            if (position==firstPosition&&firstPosition>1){
                                clickedItem= items.get(position-1);
                            }else{
                                clickedItem= items.get(position);
                            }
                            shopId = clickedItem.getShopId();
                            shopNumberOrder = clickedItem.getShopNumberOrder();
                            // This sends the bean's row money, not its total as the mode 2 pay
                            // handler does.
                            String subData = clickedItem.getMoney()+"";
                            // The title text is empty here. The pay way and title come from this
                            // row's own order, not from clickedItem.
                            payListener.onPayClick(position, "", shopId, shopNumberOrder, headerItem.getPayWay()+"", headerItem.getTitle(), subData, view);
                        }
                    }
                });
            }else if (mode==2){

                // In mode 2 the top area, the cancel button and the pay button each get their own
                // handler. Setting a listener replaces whatever a recycled holder carried from an
                // earlier bind.
                childViewHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemListener != null) {
                            if (position==firstPosition&&firstPosition>1){
                                clickedItem= items.get(position-1);
                            }else{
                                clickedItem= items.get(position);
                            }
                            shopId = clickedItem.getShopId();
                            shopNumberOrder = clickedItem.getShopNumberOrder();
                            String itemTitle = clickedItem.getTitle();
                            LogUtils.log("店铺 title = "+itemTitle);

                            // Passing the pay button's label lets the receiver tell which action
                            // the status-based text stood for.
                            itemListener.onItemClick(position, childViewHolder.payButton.getText().toString(), shopId, shopNumberOrder, itemTitle, view);
                        }
                    }
                });
                //取消订单回调
                childViewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (statusListener != null) {
                            if (position==firstPosition&&firstPosition>1){
                                clickedItem= items.get(position-1);
                            }else{
                                clickedItem= items.get(position);
                            }
                            shopId = clickedItem.getShopId();
                            shopNumberOrder = clickedItem.getShopNumberOrder();

                            // The status sent belongs to clickedItem, which can be the row above.
                            // The orderStatus field in the log is whatever header bound last.
                            String order = clickedItem.getOrderStatus();
                            LogUtils.log("点击的位置 ="+position+"-----shopNumber = "+shopNumberOrder
                                    +"----firstPosition="+firstPosition+"-----orderStatus="+orderStatus+
                                    "-----order = "+order);

                            statusListener.onStatusClick(position, childViewHolder.cancelButton.getText().toString(), shopId, shopNumberOrder, order, view);
                        }
                    }
                });

                //去支付回调  (点击详情)
                childViewHolder.payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (payListener != null) {
                            if (position==firstPosition&&firstPosition>1){
                                clickedItem= items.get(position-1);
                            }else{
                                clickedItem= items.get(position);
                            }

                            shopId = clickedItem.getShopId();
                            shopNumberOrder = clickedItem.getShopNumberOrder();
                            // Every value sent here comes from clickedItem: its total money, pay
                            // way and title.
                            float totlarMoney = clickedItem.getTotlarMoney();
                            String payWay = clickedItem.getPayWay();
                            String title1 = clickedItem.getTitle();
                            LogUtils.log("支付方式 payWay = "+payWay+"-----money = "+totlarMoney+"----title = "+title1);

                            // Joining a null pay way to "" yields the text "null".
                            payListener.onPayClick(position, childViewHolder.payButton.getText().toString(), shopId, shopNumberOrder, ""+payWay, title1, totlarMoney+"", view);
                        }
                    }
                });
            }


        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean carries its own row type, so the order of the list alone decides where headers
        // and goods rows appear.
        DemoItemBean demoItem = items.get(position);
        return demoItem.getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



}
