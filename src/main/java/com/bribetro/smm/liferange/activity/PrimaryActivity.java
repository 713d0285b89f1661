/*
 * Hosts the signed-in main screen, with a bottom bar of five tab views. A click on the life tab
 * starts HomeRangeActivity, and a click on any other tab switches the fragment shown in
 * fl_content. Fragments live in an array parallel to TAB_IDS: they are found again by their
 * "tab"+index tags after recreation, or created lazily by showTab, which hides the rest and stores
 * the index in preferences. EventBus events on the main thread toggle the message dot, close the
 * screen or play audio, and intents with type "111" play their url.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.event.MessageEvent;
import com.bribetro.smm.liferange.fragment.BookFragment;
import com.bribetro.smm.liferange.fragment.FirstPageFragment;
import com.bribetro.smm.liferange.fragment.MesgFragment;
import com.bribetro.smm.liferange.fragment.MineFragment;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.model.NamedCountModel;
import com.bribetro.smm.liferange.utils.AudioPlayer;
import com.hyphenate.chat.EMClient;
import com.bribetro.smm.liferange.view.indexview.CheckChangedListener;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录后的主界面：底部标签切换首页、消息、通讯录、我的；生活圈标签打开圈友页
 */
public class PrimaryActivity extends BaseActivity implements View.OnClickListener, CheckChangedListener {

    /**
     * The order here fixes each tab's index (0 first page, 1 messages, 2 life, 3 book, 4 mine),
     * which the fragments array, the tag suffix and CURRENT_PAGER all share.
     */
    private static final int[] TAB_IDS = {R.id.tab_first_page, R.id.tab_mesg, R.id.tab_life, R.id.tab_book, R.id.tab_mine};
    /**
     * One slot per tab; in the shown flow slot 2 stays null because the life tab opens an activity
     * instead of a fragment.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private PrefsHelper prefs;
    private AudioPlayer audioPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        // Cleared at start and set true in onDestroy, so the stored flag tracks whether this
        // screen has been destroyed.
        prefs.putBoolean("APP_IS_KILL", false);
        ChatLoginManager chatLoginManager = new ChatLoginManager(this);
        // Chat login starts only when the chat client has no session left from an earlier login.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            chatLoginManager.initChatUser();
        }
        // Paired with the unregister in onDestroy; the subscriber methods below receive events
        // only between the two calls.
        EventBus.getDefault().register(this);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // After recreation the fragment manager restores the fragments that were already added,
        // and picking them up by tag lets showTab hide and reuse them instead of adding a second
        // copy.
        for (int i = 0; i < TAB_IDS.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        showTab(0);
        playSound(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running instance go through the same sound check as the launch
        // intent.
        playSound(intent);
    }

    @Override
    public void onClick(View v) {
        // Each tap matches at most one id; index 2 opens the life screen with the extra
        // "shui"="ziji" and never becomes the current tab.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId() && i == 2) {//点击底部生活圈
                Intent intent = new Intent(this, HomeRangeActivity.class);
                intent.putExtra("shui", "ziji");
                startActivity(intent);
            } else if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * Stores the index first so onModel can tell whether the messages tab is on screen; opening
     * tab 1 also hides its dot.
     */
    private void showTab(int index) {
        prefs.putInt("CURRENT_PAGER", index);
        if (index == 1) {
            findViewById(R.id.tab_mesg_point).setVisibility(View.GONE);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every created fragment, the target included, is hidden before the target is shown, so at
        // most one tab fragment is visible after the commit.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            // Created only on the first visit: 0 gives FirstPageFragment, 1 MesgFragment, 3
            // BookFragment and any other index MineFragment.
            fragments[index] = index == 0 ? new FirstPageFragment() : index == 1 ? new MesgFragment()
                    : index == 3 ? new BookFragment() : new MineFragment();
            transaction.add(R.id.fl_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // Unlike commit, this does not throw when state was already saved, but the switch may then
        // be lost on restore.
        transaction.commitAllowingStateLoss();
        // Only the tab at index is selected; for example, index 3 selects tab_book and clears the
        // other four.
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }

    /** 通讯录的 ContactAdapter 把所在 Activity 当作勾选监听 */
    @Override
    public void onCheckChanged() {
        ((BookFragment) fragments[3]).onCheckChanged();
    }

    private void playSound(Intent intent) {
        // A missing type extra gives null, for which equals returns false, so nothing plays.
        if ("111".equals(intent.getStringExtra("type"))) {
            play(intent.getStringExtra("url"));
        }
    }

    private void play(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // A single player is created lazily and reused for later sounds.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
        }
        audioPlayer.play(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModel(NamedCountModel countModel) {
        // With count 1 while CURRENT_PAGER is 1, no branch applies and nothing happens; count 11
        // closes the screen, and count 101 uses the name as the audio url.
        if (countModel.getCount() == 1 && prefs.getInt("CURRENT_PAGER", 0) != 1) {
            findViewById(R.id.tab_mesg_point).setVisibility(View.VISIBLE);
        } else if (countModel.getCount() == 11) {
            finish();
        } else if (countModel.getCount() == 101) {
            play(countModel.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == 11) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with onPause, this keeps the flag false only while the activity is resumed.
        prefs.putBoolean("APP_IS_PAUSE", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        prefs.putBoolean("APP_IS_PAUSE", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        prefs.putBoolean("APP_IS_KILL", true);
    }
}
