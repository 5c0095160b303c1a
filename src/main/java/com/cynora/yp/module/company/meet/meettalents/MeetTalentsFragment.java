/*
 * Shows a paged talent list in a pull-to-refresh recycler and opens a resume screen when an item
 * is tapped. onCreate inflates and binds the layout, builds the presenter from the "ids" argument
 * and starts a refresh. onRefresh asks the presenter for pageNo, and the presenter answers through
 * setTalents, noMoreData and onLoadFinish. The adapter renders the fragment's own personInfos
 * list. Title and waiting calls go to the parent fragment, which must be a MeetHomeFragment.
 */
package com.cynora.yp.module.company.meet.meettalents;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.module.base.Base2Fragment;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.company.meet.home.MeetHomeFragment;
import com.cynora.yp.module.company.talents.TalentsNewAdapter;
import com.cynora.yp.module.company.ui.resume.ResumeDetailsActivity;
import com.cynora.yp.module.widget.pullrecycler.PullRecycler;
import com.cynora.yp.module.widget.pullrecycler.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MeetTalentsFragment extends Base2Fragment implements MeetTalentsContract.View, OnItemClickListener, PullRecycler.OnRecyclerRefreshListener {
    private TalentsNewAdapter adapter;
    /**
     * Next page to request; a pull-down refresh resets it to 1, and setTalents advances it after
     * each delivered page.
     */
    private int pageNo = 1;
    private List<PersonInfo> personInfos = new ArrayList<>();
    @Bind(R.id.pullRecycler)
    PullRecycler recycler;
    private MeetTalentsContract.Presenter mTalentsPresenter;

    /**
     * Passes ids through the fragment arguments under the "ids" key, which initViews reads back.
     */
    public static MeetTalentsFragment newInstance(String idsStr) {
        MeetTalentsFragment meetTalentsFragment = new MeetTalentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ids",idsStr);
        meetTalentsFragment.setArguments(bundle);
        return meetTalentsFragment;
    }

    @Override
    protected void onCreate() {
        View mHomeView = LayoutInflater.from(activity).inflate(R.layout.pullrecycler_common, null);
        // Binding must come before initViews, because initViews uses recycler.
        ButterKnife.bind(this, mHomeView);
        initViews();
        layoutContent.addView(mHomeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initViews() {
        onSuceess();
        String ids="";
        Bundle bundle = getArguments();
        if(bundle!=null){
            ids = bundle.getString("ids");
        }
        // If there are no arguments, ids stays empty; if the key is absent, getString yields null.
        // The presenter treats both cases alike.
        mTalentsPresenter = new MeetTalentsPresenter(getActivity(), this,ids);
        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new TalentsNewAdapter(getActivity(), personInfos);
        adapter.setOnItemClickListener(this);
        recycler.setOnRefreshListener(this);
        recycler.setLayoutManager(new MyLinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        recycler.setRefreshing();
    }

    @Override
    public void onRefresh(int action) {
        // Action 1 restarts at page 1; any other action reuses pageNo, which already points past
        // the last page received. Example: after page 1 loads, pageNo is 2, so a load-more asks
        // for page 2.
        if (action == 1) {
            pageNo = 1;
        }
        mTalentsPresenter.getTalents(pageNo);
    }

    @Override
    public void onItemClick(View view, int position) {
        PersonInfo personInfo = personInfos.get(position);
        Intent intent = new Intent(activity, ResumeDetailsActivity.class);
        intent.putExtra("personId", personInfo.getUserId());
        intent.putExtra("jobID", personInfo.getJobID());
        // The isSuPinCenter extra is added only when the presenter was built with a non-empty ids
        // string.
        if (!mTalentsPresenter.isPassInterview()){
            intent.putExtra("isSuPinCenter",true);
        }
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void setTalents(List<PersonInfo> tempPersonInfos) {
        // On page 1 the old rows are dropped first, so a refresh replaces the list rather than
        // appending to it.
        if (pageNo == 1) {
            personInfos.clear();
        }
        recycler.enableLoadMore(true);
        personInfos.addAll(tempPersonInfos);
        adapter.notifyDataSetChanged();
        pageNo++;
    }

    @Override
    public void noMoreData() {
        recycler.enableLoadMore(false);
    }

    @Override
    public void onLoadFinish() {
        recycler.onRefreshCompleted();
    }

    @Override
    public void showWaiting() {
        ((MeetHomeFragment) getParentFragment()).showWaitingView();
    }

    @Override
    public void setTitleTalentsData(PersonInfo tmepPersonInfo) {
        ((MeetHomeFragment) getParentFragment()).setTitlePersonInfo(tmepPersonInfo);
    }
}
