/*
 * Shows a list of JobSimpleInfo passed in the "jobInfos" extra and returns the tapped entry to the
 * caller as the "job" result extra. onCreate reads the extras, and initViews adds a title header
 * and calls initData to fill a QuickAdapter. The item listener maps the tapped row back to
 * jobInfos and calls finishAct. When the "flag" extra is true, the chosen job is saved as JSON in
 * preferences, and that saved job is highlighted in later lists. Tapping the top view or above the
 * content closes the screen without a result.
 */
package com.cynora.yp.module.company.ui.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.cynora.common.PreferencesUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobSimpleInfo;
import com.cynora.yp.network.constants.ActivityResultConstants;

import java.util.List;

public class ChangeJobActivity extends Activity {

    @Bind(R.id.layout_content)
    LinearLayout mRlytContent;
    @Bind(R.id.list_select)
    ListView mLvSelect;
    private List<JobSimpleInfo> jobInfos;
    /**
     * Set from the "flag" extra; it controls both saving the choice in preferences and
     * highlighting the saved job.
     */
    private boolean isHomeCenter = false;
    private String titleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobselect);
        ButterKnife.bind(this);
        jobInfos = (List<JobSimpleInfo>) getIntent().getSerializableExtra("jobInfos");
        isHomeCenter = getIntent().getBooleanExtra("flag", false);
        titleStr = getIntent().getStringExtra("title");
        initViews();
    }
    @OnClick(R.id.view_listtop)
    void onClickTop(){
        finish();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float y = event.getY();
        // A touch whose y lies above the content's top edge closes the screen; every touch is
        // reported as handled.
        if (mRlytContent.getTop() > y) {
            finish();
        }
        return true;
    }

    private void initViews() {
        View mViewHead = getLayoutInflater().inflate(R.layout.head_jobselect,
                null);
        TextView mTvType = (TextView) mViewHead
                .findViewById(R.id.tv_type);
        View mLayout_default = mViewHead.findViewById(R.id.layout_default);
        mLayout_default.setVisibility(View.GONE);
        // Falls back to the fixed title text when no "title" extra is given.
        mTvType.setText(TextUtils.isEmpty(titleStr) ? "职位选择" : titleStr);
        // The header is added before any adapter is set, which older ListView versions require. It
        // stays visible even when the list is empty and the method returns early.
        mLvSelect.addHeaderView(mViewHead);
        if (jobInfos == null || jobInfos.size() == 0) {
            return;
        }
        initData(jobInfos);
    }

    private void finishAct(JobSimpleInfo model) {
        if (isHomeCenter) {
            // Saved under "JobSimpleInfo" so that convert in initData can highlight this job the
            // next time the list opens in this mode.
            PreferencesUtils.putString(ChangeJobActivity.this, "JobSimpleInfo", new Gson().toJson(model));
        }
        Intent intent = new Intent();
        intent.putExtra("job", model);
        // The caller receives RESULT_CODE_SUCCESS with the model under "job".
        ChangeJobActivity.this.setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
        ChangeJobActivity.this.finish();
    }

    /**
     * 加载数据
     *
     * @param list
     */
    private void initData(List<JobSimpleInfo> list) {

        if (list != null && list.size() > 0) {
            QuickAdapter<JobSimpleInfo> adapter = new QuickAdapter<JobSimpleInfo>(ChangeJobActivity.this,
                    R.layout.list_item_simple_center) {
                @Override
                protected void convert(BaseAdapterHelper helper, JobSimpleInfo item) {
                    TextView mTvContent = (TextView) helper.getView(R.id.tv_content);
                    // Row text is the job name, a space and the resume count in full-width
                    // parentheses when it is nonzero. For example, count 3 gives name + " （3）",
                    // while count 0 leaves name + " ".
                    mTvContent.setText(item.getJobName()
                            + " "
                            + (item.getResumeCount() == 0 ? "" : "（"
                            + item.getResumeCount() + "）"));
                    if (isHomeCenter) {
                        // Preferences are read and parsed again for every row drawn. If nothing
                        // was saved, tempInfo is null and the row gets the normal color.
                        String strJson = PreferencesUtils.getString(ChangeJobActivity.this, "JobSimpleInfo");
                        JobSimpleInfo tempInfo = new Gson().fromJson(strJson, JobSimpleInfo.class);
                        // The match uses JobSimpleInfo.equals, so the highlight follows whatever
                        // that method compares.
                        if (item.equals(tempInfo)) {
                            mTvContent.setTextColor(getResources().getColor(R.color.app_color));
                        } else {
                            mTvContent.setTextColor(getResources().getColor(R.color.black_light));
                        }
                    }

                }
            };
            adapter.addAll(list);
            mLvSelect.setAdapter(adapter);
            mLvSelect.setOnItemClickListener(listener);
        }
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        /**
         * 列表位置需减去头部数量才对应数据位置
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Header rows take the first positions. With one header, position 3 maps to
            // jobInfos.get(2), and the header's own position 0 gives -1 and is ignored.
            int count = mLvSelect.getHeaderViewsCount();
            if ((position - count) >= 0) {
                JobSimpleInfo model = jobInfos.get(position - count);
                finishAct(model);
            }
        }

    };
}
