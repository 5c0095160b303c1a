/*
 * Lets the user pick one ConstantTreeNode from the list passed in the "data" extra, under a header
 * titled with the "type" extra. The header's default row returns a node with id -1 and the title
 * as its value, and a list row returns its own node. Both paths go through finishAct, which
 * returns Id, Value and ParentId with RESULT_CODE_SUCCESS. Tapping the top strip, or touching
 * above the content, closes the screen without setting a result.
 */
package com.cynora.yp.module.company.ui.reward;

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
import com.cynora.yp.network.constants.ActivityResultConstants;

import java.util.List;

public class RecommendSelectActivity extends Activity {
    @Bind(R.id.list_select)
    ListView mLvSelect;
    @Bind(R.id.layout_content)
    LinearLayout mRlytContent;

    /**
     * onCreate overwrites this default with the "type" extra, which is null if the caller did not
     * supply one.
     */
    private String title = "请选择";
    private List<ConstantTreeNode> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobselect);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("type");
        // Unchecked cast: the caller must pass a Serializable List of ConstantTreeNode under
        // "data".
        mList = (List<ConstantTreeNode>) getIntent().getSerializableExtra("data");
        initViews();
    }

    @OnClick(R.id.view_listtop)
    void onClickTop() {
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed arrive here. A touch whose y lies above the
        // content layout's top edge closes the screen, and every touch is reported as consumed.
        float y = event.getY();
        if (mRlytContent.getTop() > y) {
            finish();
        }
        return true;
    }

    private void initViews() {
        final View mViewHead = getLayoutInflater().inflate(R.layout.head_jobselect, null);
        TextView mTvType = (TextView) mViewHead.findViewById(R.id.tv_type);
        mTvType.setText(title);
        mViewHead.findViewById(R.id.layout_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstantTreeNode model = new ConstantTreeNode();
                model.setValue(title);
                model.setId(-1);
                finishAct(model);
            }
        });
        // With a null or empty list the method returns before the header is added, so neither the
        // default row nor any items appear and the user can only close the screen.
        if (mList == null || mList.size() == 0) {
            return;
        }
        JobSelectAdapter adapter = new JobSelectAdapter(this, mList);
        // The header is added before setAdapter, the order ListView requires on older Android
        // versions.
        mLvSelect.addHeaderView(mViewHead);
        mLvSelect.setAdapter(adapter);
        mLvSelect.setOnItemClickListener(listener);
    }


    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ConstantTreeNode model;
            int count = mLvSelect.getHeaderViewsCount();
            // Positions include the header row. With one header, position 0 is the header and is
            // ignored here, because the default row has its own listener; position 3 maps to mList
            // index 2.
            if (position - count >= 0) {
                model = mList.get(position - count);
                finishAct(model);
            }
        }
    };


    private void finishAct(ConstantTreeNode model) {
        Intent intent = new Intent();
        // The caller reads the choice from the extras "Id", "Value" and "ParentId"; the default
        // row sends id -1.
        intent.putExtra("Id", model.getId());
        intent.putExtra("Value", model.getValue());
        intent.putExtra("ParentId", model.getParentId());
        setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
        finish();
    }

}
