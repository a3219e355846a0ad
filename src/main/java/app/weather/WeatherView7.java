/*
 * Draws a wide forecast banner: a filled pill shape on the left, a filled circle on the right, a
 * title line, four day columns of name and range, and the current temperature inside the circle.
 * Sizes are fixed in the constructor. Strings come either from sample values or from a
 * WeatherUpdater3 posted 350 ms after construction or refresh, and a CardTouchListener2 handles
 * touches on live banners. onDraw reuses one RectF and one Path for every shape and text line.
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
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;

public final class WeatherView7 extends RelativeLayout implements Refreshable {
    public final Context context;
    public final AppPrefs listener;
    public Typeface typeface;

    public String tempUnit;
    public String dayOneName;
    public String dayTwoName;
    public String dayOneRange;
    public String dayTwoRange;
    public String dayThreeName;
    public String dayFourName;
    public String dayFourRange;
    public String dayThreeRange;
    public String currentTemp;
    public String conditionText;
    public String cityName;
    public String weatherTitle;

    public int viewWidth;
    public int viewHeight;
    public int currentTempValue;

    public Paint linePaint;
    public TextPaint textPaint;

    public float stripWidth;
    public float curveRadius;

    public boolean useSampleData;
    public boolean ready;

    public int unit;
    public int columnWidth;
    public int labelBaseline;

    public RectF arcRect;
    public Path arcPath;

    /**
     * The first size argument h becomes viewWidth and w becomes viewHeight. When both are zero the
     * constructor returns with only the strings, context, typeface and listener set: no paints,
     * path or rect are created and nothing is scheduled.
     */
    public WeatherView7(Context context, int h, int w, String color, Typeface typeface, boolean useSampleData, AppPrefs listener) {
        super(context);
        this.tempUnit = "";
        this.dayOneName = "";
        this.dayTwoName = "";
        this.dayOneRange = "";
        this.dayTwoRange = "";
        this.dayThreeName = "";
        this.dayFourName = "";
        this.dayFourRange = "";
        this.dayThreeRange = "";
        this.currentTemp = "";
        this.conditionText = "";
        this.cityName = "";
        this.weatherTitle = "";
        this.context = context;
        this.typeface = typeface;
        this.listener = listener;
        if (h == 0 && w == 0) {
            return;
        }

        this.viewWidth = h;
        this.viewHeight = w;
        // With viewWidth 600 and viewHeight 200: unit 10, columnWidth 110, labelBaseline 130, the
        // figures used in onDraw below.
        this.unit = h / 60;
        this.columnWidth = h / 5 - this.unit;
        this.labelBaseline = w * 65 / 100;

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The colour arrives without '#', which is prepended here.
        this.linePaint.setColor(Color.parseColor("#" + color));

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.BLACK);

        this.arcRect = new RectF();
        this.arcPath = new Path();

        this.weatherTitle = context.getResources().getString(R.string.weather);

        // Sample mode fills every string and returns before the updater and touch listener are set
        // up.
        if (useSampleData) {
            this.dayOneName = "Mon";
            this.dayTwoName = "Tue";
            this.dayThreeName = "Wed";
            this.dayFourName = "Thu";

            this.dayOneRange = "-4-7°C";
            this.dayTwoRange = "7-10°C";
            this.dayThreeRange = "-4-7°C";
            this.dayFourRange = "-3-8°C";

            this.currentTemp = "7°C";
            this.cityName = "New York";
            this.conditionText = "Cloudy";

            return;
        }

        new Handler().postDelayed(new WeatherUpdater3(this), 350L);
        this.setOnTouchListener(new CardTouchListener2(this, context, h, w));
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
        this.weatherTitle = this.context.getResources().getString(R.string.weather);
        this.invalidate();
    }

    @Override
    public final void refresh() {
        (new Handler()).postDelayed(new WeatherUpdater3(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // linePaint keeps the default FILL style, so each arc with useCenter false is filled up to
        // its chord. The left half of 0..200 covers x 0 to 100, the right half of 170..370 covers
        // x 270 to 370, and the rectangle spans x 90 to 280, joining them into one pill.
        this.arcRect.set(0.0F, 0.0F, (float)this.viewHeight, (float)this.viewHeight);
        canvas.drawArc(this.arcRect, 90.0F, 180.0F, false, this.linePaint);
        this.arcRect
                .set(
                        (float)(this.viewWidth - this.viewHeight * 2 - this.unit * 3),
                        0.0F,
                        (float)(this.viewWidth - this.viewHeight - this.unit * 3),
                        (float)this.viewHeight);
        canvas.drawArc(this.arcRect, 270.0F, 180.0F, false, this.linePaint);
        canvas.drawRect((float)this.viewHeight / 2.0F - (float)this.unit, 0.0F, (float)this.viewWidth
                - (float)this.viewHeight * 3.0F / 2.0F - (float)(this.unit * 2), (float)this.viewHeight, this.linePaint);
        // In the example the full circle covers x 400 to 600, leaving a gap of 3 * unit (30) after
        // the pill.
        this.arcRect.set((float)(this.viewWidth - this.viewHeight), 0.0F, (float)this.viewWidth, (float)this.viewHeight);
        canvas.drawArc(this.arcRect, 0.0F, 360.0F, false, this.linePaint);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize((float)(this.unit * 3));
        // CENTER alignment centres each string along the path segment it is drawn on.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.arcPath.reset();
        // The title path starts at x 0 and 40% of the height (80). AngleMath.lineToAndBuilder
        // receives the path and the end x viewWidth - viewHeight - 3 * unit (370), and its
        // returned builder takes the title, condition and city.
        this.arcPath.moveTo(0.0F, this.viewHeight * 40 / 100.0F);
        Path path = this.arcPath;
        int width = this.viewWidth;
        int height = this.viewHeight;
        canvas.drawTextOnPath(
                AngleMath.lineToAndBuilder(height * 40, 100.0F, path, (float)(width - height - this.unit * 3))
                        .append(this.weatherTitle).append(" : ").append(this.conditionText).append(" In ").append(this.cityName).toString(),
                this.arcPath,
                0.0F,
                0.0F,
                this.textPaint);
        this.textPaint.setTextSize((float)(this.unit * 2));
        this.arcPath.reset();
        // Each column draws a name on its segment and the range unit * 2 lower through the
        // vertical offset. Segments in the example are 30 to 110, 110 to 220, 220 to 330 and 330
        // to 440.
        this.arcPath.moveTo((float)(this.unit * 3), (float)this.labelBaseline);
        this.arcPath.lineTo((float)this.columnWidth, (float)this.labelBaseline);
        canvas.drawTextOnPath(this.dayOneName, this.arcPath, 0.0F, 0.0F, this.textPaint);
        this.arcPath.reset();
        this.arcPath.moveTo((float)(this.unit * 3), (float)this.labelBaseline);
        this.arcPath.lineTo((float)this.columnWidth, (float)this.labelBaseline);
        canvas.drawTextOnPath(this.dayOneRange, this.arcPath, 0.0F, (float)(this.unit * 2), this.textPaint);
        this.arcPath.reset();
        this.arcPath.moveTo((float)this.columnWidth, (float)this.labelBaseline);
        this.arcPath.lineTo((float)(this.columnWidth * 2), (float)this.labelBaseline);
        canvas.drawTextOnPath(this.dayTwoName, this.arcPath, 0.0F, 0.0F, this.textPaint);
        this.arcPath.reset();
        this.arcPath.moveTo((float)this.columnWidth, (float)this.labelBaseline);
        this.arcPath.lineTo((float)(this.columnWidth * 2), (float)this.labelBaseline);
        canvas.drawTextOnPath(this.dayTwoRange, this.arcPath, 0.0F, (float)(this.unit * 2), this.textPaint);
        this.arcPath.reset();
        this.arcPath.moveTo((float)(this.columnWidth * 2), (float)this.labelBaseline);
        this.arcPath.lineTo((float)(this.columnWidth * 3), (float)this.labelBaseline);
        canvas.drawTextOnPath(this.dayThreeName, this.arcPath, 0.0F, 0.0F, this.textPaint);
        this.arcPath.reset();
        this.arcPath.moveTo((float)(this.columnWidth * 2), (float)this.labelBaseline);
        this.arcPath.lineTo((float)(this.columnWidth * 3), (float)this.labelBaseline);
        canvas.drawTextOnPath(this.dayThreeRange, this.arcPath, 0.0F, (float)(this.unit * 2), this.textPaint);
        this.arcPath.reset();
        this.arcPath.moveTo((float)(this.columnWidth * 3), (float)this.labelBaseline);
        this.arcPath.lineTo((float)(this.columnWidth * 4), (float)this.labelBaseline);
        canvas.drawTextOnPath(this.dayFourName, this.arcPath, 0.0F, 0.0F, this.textPaint);
        this.arcPath.reset();
        this.arcPath.moveTo((float)(this.columnWidth * 3), (float)this.labelBaseline);
        this.arcPath.lineTo((float)(this.columnWidth * 4), (float)this.labelBaseline);
        canvas.drawTextOnPath(this.dayFourRange, this.arcPath, 0.0F, (float)(this.unit * 2), this.textPaint);
        // The current temperature, at four times unit, is centred over the circle's x range on the
        // shared label baseline.
        this.textPaint.setTextSize((float)(this.unit * 4));
        this.arcPath.reset();
        this.arcPath.moveTo((float)(this.viewWidth - this.viewHeight), (float)this.labelBaseline);
        this.arcPath.lineTo((float)this.viewWidth, (float)this.labelBaseline);
        canvas.drawTextOnPath(this.currentTemp, this.arcPath, 0.0F, 0.0F, this.textPaint);
    }
}
