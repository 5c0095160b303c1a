/*
 * Keeps a local cache of synced jobs and resumes as two JSON lists in preferences, under
 * "ConstantJobs" and "ConstantResumes". Every read deserializes the whole list with Gson and
 * filters it. Every write reads the list, drops entries that share the new item's key, appends the
 * new item and stores the whole list again. Jobs are keyed by their external job ID and resumes by
 * phone number, and items with an empty key are not written. SyncUtil and TimeUtil reach it
 * through getInstance.
 */
package com.cynora.yp.module.sync.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.PreferencesUtils;
import com.cynora.yp.module.sync.bean.SyncJob;
import com.cynora.yp.module.sync.bean.SyncResume;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:职位与简历本地数据管理
 */
public class JobDataCache {

    /**
     * Created on the first getInstance call; later calls reuse it and ignore their Context
     * argument.
     */
    private static JobDataCache instance;

    private Context context;

    public JobDataCache(Context context) {
        super();
        this.context = context;
    }

    public static JobDataCache getInstance(Context context) {
        if (instance == null) {
            instance = new JobDataCache(context);
        }
        return instance;
    }

    /**
     * 获取指定来源的所有职位
     *
     * @param type 来源类型
     * @return 职位列表
     */
    public List<SyncJob> getAllJob(int type) {
        Gson gson = new Gson();
        String json = PreferencesUtils.getString(context, "ConstantJobs");
        List<SyncJob> jobs = gson.fromJson(json, new TypeToken<List<SyncJob>>() {
        }.getType());
        // A new list is always returned, empty when nothing is stored or no job matches, so
        // callers can iterate it without a null check and change it without touching the stored
        // data.
        List<SyncJob> tempJobs = new ArrayList<>();
        if (jobs != null && jobs.size() > 0) {
            for (SyncJob job : jobs) {
                if (job.getSouceType() == type) {
                    tempJobs.add(job);
                }
            }
        }
        return tempJobs;
    }

    /**
     * 获取职位信息
     *
     * @param idStr 外部职位ID
     * @return 职位，未找到时为null
     */
    public SyncJob getJobByExtID(String idStr) {
        SyncJob job = null;
        // An empty or null ID returns null without reading preferences; otherwise the first stored
        // job whose external ID equals idStr is returned.
        if (TextUtils.isEmpty(idStr)) {
            job = null;
        } else {
            Gson gson = new Gson();
            String json = PreferencesUtils.getString(context, "ConstantJobs");
            List<SyncJob> jobs = gson.fromJson(json, new TypeToken<List<SyncJob>>() {
            }.getType());
            if (jobs != null && jobs.size() > 0) {
                for (SyncJob info : jobs) {
                    if (info.getJobid_ext() != null
                            && info.getJobid_ext().equals(idStr)) {
                        job = info;
                        break;
                    }
                }
            }
        }

        return job;
    }

    /**
     * 增加职位信息
     *
     * @param job 职位
     */
    public void addJob(SyncJob job) {
        Gson gson = new Gson();
        String json = PreferencesUtils.getString(context, "ConstantJobs");
        List<SyncJob> userInfos;
        if (!TextUtils.isEmpty(json)) {
            userInfos = gson.fromJson(json,
                    new TypeToken<List<SyncJob>>() {
                    }.getType());
        } else {
            userInfos = new ArrayList<>();
        }
        // A job without an external ID is not saved, because that ID is the only key used to
        // replace older copies.
        if (!TextUtils.isEmpty(job.getJobid_ext())) {
            for (int i = 0; i < userInfos.size(); i++) {
                SyncJob info = userInfos.get(i);
                if (!TextUtils.isEmpty(info.getJobid_ext())
                        && info.getJobid_ext().equals(job.getJobid_ext())) {
                    // Only the first stored copy with the same ID is removed, and the new job is
                    // appended at the end rather than put back in place; e.g. stored [A1, B, C]
                    // plus a new A2 gives [B, C, A2].
                    userInfos.remove(info);
                    break;
                }
            }
            userInfos.add(job);
            PreferencesUtils.putString(context, "ConstantJobs",
                    gson.toJson(userInfos));
        }
    }

