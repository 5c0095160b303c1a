/*
 * Uploads a byte array to one API endpoint in a background POST and reports the server's JSON
 * reply to a ResponseListener. onPreExecute may show a non-cancelable progress dialog on the UI
 * thread. doInBackground writes the JSON-encoded parameter map followed by the raw file bytes and
 * reads the reply as text. onPostExecute closes the dialog and parses that text into a
 * RequestResult. All fields are set once in the constructor and read by these three steps; the
 * strings passed to execute are not used.
 */
package com.cynora.yp.network.api;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.cynora.common.Logger;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.widget.ProgressDialogCustom;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传文件的http异步任务，以POST方式提交
 */
public class UploadTask extends AsyncTask<String, Void, String> {
    private static final String TAG = "UploadTask";
    /**
     * 当前上下文
     */
    private Context context;

    /**
     * 提交参数实体
     */
    private Map<String, String> map;

    /**
     * Http回调接口实现
     */
    private ResponseListener responseListener;

    /**
     * api枚举
     */
    private API api;
    /**
     * 上传文件字节流
     */
    private byte[] fileByte;

    /**
     * 加载对话框
     */
    private ProgressDialogCustom mProgressDialogView;

    /**
     * 是否显示加载对话框
     */
    private boolean isShowDialog = true;

    /**
     * Http异步上传自定义实现
     *
     * @param context          当前上下文
     * @param api              api枚举
     * @param map              提交参数实体
     * @param fileByte         上传文件字节流
     * @param responseListener 回调接口实现
     */
    public UploadTask(Context context, API api, Map<String, String> map, byte[] fileByte, ResponseListener responseListener) {
        // Delegates with isShowDialog set to true, so this form always shows the progress dialog.
        this(context, api, map, fileByte, true, responseListener);
    }

    /**
     * Http异步上传自定义实现
     *
     * @param context          当前上下文
     * @param api              api枚举
     * @param map              提交参数实体
     * @param fileByte         上传文件字节流
     * @param isShowDialog     是否显示加载对话框
     * @param responseListener 回调接口实现
     */
    public UploadTask(Context context, API api, Map<String, String> map, byte[] fileByte, boolean isShowDialog, ResponseListener responseListener) {
        this.context = context;
        this.api = api;
        this.map = map;
        this.fileByte = fileByte;
        this.isShowDialog = isShowDialog;
        this.responseListener = responseListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is only created when isShowDialog is true, so mProgressDialogView stays null
        // otherwise; onPostExecute checks for that before dismissing.
        if (isShowDialog) {
            mProgressDialogView = new ProgressDialogCustom(context);
            mProgressDialogView.show("上传中，请稍候…");
            mProgressDialogView.setCancelable(false);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // The target URL comes from the api value alone; the execute params play no part in
            // it.
            String url = HttpUtil.GetAbsoluteUrl(api);
            Logger.getInstace().d(TAG, url);
            URL a_url = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) a_url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "");
            OutputStream out = new DataOutputStream(conn.getOutputStream());
            // With a map, the body is its JSON text immediately followed by the file bytes, with
            // no separator. Without a map, the body is the file bytes only.
            if (map != null) {
                Gson gson = new Gson();
                String input = gson.toJson(map);
                Logger.getInstace().d(TAG, "input:" + input);
                byte[] paramByte = input.getBytes();
                out.write(paramByte);
            }
            out.write(fileByte);
            out.flush();
            out.close();
            // readLine strips line breaks, so a multi-line reply is joined into one line before
            // parsing. For example, "{" and "\"Code\":0}" become "{\"Code\":0}".
            BufferedReader input = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            for (String output; (output = input.readLine()) != null; ) {
                sb.append(output);
            }
            conn.disconnect();
            Logger.getInstace().d(TAG, sb.toString());
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstace().e(TAG, e.toString());
            return "";
        }
    }

    /**
     * 异步任务后置执行 调用接口回调
     */
    @Override
    protected void onPostExecute(String resultBody) {
        super.onPostExecute(resultBody);
        // Dismissal runs before parsing, so the dialog closes on both success and error.
        if (isShowDialog && mProgressDialogView != null) {
            mProgressDialogView.dismiss();
        }
        try {
            // An empty or non-JSON body throws JSONException here, which routes to
            // onErrorResponse.
            JSONObject jsonObject = new JSONObject(resultBody);
            RequestResult result = new RequestResult();
            // All four keys must be present with matching types. A missing key or an unconvertible
            // value throws JSONException, and then neither onResponse overload is called.
            result.setCode(jsonObject.getInt("Code"));
            result.setData(jsonObject.getString("Data"));
            result.setMessage(jsonObject.getString("Message"));
            result.setSuccess(jsonObject.getBoolean("Success"));
            // The typed RequestResult is delivered first and then the raw JSONObject, so a
            // listener overriding both gets two calls per reply.
            responseListener.onResponse(result);
            responseListener.onResponse(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            responseListener.onErrorResponse();
        }
    }
}
