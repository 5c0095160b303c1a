/*
 * Lets the user create or edit one work intention made of a city, industry, position and expected
 * salary, and save or delete it on the server. Each row launches a picker or input activity with
 * its own request code, and onActivityResult copies the returned value into both the row's view
 * and workIntention, which is the shared state that saving sends. Saving checks the four values in
 * order and then calls UpdateWorkIntention. On success it either opens the main screen (when the
 * "flag" extra is true) or caches the position in preferences and reloads the resume. Deleting
 * asks for confirmation, deletes by id, clears the cached position if it matches, and then reloads
 * the resume, which posts an event and closes the screen.
 */
package com.cynora.yp.module.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.WorkIntention;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.ConstantDataListActivity;
import com.cynora.yp.module.common.InputActivity;
import com.cynora.yp.module.common.city.CityListActivity;
import com.cynora.yp.module.common.city.CityModel;
import com.cynora.yp.module.controller.PersonController;
import com.cynora.yp.module.controller.ResumeController;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.callback.DialogHandler;

import de.greenrobot.event.EventBus;

public class EditIntentionActivity extends BaseActivity {
    @Bind(R.id.tv_meun)
    TextView mTvMenu;
    @Bind(R.id.btn_delete)
    TextView mBtnDelete;
    @Bind(R.id.layout_presentCity)
    LineControllerView mLayoutPresentCity;
    @Bind(R.id.layout_industry)
    LineControllerView mLayoutIndustry;
    @Bind(R.id.layout_wentjob)
    LineControllerView mLayoutWentjob;
    @Bind(R.id.layout_salary)
    LineControllerView mLayoutSalary;
    /**
     * Read from the "flag" extra. It chooses what a successful save does next: open MainActivity,
     * or cache the position and refresh the resume.
     */
    private boolean isFristCenter;
    private PersonController personController;

