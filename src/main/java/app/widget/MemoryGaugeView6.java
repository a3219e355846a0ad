/*
 * Draws a storage gauge as a ring: a full track in colors[0], a progress band in colors[1] whose
 * length follows sweepAngle, a filled disc holding the percentage text, and a white title below.
 * In live mode the constructor posts a MemoryAnimationStarter 350 ms later. That starter fills the
 * storage fields and runs an animator whose MemoryUpdateListener changes sweepAngle and valueText
 * and invalidates, so onDraw repaints on each frame. refresh() posts the same starter again. A
 * touch listener handles taps and long presses; preview mode shows fixed values and sets up
 * neither the animation nor the listener.
 */
package app.widget;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import paint.AngleMath;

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

import app.wallpaper.WaveMath;

public final class MemoryGaugeView6 extends RelativeLayout implements Refreshable {
    public float circleRadius;
    public final float unit;
    public final float radius;
    public final float centerX;
    public float centerY;
    public final float size;
    public final Paint mPaint;
    public float outerRadius;
    public float innerRadius;
    public final Path path;
    public ValueAnimator animator;
    /**
     * The ring sweep in degrees, at 3.6 per percent. 340 is drawn until the first animation frame
     * replaces it.
     */
    public float sweepAngle = 340;
    public final RectF bounds;
    public int percent;
    public String valueText = "";
    public String title;
    public final Context context;
    public final int marginTopBottom;
    public String[] colors;
    public boolean pressed;
    public boolean longPressed;
    public float touchDownX;
    public float touchDownY;
    public float totalSize;
    public float freeSize;
    public float ringAngle;
    public float xPoint;
    public float baseXPoint;
    public double ringAngleCalculation;
    public long totalBytes;
    public long freeBytes;

