/*
 * Pairs an empty view interface with a presenter contract for handling received custom
 * instant-messaging elements.
 */
package com.cynora.yp.module.main;

import android.content.Context;

import com.tencent.TIMCustomElem;

public class MainContract {
    interface View {
    }

    interface Presenter {

        void parseReceiveVideoMsg(Context context, TIMCustomElem elem, long getTimestamp);
    }
}
