/*
 * Lets a company account fill in or edit its profile (logo, contact, email, position, tags,
 * introduction, company name, industry, size, website, address) and save it to the server. Each
 * row click launches an input, list or upload screen with its own request code. onActivityResult
 * matches that code and writes the returned value into both the row and companyInfo, which starts
 * as the application-held info when one exists. Two intent extras pick a mode: "type" marks a
 * first step that offers Next, and "flag" marks a second step that offers Save. Saving validates
 * companyInfo, sends it through CompanyAccountController, and on success stores it in the
 * application and moves on.
 */
package com.cynora.yp.module.company.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Tag;
import com.cynora.yp.module.common.ConstantDataListActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.common.UploadImageActivity;
import com.cynora.yp.module.controller.CompanyAccountController;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.user.SwitchRoleActivity;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EditCompanyInfoActivity extends AppCompatActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.profile_image)
    CircleImageView profileImage;
    @Bind(R.id.layout_1)
    LinearLayout mLayout1;
    @Bind(R.id.layout_2)
    LinearLayout mLayout2;
    @Bind(R.id.layout_3)
    LinearLayout mLayout3;
    @Bind(R.id.layout_4)
    LinearLayout mLayout4;
    @Bind(R.id.btn_save)
    TextView mBtnSave;
    @Bind(R.id.tv_meun)
    TextView mTvMeun;
    @Bind(R.id.layout_name)
    LineControllerView mLayoutName;
    @Bind(R.id.layout_email)
    LineControllerView mLayoutEmail;
    @Bind(R.id.layout_mypost)
    LineControllerView mLayoutMyPost;
    @Bind(R.id.layout_tags)
    LineControllerView mLayoutTags;
    @Bind(R.id.layout_introdution)
    LineControllerView mLayoutIntrodution;
    @Bind(R.id.layout_companyname)
    LineControllerView mLayoutCompanyName;
    @Bind(R.id.layout_industry)
    LineControllerView mLayoutIndustry;
    @Bind(R.id.layout_scale)
    LineControllerView mLayoutScale;
    @Bind(R.id.layout_website)
    LineControllerView mLayoutWebsite;
    @Bind(R.id.layout_address)
    LineControllerView mLayoutAddress;
    /**
     * Set from the "type" extra. In this first step a successful save reopens this screen in
     * second-step mode, and back opens SwitchRoleActivity.
     */
    private boolean isFristLoginEnter = false;
    /**
     * Set from the "flag" extra, which the first step passes when it relaunches this screen. In
     * this mode back is blocked, and a successful save marks the user logged in and opens
     * MainActivity.
     */
    private boolean isSecondCenter = false;

    private Context context;
    /**
     * Every edit is written into this object. When the application already holds company info it
     * is that same instance, so edits change the shared copy before any save succeeds.
     */
    private CompanyInfo companyInfo;
    private CompanyAccountController companyAccountController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_companyinfo);
        ActivityCollector.addActivity(this, getClass());
        // ButterKnife.bind must follow setContentView, because it looks up every bound view in the
        // inflated layout and fails on a missing one.
        ButterKnife.bind(this);

        context = this;
        companyAccountController = new CompanyAccountController(this);

        // A fresh CompanyInfo is used when the application has none, so initView can call its
        // getters without a null check.
        if (YPApplication.getInstance().getCompanyInfo() != null) {
            companyInfo = YPApplication.getInstance().getCompanyInfo();
        } else {
            companyInfo = new CompanyInfo();
        }

        // Both flags stay false when the extras or keys are absent. If both were true,
        // initShowStatic applies the second-step settings last, so Save would show and Next would
        // be hidden.
        if (getIntent().getExtras() != null) {
            isFristLoginEnter = getIntent().getExtras().getBoolean("type", false);
            isSecondCenter = getIntent().getExtras().getBoolean("flag", false);
        }

        // initView must run after the flags are read, because initShowStatic depends on them.
        initView(companyInfo);
    }

    private void initView(CompanyInfo tempCompanyInfo) {
        mTvTitle.setText("完善信息");
        initShowStatic();

        String profilePicture = tempCompanyInfo.getLogo();
        if (!TextUtils.isEmpty(profilePicture)) {
            ImageLoader.getInstance().displayImage(profilePicture, profileImage);
        }

        mLayoutMyPost.setContent(tempCompanyInfo.getContactPosition());
        // The tag row shows a summary instead of every tag. For example, three tags whose first
        // text is "Java" give "Java等3个标签". When the list from resetLight is null or empty, the row
        // shows a prompt instead.
        List<Tag> tags = tempCompanyInfo.getTags();
        tags = AppUtil.resetLight(tags);
        if (tags != null && tags.size() > 0) {
            mLayoutTags.setContent(tags.get(0).getText() + "等" + tags.size() + "个标签");
        } else {
            mLayoutTags.setContent("选择标签");
        }
        mLayoutIntrodution.setContent(tempCompanyInfo.getIntroduction());
        mLayoutName.setContent(tempCompanyInfo.getContact());
        mLayoutEmail.setContent(tempCompanyInfo.getEmail());
        mLayoutCompanyName.setContent(tempCompanyInfo.getCompanyName());
        mLayoutWebsite.setContent(tempCompanyInfo.getWebSite());
        mLayoutAddress.setContent(tempCompanyInfo.getAddress());
        // Industry ids are kept as a string holding one integer key. For example, "3" is parsed to
        // 3 and looked up in the industry table. An empty value leaves the row as the layout set
        // it.
        if (!TextUtils.isEmpty(tempCompanyInfo.getIndustryIds())) {
            mLayoutIndustry.setContent(AppConstants.getIndustryTypeRoot().get(Integer.parseInt(tempCompanyInfo.getIndustryIds())));
        }
        // Unlike industry, the size row is always set, using the size type id directly as the
        // lookup key.
        mLayoutScale.setContent(AppConstants.getCompanySizeType().get(tempCompanyInfo.getSizeTypeId()));
    }

    /**
     * With neither flag set nothing changes here, so the layout's own visibility applies.
     */
    private void initShowStatic() {
        if (isFristLoginEnter) {
            mLayout2.setVisibility(View.GONE);
            mLayout4.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.GONE);
            mTvMeun.setVisibility(View.VISIBLE);
            mTvMeun.setText("下一步");
        }
        if (isSecondCenter) {
            mLayout1.setVisibility(View.GONE);
            mLayout3.setVisibility(View.GONE);
            mTvMeun.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_title)
    void onBack() {
        onBacked();
    }

    /**
     * Only the back key is taken over and reported as handled, so the default behaviour of
     * finishing the activity never runs. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBacked();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * In the second step, back only shows a toast and keeps the screen open, so the user leaves
     * through a successful save. Otherwise the screen finishes, opening SwitchRoleActivity first
     * when it is the first step.
     */
    private void onBacked() {
        if (isSecondCenter) {
            ToastUtils.show(this, "资料尚未完善，只差一步之遥啦");
        } else {
            if (isFristLoginEnter) {
                Intent intent = new Intent();
                intent.setClass(this, SwitchRoleActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    @OnClick(R.id.tv_meun)
    void onNext() {
        // isEditCompanyInfo1 decides whether companyInfo may be sent. When it returns false,
        // nothing is sent.
        if (AppStringUtil.isEditCompanyInfo1(companyInfo, this)) {
            UpdateCompanyInfo();
        }
    }

    @OnClick(R.id.layout_avatar)
    void onSaveAvatar() {
        // Request code 101 pairs this launch with the upload branch of onActivityResult. That
        // branch expects RESULT_CODE_UPLOAD_SUCCESS rather than the plain success code.
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        intent.setClass(this, UploadImageActivity.class);
        startActivityForResult(intent, 101);
    }

    //EditName
    @OnClick(R.id.layout_name)
    void onEditName() {
        // The current row text is passed as "Value" so the input screen opens prefilled. The
        // edited text comes back under the same key for request 102.
        String name = mLayoutName.getContent();
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        intent.putExtra("action", 7);
        intent.putExtra("Value", name);
        startActivityForResult(intent, 102);
    }

    //EditEmail
    @OnClick(R.id.layout_email)
    void onEditEmail() {
        String email = mLayoutEmail.getContent();
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        intent.putExtra("action", 23);
        intent.putExtra("Value", email);
        startActivityForResult(intent, 103);
    }

    //EditMypost
    @OnClick(R.id.layout_mypost)
    void onEditMypost() {
        // The position editor uses request code 114, whose branch updates both the row and
        // contactPosition.
        String position = mLayoutMyPost.getContent();
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        intent.putExtra("action", 6);
        intent.putExtra("Value", position);
        startActivityForResult(intent, 114);
    }

    //EditTags
    @OnClick(R.id.layout_tags)
    void onEditTags() {
        // No current tags are passed. The selection comes back as a serializable list under
        // "Value" for request 111.
        Intent intent = new Intent(this, CompanyTagsActivity.class);
        startActivityForResult(intent, 111);
    }

    //EditIntrodution
    @OnClick(R.id.layout_introdution)
    void onEditIntrodution() {
        String introdution = mLayoutIntrodution.getContent();
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        intent.putExtra("action", 25);
        intent.putExtra("Value", introdution);
        startActivityForResult(intent, 112);
    }

    //EditCompanyName
    @OnClick(R.id.layout_companyname)
    void onEditCompanyname() {
        String name = mLayoutCompanyName.getContent();
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("action", 4);
        intent.putExtra("Value", name);
        startActivityForResult(intent, 104);
    }

    //EditIndustry
    @OnClick(R.id.layout_industry)
    void onEditIndustry() {
        // The list screens for industry (105), size (106) and address (113) return a numeric "Id".
        // The result branches use it as a lookup key or a city id.
        Intent intent = new Intent();
        intent.putExtra("action", 10);
        intent.setClass(this, ConstantDataListActivity.class);
        startActivityForResult(intent, 105);
    }

    //EditComplanySize
    @OnClick(R.id.layout_scale)
    void onEditScale() {
        Intent intent = new Intent();
        intent.putExtra("action", 0);
        intent.setClass(this, ConstantDataListActivity.class);
        startActivityForResult(intent, 106);
    }

    //EditComplanySite
    @OnClick(R.id.layout_website)
    void onEditWebSite() {
        String name = mLayoutWebsite.getContent();
        // An empty website is prefilled with a URL prefix, so the user only types the rest.
        if (TextUtils.isEmpty(name)) {
            name = "http://www.";
        }
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        intent.putExtra("action", 11);
        intent.putExtra("Value", name);
        startActivityForResult(intent, 108);
    }

    //Address
    @OnClick(R.id.layout_address)
    void onEditAddress() {
        Intent intent = new Intent();
        intent.putExtra("action", 8);
        intent.setClass(this, ConstantDataListActivity.class);
        startActivityForResult(intent, 113);
    }

    @OnClick(R.id.btn_save)
    void onSave() {
        // Same validation and save path as onNext. Only one of the two buttons is visible in each
        // mode.
        if (AppStringUtil.isEditCompanyInfo1(companyInfo, this)) {
            UpdateCompanyInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case matches the request code of one launch in this class. A result without the
        // expected result code skips the case, leaving both the row and companyInfo unchanged.
        switch (requestCode) {
            case 101:
                if (resultCode == ActivityResultConstants.RESULT_CODE_UPLOAD_SUCCESS) {
                    RequestResult result = (RequestResult) data.getSerializableExtra("RequestResult");
                    if (result != null && result.isSuccess()) {
                        String profilePicture = result.getData();
                        // The logo is written to the edited info and to the application-held
                        // info (normally the same object) and posted on the event bus so other
                        // screens can pick it up.
                        companyInfo.setLogo(profilePicture);
                        YPApplication.getInstance().getCompanyInfo().setLogo(profilePicture);
                        ImageLoader.getInstance().displayImage(profilePicture, profileImage);

                        ObjectEvent event = new ObjectEvent();
                        event.setEventId(EventConstants.CHANGE_HEADVIEW);
                        event.setObject(profilePicture);
                        EventBus.getDefault().post(event);
                    }
                }
                break;
            case 102:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    String name = data.getStringExtra("Value");
                    mLayoutName.setContent(name);
                    companyInfo.setContact(name);
                }
                break;
            case 103:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mLayoutEmail.setContent(data.getStringExtra("Value"));
                    companyInfo.setEmail(data.getStringExtra("Value"));
                }
                break;
            case 104:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mLayoutCompanyName.setContent(data.getStringExtra("Value"));
                    companyInfo.setCompanyName(data.getStringExtra("Value"));
                }
                break;
            case 105:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    // A missing "Id" defaults to 0. The row then shows the table entry for key 0,
                    // and the string "0" is stored.
                    mLayoutIndustry.setContent(AppConstants.getIndustryTypeRoot().get(data.getIntExtra("Id", 0)));
                    companyInfo.setIndustryIds("" + data.getIntExtra("Id", 0));
                }
                break;
            case 106:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mLayoutScale.setContent(AppConstants.getCompanySizeType().get(data.getIntExtra("Id", 0)));
                    companyInfo.setSizeTypeId(data.getIntExtra("Id", 0));
                }
                break;
            case 108:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mLayoutWebsite.setContent(data.getStringExtra("Value"));
                    companyInfo.setWebSite(data.getStringExtra("Value"));
                }
                break;
            // Request 109 comes from the address input that case 113 starts. It sets the full
            // address text on the row and on companyInfo.
            case 109:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mLayoutAddress.setContent(data.getStringExtra("Value"));
                    companyInfo.setAddress(data.getStringExtra("Value"));
                }
                break;
            case 110:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mLayoutMyPost.setContent(data.getStringExtra("Value"));
                    companyInfo.setContactPosition(data.getStringExtra("Value"));
                }
                break;
            case 111:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    // Tags are replaced only when the list from resetLight is non-empty. An empty
                    // selection therefore keeps the earlier tags both in the row and on
                    // companyInfo.
                    ArrayList<Tag> tags = (ArrayList<Tag>) data.getSerializableExtra("Value");
                    ArrayList<Tag> tag = (ArrayList<Tag>) AppUtil.resetLight(tags);
                    if (tag != null && tag.size() > 0) {
                        mLayoutTags.setContent(tag.get(0).getText() + "等" + tag.size() + "个标签");
                        companyInfo.setTags(tag);
                    }
                }
                break;
            case 112:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mLayoutIntrodution.setContent(data.getStringExtra("Value"));
                    companyInfo.setIntroduction(data.getStringExtra("Value"));
                }
                break;
            case 113:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    // Only a positive city id is stored, so a result without "Id" keeps the
                    // earlier city.
                    Integer cityId = data.getIntExtra("Id", 0);
                    if (cityId > 0) {
                        companyInfo.setCityId(cityId);
                    }
                    // Dashes are removed from the picked region text, so "A-B" shows as "AB". That
                    // text then prefills the address input.
                    mLayoutAddress.setContent(data.getStringExtra("Value").replace("-", ""));

                    // After the city is picked, ask for the detailed address
                    Intent intent = new Intent();
                    intent.setClass(this, InputActivity.class);
                    intent.putExtra("action", 13);
                    intent.putExtra("Value", mLayoutAddress.getContent());
                    startActivityForResult(intent, 109);
                }
                break;
            case 114:
                if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
                    mLayoutMyPost.setContent(data.getStringExtra("Value"));
                    companyInfo.setContactPosition(data.getStringExtra("Value"));
                }
                break;
        }
    }

    private void UpdateCompanyInfo() {
        // Only the success callback is overridden here. The screen therefore stays open with the
        // edits still in companyInfo unless the save succeeds.
        companyAccountController.UpdateCompanyInfo(companyInfo, new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();

                // Storing the object back makes it the application-held info, even when onCreate
                // had to create a fresh one.
                YPApplication.getInstance().setCompanyInfo(companyInfo);
                if (isFristLoginEnter) {
                    // The first step hands over to a new instance of this screen, put in
                    // second-step mode by the "flag" extra, and then closes itself.
                    Intent intent = new Intent(EditCompanyInfoActivity.this, EditCompanyInfoActivity.class);
                    startActivity(intent.putExtra("flag", true));
                    finish();
                } else if (isSecondCenter) {
                    ObjectEvent objectEvent = new ObjectEvent();
                    // Event id 10000 is posted on the default bus for other subscribers before
                    // login is marked and MainActivity opens.
                    objectEvent.setEventId(10000);
                    EventBus.getDefault().post(objectEvent);

                    YPApplication.getInstance().setLogin(true);
                    Intent intent = new Intent(EditCompanyInfoActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }
}
