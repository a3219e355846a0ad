/*
 * Draws a text weather panel: a welcome line with the city near the bottom, a large temperature
 * and condition line at a quarter of the height, and five forecast columns, each pairing a day
 * label with a range string. onDraw reads all text from public string fields on every pass. The
 * constructor either fills these with fixed sample values (demo) or posts a TextForecastUpdater
 * built with this view and attaches a LauncherTapListener. refresh posts another updater the same
 * way, while setTypeface and reloadLabels change drawing inputs and invalidate. Every size derives
 * from the width and height passed in.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.GeometryHelper;

public final class WeatherWidget3 extends RelativeLayout implements Refreshable {
    public boolean longPressed;
    public final AppPrefs callback;
    public float touchY;
    public float touchX;
    public float columnSpan;
    public float columnStep;
    public final Context context;
    public String dayFifth = "";
    public String dayFourth = "";
    public int currentTemp;
    public int minTemp;
    public int maxTemp;
    public final float height;
    public final Paint paint;
    public final float padding;
    public final Path path;
    public boolean moved;
    public Typeface typeface;
    public final float width;
    public String temperature = "";
    public String condition = "";
    public String city = "";
    public String unit = "";
    public String dayFirst = "";
    public String daySecond = "";
    public String dayThird = "";
    public String rangeFirst = "";
    public String rangeSecond = "";
    public String rangeThird = "";
    public String rangeFourth = "";
    public String rangeFifth = "";
    public String welcomeText;
    public float xOffset;

    public WeatherWidget3(Context context, float width, float height, Typeface typeface, boolean demo, AppPrefs callback) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        // One thirtieth of the width; it insets the text lines and sets the paint's stroke width,
        // so width 1080 gives 36.
        this.padding = width / 30.0f;
        this.callback = callback;
        this.typeface = typeface;
        // The welcome string is read from resources once here; reloadLabels reads it again so a
        // changed configuration shows on the next draw.
        this.welcomeText = context.getResources().getString(R.string.welcom_to);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.padding);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(width / 15.0f);
        this.path = new Path();
        if (demo) {
            this.temperature = "7°C";
            this.city = "New York";
            this.condition = "Cloudy";
            this.dayFirst = "Mon";
            this.daySecond = "Tue";
            this.dayThird = "Wed";
            this.dayFourth = "Thu";
            this.dayFifth = "Fri";
            // unit is still empty at this point, so nothing follows the degree sign in the demo
            // ranges.
            this.rangeFirst = ViewHelper.newBuilder("10-20°").append(this.unit).toString();
            this.rangeSecond = ViewHelper.newBuilder("20-30°").append(this.unit).toString();
            this.rangeThird = ViewHelper.newBuilder("30-40°").append(this.unit).toString();
            this.rangeFourth = ViewHelper.newBuilder("40-50°").append(this.unit).toString();
            this.rangeFifth = ViewHelper.newBuilder("50-60°").append(this.unit).toString();
            return;
        }
        Handler handler = new Handler();
        // reads the shared app list before the forecast update is scheduled
        // The Handler binds to the calling thread's looper. The update runs 350 ms later, after
        // the constructor has returned.
        handler.postDelayed(new TextForecastUpdater(this), 350L);

        setOnTouchListener(new LauncherTapListener(this, context, width, height, context));

    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        // The string is fetched before invalidate so the redraw uses the new text.
        this.welcomeText = this.context.getResources().getString(R.string.welcom_to);
        invalidate();
    }

    @Override
    public final void refresh() {
        // Each call queues one more updater; calls less than 350 ms apart are not merged.
        Handler handler = new Handler();
        handler.postDelayed(new TextForecastUpdater(this), 350L);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.typeface);
        // Alignment and size are set again before each text block because the size changes three
        // times per draw and is left at width/20. The constructor's width/15 is always replaced
        // here before any text is drawn.
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(this.width / 16.0f);
        this.path.reset();
        this.path.moveTo(this.padding, this.height - this.padding);
        this.path.lineTo(this.width, this.height - this.padding);
        // Centred text on this segment centres at (padding + width) / 2. With width 1080 and
        // height 600, the baseline is at y 564 and the centre at x 558.
        canvas.drawTextOnPath(this.welcomeText + " ! " + this.city, this.path, 0.0f, 0.0f, this.paint);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(this.width / 12.0f);
        this.path.reset();
        this.path.moveTo(this.padding * 2.0f, this.height / 4.0f);
        // AngleMath receives the path, the height, 4 and the right end x = width - 2*padding, and
        // returns a builder that then gets the temperature, a space and the upper-cased condition.
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(this.height, 4.0f, this.path, this.width - (this.padding * 2.0f)).append(this.temperature).append(" ").append(this.condition.toUpperCase()).toString(), this.path, 0.0f, 0.0f, this.paint);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(this.width / 20.0f);
        this.path.reset();
        // columnStep is the gap unit, 6% of the width, for example 64.8 at width 1080; columnSpan
        // is the text width of one column, and both are recomputed each draw.
        this.columnStep = this.width * 6.0f / 100.0f;
        this.columnSpan = ViewHelper.solveLinear(this.columnStep, 6.0f, this.width, 5.0f);
        // The first column starts one step in, giving offset 0 spans plus 1 step.
        this.xOffset = this.columnStep;
        this.path.moveTo(this.xOffset, this.height / 2.0f);
        this.path.lineTo(this.xOffset + this.columnSpan, this.height / 2.0f);
        // Left to right, the columns show dayFirst, daySecond, dayThird, dayFourth and dayFifth, paired
        // with rangeFirst through rangeFifth. Changing which field is drawn here moves text
        // between columns.
        canvas.drawTextOnPath(this.dayFirst, this.path, 0.0f, 0.0f, this.paint);
        this.path.reset();
        // The range line uses the same x span as its day label, so the two centred strings share a
        // column midpoint; the helpers place it from height, 2 and 3.
        ViewHelper.moveToScaledY(this.height, 2.0f, 3.0f, this.path, this.xOffset);
        GeometryHelper.lineToScaled(this.height, 2.0f, 3.0f, this.path, this.xOffset + this.columnSpan);
        canvas.drawTextOnPath(this.rangeFirst, this.path, 0.0f, 0.0f, this.paint);
        // Column k, counting from 0, starts at k spans plus k + 1 steps, so successive columns are
        // one span plus one step apart.
        this.xOffset = (this.columnSpan * 1.0f) + (this.columnStep * 2.0f);
        this.path.reset();
        this.path.moveTo(this.xOffset, this.height / 2.0f);
        this.path.lineTo(this.xOffset + this.columnSpan, this.height / 2.0f);
        canvas.drawTextOnPath(this.daySecond, this.path, 0.0f, 0.0f, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 2.0f, 3.0f, this.path, this.xOffset);
        GeometryHelper.lineToScaled(this.height, 2.0f, 3.0f, this.path, this.xOffset + this.columnSpan);
        canvas.drawTextOnPath(this.rangeSecond, this.path, 0.0f, 0.0f, this.paint);
        this.xOffset = (this.columnSpan * 2.0f) + (this.columnStep * 3.0f);
        this.path.reset();
        this.path.moveTo(this.xOffset, this.height / 2.0f);
        this.path.lineTo(this.xOffset + this.columnSpan, this.height / 2.0f);
        canvas.drawTextOnPath(this.dayThird, this.path, 0.0f, 0.0f, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 2.0f, 3.0f, this.path, this.xOffset);
        GeometryHelper.lineToScaled(this.height, 2.0f, 3.0f, this.path, this.xOffset + this.columnSpan);
        canvas.drawTextOnPath(this.rangeThird, this.path, 0.0f, 0.0f, this.paint);
        this.xOffset = (this.columnSpan * 3.0f) + (this.columnStep * 4.0f);
        this.path.reset();
        this.path.moveTo(this.xOffset, this.height / 2.0f);
        this.path.lineTo(this.xOffset + this.columnSpan, this.height / 2.0f);
        canvas.drawTextOnPath(this.dayFourth, this.path, 0.0f, 0.0f, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 2.0f, 3.0f, this.path, this.xOffset);
        GeometryHelper.lineToScaled(this.height, 2.0f, 3.0f, this.path, this.xOffset + this.columnSpan);
        canvas.drawTextOnPath(this.rangeFourth, this.path, 0.0f, 0.0f, this.paint);
        this.xOffset = (this.columnSpan * 4.0f) + (this.columnStep * 5.0f);
        this.path.reset();
        this.path.moveTo(this.xOffset, this.height / 2.0f);
        this.path.lineTo(this.xOffset + this.columnSpan, this.height / 2.0f);
        canvas.drawTextOnPath(this.dayFifth, this.path, 0.0f, 0.0f, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 2.0f, 3.0f, this.path, this.xOffset);
        GeometryHelper.lineToScaled(this.height, 2.0f, 3.0f, this.path, this.xOffset + this.columnSpan);
        canvas.drawTextOnPath(this.rangeFifth, this.path, 0.0f, 0.0f, this.paint);
    }
}
