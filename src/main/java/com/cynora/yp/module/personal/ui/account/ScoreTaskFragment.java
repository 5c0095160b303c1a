/*
 * Shows the list of score tasks. onCreate inflates the layout, binds the list view and attaches an
 * adapter over scoreTasks, and onLoading asks the account controller for the task list. On a
 * successful, non-empty reply the JSON is parsed into ScoreTask objects and copied into that same
 * list, and the list is refreshed and resized. Otherwise onError is called, with a toast of the
 * server message when the request itself failed.
 */
package com.cynora.yp.module.personal.ui.account;

import android.app.Activity;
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
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.ScoreTask;
import com.cynora.yp.module.base.BaseFragment;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.personal.adapter.ScoreTaskAdapter;
import com.cynora.yp.network.api.ResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分任务
 * 
 */
public class ScoreTaskFragment extends BaseFragment {
	private Activity activity;
	private View mHomeView;
	private ScoreTaskAdapter adapter;
	/**
	 * This fragment creates the list and hands it to the adapter once; later updates change its
	 * contents in place so the adapter sees them.
	 */
	private List<ScoreTask> scoreTasks=new ArrayList<ScoreTask>();
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	@Override
	protected void onCreate() {
		mHomeView = LayoutInflater.from(activity).inflate(R.layout.fragment_score_task, null);
		// Binding must come before initViews, which uses mListview.
		ButterKnife.bind(this,mHomeView);
		initViews();
		layoutContent.addView(mHomeView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	}
	@Bind(R.id.list_content)
	ListView mListview;
	/**
	 * 初始化显示
	 */
	private void initViews() {
		adapter=new ScoreTaskAdapter(activity,scoreTasks);
		mListview.setAdapter(adapter);
	}
	@Override
	public void onLoading() {
		getData();
	}
	private void getData() {
		AccountCenterControlller.getInstance().GetListIntegrationTaskInfo(new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				if (result.isSuccess()) {
					@SuppressWarnings("serial")
					List<ScoreTask> tempScoreTasks = new Gson().fromJson(result.getData(),
							new TypeToken<List<ScoreTask>>() {
							}.getType());
					// A successful reply whose list is null or empty is handled like a failure.
					if (tempScoreTasks != null && tempScoreTasks.size() > 0) {
						scoreTasks.clear();
						scoreTasks.addAll(tempScoreTasks);
						adapter.notifyDataSetChanged();
						// Recomputes the list view's height from its rows after the data changes.
						ViewHeightUtils.setListViewHeightBasedOnChildren(mListview);
						onSuceess();
					}else {
						onError();
					}
				}else {
					ToastUtils.show(getActivity(), result.getMessage());
					onError();
				}
			}
		});
	}
}
