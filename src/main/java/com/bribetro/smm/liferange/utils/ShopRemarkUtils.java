/*
 * Binds a remark EditText to a map keyed by shop id, so each edit stores the trimmed text for that
 * shop, or "无" when it is blank. The watcher is kept in the view tag. A recycled view therefore
 * drops its previous watcher before it gets a new one; without this, edits would also be written
 * under the shop the view showed before.
 */
package com.bribetro.smm.liferange.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bribetro.smm.liferange.bean.carbean.DemoItemBean;

import java.util.Map;

/**
 * 购物车店铺备注：把输入的备注按店铺id存入 shopRemarks（空时为"无"）
 */
public class ShopRemarkUtils {

    public static Map<String, String> bindRemark(EditText remarkEdit, final DemoItemBean bean,
            final Map<String, String> shopRemarks) {
        // Recycled views keep one watcher, kept in the view tag.
        Object old = remarkEdit.getTag();
        if (old instanceof TextWatcher) {
            remarkEdit.removeTextChangedListener((TextWatcher) old);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String remark = s.toString().trim();
                // The shop id is turned into a string with + ""; the map passed in is changed in
                // place and is the same map that is returned.
                shopRemarks.put(bean.getShopId() + "", remark.length() == 0 ? "无" : remark);
            }
        };
        remarkEdit.addTextChangedListener(watcher);
        remarkEdit.setTag(watcher);
        return shopRemarks;
    }
}
