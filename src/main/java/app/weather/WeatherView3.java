/*
 * Draws a weather panel with a central ring gauge, two mirrored forecast wings and two temperature
 * scales, all sized from the width and height given at construction. In preview mode the
 * constructor fills in fixed sample text. Otherwise it posts a ForecastUpdateTask3 for this view
 * after 350 ms and installs a touch listener whose taps open the weather screen in three regions.
 * refresh reposts that task, reloadLabels resets the title and four weekday labels, and onDraw
 * reads the public fields every frame, so whatever updates them must invalidate afterwards.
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
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class WeatherView3 extends RelativeLayout implements Refreshable {
    /**
     * width / 60 is the unit every gap and stroke is measured in; a width below 60 makes it 0 and
     * collapses all of those gaps.
     */
    public final int angleBase;
    public final int width;
    public final int thirdWidth;
    public final int quarterWidth;
    public final int sixthWidth;
    public final int fifteenthWidth;
    public final int height;
    public final int halfHeight;
    public final int thirdHeight;
    public final int quarterHeight;
    public String colorHex;
    public Typeface typeface;
    /**
     * Radius of the filled end dots, angleBase / 3 with integer division, e.g. 3 for angleBase 10.
     */
    public final int dotRadius;
    public final int angleMinorSpan;
    public final int gap14;
    public final int gap11;
    public final int gap10;
    public final int gap7;
    public final int gap5;
    public final int gap3;
    public final int halfWidth;
    /**
     * Centre Y of the ring gauge, three units above mid-height, e.g. 200 - 30 = 170 for height 400
     * and width 600.
     */
    public final int gaugeCenterY;
    /**
     * halfWidth / 8; also half the length of the baseline the current temperature is centred on.
     */
    public final int gaugeRadius;
    public final RectF arcBounds;
    public final Paint strokePaint;
    public final TextPaint textPaint;
    /**
     * One Path is reused for every shape and text baseline in onDraw, so it is reset before each
     * new use.
     */
    public final Path path;
    /**
     * smallRadius and largeRadius are recomputed in each onDraw as 1/8 and 1/6 of halfWidth.
     */
    public int smallRadius;
    public int largeRadius;
    /**
     * Fixed angles set in onDraw and passed with the gauge radius and centre to helpers whose
     * results become the connector start points.
     */
    public double angleLeft;
    public double angleRight;
    public float arcStartX;
    public float arcStartY;
    public float arcEndX;
    public float arcEndY;
    public int tickStep;
    public int tickStep2;
    public int tickStep3;
    public int tickStep4;
    public int compassEdge;
    public String unit = "";
    public String city = "";
    public String condition = "";
    /**
     * The sign picks which scale the filled bar is drawn on: above 0 the right scale, 0 or below
     * the left one.
     */
    public int tempCurrent;
    /**
     * Length in pixels of the filled bar, measured outward from the inner edge of its scale.
     */
    public int tickDelta;
    public int minTemp, maxTemp;
    public String currentTempText = "";
    public String dayOne = "";
    public String dayTwo = "";
    public String dayThree = "";
    public String dayFour = "";
    public String forecastOne = "";
    public String forecastTwo = "";
    public String forecastThree = "";
    public String forecastFour = "";
    public String title = "";
    public final Context context;
    public final AppPrefs provider;
    /**
     * Down point and gesture flags written by the touch listener; a tap is judged against the down
     * point, not the release point.
     */
    public float touchX;
    public float touchY;
    public boolean pressed;
    public boolean moved;

    /**
     * preview selects fixed sample data and skips both the delayed update and the touch listener.
     */
    public WeatherView3(Context context, int width, int height, String colorHex, Typeface typeface, boolean preview, AppPrefs provider) {
        super(context);
        this.context = context;
        this.provider = provider;
        this.width = width;
        this.thirdWidth = width / 3;
        this.quarterWidth = width / 4;
        this.sixthWidth = width / 6;
        // Integer division throughout, e.g. width 600 gives 200, 150, 100 and 40.
        this.fifteenthWidth = width / 15;
        this.height = height;
        this.halfHeight = height / 2;
        this.thirdHeight = height / 3;
        this.quarterHeight = height / 4;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.angleBase = width / 60;
        this.dotRadius = angleBase / 3;
        // trackArc is angleBase / 4 and serves as the stroke width of both paints, e.g. 2 for
        // angleBase 10.
        int trackArc = angleBase / 4;
        this.angleMinorSpan = angleBase * 2;
        this.gap3 = angleBase * 3;
        this.gap5 = angleBase * 5;
        this.gap7 = angleBase * 7;
        this.gap10 = angleBase * 10;
        this.gap11 = angleBase * 11;
        this.gap14 = angleBase * 14;
        this.halfWidth = width / 2;
        this.gaugeCenterY = halfHeight - gap3;
        this.gaugeRadius = halfWidth / 8;
        this.arcBounds = new RectF();
        this.path = new Path();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(trackArc);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // parseColor throws IllegalArgumentException unless "#" plus colorHex forms a valid colour
        // such as six or eight hex digits.
        textPaint.setColor(Color.parseColor("#" + colorHex));
        textPaint.setStrokeWidth(trackArc);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        unit = "";
        city = "";
        condition = "";
        currentTempText = "";
        forecastOne = "";
        forecastTwo = "";
        forecastThree = "";
        forecastFour = "";
        // Localized title; the preview branch below replaces it with the literal "Weather".
        title = context.getResources().getString(com.alvaria.hitech.compactlauncher.R.string.weather);
        if (preview) {
            unit = "C";
            tempCurrent = 7;
            // Sample text is built the same way as the live Celsius case: 7, "°" and "C" give
            // "7°C".
            currentTempText = tempCurrent + "°" + unit;
            city = "New York";
            condition = "Cloudy";
            dayOne = "Mon";
            dayTwo = "Tue";
            dayThree = "Wed";
            dayFour = "Thu";
            StringBuilder builder = new StringBuilder();
            // All four sample ranges are built from the same value, 7, so they come from identical
            // inputs.
            GeometryHelper.appendLowTemp(tempCurrent, builder, "-");
            GeometryHelper.appendHighTemp(tempCurrent, builder, "°");
            forecastOne = builder.append(unit).toString();
            StringBuilder builder1 = new StringBuilder();
            GeometryHelper.appendLowTemp(tempCurrent, builder1, "-");
            GeometryHelper.appendHighTemp(tempCurrent, builder1, "°");
            forecastTwo = builder1.append(unit).toString();
            StringBuilder builder2 = new StringBuilder();
            GeometryHelper.appendLowTemp(tempCurrent, builder2, "-");
            GeometryHelper.appendHighTemp(tempCurrent, builder2, "°");
            forecastThree = builder2.append(unit).toString();
            StringBuilder builder3 = new StringBuilder();
            GeometryHelper.appendLowTemp(tempCurrent, builder3, "-");
            GeometryHelper.appendHighTemp(tempCurrent, builder3, "°");
            forecastFour = builder3.append(unit).toString();
            title = "Weather";
        } else {
            // Delays the first data load by 350 ms on a Handler bound to the constructing thread's
            // Looper; the no-argument Handler constructor throws if that thread has none.
            new Handler().postDelayed(new ForecastUpdateTask3(this), 350L);
            this.setOnTouchListener(new GestureTouchListener( context) {
                @Override
                public final void onLongPressed() {
                    WeatherView3.this.pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    WeatherView3.this.moved = true;
                }

                @Override
                public final void onPreTouch(View touchedView, MotionEvent motionEvent) {
                    // Only ACTION_DOWN and ACTION_UP are handled; ACTION_MOVE and all other
                    // actions change nothing here.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            WeatherView3.this.touchX = motionEvent.getX();
                            WeatherView3.this.touchY = motionEvent.getY();
                            // Clearing the flags at each new gesture keeps an earlier long press
                            // or move from vetoing this tap.
                            WeatherView3.this.pressed = false;
                            WeatherView3.this.moved = false;
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            float upX = motionEvent.getX();
                            float upY = motionEvent.getY();
                            // A rejected gesture stops here, and none of the three regions is
                            // checked.
                            if (!LauncherUtils.isTapGesture(WeatherView3.this.touchX, upX, WeatherView3.this.touchY, upY, WeatherView3.this.pressed, WeatherView3.this.moved)) break;
                            // The first region spans the full width between a quarter and a half
                            // of the height; for 600 by 600 that is y 150 to 300.
                            if (WeatherView3.this.touchX > 0.0f && WeatherView3.this.touchX < (float)width && WeatherView3.this.touchY > (float)height / 4.0f && WeatherView3.this.touchY < (float)height / 2.0f) {
                                LauncherUtils.showWeather(context);
                            }
                            // The second region is a strip angleBase * 3 tall starting at two
                            // thirds of the height, e.g. y 400 to 430 when height is 600 and
                            // angleBase is 10.
                            if (WeatherView3.this.touchX > 0.0f && WeatherView3.this.touchX < (float)width && WeatherView3.this.touchY > (float)height * 2 / 3.0f && WeatherView3.this.touchY < (float)height * 2 / 3.0f + (float)angleBase * 3.0f) {
                                LauncherUtils.showWeather(context);
                            }
                            // The third region is 8 units wide, centred on the middle, and covers
                            // the bottom quarter, e.g. x 260 to 340 and y 450 to 600; any failed
                            // bound breaks out before showWeather.
                            if (!(WeatherView3.this.touchX > (float)width / 2.0f - (float)angleBase * 4.0f) || !(WeatherView3.this.touchX < (float)width / 2.0f + (float)angleBase * 4.0f) || !(WeatherView3.this.touchY > (float)height * 3 / 4.0f) || !(WeatherView3.this.touchY < (float)height)) break;
                            LauncherUtils.showWeather(context);
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
        this.title = this.context.getResources().getString(com.alvaria.hitech.compactlauncher.R.string.weather);
        this.dayOne = LauncherUtils.formatDateOffset("EEE", 1);
        this.dayTwo = LauncherUtils.formatDateOffset("EEE", 2);
        this.dayThree = LauncherUtils.formatDateOffset("EEE", 3);
        this.dayFour = LauncherUtils.formatDateOffset("EEE", 4);
        this.invalidate();
    }

    @Override
    public final void refresh() {
        new Handler().postDelayed(new ForecastUpdateTask3(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke colour is "#" plus colorHex, rebuilt each frame so a changed colorHex shows
        // on the next draw.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.strokePaint);
        this.textPaint.setTypeface(this.typeface);
        // textPaint gets colorHex prefixed with "#80" here; that colour applies only to the filled
        // bar drawn below, because the paint is switched to white before any text.
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#80"), colorHex, this.textPaint);
        this.path.reset();
        // For tempCurrent > 0 the bar is a rectangle running right by tickDelta from the right
        // scale's inner edge at width - (thirdWidth + angleBase), between gap11 and gap14 below
        // mid-height; width 600 gives x 390 to 390 + tickDelta.
        if (this.tempCurrent > 0) {
            this.path.moveTo((float)(this.width - (this.thirdWidth + this.angleBase)), (float)(this.halfHeight + this.gap11));
            this.path.lineTo((float)(this.width - (this.thirdWidth + this.angleBase) + this.tickDelta), (float)(this.halfHeight + this.gap11));
            this.path.lineTo((float)(this.width - (this.thirdWidth + this.angleBase) + this.tickDelta), (float)(this.halfHeight + this.gap14));
            this.path.lineTo((float)(this.width - (this.thirdWidth + this.angleBase)), (float)(this.halfHeight + this.gap14));
            this.path.lineTo((float)(this.width - (this.thirdWidth + this.angleBase)), (float)(this.halfHeight + this.gap11));
        } else {
            // For 0 or below, the bar grows leftward from thirdWidth + angleBase, e.g. from x 210
            // down to 210 - tickDelta.
            this.path.moveTo((float)(this.thirdWidth + this.angleBase), (float)(this.halfHeight + this.gap11));
            this.path.lineTo((float)(this.thirdWidth + this.angleBase - this.tickDelta), (float)(this.halfHeight + this.gap11));
            this.path.lineTo((float)(this.thirdWidth + this.angleBase - this.tickDelta), (float)(this.halfHeight + this.gap14));
            this.path.lineTo((float)(this.thirdWidth + this.angleBase), (float)(this.halfHeight + this.gap14));
            this.path.lineTo((float)(this.thirdWidth + this.angleBase), (float)(this.halfHeight + this.gap11));
        }
        // Drawn with textPaint in FILL style, so the closed rectangle is filled.
        canvas.drawPath(this.path, this.textPaint);
        // Restores STROKE, because the dot drawing at the end of the previous frame left
        // strokePaint in FILL.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        // Left wing outline: a short diagonal from the left edge, a run across to thirdWidth,
        // another diagonal, then a drop to halfHeight + gap3, where a dot is drawn later.
        this.path.moveTo(0.0f, (float)(this.thirdHeight - this.angleMinorSpan));
        this.path.lineTo((float)this.angleMinorSpan, (float)(this.thirdHeight - this.angleBase));
        this.path.lineTo((float)this.thirdWidth, (float)(this.thirdHeight - this.angleBase));
        this.path.lineTo((float)(this.thirdWidth + this.angleBase), (float)this.thirdHeight);
        this.path.lineTo((float)(this.thirdWidth + this.angleBase), (float)(this.halfHeight + this.gap3));
        // Divider between the two left columns, ending at mid-height, where a dot is drawn.
        this.path.moveTo((float)this.sixthWidth, (float)(this.thirdHeight - this.angleBase));
        this.path.lineTo((float)this.sixthWidth, (float)this.halfHeight);
        // The right wing mirrors the left by subtracting each x from width.
        this.path.moveTo((float)this.width, (float)(this.thirdHeight - this.angleMinorSpan));
        this.path.lineTo((float)(this.width - this.angleMinorSpan), (float)(this.thirdHeight - this.angleBase));
        this.path.lineTo((float)(this.width - this.thirdWidth), (float)(this.thirdHeight - this.angleBase));
        this.path.lineTo((float)(this.width - (this.thirdWidth + this.angleBase)), (float)this.thirdHeight);
        this.path.lineTo((float)(this.width - (this.thirdWidth + this.angleBase)), (float)(this.halfHeight + this.gap3));
        this.path.moveTo((float)(this.width - this.sixthWidth), (float)(this.thirdHeight - this.angleBase));
        this.path.lineTo((float)(this.width - this.sixthWidth), (float)this.halfHeight);
        this.smallRadius = this.halfWidth / 8;
        this.largeRadius = this.halfWidth / 6;
        // The left connector starts at the point the helpers derive from this fixed angle, the
        // gauge radius and the gauge centre.
        this.angleLeft = 2.443460952792061;
        this.arcStartX = (float)ViewUtils2.shiftedCosine(2.443460952792061, (double)this.gaugeRadius, (double)this.gaugeRadius, (double)this.halfWidth, (double)this.halfWidth);
        this.arcStartY = (float)WaveMath.sinScaleOffsetRad(this.angleLeft, (double)this.gaugeRadius, (double)this.gaugeRadius, (double)this.gaugeCenterY, (double)this.gaugeCenterY);
        this.angleRight = 0.6981317007977318;
        this.arcEndX = (float)ViewUtils2.shiftedCosine(0.6981317007977318, (double)this.gaugeRadius, (double)this.gaugeRadius, (double)this.halfWidth, (double)this.halfWidth);
        this.arcEndY = (float)WaveMath.sinScaleOffsetRad(this.angleRight, (double)this.gaugeRadius, (double)this.gaugeRadius, (double)this.gaugeCenterY, (double)this.gaugeCenterY);
        // Each connector runs from its gauge point to the scale's inner corner at halfHeight +
        // gap7, then out to fifteenthWidth from the edge, where a dot ends it.
        this.path.moveTo(this.arcStartX, this.arcStartY);
        this.path.lineTo((float)(this.thirdWidth + this.angleBase), (float)(this.halfHeight + this.gap7));
        this.path.lineTo((float)this.fifteenthWidth, (float)(this.halfHeight + this.gap7));
        this.path.moveTo(this.arcEndX, this.arcEndY);
        this.path.lineTo((float)(this.width - (this.thirdWidth + this.angleBase)), (float)(this.halfHeight + this.gap7));
        this.path.lineTo((float)(this.width - this.fifteenthWidth), (float)(this.halfHeight + this.gap7));
        // Outline of the right scale box, from width - fifteenthWidth to the inner edge and from
        // gap11 to gap14 below mid-height; the following block mirrors it on the left.
        this.path.moveTo((float)(this.width - this.fifteenthWidth), (float)(this.halfHeight + this.gap11));
        this.path.lineTo((float)(this.width - (this.thirdWidth + this.angleBase)), (float)(this.halfHeight + this.gap11));
        this.path.lineTo((float)(this.width - (this.thirdWidth + this.angleBase)), (float)(this.halfHeight + this.gap14));
        this.path.lineTo((float)(this.width - this.fifteenthWidth), (float)(this.halfHeight + this.gap14));
        this.path.lineTo((float)(this.width - this.fifteenthWidth), (float)(this.halfHeight + this.gap11));
        this.path.moveTo((float)this.fifteenthWidth, (float)(this.halfHeight + this.gap11));
        this.path.lineTo((float)(this.thirdWidth + this.angleBase), (float)(this.halfHeight + this.gap11));
        this.path.lineTo((float)(this.thirdWidth + this.angleBase), (float)(this.halfHeight + this.gap14));
        this.path.lineTo((float)this.fifteenthWidth, (float)(this.halfHeight + this.gap14));
        this.path.lineTo((float)this.fifteenthWidth, (float)(this.halfHeight + this.gap11));
        // The box length is split into four tick steps, e.g. (200 + 10 - 40) / 4 = 42 for width
        // 600, with integer division dropping the remainder.
        this.tickStep = (this.thirdWidth + this.angleBase - this.fifteenthWidth) / 4;
        this.tickStep2 = this.tickStep * 2;
        this.tickStep3 = this.tickStep * 3;
        this.tickStep4 = this.tickStep * 4;
        this.compassEdge = this.thirdWidth + this.angleBase - this.fifteenthWidth;
        // Tick marks alternate between the left and right boxes, each crossing the full box height
        // at one to four steps from the outer end, e.g. x 82, 124, 166 and 208 on the left for
        // width 600.
        this.path.moveTo((float)(this.fifteenthWidth + this.tickStep), (float)(this.halfHeight + this.gap11));
        this.path.lineTo((float)(this.fifteenthWidth + this.tickStep), (float)(this.halfHeight + this.gap14));
        this.path.moveTo((float)(this.width - this.fifteenthWidth - this.tickStep), (float)(this.halfHeight + this.gap11));
        this.path.lineTo((float)(this.width - this.fifteenthWidth - this.tickStep), (float)(this.halfHeight + this.gap14));
        this.path.moveTo((float)(this.fifteenthWidth + this.tickStep2), (float)(this.halfHeight + this.gap11));
        this.path.lineTo((float)(this.fifteenthWidth + this.tickStep2), (float)(this.halfHeight + this.gap14));
        this.path.moveTo((float)(this.width - this.fifteenthWidth - this.tickStep2), (float)(this.halfHeight + this.gap11));
        this.path.lineTo((float)(this.width - this.fifteenthWidth - this.tickStep2), (float)(this.halfHeight + this.gap14));
        this.path.moveTo((float)(this.fifteenthWidth + this.tickStep3), (float)(this.halfHeight + this.gap11));
        this.path.lineTo((float)(this.fifteenthWidth + this.tickStep3), (float)(this.halfHeight + this.gap14));
        this.path.moveTo((float)(this.width - this.fifteenthWidth - this.tickStep3), (float)(this.halfHeight + this.gap11));
        this.path.lineTo((float)(this.width - this.fifteenthWidth - this.tickStep3), (float)(this.halfHeight + this.gap14));
        this.path.moveTo((float)(this.fifteenthWidth + this.tickStep4), (float)(this.halfHeight + this.gap11));
        this.path.lineTo((float)(this.fifteenthWidth + this.tickStep4), (float)(this.halfHeight + this.gap14));
        this.path.moveTo((float)(this.width - this.fifteenthWidth - this.tickStep4), (float)(this.halfHeight + this.gap11));
        this.path.lineTo((float)(this.width - this.fifteenthWidth - this.tickStep4), (float)(this.halfHeight + this.gap14));
        // All wing, connector, box and tick strokes are drawn in this one drawPath call.
        canvas.drawPath(this.path, this.strokePaint);
        this.arcBounds.set((float)(this.halfWidth - this.smallRadius), (float)(this.gaugeCenterY - this.smallRadius), (float)(this.halfWidth + this.smallRadius), (float)(this.gaugeCenterY + this.smallRadius));
        // Full inner ring of radius smallRadius around (halfWidth, gaugeCenterY).
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.strokePaint);
        this.arcBounds.set((float)(this.halfWidth - this.largeRadius), (float)(this.gaugeCenterY - this.largeRadius), (float)(this.halfWidth + this.largeRadius), (float)(this.gaugeCenterY + this.largeRadius));
        // Two outer arcs: one starts at 160 degrees and sweeps 220 clockwise to 20, the other
        // starts at 140 and sweeps 100 back to 40, leaving 20-degree gaps from 20 to 40 and from
        // 140 to 160; canvas angles run clockwise from the positive x axis.
        canvas.drawArc(this.arcBounds, 160.0f, 220.0f, false, this.strokePaint);
        canvas.drawArc(this.arcBounds, 140.0f, -100.0f, false, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.FILL);
        // Dots mark the outer connector ends, the column divider ends and the wing drop points.
        canvas.drawCircle((float)this.fifteenthWidth, (float)(this.halfHeight + this.gap7), (float)this.dotRadius, this.strokePaint);
        canvas.drawCircle((float)(this.width - this.fifteenthWidth), (float)(this.halfHeight + this.gap7), (float)this.dotRadius, this.strokePaint);
        canvas.drawCircle((float)this.sixthWidth, (float)this.halfHeight, (float)this.dotRadius, this.strokePaint);
        canvas.drawCircle((float)(this.width - this.sixthWidth), (float)this.halfHeight, (float)this.dotRadius, this.strokePaint);
        canvas.drawCircle((float)(this.width - (this.thirdWidth + this.angleBase)), (float)(this.halfHeight + this.gap3), (float)this.dotRadius, this.strokePaint);
        canvas.drawCircle((float)(this.thirdWidth + this.angleBase), (float)(this.halfHeight + this.gap3), (float)this.dotRadius, this.strokePaint);
        // All text from here on is white regardless of colorHex.
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize((float)this.gap3);
        this.path.reset();
        this.path.moveTo((float)this.thirdWidth, (float)(this.quarterHeight + this.angleBase));
        this.path.lineTo((float)(this.width - this.thirdWidth), (float)(this.quarterHeight + this.angleBase));
        // textPaint is centre-aligned, so each label is centred on the segment it is drawn along.
        canvas.drawTextOnPath(this.title, this.path, 0.0f, 0.0f, this.textPaint);
        this.textPaint.setTextSize((float)this.angleMinorSpan);
        this.path.reset();
        this.path.moveTo((float)(this.halfWidth - this.gaugeRadius), (float)this.gaugeCenterY);
        this.path.lineTo((float)(this.halfWidth + this.gaugeRadius), (float)this.gaugeCenterY);
        // The current temperature is centred across the gauge diameter and shifted down by three
        // quarters of angleBase, e.g. 7.5 px for angleBase 10.
        canvas.drawTextOnPath(this.currentTempText, this.path, 0.0f, (float)(this.angleBase * 3) / 4.0f, this.textPaint);
        this.path.reset();
        this.path.moveTo(0.0f, (float)(this.thirdHeight + this.angleMinorSpan));
        this.path.lineTo((float)this.sixthWidth, (float)(this.thirdHeight + this.angleMinorSpan));
        // Weekday labels sit in four columns: 0 to sixthWidth, sixthWidth to the left inner edge,
        // the right inner edge to width - sixthWidth, and the last sixth.
        canvas.drawTextOnPath(this.dayOne, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.path.moveTo((float)this.sixthWidth, (float)(this.thirdHeight + this.angleMinorSpan));
        this.path.lineTo((float)(this.thirdWidth + this.angleBase), (float)(this.thirdHeight + this.angleMinorSpan));
        canvas.drawTextOnPath(this.dayTwo, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.path.moveTo((float)(this.width - this.thirdWidth - this.angleBase), (float)(this.thirdHeight + this.angleMinorSpan));
        this.path.lineTo((float)(this.width - this.sixthWidth), (float)(this.thirdHeight + this.angleMinorSpan));
        canvas.drawTextOnPath(this.dayThree, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.path.moveTo((float)(this.width - this.sixthWidth), (float)(this.thirdHeight + this.angleMinorSpan));
        this.path.lineTo((float)this.width, (float)(this.thirdHeight + this.angleMinorSpan));
        canvas.drawTextOnPath(this.dayFour, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.path.moveTo(0.0f, (float)(this.thirdHeight + this.gap5));
        this.path.lineTo((float)this.sixthWidth, (float)(this.thirdHeight + this.gap5));
        // Forecast ranges use the same columns, three units below the weekday row.
        canvas.drawTextOnPath(this.forecastOne, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.path.moveTo((float)this.sixthWidth, (float)(this.thirdHeight + this.gap5));
        this.path.lineTo((float)(this.thirdWidth + this.angleBase), (float)(this.thirdHeight + this.gap5));
        canvas.drawTextOnPath(this.forecastTwo, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.path.moveTo((float)(this.width - this.thirdWidth - this.angleBase), (float)(this.thirdHeight + this.gap5));
        this.path.lineTo((float)(this.width - this.sixthWidth), (float)(this.thirdHeight + this.gap5));
        canvas.drawTextOnPath(this.forecastThree, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.path.moveTo((float)(this.width - this.sixthWidth), (float)(this.thirdHeight + this.gap5));
        this.path.lineTo((float)this.width, (float)(this.thirdHeight + this.gap5));
        canvas.drawTextOnPath(this.forecastFour, this.path, 0.0f, 0.0f, this.textPaint);
        // The text size for city and condition is set by this helper from angleBase and the two
        // factors.
        ViewHelper.setScaledTextSizeForText(this.angleBase, 5.0f, 2.0f, this.textPaint);
        this.path.reset();
        this.path.moveTo((float)this.quarterWidth, (float)(this.height - this.gap10));
        this.path.lineTo((float)(this.width - this.quarterWidth), (float)(this.height - this.gap10));
        canvas.drawTextOnPath(this.city, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.path.moveTo((float)this.quarterWidth, (float)(this.height - this.gap7));
        this.path.lineTo((float)(this.width - this.quarterWidth), (float)(this.height - this.gap7));
        // The condition baseline is three units below the city's, and the extra angleBase offset
        // moves the text down one more unit.
        canvas.drawTextOnPath(this.condition, this.path, 0.0f, (float)this.angleBase, this.textPaint);
        ViewHelper.setScaledTextSizeForText(this.angleBase, 3.0f, 2.0f, this.textPaint);
        // Exact, case-sensitive match, so only "C" selects the 15-degree labels; any other unit,
        // including lowercase "c", gets steps of 30.
        if ("C".equals(this.unit)) {
            // Labels sit at the inner edges and at one to four tickStep outward, e.g. x 210, 168,
            // 126, 84 and 42 on the left for width 600; the right side mirrors them with positive
            // values.
            canvas.drawText("0", (float)(this.thirdWidth + this.angleBase), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("-15", (float)(this.thirdWidth + this.angleBase - this.tickStep), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("-30", (float)(this.thirdWidth + this.angleBase - this.tickStep2), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("-45", (float)(this.thirdWidth + this.angleBase - this.tickStep3), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("-60", (float)(this.thirdWidth + this.angleBase - this.tickStep4), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("0", (float)(this.width - this.thirdWidth - this.angleBase), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("15", (float)(this.width - this.thirdWidth - this.angleBase + this.tickStep), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("30", (float)(this.width - this.thirdWidth - this.angleBase + this.tickStep2), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("45", (float)(this.width - this.thirdWidth - this.angleBase + this.tickStep3), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("60", (float)(this.width - this.thirdWidth - this.angleBase + this.tickStep4), (float)(this.halfHeight + this.gap10), this.textPaint);
        } else {
            canvas.drawText("0", (float)(this.thirdWidth + this.angleBase), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("-30", (float)(this.thirdWidth + this.angleBase - this.tickStep), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("-60", (float)(this.thirdWidth + this.angleBase - this.tickStep2), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("-90", (float)(this.thirdWidth + this.angleBase - this.tickStep3), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("-120", (float)(this.thirdWidth + this.angleBase - this.tickStep4), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("0", (float)(this.width - this.thirdWidth - this.angleBase), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("30", (float)(this.width - this.thirdWidth - this.angleBase + this.tickStep), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("60", (float)(this.width - this.thirdWidth - this.angleBase + this.tickStep2), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("90", (float)(this.width - this.thirdWidth - this.angleBase + this.tickStep3), (float)(this.halfHeight + this.gap10), this.textPaint);
            canvas.drawText("120", (float)(this.width - this.thirdWidth - this.angleBase + this.tickStep4), (float)(this.halfHeight + this.gap10), this.textPaint);
        }
    }
}
