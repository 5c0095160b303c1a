/*
 * Lists exchange items in one page of the account pager. onCreate inflates the layout into the
 * base fragment's layoutContent and hooks an adapter to a shared list, and onLoading requests the
 * items. Each successful response replaces the list contents in place and reports success or error
 * to the base class. Besides onLoading, an ObjectEvent with the account event id triggers a
 * reload.
 */
package com.cynora.yp.module.personal.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.common.ViewHeightUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.ScoreTask;
import com.cynora.yp.module.base.BaseFragment;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.personal.adapter.ScoreExchangeAdapter;
import com.cynora.yp.network.api.ResponseListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScoreExchangeFragment extends BaseFragment {

    private Activity                    activity;
    private View                        mHomeView;

    @Bind(R.id.list_content)
    ListView                            mListview;

    private ScoreExchangeAdapter        adapter;
    /**
     * This instance is handed to the adapter, and getData refills it in place with clear and
     * addAll rather than assigning a new list.
     */
    private List<ScoreTask>             scoreTasks = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        // Uses the activity saved in onAttach as the inflation context; inflating with a null
        // parent leaves sizing to the addView call below, which uses MATCH_PARENT in both
        // directions.
        mHomeView = LayoutInflater.from(activity).inflate(R.layout.fragment_score_exchange, null);
        ButterKnife.bind(this, mHomeView);
        initViews();
        layoutContent.addView(mHomeView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private void initViews() {
        adapter = new ScoreExchangeAdapter(activity, scoreTasks);
        mListview.setAdapter(adapter);
    }

    @Override
    public void onLoading() {
        getData();
    }

    private void getData() {
        AccountCenterControlller.getInstance().GetListIntegrationExchange(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    List<ScoreTask> tempScoreTasks = new Gson().fromJson(result.getData(), new TypeToken<List<ScoreTask>>() {
                    }.getType());
                    // A null or empty result counts as an error and leaves the previous rows on
                    // screen, because the list is only cleared once new items exist.
                    if (tempScoreTasks != null && tempScoreTasks.size() > 0) {
                        scoreTasks.clear();
                        scoreTasks.addAll(tempScoreTasks);
                        adapter.notifyDataSetChanged();
                        // The height is recalculated after notifyDataSetChanged so that it follows
                        // the new rows.
                        ViewHeightUtils.setListViewHeightBasedOnChildren(mListview);
                        onSuceess();
                    } else
                        onError();
                } else {
                    ToastUtils.show(ScoreExchangeFragment.this.getActivity(), result.getMessage());
                    onError();
                }
            }
        });
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration waits for onActivityCreated and is undone in onDestroyView, so the fragment
        // receives events only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ObjectEvent event) {
        switch (event.getEventId()) {
            // account data changed
            case 12320:
                getData();
                break;
        }
    }
}
