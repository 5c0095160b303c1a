/*
 * Builds and opens the ShareSDK one-key share panel for a résumé, a job or a company. Each share
 * method first asks CommonController.GetRASContent for data keyed by an id. On success, HttpUtil
 * turns result.getData() into the share URL and showShare displays it; on failure a retry toast
 * appears. shareJob first reports through JobShare and only calls shareJobGetRAS once that
 * succeeds. Every method and async callback reads the one static context, which each getInstance
 * call replaces.
 */
package com.cynora.yp.util;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cynora.common.DateUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CompanyInfo;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.network.api.HttpUtil;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.AppConfig;
import com.cynora.yp.network.app.AppConstants;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.callback.OneKeyShareCallback;

/**
 * 分享
 **/
public class ShareUtil {
    /**
     * Reassigned by shareResume and shareCompany; shareJob and shareJobGetRAS create their own
     * local controllers instead.
     */
    private CommonController commonController;
    private static ShareUtil instance = null;
    /**
     * Zero-length array used only as the monitor for creating the singleton.
     */
    private static byte[] lock = new byte[0];
    /**
     * Overwritten on every getInstance call, so a response arriving later uses whatever context
     * was passed most recently, not necessarily the caller's.
     */
    private static Context mContext;

    /**
     * Stores the context even when the instance already exists, then creates the instance under
     * the lock only on first use; the inner null check stops two threads that both passed the
     * outer check from each creating one.
     */
    public static ShareUtil getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ShareUtil();
                }
            }
        }
        return instance;
    }

    /**
     * @param imagePath
     * @Description: 分享
     * @param title
     * @param text
     */
    public void showShare(String title, String text, String imagePath, String url) {
        // A null or empty image path falls back to HttpUtil.PIC_LOGO, so every share carries an
        // image.
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = HttpUtil.PIC_LOGO;
        }
        // ShareSDK is initialised with the current context on every share, before the panel is
        // built.
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        // 授权时关闭SSO
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // text是分享文本
        oks.setText(text);
        // 分享链接
        oks.setUrl(url);
        // 分享图片地址
        oks.setImageUrl(imagePath);
        // 标题链接
        oks.setTitleUrl(url);
        // 网站名称
        oks.setSite("示例网");
        // 网站地址
        oks.setSiteUrl(url);
        // 分享结果回调
        oks.setCallback(new OneKeyShareCallback(mContext));
        // 启动分享GUI
        oks.show(mContext);
    }

    /**
     * A null person returns silently, with no toast.
     */
    public void shareResume(final PersonInfo personInfo) {
        if (personInfo == null) {
            return;
        }
        commonController = new CommonController(mContext);
        // Content is requested by the person's user id; the résumé URL is built from the returned
        // data plus the logged-in user's key.
        commonController.GetRASContent(personInfo.getUserId() + "", new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // Defaults to 1 when no begin-work time is set, so an empty value yields a
                    // title with "1" years; otherwise DateUtil computes the years from the JSON
                    // date.
                    int year = 1;
                    if (!TextUtils.isEmpty(personInfo.getBeginWorkTime())) {
                        year = DateUtil.getWorkYear(DateUtil.ConvertJSONDate(personInfo.getBeginWorkTime()));
                    }
                    String userKey = YPApplication.getInstance().getUserInfo().getUserKey();
                    showShare(AppStringUtil.getShareResumeTitle(personInfo.getName(), year + "", personInfo.getHopeWorkPosition()),
                            mContext.getString(R.string.share_content), personInfo.getProfilePicture(),
                            HttpUtil.shareResumeUrl(result.getData(), userKey));
                } else {
                    ToastUtils.show(mContext, "分享失败，请重试");
                }
            }
        });
    }

    /**
     * A null job returns silently; the share content is fetched only after the JobShare request
     * reports success.
     */
    public void shareJob(final JobInfo jobInfo) {
        if (jobInfo == null) {
            return;
        }
        // Only onSucceed is overridden, so this listener adds no handling when JobShare fails.
        new CommonController(mContext).JobShare(jobInfo.getJobId(), new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                shareJobGetRAS(jobInfo);
            }
        });
    }

    /**
     * Public, so callers can skip the JobShare report and fetch share content directly by job id.
     */
    public void shareJobGetRAS(final JobInfo jobInfo) {
        new CommonController(mContext).GetRASContent(jobInfo.getJobId() + "", new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // Person-role users share with the job's own company name and logo; any other
                    // role uses the application-level CompanyInfo, and fails with a toast when
                    // that is null.
                    if (YPApplication.getInstance().getUserInfo().getRole() == AppConfig.ROLE_PERSON) {
                        showShare(AppStringUtil.getShareJobTitle(jobInfo.getCompanyInfo().getCompanyName(), jobInfo.getJobName()),
                                mContext.getResources().getString(R.string.share_content), jobInfo.getCompanyInfo().getLogo(),
                                HttpUtil.sharePositionUrl(result.getData()));
                    } else {
                        CompanyInfo companyInfo = YPApplication.getInstance().getCompanyInfo();
                        if (companyInfo != null) {
                            // The reward variant is chosen only when reward info exists and its
                            // JobID is non-zero; its title carries the employment money, and its
                            // text lists city, experience and a fixed validity line.
                            if (jobInfo.getRewardInfo() != null && jobInfo.getRewardInfo().getJobID() != 0) {
                                String titleStr = companyInfo.getCompanyName() + "悬赏¥" + jobInfo.getRewardInfo().getEmploymentMoney()
                                        + "，招聘" + jobInfo.getJobName() + "，求推荐！";
                                // An experience type id with no entry, or an empty one, shows the
                                // unlimited text instead.
                                String expStr = AppConstants.getWorkExperienceType().get(jobInfo.getWorkExperienceTypeId());
                                String contentStr = "工作地点：" + AppConstants.getProvince().get(jobInfo.getCityId()) + "\n工作年限："
                                        + (TextUtils.isEmpty(expStr) ? "不限" : expStr) + "\n有效期长：三个月";
                                showShare(titleStr, contentStr, companyInfo.getLogo(), HttpUtil.sharePositionUrl(result.getData()));
                            } else {
                                showShare(AppStringUtil.getShareJobTitle(companyInfo.getCompanyName(), jobInfo.getJobName()),
                                        mContext.getResources().getString(R.string.share_content), companyInfo.getLogo(),
                                        HttpUtil.sharePositionUrl(result.getData()));
                            }
                        } else {
                            ToastUtils.show(mContext, "分享失败，请重试");
                        }
                    }

                } else {
                    ToastUtils.show(mContext, "分享失败，请重试");
                }
            }
        });
    }

    public void shareCompany(final CompanyInfo companyInfo) {
        if (companyInfo == null) {
            return;
        }
        commonController = new CommonController(mContext);
        // Requested by the logged-in user's id rather than by the shared company's id.
        commonController.GetRASContent(YPApplication.getInstance().getUserInfo().getUserId() + "", new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    showShare(AppStringUtil.getShareCompanyTitle(companyInfo.getCompanyName()),
                            mContext.getResources().getString(R.string.share_content), companyInfo.getLogo(),
                            HttpUtil.shareCompanyUrl(result.getData()));
                } else {
                    ToastUtils.show(mContext, "分享失败，请重试");
                }
            }
        });
    }
}
