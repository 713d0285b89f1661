// Stand-in for the maker's customised EaseUI chat kit (not served): holds the state of the current chat
// (own and peer name, avatar, id, friend flag, chat type).
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private Context context;
    private String myName, myImageHeader, fridentName, fridentHeader;
    private int fridentId, chatType;
    private boolean frident;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        EMClient.getInstance().init(this.context, options);
    }

    // The app keeps its own user id in the "setting" preferences under USER_ID.
    public int getMyId() {
        return context == null ? 0 : context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("USER_ID", 0);
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getMyImageHeader() {
        return myImageHeader;
    }

    public void setMyImageHeader(String myImageHeader) {
        this.myImageHeader = myImageHeader;
    }

    // Never null: the red packet row measures it.
    public String getFridentName() {
        return fridentName == null ? "" : fridentName;
    }

    public void setFridentName(String fridentName) {
        this.fridentName = fridentName;
    }

    public String getFridentHeader() {
        return fridentHeader;
    }

    public void setFridentHeader(String fridentHeader) {
        this.fridentHeader = fridentHeader;
    }

    public int getFridentId() {
        return fridentId;
    }

    public void setFridentId(int fridentId) {
        this.fridentId = fridentId;
    }

    public boolean isFrident() {
        return frident;
    }

    public void setFrident(boolean frident) {
        this.frident = frident;
    }

    // 1 one-to-one, 2 group.
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
}
