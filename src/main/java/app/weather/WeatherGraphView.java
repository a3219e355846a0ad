/*
 * Draws a weather panel as a bar chart: a grid with a nine-line temperature axis, four pairs of
 * bars for the forecast days, day and range labels under the baseline, a min/max legend, and the
 * current temperature, city and condition above the grid. All sizes derive from the width and
 * height passed to the constructor, not from the measured layout. In preview mode the data fields
 * hold fixed sample values; otherwise a WeatherUpdater4, posted 350 ms after construction or after
 * refresh, fills them, and onDraw reads them on every pass. The unit picks the axis scale: C gives
 * -60 to 60, anything else gives -120 to 120.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.R;
import layout.LayoutHelper;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class WeatherGraphView extends RelativeLayout implements Refreshable {
    public final String title;
    public final AppPrefs callback;
    public final Paint linePaint;
    public final Path path;
    public final Typeface labelTypeface;
    public String unit;
    public String minLabel;
    public String maxLabel;
    /**
     * scaleHigh1, scaleLow1, scaleHigh2 and scaleLow2 set the heights of the four title-colour
     * bars, left to right, in degrees of the current unit.
     */
    public int scaleHigh1;
    public int scaleLow1;
    public int scaleHigh2;
    public int scaleLow2;
    public String currentTemp;
    public String dayLabel1;
    public String dayLabel2;
    public String dayLabel3;
    public String dayLabel4;
    public String rangeLabel1;
    public String rangeLabel2;
    public String rangeLabel3;
    public String rangeLabel4;
    public String cityName;
    public String condition;
    /**
     * maxAngle, pointX, pointHeight and tickSpacing are rewritten during each onDraw before they
     * are read there.
     */
    public int maxAngle;
    public int pointX;
    public int pointHeight;
    public int tickSpacing;
    public float touchX;
    public float touchY;
    public boolean isTouchActive;
    public boolean isTouchMoved;
    public int minTemp;
    public int maxTemp;
    public int currentTempValue;
    /**
     * highTemp1, lowTemp1, highTemp2 and lowTemp2 set the four blue bars, which are drawn over the
     * title-colour bars at the same x positions.
     */
    public int highTemp1 = 0, lowTemp1 = 0, highTemp2 = 0, lowTemp2 = 0;
    public final Context context;
    public final float width;
    public final float height;
    public final float unitSize;
    public final float margin;
    public final float padding;
    public final float padding3;
    /**
     * The baseline sits three quarters down the height, leaving the top for the
     * current-temperature text and the bottom quarter for the day labels, which reach 0.95 of the
     * height. stepSize, one twentieth of the height, is the spacing of the grid lines.
     */
    public final float baselineY;
    public final float stepSize;
    public final float graphStartX;
    public final int graphWidth;
    public final TextPaint textPaint;

    public WeatherGraphView(Context context, float width, float height, String color, boolean isPreview, AppPrefs callback) {
        super(context);
        // Every string starts empty so that onDraw can call unit.equalsIgnoreCase and draw text
        // before the first update arrives.
        this.currentTemp = "";
        this.condition = "";
        this.cityName = "";
        this.unit = "";
        this.dayLabel1 = "";
        this.dayLabel2 = "";
        this.dayLabel3 = "";
        this.dayLabel4 = "";
        this.rangeLabel1 = "";
        this.rangeLabel2 = "";
        this.rangeLabel3 = "";
        this.rangeLabel4 = "";
        this.context = context;
        this.width = width;
        this.height = height;
        this.title = color;
        // With width 600: unitSize is 10, margin 75, padding 20, padding3 30, and graphWidth
        // (int)(600 - 75 - 20) = 505. The bar area therefore runs from margin + padding = 95 to
        // the right edge at 600.
        this.unitSize = width / 60.0f;
        this.margin = width / 8.0f;
        this.padding = this.unitSize * 2.0f;
        this.padding3 = this.unitSize * 3.0f;
        this.baselineY = (3.0f * height) / 4.0f;
        this.stepSize = height / 20.0f;
        this.graphWidth = (int) ((width - this.margin) - this.padding);
        // graphStartX is the x of the first bar. Later bars are offset from it by a quarter, a
        // half and three quarters of graphWidth.
        this.graphStartX = ViewUtils2.productQuotientPlus(this.unitSize, 5.0f, 2.0f,
                this.graphWidth / 8.0f + (this.margin + this.padding));
        this.callback = callback;
        // Loaded once here and set on linePaint at the start of each draw; textPaint keeps its
        // default typeface.
        this.labelTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(this.unitSize);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        float f = width / 15.0f;
        this.textPaint.setTextSize(f);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setColor(Color.WHITE);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setStrokeWidth(this.unitSize);
        this.linePaint.setTextAlign(Paint.Align.CENTER);
        this.linePaint.setTextSize(f);
        this.path = new Path();
        // Labels are read from resources first and then overwritten with fixed English text in
        // preview mode.
        this.minLabel = context.getResources().getString(R.string.min);
        this.maxLabel = context.getResources().getString(R.string.max);
        // Preview fills sample data and returns before the updater and touch listener are set up,
        // so a preview never fetches data or reacts to touch. unit stays empty, so the preview
        // uses the -120 to 120 scale and its range labels get no unit suffix.
        if (isPreview) {
            this.minLabel = "Min";
            this.maxLabel = "Max";
            this.currentTemp = "7°C";
            this.cityName = "New York";
            this.condition = "Cloudy";
            this.dayLabel1 = "Mon";
            this.dayLabel2 = "Tue";
            this.dayLabel3 = "Wed";
            this.dayLabel4 = "Thu";
            this.rangeLabel1 = ViewHelper.newBuilder("18-28°").append(this.unit).toString();
            this.rangeLabel2 = ViewHelper.newBuilder("15-25°").append(this.unit).toString();
            this.rangeLabel3 = ViewHelper.newBuilder("20-30°").append(this.unit).toString();
            this.rangeLabel4 = ViewHelper.newBuilder("14-24°").append(this.unit).toString();
            // The blue series takes the first number of each sample range and the title-colour
            // series the second, for example 18 and 28 for Monday.
            this.highTemp1 = 18;
            this.lowTemp1 = 15;
            this.highTemp2 = 20;
            this.lowTemp2 = 14;
            this.scaleHigh1 = 28;
            this.scaleLow1 = 25;
            this.scaleHigh2 = 30;
            this.scaleLow2 = 24;
            return;
        }
        // new Handler() binds to the constructing thread's looper, so the updater runs on that
        // thread 350 ms later.
        Handler handler = new Handler();
        WeatherUpdater4 updater = new WeatherUpdater4(this);
        handler.postDelayed(updater, 350L);
        // The touch handler receives the panel's width and height, and receives the context twice.
        setOnTouchListener(new ForecastTouchHandler2(this, context, width, height, context));
    }

    @Override
    public final void reloadLabels() {
        this.minLabel = this.context.getResources().getString(R.string.min);
        // Only the max label is shortened, with an ellipsis at the end, to fit the margin width.
        // It is measured with textPaint, the paint onDraw uses to draw it, at whatever text size
        // that paint holds when this is called: width/15 before the first draw, or the size the
        // last draw left.
        this.maxLabel = (String) TextUtils.ellipsize(this.maxLabel = this.context.getResources().getString(R.string.max), this.textPaint, this.margin, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
        // Each call posts a new WeatherUpdater4, so several calls within 350 ms queue several
        // updates.
        Handler handler = new Handler();
        WeatherUpdater4 updater = new WeatherUpdater4(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // linePaint is reused for every element, so each section below resets colour, style,
        // stroke width, alignment and size before drawing. A section that is moved must take its
        // settings with it.
        this.linePaint.setTypeface(this.labelTypeface);
        this.linePaint.setColor(Color.parseColor("#0a2a32"));
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(this.unitSize / 2.0f);
        // This dark stroke from the WaveMath helpers is drawn first so that the grid strokes lie
        // on top of it.
        this.path.reset();
        Path path = this.path;
        float f3 = this.unitSize;
        WaveMath.moveToInsetY(f3, 3.0f, 4.0f, this.height, path, 0.0f);
        Path path2 = this.path;
        float f6 = this.unitSize;
        WaveMath.lineToScaledY(f6, 3.0f, 4.0f, this.height, path2, this.width);
        canvas.drawPath(this.path, this.linePaint);
        this.linePaint.setColor(Color.parseColor("#F2FFFFFF"));
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(this.unitSize / 5.0f);
        this.path.reset();
        // Grid: the baseline runs from margin to the right edge, then the loop adds eight lines,
        // each ending at the right edge i steps above the baseline. That makes nine lines, one per
        // axis label.
        this.path.moveTo(this.margin, this.baselineY);
        this.path.lineTo(this.width, this.baselineY);
        for (int i = 1; i < 9; i++) {
            Path path3 = this.path;
            float f7 = this.margin;
            float f8 = this.baselineY;
            float f9 = this.stepSize;
            float f10 = i;
            AngleMath.moveToInsetY(f9, f10, f8, path3, f7);
            this.path.lineTo(this.width, this.baselineY - (this.stepSize * f10));
        }
        // The vertical axis starts at margin + padding on the baseline, the left edge of the bar
        // area.
        this.path.moveTo(this.margin + this.padding, this.baselineY);
        Path path4 = this.path;
        float f11 = this.margin + this.padding;
        float f12 = this.baselineY;
        float f13 = this.stepSize;
        ViewHelper.lineToScaledY(f13, 8.0f, f12, path4, f11);
        canvas.drawPath(this.path, this.linePaint);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setTextAlign(Paint.Align.RIGHT);
        this.linePaint.setTextSize(this.padding);
        this.path.reset();
        // Axis labels are right-aligned on a path that ends just left of the grid, so their ends
        // line up. The vOffset padding/2 - k*stepSize lifts label k by k steps and drops it by
        // half the text size, which is padding, to centre it on its line.
        this.path.moveTo(0.0f, this.baselineY);
        this.path.lineTo(this.margin - (this.unitSize / 2.0f), this.baselineY);
        // Each step is 15 degrees for C and 30 otherwise, so the 0 label always sits four steps
        // (tickSpacing) above the baseline and the top label eight steps above it.
        if (this.unit.equalsIgnoreCase("c")) {
            canvas.drawTextOnPath("-60", this.path, 0.0f, this.padding / 2.0f, this.linePaint);
            canvas.drawTextOnPath("-45", this.path, 0.0f, (this.padding / 2.0f) - this.stepSize, this.linePaint);
            canvas.drawTextOnPath("-30", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 2.0f), this.linePaint);
            canvas.drawTextOnPath("-15", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 3.0f), this.linePaint);
            canvas.drawTextOnPath("0", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 4.0f), this.linePaint);
            canvas.drawTextOnPath("15", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 5.0f), this.linePaint);
            canvas.drawTextOnPath("30", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 6.0f), this.linePaint);
            canvas.drawTextOnPath("45", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 7.0f), this.linePaint);
            canvas.drawTextOnPath("60", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 8.0f), this.linePaint);
        } else {
            canvas.drawTextOnPath("-120", this.path, 0.0f, this.padding / 2.0f, this.linePaint);
            canvas.drawTextOnPath("-90", this.path, 0.0f, (this.padding / 2.0f) - this.stepSize, this.linePaint);
            canvas.drawTextOnPath("-60", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 2.0f), this.linePaint);
            canvas.drawTextOnPath("-30", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 3.0f), this.linePaint);
            canvas.drawTextOnPath("0", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 4.0f), this.linePaint);
            canvas.drawTextOnPath("30", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 5.0f), this.linePaint);
            canvas.drawTextOnPath("60", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 6.0f), this.linePaint);
            canvas.drawTextOnPath("90", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 7.0f), this.linePaint);
            canvas.drawTextOnPath("120", this.path, 0.0f, (this.padding / 2.0f) - (this.stepSize * 8.0f), this.linePaint);
        }
        Paint paint = this.linePaint;
        // title is passed to the colour helper together with a builder holding "#". It colours the
        // first bar series and the max legend dot.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.title, paint);
        this.linePaint.setStyle(Paint.Style.STROKE);
        // Bars are strokes unitSize*4 wide, so each one extends 2*unitSize to either side of its
        // x.
        this.linePaint.setStrokeWidth(this.unitSize * 4.0f);
        // tickSpacing is four steps: the axis distance from the baseline to the 0 label, and from
        // 0 up to the maxAngle label.
        this.tickSpacing = (int) (this.stepSize * 4.0f);
        if (this.unit.equalsIgnoreCase("c")) {
            this.maxAngle = 60;
        } else {
            this.maxAngle = 120;
        }
        this.pointX = (int) this.graphStartX;
        int i2 = this.tickSpacing;
        // Bar height is value * tickSpacing / maxAngle + tickSpacing in integer pixels, so 0
        // reaches the 0 line and maxAngle reaches the top line. With height 200 (stepSize 10,
        // tickSpacing 40), preview value 28 and maxAngle 120: 28*40/120 = 9, plus 40 gives 49. A
        // value below -maxAngle gives a negative height, which draws downward from the baseline.
        this.pointHeight = (this.scaleHigh1 * i2) / this.maxAngle + i2;
        this.path.reset();
        this.path.moveTo(this.pointX, this.baselineY);
        this.path.lineTo(this.pointX, this.baselineY - this.pointHeight);
        canvas.drawPath(this.path, this.linePaint);
        // The bar offsets use integer division of graphWidth, so with graphWidth 505 they are 126,
        // 252 and 378.
        this.pointX = (int) (this.graphStartX + (this.graphWidth / 4));
        int i3 = this.tickSpacing;
        this.pointHeight = (this.scaleLow1 * i3) / this.maxAngle + i3;
        this.path.reset();
        this.path.moveTo(this.pointX, this.baselineY);
        this.path.lineTo(this.pointX, this.baselineY - this.pointHeight);
        canvas.drawPath(this.path, this.linePaint);
        this.pointX = (int) (this.graphStartX + (this.graphWidth / 2));
        int i4 = this.tickSpacing;
        this.pointHeight = (this.scaleHigh2 * i4) / this.maxAngle + i4;
        this.path.reset();
        this.path.moveTo(this.pointX, this.baselineY);
        this.path.lineTo(this.pointX, this.baselineY - this.pointHeight);
        canvas.drawPath(this.path, this.linePaint);
        this.pointX = (int) (this.graphStartX + ((this.graphWidth * 3) / 4));
        int i5 = this.tickSpacing;
        this.pointHeight = (this.scaleLow2 * i5) / this.maxAngle + i5;
        this.path.reset();
        this.path.moveTo(this.pointX, this.baselineY);
        this.path.lineTo(this.pointX, this.baselineY - this.pointHeight);
        canvas.drawPath(this.path, this.linePaint);
        // The blue series is drawn second, so it covers the lower part of any taller title-colour
        // bar at the same x.
        this.linePaint.setColor(Color.parseColor("#2298b6"));
        // This recomputes graphStartX from the same inputs, so both series share the same x
        // positions.
        this.pointX = (int) ViewUtils2.productQuotientPlus(this.unitSize, 5.0f, 2.0f, this.graphWidth / 8.0f + (this.margin + this.padding));
        int i6 = this.tickSpacing;
        this.pointHeight = (this.highTemp1 * i6) / this.maxAngle + i6;
        this.path.reset();
        this.path.moveTo(this.pointX, this.baselineY);
        this.path.lineTo(this.pointX, this.baselineY - this.pointHeight);
        canvas.drawPath(this.path, this.linePaint);
        this.pointX = (int) (ViewUtils2.productQuotientPlus(this.unitSize, 5.0f, 2.0f, this.graphWidth / 8.0f + (this.margin + this.padding)) + (this.graphWidth / 4));
        int i7 = this.tickSpacing;
        this.pointHeight = (this.lowTemp1 * i7) / this.maxAngle + i7;
        this.path.reset();
        this.path.moveTo(this.pointX, this.baselineY);
        this.path.lineTo(this.pointX, this.baselineY - this.pointHeight);
        canvas.drawPath(this.path, this.linePaint);
        this.pointX = (int) (ViewUtils2.productQuotientPlus(this.unitSize, 5.0f, 2.0f, this.graphWidth / 8.0f + (this.margin + this.padding)) + (this.graphWidth / 2));
        int i8 = this.tickSpacing;
        this.pointHeight = (this.highTemp2 * i8) / this.maxAngle + i8;
        this.path.reset();
        this.path.moveTo(this.pointX, this.baselineY);
        this.path.lineTo(this.pointX, this.baselineY - this.pointHeight);
        canvas.drawPath(this.path, this.linePaint);
        this.pointX = (int) (ViewUtils2.productQuotientPlus(this.unitSize, 5.0f, 2.0f, this.graphWidth / 8.0f + (this.margin + this.padding)) + ((this.graphWidth * 3) / 4));
        int i9 = this.tickSpacing;
        this.pointHeight = (this.lowTemp2 * i9) / this.maxAngle + i9;
        this.path.reset();
        this.path.moveTo(this.pointX, this.baselineY);
        this.path.lineTo(this.pointX, this.baselineY - this.pointHeight);
        canvas.drawPath(this.path, this.linePaint);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setStrokeWidth(this.unitSize / 5.0f);
        this.linePaint.setColor(Color.parseColor("#FFFFFF"));
        this.linePaint.setTextAlign(Paint.Align.CENTER);
        Paint paint2 = this.linePaint;
        // Both paints get the same scaled text size for the labels below; textPaint is used only
        // for the max legend label.
        ViewHelper.setScaledTextSize(this.unitSize, 5.0f, 2.0f, paint2);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(this.unitSize / 5.0f);
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        TextPaint textPaint2 = this.textPaint;
        ViewHelper.setScaledTextSize(this.unitSize, 5.0f, 2.0f, textPaint2);
        // Each day gets a path spanning one quarter of graphWidth, starting from margin + padding.
        // Centre alignment then places the day name two steps and its range four steps below the
        // baseline, at the middle of that quarter; with width 600 the first quarter runs from 95
        // to about 221.
        this.path.reset();
        this.path.moveTo(this.margin + this.padding, this.baselineY);
        this.path.lineTo((this.margin + this.padding) + (this.graphWidth / 4.0f), this.baselineY);
        canvas.drawTextOnPath(this.dayLabel1, this.path, 0.0f, this.stepSize * 2.0f, this.linePaint);
        canvas.drawTextOnPath(this.rangeLabel1, this.path, 0.0f, this.stepSize * 4.0f, this.linePaint);
        this.path.reset();
        this.path.moveTo((this.margin + this.padding) + (this.graphWidth / 4.0f), this.baselineY);
        this.path.lineTo((this.margin + this.padding) + (this.graphWidth / 2.0f), this.baselineY);
        canvas.drawTextOnPath(this.dayLabel2, this.path, 0.0f, this.stepSize * 2.0f, this.linePaint);
        canvas.drawTextOnPath(this.rangeLabel2, this.path, 0.0f, this.stepSize * 4.0f, this.linePaint);
        this.path.reset();
        this.path.moveTo((this.margin + this.padding) + (this.graphWidth / 2.0f), this.baselineY);
        this.path.lineTo((this.margin + this.padding) + ((this.graphWidth * 3) / 4.0f), this.baselineY);
        canvas.drawTextOnPath(this.dayLabel3, this.path, 0.0f, this.stepSize * 2.0f, this.linePaint);
        canvas.drawTextOnPath(this.rangeLabel3, this.path, 0.0f, this.stepSize * 4.0f, this.linePaint);
        this.path.reset();
        this.path.moveTo((this.margin + this.padding) + ((this.graphWidth * 3) / 4.0f), this.baselineY);
        this.path.lineTo((this.margin + this.padding) + this.graphWidth, this.baselineY);
        canvas.drawTextOnPath(this.dayLabel4, this.path, 0.0f, this.stepSize * 2.0f, this.linePaint);
        canvas.drawTextOnPath(this.rangeLabel4, this.path, 0.0f, this.stepSize * 4.0f, this.linePaint);
        this.path.reset();
        this.path.moveTo(this.padding3, this.baselineY);
        this.path.lineTo(this.margin + this.padding, this.baselineY);
        // The legend path runs from padding3 to the bar area. maxLabel uses textPaint to match the
        // width reloadLabels measured, while minLabel uses linePaint.
        canvas.drawTextOnPath(this.maxLabel, this.path, 0.0f, this.stepSize * 2.0f, this.textPaint);
        canvas.drawTextOnPath(this.minLabel, this.path, 0.0f, this.stepSize * 4.0f, this.linePaint);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setTextSize(this.unitSize * 2.0f);
        Paint paint3 = this.linePaint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.title, paint3);
        // Legend dots of radius unitSize are centred at x = padding, so they end at padding3,
        // where the label path starts. Each sits one unitSize above its label line: title colour
        // for max and blue for min, matching the two bar series.
        canvas.drawCircle(this.padding, (this.baselineY + (this.stepSize * 2.0f)) - this.unitSize, this.unitSize, this.linePaint);
        this.linePaint.setColor(Color.parseColor("#2298b6"));
        canvas.drawCircle(this.padding, (this.baselineY + (this.stepSize * 4.0f)) - this.unitSize, this.unitSize, this.linePaint);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setStrokeWidth(this.unitSize / 5.0f);
        this.linePaint.setColor(Color.parseColor("#FFFFFF"));
        this.linePaint.setTextAlign(Paint.Align.RIGHT);
        this.linePaint.setTextSize(this.height / 5.0f);
        this.path.reset();
        // The top text shares one path, two tickSpacings above the baseline. With width 600 and
        // height 200 that path is at y 70. The current temperature, right-aligned at height/5 = 40
        // px, sits on y 60; the city at 30 px sits on y 50 and the condition at 20 px on y 60,
        // both starting from the left padding.
        this.path.moveTo(this.padding, this.baselineY - (this.tickSpacing * 2));
        this.path.lineTo(this.width - this.padding, this.baselineY - (this.tickSpacing * 2));
        canvas.drawTextOnPath(this.currentTemp, this.path, 0.0f, -this.stepSize, this.linePaint);
        this.linePaint.setTextAlign(Paint.Align.LEFT);
        this.linePaint.setTextSize(this.unitSize * 3.0f);
        canvas.drawTextOnPath(this.cityName, this.path, 0.0f, ((this.unitSize * 3.0f) - this.stepSize) - (this.height / 5.0f), this.linePaint);
        this.linePaint.setTextSize(this.unitSize * 2.0f);
        canvas.drawTextOnPath(this.condition, this.path, 0.0f, ((this.unitSize * 2.0f) - this.stepSize) - (this.height / 10.0f), this.linePaint);
    }

}
