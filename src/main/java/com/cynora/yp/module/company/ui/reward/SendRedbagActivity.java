/*
 * Sends money into a chat as a red-packet message. initView reads the chat id, amount and
 * job-resume id from the Intent, and a supplied amount locks the field and relabels the screen as
 * a commission payment. sendRedBag posts the transfer through AccountCenterControlller while a
 * progress dialog is shown. On success it builds a RedBag from the company profile and the entered
 * values, sends it as a redBag chat message and closes.
 */
package com.cynora.yp.module.company.ui.reward;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.RedBag;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.company.ui.account.PaywayActivity;
import com.cynora.yp.module.controller.AccountCenterControlller;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppStyleUtil;
import com.cynora.yp.util.CashierInputFilter;
import com.cynora.yp.util.ChatUtil;

public class SendRedbagActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.tv_money)
    EditText mEtMoney;
    @Bind(R.id.tv_money2)
    TextView mTvMoney2;
    @Bind(R.id.et_hint)
    EditText mEtHint;
    @Bind(R.id.btn_send)
    Button mBtnSend;
    private String teamtalkID;
    private String moneyStr;
    private long jobResumeID;
    private String remarkStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendredbag);
        AppStyleUtil.setWindowStatusBarColor(this, R.color.app_red);
        progressDialog = new ProgressDialogCustom(this);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        setTitle("发红包");

        mEtMoney.addTextChangedListener(textWatcher);
        // The watcher added above mirrors every change of the amount into the second line with a
        // currency sign.
        InputFilter[] filter = {new CashierInputFilter()};
        mEtMoney.setFilters(filter);
        mLayoutTitle.setBackgroundColor(getResources().getColor(R.color.app_red));
        moneyStr = getIntent().getStringExtra("money");
        teamtalkID = getIntent().getStringExtra("teamtalkID");
        jobResumeID = getIntent().getLongExtra("jobResumeID", 0);
        // A preset amount such as "50" fills the field, shows "¥50" and disables editing. Because
        // the watcher is already attached, setText also triggers it and writes the same line.
        if (!TextUtils.isEmpty(moneyStr)) {
            setTitle("支付佣金");
            mBtnSend.setText("确认支付");
            mEtMoney.setText(moneyStr + "");
            mTvMoney2.setText("¥" + moneyStr);
            mEtMoney.setEnabled(false);
        }


    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mTvMoney2.setText("¥" + s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Created in onCreate. It is shown while a transfer is pending and dismissed in onFinish.
     */
    private ProgressDialogCustom progressDialog;

    @OnClick(R.id.btn_send)
    void sendRedBag() {
        // Only an empty amount is rejected here, with a toast and no request.
        moneyStr = mEtMoney.getText().toString();
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtils.show(this, "金额错误，请重试");

        } else {
            remarkStr = mEtHint.getText().toString();
            progressDialog.show(getResources().getString(R.string.in_operation_wait));
            AccountCenterControlller.getInstance().TransferAccounts(teamtalkID, moneyStr, jobResumeID, new ResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    super.onResponse(result);
                    // The server message is shown for any outcome. Result code -5 opens
                    // PaywayActivity with type 1, and other failures only leave the toast.
                    ToastUtils.show(SendRedbagActivity.this, result.getMessage());
                    if (result.isSuccess()) {
                        // Name and avatar come from the cached company profile; amount and remark
                        // are the values captured when send was pressed.
                        RedBag redBag = new RedBag();
                        CompanyInfo companyInfo = YPApplication.getInstance().getCompanyInfo();
                        redBag.setName(companyInfo.getContact());
                        redBag.setAvatar(companyInfo.getLogo());
                        redBag.setMoney(moneyStr);
                        redBag.setRemark(remarkStr);
                        ChatUtil.sendVideoText(SendRedbagActivity.this, "redBag", teamtalkID + "", new Gson().toJson(redBag));
                        finish();
                    } else if (result.getCode() == -5) {
                        startActivity(new Intent(SendRedbagActivity.this, PaywayActivity.class).putExtra("type", 1));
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
}
