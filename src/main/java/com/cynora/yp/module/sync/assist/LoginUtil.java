/*
 * Logs a user into a remote recruitment site by following a chain of HTTP requests, and reports
 * the outcome once through the SyncCallBack it was given. The constructor starts the chain.
 * getMainLoginData fetches the main login page and keeps its cookies in mainCookies. startLogin
 * posts the credentials. continueLogin follows redirects and merges cookies along the way. The
 * page-parsing overload then decides between success, a forced-logout resubmission and failure.
 * Every request runs on a VIAsyncTask, so each step is started from the callback of the step
 * before it, and mainCookies must be set before any later step reads it.
 */
package com.cynora.yp.module.sync.assist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.module.main.MainActivity;
import com.cynora.yp.module.sync.LoginQCNewActivity;
import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestBean;
import com.cynora.yp.module.sync.bean.RequestCallBack;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.bean.SyncCallBack;
import com.cynora.yp.module.sync.task.VIAsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Desc：登陆工具类
 */

public class LoginUtil {
    private static final String TAG = "LoginUtil";
    /**
     * Both URLs read the same system property, so setting yp.site1.url replaces the host of both
     * at once.
     */
    private String urlMainLogin = System.getProperty("yp.site1.url", "http://ehire.51job.com") + "/MainLogin.aspx";      //主页
    private String urlUserLogin = System.getProperty("yp.site1.url", "https://ehirelogin.51job.com") + "/Member/UserLogin.aspx";

    private String ctmName;
    private String userName;
    private String password;

    private Cookies mainCookies;
    private SyncCallBack syncCallBack;
    private Context context;

    /**
     * Decides the forced-logout branch: only when the context is not MainActivity is the kick-out
     * form posted back automatically.
     */
    private boolean isMain = false;

    public LoginUtil(Context context, String ctmName, String userName, String password, SyncCallBack
            syncCallBack) {

        this.context = context;
        this.ctmName = ctmName;
        this.userName = userName;
        this.password = password;
        this.syncCallBack = syncCallBack;

        if (context instanceof MainActivity) {
            isMain = true;
        }
        // Work starts as soon as the object is built; the caller only waits for syncCallBack.
        getMainLoginData();
    }

    /**
     * 获取MainLogin页面信息
     */
    private void getMainLoginData() {
        Log.e(TAG, "开始加载MainLogin");

        RequestBean requestBean = new RequestBean();
        requestBean.setUrl(urlMainLogin);
        requestBean.setRequestMethod("GET");
        requestBean.setReferer(LoginQCNewActivity.REFERER_URL);

        new VIAsyncTask(new RequestCallBack() {

            @Override
            public void onSuccess(ResponseData responseData) {
                super.onSuccess(responseData);
                // This jar is the one every later request sends and extends, and the one handed to
                // the caller on success.
                mainCookies = responseData.getCookie();

                // The cookie argument is empty because this first POST carries no session yet; the
                // body is built from the cookies and page just received.
                startLogin(urlUserLogin, "", parseUserLoginData(responseData.getData()));
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                Log.e(TAG, "登陆失败");
                syncCallBack.onFail(null);
            }

        }).execute(requestBean);
    }

