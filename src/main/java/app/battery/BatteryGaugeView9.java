/*
 * Draws a battery gauge. It has a black arc, seven tick marks, a dashed red segment, a half-disc
 * hub, a needle, scale numbers 0 to 100, a status caption, an optional icon, a label and two dots
 * in the corner. All sizes come from strokeUnit, one fortieth of the width. The center sits on the
 * bottom edge, so the lower half of every circle falls outside the view. needleDegrees, statusText
 * and icon are plain fields that onDraw reads on every draw. In preview they come from fixed
 * values and the charging state. Otherwise a GaugeRefreshTask is posted after construction and
 * again on each scheduleRefresh.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import app.wallpaper.WaveMath;
import androidx.core.graphics.drawable.DrawableCompat;

public final class BatteryGaugeView9 extends RelativeLayout implements Refreshable {

    public final float strokeUnit;
    public final float centerX;
    public final float centerY;
    public final float radius;
    public final Paint paint;
    public Typeface typeface;
    public final Path path;
    public final RectF arcBounds;
    /**
     * These are scratch values that every line drawn in onDraw overwrites. They keep nothing
     * between draws.
     */
    public float startX, startY, endX;
    /**
     * This angle is measured from the start of the gauge arc, because onDraw adds 215 before
     * converting it. Preview replaces it with 77.
     */
    public float needleDegrees = 340f;
    public double needleRadians;
    /**
     * onDraw reassigns this twice. It is first 4 stroke units larger than radius for the short
     * ticks, then 8 units larger for the long ones.
     */
    public float tickInnerRadius;
    public double tickRadians;
    public final Context context;
    public final float viewWidth;
    public final float viewHeight;
    public String label;
    public String chargingText;
    public String dischargingText;
    public final Drawable chargingIcon;
    public final Drawable dischargingIcon;
    /**
     * Outside preview this stays empty until something assigns it, so onDraw draws no caption
     * until then.
     */
    public String statusText = "";
    /**
     * This can stay null. onDraw then skips the icon.
     */
    public Drawable icon;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    public int displayMode;

    public BatteryGaugeView9(Context context, final float viewWidth, final float viewHeight, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // For a 400 px wide view, strokeUnit is 10, so the main stroke is 5 px wide.
        strokeUnit = viewWidth / 40f;

        centerX = viewWidth / 2.0f;
        // Multiplying by 100 and dividing by 100 leaves viewHeight. The center therefore lies on
        // the bottom edge.
        centerY = (viewHeight * 100) / 100f;
        // This keeps one strokeUnit of margin on each side. A 400 px width gives centerX 200 and
        // radius 190.
        radius = centerX - strokeUnit;
        this.typeface = typeface;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 2);
        path = new Path();
        arcBounds = new RectF();
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);
        chargingIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargingIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);

        // Preview reads the charging state once and attaches neither a refresh task nor a touch
        // listener, so the preview never updates and ignores taps.
        if (isPreview) {
            label = LauncherState.widgetCache.get("BATTERY").label;

            needleDegrees = 77f;
            icon = LauncherState.widgetCache.get("BATTERY").icon;

            if (LauncherUtils.isCharging(context)) {
                statusText = chargingText;
                icon = chargingIcon;
            } else {
                statusText = dischargingText;
                icon = dischargingIcon;
            }
        } else {
            label = context.getResources().getString(R.string.battery);

            // A Handler built with no arguments binds to the Looper of the current thread. The
            // constructor must therefore run on a Looper thread, such as the UI thread, and the
            // task runs there 350 ms later.
            Handler handler = new Handler();
            GaugeRefreshTask task = new GaugeRefreshTask(this);
            handler.postDelayed(task, 350L);

            setOnTouchListener(new ButtonTouchListener(this, context, viewWidth, viewHeight, context));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;

        invalidate();
    }

    @Override
    public final void refresh() {
        label = context.getResources().getString(R.string.battery);
        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        GaugeRefreshTask task = new GaugeRefreshTask(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The same Paint is reused for every step, and earlier steps change its color, style,
        // width and path effect, so each block sets what it needs first. This arc sweeps clockwise
        // from 215° through 110° and ends at 325°.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 2);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, 215f, 110f, false, paint);

        // tick angles below are in radians
        tickInnerRadius = (radius + strokeUnit * 4);
        // Each tick is a line between the point computed with radius and the point computed with
        // tickInnerRadius, at the same angle, using the WaveMath and GeometryHelper helpers. The
        // first short tick is black. The second is red because of the color set before it.
        tickRadians = 3.752457891787808;
        startX = (float) WaveMath.cosScaleOffset(tickRadians, radius, radius, radius, centerX, centerX, centerX);
        startY = (float) GeometryHelper.sinOffset(tickRadians, radius, radius, radius, centerY, centerY, centerY);
        endX = (float) WaveMath.cosScaleOffset(tickRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerX, centerX, centerX);
        float endY = (float) GeometryHelper.sinOffset(tickRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerY, centerY, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        paint.setColor(Color.RED);
        tickRadians = 5.672320068981571;
        startX = (float) WaveMath.cosScaleOffset(tickRadians, radius, radius, radius, centerX, centerX, centerX);
        startY = (float) GeometryHelper.sinOffset(tickRadians, radius, radius, radius, centerY, centerY, centerY);
        endX = (float) WaveMath.cosScaleOffset(tickRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerX, centerX, centerX);
        endY = (float) GeometryHelper.sinOffset(tickRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerY, centerY, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        paint.setColor(Color.BLACK);
        // Five longer ticks extend 8 units past radius. The first three are black. The last two
        // are red, because the red set before the fourth tick is still on the paint for the fifth.
        tickInnerRadius = (radius + strokeUnit * 8);
        needleRadians = 4.71238898038469;
        startX = (float) WaveMath.cosScaleOffset(needleRadians, radius, radius, radius, centerX, centerX, centerX);
        startY = (float) GeometryHelper.sinOffset(needleRadians, radius, radius, radius, centerY, centerY, centerY);
        endX = (float) WaveMath.cosScaleOffset(needleRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerX, centerX, centerX);
        endY = (float) GeometryHelper.sinOffset(needleRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerY, centerY, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        needleRadians = 4.071853144902771;
        startX = (float) WaveMath.cosScaleOffset(needleRadians, radius, radius, radius, centerX, centerX, centerX);
        startY = (float) GeometryHelper.sinOffset(needleRadians, radius, radius, radius, centerY, centerY, centerY);
        endX = (float) WaveMath.cosScaleOffset(needleRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerX, centerX, centerX);
        endY = (float) GeometryHelper.sinOffset(needleRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerY, centerY, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        needleRadians = 4.38601241026175;
        startX = (float) WaveMath.cosScaleOffset(needleRadians, radius, radius, radius, centerX, centerX, centerX);
        startY = (float) GeometryHelper.sinOffset(needleRadians, radius, radius, radius, centerY, centerY, centerY);
        endX = (float) WaveMath.cosScaleOffset(needleRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerX, centerX, centerX);
        endY = (float) GeometryHelper.sinOffset(needleRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerY, centerY, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        paint.setColor(Color.RED);
        needleRadians = 5.0317842334996525;
        startX = (float) WaveMath.cosScaleOffset(needleRadians, radius, radius, radius, centerX, centerX, centerX);
        startY = (float) GeometryHelper.sinOffset(needleRadians, radius, radius, radius, centerY, centerY, centerY);
        endX = (float) WaveMath.cosScaleOffset(needleRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerX, centerX, centerX);
        endY = (float) GeometryHelper.sinOffset(needleRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerY, centerY, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        needleRadians = 5.345943498858631;
        startX = (float) WaveMath.cosScaleOffset(needleRadians, radius, radius, radius, centerX, centerX, centerX);
        startY = (float) GeometryHelper.sinOffset(needleRadians, radius, radius, radius, centerY, centerY, centerY);
        endX = (float) WaveMath.cosScaleOffset(needleRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerX, centerX, centerX);
        endY = (float) GeometryHelper.sinOffset(needleRadians, tickInnerRadius, tickInnerRadius, tickInnerRadius, centerY, centerY, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        // The dash effect stays on the paint until it is cleared, so it is removed right after
        // this arc. Otherwise the hub, needle and text would also be dashed. The segment runs from
        // 288° to 324.6°.
        ViewUtils2.setDashEffect(strokeUnit, 3f, 2f, paint);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, 288f, 36.6f, false, paint);
        paint.setPathEffect(null);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The hub is a filled half disc with a quarter of the radius, 47.5 px when radius is 190.
        // Sweeping 180° from 180° covers the half above the center.
        float centerCircleRadius = radius / 4f;
        arcBounds.set(centerX - centerCircleRadius, centerY - centerCircleRadius, centerX + centerCircleRadius, centerY + centerCircleRadius);
        canvas.drawArc(arcBounds, 180f, 180f, false, paint);

        // needle from the hub towards the current level
        paint.setStrokeWidth(strokeUnit / 2);
        // The needle starts 2 units from the center and ends on the radius. Its angle is
        // needleDegrees + 215, so 0 points at the arc start and the preview's 77 gives 292.
        tickRadians = 4.71238898038469;
        startX = (float) WaveMath.cosScaleOffset(tickRadians, strokeUnit * 2, strokeUnit * 2, strokeUnit * 2, centerX, centerX, centerX);
        startY = (float) GeometryHelper.sinOffset(tickRadians, strokeUnit * 2, strokeUnit * 2, strokeUnit * 2, centerY, centerY, centerY);
        double needleAngle = needleDegrees + 215f;
        // The angle goes to AngleMath three times, together with π and 180. The result is passed
        // to the same helpers as the radian constants above.
        needleRadians = AngleMath.toRadians(needleAngle, needleAngle, needleAngle, Math.PI, 180.0);
        endX = (float) WaveMath.cosScaleOffset(needleRadians, radius, radius, radius, centerX, centerX, centerX);
        endY = (float) GeometryHelper.sinOffset(needleRadians, radius, radius, radius, centerY, centerY, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        paint.setStrokeWidth(strokeUnit / 6);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(strokeUnit * 2f);
        paint.setTypeface(this.typeface);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // The caption path starts one unit in and runs to a third of the width, at a height that
        // the helpers derive from viewHeight scaled by 95/100. statusText is drawn left-aligned
        // along this path.
        ViewHelper.moveToScaledY(viewHeight, 95f, 100f, path, strokeUnit);
        GeometryHelper.lineToScaled(viewHeight, 95f, 100f, path, viewWidth / 3f);
        canvas.drawTextOnPath(statusText, path, 0, 0, paint);

        if (icon != null) {
            Drawable wrapDrawable = DrawableCompat.wrap(icon);
            DrawableCompat.setTint(wrapDrawable, Color.BLACK);
            // The casts bind before the multiplication, so these edges use integer math. A width
            // of 400 gives a left edge of 320 and a right edge of 320 + 60 = 380.
            icon.setBounds((int) viewWidth * 80 / 100, (int) viewHeight * 85 / 100, (int) (viewWidth * 80 / 100 + strokeUnit * 6), (int) ViewUtils2.productQuotientPlus(viewHeight, 80f, 100f, strokeUnit * 6));
            icon.draw(canvas);
        }

        // The scale numbers sit on a circle 4 units inside the arc. Each number is centered on its
        // own 10° segment and pushed off the segment by half a unit through vOffset.
        float pathRadius = radius - (strokeUnit * 4);
        arcBounds.set(centerX - pathRadius, centerY - pathRadius, centerX + pathRadius, centerY + pathRadius);

        paint.setStrokeWidth(strokeUnit / 8);
        paint.setTextSize(strokeUnit * 3);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // The reset before each arcTo keeps every number on its own segment. Without it, arcTo
        // would join the new segment to the previous one with a line, and the text would run along
        // both.
        path.arcTo(arcBounds, 210f, 10f);
        canvas.drawTextOnPath("0", path, 0, strokeUnit / 2, paint);
        path.reset();
        path.arcTo(arcBounds, 240f, 10f);
        canvas.drawTextOnPath("25", path, 0, strokeUnit / 2, paint);
        path.reset();
        path.arcTo(arcBounds, 265f, 10f);
        canvas.drawTextOnPath("50", path, 0, strokeUnit / 2, paint);
        path.reset();
        path.arcTo(arcBounds, 295f, 10f);
        canvas.drawTextOnPath("75", path, 0, strokeUnit / 2, paint);
        path.reset();
        path.arcTo(arcBounds, 320f, 10f);
        canvas.drawTextOnPath("100", path, 0, strokeUnit / 2, paint);

        // At radius 190 this circle's radius is 63.3 + 20 = 83.3. CENTER alignment is still set
        // from the scale numbers, so the label centers on the upper half circle above the hub.
        float arcRadius = (radius / 3f) + strokeUnit * 2;
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        path.reset();
        path.arcTo(arcBounds, 180f, 180f);
        canvas.drawTextOnPath(label, path, 0, 0, paint);

        paint.setColor(Color.BLACK);
        // The dots sit at 88% of the width and 10% of the height. The translucent circle, twice
        // the radius, is drawn after the black one and covers it.
        canvas.drawCircle((viewWidth * 88 / 100f), (viewHeight * 10 / 100f), strokeUnit, paint);
        paint.setColor(Color.parseColor("#80cc0606"));
        canvas.drawCircle((viewWidth * 88 / 100f), (viewHeight * 10 / 100f), strokeUnit * 2, paint);
    }
}
