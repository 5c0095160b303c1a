/*
 * Shows a paged list of jobs fetched from API.FindJob, filtered by the chosen city and an optional
 * keyword, and opens a job's details on tap. init inflates fragment_meet, binds its views and sets
 * up the PullRecycler with a MeetAdapter that shares the jobInfos list. setTitleView and
 * setLayoutView then take the title bar and the list out of that layout and hand them to the base
 * fragment. onRefresh sends the request built by initData, and onLoadSuccess, onLoadFail and
 * onLoadFinish handle the outcome. pageNo is the shared paging state: it is reset to 1 on
 * pull-to-refresh or a city change and advanced after each non-null page.
 */
package com.cynora.yp.module.personal.meet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.JobSearchKey;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.module.base.BaseListFragment;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.common.SearchActivity;
import com.cynora.yp.module.common.city.CityListActivity;
import com.cynora.yp.module.common.city.CityModel;
import com.cynora.yp.module.personal.ui.job.PersonalJobdetailsActivity;
import com.cynora.yp.module.widget.pullrecycler.PullRecycler;
import com.cynora.yp.module.widget.pullrecycler.layoutmanager.MyLinearLayoutManager;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.HttpConstants;
import com.cynora.yp.util.AppStringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圆聘会视图
 */
public class MeetFragment extends BaseListFragment<List<JobInfo>> implements OnItemClickListener, PullRecycler.OnRecyclerRefreshListener{
	@Bind(R.id.tv_cityname)
	TextView mTvCityname;
	@Bind(R.id.pullRecycler)
	PullRecycler mPullView;
	@Bind(R.id.layout_title)
	RelativeLayout mLayoutTitle;
	private  MeetAdapter adapter;
	/**
	 * The same list object the adapter renders, so rows added in onLoadSuccess and positions used
	 * in onItemClick line up.
	 */
	private  List<JobInfo> jobInfos = new ArrayList<>();
	/**
	 * Empty until a city is picked; it is sent as the hope-city filter and passed on to search.
	 */
	private String cityName = "";
	private String keyWords;
	
	private LinearLayout mHomeView;
	/**
	 * One-based index of the next page to request.
	 */
	private int pageNo = 1;
	
	public static MeetFragment newInstance(String keyWords){
		MeetFragment fragment = new MeetFragment();
		Bundle args = new Bundle();
		args.putString("keyWords", keyWords);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected void init() {
		super.init();
		if(getArguments()!=null){
			keyWords = getArguments().getString("keyWords");
		}
		// Inflated without a parent; the title and list views are later taken out of it one by
		// one.
		mHomeView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_meet, null);
		ButterKnife.bind(this, mHomeView);
		initRecycleView();
	}
	
	@Override
	protected View setTitleView() {
		// Without a keyword the fragment supplies its own title bar; with one, returning null
		// gives no title bar.
		if(TextUtils.isEmpty(keyWords)){
			mHomeView.removeView(mLayoutTitle);
			return mLayoutTitle;
		}
		return null;
	}
	
	@Override
	protected int setTitleHeigh() {
		return 48;
	}
	
	@Override
	protected View setLayoutView() {
		// Taken out first because a view that still has a parent cannot be added to another one.
		mHomeView.removeView(mPullView);
		return mPullView;
	}
	
	@OnClick(R.id.tv_cityname) 
	void onCityname(){
		//选择城市
		Intent intent = new Intent(getActivity(), CityListActivity.class);
		// Request code 100 is the one onActivityResult checks before it reads the picked city.
		startActivityForResult(intent, 100);
	}
	
	@OnClick(R.id.iv_search)
	void onSearch(){
		//搜索
		Intent intent = new Intent();
		intent.setClass(getActivity(), SearchActivity.class);
		intent.putExtra("hopeCity", cityName);
		intent.putExtra("type", 7);
		startActivity(intent);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and unsuccessful results are ignored; on success the data is
		// expected to carry a CityModel under "city".
		if(resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS && requestCode == 100){
			CityModel cityModel = (CityModel) data.getSerializableExtra("city");
			mTvCityname.setText(cityModel.getCityName());
			// The filter value comes from the label just set, passed through AppStringUtil, not
			// from the model directly.
			cityName = AppStringUtil.formatCityName(mTvCityname.getText().toString());
			// Starting again at page 1 makes onLoadSuccess replace the previous city's rows
			// instead of appending to them.
			pageNo = 1;
			onLoading();
		}
	}
	
