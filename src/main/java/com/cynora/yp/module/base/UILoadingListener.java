package com.cynora.yp.module.base;

import com.cynora.yp.bean.PagerParams;

import java.util.Map;

/**
 * 数据加载
 */
public interface UILoadingListener {
	/*** 	加载状态，子类实现，显示正在加载... */
	void onLoading();
	/*** 	解析结果 */
	void parseResult(String result, Map<String, Object> params);
	/*** 	解析页数据 */
	void parsePage(PagerParams pagerParams);
	/***	最后一条结束 */
	void onLastEnd();
}
