/*
 * One text-entry screen serves many different fields, picked by the "action" int extra. onCreate
 * sets the title, hint, input type and character limit for that action, then prefills the EditText
 * from the "Value" extra. For actions 4, 6, 17 and 18 it also attaches a suggestion popup. While
 * the user types, MyWatcher cuts the text to maxLength, updates the remaining-count label and
 * sends the text to the popup. The back key and the title click both go through onFinished, which
 * asks before dropping changes. onSave checks the input for the action, then either returns the
 * text to the caller through setResult or, for the self-introduction case, sends it to the server.
 */
package com.cynora.yp.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.PersonController;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.ActivityResultConstants;
import com.cynora.yp.util.PopupInputHint;
import com.cynora.yp.util.callback.DateCallBack;
import com.cynora.yp.util.callback.DialogHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputActivity extends BaseActivity {
    @Bind(R.id.tv_meun)
    TextView tvSave;
    @Bind(R.id.input_content)
    EditText etContent;
    @Bind(R.id.tv_num)
    TextView tvMaxLength;
    @Bind(R.id.tv_hint_title) //提示信息
    TextView mTvTitle;
    /**
     * -1 means no limit, which hides the counter and attaches no watcher. Every case from 1 to 38
     * sets a positive value, so -1 stays only for an action outside that range.
     */
    int maxLength = -1;
    /**
     * Read from the "Id" extra and sent back to the caller only for action 6.
     */
    private int id;
    private String Value;
    private API api;
    private int action;
    private ProgressDialogCustom progressDialog;
    private CommonController commonController;
    /**
     * When this is 1 and action is 27, onSave sends the text to the server instead of returning it
     * to the caller.
     */
    private int needLoad = 0;
    /**
     * -1 means no suggestions. Actions 4, 6, 17 and 18 set it to 1, 2, 3 or 4, and that value is
     * passed to searchPrompt to choose the kind of suggestion.
     */
    private int hintType = -1;
    /**
     * The popup callback sets this to true before its own setText, so that text change does not
     * start a new search. The watcher sets it back to false after every change, so only the user's
     * typing triggers a search.
     */
    boolean isSelect = true;
    /**
     * Created only when hintType is not -1; the watcher checks it for null before using it.
     */
    PopupInputHint popupWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        commonController = new CommonController(this);
        tvSave.setText(getResources().getString(R.string.save));
        tvSave.setVisibility(View.VISIBLE);
        Intent intent = this.getIntent();
        // Missing int extras default to 0, and 0 matches no case in the switch below.
        id = intent.getIntExtra("Id", 0);
        action = intent.getIntExtra("action", 0);
        // The key is read as "needlaod", so a caller has to use that exact spelling.
        needLoad = intent.getIntExtra("needlaod", 0);
        Value = intent.getStringExtra("Value");
        String hintText = getResources().getString(R.string.please_input);
        // Value is made non-null here, and the please_input placeholder counts as empty.
        // The initial setText and the unchanged-text check in onFinished both depend on this.
        if (TextUtils.isEmpty(Value) || Value.equals(hintText)) {
            Value = "";
        }
        // There is no default branch: an unknown action keeps maxLength at -1, no title, and the
        // layout's default hint.
        switch (action) {
            case 1: //添加工作经历中的工作标题
                maxLength = 15;
                api = API.UpdatePersonInfo;
                setTitle(getResources().getString(R.string.advantage_title));
                etContent.setHint(getResources().getString(R.string.work_experience_hit));
                break;
            case 2: //添加工作经历中的工作内容
                maxLength = 140;
                api = API.UpdatePersonInfo;
                setTitle(getResources().getString(R.string.advantage_content));
                etContent.setHint(getResources().getString(R.string.advantage_content));
                break;
            case 3://添加职位中 职位名称
                maxLength = 10;
                setTitle(getResources().getString(R.string.position_name));
                break;
            case 4: //添加职位中 公司名称
                hintType = 1;
                setTitle(getResources().getString(R.string.company_name));
                maxLength = 16;
                break;
            case 5: //添加职位中 所在部门
                maxLength = 5;
                setTitle(getResources().getString(R.string.department));
                break;
            case 6://添加面了
                hintType = 2;
                maxLength = 100;
                setTitle(getResources().getString(R.string.position_name));
                // The hint title line is shown only to users whose role is ROLE_PERSON.
                if (YPApplication.getInstance().getUserInfo().getRole() == AppConfig.ROLE_PERSON) {
                    mTvTitle.setVisibility(View.VISIBLE);
                }
                break;
            case 7: //联系人
                maxLength = 8;
                setTitle(getResources().getString(R.string.name));
                break;
            case 8: //WeikuContacts企业名称
                maxLength = 30;
                setTitle(getResources().getString(R.string.company_name));
                break;
            case 9: //WeikuContacts企业职位
                maxLength = 8;
                setTitle(getResources().getString(R.string.compnay_position));
                break;
            case 10: //工作邮箱
                maxLength = 50;
                setTitle(getResources().getString(R.string.work_email));
                break;
            case 11: //公司网址
                maxLength = 30;
                setTitle(getResources().getString(R.string.company_website));
                break;
            case 12: //公司全名
                maxLength = 20;
                setTitle(getResources().getString(R.string.company_full_name));
                break;
            case 13: //办公地址
                maxLength = 40;
                setTitle(getResources().getString(R.string.company_address));
                break;
            case 14: //职位描述
                maxLength = 8000;
                setTitle(getResources().getString(R.string.responsibilities));
                break;
            case 15: //公司标题
                maxLength = 15;
                api = API.UpdateCompanyInfo;
                setTitle(getResources().getString(R.string.advantage_title));
                etContent.setHint(getResources().getString(R.string.please_input));
                break;
            case 16: //公司内容
                maxLength = 140;
                api = API.UpdateCompanyInfo;
                setTitle(getResources().getString(R.string.advantage_content));
                etContent.setHint(getResources().getString(R.string.please_input));
                break;
            case 17: //添加教育经历 学校
                hintType = 3;
                maxLength = 15;
                setTitle(getResources().getString(R.string.school_name));
                break;
            case 18: //添加教育经历 专业
                hintType = 4;
                maxLength = 15;
                setTitle(getResources().getString(R.string.professional_name));
                break;
            case 19: //添加通用能力
                maxLength = 140;
                api = API.UpdateResume;
                setTitle(getResources().getString(R.string.general_abilities));
                break;
            case 20: //添加问题
                maxLength = 140;
                api = API.CreateInterviewQuestion;
                setTitle(getResources().getString(R.string.add_question));
                break;
            case 21: //修改面试问题
                maxLength = 140;
                api = API.UpdateInterviewQuestion;
                setTitle(getResources().getString(R.string.edit_question));
                break;
            case 22://技能要求
                maxLength = 8000;
                setTitle(getResources().getString(R.string.skillrequirement));
                break;
            case 23://已注册用户
                maxLength = 50;
                setTitle("邮箱");
                etContent.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 24://添加期望职位
                maxLength = 50;
                setTitle("期望职位");
                break;
            case 25://公司介绍
                maxLength = 8000;
                setTitle("公司介绍");
                break;
            case 26://添加标签
                etContent.setHint("请输入标签名称，最多八个字");
                maxLength = 8;
                setTitle("添加标签");
                break;
            case 27://个人介绍
                etContent.setHint("例：三年UI设计经验，曾混在景观，游戏，教育行业。上可出原形，下可做U，动画，插画，原画。经重重磨练，具备各方综合能力。");
                maxLength = 8000;
                setTitle("自我介绍");
                break;
            case 28://项目名称
                maxLength = 30;
                setTitle("项目名称");
                break;
            case 29://备注
                maxLength = 100;
                setTitle("备注");
                break;
            case 30://面试官
                maxLength = 30;
                setTitle("面试官");
                break;
            case 31://联系电话
                maxLength = 15;
                etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                setTitle("联系电话");
                break;
            case 32://盒子名称
                maxLength = 20;
                setTitle("盒子名称");
                break;
            case 33://招聘人数
                maxLength = 3;
                setTitle("招聘人数");
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 34://悬赏金额
                maxLength = 6;
                setTitle("金额");
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 35:
                maxLength = 50;
                setTitle("常用回复");
                break;
            case 36://云聘间昵称
                 maxLength=20;
                setTitle("云聘间昵称");
                break;
            case 37://云聘间地址
                maxLength=50;
                setTitle("云聘间地址");
                break;
            case 38://云聘间介绍
                etContent.setHint("请输入云聘间介绍，字数在300字以内");
                maxLength=300;
                setTitle("云聘间介绍");
                break;
        }
        // Applies to actions 14, 22, 25 and 27, and replaces the example hint that case 27 set
        // above.
        if (maxLength == 8000) etContent.setHint("文字过多时，建议使用语音输入法。");
        if (maxLength == -1) {
            tvMaxLength.setVisibility(View.GONE);
        } else {
            etContent.addTextChangedListener(new MyWatcher());
        }
        etContent.setText(Value);
        // Puts the cursor after the prefilled text.
        etContent.setSelection(etContent.length());

        // The popup is created after the prefill, so popupWindow is still null when that setText
        // fires the watcher, and no search runs.
        if (hintType != -1) {
            onHintText();
        }
    }

    @OnClick(R.id.tv_title)
    void onBack() {
        onFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onFinished();
            keyDown = true;
        } else {
            keyDown = super.onKeyDown(keyCode, event);
        }
        return keyDown;
    }

    private void onFinished() {
        // Trimmed text equal to Value closes the screen without a prompt. For example, Value "abc"
        // with the text "abc  " counts as unchanged.
        if (etContent.getText().toString().trim().equals(Value)) {
            finish();
        } else {
            // The right button tries to save; the left button drops the edits and closes. If
            // onSave rejects the input, the screen stays open.
            CommonDialogActivity.show(this, "是否保存当前已编辑信息？", "保存信息", new DialogHandler() {
                @Override
                public void onRight() {
                    super.onRight();
                    onSave();
                }

                @Override
                public void onLeft() {
                    super.onLeft();
                    InputActivity.this.finish();
                }
            });
        }
    }

    @OnClick(R.id.tv_meun)
    void onSave() {
        String value = etContent.getText().toString();
        // Empty text is rejected for every action before any action-specific check runs.
        if (TextUtils.isEmpty(value)) {
            ToastUtils.show(this, getResources().getString(R.string.please_input_content));
            return;
        }
        // Returns right away; the screen closes only inside the server success callback.
        if (needLoad == 1 && action == 27) {
            saveIntroducation(value);
            return;
        }
        if (action == 23) {
            String regEx1 = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
            Pattern p1;
            Matcher m1;
            p1 = Pattern.compile(regEx1);
            m1 = p1.matcher(value);
            if (!m1.matches()) {
                ToastUtils.show(this, "请输入正确的邮箱地址");
                return;
            }
        }
        if (action == 34) {
            // The amount must be at least 200. For example, "150" shows a toast and stays open,
            // while "500" returns Id 500 and Value "500元".
            if (Integer.parseInt(value) < 200) {
                ToastUtils.show(this, "悬赏金额必须200元起");
                return;
            } else {
                Intent intent = new Intent();
                intent.putExtra("Id", Integer.parseInt(value));
                intent.putExtra("Value", value + "元");
                setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
                finish();
                return;
            }
        }

        // Each action listed here returns the untrimmed text in "Value" with RESULT_CODE_SUCCESS
        // and closes the screen.
        if (action == 3 || action == 4 || action == 5 || action == 6 || action == 7 || action == 8 || action == 9 || action == 10 ||
                action == 11 || action == 12 || action == 13 || action == 14 || action == 17 || action == 18 || action == 22 || action == 23 ||
                action == 24 || action == 25 || action == 26 || action == 27 || action == 28 || action == 29 || action == 30 || action == 31 ||
                action == 32 || action == 33 || action == 35 || action == 36 || action == 37 || action == 38) {
            Intent intent = new Intent();
            intent.putExtra("Value", value);
            // Action 6 also returns the Id it received in the intent.
            if (action == 6) {
                intent.putExtra("Id", id);
            }
            setResult(ActivityResultConstants.RESULT_CODE_SUCCESS, intent);
            finish();
        }
    }

    /**
     * Cuts the text to maxLength and shows how many characters are left. The setText below fires
     * the watcher again, but on that second pass the length equals maxLength, so no further cut is
     * made and the recursion stops. Example: with maxLength 10 and 12 characters typed, the text
     * becomes 10 characters, the cursor moves to the end, and the label shows 0.
     */
    private void initTip() {
        String value = etContent.getText().toString();
        int num = value.length();
        if (num > maxLength) {
            String str = value.substring(0, maxLength);
            etContent.setText(str);
            num = str.length();
            etContent.setSelection(num);
        }
        // The guard keeps the label untouched when there is no limit. The remainder is kept from
        // going below 0 for display.
        if (maxLength > 0) {
            int remainder = maxLength - num;
            String hintNumText = this.getResources().getString(R.string.format_input_maxlength);
            tvMaxLength.setText(String.format(hintNumText,
                    remainder <= 0 ? 0 : remainder));
        }
    }

    /**
     * Sends a PersonInfo that carries only the introduction. On success it updates the cached
     * person info and closes the screen without calling setResult. No failure handler is
     * overridden here, so on failure the screen stays open.
     */
    private void saveIntroducation(final String introduction) {
        PersonInfo model = new PersonInfo();
        model.setIntroduction(introduction);
        new PersonController(this).UpdatePersonInfo(model, new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                YPApplication.getInstance().getPersonInfo().setIntroduction(introduction);
                InputActivity.this.finish();
            }
        });
    }

    public void onHintText() {
        // The popup is anchored to the input field; searches then come from the watcher through
        // searchPrompt.
        popupWindow = new PopupInputHint(InputActivity.this, etContent);
        popupWindow.setItemClickListener(new DateCallBack() {
            @Override
            public void callback(String date) {
                isSelect = true;
                // A chosen suggestion is cut to maxLength before it is inserted. The cursor then
                // goes to the end, because after the cut the smaller of maxLength and the text
                // length is the text length.
                if (date.length() > maxLength) date = date.substring(0, maxLength);
                etContent.setText(date);
                etContent.setSelection(maxLength > date.length() ? date.length() : maxLength);
            }
        });
    }

    private class MyWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,  int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            initTip();
            if (popupWindow != null && !isSelect && hintType != -1) {
                popupWindow.searchPrompt(String.valueOf(s), hintType);
            }
            // Cleared after each change, so a flag set by the popup callback covers only the one
            // setText it makes.
            isSelect = false;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
