/*
 * Base for fragments that load paged list data over HTTP. onCreate adds the subclass's title and
 * content views, makes the network-error and no-data layouts retry on tap, and calls onLoading
 * when the device is online. Subclasses start a request by calling onListRefresh. It posts through
 * HttpRequest, reads the "Data" array of the reply with Gson using setDataType, and reports
 * through onLoadSuccess or onLoadFail, with onLoadFinish coming from the listener's onFinish. The
 * requested page index decides whether an empty or unreadable reply counts as a failure or as the
 * end of the list.
 */
package com.cynora.yp.module.base;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.cynora.common.NetworkUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.DeviceUtil;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseListFragment<T> extends Base2Fragment implements View.OnClickListener{

    @Override
    protected void onCreate() {
        // Runs before any view is added, so subclasses can prepare state that setTitleView and
        // setLayoutView rely on.
        init();
        if(setTitleView()!=null) {
            // setTitleHeigh is in dp and is converted to pixels, so the default 40 becomes 80 px
            // on a density-2 screen; a width of -1 is MATCH_PARENT.
            mLayoutTitle.addView(setTitleView(),-1, DeviceUtil.dip2px(getActivity(),setTitleHeigh()));
        }
        // The subclass layout fills the content area in both directions.
        layoutContent.addView(setLayoutView(),-1,-1);
        // Tapping the network-error or no-data layout retries the load through onClick.
        layoutNetwork.setOnClickListener(this);
        layoutData.setOnClickListener(this);
        // Loading starts only when a connection is present; otherwise the network-error layout
        // stays shown.
        if (onNetworkConnected()) {
            onLoading();
        }
    }
    protected void init(){}
    protected View setTitleView(){
        return null;
    }
    protected int setTitleHeigh(){
        return 40;
    }
    /**
     * Gson target type for the "Data" array; a Type rather than a Class lets T be a generic type
     * such as a list of beans.
     */
    protected abstract Type setDataType();
    protected abstract View setLayoutView();

    protected abstract void onLoadSuccess(T t);
    protected abstract void onLoadFail();
    protected abstract void onLoadFinish();

    @Override
    public void onClick(View v) {
        // Retries when online; when offline it shows a toast as well as the network layout that
        // onNetworkConnected has already made visible.
        if (onNetworkConnected()) {
            onLoading();
        } else {
            ToastUtils.show(activity, R.string.get_date_not);
        }
    }

    protected boolean onNetworkConnected(){
        boolean isok=false;
        // The progress layout is shown first and hidden again only on the offline path, so when
        // online it stays visible for the coming load.
        layoutProgress.setVisibility(View.VISIBLE);
        if(NetworkUtils.isNetworkConnected(activity)){
            layoutNetwork.setVisibility(View.GONE);
            isok = true;
        }else{
            layoutProgress.setVisibility(View.GONE);
            layoutNetwork.setVisibility(View.VISIBLE);
            isok = false;
        }
        return isok;
    }

    public abstract void onLoading();

    public void onListRefresh(API api, Map<String, Object> params) {
        // params must hold a PagerParams under "pagerParams"; without it the cast yields null and
        // the next line throws before any request is sent.
        final PagerParams pagerParam = (PagerParams) params.get("pagerParams");
        // The page index is captured now so the callback judges the reply against the page that
        // was requested.
        final int pageIndex=pagerParam.getCurrentPageIndex();
        HttpRequest.getInstance().post(api, params, new ResponseListener() {
            @Override
            public void onResponse(RequestResult requestResult) {
                super.onResponse(requestResult);
                if (requestResult.isSuccess()) {
                    JSONObject json = null;
                    try {
                        // An empty data string becomes "", which JSONObject rejects, so that reply
                        // ends in the catch branch.
                        json=new JSONObject(TextUtils.isEmpty(requestResult.getData())?"":requestResult.getData());
                        String items=null;
                        // throws when PageCount is missing
                        json.getInt("PageCount");
                        // JSONObject.get throws when "Data" is absent, which also lands in the
                        // catch branch.
                        if (json.get("Data") != null)
                            items = json.get("Data").toString();
                        // A "Data" value that is JSON null or an empty array means no items: on
                        // page 1 that is a failure, on later pages it is reported as success with
                        // null, meaning the list has ended.
                        if (TextUtils.isEmpty(items)|| items.equals("null") || items.equals("[]")) {
                            if (pageIndex == 1) {
                                onError();
                                onLoadFail();
                            } else {
                                onSuceess();
                                onLoadSuccess(null);
                            }
                        } else {
                            Gson gson = new Gson();
                            // Parses the array into the type given by setDataType.
                            T list = gson.fromJson(items,setDataType());
                            onSuceess();
                            onLoadSuccess(list);

                        }
                    } catch (Exception e) {
                        // Any parse error is treated like an empty reply: failure on page 1,
                        // success with null on later pages.
                        if (pageIndex == 1) {
                            onError();
                            onLoadFail();
                        } else {
                            onSuceess();
                            onLoadSuccess(null);
                        }
                    }
                } else {
                    // A non-success result fails whatever the page.
                    onError();
                    onLoadFail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs from the listener's onFinish, so subclasses get it in addition to
                // onLoadSuccess or onLoadFail.
                onLoadFinish();
            }
        });
    }
}
