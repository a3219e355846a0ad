/*
 * Draws a fixed ring emblem and can spin the whole view with a view animation. The constructor
 * works out every size from the width and height it is given. It also precomputes the two dot
 * positions and a closed three-point tick path, and sets up the rotation. onDraw paints arcs,
 * rings and dots at radii stepped down from radius by multiples of ringWidth. It uses one shared
 * Paint whose colour, style, stroke width and path effect are set again before each group.
 * onStateChanged starts or clears the rotation and asks for a redraw.
 */
package app.ui;

import app.callback.TypefaceListener;
import app.ui.gauge3.StateListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

public final class LoadingIndicatorView extends RelativeLayout implements TypefaceListener, StateListener {
    public int centerX;
    public int centerY;
    public int radius;
    public int ringWidth;
    public boolean spinning;
    /**
     * Scratch radius that each arc group in onDraw overwrites before setting arcBounds, so it only
     * holds the radius of the group being drawn.
     */
    public int currentRadius;
    public float startAngle;
    public float endAngle;
    public boolean animating;
    public float dot1X, dot1Y, dot2X, dot2Y;
    public String colorHex;
    public DashPathEffect dashEffect;
    public Path tickPath;
    public Paint paint;
    /**
     * One bounding square reused for every arc and ring; it is always centred on centerX, centerY
     * with half-side currentRadius.
     */
    public RectF arcBounds;
    public boolean visible;
    public RotateAnimation spinAnimation;

    /**
     * noTouch skips installing the touch handler, validateState sets the initial spin state, and
     * pivotX/pivotY are passed straight to RotateAnimation as the pivot in pixels.
     */
    public LoadingIndicatorView(Context context, String colorHex, int w, int h, boolean noTouch, boolean validateState, float pivotX, float pivotY) {
        super(context);
        // The constructor stops early only when both dimensions are zero, leaving every field at
        // its default; a single zero dimension still goes through the setup below.
        if (w == 0 && h == 0) return;

        // Example: w=600, h=800 gives ringWidth=20, centerX=300, centerY=400, and since w<h,
        // radius=300-20=280.
        ringWidth = w / 30;
        centerX = w / 2;
        centerY = h / 2;
        radius = w < h ? centerX - ringWidth : centerY - ringWidth;
        this.colorHex = colorHex;
        // Dashes of 2 px on and 2 px off, starting 2 px into the pattern; used only for the dotted
        // ring in onDraw.
        dashEffect = new DashPathEffect(new float[]{2, 2}, 2);

        // Setup spin animation
        spinning = validateState;
        // The view turns once every 10 seconds at constant speed and repeats until clearAnimation
        // is called.
        spinAnimation = new RotateAnimation(0f, 360f, pivotX, pivotY);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(10000);
        if (spinning) {
            if (spinAnimation != null)
                startAnimation(spinAnimation);
        } else
            clearAnimation();

        arcBounds = new RectF();
        tickPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Both dots sit on the same circle, radius-ringWidth (260 in the example), at two fixed
        // angles; they are computed once here and are not refreshed in onDraw.
        currentRadius = radius - ringWidth;
        dot1X = (float) GeometryHelper.sinOffset(Math.PI, currentRadius, currentRadius, currentRadius, centerX, centerX, centerX);
        dot1Y = (float) WaveMath.cosScaleOffset(Math.PI, currentRadius, currentRadius, currentRadius, centerY, centerY, centerY);
        dot2X = (float) GeometryHelper.sinOffset(2.5307274153917776, currentRadius, currentRadius, currentRadius, centerX, centerX, centerX);
        dot2Y = (float) WaveMath.cosScaleOffset(2.5307274153917776, currentRadius, currentRadius, currentRadius, centerY, centerY, centerY);

        // The path returns to its angle-0 start point, so it closes on itself; its radius is
        // ringWidth, which keeps it inside the inner circle drawn last.
        tickPath.reset();
        tickPath.moveTo((float) GeometryHelper.sinOffset(0, ringWidth, ringWidth, ringWidth, centerX, centerX, centerX), (float) WaveMath.cosScaleOffset(0, ringWidth, ringWidth, ringWidth, centerY, centerY, centerY));
        tickPath.lineTo((float) GeometryHelper.sinOffset(2.0943951023931953, ringWidth, ringWidth, ringWidth, centerX, centerX, centerX), (float) WaveMath.cosScaleOffset(2.0943951023931953, ringWidth, ringWidth, ringWidth, centerY, centerY, centerY));
        tickPath.lineTo((float) GeometryHelper.sinOffset(4.1887902047863905, ringWidth, ringWidth, ringWidth, centerX, centerX, centerX), (float) WaveMath.cosScaleOffset(4.1887902047863905, ringWidth, ringWidth, ringWidth, centerY, centerY, centerY));
        tickPath.lineTo((float) GeometryHelper.sinOffset(0, ringWidth, ringWidth, ringWidth, centerX, centerX, centerX), (float) WaveMath.cosScaleOffset(0, ringWidth, ringWidth, ringWidth, centerY, centerY, centerY));

        // IconTouchHandler gets the view, the context twice and the raw dimensions.
        if (!noTouch) setOnTouchListener(new IconTouchHandler(this, context, w, h, context));
    }

    @Override
    public void reloadLabels() {}

    @Override
    public void applyTypeface(Typeface typeface) {}

