/*
 * Shows the message tab: a header with the number of new personal notices and up to three logos,
 * and a child container holding the recent-chat list once IM login is known, or a loading
 * placeholder. Each onResume and each UPDATE_NOTICE event fetches notices through
 * MessageController and compares the server's RecordCount with the count stored under
 * "person_notice_count", then shows either the new-notice state or the default one. Tapping the
 * header stores the latest count as read and opens PersonNoticeActivity, so the next fetch
 * compares against that value. The fragment is registered on EventBus from onActivityCreated until
 * onDestroyView.
 */
package com.cynora.yp.module.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.PreferencesUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.common.fragment.LoadingFragment;
import com.cynora.yp.module.controller.MessageController;
import com.cynora.yp.module.im.RecentFragment;
import com.cynora.yp.module.video.CallDialogActivity;
import com.cynora.yp.module.widget.CircleImageView;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.VideoChatUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息
 */
public class PersonalMessageFragment extends Fragment {

    @Bind(R.id.tv_notinum)
    TextView mTvNotinum;
    @Bind(R.id.view_hint)
    View mViewHint;
    @Bind(R.id.profile_image1)
    CircleImageView mIvImage1;
    @Bind(R.id.profile_image2)
    CircleImageView mIvImage2;
    @Bind(R.id.profile_image3)
    CircleImageView mIvImage3;
    @Bind(R.id.tv_box)
    TextView mTvBoxName;

    /**
     * Latest RecordCount from the server; stays 0 until a successful response, and onClickTop
     * saves it as the read count.
     */
    private int count;
    private MessageController messageController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_personal_message, container, false);
        messageController = new MessageController(getActivity());
        // Binding must come before initViews, which already touches mTvBoxName.
        ButterKnife.bind(this, mView);
        initViews();
        return mView;
    }

    public void initViews() {
        mTvBoxName.setVisibility(View.VISIBLE);

        // A later LOGIN_SUCCESS event swaps the loading placeholder for RecentFragment.
        if (YPApplication.getInstance().isLoginIMstatic()) {
            // commitAllowingStateLoss lets the transaction go through even after the host's state
            // has been saved, instead of throwing.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_content,
                    new RecentFragment()).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_content,
                    new LoadingFragment()).commitAllowingStateLoss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from PersonNoticeActivity recomputes the header
        // against the newly saved count.
        getPersonOpreationNotice();
    }

    @OnClick(R.id.tv_box)
    void onBox() {
        // On success the dialog's result is cast to String, wrapped in a one-item list and passed
        // to makeCall with 2; failure is ignored.
        CallDialogActivity.show(getActivity(), "呼叫", new OnDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                ArrayList<String> ids = new ArrayList<String>();
                ids.add((String) o);
                VideoChatUtil.makeCall(getActivity(), 2, ids);
            }

            @Override
            public void onFail() {

            }
        });
    }

    @OnClick(R.id.layout_top)
    void onClickTop() {
        // If no fetch has succeeded yet, this stores 0.
        PreferencesUtils.putInt(getActivity(), "person_notice_count", count);
        Intent intent = new Intent(getActivity(), PersonNoticeActivity.class);
        startActivity(intent);

    }

    /**
     * 获取个人通知，与已读数量比较后刷新提示
     */
    private void getPersonOpreationNotice() {
        messageController.CompanyOpreationNotice(1, 0, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The response can arrive after the fragment is detached, when getActivity and
                // getResources are no longer usable.
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        count = jsonObject.optInt("RecordCount");
                        // Default 0 on first use, so any RecordCount above 0 counts as new.
                        Integer saveCount = PreferencesUtils.getInt(getActivity(), "person_notice_count", 0);
                        // Example: RecordCount 5 and saved 3 give 2 new notices, shown as "2条新通知"
                        // with two logos; a RecordCount at or below the saved count shows the
                        // default state.
                        if (count > saveCount) {
                            Gson gson = new Gson();
                            // jsonObject.get throws JSONException when "Data" is absent; the catch
                            // below then leaves the header as it was.
                            List<JobInfo> jobInfos = gson.fromJson(jsonObject.get("Data").toString(), new TypeToken<List<JobInfo>>() {
                            }.getType());
                            setNotiStatic(count - saveCount, jobInfos);
                        } else {
                            setDefaultStatic();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    setDefaultStatic();
                }
            }
        });
    }

    //默认状态
    private void setDefaultStatic() {
        mTvNotinum.setText("暂无新通知");
        mTvNotinum.setTextColor(getResources().getColor(R.color.black_light));
        mViewHint.setVisibility(View.GONE);
        mIvImage1.setVisibility(View.GONE);
        mIvImage2.setVisibility(View.GONE);
        mIvImage3.setVisibility(View.GONE);
    }

    //新通知状态
    private void setNotiStatic(int msgcount, List<JobInfo> jobInfos) {
        // An empty or missing list falls back to the default state even when the count has grown.
        if (jobInfos == null || jobInfos.size() == 0) {
            setDefaultStatic();
        } else {
            mTvNotinum.setText(msgcount + "条新通知");
            mTvNotinum.setTextColor(getResources().getColor(R.color.app_yollow));
            mViewHint.setVisibility(View.VISIBLE);
            // The number of logos shown is msgcount capped at 3, taken from the first entries of
            // jobInfos in order.
            if (msgcount == 1) {
                mIvImage1.setVisibility(View.VISIBLE);
                displayImage(jobInfos.get(0).getLogo(), mIvImage1);
            } else if (msgcount == 2) {
                mIvImage1.setVisibility(View.VISIBLE);
                mIvImage2.setVisibility(View.VISIBLE);
                displayImage(jobInfos.get(0).getLogo(), mIvImage1);
                displayImage(jobInfos.get(1).getLogo(), mIvImage2);
            } else if (msgcount >= 3) {
                mIvImage1.setVisibility(View.VISIBLE);
                mIvImage2.setVisibility(View.VISIBLE);
                mIvImage3.setVisibility(View.VISIBLE);
                displayImage(jobInfos.get(0).getLogo(), mIvImage1);
                displayImage(jobInfos.get(1).getLogo(), mIvImage2);
                displayImage(jobInfos.get(2).getLogo(), mIvImage3);
            }
        }
    }

    private void displayImage(String url, ImageView imageView) {
        // A null or empty logo URL shows the default avatar instead of going through ImageLoader.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.avatar_default);
        } else {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread; only the two event ids below are handled and others
     * are ignored.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId() == EventConstants.UPDATE_NOTICE) {
            getPersonOpreationNotice();
        } else if (event.getEventId() == EventConstants.LOGIN_SUCCESS) {
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_content,
                    new RecentFragment()).commitAllowingStateLoss();
        }
    }
}
