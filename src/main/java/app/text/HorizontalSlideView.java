/*
 * Custom view that draws one white horizontal line along its top edge. While animating, it slides
 * itself down by height and back again in an endless loop, 8 seconds each way. onStateChanged
 * switches the slide on or off at any time and redraws.
 */
package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import app.ui.gauge3.StateListener;

public final class HorizontalSlideView extends RelativeLayout implements StateListener {
    public int strokeWidth, length;
    public Paint paint;
    public boolean animating;
    public TranslateAnimation slideAnimation;
    public HorizontalSlideView(Context context, int width, int height, boolean animate) {
        super(context);
        // When both sizes are zero, all setup is skipped and paint stays null.
        if(width != 0 || height != 0) {
            length = width;
            // A unit, not the drawn width: width 600 gives 10 and an actual stroke of 3.33.
            strokeWidth = width / 60;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth / 3f);
            animating = animate;
            // Moves along y only, from 0 down to height, while x stays put.
            slideAnimation = new TranslateAnimation(0, 0, 0, height);
            slideAnimation.setDuration(8000);
            slideAnimation.setFillAfter(false);
            // REVERSE with INFINITE runs the move from 0 to height, then from height back to 0,
            // repeatedly; with setFillAfter(false) no offset is kept after the animation ends.
            slideAnimation.setRepeatMode(Animation.REVERSE);
            slideAnimation.setRepeatCount(Animation.INFINITE);
            if (animating) {
                if(slideAnimation != null) {
                    startAnimation(slideAnimation);
                }
            } else {
                clearAnimation();
            }
        }
    }

    @Override
    public final void onStateChanged(boolean animate) {
        animating = animate;
        if (animating) {
            if(slideAnimation != null) {
                startAnimation(slideAnimation);
            }
        } else {
            clearAnimation();
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        // The line starts 6 units plus a third from the left edge: width 600 gives a line from x
        // 63.33 to 600 at y 0.
        canvas.drawLine(6 * strokeWidth + strokeWidth / 3f, 0, length, 0, paint);
    }
}
