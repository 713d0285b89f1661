/*
 * Drives the delivery header of an order: the user taps one of two labels to choose self pickup or
 * delivery, and may enter a name, phone and address. A tap restyles both labels, the three field
 * labels and the edit texts through updateStyle and stores the choice in shipType, which callers
 * read via getShipType. bindInfo restores a saved choice from a ShopBeiZhuInfoBean, copying the
 * contact fields only for delivery; it sets shipType without calling updateStyle.
 */
package com.bribetro.smm.liferange.adapter.caradapter.ViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ShopBeiZhuInfoBean;

public class HeaderHolder extends RecyclerView.ViewHolder {

    // Ship types: 1 = self pickup, 2 = delivery
    private static final int TYPE_ZITI = 1;
    /**
     * Int codes used by shipType and updateStyle; bindInfo maps the bean's string types "1" and
     * "2" onto them.
     */
    private static final int TYPE_DELIVER = 2;

    public TextView zitiText;
    public TextView peisongText;
    public TextView nameLabel;
    public TextView phoneLabel;
    public TextView addressLabel;

    public EditText nameEdit;
    public EditText phoneEdit;
    public EditText addressEdit;
    /**
     * Stays 0 until bindInfo sees "1" or "2" or a label is tapped.
     */
    private int shipType;

    public void bindInfo(ShopBeiZhuInfoBean item) {
        String type = item.getShipType();

        String address = item.getShipAddress();
        String name = item.getShipName();
        String phone = item.getShipPhone();
        // type.equals is called on the bean's value, so a null ship type throws
        // NullPointerException; any string other than "1" or "2" leaves shipType and the fields as
        // they were. The pickup branch does not clear earlier field text.
        if (type.equals("1")) {
            setShipType(TYPE_ZITI);
        } else if (type.equals("2")) {
            setShipType(TYPE_DELIVER);
            phoneEdit.setText(phone);
            nameEdit.setText(name);
            addressEdit.setText(address);
        }
        LogUtil.log("订单备注 = " + type + "---" + address + "---" + name + "---" + phone);
    }

    /**
     * Loaded once in the constructor and shared by both labels, so a click only swaps references.
     */
    private Drawable normalBackground;
    private Drawable selectedBackground;

    public HeaderHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        normalBackground = context.getResources().getDrawable(R.drawable.inner_line_white_5);
        selectedBackground = context.getResources().getDrawable(R.drawable.inner_yllow_5);
        bindViews(itemView);
    }

    public int getShipType() {
        return shipType;
    }

    public void setShipType(int shipType) {
        this.shipType = shipType;
    }

    private  void bindViews(View itemView) {
        zitiText = (TextView) itemView.findViewById(R.id.tv_ziti);
        peisongText = (TextView) itemView.findViewById(R.id.tv_peisong);
        nameEdit = (EditText) itemView.findViewById(R.id.et_name);
        phoneEdit = (EditText) itemView.findViewById(R.id.et_phone);
        addressEdit = (EditText) itemView.findViewById(R.id.et_adress);
        nameLabel = (TextView) itemView.findViewById(R.id.tv_name);
        phoneLabel = (TextView) itemView.findViewById(R.id.tv_phone);
        addressLabel = (TextView) itemView.findViewById(R.id.tv_adress);

        zitiText.setOnClickListener(new HeaderClickListener());
        peisongText.setOnClickListener(new HeaderClickListener());


    }

    /**
     * Both labels share this handler; each tap applies the matching style and then stores the same
     * constant, so the visible choice and shipType agree after any tap.
     */
    private class HeaderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ziti:
                    updateStyle(TYPE_ZITI);
                    setShipType(TYPE_ZITI);

                    break;
                case R.id.tv_peisong:
                    updateStyle(TYPE_DELIVER);
                    setShipType(TYPE_DELIVER);
                    break;
            }
        }
    }

    /**
     * Pickup highlights its own label, disables the three fields and draws their text in white
     * with light grey labels; delivery reverses the highlight, enables the fields with dark text
     * and grey labels. The hex colours are ARGB with full alpha. A value matching neither constant
     * changes nothing.
     */
    private void updateStyle(int style) {
        if (style == TYPE_ZITI) {
            zitiText.setBackgroundDrawable(selectedBackground);
            peisongText.setBackgroundDrawable(normalBackground);
            zitiText.setTextColor(Color.WHITE);
            peisongText.setTextColor(0xff666666);

            nameLabel.setTextColor(0xffadadad);
            phoneLabel.setTextColor(0xffadadad);
            addressLabel.setTextColor(0xffadadad);

            // Disabling keeps the contact text in place but prevents editing while pickup is
            // chosen.
            nameEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            addressEdit.setEnabled(false);
            nameEdit.setTextColor(Color.WHITE);
            phoneEdit.setTextColor(Color.WHITE);
            addressEdit.setTextColor(Color.WHITE);
        } else if (style == TYPE_DELIVER) {
            peisongText.setBackgroundDrawable(selectedBackground);
            zitiText.setBackgroundDrawable(normalBackground);
            peisongText.setTextColor(Color.WHITE);
            zitiText.setTextColor(0xff666666);

            nameLabel.setTextColor(Color.GRAY);
            phoneLabel.setTextColor(Color.GRAY);
            addressLabel.setTextColor(Color.GRAY);
            nameEdit.setEnabled(true);
            phoneEdit.setEnabled(true);
            addressEdit.setEnabled(true);
            nameEdit.setTextColor(0xff353535);
            phoneEdit.setTextColor(0xff353535);
            addressEdit.setTextColor(0xff353535);
        }
    }
}
