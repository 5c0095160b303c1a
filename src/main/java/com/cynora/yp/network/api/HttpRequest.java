/*
 * Sends JSON requests through a shared Volley queue and hands the parsed results to caller
 * callbacks. The public post and get overloads build the URL, either from an API via HttpUtil or
 * as given, then pass it to one of two private request methods, chosen by the callback type. Each
 * of those serializes the params with Gson into a JSON body and sends it with a JSON Content-Type
 * and a 10 s, one-retry policy. It then maps Code, Data, Message and Success into a RequestResult.
 * A Code of -3 posts an EventBus event before the callback runs, and onFinish follows both the
 * success and error paths.
 */
package com.cynora.yp.network.api;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.http.RequestManager;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.cynora.common.Logger;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.network.constants.EventConstants;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：http请求
 */
public class HttpRequest {

    protected static final String TAG = "HttpRequest";//日志标识

    private static HttpRequest instance;

    /**
     * Creates the single shared instance lazily on the first call. The class has no instance
     * fields, so callers share nothing through it except the global request queue.
     */
    public static HttpRequest getInstance() {
        if (instance == null) {
            instance = new HttpRequest();
        }
        return instance;
    }

    /**
     * post请求而且回调为ResponseListener
     */
    public void post(API api, Map<String, Object> params, ResponseListener responseHandler) {
        String url = HttpUtil.GetAbsoluteUrl(api);
        request(Request.Method.POST, url, params, responseHandler);
    }

    /**
     * Takes a ready absolute URL and bypasses HttpUtil, unlike the API overloads.
     */
    public void post(String url, Map<String, Object> params, ResponseListener responseHandler) {
        request(Request.Method.POST, url, params, responseHandler);
    }

    /**
     * get请求而且回调为ResponseListener
     */

    public void get(API api, ResponseListener responseHandler) {
        String url = HttpUtil.GetAbsoluteUrl(api);
        request(Request.Method.GET, url, null, responseHandler);
    }

    public void get(API api, String parm, ResponseListener responseHandler) {
        String url = HttpUtil.GetAbsoluteUrl(api);
        // A null or empty parm leaves the URL unchanged. Otherwise it becomes an extra path
        // segment, e.g. an API path "Job" with parm "42" ends in "Job/42". The value is appended
        // as given, without encoding.
        if (!TextUtils.isEmpty(parm)) {
            url += "/" + parm;
        }

        request(Request.Method.GET, url, null, responseHandler);
    }

    /**
     * post请求而且回调为SimpleResponseHandler
     */
    public void post(API api, Map<String, Object> params, SimpleResponseHandler responseHandler) {
        String url = HttpUtil.GetAbsoluteUrl(api);
        // Overload resolution on the handler's static type selects the SimpleResponseHandler
        // version of request below.
        request(Request.Method.POST, url, params, responseHandler);
    }

