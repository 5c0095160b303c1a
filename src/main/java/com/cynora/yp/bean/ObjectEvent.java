package com.cynora.yp.bean;

/**
 * EventBus事件：eventId区分事件，object为附带的数据
 */
public class ObjectEvent {
    private Integer eventId;
    private Object object;

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
