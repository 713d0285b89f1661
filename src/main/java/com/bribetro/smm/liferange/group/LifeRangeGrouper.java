/*
 * Turns monthly life records into one flat list of month group rows (type 1) each followed by its
 * entry rows (type 2). buildGroups copies the month title and each entry's time, description, coin
 * amount, flag, xitong value and head URL into LifeChildItemBean rows tagged with the group's
 * itemId. flattenLifeItems then writes each group and its children in order. Months whose entry
 * list is empty produce no group and no children.
 */
package com.bribetro.smm.liferange.group;

import com.bribetro.smm.liferange.bean.LifeNetBean;
import com.bribetro.smm.liferange.bean.lifeabean.LifeBaseBean;
import com.bribetro.smm.liferange.bean.lifeabean.LifeChildItemBean;
import com.bribetro.smm.liferange.bean.lifeabean.LifeGroupItemBean;

import java.util.ArrayList;
import java.util.List;

public class LifeRangeGrouper {
    /**
     * Visits the records in input order. A null record list, or a null entry list in any record,
     * throws a NullPointerException when size() is called.
     */
    private static List<LifeGroupItemBean> buildGroups(List<LifeNetBean> moneyrecord ){
        List<LifeGroupItemBean> groups = new ArrayList<LifeGroupItemBean>();
        for(int i=0;i< moneyrecord.size() ;i++){
            LifeNetBean data = moneyrecord.get(i);
            String month = data.getMonth();//获取月份
            List<LifeChildItemBean> cList = new ArrayList<LifeChildItemBean>();
            LifeGroupItemBean group = new LifeGroupItemBean();
            // The itemId is set from the record index before the empty check, so skipped months
            // leave gaps. For records A with 2 entries, B with 0 and C with 1, the groups get
            // itemIds 0 and 2.
            group.setItemId(i);
            group.setItemType(1);
            List<LifeNetBean.LifelistBean> list = data.getLifelist();
            // A month with no entries is dropped completely: it gets no title and no group, and it
            // does not appear in the output.
            if(list.size()>0) {
                group.setTitle(month);
                for (int n = 0; n < list.size(); n++){
                    LifeChildItemBean cb = new LifeChildItemBean();
                    cb.setItemType(2);
                    LifeNetBean.LifelistBean lb = list.get(n);
                    String createTime = lb.getCreateTime();
                    String desc = lb.getDesc();
                    double lifecoin = lb.getLifecoin();
                    String flag = lb.getFlag();
                    int xitong = lb.getXitong();
                    String headUrl = lb.getHeadUrl();
                    cb.setHeaderUrl(headUrl);
                    cb.setContent(desc);
                    cb.setFlag(flag);
                    cb.setLifecoin(lifecoin);
                    cb.setTime(createTime);
                    cb.setXitong(xitong);
                    // Every child starts with a check value of 0.
                    cb.setCheck(0);
                    // Each child carries its group's itemId, which ties the flat rows back to
                    // their month.
                    cb.setItemId(group.getItemId());
                    cList.add(cb);
                }
                group.setChilds(cList);
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * The flat order is month row, then its entries, then the next month row. For the A/B/C
     * example this gives [G0, A1, A2, G2, C1].
     */
    public static List<LifeBaseBean>flattenLifeItems(List<LifeNetBean> moneyrecord){
        List<LifeBaseBean> items = new ArrayList<LifeBaseBean>();
        for(LifeGroupItemBean group : buildGroups(moneyrecord)){
            items.add(group);
            for(LifeChildItemBean child : group.getChilds()){
                items.add(child);
            }
        }
        return items;
    }

}
