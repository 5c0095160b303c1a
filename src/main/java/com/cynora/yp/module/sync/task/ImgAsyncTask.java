/*
 * Downloads an image from a RequestBean's URL, turns it into PNG bytes and hands them to
 * UploadTask with a phone value taken from the same bean. doInBackground stores the phone in a
 * field and returns the bytes, status code and response cookies, or null on any exception.
 * onPostExecute, which AsyncTask runs afterwards on the main thread, reads that field. A null
 * result ends in onFail(null); otherwise the upload's results reach the outer callback through a
 * RequestCallBack wrapper.
 */
package com.cynora.yp.module.sync.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cynora.yp.module.sync.bean.Cookies;
import com.cynora.yp.module.sync.bean.RequestBean;
import com.cynora.yp.module.sync.bean.RequestCallBack;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.bean.SyncCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 更新Img到服务器
 */
public class ImgAsyncTask extends AsyncTask<RequestBean, Integer, ResponseData> {

    /**
     * Outer listener; after a successful download it hears only what the UploadTask wrapper
     * forwards.
     */
    private SyncCallBack syncCallBack;

    private static final String TAG = "Viace";

    public ImgAsyncTask(SyncCallBack syncCallBack) {
        this.syncCallBack = syncCallBack;
    }

    /**
     * Written in doInBackground and read in onPostExecute, so it holds a value only once the
     * background step has run.
     */
    private String phone;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ResponseData doInBackground(RequestBean... params) {
        InputStream is = null;
        ByteArrayOutputStream baos;
        ResponseData responseData = null;

        RequestBean requestBean = params[0];
        String cookieStr = requestBean.getCookies();
        phone = requestBean.getParameter();

        Log.e(TAG, "[" + requestBean.getRequestMethod() + " urlStr] " + requestBean.getUrl());
        Log.e(TAG, "[" + requestBean.getRequestMethod() + " parmStr] " + requestBean.getParameter());
        // A non-empty cookie is logged only as <hidden>; a null or empty one is logged as it is.
        Log.e(TAG, "[" + requestBean.getRequestMethod() + " cookie] " + (TextUtils.isEmpty(cookieStr) ? cookieStr : "<hidden>"));
        Log.w(TAG, "################# 我是分割线 ################");

        try {
            URL myFileUrl = new URL(requestBean.getUrl());
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            if (!TextUtils.isEmpty(cookieStr)) {
                conn.setRequestProperty("Cookie", cookieStr);
            }
            conn.connect();
            is = conn.getInputStream();
            // Decoding and then re-encoding as PNG means the upload always gets PNG bytes,
            // whatever format the server sent; PNG is lossless, so the quality of 100 has no
            // effect.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmapByte = baos.toByteArray();

            conn.disconnect();

            responseData = new ResponseData();
            responseData.setBit(bitmapByte);
            responseData.setCode(conn.getResponseCode());
            responseData.setCookie(parseGetCookie(conn));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseData;

    }

    @Override
    protected void onPostExecute(ResponseData responseData) {
        super.onPostExecute(responseData);

        // Null means the download threw. The stored status code is not checked, so any non-null
        // result goes on to the upload.
        if (responseData == null) {
            syncCallBack.onFail(null);
        } else {
            //上传头像到服务器
            new UploadTask(responseData.getBit(), phone, new RequestCallBack() {
                // Each handler first runs RequestCallBack's empty one, then forwards to the outer
                // listener.
                @Override
                public void onSuccess(ResponseData responseData) {
                    super.onSuccess(responseData);
                    syncCallBack.onSuccess(responseData);
                }

                @Override
                public void onFinish(ResponseData responseData) {
                    super.onFinish(responseData);
                    syncCallBack.onFinish(responseData);
                }

                // Forwards null instead of the upload's response, so the outer listener gets the
                // same argument as for a failed download.
                @Override
                public void onFail(ResponseData responseData) {
                    super.onFail(responseData);
                    syncCallBack.onFail(null);
                }
            }).execute();
        }

    }

    /**
     * Takes the name=value part before the first ';' of every Set-Cookie value and joins them with
     * ';'. For example, values a=1; Path=/ and b=2 give a=1;b=2. The null-key status line is
     * skipped and the key match is case-sensitive. With no Set-Cookie header, an empty string is
     * stored.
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
