/*
 * Shows a modal message dialog as an activity with one or two buttons, and forwards the chosen
 * button to a DialogHandler. The show overloads pack the text and flags into Intent extras, while
 * the handler travels through the static mHandler. onCreate reads the extras, records which
 * handler it started with, binds the views through ButterKnife and fills them. A button finishes
 * the dialog and then calls the handler. onDestroy releases the static handler only when this
 * dialog is finishing and no later dialog has replaced it.
 */
package com.cynora.yp.module.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.yp.R;
import com.cynora.yp.util.CommonUtil;
import com.cynora.yp.util.callback.DialogHandler;

public class CommonDialogActivity extends Activity {

    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_left)
    TextView mTvLeft;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.view_line)
    View mViewLine;

    private String content;
    private String leftText;
    private String rightText;
    private boolean isShowLeft = false;
    private boolean touchClose = true;
    /**
     * This is static because a handler cannot be put in an Intent. onDestroy clears it when the
     * dialog closes, unless a later dialog has replaced it; a recreated dialog keeps it.
     */
    public static DialogHandler mHandler;
    private DialogHandler ownHandler;

    /**
     * No handler, left button hidden, and outside taps and back keep their default handling.
     */
    public static void show(Context activity, String content) {
        show(activity, content, "取消", "确定", false, false, null);
    }

    /**
     * Single confirm button; touchClose true blocks back and outside taps, so the dialog closes
     * through its button.
     */
    public static void show(Context activity, String content, DialogHandler handler) {
        show(activity, content, "", "确定", true, false, handler);
    }

    /**
     * Two buttons with a custom right label; back and outside taps keep their default handling.
     */
    public static void show(Context activity, String content, String rightText,
                            DialogHandler handler) {
        show(activity, content, "取消", rightText, false, true, handler);
    }

    public static void show(Context activity, String content, String leftText, String rightText,
                            boolean touchClose, boolean isShowLeft, DialogHandler handler) {
        // A null handler leaves the previous static handler in place, so it can still receive this
        // dialog's clicks.
        if (handler != null) {
            mHandler = handler;
        }
        Intent intent = new Intent(activity, CommonDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("leftText", leftText);
        bundle.putString("rightText", rightText);
        bundle.putBoolean("touchClose", touchClose);
        bundle.putBoolean("isShowLeft", isShowLeft);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        getIntentData(getIntent().getExtras());
        // Captured right after the extras are read, so onDestroy can tell whether a later show
        // call has overwritten mHandler.
        ownHandler = mHandler;
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && mHandler == ownHandler) {
            mHandler = null;
        }
    }

    private void getIntentData(Bundle bundle) {
        this.content = bundle.getString("content");
        this.leftText = bundle.getString("leftText");
        this.rightText = bundle.getString("rightText");
        this.touchClose = bundle.getBoolean("touchClose");
        this.isShowLeft = bundle.getBoolean("isShowLeft");
    }

    private void initView() {
        if (!isShowLeft) {
            mTvLeft.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        }
        mTvContent.setText(content);
        mTvLeft.setText(leftText);
        mTvRight.setText(rightText);
    }

    @OnClick(R.id.tv_left)
    void onLeftClick() {
        // Calling the handler after finish still works: mHandler is cleared only in onDestroy,
        // which runs after this method returns.
        finish();
        if (mHandler != null) {
            mHandler.onLeft();
        }
    }

    @OnClick(R.id.tv_right)
    void onRightClick() {
        finish();
        if (mHandler != null) {
            mHandler.onRight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touchClose is true, a down touch outside the window is consumed here, so the
        // default outside-touch handling in Activity.onTouchEvent never sees it.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && CommonUtil.isOutOfBounds(this, event) && touchClose) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (touchClose && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
