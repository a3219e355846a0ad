/*
 * Draws a circular RAM gauge: a full ring in colors[0], a progress band in colors[1] whose length
 * follows sweepDegrees, two dots and a lower arc inside the ring, percentText at the centre and
 * ramLabel under the ring. The constructor derives every size from the view width. Outside preview
 * it posts a GaugeStartRunnable after 350 ms; that runnable fills ramUsed, ramTotal and animTarget
 * and starts an animator with a GaugeUpdateListener3. scheduleUpdate posts the same runnable
 * again. A qualifying tap calls LauncherUtils.openInternalStorageSettings, and a long press calls
 * Launcher.showOverlay.
 */
package app.gauge2;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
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


public final class ColorRamGauge extends RelativeLayout implements MeterWidget {
    public final Context context;
    public final float unit;
    public final float centerX;
    public final float radius;
    public final int padding;
    public final float viewHeight;
    public final String[] colors;
    public final Paint paint;
    public Typeface typeface;
    public String ramLabel = "";
    /**
     * Gesture state shared with the touch listener. It holds the down point and whether a long
     * press or movement has happened since then, and is read on ACTION_UP.
     */
    public float downX;
    public float downY;
    public boolean longPressed;
    public boolean moved;
    public float centerY;
    /**
     * outerRadius and innerRadius are recomputed from radius on every onDraw and then inset by
     * half a unit. Between draws they therefore hold the inset values of the progress band.
     */
    public float outerRadius;
    public float innerRadius;
    public final Path path;
    public final RectF outerRect;
    public final RectF innerRect;
    public float pivotRadius;
    public double arcAngle;
    public float leftX;
    public float rightX;
    /**
     * The constructor sets this, but onDraw overwrites it with innerRadius minus 5 units before
     * using it for the inner arc and both text sizes.
     */
    public float ringRadius;
    public String percentText = "";
    /**
     * Sweep of the progress band in degrees, clockwise from the top. It stays 340 until something
     * else changes it.
     */
    public float sweepDegrees = 340.0f;
    public long ramUsed;
    public long ramTotal;
    public ValueAnimator animator;
    public long animTarget;

