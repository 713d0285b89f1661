/*
 * Searches for another user by an 11-character phone number typed into a text field and, when the
 * server finds one, lets the user open the profile screen. Every edit echoes the text into a
 * tappable row and resets the add-friend state. Only at exactly 11 characters does it either
 * reject the user's own account or post to selectFriend. A successful lookup stores the friend's
 * id, hands it to the EaseUI singleton and sets canAddFriend. The row's click handler then reads
 * that flag and the stored message, so the watcher, the network callback and the click handler all
 * share this state.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.SearchFridentBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.hyphenate.easeui.EaseUI;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SearchFridentActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.et_search_number)
    EditText etSearchNumber;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search_number)
    TextView tvSearchNumber;
    private int userId;
    /**
     * Used only inside afterTextChanged, to read the row's current visibility.
     */
    private int searchVisibility;
    private EaseUI easeUI;
    /**
     * Set by a successful lookup. The click handler only logs it.
     */
    private int friendUserId;
    /**
     * Text toasted when the row is tapped while adding is not allowed; null means the tap is
     * silent.
     */
    private String message;
    /**
     * True only after a successful lookup, and every edit sets it back to false.
     */
    private boolean canAddFriend = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_frident);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        initToolbar(this, toobar, "添加朋友", "");
        // The user's own id is read once here. A missing key gives 0, which is sent as a string
        // with each search.
        PrefsHelper preferences = PrefsHelper.getInstance(getApplicationContext());
        //用户自己的id
        userId = preferences.getInt("USER_ID", 0);
        easeUI = EaseUI.getInstance();
        //用户的账号
        final String account = preferences.getString("USER_ACCOUNT");
        // The stored account is captured as final for this watcher and compared with the typed
        // number to block adding oneself.
        etSearchNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                LogUtils.log("搜索朋友 afterTextChanged= " + s);

                //搜索栏的可见设置
                searchVisibility = llSearch.getVisibility();
                // Only INVISIBLE is switched to VISIBLE, so a row that starts as GONE would stay
                // hidden.
                if (searchVisibility == View.INVISIBLE) {
                    llSearch.setVisibility(View.VISIBLE);
                }
                //显示输入的内容
                tvSearchNumber.setText(s);

                // Cleared on every edit, so a result for an earlier number cannot enable the row
                // for the current text.
                canAddFriend = false;
                message = null;
                // For example, the 10th digit sends nothing and the 11th triggers the check or the
                // request. A 12th clears the state again and sends no request.
                if (s.length() == 11) {
                    //如果搜素的手机号已经是自己
                    if (account.equals(s.toString())) {
                        canAddFriend = false;
                        message = "不能添加自己为好友";
                        ToastUtil.show(getApplicationContext(), message);

                    } else {
                        //向服务器请求朋友资料
                        canAddFriend = false;
                        // canAddFriend stays false until the response arrives, so a tap while the
                        // lookup is pending does nothing.
                        searchFriend(s.toString(), userId + "");
                    }
                }
            }
        });

    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        String str = friendUserId + "";
        // The intent carries only the "111" extra naming this screen. The friend's id goes through
        // the EaseUI setter, not the intent.
        if (canAddFriend) {
            LogUtils.log("搜索好友 str = " + str + "------msg=" + message);
            //点击 个人资料
            Intent intent = new Intent(getApplicationContext(), UserFridentActivity.class);
            intent.putExtra("111", "SearchFridentActivity");
            startActivity(intent);
        } else if (message != null) {
            ToastUtil.show(getApplicationContext(), message);

        }

    }

    private void searchFriend(final String telphone, final String userId) {

        OkGo.<BaseResponse<SearchFridentBean>>post("http://api.service.example/Life/uApi/selectFriend")
                .tag(this)
                .params("telphone", telphone)
                .params("userId", userId)
                .execute(new DialogCallback<BaseResponse<SearchFridentBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<SearchFridentBean>> response) {

                        if (response.body().getResCode().equals("200")) {
                            SearchFridentBean resObj = response.body().getResObj();
                            friendUserId = resObj.getFriendUserId();

                            // Stored on the EaseUI instance before the flag is set, so the id is
                            // in place before the row can open the profile.
                            easeUI.setFridentId(friendUserId);

                            //可以添加好友
                            canAddFriend = true;

                        } else {
                            canAddFriend = false;
                            // Kept so a later tap on the row repeats the server's message.
                            message = response.body().getMsg();
                            ToastUtil.show(getApplicationContext(), message);
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
