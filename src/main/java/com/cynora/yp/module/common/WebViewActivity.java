/*
 * Shows a URL in an in-app WebView under a given title, with an optional share icon. The static
 * show methods put "url", "titleName" and "isShare" into the intent extras that onCreate reads
 * back. onCreate binds the views, sets the title, starts loading through initWeb and reveals the
 * share icon when asked. Links open in the same view. The back key and a tap on the title step
 * back through the web history before closing. onBaseLoading is called before loading, and
 * onSuceess is called from onPageFinished.
 */
package com.cynora.yp.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynora.yp.R;
import com.cynora.yp.module.base.BaseActivity;
import com.cynora.yp.network.constants.Constant;
import com.cynora.yp.util.ShareUtil;

/**
 * WebView
 *
 */
public class WebViewActivity extends BaseActivity {

    @Bind(R.id.web_content)
    WebView webView;
    @Bind(R.id.iv_righticon)
    ImageView mIvRight;

    private String currLoadUrl = "";
    private String titleName="";
    private boolean isShare = false;

    /**
     * This overload leaves sharing off.
     */
    public static void show(Context mActivity, String url, String title) {
        show(mActivity,url,title,false);
    }
    public static void show(Context mActivity, String url, String title,boolean isShare) {
        Intent it = new Intent(mActivity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("titleName", title);
        bundle.putBoolean("isShare", isShare);
        it.putExtras(bundle);
        mActivity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        titleName = getIntent().getStringExtra("titleName");
        currLoadUrl = getIntent().getStringExtra("url");
        // A missing flag defaults to false, so the icon keeps its layout visibility.
        isShare = getIntent().getBooleanExtra("isShare",false);
        setTitle(titleName);
        initWeb();
        if(isShare){
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(R.drawable.iv_share_white);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading a blank page replaces whatever page is still showing once the activity is
        // destroyed.
        webView.loadUrl("about:blank");
    }


    private void initWeb() {
        onBaseLoading();
        webView.loadUrl(currLoadUrl);
        WebSettings webset = webView.getSettings();
        webset.setJavaScriptEnabled(true);
        webset.setSupportZoom(true);
        webset.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webset.setCacheMode(WebSettings.LOAD_DEFAULT);
        webset.setDomStorageEnabled(true);

        webset.setDatabaseEnabled(true);
        // One directory under the app's files dir serves as both the database path and the app
        // cache path.
        String cacheDirPath = getFilesDir().getAbsolutePath() + Constant.APP_CACAHE_DIRNAME;// 设置缓冲的路径
        webset.setDatabasePath(cacheDirPath);
        webset.setAppCachePath(cacheDirPath);
        webset.setAppCacheEnabled(true);

        webset.setUseWideViewPort(true);
        webset.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            /**
             * 重新定义处理链接的方法， 用户在当前的WebView中跳转链接
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
               // Loading every link here and returning true keeps navigation inside this WebView
               // rather than handing it to another app.
               view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after each page finishes, including pages reached by links.
                onSuceess();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键优先在WebView内后退
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack（）表示返回WebView的上一页面
            return true;
        }
        // With no web history the key falls through to the default handling, which for back closes
        // the activity.
        return super.onKeyDown(keyCode, event);
    }
    @OnClick(R.id.tv_title)
    void onBack(){
        // Does the same as the back key: go back in the web history, or close when there is none.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            finish();
        }
    }
    @OnClick(R.id.iv_righticon)
    void onShare(){
        // Shares fixed title and description text with currLoadUrl. That is the URL the activity
        // opened with, not a page reached later.
        ShareUtil.getInstance(this).showShare("示例网，随时随地，聘人才！",
                "示例视频，最简单，最直接，最省钱，最高效，上示例，好工作轻松找。","",currLoadUrl);
    }
}
