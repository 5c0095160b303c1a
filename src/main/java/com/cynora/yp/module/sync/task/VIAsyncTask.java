/*
 * Performs one GET or POST described by a RequestBean, but only on Wi-Fi, and returns the status
 * code, body, Set-Cookie cookies and Location header. doInBackground checks Wi-Fi through SyncUtil
 * first and returns null without connecting when it is off; an IOException also yields null. For
 * null, onPostExecute sends a NOWIFI event and calls onFail(null). Otherwise it calls onSuccess
 * for status 200 or onFail for any other code, followed by onFinish. Redirects are not followed,
 * so a 3xx reply comes back with its own Location and cookies.
 */
package com.cynora.yp.module.sync.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestBean;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.bean.SyncCallBack;
import com.cynora.yp.module.sync.util.SyncUtil;
import com.cynora.yp.network.app.YPApplication;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * 通用HTTP请求任务（仅在WiFi下执行）
 */
public class VIAsyncTask extends AsyncTask<RequestBean, Integer, ResponseData> {

    private static final String TAG = "VIAsyncTask";
    /**
     * Set once in the constructor and used only in onPostExecute.
     */
    SyncCallBack syncCallBack;

    public VIAsyncTask(SyncCallBack requestCallBack) {
        this.syncCallBack = requestCallBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ResponseData doInBackground(RequestBean... params) {
        // Checked before any network use; returning null here reaches the same NOWIFI branch as an
        // IOException does.
        boolean isConnected = SyncUtil.isWifiConnected(YPApplication.getInstance().getApplicationContext());
        if (!isConnected) {
            return null;
        }

        InputStream is;
        OutputStream os;
        BufferedReader br;
        DataOutputStream dataOutputStream;
        ResponseData responseData = null;

        RequestBean requestBean = params[0];
        String cookieStr = requestBean.getCookies();
        String parmStr = requestBean.getParameter();

        Log.e(TAG, "[" + requestBean.getRequestMethod() + " urlStr] " + requestBean.getUrl());
        Log.e(TAG, "[" + requestBean.getRequestMethod() + " parmStr] " + requestBean.getParameter());
        // A non-empty cookie is logged only as <hidden>; a null or empty one is logged as it is.
        Log.e(TAG, "[" + requestBean.getRequestMethod() + " cookie] " + (TextUtils.isEmpty(cookieStr) ? cookieStr : "<hidden>"));
        Log.e(TAG, "[" + requestBean.getRequestMethod() + " referer] " + requestBean.getReferer());
        Log.w(TAG, "################# 我是分割线 ################");

        try {
            URL url = new URL(requestBean.getUrl());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setRequestMethod(requestBean.getRequestMethod());
            // With redirects off, a 302 reply is returned as is, so its code goes to onFail and
            // its Location is kept.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/50.0.2661.102 Safari/537.36");
            // Referer and Cookie headers are added only when the bean supplies non-empty values.
            if (!TextUtils.isEmpty(requestBean.getReferer())){
                connection.setRequestProperty("Referer", requestBean.getReferer());
            }
            if (!TextUtils.isEmpty(cookieStr)) {
                connection.setRequestProperty("Cookie", cookieStr);
            }

            // Method names are compared case-sensitively. For POST, Content-Length is the
            // parameter's byte length in the default charset; for example, a=1&b=2 gives 7. The
            // parameter must not be null for POST, because the resulting NullPointerException is
            // not an IOException and is not caught.
            if (requestBean.getRequestMethod().equals("POST")){
                connection.setUseCaches(false);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Length", "" + parmStr.getBytes().length);
            }
            connection.connect();

            StringBuilder sb = new StringBuilder();
            // A method other than GET or POST writes no body and reads nothing, leaving the data
            // empty while the code and headers are still collected.
            if (requestBean.getRequestMethod().equals("GET")) {
                br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                // GET keeps a newline after each line, while POST joins lines with none, so a
                // two-line reply a, b becomes a\nb\n for GET and ab for POST.
                while ((line = br.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                br.close();

            } else if (requestBean.getRequestMethod().equals("POST")) {

                // The body is written after connect, through the output stream enabled by
                // setDoOutput above.
                os = connection.getOutputStream();
                dataOutputStream = new DataOutputStream(os);
                dataOutputStream.write(parmStr.getBytes());
                dataOutputStream.flush();
                dataOutputStream.close();

                is = connection.getInputStream();
                Scanner sc = new Scanner(is);
                while (sc.hasNextLine()) {
                    sb.append(sc.nextLine());
                }
                sc.close();
                is.close();
            }

            connection.disconnect();
            responseData = new ResponseData();
            responseData.setCode(connection.getResponseCode());
            responseData.setCookie(parseGetCookie(connection));
            responseData.setData(sb.toString());
            // Null when the reply has no Location header.
            responseData.setLocation(connection.getHeaderField("Location"));

        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseData;

    }

    @Override
    protected void onPostExecute(ResponseData responseData) {
        super.onPostExecute(responseData);

        // Null covers both no Wi-Fi and an IOException, so either one posts NOWIFI.
        if (responseData == null) {
            SyncUtil.sendEvent("NOWIFI");
            syncCallBack.onFail(null);
        } else {
            Log.e(TAG, "[Response code] " + responseData.getCode());
            Log.e(TAG, "[Response data] " + responseData.getData());
            Log.e(TAG, "[Response location] " + responseData.getLocation());
            Log.e(TAG, "[Response cookie] <hidden>");
            Log.w(TAG, "################# 我是分割线 ################");
            // Only exactly 200 is success; onFinish follows either branch but not the null case.
            if (responseData.getCode() == 200) {
                syncCallBack.onSuccess(responseData);
            } else {
                syncCallBack.onFail(responseData);
            }
            syncCallBack.onFinish(responseData);
        }
    }

    /**
     * Cuts every Set-Cookie value at its first ';' and joins the pieces with ';', with no trailing
     * separator. The header name must match exactly, and if there is no such header the cookie
     * string is left empty.
     */
    private static Cookies parseGetCookie(HttpURLConnection connection) {
        Map<String, List<String>> responseHeaders = connection.getHeaderFields();
        StringBuilder builder = new StringBuilder();
        String splitStr;
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            if (entry.getKey() != null) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    if (entry.getKey().equals("Set-Cookie")) {
                        String str = entry.getValue().get(i);
                        int end = str.indexOf(';');
                        splitStr = end < 0 ? str : str.substring(0, end);
                        builder.append(splitStr);
                        if (i != entry.getValue().size() - 1) {
                            builder.append(";");
                        }
                    }
                }
            }
        }
        Cookies cookies = new Cookies();
        cookies.putCookies(builder.toString());
        return cookies;
    }
}
