package com.cynora.yp.module.sync.bean;

/**
 * 同步请求参数（VIAsyncTask使用）
 */
public class RequestBean {
    private String Url;
    //GET 或 POST
    private String RequestMethod;
    private String Referer;
    private String Cookies;
    //POST内容
    private String Parameter;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getRequestMethod() {
        return RequestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        RequestMethod = requestMethod;
    }

    public String getReferer() {
        return Referer;
    }

    public void setReferer(String referer) {
        Referer = referer;
    }

    public String getCookies() {
        return Cookies;
    }

    public void setCookies(String cookies) {
        Cookies = cookies;
    }

    public String getParameter() {
        return Parameter;
    }

    public void setParameter(String parameter) {
        Parameter = parameter;
    }
}