    @Override
    public void onStateChanged(boolean isRunning) {
        spinning = isRunning;

        if (spinning) {
            if (spinAnimation != null)
                startAnimation(spinAnimation);
        } else
            clearAnimation();

        // Needed so the canvas repaints after the state changes, even when no animation is
        // running.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reset here because the previous onDraw left currentRadius at the innermost radius.
        currentRadius = radius - ringWidth;
        arcBounds.set(centerX - currentRadius,
                centerY - currentRadius,
                centerX + currentRadius,
                centerY + currentRadius);
        paint.setColor(Color.parseColor("#D3D3D3")); // Light gray default
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth / 5.0f);
        // In Android's angle system, 0 is at three o'clock and angles grow clockwise. With
        // ringWidth=20 the first arc runs 0–266° and the second 274–364°, leaving a 4° notch at
        // the top.
        canvas.drawArc(arcBounds, 0, 270 - ringWidth / 5.0f, false, paint);
        canvas.drawArc(arcBounds, 270 + ringWidth / 5.0f, 90f, false, paint);
        canvas.drawArc(arcBounds, 297f + ringWidth / 10.0f + ringWidth / 2.0f, ViewUtils2.subtractQuotientSum(ringWidth, 2.0f, 297f + ringWidth / 10.0f, 360.0f), false, paint);

        // Draw the small dots
        paint.setColor(Color.parseColor("#000000"));
        // Each dot is a black filled circle outlined in white at the same radius ringWidth; the
        // style and colour must be switched between the two draws.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(ringWidth / 5.0f);
        canvas.drawCircle(dot1X, dot1Y, ringWidth, paint);
        paint.setStrokeWidth(ringWidth / 5.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(dot1X, dot1Y, ringWidth, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(ringWidth / 5.0f);
        canvas.drawCircle(dot2X, dot2Y, ringWidth, paint);
        paint.setStrokeWidth(ringWidth / 5.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(dot2X, dot2Y, ringWidth, paint);
        // Only the second dot gets a small white centre ring of radius ringWidth/5, which sets it
        // apart from the first.
        canvas.drawCircle(dot2X, dot2Y, ringWidth / 5.0f, paint);

        // Draw the side arcs
        currentRadius = radius - 9 * ringWidth;
        // Example: 280-9*20 gives 100, then the next group uses 100-10=90; ringWidth/2 is integer
        // division, so odd ring widths round down.
        arcBounds.set(centerX - currentRadius,
                centerY - currentRadius,
                centerX + currentRadius,
                centerY + currentRadius);
        // The two pairs of arcs are placed symmetrically: the second arc of each pair starts 180°
        // after the first.
        canvas.drawArc(arcBounds, -35.0f, 100.0f, false, paint);
        canvas.drawArc(arcBounds, 145f, 100f, false, paint);

        currentRadius = radius - 9 * ringWidth - ringWidth / 2;
        arcBounds.set(centerX - currentRadius,
                centerY - currentRadius,
                centerX + currentRadius,
                centerY + currentRadius);
        canvas.drawArc(arcBounds, 35.0f, 135.0f, false, paint);
        canvas.drawArc(arcBounds, 215.0f, 135.0f, false, paint);

        // Example: 280-200-10=70; the solid and dotted rings share this radius.
        currentRadius = radius - 10 * ringWidth - ringWidth / 2;
        arcBounds.set(centerX - currentRadius,
                centerY - currentRadius,
                centerX + currentRadius,
                centerY + currentRadius);

        // Solid ring
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The colour comes from colorHex through ViewHelper and is applied again before the dotted
        // ring.
        paint.setStrokeWidth(ringWidth / 5.0f);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        // Dotted ring
        paint.setStrokeWidth(ringWidth / 2.0f);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The dotted ring is drawn over the solid one with a wider stroke; the effect is removed
        // straight afterwards so that later arcs come out solid.
        paint.setPathEffect(dashEffect);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        paint.setPathEffect(null);

        // Draw light gray arcs
        currentRadius = radius - 10 * ringWidth;
        arcBounds.set(centerX - currentRadius,
                centerY - currentRadius,
                centerX + currentRadius,
                centerY + currentRadius);
        // Example radius 280-200=80 here and 280-180-10-2=88 next.
        paint.setColor(Color.parseColor("#D3D3D3"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth / 5.0f);
        canvas.drawArc(arcBounds, -25, 75f, false, paint);
        canvas.drawArc(arcBounds, 155f, 75f, false, paint);

        currentRadius = radius - 9 * ringWidth - ringWidth / 2 - ringWidth / 10;
        arcBounds.set(centerX - currentRadius,
                centerY - currentRadius,
                centerX + currentRadius,
                centerY + currentRadius);
        canvas.drawArc(arcBounds, 0f, 25f, false, paint);
        canvas.drawArc(arcBounds, 180f, 25f, false, paint);

        // Draw the inner circle and the triangle
        currentRadius = radius - 12 * ringWidth;
        // Example: 280-12*20=40. The inner radius stays positive only while radius exceeds 12
        // ringWidths, which holds when w<h (radius = 14w/30 against 12w/30).
        arcBounds.set(centerX - currentRadius,
                centerY - currentRadius,
                centerX + currentRadius,
                centerY + currentRadius);
        paint.setStrokeWidth(ringWidth / 5.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawArc(arcBounds, 0f, 360f, false, paint);
        // The tick path is stroked with the same white paint as the inner circle.
        canvas.drawPath(tickPath, paint);

        paint.setPathEffect(null);
    }
}
