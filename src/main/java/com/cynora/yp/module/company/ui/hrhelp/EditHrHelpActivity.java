/*
 * Edits and submits the signed-in company user's Company_JJRInfo record, then sends a status
 * change with true. onCreate starts a server fetch, and only its response calls initView. initView
 * fills the form or, when no record was parsed, creates an empty one; until then jjrInfo is null
 * and picker results are dropped. Gender, city and industry come back from
 * ConstantDataListActivity through onActivityResult under request codes 104, 107 and 105, and the
 * work start date comes from TimerSelectActivity. onJoin validates, copies the industry list and
 * introduction into jjrInfo, saves it and closes the screen.
 */
package com.cynora.yp.module.company.ui.hrhelp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.common.ViewHeightUtils;
import com.cynora.common.view.ListViewForScrollView;
import com.cynora.yp.R;
import com.cynora.yp.bean.Company_JJRInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.ConstantDataListActivity;
import com.cynora.yp.module.controller.JJRController;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.module.widget.TimerSelectActivity;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.AppStringUtil;

import java.util.ArrayList;
import java.util.List;

public class EditHrHelpActivity extends BaseActivity {
    @Bind(R.id.layout_gender)
    LineControllerView mLayoutGender;
    @Bind(R.id.layout_work_city)
    LineControllerView mLayoutWorkCity;
    @Bind(R.id.layout_workyear)
    LineControllerView mLayoutWorker;
    @Bind(R.id.list_industry)
    ListViewForScrollView mLvContent;
    @Bind(R.id.et_introduction)
    EditText mEtIntroduction;

