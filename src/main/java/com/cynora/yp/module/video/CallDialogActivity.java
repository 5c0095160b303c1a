/*
 * Shows a small dialog-style screen with a content area and two text buttons, in one of four modes
 * chosen by the static show overload that starts it. The modes are plain text, entry of a box ID
 * that then turns into a contact lookup, entry of a day count, and lookup of a contact by a given
 * ID. The caller's OnDataCallBack travels through the static mHandler field, and sShowCount lets
 * onDestroy clear it only when no newer show has run. The left button validates input or checks
 * camera and storage permissions before calling onSuccess; the right button calls onFail; both
 * then close the screen.
 */
package com.cynora.yp.module.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.SimpleUser;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.DeviceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CallDialogActivity extends Activity{

    /**
     * Values of the "centerType" extra that select the content view in initView. A missing extra
     * reads as 0, which is TYPE_COMMON.
     */
    public final static int TYPE_COMMON = 0;
    public final static int TYPE_CALL_ID = 2;
    public final static int TYPE_ACCEPT_CALL=3;
    public final static int TYPE_INPUTNUM=4;

    /**
     * Equal to the literal request code passed to requestPermissions in onLeftClick, so the
     * permission result lands in this case.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 2;

    @Bind(R.id.tv_left)
    TextView mTvLeft;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.content_layout)
    LinearLayout layoutContent;

    /**
     * Static so a show method can pass the callback to the activity it starts. Only one callback
     * is held at a time. A non-null handler replaces the previous one, and a null handler leaves
     * the previous one in place. Cleared in onDestroy unless a later show has run since.
     */
    public static OnDataCallBack mHandler;
    /**
     * Incremented by every show call. Example: show A sets it to 1 and A's screen, if created
     * before the next show, records 1; show B then sets 2; when A's screen is destroyed 1 != 2, so
     * B's handler is kept.
     */
    private static int sShowCount;
    /**
     * Value of sShowCount seen in onCreate; onDestroy compares against it.
     */
    private int mShowId;
    private int centerType;
    private String leftText;
    private String rightText;
    private String content;
    /**
     * ID passed to onSuccess. In TYPE_CALL_ID mode it is filled from the typed box ID, and after a
     * successful lookup it is replaced by the ID the server returns.
     */
    private String teamTalkID;
    //相关view
    View mViewContent = null;
    TextView mTvHint;
    private EditText mEtBoxID;
    private TextView mTvTitle;



    /**
     * Plain-text mode: content fills the body, leftText labels the confirm button and the right
     * button gets a fixed label.
     */
    public static void show(Context activity, String content, String leftText, OnDataCallBack handler) {
        sShowCount++;
        if (handler != null) {
            mHandler = handler;
        }
        Intent intent = new Intent(activity, CallDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("centerType", TYPE_COMMON);
        bundle.putString("content", content);
        bundle.putString("leftText", leftText);
        bundle.putString("rightText", "取消");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * ID-entry mode: the user types a box ID, which onLeftClick checks before switching the same
     * screen to lookup mode.
     */
    public static void show(Context activity,String leftText, OnDataCallBack handler) {
        sShowCount++;
        if (handler != null) {
            mHandler = handler;
        }
        Intent intent = new Intent(activity, CallDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("centerType", TYPE_CALL_ID);
        bundle.putString("leftText", leftText);
        bundle.putString("rightText", "取消");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Day-count mode with fixed button labels; the typed number is handed to onSuccess as a
     * string.
     */
    public static void show(Context activity,OnDataCallBack handler)
    {
        sShowCount++;
        if (handler != null) {
            mHandler = handler;
        }
        Intent intent = new Intent(activity, CallDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("centerType", TYPE_INPUTNUM);
        bundle.putString("leftText", "确定");
        bundle.putString("rightText", "取消");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    /**
     * Lookup mode for a known ID, stored under the "teamTalkId" key that getIntentData reads.
     */
    public static void show(Context activity,String teamTalkId, String leftText, String rightText,OnDataCallBack handler) {
        sShowCount++;
        if (handler != null) {
            mHandler = handler;
        }
        Intent intent = new Intent(activity, CallDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("centerType", TYPE_ACCEPT_CALL);
        bundle.putString("teamTalkId", teamTalkId);
        bundle.putString("leftText", leftText);
        bundle.putString("rightText", rightText);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which needs the three bound views to
        // exist, and getIntentData must run before initView, which branches on centerType.
        setContentView(R.layout.call_dialog_layout);
        mShowId = sShowCount;
        ButterKnife.bind(this);
        getIntentData(getIntent().getExtras());
        mTvLeft.setText(leftText);
        mTvRight.setText(rightText);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShowId == sShowCount) {
            mHandler = null;
        }
    }

    /**
     * Keys absent for the chosen mode, such as "content" outside TYPE_COMMON, read as null.
     */
    private void getIntentData(Bundle bundle) {
        centerType = bundle.getInt("centerType", 0);
        leftText = bundle.getString("leftText");
        rightText = bundle.getString("rightText");
        content = bundle.getString("content");
        teamTalkID = bundle.getString("teamTalkId");
    }

    /**
     * Builds the body for the current centerType and adds it to layoutContent. onLeftClick calls
     * it a second time after removing the old body, so only one body is shown.
     */
    private void initView() {
        //根据不同情况初始化中间显示view
        if (centerType == TYPE_COMMON) {
            mViewContent = LayoutInflater.from(this).inflate(R.layout.view_text, null);
            TextView mTvContent = (TextView) mViewContent.findViewById(R.id.tv_content);
            mTvContent.setText(content);
        } else if (centerType == TYPE_CALL_ID) {
            mViewContent = LayoutInflater.from(this).inflate(R.layout.view_callbox, null);
            mEtBoxID = (EditText) mViewContent.findViewById(R.id.et_boxid);
        }
        else if(centerType==TYPE_INPUTNUM)
        {
            mViewContent = LayoutInflater.from(this).inflate(R.layout.view_callbox, null);
            mTvTitle=(TextView)mViewContent.findViewById(R.id.tv_title);
            mEtBoxID = (EditText) mViewContent.findViewById(R.id.et_boxid);
            mTvTitle.setText("数量：");
            mEtBoxID.setHint("请输入购买天数");
            mEtBoxID.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Digits only and at most 3 characters, so the count ranges from 0 to 999; 0 is
            // refused in onLeftClick.
            mEtBoxID.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        }
        else if (centerType == TYPE_ACCEPT_CALL) {
            mViewContent = LayoutInflater.from(this).inflate(R.layout.view_contact_dialog, null);
            mViewContent.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTvHint = (TextView) mViewContent.findViewById(R.id.tv_hint);
            mTvHint.setVisibility(View.VISIBLE);
            CommonController commonController = new CommonController(this);
            // The reply is asynchronous; until it arrives the hint stays visible and teamTalkID
            // still holds the requested ID.
            commonController.GetTeamTalkInfo(teamTalkID, new ResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    super.onResponse(result);
                    if (result.isSuccess()) {
                        Gson gson = new Gson();
                        SimpleUser simpleUser = gson.fromJson(result.getData(), SimpleUser.class);
                        if (simpleUser != null) {
                            mTvHint.setVisibility(View.GONE);
                            // The ID the server returns replaces the requested one, and that is
                            // what onSuccess later receives.
                            teamTalkID = simpleUser.getTeamTalkID();
                            setContactInfo(simpleUser, mViewContent);
                        }
                        else
                        {
                            mTvHint.setText("呼叫失败，号码有误");
                            mTvLeft.setText("确定");
                            // On a failed lookup the callback is dropped, so a later left or right
                            // press closes the screen without notifying the caller.
                            mHandler=null;

                        }
                    }
                    else
                    {
                        // Same handling when the request itself reports failure.
                        mTvHint.setText("呼叫失败，号码有误");
                        mTvLeft.setText("确定");
                        mHandler=null;


                    }
                }
            });
        }
        layoutContent.addView(mViewContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setContactInfo(SimpleUser simpleUser, View view) {
        TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvPosition = (TextView) view.findViewById(R.id.tv_position);
        CircleImageView mIvAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);

        if (!TextUtils.isEmpty(simpleUser.getUserName())) {
            mTvTitle.setText(simpleUser.getUserName());
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        mTvTitle.setTextColor(getResources().getColor(R.color.black_light));

        if (!TextUtils.isEmpty(simpleUser.getProfileImg())) {
            ImageLoader.getInstance().displayImage(simpleUser.getProfileImg(), mIvAvatar);
        } else {
            mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
        // The avatar is made a square whose side is half the pixel value DeviceUtil.dip2px returns
        // for 168.
        int width = DeviceUtil.dip2px(this,168);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 2, width / 2);
        mIvAvatar.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.tv_left)
    void onLeftClick() {
        // Checks run in order: empty, shorter than 5 characters, then equal to the ID in the
        // application's stored UserInfo. Any failure shows a toast and keeps the dialog open.
        if (centerType == TYPE_CALL_ID) {
            String boxID = mEtBoxID.getText().toString();
            if (TextUtils.isEmpty(boxID)) {
                ToastUtils.show(this, "您还未输入盒子ID");
                return;
            }
            if(boxID.length() < 5){
                ToastUtils.show(this, "请输入正确的盒子ID");
                return;
            }
            UserInfo userInfo=YPApplication.getInstance().getUserInfo();
            if(userInfo.getTeamTalkId().equals(boxID)){
                ToastUtils.show(this, "不能对自己进行操作");
                return;
            }
            // Switches to lookup mode in place. The old body is removed first because initView
            // adds a new one; otherwise both would be stacked.
            centerType = TYPE_ACCEPT_CALL;
            teamTalkID = boxID;
            layoutContent.removeView(mViewContent);
            initView();
        }
        else if(centerType==TYPE_INPUTNUM)
        {
            String days=mEtBoxID.getText().toString();
            if(TextUtils.isEmpty(days))
            {
                ToastUtils.show(this,"请输入购买天数");
                return;
            }
            // Only a value of 0 is refused here; with the 3-digit limit, a count of 1 to 999
            // reaches onSuccess.
            if(Integer.parseInt(days)==0)
            {
                ToastUtils.show(this,"天数必须大于等于1天");
                return;
            }
            if(mHandler!=null)
                mHandler.onSuccess(mEtBoxID.getText().toString());
            finish();

        }
        else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Reached for TYPE_COMMON and TYPE_ACCEPT_CALL. With camera and storage both granted,
            // teamTalkID (null in plain-text mode) goes to onSuccess; otherwise the permissions
            // are requested and onRequestPermissionsResult retries this method.
            if (mHandler != null)
                mHandler.onSuccess(teamTalkID);
            finish();
        } else {
            //动态申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    @OnClick(R.id.tv_right)
    void onRightClick() {
        // Cancel path: onFail fires only if a handler is still set, and the screen closes either
        // way.
        if (mHandler != null) {
            mHandler.onFail();
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode  , String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
                // Both permissions must be granted. The retry calls onLeftClick, which checks them
                // again before calling onSuccess.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //动态申请权限成功，继续之前的操作
                    onLeftClick();
                } else {
                    ToastUtils.show(this, "您拒绝了相关权限");
                }
                break;
            default:
                break;
        }
    }
}
