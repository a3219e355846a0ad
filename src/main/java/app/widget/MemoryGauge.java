/*
 * Draws a circular memory gauge: a faint full ring, a colored arc whose length follows sweepAngle,
 * a shaded inner disc with percentText in it, and labelText below. The constructor fixes the
 * geometry from the given width and height, and onDraw rebuilds both ring paths from those values
 * on every frame. In preview mode the gauge shows fixed values and ignores touch. Otherwise it
 * starts a RingAnimationStarter2 after 350 ms and opens internal storage settings on a tap inside
 * the view.
 */
package app.widget;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import paint.AngleMath;
import app.wallpaper.ViewUtils;

public final class MemoryGauge extends RelativeLayout implements Refreshable {

    public final float unit;
    public final Path arcPath;
    public final RectF outerBounds, innerBounds;
    public final float viewHeight;
    public String labelText = "", percentText = "";
    /**
     * The colored arc runs sweepAngle - 4 degrees clockwise from the top. The value 340 applies
     * until something assigns sweepAngle, and preview mode sets it to 126.
     */
    public float sweepAngle = 340, totalSize, freeSize, pointX, pointX2, touchX, touchY;
    public long freeBytes, totalBytes;
    public final Paint fillPaint;
    /**
     * The gesture callbacks set pressed and moved, ACTION_DOWN clears both, and ACTION_UP reads
     * them to decide whether the touch was a tap.
     */
    public boolean pressed, moved;
    public float centerY, outerRadius, innerRadius2, pointRadius, innerRadius;
    public String[] colors;
    public final float centerX;
    public final float radius;
    public int percent;
    public double arcAngleRad;
    public final Context context;
    public ValueAnimator valueAnimator;
    public final int strokeWidthPx;

