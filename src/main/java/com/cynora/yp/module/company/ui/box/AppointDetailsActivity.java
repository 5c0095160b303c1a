/*
 * Displays details of a shared interview room passed as the 'info' extra and lets the user phone
 * its contact, start a video call or open the booking screen. initViews checks the extra and
 * closes the screen when it is missing. Otherwise setData fills the header views, and initAppoint
 * shows the appointment list with an estimated total. The click handlers all read the same
 * videoBoxShareInfo field filled in initViews.
 */
package com.cynora.yp.module.company.ui.box;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.common.ToastUtils;
import com.cynora.common.ViewHeightUtils;
import com.cynora.common.view.ListViewForScrollView;
import com.cynora.yp.R;
import com.cynora.yp.bean.VideoBoxAppointInfo;
import com.cynora.yp.bean.VideoBoxShareInfo;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.company.adapter.BoxAppointAdapter;
import com.cynora.yp.module.video.CallDialogActivity;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.VideoChatUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppointDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_avatar)
    CircleImageView mIvHeadView;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_introduction)
    TextView mTvIntroduction;
    @Bind(R.id.tv_call)
    TextView mTvCall;
    @Bind(R.id.tv_totalprice)
    TextView mTvTotalPrice;
    @Bind(R.id.list_appoint)
    ListViewForScrollView mListAppoint;

    private VideoBoxShareInfo videoBoxShareInfo;
    /**
     * Per-slot price parsed from the info; it stays 0 when the appointment list is null or empty.
     */
    private int perPrice=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointdetails);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitle("面试间详情");
        videoBoxShareInfo = (VideoBoxShareInfo) getIntent().getSerializableExtra("info");
        // Without the info there is nothing to show, so a toast appears and the activity finishes;
        // the return skips setData, which would dereference the null field.
        if (videoBoxShareInfo == null) {
            ToastUtils.show(this, "发生错误，请重试");
            finish();
            return;
        }
        setData();
    }

    private void setData() {
        String avatarStr = videoBoxShareInfo.getHeadImg();
        // An empty or missing avatar URL falls back to the default drawable instead of being
        // passed to ImageLoader.
        if (TextUtils.isEmpty(avatarStr)) {
            mIvHeadView.setImageResource(R.drawable.avatar_default);
        } else {
            ImageLoader.getInstance().displayImage(avatarStr, mIvHeadView);
        }
        String phoneStr=videoBoxShareInfo.getPhone();
        // A missing phone shows placeholder text, but onCall still passes the raw value to
        // AppUtil.onCall.
        if(!TextUtils.isEmpty(phoneStr)){
            mTvPhone.setText(phoneStr);
        }else {
            mTvPhone.setText("电话未填写");
        }
        mTvName.setText(videoBoxShareInfo.getName());
        mTvAddress.setText(videoBoxShareInfo.getAddressInfo());
        mTvIntroduction.setText(videoBoxShareInfo.getBoxDes());
        initAppoint(videoBoxShareInfo.getListAppointInfo());
    }

    private void initAppoint(List<VideoBoxAppointInfo> list) {
        if (list != null && list.size() > 0) {
            // The total is the per-slot price times the number of appointments; e.g. a price of
            // '50' with 3 appointments shows 150.
            perPrice=Integer.parseInt(videoBoxShareInfo.getPerPrice());
            mTvTotalPrice.setText("预计总计："+(perPrice*list.size())+"元");
            mListAppoint.setVisibility(View.VISIBLE);
            BoxAppointAdapter adapter = new BoxAppointAdapter(this, list);
            mListAppoint.setAdapter(adapter);
            // Runs after setAdapter because the list height is computed from the adapter's rows.
            ViewHeightUtils.setListViewHeightBasedOnChildren2(mListAppoint);
        } else {
            // A null or empty list hides the list and leaves the total text unchanged.
            mListAppoint.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_phone)
    void onCall() {
        AppUtil.onCall(this, videoBoxShareInfo.getPhone());
    }

    @OnClick(R.id.tv_call)
    void onVideoCall() {
        // The team-talk id is handed to the dialog, and the string it returns on confirm becomes
        // the only id in the call list; the fail case does nothing.
        CallDialogActivity.show(this,  videoBoxShareInfo.getTeamTalkID(), "呼叫", "取消", new OnDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                ArrayList<String> ids = new ArrayList<>();
               ids.add((String) o);
                VideoChatUtil.makeCall(AppointDetailsActivity.this, 2, ids);
            }

            @Override
            public void onFail() {

            }
        });
    }

    @OnClick(R.id.tv_appoint)
    void onAppoint(){
        Intent intent=new Intent(this, RoomDetailsActivity.class);
        // Forwards the whole info object under the same 'info' key to RoomDetailsActivity.
        intent.putExtra("info",videoBoxShareInfo);
        startActivity(intent);
    }
}
