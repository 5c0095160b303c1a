/*
 * Sends a text plus a data string over chat to the ID saved under the "SupinTeamtalkID"
 * preference, and does nothing if none is saved; the four constants are the texts callers send.
 */
package com.cynora.yp.module.company.meet;

import android.content.Context;
import android.text.TextUtils;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.util.ChatUtil;

public class SuPinUtil {
    public static final String SUPIN_OPEN="SuPinOpen";
    public static final String SUPIN_CLOSE="SuPinClose";
    public static final String SUPIN_CALL="SuPinCall";
    public static final String SUPIN_REFRESH="SuPinRefresh";
    public static void noticeBox(Context mContext,String textStr,String data){
        String teamtalkID= PreferencesUtils.getString(mContext,"SupinTeamtalkID");
        if(!TextUtils.isEmpty(teamtalkID)){
            ChatUtil.sendVideoText(mContext,textStr,teamtalkID,data);
        }
    }
}
