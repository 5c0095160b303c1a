/*
 * Shows a company's notice summary row above an embedded recent-chat child fragment. On each
 * resume, and whenever an UPDATE_NOTICE event arrives, it asks MessageController for the first
 * notice page and compares the returned RecordCount with the count saved in preferences when the
 * user last opened the notice list. A higher total shows how many notices are new plus up to three
 * avatars; otherwise the row is reset. The count field carries the latest total from the response
 * callback to onClickTop, which saves it before opening CompanyNoticeActivity. The tv_box button
 * either starts a call or opens BoxListActivity, depending on the box key.
 */
package com.cynora.yp.module.company.ui;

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
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.base.OnDataCallBack;
import com.cynora.yp.module.common.fragment.LoadingFragment;
import com.cynora.yp.module.company.ui.box.BoxListActivity;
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

import org.json.JSONObject;

public class CompanyMessageFragment extends Fragment {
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

    private MessageController messageController;
    /**
     * Latest RecordCount from the server; it stays 0 until a response parses, so tapping the row
     * before then saves 0.
     */
    private int count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_company_message, container, false);
        // Binding must come before initViews, which reads the bound mTvBoxName.
        ButterKnife.bind(this, mView);
        messageController = new MessageController(getActivity());
        initViews();
        return mView;
    }

    public void initViews() {
        mTvBoxName.setVisibility(View.VISIBLE);
        // An empty box key or the value "-1" selects the R.drawable.ic_call_gsmall text and icon,
        // and any other key selects R.drawable.ic_box. onBox tests the same condition, so the
        // label matches the action as long as the key has not changed since this ran.
        if (TextUtils.isEmpty(YPApplication.getInstance().getFristConstant().getBoxKey()) ||
                YPApplication.getInstance().getFristConstant().getBoxKey().equals("-1")) {
            mTvBoxName.setText("呼叫云聘号");
            mTvBoxName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_call_gsmall), null, null, null);
        } else {
            mTvBoxName.setText("云聘盒子");
            mTvBoxName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_box), null, null, null);
        }

        // Until IM login has finished, a LoadingFragment holds the slot; the LOGIN_SUCCESS event
        // in onEventMainThread later swaps in RecentFragment. commitAllowingStateLoss lets the
        // replace run even after state has been saved.
        if (YPApplication.getInstance().isLoginIMstatic()) {
            getChildFragmentManager().
                    beginTransaction()
                    .replace(R.id.fragment_content, new RecentFragment())
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().
                    beginTransaction()
                    .replace(R.id.fragment_content, new LoadingFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here means that after returning from CompanyNoticeActivity, where onClickTop
        // saved the count, the row is redrawn without the new-notice badge.
        getPersonOpreationNotice();
    }

    @OnClick(R.id.tv_box)
    void onBox() {
        if (TextUtils.isEmpty(YPApplication.getInstance().getFristConstant().getBoxKey()) ||
                YPApplication.getInstance().getFristConstant().getBoxKey().equals("-1")) {
            // In call mode the dialog's success value is cast to String and passed to
            // VideoChatUtil.makeCall as a one-element id list; a failure does nothing.
            CallDialogActivity.show(getActivity(),"呼叫", new OnDataCallBack() {
                @Override
                public void onSuccess(Object o) {
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add((String) o);
                    VideoChatUtil.makeCall(getActivity(), 2, ids);
                }
                @Override
                public void onFail() {
                }
            });
        } else {
            startActivity(new Intent(getActivity(), BoxListActivity.class));
        }
    }

    @OnClick(R.id.layout_top)
    void onClickTop() {
        // 将最新消息总数放入缓存
        PreferencesUtils.putInt(getActivity(), "company_notice_count", count);

        // The saved value now equals count, so the next refresh resets the row unless more notices
        // arrived: with 7 saved and RecordCount still 7, count > saveCount is false.
        Intent intent = new Intent(getActivity(), CompanyNoticeActivity.class);
        startActivity(intent);
    }

    private void getPersonOpreationNotice() {

        // Page 1 with type 0 is requested; only RecordCount and the first entries of Data are used
        // here.
        messageController.PersonOpreationNotice(1, 0, new ResponseListener() {

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The reply can arrive after the fragment is detached. Without this return,
                // getActivity would be null and getResources would throw.
                if (!isAdded()) {
                    return;
                }
                if (result.isSuccess()) {
                    // Both an empty body and the literal text "null" mean there are no notices.
                    if (TextUtils.isEmpty(result.getData()) || result.getData().equals("null")) {
                        setDefaultStatic();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result.getData());
                            // count is updated before the comparison, so even if the Data parse
                            // below throws, onClickTop will still save this total.
                            count = jsonObject.optInt("RecordCount");

                            // 获取缓存中的最新消息总数
                            int saveCount = PreferencesUtils.getInt(getActivity(), "company_notice_count", 0);

                            // 设置最新消息是否在显示
                            if (count > saveCount) {
                                // Data is parsed only when there is something new to show; it is
                                // turned back into text and read by Gson as a list of PersonInfo.
                                Gson gson = new Gson();
                                List<PersonInfo> mList = gson.fromJson(jsonObject.get("Data").toString(),
                                        new TypeToken<List<PersonInfo>>() {
                                        }.getType());

                                // Example: RecordCount 7 with 4 saved gives 3 new notices, so the
                                // row shows 3 and three avatars.
                                setNotiStatic(count-saveCount, mList);
                            } else {
                                setDefaultStatic();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any JSON or Gson failure falls back to the empty state instead of
                            // leaving the old badge.
                            setDefaultStatic();
                        }
                    }

                } else {
                    setDefaultStatic();
                }
            }
        });
    }

    /**
     * Resets the row: the no-notice text in R.color.black_light, with the hint view and all three
     * avatars hidden.
     */
    private void setDefaultStatic() {
        mTvNotinum.setText("暂无新通知");
        mTvNotinum.setTextColor(getResources().getColor(R.color.black_light));
        mViewHint.setVisibility(View.GONE);
        mIvImage1.setVisibility(View.GONE);
        mIvImage2.setVisibility(View.GONE);
        mIvImage3.setVisibility(View.GONE);
    }

    /**
     * A null or empty list resets the row even when msgcount is positive. Otherwise msgcount picks
     * how many avatars show: 1 shows the first, 2 the first two, and 3 or more the first three,
     * each taken from the matching list entry, so the list must hold at least that many entries.
     */
    private void setNotiStatic(int msgcount, List<PersonInfo> personInfos) {
        if (personInfos == null || personInfos.size() == 0) {
            setDefaultStatic();
        } else {
            mTvNotinum.setText(msgcount + "条新通知");
            mTvNotinum.setTextColor(getActivity().getResources().getColor(R.color.app_yollow));
            mViewHint.setVisibility(View.VISIBLE);

            if (msgcount == 1) {
                mIvImage1.setVisibility(View.VISIBLE);
                displayImage(personInfos.get(0).getProfilePicture(),mIvImage1);
            }
            if (msgcount == 2) {
                mIvImage1.setVisibility(View.VISIBLE);
                mIvImage2.setVisibility(View.VISIBLE);
                displayImage(personInfos.get(0).getProfilePicture(),mIvImage1);
                displayImage(personInfos.get(1).getProfilePicture(),mIvImage2);
            }
            if (msgcount >= 3) {
                mIvImage1.setVisibility(View.VISIBLE);
                mIvImage2.setVisibility(View.VISIBLE);
                mIvImage3.setVisibility(View.VISIBLE);
                displayImage(personInfos.get(0).getProfilePicture(),mIvImage1);
                displayImage(personInfos.get(1).getProfilePicture(),mIvImage2);
                displayImage(personInfos.get(2).getProfilePicture(),mIvImage3);
            }
        }
    }

    /**
     * A blank URL sets R.drawable.avatar_default directly; otherwise the shared ImageLoader loads
     * the picture into the view.
     */
    private void displayImage(String url , ImageView imageView){
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.avatar_default);
        } else {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so events stop once the view and the bound
        // fields these handlers touch are gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted ObjectEvent; any other event id is
     * ignored.
     */
    public void onEventMainThread(ObjectEvent event) {
        if (event.getEventId().intValue() == EventConstants.UPDATE_NOTICE) {
            getPersonOpreationNotice();
        } else if (event.getEventId().intValue() == EventConstants.LOGIN_SUCCESS) {
            getChildFragmentManager().
                    beginTransaction()
                    .replace(R.id.fragment_content, new RecentFragment())
                    .commitAllowingStateLoss();
        }
    }

}
