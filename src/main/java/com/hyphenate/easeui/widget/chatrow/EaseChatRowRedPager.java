/*
 * Chat row for a red-packet message. It inflates a received or sent layout depending on the
 * message direction and binds a title view and an amount view. On each view update it shows the
 * EaseUI friend name as the title and the message's redMoney string attribute as the amount.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.R;

/**
 * 红包
 */
public class EaseChatRowRedPager extends EaseChatRowFile {

    //红包标题 显示对方名称
    private TextView tvTitle;
    //红包金额
    private TextView tvMoney;

    public EaseChatRowRedPager(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received messages use the received layout, and anything else, including sent messages,
        // uses the sent layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_red_picture : R.layout.ease_row_sent_red_picture, this);
    }

    @Override
    protected void onFindViewById() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMoney = (TextView) findViewById(R.id.tv_money);
    }

    @Override
    protected void onSetUpView() {

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Returns null when the attribute is missing. Passing null to setText leaves the amount
        // empty.
        String stringAttribute1 = message.getStringAttribute("redMoney", null);

        String stringAttribute = EaseUI.getInstance().getFridentName();

        // Returns early if onFindViewById has not bound both views yet.
        if (tvTitle == null || tvMoney == null)
            return;
        //显示标题最多为7个字
        if (stringAttribute.length() > 7) {
            // A 9-character name such as "ABCDEFGHI" is shown as "ABCDEFG...". Names of 7 or fewer
            // characters are shown unchanged.
            stringAttribute = stringAttribute.substring(0, 7) + "...";
        }
        tvTitle.setText(stringAttribute);

        tvMoney.setText(stringAttribute1);
    }
}
