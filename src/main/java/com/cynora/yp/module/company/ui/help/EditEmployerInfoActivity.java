/*
 * Lets an employer fill in a contact name, email, job title and avatar, then saves them and enters
 * the main screen. initView fills the rows and employeeData from the shared CompanyInfo. Each row
 * tap opens an input or upload screen with its own request code, and onActivityResult writes the
 * returned value into both the row and employeeData. onSave checks that the name, email and
 * position are present before UpdateCompanyInfo sends employeeData. Leaving by the title or the
 * back key opens role switching first unless the "type" extra is true.
 */
package com.cynora.yp.module.company.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.EmployeeData;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.common.UploadImageActivity;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.user.SwitchRoleActivity;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class EditEmployerInfoActivity extends AppCompatActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.layout_mypost)
    LineControllerView mLayoutPosition;
    @Bind(R.id.layout_name)
    LineControllerView mLayoutName;
    @Bind(R.id.layout_email)
    LineControllerView mLayoutEmail;
    @Bind(R.id.profile_image)
    CircleImageView profileImage;
    /**
     * Holds the values that onSave checks and UpdateCompanyInfo sends. It starts empty and is
     * filled by initView and by each returned edit.
     */
    private EmployeeData employeeData = new EmployeeData();
    private CompanyAccountController companyAccountController;
    /**
     * True when the "type" extra is set. In that case leaving just closes this screen instead of
     * first opening SwitchRoleActivity.
     */
    private boolean isComPanyInfoEnter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_employerinfo);
        ButterKnife.bind(this);
        isComPanyInfoEnter = getIntent().getBooleanExtra("type", false);
        companyAccountController = new CompanyAccountController(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText("完善信息");
        CompanyInfo companyInfo = YPApplication.getInstance().getCompanyInfo();
        // Without stored company info, the rows and employeeData stay empty, so onSave stops at
        // the name check.
        if (companyInfo != null) {
            mLayoutName.setContent(companyInfo.getContact());
            mLayoutEmail.setContent(companyInfo.getEmail());
            mLayoutPosition.setContent(companyInfo.getContactPosition());
            String url = companyInfo.getLogo();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, profileImage);
            }

            employeeData.setName(companyInfo.getContact());
            employeeData.setEMail(companyInfo.getEmail());
            employeeData.setPostionName(companyInfo.getContactPosition());
            // The logo URL is copied even when it is empty; only a non-empty URL is displayed.
            employeeData.setHeadImg(url);
        }
    }

    @OnClick(R.id.tv_title)
    void onBack() {
        if (!isComPanyInfoEnter) {
            Intent it = new Intent();
            it.setClass(this, SwitchRoleActivity.class);
            startActivity(it);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onBack for the back key; returning true keeps the default back handling from
        // also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isComPanyInfoEnter) {
                Intent it = new Intent();
                it.setClass(this, SwitchRoleActivity.class);
                startActivity(it);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.layout_avatar)
    void onSaveAvatar() {
        Intent it = new Intent();
        it.putExtra("type", 7);
        it.setClass(this, UploadImageActivity.class);
        // Request codes 101 to 104 are the keys onActivityResult switches on, one per launcher. A
        // new launcher needs its own code and its own case.
        startActivityForResult(it, 101);
    }

    @OnClick(R.id.layout_name)
    void onEditName() {
        String name = mLayoutName.getContent();
        Intent it = new Intent();
        it.setClass(this, InputActivity.class);
        it.putExtra("action", 7);
        it.putExtra("Value", name);
        startActivityForResult(it, 102);
    }

    @OnClick(R.id.layout_email)
    void onEditEmail() {
        String email = mLayoutEmail.getContent();
        Intent it = new Intent();
        it.setClass(this, InputActivity.class);
        it.putExtra("action", 23);
        it.putExtra("Value", email);
        startActivityForResult(it, 103);
    }

    @OnClick(R.id.layout_mypost)
    void onEditMypost() {
        String position = mLayoutPosition.getContent();
        Intent it = new Intent();
        it.setClass(this, InputActivity.class);
        it.putExtra("action", 6);
        it.putExtra("Value", position);
        startActivityForResult(it, 104);
    }

    @OnClick(R.id.btn_save)
    void onSave() {
        // Checks run in the order name, email, position and stop at the first empty one. For
        // example, a name with no email shows the email toast and sends nothing.
        if (TextUtils.isEmpty(employeeData.getName())) {
            ToastUtils.show(this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(employeeData.getEMail())) {
            ToastUtils.show(this, "请输入邮箱");
            return;
        }
        if (TextUtils.isEmpty(employeeData.getPostionName())) {
            ToastUtils.show(this, "请选择职位");
            return;
        }
        UpdateCompanyInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // The upload screen returns the server's RequestResult as an extra; on success its
                // data is the new image URL.
                if (resultCode == ActivityResultConstants.RESULT_CODE_UPLOAD_SUCCESS) {
                    RequestResult result = (RequestResult) data.getSerializableExtra("RequestResult");
                    if (result != null && result.isSuccess()) {
                        String url = result.getData();
                        // The URL goes to the shared CompanyInfo logo and, through a
                        // CHANGE_HEADVIEW event, to other screens. It is not written into
                        // employeeData.
                        YPApplication.getInstance().getCompanyInfo().setLogo(url);
                        ImageLoader.getInstance().displayImage(url, profileImage);
                        ObjectEvent event = new ObjectEvent();
                        event.setEventId(EventConstants.CHANGE_HEADVIEW);
                        event.setObject(url);
                        EventBus.getDefault().post(event);
                    }
                }
                break;
            case 102:
                // An edit counts only when the input screen reports success; otherwise the row and
                // employeeData keep their values.
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    String name = data.getStringExtra("Value");
                    mLayoutName.setContent(name);
                    employeeData.setName(name);
                }
                break;
            case 103:

                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mLayoutEmail.setContent(data.getStringExtra("Value"));
                    employeeData.setEMail(data.getStringExtra("Value"));
                }
                break;
            case 104:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mLayoutPosition.setContent(data.getStringExtra("Value"));
                    employeeData.setPostionName(data.getStringExtra("Value"));
                }
                break;
            default:
                break;
        }
    }

    private void UpdateCompanyInfo() {
        // Only onSucceed is overridden here, so this screen closes only after a successful update.
        companyAccountController.UpdateInterviewInfo(employeeData, new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                ObjectEvent objectEvent = new ObjectEvent();
                // Posts event id 10000 and marks the user as logged in before opening
                // MainActivity, so both are done before this screen finishes.
                objectEvent.setEventId(10000);
                EventBus.getDefault().post(objectEvent);
                YPApplication.getInstance().setLogin(true);
                Intent intent = new Intent(EditEmployerInfoActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