    /**
     * Not null once initViews has run. Picker results change it in place, and the save and delete
     * requests use it.
     */
    private WorkIntention workIntention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_intention);
        // Binding must come before initViews, which writes into the bound row views and the delete
        // button.
        ButterKnife.bind(this);
        personController = new PersonController(this);
        setTitle("求职意向");
        mTvMenu.setText("保存");
        mTvMenu.setVisibility(View.VISIBLE);
        initViews();
    }

    private void initViews() {
        // Defaults to false when the caller passes no "flag" extra.
        isFristCenter = getIntent().getBooleanExtra("flag", false);
        workIntention = (WorkIntention) getIntent().getSerializableExtra("workIntention");
        // A passed-in intention fills the four rows and shows the delete button. Otherwise a blank
        // one is created, delete stays hidden, and a save fails at the first check (city) until
        // values are picked.
        if (workIntention != null) {
            mLayoutPresentCity.setContent(workIntention.getCity());
            mLayoutIndustry.setContent(workIntention.getIndustry());
            mLayoutWentjob.setContent(workIntention.getPosition());
            mLayoutSalary.setContent(workIntention.getExpectedSalary());
            mBtnDelete.setVisibility(View.VISIBLE);
        } else {
            workIntention = new WorkIntention();
        }
    }

    @OnClick(R.id.layout_industry)
    void editIndustry() {
        Intent intent = new Intent();
        // The result comes back under request code 103, and onActivityResult reads its "Value"
        // text and "Id".
        intent.putExtra("action", 10);
        intent.setClass(this, ConstantDataListActivity.class);
        startActivityForResult(intent, 103);
    }

    /**
     * 选择期望城市
     */
    @OnClick(R.id.layout_presentCity)
    void onPresentCity() {
        Intent cityIntent = new Intent(this, CityListActivity.class);
        // On success the picker returns a CityModel under "city", which is handled by case 100.
        startActivityForResult(cityIntent, 100);
    }

    /**
     * 输入期望职位
     */
    @OnClick(R.id.layout_wentjob)
    void onWentjob() {
        // The current row text is passed as "Value", so the input screen starts from what is
        // already shown. The result returns under 106.
        String position = mLayoutWentjob.getContent();
        Intent intent = new Intent();
        intent.setClass(this, InputActivity.class);
        intent.putExtra("action", 6);
        intent.putExtra("Value", position);
        startActivityForResult(intent, 106);
    }

    @OnClick(R.id.layout_salary)
    void editSalary() {
        Intent intent = new Intent();
        intent.putExtra("action", 2);
        intent.setClass(this, ConstantDataListActivity.class);
        // Case 105 stores only the returned "Value" text for salary, with no id.
        startActivityForResult(intent, 105);
    }

    @OnClick({R.id.tv_meun, R.id.btn_save})
    void onSave() {
        updateIntention();
    }

    @OnClick(R.id.btn_delete)
    void onDelete() {
        // The delete request runs only from the dialog's onRight callback. The other choice leaves
        // the intention untouched.
        CommonDialogActivity.show(this, "是否删除该条求职意向？", "删除", new DialogHandler() {
            @Override
            public void onRight() {
                super.onRight();
                deleteWorkIntention();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the user backing out, is ignored, so the row and
        // workIntention keep their previous values.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
            switch (requestCode) {
                case 100://期望城市
                    CityModel city = (CityModel) data.getSerializableExtra("city");
                    mLayoutPresentCity.setContent(city.getCityName());
                    workIntention.setCity(city.getCityName());
                    break;
                case 103://期望行业
                    mLayoutIndustry.setContent(data.getStringExtra("Value"));
                    workIntention.setIndustry(data.getStringExtra("Value"));
                    // The id falls back to 0 when the picker returns no "Id" extra.
                    workIntention.setIndustryId(data.getIntExtra("Id", 0));
                    break;
                case 105://期望薪资
                    mLayoutSalary.setContent(data.getStringExtra("Value"));
                    workIntention.setExpectedSalary(data.getStringExtra("Value"));
                    break;
                case 106://期望职位
                    mLayoutWentjob.setContent(data.getStringExtra("Value"));
                    workIntention.setPosition(data.getStringExtra("Value"));
                    workIntention.setPositionId(data.getIntExtra("Id", 0));
                    break;
            }
        }
    }

    /**
     * 删除工作意向
     */
    private void deleteWorkIntention() {
        personController.DeleteWorkIntention(workIntention.getId(), new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                // The cached position is cleared only if it equals the deleted intention's
                // position. For example, a cache of "Designer" is cleared when a "Designer"
                // intention is deleted, but kept when an "Engineer" one is deleted.
                String hopework = PreferencesUtils.getString(EditIntentionActivity.this, "person_hopework", "");
                if (hopework.equals(workIntention.getPosition())) {
                    PreferencesUtils.putString(EditIntentionActivity.this, "person_hopework", "");
                }
                // Refreshing the resume is what closes the screen after a delete, once that
                // request succeeds.
                getResume();
            }
        });
    }

    //新建或修改工作意向
    private void updateIntention() {
        // The checks run in order: city, industry, position, salary. The first empty one shows its
        // toast and sends no request. For example, with a city chosen and no industry, only the
        // industry prompt appears.
        if (TextUtils.isEmpty(workIntention.getCity()))
            ToastUtils.show(this, "请选择期望城市");
        else if (TextUtils.isEmpty(workIntention.getIndustry()))
            ToastUtils.show(this, "请选择期望行业");
        else if (TextUtils.isEmpty(workIntention.getPosition()))
            ToastUtils.show(this, "请选择期望职位");
        else if (TextUtils.isEmpty(workIntention.getExpectedSalary()))
            ToastUtils.show(this, "请选择期望薪资");
        else {
            personController.UpdateWorkIntention(workIntention, new ResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    super.onResponse(result);
                    if (result.isSuccess()) {
                        // In the "flag" flow, a successful save goes straight to the main screen.
                        // It skips caching the position and refreshing the resume.
                        if (isFristCenter) {
                            loginMain();
                        } else {
                            PreferencesUtils.putString(EditIntentionActivity.this, "person_hopework", workIntention.getPosition());
                            getResume();
                        }
                    } else {
                        // On failure the server's message is shown and the screen stays open with
                        // the user's edits intact.
                        ToastUtils.show(EditIntentionActivity.this, result.getMessage());
                    }
                }
            });
        }
    }

    private void loginMain() {
        ObjectEvent objectEvent = new ObjectEvent();
        // Other pages listening on the default EventBus receive an event with id 10000. After
        // that, the app is marked logged in and "is_edit_userfo" is stored as true.
        objectEvent.setEventId(10000);
        EventBus.getDefault().post(objectEvent);   // 发送消息给其他页面
        YPApplication.getInstance().setLogin(true);

        PreferencesUtils.putBoolean(this, "is_edit_userfo", true);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing keeps this screen out of the back stack behind MainActivity.
        finish();
    }

    /**
     * 获取简历
     */
    private void getResume() {
        new ResumeController(this).GetResume(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The PERSON_HOPEWORK event is posted whether or not the resume request succeeded.
                // Only a success shows the toast and finishes, so on failure the screen stays
                // open.
                ObjectEvent objectEvent = new ObjectEvent();
                objectEvent.setEventId(EventConstants.PERSON_HOPEWORK);
                EventBus.getDefault().post(objectEvent);
                if (result.isSuccess()) {
                    ToastUtils.show(EditIntentionActivity.this, "操作成功！");
                    finish();
                }
            }
        });
    }
}
