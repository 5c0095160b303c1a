/*
 * Shows a single interview appointment and, for a company user, lets it be created or edited.
 * onCreate picks the mode from the user's role and the intent. A personal user gets a read-only
 * view of an AppointmentInfo with a button that confirms it. A company user either edits a Reserve
 * passed in or gets a new one built from the id, job_id and person_id extras and seeded from the
 * company profile. Each field row opens a picker or input screen under its own request code.
 * onActivityResult writes each returned value into both the TextView and interViewInfoAPP, and
 * onSave validates that data and submits it as an add or an update. The company's job list is
 * loaded asynchronously and reloaded when a job-list event arrives over EventBus.
 */
package com.cynora.yp.module.company.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.AppointmentInfo;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.JobSimpleInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Reserve;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.ConstantDataListActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.common.SelectSimpleJobsActivity;
import com.cynora.yp.module.company.ui.job.PublishJobActivity;
import com.cynora.yp.module.controller.AppointmentController;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.TimerSelectActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.cynora.yp.util.VideoChatUtil;
import com.cynora.yp.util.callback.DialogHandler;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 编辑面试
 */
public class EditInterViewActivity extends BaseActivity {

    /**
     * Used only to load the job list that backs the job picker.
     */
    private JobController jobController;
    @Bind(R.id.tv_way)
    TextView mTvWay;
    @Bind(R.id.tv_job)
    TextView mTvJob;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_person)
    TextView mTvPerson;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.iv_phone)
    ImageView mIvPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.tv_meun)
    TextView mTvMeun;
    @Bind(R.id.layout_function)
    LinearLayout mLayoutFunction;
    @Bind(R.id.tv_begin)
    Button mBtnBegin;
    @Bind(R.id.tv_save)
    Button mBtnSave;
    @Bind(R.id.tv_call)
    Button mBtnCall;
    @Bind(R.id.layout_way)
    RelativeLayout mLayoutWay;
    @Bind(R.id.layout_job)
    RelativeLayout mLayoutJob;
    @Bind(R.id.layout_time)
    RelativeLayout mLayoutTime;
    @Bind(R.id.layout_person)
    RelativeLayout mLayoutPerson;
    @Bind(R.id.layout_phone)
    RelativeLayout mLayoutPhone;
    @Bind(R.id.layout_address)
    RelativeLayout mLayoutAddress;
    @Bind(R.id.layout_remark)
    RelativeLayout mLayoutRemark;


    /**
     * In company mode this is never null after onCreate: it holds either the Reserve passed in or
     * a fresh one. It is the object onSave submits.
     */
    private Reserve interViewInfoAPP;
    /**
     * Stays null until the first successful job-list response, and it is never loaded in personal
     * mode. editJob treats null and empty the same way.
     */
    private List<JobSimpleInfo> jobInfos;
    /**
     * Selects AddAppointmentAPP (true) or UpdateAppointmentAPP (false) in onSave. It is set only
     * in the company branch of onCreate.
     */
    private Boolean isAddInterView = false;
    private AppointmentController appointmentController;
    /**
     * Read only on personal-mode paths: initAppointment, confimInterView, onCallPhone and the
     * personal branch of onCall.
     */
    private AppointmentInfo appointmentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_interview);
        // Views must be bound before any init method below writes to them.
        ButterKnife.bind(this);
        // Registration here pairs with unregistering in onDestroy. Without that pairing, EventBus
        // would keep delivering job-list events to a destroyed activity.
        EventBus.getDefault().register(this);
        jobController = new JobController(this);
        appointmentController = new AppointmentController(this);
        interViewInfoAPP = (Reserve) getIntent().getSerializableExtra("interViewInfoAPP");
        appointmentInfo = (AppointmentInfo) getIntent().getSerializableExtra("appointmentInfo");
        // This role check decides the screen layout. The click handlers instead branch on
        // AppUtil.isPersonal, so both checks must agree for the buttons to act on the object that
        // was loaded.
        if (YPApplication.getInstance().getUserInfo().getRole() == AppConfig.ROLE_PERSON) {
            initAppointment();
        } else {
            // Company users call through the function bar, so the inline phone icon is hidden.
            mIvPhone.setVisibility(View.GONE);
            if (interViewInfoAPP != null) {
                isAddInterView = false;
                setTitle(interViewInfoAPP.getRealname() + "的面试安排");
                initInterViews();
            } else {
                isAddInterView = true;
                interViewInfoAPP = new Reserve();
                String Realname = getIntent().getStringExtra("name");
                setTitle(Realname + "的面试安排");
                // Missing extras default to 0, and a new Reserve then carries 0 as its resume, job
                // or person id.
                long id = getIntent().getLongExtra("id", 0);
                long job_id = getIntent().getLongExtra("job_id", 0);
                long person_id = getIntent().getLongExtra("person_id", 0);
                interViewInfoAPP.setJobResumID(id);
                interViewInfoAPP.setJobId(job_id);
                interViewInfoAPP.setPersonID(person_id);
                // The ids must be set on the Reserve before initViews adds the company contact
                // defaults, because the save path sends the whole object.
                initViews();
            }
            // Runs for both company branches, so the job picker has data whether the interview is
            // new or existing.
            getJobSimpleInfosOnChange();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Assumes appointmentInfo was passed in the intent; a null value would fail on the first
     * getter.
     */
    private void initAppointment() {
        setTitle("面试信息");
        mTvPerson.setText(appointmentInfo.getHRName());
        mTvPhone.setText(appointmentInfo.getContact_phone());
        mTvAddress.setText(appointmentInfo.getAddress());
        mTvWay.setText(AppConstants.getInterViewType().get(appointmentInfo.getInterViewType()));
        mTvJob.setText(appointmentInfo.getJobName());
        mTvTime.setText(DateUtil.ConvertJSONDateToStr(appointmentInfo.getStartTime(), true));
        mTvRemark.setText(appointmentInfo.getComment());
        // Puts the screen in view mode. The menu is hidden right afterwards, so a personal user
        // has no way to switch into editing.
        setEditStatics(true);
        mTvMeun.setVisibility(View.GONE);

        mBtnBegin.setText("确认面试");
        mBtnCall.setText("联系企业");

        // The status is checked for null before the comparison because it is boxed, and unboxing a
        // null value would throw. A status of 8 greys out and disables the confirm button; any
        // other value, including null, keeps it enabled.
        if (appointmentInfo.getiMsStatus() != null && appointmentInfo.getiMsStatus() == 8) {
            mBtnBegin.setEnabled(false);
            mBtnBegin.setBackgroundResource(R.drawable.rect8_s_graybg);
        } else {
            mBtnBegin.setEnabled(true);
            mBtnBegin.setBackgroundResource(R.drawable.rect8_s_appcolor);
        }

        mIvPhone.setVisibility(View.VISIBLE);
        // Only interview type 0 shows the address row. initInterViews and request 104 in
        // onActivityResult apply the same rule.
        if (appointmentInfo.getInterViewType() == 0) {
            mLayoutAddress.setVisibility(View.VISIBLE);
        } else {
            mLayoutAddress.setVisibility(View.GONE);
        }
    }

    /**
     * The new appointment opens in edit mode with the company contact and address as defaults. The
     * values are copied into the Reserve as well as the views, so saving without touching a row
     * still sends them.
     */
    private void initViews() {
        setEditStatics(false);
        CompanyInfo companyInfo = YPApplication.getInstance().getCompanyInfo();
        mTvPerson.setText(companyInfo.getContact());
        mTvPhone.setText(companyInfo.getContactMobile());
        mTvAddress.setText(companyInfo.getAddress());
        mTvWay.setText("现场面试");
        interViewInfoAPP.setContact(companyInfo.getContact());
        interViewInfoAPP.setContact_phone(companyInfo.getContactMobile());
        interViewInfoAPP.setAddress(companyInfo.getAddress());
        // Type 0 keeps the model in step with the default way text shown above.
        interViewInfoAPP.setInterViewType(0);
    }

    /**
     * Fills the views from an existing Reserve and opens in view mode, so the menu must be tapped
     * before any row can be edited.
     */
    private void initInterViews() {
        mTvPerson.setText(interViewInfoAPP.getContact());
        mTvPhone.setText(interViewInfoAPP.getContact_phone());
        mTvAddress.setText(interViewInfoAPP.getAddress());
        mTvWay.setText(AppConstants.getInterViewType().get(interViewInfoAPP.getInterViewType()));
        mTvJob.setText(interViewInfoAPP.getJobName());
        mTvTime.setText(DateUtil.ConvertJSONDateToStr(interViewInfoAPP.getStartTime(), true));
        mTvRemark.setText(interViewInfoAPP.getNotify_text());
        setEditStatics(true);

        // Only type 2 leaves the begin button enabled; nothing in this method re-enables it for
        // other types.
        if (interViewInfoAPP.getInterViewType() != 2) {
            mBtnBegin.setBackgroundResource(R.drawable.rect8_s_graybg);
            mBtnBegin.setEnabled(false);
        }

        if (interViewInfoAPP.getInterViewType() == 0) {
            mLayoutAddress.setVisibility(View.VISIBLE);
        } else {
            mLayoutAddress.setVisibility(View.GONE);
        }

        // A talk ID of 0 labels the call button for a phone call, and any other value labels it
        // for chat. This mirrors the branches in onCall.
        if (interViewInfoAPP.getPersonTeamTalkID() == 0) {
            mBtnCall.setText("拨打电话");
        } else {
            mBtnCall.setText("联系人才");
        }
    }

    /**
     * True means view mode: the edit menu is shown, every field row is disabled so its click
     * handler never fires, and the function bar replaces the save button. False reverses each of
     * these, so exactly one of the function bar and the save button is visible at a time.
     */
    private void setEditStatics(boolean isEditShow) {

        if (isEditShow) {
            mTvMeun.setText("修改");
            mTvMeun.setVisibility(View.VISIBLE);

            mLayoutWay.setEnabled(false);
            mLayoutJob.setEnabled(false);
            mLayoutTime.setEnabled(false);
            mLayoutPerson.setEnabled(false);
            mLayoutPhone.setEnabled(false);
            mLayoutAddress.setEnabled(false);
            mLayoutRemark.setEnabled(false);

            mLayoutFunction.setVisibility(View.VISIBLE);
            mBtnSave.setVisibility(View.GONE);
        } else {
            mTvMeun.setVisibility(View.GONE);

            mLayoutWay.setEnabled(true);
            mLayoutJob.setEnabled(true);
            mLayoutTime.setEnabled(true);
            mLayoutPerson.setEnabled(true);
            mLayoutPhone.setEnabled(true);
            mLayoutAddress.setEnabled(true);
            mLayoutRemark.setEnabled(true);

            mLayoutFunction.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.VISIBLE);
        }
    }

    private void getJobSimpleInfosOnChange() {
        // The reply is parsed only on success. A failure or parse exception leaves jobInfos as it
        // was, which may still be null.
        jobController.GetJobSimpleInfos(1000, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        // The payload's string form is parsed again as JSON, and only its "Data"
                        // member is turned into the list.
                        String str = result.getData().toString();
                        JSONObject jsonObject = new JSONObject(str);
                        Gson gson = new Gson();
                        // The anonymous TypeToken keeps the element type that erasure would drop,
                        // so Gson builds JobSimpleInfo objects instead of generic maps.
                        jobInfos = gson.fromJson(jsonObject.getString("Data"), new TypeToken<List<JobSimpleInfo>>() {
                        }.getType());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * On success the button is disabled locally, and an interview-list update event is sent so
     * other screens can refresh. On failure the button stays enabled for another try.
     */
    private void confimInterView() {
        appointmentController.ConfimInterView(appointmentInfo.getId() + "", new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                mBtnBegin.setEnabled(false);
                mBtnBegin.setBackgroundResource(R.drawable.rect8_s_graybg);
                AppUtil.sendEvent(EventConstants.UPDATA_INTERVIEWLIST);
            }
        });
    }

    /**
     * Switches an existing interview into edit mode. There is no switch back; saving successfully
     * finishes the activity.
     */
    @OnClick(R.id.tv_meun)
    void onMeunClick() {
        setEditStatics(false);
    }

    /**
     * The icon is visible only in personal mode, the only mode in which appointmentInfo is read
     * here.
     */
    @OnClick(R.id.iv_phone)
    void onCallPhone() {
        AppUtil.onCall(this, appointmentInfo.getContact_phone());
    }

    /**
     * Request 104: the result's Id becomes the interview type, and its Value becomes the displayed
     * text.
     */
    @OnClick(R.id.layout_way)
    void editWay() {
        Intent intent = new Intent();
        intent.putExtra("action", 1);
        intent.setClass(this, ConstantDataListActivity.class);
        startActivityForResult(intent, 104);
    }

    @OnClick(R.id.layout_job)
    void editJob() {
        // With no jobs loaded, whether the list is null or empty, the user is offered the publish
        // screen instead. The list is reloaded when an UPDATA_JOBLIST event reaches
        // onEventMainThread.
        if (jobInfos != null && jobInfos.size() > 0) {
            Intent intent = new Intent(EditInterViewActivity.this, SelectSimpleJobsActivity.class);
            intent.putExtra("type", 1);
            // The list travels as a Serializable extra, so its runtime class must be serializable.
            // Gson fills a List field with an ArrayList, which is.
            intent.putExtra("jobInfos", (Serializable) jobInfos);
            startActivityForResult(intent, 105);
        } else {
            CommonDialogActivity.show(EditInterViewActivity.this, "您还没发布过任何职位，去发布一个吧！", "发布职位", new DialogHandler() {
                @Override
                public void onRight() {
                    super.onRight();
                    startActivity(new Intent(EditInterViewActivity.this,
                            PublishJobActivity.class));
                }
            });
        }
    }

    /**
     * The chosen time updates only the TextView. onSave reads it back and converts it into the
     * Reserve's start time.
     */
    @OnClick(R.id.layout_time)
	void editTime() {
		String value = mTvTime.getText().toString().trim();
		TimerSelectActivity.show(this, value, true, true, new TimerSelectActivity.ChangeCallBack() {
			@Override
			public void callback(String value) {
				mTvTime.setText(value);
			}
		});
    }

    /**
     * The current text is passed as Value so the input screen starts with it. Request codes 101,
     * 102, 103 and 100 here and below match the onActivityResult cases for person, phone, address
     * and remark.
     */
    @OnClick(R.id.layout_person)
    void editPerson() {
        String value = mTvPerson.getText().toString().trim();
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("action", 30);
        intent.putExtra("Value", value);
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.layout_phone)
    void editPhone() {
        String value = mTvPhone.getText().toString().trim();
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("action", 31);
        intent.putExtra("Value", value);
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.layout_address)
    void editAddress() {
        String value = mTvAddress.getText().toString().trim();
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("action", 13);
        intent.putExtra("Value", value);
        startActivityForResult(intent, 103);
    }


    @OnClick(R.id.layout_remark)
    void editRemark() {
        String value = mTvRemark.getText().toString().trim();
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("action", 29);
        intent.putExtra("Value", value);
        startActivityForResult(intent, 100);
    }

    /**
     * A personal user confirms the interview. A company user with a nonzero talk ID is offered a
     * video call; otherwise, a dialog offers to phone the candidate.
     */
    @OnClick(R.id.tv_begin)
    void onBegin() {
        if (AppUtil.isPersonal()) {
            confimInterView();
        } else {
            if (interViewInfoAPP.getPersonTeamTalkID() != 0) {
                CommonDialogActivity.show(this, "是否立即进行视频面试？", "视频面试", new DialogHandler() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        ArrayList<String> callUserIds = new ArrayList<String>();
                        // The talk ID goes into the call as a one-element list of strings.
                        callUserIds.add("" + interViewInfoAPP.getPersonTeamTalkID());
                        VideoChatUtil.makeCall(EditInterViewActivity.this, 2, callUserIds);
                    }
                });
            } else {
                CommonDialogActivity.show(this, "请电话联系对方，下载云聘，注册并上线，即可视频交流。",
                        "拨打电话", new DialogHandler() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                AppUtil.onCall(EditInterViewActivity.this, interViewInfoAPP.getCandidatePhone());
                            }
                        });
            }
        }
    }


    /**
     * A personal user opens a chat with the company about the job. A company user dials the
     * candidate when the talk ID is 0, and otherwise opens a chat with the person.
     */
    @OnClick(R.id.tv_call)
    void onCall() {
        if (AppUtil.isPersonal()) {
            ChatUtil.startChatForPerson(this, appointmentInfo.getCompanyId(), appointmentInfo.getJobId());
        } else {
            if (interViewInfoAPP.getPersonTeamTalkID() == 0) {
                AppUtil.onCall(this, interViewInfoAPP.getCandidatePhone());
            } else {
                ChatUtil.startChatForCompany(this, interViewInfoAPP.getPersonID(), interViewInfoAPP.getJobId());
            }
        }
    }


    /**
     * The checks run in order: time, then job, then address, and the address is required only for
     * type 0. Example: an existing interview of type 1 with an empty address passes. Each failure
     * shows a toast and returns with nothing saved.
     */
    @OnClick(R.id.tv_save)
    void onSave() {
        // Despite its name, birthday holds the interview time text chosen through editTime.
        String birthday = mTvTime.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.show(this, "请选择面试时间");
            return;
        }

        String interview_job_name = mTvJob.getText().toString().trim();
        if (TextUtils.isEmpty(interview_job_name)) {
            ToastUtils.show(this, "请选择面试职位，若没有职位，请先去添加相关职位");
            return;
        }

        if (interViewInfoAPP.getInterViewType() == 0) {
            String interview_address = mTvAddress.getText().toString().trim();
            if (TextUtils.isEmpty(interview_address)) {
                ToastUtils.show(this, "请填写面试地址");
                return;
            }
        }

        // The displayed time is converted into the Reserve only here, just before sending.
        interViewInfoAPP.setStartTime(DateUtil.ConvertDateToJSONDate(birthday));
        // The activity finishes only on success. After a failed request the screen stays open with
        // its edits, so the user can retry.
        if (isAddInterView) {
            appointmentController.AddAppointmentAPP(interViewInfoAPP, new ResponseListener() {
                @Override
                public void onSucceed() {
                    super.onSucceed();
                    finish();
                }
            });
        } else {
            appointmentController.UpdateAppointmentAPP(interViewInfoAPP, new ResponseListener() {
                @Override
                public void onSucceed() {
                    super.onSucceed();
                    finish();
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only on RESULT_CODE_SUCCESS. Any other result, such as backing out of the
        // picker, leaves both the view and interViewInfoAPP unchanged.
        switch (requestCode) {
            case 100:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mTvRemark.setText(data.getStringExtra("Value"));
                    interViewInfoAPP.setNotify_text(data.getStringExtra("Value"));
                }
                break;
            case 101:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mTvPerson.setText(data.getStringExtra("Value"));
                    interViewInfoAPP.setContact(data.getStringExtra("Value"));
                }
                break;
            case 102:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mTvPhone.setText(data.getStringExtra("Value"));
                    interViewInfoAPP.setContact_phone(data.getStringExtra("Value"));
                }
                break;
            case 103:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mTvAddress.setText(data.getStringExtra("Value"));
                    interViewInfoAPP.setAddress(data.getStringExtra("Value"));
                }
                break;
            case 104:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mTvWay.setText(data.getStringExtra("Value"));
                    // A missing Id extra defaults to 0, which sets type 0 and shows the address
                    // row.
                    int Id = data.getIntExtra("Id", 0);
                    interViewInfoAPP.setInterViewType(Id);
                    if (Id == 0) {
                        mLayoutAddress.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutAddress.setVisibility(View.GONE);
                    }
                }
                break;
            case 105:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mTvJob.setText(data.getStringExtra("Value"));
                    // A missing job Id extra stores 0 as the job id, while the name is still taken
                    // from Value.
                    interViewInfoAPP.setJobId(data.getLongExtra("Id", 0));
                    interViewInfoAPP.setJobName(data.getStringExtra("Value"));
                }
                break;
        }
    }

    /**
     * EventBus delivers this handler on the main thread, chosen by its method name. Events with
     * any other id are ignored.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == EventConstants.UPDATA_JOBLIST) {
            getJobSimpleInfosOnChange();
        }
    }

}
