/*
 * Lets the user pick a salary, experience or education constant, chosen by the "type" extra 20, 21
 * or 22, from the application's constant cache. Choosing a list row, or the header row for no
 * value, ends the activity with RESULT_CODE_SUCCESS and the node, or null, in the "constant"
 * extra. Touches above the content or on the top strip just close it.
 */
package com.cynora.yp.module.personal.ui.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.module.personal.adapter.JobSelectAdapter;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;

import java.util.List;

/**
 * 求职期望里面的常量选择
 *
 */
public class JobSelectActivity extends Activity {

	@Bind(R.id.layout_content)
	LinearLayout mRlytContent;
	@Bind(R.id.list_select)
	ListView mLvSelect;

	private List<ConstantTreeNode> mList;
	private int type = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobselect);

		ButterKnife.bind(this);
		// With no type extra, initViews is skipped. Any type other than 20, 21 or 22 leaves mList
		// null, so initViews returns before attaching an adapter.
		type = getIntent().getIntExtra("type", -1);
		if (type != -1) {
			initViews();
		}
	}

	@OnClick(R.id.view_listtop)
	void onClickTop() {
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		// A touch that no view consumed and whose y lies above the top of mRlytContent closes the
		// screen; returning true marks every such touch as handled.
		if (mRlytContent.getTop() > y) {
			finish();
		}
		return true;
	}

	/**
	 * 初始化显示
	 */
	private void initViews() {
		View mViewHead = getLayoutInflater().inflate(R.layout.head_jobselect,
				null);
		TextView mTvType = (TextView) mViewHead.findViewById(R.id.tv_type);
		mViewHead.findViewById(R.id.layout_default).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishAct(null);
			}
		});

		if (type == 20) {
			mTvType.setText("薪水");
			mList = YPApplication.getInstance().getConstantCache()
					.getSalaryType();
		} else if (type == 21) {
			mTvType.setText("经验");
			mList = YPApplication.getInstance().getConstantCache()
					.getWorkExperienceType();
		} else if (type == 22) {
			mTvType.setText("学历");
			mList = YPApplication.getInstance().getConstantCache()
					.getEducationType();
		}

		// 不取不限的值，因为得单独设置占位符的值
		for (int i = 0; mList != null && i < mList.size(); i++) {
			if (mList.get(i).getValue().equals("不限")) {
				mList.remove(i);
				break;
			}
		}

		if (mList == null || mList.size() == 0)
			return;

		JobSelectAdapter adapter = new JobSelectAdapter(this, mList);
		mLvSelect.addHeaderView(mViewHead);
		mLvSelect.setAdapter(adapter);
		mLvSelect.setOnItemClickListener(listener);
	}

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(android.widget.AdapterView<?> parent,
				View view, int position, long id) {
			int count = mLvSelect.getHeaderViewsCount();
			// Positions count the header rows first. With one header, position 0 is the header and
			// is ignored here, and position 1 maps to mList index 0.
			if (position - count >= 0) {
				ConstantTreeNode model = mList.get(position - count);
				finishAct(model);
			}
		}
	};

	/**
	 * 完成后返回数据
	 * 
	 * @param model
	 */
	private void finishAct(ConstantTreeNode model) {
		Intent intent = new Intent();
		intent.putExtra("constant", model);
		setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
		finish();
	}

}
