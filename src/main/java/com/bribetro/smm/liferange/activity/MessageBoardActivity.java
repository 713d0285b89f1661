/*
 * Shows message types as a two-level expandable list that is fetched from the server. onCreate
 * binds the views, reveals the second toolbar title and starts loadInfoTypes. A successful
 * response rebuilds titleToItems and passes it to showGroups, which creates or feeds the adapter
 * and sets every group collapsed. Tapping the second title opens MessageRecordActivity. Every
 * request is tagged with the activity and cancelled in onDestroy.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.MessageBoarderAdapter;
import com.bribetro.smm.liferange.bean.ExpandListViewContextMesgBean;
import com.bribetro.smm.liferange.bean.sysmesgbean.ExpandListViewTitleMesgBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageBoardActivity extends BaseActivity {

    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.expandable_list)
    ExpandableListView expandableList;

    /**
     * Insertion-ordered, so group positions follow the server's list order. Each key is a
     * top-level type, and its value is that type's sub-type list from getSecondInfoType.
     */
    private Map<ExpandListViewTitleMesgBean, List<ExpandListViewContextMesgBean>> titleToItems;
    private MessageBoarderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_board);
        ButterKnife.bind(this);
        // The instance is not kept, so whatever it does happens in its constructor.
        new ChatLoginManager(this);

        titleTvBarSecond.setVisibility(View.VISIBLE);

        initToolbar(MessageBoardActivity.this, toobar, "发布信息","记录");

        // The map must exist before loadInfoTypes, because that callback clears and refills it.
        titleToItems = new LinkedHashMap<>();
        loadInfoTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending requests tagged with this activity, so their callbacks do not run against
        // a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
    @OnClick(R.id.title_tv_bar_second)
    public void onViewClicked() {
        startActivity(new Intent(this, MessageRecordActivity.class));
    }
    /**
     * The first call builds the adapter from the map, and later calls hand the map to addDatas
     * instead. In practice the argument is the same titleToItems object as the field.
     */
    private void showGroups(Map<ExpandListViewTitleMesgBean, List<ExpandListViewContextMesgBean>> titleToItems) {
        if (adapter == null) {
            adapter = new MessageBoarderAdapter(this, titleToItems);
        } else {
            adapter.addDatas(titleToItems);
        }
        expandableList.setAdapter(adapter);

        //一开始所有的group都是折叠的。
        for (int i = 0; i < titleToItems.size(); i++) {
            // Indices run from 0 to size−1, one per group. With three types, groups 0, 1 and 2 are
            // collapsed.
            expandableList.collapseGroup(i);
        }
        //不显示默认的group指示器
        expandableList.setGroupIndicator(null);
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // This runs before the list toggles the group, because returning false lets the
                // default expand/collapse happen afterwards. So the adapter receives the state
                // from before the click. Example: group 2 is collapsed, so setIndicatorState(2,
                // false) is called, and then the list expands it.
                boolean groupExpanded = parent.isGroupExpanded(groupPosition);
                adapter.setIndicatorState(groupPosition, groupExpanded);
                return false;
            }
        });
    }

    /**
     * 留言类型
     */
    private void loadInfoTypes() {
        OkGo.<BaseResponse<List<ExpandListViewTitleMesgBean>>>post("http://api.example/Life/uApi/selectInfoTypeList")
                .tag(this)
                .execute(new DialogCallback<BaseResponse<List<ExpandListViewTitleMesgBean>>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ExpandListViewTitleMesgBean>>> response) {
                        List<ExpandListViewTitleMesgBean> infoTypeList = response.body().getResObj();
                        // A null list leaves any groups already shown unchanged.
                        if (infoTypeList!=null) {
                            // The map is cleared before refilling so that a repeated load cannot
                            // keep types the server no longer returns.
                            titleToItems.clear();
                            for (int i = 0; i < infoTypeList.size(); i++) {
                                titleToItems.put(infoTypeList.get(i), infoTypeList.get(i).getSecondInfoType());
                            }
                            showGroups(titleToItems);
                        }
                    }
                });
    }
}
