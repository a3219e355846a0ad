/*
 * Draws a battery widget as an orange ring holding a white band that fills clockwise from the top
 * by sweepAngle degrees, with an orange disc showing percentText and the title in black
 * underneath. Sizes derive from unit, one sixtieth of winWidth; the title's vertical position
 * derives from winHeight. onDraw recomputes arcRadius, innerArcRadius, fillRadius and both bounds
 * on every pass and leaves them in public fields. Live mode posts an ArcGaugeAnimationStarter
 * after 350 ms and attaches a BatteryTouchListener; preview freezes the display at 70%.
 */
package app.battery;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewStyler;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.R;

import paint.AngleMath;
import static paint.AngleMath.toRadians;

public final class LiquidBatteryView extends RelativeLayout implements Refreshable {
    public final Context context;
    public final float size, unit;
    public float circleRadius;
    public final float centerRadius;
    public final float centerX; public float centerY;
    public final int ringInset;
    public String title; public String percentText = ""; public float sweepAngle = 340.0F; public final Paint paint; public final Path path; public final RectF outerBounds = new RectF(); public final RectF innerBounds = new RectF(); public double arcAngle; public float arcStartX, arcEndX;
    public float arcRadius, innerArcRadius, fillRadius;
    public int percent;
    public ValueAnimator animator;
    public boolean moved, longPressed;
    public float touchX, touchY;

