/*
 * Draws a round battery gauge: a thin outline arc from -20° to 200° through the bottom, a wide
 * shaded arc that runs counter-clockwise from 200° by sweep, rows of short ticks at the upper left
 * and upper right, a battery icon, the percentage at the top, and "0%" and "100%" tags near the
 * two ends of the fill. The constructor derives every size from unit, a sixtieth of the width, and
 * onDraw recomputes all positions from those sizes on each pass. Outside preview a GaugeUpdater is
 * posted after 350 ms and a SliderTouchListener is attached, and scheduleRefresh posts another
 * updater.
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

import app.util.LauncherState;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;

import androidx.core.content.res.ResourcesCompat;

public final class BatteryGaugeView8 extends RelativeLayout implements Refreshable {
	public boolean touched;
	public boolean dragged;
    public float touchX;
	public float touchY;
	public final Context context;
	public final String colorHex;
	public int percent;
	public int height;
	public Typeface typeface;
	public float sweep;
	public double angle;
	public int centerX;
	public int centerY;
	public int strokeThin;
	public int unit;
	public int radius;
	public int innerRadius;
	public int iconSpan;
	public RectF arcBounds;
	public Paint arcPaint;
	public Drawable batteryIcon;
	public Drawable dischargeIcon;
	public Drawable chargeIcon;
	public float labelX;
	public float labelY;
	public float tipX;
	public float tipY;
	public Path path;
	public Paint textPaint;
    public BatteryGaugeView8(final Context context, final int width, final int height, final String colorHex, Typeface typeface, final boolean previewMode) {
        super(context);
        this.context = context;
		this.colorHex = colorHex;
		// With both sizes zero the constructor stops here, before any geometry, path or paint is
		// created.
		if (width == 0 && height == 0) return;
		
		this.typeface = typeface;
		this.height = height;
		// Integer maths: width 600 gives unit 10, iconSpan 30, strokeThin 2, centerX 300 and
		// radius 300 - 20 = 280. Widths under 60 give unit 0.
		unit = width / 60;
		iconSpan = unit * 3;
		strokeThin = unit / 4;
		centerX = width / 2;
		centerY = height / 2;
		radius = centerX - unit * 2;
		path = new Path();
		arcBounds = new RectF();
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setLinearText(true);
		textPaint.setStrokeWidth(unit);
		
        chargeIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.battery_charge_90degree_rotated , context.getTheme());
        // batteryIcon starts as the discharge drawable; chargeIcon is only loaded here.
        batteryIcon = dischargeIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.battery_discharge_90degree_rotated , context.getTheme());
		
        if (previewMode == true) {
            percent = 70;
            // 252 is 0.7 of 360, matching the 70 shown.
            sweep = 252f;
            // Preview takes its icon from the "BATTERY" entry of LauncherState.widgetCache instead
            // of the discharge drawable.
            batteryIcon = LauncherState.widgetCache.get("BATTERY").icon;
        } else {
            Handler handler  = new Handler();
            final Runnable runnable = new GaugeUpdater(this);
            handler.postDelayed(runnable, 350);

            setOnTouchListener(new SliderTouchListener4(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }
	
    /**
     * Left empty: this view draws no resource text that would need reloading.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        final Handler handler = new Handler();
        final Runnable runnable = new GaugeUpdater(this);
        handler.postDelayed(runnable, 350);
    }
	
	// Draws a radial line from outerRadius to innerRadius at the given angle
	public final void drawTick(final Canvas canvas, final int innerRadius, final double angle, final int outerRadius) {
        // Angles are radians measured clockwise from the positive x axis, because screen y grows
        // downward. Either radius may be the larger, so callers can pass them in either order.
        final float startX = centerX + (outerRadius * (float) Math.cos(angle));
        final float startY = centerY + (outerRadius * (float) Math.sin(angle));
        final float endX = centerX + (innerRadius * (float) Math.cos(angle));
        final float endY = centerY + (innerRadius * (float) Math.sin(angle));
        canvas.drawLine(startX, startY, endX, endY, arcPaint);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
		path.reset();
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeThin);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, arcPaint);
        // Canvas arc angles are degrees clockwise from 3 o'clock, so -20° to 200° passes through
        // the bottom and leaves a 140° gap at the top.
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, -20, 220, false, arcPaint);
        arcPaint.setColor(Color.TRANSPARENT);
        canvas.drawArc(arcBounds, 215, 45, false, arcPaint);
        canvas.drawArc(arcBounds, 280, 55, false, arcPaint);

        // innerRadius is reset from radius on every draw; without this the decrement further down
        // would shrink it again each frame.
        innerRadius = radius - unit;
        arcPaint.setStrokeWidth(unit << 1);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, arcPaint);
        arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        // A negative sweep runs counter-clockwise, so the fill grows from 200° toward -20° (340°),
        // where the 0% and 100% tags sit. The preview's 252 ends at -52°.
        canvas.drawArc(arcBounds, 200, -sweep, false, arcPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, arcPaint);
        arcPaint.setStrokeWidth(strokeThin);
        canvas.drawArc(arcBounds, 210, 50, false, arcPaint);
        canvas.drawArc(arcBounds, 280, 50, false, arcPaint);
		
		// A small circle of radius centerX/8, placed just below the top of the inner ring.
		canvas.drawCircle(centerX, centerY - innerRadius + unit, centerX / 8f, arcPaint);
        path.reset();
		
        angle = Math.toRadians(220);
        drawTick(canvas, innerRadius, angle, radius);
        // labelX, labelY, tipX and tipY still hold the 340° points set at the end of the previous
        // onDraw, or zero on the first draw.
        canvas.drawLine(labelX, labelY, tipX, tipY, arcPaint);
        angle = Math.toRadians(215);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(210);
        // The 210° point on the inner ring, marked with a 2 px dot.
        tipX = centerX + (innerRadius * (float) Math.cos(angle));
        tipY = centerY + (innerRadius * (float) Math.sin(angle));
        canvas.drawCircle(tipX, tipY, 2, arcPaint);

        // Upper-left ticks every 5° from 215° to 255°, each running from radius in to innerRadius.
        angle = Math.toRadians(225);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(230);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(235);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(240);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(245);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(250);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(255);
        drawTick(canvas, innerRadius, angle, radius);

        // Upper-right ticks every 5° from 285° to 325°, with a dot at 330° that mirrors the one at
        // 210°.
        angle = Math.toRadians(285);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(290);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(295);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(300);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(305);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(310);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(315);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(320);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(325);
        drawTick(canvas, innerRadius, angle, radius);
        angle = Math.toRadians(330);
        tipX = centerX + (innerRadius * (float) Math.cos(angle));
        tipY = centerY + (innerRadius * (float) Math.sin(angle));
        canvas.drawCircle(tipX, tipY, 2, arcPaint);
        // From here innerRadius is radius - 2*unit, used for the third ring and the tag paths.
        innerRadius -= unit;
        arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        canvas.drawArc(arcBounds, -20, 220, false, arcPaint);
        angle = Math.toRadians(-20);
        // The radius arguments are swapped compared with the calls above, but the line covers the
        // same span, closing both ends of the inner arc at -20° and 200°.
        drawTick(canvas, radius, angle, innerRadius);
        angle = Math.toRadians(200);
        drawTick(canvas, radius, angle, innerRadius);
        if (batteryIcon != null) {
            // A square 2*iconSpan wide, centred horizontally at one sixth of the height; with unit
            // 10 that is 60 px.
            batteryIcon.setBounds(centerX - iconSpan, height / 6 - iconSpan, centerX + iconSpan, height / 6 + iconSpan);
            batteryIcon.draw(canvas);
        }
		
        textPaint.setTypeface(typeface);
        // 2.5 units, truncated: unit 10 gives 25, unit 3 gives 7.
        textPaint.setTextSize((unit * 5) >> 1);
		angle = Math.toRadians(270);
        labelX = centerX + (radius * (float) Math.cos(angle));
        labelY = centerY + (radius * (float) Math.sin(angle));
        // 270° points straight up, so the label point is the top of the outer ring and the text
        // baseline sits three units below it.
        canvas.drawText(percent + "%", labelX, labelY + (unit * 3), textPaint);
		angle = Math.toRadians(205);
		labelX = centerX + (radius * (float) Math.cos(angle));
        labelY = centerY + (radius * (float) Math.sin(angle));
        tipX = centerX + (innerRadius * (float) Math.cos(angle));
        tipY = centerY + (innerRadius * (float) Math.sin(angle));
		path.reset();
		// The "0%" tag is centred along a short slanted path from left of the inner-ring point to
		// right of the outer-ring point, lowered by three quarters of iconSpan (30 gives 22).
		path.moveTo(tipX - iconSpan, tipY);
		path.lineTo(labelX + iconSpan, labelY + ((iconSpan *3) >> 2));
        textPaint.setTextSize((unit << 1));
        canvas.drawTextOnPath("0%", path, 0, 0, textPaint);
		angle = Math.toRadians(340);
        labelX = centerX + (radius * (float) Math.cos(angle));
        labelY = centerY + (radius * (float) Math.sin(angle));
		tipX = centerX + (innerRadius * (float) Math.cos(angle));
        tipY = centerY + (innerRadius * (float) Math.sin(angle));
		path.reset();
		path.moveTo(tipX - iconSpan, tipY);
		// Subtracting here slopes the "100%" path the other way, mirroring the 0% tag.
		path.lineTo(labelX + iconSpan, labelY - ((iconSpan *3) >> 2));
        textPaint.setTextSize((unit << 1));
        canvas.drawTextOnPath("100%", path, 0, 0, textPaint);
    }
}
