/*
 * Shows a grid of sub-categories that arrive as a serialized list under the "sunInfo" extra, with
 * the "title" extra as the heading. Tapping an item marks it as the only selected one, opens
 * InfoFragmentActivity with that item's type id as the "infoType" string extra, and finishes this
 * screen.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.InfoSelectAdapter;
import com.bribetro.smm.liferange.bean.InfoSelectBean;
import com.bribetro.smm.liferange.view.MyGridView;
import com.lzy.okgo.MyAdd.BaseActivity;

import java.util.List;

public class IndoSelectActivity extends BaseActivity {
    @BindView(R.id.ll_bar_back)
    View llBarBack;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_subinfo)
    TextView tvSubinfo;
    @BindView(R.id.grid_view_sub)
    MyGridView gridViewSub;
    private InfoSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indo_select);
        ButterKnife.bind(this);

        initToolbar(this, toobar,"信息港","");
        Intent intent = getIntent();
       // The cast assumes the extra holds a list of InfoSelectBean. The same list is handed to the
       // adapter and later mutated by the click handler.
       List<InfoSelectBean> sunInfo = (List<InfoSelectBean>) intent.getSerializableExtra("sunInfo");
        String title = intent.getStringExtra("title");
        tvSubinfo.setText(title);
        setupGrid(sunInfo);
    }
    private void setupGrid(final List<InfoSelectBean> infos) {
        adapter = new InfoSelectAdapter(getApplicationContext(),infos);
        gridViewSub.setAdapter(adapter);

        gridViewSub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Walks the whole list so exactly one item, the tapped position, is selected and
                // every other flag is cleared.
                for(int i=0;i<infos.size();i++){
                    InfoSelectBean infoSelectBean = infos.get(i);
                    if(i==position){
                        infoSelectBean.setSelect(true);
                    }else{
                        infoSelectBean.setSelect(false);
                    }

                }
                InfoSelectBean infoSelectBean = infos.get(position);
                int typeId = infoSelectBean.getTypeId();
                //跳转fragment
                Intent intent = new Intent(getApplicationContext(),InfoFragmentActivity.class);
                // The int type id is turned into a String by concatenation, so the receiver must
                // read "infoType" as a string extra.
                intent.putExtra("infoType",""+typeId);
                startActivity(intent);
               finish();
                // Runs after finish, so the adapter is refreshed while the activity is already
                // closing.
                adapter.notifyDataSetChanged();
            }
        });

    }
}
