/*
 * Base fragment that inflates a shared frame holding a title area, the subclass content area and
 * three fixed status panels (progress, no network, no data), and runs paged list requests for
 * subclasses. onAttach stores the host activity; onCreateView then inflates the frame and makes
 * the network and data panels retry onLoading when tapped while online. onActivityCreated calls
 * the subclass onCreate and starts onLoading if online. onListRefresh sends a page request, routes
 * the reply to parseResult, loadMore, onError or onLastPage, and reports completion through
 * onLoadFinish. The BaseHandler callbacks default to empty bodies for subclasses to override.
 */
package com.cynora.yp.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynora.common.NetworkUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.widget.GifView;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements BaseHandler {
    /**
     * Host activity captured in onAttach; used as the context for toasts and connectivity checks.
     */
    protected Activity activity;
    private GifView gifLoading;
    private View mHomeView;
    public LinearLayout layoutContent;
    public LinearLayout mLayoutTitle;

    /**
     * The status panels sit inside layoutMain, so hiding layoutMain hides all of them, as
     * onSuceess and a non-empty onRefreshComplete do.
     */
    LinearLayout layoutMain;
    RelativeLayout layoutNetwork;
    RelativeLayout layoutProgress;
    RelativeLayout layoutData;
    private TextView nodataText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mHomeView = inflater.inflate(R.layout.fragment_base, container, false);
        initViews();

        // Tapping the network panel re-checks connectivity and reloads only when online; offline
        // the network panel stays and a toast is shown.
        layoutNetwork.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onNetworkConnected()) {
                    onLoading();
                } else {
                    ToastUtils.show(activity, R.string.network_error);
                }
            }
        });
        layoutData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNetworkConnected()) {
                    onLoading();
                } else {
                    ToastUtils.show(activity, R.string.get_date_not);
                }
            }
        });
        return mHomeView;
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        layoutMain = (LinearLayout) mHomeView.findViewById(R.id.layout_main);
        layoutNetwork = (RelativeLayout) mHomeView.findViewById(R.id.network_layout);
        layoutProgress = (RelativeLayout) mHomeView.findViewById(R.id.progress_layout);
        layoutData = (RelativeLayout) mHomeView.findViewById(R.id.data_layout);
        layoutContent = (LinearLayout) mHomeView.findViewById(R.id.content_layout);
        mLayoutTitle = (LinearLayout) mHomeView.findViewById(R.id.layout_title);
        nodataText = (TextView) mHomeView.findViewById(R.id.tv_data);
        gifLoading = (GifView) mHomeView.findViewById(R.id.gif_loading);
        gifLoading.setMovieResource(R.drawable.gif_loading);
    }

    /**
     * 加载失败或者无数据时显示提示信息
     *
     * @param nodateText
     */
    public void setNoDataText(String nodateText) {
        nodataText.setText(nodateText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subclass onCreate runs before the first onLoading, and with no connection only the
        // network panel is shown and nothing is loaded.
        onCreate();
        if (onNetworkConnected()) {
            onLoading();
        }
    }

    /**
     * 抽象方法【必须重写】在Activity创建后调用
     */
    protected abstract void onCreate();


    public void onListRefresh(API api, Map<String, Object> maps) {
        // maps must hold a PagerParams under the "pagerParams" key; the page index read here
        // before posting decides which callbacks run.
        PagerParams pagerParams = (PagerParams) maps.get("pagerParams");
        final int pageIndex = pagerParams.getCurrentPageIndex();
        HttpRequest.getInstance().post(api, maps, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                // The base listener's handling runs first; a result that is not successful shows
                // the data panel whatever the page.
                super.onResponse(result);
                if (result.isSuccess()) {
                    try {
                        // Empty data becomes "", which JSONObject rejects, so it falls into the
                        // catch: page 1 shows the data panel, later pages end the list with a
                        // toast. A missing PageCount or Data key takes the same path.
                        JSONObject jsonobj = new JSONObject(TextUtils.isEmpty(result.getData()) ? "" : result.getData());
                        String data = null;
                        Integer pageCount = jsonobj.getInt("PageCount");
                        if (jsonobj.get("Data") != null) {
                            data = jsonobj.get("Data").toString();
                        }
                        if (pageIndex == 1) {// 第一页
                            // The text "null" or "[]" counts as no data. Example: page 1 with a
                            // non-empty array and PageCount 5 calls parseResult(data, 5); page 3
                            // with [] calls onLastPage and toasts. PageCount is passed on but
                            // never compared with the page index.
                            if (!TextUtils.isEmpty(data) && !data.equals("null") && !data.equals("[]"))
                                parseResult(data, pageCount);
                            else {
                                onError();
                            }
                        } else {
                            if (!TextUtils.isEmpty(data) && !data.equals("null") && !data.equals("[]")) {
                                loadMore(data);
                            } else {
                                onLastPage();// 说到最后一页了
                                ToastUtils.show(activity, "没有更多数据了");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (pageIndex == 1) {// 第一页
                            onError();
                        } else {
                            onLastPage();// 说到最后一页了
                            ToastUtils.show(activity, "没有更多数据了");
                        }

                    }
                } else {
                    onError();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                onLoadFinish(pageIndex);
            }
        });
    }

    /**
     * 默认网络异常返回,如果子View需要另做处理，重写此方法
     *
     */
    protected boolean onNetworkConnected() {
        // Shows the progress panel first and hides it again only when offline, showing the network
        // panel instead; the return value tells callers whether to load.
        layoutProgress.setVisibility(View.VISIBLE);
        boolean netAvailable;
        if (NetworkUtils.isNetworkConnected(activity)) {
            layoutNetwork.setVisibility(View.GONE);
            netAvailable = true;
        } else {
            layoutProgress.setVisibility(View.GONE);
            layoutNetwork.setVisibility(View.VISIBLE);
            netAvailable = false;
        }
        return netAvailable;
    }

    protected void showLoadingView() {
        layoutMain.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.VISIBLE);
        layoutNetwork.setVisibility(View.GONE);
        layoutData.setVisibility(View.GONE);
    }

    protected void onError() {
        // Shows the data panel alone, whose text setNoDataText sets.
        layoutMain.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.GONE);
        layoutNetwork.setVisibility(View.GONE);
        layoutData.setVisibility(View.VISIBLE);
    }

    protected void onRefreshComplete(List<?> mList) {
        // A null or empty list shows only the data panel; otherwise layoutMain and every panel in
        // it are hidden.
        if (mList == null || mList.size() == 0) {
            layoutProgress.setVisibility(View.GONE);
            layoutNetwork.setVisibility(View.GONE);
            layoutData.setVisibility(View.VISIBLE);
            layoutMain.setVisibility(View.VISIBLE);
        } else {
            layoutMain.setVisibility(View.GONE);
        }
    }

    protected void onRefreshComplete(int mSize) {
        // Unlike the List overload, the empty case leaves layoutMain's visibility as it is, so the
        // data panel shows only if layoutMain is already visible.
        if (mSize == 0) {
            layoutProgress.setVisibility(View.GONE);
            layoutNetwork.setVisibility(View.GONE);
            layoutData.setVisibility(View.VISIBLE);
        } else {
            layoutMain.setVisibility(View.GONE);
        }
    }

    protected void onSuceess() {
        // Hides all status panels by hiding their container; the content area is left as it is.
        layoutMain.setVisibility(View.GONE);
    }

    /**
     * 抽象方法【必须重写】加载数据的方法
     */

    public abstract void onLoading();

    /**
     * onListRefresh calls parseResult(String, Integer) for a first page and loadMore for later
     * pages, so subclasses override the callbacks they use.
     */
    @Override
    public void parseResult(String result) {
    }

    @Override
    public void parseResult(String result, Integer pageCount) {
    }

    @Override
    public void refreshComplete() {
    }

    @Override
    public void networkError() {
    }

    @Override
    public void loadMore(String result) {

    }

    @Override
    public void onLoadFinish(int pageIndex) {

    }

    @Override
    public void onLastPage() {

    }
}
