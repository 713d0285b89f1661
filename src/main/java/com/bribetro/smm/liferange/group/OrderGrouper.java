/*
 * Turns order records into one flat list of order group rows (type 1) each followed by one child
 * row per ordered good (type 2). Each child copies the order-level fields (order number, status,
 * pay way, shop id and name, evaluation flag and total price) next to its own name, count, spec
 * and price. This lets a child row be shown or acted on without its group. flattenOrderItems
 * writes each group and then its children, and children are linked to their group only through the
 * shared itemId.
 */
package com.bribetro.smm.liferange.group;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.bean.MyOrderListBean;
import com.bribetro.smm.liferange.bean.carbean.ChildItemBean;
import com.bribetro.smm.liferange.bean.carbean.DemoItemBean;
import com.bribetro.smm.liferange.bean.carbean.GroupItemBean;

import java.util.ArrayList;
import java.util.List;

public class OrderGrouper {

    /**
     * Builds one group per order in input order. A null order list, or an order whose item list is
     * null, throws a NullPointerException.
     */
    private static List<GroupItemBean> buildGroups(List<MyOrderListBean> moneyrecord ){
        List<GroupItemBean> groups = new ArrayList<GroupItemBean>();
        for(int i=0;i< moneyrecord.size() ;i++){
            List<ChildItemBean> cList = new ArrayList<ChildItemBean>();
            GroupItemBean group = new GroupItemBean();
            MyOrderListBean data = moneyrecord.get(i);
            String headImage = data.getHeadUrl();
            String title = data.getOrderStatus();
            String shopName = data.getShopName();
            String payWay = data.getPayWay();
            String orderNo = data.getOrderNo();
            String isevaluate = data.getIsevaluate();
            float totlarMoney = data.getTotalprice();
            group.setTitle(shopName);
            group.setHeaderImage(headImage);
            group.setItemType(1);
            group.setChecked(false);
            group.setOrderStatus(title);
            group.setPayWay(payWay);
            group.setTotlarMoney(totlarMoney);
            group.setShopNumberOrder(orderNo);
            // The itemId is the order's index in the input, and it is unique only within this
            // call.
            group.setItemId(i);
            group.setIsevaluate(isevaluate);
            List<MyOrderListBean.ListBean> list = data.getList();
            for(int n=0;n<list.size();n++){
                ChildItemBean c = new ChildItemBean();
                MyOrderListBean.ListBean lb = list.get(n);
                String goodName = lb.getGoodName();
                int goodCount =  lb.getGoodCount();
                String goodImg =  lb.getGoodImg();
                String specName =  lb.getSpecName();
                float speMoney = lb.getSpecprice();
                // These values come from the order, not the item, so every child of one order gets
                // the same order number, total, status, shop, pay way and evaluation flag.
                String childOrderNo = data.getOrderNo();
                float totalprice = data.getTotalprice();
                String orderStatus = data.getOrderStatus();
                int shopId = data.getShopId();
                String payWays = data.getPayWay();
                String isevaluate2 = data.getIsevaluate();
                String shopName2 = data.getShopName();
                com.lzy.okgo.MyAdd.utils.LogUtils.log("商品订单 orderNo="+ childOrderNo + "----" + payWays);
                c.setShopId(shopId);
                c.setTitle(shopName2);
                c.setPayWay(payWays);
                c.setShopNumberOrder(childOrderNo);
                c.setOrderStatus(orderStatus);

                c.setChecked(false);
                c.setGoodsNumber(goodCount);
                c.setPeopleType(specName);
                c.setGoodName(goodName);

                c.setMoney(speMoney);
                c.setGoodImage(goodImg);
                c.setItemType(2);
                // Unlike the cart grouping, no groupId is set here; the itemId alone links a child
                // to its order.
                c.setItemId(group.getItemId());
                c.setIsevaluate(isevaluate2);
                c.setTotlarMoney(totalprice);
                cList.add(c);

                LogUtil.log("数据分类 n = " + n +"----"+ list.size() );
                // Only the last item of an order gets split set to true. For two items, n=0 gives
                // false and n=1 gives true.
                if(n<(list.size()-1)){
                    c.setSpilt(false);
                }else if(n ==(list.size()-1)){
                    c.setSpilt(true);
                }
                // Only children of the first order (i == 0) get firstPosition, and it is set to
                // that order's item count. If the first order has 3 items, each of those children
                // gets 3; later orders' children are left unset here.
                if(i==0) {
                    c.setFirstPosition(list.size());
                }
            }
            group.setChilds(cList);
            groups.add(group);
        }
        return groups;
    }

    /**
     * Gives the flat sequence group, its children, next group. For orders with 1 and 2 items this
     * is [G0, C, G1, C, C]. An empty input returns an empty list.
     */
    public static List<DemoItemBean>flattenOrderItems(List<MyOrderListBean> moneyrecord){
        List<DemoItemBean> items = new ArrayList<DemoItemBean>();
        for(GroupItemBean group : buildGroups(moneyrecord)){
            items.add(group);
            for(ChildItemBean child : group.getChilds()){
                items.add(child);
            }
        }
        return items;
    }



}
