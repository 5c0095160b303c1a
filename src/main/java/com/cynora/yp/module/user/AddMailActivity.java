/*
 * Screen for adding a mail account or editing an existing one. onCreate reads an optional
 * serialized Mail extra; when one is present, initViews fills both inputs, keeps the Mail's id in
 * mailId and shows the delete button. onAdd checks both trimmed inputs before saving, and onDelete
 * asks for confirmation first. Both requests go through BindController and share one progress
 * dialog, shown before the call and dismissed in onFinish. The activity closes only when the
 * result reports success.
 */
package com.cynora.yp.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.Mail;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.BindController;
import com.cynora.yp.module.widget.CommonDialogActivity;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.callback.DialogHandler;

public class AddMailActivity extends BaseActivity {

    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.btn_add)
    Button mBtnAdd;
    @Bind(R.id.btn_delete)
    Button mBtnDelete;

    private Mail mail;
    private ProgressDialogCustom progressDialog;
    /**
     * Zero means no Mail was passed in, and the save call then receives zero as its id.
     */
    private int mailId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmail);
        // Binding has to come after setContentView so the annotated views exist, and before
        // initViews, which writes to them.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialogCustom(this);
        mail = (Mail) getIntent().getSerializableExtra("mail");
        initViews();
    }

    private void initViews() {
        setTitle("添加邮箱");
        // Without a Mail extra the form starts empty and the delete button keeps the visibility
        // the layout gives it.
        if(mail!=null) {
            mailId = mail.getId();
            mEtAccount.setText(mail.getAccountName());
            mEtPwd.setText(mail.getPassword());
            mBtnAdd.setText("确认修改");
            mBtnDelete.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_add)
    void onAdd() {
        String account = mEtAccount.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        // The account is checked before the password, so two blank inputs show only the account
        // toast. Whitespace-only input counts as empty because it was trimmed.
        if(TextUtils.isEmpty(account)){
            ToastUtils.show(this,"请输入邮箱帐号");
        }else if(TextUtils.isEmpty(pwd)){
            ToastUtils.show(this,"请输入邮箱密码");
        }else {
            saveUserEmail(account,pwd,mailId);
        }
    }

    @OnClick(R.id.btn_delete)
    void onDelete() {
        CommonDialogActivity.show(this, "是否删除该邮箱？", "删除", new DialogHandler() {
            @Override
            public void onRight() {
                super.onRight();
                // mailId is read when the right button is pressed, not when the dialog opens.
                deleteUserEmail(mailId);
            }
        });
    }

    private void saveUserEmail(String account, String password, int id) {
        progressDialog.show(getResources().getString(R.string.in_operation_wait));
        BindController.SaveUserEmail(account, password, id, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                // The server message is toasted whether or not the save succeeded; on failure the
                // form stays open for another try.
                super.onResponse(result);
                ToastUtils.show(AddMailActivity.this,result.getMessage());
                if(result.isSuccess()){
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissal sits in onFinish, apart from the success check, so it does not depend
                // on the result.
                progressDialog.dismiss();
            }
        });
    }

    private void deleteUserEmail(int id) {
        progressDialog.show(getResources().getString(R.string.in_operation_wait));
        BindController.DeleteUserEmail(id, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                ToastUtils.show(AddMailActivity.this,result.getMessage());
                if(result.isSuccess()){
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }
}
