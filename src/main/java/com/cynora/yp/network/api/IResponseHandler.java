package com.cynora.yp.network.api;

import com.cynora.yp.bean.RequestResult;

public interface IResponseHandler {
	/** 
     * 开始工作 
     */  
    public void onStart();  
  
    /** 
     * 请求成功后返回的结果把返回的信息都解析成为一个RequestResult对象 
     *  
     * 这样在SimpleResponseHandler里面直接可以拿到这个RequestResult做业务处理 
     * @param result 解析后的结果 
     */  
    public void onSuccess(RequestResult result);  
  
    /** 
     * 请求结束 
     */  
    public void onFinish();  
  
    /** 
     * 失败时候回调的结果 
     * @param e 失败原因 
     */  
    public void onFailure(Throwable e);	
}
