/*
 * Lets a company user choose how collected resumes are shared and see what sharing would earn.
 * onCreate loads the saved setting, which fills three pieces of state (a time range index and two
 * toggles) and then requests a count. Every later toggle or time choice changes that state and
 * requests the count again with all three values. The count response redraws the controls through
 * setViewStyle and stores resumeTotal, which gates the final save; a successful save sends a score
 * event and closes the screen.
 */
package com.cynora.yp.module.company.ui.resume;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.controller.ShareResumeController;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareResumeActivity extends BaseActivity {

    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.iv_autoshare)
    ImageView mIvAutoShare;

    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_resumenum)
    TextView mTvResumeNum;
    @Bind(R.id.tv_benefit)
    TextView mTvBenefit;

    /**
     * One dialog is shared by the count and save requests; each request shows it before sending
     * and dismisses it in onFinish.
     */
    private ProgressDialogCustom progressDialog;

    /**
     * Index of the time range, 0 to 3, in the same order as the picker items in changeTime and the
     * cases in setViewStyle; any other value displays as the first label.
     */
    private int iTimeType = 0;
    private boolean isSharCollectionResume = false;
    private boolean isAutoSharResume = false;
    /**
     * Stays null until a count response arrives; onSaveShare treats null the same as zero.
     */
    private Integer resumeTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_resume);
        ButterKnife.bind(this);

        initViews();
        getSharResumeSetting();
    }

    private void initViews() {
        setTitle("简历共享");
        progressDialog = new ProgressDialogCustom(this);

        // Runs once with the default state (both toggles off, time index 0), so the screen looks
        // consistent until the saved setting loads.
        setViewStyle();
    }

    private void setViewStyle() {
        if (isSharCollectionResume) {
            mIvShare.setImageResource(R.drawable.ic_check_on);
        } else {
            mIvShare.setImageResource(R.drawable.ic_check_off);
        }

        if (isAutoSharResume) {
            mIvAutoShare.setImageResource(R.drawable.ic_check_on);
        } else {
            mIvAutoShare.setImageResource(R.drawable.ic_check_off);
        }

        String time = "不限";
        // For example, iTimeType 2 picks the third label, and an unexpected value from the server
        // falls through to default.
        switch (iTimeType) {
            case 1:
                time = "一周前";
                break;
            case 2:
                time = "二周前";
                break;
            case 3:
                time = "一个月前";
                break;
            default:
                time = "不限";
                break;
        }

        mTvTime.setText(time);
    }

    @OnClick(R.id.iv_share)
    void onShare() {
        // The flag flips at once, but the check image only changes when the count response calls
        // setViewStyle.
        isSharCollectionResume = !isSharCollectionResume;
        getCanShareResumNum();
    }

    @OnClick(R.id.layout_time)
    void changeTime() {
        final String[] mItems = {"不限", "一周前", "二周前", "一个月前"};
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setTitle("简历时间");
        builder.setItems(mItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped item's position, so picking the fourth item stores 3, the
                // value setViewStyle maps back to that same label.
                iTimeType = which;
                getCanShareResumNum();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @OnClick(R.id.iv_autoshare)
    void autoShare() {
        isAutoSharResume = !isAutoSharResume;
        getCanShareResumNum();
    }

    @OnClick(R.id.btn_share)
    void onSaveShare() {
        // Blocks saving when no count has come back yet or the last count was zero, including the
        // zero set after a failed count.
        if (resumeTotal == null || resumeTotal == 0) {
            ToastUtils.show(this, "您当前没有可共享的简历哦～");
        } else {
            saveShareResumRole();
        }
    }

    /**
     * 获取共享设置
     */
    private void getSharResumeSetting() {
        ShareResumeController.GetSharResumeSetting(new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);

                if (result.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        // getInt and getBoolean throw JSONException on a missing or mistyped key;
                        // the catch then skips both setViewStyle and the count request, so the
                        // defaults stay on screen.
                        iTimeType = jsonObject.getInt("iTimeType");
                        isSharCollectionResume = jsonObject.getBoolean("isSharCollectionResume");
                        isAutoSharResume = jsonObject.getBoolean("isAutoSharResume");
                        String benefit = jsonObject.getString("ShareResumeBenefit");

                        if (!TextUtils.isEmpty(benefit)) {
                            // Puts a line break before every digit 1, 2 and 3 so that numbered
                            // points start on new lines; for example "a1b2" becomes "a\n1b\n2".
                            benefit = benefit.replace("1", "\n1");
                            benefit = benefit.replace("2", "\n2");
                            benefit = benefit.replace("3", "\n3");
                            mTvBenefit.setText(benefit);
                        }

                        setViewStyle();
                        // The count is requested only after the saved values are in place, so the
                        // count reflects the stored setting.
                        getCanShareResumNum();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 计算简历数量
     */
    private void getCanShareResumNum() {
        progressDialog.show(R.string.loading);
        ShareResumeController.GetCanShareResumNum(iTimeType, isSharCollectionResume, isAutoSharResume, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Redraws the toggles and the time label on every response, successful or not, so
                // they show the state that was just sent.
                setViewStyle();

                if (result.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        resumeTotal = jsonObject.getInt("ResumeTotal");
                        String totalMoney = jsonObject.getString("TotalMoney");
                        mTvResumeNum.setText("此次可共享" + String.valueOf(resumeTotal) + "份简历，可获得" + totalMoney + "个云聘币");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure and an unsuccessful result both reset the total to zero
                        // and show a zero line, so onSaveShare then refuses to save.
                        resumeTotal = 0;
                        mTvResumeNum.setText("此次可共享" + String.valueOf(0) + "份简历，可获得" + String.valueOf(0) + "个云聘币");
                    }
                } else {
                    resumeTotal = 0;
                    mTvResumeNum.setText("此次可共享" + String.valueOf(0) + "份简历，可获得" + String.valueOf(0) + "个云聘币");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 保存共享简历
     */
    private void saveShareResumRole() {
        progressDialog.show(R.string.loading);
        ShareResumeController.SaveShareResumRole(iTimeType, isSharCollectionResume, isAutoSharResume, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The server's message is shown whether or not the save worked; only a success
                // sends SCORE_USE and closes the screen.
                ToastUtils.show(ShareResumeActivity.this, result.getMessage());
                if (result.isSuccess()) {
                    AppUtil.sendEvent(EventConstants.SCORE_USE);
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