    // json body请求的Content-Type
    private static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Built once when the class loads; getHeaders in both request methods sends it as the only
     * header.
     */
    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    //简单的回调应为回调函数比较少
    @SuppressWarnings("SameParameterValue")
    private void request(int method, String url, Map<String, Object> params, final SimpleResponseHandler responseHandler) {
        Logger.getInstace().i(TAG, url);
        JSONObject jsonObjectParams = null;
        // A null map, as in the get calls, sends no body, while an empty map still gives the JSON
        // body {}.
        if (params != null) {
            try {
                jsonObjectParams = new JSONObject();

                Gson gson = new Gson();
                String json = gson.toJson(params);
                // Gson first turns the map and any nested beans or collections into JSON text,
                // which org.json then parses into the request body.
                jsonObjectParams = new JSONObject(json);

                Logger.getInstace().i(TAG, jsonObjectParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                // If parsing fails, the request is still sent, only without a body.
                jsonObjectParams = null;
            }
        }
        JsonObjectRequest jsonRequest;
        jsonRequest = new JsonObjectRequest(method, url, jsonObjectParams, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    Logger.getInstace().i(TAG, response.toString());
                    RequestResult result = new RequestResult();
                    // getInt, getString and getBoolean throw JSONException when Code, Message or
                    // Success is missing, which jumps to the catch. Data alone may be absent or
                    // null and then maps to null; an object or array value is kept as its JSON
                    // text.
                    result.setCode(response.getInt("Code"));
                    result.setData(response.isNull("Data") ?  null : response.getString("Data"));
                    result.setMessage(response.getString("Message"));
                    result.setSuccess(response.getBoolean("Success"));
                    // The event is posted before the handler is called, and onSuccess still
                    // receives the result for this code.
                    if (result.getCode() == -3){
                        sendEvent();

                    }
                    //返回结果
                    responseHandler.onSuccess(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.getInstace().e(TAG, e.toString());
                    // A malformed response is reported as the JSONException through onFailure
                    // instead of onSuccess.
                    responseHandler.onFailure(e);
                }
                // Runs after either branch, so onFinish follows whichever of onSuccess or
                // onFailure was called.
                responseHandler.onFinish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Volley errors, including a timeout after the retry, reach onFailure with the
                // VolleyError, then onFinish.
                responseHandler.onFailure(error);
                responseHandler.onFinish();

            }
        }) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(
                    NetworkResponse response) {

                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A fresh map holding only Content-Type, so this request sends no other headers of
                // its own.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", PROTOCOL_CONTENT_TYPE);
                return headers;
            }

        };
        // The first attempt waits 10000 ms, and one retry is allowed. With Volley's default
        // backoff multiplier of 1, the retry timeout grows to 10000 + 10000 = 20000 ms, so a call
        // can last about 30 s before the error callback.
        jsonRequest
                .setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Sending is asynchronous: the method returns before any callback runs.
        RequestManager.getRequestQueue().add(jsonRequest);
    }

    //响应监听
    @SuppressWarnings("SameParameterValue")
    private void request(int method, String url, Map<String, Object> params, final ResponseListener responseHandler) {
        // Builds the body and the request just as the SimpleResponseHandler version does; only the
        // callbacks differ.
        Logger.getInstace().i(TAG, url);
        JSONObject jsonObjectParams = null;
        if (params != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(params);
                jsonObjectParams = new JSONObject(json);

                Logger.getInstace().i(TAG, jsonObjectParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObjectParams = null;
            }
        }
        JsonObjectRequest jsonRequest;
        jsonRequest = new JsonObjectRequest(method, url, jsonObjectParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Logger.getInstace().i(TAG, response.toString());
                    RequestResult result = new RequestResult();
                    result.setCode(response.getInt("Code"));
                    result.setData(response.isNull("Data")? null: response.getString("Data"));
                    result.setMessage(response.getString("Message"));
                    result.setSuccess(response.getBoolean("Success"));
                    if (result.getCode() == -3){
                        sendEvent();
                    }
                    // On success both overloads fire, first with the parsed RequestResult and then
                    // with the raw JSONObject.
                    responseHandler.onResponse(result);
                    responseHandler.onResponse(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.getInstace().e(TAG, e.toString());
                    // On a parse failure only the raw-JSON overload runs, so a listener using only
                    // the RequestResult overload gets nothing but onFinish.
                    responseHandler.onResponse(response);
                }
                responseHandler.onFinish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is not passed on; the listener only learns that the request
                // failed.
                responseHandler.onErrorResponse();
                responseHandler.onFinish();

            }
        }) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(
                    NetworkResponse response) {

                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", PROTOCOL_CONTENT_TYPE);
                return headers;
            }

        };
        jsonRequest
                .setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getRequestQueue().add(jsonRequest);
    }

    // 登录失效时(Code == -3)通知
    private void sendEvent() {
        // Each call posts a new event carrying only the ERROR_TOKEN id. It runs once per response
        // with code -3, so several such responses post one event each.
        ObjectEvent notifyEvent = new ObjectEvent();
        notifyEvent.setEventId(EventConstants.ERROR_TOKEN);
        EventBus.getDefault().post(notifyEvent);
    }
}
