/*
 * Shows one interview arrangement passed in through the intent and lets either side act on it.
 * With isHR set, contact, phone and address are prefilled from the app's company info and can be
 * edited through InputActivity. Those results flow back through onActivityResult into both the
 * rows and appointmentInfo. Otherwise the fields are locked, and the user can accept, which sends
 * status 9, or refuse with a reason from AnswerActivity, which sends status 6 and posts a chat
 * message. Every handler reads appointmentInfo, which is set only when initViews finds the intent
 * extra.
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

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AppointmentInfo;
import com.cynora.yp.bean.CompanyInfo;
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

public class AppointmentActivity extends BaseActivity {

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

    /**
     * initViews replaces this with the "interview" extra; if that extra is absent it becomes null
     * and the screen finishes.
     */
    private AppointmentInfo appointmentInfo;
    /**
     * Chooses between the editing mode and the read-only accept/refuse mode; it is false when the
     * extra is missing.
     */
    private boolean isHR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_interview);
        ButterKnife.bind(this);

        // initViews overwrites this fresh object, so it only matters until that call.
        appointmentInfo = new AppointmentInfo();

        initViews();
    }

    private void initViews() {
        setTitle("面试信息");
        isHR = getIntent().getBooleanExtra("isHR", false);
        appointmentInfo = (AppointmentInfo) getIntent().getSerializableExtra("interview");
        if (appointmentInfo != null) {
            mLayoutShowDetail.setTitle("查看" + appointmentInfo.getPersonName() + "的详细资料");
            mEtRemark.setText(appointmentInfo.getComment());
            if (isHR) {
                // In this mode the time row is disabled, so editTime cannot be reached from it.
                mLayoutTime.setEnabled(false);
                CompanyInfo companyInfo = YPApplication.getInstance().getCompanyInfo();
                if (companyInfo != null) {
                    mLayoutPerson.setContent(companyInfo.getContact());
                    mLayoutPhone.setContent(companyInfo.getContactMobile());
                    mLayoutAddress.setContent(companyInfo.getAddress());
                    // Copies the company values into appointmentInfo as well as into the rows, so
                    // the model matches what is shown even if the user never edits; without
                    // company info both keep their previous values.
                    appointmentInfo.setHRName(companyInfo.getContact());
                    appointmentInfo.setContact_phone(companyInfo.getContactMobile());
                    appointmentInfo.setAddress(companyInfo.getAddress());
                }
            } else {
                mLayoutPerson.setEnabled(false);
                mLayoutPhone.setEnabled(false);
                mLayoutAddress.setEnabled(false);
                mEtRemark.setEnabled(false);
                mBtnInterview.setText("接受面试安排");
                // editTime treats this placeholder text as meaning no time has been chosen.
                mLayoutTime.setContent("请选择");
                mBtnRefuse.setVisibility(View.VISIBLE);
                mLayoutPerson.setContent(appointmentInfo.getHRName());
                mLayoutPhone.setContent(appointmentInfo.getContact_phone());
                mLayoutAddress.setContent(appointmentInfo.getAddress());
            }
        } else {
            ToastUtils.show(this, "错误的请求页面，请重试");
            // finish ends the screen, but initViews still returns normally first.
            finish();
        }

    }

    @OnClick(R.id.layout_showdetail)
    void showDetail() {
        Intent intent = new Intent();
        intent.setClass(this, RecommendResumeDetailsActivity.class);
        intent.putExtra("personId", appointmentInfo.getId());
        intent.putExtra("jobID", appointmentInfo.getJobId());
        startActivity(intent);
    }

    @OnClick(R.id.layout_person)
    void editPerson() {
        String projectName = mLayoutPerson.getContent();
        Intent intent = new Intent(this, InputActivity.class);
        // The action code tells InputActivity which field it edits, and request code 101 routes
        // the result back to the contact row in onActivityResult.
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

    @OnClick(R.id.layout_time)
    void editTime() {
        final String birthday;
        String time = mLayoutTime.getContent();
        // The placeholder or an empty row opens the picker without a preset value; otherwise the
        // shown time is passed as its starting value.
        if (TextUtils.isEmpty(time) || time.equals("请选择")) {
            birthday = "";
        } else {
            birthday = time;
        }

        TimerSelectActivity.show(this, birthday, true, true, new TimerSelectActivity.ChangeCallBack() {
            @Override
            public void callback(String time) {
                // The callback updates only the row's displayed text.
                mLayoutTime.setContent(time);
            }
        });
    }

    @OnClick(R.id.btn_refuse)
    void onRefuse() {
        Intent intent = new Intent(this, AnswerActivity.class);
        intent.putExtra("status", 1);
        // Request 105 brings back the refusal reason, which onActivityResult sends as the remark
        // together with status 6.
        startActivityForResult(intent, 105);
    }

    @OnClick(R.id.layout_address)
    void editAddress() {
        String projectName = mLayoutAddress.getContent();
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("action", 13);
        intent.putExtra("Value", projectName);
        startActivityForResult(intent, 103);
    }

    @OnClick(R.id.btn_interview)
    void interView() {
        // HR users go to inviteInterview; everyone else accepts with status 9 and an empty remark.
        if (isHR) {
            inviteInterview();
        } else {
            changeStatus(9, "");
        }
    }

    private void inviteInterview() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CODE_SUCCESS, such as a cancelled input screen, leaves both
        // the rows and the model unchanged.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
            switch (requestCode) {
                case 101:
                    mLayoutPerson.setContent(data.getStringExtra("Value"));
                    // Writes the same value into appointmentInfo so that later requests use the
                    // edited contact.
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
                    String resume = data.getStringExtra("Value");
                    changeStatus(6, resume);
                    break;
            }
        }
    }

    private void changeStatus(final int status, final String remark) {
        // The status change is keyed by the job-resume id; this listener reacts only in onSucceed
        // and adds nothing on failure.
        new ResumeController(this).JobResumeRecommendChangeStatus(appointmentInfo.getJobResumID(), status, remark, new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                if (status == 6) {
                    // After a refusal, the chat text combines the person's name and the reason,
                    // and the recipient is getHuiYiId turned into a string by concatenating it
                    // with "".
                    ChatUtil.sendTextMessage(AppointmentActivity.this, "很抱歉，安排" + appointmentInfo.getPersonName() + "面试不成功。原因：" + remark, "" + appointmentInfo.getHuiYiId());
                } else if (status == 9) {
                }
            }
        });
    }
}
