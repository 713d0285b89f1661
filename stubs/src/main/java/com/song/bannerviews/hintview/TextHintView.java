// Stand-in for the RollPagerView banner library (not served): shows "current/total".
package com.song.bannerviews.hintview;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class TextHintView extends TextView {
    public TextHintView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
    }
}