	@Override
	public void onLoading() {
		mPullView.setRefreshing();
	}

	@Override
	public void onRefresh(int action) {
		// 1: pull to refresh, start again from the first page
		if (action == 1) {
			pageNo = 1;
		}
		// Any other action keeps pageNo, which already points past the last loaded page, so the
		// next page is fetched.
		onListRefresh(API.FindJob, initData());
	}
	
	/**
	 * Builds the request body: pagerParams holds the page index and size, job holds the search
	 * filter, and userkey identifies the caller.
	 */
	private Map<String, Object> initData(){
		Map<String, Object> map = new HashMap<String, Object>();
		PagerParams page = new PagerParams();
		page.setCurrentPageIndex(pageNo);
		page.setPageSize(HttpConstants.PAGE_SIZE);
		JobSearchKey keyword = new JobSearchKey();
		keyword.setKeyword(keyWords);//模糊查询参数
		// Salary, experience and education are fixed at 0, reward at 2 and hot hire at "1"; only
		// the keyword and the city change between requests.
		keyword.setSalaryTypeId(0);//薪资标准
		keyword.setWorkExperienceTypeId(0);//工作经验
		keyword.setEducationTypeId(0);//学历
		keyword.setHopeCity(cityName);//期望城市
		keyword.setIsReward(2);//是否悬赏圆聘
		keyword.setIsHotHire("1");//是否为热门圆聘
		// An empty user key is replaced by a fixed guest value, so every request carries one.
		if (TextUtils.isEmpty(YPApplication.getInstance().getUserInfo().getUserKey())) {
			map.put("userkey", "YOUR_GUEST_USER_KEY");
		}else {
			map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		}
		map.put("pagerParams", page);
		map.put("job", keyword);
		return map;
	}
	
	@Override
	protected Type setDataType() {
		// Type token for List<JobInfo>, the data type this fragment is declared with.
		return new TypeToken<List<JobInfo>>() {}.getType();
	}
	@Override
	public void onItemClick(View view, int position) {
		// The position comes from the adapter, which reads this same list.
		JobInfo model = jobInfos.get(position);
		if(model != null){
			Intent intent = new Intent(getActivity(), PersonalJobdetailsActivity.class);
			intent.putExtra("jobId", model.getJobId());
			startActivity(intent);
		}
	}
	@Override
	public void onItemLongClick(View view, int position) {
		
	}

	private void initRecycleView(){
		// The fragment listens both for row clicks and for refresh or load-more requests from the
		// list.
		adapter = new MeetAdapter(getActivity(), jobInfos);
		adapter.setOnItemClickListener(this);
		mPullView.setOnRefreshListener(this);
		mPullView.setLayoutManager(new MyLinearLayoutManager(getContext()));
		mPullView.setAdapter(adapter);
	}

	@Override
	protected void onLoadSuccess(List<JobInfo> data) {
		// A null page turns off load more and leaves pageNo and the rows unchanged.
		if (data == null) {
			mPullView.enableLoadMore(false);
		} else {
			// Example: after a city change pageNo is 1, so the old rows are cleared, the new page
			// is added and pageNo becomes 2; the next load more asks for page 2 and appends to the
			// list.
			if (pageNo == 1) {
				jobInfos.clear();
			}
			// Any non-null page, even an empty one, keeps load more on.
			mPullView.enableLoadMore(true);
			jobInfos.addAll(data);
			adapter.notifyDataSetChanged();
			pageNo++;
		}
	}
	
	@Override
	protected void onLoadFail() {
		// A failed request turns off load more until a later page arrives.
		mPullView.enableLoadMore(false);
	}

	@Override
	protected void onLoadFinish() {
		// Ends the list's refresh or loading indicator.
		mPullView.onRefreshCompleted();
	}

}
