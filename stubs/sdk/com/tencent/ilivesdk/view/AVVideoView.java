// Stand-in for Tencent iLiveSDK's AVVideoView: one video slot of an AVRootView (no rendering).
package com.tencent.ilivesdk.view;

import android.view.GestureDetector;

public class AVVideoView {

    String identifier;
    private boolean rotate;
    private boolean mirror;
    private boolean dragable;
    private GestureDetector.SimpleOnGestureListener gestureListener;

    /** The user shown in this slot, null when empty. */
    public String getIdentifier() {
        return identifier;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        this.gestureListener = listener;
    }
}
