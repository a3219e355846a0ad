/*
 * Draws a weather forecast panel: the current temperature, city name and condition near the top,
 * min and max readings below them, and two rows of three day slots, each a stroked outline with
 * filled dots under a day label and a temperature range. The constructor turns the pixel width and
 * height into fixed fractions and units once, and onDraw only reads those fields and the text
 * fields, so the layout follows the size given at construction rather than the measured view size.
 * Outside preview mode the constructor and refresh both post a TempUnitRefresher 350 ms later, and
 * a DayTapListener takes touches. setTypeface stores a typeface and invalidates so the next onDraw
 * applies it.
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
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;

import app.wallpaper.WaveMath;
import app.wallpaper.ViewUtils2;

/**
 * Implementing Refreshable lets callers trigger a refresh, a typeface change or a label reload
 * through one interface; here only refresh and setTypeface do any work.
 */
public final class ForecastWidget2 extends RelativeLayout implements Refreshable {
    public final Context context;
    /**
     * Size fields below are fractions of width or height computed once in the constructor; for a
     * 600x360 widget, eighteenthHeight is 20, halfWidth 300, fifthWidth 120, ninthWidth about 66.7
     * and twelfthWidth 50.
     */
    public float eighteenthHeight;
    public float eighthWidth;
    public float fifthWidth;
    public float halfHeight;
    public float halfUnit;
    public float halfWidth;
    public Paint strokePaint;
    public float tenthWidth;
    public float threeQuarterHeight;
    public Paint fillPaint;
    /**
     * Base length, width divided by 60; its half, double, triple and quad multiples set stroke
     * width, dot radius, text sizes and vertical text offsets, so the drawing scales with the
     * width. Width 600 gives unit 10, day text 20, range offset 30 and current temperature text
     * 40.
     */
    public float unit;
    public TextPaint textPaint;
    public float doubleUnit;
    public float tripleUnit;
    public float quadUnit;
    public float thirdWidth;
    public float quarterWidth;
    public float ninthHeight;
    public float ninthWidth;
    public float twelfthWidth;
    public boolean hasDetails;
    public float seventhWidth;
    /**
     * Baselines of the top and bottom rows of day text, derived in the constructor.
     */
    public float topRowY;
    public float bottomRowY;
    public float gap;
    /**
     * One Path reused for all six outlines; it is reset before each so no outline carries vertices
     * from the previous one.
     */
    public Path path;
    /**
     * One Path reused as the baseline for every text drawn with drawTextOnPath; each text rebuilds
     * it from a reset.
     */
    public Path path2;
    /**
     * Layout size as floats; both stay 0 when the constructor gets 0 for width and height.
     */
    public float width;
    public float height;
    /**
     * Holds the colorHex argument, not a heading; onDraw colors both shape paints from it combined
     * with a "#" prefix builder.
     */
    public String title = "";
    /**
     * Day labels in slot order: 1 to 3 are the top row left to right, 4 to 6 the bottom row. Empty
     * strings draw nothing.
     */
    public String label1 = "";
    public String label2 = "";
    public String label3 = "";
    public String label4 = "";
    public String label5 = "";
    public String label6 = "";
    /**
     * Temperature ranges for the same six slots, drawn one tripleUnit below the matching label.
     */
    public String day1Range = "";
    public String day2Range = "";
    public String day3Range = "";
    public String day4Range = "";
    public String day5Range = "";
    public String day6Range = "";
    public String unitSuffix = "";
    /**
     * Current, min and max readings; all start empty so a draw before they are set shows no
     * numbers.
     */
    public String current = "";
    public String cityName = "";
    public String condition = "";
    public String min = "";
    public String max = "";
    public Typeface typeface;
    public boolean hasData;
    public float scale;
    public float offset;
    public final AppPrefs listener;

