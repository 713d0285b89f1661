/*
 * Lists a fixed set of report reasons and opens CommitActivity with the chosen one. The same
 * reasons list is filled before the adapter is built, so a clicked position indexes it directly.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.JuBaoAdapter;
import com.bribetro.smm.liferange.utils.OnRecyclerItemClickListener;
import com.lzy.okgo.MyAdd.BaseActivity;

import java.util.ArrayList;

public class JuBaoActivity extends BaseActivity {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Shared with the adapter. Its order is the order shown and the index used on click.
     */
    private ArrayList<String> reasons = new ArrayList<>();

    private JuBaoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ju_bao);
        ButterKnife.bind(this);

        initToolbar(this, toobar, "举报", "");

        // Must run before the adapter is created so the first layout already has every reason.
        initReasons();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JuBaoAdapter(this, reasons);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(JuBaoActivity.this, CommitActivity.class);
                // The selected reason text travels as the Intent's type rather than as an extra.
                intent.setType(reasons.get(position));
                startActivity(intent);
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    private void initReasons() {
        // Eight reasons in display order, with the catch-all "其他" last.
        reasons.add("广告内容");
        reasons.add("搬运抄袭");
        reasons.add("不友善内容");
        reasons.add("造谣，伪科学");
        reasons.add("虚假互动数据");
        reasons.add("色情低俗");
        reasons.add("违法违规");
        reasons.add("其他");
    }
}
