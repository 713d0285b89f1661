/*
 * Lists the current user's published message records in a paged, pull-to-refresh RecyclerView, and
 * deletes one after a confirmation dialog. onCreate reads USER_ID from prefs and hooks the swipe
 * layout's refresh and load-more callbacks; initList then builds the adapter and requests page 1.
 * loadHistory posts userId and page. Its success callback either replaces or extends records,
 * depending on pageNo, and keeps the raw page in pageRecords so onLoadMore can tell whether
 * another page may exist. deleteMessage removes a record locally only after the server answers
 * 200. Each request is tagged with the activity and cancelled in onDestroy.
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
import com.bribetro.smm.liferange.adapter.MessageRecordAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.MessageRecordBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.listener.BeanListener;
import com.bribetro.smm.liferange.widget.dialog.TextDialog;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty)
    View empty;
    private MessageRecordAdapter adapter;
    /**
     * Every record shown so far, page 1 first; it is cleared on each page-1 response and appended
     * to on later pages.
     */
    private List<MessageRecordBean> records;

    private int userId;
    /**
     * Page most recently requested, starting at 1; onRefresh resets it, onLoadMore raises it, and
     * a failed load-more lowers it again.
     */
    private int pageNo=1;
    /**
     * Only the list from the latest successful response, not the accumulated one; null until the
     * first page arrives.
     */
    private List<MessageRecordBean> pageRecords;
    /**
     * Kept in a field because the delete request's success callback has to dismiss the dialog that
     * started it.
     */
    private TextDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_record);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        userId = PrefsHelper.getInstance(getApplicationContext()).getInt("USER_ID", 0);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        records = new ArrayList<>();
        initToolbar(this,toobar,"发布信息记录","");
        initList();
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        // Starts with no data; the first loadHistory response fills it through setNewData.
        adapter = new MessageRecordAdapter(R.layout.adapter_message_record, null, this);
        swipeTarget.setAdapter(adapter);
        adapter.setListener(new BeanListener() {
            @Override
            public void onBeanReceived(BaseBean bean) {
                // A new dialog is built for each delete tap, replacing the previous reference held
                // in deleteDialog.
                deleteDialog = new TextDialog(MessageRecordActivity.this);
                deleteDialog.setTitle("提示").setContent("确定删除吗？").setRightText("确定").setLeftTextColor(0xff888888).setRightTextColor(0xffa16ddc).setLeftText("取消").show();
                deleteDialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener hands over a BaseBean, which is cast back to the record
                        // type this list holds.
                        MessageRecordBean messageRecordBean = (MessageRecordBean) bean;
                        int usermessage_id = messageRecordBean.getUsermessage_id();
                        // The id travels as a string form parameter, e.g. 57 is sent as "57".
                        deleteMessage(messageRecordBean,usermessage_id + "");
                    }
                });
                deleteDialog.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
            }
        });
        loadHistory(userId,pageNo);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next success replace records instead of appending to
        // them.
        pageNo = 1;
        loadHistory(userId,pageNo);
    }

    @Override
    public void onLoadMore() {
        // Any page with 9 or fewer items counts as the last: a page of 10 lets pageNo go up, while
        // a page of 9 stops here with a toast and ends the loading indicator. Before any page has
        // loaded, pageRecords is null and also stops here.
        if (pageRecords == null || pageRecords.size() < 9.1) {
            ToastUtil.show(getApplicationContext(), "没有更多数据啦");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            pageNo++;
            loadHistory(userId,pageNo);
        }
    }

    private void loadHistory(int userId, int pageNo) {
        ((PostRequest) OkGo.post("http://api.example/Life/uApi/selectHistoryMessage")
                .tag(this)
                .params("userId", userId)
                .params("page", pageNo))
                .execute(new DialogCallback<BaseResponse<List<MessageRecordBean>>>(this,false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<MessageRecordBean>>> response) {
                        BaseResponse<List<MessageRecordBean>> base = response.body();
                        pageRecords = base.getResObj();
                        // Reads the field, not the parameter of the same name, so the choice
                        // follows the page number current when the response arrives.
                        if (MessageRecordActivity.this.pageNo == 1) {
                            records.clear();
                            records.addAll(pageRecords);
                            adapter.setNewData(records);
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            records.addAll(pageRecords);
                            adapter.setNewData(records);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // The empty view depends on the combined list, so a later page with no
                        // items keeps earlier records visible.
                        if (records.size()==0){
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<MessageRecordBean>>> response) {
                        super.onError(response);
                        // The parameter holds the page this request asked for. If a load-more
                        // fails and no other call has moved pageNo since, it goes back one so the
                        // next load-more retries the same page: asking for page 3 and failing
                        // leaves pageNo at 2. A failed page 1 leaves pageNo at 1.
                        if (pageNo > 1 && MessageRecordActivity.this.pageNo == pageNo) {
                            MessageRecordActivity.this.pageNo = pageNo - 1;
                        }
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }

    private void deleteMessage(MessageRecordBean bean, String s) {
        ((PostRequest) OkGo.post("http://api.example/Life/uApi/deletemymessage")
                .tag(this)
                .params("usermessage_id", s))
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        // The dialog closes on any server reply, while the record leaves the list
                        // only for code 200; the server message is shown either way.
                        deleteDialog.dismiss();
                        BaseResponse<BaseBean> base = response.body();
                        String resCode = base.getResCode();
                        String msg = base.getMsg();
                        if (resCode.equals("200")) {
                            // the last page keeps its size, which tells whether more pages follow
                            records.remove(bean);
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtil.show(getApplicationContext(),msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending requests tagged with this activity keeps their callbacks from touching
        // its views after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
