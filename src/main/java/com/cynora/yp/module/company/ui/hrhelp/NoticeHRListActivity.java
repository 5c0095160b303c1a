/*
 * Lists the Company_JJRInfo entries passed in the "infos" extra under a header that counts them,
 * and opens HRDetailActivity for a tapped entry. onCreate binds the views and calls initViews,
 * which either builds the RecyclerView or, for a missing or empty list, shows a toast and closes
 * the screen.
 */
package com.cynora.yp.module.company.ui.hrhelp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.Company_JJRInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.adapter.HRDAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoticeHRListActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;

    private List<Company_JJRInfo> jjrInfos = new ArrayList<>();
    private HRDAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclelist);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle("已通知云聘官");
        // The extra is expected to hold a serializable list of Company_JJRInfo.
        jjrInfos = (List<Company_JJRInfo>) getIntent().getSerializableExtra("infos");
        if (jjrInfos != null && jjrInfos.size() > 0) {
            initRecycleView();
        } else {
            ToastUtils.show(NoticeHRListActivity.this, "很抱歉，没有寻找到相关云聘官");
            // With nothing to show, the screen closes right after the toast.
            finish();
        }
    }

    private View initHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.headview_warnhint, null, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width and is
        // as tall as its content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        view.setLayoutParams(lp);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_content);
        // The count comes from the list passed in: three entries give "已通知3名云聘官，请耐心等待回复".
        tvTitle.setText("已通知" + jjrInfos.size() + "名云聘官，请耐心等待回复");
        tvTitle.setOnClickListener(null);
        return view;
    }

    private void initRecycleView() {
        adapter = new HRDAdapter(this, jjrInfos, initHeadView());
        adapter.setLastPage(true);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(NoticeHRListActivity.this);
        mRvContent.setLayoutManager(layoutManager);
        mRvContent.setAdapter(adapter);
        mRvContent.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(NoticeHRListActivity.this, HRDetailActivity.class);
        // HRDetailActivity reads this id with getLongExtra and loads that user's profile.
        intent.putExtra("userID", jjrInfos.get(position).getUserID());
        startActivity(intent);
    }

    /**
     * Long presses on entries do nothing here.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
