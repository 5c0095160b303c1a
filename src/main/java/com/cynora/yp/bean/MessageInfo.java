package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * 系统通知（内容为HTML）
 */
public class MessageInfo implements Serializable {
    private String Title;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }
}
