/*
 * Edits stock and price for each spec pair in a list of ShopSaveAndPriceActivityBean rows. Values
 * live in two maps keyed by spec1 and spec2 joined with a comma. Each bean seeds the maps on its
 * first bind, and text watchers update them as the user types, so edits survive row recycling.
 * buildResult joins the two maps into one "stock,price" string per key, using whatever the maps
 * hold at that moment.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ShopSaveAndPriceActivityBean;
import com.hyphenate.easeui.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSaveAndPriceAdapter extends BaseQuickAdapter {

    private EditText numberEdit;
    private EditText priceEdit;
    private Context context;
    /**
     * The stock and price maps gain their keys together in bindItem, and the watchers write only
     * to keys that were seeded there.
     */
    private Map<String, String> stockMap = new HashMap<>();
    private Map<String, String> priceMap = new HashMap<>();
    /**
     * Reused across buildResult calls, with entries overwritten per key and never removed.
     */
    private Map<String, String> resultMap = new HashMap<>();


    public ShopSaveAndPriceAdapter(Context context, int layoutResId, List<ShopSaveAndPriceActivityBean> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,
                (ShopSaveAndPriceActivityBean) item);


    }

    protected void bindItem(BaseViewHolder holder, final ShopSaveAndPriceActivityBean item) {
        // Each bind replaces the watchers that an earlier bind put on these fields. Each watcher writes
        // under the key of the item it was created for.
        numberEdit = (EditText) holder.getView(R.id.et_number1);
        priceEdit = (EditText) holder.getView(R.id.et_price1);
        float specPrice = item.getSpecPrice();
        int stocknum = item.getStocknum();

        // Rows with the same spec pair share one key, so they share one stored value. A bind
        // stores the bean's values only when the key has none yet, keeping any edited value.
        String s = item.getSpec1() + "," + item.getSpec2();

        if (!priceMap.containsKey(s)) {
            // The float becomes text here, so 12.5f is stored as "12.5".
            priceMap.put(s, specPrice + "");
        }

        if (!stockMap.containsKey(s)) {
            stockMap.put(s, stocknum + "");
        }

        // Old watchers are removed before the setText calls below. Otherwise filling the fields
        // for this item would fire watchers bound to another item and overwrite that item's stored
        // values.
        Object oldPriceWatcher = priceEdit.getTag(R.id.et_price1);
        if (oldPriceWatcher instanceof TextWatcher) {
            priceEdit.removeTextChangedListener((TextWatcher) oldPriceWatcher);
        }
        Object oldNumberWatcher = numberEdit.getTag(R.id.et_number1);
        if (oldNumberWatcher instanceof TextWatcher) {
            numberEdit.removeTextChangedListener((TextWatcher) oldNumberWatcher);
        }

        holder.setText(R.id.tv_people1, item.getSpec1Name() + "")
                .setText(R.id.tv_la1, item.getSpec2Name() + "")
                .setText(R.id.et_number1, stockMap.get(s))
                .setText(R.id.et_price1, priceMap.get(s));

        //价格的改变监听
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The key is rebuilt from the captured bean, so it matches the key seeded in
                // bindItem.
                String itemString = item.getSpec1() + "," + item.getSpec2();
                // Clearing the field stores "0", while the field itself stays empty.
                if (StringUtil.isEmpty(editable)) {
                    //如果改变的字段为空，就赋值0
                    priceMap.put(itemString, "0");
                } else {
                    priceMap.put(itemString, editable.toString());
                }
            }
        };
        priceEdit.addTextChangedListener(priceWatcher);
        // The watcher is kept in the view tag under the field's own id, so the next bind of this
        // recycled view can find and remove it.
        priceEdit.setTag(R.id.et_price1, priceWatcher);

        //库存的改变的监听
        TextWatcher numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String itemString = item.getSpec1() + "," + item.getSpec2();
                if (StringUtil.isEmpty(editable)) {
                    //如果改变的字段为空，就赋值0
                    stockMap.put(itemString, "0");
                } else {
                    stockMap.put(itemString, editable.toString());
                }
            }
        };
        numberEdit.addTextChangedListener(numberWatcher);
        numberEdit.setTag(R.id.et_number1, numberWatcher);
    }



    //返回数据结果
    public Map<String, String> buildResult(){

        // Each key yields one entry. For example, stock "10" and price "9.9" under key "red,XL"
        // give "red,XL" mapped to "10,9.9".
        for (String key : stockMap.keySet()) {

            String stockValue = stockMap.get(key);
            String priceValue = priceMap.get(key);

            String result = stockValue+","+priceValue;

            resultMap.put(key,result);
        }

        return resultMap;

    }
}
