/*
 * Shows one interview arrangement for a job-resume record and lets the viewer send, accept or
 * refuse it. onCreate reads the ids and the isHR flag from the Intent, and getData loads an
 * MsInfo. Only when that parses does initView fill the rows, copy fields into appointmentInfo and
 * let setUIStatus enable or hide controls by status. Person, phone and address edits return
 * through onActivityResult, while the time comes back through a TimerSelectActivity callback. The
 * send button branches on isHR, and each successful request sends a chat message to the teamTalkID
 * conversation and closes the screen.
 */
package com.cynora.yp.module.company.ui.reward;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AppointmentInfo;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.MsInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.im.AnswerActivity;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.module.widget.TimerSelectActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.ChatUtil;

public class SendInterViewActivity extends BaseActivity {

    @Bind(R.id.layout_showdetail)
    LineControllerView mLayoutShowDetail;
    @Bind(R.id.layout_person)
    LineControllerView mLayoutPerson;
    @Bind(R.id.layout_phone)
    LineControllerView mLayoutPhone;
    @Bind(R.id.layout_time)
    LineControllerView mLayoutTime;
    @Bind(R.id.layout_address)
    LineControllerView mLayoutAddress;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.btn_interview)
    TextView mBtnInterview;
    @Bind(R.id.btn_refuse)
    TextView mBtnRefuse;
    @Bind(R.id.tv_warn)
    TextView mTvWarn;
    /**
     * Set only by getData's response and null until then. showDetail and the refusal message in
     * changeStatus both read it.
     */
    MsInfo msInfo;
    private long teamTalkID;

    private long jobResumID;
    private boolean isHR;
    /**
     * Created with the activity and filled in steps by onCreate, initView, onActivityResult and
     * the send paths. It is then turned into JSON with Gson for the chat message.
     */
    private AppointmentInfo appointmentInfo = new AppointmentInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_interview);
        ButterKnife.bind(this);
        jobResumID = getIntent().getLongExtra("jobResumID", 0);
        teamTalkID = getIntent().getLongExtra("teamTalkID", 0);
        isHR = getIntent().getBooleanExtra("isHR", false);
        setTitle("面试信息");
        // Only a non-zero jobResumID starts the load; 0 is also the default when the extra is
        // missing. teamTalkID is copied even when it is 0. With jobResumID 0, a toast is shown and
        // the screen closes.
        if (jobResumID != 0) {
            appointmentInfo.setHuiYiId(teamTalkID);
            appointmentInfo.setJobResumID(jobResumID);
            getData();
        } else {
            ToastUtils.show(this, "错误的请求页面，请重试");
            finish();
        }
    }

    private void initView() {
        mLayoutShowDetail.setTitle("查看" + msInfo.getMsz_Name() + "的详细资料");
        appointmentInfo.setPersonName(msInfo.getMsz_Name());
        appointmentInfo.setId(msInfo.getUserId());
        appointmentInfo.setJobId(msInfo.getJobID());
        appointmentInfo.setPersonPorfilePicture(msInfo.getHeadImg());
        appointmentInfo.setJobName(msInfo.getPositionName());
        setUIStatus(msInfo.getiStatus());
        // With no name in the record, person, phone and address come from the cached company
        // profile and also go into appointmentInfo. If that profile is null, the rows stay
        // unchanged. A record with a name fills the rows only, plus time, remark and the ended
        // warning.
        if (TextUtils.isEmpty(msInfo.getMsgName())) {
            CompanyInfo companyInfo = YPApplication.getInstance().getCompanyInfo();
            if (companyInfo != null) {
                mLayoutPerson.setContent(companyInfo.getContact());
                mLayoutPhone.setContent(companyInfo.getContactMobile());
                mLayoutAddress.setContent(companyInfo.getAddress());
                appointmentInfo.setHRName(companyInfo.getContact());
                appointmentInfo.setContact_phone(companyInfo.getContactMobile());
                appointmentInfo.setAddress(companyInfo.getAddress());
            }
        } else {
            mLayoutPerson.setContent(msInfo.getMsgName());
            mLayoutPhone.setContent(msInfo.getMsgPhone());
            mLayoutAddress.setContent(msInfo.getMsAddress());
            // This runs after setUIStatus, so a stored time, converted from the server's JSON date
            // form, replaces the placeholder set for non-HR viewers at status 3. With no stored
            // time, an HR viewer at status 3 sees the fixed "as soon as possible" text.
            if (!TextUtils.isEmpty(msInfo.getMsTime()))
                mLayoutTime.setContent(DateUtil.ConvertJSONDateToStr(msInfo.getMsTime(), true));
            //HR
            else if (isHR && msInfo.getiStatus() == 3) {
                mLayoutTime.setContent("尽快");
            }
            if (!TextUtils.isEmpty(msInfo.getRemark())) mEtRemark.setText(msInfo.getRemark());
            else mEtRemark.setText("没有备注信息");
            // Status 10 also reveals the warning line. setUIStatus has already locked the inputs
            // for this status.
            if (msInfo.getiStatus() == 10) {
                mTvWarn.setText("已结束（面试不合格）");
                mTvWarn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Enables or disables the inputs and buttons for the given interview status.
     *
     * @param iStatus
     */
    private void setUIStatus(int iStatus) {
        // Statuses other than 1, 3, 9 and 10 change nothing. At 1, only the time row is locked and
        // the send button is shown. At 3, the contact fields and remark are locked for everyone;
        // HR also loses the time row and both buttons, while the other side gets an editable time
        // row, the accept label, the warning and both buttons. Statuses 9 and 10 lock every input
        // but leave button visibility alone.
        switch (iStatus) {
            case 1:
                mLayoutTime.setEnabled(false);
                mBtnInterview.setVisibility(View.VISIBLE);
                break;
            case 3:

                mLayoutPerson.setEnabled(false);
                mLayoutPhone.setEnabled(false);
                mLayoutAddress.setEnabled(false);
                mEtRemark.setEnabled(false);
                if (isHR) {
                    mLayoutTime.setEnabled(false);
                    mBtnInterview.setVisibility(View.GONE);
                    mBtnRefuse.setVisibility(View.GONE);
                } else {

                    mLayoutTime.setEnabled(true);
                    mLayoutTime.setContent("请选择");
                    mBtnInterview.setText("接受面试安排");
                    mTvWarn.setVisibility(View.VISIBLE);
                    mBtnInterview.setVisibility(View.VISIBLE);
                    mBtnRefuse.setVisibility(View.VISIBLE);
                }
                break;
            case 10:
            case 9:

                mLayoutTime.setEnabled(false);
                mLayoutPerson.setEnabled(false);
                mLayoutPhone.setEnabled(false);
                mLayoutAddress.setEnabled(false);
                mEtRemark.setEnabled(false);
                break;
        }
    }

    /**
     * On success with parseable data, initView runs. A failed request or a null parse shows a
     * toast and closes the screen.
     */
    private void getData() {
        ResumeController resumeController = new ResumeController(this);
        resumeController.GetMsInfo(jobResumID, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    msInfo = new Gson().fromJson(result.getData(), MsInfo.class);
                    if (msInfo != null) {
                        initView();
                    } else {
                        ToastUtils.show(SendInterViewActivity.this, "页面错误");
                        finish();
                    }
                } else {
                    ToastUtils.show(SendInterViewActivity.this, result.getMessage());
                    finish();
                }
            }
        });
    }

    /**
     * Reads msInfo, so it depends on getData having succeeded.
     */
    @OnClick(R.id.layout_showdetail)
    void showDetail() {
        Intent intent = new Intent();
        intent.setClass(this, RecommendResumeDetailsActivity.class);
        intent.putExtra("personId", msInfo.getUserId());
        intent.putExtra("jobID", msInfo.getJobID());
        startActivity(intent);
    }

    /**
     * The current row text is the starting value. Request code 101 routes the answer back to this
     * row and to HRName; phone and address below follow the same scheme with 102 and 103.
     */
    @OnClick(R.id.layout_person)
    void editPerson() {
        String projectName = mLayoutPerson.getContent();
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("action", 30);
        intent.putExtra("Value", projectName);
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.layout_phone)
    void editPhone() {
        String projectName = mLayoutPhone.getContent();
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("action", 31);
        intent.putExtra("Value", projectName);
        startActivityForResult(intent, 102);
    }

    /**
     * An empty row and the placeholder are both sent as an empty starting value. The picked time
     * goes into the row only; appointmentInfo receives it on the accept path in changeStatus.
     */
    @OnClick(R.id.layout_time)
    void editTime() {
        String birthday = mLayoutTime.getContent();
        if (TextUtils.isEmpty(birthday) || birthday.equals("请选择")) {
            birthday = "";
        }
        TimerSelectActivity.show(this, birthday, true, true, new TimerSelectActivity.ChangeCallBack() {

            @Override
            public void callback(String content) {
                mLayoutTime.setContent(content);
            }

        });
    }

    @OnClick(R.id.layout_address)
    void editAddress() {
        String projectName = mLayoutAddress.getContent();
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("action", 13);

        intent.putExtra("Value", projectName);
        startActivityForResult(intent, 103);
    }

    /**
     * An HR viewer sends the invitation at once. Anyone else must have picked a time that is
     * neither empty nor the placeholder before status 9 is requested, with that time as the
     * remark.
     */
    @OnClick(R.id.btn_interview)
    void interView() {
        if (isHR) inviteInterview();
        else {
            if (TextUtils.isEmpty(mLayoutTime.getContent()) || mLayoutTime.getContent().equals("请选择")) {
                ToastUtils.show(this, "请选择面试时间");
                return;
            }
            changeStatus(9, mLayoutTime.getContent());
        }
    }

    /**
     * 拒绝面试
     */
    @OnClick(R.id.btn_refuse)
    void onRefuse() {
        // Request code 105 hands the returned reason to changeStatus with status 6.
        Intent intent = new Intent(this, AnswerActivity.class);
        intent.putExtra("status", 1);
        startActivityForResult(intent, 105);
    }

    /**
     * The remark box is read at send time. This listener acts only in onSucceed, where it sends
     * the whole appointmentInfo as an inviteInterview message and closes the screen.
     */
    private void inviteInterview() {
        appointmentInfo.setComment(mEtRemark.getText().toString());
        ResumeController controller = new ResumeController(this);
        controller.InviteInterview(appointmentInfo, new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                ChatUtil.sendVideoText(SendInterViewActivity.this, "inviteInterview", teamTalkID + "", new Gson().toJson(appointmentInfo));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored, so backing out of an editor keeps the old value.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
            switch (requestCode) {
                case 101:
                    mLayoutPerson.setContent(data.getStringExtra("Value"));
                    appointmentInfo.setHRName(data.getStringExtra("Value"));
                    break;
                case 102:
                    mLayoutPhone.setContent(data.getStringExtra("Value"));
                    appointmentInfo.setContact_phone(data.getStringExtra("Value"));
                    break;
                case 103:
                    mLayoutAddress.setContent(data.getStringExtra("Value"));
                    appointmentInfo.setAddress(data.getStringExtra("Value"));
                    break;
                case 105:
                    String value = data.getStringExtra("Value");
                    changeStatus(6, value);
                    break;
            }
        }
    }

    /**
     * The parameters are final because the anonymous listener reads them after the request
     * returns. Status 6 sends a plain-text refusal that names the candidate and gives the reason.
     * Status 9 stores the chosen time in appointmentInfo and sends it as an acceptArrangement
     * message.
     */
    private void changeStatus(final int status, final String remark) {
        ResumeController resumeController = new ResumeController(this);
        resumeController.JobResumeRecommendChangeStatus(jobResumID, status, remark, new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();

                if (status == 6) {
                    ChatUtil.sendTextMessage(SendInterViewActivity.this, "很抱歉，安排" + msInfo.getMsz_Name() + "面试不成功。原因：" + remark, teamTalkID + "");
                    finish();
                } else if (status == 9) {
                    //当成功同意面试的时候
                    appointmentInfo.setStartTime(mLayoutTime.getContent());
                    ChatUtil.sendVideoText(SendInterViewActivity.this, "acceptArrangement", teamTalkID + "", new Gson().toJson(appointmentInfo));
                    finish();
                }
            }
        });
    }
}
