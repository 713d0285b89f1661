/*
 * Shows the signed-in user's system messages in a list. onCreate binds the views, builds the
 * toolbar and an adapter with no data, then posts the user id to the message endpoint. The reply
 * either fills the adapter or shows the empty view with a toast of the server message. The
 * SYS_TEM_IS_START preference is set true in onCreate and reset in onDestroy, and a sysInfo event
 * is posted on the default EventBus when the screen is created.
 */
package com.bribetro.smm.liferange.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.ChatSysInfo1Adapter;
import com.bribetro.smm.liferange.bean.ChatSysInfoBean;
import com.bribetro.smm.liferange.event.MessageEvent;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatSysInfoActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private ChatSysInfo1Adapter adapter;
    @BindView(R.id.empty)
    View empty;
    private PrefsHelper userPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_sys_info);
        ButterKnife.bind(this);
        userPrefs = PrefsHelper.getInstance(getApplicationContext());
        // Falls back to 0 when no user id is stored, so in that case the request sends "0".
        int userId = userPrefs.getInt("USER_ID", 0);

        initToolbar(this,
                toobar,"系统消息",
                "");
        initRecycler();
        loadSysInfo(userId+"");

        //仅为构造时的副作用而创建
        new ChatLoginManager(ChatSysInfoActivity.this);
        // Stays true until onDestroy writes false, so the flag covers the span from creation to
        // destruction of this screen.
        userPrefs.putBoolean("SYS_TEM_IS_START" , true);
        MessageEvent messageFlag = new MessageEvent();
        messageFlag.setType("sysInfo");
        //通过EventBus发送sysInfo标识
        EventBus.getDefault().post(messageFlag);

    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        // The adapter starts without data; loadSysInfo supplies the list later through setNewData.
        adapter = new ChatSysInfo1Adapter(getApplicationContext() , R.layout.item_chat_sys_info_adapter , null);
        recycler.setAdapter(adapter);

    }

    private void loadSysInfo(String userId) {
        // Tagging the request with this activity lets onDestroy cancel it by the same tag.
        PostRequest<BaseResponse<List<ChatSysInfoBean>>> request = OkGo.<BaseResponse<List<ChatSysInfoBean>>>post("http://service.example/Life/uApi/xitongmessage")
                .tag(this)
                .params("userId" , userId);
        request.execute(new DialogCallback<BaseResponse<List<ChatSysInfoBean>>>(this,false) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ChatSysInfoBean>>> response) {
                String resCode = response.body().getResCode();
                // Only resCode "200" counts as success. The empty view shows when the list is null
                // or has zero items: an empty array gives VISIBLE, while three messages give GONE.
                if(resCode.equals("200")){
                    List<ChatSysInfoBean> data = response.body().getResObj();
                    adapter.setNewData(data);
                    if(data !=null){
                        if(data.size() ==0 ){
                            empty.setVisibility(View.VISIBLE);
                        }else{
                            empty.setVisibility(View.GONE);
                        }
                    }else{
                        empty.setVisibility(View.VISIBLE);
                    }

                }else{
                    // Any other code leaves the adapter's list as it was, shows the empty view and
                    // toasts the server's msg.
                    empty.setVisibility(View.VISIBLE);
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext() , msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        userPrefs.putBoolean("SYS_TEM_IS_START" , false);
    }

}
