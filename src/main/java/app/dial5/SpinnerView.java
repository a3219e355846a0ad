/*
 * Draws a fixed set of rings, discs and broken arcs in one colour code and, while spinning is
 * true, turns the whole view around its centre with an endless linear RotateAnimation. The
 * constructor derives all geometry and paints from the size and starts or clears the animation;
 * onStateChanged later toggles it and redraws. onDraw reuses one Paint and one RectF and changes
 * style, width and colour before each group of arcs, so each group relies on the settings made
 * just before it. Touches go to a DialTouchHandler unless the view is locked.
 */
package app.dial5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.ui.gauge3.StateListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

public final class SpinnerView extends RelativeLayout implements TypefaceListener, StateListener {

    public final Context context;
    public final String colorCode;

    public int centerX;
    public int centerY;
    public int strokeWidth;
    public int halfStrokeWidth;
    public int thinStrokeWidth;
    public int ringRadius;
    public int dotRadius;
    public int arcRadius;

    public float lastTouchY, lastTouchX;
    public boolean moved;
    public boolean longPressed;

    public RotateAnimation spinAnimation;
    public RectF bounds;
    public boolean spinning;
    public Paint dashPaint;
    public Paint arcPaint;

    public SpinnerView(Context context, String colorCode, int width, int height, boolean locked, boolean spinning) {
        super(context);
        this.context = context;
        this.colorCode = colorCode;
        // When width and height are both 0, nothing below runs: paints, bounds and the animation
        // stay null and no touch listener is set.
        if (!(width == 0 && height == 0)) {
            strokeWidth = width / 30;
            centerX = width / 2;
            centerY = height / 2;
            int radius;
            // radius uses the shorter half: 600 by 800 gives strokeWidth 20, radius 290, arcRadius
            // 290*3/4 - 40 = 177 with integer division, ringRadius 120 and dotRadius 150.
            radius = width < height ? centerX - strokeWidth / 2 : centerY - strokeWidth / 2;
            halfStrokeWidth = strokeWidth / 2;
            thinStrokeWidth = strokeWidth / 5;
            ringRadius = width / 5;
            dotRadius = width / 4;
            arcRadius = (radius * 3 / 4) - (strokeWidth * 2);
            arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The dash pattern is 7 pixels on, 16 off, starting 5 pixels into the pattern; it is
            // laid over the three solid arcs drawn later at ringRadius.
            dashPaint.setPathEffect(new DashPathEffect(new float[]{7f, 16}, 5));
            dashPaint.setColor(Color.BLACK);
            dashPaint.setStrokeWidth(strokeWidth);
            dashPaint.setStyle(Paint.Style.STROKE);
            // This second setColor replaces BLACK; Color.parseColor throws unless the prefix plus
            // colorCode forms a colour string it accepts.
            dashPaint.setColor(Color.parseColor("#66" + colorCode));
            bounds = new RectF();
            this.spinning = spinning;
            // Pivoting at half the view's own width and height turns the view about its centre,
            // once every 10 seconds, repeating forever at constant speed.
            spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            spinAnimation.setInterpolator(new LinearInterpolator());
            spinAnimation.setRepeatCount(RotateAnimation.INFINITE);
            spinAnimation.setDuration(10000);
            if (this.spinning) {
                if (spinAnimation != null) {
                    startAnimation(spinAnimation);
                }
            } else {
                clearAnimation();
            }
            if (!locked) {
                setOnTouchListener(new DialTouchHandler(this, context, width, height));
            }
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void onStateChanged(boolean spinning) {
        this.spinning = spinning;
        if (spinning) {
            if (spinAnimation != null) {
                startAnimation(spinAnimation);
            }
        } else {
            clearAnimation();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // outer ring
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, arcPaint);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth/4f);
        // Two full circles are drawn: one at arcRadius with a quarter-stroke width, and one
        // strokeWidth further out at thinStrokeWidth.
        bounds.set(centerX - arcRadius,centerY - arcRadius,centerX + arcRadius,centerY + arcRadius);
        canvas.drawArc(bounds,0f, 360f, false, arcPaint);
        arcPaint.setStrokeWidth(thinStrokeWidth);
        bounds.set(centerX - arcRadius - strokeWidth,centerY - arcRadius - strokeWidth,centerX + arcRadius + strokeWidth,centerY + arcRadius + strokeWidth);
        canvas.drawArc(bounds,0f, 360f, false, arcPaint);
        // dots
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#26"), colorCode, arcPaint);
        // Three filled discs of radius strokeWidth, 2*strokeWidth and 3*strokeWidth overlap, so
        // the innermost area is painted three times.
        bounds.set(centerX-strokeWidth,centerY-strokeWidth,centerX+strokeWidth,centerY+strokeWidth);
        canvas.drawArc(bounds,0f, 360f, false, arcPaint);
        bounds.set(centerX - (strokeWidth*2),centerY - (strokeWidth*2),centerX + (strokeWidth*2),centerY + (strokeWidth*2));
        canvas.drawArc(bounds,0f, 360f, false, arcPaint);
        bounds.set(centerX - (strokeWidth*3),centerY - (strokeWidth*3),centerX + (strokeWidth*3),centerY + (strokeWidth*3));
        canvas.drawArc(bounds,0f, 360f, false, arcPaint);
        arcPaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, arcPaint);
        bounds.set(centerX - (strokeWidth*4) - halfStrokeWidth,centerY - (strokeWidth*4) - halfStrokeWidth,ViewUtils2.productPlus(strokeWidth, 4, centerX, halfStrokeWidth),ViewUtils2.productPlus(strokeWidth, 4, centerY, halfStrokeWidth));
        // Canvas angles start at the positive x axis and grow clockwise; these two arcs cover
        // 0-210 and 230-340 degrees, leaving gaps at 210-230 and 340-360.
        canvas.drawArc(bounds,0f, 210f, false, arcPaint);
        canvas.drawArc(bounds,230f, 110f, false, arcPaint);
        arcPaint.setStrokeWidth(thinStrokeWidth);
        bounds.set(centerX - (strokeWidth*5) - halfStrokeWidth,centerY - (strokeWidth*5) - halfStrokeWidth,ViewUtils2.productPlus(strokeWidth, 5, centerX, halfStrokeWidth),ViewUtils2.productPlus(strokeWidth, 5, centerY, halfStrokeWidth));
        canvas.drawArc(bounds,0f, 360f, false, arcPaint);
        arcPaint.setStrokeWidth(strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#66"), colorCode, arcPaint);
        bounds.set(centerX - ringRadius - halfStrokeWidth,centerY - ringRadius - halfStrokeWidth,centerX + ringRadius + halfStrokeWidth,centerY + ringRadius + halfStrokeWidth);
        // Three 110-degree segments start 120 degrees apart, leaving 10-degree gaps; the dashed
        // copies follow the same spans on top.
        canvas.drawArc(bounds,0f, 110f, false, arcPaint);
        canvas.drawArc(bounds,120f, 110f, false, arcPaint);
        canvas.drawArc(bounds,240f, 110f, false, arcPaint);
        canvas.drawArc(bounds,0f, 110f, false, dashPaint);
        canvas.drawArc(bounds,120f, 110f, false, dashPaint);
        canvas.drawArc(bounds,240f, 110f, false, dashPaint);
        arcPaint.setPathEffect(null);
        arcPaint.setStrokeWidth(strokeWidth/10f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, arcPaint);
        bounds.set(centerX - dotRadius - strokeWidth,centerY - dotRadius - strokeWidth,centerX + dotRadius + strokeWidth,centerY + dotRadius + strokeWidth);
        arcPaint.setStrokeWidth(strokeWidth);
        // Two 40-degree arcs, at 310-350 and 130-170, face each other across the centre at
        // dotRadius plus strokeWidth.
        canvas.drawArc(bounds,310f, 40f,false,arcPaint);
        canvas.drawArc(bounds,130f, 40f,false,arcPaint);
    }

}
