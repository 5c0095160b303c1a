package com.cynora.yp.enums;

/**
 * EventBus事件：公司信息的获取与更新
 */
public enum EventAction {
    GET_COMPANY_INFO,
    UPDATE_COMPANY_INFO
}
