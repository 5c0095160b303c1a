/*
 * Posts image bytes to the WinFromUploadResumeFile endpoint under the head URL kept in shared
 * preferences and reports the outcome to a SyncCallBack. The bytes, a phone value and the callback
 * come in through the constructor. execute() needs no RequestBean because doInBackground never
 * reads params. The body is a JSON object of userkey, extension and phone, followed immediately by
 * the raw bytes with no separator. An exception yields null and onFail(null); otherwise status 200
 * calls onSuccess and any other code calls onFail, then onFinish runs.
 */
package com.cynora.yp.module.sync.task;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.cynora.yp.module.sync.bean.RequestBean;
import com.cynora.yp.module.sync.bean.ResponseData;
import com.cynora.yp.module.sync.bean.SyncCallBack;
import com.cynora.yp.module.sync.util.SharePrefUtils;
import com.cynora.yp.network.app.YPApplication;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class UploadTask extends AsyncTask<RequestBean, Integer, ResponseData> {

    private byte[] fileByte;
    private String phone;
    private SyncCallBack syncCallBack;

    private static final String TAG = "Viace";

    public UploadTask(byte[] fileByte, String phone, SyncCallBack syncCallBack) {
        this.fileByte = fileByte;
        this.phone = phone;
        this.syncCallBack = syncCallBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ResponseData doInBackground(RequestBean... params) {
        ResponseData responseData = null;
        try {
            String headUrl = SharePrefUtils.getHeadUrl(YPApplication.getInstance());
            // The endpoint name is appended directly, so the stored base must end with a path
            // separator; a base ending in /api/ gives /api/WinFromUploadResumeFile.
            String urlStr = headUrl + "WinFromUploadResumeFile";
            URL url = new URL(urlStr);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "");

            OutputStream out = new DataOutputStream(conn.getOutputStream());
            Map<String, String> mp = new HashMap<>();
            // A null user info throws here; the catch turns that into a null result and
            // onFail(null).
            mp.put("userkey",YPApplication.getInstance().getUserInfo().getUserKey());
            // Sent exactly as written, including the trailing spaces.
            mp.put("extension",".jpg    ");
            mp.put("phone",phone);
            Gson gson = new Gson();
            String paramStr = gson.toJson(mp);

            out.write(paramStr.getBytes());
            //******发送图像字节流******//
            out.write(fileByte);
            out.flush();
            out.close();

            // Reading the response completes the request. A status of 400 or more makes
            // getInputStream throw, so those cases end as onFail(null), not as a response carrying
            // that code.
            BufferedReader input = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String output;
            // Lines are joined with no separator, so line breaks in the reply are lost.
            while ((output = input.readLine()) != null) {
                sb.append(output);
            }

            conn.disconnect();

            responseData = new ResponseData();
            responseData.setCode(conn.getResponseCode());
            responseData.setData(sb.toString());

            return responseData;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseData;
    }

    @Override
    protected void onPostExecute(ResponseData responseData) {
        super.onPostExecute(responseData);

        if (responseData == null) {
            syncCallBack.onFail(null);
        } else {
            Log.e(TAG, "[Response code] " + responseData.getCode());
            // Only exactly 200 counts as success; for example, 201 goes to onFail with the
            // response. onFinish is skipped when the result is null.
            if (responseData.getCode() == 200) {
                syncCallBack.onSuccess(responseData);
            } else {
                syncCallBack.onFail(responseData);
            }
            syncCallBack.onFinish(responseData);
        }
    }
}
