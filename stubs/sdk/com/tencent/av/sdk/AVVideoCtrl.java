// Stand-in for Tencent AV SDK's AVVideoCtrl: keeps the beauty level it is given.
package com.tencent.av.sdk;

public class AVVideoCtrl {

    private float beautyParam;

    public void inputBeautyParam(float value) {
        beautyParam = value;
    }
}
