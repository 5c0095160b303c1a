// Stand-in for Tencent iLiveSDK's AVRootView: a plain FrameLayout holding ten video slots (no rendering).
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {

    private static final int MAX_VIEWS = 10;
    private final AVVideoView[] views = new AVVideoView[MAX_VIEWS];
    private boolean autoOrientation;
    private int subGravity;
    private int subMarginX;
    private int subMarginY;

    public AVRootView(Context context) {
        this(context, null);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < MAX_VIEWS; i++) {
            views[i] = new AVVideoView();
        }
    }

    public void setAutoOrientation(boolean autoOrientation) {
        this.autoOrientation = autoOrientation;
    }

    public void setGravity(int gravity) {
        this.subGravity = gravity;
    }

    public void setSubMarginX(int marginX) {
        this.subMarginX = marginX;
    }

    public void setSubMarginY(int marginY) {
        this.subMarginY = marginY;
    }

    public AVVideoView getViewByIndex(int index) {
        return index >= 0 && index < MAX_VIEWS ? views[index] : null;
    }

    public void swapVideoView(int a, int b) {
        AVVideoView tmp = views[a];
        views[a] = views[b];
        views[b] = tmp;
    }

    /** Shows identifier's video in the first free slot (if not shown yet); returns its index or -1. */
    public int renderVideoView(String identifier) {
        int free = -1;
        for (int i = 0; i < MAX_VIEWS; i++) {
            if (identifier.equals(views[i].identifier)) {
                return i;
            }
            if (free < 0 && views[i].identifier == null) {
                free = i;
            }
        }
        if (free >= 0) {
            views[free].identifier = identifier;
        }
        return free;
    }

    public void closeUserView(String identifier, int srcType, boolean bRemoveView) {
        for (AVVideoView view : views) {
            if (identifier != null && identifier.equals(view.identifier)) {
                view.identifier = null;
            }
        }
    }
}
