/*
 * Reads and writes small preference values for the sync module: the service base URL and
 * per-account "everything already loaded" markers. Each marker is a comma-separated list of
 * account names under its own key. The current name comes from "bind_qc_username" for jobs and
 * resumes, or from "bind_zl_name" for ZL jobs. A set method appends that name and the matching get
 * or is method tests membership, so set must run after the account name has been stored.
 */
package com.cynora.yp.module.sync.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cynora.common.PreferencesUtils;
import com.cynora.yp.bean.RequestAddress;

/**
 * 类描述:sharePreference公用类.
 */
public class SharePrefUtils {

    private static final String TAG = "SharePrefUtils";


    public static String getHeadUrl(Context context) {
        // Fallback base URL, used when no address JSON is stored under "sync_url" or its wcfPath
        // is empty.
        String urlStr = "http://wcf.example/YHService.svc/";
        String nameStr = PreferencesUtils.getString(context, "sync_url", "");
        if (!TextUtils.isEmpty(nameStr)) {
            Gson gson = new Gson();
            RequestAddress address = gson.fromJson(nameStr, RequestAddress.class);
            if (address != null && !TextUtils.isEmpty(address.getWcfPath())) {
                urlStr = address.getWcfPath();
            }
        }
        return urlStr;
    }

    public static void setLoadAllJobs(Context context) {
        String nameStr = PreferencesUtils.getString(context, "bind_qc_username", "");
        String syncStr = PreferencesUtils.getString(context, "AllJobsLoad", "");
        if (!TextUtils.isEmpty(syncStr)) {
            // The comma goes in only when the list already has content; e.g. stored "A" and
            // current name "B" store "A,B", while an empty list stores just "B". Nothing checks
            // for an existing entry, so repeated calls add the same name again.
            syncStr += ",";
        } else {
            syncStr = "";
        }
        PreferencesUtils.putString(context, "AllJobsLoad", syncStr + nameStr);
    }

    public static boolean getLoadAllJobs(Context context) {
        boolean found = false;
        String nameStr = PreferencesUtils.getString(context, "bind_qc_username", "");
        String syncStr = PreferencesUtils.getString(context, "AllJobsLoad", "");
        if (!TextUtils.isEmpty(syncStr)) {
            // Each entry is compared whole after splitting on commas; empty entries are skipped,
            // so an empty current name never counts as loaded, and a name containing a comma
            // cannot match.
            String[] listStr = syncStr.split(",");
            for (int i = 0; i < listStr.length; i++) {
                if (!TextUtils.isEmpty(listStr[i]) && listStr[i].equals(nameStr)) {
                    found = true;
                    break;
                }
            }
        }
        return found;

    }

    public static void setLoadAllResumes(Context context) {
        String nameStr = PreferencesUtils.getString(context, "bind_qc_username", "");
        // Same append rule as setLoadAllJobs, kept in a separate list so resume loads are tracked
        // per account apart from job loads.
        String syncStr = PreferencesUtils.getString(context, "AllResumeSync", "");
        if (!TextUtils.isEmpty(syncStr)) {
            syncStr += ",";
        } else {
            syncStr = "";
        }
        PreferencesUtils.putString(context, "AllResumeSync", syncStr + nameStr);
    }

    public static boolean getLoadAllResumes(Context context) {
        boolean found = false;
        String nameStr = PreferencesUtils.getString(context, "bind_qc_username", "");
        String syncStr = PreferencesUtils.getString(context, "AllResumeSync", "");
        if (!TextUtils.isEmpty(syncStr)) {
            String[] listStr = syncStr.split(",");
            for (int i = 0; i < listStr.length; i++) {
                if (!TextUtils.isEmpty(listStr[i]) && listStr[i].equals(nameStr)) {
                    found = true;
                    break;
                }
            }
        }
        return found;

    }

    public static String getQCCompanyName(Context context) {
        return PreferencesUtils.getString(context, "bind_qc_username", "");
    }

    public static String getZLCompanyName(Context context) {
        return PreferencesUtils.getString(context, "bind_zl_name", "");
    }

    public static void loadAllZLJob(Context context) {
        String nameStr = PreferencesUtils.getString(context, "bind_zl_name", "");
        // Same append rule as setLoadAllJobs but keyed by the ZL account name, and read back by
        // isLoadAllZLJob.
        String syncStr = PreferencesUtils.getString(context, "zljob_loadall", "");
        if (!TextUtils.isEmpty(syncStr)) {
            syncStr += ",";
        } else {
            syncStr = "";
        }
        PreferencesUtils.putString(context, "zljob_loadall", syncStr + nameStr);
    }

    public static boolean isLoadAllZLJob(Context context) {
        boolean found = false;
        String nameStr = PreferencesUtils.getString(context, "bind_zl_name", "");
        String syncStr = PreferencesUtils.getString(context, "zljob_loadall", "");
        if (!TextUtils.isEmpty(syncStr)) {
            String[] listStr = syncStr.split(",");
            for (int i = 0; i < listStr.length; i++) {
                if (!TextUtils.isEmpty(listStr[i]) && listStr[i].equals(nameStr)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }
}
