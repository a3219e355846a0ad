/*
 * Draws a circular RAM gauge with the same ring geometry as ColorRamGauge but fixed colours. It
 * has a "#138808" track ring, a white progress band sized by sweepDegrees, a filled disc of the
 * track colour inside, white percent text on the disc and a black label below. Every size derives
 * from unit = viewWidth / 60. Outside preview it posts a PercentAnimStarter after 350 ms, as
 * scheduleUpdate does again later. Touch handling goes to a SecondaryGaugeTouchListener.
 */
package app.gauge2;

import app.util.LauncherState;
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
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


public final class TricolorRamGauge extends RelativeLayout implements MeterWidget {
    public final Context context;
    public final float unit;
    public final float centerX;
    public final float radius;
    public final int padding;
    public final float viewHeight;
    public final Paint paint;
    public String ramLabel;
    public float downX;
    public float downY;
    public boolean longPressed;
    public boolean moved;
    public float centerY;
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
     * The constructor sets this, but onDraw overwrites it with the inset inner radius minus 5
     * units; it is then used for the disc and both text sizes.
     */
    public float ringRadius;
    public String percentText = "";
    /**
     * Sweep of the white band in degrees, clockwise from the top; it stays 340 until something
     * else changes it.
     */
    public float sweepDegrees = 340.0f;
    public long ramUsed;
    public long ramTotal;
    public ValueAnimator animator;
    public long animTarget;

    public TricolorRamGauge(Context ctx, float viewWidth, float viewHeight, boolean preview) {
        super(ctx);
        this.context = ctx;
        this.viewHeight = viewHeight;
        this.unit = viewWidth / 60.0f;
        this.centerX = viewWidth / 2.0f;
        // padding is 5 units truncated to int. For example, viewWidth 600 gives unit 10, padding
        // 50, radius 250 and centerY equal to viewHeight / 2 − 50.
        this.padding = (int)(5.0f * unit);
        this.radius = centerX - padding;
        this.centerY = viewHeight / 2.0f - padding;
        this.ringRadius = radius - unit * 8.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.ramLabel = ctx.getResources().getString(R.string.ram);
        if (preview) {
            // 208.8 equals 58 × 3.6, matching the "58%" preview text. A preview also takes its
            // label from the "RAM" widget cache entry and gets no timer or touch listener.
            this.sweepDegrees = 208.79999f;
            this.percentText = "58%";
            this.ramLabel = LauncherState.widgetCache.get("RAM").label;
        } else {
            // A no-argument Handler binds to the constructing thread's Looper, so
            // PercentAnimStarter later runs on that thread.
            Handler handler = new Handler();
            PercentAnimStarter animStarter = new PercentAnimStarter(this);
            handler.postDelayed(animStarter, 350L);
            // The listener receives this gauge, the context as two arguments and the view width
            // and height.
            this.setOnTouchListener(new SecondaryGaugeTouchListener(this, ctx, viewWidth, viewHeight, ctx));
        }
    }

    @Override
    public final void applyTypeface(final Typeface typeface) {
    }

    @Override
    public final void refreshLabel() {
        // Reloads the resource string, which replaces a label a preview took from the widget
        // cache.
        this.ramLabel = this.context.getResources().getString(R.string.ram);
        this.invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        Handler handler = new Handler();
        PercentAnimStarter animStarter = new PercentAnimStarter(this);
        // Each call posts a new PercentAnimStarter with the same 350 ms delay.
        handler.postDelayed(animStarter, 350L);
    }

