/*
 * Draws a battery meter: concentric 70 degree arcs centered below the view, a filled arc of length
 * gaugeSweep, two straight marks, "0" and "100" end labels, and a small ring near the top holding
 * two dots and the percentage text. Points that do not depend on the level, the marks and the
 * dots, are computed once in the constructor; onDraw only reads fields. In preview mode the label,
 * percentage and sweep are fixed. Otherwise a BatteryGaugeRefresher is posted after 350 ms and a
 * SwipeListener is attached, and scheduleRefresh posts another refresher.
 */
package app.battery;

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

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import app.wallpaper.WaveMath;

public final class BatteryMeterView extends RelativeLayout implements Refreshable {

    /**
     * Degrees of the filled band, drawn from 235 within the band's 70 degrees; preview uses 49.
     */
    public float gaugeSweep;
    public Paint paint;
    public int height;
    public int width;
    public int centerX;
    public int centerY;
    public int radius;
    public RectF bounds;
    public float tickStartX;
    public float tickStartY;
    public float tickEndX;
    public float tickEndY;
    public float needleStartX;
    public float needleStartY;
    public float needleEndX;
    public int strokeUnit;
    public float needleEndY;
    public Typeface typeface;
    public float touchX;
    public float touchY;
    public String colorName;
    public Path textPath;
    public float dotLeftX;
    public float dotLeftY;
    public float dotRightX;
    public float dotRightY;
    public int labelY;
    public boolean longPressed;
    public float batteryLevel;
    public String label = "";
    public String percentText = "";

    public boolean previewMode;
    public Context context;
    public boolean moved;

