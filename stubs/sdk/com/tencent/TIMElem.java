// Stand-in for Tencent IM SDK's TIMElem: the base of message elements.
package com.tencent;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
