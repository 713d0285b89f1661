/*
 * Drives a shopping cart list with three row kinds: store groups, goods children and, in mode 2,
 * an address header at position 0. Binding rows records state that the adapter reads later: the
 * header holder, the last bound child holder, one shopNames entry per bound store and the remark
 * map returned by ShopRemarkUtils. buildShopInfo turns that state plus the header's input fields
 * into one ShopBeiZhuInfoBean, so it only builds after the header row has been bound. Checkbox
 * changes go out through ItemCheckListener, while selectAll, removeChecked, getCheckedTotal and
 * getCheckedIds work directly on the shared item list.
 */
package com.bribetro.smm.liferange.adapter.caradapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.caradapter.ViewHolder.ChildViewHolder;
import com.bribetro.smm.liferange.adapter.caradapter.ViewHolder.GroupViewHolder;
import com.bribetro.smm.liferange.adapter.caradapter.ViewHolder.HeaderHolder;
import com.bribetro.smm.liferange.bean.ShopBeiZhuInfoBean;
import com.bribetro.smm.liferange.bean.carbean.ChildItemBean;
import com.bribetro.smm.liferange.bean.carbean.DemoItemBean;
import com.bribetro.smm.liferange.bean.carbean.GroupItemBean;
import com.bribetro.smm.liferange.listener.SelectionListener;
import com.bribetro.smm.liferange.utils.ShopRemarkUtils;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车的适配器
 * 多布局，头部，组和孩子布局
 */

