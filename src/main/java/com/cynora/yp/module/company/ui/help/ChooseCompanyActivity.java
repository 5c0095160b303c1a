/*
 * Shows the companies the signed-in user belongs to and lets the user switch into one, leave one
 * or create a company. onCreate binds the views, creates the controller and fetches the list. The
 * fetch callback refills the companyInfos list that the adapter shows, and it hides the add button
 * when a company's contact mobile matches the user's phone. Tapping an entry sends a
 * change-company request; on success the returned user info is stored and the main screen or the
 * employer editor opens. Long-pressing an entry deletes the user's employee record after
 * confirmation and then fetches the list again.
 */
package com.cynora.yp.module.company.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.GsonUtils;
import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.company.adapter.ChooseCompanyAdapter;
import com.cynora.yp.module.company.ui.EditCompanyInfoActivity;
import com.cynora.yp.module.controller.AccountController;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.user.SwitchRoleActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.callback.DialogHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompanyActivity extends AppCompatActivity {

    /**
     * Created in onCreate and shared by the change, delete and fetch requests; createCompany
     * builds its own controller instead.
     */
    private AccountController accountController;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.list_content)
    ListView mLvContent;
    @Bind(R.id.tv_add)
    TextView mTvAdd;

    /**
     * The adapter receives this instance, so it is only changed in place with clear and addAll;
     * assigning a new list would leave the ListView showing the old one.
     */
    private List<CompanyInfo> companyInfos = new ArrayList<>();
    private ChooseCompanyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_company);
        ActivityCollector.addActivity(this, this.getClass());
        ButterKnife.bind(this);
        accountController = new AccountController(this);
        initViews();
        // The fetch comes after initViews so the adapter exists by the time the response calls
        // notifyDataSetChanged.
        getAllCompanyInfo();
    }

    private void initViews() {
        mTvTitle.setText("选择公司");
        adapter = new ChooseCompanyAdapter(this, companyInfos);
        mLvContent.setAdapter(adapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position is used directly as an index into companyInfos.
                CompanyInfo companyInfo = companyInfos.get(position);
                changeCompany(companyInfo);
            }
        });

        mLvContent.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Header views shift adapter positions, so their count is subtracted; with no
                // headers the count is 0 and position 2 maps to index 2.
                int count = mLvContent.getHeaderViewsCount();
                final CompanyInfo companyInfo = companyInfos.get(position - count);
                CommonDialogActivity.show(ChooseCompanyActivity.this,"退出" + companyInfo.getCompanyName() + "协助面试官，将无法恢复！是否确认退出？",
                        "确定", new DialogHandler() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                // Uses the entry captured when the dialog opened, even if the list
                                // reloads before the dialog is confirmed. The employee id is
                                // that of the company's member entry that is the user.
                                String teamTalkId = YPApplication.getInstance().getUserInfo().getTeamTalkId();
                                // Stays 0 if no member entry matches the user, and that 0 is sent.
                                // If several entries match, the last one wins because the loop
                                // never stops early.
                                long empId = 0;
                                if (companyInfo.getListEmp() != null) {
                                    for (Empolyer empolyer : companyInfo.getListEmp()) {
                                        // The member's id is turned into text to compare with the
                                        // user's String id, so a member id of 42 matches "42".
                                        if (String.valueOf(empolyer.getTeamtalkID()).equals(teamTalkId)) {
                                            empId = empolyer.getID();
                                        }
                                    }
                                }
                                deleteEmployee(empId,companyInfo.getUserKey());
                            }
                        });
                // Returning true consumes the long press, so the plain item click does not also
                // fire.
                return true;
            }
        });
    }

    @OnClick(R.id.tv_add)
    void add() {
        createCompany();
    }

    @OnClick(R.id.tv_title)
    void onBack() {
        // Opens the role switch screen and finishes this one, so back navigation does not return
        // here.
        Intent intent = new Intent();
        intent.setClass(this, SwitchRoleActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key follows the same path as a title tap; every other key keeps the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setClass(this, SwitchRoleActivity.class);
            startActivity(intent);
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Hides the add button on the first company whose contact mobile equals the user's phone.
     * Nothing here shows the button again, so once hidden it stays hidden for the life of this
     * activity.
     */
    private void setAddLayoutStatics() {
        String phone = YPApplication.getInstance().getUserInfo().getPhone();
        for (CompanyInfo companyInfo : companyInfos) {
            if (companyInfo.getContactMobile() != null && companyInfo.getContactMobile().equals(phone)) {
                mTvAdd.setVisibility(View.GONE);
                break;
            }
        }
    }

    private void changeCompany(final CompanyInfo companyInfo) {
        //切换公司
        accountController.ChangCompany("" + companyInfo.getUserId(), new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    //清除native数据
                    AppUtil.clearPreference(ChooseCompanyActivity.this);
                    String userInfoStr = result.getData();
                    UserInfo userInfo = GsonUtils.fromJson(userInfoStr, UserInfo.class);
                    YPApplication.getInstance().setUserInfo(userInfo);
                    YPApplication.getInstance().setLogin(true);
                    PreferencesUtils.putString(ChooseCompanyActivity.this, "UserInfo", userInfoStr);
                    PreferencesUtils.putString(ChooseCompanyActivity.this, "ConstantUserData", "");
                    // A company with no contact drops the cached company info and opens the
                    // employer info editor instead of the main screen.
                    if (TextUtils.isEmpty(companyInfo.getContact())){
                        YPApplication.getInstance().setCompanyInfo(null);
                        Intent intent = new Intent((ChooseCompanyActivity.this), EditEmployerInfoActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        startMainActivity();
                    }
                } else {
                    ToastUtils.show(ChooseCompanyActivity.this, result.getMessage());
                }
            }
        });
    }

    private void startMainActivity() {
        // Posts an event with id 10000 to EventBus subscribers, marks the app as logged in, then
        // opens MainActivity and finishes this screen.
        ObjectEvent objectEvent = new ObjectEvent();
        objectEvent.setEventId(10000);
        EventBus.getDefault().post(objectEvent);
        YPApplication.getInstance().setLogin(true);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void deleteEmployee(long empid,String userKey) {
        accountController.DeleteEmployee(empid,userKey, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The server message is shown whether or not the delete succeeded, and the list is
                // fetched again in both cases.
                ToastUtils.show(ChooseCompanyActivity.this, result.getMessage());
                getAllCompanyInfo();
            }
        });
    }

    private void getAllCompanyInfo() {
        accountController.GetAllCompanyInfo(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    List<CompanyInfo> mList = gson.fromJson(result.getData(),
                            new TypeToken<List<CompanyInfo>>() {
                            }.getType());
                    // A null or empty response keeps the entries shown before and leaves the add
                    // button as it is.
                    if (mList != null && mList.size() > 0) {
                        companyInfos.clear();
                        companyInfos.addAll(mList);
                        adapter.notifyDataSetChanged();
                        setAddLayoutStatics();
                    }
                }
            }
        });
    }

    private void createCompany() {
        // Switches the role to company; only onSucceed continues, to the check on whether the
        // profile info is complete.
        AccountController accountController = new AccountController(this);
        accountController.SwitchRole(AppConfig.ROLE_COMPANY, new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                onSwitchSuccess();
            }
        });
    }

    private void onSwitchSuccess() {
        // A complete profile goes straight to the main screen, and an incomplete one is handled in
        // fail.
        new AppUtil(this).isEditInfo(new AppUtil.LoginCallBack() {
            @Override
            public void success() {
                startMainActivity();
            }

            @Override
            public void fail(int errCode) {
                // Only an error code equal to the company role opens the company info editor with
                // the type extra set to true; any other code leaves the user on this screen.
                if (errCode == AppConfig.ROLE_COMPANY) {
                    Intent intent = new Intent((ChooseCompanyActivity.this), EditCompanyInfoActivity.class);
                    intent.putExtra("type", true);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
