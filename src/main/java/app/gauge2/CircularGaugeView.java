/*
 * Draws a circular gauge: a ring in colors[0], a value arc in colors[1] whose length follows
 * sweep, and a central dial with valueText and a label under it. The constructor fixes every size
 * from width, with unit as one sixtieth of it. onDraw recomputes the radii from baseRadius on each
 * pass, so repeated draws give the same shape. Outside preview mode the constructor posts a
 * GaugeAnimStarter after 350 ms and installs a touch listener: a tap opens the power usage screen
 * and a long press shows the launcher overlay. The MeterWidget methods swap the typeface, reload
 * the label or post another delayed GaugeAnimStarter.
 */
package app.gauge2;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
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


public final class CircularGaugeView
        extends RelativeLayout
        implements MeterWidget {

    public final Context context;

    public final float height;

    public final float centerX;

    /**
     * Sits pad above the vertical middle, which leaves room for the label drawn at height minus
     * pad.
     */
    public float centerY;

    /**
     * One sixtieth of the width; the radii, insets and pad are all multiples of it, so width 600
     * gives unit 10.
     */
    public final float unit;

    /**
     * Working radius, reset from baseRadius at the start of every onDraw and then inset by half a
     * unit for the value arc.
     */
    public float outerRadius;

    /**
     * Working radius, reset to outerRadius minus 7 units at the start of every onDraw and then
     * grown by half a unit for the value arc.
     */
    public float innerRadius;

    public float midRadius;

    /**
     * Starts as baseRadius minus 8 units and is replaced in onDraw by the inset inner radius minus
     * 5 units.
     */
    public float dialRadius;

    /**
     * Needs at least two entries in a form Color.parseColor accepts; entry 0 fills the ring and
     * the dial, entry 1 the value arc and the value text.
     */
    public final String[] colors;

    public final int pad;

    /**
     * Holds the Y coordinate of the last ACTION_DOWN, while touchY holds its X; both feed the tap
     * test and the start-area check on ACTION_UP.
     */
    public float touchX;

    public float touchY;

    public ValueAnimator animator;

    public final Paint paint;

    public Typeface typeface;

    public final Path outerArcPath;

    public final RectF outerArcRect;

    public final RectF innerArcRect;

    /**
     * Arc length in degrees, measured clockwise from the top; the value arc is drawn 4 degrees
     * shorter than this.
     */
    public float sweep = 340.0f;

    public double angle;

    public float arcX;

    public float arcEndX;

    public long startTime;

    public long endTime;

    /**
     * Set by a long press and cleared on ACTION_DOWN; it is passed together with dragged to
     * LauncherUtils.isTapGesture on ACTION_UP.
     */
    public boolean pressed;

    public boolean dragged;

    public String label = "";

    public long updateTime;

    public String valueText = "";

    /**
     * Half the width minus the pad: width 600 gives a pad of 50 and a baseRadius of 250.
     */
    public final float baseRadius;

    public CircularGaugeView(final Context context,
                              final float width,
                              final float height,
                              final String[] colors,
                              final Typeface typeface,
                              final boolean isPreview) {
        super(context);
        this.context = context;
        this.height = height;
        this.colors = colors;
        this.unit = width / 60.0f;
        this.centerX = width / 2.0f;
        // The cast truncates to whole pixels, so unit 10.5 gives a pad of 52.
        this.pad = (int)(unit * 5.0f);
        this.baseRadius = this.centerX - this.pad;
        this.centerY = height / 2.0f - this.pad;
        // 250 - 80 = 170 in the 600-wide example.
        this.dialRadius = baseRadius - (unit * 8.0f);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.typeface = typeface;
        this.outerArcPath = new Path();
        this.outerArcRect = new RectF();
        this.innerArcRect = new RectF();
        this.label = context.getResources().getString(R.string.ram);

        // Preview mode fixes the shown value and returns before posting an update or installing a
        // touch listener, so the preview stays static and ignores touches.
        if (isPreview) {
            this.sweep = 208.79999f;
            this.valueText = "58%";
            this.label = LauncherState.widgetCache.get("RAM").label;
            return;
        }

        // new Handler() binds to the calling thread's Looper, so the view must be built on a
        // thread that has one, normally the UI thread.
        final Handler handler = new Handler();
        final GaugeAnimStarter task = new GaugeAnimStarter(this);
        handler.postDelayed(task, 350L);

        this.setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public final void onLongPressed() {
                CircularGaugeView.this.pressed = true;
                Launcher.showOverlay();
            }

            @Override
            public final void refresh() {
                CircularGaugeView.this.dragged = true;
            }

            @Override
            public final void onPreTouch(final View v, final MotionEvent event) {
                final int ev = event.getAction();
                if (ev == MotionEvent.ACTION_DOWN) {
                    CircularGaugeView.this.touchY = event.getX();
                    CircularGaugeView.this.touchX = event.getY();
                    CircularGaugeView.this.pressed = false;
                    CircularGaugeView.this.dragged = false;
                    return;
                }
                if (ev != MotionEvent.ACTION_UP) {
                    return;
                }
                final float x = event.getX();
                final float y = event.getY();
                final boolean isTap = LauncherUtils.isTapGesture(CircularGaugeView.this.touchY, x, CircularGaugeView.this.touchX, y, CircularGaugeView.this.pressed, CircularGaugeView.this.dragged);
                // A tap counts only if the finger went down right of 10% of the width and within
                // the top 80% of the height; with width 600 and height 400 the down X must lie
                // between 60 and 600 and the down Y between 0 and 320.
                if (isTap
                        && CircularGaugeView.this.touchY > 10.0f * width / 100.0f
                        && CircularGaugeView.this.touchY < width
                        && CircularGaugeView.this.touchX > 0.0f
                        && CircularGaugeView.this.touchX < height * 80.0f / 100.0f) {
                    LauncherUtils.openPowerUsage(context);
                }
            }
        });
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refreshLabel() {
        this.label = this.context.getResources().getString(R.string.ram);
        this.invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        // Each call posts its own GaugeAnimStarter, so several calls made within 350 ms each run.
        final Handler handler = new Handler();
        final GaugeAnimStarter task = new GaugeAnimStarter(this);
        handler.postDelayed(task, 350L);
    }

    /**
     * Centers the text on x by shifting it left by half its measured width; the baseline comes
     * from ViewUtils.baselineY, using the paint's descent and y.
     */
    public final void drawCenteredText(final String text, final int x, final int y, final Paint paint, final Canvas canvas) {
        int width = (int)(paint.measureText(text) / 2.0f);
        int y2 = (int)ViewUtils.baselineY(paint, paint.descent(), 2.0f, y);
        canvas.drawText(text, x - width, y2, paint);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Reset here because the value arc below shrinks outerRadius in place; without the reset
        // the ring would shrink on every redraw. In the example the radii are 250 and 180.
        this.outerRadius = baseRadius;
        this.innerRadius = this.outerRadius - (this.unit * 7.0f);
        // Derived from both radii by ViewUtils2.scaledDifferencePlus and used as the radius of the
        // points that close the value arc.
        this.midRadius = ViewUtils2.scaledDifferencePlus(this.outerRadius, this.innerRadius, 2.0f, this.innerRadius);

        // Background ring
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[0]));
        this.outerArcRect.set(this.centerX - this.outerRadius, this.centerY - this.outerRadius, this.centerX + this.outerRadius, this.centerY + this.outerRadius);
        this.innerArcRect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        // Builds the ring as two closed halves, right then left. Each half runs along the outer
        // circle from top to bottom, crosses to the inner circle and returns along it, so the fill
        // covers the 70 px band between the radii.
        this.outerArcPath.reset();
        this.outerArcPath.moveTo(this.centerX, this.centerY - this.outerRadius);
        this.outerArcPath.arcTo(this.outerArcRect, -90.0f, 180.0f);
        this.outerArcPath.lineTo(this.centerX, this.centerY + this.innerRadius);
        this.outerArcPath.arcTo(this.innerArcRect, 90.0f, -180.0f);
        this.outerArcPath.lineTo(this.centerX, this.centerY - this.outerRadius);
        this.outerArcPath.moveTo(this.centerX, this.centerY - this.outerRadius);
        this.outerArcPath.arcTo(this.outerArcRect, -90.0f, -180.0f);
        this.outerArcPath.lineTo(this.centerX, this.centerY + this.innerRadius);
        this.outerArcPath.arcTo(this.innerArcRect, 90.0f, 180.0f);
        this.outerArcPath.lineTo(this.centerX, this.centerY - this.outerRadius);
        canvas.drawPath(this.outerArcPath, this.paint);

        // Value arc, inset by half a unit on each side
        this.outerRadius -= this.unit / 2.0f;
        this.innerRadius += this.unit / 2.0f;
        this.outerArcRect.set(this.centerX - this.outerRadius, this.centerY - this.outerRadius, this.centerX + this.outerRadius, this.centerY + this.outerRadius);
        this.innerArcRect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        this.outerArcPath.reset();
        this.outerArcPath.moveTo(this.centerX, this.centerY - this.outerRadius);
        // Starts at the top and runs clockwise sweep minus 4 degrees along the outer edge; the
        // default 340 gives 336 degrees.
        this.outerArcPath.arcTo(this.outerArcRect, -90.0f, this.sweep - 4.0f);
        double sweepAngle = 180.0f - (this.sweep + 4.0f);
        // The join to the inner edge goes through a point on midRadius, found from the angle 180 -
        // (sweep + 4) by AngleMath.toRadians and the GeometryHelper and WaveMath helpers.
        this.angle = AngleMath.toRadians(sweepAngle, sweepAngle, sweepAngle, 3.141592653589793d, 180.0d);
        this.arcX = (float)GeometryHelper.sinOffset(
                this.angle, this.midRadius, this.midRadius, this.midRadius, this.centerX, this.centerX, this.centerX);
        float arcY = (float)WaveMath.cosScaleOffset(this.angle, this.midRadius, this.midRadius, this.midRadius, this.centerY, this.centerY, this.centerY);
        this.outerArcPath.lineTo(this.arcX, arcY);
        // Returns counterclockwise along the inner circle by the same number of degrees, ending at
        // the top of the inner edge.
        this.outerArcPath.arcTo(this.innerArcRect, -90.0f + (this.sweep - 4.0f), -(this.sweep - 4.0f));
        // From the inner top the path passes through a point on midRadius at this fixed angle and
        // then returns to the outer top, closing the start of the arc.
        this.angle = 3.0019663134302466d;
        this.arcEndX = (float)GeometryHelper.sinOffset(
                this.angle, this.midRadius, this.midRadius, this.midRadius, this.centerX, this.centerX, this.centerX);
        float arcEndY = (float)WaveMath.cosScaleOffset(this.angle, this.midRadius, this.midRadius, this.midRadius, this.centerY, this.centerY, this.centerY);
        this.outerArcPath.lineTo(this.arcEndX, arcEndY);
        this.outerArcPath.lineTo(this.centerX, this.centerY - this.outerRadius);
        canvas.drawPath(this.outerArcPath, this.paint);

        // Dial with the value text and the label below
        this.paint.setColor(Color.parseColor(this.colors[0]));
        // Recomputed from the inset innerRadius: 185 - 50 gives 135 in the example.
        this.dialRadius = this.innerRadius - (this.unit * 5.0f);
        canvas.drawCircle(this.centerX, this.centerY, this.dialRadius, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        AngleMath.applyTextSize(this.unit, 5.0f, this.dialRadius, this.paint);
        this.drawCenteredText(this.valueText, (int) this.centerX, (int) this.centerY, this.paint, canvas);
        this.paint.setColor(Color.WHITE);
        this.paint.setTypeface(this.typeface);
        // The label size is half the dial radius plus one unit (77.5 in the example), and the
        // label sits at height minus pad, below the dial.
        this.paint.setTextSize((this.dialRadius / 2.0f) + this.unit);
        this.drawCenteredText(this.label, (int) this.centerX, (int) this.height - this.pad, this.paint, canvas);
    }

}
