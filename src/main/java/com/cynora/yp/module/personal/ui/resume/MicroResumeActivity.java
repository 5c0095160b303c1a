/*
 * Shows the user's resume in a ResumeDetailsFragment, with a share action and links to editing and
 * attachment upload. Each onResume asks ResumeController for the resume. On success, initViews
 * reads the resume from YPApplication, sets the title to the person's name and replaces the
 * fragment, then requests personal statistics from MessageController. The fragment receives those
 * statistics when they arrive. A failed load calls onError instead.
 */
package com.cynora.yp.module.personal.ui.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.yp.R;
import com.cynora.yp.bean.MyStatistics;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Resume;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.fragment.ResumeDetailsFragment;
import com.cynora.yp.module.company.ui.job.ScanActivity;
import com.cynora.yp.module.controller.MessageController;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.ShareUtil;

public class MicroResumeActivity extends BaseActivity {

    @Bind(R.id.iv_righticon)
    ImageView mIvRightIcon;
    @Bind(R.id.tv_fjjl)
    TextView mTvFjjl;
    private ResumeDetailsFragment resumeDetailsFragment;
    private ResumeController resumeController;
    private MessageController messageController;
    private Resume resume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_microresume);
        ButterKnife.bind(this);
        resumeController = new ResumeController(this);
        messageController = new MessageController(this);
        onBaseLoading();
        // TextUtils.isEmpty treats null and "" alike, so a missing attachment gets the upload
        // label and any other value gets the update label.
        if (TextUtils.isEmpty(YPApplication.getInstance().getPersonInfo().getAttachment()))
            mTvFjjl.setText("上传附件简历");
        else
            mTvFjjl.setText("更新附件简历");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen after the user returns from the edit or
        // upload screens.
        getResume();
    }

    @OnClick(R.id.layout_edit)
    void onEdit() {
        Intent intent = new Intent(this, EditResumeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_fjjl)
    void onFjjl()
    {
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void initViews() {
        resume = YPApplication.getInstance().getResume();
        setTitle(resume.getPersonInfo().getName());
        mIvRightIcon.setVisibility(View.VISIBLE);
        mIvRightIcon.setImageResource(R.drawable.iv_share_white);

        resumeDetailsFragment = ResumeDetailsFragment.newInstance(0, resume);
        // commitAllowingStateLoss lets the replace go through even if the response arrives after
        // the activity's state was saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, resumeDetailsFragment).commitAllowingStateLoss();
        // Statistics are requested only after the fragment exists, so the callback has a fragment
        // to update.
        getMyStatistice();
    }

    @OnClick(R.id.iv_righticon)
    void onShape() {
        // Uses the resume stored by initViews, so sharing relies on at least one successful load.
        ShareUtil.getInstance(this).shareResume(resume.getPersonInfo());
    }

    private void getResume() {
        resumeController.GetResume(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    initViews();
                    MicroResumeActivity.this.onSuceess();
                } else {
                    MicroResumeActivity.this.onError();
                }
            }
        });
    }

    private void getMyStatistice()
    {
        messageController.GetPersonMyStatistics(new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess())
                {
                    Gson gson = new Gson();
                    // The response data is parsed from JSON into MyStatistics with Gson. Failed
                    // responses are ignored without any callback to the activity.
                    MyStatistics myStatistics = gson.fromJson(result.getData(),MyStatistics.class);
                    if (resumeDetailsFragment != null)
                    {
                        resumeDetailsFragment.setMyStatistics(myStatistics);
                    }
                }
            }
        });
    }
}
