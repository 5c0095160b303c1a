// Stand-in for com.skyfishjy.ripplebackground's RippleBackground (not served by any registry):
// a RelativeLayout that draws rings growing from its centre and fading out, behind its children.
package com.skyfishjy.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 6;
    private static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;
    private boolean animationRunning;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF1E88E5);
    }

    public void startRippleAnimation() {
        if (!animationRunning) {
            animationRunning = true;
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animationRunning) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // The rings start DURATION / RIPPLE_COUNT apart, so a new one appears as the oldest fades.
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            long t = elapsed - i * DURATION / RIPPLE_COUNT;
            if (t < 0) {
                continue;
            }
            float fraction = (t % DURATION) / (float) DURATION;
            paint.setAlpha((int) (96 * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animationRunning = false;
    }
}
