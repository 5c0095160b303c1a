/*
 * Shows a small profile card for the user whose id arrives in the "tid" extra and offers to
 * video-call them. After the layout is bound, the id is looked up through
 * CommonController.GetTeamTalkInfo, and the JSON result is parsed into a SimpleUser that fills the
 * name and avatar and hides the loading layout. An empty id, a failed request or a null parse
 * closes the screen with a toast. The call button builds an Empolyer describing the current user,
 * stores it as a one-element list in the application, and passes the same list as JSON to BoxUtil
 * for a "receiveCalling" invitation to the looked-up user.
 */
package com.cynora.yp.module.company.ui.box;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.SimpleUser;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GetUserInfoActivity extends Activity {

    /**
     * Read once from the launching Intent; a null or empty value ends the activity before any
     * request is made.
     */
    private String tid;

    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.layout_load)
    LinearLayout mLayoutLoad;

    /**
     * Stays null until a successful lookup parses to a non-null user.
     */
    private SimpleUser simpleUser;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_getuserinfo);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        tid = getIntent().getStringExtra("tid");
        if (!TextUtils.isEmpty(tid)) {
            getUserInfo(tid);
        } else {
            // finish does not stop this method, so the toast below still shows, using this
            // activity as its context.
            finish();
            ToastUtils.show(this,"用户不存在");
        }
    }

    private void getUserInfo(String userId) {
        new CommonController(this).GetTeamTalkInfo(userId, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()){
                    Gson gson = new Gson();
                    simpleUser = gson.fromJson(result.getData(),
                            SimpleUser.class);
                    if (simpleUser!=null){
                        mTvName.setText(simpleUser.getUserName());
                        ImageLoader.getInstance().displayImage(simpleUser.getProfileImg(), mIvAvatar);
                        mLayoutLoad.setVisibility(View.GONE);
                    }else{
                        // A successful response whose data parses to null is treated like a
                        // missing user.
                        finish();
                        ToastUtils.show(GetUserInfoActivity.this,"用户不存在");
                    }
                }else{
                    finish();
                    ToastUtils.show(GetUserInfoActivity.this,result.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    void onLeftClick() {
        finish();
    }

    @OnClick(R.id.tv_call)
    void onRightClick() {
        // Ignored until the lookup in getUserInfo has filled simpleUser.
        if (simpleUser == null) {
            return;
        }
        onCall(simpleUser.getTeamTalkID());
    }

    private void onCall(String teamtalkID) {
        Empolyer emp = new Empolyer();
        // The caller's details come from the personal profile or the company profile, depending on
        // which side of the app is running. The chosen profile's team talk id becomes the
        // Empolyer's id.
        if (AppUtil.isPersonal()) {
            PersonInfo personInfo = YPApplication.getInstance().getPersonInfo();
            emp.setHeadImg(personInfo.getProfilePicture());
            emp.setName(personInfo.getName());
            emp.setTeamtalkID(personInfo.getTeamTalkId());
            emp.setPostionName(personInfo.getHopeWorkPosition());
        } else {
            CompanyInfo companyInfo = YPApplication.getInstance().getCompanyInfo();
            emp.setHeadImg(companyInfo.getLogo());
            emp.setName(companyInfo.getContact());
            emp.setTeamtalkID(companyInfo.getTeamTalkId());
            emp.setPostionName(companyInfo.getContactPosition());
        }

        List<Empolyer> tempEmp = new ArrayList<>();
        tempEmp.add(emp);
        YPApplication.getInstance().setEmpolyers(tempEmp);
        // A new BoxUtil is built directly rather than through getInstance, so the shared instance
        // is left unchanged. The invitation goes to the looked-up user's id with the serialized
        // one-element list as payload.
        new BoxUtil(this).sendVideoText("receiveCalling", teamtalkID, new Gson().toJson(tempEmp));
    }
}