    /**
     * 增加职位信息列表
     *
     * @param messageUserInfos 职位列表
     */
    public void addJob(List<SyncJob> messageUserInfos) {
        Gson gson = new Gson();
        String json = PreferencesUtils.getString(context, "ConstantJobs");
        List<SyncJob> userInfos;
        if (!TextUtils.isEmpty(json)) {
            userInfos = gson.fromJson(json, new TypeToken<List<SyncJob>>() {
            }.getType());
        } else {
            userInfos = new ArrayList<SyncJob>();
        }
        // Entries with an empty external ID are removed from the caller's own list here, so that
        // list is shorter after the call; j is stepped back so the element that moved into slot j
        // is not skipped.
        for (int j = 0; j < messageUserInfos.size(); j++) {
            SyncJob tempInfo = messageUserInfos.get(j);
            if (TextUtils.isEmpty(tempInfo.getJobid_ext())) {
                messageUserInfos.remove(tempInfo);
                j--;
            } else {
                // Unlike the single-job overload, every stored copy with a matching ID is removed,
                // with i stepped back after each removal.
                for (int i = 0; i < userInfos.size(); i++) {
                    SyncJob info = userInfos.get(i);
                    if (tempInfo.getJobid_ext().equals(info.getJobid_ext())) {
                        userInfos.remove(info);
                        i--;
                    }
                }
            }
        }
        // The incoming jobs go after the remaining stored ones, so stored [A1, B] plus [A2, C]
        // becomes [B, A2, C].
        userInfos.addAll(messageUserInfos);
        PreferencesUtils.putString(context, "ConstantJobs", gson.toJson(userInfos));
    }

    //------------------------------------------------------简历信息--------------------------------//

    /**
     * 增加简历信息
     *
     * @param resume 简历
     */
    public void addResume(SyncResume resume) {
        Gson gson = new Gson();
        String json = PreferencesUtils.getString(context, "ConstantResumes");
        List<SyncResume> resumes;
        if (!TextUtils.isEmpty(json)) {
            resumes = gson.fromJson(json, new TypeToken<List<SyncResume>>() {
            }.getType());
        } else {
            resumes = new ArrayList<>();
        }
        // Same replace-then-append rule as addJob, keyed by phone number; a resume with an empty
        // phone is not saved.
        if (!TextUtils.isEmpty(resume.getPhone())) {
            for (int i = 0; i < resumes.size(); i++) {
                SyncResume re = resumes.get(i);
                if (!TextUtils.isEmpty(re.getPhone())
                        && re.getPhone().equals(resume.getPhone())) {
                    resumes.remove(re);
                    break;
                }
            }
            resumes.add(resume);
            PreferencesUtils.putString(context, "ConstantResumes",
                    gson.toJson(resumes));
        }
    }

    /**
     * 获取所有的简历
     *
     * @return 简历列表
     */
    public List<SyncResume> getAllResume() {
        Gson gson = new Gson();
        String json = PreferencesUtils.getString(context, "ConstantResumes");
        // Unlike getAllJob, this returns Gson's result with no null check or copy, so it can be
        // null when nothing is stored; getResumesSize guards against that.
        List<SyncResume> resumes = gson.fromJson(json,
                new TypeToken<List<SyncResume>>() {
                }.getType());
        return resumes;
    }

    /**
     * 获取简历信息
     *
     * @param phoneStr 手机号
     * @return 简历，未找到时为null
     */
    public SyncResume getResumeByPhone(String phoneStr) {
        SyncResume resume = null;
        // Null or empty phoneStr returns null without reading storage; otherwise the first resume
        // whose phone equals phoneStr exactly is returned.
        if (TextUtils.isEmpty(phoneStr)) {
            resume = null;
        } else {
            Gson gson = new Gson();
            String json = PreferencesUtils.getString(context, "ConstantResumes");
            List<SyncResume> resumes = gson.fromJson(json, new TypeToken<List<SyncResume>>() {
            }.getType());
            if (resumes != null && resumes.size() > 0) {
                for (SyncResume info : resumes) {
                    if (info.getPhone() != null && info.getPhone().equals(phoneStr)) {
                        resume = info;
                        break;
                    }
                }
            }
        }

        return resume;
    }

    /**
     * 获取职位下的简历
     *
     * @param idStr 职位ID
     * @return 简历列表，ID为空时为null
     */
    public List<SyncResume> getResumeByJobID(String idStr) {
        List<SyncResume> tempResumes;
        // Null for an empty ID but an empty list when the ID is valid and nothing matches, so
        // callers must handle the two cases apart.
        if (TextUtils.isEmpty(idStr)) {
            tempResumes = null;
        } else {
            tempResumes = new ArrayList<>();
            Gson gson = new Gson();
            String json = PreferencesUtils.getString(context, "ConstantResumes");
            List<SyncResume> resumes = gson.fromJson(json, new TypeToken<List<SyncResume>>() {
            }.getType());
            if (resumes != null && resumes.size() > 0) {
                for (SyncResume info : resumes) {
                    if (info.getJobID() != null && info.getJobID().equals(idStr)) {
                        tempResumes.add(info);
                    }
                }
            }
        }

        return tempResumes;
    }

}
