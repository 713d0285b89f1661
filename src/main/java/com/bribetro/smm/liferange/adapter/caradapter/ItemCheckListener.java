/*
 * Callback through which ShoppingCarAdapter reports a checkbox change with the whole item list,
 * the position, the new state and the row type (1 group, 2 child).
 */
package com.bribetro.smm.liferange.adapter.caradapter;

import com.bribetro.smm.liferange.bean.carbean.DemoItemBean;

import java.util.List;

/** 选中状态的回调接口 */

public interface ItemCheckListener {
	void onItemChecked(List<DemoItemBean> list, int positon, boolean isChecked, int type);
}
