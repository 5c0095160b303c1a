/*
 * Shows a server-supplied ranking in a ListView, for one of three ranking kinds chosen by the
 * integer given to newInstance. onCreate inflates and binds the layout, adds it to the base
 * fragment's content area and reads the kind into itype; onLoading starts the request. The
 * response's Data array becomes Savelist objects through Gson. initWorkExperiences then either
 * fills the list through a QuickAdapter or hides it when nothing came back. itype is used both in
 * the request and in the row label.
 */
package com.cynora.yp.module.company.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Savelist;
import com.cynora.yp.module.base.BaseFragment;
import com.cynora.yp.module.base.OnItemClickListener;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankListFragment extends BaseFragment  implements OnItemClickListener {

	private View mHomeView;
	@Bind(R.id.lv_content)
	ListView mLvContent;
	/**
	 * Replaced wholesale by each successful parse; it starts empty, so initWorkExperiences sees a
	 * size of zero before any response.
	 */
	private List<Savelist> savelists = new ArrayList<Savelist>();

	protected DisplayImageOptions options1;
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Ranking kind read from the "type" argument; 1, 2 and 3 pick the row label in convert. It
	 * stays 0 when no arguments were set, and then no label text is written.
	 */
	private int itype;

	public static RankListFragment newInstance(int type) {
		RankListFragment fragment = new RankListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	protected void onCreate() {
		mHomeView = LayoutInflater.from(activity).inflate(R.layout.fragment_ranklist, null);
		ButterKnife.bind(this, mHomeView);
		initViews();
		layoutContent.addView(mHomeView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		if (getArguments() != null) {
			itype = getArguments().getInt("type");
		}
	}
	
	//初始化
	private void initViews(){
	}
	
	private void getRanklist(){
		CommonController controller = new CommonController(getActivity());
		controller.GetSaveList(itype, 1, new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				if (result.isSuccess()) {
					try {
						onSuceess();
						// The payload is a JSON object whose "Data" array holds the rows. A
						// missing key or malformed text throws JSONException, which is only
						// printed, leaving the previous list and adapter in place. onSuceess has
						// already run by then.
						JSONObject obj = new JSONObject(result.getData());
						JSONArray json = obj.getJSONArray("Data");
						savelists = new Gson().fromJson(json.toString(), new TypeToken<List<Savelist>>() {
						}.getType());
						initWorkExperiences();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	private void initWorkExperiences() {
		// A null or empty result hides the ListView instead of showing an empty adapter.
		if(savelists!=null&&savelists.size()>0){
			mLvContent.setVisibility(View.VISIBLE);
			// A new adapter is built on each call, so a refresh replaces the rows rather than
			// appending to them.
			QuickAdapter<Savelist> adapter = new QuickAdapter<Savelist>(getActivity(), R.layout.item_ranklist) {
				@Override
				protected void convert(BaseAdapterHelper helper, Savelist item) {
					helper.setText(R.id.tv_title, item.getName());
					// Only the label prefix changes with itype (money earned, downloads, resumes);
					// the number shown comes from getTotalMoney in each case.
					if(itype==1){
						helper.setText(R.id.tv_content, "赚钱总数："+item.getTotalMoney()+"");
					}else  if(itype==2){
						helper.setText(R.id.tv_content, "下载总数："+item.getTotalMoney()+"");
					}else  if(itype==3){
						helper.setText(R.id.tv_content, "简历总数："+item.getTotalMoney()+"");
					}
					ImageView tv_image = helper.getView(R.id.iv_avatar);
					ImageLoader.getInstance().displayImage(item.getHeadImg(), tv_image, options1, animateFirstListener);
					TextView tv_rank = helper.getView(R.id.tv_rank);
					tv_rank.setText("No."+item.getRanking());
					// Positions are zero-based, so rows 0, 1 and 2 (the first three) get app_red
					// and every row from position 3 on gets black_hint. The color is set in both
					// branches because row views are reused.
					if(helper.getPosition()>2)
						tv_rank.setTextColor(getActivity().getResources().getColor(R.color.black_hint));
					else
						tv_rank.setTextColor(getActivity().getResources().getColor(R.color.app_red));
				}
			};
			adapter.addAll(savelists);
			mLvContent.setAdapter(adapter);
		}else {
			mLvContent.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onLoading() {
		getRanklist();
	}

	@Override
	public void onItemClick(View view, int position) {
		
	}

	@Override
	public void onItemLongClick(View view, int position) {
		
	}


}
