/*
 * Shows one system notice: it reads a MessageInfo from the intent, uses its title as the screen
 * title, and renders its HTML content in a WebView with UTF-8 encoding.
 */
package com.cynora.yp.module.personal.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynora.yp.R;
import com.cynora.yp.bean.MessageInfo;
import com.cynora.yp.module.base.BaseActivity;

/**
 * 系统通知详情
 */
public class SystemNotifyDetailsActivity extends BaseActivity {

    @Bind(R.id.web_content)
    WebView mWebContent;
    private MessageInfo messageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // Placeholder title that stays when the intent carries no notice.
        setTitle("返回");
        messageInfo = (MessageInfo) getIntent().getSerializableExtra("messageInfo");
        // Without the extra, the WebView is left empty.
        if (messageInfo != null) {
            initViews();
        }
    }

    private void initViews() {
        // Replaces the placeholder title set in onCreate.
        setTitle(messageInfo.getTitle());
        // 获得webSettings对象 去设置一些属性
        WebSettings webSettings = mWebContent.getSettings();
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The charset is passed as the encoding argument.
        mWebContent.loadDataWithBaseURL(null, messageInfo.getContent(), "text/html", "UTF-8", null);

    }

}
