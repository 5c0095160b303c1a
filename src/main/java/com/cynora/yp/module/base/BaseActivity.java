/*
 * Base screen that places each subclass layout inside a shared frame with a title bar and four
 * lazily inflated status panels (loading, no network, empty, and a hint with a clickable text),
 * and runs paged list requests. onCreate installs the frame, and after that setContentView adds
 * subclass layouts into layoutContent. setLoading stores a UILoadingListener, shows the loading
 * panel and starts the listener's load only when online. onListRefresh posts a page request and
 * routes the reply to onSuceess, parseResult, onLastEnd, onError or the login screen. The show
 * helpers share the panel fields and leave at most one panel visible.
 */
package com.cynora.yp.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynora.common.NetworkUtils;
import com.cynora.common.ToastUtils;
import com.cynora.common.view.NoDoubleClickListener;
import com.cynora.yp.R;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.module.user.LoginActivity;
import com.cynora.yp.module.widget.GifView;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.util.ActivityCollector;
import com.cynora.yp.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BaseActivity extends SwipeBackActivity implements BaseActivityListener {

    protected RelativeLayout layoutTitle;
    private TextView tvBaseTitle;
    /**
     * Holds the subclass layout added by setContentView; hidden whenever a status panel is shown,
     * and shown again by onSuceess or a non-empty onRefreshComplete.
     */
    private LinearLayout layoutContent;

    private TextView mTvCenterTitle;
    private TextView tvBaseMenu;
    private ImageView ivBaseMenu;
    private LinearLayout layoutMain;

    private GifView gifLoading;

    /**
     * Set by setLoading; onBaseLoading calls its onLoading only when it is non-null and the device
     * is online.
     */
    private UILoadingListener listener;
    /**
     * The four panel fields stay null until their ViewStub is first inflated, so every helper
     * null-checks them before changing visibility.
     */
    private View loadingView;
    private View networkView;
    private View noDataView;
    private View tokenView;
    private ImageView ivData;
    private TextView tvData;
    private TextView tvChildData;
    private TextView tvNoData;
    private TextView tvNoDataHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout goes straight to the framework's setContentView, because layoutContent
        // has not been looked up yet.
        setContentView(R.layout.activity_base);
        initView();
        ActivityCollector.addActivity(this, getClass());

        // initViews must run before initListener, which uses tvBaseTitle, and before any subclass
        // setContentView call, which needs layoutContent.
        initViews();
        initListener();
    }

    private void initView() {
    }

    public void setSystemBar(int rid) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        MobclickAgent.onKillProcess(this);
    }

    private void initListener() {
        //设置标题返回按钮的监听
        tvBaseTitle.setOnClickListener(baseListener);
    }

    /**
     * Shared click handler for the title and the status panels: the title finishes the screen,
     * while views with the data_layout or network_layout id only re-check connectivity, hiding the
     * network panel when online and toasting when offline; no request is started here.
     */
    private View.OnClickListener baseListener = new NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_title:
                    finish();
                    break;
                case R.id.data_layout:
                case R.id.network_layout:
                    if (!onNetworkConnected()) {
                        ToastUtils.show(BaseActivity.this, getResources().getString(R.string.network_error));
                    }
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void setContentView(int layoutResID) {
        // Only the base layout replaces the window content; any other layout is inflated and
        // appended to layoutContent at full width and height, so a subclass must call this after
        // super.onCreate, where layoutContent is assigned.
        if (R.layout.activity_base == layoutResID) {
            super.setContentView(layoutResID);
        } else {
            View mChildView = LayoutInflater.from(this).inflate(layoutResID, null);
            layoutContent.addView(mChildView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        tvBaseTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        tvBaseTitle.setText(titleId);
    }

    @Override
    public void setCenterTitle(String centerTitle) {
        mTvCenterTitle.setText(centerTitle);
        mTvCenterTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public View getTitleBar() {
        return layoutTitle;
    }

    @Override
    public TextView getTitleView() {
        return tvBaseTitle;
    }

    @Override
    public void setHideTitle() {
        layoutTitle.setVisibility(View.GONE);
    }

    @Override
    public void setBackVisibility(int visibility) {
        tvBaseTitle.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void onBaseLoading() {
        // The loading panel is shown first; onNetworkConnected then swaps it for the network panel
        // when offline, so an offline start ends on the network panel and never calls onLoading.
        showLoadingView();
        if (null != listener && onNetworkConnected()) {
            listener.onLoading();
        }

    }

    //子类可以重写该方法,做自己的解析处理，如果分页的话，Maps里会包含pagerParams对象，可以从中获取当前的页码
    @Override
    public void parseResult(String result, final Map<String, Object> maps) {
    }

    //子类可以重写该方法,对最后一页做处理
    @Override
    public void onLastEnd() {

    }

    @Override
    public void onRefresh(API api, Map<String, Object> maps) {
    }

    /**
     * maps must hold a PagerParams under the "pagerParams" key; its page index, read once before
     * posting, decides the branches below, so page 1 failures change panels while later-page
     * failures only toast or end the list.
     */
    @Override
    public void onListRefresh(API api, final Map<String, Object> maps) {
        PagerParams pagerParams = (PagerParams) maps.get("pagerParams");
        final int pageIndex = pagerParams.getCurrentPageIndex();
        HttpRequest.getInstance().post(api, maps, new ResponseListener() {
            @Override
            public void onResponse(JSONObject jobj) {
                try {
                    // Code, Success and Data are read up front, so a reply missing any of them, or
                    // whose Data is not a JSON object, throws and is only logged by the catch
                    // below.
                    int code = jobj.getInt("Code");
                    boolean success = jobj.getBoolean("Success");
                    JSONObject jsonobj = new JSONObject(jobj.getString("Data"));
                    if (success && jsonobj != null) {
                        // Content is shown before the page-1 checks, so an empty first page later
                        // replaces it with the empty panel through onError.
                        onSuceess();
                        int pageCount = jsonobj.getInt("PageCount");
                        int pageSize = jsonobj.getInt("PageSize");
                        // On page 1 the map's pagerParams is replaced by a new object holding page
                        // 1 and the server's PageSize, so anything reading maps afterwards sees
                        // that size. Example: PageSize 20 and RecordCount 0 store pagerParams(1,
                        // 20) and show the empty panel.
                        if (pageIndex == 1) {
                            PagerParams pp = new PagerParams();
                            pp.setCurrentPageIndex(pageIndex);
                            pp.setPageSize(pageSize);
                            maps.put("pagerParams", pp);
                            int recordCount = jsonobj.getInt("RecordCount");
                            if (recordCount == 0) {
                                onError();
                            }
                        }
                        // A requested page beyond the server's PageCount ends the list instead of
                        // parsing: with PageCount 3, page 4 calls onLastEnd, while page 3 hands
                        // the Data field nested inside the outer Data object to parseResult.
                        if (pageCount < pageIndex) {
                            onLastEnd();
                        } else {
                            String result = jsonobj.getString("Data");
                            parseResult(result, maps);
                        }
                    } else if (code == -3) {
                        AppUtil.clearPreference(BaseActivity.this);
                        Intent intent = new Intent();
                        intent.setClass(BaseActivity.this, LoginActivity.class);
                        BaseActivity.this.startActivityForResult(intent, 100);
                    } else {
                        if (pageIndex == 1) {
                            onError();
                        } else {
                            onLastEnd();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits outside the try block, so the base listener's handling still runs when
                // parsing threw.
                super.onResponse(jobj);
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                // Offline, page 1 shows the network panel in place of the loading panel, while
                // later pages keep the list and only toast; online, page 1 shows the empty panel
                // and later pages toast a load error.
                if (!NetworkUtils.isNetworkConnected(BaseActivity.this)) {
                    if (pageIndex == 1) {
                        layoutMain.setVisibility(View.VISIBLE);
                        networkView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        ToastUtils.show(BaseActivity.this, R.string.nonetwork);
                    }
                } else {
                    if (pageIndex == 1) {
                        onError();
                    } else {
                        ToastUtils.show(BaseActivity.this, R.string.get_content_error);
                    }
                }
            }
        });
    }

    @Override
    public void onError() {
        showEmptyView();
    }

    @Override
    public void setDefaultText(String value) {
        // initEmptyView inflates the empty panel and caches its views when needed, so the default
        // text and icon can be set before any error is shown.
        initEmptyView();
        tvData.setText(value);
    }

    @Override
    public void setDefaultText(int resid) {
        initEmptyView();
        tvData.setText(resid);
    }

    @Override
    public void setDefaultIcon(int imgResid) {
        initEmptyView();
        ivData.setImageResource(imgResid);
    }

    @Override
    public void setLoading(UILoadingListener listener) {
        // The listener is stored before onBaseLoading reads it, and the network and empty panels
        // are inflated first so the later show calls and setDefault methods find them.
        this.listener = listener;
        initRequestViews();
        initEmptyView();
        onBaseLoading();
    }

    @Override
    public void showSuccessView() {
        // Only hides the status container; unlike onSuceess it leaves layoutContent's visibility
        // as it is.
        layoutMain.setVisibility(View.GONE);
    }

    @Override
    public void setBackListener(View.OnClickListener listener) {
        // Replaces baseListener on the title, so tapping it no longer finishes the screen unless
        // the new listener does.
        tvBaseTitle.setOnClickListener(listener);
    }

    @Override
    public void setMenuText(String value, View.OnClickListener ocl) {
        tvBaseMenu.setText(value);
        tvBaseMenu.setVisibility(View.VISIBLE);
        tvBaseMenu.setOnClickListener(ocl);
    }

    /**
     * 设置右边菜单的图标和点击事件
     *
     * @param imgResid
     * @return void
     */
    @Override
    public void setMenuIcon(int imgResid, View.OnClickListener listener2) {
        ivBaseMenu.setImageResource(imgResid);
        ivBaseMenu.setVisibility(View.VISIBLE);
        ivBaseMenu.setOnClickListener(listener2);
    }

    @Override
    public void setNoData(String hint, String btnText, View.OnClickListener mNoDataClickListener) {
        // Switching to the hint panel first also inflates it and finds the two text views filled
        // below.
        showTokenView();
        tvNoDataHint.setText(hint);
        tvNoData.setText(btnText);
        tvNoData.setOnClickListener(mNoDataClickListener);
    }

    private void initViews() {
        layoutTitle = (RelativeLayout) findViewById(R.id.layout_title);
        mTvCenterTitle = (TextView) findViewById(R.id.tv_center_title);
        tvBaseTitle = (TextView) findViewById(R.id.tv_title);
        tvBaseMenu = (TextView) findViewById(R.id.tv_meun);
        ivBaseMenu = (ImageView) findViewById(R.id.iv_righticon);
        layoutMain = (LinearLayout) findViewById(R.id.layout_main);
        layoutContent = (LinearLayout) findViewById(R.id.content_layout);
    }

    //如果子View需要对异常做处理，可以重写此方法
    protected boolean onNetworkConnected() {
        // Connectivity check with a side effect: online hides the network panel if it exists;
        // offline calls showNetworkView, which inflates it when needed and hides the other panels.
        if (NetworkUtils.isNetworkConnected(this)) {
            if (null != networkView) {
                networkView.setVisibility(View.GONE);
            }
            return true;
        } else {
            showNetworkView();
        }
        return false;
    }

    private void initRequestViews() {
        // A ViewStub can be inflated only once, after which findViewById no longer finds it, so
        // the stored view is reused on later calls.
        if (null == networkView) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_network);
            networkView = stub.inflate();
        } else {
            networkView.setVisibility(View.GONE);
        }
        onNetworkConnected();
        networkView.setOnClickListener(baseListener);
    }

    /**
     * Each show helper hides layoutContent, shows layoutMain, makes its own panel visible
     * (inflating it once) and hides whichever of the other three panels exist.
     */
    private void showLoadingView() {
        layoutMain.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);
        if (null == loadingView) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_loading);
            loadingView = stub.inflate();
            gifLoading = (GifView) findViewById(R.id.gif_loading);
            gifLoading.setMovieResource(R.drawable.gif_loading);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setOnClickListener(baseListener);
        }


        if (null != networkView) {
            networkView.setVisibility(View.GONE);
        }
        if (null != noDataView) {
            noDataView.setVisibility(View.GONE);
        }
        if (null != tokenView) {
            tokenView.setVisibility(View.GONE);
        }
    }

    private void showNetworkView() {
        layoutContent.setVisibility(View.GONE);
        layoutMain.setVisibility(View.VISIBLE);
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
        if (null == networkView) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_network);
            networkView = stub.inflate();
        } else {
            networkView.setVisibility(View.VISIBLE);
            networkView.setOnClickListener(baseListener);
        }

        if (null != noDataView) {
            noDataView.setVisibility(View.GONE);
        }
        if (null != tokenView) {
            tokenView.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        layoutContent.setVisibility(View.GONE);
        layoutMain.setVisibility(View.VISIBLE);
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
        if (null != networkView) {
            networkView.setVisibility(View.GONE);
        }
        if (null == noDataView) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_data);
            noDataView = stub.inflate();
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setOnClickListener(baseListener);
        }

        if (null != tokenView) {
            tokenView.setVisibility(View.GONE);
        }
    }

    private void showTokenView() {
        layoutContent.setVisibility(View.GONE);
        layoutMain.setVisibility(View.VISIBLE);
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
        if (null != networkView) {
            networkView.setVisibility(View.GONE);
        }
        if (null != noDataView) {
            noDataView.setVisibility(View.GONE);
        }

        if (null == tokenView) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_token);
            tokenView = stub.inflate();
            if (null == tvNoData) {
                tvNoData = (TextView) findViewById(R.id.tv_ondata);
            }
            if (null == tvNoDataHint) {
                tvNoDataHint = (TextView) findViewById(R.id.tv_ondata_hint);
            }
        } else {
            tokenView.setVisibility(View.VISIBLE);
            tokenView.setOnClickListener(baseListener);
        }
    }

    /**
     * list加载完成的刷新, 使用条件：在返回成功，拿到数据后，调用,结束列表的刷新，控制主页面的待显示的默认界面
     *
     * @return void
     */
    protected void onRefreshComplete(List<?> mList) {
        // A null or empty list makes the empty panel visible only if it was inflated earlier (by
        // setLoading, setDefaultText, setDefaultIcon or onError) and hides the others; a non-empty
        // list shows the content and hides the status container.
        if (mList == null || mList.size() == 0) {
            if (null != loadingView) {
                loadingView.setVisibility(View.GONE);
            }
            if (null != networkView) {
                networkView.setVisibility(View.GONE);
            }
            if (null != tokenView) {
                tokenView.setVisibility(View.GONE);
            }
            if (null != noDataView) {
                noDataView.setVisibility(View.VISIBLE);
            }
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            layoutMain.setVisibility(View.GONE);
        }
    }

    private void initEmptyView() {
        // Inflates the empty panel without changing the other panels, then caches its image and
        // text views for setDefaultText and setDefaultIcon.
        if (null == noDataView) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_data);
            noDataView = stub.inflate();
        }
        if (null == ivData) {
            ivData = (ImageView) findViewById(R.id.iv_data);
        }
        if (null == tvData) {
            tvData = (TextView) findViewById(R.id.tv_data);
        }
        if (null == tvChildData) {
            tvChildData = (TextView) findViewById(R.id.tv_child_data);
        }
    }

    //如果子View请求成功时要做不同的界面显示，可以重写此方法
    protected void onSuceess() {
        // Overridable; the default shows the subclass content and hides every status panel by
        // hiding their container.
        layoutContent.setVisibility(View.VISIBLE);
        layoutMain.setVisibility(View.GONE);
    }

}
