/*
 * Draws a circular battery gauge made of several parts: a faint 258-degree background arc open at
 * the top, a brighter arc whose sweep reflects the percentage, and a chord closing the gap. A
 * small semicircle under the chord holds the icon, and percentage and title text are drawn around
 * the center. Geometry comes from the constructor's width and height; a zero-by-zero instance
 * returns before creating paints. Preview fixes the percentage at 70 and uses the cached icon;
 * otherwise a ChargeStateUpdateTask is posted after 350 ms and a BarTouchListener3 handles
 * touches.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.R;

public final class CircularBatteryView2 extends RelativeLayout implements Refreshable {
    public final Context context;
    public Paint strokePaint, textPaint;
    public Path linePath;
    public int height, strokeWidth;
    public int radius;
    public RectF arcBounds;
    public int sweepAngle;
    public float percent;
    public String colorName;
    public float touchYpivot;
    public float touchXPivot;
    public Drawable icon, chargeIcon,dischargeIcon;
    public String chargingLabel, dischargingLabel, batteryText = "";
    public Typeface typeface;
    public int centerY;
    public int centerX;
    public float markerYEnd;
    public float touchX, touchY;
    public boolean longPressed, swiped;

    public CircularBatteryView2(Context context,int w,int h, String colorName, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.height = h;
        this.colorName = colorName;

        if (w == 0 && h == 0) {
            return;
        }

        this.height = h;
        this.typeface=typeface;

        // strokeWidth, a 35th of the width, is the unit for every stroke, offset and icon size in
        // onDraw.
        strokeWidth=w/35;
        centerX = w / 2;
        centerY = h / 2;
        arcBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePath = new Path();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(w / 12F);
        textPaint.setStyle(Paint.Style.FILL);

        chargeIcon = getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeIcon = getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);

        chargingLabel = context.getResources().getString(R.string.charging);
        dischargingLabel = context.getResources().getString(R.string.disCharging);

        if(preview) {
            // With the 2.538 factor, 100% sweeps about 253 degrees, inside the 258-degree track;
            // 70 gives 177.66, truncated to 177.
            percent = 70;
            // scales the percentage onto the arc's sweep
            sweepAngle = (int) (percent * 2.538D);
            icon = LauncherState.widgetCache.get("BATTERY").icon;
        } else {

            new Handler().postDelayed(new ChargeStateUpdateTask(this), 350);

            setOnTouchListener(new BarTouchListener3(this, context, w, h));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        chargingLabel = context.getResources().getString(R.string.charging);
        dischargingLabel = context.getResources().getString(R.string.disCharging);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new ChargeStateUpdateTask(this), 350);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, strokePaint);
        strokePaint.setStrokeWidth(strokeWidth);
        // The radius leaves six strokes of margin from the horizontal center; w = 350 gives
        // strokeWidth 10, centerX 175 and radius 115.
        radius = (centerX-(strokeWidth * 6));

        // 579 degrees is 219, the end of the background arc (321 + 258); since sin 219 equals sin
        // 321, this y is shared by both arc ends.
        touchXPivot = (float) radius * (float) Math.cos(Math.toRadians(579)) + centerX;

        touchYpivot = (float) radius * (float) Math.sin(Math.toRadians(579)) + centerY;

        // x coordinate of the arc's start point at 321 degrees, the right end of the top gap.
        markerYEnd = (float) radius * (float) Math.cos(Math.toRadians(321)) + centerX;

        ViewUtils2.setStrokeWidthQuotientSum(strokeWidth, 4F, strokeWidth, strokePaint);
        linePath.reset();

        // A chord across the top gap, extended 5/6 of a stroke past each end to meet the thick
        // arc; with radius 115 and centerY 175 it lies near y 102.7, from x about 77 to 273.
        linePath.moveTo(touchXPivot - (5F * strokeWidth / 6F), touchYpivot);
        linePath.lineTo(markerYEnd + (5F * strokeWidth / 6), touchYpivot);

        canvas.drawPath(linePath, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);

        // The track uses the "#4D"-prefixed color at twice the stroke width and covers the full
        // 258 degrees.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorName, strokePaint);
        strokePaint.setStrokeWidth(2 * strokeWidth);
        arcBounds.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, 321F, 258F, false, strokePaint);

        // The level arc is narrower (1.5 strokes) so the track shows around it, and it starts at
        // 324 degrees, 3 past the track start.
        strokePaint.setStrokeWidth((2*strokeWidth-strokeWidth/2F));

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#D9"), colorName, strokePaint);

        arcBounds.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, 324F, sweepAngle, false, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, strokePaint);

        strokePaint.setStrokeWidth(strokeWidth/4F);
        // The radius shrinks by eight strokes and the bounds are centered on the chord's y, so the
        // 0-to-180 arc is a semicircle hanging below the chord; radius 115 becomes 35.
        radius = (radius - (strokeWidth * 8));
        arcBounds.set(centerX - radius, touchYpivot - radius,
                centerX + radius, touchYpivot + radius);
        canvas.drawArc(arcBounds, 0F, 180F, false, strokePaint);

        textPaint.setTypeface(typeface);
        // The percentage sits a tenth of the height below center, and the title a third of the
        // height above it.
        canvas.drawText(ViewUtils.appendIntAndString(new StringBuilder(), (int) percent, "%"), centerX, centerY + (height/10F), textPaint);
        canvas.drawText(batteryText, centerX, centerY - (height/3F), textPaint);
        if (icon != null) {

            // The icon box is 6 strokes wide and runs from one stroke above the chord to four
            // below.
            icon.setBounds(centerX - (3 * strokeWidth),
                    (int) touchYpivot - (strokeWidth),
                    centerX + (3 * strokeWidth),
                    (int) (touchYpivot + (4 * strokeWidth)));

            icon.draw(canvas);
            // The white filter is set after drawing, so it affects the next draw rather than this
            // one.
            icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
