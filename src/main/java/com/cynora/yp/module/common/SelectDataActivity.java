/*
 * Shows a one-level pick list of ConstantTreeNode values passed in the list extra, under a header
 * reading 请选择. Tapping a row returns that node's Id, Value and ParentId with RESULT_CODE_SUCCESS
 * and closes the screen. Tapping view_listtop or touching above the content layout closes it
 * without a result.
 */
package com.cynora.yp.module.common;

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

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.network.constants.ActivityResultConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：数据选择
 */
public class SelectDataActivity extends Activity {
    @Bind(R.id.layout_content)
    LinearLayout mRlytContent;
    @Bind(R.id.list_select)
    ListView mLvSelect;

    private List<ConstantTreeNode> constantTreeNodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobselect);
        ButterKnife.bind(this);
        // Replaces the empty default with the extra's list, which is null when the extra is
        // missing; initViews checks for that before building the adapter.
        constantTreeNodes = (List<ConstantTreeNode>) getIntent().getSerializableExtra("list");
        initViews();
    }

    @OnClick(R.id.view_listtop)
    void onClickTop() {
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        // Only touches that no view consumed reach this method; a y above the content's top edge
        // counts as a tap outside and closes the screen, and every event is reported as handled.
        if (mRlytContent.getTop() > y) {
            this.finish();
        }
        return true;
    }

    private void initViews() {
        View mViewHead = getLayoutInflater().inflate(R.layout.head_jobselect, null);
        TextView mTvType = (TextView) mViewHead.findViewById(R.id.tv_type);
        View default_view = mViewHead.findViewById(R.id.layout_default);
        // The header's default option is hidden, leaving just the title row.
        default_view.setVisibility(View.GONE);
        mTvType.setText("请选择");
        mLvSelect.addHeaderView(mViewHead);
        if (constantTreeNodes != null && constantTreeNodes.size() != 0) {
            initData(constantTreeNodes);
        }
    }

    /**
     * Sends back the node's Id, Value and ParentId as extras, then closes.
     */
    private void finishAct(ConstantTreeNode model) {
        Intent intent = new Intent();
        intent.putExtra("Id", model.getId());
        intent.putExtra("Value", model.getValue());
        intent.putExtra("ParentId", model.getParentId());
        setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
        finish();
    }

    private void initData(List<ConstantTreeNode> list) {
        if (list != null && list.size() > 0) {
            QuickAdapter<ConstantTreeNode> adapter = new QuickAdapter<ConstantTreeNode>(this, R.layout.list_item_simple_center) {
                @Override
                protected void convert(BaseAdapterHelper helper, ConstantTreeNode item) {
                    TextView mTvContent = (TextView) helper.getView(R.id.tv_content);
                    mTvContent.setText(item.getValue());
                }
            };
            adapter.addAll(list);
            mLvSelect.setAdapter(adapter);
            mLvSelect.setOnItemClickListener(listener);
        }
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int count = mLvSelect.getHeaderViewsCount();
            // The header occupies the first positions, so positions are shifted by the header
            // count; with one header, position 1 maps to index 0 and a tap on the header itself is
            // ignored.
            if (position - count >= 0) {
                ConstantTreeNode s = constantTreeNodes.get(position - count);
                finishAct(s);
            }
        }
    };
}
