/*
 * Shows a dialog-styled activity where the user edits a quick-reply message and can then save it
 * or send it. The show() method stores the caller's callback in a static field before starting the
 * activity. After the views are bound, the text is loaded from preferences under a key chosen by
 * the user's role, falling back to a built-in greeting. The left button saves the text under that
 * same role key. The right button closes the activity and passes the text to the stored callback.
 * The back key and touches outside the window are both consumed, so only the two buttons close it.
 */
package com.cynora.yp.module.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.CommonUtil;

public class FastReplyActivity extends Activity {

    @Bind(R.id.edit_content)
    EditText mTvContent;

    /**
     * Static, so it outlives the activity and is shared by every launch until it is replaced.
     */
    public static ClickCallBack mCallBack;
    public static void show(Context context, ClickCallBack callBack) {
        // A null callback keeps whatever callback an earlier show() call stored.
        if (callBack != null) {
            mCallBack = callBack;
        }
        Intent intent = new Intent(context, FastReplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fastreply);
        // Binding must follow setContentView and come before initViews, which writes into
        // mTvContent.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        UserInfo userInfo = YPApplication.getInstance().getUserInfo();
        // Only ROLE_PERSON reads the personal key; every other role reads the company key.
        if (userInfo.getRole() == AppConfig.ROLE_PERSON) {
            String content = PreferencesUtils.getString(this,"fast_reply_personal","");
            if (!TextUtils.isEmpty(content)) {
                mTvContent.setText(content);
            } else {
                mTvContent.setText("你好，我对贵公司在招的职位很感兴趣，希望和你聊聊。");
            }
        } else {
            String content = PreferencesUtils.getString(this,"fast_reply_company","");
            if (!TextUtils.isEmpty(content)) {
                mTvContent.setText(content);
            } else {
                mTvContent.setText("你好，我们团队正在招募你这样的人才，能聊一下嘛？");
            }
        }
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.tv_left)
    void onLeftClick() {
        // Empty text is refused with a toast and nothing is saved.
        if (TextUtils.isEmpty(mTvContent.getText().toString())) {
            ToastUtils.show(this,"输入信息不能为空");
        } else {
            UserInfo userInfo = YPApplication.getInstance().getUserInfo();
            if (userInfo.getRole() == AppConfig.ROLE_PERSON) {
                PreferencesUtils.putString(this,"fast_reply_personal",mTvContent.getText().toString());
            } else {
                PreferencesUtils.putString(this,"fast_reply_company",mTvContent.getText().toString());
            }
            ToastUtils.show(this,"保存成功!");
        }
    }

    @OnClick(R.id.tv_right)
    void onRightClick() {
        // The finish() call only schedules closing, so the field is still readable when the
        // callback receives the current text.
        finish();
        if (mCallBack != null) {
            mCallBack.callback(mTvContent.getText().toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press outside the window is consumed, so it does not reach the default
            // outside-touch handling.
            if (CommonUtil.isOutOfBounds(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Returning true swallows the back key, so the activity can only be closed through iv_back
        // or tv_right.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface ClickCallBack {
        public void callback(String content);
    }
}