    /**
     * The geometry comes from the size parameter, while the size field takes screenHeight. With
     * size 600, unit is 10, centerX is 300, the margin is 50 and radius is 250.
     */
    public MemoryGaugeView6(Context context, float size, float screenHeight, String[] colors, boolean previewTaken) {
        super(context);
        this.context = context;
        this.size = screenHeight;
        this.colors = colors;
        unit = size / 60f;
        centerX = size / 2f;
        marginTopBottom = (int) (5 * unit);
        radius = centerX - marginTopBottom;
        centerY = screenHeight / 2f - marginTopBottom;
        circleRadius = radius - 8f * unit;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        bounds = new RectF();
        title = context.getResources().getString(R.string.memory);
        // The preview values agree with each other: 35 × 3.6 = 126 degrees.
        if (previewTaken) {
            valueText = "35%";
            sweepAngle = 126;
        } else {
            Handler handler = new Handler();
            MemoryAnimationStarter starter = new MemoryAnimationStarter(this);
            handler.postDelayed(starter, 350L);
            // Inside this listener, size and screenHeight are the constructor parameters, so a tap
            // must begin strictly within size × screenHeight. Here pressed records a long press
            // and longPressed records the superclass's refresh callback. Both go to isTapGesture
            // in that order.
            GestureTouchListener touchListener = new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    longPressed = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent ev) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            touchDownX = ev.getX();
                            touchDownY = ev.getY();
                            pressed = false;
                            longPressed = false;
                        }
                        break;
                        case MotionEvent.ACTION_UP: {
                            float upX = ev.getX();
                            float upY = ev.getY();
                            if (LauncherUtils.isTapGesture(touchDownX, upX, touchDownY, upY, pressed, longPressed)) {
                                if (touchDownX > 0 && touchDownX < size && touchDownY > 0 && touchDownY < screenHeight)
                                    LauncherUtils.openInternalStorageSettings(context);
                            }
                        }
                        break;
                    }
                }
            };
            setOnTouchListener(touchListener);
        }
    }

    /**
     * Ignored, so text is drawn with the paint's default typeface.
     */
    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void reloadText() {
        title = context.getResources().getString(R.string.memory);
        invalidate();
    }

    @Override
    public void refresh() {
        // Posts a new starter on every call, so storage is read again and the gauge animates up
        // from 0 once more.
        Handler handlerExternal = new Handler();
        MemoryAnimationStarter starter = new MemoryAnimationStarter(this);
        handlerExternal.postDelayed(starter, 350L);
    }

    public final void drawCenteredText(String text, int cx, int cy, Paint textPaint, Canvas canvas) {
        // x is shifted left by half the measured text width. The baseline comes from
        // ViewUtils.baselineY, using the paint's descent and cy.
        int textX = cx - (int) (textPaint.measureText(text) / 2f);
        int textY = (int) ViewUtils.baselineY(textPaint, textPaint.descent(), 2f, cy);
        canvas.drawText(text, textX, textY, textPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both radii are reset from radius on every draw, because the lines below change
        // outerRadius and innerRadius in place. With radius 250 and unit 10, the track runs from
        // 180 to 250.
        outerRadius = radius;
        innerRadius = radius - 7f * unit;
        // ringAngle is computed from both radii and is the scale passed to the point helpers for
        // the progress band's end points.
        ringAngle = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2f, innerRadius);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor(colors[0]));
        // The track is built from two subpaths that share the top point. The first draws the right
        // half: an outer arc from -90 clockwise for 180 degrees, then an inner arc back. The
        // second mirrors it on the left with the sweeps reversed, which together give a full band.
        path.reset();
        path.moveTo(centerX, centerY - outerRadius);
        bounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        path.arcTo(bounds, -90, 180);
        path.lineTo(centerX, centerY + innerRadius);
        bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        path.arcTo(bounds, 90, -180);
        path.lineTo(centerX, centerY - outerRadius);
        path.moveTo(centerX, centerY - outerRadius);
        bounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        path.arcTo(bounds, -90, -180);
        path.lineTo(centerX, centerY + innerRadius);
        bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        path.arcTo(bounds, 90, 180);
        path.lineTo(centerX, centerY - outerRadius);
        mPaint.setColor(Color.BLACK);
        canvas.drawPath(path, mPaint);
        mPaint.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path, mPaint);
        // The progress band is inset half a unit from each track edge, e.g. 180–250 becomes
        // 185–245.
        outerRadius -= unit / 2;
        innerRadius += unit / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor(colors[1]));
        path.reset();
        path.moveTo(centerX, centerY - outerRadius);
        bounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        // The band's outer arc is 4 degrees shorter than sweepAngle, so at 270 it spans 266
        // degrees from the top.
        path.arcTo(bounds, -90, sweepAngle - 4);
        // sweepEnd is 180 − (sweepAngle + 4). It passes through AngleMath.toRadians with π and
        // 180, and the helpers then turn it into the point the path runs to from the outer arc's
        // end.
        double sweepEnd = 180f - (sweepAngle + 4f);
        ringAngleCalculation = AngleMath.toRadians(sweepEnd, sweepEnd, sweepEnd, Math.PI, 180.0);
        xPoint = (float) GeometryHelper.sinOffset(ringAngleCalculation, ringAngle, ringAngle, ringAngle, centerX, centerX, centerX);
        float yPoint = (float) WaveMath.cosScaleOffset(ringAngleCalculation, ringAngle, ringAngle, ringAngle, centerY, centerY, centerY);
        path.lineTo(xPoint, yPoint);
        bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        // The inner arc starts where the outer arc ended and retraces the same sweep back to the
        // top.
        path.arcTo(bounds, -90 + ((sweepAngle - 4)), - (sweepAngle - 4));
        // 172 degrees in radians
        ringAngleCalculation = 3.0019663134302466;
        // This point uses a fixed angle, so the band's starting edge does not move with the sweep.
        // The path then closes at the outer top point.
        baseXPoint = (float) GeometryHelper.sinOffset(3.0019663134302466, ringAngle, ringAngle, ringAngle, centerX, centerX, centerX);
        float baseYPoint = (float) WaveMath.cosScaleOffset(ringAngleCalculation, ringAngle, ringAngle, ringAngle, centerY, centerY, centerY);
        path.lineTo(baseXPoint, baseYPoint);
        path.lineTo(centerX, centerY - outerRadius);
        canvas.drawPath(path, mPaint);
        mPaint.setColor(Color.parseColor(colors[0]));
        // The disc sits 5 units inside the inset band: with innerRadius 185 and unit 10, its
        // radius is 135.
        circleRadius = innerRadius - 5f * unit;
        canvas.drawCircle(centerX, centerY, circleRadius, mPaint);
        mPaint.setColor(Color.parseColor(colors[1]));
        // AngleMath.applyTextSize sets the value text size from unit, 5 and the disc radius. The
        // title's size is half the disc radius plus one unit.
        AngleMath.applyTextSize(unit, 5f, circleRadius, mPaint);
        drawCenteredText(valueText, (int) (centerX), (int) (centerY), mPaint, canvas);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(circleRadius / 2f + unit);
        // The title is centred at a height equal to the size field, which holds screenHeight,
        // minus the margin.
        drawCenteredText(title, (int) (centerX), (int) size - marginTopBottom, mPaint, canvas);
    }
}