    /**
     * widthPx and heightPx fix the whole layout, colorHex becomes the shape color, and isPreview
     * chooses sample data instead of scheduled refreshes and touch handling.
     */
    public ForecastWidget2(Context context, int widthPx, int heightPx, String colorHex, Typeface typeface, boolean isPreview, AppPrefs effectPrefs) {
        super(context);
        this.listener = effectPrefs;
        this.context = context;
        this.typeface = typeface;
        // With both sizes 0 the constructor stops after storing context, typeface and prefs, so
        // every size field stays 0 and no paint or path is created.
        if (widthPx == 0 && heightPx == 0) {
            return;
        }
        this.width = widthPx;
        this.height = heightPx;
        // Float division keeps fractions when the width is not a multiple of 60: 600 gives 10, 500
        // gives about 8.33.
        float baseUnit = widthPx / 60.0f;
        this.unit = baseUnit;
        this.title = colorHex;
        this.typeface = typeface;
        this.doubleUnit = baseUnit * 2.0f;
        this.tripleUnit = baseUnit * 3.0f;
        this.quadUnit = baseUnit * 4.0f;
        this.halfUnit = baseUnit / 2.0f;
        this.halfWidth = widthPx / 2.0f;
        this.thirdWidth = widthPx / 3.0f;
        this.quarterWidth = widthPx / 4.0f;
        this.fifthWidth = widthPx / 5.0f;
        this.ninthWidth = widthPx / 9.0f;
        this.tenthWidth = widthPx / 10.0f;
        this.twelfthWidth = widthPx / 12.0f;
        this.halfHeight = heightPx / 2.0f;
        this.ninthHeight = heightPx / 9.0f;
        this.eighteenthHeight = heightPx / 18.0f;
        this.threeQuarterHeight = (heightPx * 3.0f) / 4.0f;
        // Horizontal step between the three text columns; for width 600 it is 200 - 20 = 180, so
        // the column baselines start at 75, 255 and 435.
        this.gap = this.thirdWidth - this.doubleUnit;
        this.seventhWidth = widthPx / 7.0f;
        this.eighthWidth = widthPx / 8.0f;
        // Top-row text baseline: half a tripleUnit below the middle of the outline band that
        // starts at threeQuarterHeight and is eighteenthHeight tall. For 600x360: 270 + 10 + 15 =
        // 295.
        this.topRowY = (this.tripleUnit / 2.0f) + ((this.eighteenthHeight / 2.0f) + this.threeQuarterHeight);
        // Bottom-row baseline sits a sixteenth of the height plus halfUnit above the bottom edge;
        // for 600x360: 360 - 22.5 - 5 = 332.5.
        this.bottomRowY = (this.height - (heightPx / 16.0f)) - this.halfUnit;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = paint;
        paint.setStyle(Paint.Style.STROKE);
        // A quarter unit wide, 2.5 pixels at unit 10.
        this.strokePaint.setStrokeWidth(this.unit / 4.0f);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint = paint2;
        // The helper receives the fill paint and FILL style, and the Path it returns becomes the
        // shared outline path.
        this.path = AngleMath.setStyleAndCreatePath(paint2, Paint.Style.FILL);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = textPaint;
        textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        // The text paint and CENTER alignment go to this helper, and the Path it returns is kept
        // as the reusable text baseline.
        Path createAlignedPath = WaveMath.newAlignedPath(this.textPaint, Paint.Align.CENTER);
        this.path2 = createAlignedPath;
        // Seeded with the first top-row baseline; onDraw resets and rebuilds it before every text.
        createAlignedPath.reset();
        this.path2.moveTo(this.eighthWidth, this.topRowY);
        this.path2.lineTo(this.eighthWidth + this.seventhWidth, this.topRowY);
        // unitSuffix is set before the readings because each one appends it; the method then
        // returns before any handler or touch listener exists, so a preview never refreshes or
        // reacts to taps.
        if (isPreview) {
            // Sample values shown in the preview
            this.label1 = "Mon";
            this.label2 = "Tue";
            this.label3 = "Wed";
            this.label4 = "Thu";
            this.label5 = "Fri";
            this.label6 = "Sat";
            this.unitSuffix = "C";
            this.cityName = "New York";
            this.condition = "Clear";
            this.current = ViewHelper.newBuilder("7°").append(this.unitSuffix).toString();
            this.min = ViewHelper.newBuilder("5°").append(this.unitSuffix).toString();
            this.max = ViewHelper.newBuilder("10°").append(this.unitSuffix).toString();
            this.day1Range = ViewHelper.newBuilder("2-8°").append(this.unitSuffix).toString();
            this.day2Range = ViewHelper.newBuilder("5-10°").append(this.unitSuffix).toString();
            this.day3Range = ViewHelper.newBuilder("11-16°").append(this.unitSuffix).toString();
            this.day4Range = ViewHelper.newBuilder("4-9°").append(this.unitSuffix).toString();
            this.day5Range = ViewHelper.newBuilder("7-15°").append(this.unitSuffix).toString();
            this.day6Range = ViewHelper.newBuilder("3-12°").append(this.unitSuffix).toString();
            return;
        }
        // A no-argument Handler posts to the looper of the constructing thread; the refresher runs
        // 350 ms later, the same delay refresh uses.
        Handler handler = new Handler();
        Runnable revertPointerCaptureRunnable = new TempUnitRefresher(this);
        handler.postDelayed(revertPointerCaptureRunnable, 350L);
        // The listener gets the fixed construction width and height, not the measured view size.
        setOnTouchListener(new DayTapListener(this, context, this.width, this.height));
    }

