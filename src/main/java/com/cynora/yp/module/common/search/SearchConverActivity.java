/*
 * Runs a keyword search screen with optional filters. Each filter row opens a picker activity for
 * a result under its own request code. onActivityResult uses that code to show the picked label on
 * the row and store the value in a field. onSearch requires a non-empty keyword and sends it, with
 * every stored filter whether chosen or not, to TalentsActivity. While the user types, the text
 * watcher asks a PopupInputHint for suggestions; picking one writes it back into the field, and
 * the isSelect flag keeps that write from prompting again.
 */
package com.cynora.yp.module.common.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.CommonUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.common.ConstantDataListActivity;
import com.cynora.yp.module.common.city.CityListActivity;
import com.cynora.yp.module.common.city.CityModel;
import com.cynora.yp.module.company.talents.TalentsActivity;
import com.cynora.yp.module.widget.LineControllerView;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.AppStringUtil;
import com.cynora.yp.util.PopupInputHint;
import com.cynora.yp.util.callback.DateCallBack;

public class SearchConverActivity extends BaseActivity {

    @Bind(R.id.layout_sex_requirement)
    LineControllerView mLayoutSex;//性别要求
    @Bind(R.id.layout_education_requirement)
    LineControllerView mLayoutEducation;//学历要求
    @Bind(R.id.layout_exp_requirement)
    LineControllerView mLayoutExp;//经验要求
    @Bind(R.id.layout_salary_range)
    LineControllerView mLayoutSalary;//薪酬范围
    @Bind(R.id.layout_work_city)
    LineControllerView mLayoutWorkCity;//工作城市
    @Bind(R.id.layout_industry)
    LineControllerView mLayoutIndustry;//意向行业
    @Bind(R.id.et_search)
    EditText mEtSearch;//搜索内容
    /**
     * Filter values sent by onSearch; each stays null, or 0 for the experience id, until its
     * picker returns a result.
     */
    private int WorkExperienceTypeId;
    private String Sex, EducationTypeId, SalaryTypeId, ExpectedCity, WorkIndustry, keyWords;
    /**
     * Longest suggestion put into the search box: a 30-character pick keeps its first 25
     * characters, and the cursor goes to position 25.
     */
    int maxLength = 25;
    PopupInputHint popupWindow;
    /**
     * Suggestion type passed to searchPrompt. A value of -1 switches prompting off, and this class
     * leaves it at 0.
     */
    private int hintType = 0;
    /**
     * True while the next text change comes from a picked suggestion. It starts true, so the first
     * change after creation does not prompt, and the watcher resets it after every change.
     */
    boolean isSelect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_cover);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        setTitle("搜索");
        mEtSearch.addTextChangedListener(new MyWatcher());

        this.onHintText();

    }

    public void onHintText() {
        // Needs mEtSearch to be bound already, which is why this runs from initViews after
        // ButterKnife.bind.
        popupWindow = new PopupInputHint(this, mEtSearch);
        popupWindow.setItemClickListener(new DateCallBack() {
            @Override
            public void callback(String date) {
                // Set before setText so the text change it triggers skips the prompt instead of
                // reopening suggestions for the text just picked.
                isSelect = true;
                if (date.length() > maxLength) date = date.substring(0, maxLength);
                mEtSearch.setText(date);
                // After truncation, date is at most maxLength long, so this always puts the cursor
                // at its end.
                mEtSearch.setSelection(maxLength > date.length() ? date.length() : maxLength);
                CommonUtil.hideInput(SearchConverActivity.this);
            }
        });
    }

    /**
     * Request codes pair each picker with its branch in onActivityResult: 110 sex, 105 education,
     * 104 experience, 111 salary, 100 city and 103 industry. The action extra goes to
     * ConstantDataListActivity alongside the code.
     */
    @OnClick(R.id.layout_sex_requirement)
    public void onSexRequirement() {
        Intent intent = new Intent();
        intent.putExtra("action", 6);
        intent.setClass(this, ConstantDataListActivity.class);
        startActivityForResult(intent, 110);
    }

    @OnClick(R.id.layout_education_requirement)
    public void onEducationRequirement() {
        Intent intent = new Intent();
        intent.putExtra("action", 5);
        intent.setClass(this, ConstantDataListActivity.class);
        startActivityForResult(intent, 105);
    }

    @OnClick(R.id.layout_exp_requirement)
    public void onExpRequirement() {
        Intent intent = new Intent();
        intent.putExtra("action", 4);
        intent.setClass(this, ConstantDataListActivity.class);
        startActivityForResult(intent, 104);
    }

    @OnClick(R.id.layout_salary_range)
    public void onSalaryRange() {
        Intent intent = new Intent();
        intent.putExtra("action", 2);
        intent.setClass(this, ConstantDataListActivity.class);
        startActivityForResult(intent, 111);
    }

    @OnClick(R.id.layout_work_city)
    public void onWorkCity() {
        Intent cityIntent = new Intent(this, CityListActivity.class);
        startActivityForResult(cityIntent, 100);
    }

    @OnClick(R.id.layout_industry)
    void editIndustry() {
        Intent intent = new Intent();
        intent.putExtra("action", 10);
        intent.setClass(this, ConstantDataListActivity.class);
        startActivityForResult(intent, 103);
    }

    @OnClick(R.id.btn_search)
    void onSearch() {
        keyWords = mEtSearch.getText().toString();
        // An empty keyword stops here with a toast, so filters alone never start a search.
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtils.show(this, "请输入搜索关键词");
            return;
        } else {
            Intent intent = new Intent();
            intent.setClass(this, TalentsActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("keyWords", keyWords);
            intent.putExtra("Sex", Sex);//性别
            intent.putExtra("EducationTypeId", EducationTypeId);//学历
            // Sent as an int, unlike the other filters, which are strings and may be null.
            intent.putExtra("WorkExperienceTypeId", WorkExperienceTypeId);//经验
            intent.putExtra("SalaryTypeId", SalaryTypeId);//期望薪资
            intent.putExtra("ExpectedCity", ExpectedCity);//地址
            intent.putExtra("WorkIndustry", WorkIndustry);//行业
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the fields and rows unchanged. Every branch reads data, so
        // a success result must carry an intent.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
            switch (requestCode) {
                case 105://教育
                    String eduStr = data.getStringExtra("Value");
                    mLayoutEducation.setContent(eduStr);
                    // The row still shows the 不限 label, but the stored filter becomes an empty
                    // string. Sex does the same below, while salary and industry keep the raw
                    // value.
                    if (eduStr.equals("不限")) eduStr = "";
                    EducationTypeId = eduStr;
                    break;
                case 100://城市
                    CityModel city = (CityModel) data.getSerializableExtra("city");
                    mLayoutWorkCity.setContent(city.getCityName());
                    // The row shows the raw city name, while the filter gets the name formatted by
                    // AppStringUtil.
                    ExpectedCity = AppStringUtil.formatCityName(city.getCityName());
                    break;
                case 104://工作年限
                    // A missing Id extra falls back to 0.
                    Integer workExperienceTypeId = data.getIntExtra("Id", 0);
                    WorkExperienceTypeId = workExperienceTypeId;
                    mLayoutExp.setContent(data.getStringExtra("Value"));

                    break;
                case 103://行业
                    mLayoutIndustry.setContent(data.getStringExtra("Value"));
                    WorkIndustry = data.getStringExtra("Value");
                    break;
                case 110://性别要求
                    String sexRequirement = data.getStringExtra("Value");
                    mLayoutSex.setContent(sexRequirement);

                    if (sexRequirement.equals("不限")) sexRequirement = "";
                    Sex = sexRequirement;
                    break;
                case 111://薪酬范围
                    mLayoutSalary.setContent(data.getStringExtra("Value"));
                    SalaryTypeId = data.getStringExtra("Value");

                    break;
            }
        }
    }

    private class MyWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // only prompt while the user is typing, not right after picking a hint
            if (popupWindow != null && !isSelect && hintType != -1) {
                popupWindow.searchPrompt(String.valueOf(s), hintType);
            }
            // Cleared after every change, so only the single change right after a pick skips the
            // prompt.
            isSelect = false;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
