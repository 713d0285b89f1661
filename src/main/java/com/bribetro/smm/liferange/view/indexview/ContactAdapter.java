/*
 * Backs a contact ListView in which each row shows a name, an avatar, a shop badge, a checkbox,
 * and a letter header on the first row of its sort-letter group. Check state lives in
 * mCheckStates, keyed by row. Row taps follow the choose mode: 430 toggles any number of rows, 431
 * keeps at most one row checked, and 432 hides the checkbox and passes the position to the
 * ItemContractListener. After check-all, uncheck-all and every tap outside mode 432, the hosting
 * context is notified through CheckChangedListener. Rows are expected to be sorted, for example by
 * ContactComparator, so that each letter group is contiguous.
 */
package com.bribetro.smm.liferange.view.indexview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.bribetro.smm.liferange.view.CharAvatarImageView;
import com.bribetro.smm.liferange.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter {
    private Context context;
    private List<ContactModel> data;

    /**
     * Check states are keyed by row position; when the data is replaced or an item is removed they
     * move to the rows where their contacts now stand.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    private final CheckChangedListener checkChangedListener;
    private ItemContractListener itemContractListener;

    /**
     * Stays 0 until setChooseType is called; with 0, or any value other than the three used in
     * getView, a tap can only uncheck a row.
     */
    private int CHOOSE_TYPE;

    public void setChooseType(int chooseType) {
        CHOOSE_TYPE = chooseType;
    }

    public ContactAdapter(Context context, List<ContactModel> data) {
        this.context = context;
        this.data = data;
        // The cast throws ClassCastException unless the context implements CheckChangedListener.
        checkChangedListener = (CheckChangedListener) context;
    }


    /**
     * Stores one row's state and redraws; it does not call the CheckChangedListener, so the tap
     * handler does that afterwards.
     */
    public void setmCheckStates(int position, boolean isChecked) {
        mCheckStates.put(position, isChecked);
        notifyDataSetChanged();
    }

    /**
     * Rows with no entry read as false.
     */
    private boolean isItemChecked(int position) {
        return mCheckStates.get(position);
    }

    /**
     * Returns the live array, but updateListView and remove replace it with a new one, so a
     * reference held across those calls goes stale.
     */
    public SparseBooleanArray getmCheckStates() {
        return mCheckStates;
    }


    public void updateListView(List<ContactModel> list) {
        // States must be remapped before data is reassigned, because checkStatesFor looks up the
        // old contacts through data.
        mCheckStates = checkStatesFor(list);
        data = list;
        notifyDataSetChanged();
    }

    public void remove(ContactModel model) {
        // Works on a copy first so that the remap can still read the old rows from data; with data
        // [A, B, C] and C checked at row 2, removing B gives rest [A, C] and C's check moves to
        // row 1, while any entry for B drops out.
        List<ContactModel> rest = new ArrayList<>(data);
        rest.remove(model);
        mCheckStates = checkStatesFor(rest);
        data.remove(model);
        notifyDataSetChanged();
    }

    /** The check states moved to the rows of their contacts in list; a contact not in it drops out. */
    private SparseBooleanArray checkStatesFor(List<ContactModel> list) {
        SparseBooleanArray states = new SparseBooleanArray();
        for (int i = 0; i < mCheckStates.size(); i++) {
            // Every key must be a valid row of the current data, or get throws; rows are matched
            // by indexOf, so by equals, and a contact listed twice gets its state on the first
            // match. Both true and false entries are carried over.
            int row = list.indexOf(data.get(mCheckStates.keyAt(i)));
            if (row >= 0) {
                states.put(row, mCheckStates.valueAt(i));
            }
        }
        return states;
    }
    /**
     * Replaces the data and marks rows 0 to size-1 as checked, then notifies the listener.
     */
    public void allChecked(List<ContactModel> list){
        data = list;
        mCheckStates.clear();
        for(int i = 0; i < data.size();i++){
            mCheckStates.put(i,true);
        }
        notifyDataSetChanged();
        checkChangedListener.onCheckChanged();
    }
    public void cancelAllChecked(){
        mCheckStates.clear();
        notifyDataSetChanged();
        checkChangedListener.onCheckChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_contact, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ContactModel model = data.get(position);

        String beizhu = model.getBeizhu();
        if (!TextValidator.isEmpty(beizhu)) {
            holder.nameText.setText(beizhu);
        } else {
            holder.nameText.setText(model.getIMname());
        }



        // isShopFlag must be non-null here; "1" shows the VIP icon, and any other value hides it
        // while keeping its space in the layout.
        if (model.getIsShopFlag().equals("1")) {//商家
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.INVISIBLE);
        }

        // 432：不显示勾选框，点击时回调给监听器
        if(CHOOSE_TYPE == 432){
            holder.checkBox.setVisibility(View.GONE);
        }
        // The listener is set again on every bind so that a recycled view acts on the position it
        // now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CHOOSE_TYPE == 432){
                    if (itemContractListener != null) {
                        itemContractListener.onItemContract(position);
                    }
                }else{
                    if(isItemChecked(position)){
                        setmCheckStates(position,false);
                    }else{
                        if(CHOOSE_TYPE == 431){
                            // Clearing first keeps at most one row checked in mode 431.
                            mCheckStates.clear();
                            setmCheckStates(position,true);
                        }else if(CHOOSE_TYPE == 430){
                            setmCheckStates(position,true);
                        }
                    }
                    // Runs after every tap outside mode 432, even when no state changed.
                    checkChangedListener.onCheckChanged();
                }

            }

        });

        if (model.getHeadUrl() == null) {
            holder.charAvatar.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.GONE);
            holder.charAvatar.setText(model.getBeizhu());//根据备注显示头像文字
        } else {
            holder.charAvatar.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.VISIBLE);
            Glide.with(context).load(model.getHeadUrl()).into(holder.avatar);
        }

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        int positionForSection = getPositionForSection(section);
        // With sort letters [A, A, B], row 1 looks up 'A', finds its first row at 0 and hides its
        // header; row 2 finds itself for 'B' and shows the header.
        if (position == positionForSection) {
            holder.alphaText.setVisibility(View.VISIBLE);
            holder.alphaText.setText(model.getSortLetters());
        } else {
            holder.alphaText.setVisibility(View.GONE);
        }
        // Set on every bind because views are recycled; rows with no entry show as unchecked.
        holder.checkBox.setChecked(mCheckStates.get(position));
        return view;
    }

    /**
     * Caches the row's child views in the view's tag, so getView skips findViewById on recycled
     * rows.
     */
    static class ViewHolder {
        View layout;
        TextView nameText;
        ImageView vipIcon;
        TextView alphaText;
        CharAvatarImageView charAvatar;
        CircleImageView avatar;
        TextView phoneNumText;
        AppCompatCheckBox checkBox;
        LinearLayout allLayout;

        public ViewHolder(View view) {
            layout = view.findViewById(R.id.contactItem_layout);
            alphaText = (TextView) view.findViewById(R.id.contactItem_alphaTv);
            nameText = (TextView) view.findViewById(R.id.contactItem_nameTv);
            phoneNumText = (TextView) view.findViewById(R.id.contactItem_phoneNumTv);
            charAvatar = (CharAvatarImageView) view.findViewById(R.id.contactItem_charIV);
            avatar = (CircleImageView) view.findViewById(R.id.contactItem_cIv);
            checkBox = (AppCompatCheckBox) view.findViewById(R.id.contactItem_cb);
            allLayout = (LinearLayout) view.findViewById(R.id.ll_all);
            vipIcon = (ImageView) view.findViewById(R.id.iv_vip);
        }
    }

    /**
     * 获取该位置分类首字母的Char值
     */
    public int getSectionForPosition(int position) {
        // Needs a non-null, non-empty sortLetters.
        return data.get(position).getSortLetters().charAt(0);
    }


    /**
     * 获取首字母（大写）为该Char的第一个位置，没有则返回-1
     */
    @SuppressLint("DefaultLocale")
    public int getPositionForSection(int section) {
        // Scans linearly from row 0, so each bound row costs up to getCount() steps.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = data.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public void setOnItemContractListener(ItemContractListener itemContractListener) {
        this.itemContractListener = itemContractListener;
    }
}