    /**
     * 登录
     *
     * @param urlStr
     * @param cookieStr
     * @param parmStr
     */
    private void startLogin(String urlStr, String cookieStr, String parmStr) {
        Log.e(TAG, "开始登陆");

        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("POST");
        requestBean.setUrl(urlStr);
        requestBean.setCookies(cookieStr);
        requestBean.setParameter(parmStr);
        requestBean.setReferer(LoginQCNewActivity.REFERER_URL);

        new VIAsyncTask(new RequestCallBack() {

            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);
                //登陆成功
                if (responseData.getCode() == 200) {
                    Log.e(TAG, "登陆成功");
                    // The caller receives the accumulated jar from the main page instead of
                    // whatever cookies this POST returned.
                    responseData.setCookie(mainCookies);
                    syncCallBack.onSuccess(responseData);
                    return;
                }

                //重定向
                if (responseData.getCode() == 302 || responseData.getCode() == 301) {
                    // The Location header is followed as given here, while continueLogin prefixes
                    // relative redirects itself.
                    String url = responseData.getLocation();
                    continueLogin(url);
                    return;
                }

                //登陆失败
                Log.e(TAG, "登陆失败");
                syncCallBack.onFail(null);
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                // An error status or no network gives no response and never reaches onFinish.
                if (responseData == null) {
                    Log.e(TAG, "登陆失败");
                    syncCallBack.onFail(null);
                }
            }
        }).execute(requestBean);
    }

    /**
     * 处理重定向数据
     *
     * @param url
     */
    private void continueLogin(final String url) {
        RequestBean requestBean = new RequestBean();
        requestBean.setRequestMethod("GET");
        requestBean.setUrl(url);
        requestBean.setCookies(mainCookies.toString());
        requestBean.setReferer(LoginQCNewActivity.REFERER_URL);

        new VIAsyncTask(new RequestCallBack() {

            @Override
            public void onFinish(ResponseData responseData) {
                super.onFinish(responseData);

                if (url.contains("UserLoginJump")) {
                    // Cookies set by the jump page are merged into the shared jar so the following
                    // redirects and the final success carry them.
                    mainCookies.putCookies(responseData.getCookie().toString());
                }

                //登陆成功
                if (responseData.getCode() == 200) {
                    //application界面
                    if (url.contains("Navigate")) {
                        // A 200 on a URL containing Navigate counts as logged in without reading
                        // the body.
                        Log.e(TAG, "登陆成功");
                        responseData.setCookie(mainCookies);
                        syncCallBack.onSuccess(responseData);
                    } else {
                        //present界面
                        parseUserLoginData(responseData);
                    }
                } else if (responseData.getCode() == 302 || responseData.getCode() == 301) {
                    // A relative target such as /Member/Page.aspx gets the site base prepended
                    // before the next hop.
                    String url = responseData.getLocation();
                    if (!url.contains("http")) {
                        url = System.getProperty("yp.site1.url", "http://ehire.51job.com") + url;
                    }
                    continueLogin(url);
                } else {
                    Log.e(TAG, "登陆失败");
                    syncCallBack.onFail(null);
                }
            }

            @Override
            public void onFail(ResponseData responseData) {
                super.onFail(responseData);
                // An error status or no network gives no response and never reaches onFinish.
                if (responseData == null) {
                    Log.e(TAG, "登陆失败");
                    syncCallBack.onFail(null);
                }
            }

        }).execute(requestBean);
    }

    /**
     * 解析登陆界面信息
     *
     * @param responseData
     */
    private void parseUserLoginData(ResponseData responseData) {
        String dataStr = responseData.getData();
        // An empty body cannot be classified, so it is reported as a failure.
        if (TextUtils.isEmpty(dataStr)) {
            Log.e(TAG, "登陆失败，页面为空");
            syncCallBack.onFail(null);
            return;
        }

        //成功
        if (dataStr.contains("退出") && dataStr.contains("系统设置")) {
            // The page counts as logged in only when both marker strings appear together.
            Log.e(TAG, "登陆成功");
            responseData.setCookie(mainCookies);
            syncCallBack.onSuccess(responseData);
        } else if (dataStr.contains("强制下线") || dataStr.contains("MainMenuNew1_hl_LogOut")) {
            //强制下线
            Log.w(TAG, "强制下线");
            String viewstateRx = "";
            Pattern pattern = Pattern.compile("id=\"__VIEWSTATE\" value=\".*?\"");
            Matcher m = pattern.matcher(dataStr);
            if (m.find()) {
                viewstateRx = m.group();
            }
            if (!TextUtils.isEmpty(viewstateRx)) {
                //__VIEWSTATE
                String qzxxData = viewstateRx.substring(24, viewstateRx.length() - 1);

                String action = "";
                Pattern pattern2 = Pattern.compile("action=\".*?\"");
                Matcher m2 = pattern2.matcher(dataStr);
                if (m2.find()) {
                    action = m2.group();
                }

                if (!TextUtils.isEmpty(action)) {
                    // The prefix action=" is 8 characters. HTML-escaped ampersands are restored so
                    // the action can be used as a query string.
                    String qzxxAction = action.substring(8, action.length() - 1).replaceAll("&amp;", "&");
                    String postDataStr = "";
                    try {
                        // Rebuilds a postback of the online-user grid's kick-out event with the
                        // page's view state URL-encoded.
                        postDataStr = "__EVENTTARGET=gvOnLineUser&__EVENTARGUMENT=KickOut%240&" +
                                "__VIEWSTATE=" + URLEncoder.encode(qzxxData, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String urlStr = System.getProperty("yp.site1.url", "http://ehire.51job.com") + "/Member/" + qzxxAction;
                    //present
                    if (!isMain) {
                        // The response from the resubmission goes through the same 200 and
                        // redirect handling as the first login POST.
                        startLogin(urlStr, mainCookies.toString(), postDataStr);
                    } else {//application
                        // From MainActivity the forced logout is not attempted and the login is
                        // reported as failed.
                        syncCallBack.onFail(null);
                    }
                }
            }
        } else {
            //失败
            PreferencesUtils.putString(context,"bind_qc_userpwd","");
            // Any other page is treated as rejected credentials, and the line above blanks the
            // bind_qc_userpwd preference before this report.
            syncCallBack.onFail(null);
        }
    }

    /**
     * 获取进行Login的String
     *
     * @return
     */
    private String parseUserLoginData(String data) {
        // Both values come from cookies set by the main login page and are inserted into the body
        // without URL encoding.
        String oldAccessKey = mainCookies.getCookie("AccessKey");
        String ec = mainCookies.getCookie("EhireGuid");
        // The password field itself is shortened, so a 15-character password is sent as its first
        // 12 characters on this and any later call.
        if (password.length() > 12) {
            password = password.substring(0, 12);
        }

        String loginPostData1 = "";

        try {
            // If UTF-8 encoding throws, the catch leaves this an empty string and the POST is sent
            // with an empty body.
            loginPostData1 = "ctmName=" + URLEncoder.encode(ctmName, "UTF-8") +
                    "&userName=" + URLEncoder.encode(userName, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8") + "&oldAccessKey="
                    + oldAccessKey + "&langtype=Lang%3D%26Flag%3D1" + "&ec=" + ec + "&sc=" + parseUserLoginValueData(data)
                    + "&isRememberMe=false&returl=&checkCode=";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return loginPostData1;
    }

    /**
     * 使用正则表达式分离出前程无忧需要的登陆key
     *
     * @param dataStr
     * @return
     */
    private String parseUserLoginValueData(String dataStr) {
        String str = "";

        // Finds the whole input tag whose id is fksc; the result becomes the sc field of the login
        // body, or an empty string if no tag matches.
        Pattern pattern = Pattern.compile("<input .*? id=\"fksc\" .*? />");
        Matcher m = pattern.matcher(dataStr);

        if (m.find()) {
            str = m.group();
            String[] tempStr = str.split(" ");
            // Each space-separated token containing value is checked, and the last such token
            // wins.
            for (int i = 0; i < tempStr.length; i++) {
                if (tempStr[i].contains("value")) {
                    // For example, the token value="ab12" becomes ab12 once the quotes, equals
                    // signs and the word value are removed.
                    str = tempStr[i].replaceAll("\"", "").replaceAll("=", "").replaceAll("value", "");
                }
            }

        }
        return str;
    }
}