    /**
     * Geometry example for width 600: unit is 10, strokeWidthPx is 50, centerX is 300, radius is
     * 250 and innerRadius starts at 170. onDraw later overwrites innerRadius.
     */
    public MemoryGauge(Context context, float width, float height, String[] colorArray, boolean refresh) {
        super(context);
        this.context = context;
        viewHeight = height;
        unit = width / 60.0f;
        this.colors = colorArray;
        centerX = width / 2.0f;
        strokeWidthPx = (int) (unit * 5.0f);
        radius = centerX - strokeWidthPx;
        // centerY sits strokeWidthPx above the middle of the view, which leaves room for the label
        // drawn at viewHeight - strokeWidthPx.
        centerY = (height / 2.0f) - strokeWidthPx;
        innerRadius = radius - unit * 8.0f;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPath = new Path();
        this.outerBounds = new RectF();
        this.innerBounds = new RectF();
        this.labelText = context.getResources().getString(R.string.memory);
        // In preview mode the view gets fixed values and the cached MEMORY label, with no
        // animation and no touch listener.
        if (refresh) {
            percentText = "35%";
            sweepAngle = 126;
            labelText = LauncherState.widgetCache.get("MEMORY").label;
        } else {
            // new Handler() posts to the looper of the constructing thread, so the starter runs on
            // that thread 350 ms later.
            new Handler().postDelayed(new RingAnimationStarter2(this), 350);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    MemoryGauge.this.pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    MemoryGauge.this.moved = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            MemoryGauge.this.touchX = event.getX();
                            MemoryGauge.this.touchY = event.getY();
                            MemoryGauge.this.pressed = false;
                            MemoryGauge.this.moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            // The bounds check uses the ACTION_DOWN point, not the ACTION_UP
                            // point, so a tap that starts inside the view counts even if it ends
                            // outside.
                            if (LauncherUtils.isTapGesture(MemoryGauge.this.touchX, currentX, MemoryGauge.this.touchY, currentY, MemoryGauge.this.pressed, MemoryGauge.this.moved) && MemoryGauge.this.touchX > 0 && MemoryGauge.this.touchX < width && MemoryGauge.this.touchY > 0 && MemoryGauge.this.touchY < height) {
                                LauncherUtils.openInternalStorageSettings(context);
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void reloadText() {
        labelText = this.context.getResources().getString(R.string.memory);
        invalidate();
    }

    @Override
    public void refresh() {
        // Each call posts a new animation starter. Calls made within 350 ms of each other each
        // start their own run.
        new Handler().postDelayed(new RingAnimationStarter2(this), 350);
    }

    /**
     * Shifts x left by half the measured text width, truncated to int, so the text is centered
     * horizontally. The baseline comes from ViewUtils.baselineY using the descent, a factor of 2.0
     * and y.
     */
    public final void drawCenteredText(String str, int x, int y, Paint paint, Canvas canvas) {
        canvas.drawText(str, x - ((int) (paint.measureText(str) / 2.0f)), (int) ViewUtils.baselineY(paint, paint.descent(), 2.0f, y), paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both radii are recomputed from radius at the start of every draw. Without this, the unit
        // / 2 inset applied further down would build up on each frame.
        outerRadius = radius;
        innerRadius2 = radius - unit * 7.0f;
        pointRadius = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius2, 2.0f, innerRadius2);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#1A000000"));
        outerBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        innerBounds.set(centerX - innerRadius2, centerY - innerRadius2, centerX + innerRadius2, centerY + innerRadius2);
        // The background ring is built as two closed half-annulus subpaths, first the right half
        // (outer arc +180, inner arc back) and then the left half (outer arc -180, inner arc
        // forward). Each starts and ends at the top point.
        arcPath.reset();
        arcPath.moveTo(centerX, centerY - outerRadius); //Top point
        // Path.arcTo without forceMoveTo adds a straight line from the current point to the start
        // of the arc when the two differ.
        arcPath.arcTo(outerBounds, -90, 180);
        arcPath.lineTo(centerX, centerY + innerRadius2); //Bottom inner point
        arcPath.arcTo(innerBounds, 90, -180); //Top inner point
        arcPath.lineTo(centerX, centerY - outerRadius); //Top point
        arcPath.moveTo(centerX, centerY - outerRadius); //Top point
        arcPath.arcTo(outerBounds, -90, -180);
        arcPath.lineTo(centerX, centerY + innerRadius2); //Bottom inner point
        arcPath.arcTo(innerBounds, 90, 180); //Top inner point
        arcPath.lineTo(centerX, centerY - outerRadius); //Top point
        canvas.drawPath(arcPath, fillPaint); //Draw background circle
        // The colored arc is inset by half a unit on both edges, so a thin band of the background
        // ring shows around it.
        outerRadius -= unit / 2;
        innerRadius2 += unit / 2;
        outerBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        innerBounds.set(centerX - innerRadius2, centerY - innerRadius2, centerX + innerRadius2, centerY + innerRadius2);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor(colors[1]));
        arcPath.reset();
        arcPath.moveTo(centerX, centerY - outerRadius); //Top point
        // Example for the preview value 126: the outer arc sweeps 122 degrees clockwise from -90,
        // which ends at 32 degrees.
        arcPath.arcTo(outerBounds, -90, sweepAngle - 4);
        // For sweepAngle 126, tempArc is 180 - 130 = 50. It is converted with Math.PI and 180 to
        // give the leading cap point at pointRadius.
        double tempArc = 180.0f - (sweepAngle + 4.0f);
        arcAngleRad = AngleMath.toRadians(tempArc, tempArc, tempArc, Math.PI, 180);
        pointX = (float) GeometryHelper.sinOffset(arcAngleRad, pointRadius, pointRadius, pointRadius, centerX, centerX, centerX);
        double pointY = centerY;
        float pointEndY = (float) WaveMath.cosScaleOffset(arcAngleRad, pointRadius, pointRadius, pointRadius, pointY, pointY, pointY);
        arcPath.lineTo(pointX, pointEndY); //Top tangent point
        // The inner arc starts at the same angle where the outer arc ended and sweeps back to the
        // top, which closes the band.
        arcPath.arcTo(innerBounds, -90 + (sweepAngle - 4.0f), -(sweepAngle - 4));
        // 172 degrees in radians
        arcAngleRad = 3.0019663134302466;
        // The trailing cap point uses a fixed angle, so only the leading end of the arc moves as
        // sweepAngle changes.
        pointX2 = (float) GeometryHelper.sinOffset(arcAngleRad, pointRadius, pointRadius, pointRadius, centerX, centerX, centerX);
        double pointY2 = centerY;
        float pointEndY2 = (float) WaveMath.cosScaleOffset(arcAngleRad, pointRadius, pointRadius, pointRadius, pointY2, pointY2, pointY2);
        arcPath.lineTo(pointX2, pointEndY2); //Top tangent point
        arcPath.lineTo(centerX, centerY - outerRadius); //Top point
        canvas.drawPath(arcPath, fillPaint); //Draw highlighted arc
        // Drawing inner shadow
        fillPaint.setColor(Color.parseColor("#26000000"));
        // innerRadius is reassigned here on every draw. Example for width 600: innerRadius2 185
        // minus 50 gives 135, which is the radius of the shaded disc and also the input to the
        // text sizes.
        innerRadius = innerRadius2 - unit * 5.0f;
        canvas.drawCircle(centerX, centerY, innerRadius, fillPaint);
        // Drawing percentage
        fillPaint.setColor(Color.WHITE);
        AngleMath.applyTextSize(unit, 5.0f, innerRadius, fillPaint);
        drawCenteredText(percentText, (int) centerX, (int) centerY, fillPaint, canvas);
        //Draw label
        fillPaint.setColor(Color.WHITE);
        // Example for width 600: 10 + 135 / 2 gives a label text size of 77.5.
        fillPaint.setTextSize(unit + innerRadius / 2f);
        drawCenteredText(labelText, (int) centerX, (int) viewHeight - strokeWidthPx, fillPaint, canvas);
    }

}
