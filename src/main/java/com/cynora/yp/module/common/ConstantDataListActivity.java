/*
 * Shows one level of a cached constant list, such as company sizes, salaries, cities or job types,
 * and returns the picked ConstantTreeNode to the caller as Id, Value and ParentId extras. The
 * intent's "action" chooses the list and the title. For the tree lists (actions 8, 9 and 10) only
 * children of the given id are shown, and picking a non-leaf opens another instance one level
 * deeper through startActivityForResult. A successful result from that child is passed straight
 * up, so the whole chain closes at once. Action 11 posts the choice on EventBus instead.
 */
package com.cynora.yp.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.adapter.DataCommonAdapter;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConstantDataListActivity extends BaseActivity {
	
	@Bind(R.id.listView)
	ListView listView;
	
	/**
	 * Selects the list in initData; 0 when the extra is missing.
	 */
	private int action;
	/**
	 * Depth within a tree list, starting at 1; raised in aginOpen and lowered again when the child
	 * returns.
	 */
	private int level = 1;
	private int parentId = 0;
	/**
	 * For tree lists, the node whose children are shown; the default 0 selects nodes whose
	 * parentId is 0.
	 */
	private int id;
	/**
	 * Value of the node picked one level up; used to build "parent-child" city labels and the
	 * fallback result.
	 */
	private String value;
	/**
	 * Any entry whose value equals this string is left out of the list.
	 */
	private String removeStr;
	
	private DataCommonAdapter adapter;
	private List<ConstantTreeNode> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_listview);
        ButterKnife.bind(this);
        
        action = getIntent().getIntExtra("action", 0);
        level = getIntent().getIntExtra("level", level);
        parentId = getIntent().getIntExtra("parentId", 0);
        id = getIntent().getIntExtra("id", 0);
        value = getIntent().getStringExtra("value");
        removeStr = getIntent().getStringExtra("remove");
        
        // An optional node passed in is shown first, ahead of the cached entries.
        ConstantTreeNode node = (ConstantTreeNode) getIntent().getSerializableExtra("constantTreeNode");

        // mList is still null here, so the empty view reads as loading; the second call at the end
        // of initData switches it to the no-result text.
        setEmptyView();

        mList = new ArrayList<>();
        if (node != null) {
        	mList.add(node);
        }
        
        adapter = new DataCommonAdapter(this, mList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);

        initData();
    }

    private void initData() {
    	
    	List<ConstantTreeNode> tempList = new ArrayList<>();
    	switch (action) {
    	case 0:
    		setTitle(getResources().getString(R.string.company_size));
    		tempList = YPApplication.getInstance().getConstantCache().getCompanySizeType();
    		break;
    	case 1:
    		setTitle("面试方式");
    		tempList = YPApplication.getInstance().getConstantCache().getAppointMentType();
    		break;
    	case 2:
    		setTitle("薪资");
    		tempList = YPApplication.getInstance().getConstantCache().getSalaryType();
    		break;
    	case 3:
    		setTitle("工作性质");
    		tempList = YPApplication.getInstance().getConstantCache().getJobNature();
    		break;
    	case 4:
    		setTitle("工作经验");
    		tempList = YPApplication.getInstance().getConstantCache().getWorkExperienceType();
    		break;
    	case 5:
    		setTitle("学历");
    		tempList = YPApplication.getInstance().getConstantCache().getEducationType();
    		break;
    	case 6:
    		setTitle("性别");
    		tempList = YPApplication.getInstance().getConstantCache().getSex();
    		break;
    	case 7:
    		setTitle("年龄");
    		tempList = YPApplication.getInstance().getConstantCache().getAgeType();
    		break;
    	case 8:
    		setTitle("城市选择");
    		tempList = YPApplication.getInstance().getConstantCache().getProvince();
    		break;
    	case 9:
    		setTitle("职位类别");
    		tempList = YPApplication.getInstance().getConstantCache().getJobTypeRoot();
    		break;
    	case 10:
    		setTitle("行业");
    		tempList = YPApplication.getInstance().getConstantCache().getIndustryTypeRoot();
    		break;
    	case 11:
    		setTitle("求职状态");
    		tempList = YPApplication.getInstance().getConstantCache().getWorkState();
    		break;
    	}
    	
    	// Tree lists keep only nodes whose parentId equals id. For example, at level 1 with id 0
    	// only nodes with parentId 0 remain, and after node 12 is picked the next level shows
    	// nodes with parentId 12.
    	if (action == 8 || action == 9 || action == 10) {
    		tempList = initContainsLevel(tempList, id);
    	}
    	
    	// No entries means the previous pick has no children, or the action matched no case. The
    	// activity then returns a node rebuilt from its own id, parentId and value extras and
    	// finishes.
    	if (tempList == null || tempList.size() == 0) {
    		ConstantTreeNode model = new ConstantTreeNode();
    		model.setId(id);
    		model.setParentId(parentId);
    		model.setValue(value);
    		finishAct(model);
    	} else {
    		// Drops entries whose value equals removeStr before they reach the adapter.
    		if (!TextUtils.isEmpty(removeStr)) {
    			for (int i = 0; i < tempList.size(); i++) {
    				if (tempList.get(i).getValue().equals(removeStr)) {
    					tempList.remove(i);
    				}
    			}
    		}
    		mList.addAll(tempList);
    	}
    	
    	adapter.notifyDataSetChanged();
        // mList now exists, so the empty view switches to the no-result text.
        setEmptyView();
    }
    
    /**
     * Builds a new list of the nodes whose parentId equals tempID, in their original order.
     */
    private List<ConstantTreeNode> initContainsLevel(List<ConstantTreeNode> lists, int tempID) {
    	List<ConstantTreeNode> tempList = new ArrayList<>();
		for (ConstantTreeNode node : lists) {
			if (node.getParentId() == tempID) {
				tempList.add(node);
			}
		}
    	return tempList;
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	// Position indexes mList, which holds the passed-in node at 0 when one was given.
        	ConstantTreeNode model = mList.get(position);
        	// Job-state choices go out as a CHANGE_FINDJOB_STATUS event, and the activity closes
        	// without setting a result.
        	if (action == 11) {
        		ObjectEvent event = new ObjectEvent();
    			event.setEventId(EventConstants.CHANGE_FINDJOB_STATUS);
    			event.setObject(model);
    			EventBus.getDefault().post(event);
    			ConstantDataListActivity.this.finish();
        	} else {
        		if (action == 8) {
            		// City picks end at level 2 or when the value is "全国". At level 2 the label
            		// joins the two levels: a value of "A" and a pick of "B" give "A-B".
            		if (level == 2 || model.getValue().equals("全国")) {
            			ConstantTreeNode tempModel = new ConstantTreeNode();
            			tempModel.setId(model.getId());
            			tempModel.setParentId(model.getParentId());
            			if (level == 2) {
            				tempModel.setValue(value + "-" + model.getValue());
            			} else {
            				tempModel.setValue(model.getValue());
            			}
            			finishAct(tempModel);
            		} else {
            			aginOpen(model);
            		}
            	} else if (action == 9) {
            		// Job types end at level 3 and industries at level 2; picks above the last
            		// level open the next one.
            		if (level == 3) {
            			finishAct(model);
            		} else {
            			aginOpen(model);
            		}
            	} else if (action == 10) {
            		if (level == 2) {
            			finishAct(model);
            		} else {
            			aginOpen(model);
            		}
            	} else {
            		// Flat lists return the picked node directly.
            		finishAct(model);
            	}
        	}
        }
    };
    
    /**
     * Returns the node as Id, Value and ParentId extras with RESULT_CODE_SUCCESS and closes this
     * level.
     */
    private void finishAct(ConstantTreeNode model) {
    	Intent intent = new Intent();
		intent.putExtra("Id", model.getId());
		intent.putExtra("Value", model.getValue());
		intent.putExtra("ParentId", model.getParentId());
		setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
		finish();
    }
    
    private void aginOpen(ConstantTreeNode model) {
    	// Raised before launching so the child receives the next depth. The picked node's id
    	// becomes the child's parent filter and its value the label prefix.
    	level += 1;
    	Intent intent = new Intent();
		intent.setClass(this, ConstantDataListActivity.class);
		intent.putExtra("action", action);
		intent.putExtra("level", level);
		intent.putExtra("id", model.getId());
		intent.putExtra("value", model.getValue());
		intent.putExtra("parentId", model.getParentId());
		startActivityForResult(intent, 100);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Undoes the increment from aginOpen. A cancelled child leaves this level open so the user
		// can pick again, while a successful result is forwarded up and this level closes too.
		if (requestCode == 100) {
			level --;
			if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
				setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, data);
				finish();
			}
		}
	}

    private void setEmptyView(){
        TextView emptyView = (TextView) findViewById(android.R.id.empty);
        // The text depends on whether mList has been created yet: loading before, no result after.
        if(mList==null){
            emptyView.setText(getResources().getString(R.string.loading));
        }else{
            emptyView.setText(getResources().getString(R.string.no_result));
        }
        listView.setEmptyView(emptyView);
    }
}
