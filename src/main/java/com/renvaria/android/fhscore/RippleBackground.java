/*
 * One ValueAnimator loops a fraction from 0 to 1 every three seconds, and each update stores it
 * and invalidates. onDraw turns that fraction into three rings a third of a cycle apart, each with
 * its own phase. startRippleAnimation builds the loop only once, and leaving the window cancels
 * it.
 */
package com.renvaria.android.fhscore;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The pairing screen's background: rings that grow from its centre and fade while the band is
 * being paired.
 */
public class RippleBackground extends RelativeLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        // A RelativeLayout skips onDraw by default, so without this the rings would never be
        // painted.
        setWillNotDraw(false);
    }

    public void startRippleAnimation() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int ring = 0; ring < 3; ring++) {
            // Example: at fraction 0.5 the rings sit at 0.5, 0.83 and 0.17 of the full radius; the
            // modulo wraps each ring back to the centre.
            float f = (fraction + ring / 3f) % 1f;
            // Opacity falls as the ring grows: at f 0.5 the alpha is 127, and it reaches 0 at the
            // edge.
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
