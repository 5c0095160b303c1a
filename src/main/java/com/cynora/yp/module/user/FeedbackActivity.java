/*
 * Collects free-text feedback and optional contact details and sends them through a
 * CommonController; the screen closes once the send succeeds.
 */
package com.cynora.yp.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.network.api.ResponseListener;

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.feedback_inputer)
    EditText feedback_inputer;
    @Bind(R.id.contact_info_inputer)
    EditText contact_info_inputer;
    private CommonController commonController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setTitle(R.string.feedback);
        commonController = new CommonController(this);
    }

    @OnClick(R.id.btn_commit)
    public void doFeedback() {
        // Both inputs are trimmed, so text made only of spaces counts as empty and is rejected.
        String feedback = feedback_inputer.getText().toString().trim();
        String contactInfo = contact_info_inputer.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            ToastUtils.show(this, "请输入反馈信息！");
            return;
        }

        // The contact info, when given, follows the feedback on a line of its own. If the send
        // does not succeed, the screen stays open with the input kept.
        if (!TextUtils.isEmpty(contactInfo)) {
            feedback += "\n联系方式：" + contactInfo;
        }
        // Only onSucceed is overridden. For example, feedback "slow" with contact "abc" is sent as
        // "slow", a newline, then "联系方式：abc".
        commonController.SendFeedback(feedback, new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                finish();
            }
        });

    }
}
