package com.cynora.yp.module.company.ui.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynora.common.ToastUtils;
import com.cynora.common.ValidatorUtils;
import com.cynora.yp.R;

/**
 * 输入对话框：标题、一行输入和确定按钮。文字经静态回调交回（回调无法放进 Intent），onDestroy 清空。
 * type 为 TYPE_PHONE 时输入手机号并校验格式。
 */
public class InputDialogActivity extends Activity {
    private static final int TYPE_PHONE = 0;
    private static final int TYPE_TEXT = 1;

    private static ClickCallBack mCallBack;

    private EditText mEtContent;
    private int type;

    public static void show(Context context, int type, String title, String hint, String buttonText,
                            ClickCallBack callBack) {
        mCallBack = callBack;
        Intent intent = new Intent(context, InputDialogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        intent.putExtra("buttonText", buttonText);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        type = getIntent().getIntExtra("type", TYPE_TEXT);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mEtContent = (EditText) findViewById(R.id.et_content);
        tvTitle.setText(getIntent().getStringExtra("title"));
        mEtContent.setHint(getIntent().getStringExtra("hint"));
        tvConfirm.setText(getIntent().getStringExtra("buttonText"));
        if (type == TYPE_PHONE) {
            mEtContent.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void onConfirm() {
        String text = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(this, mEtContent.getHint());
            return;
        }
        if (type == TYPE_PHONE && !ValidatorUtils.isMobile(text)) {
            ToastUtils.show(this, "请输入正确的手机号码");
            return;
        }
        ClickCallBack callBack = mCallBack;
        finish();
        if (callBack != null) {
            callBack.callback(text);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCallBack = null;
    }

    public interface ClickCallBack {
        void callback(String text);
    }
}
