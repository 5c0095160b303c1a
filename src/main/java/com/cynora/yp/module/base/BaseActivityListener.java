/*
 * Contract for the title bar, status panel and paged request hooks that BaseActivity implements;
 * its onListRefresh calls onError, parseResult and onLastEnd while it sorts a page reply.
 */
package com.cynora.yp.module.base;

import android.view.View;
import android.widget.TextView;

import com.cynora.yp.network.api.API;

import java.util.Map;

/**
 * 父Activity的统一回调方法
 */
public interface BaseActivityListener {

	 /** 请求异常回调 */
	public abstract void onError();

	/** 设置界面的基本属性 */
	public abstract void setLoading(UILoadingListener rl);

	/** 开始加载时的回调方法 */
	public abstract void onBaseLoading();

	/**
	 * 默认显示的文字
	 * @param value
	 */
	public void setDefaultText(String value);

	/**
	 * 默认显示的文字
	 * @param resid
	 */
	public void setDefaultText(int resid);
	/**
	 * Sets the empty panel's image; BaseActivity inflates that panel first if needed.
	 */
	public void setDefaultIcon(int imgResid);

	// 解析返回结果
	public abstract void parseResult(String result, Map<String, Object> maps);

	// 刷新请求
	public abstract void onRefresh(API api, Map<String, Object> maps);

	// 刷新说到最后一页
	public abstract void onLastEnd();

	public void showSuccessView();

	/**
	 * 特殊定制title时设置返回监听
	 * @param listener
	 */
	public void setBackListener(View.OnClickListener listener);

	/**
	 * 设置返回按钮的显示隐藏
	 * @param visibility
	 */
	public void setBackVisibility(int visibility);

	/**
	 * 设置右边menu的按钮和点击事件
	 * @param value
	 * @param ocl
	 */
	public void setMenuText(String value, View.OnClickListener ocl);

	/**
	 * 设置居中标题
	 * @param value
	 */
	public void setCenterTitle(String value);

	/**
	 * Implementations read a PagerParams from maps under the "pagerParams" key.
	 */
	public void onListRefresh(API api, Map<String, Object> maps);

	public TextView getTitleView();

	public void setHideTitle();

	public void setMenuIcon(int imgResid, View.OnClickListener listener);

	public View getTitleBar();

	/**
	 * In BaseActivity, shows the hint panel with the given hint and a clickable text bound to the
	 * listener.
	 */
	public void setNoData(String hint, String btnText,
			View.OnClickListener mNoDataClickListener);
}