    /**
     * Last date picked in TimerSelectActivity; only that picker sets it, so it starts null even
     * when a start time was loaded.
     */
    private String workExpStr;
    /**
     * Selected industries; initView replaces it with the loaded list, and initIndustry rebuilds
     * the rows from it.
     */
    List<String> listIndustry = new ArrayList<>();
    private Company_JJRInfo jjrInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hrhelp);
        ButterKnife.bind(this);
        setTitle("加入云聘官");

        getJJRInfo();
    }

    private void initView() {
        if(jjrInfo != null) {
            mLayoutGender.setContent(jjrInfo.getSex());
            mLayoutWorkCity.setContent(jjrInfo.getCityName());
            if(!TextUtils.isEmpty(jjrInfo.getBeginWorkTime())) {
                // The stored start time is converted from its JSON date form to a date, then to a
                // count of working years shown with the year suffix.
                int year = DateUtil.getWorkYear(DateUtil.ConvertJSONDate(jjrInfo.getBeginWorkTime()));
                mLayoutWorker.setContent(year+"年");
            }
            mEtIntroduction.setText(jjrInfo.getIntroduction());
            listIndustry = AppStringUtil.stringToList(jjrInfo.getGoodIndustry());
            initIndustry();
        } else {
            // Reached when the request failed or Gson parsed nothing, so later edits and onJoin
            // still have a record to fill.
            jjrInfo = new Company_JJRInfo();
        }
    }

    //获取云聘官
    private void getJJRInfo() {
        long userID = YPApplication.getInstance().getCompanyInfo().getUserId();
        JJRController.GetJJRInfo( userID, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if(result.isSuccess()) {
                    Gson gson = new Gson();
                    jjrInfo = gson.fromJson(result.getData(), Company_JJRInfo.class);
                } else {
                    ToastUtils.show(EditHrHelpActivity.this, result.getMessage());
                }
                // Called on both branches so a failed load still ends with a usable jjrInfo.
                initView();
            }
        });
    }

    //性别
    @OnClick(R.id.layout_gender)
    void onEditGender() {
        Intent intent = new Intent();
        intent.putExtra("action", 6);
        intent.setClass(EditHrHelpActivity.this, ConstantDataListActivity.class);
        // Request codes 104, 107 and 105 must match the cases in onActivityResult.
        startActivityForResult(intent, 104);
    }

    //工作地址
    @OnClick(R.id.layout_work_city)
    public void onWorkCity() {
        Intent intent = new Intent();
        intent.putExtra("action", 8);
        intent.setClass(this, ConstantDataListActivity.class);
        startActivityForResult(intent, 107);
    }

    //从业年限
    @OnClick(R.id.layout_workyear)
    void onStartWorkYear() {
        TimerSelectActivity.show(this, workExpStr, new TimerSelectActivity.ChangeCallBack() {
            @Override
            public void callback(String date) {
                if (jjrInfo == null)
                    return;
                workExpStr = date;
                // The picked string is parsed for the year count but stored back in JSON date
                // form, the form initView reads.
                int year = DateUtil.getWorkYear(DateUtil.parse(workExpStr, null));
                mLayoutWorker.setContent(year + "年");

                jjrInfo.setBeginWorkTime(DateUtil.ConvertDateToJSONDate(workExpStr));
            }
        });
    }

    //擅长行业
    @OnClick(R.id.tv_industry)
    void onIndustry() {
        Intent intent = new Intent();
        intent.putExtra("action", 10);
        intent.putExtra("level", 2);
        intent.setClass(EditHrHelpActivity.this, ConstantDataListActivity.class);
        startActivityForResult(intent, 105);
    }

    //立即加入
    @OnClick(R.id.tv_join)
    void onJoin() {
        // Checks run in order: sex, city, start time, industries, introduction. Only the first
        // missing one is reported, and a city id of 0 counts as unset.
        if (jjrInfo == null)
            return;
        if(TextUtils.isEmpty(jjrInfo.getSex())) {
            ToastUtils.show(this, "请选择性别");
        } else if(jjrInfo.getCityID() == 0) {
            ToastUtils.show(this, "请选择所在城市");
        } else if(TextUtils.isEmpty(jjrInfo.getBeginWorkTime())) {
            ToastUtils.show(this, "请选择从事招聘年限");
        } else if(listIndustry == null || listIndustry.size() == 0) {
            ToastUtils.show(this, "请选择擅长行业");
        } else {
            String introductionStr = mEtIntroduction.getText().toString();
            if (TextUtils.isEmpty(introductionStr)) {
                ToastUtils.show(this, "请输入自我介绍");
            } else {
                // The list is turned back into the single string form that stringToList split in
                // initView.
                jjrInfo.setGoodIndustry(AppStringUtil.listToString(listIndustry));
                jjrInfo.setIntroduction(introductionStr);
                updateJJRInfo();
            }
        }
    }

    //加入云聘官信息
    private void updateJJRInfo() {
        JJRController.UpdateJJRInfo(this, jjrInfo, new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                // The status request is sent only after the update succeeds, and finish() runs
                // from its onFinish callback.
                JJRController.ChangeJJRStatus(EditHrHelpActivity.this, true, new ResponseListener() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finish();
                    }
                });
            }
        });
    }

    private void initIndustry(){
        if (listIndustry != null && listIndustry.size() > 0) {
            mLvContent.setVisibility(View.VISIBLE);

            QuickAdapter<String> adapter = new QuickAdapter<String>(this, R.layout.item_industry_edit) {
                @Override
                protected void convert(final BaseAdapterHelper helper, String item) {
                    // Titles are numbered from 1, so the row at position 0 gets the prefix
                    // followed by 1.
                    helper.setText(R.id.tv_title, "行业" + (helper.getPosition() + 1));
                    helper.setText(R.id.tv_industry, item);
                    helper.getView().findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing by the row's current position and then rebuilding the whole
                            // adapter keeps titles and positions in step with listIndustry; when
                            // the last item goes, the list is hidden.
                            listIndustry.remove(helper.getPosition());
                            initIndustry();
                        }
                    });
                }
            };

            adapter.addAll(listIndustry);
            mLvContent.setAdapter(adapter);
            // Runs after setAdapter so the height is computed from the new rows.
            ViewHeightUtils.setListViewHeightBasedOnChildren2(mLvContent);
        } else {
            mLvContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker returning any other result code leaves the form unchanged.
        if (resultCode != ActivityResultConstants.RESULT_CODE_SUCCESS) {
            return;
        }
        switch (requestCode) {
            case 104:
                if (jjrInfo == null)
                    break;
                mLayoutGender.setContent(data.getStringExtra("Value"));
                jjrInfo.setSex(data.getStringExtra("Value"));
                break;
            case 107:
                if (jjrInfo == null)
                    break;
                Integer cityId = data.getIntExtra("Id", 0);
                // getIntExtra yields 0 when no Id came back; then the stored city is kept, though
                // the label still shows the returned Value.
                if(cityId > 0)
                    jjrInfo.setCityID(cityId);
                mLayoutWorkCity.setContent(data.getStringExtra("Value"));
                break;
            case 105:
                String str = data.getStringExtra("Value");
                // Not guarded on jjrInfo, since only listIndustry changes here; addList merges the
                // new value into the current list before the rows are rebuilt.
                listIndustry = AppStringUtil.addList(listIndustry, str);
                initIndustry();
                break;
            default:
                break;
        }
    }
}
