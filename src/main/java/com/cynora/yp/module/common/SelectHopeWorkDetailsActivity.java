/*
 * Lists the second-level job types passed in by SelectHopeWorkActivity and shows the third level
 * of the chosen one as tappable tags. The first entry loads at once. That load and each list tap
 * ask the controller for a node's children, replace localList with the parsed answer and redraw
 * the tags. Selections are kept in the job list from YPApplication.getInstance(), which is shared
 * with other screens, not held by this activity. In multi mode a tag toggles its value in that
 * list, and tv_meun returns success once the list is non-empty. In single mode a tag opens
 * InputActivity, and that screen's success result is forwarded to the caller.
 */
package com.cynora.yp.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.adapter.HopeWorkDetailsAdapter;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.widget.FlowLayout;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级到三级
 * 
 *
 */
public class SelectHopeWorkDetailsActivity extends BaseActivity {
	@Bind(R.id.lv_content)
	ListView mLVContent;
	@Bind(R.id.tv_meun)
	TextView mTvMeun;
	@Bind(R.id.flowlayout_tag)
    FlowLayout mFlowLayout;
	private HopeWorkDetailsAdapter adapter;
	private String title;
	/**
	 * Reassigned in onCreate from the "type" extra before initViews hands it to the adapter.
	 */
	private List<ConstantTreeNode> constantTreeNodes=new ArrayList<ConstantTreeNode>();//二级标题
	private CommonController commonController;
	/**
	 * Holds the children from the latest response; each response replaces the whole list, and the
	 * tag listeners index into it.
	 */
	List<ConstantTreeNode> localList = new ArrayList<ConstantTreeNode>();
	private boolean isMore;
	/**
	 * Rewritten on every loop pass in initFlowLayout; each MyClick keeps its own copy of the value
	 * it was given.
	 */
	private int index;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_hopework_details);
		ButterKnife.bind(this);
		commonController = new CommonController(this);
		// getExtras() is null for an intent without extras, so this screen must be started with
		// extras, as SelectHopeWorkActivity does.
		title=getIntent().getExtras().getString("name");
		constantTreeNodes=(List<ConstantTreeNode>) getIntent().getExtras().getSerializable("type");
		isMore = getIntent().getBooleanExtra("isMore", false);
		initViews();
	}

	/**
	 * Success requires at least one selected job. The result intent carries no extras; the
	 * selections stay in the shared job list.
	 */
	@OnClick(R.id.tv_meun)
	void onMeun(){
		if(YPApplication.getInstance().getJobList().size()<=0){
			ToastUtils.show(this, "请选择职位");
		}else{
			Intent intent = new Intent();
			setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
			finish();		
		}
	}
	
	
	private void initViews() {
		setTitle(title);
		mTvMeun.setVisibility(View.VISIBLE);
		// The label gets the shared list size appended in parentheses, so three saved jobs show
		// (3).
		if(YPApplication.getInstance().getJobList().size()>0){
			mTvMeun.setText("下一步(" + YPApplication.getInstance().getJobList().size() + ")");
		}else{
			mTvMeun.setText("下一步");
		}
		adapter = new HopeWorkDetailsAdapter(this, constantTreeNodes);
		mLVContent.setAdapter(adapter);
		mLVContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter is told the tapped row first, then that row's id is requested.
				adapter.setSeclect(position);
				getBossJobTypeTreeById(constantTreeNodes.get(position).getId());
			}
		});
		// Loads the first entry at once when the "type" list holds at least one node.
		if (constantTreeNodes.size() > 0) {
			getBossJobTypeTreeById(constantTreeNodes.get(0).getId());
		}
	}

	/**
	 * Each answer replaces localList wholesale, so when two requests are pending, the one answered
	 * last decides which tags are shown.
	 */
	private void getBossJobTypeTreeById(int id) {
		commonController.GetBossJobTypeTreeById(id, new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				Gson gson = new Gson();
				localList = gson.fromJson(result.getData(),
						new TypeToken<List<ConstantTreeNode>>() {
						}.getType());
				// Every answer redraws the tags. Nodes whose value is already in the
				// job list start checked, and matching is by value, not id.
				if (localList.size() > 0) {
					for(ConstantTreeNode node:localList){
						for (String s : YPApplication.getInstance().getJobList()) {
							if(node.getValue().equals(s)){
								node.setIsCheck(true);
							}
						}
					}
				}
				initFlowLayout();
			}
		});
	}
	
	/**
	 * Rebuilds all tags from localList: it removes the old views, refreshes the label count, then
	 * adds one view per node with a non-empty value. Checked tags are white on the app colour,
	 * others dark on grey. It runs after each response and after each toggle in multi mode.
	 */
	private void initFlowLayout() {
		if(YPApplication.getInstance().getJobList().size()>0){
			mTvMeun.setText("下一步(" + YPApplication.getInstance().getJobList().size() + ")");
		}else{
			mTvMeun.setText("下一步");
		}
		mFlowLayout.removeAllViews();
		mFlowLayout.setVerticalSpacing(24);
		mFlowLayout.setHorizontalSpacing(24);
		LayoutInflater mInflater = LayoutInflater.from(this);
		// One layout params object is shared by every tag added in the loop.
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		for (int i = 0; i < localList.size(); i++) {
			index=i;
			ConstantTreeNode node = localList.get(i);
			String tag = node.getValue();
			if (!TextUtils.isEmpty(tag)) {
				View view = mInflater.inflate(
						R.layout.item_textviewshow_tag, mFlowLayout,
						false);
				TextView tvTag = (TextView) view.findViewById(R.id.tag);
				if(localList.get(i).isCheck()){
					tvTag.setTextColor(getResources().getColor(R.color.white));
					tvTag.setBackgroundResource(R.drawable.rect4_s_appcolor);
				}else{
					tvTag.setTextColor(getResources().getColor(R.color.black_light));
					tvTag.setBackgroundResource(R.drawable.rect4_s_gray);
				}
				tvTag.setText(tag);
				// The listener gets loop position i, not a count of added views, so a skipped
				// empty value does not shift later tags: with values "" and "x", the "x" tag gets
				// index 1.
				tvTag.setOnClickListener(new MyClick(index));
				mFlowLayout.addView(view, lp);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 belongs to InputActivity. Its success result is copied into this
		// activity's result, which SelectHopeWorkActivity copies once more before finishing.
		if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS && requestCode == 100) {
			Intent intent = new Intent();
			intent.putExtra("Value", data.getStringExtra("Value"));
			intent.putExtra("Id", data.getIntExtra("Id", 0));
			setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
			finish();
		}
	}
	
	/**
	 * Holds the localList position of one tag. In multi mode it flips the node's check flag, adds
	 * or removes its value in the shared job list, then redraws. Otherwise it opens InputActivity
	 * with action 6 and the node's id and value under request code 100.
	 */
	class MyClick implements View.OnClickListener{
		int index;
		public MyClick(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			ConstantTreeNode node = localList.get(index);
			if (isMore) {
				if(node.isCheck()){
					node.setIsCheck(false);
					// remove(Object) drops the first entry equal to the value, so matching is by
					// value, as on the add path.
					YPApplication.getInstance().getJobList().remove(node.getValue());
				}else{
					node.setIsCheck(true);
					// The scan keeps a value from being added twice when it is already in the
					// shared list.
					boolean isHava = false;
					List<String> strs = YPApplication.getInstance().getJobList();
					for (int i = 0; i < strs.size(); i++) {
						if (strs.get(i).equals(node.getValue())) {
							isHava = true;
						}
					}
					if (!isHava) {
						YPApplication.getInstance().getJobList().add(node.getValue());
					}
				}
				// Redrawing updates both the tag colours and the count in the tv_meun label.
				initFlowLayout();
			}else{
				Intent intent = new Intent();
				intent.setClass(SelectHopeWorkDetailsActivity.this,
						InputActivity.class);
				intent.putExtra("action", 6);
				intent.putExtra("Id", node.getId());
				intent.putExtra("Value", node.getValue());
				startActivityForResult(intent, 100);
			}
		}
	}
	
}