    public LiquidBatteryView(final Context ctx, float winWidth, float winHeight, boolean preview) {
        super(ctx);
        context = ctx;
        size = winHeight;
        // Example for 240 x 300: unit 4, ringInset 20, centerX 120, centerRadius 100 and centerY
        // 150 - 20 = 130. circleRadius starts at 68, and onDraw overwrites it.
        unit = winWidth / 60.0F;

        ringInset = (int) (unit * 5.0F);
        centerX = winWidth / 2.0F;
        centerRadius = centerX - ringInset;
        centerY = winHeight / 2.0F - ringInset;
        circleRadius = centerX - ringInset - unit * 8.0F;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        title = ctx.getResources().getString(R.string.battery);

        // 252 degrees is 70% of 360, matching the sample "70%".
        if (preview) {
            title = LauncherState.widgetCache.get("BATTERY").label;
            percentText = "70%";
            sweepAngle = 252.0F;
        } else {
            Handler h = new Handler();
            ArcGaugeAnimationStarter task = new ArcGaugeAnimationStarter(this);
            h.postDelayed(task, 350L);
            setOnTouchListener(new BatteryTouchListener(this, ctx, winWidth, winHeight, ctx));
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
    }

    @Override
    public void refresh() {
        // Reloads the localized title, which also replaces a preview label, then repaints.
        // percentText and sweepAngle are untouched.
        Resources r = context.getResources();
        title = r.getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler h = new Handler();
        ArcGaugeAnimationStarter task = new ArcGaugeAnimationStarter(this);
        h.postDelayed(task, 350L);
    }

    /**
     * Places the left edge at cx minus half the measured width; the baseline comes from
     * ViewUtils.baselineY.
     */
    public void drawCenteredText(String str, int cx, int cy, Paint p, Canvas canvas) {
        float w = p.measureText(str);
        int left = cx - (int) (w / 2.0F);
        int baseline = (int) ViewUtils.baselineY(p, p.descent(), 2.0F, cy);
        canvas.drawText(str, left, baseline, p);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In the example the ring runs from radius 100 in to 100 - 28 = 72. fillRadius comes from
        // ViewUtils2, given both radii and 2.0.
        arcRadius = centerRadius;
        innerArcRadius = arcRadius - unit * 7.0F;
        fillRadius = ViewUtils2.scaledDifferencePlus(arcRadius, innerArcRadius, 2.0F, innerArcRadius);

         // The orange ring is built as two half-annuli, the right half clockwise from the top and
         // the left half counter-clockwise. Lines between outer and inner arc ends close each
         // half, and one drawPath fills both.
         paint.setStyle(android.graphics.Paint.Style.FILL);
         paint.setColor(Color.parseColor("#FF9933"));
         outerBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
         innerBounds.set(centerX - innerArcRadius, centerY - innerArcRadius, centerX + innerArcRadius, centerY + innerArcRadius);
         path.reset();
         path.moveTo(centerX, centerY - arcRadius);
         path.arcTo(outerBounds, -90F, 180F);
         path.lineTo(centerX, centerY + innerArcRadius);
         path.arcTo(innerBounds, 90F, -180F);
         path.lineTo(centerX, centerY - arcRadius);
         path.moveTo(centerX, centerY - arcRadius);
         path.arcTo(outerBounds, -90F, -180F);
         path.lineTo(centerX, centerY + innerArcRadius);
         path.arcTo(innerBounds, 90F, 180F);
         path.lineTo(centerX, centerY - arcRadius);
         canvas.drawPath(path, paint);

         // Shrinking the outer radius and growing the inner one by unit / 2 (2 in the example,
         // giving 98 and 74) leaves an orange margin on both sides of the white band.
         float bw = unit / 2.0F;
         arcRadius -= bw;
         innerArcRadius += bw;
         outerBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
         innerBounds.set(centerX - innerArcRadius, centerY - innerArcRadius, centerX + innerArcRadius, centerY + innerArcRadius);

         paint.setStyle(android.graphics.Paint.Style.FILL);
         paint.setColor(Color.WHITE);
         path.reset();
         path.moveTo(centerX, centerY - arcRadius);
         // The band's outer edge runs clockwise from the top by sweepAngle - 4, 248 degrees for
         // the preview's 252. Below 4 the sweep turns negative and runs counter-clockwise.
         path.arcTo(outerBounds, -90F, sweepAngle - 4.0F);
         // The end cap passes through a point on fillRadius. AngleMath.toRadians derives its angle
         // from 180 - (sweepAngle + 4), and GeometryHelper and WaveMath turn that angle into x and
         // y around the centre.
         double raw = toRadians(180F - (sweepAngle + 4.0F), 180F - (sweepAngle + 4.0F), 180F - (sweepAngle + 4.0F), Math.PI, 180D);
         arcAngle = raw;
         double ax = GeometryHelper.sinOffset(arcAngle, fillRadius, fillRadius, fillRadius, centerX, centerX, centerX);
         arcEndX = (float) ax;
         double ay = WaveMath.cosScaleOffset(arcAngle, fillRadius, fillRadius, fillRadius, centerY, centerY, centerY);
         path.lineTo(arcEndX, (float) ay);
         // The inner edge is traced back by the same angle to the top, so the band closes on
         // itself.
         path.arcTo(innerBounds, -90F + (sweepAngle - 4.0F), -(sweepAngle - 4.0F));
         // The start cap uses a fixed angle, so it does not follow sweepAngle. The local variable
         // shadows the arcAngle field, which is then set explicitly.
         double arcAngle = 3.0019663134302466D;
         double start = arcAngle;
         this.arcAngle = start;
         ax = GeometryHelper.sinOffset(start, fillRadius, fillRadius, fillRadius, centerX, centerX, centerX);
         arcStartX = (float) ax;
         ay = WaveMath.cosScaleOffset(this.arcAngle, fillRadius, fillRadius, fillRadius, centerY, centerY, centerY);
         path.lineTo(arcStartX, (float) ay);
         path.lineTo(centerX, centerY - arcRadius);
         canvas.drawPath(path, paint);

         paint.setColor(Color.parseColor("#FF9933"));
         // The centre disc sits 5 units inside the band's inner edge: 74 - 20 = 54 in the example.
         circleRadius = innerArcRadius - unit * 5.0F;
         canvas.drawCircle(centerX, centerY, circleRadius, paint);
         paint.setColor(Color.WHITE);
         AngleMath.applyTextSize(unit, 5.0F, circleRadius, paint);
         drawCenteredText(percentText, (int) centerX, (int) centerY, paint, canvas);
         paint.setColor(Color.BLACK);
         // The title's text size is unit + circleRadius / 2, 31 in the example. It is centred at
         // size - ringInset, y 280 for a 300-pixel height.
         paint.setTextSize(unit + circleRadius / 2.0F);
         drawCenteredText(title, (int) centerX, (int) size - ringInset, paint, canvas);
    }
}