    public ColorRamGauge(final Context ctx, final float viewWidth, final float viewHeight, final String[] colors, final Typeface typeface, boolean preview) {
        super(ctx);
        this.context = ctx;
        this.viewHeight = viewHeight;
        this.colors = colors;
        // Every radius, padding and text size is a multiple of this unit. For example, a 600 px
        // wide view gives unit 10, padding 50, radius 250 and an initial ringRadius of 170.
        this.unit = viewWidth / 60.0f;
        this.centerX = viewWidth / 2.0f;
        this.padding = (int) (5.0f * unit);
        this.radius = centerX - padding;
        // The centre is lifted by padding above the vertical middle, which leaves room for the
        // label drawn at viewHeight minus padding.
        this.centerY = viewHeight / 2.0f - padding;
        this.ringRadius = radius - unit * 8.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.typeface = typeface;
        this.path = new Path();
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.ramLabel = ctx.getResources().getString(R.string.ram);
        if (preview) {
            // 208.8 equals 58 × 3.6, the percent-to-degrees scale that GaugeUpdateListener2
            // applies, so the band matches the "58%" preview text. A preview gets no timer and no
            // touch listener.
            this.sweepDegrees = 208.79999f;
            this.percentText = "58%";
        } else {
            // A no-argument Handler binds to the constructing thread's Looper, so the delayed
            // runnable later runs on that same thread.
            Handler handler = new Handler();
            GaugeStartRunnable startRunnable = new GaugeStartRunnable(this);
            handler.postDelayed(startRunnable, 350L);
            this.setOnTouchListener(new GestureTouchListener(ctx) {
                @Override
                public final void onPreTouch(final View view, final MotionEvent event) {
                    final int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action != MotionEvent.ACTION_UP) {
                            return;
                        }
                        final float x = event.getX();
                        final float y = event.getY();
                        // A tap needs LauncherUtils.isTapGesture to accept the down/up pair with
                        // both flags, and the down point (not the up point) must lie strictly
                        // inside the view. viewWidth here is the constructor argument captured by
                        // the listener.
                        if (LauncherUtils.isTapGesture(ColorRamGauge.this.downX, x, ColorRamGauge.this.downY, y, ColorRamGauge.this.longPressed, ColorRamGauge.this.moved) && ColorRamGauge.this.downX > 0.0f && ColorRamGauge.this.downX < viewWidth && ColorRamGauge.this.downY > 0.0f && ColorRamGauge.this.downY < viewHeight) {
                            LauncherUtils.openInternalStorageSettings(ctx);
                        }
                    } else {
                        // Resetting both flags on each down keeps state from an earlier gesture
                        // from affecting the tap check of this one.
                        ColorRamGauge.this.downX = event.getX();
                        ColorRamGauge.this.downY = event.getY();
                        ColorRamGauge.this.longPressed = false;
                        ColorRamGauge.this.moved = false;
                    }
                }

                @Override
                public final void onLongPressed() {
                    // The flag goes to isTapGesture on the following ACTION_UP, together with the
                    // down and up points.
                    ColorRamGauge.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // refresh marks the current gesture as moved; that flag is also passed to
                    // isTapGesture on ACTION_UP.
                    ColorRamGauge.this.moved = true;
                }
            });
        }
    }

    @Override
    public final void applyTypeface(final Typeface typeface) {
        // The stored typeface is applied to the paint only when the label is drawn, on the next
        // onDraw.
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refreshLabel() {
        // Reloads the label from resources so a resource change shows on the next draw.
        this.ramLabel = this.context.getResources().getString(R.string.ram);
        this.invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        // Each call posts a new GaugeStartRunnable with the same 350 ms delay, and each run of it
        // builds a new animator.
        Handler handler = new Handler();
        GaugeStartRunnable startRunnable = new GaugeStartRunnable(this);
        handler.postDelayed(startRunnable, 350L);
    }

    public final void drawCenteredText(final String text, final int centerX, final int centerY, final Paint paint, final Canvas canvas) {
        // The x position subtracts half the measured text width, truncated to int. The baseline
        // comes from ViewUtils.baselineY given the paint, its descent, 2 and centerY.
        canvas.drawText(text, centerX - (int)(paint.measureText(text) / 2.0f), (int)ViewUtils.baselineY(paint, paint.descent(), 2.0f, centerY), paint);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.outerRadius = this.radius;
        // The track is 7 units thick. With unit 10 and radius 250 this gives outer 250 and inner
        // 180.
        this.innerRadius = this.outerRadius - this.unit * 7.0f;
        // pivotRadius is taken from both radii through ViewUtils2.scaledDifferencePlus. The
        // end-point helpers below use it as their radius.
        this.pivotRadius = ViewUtils2.scaledDifferencePlus(this.outerRadius, this.innerRadius, 2.0f, this.innerRadius);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[0]));
        this.outerRect.set(this.centerX - this.outerRadius, this.centerY - this.outerRadius, this.centerX + this.outerRadius, this.centerY + this.outerRadius);
        this.innerRect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        // The full ring is built as two closed half-annuli in one path. The first sweeps the outer
        // oval clockwise from top to bottom and returns along the inner oval. The second mirrors
        // it with negative sweeps.
        this.path.reset();
        this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
        this.path.arcTo(this.outerRect, -90.0f, 180.0f);
        this.path.lineTo(this.centerX, this.centerY + this.innerRadius);
        this.path.arcTo(this.innerRect, 90.0f, -180.0f);
        this.path.lineTo(this.centerX, this.centerY - this.outerRadius);
        this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
        this.path.arcTo(this.outerRect, -90.0f, -180.0f);
        this.path.lineTo(this.centerX, this.centerY + this.innerRadius);
        this.path.arcTo(this.innerRect, 90.0f, 180.0f);
        this.path.lineTo(this.centerX, this.centerY - this.outerRadius);
        canvas.drawPath(this.path, this.paint);
        // Insets the progress band half a unit from each track edge (for example 245 and 185), so
        // a rim of the track colour stays visible around it.
        this.outerRadius -= this.unit / 2.0f;
        this.innerRadius += this.unit / 2.0f;
        this.outerRect.set(this.centerX - this.outerRadius, this.centerY - this.outerRadius, this.centerX + this.outerRadius, this.centerY + this.outerRadius);
        this.innerRect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        this.path.reset();
        this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
        // The outer edge starts at the top and sweeps sweepDegrees minus 4. For example, 208.8
        // gives 204.8 and the default 340 gives 336.
        this.path.arcTo(this.outerRect, -90.0f, this.sweepDegrees - 4.0f);
        // For example, a sweep of 208.8 gives −32.8 and 340 gives −164. The value goes with π and
        // 180 into AngleMath.toRadians to produce arcAngle for the leading end point.
        final double angleDegrees = 180.0f - (this.sweepDegrees + 4.0f);
        this.arcAngle = AngleMath.toRadians(angleDegrees, angleDegrees, angleDegrees, 3.141592653589793, 180.0);
        this.leftX = (float)GeometryHelper.sinOffset(this.arcAngle, this.pivotRadius, this.pivotRadius, this.pivotRadius, this.centerX, this.centerX, this.centerX);
        // The locals centerY2, pivotRadius2 and centerX all hold pivotRadius, and centerY3 holds
        // centerY. cosScaleOffset therefore receives the angle, the pivot radius and the centre y
        // for the leading end point.
        final double centerY = this.centerY;
        final double pivotRadius = this.pivotRadius;
        final double arcAngle = this.arcAngle;
        final double centerY2 = pivotRadius;
        final double pivotRadius2 = centerY2;
        final double centerX = centerY2;
        final double centerY3 = centerY;
        this.path.lineTo(this.leftX, (float) WaveMath.cosScaleOffset(arcAngle, centerX, pivotRadius2, pivotRadius, centerY3, centerY, centerY));
        // The inner edge returns counter-clockwise over the same sweep, so both arcs of the band
        // start and end at the same angles.
        this.path.arcTo(this.innerRect, -90.0f + (this.sweepDegrees - 4.0f), -(this.sweepDegrees - 4.0f));
        // The trailing end point uses a fixed angle with the same helpers and does not depend on
        // sweepDegrees. The path then closes back at the top of the outer edge.
        this.arcAngle = 3.0019663134302466;
        this.rightX = (float) GeometryHelper.sinOffset(this.arcAngle, this.pivotRadius, this.pivotRadius, this.pivotRadius, this.centerX, this.centerX, this.centerX);
        final double centerY4 = this.centerY;
        final double pivotRadius3 = this.pivotRadius;
        final double arcAngle2 = this.arcAngle;
        final double centerY5 = pivotRadius3;
        final double pivotRadius4 = centerY5;
        final double centerX2 = centerY5;
        final double centerY6 = centerY4;
        this.path.lineTo(this.rightX, (float)WaveMath.cosScaleOffset(arcAngle2, centerX2, pivotRadius4, pivotRadius3, centerY6, centerY4, centerY4));
        this.path.lineTo(this.centerX, this.centerY - this.outerRadius);
        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[0]));
        // The result sits 5 units inside the inset inner radius, for example 185 − 50 = 135.
        this.ringRadius = this.innerRadius - this.unit * 5.0f;
        // The dot positions scale from the view origin, not from the ring centre. For example,
        // centerX 300 puts them at x 210 and 390.
        canvas.drawCircle(this.centerX * 70.0f / 100.0f, this.centerY * 65.0f / 100.0f, this.unit * 3.0f, this.paint);
        canvas.drawCircle(this.centerX * 130.0f / 100.0f, this.centerY * 65.0f / 100.0f, this.unit * 3.0f, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.outerRect.set(this.centerX - this.ringRadius, this.centerY - this.ringRadius, this.centerX + this.ringRadius, this.centerY + this.ringRadius);
        // In Android's convention the 10° to 170° arc runs clockwise from the 3 o'clock direction,
        // across the lower part of the inner circle. Its stroke width is whatever the paint
        // already holds, since none is set here.
        canvas.drawArc(this.outerRect, 10.0f, 160.0f, false, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        // percentText takes colors[1], a size from AngleMath.applyTextSize with unit, 5 and
        // ringRadius, and is centred on the ring centre.
        AngleMath.applyTextSize(unit, 5.0f, ringRadius, paint);
        this.drawCenteredText(this.percentText, (int)this.centerX, (int)this.centerY, this.paint, canvas);
        this.paint.setColor(Color.WHITE);
        // setTypeface persists on the shared paint, so from the second draw onwards the percent
        // text above also uses this typeface.
        this.paint.setTypeface(this.typeface);
        // For example, 135 / 2 + 10 gives a 77.5 label size; the label is centred padding above
        // the bottom edge.
        this.paint.setTextSize(this.ringRadius / 2.0f + this.unit);
        this.drawCenteredText(this.ramLabel, (int)this.centerX, (int)this.viewHeight - this.padding, this.paint, canvas);
    }
}
