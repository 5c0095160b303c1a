package com.cynora.yp.module.base;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * AppCompat screen that closes when the user swipes right from the left edge.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private float mDownX;
    private float mDownY;
    private boolean mFromEdge;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Only a touch that starts within 20dp of the left edge can close the screen.
                mFromEdge = mDownX < 20 * getResources().getDisplayMetrics().density;
                break;
            case MotionEvent.ACTION_UP:
                if (mFromEdge) {
                    mFromEdge = false;
                    float dx = ev.getX() - mDownX;
                    float dy = Math.abs(ev.getY() - mDownY);
                    int width = getResources().getDisplayMetrics().widthPixels;
                    if (dx > width / 3f && dx > dy * 2 && dx > ViewConfiguration.get(this).getScaledTouchSlop()) {
                        finish();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mFromEdge = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
