/*
 * Shows job search results for a keyword and city taken from the launching intent, using a hosted
 * PersonalJobListFragment. The search runs again whenever a keyword is submitted or a salary,
 * experience or education filter is picked in JobSelectActivity. Each picker is started with its
 * own request code (101, 102, 103), and onActivityResult routes the result to the matching
 * handler. That handler updates the label and id and calls onSelect. All five criteria live in
 * fields, so every update sends the combined current state.
 */
package com.cynora.yp.module.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.CommonUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.ConstantTreeNode;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.personal.job.PersonalJobListFragment;
import com.cynora.yp.module.personal.ui.job.JobSelectActivity;
import com.cynora.yp.network.constants.ActivityResultConstants;

public class SearchJobListActivity extends BaseActivity {

    @Bind(R.id.tv_salary)
    TextView mTvSalary;
    @Bind(R.id.tv_exp)
    TextView mTvExp;
    @Bind(R.id.tv_edu)
    TextView mTvEdu;

    @Bind(R.id.keywords)
    EditText mEditKeywords;

    private PersonalJobListFragment personalJobListFragment;

    private String keyWords;
    private String hopeCity;

    /**
     * Filter ids, where 0 means no filter; all start at 0.
     */
    private int SalaryTypeId;
    private int WorkExperienceTypeId;
    private int EducationTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_content);
        ButterKnife.bind(this);
        keyWords = getIntent().getStringExtra("keyWords");
        hopeCity = getIntent().getStringExtra("hopeCity");
        initViews();
    }

    private void initViews() {
        setHideTitle();

        mEditKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The keyboard's search action behaves like the search button; returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        mEditKeywords.setText(keyWords);

        // The first query carries only keyword and city; the filter ids are first sent on the next
        // onSelect.
        personalJobListFragment = PersonalJobListFragment.newInstance(keyWords, hopeCity, true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_home, personalJobListFragment).commit();
    }

    @OnClick(R.id.tv_back)
    void cancel() {
        finish();
    }

    @OnClick(R.id.tv_search)
    void search() {
        // The field is set before the empty check, so the stored keyword follows the text box even
        // when the search is refused.
        keyWords = mEditKeywords.getText().toString();
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtils.show(this, getResources().getString(R.string.input_keywords_empty));
        } else {
            CommonUtil.hideInput(this);
            onSelect();
        }
    }

    @OnClick(R.id.layout_salary)
    void onSelectSalary() {
        Intent intent = new Intent(this, JobSelectActivity.class);
        // The type extra is paired with a request code that onActivityResult uses to tell the
        // three pickers apart.
        intent.putExtra("type", 20);
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.layout_exp)
    void onSelectExp() {
        Intent intent = new Intent(this, JobSelectActivity.class);
        intent.putExtra("type", 21);
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.layout_edu)
    void onSelectEdu() {
        Intent intent = new Intent(this, JobSelectActivity.class);
        intent.putExtra("type", 22);
        startActivityForResult(intent, 103);
    }

    /**
     * A null node resets the label to its default text and the id to 0, then searches again
     * without that filter.
     */
    private void onSearchSalary(ConstantTreeNode constantTreeNode) {
        if (constantTreeNode != null) {
            mTvSalary.setText(constantTreeNode.getValue());
            SalaryTypeId = constantTreeNode.getId();
        } else {
            mTvSalary.setText("薪水");
            SalaryTypeId = 0;
        }
        onSelect();
    }

    private void onSearchExp(ConstantTreeNode constantTreeNode) {
        if (constantTreeNode != null) {
            mTvExp.setText(constantTreeNode.getValue());
            WorkExperienceTypeId = constantTreeNode.getId();
        } else {
            mTvExp.setText("经验");
            WorkExperienceTypeId = 0;
        }
        onSelect();
    }

    private void onSearchEdu(ConstantTreeNode constantTreeNode) {
        if (constantTreeNode != null) {
            mTvEdu.setText(constantTreeNode.getValue());
            EducationTypeId = constantTreeNode.getId();
        } else {
            mTvEdu.setText("学历");
            EducationTypeId = 0;
        }
        onSelect();
    }

    // 执行搜索
    private void onSelect() {
        // Always sends all five current values, so changing one filter keeps the others.
        personalJobListFragment.update(keyWords, hopeCity, SalaryTypeId, WorkExperienceTypeId, EducationTypeId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, leaves the filters untouched.
        if (resultCode == ActivityResultConstants.RESULT_CODE_SUCCESS) {
            if (requestCode == 101) {// 薪水
                ConstantTreeNode constantTreeNode = (ConstantTreeNode) data.getSerializableExtra("constant");
                onSearchSalary(constantTreeNode);
            } else if (requestCode == 102) {// 经验
                ConstantTreeNode constantTreeNode = (ConstantTreeNode) data.getSerializableExtra("constant");
                onSearchExp(constantTreeNode);
            } else if (requestCode == 103) {// 学历
                ConstantTreeNode constantTreeNode = (ConstantTreeNode) data.getSerializableExtra("constant");
                onSearchEdu(constantTreeNode);
            }
        }
    }
}