    public BatteryMeterView(Context context, int width, int height, String colorName, Typeface typeface, boolean previewMode) {
        super(context);
        this.context = context;
        this.colorName = colorName;
        this.previewMode = previewMode;
        // Setup is skipped only when both dimensions are zero; a zero in just one still builds the
        // geometry.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.strokeUnit = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerX = width / 2;
        // The center lies below the view. For width 400 and height 200: centerX is 200, centerY is
        // 400-16 = 384 and radius is 100+400 = 500, so only the top part of each large circle
        // falls inside the view.
        centerY = height * 2 - height / 12;
        radius = height / 2 + width;
        bounds = new RectF();
        double piValue = 4.101523742186674d;
        // The first line's start radius, radius/2+radius/20, equals the innermost outline arc's
        // radius (275 in the example); its end uses radius/2+radius/4 (375). Both ends use the
        // same angle constant.
        needleStartX = (float) WaveMath.cosScaleOffset(piValue, radius / 20 + radius / 2, radius / 20 + radius / 2, radius / 20 + radius / 2, centerX, centerX, centerX);

        needleStartY = (float) GeometryHelper.sinOffset(piValue, radius / 20 + radius / 2, radius / 20 + radius / 2, radius / 20 + radius / 2, centerY, centerY, centerY);

        needleEndX = (float) WaveMath.cosScaleOffset(piValue, radius / 4 + radius / 2, radius / 4 + radius / 2, radius / 4 + radius / 2, centerX, centerX, centerX);

        needleEndY = (float) GeometryHelper.sinOffset(piValue, radius / 4 + radius / 2, radius / 4 + radius / 2, radius / 4 + radius / 2, centerY, centerY, centerY);

        // The second mark reuses the same two radii with another angle constant.
        piValue = 5.323254218582705d;
        tickStartX = (float) WaveMath.cosScaleOffset(piValue, radius / 20 + radius / 2, radius / 20 + radius / 2, radius / 20 + radius / 2, centerX, centerX, centerX);

        tickStartY = (float) GeometryHelper.sinOffset(piValue, radius / 20 + radius / 2, radius / 20 + radius / 2, radius / 20 + radius / 2, centerY, centerY, centerY);

        tickEndX = (float) WaveMath.cosScaleOffset(piValue, radius / 4 + radius / 2, radius / 4 + radius / 2, radius / 4 + radius / 2, centerX, centerX, centerX);

        tickEndY = (float) GeometryHelper.sinOffset(piValue, radius / 4 + radius / 2, radius / 4 + radius / 2, radius / 4 + radius / 2, centerY, centerY, centerY);

        textPath = new Path();

        // Both dots use radius/10 around (centerX, labelY), the same radius as the small ring
        // drawn in onDraw, for example 50 around (200, 110).
        dotLeftX = (float) WaveMath.cosScaleOffset(4.4505895925855405d, radius / 10, radius / 10, radius / 10, centerX, centerX, centerX);

        labelY = height / 4 + strokeUnit * 6;
        dotLeftY = (float) GeometryHelper.sinOffset(4.4505895925855405d, radius / 10, radius / 10, radius / 10, labelY, labelY, labelY);

        dotRightX = (float) WaveMath.cosScaleOffset(4.97418836818384d, radius / 10, radius / 10, radius / 10, centerX, centerX, centerX);

        dotRightY = (float) GeometryHelper.sinOffset(4.97418836818384d, radius / 10, radius / 10, radius / 10, labelY, labelY, labelY);

        this.label = this.context.getResources().getString(R.string.battery);
        // The resource label is loaded first, and preview mode then replaces it with the cached
        // widget label.
        if (previewMode) {
            label = LauncherState.widgetCache.get("BATTERY").label;
            percentText = "70%";
            gaugeSweep = 49;
        } else {
            Handler handler = new Handler();
            BatteryGaugeRefresher task = new BatteryGaugeRefresher(this);
            handler.postDelayed(task, 350L);
            setOnTouchListener(new SwipeListener(this, this.context, width, height));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        BatteryGaugeRefresher task = new BatteryGaugeRefresher(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        // strokeUnit >> 2 is an integer quarter: 2 px for strokeUnit 10.
        paint.setStrokeWidth(strokeUnit >> 2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        // Two thin outline arcs at radius/2+radius/20 and radius/2+radius/10 (275 and 300 in the
        // example), each from 235 degrees for 70 degrees.
        bounds.set(centerX - (radius / 2 + radius / 20), centerY - (radius / 2 + radius / 20), centerX + (radius / 2 + radius / 20), centerY + (radius / 2 + radius / 20));
        canvas.drawArc(bounds, 235, 70, false, paint);
        bounds.set(centerX - (radius / 2 + radius / 10), centerY - (radius / 2 + radius / 10), centerX + (radius / 2 + radius / 10), centerY + (radius / 2 + radius / 10));
        canvas.drawArc(bounds, 235, 70, false, paint);
        canvas.drawLine(needleStartX, needleStartY, needleEndX, needleEndY, paint);
        canvas.drawLine(tickStartX, tickStartY, tickEndX, tickEndY, paint);
        // The band stroke is 2.5*strokeUnit minus a quarter unit, 22.5 px for strokeUnit 10,
        // centered at radius 250+38-1 = 287, between the outlines.
        paint.setStrokeWidth(strokeUnit * 3 / 2f + strokeUnit - strokeUnit / 4f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4d"), colorName, paint);
        bounds.set(centerX - (radius / 2 + radius / 13 - strokeUnit / 7), centerY - (radius / 2 + radius / 13 - strokeUnit / 7), centerX + (radius / 2 + radius / 13 - strokeUnit / 7), centerY + (radius / 2 + radius / 13 - strokeUnit / 7));
        // The full 70 degree track is drawn first, so the level arc on the same bounds, with
        // another color prefix, is painted over it.
        canvas.drawArc(bounds, 235, 70, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#D9"), colorName, paint);
        bounds.set(centerX - (radius / 2 + radius / 13 - strokeUnit / 7), centerY - (radius / 2 + radius / 13 - strokeUnit / 7), centerX + (radius / 2 + radius / 13 - strokeUnit / 7), centerY + (radius / 2 + radius / 13 - strokeUnit / 7));
        canvas.drawArc(bounds, 235, gaugeSweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 15f);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        // The label follows a 70 degree arc at radius/2+radius/80-strokeUnit, 246 in the example,
        // inside the band.
        bounds.set(centerX - (radius / 2 + radius / 80 - strokeUnit), centerY - (radius / 2 + radius / 80 - strokeUnit), centerX + (radius / 2 + radius / 80 - strokeUnit), centerY + (radius / 2 + radius / 80 - strokeUnit));
        textPath.reset();
        textPath.addArc(bounds, 235, 70);
        if (label != null) {
            canvas.drawTextOnPath(label, textPath, 0, 0, paint);
        }
        textPath.reset();
        // Both end labels are drawn on short paths that start at the bottom edge; "100" uses the
        // smaller size width/20.
        textPath.moveTo(strokeUnit / 2f, height);
        WaveMath.lineToDivided(strokeUnit * 3, 2f, height, textPath, strokeUnit * 3);
        canvas.drawTextOnPath("0", textPath, 0, 0, paint);
        paint.setTextSize(width / 20f);
        textPath.reset();
        textPath.moveTo(width - strokeUnit * 2, height);
        WaveMath.lineToDivided(strokeUnit * 5, 2.0f, height, textPath, width);
        canvas.drawTextOnPath("100", textPath, 0, 0, paint);
        paint.setStrokeWidth(strokeUnit >> 2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        // Recomputed with the constructor's formula (110 in the example); the ring and the
        // percentage text below both use it.
        labelY = height / 4 + strokeUnit * 6;
        bounds.set(centerX - radius / 10, labelY - radius / 10, centerX + radius / 10, labelY + radius / 10);
        // The outline spans 250 degrees from 146, and the fill spans 248 degrees from 147, one
        // degree inside at each end; the 110 degree gap faces down.
        canvas.drawArc(bounds, 146, 250, false, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorName, paint);
        labelY = height / 4 + strokeUnit * 6;
        bounds.set(centerX - radius / 10, labelY - radius / 10, centerX + radius / 10, labelY + radius / 10);
        canvas.drawArc(bounds, 147, 248, false, paint);
        // The left dot uses the "#80" fill set above, and the right dot is switched to the plain
        // "#" prefix.
        canvas.drawCircle(dotLeftX, dotLeftY, strokeUnit, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        canvas.drawCircle(dotRightX, dotRightY, strokeUnit, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 15f);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        // The percentage baseline is the ring's center, and the text size goes back to width/15
        // after the smaller "100".
        if (percentText != null) {
            canvas.drawText(percentText, centerX, labelY, paint);
        }
    }
}
