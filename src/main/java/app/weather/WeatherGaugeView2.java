/*
 * Draws an arc-shaped temperature gauge whose geometry is fixed once in the constructor from the
 * given width and height. Each onDraw then paints, in order, a thick value arc whose sweep follows
 * temperature and unit, an outer scale arc with a short extra segment, the condition and
 * temperature texts, one of two label sets, ten ticks, an inner arc and the city name. Data comes
 * in through the public fields temperature, unit, temperatureText, conditionText and cityName.
 * Outside overview mode the constructor, and each refresh call, posts a ClockUpdater holding this
 * view to run after 350 ms. onDraw reuses arcBounds, arcPath, arcRadius and both paints as
 * scratch, so the order of each set, reset and draw inside it matters.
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
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class WeatherGaugeView2 extends RelativeLayout implements Refreshable {
    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean moved;
    /**
     * Drives the value arc. When unit is C it is compared against ±60 directly; when unit is F it
     * first goes through toFahrenheit. At exactly 0 neither sign branch runs, so no value arc is
     * drawn.
     */
    public int temperature;
    /**
     * Scratch radius, set three times per onDraw: radius + unitSize for the outer scale and ticks,
     * radius − 3·unitSize for the inner arc, then the mulDivAdd result for the city text.
     */
    public int arcRadius;
    /**
     * Scratch tick angle in radians, overwritten before each tick in onDraw.
     */
    public double needleAngle;
    /**
     * Scratch tick endpoints, recomputed for every tick and read only by the drawLine and
     * drawCircle call that follows.
     */
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public String temperatureText = "";
    public String conditionText = "";
    public String cityName = "";

    /**
     * Only "C" and "F" (any case) select a value-arc branch. Any other value, including this empty
     * start, draws no value arc and falls to the second label set.
     */
    public String unit = "";

    public final Context context;
    public final AppPrefs prefs;
    public int width;
    public String label;
    public Typeface typeface;
    /**
     * Base length for stroke widths, offsets and radii; halfUnitSize is its integer half.
     */
    public int unitSize;
    public int halfUnitSize;
    public int centerX;
    public int centerY;
    public int radius;
    /**
     * Shared bounds and path: every arc and text-on-path call in onDraw first rewrites these for
     * its own radius and angle.
     */
    public RectF arcBounds;
    public Paint strokePaint;
    public Paint textPaint;
    public Path arcPath;

    /**
     * Geometry is fixed here from viewWidth and viewHeight and is not recomputed on layout. If both
     * sizes are zero, the sizes stay at 0 and the paints, path and bounds are never created.
     */
    public WeatherGaugeView2(final Context context, int viewWidth, int viewHeight, final String labelLocal, final Typeface typefaceLocal, boolean isOverview, AppPrefs launcherLocal) {
        super(context);
        this.context = context;
        this.prefs = launcherLocal;
        if (viewWidth != 0 || viewHeight != 0) {
            this.width = viewWidth;
            this.label = labelLocal;
            this.typeface = typefaceLocal;
            // With viewWidth 700: unitSize 20, halfUnitSize 10, centerX 350. This uses integer
            // division, so a viewWidth below 35 gives unitSize 0.
            this.unitSize = this.width / 35;
            this.halfUnitSize = this.unitSize / 2;
            this.centerX = this.width / 2;
            // The centre sits a third beyond viewHeight. With viewHeight 300 it is 100 + 300 =
            // 400, so only the upper part of each circle falls inside that height.
            this.centerY = viewHeight / 3 + viewHeight;
            // The radius follows the larger of the two sizes, minus half a unit. With viewWidth 700 and
            // viewHeight 300 it is 350 - 10 = 340.
            if (viewHeight > viewWidth) {
                this.radius = viewHeight / 2 - this.halfUnitSize;
            } else {
                this.radius = this.centerX - this.halfUnitSize;
            }
            this.arcBounds = new RectF();
            this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.arcPath = new Path();
            // Overview mode sets fixed sample texts but leaves temperature at 0, so onDraw shows
            // no value arc. It posts no updater and sets no touch listener.
            if (isOverview) {
                this.temperatureText = "7°C";
                this.unit = "C";
                this.cityName = "New York";
                this.conditionText = "Cloudy";
            } else {
                // The no-argument Handler uses the calling thread's Looper, so the updater runs
                // once on that thread after 350 ms.
                Handler handler = new Handler();
                ClockUpdater updater = new ClockUpdater(this);
                handler.postDelayed(updater, 350L);
                // The listener receives the raw constructor sizes, not the derived centre or
                // radius.
                setOnTouchListener(new CenterZoneTouchListener(this, context, viewWidth, viewHeight));
            }
        }
    }


    @Override
    public final void setTypeface(Typeface f) {
        this.typeface = f;
        invalidate();
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void refresh() {
        // Each call posts a new ClockUpdater. Calls closer together than 350 ms queue several
        // updaters, and each runs once.
        Handler handler = new Handler();
        ClockUpdater updater = new ClockUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The value arc uses a stroke 4·unitSize wide, 80 with unitSize 20, drawn on a circle
        // slightly inside radius.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth((float) (this.unitSize * 4));
        // The colour comes from the label, like the later calls at the end of the tick section and
        // the method. Only the prefix string passed to newBuilder differs.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.label, this.strokePaint);
        // With radius 340, arcSize is 340 − 21 = 319 by integer division, so the bounds span 350 ±
        // 319 across and 400 ± 319 down.
        int arcSize = this.radius - this.radius / 16;
        this.arcBounds.set((float) (this.centerX - arcSize), (float) (this.centerY - arcSize), (float) (this.centerX + arcSize), (float) (this.centerY + arcSize));
        // drawArc angles are degrees measured clockwise from the positive x axis. Starting at
        // 260°, a positive sweep runs clockwise and a negative one anticlockwise. The ±50° cap
        // ends the arc at 310° or 210°, the two ends of the outer scale arc.
        if (this.unit.equalsIgnoreCase("C")) {
            // The helper gets temperature three times plus 0.62. Its result is passed unchanged to
            // drawArc as a sweep in degrees.
            double sweepAngle = AngleMath.stepToRadians((double) this.temperature, (double) this.temperature, (double) this.temperature, 0.62d);
            if (this.temperature > 0) {
                if (this.temperature <= 60) {
                    // Inside the range the computed sweep is used. Above 60 the sweep is fixed at
                    // the same +50° limit.
                    canvas.drawArc(this.arcBounds, 260.0f, (float) sweepAngle, false, this.strokePaint);
                } else {
                    canvas.drawArc(this.arcBounds, 260.0f, 50.0f, false, this.strokePaint);
                }
            }
            if (this.temperature < 0) {
                if (this.temperature >= -60) {
                    // Below −60 the sweep is fixed at −50°, so the arc ends at 210°.
                    canvas.drawArc(this.arcBounds, 260.0f, (float) sweepAngle, false, this.strokePaint);
                } else {
                    canvas.drawArc(this.arcBounds, 260.0f, -50.0f, false, this.strokePaint);
                }
            }
        }
        // The F branch tests the scaled value from toFahrenheit, not temperature itself, against
        // ±120.
        if (this.unit.equalsIgnoreCase("F")) {
            int converted = LauncherUtils.toFahrenheit(this.temperature);
            double sweepAngle2 = AngleMath.stepToRadians((double) converted, (double) converted, (double) converted, 0.62d);
            if (converted > 0) {
                if (converted <= 120) {
                    // The sweep is halved for F, and the cap only applies beyond ±120, so a
                    // converted value of 120 reaches the same end as 60 on the C scale.
                    canvas.drawArc(this.arcBounds, 260.0f, ((float) sweepAngle2) / 2.0f, false, this.strokePaint);
                } else {
                    canvas.drawArc(this.arcBounds, 260.0f, 50.0f, false, this.strokePaint);
                }
            }
            if (converted < 0) {
                if (converted >= -120) {
                    canvas.drawArc(this.arcBounds, 260.0f, ((float) sweepAngle2) / 2.0f, false, this.strokePaint);
                } else {
                    canvas.drawArc(this.arcBounds, 260.0f, -50.0f, false, this.strokePaint);
                }
            }
        }
        // textPaint is fully reset on every draw. Its size is width/26, about 26.9 with width 700.
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(((float) this.halfUnitSize) / 6.0f);
        this.textPaint.setTextSize(((float) this.width) / 26.0f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        // From here strokePaint draws the thin scale lines at halfUnitSize/3, 3.33 with unitSize
        // 20.
        this.strokePaint.setStrokeWidth(((float) this.halfUnitSize) / 3.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, this.strokePaint);
        // The outer scale circle has radius + unitSize, 360 in the running example, outside the
        // value arc.
        this.arcRadius = this.radius + this.unitSize;
        this.arcBounds.set((float) (this.centerX - this.arcRadius), (float) (this.centerY - this.arcRadius), (float) (this.centerX + this.arcRadius), (float) (this.centerY + this.arcRadius));
        // The main scale covers 210° to 310°, and a separate 5° segment covers 330° to 335°. The
        // 310° to 330° gap is where the temperature text goes.
        canvas.drawArc(this.arcBounds, 210.0f, 100.0f, false, this.strokePaint);
        canvas.drawArc(this.arcBounds, 330.0f, 5.0f, false, this.strokePaint);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // addArc appends to the path, so the reset is needed. Without it each text would start
        // along an earlier arc.
        this.arcPath.reset();
        this.arcPath.addArc(this.arcBounds, 210.0f, 50.0f);
        // The path runs left to right across the top, so a negative vertical offset lifts the
        // condition text outward from the circle. The text is centred on the 210° to 260° span.
        canvas.drawTextOnPath(this.conditionText, this.arcPath, 0.0f, (float) (-this.unitSize), this.textPaint);
        this.arcPath.reset();
        this.arcPath.addArc(this.arcBounds, 310.0f, 20.0f);
        // The temperature text is centred in the 310° to 330° gap and pushed 2·unitSize toward the
        // centre.
        canvas.drawTextOnPath(this.temperatureText, this.arcPath, 0.0f, (float) (this.unitSize * 2), this.textPaint);
        // Scale labels are left-aligned, start half a unit along their own 50° path and sit
        // 3·unitSize inward. Their start angle alone sets where each label appears.
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        // The C label set uses the same seven start angles, 217° to 292°, as the other set. The
        // other set is drawn for F and for any other unit value.
        if (this.unit.equalsIgnoreCase("C")) {
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 217.0f, 50.0f);
            canvas.drawTextOnPath("-6 0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 230.0f, 50.0f);
            canvas.drawTextOnPath("-4 0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 242.0f, 50.0f);
            canvas.drawTextOnPath("-2 0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 257.0f, 50.0f);
            canvas.drawTextOnPath("0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 268.0f, 50.0f);
            canvas.drawTextOnPath("2 0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 280.0f, 50.0f);
            canvas.drawTextOnPath("4 0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 292.0f, 50.0f);
            canvas.drawTextOnPath("6 0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
        } else {
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 217.0f, 50.0f);
            canvas.drawTextOnPath("-1 2 0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 230.0f, 50.0f);
            canvas.drawTextOnPath("-8 0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 242.0f, 50.0f);
            canvas.drawTextOnPath("-4 0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 257.0f, 50.0f);
            canvas.drawTextOnPath("0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 268.0f, 50.0f);
            canvas.drawTextOnPath("4 0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 280.0f, 50.0f);
            canvas.drawTextOnPath("8 0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 292.0f, 50.0f);
            canvas.drawTextOnPath("1 2 0", this.arcPath, ((float) this.unitSize) / 2.0f, (float) (this.unitSize * 3), this.textPaint);
        }
        // tick marks along the outer arc, from 210° to 330°
        this.needleAngle = 3.6651914291880923d;
        // Each tick starts at the outer radius arcRadius, 360 in the example. The helpers receive
        // the angle, a length three times and a centre coordinate three times.
        this.startX = (float) WaveMath.cosScaleOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
        this.startY = (float) GeometryHelper.sinOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
        // Long ticks, at 210°, 310° and 330°, pass radius − 3·unitSize, 280 in the example, as
        // their end length. This is the radius of the inner arc drawn later.
        this.endX = (float) WaveMath.cosScaleOffset(this.needleAngle, (double) (this.radius - this.unitSize * 3), (double) (this.radius - this.unitSize * 3), (double) (this.radius - this.unitSize * 3), this.centerX, this.centerX, this.centerX);
        this.endY = (float) GeometryHelper.sinOffset(this.needleAngle, (double) (this.radius - this.unitSize * 3), (double) (this.radius - this.unitSize * 3), (double) (this.radius - this.unitSize * 3), this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        // A small dot of radius unitSize/8, 2.5 in the example, marks the end of the long tick,
        // shifted up by unitSize/16.
        canvas.drawCircle(this.endX, this.endY - ((float) this.unitSize) / 16.0f, ((float) this.unitSize) / 8.0f, this.strokePaint);
        this.needleAngle = 3.8833575856873828d;
        this.startX = (float) WaveMath.cosScaleOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
        this.startY = (float) GeometryHelper.sinOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
        // Short ticks pass radius − unitSize/2, 330 in the example, so they stay near the outer
        // arc.
        this.endX = (float) WaveMath.cosScaleOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerX, this.centerX, this.centerX);
        this.endY = (float) GeometryHelper.sinOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        this.needleAngle = 4.101523742186674d;
        this.startX = (float) WaveMath.cosScaleOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
        this.startY = (float) GeometryHelper.sinOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
        this.endX = (float) WaveMath.cosScaleOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerX, this.centerX, this.centerX);
        this.endY = (float) GeometryHelper.sinOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        this.needleAngle = 4.319689898685966d;
        this.startX = (float) WaveMath.cosScaleOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
        this.startY = (float) GeometryHelper.sinOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
        this.endX = (float) WaveMath.cosScaleOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerX, this.centerX, this.centerX);
        this.endY = (float) GeometryHelper.sinOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        // This tick sits at 260°, the same angle where the value arc starts.
        this.needleAngle = 4.537856055185257d;
        this.startX = (float) WaveMath.cosScaleOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
        this.startY = (float) GeometryHelper.sinOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
        this.endX = (float) WaveMath.cosScaleOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerX, this.centerX, this.centerX);
        this.endY = (float) GeometryHelper.sinOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        this.needleAngle = 4.756022211684548d;
        this.startX = (float) WaveMath.cosScaleOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
        this.startY = (float) GeometryHelper.sinOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
        this.endX = (float) WaveMath.cosScaleOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerX, this.centerX, this.centerX);
        this.endY = (float) GeometryHelper.sinOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        this.needleAngle = 4.97418836818384d;
        this.startX = (float) WaveMath.cosScaleOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
        this.startY = (float) GeometryHelper.sinOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
        this.endX = (float) WaveMath.cosScaleOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerX, this.centerX, this.centerX);
        this.endY = (float) GeometryHelper.sinOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        this.needleAngle = 5.19235452468313d;
        this.startX = (float) WaveMath.cosScaleOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
        this.startY = (float) GeometryHelper.sinOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
        this.endX = (float) WaveMath.cosScaleOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerX, this.centerX, this.centerX);
        this.endY = (float) GeometryHelper.sinOffset(this.needleAngle, (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), (double) (this.radius - this.unitSize / 2), this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        // The tick at 310° closes the main scale and is long like the one at 210°.
        this.needleAngle = 5.410520681182422d;
        this.startX = (float) WaveMath.cosScaleOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
        this.startY = (float) GeometryHelper.sinOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
        this.endX = (float) WaveMath.cosScaleOffset(this.needleAngle, (double) (this.radius - this.unitSize * 3), (double) (this.radius - this.unitSize * 3), (double) (this.radius - this.unitSize * 3), this.centerX, this.centerX, this.centerX);
        this.endY = (float) GeometryHelper.sinOffset(this.needleAngle, (double) (this.radius - this.unitSize * 3), (double) (this.radius - this.unitSize * 3), (double) (this.radius - this.unitSize * 3), this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        canvas.drawCircle(this.endX, this.endY - ((float) this.unitSize) / 16.0f, ((float) this.unitSize) / 8.0f, this.strokePaint);
        // The tick at 330° lines up with the start of the short outer segment drawn earlier.
        this.needleAngle = 5.759586531581287d;
        this.startX = (float) WaveMath.cosScaleOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerX, this.centerX, this.centerX);
        this.startY = (float) GeometryHelper.sinOffset(this.needleAngle, this.arcRadius, this.arcRadius, this.arcRadius, this.centerY, this.centerY, this.centerY);
        this.endX = (float) WaveMath.cosScaleOffset(this.needleAngle, (double) (this.radius - this.unitSize * 3), (double) (this.radius - this.unitSize * 3), (double) (this.radius - this.unitSize * 3), this.centerX, this.centerX, this.centerX);
        this.endY = (float) GeometryHelper.sinOffset(this.needleAngle, (double) (this.radius - this.unitSize * 3), (double) (this.radius - this.unitSize * 3), (double) (this.radius - this.unitSize * 3), this.centerY, this.centerY, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.strokePaint);
        canvas.drawCircle(this.endX, this.endY - ((float) this.unitSize) / 16.0f, ((float) this.unitSize) / 8.0f, this.strokePaint);
        // The inner arc at radius − 3·unitSize spans the same 210° to 310° as the outer scale,
        // joining the ends of the long ticks.
        this.arcRadius = this.radius - this.unitSize * 3;
        this.arcBounds.set((float) (this.centerX - this.arcRadius), (float) (this.centerY - this.arcRadius), (float) (this.centerX + this.arcRadius), (float) (this.centerY + this.arcRadius));
        canvas.drawArc(this.arcBounds, 210.0f, 100.0f, false, this.strokePaint);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // City text is centred and smaller, width/32, about 21.9 with width 700.
        this.textPaint.setTextSize(((float) this.width) / 32.0f);
        // The mulDivAdd result, from unitSize, 5, 2 and radius, becomes the radius of the path
        // that carries the city name.
        this.arcRadius = WaveMath.mulDivAdd(this.unitSize, 5, 2, this.radius);
        this.arcBounds.set((float) (this.centerX - this.arcRadius), (float) (this.centerY - this.arcRadius), (float) (this.centerX + this.arcRadius), (float) (this.centerY + this.arcRadius));
        this.arcPath.reset();
        this.arcPath.addArc(this.arcBounds, 210.0f, 100.0f);
        // The city name is centred along the whole 210° to 310° path, 1.5·unitSize toward the
        // centre.
        canvas.drawTextOnPath(this.cityName, this.arcPath, 0.0f, ((float) (this.unitSize * 3)) / 2.0f, this.textPaint);
        // This leaves strokePaint as it was set for the scale lines. The next onDraw sets width
        // and colour again at its start anyway.
        this.strokePaint.setStrokeWidth(((float) this.halfUnitSize) / 3.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, this.strokePaint);
    }
}