    public final void drawCenteredText(final String text, final int centerX, final int centerY, final Paint paint, final Canvas canvas) {
        // The x position subtracts half the measured width, truncated to int. The baseline comes
        // from ViewUtils.baselineY with the paint's descent, 2 and centerY.
        canvas.drawText(text, centerX - (int)(paint.measureText(text) / 2.0f), (int)ViewUtils.baselineY(paint, paint.descent(), 2.0f, centerY), paint);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.outerRadius = this.radius;
        // The track is 7 units thick, for example outer 250 and inner 180; pivotRadius from
        // ViewUtils2.scaledDifferencePlus serves the end-point helpers.
        this.innerRadius = this.outerRadius - this.unit * 7.0f;
        this.pivotRadius = ViewUtils2.scaledDifferencePlus(this.outerRadius, this.innerRadius, 2.0f, this.innerRadius);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#138808"));
        this.outerRect.set(this.centerX - this.outerRadius, this.centerY - this.outerRadius, this.centerX + this.outerRadius, this.centerY + this.outerRadius);
        this.innerRect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        // The ring is two closed half-annuli in one path. The right half sweeps the outer oval
        // clockwise and returns on the inner oval, and the left half mirrors it with negative
        // sweeps.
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
        // Insets the white band half a unit from each track edge, for example 245 and 185, leaving
        // a green rim around it.
        this.outerRadius -= this.unit / 2.0f;
        this.innerRadius += this.unit / 2.0f;
        this.outerRect.set(this.centerX - this.outerRadius, this.centerY - this.outerRadius, this.centerX + this.outerRadius, this.centerY + this.outerRadius);
        this.innerRect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        this.path.reset();
        this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
        // The outer edge sweeps sweepDegrees minus 4 clockwise from the top, for example 336 for
        // the default 340.
        this.path.arcTo(this.outerRect, -90.0f, this.sweepDegrees - 4.0f);
        // For example, a sweep of 340 gives −164 and 208.8 gives −32.8. The value goes with π and
        // 180 into AngleMath.toRadians for the leading end point.
        final double angleDegrees = 180.0f - (this.sweepDegrees + 4.0f);
        this.arcAngle = AngleMath.toRadians(angleDegrees, angleDegrees, angleDegrees, 3.141592653589793, 180.0);
        this.leftX = (float) GeometryHelper.sinOffset(this.arcAngle, this.pivotRadius, this.pivotRadius, this.pivotRadius, this.centerX, this.centerX, this.centerX);
        // The locals centerY2, pivotRadius2 and centerX all hold pivotRadius, and centerY3 holds
        // centerY, so cosScaleOffset gets the angle, the pivot radius and the centre y.
        final double centerY = this.centerY;
        final double pivotRadius = this.pivotRadius;
        final double arcAngle = this.arcAngle;
        final double centerY2 = pivotRadius;
        final double pivotRadius2 = centerY2;
        final double centerX = centerY2;
        final double centerY3 = centerY;
        this.path.lineTo(this.leftX, (float) WaveMath.cosScaleOffset(arcAngle, centerX, pivotRadius2, pivotRadius, centerY3, centerY, centerY));
        // The inner edge returns counter-clockwise over the same sweep to the top.
        this.path.arcTo(this.innerRect, -90.0f + (this.sweepDegrees - 4.0f), -(this.sweepDegrees - 4.0f));
        // The trailing end point uses a fixed angle and does not depend on sweepDegrees.
        this.arcAngle = 3.0019663134302466;
        this.rightX = (float) GeometryHelper.sinOffset(this.arcAngle, this.pivotRadius, this.pivotRadius, this.pivotRadius, this.centerX, this.centerX, this.centerX);
        final double centerY4 = this.centerY;
        final double pivotRadius3 = this.pivotRadius;
        final double arcAngle2 = this.arcAngle;
        final double centerY5 = pivotRadius3;
        final double pivotRadius4 = centerY5;
        final double centerX2 = centerY5;
        final double centerY6 = centerY4;
        this.path.lineTo(this.rightX, (float) WaveMath.cosScaleOffset(arcAngle2, centerX2, pivotRadius4, pivotRadius3, centerY6, centerY4, centerY4));
        this.path.lineTo(this.centerX, this.centerY - this.outerRadius);
        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(Color.parseColor("#138808"));
        // For example, 185 − 50 = 135, which leaves a 5-unit gap between the filled disc and the
        // white band.
        this.ringRadius = this.innerRadius - this.unit * 5.0f;
        canvas.drawCircle(this.centerX, this.centerY, this.ringRadius, this.paint);
        this.paint.setColor(Color.WHITE);
        // White percent text with a size from AngleMath.applyTextSize, centred on the disc.
        AngleMath.applyTextSize(unit, 5.0f, ringRadius, paint);
        this.drawCenteredText(this.percentText, (int)this.centerX, (int)this.centerY, this.paint, canvas);
        this.paint.setColor(Color.BLACK);
        // For example, 135 / 2 + 10 gives a 77.5 label size; the black label is centred padding
        // above the bottom edge.
        this.paint.setTextSize(this.ringRadius / 2.0f + this.unit);
        this.drawCenteredText(this.ramLabel, (int)this.centerX, (int)this.viewHeight - this.padding, this.paint, canvas);
    }
}
