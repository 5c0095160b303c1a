/*
 * Loads candidate pages through MeetController and feeds the results to the view. An empty ids
 * string sets isPassInterview, which sends the mode value 2 instead of 1 and turns off title
 * handling. Outside that mode, page 1 is split: its first entry goes to setTitleTalentsData and
 * the rest to setTalents. An empty page 1 clears the title and shows the waiting view instead.
 */
package com.cynora.yp.module.company.meet.meettalents;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.PersonInfoBean;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.MeetController;
import com.cynora.yp.network.api.ResponseListener;

import java.util.List;

public class MeetTalentsPresenter implements MeetTalentsContract.Presenter {
    private Context mContext;
    private MeetTalentsContract.View mTalentsView;
    private boolean isPassInterview = false;
    private String idsStr;

    public MeetTalentsPresenter(Context context, MeetTalentsContract.View talentsView,String idsStr) {
        this.mContext = context;
        this.mTalentsView = talentsView;
        this.idsStr = idsStr;
        if (TextUtils.isEmpty(idsStr)) {
            isPassInterview = true;
        }
    }

    @Override
    public void getTalents(final int pageNo) {
        new MeetController().CandidateForInterview(pageNo, idsStr, isPassInterview ? 2 : 1, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    PersonInfoBean personInfoBean = new Gson().fromJson(result.getData(), PersonInfoBean.class);
                    // A null bean, a null list and an empty list all count as an empty page.
                    if (personInfoBean == null || personInfoBean.getData() == null || personInfoBean.getData().size() == 0) {
                        // Example: not passed and page 1 empty gives a null title plus the waiting
                        // view, and the view's pageNo stays 1 because setTalents is not called.
                        // Any other empty page only disables load-more.
                        if (pageNo == 1 && !isPassInterview) {
                            mTalentsView.setTitleTalentsData(null);
                            mTalentsView.showWaiting();
                        } else {
                            mTalentsView.noMoreData();
                        }
                    } else {
                        if (pageNo == 1 && !isPassInterview) {
                            List<PersonInfo> personInfos = personInfoBean.getData();
                            mTalentsView.setTitleTalentsData(personInfos.get(0));
                            personInfos.remove(0);
                            mTalentsView.setTalents(personInfos);
                        } else {
                            mTalentsView.setTalents(personInfoBean.getData());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // The view's refresh is ended here, apart from the isSuccess check in onResponse.
                super.onFinish();
                mTalentsView.onLoadFinish();
            }
        });
    }

    @Override
    public boolean isPassInterview() {
        return isPassInterview;
    }
}
