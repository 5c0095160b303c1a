/*
 * Screen listing all of the company's resumes, with a job filter opened from the title. onCreate
 * creates a TalentsHomePresenter with this activity as its view, shows the search icon and asks
 * the presenter for the simple job list. The View methods here are the callbacks that presenter
 * contract defines, including creating the resume fragment and opening the job picker. The picked
 * job comes back through onActivityResult under request code 104, which renames the title and
 * reloads the fragment for that job id.
 */
package com.cynora.yp.module.company.talents;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.bean.JobSimpleInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.SearchActivity;
import com.cynora.yp.module.company.home.TalentsHomeContract;
import com.cynora.yp.module.company.home.TalentsHomePresenter;
import com.cynora.yp.module.company.ui.job.ChangeJobActivity;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.constants.ActivityResultConstants;

import java.io.Serializable;
import java.util.List;

public class ResumesLibraryActivity extends BaseActivity implements TalentsHomeContract.View {
    @Bind(R.id.iv_righticon)
    ImageView mIvRighticon;
    @Bind(R.id.tv_center_title)
    TextView mTvTitle;

    /**
     * Set only in createFragment; onActivityResult calls it, so createFragment must have run
     * before a job result arrives.
     */
    TalentsFragment companyResumesFragment;
    TalentsHomeContract.Presenter mTalentsPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        ButterKnife.bind(this);
        mTalentsPresenter = new TalentsHomePresenter(this);

        setCenterTitle("全部简历");
        mIvRighticon.setImageResource(R.drawable.search_icon);
        mIvRighticon.setVisibility(android.view.View.VISIBLE);

        mTalentsPresenter.getSimpleJobs(false);
    }

    @OnClick(R.id.iv_righticon)
    void onSearch() {
        Intent intent = new Intent();
        intent.setClass(this, SearchActivity.class);
        // The extra "type" is set to 6 for SearchActivity to read.
        intent.putExtra("type", 6);
        startActivity(intent);
    }

    @OnClick(R.id.tv_center_title)
    void selectJob() {
        mTalentsPresenter.changeJob();
    }

    @Override
    public void initViews(JobSimpleInfo defaultJobInfo) {
        // defaultJobInfo is not used here; the presenter gets a default column with the
        // all-resumes label and id 0.
        mTalentsPresenter.addDefualtColumn("全部简历", 0);
    }

    @Override
    public void setDefaultSelect() {
    }

    @Override
    public void createFragment() {
        // The fragment searches through API.SearchMyResume with empty text and 0L arguments;
        // commitAllowingStateLoss lets the replace go through even after state is saved.
        companyResumesFragment = TalentsFragment.newInstance(API.SearchMyResume, true, "", 0L, "");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, companyResumesFragment).commitAllowingStateLoss();
    }

    @Override
    public void toChangeJobAcitivity(List<JobSimpleInfo> jobs) {
        Intent intent = new Intent(this, ChangeJobActivity.class);
        // The list is passed as Serializable, so its runtime class must be serializable, such as
        // ArrayList.
        intent.putExtra("jobInfos", (Serializable) jobs);
        intent.putExtra("title", "简历选择");
        // Code 104 must match the requestCode check in onActivityResult.
        startActivityForResult(intent, 104);
    }

    @Override
    public void noJobs() {
        ToastUtils.show(this, "暂无可选择简历的职位");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ConstantTreeNode constantBean;
        // Any other result code, such as a cancelled pick, leaves the title and fragment
        // unchanged.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {

            constantBean = (ConstantTreeNode) data.getSerializableExtra("constant");
            if (requestCode == 104) {
                JobSimpleInfo jobSimpleInfo = (JobSimpleInfo) data.getSerializableExtra("job");
                mTvTitle.setText(jobSimpleInfo.getJobName());
                int id = jobSimpleInfo.getJobId();
                // Passes the chosen job id with an empty string, so the fragment reloads for that
                // job.
                companyResumesFragment.update(id, "");
            }
        }
    }
}
