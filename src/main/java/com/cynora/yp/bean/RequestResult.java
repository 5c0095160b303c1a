package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * 接口返回结果：{"Code","Success","Message","Data"}，Data为原始JSON文本
 */
public class RequestResult implements Serializable {
    /**
     * -3为登录失效
     */
    private int Code;
    private boolean Success;
    private String Message;
    private String Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
