/*
 * Declares callbacks for paged loading; BaseFragment's onListRefresh calls parseResult with a page
 * count, loadMore, onLastPage and onLoadFinish.
 */
package com.cynora.yp.module.base;

public interface BaseHandler {
	// 解析返回结果
	public void parseResult(String result);
//	流控制加载数据
	public void parseResult(String result,Integer pages);
	// 加载更多
	public void loadMore(String result);
	// 加载结束
	public void refreshComplete();

	// 加载最后一页
	public void onLastPage();
	// 页面回传结束
	public void onLoadFinish(int pageIndex);
	// 网络错误
	public void networkError();

}
