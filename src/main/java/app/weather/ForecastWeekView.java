/*
 * Draws a weekly forecast card with min and max labels, condition and city, the current
 * temperature, and C and F markers with the active unit in colorDark. It also shows six day names,
 * each with a temperature line beneath. Layout values are derived once in the constructor from the
 * given width and height; onDraw rereads the laid-out size but keeps those derived values. A
 * preview instance fills sample data in place, while a live one posts a WeeklyDataUpdater after
 * 350 ms and installs a SliderTouchListener. refresh posts another updater, and reloadLabels
 * refetches the min and max strings and redraws.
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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.R;
import layout.LayoutHelper;

import app.wallpaper.WaveMath;

public final class ForecastWeekView extends RelativeLayout implements Refreshable
{

    public int counter;
    public int count;
    public boolean longPressed;

    public Typeface typeface ;
    public String strCityName = "", strCondition="", strLow="", strHigh="";
    public String unit = "", strCurTemp = "";

    public float width;
    public float height;
    /**
     * Every size below is a multiple of unitXY, which is one sixtieth of the width.
     */
    public float unitXY;
    public float xCenter;
    public float touchX;
    public float leftMargin;
    public float rightMargin;
    public float labelSize;
    public float titleSize;
    public float textSize;
    public float padding;
    public float touchY;
    public float labelLowX;
    /**
     * Set to three fifths of the height, for example 240 for height 400, and handed to WaveMath
     * and ViewUtils2 to place the condition and city path.
     */
    public float temperatureMarginY;

    /**
     * Colour string for whichever unit marker is active, applied through
     * ViewHelper.setColorFromBuilder with a "#" builder.
     */
    public String colorDark;
    public Path path;
    public Paint paint;
    public int currentTemp;
    public String minLabel, maxLabel;
    public String strMon = "", strTue = "", strWed = "", strThu = "", strFri = "", strSat = "";
    public String strMonTem = "", strTueTem = "", strWedTem = "", strThuTem = "", strFriTem = "", strSatTem = "";

    public final Context context;

    public final AppPrefs callback;
    /**
     * When true the view is a preview: it gets sample data, no updater and no touch listener.
     */
    public final boolean isLoaded;
    public boolean cancelled;

    public ForecastWeekView(Context paramContext, String color, int width, int height, Typeface typeface,boolean isLoaded, AppPrefs callback)
    {
                super(paramContext);
        this.isLoaded = isLoaded;
        this.typeface=typeface;
        this.context = paramContext;
        this.callback = callback;
        // With a zero width or height the constructor sets no path, paint, sizes or data, and
        // installs no updater or touch listener.
        if((width!= 0)&&(height!=0)) {
            this.width = width;
            this.height = height;
            // For width 600: unitXY 10, xCenter 300, titleSize 20, labelSize 30, textSize 40,
            // padding 50, leftMargin 70 and rightMargin 100.
            unitXY = this.width / 60;
            xCenter = this.width / 2;

            this.colorDark = color;
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            titleSize = unitXY * 2;
            labelSize = unitXY * 3;
            textSize = unitXY * 4;
            padding = unitXY * 5;
            leftMargin = unitXY * 7;
            rightMargin = unitXY * 10;
            // labelLowX is where the min label's path ends and the max label's path begins.
            labelLowX = xCenter;
            temperatureMarginY = 3 * this.height / 5;

            minLabel = paramContext.getResources().getString(R.string.min);
            maxLabel = paramContext.getResources().getString(R.string.max);
            // A preview view fills fixed sample values, using currentTemp = 7 as the sample temperature.
            // With it, strLow ends in 5°C and strHigh in 10°C.
            if (isLoaded){
                currentTemp = 7;
                unit = "C";
                strCityName = "New York";
                strCondition = "Clear";
                strMon = "Mon"; strTue = "Tue"; strWed = "Wed"; strThu = "Thu"; strFri = "Fri"; strSat = "Sat";
                // Every day's string is built from the same currentTemp, so all six sample days
                // show identical text; only strCurTemp, strLow and strHigh differ.
                StringBuilder monTemp = new StringBuilder();
                GeometryHelper.appendLowTemp(currentTemp, monTemp, "-");
                GeometryHelper.appendHighTemp(currentTemp, monTemp, "°");
                strMonTem = monTemp.append(unit).toString();
                StringBuilder tueTemp = new StringBuilder();
                GeometryHelper.appendLowTemp(currentTemp, tueTemp, "-");
                GeometryHelper.appendHighTemp(currentTemp, tueTemp, "°");
                strTueTem = tueTemp.append(unit).toString();
                StringBuilder wedTemp = new StringBuilder();
                GeometryHelper.appendLowTemp(currentTemp, wedTemp, "-");
                GeometryHelper.appendHighTemp(currentTemp, wedTemp, "°");
                strWedTem = wedTemp.append(unit).toString();
                StringBuilder thuTemp = new StringBuilder();
                GeometryHelper.appendLowTemp(currentTemp, thuTemp, "-");
                GeometryHelper.appendHighTemp(currentTemp, thuTemp, "°");
                strThuTem = thuTemp.append(unit).toString();
                StringBuilder friTemp = new StringBuilder();
                GeometryHelper.appendLowTemp(currentTemp, friTemp, "-");
                GeometryHelper.appendHighTemp(currentTemp, friTemp, "°");
                strFriTem = friTemp.append(unit).toString();
                StringBuilder satTemp = new StringBuilder();
                GeometryHelper.appendLowTemp(currentTemp, satTemp, "-");
                GeometryHelper.appendHighTemp(currentTemp, satTemp, "°");
                strSatTem = satTemp.append(unit).toString();

                strCurTemp = ViewUtils.appendIntAndString(new StringBuilder(), currentTemp, "°C");
                strLow = minLabel + (currentTemp - 2) + "°C";
                strHigh = maxLabel + (currentTemp + 3) + "°C";
            }else{
                // new Handler() uses the constructing thread's Looper, so the updater runs on that
                // thread after 350 ms.
                Handler handler = new Handler();
                WeeklyDataUpdater updater = new WeeklyDataUpdater(this);
                handler.postDelayed(updater, 350);

                // The listener receives the int width and height given to the constructor, not the
                // laid-out size.
                setOnTouchListener(new SliderTouchListener(this, context, width, height));
            }

        }
    }
    @Override
    public final void setTypeface(Typeface paramTypeface)
    {
        this.typeface=paramTypeface;
        invalidate();
    }
    @Override
    public final void reloadLabels(){
        // strLow and strHigh are not rebuilt here, so the prefix already inside them stays as it
        // was when they were built.
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
        invalidate();
    }
    @Override
    public final void refresh(){
        // Each call queues another updater without removing earlier ones.
        Handler handler = new Handler();
        WeeklyDataUpdater updater = new WeeklyDataUpdater(this);
        handler.postDelayed(updater, 350);
    }

    @Override
    public final void onDraw(Canvas paramCanvas)
    {
        super.onDraw(paramCanvas);
        // Only width and height follow the laid-out size; unitXY, xCenter, the text sizes,
        // labelLowX and temperatureMarginY keep their constructor values.
        width = getWidth();
        height = getHeight();

        // The shared Paint is reset on every draw because later blocks leave it with a different
        // colour, size or alignment.
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(null);

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);

        //  Min
        paint.setTextSize(textSize);

        path.reset();
        // With centre alignment, text on a path is centred on the path's midpoint. strLow
        // therefore sits near a quarter of the width at y = leftMargin, for example x 150 and y 70
        // for width 600.
        path.moveTo(0,leftMargin);
        path.lineTo(labelLowX, leftMargin);
        paramCanvas.drawTextOnPath(strLow, path, 0, 0, paint);

        //  Max
        path.reset();
        // This path runs from labelLowX to the full width at height - textSize, centring strHigh
        // near three quarters of the width: x 450 and y 360 for 600 by 400.
        path.moveTo(labelLowX, height - textSize);
        path.lineTo(width, height - textSize);
        paramCanvas.drawTextOnPath(strHigh, path, 0, 0, paint);

        //  Condition, Location
        paint.setTextSize(labelSize);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        WaveMath.moveToRatio(height, 10, temperatureMarginY, path, 0);
        ViewUtils2.lineToQuotientSum(height, 10, temperatureMarginY, path, width);
        paramCanvas.drawTextOnPath(strCondition, path, 0, 0, paint);
        // The city shares the condition's path but is shifted down by a twentieth of the height,
        // which is 20 for height 400.
        paramCanvas.drawTextOnPath(strCityName, path, 0, height / 20, paint);

        //  Current Temperature
        paint.setTextSize(leftMargin);
        paint.setTextAlign(Paint.Align.CENTER);
        // The current temperature is centred horizontally at 30% of the height: height 400 gives
        // 20 + 100 = 120.
        paramCanvas.drawText(strCurTemp, xCenter, (height / 20) + (height / 4), paint);

        //  Unit
        paint.setTextSize(leftMargin);
        paint.setStyle(Paint.Style.FILL);


        // Only a unit equal to "C", in any case, highlights C; any other value, including the
        // empty default, highlights F. C sits near the top right at y = rightMargin, and F sits
        // near the bottom left, padding above the bottom edge.
        if ("C".equalsIgnoreCase(this.unit)) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorDark, paint);
            paramCanvas.drawText("C", width - width / 9, rightMargin, paint);
            paint.setColor(Color.WHITE);
            paramCanvas.drawText("F", width / 9, height - padding, paint);
        } else {
            paint.setColor(Color.WHITE);
            paramCanvas.drawText("C", width - width / 9, rightMargin, paint);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorDark, paint);
            paramCanvas.drawText("F", width / 9, height - padding, paint);
        }

        //  Days
        paint.setColor(Color.WHITE);
        paint.setTextSize(titleSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        //  First day and temp
        path.reset();
        // The three upper days run along segments from labelLowX to 2/3 width, from 2/3 width to
        // 3/4 width plus padding, and from there to the full width. For width 600 and padding 50
        // these are 300–400, 400–500 and 500–600.
        ViewHelper.moveToScaledY(height, 4, 100, path, labelLowX);
        GeometryHelper.lineToScaled(height, 4, 100, path, width * 2 / 3);
        paramCanvas.drawTextOnPath(strMon, path, 0, 0, paint);
        // Each temperature is drawn on its day's path with a vertical offset of labelSize, one
        // label size below the day name.
        paramCanvas.drawTextOnPath(strMonTem, path, 0, labelSize, paint);

        //  Second day and temp
        path.reset();
        ViewHelper.moveToScaledY(height, 13, 100, path, width * 2 / 3);
        GeometryHelper.lineToScaled(height, 13, 100, path, (width * 3 / 4) + padding);
        paramCanvas.drawTextOnPath(strTue, path, 0, 0, paint);
        paramCanvas.drawTextOnPath(strTueTem, path, 0, labelSize, paint);

        //  Third day and temp
        path.reset();
        ViewHelper.moveToScaledY(height, 22, 100, path, (width * 3 / 4) + padding);
        GeometryHelper.lineToScaled(height, 22, 100, path, width );
        paramCanvas.drawTextOnPath(strWed, path, 0, 0, paint);
        paramCanvas.drawTextOnPath(strWedTem, path, 0, labelSize, paint);

        //  Fourth day and temp
        path.reset();
        // The three lower days use segments 0 to width/6, width/6 to width/3, and width/3 plus
        // unitXY to width/2, each raised by unitXY. For width 600 these are 0–100, 100–200 and
        // 210–300.
        path.moveTo(0, WaveMath.subMulDiv(height, 22, 100, height) - unitXY);
        path.lineTo((width / 6), WaveMath.subMulDiv(height, 22, 100, height) - unitXY);
        paramCanvas.drawTextOnPath(strThu, path, 0, 0, paint);
        paramCanvas.drawTextOnPath(strThuTem, path, 0, labelSize, paint);

        //  Fifth day and temp
        path.reset();
        path.moveTo(width / 6, WaveMath.subMulDiv(height, 13, 100, height) - unitXY);
        path.lineTo((width / 3), WaveMath.subMulDiv(height, 13, 100, height) - unitXY);
        paramCanvas.drawTextOnPath(strFri, path, 0, 0, paint);
        paramCanvas.drawTextOnPath(strFriTem, path, 0, labelSize, paint);

        //  Sixth day and temp
        path.reset();
        // Saturday's start y is written out as height minus 4% minus unitXY, for example 400 - 16
        // - 10 = 374, while its end y goes through WaveMath.subMulDiv.
        path.moveTo((width / 3) + unitXY, height - height * 4 / 100 - unitXY);
        path.lineTo((width / 2), WaveMath.subMulDiv(height, 4, 100, height) - unitXY);
        paramCanvas.drawTextOnPath(strSat, path, 0, 0, paint);
        paramCanvas.drawTextOnPath(strSatTem, path, 0, labelSize, paint);
    }

}
