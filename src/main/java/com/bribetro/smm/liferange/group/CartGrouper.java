/*
 * Turns shop cart records into one flat list that mixes group rows (item type 1, one per shop) and
 * child rows (item type 2, one per good). It also offers lookups over that list. buildGroups
 * copies the shop and delivery fields into a GroupItemBean and each good into a ChildItemBean, and
 * flattenCartItems then writes each group followed by its children. The lookups getChildren,
 * findGroup and findGroupPosition rely on every child carrying its group's itemId, which equals
 * the shop's index in the input.
 */
package com.bribetro.smm.liferange.group;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.bean.CarBean;
import com.bribetro.smm.liferange.bean.carbean.ChildItemBean;
import com.bribetro.smm.liferange.bean.carbean.DemoItemBean;
import com.bribetro.smm.liferange.bean.carbean.GroupItemBean;

import java.util.ArrayList;
import java.util.List;

public class CartGrouper {
    /**
     * Builds one group per input record in input order. A null record list, or a record whose good
     * list is null, throws a NullPointerException at the size() call.
     */
    private static List<GroupItemBean> buildGroups( List<CarBean> moneyrecord ){
        List<GroupItemBean> groups = new ArrayList<GroupItemBean>();
        for(int i=0;i< moneyrecord.size() ;i++){
            List<ChildItemBean> cList = new ArrayList<ChildItemBean>();
            GroupItemBean group = new GroupItemBean();
            CarBean data = moneyrecord.get(i);
            String shopName = data.getShopName();
            String headImg = data.getHeadUrl();
            int shopId = data.getShopId();//商家id

            int ship = data.getShip();
            String shipaddress = data.getShipaddress();//配送地址信息
            String shipName = data.getShipName();//配送姓名
            String shipphone = data.getShipphone();//配送电话

            group.setShip(ship);
            group.setShipaddress(shipaddress);
            group.setShipName(shipName);
            group.setShipphone(shipphone);


            group.setTitle(shopName);
            group.setHeaderImage(headImg);
            // Type 1 marks a group row; the lookups below use this value to tell groups from
            // children.
            group.setItemType(1);
            group.setChecked(false);
            group.setShopId(shopId);
            // The itemId is the record index, so the first shop gets 0, the second 1, and so on.
            // It is unique only within one call.
            group.setItemId(i);//标识这是一个group
            List<CarBean.GoodListBean> list = data.getGoodList();
            for(int n=0;n<list.size();n++){
                ChildItemBean c = new ChildItemBean();
                CarBean.GoodListBean lb = list.get(n);
                String goodName = lb.getGoodName();
                float minPrice =  lb.getMinprice();
                String goodImg =  lb.getGoodImg();

                int carId =  lb.getGoodCarId();
                int goodId = lb.getGoodId();
                c.setChecked(false);
                c.setGoodId(goodId);
                c.setShopId(shopId);
                c.setGoodsNumber(lb.getGoodCount());
                c.setPeopleType(lb.getSpecName());
                c.setGoodName(goodName);
                group.setTitle(shopName);
                c.setMoney(minPrice);
                c.setGoodImage(goodImg);
                c.setGoodCarId(carId);
                c.setItemType(2);
                // groupId and itemId both end up equal to i, because the group's itemId was set to
                // i above.
                c.setGroupId(i);//表明这个child属于第 i 个group
                // Sharing the group's itemId is what lets getChildren collect a group's children
                // from the flat list.
                c.setItemId(group.getItemId());





                LogUtil.log("数据分类 n = " + n +"----"+ list.size() );
                // Only the last good in a shop gets split set to true. For three goods, n=0 and
                // n=1 give false and n=2 gives true. A shop with no goods gets no children at all.
                if(n<(list.size()-1)){
                    c.setSpilt(false);
                }else if(n ==(list.size()-1)){
                    c.setSpilt(true);
                }
                cList.add(c);
            }
            group.setChilds(cList);
            groups.add(group);
        }
        return groups;
    }

    /**
     * The output order is group, its children, next group, and so on. For shops with 2 and 1 goods
     * this gives [G0, C, C, G1, C]. An empty input returns an empty list.
     */
    public static List<DemoItemBean>flattenCartItems(List<CarBean> moneyrecord){
        List<DemoItemBean> items = new ArrayList<DemoItemBean>();
        for(GroupItemBean group : buildGroups(moneyrecord)){
            items.add(group);
            for(ChildItemBean child : group.getChilds()){
                items.add(child);
            }
        }
        return items;
    }


    /**
     * Reads the itemId of the row at groupPosition and returns every type 2 row with that id. If
     * the position points at a child, that child's siblings are still returned, since they share
     * the id. An out-of-range position throws IndexOutOfBoundsException.
     */
    public static List<ChildItemBean> getChildren(List<DemoItemBean> DemoItemBeans,int groupPosition){
        List<ChildItemBean> children = new ArrayList<ChildItemBean>();
            for(DemoItemBean DemoItemBean : DemoItemBeans){
                if(DemoItemBean.getItemId()==(DemoItemBeans.get(groupPosition).getItemId())&&DemoItemBean.getItemType()==2){
                    children.add((ChildItemBean) DemoItemBean);
                }
            }
        return children;
    }
    /**
     * Returns the first type 1 row whose itemId equals id, or null when no group matches, so
     * callers must check for null.
     */
    public static GroupItemBean findGroup(List<DemoItemBean> DemoItemBeans,int id){
        GroupItemBean target = null;
        for(DemoItemBean DemoItemBean : DemoItemBeans){
            if((DemoItemBean.getItemType()==1)&&(DemoItemBean.getItemId())==(int)id){
                target = (GroupItemBean) DemoItemBean;
                break;
            }
        }
        return target;
    }
    /**
     * Returns the list index of the matching group row. When nothing matches it also returns 0, so
     * a miss looks the same as a group found at index 0.
     */
    public static int findGroupPosition(List<DemoItemBean> DemoItemBeans,int id){
        int index = 0;
        for(int i=0;i< DemoItemBeans.size();i++){
            if((DemoItemBeans.get(i).getItemType()==1)&&(DemoItemBeans.get(i).getItemId()==id)){
                index = i;
                break;
            }
        }
        return index;
    }

}
