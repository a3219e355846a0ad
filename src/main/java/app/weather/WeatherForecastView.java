/*
 * Draws a weather panel made of mirrored arcs, bars, brackets and frames around three forecast
 * columns, then writes three day names, three temperature ranges and a current temperature with a
 * city name. All geometry is measured in grid units: width and height are each split into 50 units
 * when the view is built, and shapes are placed relative to the view's centre. The text comes from
 * public string fields. In preview mode the constructor fills them with sample values; otherwise
 * it schedules a WeatherDetailRefresher for this view 350 ms later and attaches a tap listener.
 * onDraw reuses one Paint, TextPaint, Path and RectF, so each section sets its own style, width
 * and dash before drawing.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import layout.LayoutHelper;
import paint.AngleMath;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;


public final class WeatherForecastView extends RelativeLayout implements Refreshable {
    /**
     * Scratch values that onDraw overwrites for each arc or dot; they carry no state between
     * frames.
     */
    public float angle;
    public float pointX;
    public float radius;
    public float rightMargin;
    public float leftMargin;
    public boolean isLoaded;
    public boolean isSelected;
    /**
     * Text drawn by onDraw. All of these start empty, so a non-preview view draws blank labels
     * until something assigns them.
     */
    public String temperature = "";
    public String unitSuffix = "";
    public String dayOne = "";
    public String dayTwo = "";
    public String dayThree = "";
    public String rangeOne = "";
    public String rangeTwo = "";
    public String rangeThree = "";
    public String city = "";
    /**
     * Height passed to the constructor; the bottom-edge shapes use it as their reference value.
     */
    public float viewHeight;
    /**
     * Colour without the leading '#'; onDraw prefixes '#' before applying it to paint.
     */
    public String colorHex;
    /**
     * Face for the day names and ranges only; the temperature line always uses cityTypeface.
     */
    public Typeface typeface;
    public final AppPrefs prefs;
    public final Typeface cityTypeface;
    public final Paint paint;
    public final TextPaint textPaint;
    /**
     * shortDash draws 3 px on and 3 px off; longDash draws 7 px on and 5 px off, both starting at
     * phase 0.
     */
    public final DashPathEffect shortDash;
    public final DashPathEffect longDash;
    public final Path path;
    public final RectF rect;
    /**
     * Grid units and centre point, fixed at construction and never recomputed on resize. For
     * example, a 500 x 300 view gives unitX 10, unitY 6, centre (250, 150).
     */
    public final float unitX;
    public final float centerX;
    public final float centerY;
    public final float unitY;
    public int currentTemp;

    /**
     * Builds the paints and dash effects, loads the temperature font from assets, and derives the
     * grid. preview selects sample data instead of a live refresh and touch handling.
     */
    public WeatherForecastView(Context context, float width, float height, String color, Typeface typeface, boolean preview, AppPrefs prefs) {
        super(context);
        this.viewHeight = height;
        this.colorHex = color;
        this.typeface = typeface;
        this.prefs = prefs;
        // The temperature font is loaded from the app's assets separately for every instance.
        this.cityTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.shortDash = new DashPathEffect(new float[]{3.0F, 3.0F}, 0.0F);
        this.longDash = new DashPathEffect(new float[]{7.0F, 5.0F}, 0.0F);
        this.path = new Path();
        this.rect = new RectF();
        this.viewHeight = height;
        // Each unit is one fiftieth of its dimension, so every offset below scales with the view's
        // size.
        this.unitX = width / 50.0F;
        this.centerX = width / 2.0F;
        this.centerY = height / 2.0F;
        this.unitY = height / 50.0F;
        if (preview) {
            // sample data for the preview
            this.currentTemp = 7;
            this.temperature = "7°C";
            this.city = "New York";
            this.dayOne = "Mon";
            this.dayTwo = "Tue";
            this.dayThree = "Wed";
            // unitSuffix is still its initial empty string here, so nothing meaningful is appended
            // to the ranges at this point.
            this.rangeOne = ViewHelper.newBuilder("2-8°").append(this.unitSuffix).toString();
            this.rangeTwo = ViewHelper.newBuilder("5-10°").append(this.unitSuffix).toString();
            this.rangeThree = ViewHelper.newBuilder("11-16°").append(this.unitSuffix).toString();
        } else {
            // A no-argument Handler binds to the calling thread's Looper, so the view must be
            // built on a thread that has one, normally the UI thread.
            Handler handler = new Handler();
            WeatherDetailRefresher updater = new WeatherDetailRefresher(this);
            // The first update runs 350 ms after construction rather than inside the constructor.
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener(new ForecastTapListener(this, context, context));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
        this.dayOne = LauncherUtils.formatDateOffset("EEE", 1);
        this.dayTwo = LauncherUtils.formatDateOffset("EEE", 2);
        this.dayThree = LauncherUtils.formatDateOffset("EEE", 3);
        this.invalidate();
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        WeatherDetailRefresher updater = new WeatherDetailRefresher(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour must be set again on every frame because the marker section below leaves
        // paint white.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unitX / 10.0F);
        // This overrides the width set on the line above, so the outer arcs are stroked at 1.5
        // unitY.
        this.paint.setStrokeWidth(this.unitY * 1.5F);
        // outer side arcs
        this.radius = this.centerX - this.unitX * 11.0F;
        this.rect.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        canvas.drawArc(this.rect, 330.0F, 60.0F, false, this.paint);
        canvas.drawArc(this.rect, 150.0F, 60.0F, false, this.paint);
        this.paint.setStrokeWidth(this.unitX / 10.0F);
        this.radius = this.centerX - this.unitX * 9.5F;
        this.rect.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        // Each 2-degree tick starts one degree before 210, 150, 330 or 30, so it sits centred on
        // an end of the outer arcs, just inside them at 9.5 units.
        canvas.drawArc(this.rect, 209.0F, 2.0F, false, this.paint);
        canvas.drawArc(this.rect, 149.0F, 2.0F, false, this.paint);
        canvas.drawArc(this.rect, 329.0F, 2.0F, false, this.paint);
        canvas.drawArc(this.rect, 29.0F, 2.0F, false, this.paint);
        // dots at the arc ends
        this.paint.setStyle(Paint.Style.FILL);
        // Filled dots at 9.25 units mark the same four end angles. The helpers turn angle, radius
        // and centre into x and y for each dot.
        this.radius = this.centerX - this.unitX * 9.25F;
        this.angle = 150.0F;
        this.pointX = (float) util.LayoutHelper.polarX(150.0F, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
        float dotY = (float) ViewUtils2.shiftedSineOfDegrees(this.angle, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY);
        canvas.drawCircle(this.pointX, dotY, this.unitX / 7.0F, this.paint);
        this.angle = 210.0F;
        this.pointX = (float) util.LayoutHelper.polarX(210.0F, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
        dotY = (float) ViewUtils2.shiftedSineOfDegrees(this.angle, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY);
        canvas.drawCircle(this.pointX, dotY, this.unitX / 7.0F, this.paint);
        this.angle = 330.0F;
        this.pointX = (float) util.LayoutHelper.polarX(330.0F, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
        dotY = (float) ViewUtils2.shiftedSineOfDegrees(this.angle, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY);
        canvas.drawCircle(this.pointX, dotY, this.unitX / 7.0F, this.paint);
        this.angle = 30.0F;
        this.pointX = (float) util.LayoutHelper.polarX(30.0F, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
        dotY = (float) ViewUtils2.shiftedSineOfDegrees(this.angle, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY);
        canvas.drawCircle(this.pointX, dotY, this.unitX / 7.0F, this.paint);
        // dashed inner arcs
        this.paint.setStyle(Paint.Style.STROKE);
        // Two dashed rings follow the outer arcs' angles: short dashes at 9 units and long dashes
        // at 7 units.
        this.paint.setPathEffect(this.shortDash);
        this.radius = this.centerX - this.unitX * 9.0F;
        this.rect.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        canvas.drawArc(this.rect, 330.0F, 60.0F, false, this.paint);
        canvas.drawArc(this.rect, 150.0F, 60.0F, false, this.paint);
        this.paint.setPathEffect(this.longDash);
        this.radius = this.centerX - this.unitX * 7.0F;
        this.rect.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        canvas.drawArc(this.rect, 330.0F, 60.0F, false, this.paint);
        canvas.drawArc(this.rect, 150.0F, 60.0F, false, this.paint);
        // The path effect is cleared before the solid 30-degree arcs at 5 units, which span 345 to
        // 15 and 165 to 195. Without this the long dash would carry into them.
        this.paint.setPathEffect(null);
        this.radius = this.centerX - this.unitX * 5.0F;
        this.rect.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        canvas.drawArc(this.rect, 345.0F, 30.0F, false, this.paint);
        canvas.drawArc(this.rect, 165.0F, 30.0F, false, this.paint);
        // Thicker 5-degree caps at 4.9 units sit on both ends of each 30-degree arc: 345 and 10 on
        // the right, 165 and 190 on the left.
        this.paint.setStrokeWidth(this.unitX / 4.0F);
        this.radius = this.centerX - this.unitX * 4.9F;
        this.rect.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        canvas.drawArc(this.rect, 190.0F, 5.0F, false, this.paint);
        canvas.drawArc(this.rect, 165.0F, 5.0F, false, this.paint);
        canvas.drawArc(this.rect, 345.0F, 5.0F, false, this.paint);
        canvas.drawArc(this.rect, 10.0F, 5.0F, false, this.paint);
        // top and bottom bars
        this.paint.setStrokeWidth(this.unitX / 4.0F);
        this.path.reset();
        // Two short top bars run from 4 to 2.5 units either side of centre at y = 3.8 unitY,
        // leaving a 5-unit gap in the middle. The helper calls below draw the bottom bars with
        // viewHeight as their reference.
        this.path.moveTo(this.centerX - this.unitX * 4.0F, this.unitY * 3.8F);
        this.path.lineTo(this.centerX - this.unitX * 2.5F, this.unitY * 3.8F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unitX * 2.5F, this.unitY * 3.8F);
        this.path.lineTo(this.centerX + this.unitX * 4.0F, this.unitY * 3.8F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unitY, 3.8F, this.viewHeight, this.path, this.centerX - this.unitX * 4.0F);
        ViewHelper.lineToScaledY(this.unitY, 3.8F, this.viewHeight, this.path, this.centerX - this.unitX * 2.5F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unitY, 3.8F, this.viewHeight, this.path, this.centerX + this.unitX * 2.5F);
        ViewHelper.lineToScaledY(this.unitY, 3.8F, this.viewHeight, this.path, this.centerX + this.unitX * 4.0F);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStrokeWidth(this.unitX / 10.0F);
        this.path.reset();
        // A thin full-width line at y = 4 unitY spans 8 units around centre, drawn over the gap
        // between the two thick bars.
        this.path.moveTo(this.centerX - this.unitX * 4.0F, this.unitY * 4.0F);
        this.path.lineTo(this.centerX + this.unitX * 4.0F, this.unitY * 4.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unitY, 4.0F, this.viewHeight, this.path, this.centerX - this.unitX * 4.0F);
        ViewHelper.lineToScaledY(this.unitY, 4.0F, this.viewHeight, this.path, this.centerX + this.unitX * 4.0F);
        canvas.drawPath(this.path, this.paint);
        // corner brackets
        this.path.reset();
        // The top bracket runs from 15 units left to 15 units right, then up to 3 unitY on the
        // right. A second vertical sits at +14 units, and dots sit on all four bracket corners.
        this.path.moveTo(this.centerX - this.unitX * 15.0F, this.unitY * 5.0F);
        this.path.lineTo(this.centerX + this.unitX * 15.0F, this.unitY * 5.0F);
        this.path.lineTo(this.centerX + this.unitX * 15.0F, this.unitY * 3.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unitX * 14.0F, this.unitY * 5.0F);
        this.path.lineTo(this.centerX + this.unitX * 14.0F, this.unitY * 3.0F);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.centerX + this.unitX * 15.0F, this.unitY * 5.0F, this.unitX / 5.0F, this.paint);
        canvas.drawCircle(this.centerX + this.unitX * 15.0F, this.unitY * 3.0F, this.unitX / 5.0F, this.paint);
        canvas.drawCircle(this.centerX + this.unitX * 14.0F, this.unitY * 5.0F, this.unitX / 5.0F, this.paint);
        canvas.drawCircle(this.centerX + this.unitX * 14.0F, this.unitY * 3.0F, this.unitX / 5.0F, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        // The bottom bracket is the top one mirrored: it is traced from right to left and turns up
        // on the left side. Its dots use viewHeight minus 5 and 3 unitY.
        AngleMath.moveToInsetY(this.unitY, 5.0F, this.viewHeight, this.path, this.centerX + this.unitX * 15.0F);
        ViewHelper.lineToScaledY(this.unitY, 5.0F, this.viewHeight, this.path, this.centerX - this.unitX * 15.0F);
        ViewHelper.lineToScaledY(this.unitY, 3.0F, this.viewHeight, this.path, this.centerX - this.unitX * 15.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unitY, 5.0F, this.viewHeight, this.path, this.centerX - this.unitX * 14.0F);
        ViewHelper.lineToScaledY(this.unitY, 3.0F, this.viewHeight, this.path, this.centerX - this.unitX * 14.0F);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.centerX - this.unitX * 15.0F, this.viewHeight - this.unitY * 5.0F, this.unitX / 5.0F, this.paint);
        canvas.drawCircle(this.centerX - this.unitX * 15.0F, this.viewHeight - this.unitY * 3.0F, this.unitX / 5.0F, this.paint);
        canvas.drawCircle(this.centerX - this.unitX * 14.0F, this.viewHeight - this.unitY * 5.0F, this.unitX / 5.0F, this.paint);
        canvas.drawCircle(this.centerX - this.unitX * 14.0F, this.viewHeight - this.unitY * 3.0F, this.unitX / 5.0F, this.paint);
        // Larger dots at plus and minus 12 units on the centre line mark the left and right sides.
        canvas.drawCircle(this.centerX - this.unitX * 12.0F, this.centerY, this.unitX / 3.0F, this.paint);
        canvas.drawCircle(this.centerX + this.unitX * 12.0F, this.centerY, this.unitX / 3.0F, this.paint);
        // frames around the three forecast columns
        this.paint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        AngleMath.moveToInsetY(this.unitY, 5.0F, this.centerY, this.path, this.centerX - this.unitX * 9.0F);
        ViewHelper.lineToScaledY(this.unitY, 5.0F, this.centerY, this.path, this.centerX - this.unitX * 10.0F);
        ViewHelper.lineToScaledY(this.unitY, 4.0F, this.centerY, this.path, this.centerX - this.unitX * 10.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        ViewUtils2.moveToProductSum(this.unitY, 5.0F, this.centerY, this.path, this.centerX - this.unitX * 9.0F);
        AngleMath.lineToOffset(this.unitY, 5.0F, this.centerY, this.path, this.centerX - this.unitX * 10.0F);
        AngleMath.lineToOffset(this.unitY, 4.0F, this.centerY, this.path, this.centerX - this.unitX * 10.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unitY, 5.0F, this.centerY, this.path, this.centerX - this.unitX * 5.0F);
        ViewHelper.lineToScaledY(this.unitY, 5.0F, this.centerY, this.path, this.centerX - this.unitX * 4.0F);
        ViewHelper.lineToScaledY(this.unitY, 4.0F, this.centerY, this.path, this.centerX - this.unitX * 4.0F);
        canvas.drawPath(this.path, this.paint);
        this.paint.setPathEffect(null);
        this.paint.setStrokeWidth(this.unitX / 10.0F);
        this.path.reset();
        ViewUtils2.moveToProductSum(this.unitY, 5.0F, this.centerY, this.path, this.centerX - this.unitX * 5.0F);
        AngleMath.lineToOffset(this.unitY, 5.0F, this.centerY, this.path, this.centerX - this.unitX * 4.0F);
        AngleMath.lineToOffset(this.unitY, 4.0F, this.centerY, this.path, this.centerX - this.unitX * 4.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unitY, 5.0F, this.centerY, this.path, this.centerX - this.unitX * 2.0F);
        ViewHelper.lineToScaledY(this.unitY, 5.0F, this.centerY, this.path, this.centerX - this.unitX * 3.0F);
        ViewHelper.lineToScaledY(this.unitY, 4.0F, this.centerY, this.path, this.centerX - this.unitX * 3.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        ViewUtils2.moveToProductSum(this.unitY, 5.0F, this.centerY, this.path, this.centerX - this.unitX * 2.0F);
        AngleMath.lineToOffset(this.unitY, 5.0F, this.centerY, this.path, this.centerX - this.unitX * 3.0F);
        AngleMath.lineToOffset(this.unitY, 4.0F, this.centerY, this.path, this.centerX - this.unitX * 3.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unitY, 5.0F, this.centerY, this.path, this.centerX + this.unitX * 2.0F);
        ViewHelper.lineToScaledY(this.unitY, 5.0F, this.centerY, this.path, this.centerX + this.unitX * 3.0F);
        ViewHelper.lineToScaledY(this.unitY, 4.0F, this.centerY, this.path, this.centerX + this.unitX * 3.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        ViewUtils2.moveToProductSum(this.unitY, 5.0F, this.centerY, this.path, this.centerX + this.unitX * 2.0F);
        AngleMath.lineToOffset(this.unitY, 5.0F, this.centerY, this.path, this.centerX + this.unitX * 3.0F);
        AngleMath.lineToOffset(this.unitY, 4.0F, this.centerY, this.path, this.centerX + this.unitX * 3.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unitY, 5.0F, this.centerY, this.path, this.centerX + this.unitX * 5.0F);
        ViewHelper.lineToScaledY(this.unitY, 5.0F, this.centerY, this.path, this.centerX + this.unitX * 4.0F);
        ViewHelper.lineToScaledY(this.unitY, 4.0F, this.centerY, this.path, this.centerX + this.unitX * 4.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        ViewUtils2.moveToProductSum(this.unitY, 5.0F, this.centerY, this.path, this.centerX + this.unitX * 5.0F);
        AngleMath.lineToOffset(this.unitY, 5.0F, this.centerY, this.path, this.centerX + this.unitX * 4.0F);
        AngleMath.lineToOffset(this.unitY, 4.0F, this.centerY, this.path, this.centerX + this.unitX * 4.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unitY, 5.0F, this.centerY, this.path, this.centerX + this.unitX * 9.0F);
        ViewHelper.lineToScaledY(this.unitY, 5.0F, this.centerY, this.path, this.centerX + this.unitX * 10.0F);
        ViewHelper.lineToScaledY(this.unitY, 4.0F, this.centerY, this.path, this.centerX + this.unitX * 10.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        ViewUtils2.moveToProductSum(this.unitY, 5.0F, this.centerY, this.path, this.centerX + this.unitX * 9.0F);
        AngleMath.lineToOffset(this.unitY, 5.0F, this.centerY, this.path, this.centerX + this.unitX * 10.0F);
        AngleMath.lineToOffset(this.unitY, 4.0F, this.centerY, this.path, this.centerX + this.unitX * 10.0F);
        canvas.drawPath(this.path, this.paint);
        // white side markers
        this.paint.setStyle(Paint.Style.FILL);
        // The marker shapes are filled in white, which overwrites the configured colour for the
        // rest of this frame.
        this.paint.setColor(Color.WHITE);
        this.path.reset();
        // Each side marker is a closed four-point shape between 13 and 14 units from centre, using
        // factors 4 and 2 on either side of centerY. The right and left markers are mirror images.
        AngleMath.moveToInsetY(this.unitY, 4.0F, this.centerY, this.path, this.centerX + this.unitX * 13.0F);
        ViewHelper.lineToScaledY(this.unitY, 2.0F, this.centerY, this.path, this.centerX + this.unitX * 14.0F);
        AngleMath.lineToOffset(this.unitY, 2.0F, this.centerY, this.path, this.centerX + this.unitX * 14.0F);
        AngleMath.lineToOffset(this.unitY, 4.0F, this.centerY, this.path, this.centerX + this.unitX * 13.0F);
        ViewHelper.lineToScaledY(this.unitY, 4.0F, this.centerY, this.path, this.centerX + this.unitX * 13.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unitY, 4.0F, this.centerY, this.path, this.centerX - this.unitX * 13.0F);
        ViewHelper.lineToScaledY(this.unitY, 2.0F, this.centerY, this.path, this.centerX - this.unitX * 14.0F);
        AngleMath.lineToOffset(this.unitY, 2.0F, this.centerY, this.path, this.centerX - this.unitX * 14.0F);
        AngleMath.lineToOffset(this.unitY, 4.0F, this.centerY, this.path, this.centerX - this.unitX * 13.0F);
        ViewHelper.lineToScaledY(this.unitY, 4.0F, this.centerY, this.path, this.centerX - this.unitX * 13.0F);
        canvas.drawPath(this.path, this.paint);
        // day names
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(this.unitY * 3.0F);
        this.path.reset();
        // With CENTER alignment, drawTextOnPath centres the text along the path's length. These
        // paths centre the days at -7, 0 and +7 units, with the baseline one unitY above the
        // centre line.
        this.path.moveTo(this.centerX - this.unitX * 9.0F, this.centerY - this.unitY);
        this.path.lineTo(this.centerX - this.unitX * 5.0F, this.centerY - this.unitY);
        canvas.drawTextOnPath(this.dayOne, this.path, 0.0F, 0.0F, this.textPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unitX * 4.0F, this.centerY - this.unitY);
        this.path.lineTo(this.centerX + this.unitX * 4.0F, this.centerY - this.unitY);
        canvas.drawTextOnPath(this.dayTwo, this.path, 0.0F, 0.0F, this.textPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unitX * 5.0F, this.centerY - this.unitY);
        this.path.lineTo(this.centerX + this.unitX * 9.0F, this.centerY - this.unitY);
        canvas.drawTextOnPath(this.dayThree, this.path, 0.0F, 0.0F, this.textPaint);
        // temperature ranges
        this.textPaint.setTextSize(this.unitY * 2.5F);
        this.path.reset();
        ViewUtils2.moveToProductSum(this.unitY, 3.0F, this.centerY, this.path, this.centerX - this.unitX * 10.0F);
        AngleMath.lineToOffset(this.unitY, 3.0F, this.centerY, this.path, this.centerX - this.unitX * 4.0F);
        canvas.drawTextOnPath(this.rangeOne, this.path, 0.0F, 0.0F, this.textPaint);
        this.path.reset();
        ViewUtils2.moveToProductSum(this.unitY, 3.0F, this.centerY, this.path, this.centerX - this.unitX * 3.0F);
        AngleMath.lineToOffset(this.unitY, 3.0F, this.centerY, this.path, this.centerX + this.unitX * 3.0F);
        canvas.drawTextOnPath(this.rangeTwo, this.path, 0.0F, 0.0F, this.textPaint);
        this.path.reset();
        ViewUtils2.moveToProductSum(this.unitY, 3.0F, this.centerY, this.path, this.centerX + this.unitX * 4.0F);
        AngleMath.lineToOffset(this.unitY, 3.0F, this.centerY, this.path, this.centerX + this.unitX * 10.0F);
        canvas.drawTextOnPath(this.rangeThree, this.path, 0.0F, 0.0F, this.textPaint);
        // current temperature and city
        this.textPaint.setTypeface(this.cityTypeface);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(this.unitY * 3.0F);
        this.path.reset();
        // The path spans 9 units either side of centre at factor 10 about centerY; the end point
        // is set explicitly at centerY - 10 unitY.
        AngleMath.moveToInsetY(this.unitY, 10.0F, this.centerY, this.path, this.centerX - this.unitX * 9.0F);
        this.path.lineTo(this.centerX + this.unitX * 9.0F, this.centerY - this.unitY * 10.0F);
        // Temperature and city are joined with a comma and two spaces. When both are empty this
        // still draws the separator alone.
        canvas.drawTextOnPath(this.temperature + ",  " + this.city, this.path, 0.0F, 0.0F, this.textPaint);
    }
}
