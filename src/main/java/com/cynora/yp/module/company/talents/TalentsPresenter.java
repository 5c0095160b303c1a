/*
 * Loads the advertisement banners for a city and passes them to the talents view. getAdvertisement
 * sends the request through CommonController. On response, the banner list is cleared and, if the
 * result succeeded, refilled from its JSON data. On finish, a fixed company banner is put first
 * when AppUtil.isPersonal() holds, and the list goes to the view's showBanner. Every call reuses
 * the same list object.
 */
package com.cynora.yp.module.company.talents;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.yp.bean.Banner;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.network.api.HttpUtil;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class TalentsPresenter implements TalentsContract.Presenter {
    TalentsContract.View mTanlentsView;
    private List<Banner> banners = new ArrayList<Banner>();

    public TalentsPresenter(TalentsContract.View mTanlentsView) {
        this.mTanlentsView = mTanlentsView;
    }

    @Override
    public void getAdvertisement(Context context, String cityName) {
        new CommonController(context).GetAdvertisement(cityName, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The list is cleared before parsing, so a failed or empty response leaves no
                // banners from an earlier call.
                banners.clear();
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    List<Banner> tempBanner = gson.fromJson(result.getData(), new TypeToken<List<Banner>>() {
                    }.getType());
                    if (tempBanner != null && tempBanner.size() > 0) {
                        banners.addAll(tempBanner);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (AppUtil.isPersonal()) {
                    // Index 0 puts the company banner ahead of the fetched ones; two fetched
                    // banners give a list of three, with the company banner first.
                    banners.add(0, initCompanyBanner());
                }
                mTanlentsView.showBanner(banners);
            }
        });
    }

    private Banner initCompanyBanner() {
        Banner banner = new Banner();
        banner.setImgUrl(HttpUtil.COMPANY_BANNER);
        return banner;
    }
}
