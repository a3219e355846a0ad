/*
 * Custom view that draws one white vertical line, length pixels long, down its left edge. While
 * animating, it slides itself sideways and back without end, 8 seconds each way. onStateChanged
 * starts or clears the slide and redraws.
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

public final class VerticalSlideView extends RelativeLayout implements StateListener {
    public int length;
    public Paint paint;
    public boolean animating;
    public TranslateAnimation slideAnimation;

    public VerticalSlideView(Context context, int height, int length, boolean flag) {
        super(context);
        // Setup runs only when height or length is nonzero; otherwise paint stays null.
        if(height != 0 || length != 0) {
            this.length = length;
            // unitLength comes from the height argument: height 600 gives 10 and a stroke of 3.33.
            int unitLength = height / 60;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unitLength / 3f);
            animating = flag;
            // Moves along x only, from 6 units plus a third to height plus half a unit: height 600
            // gives x 63.33 to 605, and y stays at 0.
            slideAnimation = new TranslateAnimation(6 * unitLength + unitLength / 3f, height + unitLength / 2f, 0, 0);
            slideAnimation.setDuration(8000);
            slideAnimation.setFillAfter(false);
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
    public final void onStateChanged(boolean animationState) {
        animating = animationState;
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
        canvas.drawLine(0, 0, 0, length, paint);
    }
}
