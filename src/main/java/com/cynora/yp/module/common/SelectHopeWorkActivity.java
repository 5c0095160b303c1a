/*
 * Shows the first level of a two-level job type tree and lets the user open its second level.
 * onCreate attaches the adapter to two lists that start empty, then requests the whole tree from
 * the controller. The response is parsed with Gson, and initData splits it into top-level nodes
 * and, at the same index, their children. Tapping a row opens SelectHopeWorkDetailsActivity with
 * that row's name and children under request code 100. A success result from that screen is copied
 * into this activity's own result before it finishes; the "isMore" flag is only passed through.
 */
package com.cynora.yp.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.adapter.HopeWorkAdapter;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.constants.ActivityResultConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 1级选第2级的页面
 * 
 *
 */
public class SelectHopeWorkActivity extends BaseActivity{
	@Bind(R.id.lv_content)
	ListView mLVContent;
	private HopeWorkAdapter adapter;
	/**
	 * These instances go to the adapter in initViews and are filled in place by initData, never
	 * reassigned.
	 */
	private List<ConstantTreeNode> constantTreeNodes=new ArrayList<>();//一级标题
	/**
	 * Index i holds the children of constantTreeNodes index i; the click handler reads both lists
	 * with the same position.
	 */
	private List<List<ConstantTreeNode>> centerLists=new ArrayList<List<ConstantTreeNode>>();//二级标题
	private CommonController commonController;
	private boolean isMore;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_hopework);
		setTitle("职位选择");
		ButterKnife.bind(this);
		commonController = new CommonController(this);
		isMore = getIntent().getBooleanExtra("isMore", false);
		// initViews must run before the request so the adapter exists when initData calls
		// notifyDataSetChanged.
		initViews();
		getBossJobTypeTree();
	}

	private void initViews() {
		adapter = new HopeWorkAdapter(this, constantTreeNodes, centerLists);
		mLVContent.setAdapter(adapter);
		mLVContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(SelectHopeWorkActivity.this, SelectHopeWorkDetailsActivity.class);
				intent.putExtra("name", constantTreeNodes.get(position).getValue());
				// The cast selects the Serializable overload; the detail screen reads the list
				// back with getSerializable("type").
				intent.putExtra("type", (Serializable)centerLists.get(position));
				intent.putExtra("isMore", isMore);
				// 100 is the request code that onActivityResult checks.
				startActivityForResult(intent, 100);
			}
		});
	}

	private void getBossJobTypeTree() {
		onBaseLoading();
		commonController.GetBossJobTypeTree(new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				Gson gson = new Gson();
				// The TypeToken keeps the element type so Gson builds ConstantTreeNode objects
				// rather than untyped maps.
				List<ConstantTreeNode> tempList = gson.fromJson(result.getData(),
						new TypeToken<List<ConstantTreeNode>>() {
						}.getType());
				initData(tempList);
				onRefreshComplete(tempList);
			}
		});
	}
	
	/**
	 * Makes two passes: it first collects nodes with parent id 0, then scans the whole list for
	 * each one's children. For example, A(id 5, parent 0), B(id 9, parent 0) and C(id 12, parent
	 * 9) give [A, B] and [[], [C]]. Calling it again appends instead of replacing.
	 */
	private void initData(List<ConstantTreeNode> tempList) {
		for(ConstantTreeNode c:tempList){
			if(c.getParentId()==0){
				constantTreeNodes.add(c);
			}
		}
		for(int i=0;i<constantTreeNodes.size();i++){
			List<ConstantTreeNode> nodes=new ArrayList<ConstantTreeNode>();
			for(int j=0;j<tempList.size();j++){
				// getId returns an object, so the equals test is what matches ids by value.
				if(constantTreeNodes.get(i).getId()==tempList.get(j).getParentId()||constantTreeNodes.get(i).getId().equals(tempList.get(j).getParentId())){
					nodes.add(tempList.get(j));
				}
			}
			centerLists.add(nodes);
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and non-success results leave this screen open.
		if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS && requestCode == 100) {
			Intent intent = new Intent();
			intent.putExtra("Value", data.getStringExtra("Value"));
			// An absent "Id" extra becomes 0.
			intent.putExtra("Id", data.getIntExtra("Id", 0));
			setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
			finish();
		}
	}
}
