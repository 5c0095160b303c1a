/*
 * Shows a selectable list of jobs or work intentions plus a counter from 1 to 20, then passes the
 * choice on to ShowWaitingActivity in a CallJJRInfo. onCreate binds views and calls initView,
 * which creates info and shows the loading layout. It then fills jobInfos either from the personal
 * resume or through onLoading's server call, and both paths end in initList. Item clicks change
 * isCheck on the elements of jobInfos and the contents of jobIds, then call initList again to
 * redraw. onConfirm needs at least one id in jobIds before it sends anything.
 */
package com.cynora.yp.module.company.ui.hrhelp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.cynora.common.ToastUtils;
import com.cynora.common.ViewHeightUtils;
import com.cynora.common.view.ListViewForScrollView;
import com.cynora.yp.R;
import com.cynora.yp.bean.CallJJRInfo;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.WorkIntention;
import com.cynora.yp.module.company.ui.job.PublishJobActivity;
import com.cynora.yp.module.controller.JJRController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class FastFindActivity extends Activity {
    @Bind(R.id.layout_content)
    LinearLayout mRlytContent;
    @Bind(R.id.layout_load)
    LinearLayout mLayoutload;
    @Bind(R.id.layout_nodata)
    LinearLayout mLayoutNodata;
    @Bind(R.id.layout_havedata)
    LinearLayout mLayoutHavedata;
    @Bind(R.id.list_job)
    ListViewForScrollView mLvJob;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.tv_add)
    TextView mTvAdd;
    @Bind(R.id.tv_minus)
    TextView mTvMinus;
    @Bind(R.id.tv_num)
    TextView mTvNum;

    /**
     * A raw list holding WorkIntention elements in personal mode and JobInfo elements otherwise;
     * the adapter and the click listener branch on instanceof.
     */
    private List jobInfos = new ArrayList();
    /**
     * IDs are kept as strings so that removal matches by equality; onConfirm joins them with
     * AppStringUtil.listToString.
     */
    private List<String> jobIds = new ArrayList<String>();//选中的岗位ID
    private CallJJRInfo info;
    /**
     * Starts at 10 to match the value initView puts into info; onAdd and onMinus hold it in the
     * range 1 to 20 and copy each change into info.
     */
    private int noticeNum = 10;//通知经纪人人数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastfind);
        // Must follow setContentView, because the binder looks views up in the content that was
        // just set.
        ButterKnife.bind(this);
        // Runs before either branch so that info exists and the loading layout is showing before
        // any handler or callback fires.
        initView();
        if (AppUtil.isPersonal()) {
            List<WorkIntention> workIntentions = YPApplication.getInstance().getResume().getWorkIntention();
            jobInfos.clear();
            jobInfos.addAll(workIntentions);
            initList(jobInfos);
        } else {
            onLoading();
        }
    }

    private void initView() {
        info = new CallJJRInfo();
        info.setJJRNum(10);

        mLayoutload.setVisibility(View.VISIBLE);
        mLayoutNodata.setVisibility(View.GONE);
        mLayoutHavedata.setVisibility(View.GONE);
    }

    @OnClick({R.id.view_listtop})
    void onClickTop() {
        finish();
    }

    @OnClick({R.id.tv_add})
    void onAdd() {
        // Caps the count at 20: a tap while the count is already 20 changes nothing, while a tap
        // at 19 raises it to 20 and updates info and the label.
        if (noticeNum < 20) {
            noticeNum++;
            info.setJJRNum(noticeNum);
            mTvNum.setText(noticeNum + "");
        }
    }

    @OnClick({R.id.tv_minus})
    void onMinus() {
        // Floor of 1: a tap at 1 is ignored, and a tap at 2 lowers the count to 1.
        if (noticeNum > 1) {
            noticeNum--;
            info.setJJRNum(noticeNum);
            mTvNum.setText(noticeNum + "");
        }
    }

    @OnClick({R.id.tv_publishjob})
    void onPublish() {
        Intent intent = new Intent(this, PublishJobActivity.class);
        startActivity(intent);
        // Finishing here means that pressing back on the publish screen does not return to this
        // screen.
        finish();
    }

    @OnClick({R.id.tv_confirm})
    void onConfirm() {
        // With nothing selected, a toast is shown and the screen stays open.
        if (jobIds == null || jobIds.size() == 0) {
            ToastUtils.show(this, "请选择要发送的职位");
        } else {
            info.setListJobIDs(AppStringUtil.listToString(jobIds));
            Intent intent = new Intent(this, ShowWaitingActivity.class);
            // The whole info object travels as an extra, carrying both the counter value and the
            // joined ids.
            intent.putExtra("info", info);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        // getTop is relative to the content's parent, and the event y is taken in this activity's
        // coordinates. Example: with a content top of 400 and a touch at y 200, the activity
        // finishes.
        if (mRlytContent.getTop() > y) {
            finish();
        }
        // Returning true consumes every touch that reaches the activity, including those below the
        // content top.
        return true;
    }

    /**
     * Builds a new adapter on each call; the click listener relies on this to redraw the check
     * icons after each toggle.
     */
    private void initList(List list) {
        // A null or empty list switches straight to the no-data layout.
        if (list != null && list.size() > 0) {
            mLayoutload.setVisibility(View.GONE);
            mLayoutNodata.setVisibility(View.GONE);
            mLayoutHavedata.setVisibility(View.VISIBLE);
            QuickAdapter adapter = new QuickAdapter<Object>(this, R.layout.item_fastfind) {
                @Override
                protected void convert(BaseAdapterHelper helper, Object obj) {
                    // Picks the row layout by element type, so one adapter serves both modes.
                    if (obj instanceof JobInfo) {
                        JobInfo item = (JobInfo) obj;
                        TextView mTvName = helper.getView(R.id.tv_jobname);
                        mTvName.setText(item.getJobName());
                        TextView mTvNeedNum = helper.getView(R.id.tv_needcount);
                        mTvNeedNum.setText("招聘人数：" + item.getRewardInfo().getHireNumMan());
                        ImageView mIvSelect = helper.getView(R.id.iv_check);
                        if (item.isCheck()) {
                            mIvSelect.setImageResource(R.drawable.ic_select_press);
                        } else {
                            mIvSelect.setImageResource(R.drawable.ic_select_normal);
                        }
                    } else if (obj instanceof WorkIntention) {
                        WorkIntention workIntention = (WorkIntention) obj;
                        helper.setText(R.id.tv_jobname, workIntention.getPosition());
                        TextView mTvNeedNum = helper.getView(R.id.tv_needcount);
                        // Work intentions have no hiring count, so that text view is hidden.
                        mTvNeedNum.setVisibility(View.GONE);
                        ImageView mIvSelect = helper.getView(R.id.iv_check);
                        if (workIntention.isCheck()) {
                            mIvSelect.setImageResource(R.drawable.ic_select_press);
                        } else {
                            mIvSelect.setImageResource(R.drawable.ic_select_normal);
                        }
                    }
                }
            };
            adapter.addAll(list);
            mLvJob.setAdapter(adapter);
            mLvJob.setOnItemClickListener(listener);
            // Sizes the list to the total height of its rows, so that all rows are shown at full
            // height.
            ViewHeightUtils.setListViewHeightBasedOnChildren2(mLvJob);
        } else {
            mLayoutload.setVisibility(View.GONE);
            mLayoutNodata.setVisibility(View.VISIBLE);
            mLayoutHavedata.setVisibility(View.GONE);
        }
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter is filled from jobInfos in the same order, so after subtracting the
            // header count the position indexes jobInfos directly; a negative result means a
            // header was tapped.
            int posi = position - mLvJob.getHeaderViewsCount();
            if (posi >= 0) {
                // JobInfo rows allow several selections: each tap flips isCheck and adds or
                // removes the id string.
                if (jobInfos.get(posi) instanceof JobInfo) {
                    JobInfo jobInfo = (JobInfo) jobInfos.get(posi);
                    if (jobInfo.isCheck()) {
                        jobIds.remove(jobInfo.getJobId() + "");
                        jobInfo.setIsCheck(false);
                    } else {
                        jobIds.add(jobInfo.getJobId() + "");
                        jobInfo.setIsCheck(true);
                    }
                } else if (jobInfos.get(posi) instanceof WorkIntention) {
                    // WorkIntention rows allow one selection: jobIds is reset to the tapped id,
                    // and only intentions with the same id are marked checked.
                    WorkIntention workIntention = (WorkIntention) jobInfos.get(posi);
                    jobIds.clear();
                    jobIds.add(workIntention.getId() + "");
                    for (WorkIntention intention : (List<WorkIntention>) jobInfos) {
                        if (intention.getId() == workIntention.getId()) {
                            intention.setIsCheck(true);
                        } else {
                            intention.setIsCheck(false);
                        }
                    }
                }
                initList(jobInfos);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled, and it only shows a toast when the result code matches
        // RESULT_CODE_SUCCESS.
        switch (requestCode) {
            case 100:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    ToastUtils.show(this, "保存成功!");
                }
                break;
            default:
                break;
        }
    }

    private void onLoading() {
        // The request runs asynchronously, and the loading layout stays visible until onFinish
        // redraws the list.
        JJRController.GetRewardJobListByCompanyID(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // The data field is parsed as a JSON array of JobInfo; jobInfos is replaced
                    // only when the result reports success.
                    List<JobInfo> tempInfos = new Gson().fromJson(result.getData(), new TypeToken<List<JobInfo>>() {
                    }.getType());
                    jobInfos.clear();
                    jobInfos.addAll(tempInfos);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The list is drawn in onFinish, not onResponse, so whenever onFinish runs the
                // loading view gives way to either rows or the no-data layout, even after a failed
                // result leaves jobInfos empty.
                initList(jobInfos);
            }
        });
    }
}