    /**
     * Does nothing; labels change only through the fields themselves.
     */
    @Override // app.weather.Refreshable
    public final void reloadLabels() {
    }

    /**
     * The new typeface reaches textPaint only inside onDraw, so invalidate is what makes the
     * change visible.
     */
    @Override // app.weather.Refreshable
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Draw order is fixed: top outlines with their dots, bottom outlines followed by their dots,
     * six day labels and ranges, then current temperature, city, condition, min and max. Every
     * coordinate comes from constructor fields.
     */
    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applied on every draw, which is why setTypeface only has to store the value.
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize(this.tripleUnit);
        // Colors are recomputed from title on each draw, so a changed title shows after the next
        // invalidate.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.title, this.strokePaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.title, this.fillPaint);
        // Top-left outline centred on fifthWidth: a flat edge at threeQuarterHeight from cx -
        // twelfthWidth to cx + twelfthWidth, sloping out to corners at cx ± ninthWidth one
        // eighteenthHeight lower, with two helper-built vertices at cx ± twelfthWidth whose y
        // comes from eighteenthHeight, 2 and threeQuarterHeight. For 600x360: edge 70..170 at y
        // 270, corners near 53.3 and 186.7 at y 290.
        this.path.reset();
        this.path.moveTo(this.fifthWidth, this.threeQuarterHeight);
        this.path.lineTo(this.fifthWidth + this.twelfthWidth, this.threeQuarterHeight);
        this.path.lineTo(this.fifthWidth + this.ninthWidth, this.threeQuarterHeight + this.eighteenthHeight);
        ViewUtils2.lineToQuotientSum(this.eighteenthHeight, 2.0f, this.threeQuarterHeight, this.path, this.fifthWidth + this.twelfthWidth);
        ViewUtils2.lineToQuotientSum(this.eighteenthHeight, 2.0f, this.threeQuarterHeight, this.path, this.fifthWidth - this.twelfthWidth);
        this.path.lineTo(this.fifthWidth - this.ninthWidth, this.threeQuarterHeight + this.eighteenthHeight);
        this.path.lineTo(this.fifthWidth - this.twelfthWidth, this.threeQuarterHeight);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        // Filled dots of radius halfUnit mark the two lower corners of the outline.
        canvas.drawCircle(this.fifthWidth + this.ninthWidth, this.threeQuarterHeight + this.eighteenthHeight, this.halfUnit, this.fillPaint);
        canvas.drawCircle(this.fifthWidth - this.ninthWidth, this.threeQuarterHeight + this.eighteenthHeight, this.halfUnit, this.fillPaint);
        // Same outline centred on halfWidth, 300 for width 600.
        this.path.reset();
        this.path.moveTo(this.halfWidth, this.threeQuarterHeight);
        this.path.lineTo(this.halfWidth + this.twelfthWidth, this.threeQuarterHeight);
        this.path.lineTo(this.halfWidth + this.ninthWidth, this.threeQuarterHeight + this.eighteenthHeight);
        ViewUtils2.lineToQuotientSum(this.eighteenthHeight, 2.0f, this.threeQuarterHeight, this.path, this.halfWidth + this.twelfthWidth);
        ViewUtils2.lineToQuotientSum(this.eighteenthHeight, 2.0f, this.threeQuarterHeight, this.path, this.halfWidth - this.twelfthWidth);
        this.path.lineTo(this.halfWidth - this.ninthWidth, this.threeQuarterHeight + this.eighteenthHeight);
        this.path.lineTo(this.halfWidth - this.twelfthWidth, this.threeQuarterHeight);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.halfWidth - this.ninthWidth, this.threeQuarterHeight + this.eighteenthHeight, this.halfUnit, this.fillPaint);
        canvas.drawCircle(this.halfWidth + this.ninthWidth, this.threeQuarterHeight + this.eighteenthHeight, this.halfUnit, this.fillPaint);
        // Right outline centred on width - fifthWidth, 480 for width 600; its vertices are traced
        // in the opposite x direction, but the closed shape matches the left one.
        this.path.reset();
        this.path.moveTo(this.width - this.fifthWidth, this.threeQuarterHeight);
        this.path.lineTo((this.width - this.fifthWidth) - this.twelfthWidth, this.threeQuarterHeight);
        this.path.lineTo((this.width - this.fifthWidth) - this.ninthWidth, this.threeQuarterHeight + this.eighteenthHeight);
        ViewUtils2.lineToQuotientSum(this.eighteenthHeight, 2.0f, this.threeQuarterHeight, this.path, (this.width - this.fifthWidth) - this.twelfthWidth);
        ViewUtils2.lineToQuotientSum(this.eighteenthHeight, 2.0f, this.threeQuarterHeight, this.path, (this.width - this.fifthWidth) + this.twelfthWidth);
        this.path.lineTo((this.width - this.fifthWidth) + this.ninthWidth, this.threeQuarterHeight + this.eighteenthHeight);
        this.path.lineTo((this.width - this.fifthWidth) + this.twelfthWidth, this.threeQuarterHeight);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle((this.width - this.fifthWidth) - this.ninthWidth, this.threeQuarterHeight + this.eighteenthHeight, this.halfUnit, this.fillPaint);
        canvas.drawCircle((this.width - this.fifthWidth) + this.ninthWidth, this.threeQuarterHeight + this.eighteenthHeight, this.halfUnit, this.fillPaint);
        // Bottom outlines reuse the three x centres with the flat edge at height - halfUnit and
        // the corners at height - eighteenthHeight; for 600x360 that is 355 and 340, so the
        // corners sit above the edge, flipped relative to the top row. Their middle vertices come
        // from a helper that takes height instead of threeQuarterHeight.
        this.path.reset();
        this.path.moveTo(this.fifthWidth, this.height - this.halfUnit);
        this.path.lineTo(this.fifthWidth + this.twelfthWidth, this.height - this.halfUnit);
        this.path.lineTo(this.fifthWidth + this.ninthWidth, this.height - this.eighteenthHeight);
        ViewHelper.lineToScaledY(this.eighteenthHeight, 2.0f, this.height, this.path, this.fifthWidth + this.twelfthWidth);
        ViewHelper.lineToScaledY(this.eighteenthHeight, 2.0f, this.height, this.path, this.fifthWidth - this.twelfthWidth);
        this.path.lineTo(this.fifthWidth - this.ninthWidth, this.height - this.eighteenthHeight);
        this.path.lineTo(this.fifthWidth - this.twelfthWidth, this.height - this.halfUnit);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        this.path.moveTo(this.halfWidth, this.height - this.halfUnit);
        this.path.lineTo(this.halfWidth + this.twelfthWidth, this.height - this.halfUnit);
        this.path.lineTo(this.halfWidth + this.ninthWidth, this.height - this.eighteenthHeight);
        ViewHelper.lineToScaledY(this.eighteenthHeight, 2.0f, this.height, this.path, this.halfWidth + this.twelfthWidth);
        ViewHelper.lineToScaledY(this.eighteenthHeight, 2.0f, this.height, this.path, this.halfWidth - this.twelfthWidth);
        this.path.lineTo(this.halfWidth - this.ninthWidth, this.height - this.eighteenthHeight);
        this.path.lineTo(this.halfWidth - this.twelfthWidth, this.height - this.halfUnit);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        this.path.moveTo(this.width - this.fifthWidth, this.height - this.halfUnit);
        this.path.lineTo((this.width - this.fifthWidth) - this.twelfthWidth, this.height - this.halfUnit);
        this.path.lineTo((this.width - this.fifthWidth) - this.ninthWidth, this.height - this.eighteenthHeight);
        ViewHelper.lineToScaledY(this.eighteenthHeight, 2.0f, this.height, this.path, (this.width - this.fifthWidth) - this.twelfthWidth);
        ViewHelper.lineToScaledY(this.eighteenthHeight, 2.0f, this.height, this.path, (this.width - this.fifthWidth) + this.twelfthWidth);
        this.path.lineTo((this.width - this.fifthWidth) + this.ninthWidth, this.height - this.eighteenthHeight);
        this.path.lineTo((this.width - this.fifthWidth) + this.twelfthWidth, this.height - this.halfUnit);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        // Bottom-row dots are drawn after all three bottom outlines, on the same corner points.
        canvas.drawCircle(this.fifthWidth + this.ninthWidth, this.height - this.eighteenthHeight, this.halfUnit, this.fillPaint);
        canvas.drawCircle(this.fifthWidth - this.ninthWidth, this.height - this.eighteenthHeight, this.halfUnit, this.fillPaint);
        canvas.drawCircle(this.halfWidth - this.ninthWidth, this.height - this.eighteenthHeight, this.halfUnit, this.fillPaint);
        canvas.drawCircle(this.halfWidth + this.ninthWidth, this.height - this.eighteenthHeight, this.halfUnit, this.fillPaint);
        canvas.drawCircle((this.width - this.fifthWidth) - this.ninthWidth, this.height - this.eighteenthHeight, this.halfUnit, this.fillPaint);
        canvas.drawCircle((this.width - this.fifthWidth) + this.ninthWidth, this.height - this.eighteenthHeight, this.halfUnit, this.fillPaint);
        // Day text uses doubleUnit; each slot draws its label on the baseline and its range one
        // tripleUnit lower through the vertical offset, so the first slot at 600x360 lands at 295
        // and 325.
        this.textPaint.setTextSize(this.doubleUnit);
        this.path2.reset();
        this.path2.moveTo(this.eighthWidth, this.topRowY);
        this.path2.lineTo(this.eighthWidth + this.seventhWidth, this.topRowY);
        canvas.drawTextOnPath(this.label1, this.path2, 0.0f, 0.0f, this.textPaint);
        canvas.drawTextOnPath(this.day1Range, this.path2, 0.0f, (this.tripleUnit / 1.0f), this.textPaint);
        this.path2.reset();
        // The second column shifts by one gap and the third by two; each baseline is seventhWidth
        // long, about 85.7 at width 600.
        this.path2.moveTo(this.eighthWidth + this.gap, this.topRowY);
        this.path2.lineTo(this.eighthWidth + this.gap + this.seventhWidth, this.topRowY);
        canvas.drawTextOnPath(this.label2, this.path2, 0.0f, 0.0f, this.textPaint);
        canvas.drawTextOnPath(this.day2Range, this.path2, 0.0f, (this.tripleUnit / 1.0f), this.textPaint);
        this.path2.reset();
        this.path2.moveTo(this.eighthWidth + (this.gap * 2.0f), this.topRowY);
        this.path2.lineTo(this.eighthWidth + (this.gap * 2.0f) + this.seventhWidth, this.topRowY);
        canvas.drawTextOnPath(this.label3, this.path2, 0.0f, 0.0f, this.textPaint);
        canvas.drawTextOnPath(this.day3Range, this.path2, 0.0f, (this.tripleUnit / 1.0f), this.textPaint);
        this.path2.reset();
        // The bottom row repeats the three column positions at bottomRowY.
        this.path2.moveTo(this.eighthWidth, this.bottomRowY);
        this.path2.lineTo(this.eighthWidth + this.seventhWidth, this.bottomRowY);
        canvas.drawTextOnPath(this.label4, this.path2, 0.0f, 0.0f, this.textPaint);
        canvas.drawTextOnPath(this.day4Range, this.path2, 0.0f, (this.tripleUnit / 1.0f), this.textPaint);
        this.path2.reset();
        this.path2.moveTo(this.eighthWidth + this.gap, this.bottomRowY);
        this.path2.lineTo(this.eighthWidth + this.gap + this.seventhWidth, this.bottomRowY);
        canvas.drawTextOnPath(this.label5, this.path2, 0.0f, 0.0f, this.textPaint);
        canvas.drawTextOnPath(this.day5Range, this.path2, 0.0f, (this.tripleUnit / 1.0f), this.textPaint);
        this.path2.reset();
        this.path2.moveTo(this.eighthWidth + (this.gap * 2.0f), this.bottomRowY);
        this.path2.lineTo(this.eighthWidth + (this.gap * 2.0f) + this.seventhWidth, this.bottomRowY);
        canvas.drawTextOnPath(this.label6, this.path2, 0.0f, 0.0f, this.textPaint);
        canvas.drawTextOnPath(this.day6Range, this.path2, 0.0f, (this.tripleUnit / 1.0f), this.textPaint);
        // Current temperature at quadUnit size on a baseline from halfWidth - fifthWidth to
        // halfWidth + fifthWidth at a third of the height, pushed down by doubleUnit; at 600x360
        // the path spans 180..420 at y 120 and the text sits at 140.
        this.textPaint.setTextSize(this.quadUnit);
        this.path2.reset();
        this.path2.moveTo(this.halfWidth - this.fifthWidth, this.height / 3.0f);
        this.path2.lineTo(this.halfWidth + this.fifthWidth, this.height / 3.0f);
        canvas.drawTextOnPath(this.current, this.path2, 0.0f, this.doubleUnit, this.textPaint);
        // City and condition share a size of doubleUnit plus a quarter unit, 22.5 at unit 10, and
        // a baseline at a quarter of the height raised by a quarter unit; the city is centred on
        // one third of the width, the condition on two thirds.
        this.textPaint.setTextSize(this.doubleUnit + (this.halfUnit / 2.0f));
        this.path2.reset();
        this.path2.moveTo(this.thirdWidth - this.fifthWidth, this.height / 4.0f);
        this.path2.lineTo(this.thirdWidth + this.fifthWidth, this.height / 4.0f);
        canvas.drawTextOnPath(this.cityName, this.path2, 0.0f, -(this.halfUnit / 2.0f), this.textPaint);
        this.path2.reset();
        this.path2.moveTo(((this.width * 2.0f) / 3.0f) - this.fifthWidth, this.height / 4.0f);
        this.path2.lineTo(((this.width * 2.0f) / 3.0f) + this.fifthWidth, this.height / 4.0f);
        canvas.drawTextOnPath(this.condition, this.path2, 0.0f, -(this.halfUnit / 2.0f), this.textPaint);
        this.path2.reset();
        // Min and max reuse that size on baselines near height/3 + ninthHeight, 160 at 600x360,
        // with endpoint offsets the helpers derive from halfUnit and 2; the caption comes from
        // string resources and the value is drawn quadUnit below it.
        GeometryHelper.moveToOffset(this.halfUnit, 2.0f, (this.height / 3.0f) + this.ninthHeight, this.path2, this.thirdWidth - this.fifthWidth);
        WaveMath.lineToDivided(this.halfUnit, 2.0f, (this.height / 3.0f) + this.ninthHeight, this.path2, this.thirdWidth + this.fifthWidth);
        canvas.drawTextOnPath(this.context.getResources().getString(R.string.min), this.path2, 0.0f, 0.0f, this.textPaint);
        canvas.drawTextOnPath(this.min, this.path2, 0.0f, this.quadUnit, this.textPaint);
        this.path2.reset();
        // Max mirrors min around two thirds of the width.
        GeometryHelper.moveToOffset(this.halfUnit, 2.0f, (this.height / 3.0f) + this.ninthHeight, this.path2, ((this.width * 2.0f) / 3.0f) - this.fifthWidth);
        WaveMath.lineToDivided(this.halfUnit, 2.0f, (this.height / 3.0f) + this.ninthHeight, this.path2, ((this.width * 2.0f) / 3.0f) + this.fifthWidth);
        canvas.drawTextOnPath(this.context.getResources().getString(R.string.max), this.path2, 0.0f, 0.0f, this.textPaint);
        canvas.drawTextOnPath(this.max, this.path2, 0.0f, this.quadUnit, this.textPaint);
    }

    /**
     * Each call creates a Handler and posts a new TempUnitRefresher after 350 ms, so repeated
     * calls queue repeated runs.
     */
    @Override // app.weather.Refreshable
    public final void refresh() {
        Handler handler = new Handler();
        Runnable revertPointerCaptureRunnable = new TempUnitRefresher(this);
        handler.postDelayed(revertPointerCaptureRunnable, 350L);
    }
}