public class ShoppingCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DemoItemBean> items;
	private Activity activity;
	/**显示模式，为2时第一项是头部布局*/
    private int mode;
	private SelectionListener positionListener;
	/**头部信息的持有者*/
    private HeaderHolder headerHolder;
	/**孩子布局的持有者*/
    private ChildViewHolder childHolder;
    /**
     * Written both through setRemovedCount and inside getCheckedIds.
     */
    private int removedCount;
	/**当前的购物车条目*/
    private DemoItemBean currentItem;
	private String address;
	private String receiverName;
	private String receiverPhone;
	/**
	 * Replaced by the return value of ShopRemarkUtils.bindRemark on every child bind. When it is
	 * non-null, buildShopInfo joins it instead of shopNames.
	 */
	private Map<String,String> checkedShops;
	private ShopBeiZhuInfoBean shopInfo;
	/**订单的配送方式*/
	private int shipType;
	/**
	 * Reused buffers; buildShopInfo clears both before appending.
	 */
	private final StringBuffer remarks;
	private final StringBuffer shopIds;
	/**
	 * Keyed by shop id as text, with "无" as the default remark. A repeated shop id overwrites its
	 * entry, so each store appears once.
	 */
	private final Map<String,String> shopNames;
	/**
	 * A single object overwritten on each group bind, so the header shows the shipping values of
	 * the last group that was bound.
	 */
	private final ShopBeiZhuInfoBean shipInfo;
	/**当前的购物车条目*/
	private GroupItemBean currentGroup ;

	public void setRemovedCount(int removedCount) {
		this.removedCount = removedCount;
	}
	private ItemCheckListener listener;

    public void setOnItemCheckListener(ItemCheckListener listener) {
        this.listener = listener;
    }

    public ShoppingCarAdapter(Context context, List<DemoItemBean> items, Activity activity , int mode) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        this.mode = mode;
	    remarks = new StringBuffer();
	    shopIds = new StringBuffer();
	    shopNames = new HashMap<>();
	    shipInfo = new ShopBeiZhuInfoBean();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater from = LayoutInflater.from(context);
        View itemView = null;
        switch (viewType){
            case 1:
                //组
                 itemView = from.inflate(R.layout.item_group, parent, false);
	            holder = new GroupViewHolder(itemView);
                break;
            case 2:
                //孩子
                itemView = from.inflate(R.layout.item_child, parent, false);
	            // Child holders get the activity and this adapter as well as the row view.
	            holder = new ChildViewHolder(itemView,activity,this);
                break;
            case 11:
                //头部布局
                itemView = from.inflate(R.layout.item_adress, parent, false);
	            holder = new HeaderHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DemoItemBean bean = items.get(position);
        if(holder instanceof GroupViewHolder){
           GroupViewHolder groupViewholder  =  (GroupViewHolder) holder;
	        groupViewholder.setGroupItem((GroupItemBean) items.get(position));

            groupViewholder.titleText.setText(items.get(position).getTitle());
            // The new listener is installed before setChecked, so the change that restoring the
            // checkbox state may fire reports this position rather than the position the recycled
            // row had before.
            groupViewholder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(position, 1));
            groupViewholder.checkBox.setChecked(items.get(position).isChecked());
            Glide.with(context).load(items.get(position).getHeaderImage()).into(groupViewholder.headerImage);

            currentGroup = (GroupItemBean) items.get(position);
	        int ship = currentGroup.getShip();
	        String shipaddress = currentGroup.getShipaddress();
	        String shipName = currentGroup.getShipName();
	        String shipphone = currentGroup.getShipphone();

	        // The ship type is stored as text, for example 2 becomes "2".
	        shipInfo.setShipType(""+ship);
	        shipInfo.setShipPhone(shipphone);
	        shipInfo.setShipAddress(shipaddress);
	        shipInfo.setShipName(shipName);

	        // The header receives shipping info only from a group bound after the header holder
	        // was recorded.
	        if(headerHolder != null){
	        headerHolder.bindInfo(shipInfo);
	        }
            if(mode == 2){
                groupViewholder.checkBox.setVisibility(View.GONE);

            }
	        shopNames.put(items.get(position).getShopId()+"","无");
	        LogUtil.log("店铺的id = "+items.get(position).getShopId() +"-----"+shopNames.size());
        }else if(holder instanceof ChildViewHolder){
            // Both fields end up pointing at the last child bound, which is not necessarily a
            // visible or checked one.
            currentItem = items.get(position);
            childHolder = (ChildViewHolder) holder;
            childHolder.setChildItem((ChildItemBean) items.get(position));

            childHolder.buyNumberText.setText("" + items.get(position).getGoodsNumber());
            childHolder.childCheckBox.setOnCheckedChangeListener(new CheckChangeListener(position, 2));
            if(positionListener != null){
                positionListener.onSelected(position);
            }

            childHolder.childCheckBox.setChecked(items.get(position).isChecked());
            childHolder.typeSetText.setText(currentItem.getPeopleType());
            childHolder.numberText.setText("" + currentItem.getGoodsNumber());
            childHolder.caiNameText.setText(currentItem.getGoodName());
            childHolder.moneyText.setText("" + currentItem.getMoney());
            Glide.with(context).load(currentItem.getGoodImage()).into(childHolder.goodImageView);
	        boolean visibleType = items.get(position).isVisibleType();
	        boolean spilt = items.get(position).isSpilt();
	        LogUtil.log("是否拆分 = "+spilt);
            // The visible-type flag, set for every item by setMode, switches between the detail
            // layout and the type layout.
            if(visibleType){
	            childHolder.detailLayout.setVisibility(View.INVISIBLE);
	            childHolder.typeRelativeLayout.setVisibility(View.VISIBLE);

            }else{
	            childHolder.detailLayout.setVisibility(View.VISIBLE);
	            childHolder.typeRelativeLayout.setVisibility(View.INVISIBLE);
            }
            // In mode 2 the checkbox is hidden, and the remark box appears only for items marked
            // as split.
            if(mode == 2){
                childHolder.childCheckBox.setVisibility(View.GONE);
		        if(spilt){
			    childHolder.remarkLayout.setVisibility(View.VISIBLE);

		        }
		        else{
			    childHolder.remarkLayout.setVisibility(View.GONE);
		        }

            }else{


                childHolder.remarkLayout.setVisibility(View.GONE);
            }
	        checkedShops = ShopRemarkUtils.bindRemark(childHolder.remarkEdit, bean,shopNames);

        }else if(holder instanceof HeaderHolder){
            //绑定头部
	        headerHolder = (HeaderHolder)holder;
        }
    }
	/**
	 * If no header has been bound, nothing is built and the field's current value is returned,
	 * which is null until a first build. Otherwise it joins remarks and shop ids, sets the ship
	 * type and fills contact fields according to the type chosen in the header.
	 */
	public ShopBeiZhuInfoBean buildShopInfo() {
		if(headerHolder != null){
			shopInfo = new ShopBeiZhuInfoBean();
			shipType = headerHolder.getShipType();
			remarks.setLength(0);
			shopIds.setLength(0);
			if(checkedShops != null) {
				// Remarks and ids come from the same entry set, so their positions match. For
				// example, entries {12: "无", 15: "快点"} give remarks "无,快点," and ids "12,15,".
				for (Map.Entry<String, String> entry : checkedShops.entrySet()) {

					remarks.append(entry.getValue() + ",");
					shopIds.append(entry.getKey() + ",");

				}
			}else{
				for (Map.Entry<String, String> entry : shopNames.entrySet()) {

					remarks.append(entry.getValue() + ",");
					shopIds.append(entry.getKey() + ",");

				}
			}
			// Drops the trailing comma left by the loops, turning "无,快点," into "无,快点".
			String remarkString = remarks.substring(0, remarks.length() - 1);
			String shopIdString = shopIds.substring(0, shopIds.length() - 1);

			shopInfo.setShipType(""+shipType);
			shopInfo.setShopIds(shopIdString);
			shopInfo.setRemark(remarkString);

			// Type 1 blanks the contact fields. Type 2 copies them only when validation passes;
			// otherwise a toast has already been shown and those fields stay unset. Any other type
			// sets no contact fields.
			if(shipType == 1){
				//自提
				shopInfo.setShipName("");
				shopInfo.setShipAddress("");
				shopInfo.setShipPhone("");
			}else if(shipType == 2){
				//寄送
				if(validateShipInfo()) {
					shopInfo.setShipName(receiverName);
					shopInfo.setShipAddress(address);
					shopInfo.setShipPhone(receiverPhone);
				}
			}
		}

		return shopInfo;
	}

	/**
	 * Reads the three header edits into fields, then checks name, phone and address in that order,
	 * showing a toast only for the first empty one. It returns true only when all three are
	 * filled.
	 */
	private boolean validateShipInfo() {

		boolean result = false;
		address = headerHolder.addressEdit.getText().toString();
		receiverName = headerHolder.nameEdit.getText().toString();
		receiverPhone = headerHolder.phoneEdit.getText().toString();


		if(TextValidator.isEmpty(receiverName)){
			ToastUtil.show(context, "请填写收货人姓名");
		}else if(TextValidator.isEmpty(receiverPhone)){
			ToastUtil.show(context, "请填写收货人手机号");
		}else if(TextValidator.isEmpty(address)){
			ToastUtil.show(context, "请填写收货地址");
		}else{

			result = true;
		}
		return  result;
	}

	/**切换所有条目的显示类型
     *
     * @param type 1 隐藏类型布局，2 显示类型布局
     */
    public void setMode( int type){
        // Nothing changes until some child row has been bound. After that, every item is marked
        // from last to first and a refresh is requested from each index onward.
        int size = items.size();
        if(childHolder != null){

            if(type == 1){
                for (int i = (size-1); i >= 0; i--) {
                    items.get(i).setVisibleType(false);
                    notifyItemRangeChanged(i, items.size());
                }

            }else if(type == 2){

                for (int i = (size-1); i >= 0; i--) {
                    items.get(i).setVisibleType(true);
                    notifyItemRangeChanged(i,items.size());
                }

            }

        }

    }


    @Override
    public int getItemViewType(int position) {
        // In mode 2, position 0 is always the header, whatever bean sits there. The list therefore
        // needs a leading entry that is counted in getItemCount but never shown as goods.
        if(mode == 2 ){
            if(position == 0){
                return 11;
            }
            return items.get(position).getItemType();
        }


        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the position and row type from bind time (1 group, 2 child) and passes them to the
     * external listener together with the whole list.
     */
    private class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        int position;
        int type;

        public CheckChangeListener(int position, int type) {

            this.position = position;
            this.type = type;

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (listener != null) {
                listener.onItemChecked(items, position, isChecked, type);
            }

        }

    }


    /**
     * Walks the list from last to first, setting every item's checked flag. When checking, it adds
     * number × money per item; for example 2 × 3.5 plus 1 × 4.0 gives 11.00. When unchecking, the
     * total is reset to 0 on each step. The text view is rewritten on every step, so its final
     * value is the finished total.
     */
    public float selectAll(boolean isChecked , TextView totalMoneyText) {
        LogUtils.log("购买商品的 = "+isChecked);
        float totalPrice = 0;
        for (int i = (items.size() - 1); i >= 0; i--) {
            if (isChecked) {
                items.get(i).setChecked(true);
                DemoItemBean item = items.get(i);
                int goodsNumber = item.getGoodsNumber();
                totalPrice += goodsNumber * item.getMoney();
            }else{
                items.get(i).setChecked(false);
                totalPrice = 0;
            }
            totalMoneyText.setText("" + String.format("%.2f", totalPrice));
            notifyItemRangeChanged(i, items.size());

        }


        return totalPrice;
    }

	/**
	 * Iterates backwards so that removing index i never shifts an index still to be visited.
	 */
	public void removeChecked() {

		int size = items.size();
		for (int i = (size-1); i >= 0; i--) {
			if (items.get(i).isChecked()) {
				//删除前台
				items.remove(i);
				notifyItemRemoved(i);
                notifyItemRangeChanged(i, items.size());
			}

		}

	}
    /**
     * 重点数据，待结算
     *
     * @return
     */
    public float getCheckedTotal() {
        // Sums number × money over the checked items only, for example 3 × 2.5 = 7.5 for a single
        // checked item.
        int size = items.size();
        float totalPrice = 0;
        for (int i = 0; i < size; i++) {
            if (items.get(i).isChecked()) {
                DemoItemBean item = items.get(i);
                float price = item.getMoney();
                int goodsNumber = items.get(i).getGoodsNumber();
                totalPrice += goodsNumber * price;
            }
        }
        return totalPrice;
    }

    /**
     *得到选中的购物车的id
     */
    public String getCheckedIds(){
        // Builds a comma list of the checked cart ids, skipping 0, with a trailing comma; for
        // example ids 7 and 9 give "7,9,". Each id appended also changes removedCount.
        int size = items.size();
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < size; i++) {
            if (items.get(i).isChecked()) {
                int goodCarId = items.get(i).getGoodCarId();
                if(goodCarId != 0){
                    ids.append(goodCarId+",");
                    removedCount +=1;
                    setRemovedCount(size - removedCount);
                }

            }
        }

        return ids.toString();
    }
}
