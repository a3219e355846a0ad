/*
 * Draws a weather gauge: a 120° outline arc across the top of a circle centred at (width/2, size),
 * three rings of 40° text slices above it and four tick marks at 210°, 250°, 290° and 330° that
 * bound those slices. onDraw reads the public label strings on every pass. The constructor either
 * fills them with sample text (demo) or posts a ShortForecastUpdater built with this view 350 ms
 * later and installs a SliderTouchListener2. refresh posts another such updater, and setTypeface
 * stores a typeface that onDraw applies to the text paint. labelRadius, arcRadius, angle and the
 * start/end coordinates are overwritten as scratch values during each draw.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;


public final class GaugeWidget extends RelativeLayout implements Refreshable {
    public final AppPrefs callback;
    public int centerX;
    public int centerY;
    public final Context context;
    public float endX;
    public int labelRadius;
    public int size;
    public float startX;
    public float startY;
    public int strokeBase;
    /**
     * One sixtieth of the constructor width, truncated to whole pixels; stroke widths, radii and
     * text size are all multiples of it, so width 1080 gives 18.
     */
    public int unit;
    public String tempUnit = "";
    public String dayMon = "";
    public String dayWed = "";
    public String tempLow1 = "";
    public String tempLow2 = "";
    public String tempHigh = "";
    public String conditionText = "";
    public String cityName = "";
    public Paint outlinePaint;
    public Paint textPaint;
    public int angle = 0;
    public int arcRadius;
    public int currentTemp;
    public RectF bounds;
    public Path arcPath;
    public float touchY;
    public float touchX;
    public boolean active = false;
    public boolean enabled = false;
    public Typeface typeface;

    public GaugeWidget(Context context, int width, int size, String title, Typeface typeface, boolean demo, AppPrefs callback) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.callback = callback;
        // With both sizes zero only context, typeface and callback are stored: the paints, bounds
        // and path stay unset, and no update or touch listener is installed.
        if (width == 0 && size == 0) {
            return;
        }
        this.size = size;
        this.title = title;
        this.unit = width / 60;
        this.centerX = width / 2;
        // The centre sits size pixels down at mid-width, so the arcs drawn between 210° and 330°
        // rise above it.
        this.centerY = size;
        this.strokeBase = this.unit * 4;
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setStrokeWidth(this.unit / 4.0f);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(this.strokeBase / 6.0f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(this.unit * 3);
        this.bounds = new RectF();
        this.arcPath = new Path();
        // Demo mode returns with fixed sample labels, before any updater or touch listener is set
        // up.
        if (demo) {
            this.dayMon = "Mon";
            this.dayWed = "Wed";
            this.tempLow1 = "-4-7°C";
            this.tempLow2 = "-4-7°C";
            this.tempHigh = "7°C";
            this.cityName = "New York";
            this.conditionText = "Cloudy";
            return;
        }
        Handler handler = new Handler();
        // reads the shared app list before the forecast update is scheduled
        handler.postDelayed(new ShortForecastUpdater(this), 350L);
        setOnTouchListener(new SliderTouchListener2(this, context, width));
    }

    /**
     * Although declared after the constructor, this initializer runs before the constructor body,
     * so the title assigned there is kept.
     */
    public String title = "";

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        handler.postDelayed(new ShortForecastUpdater(this), 350L);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.title, this.outlinePaint);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.labelRadius = this.strokeBase + (this.size / 2) + (this.unit * 2);
        this.bounds.set(this.centerX - this.labelRadius, this.centerY - this.labelRadius, this.centerX + this.labelRadius, this.centerY + this.labelRadius);
        // Android measures angles clockwise from three o'clock with y pointing down, so 210° to
        // 330° is the top third of the circle, centred on straight up. With width 1080 and size
        // 400, unit is 18, strokeBase 72, and this arc's radius is 72 + 200 + 36 = 308.
        canvas.drawArc(this.bounds, 210.0f, 120.0f, false, this.outlinePaint);
        this.labelRadius = (this.size / 2) + (this.unit * 3);
        // The outermost ring holds dayMon, conditionText and dayWed at radius 254 + 216 = 470 in
        // that example. Each gets a 40° slice, and centred text lands at 230°, 270° and 310°.
        this.arcRadius = this.labelRadius + (this.unit * 12);
        this.textPaint.setTypeface(this.typeface);
        this.arcPath.reset();
        this.bounds.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
        this.arcPath.addArc(this.bounds, 210.0f, 40.0f);
        canvas.drawTextOnPath(this.dayMon, this.arcPath, 0.0f, 0.0f, this.textPaint);
        this.arcPath.reset();
        this.bounds.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
        this.arcPath.addArc(this.bounds, 250.0f, 40.0f);
        canvas.drawTextOnPath(this.conditionText, this.arcPath, 0.0f, 0.0f, this.textPaint);
        this.arcPath.reset();
        this.bounds.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
        this.arcPath.addArc(this.bounds, 290.0f, 40.0f);
        canvas.drawTextOnPath(this.dayWed, this.arcPath, 0.0f, 0.0f, this.textPaint);
        // The temperature ring sits inside the day ring at 254 + 108 = 362, using the same three
        // 40° slices.
        this.arcRadius = this.labelRadius + (this.unit * 6);
        this.arcPath.reset();
        this.bounds.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
        this.arcPath.addArc(this.bounds, 210.0f, 40.0f);
        canvas.drawTextOnPath(this.tempLow1, this.arcPath, 0.0f, 0.0f, this.textPaint);
        this.arcPath.reset();
        this.bounds.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
        this.arcPath.addArc(this.bounds, 250.0f, 40.0f);
        canvas.drawTextOnPath(this.tempHigh, this.arcPath, 0.0f, 0.0f, this.textPaint);
        this.arcPath.reset();
        this.bounds.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
        this.arcPath.addArc(this.bounds, 290.0f, 40.0f);
        canvas.drawTextOnPath(this.tempLow2, this.arcPath, 0.0f, 0.0f, this.textPaint);
        this.arcRadius = this.strokeBase + (this.size / 2) + (this.unit * 2);
        this.arcPath.reset();
        this.bounds.set(this.centerX - this.arcRadius, this.centerY - this.arcRadius, this.centerX + this.arcRadius, this.centerY + this.arcRadius);
        this.arcPath.addArc(this.bounds, 210.0f, 120.0f);
        // On this left-to-right arc a positive vOffset pushes the text toward the centre. The city
        // name therefore sits strokeBase pixels inside the outline arc, centred at 270° over the
        // full 120° span.
        canvas.drawTextOnPath(this.cityName, this.arcPath, 0.0f, this.strokeBase, this.textPaint);
        this.angle = 210;
        // Each tick runs from radius size - 2*unit (364 in the example) to the outline radius
        // (308), with a dot of radius unit/2 at the first end.
        for (int i = 0; i < 4; i++) {
            this.arcPath.reset();
            this.labelRadius = this.size - (this.unit * 2);
            this.startX = this.centerX + (this.labelRadius * ((float) Math.cos(Math.toRadians(this.angle))));
            this.startY = this.centerY + (this.labelRadius * ((float) Math.sin(Math.toRadians(this.angle))));
            this.arcPath.moveTo(this.startX, this.startY);
            this.labelRadius = this.strokeBase + (this.size / 2) + (this.unit * 2);
            this.endX = this.centerX + (this.labelRadius * ((float) Math.cos(Math.toRadians(this.angle))));
            float endY = this.centerY + (this.labelRadius * ((float) Math.sin(Math.toRadians(this.angle))));
            this.arcPath.lineTo(this.endX, endY);
            canvas.drawPath(this.arcPath, this.outlinePaint);
            // The style switches to FILL only for the dot and back to STROKE, because a
            // one-segment line path drawn with FILL has no area and the next tick would not
            // appear.
            this.outlinePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(this.startX, this.startY, this.unit / 2.0f, this.outlinePaint);
            this.outlinePaint.setStyle(Paint.Style.STROKE);
            this.angle += 40;
        }
    }
}
