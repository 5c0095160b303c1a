/*
 * Sends account-centre requests for the signed-in user: product and exchange lists, orders, points
 * history, tasks, card use, payment notices, cash-out, sharing and transfers. Each method builds a
 * fresh parameter map whose "userkey" entry is read from YPApplication's current UserInfo at call
 * time. It posts that map to one API endpoint through the HttpRequest singleton and wraps the
 * caller's listener in an anonymous ResponseListener. The wrapper runs the inherited handling
 * first and then forwards onResponse and onFinish to the caller; GetListJiFenInfo alone also
 * forwards onErrorResponse. The class keeps no state apart from its lazily created shared
 * instance.
 */
package com.cynora.yp.module.controller;

import com.cynora.yp.bean.AddOrderInfo;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Apart from the shared instance there are no fields, so one object can serve any caller; all
 * request data comes from the arguments and the application-wide UserInfo.
 */
public class AccountCenterControlller {


    /**
     * Null until the first getInstance call, then the object handed to every later caller.
     */
    private static AccountCenterControlller instance;

    public static AccountCenterControlller getInstance(){
        // The first call creates the object, and every later call returns that same object.
        if(null == instance){
            instance = new AccountCenterControlller();
        }
        return instance;
    }
    /**
     * 获取产品列表
     * @param responseListener
     */
    public void GetListProduct(final ResponseListener responseListener){
        // The map is rebuilt on each call, so each request carries the userkey of whichever user
        // is stored at that moment. If getUserInfo returns null, getUserKey throws a
        // NullPointerException before anything is sent.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        // Wrapping responseListener, rather than passing it straight to post, lets the inherited
        // ResponseListener handling run first. Any callback other than the overridden ones stops
        // at the wrapper and never reaches the caller's listener.
        HttpRequest.getInstance().post(API.GetListProduct, map, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                // super runs before forwarding, so the shared handling in ResponseListener happens
                // before the caller sees the result; every method below keeps this order.
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish is forwarded on its own, giving the caller an end-of-request signal
                // separate from the result.
                responseListener.onFinish();
            }
        });
    }

    /**
     * 购买高亮卡 等
     * @param addOrderInfo
     * @param responseListener
     */
    public void AddOrder(AddOrderInfo addOrderInfo,final ResponseListener responseListener){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        // addOrderInfo goes into the map as a whole object under "Info", not flattened into
        // separate keys; turning it into request data is left to HttpRequest.post.
        map.put("Info", addOrderInfo);
        HttpRequest.getInstance().post(API.AddOrder, map, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * 账号积分中心
     * @param responseListener
     */
    public void GetAccountInfo(final ResponseListener responseListener){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        HttpRequest.getInstance().post(API.GetAccountInfo, map, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * 查看任务
     * @param responseListener
     */
    public void GetListIntegrationTaskInfo(final ResponseListener responseListener){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        HttpRequest.getInstance().post(API.GetListIntegrationTaskInfo, map, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     *  积分兑换页面
     * @param responseListener
     */
    public void GetListIntegrationExchange(final ResponseListener responseListener){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        HttpRequest.getInstance().post(API.GetListIntegrationExchange, map, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }


    /**
     *  积分兑换
     * @param responseListener
     */
    public void BuyGaoLiangKa(long Id,final ResponseListener responseListener){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        // Only the userkey and this Id are sent. The primitive long is boxed into the map as a
        // Long.
        map.put("Id", Id);
        HttpRequest.getInstance().post(API.BuyGaoLiangKa, map, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**积分历史记录
     * @param responseListener
     */

    public void GetListJiFenInfo(int pageNo, final ResponseListener responseListener){
        UserInfo userInfo=YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        // The page position and size travel together as one PagerParams object under
        // "pagerParams". For pageNo 2, CurrentPageIndex is 2 and PageSize is
        // HttpConstants.PAGE_SIZE, so every page asks for the same number of entries.
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(pageNo);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        map.put("userkey",userInfo.getUserKey());
        map.put("pagerParams",pagerParams);
        HttpRequest.getInstance().post(API.GetListJiFenInfo, map, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                responseListener.onErrorResponse();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * iCardType and JobId are sent unchanged under exactly those key names, next to the userkey;
     * no check is made on either value here.
     */
    public void CompanyUseCard(int iCardType,long JobId,final ResponseListener responseListener){
        UserInfo userInfo=YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey",userInfo.getUserKey());
        map.put("iCardType",iCardType);
        map.put("JobId",JobId);
        HttpRequest.getInstance().post(API.CompanyUseCard, map, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });

    }

    /**
     * 支付成功后调用该接口
     */

    public void NotificationPaymentSuccess(String orderId,final ResponseListener responseListener){
        UserInfo userInfo=YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey",userInfo.getUserKey());
        // Map keys are sent as written, and this one is lowercase "orderid" while others use mixed
        // case such as "JobId", so the exact spelling of each key matters to the request.
        map.put("orderid",orderId);
        HttpRequest.getInstance().post(API.NotificationPaymentSuccess, map, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * 任务提现
     */

    public void CashOut(int iType,String AccountName,String AccountCode,String KaiHuHang,String CashMoney,final ResponseListener responseListener){
        UserInfo userInfo=YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey",userInfo.getUserKey());
        map.put("iType",iType);
        map.put("AccountName",AccountName);
        map.put("AccountCode",AccountCode);
        map.put("KaiHuHang",KaiHuHang);
        // CashMoney is a String, so the amount goes out exactly as the caller supplies it, with no
        // numeric parsing or rounding on the client. The same holds for the three account fields
        // above.
        map.put("CashMoney",CashMoney);
        HttpRequest.getInstance().post(API.CashOut, map, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * Only the userkey is sent. Whatever the server returns is passed through untouched in
     * onResponse.
     */
    public void SharYunHireWeb(final ResponseListener responseListener){
        UserInfo userInfo=YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey",userInfo.getUserKey());
        HttpRequest.getInstance().post(API.SharYunHireWeb, map, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * hr推简历转账
     */
    public void TransferAccounts(String TeamtalkID,String Money,long JobResumeID,final ResponseListener responseListener){
        UserInfo userInfo=YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey",userInfo.getUserKey());
        map.put("TeamtalkID",TeamtalkID);
        // Money is passed as a String and JobResumeID as a long. The request goes to
        // API.TransferAccounts_1, whose name differs from the method's.
        map.put("Money",Money);
        map.put("JobResumeID",JobResumeID);
        HttpRequest.getInstance().post(API.TransferAccounts_1, map, new ResponseListener(){

            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

   }
