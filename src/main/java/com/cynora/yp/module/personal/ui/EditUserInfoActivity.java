/*
 * Lets the user fill in and save their personal profile. onCreate takes a working PersonInfo and
 * fetches the current profile from the server; on success each row is filled through setData,
 * while a failed fetch opens the login screen instead. Each row click opens an input, list, picker
 * or upload screen, and its answer is written both to the row and to the shared personInfo.
 * UpdatePersonInfo sends personInfo back when save or next is tapped. isFristLoginEnter, read once
 * from the start intent, decides which of those two buttons shows and where a successful save or a
 * back tap leads.
 */
package com.cynora.yp.module.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.common.ConstantDataListActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.common.UploadImageActivity;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.user.SwitchRoleActivity;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.module.widget.TimerSelectActivity;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.AppStringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class EditUserInfoActivity extends AppCompatActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.profile_image)
    CircleImageView profileImage;   // 头像
    @Bind(R.id.tv_meun)
    TextView mTvMeun;
    @Bind(R.id.btn_save)
    TextView mBtnSave;
    @Bind(R.id.layout_name)
    LineControllerView mLayoutName;
    @Bind(R.id.layout_email)
    LineControllerView mLayoutEmail;
    @Bind(R.id.layout_gender)
    LineControllerView mLayoutGender;
    @Bind(R.id.layout_birthday)
    LineControllerView mLayoutBirthday;
    @Bind(R.id.layout_education)
    LineControllerView mLayoutEducation;
    @Bind(R.id.layout_workyear)
    LineControllerView mLayoutWorker;

    private Context context;
    private ProgressDialogCustom progressDialog;
    /**
     * Working copy that UpdatePersonInfo sends; each editor writes here as well as into its row.
     */
    private PersonInfo personInfo;
    private boolean isFristLoginEnter = false;  // 是否是第一次启动此界面
    /**
     * Begin-work date as text in the same form as the 2010-01-01 default, used to open the year
     * picker; only setData and the picker callback set it.
     */
    private String workExpStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_userinfo);
        ActivityCollector.addActivity(this, this.getClass());
        ButterKnife.bind(this);
        context = this;
        progressDialog = new ProgressDialogCustom(context);
        // When the application already holds a PersonInfo, the same instance is used, so edits
        // here change the application's object directly until a fetch replaces it.
        if (YPApplication.getInstance().getPersonInfo() != null) {
            personInfo = YPApplication.getInstance().getPersonInfo();
        } else {
            personInfo = new PersonInfo();
        }
        // The type extra marks the first-login flow. Without extras it stays false, which gives
        // the ordinary edit screen with the save button.
        if(getIntent().getExtras()!=null){
            isFristLoginEnter = getIntent().getExtras().getBoolean("type",false);
        }

        // The fetch's result is handled in its listener, which uses the progress dialog and the
        // bound views, so ButterKnife.bind and the dialog must already exist at this point.
        GetPersonInfo();

        initView();
    }

    private void initView() {

        mTvTitle.setText("完善信息");
        // First login swaps the save button for the next-step text in the menu slot. Both call
        // UpdatePersonInfo, which then picks the next screen.
        if(isFristLoginEnter){
            mBtnSave.setVisibility(View.GONE);
            mTvMeun.setVisibility(View.VISIBLE);
            mTvMeun.setText("下一步");
        }else {
            mBtnSave.setVisibility(View.VISIBLE);
            mTvMeun.setVisibility(View.GONE);
        }


    }

    /**
     * Only non-empty server values are shown and copied into personInfo, so blank fields keep
     * whatever personInfo already held. The birthday is shown but not copied; UpdatePersonInfo
     * reads it back from the row instead.
     */
    private void setData(){
        PersonInfo model = YPApplication.getInstance().getPersonInfo();
        if(model != null){
            String profileUrl = model.getProfilePicture();
            if(!TextUtils.isEmpty(profileUrl)){
                ImageLoader.getInstance().displayImage(profileUrl, profileImage);
                personInfo.setProfilePicture(profileUrl);
            }
            if(!TextUtils.isEmpty(model.getName())){
                mLayoutName.setContent(model.getName());
                personInfo.setName(model.getName());
            }
            if(!TextUtils.isEmpty(model.getEmail())){
                mLayoutEmail.setContent(model.getEmail());
                personInfo.setEmail(model.getEmail());
            }
            if(!TextUtils.isEmpty(model.getSex())){
                mLayoutGender.setContent(model.getSex());
                personInfo.setSex(model.getSex());
            }
            if (!TextUtils.isEmpty(model.getEducationalLevel())){
                mLayoutEducation.setContent(model.getEducationalLevel());
                personInfo.setEducationalLevel(model.getEducationalLevel());
            }

            if(!TextUtils.isEmpty(model.getBirthday())){
                String birthdayStr = DateUtil.ConvertJSONDateToStr(model.getBirthday(),false);
                mLayoutBirthday.setContent(birthdayStr);
            }
            // Work years come from the fetched model and are copied to personInfo. Without a
            // begin time, the picker opens at 2010-01-01.
            if(!TextUtils.isEmpty(model.getBeginWorkTime())) {
                personInfo.setBeginWorkTime(model.getBeginWorkTime());
                // The row shows the year count from getWorkYear followed by 年, while workExpStr
                // keeps the date text for reopening the picker.
                int year = DateUtil.getWorkYear(DateUtil.ConvertJSONDate(personInfo.getBeginWorkTime()));
                mLayoutWorker.setContent(year + "年");
                workExpStr = DateUtil.ConvertJSONDateToStr(personInfo.getBeginWorkTime(),false);
            }else {
                workExpStr = "2010-01-01";
            }
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.tv_title)
    void onBack(){
        // In the first-login flow, leaving goes on to SwitchRoleActivity rather than simply back;
        // in both cases this screen finishes.
        if(isFristLoginEnter){
            Intent intent = new Intent();
            intent.setClass(this,SwitchRoleActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 下一步
     */
    @OnClick(R.id.tv_meun)
    void onMeunClick(){

        UpdatePersonInfo();
    }

    /**
     * 更换头像
     */
    @OnClick(R.id.layout_avatar)
    void onSaveAvatar(){
        Intent intent = new Intent();
        intent.putExtra("type",1);
        intent.setClass(this, UploadImageActivity.class);
        // Request code 101 is matched in onActivityResult, which reads the uploaded image URL from
        // the returned RequestResult.
        startActivityForResult(intent, 101);
    }

    /**
     * 设置姓名
     */
    @OnClick(R.id.layout_name)
    void onEditName(){
        // The row's current text is passed under Value. The reply for request 103 also comes back
        // under Value and is written to both the row and personInfo.
        String nameStr = mLayoutName.getContent();
        Intent intent = new Intent();
        intent.setClass(this,InputActivity.class);
        intent.putExtra("action",7);
        intent.putExtra("Value",nameStr);
        startActivityForResult(intent, 103);
    }

    /**
     * 设置邮箱
     */
    @OnClick(R.id.layout_email)
    void onEditEmail(){
        String emailStr = mLayoutEmail.getContent();
        Intent intent = new Intent();
        intent.setClass(this,InputActivity.class);
        intent.putExtra("action",23);
        intent.putExtra("Value",emailStr);
        startActivityForResult(intent, 107);
    }

    /**
     * 设置性别
     */
    @OnClick(R.id.layout_gender)
    void onEditGender(){
        Intent intent = new Intent();
        intent.putExtra("action",6);
        intent.putExtra("remove","不限");
        intent.setClass(this,ConstantDataListActivity.class);
        startActivityForResult(intent, 104);
    }

    /**
     * 设置生日
     */
    @OnClick(R.id.layout_birthday)
    void onBirthday(){
        String birthdayStr = mLayoutBirthday.getContent();
        // An empty row opens the picker at 1990-01-01. The callback only updates the row text;
        // personInfo gets the birthday at save time.
        if(TextUtils.isEmpty(birthdayStr)){
            birthdayStr = "1990-01-01";
        }
        TimerSelectActivity.show(this, birthdayStr, new TimerSelectActivity.ChangeCallBack() {
            @Override
            public void callback(String value) {
                mLayoutBirthday.setContent(value);
            }
        });
    }

    /**
     * 设置教育/培训情况
     */
    @OnClick(R.id.layout_education)
    void onEducationType(){
        Intent intent = new Intent();
        intent.putExtra("action",5);
        intent.setClass(this,ConstantDataListActivity.class);
        startActivityForResult(intent, 105);
    }

    /**
     * 选择开始工作年份
     */
    @OnClick(R.id.layout_workyear)
    void onStartWorkYear(){
        TimerSelectActivity.show(this, workExpStr, new TimerSelectActivity.ChangeCallBack() {
            @Override
            public void callback(String value) {
                // One picker result updates three things together: workExpStr for the next
                // opening, the year count shown in the row, and personInfo's begin time converted
                // to JSON date form.
                workExpStr = value;
                int year = DateUtil.getWorkYear(DateUtil.parse(workExpStr,null));
                mLayoutWorker.setContent(year+"年");
                personInfo.setBeginWorkTime(DateUtil.ConvertDateToJSONDate(workExpStr));
            }
        });
    }

    /**
     * 保存信息
     */
    @OnClick(R.id.btn_save)
    void onSave(){
        UpdatePersonInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case checks the result code first, so a cancelled or failed child screen leaves
        // both the row and personInfo unchanged. Request code 100 from the login screen has no
        // case here.
        switch (requestCode){
            case 101:
                if(resultCode == ActivityResultConstants.RESULT_CODE_UPLOAD_SUCCESS){
                    RequestResult result = (RequestResult)data.getSerializableExtra("RequestResult");
                    if(result != null && result.isSuccess()){
                        String imageUrl = result.getData();
                        // The uploaded URL goes to the application's PersonInfo, the working copy
                        // and the image view. A CHANGE_HEADVIEW event carrying the URL passes it
                        // on to any EventBus subscriber.
                        if (YPApplication.getInstance().getPersonInfo() != null) {
                            YPApplication.getInstance().getPersonInfo().setProfilePicture(imageUrl);
                        }
                        personInfo.setProfilePicture(imageUrl);
                        ImageLoader.getInstance().displayImage(imageUrl, profileImage);
                        ObjectEvent objectEvent = new ObjectEvent();
                        objectEvent.setEventId(EventConstants.CHANGE_HEADVIEW);
                        objectEvent.setObject(imageUrl);
                        EventBus.getDefault().post(objectEvent);
                    }

                }
                break;
            case 103:
                if(resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS){
                    String name = data.getStringExtra("Value");
                    mLayoutName.setContent(name);
                    personInfo.setName(name);
                }
                break;
            case 104:
                if(resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS){
                    mLayoutGender.setContent(data.getStringExtra("Value"));
                    personInfo.setSex(data.getStringExtra("Value"));
                }
                break;
            case 105:
                if(resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS){
                    String value = data.getStringExtra("Value");
                    mLayoutEducation.setContent(value);
                    personInfo.setEducationalLevel(value);
                }
                break;
            case 107:
                if(resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS){
                    String value = data.getStringExtra("Value");
                    mLayoutEmail.setContent(value);
                    personInfo.setEmail(value);
                }
                break;
        }
    }


    /**
     * 获取个人信息
     */
    private void GetPersonInfo() {

        progressDialog.show(getResources().getString(R.string.loading));
        // The dialog cannot be cancelled, so the screen stays blocked until onFinish dismisses it.
        progressDialog.setCancelable(false);
        UserInfo userInfo = YPApplication.getInstance().getUserInfo();

        HttpRequest.getInstance().get(API.GetPersonInfo, userInfo.getUserKey(), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // A failed fetch sends the user to LoginActivity under request code 100 instead of
                // filling the form.
                if(!result.isSuccess()){
                    Intent intent = new Intent();
                    intent.setClass(context,LoginActivity.class);
                    startActivityForResult(intent,100);
                }else {
                    Gson gson = new Gson();
                    // This local personInfo shadows the field. The parsed object replaces the
                    // application's copy, and setData then copies its non-empty values into the
                    // field.
                    PersonInfo personInfo = gson.fromJson(result.getData().toString(),new TypeToken<PersonInfo>(){}.getType());
                    YPApplication.getInstance().setPersonInfo(personInfo);
                    setData();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }


   private void UpdatePersonInfo(){
       String birthdayStr = mLayoutBirthday.getContent();
       // The birthday is taken from the row text, the only place the picker stores it, and is
       // converted to JSON date form before sending.
       if(!TextUtils.isEmpty(birthdayStr)){
           personInfo.setBirthday(DateUtil.ConvertDateToJSONDate(birthdayStr));
       }
       // Nothing is sent unless isEditPersonInfo accepts personInfo for this context.
       if(AppStringUtil.isEditPersonInfo(personInfo,this)){
           Map<String,Object> params = new HashMap<>();
           params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
           params.put("info",personInfo);
           // A fresh dialog replaces the field, and this request's onFinish dismisses that one.
           progressDialog = new ProgressDialogCustom(context);
           progressDialog.show(getResources().getString(R.string.in_operation_wait));

           HttpRequest.getInstance().post(API.UpdatePersonInfo, params, new ResponseListener() {
               @Override
               public void onResponse(RequestResult result) {
                   super.onResponse(result);
                   // Only on success does personInfo become the application's copy. First login
                   // continues to EditIntentionActivity with flag true; otherwise the caller gets
                   // RESULT_CODE_SUCCESS. A failure shows the server message and keeps the screen
                   // open for another try.
                   if(result.isSuccess()){
                       YPApplication.getInstance().setPersonInfo(personInfo);
                       if(isFristLoginEnter){
                           Intent intent = new Intent(EditUserInfoActivity.this,EditIntentionActivity.class);
                           intent.putExtra("flag",true);
                           startActivity(intent);
                           finish();
                       }else {
                           setResult(ActivityResultConstants.RESULT_CODE_SUCCESS);
                           finish();
                       }
                   }else {
                       ToastUtils.show(context,result.getMessage());
                   }
               }

               @Override
               public void onFinish() {
                   super.onFinish();
                   progressDialog.dismiss();
               }
           });
       }

   }


}
