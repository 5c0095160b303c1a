package com.cynora.yp.bean;

/**
 * 首页横幅
 */
public class Banner {
    private String ImgUrl;
    private String UrlHref;
    private String Title;

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.ImgUrl = imgUrl;
    }

    public String getUrlHref() {
        return UrlHref;
    }

    public String getTitle() {
        return Title;
    }
}
