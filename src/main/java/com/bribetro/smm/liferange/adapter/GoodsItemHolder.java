/*
 * Caches the image and four text views of a goods row, looked up once from the inflated row view.
 * On each bind it copies the four strings into the name, type, money and number views and starts a
 * Glide load of the image URL into the image view.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;

/**
 * viewholder
 */

class GoodsItemHolder {
    private final ImageView goodsImage;
    private final TextView nameText;
    private final TextView typeText;
    private final TextView moneyText;
    private final TextView numberText;

    public GoodsItemHolder(View convertView) {
        goodsImage = (ImageView) convertView.findViewById(R.id.iv_image);
        nameText = (TextView) convertView.findViewById(R.id.tv_cai_name);
        typeText = (TextView) convertView.findViewById(R.id.tv_type);
        moneyText = (TextView) convertView.findViewById(R.id.tv_money);
        numberText = (TextView) convertView.findViewById(R.id.tv_number);

    }

    public void bind(Context context, String goodImageUrl, String caiMing, String typeContent, String money, String number) {
        nameText.setText(caiMing);
        typeText.setText(typeContent);
        moneyText.setText(money);
        numberText.setText(number);
        // Glide ties the load to the given context, so a context that has been destroyed affects
        // whether the image request runs.
        Glide.with(context).load(goodImageUrl).into(goodsImage);
    }
}
