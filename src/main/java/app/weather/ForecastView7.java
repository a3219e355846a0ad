/*
 * Lays out a five-day forecast column on the left and a current-conditions panel on the right,
 * both in the accent colour, then writes white text into them. The constructor derives every
 * coordinate once from width and height and caches it in fields; onDraw only replays those numbers
 * through one shared Path and Paint. Outside preview mode, the constructor and refresh post a
 * WeatherDataUpdater that gets this view, 350 ms later. setTypeface and reloadLabels change what
 * the next onDraw uses and then call invalidate.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

public final class ForecastView7 extends RelativeLayout implements Refreshable {

    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean moved;

    public String tempUnit;
    public String mondayDay;
    public String tuesdayDay;
    public String wednesdayDay;
    public String thursdayDay;
    public String fridayDay;
    public String mondayTemp;
    public String tuesdayTemp;
    public String wednesdayTemp;
    public String thursdayTemp;
    public String fridayTemp;

    public String minTemp;
    public String maxTemp;
    public String currentTemp;
    public String currentLocation;
    public String conditionLine;

    public String maxLabel;
    public String minLabel;

    public final Context context;
    public Typeface typeface;
    public final AppPrefs listener;

    public float width;
    public float height;

    public String accentColor;

    /**
     * Base unit for almost every size here: a tenth of quarterWidth, so width/40. A view 800 wide
     * gives 20.
     */
    public float blockWidth;
    public float labelLeft;
    public float labelRight;
    public float boxRight;
    public float box1Bottom;
    public float box2Top;
    public float box3Top;
    public float box4Top;
    public float box5Top;
    public float boxHeight;
    public float day1Y;
    public float temp1Y;
    public float day2Y;
    public float temp2Y;
    public float day3Y;
    public float temp3Y;
    public float day4Y;
    public float temp4Y;
    public float day5Y;
    public float temp5Y;
    public float strokeWidth;
    public float halfWidth;
    public float fifthWidth;
    public float halfHeight;
    public float quarterWidth;
    public float doubleBlock;
    public float fiveBlocks;

    public Path path;
    public Paint paint;
    public CornerPathEffect cornerEffect;

    /**
     * The height comes in as an int and is widened to float when stored. Unlike the other Strings,
     * accentColor keeps its default until the layout branch runs.
     */
    public ForecastView7(Context context, float width, int height, String accentColor, Typeface typeface,
                         boolean preview, AppPrefs listener) {
        super(context);
        this.tempUnit = "";
        this.mondayDay = "";
        this.tuesdayDay = "";
        this.wednesdayDay = "";
        this.thursdayDay = "";
        this.fridayDay = "";
        this.mondayTemp = "";
        this.tuesdayTemp = "";
        this.wednesdayTemp = "";
        this.thursdayTemp = "";
        this.fridayTemp = "";
        this.minTemp = "";
        this.maxTemp = "";
        this.currentTemp = "";
        this.currentLocation = "";
        this.conditionLine = "";
        this.maxLabel = "";
        this.minLabel = "";

        this.context = context;
        this.typeface = typeface;
        this.listener = listener;
        // The layout fields, paint, path and labels are only set when both dimensions are nonzero.
        // If either is zero, they all keep their Java defaults.
        if (!(width == 0.0f || height == 0.0f)) {
            this.width = width;
            this.height = height;
            this.accentColor = accentColor;
            // Worked through for 800x700: quarterWidth 200, blockWidth 20, labelLeft 10,
            // labelRight 190 and boxRight 180. Each box therefore spans x 20 to 180.
            this.quarterWidth = width / 4.0f;
            this.blockWidth = this.quarterWidth / 10.0f;
            this.labelLeft = this.blockWidth / 2.0f;
            this.labelRight = this.quarterWidth - this.labelLeft;
            this.boxRight = this.quarterWidth - this.blockWidth;
            // Distances from a box's bottom edge up to its temperature and day baselines
            float tempRise = (3.0f * this.blockWidth) / 2.0f;
            // With blockWidth 20, tempRise is 30 and dayRise is 90.
            float dayRise = (9.0f * this.blockWidth) / 2.0f;
            this.halfHeight = this.height / 2.0f;
            // For height 700 this gives box2Top 170, box3Top 350 - 50 = 300 and boxHeight 100.
            this.box2Top = this.height / 5.0f + tempRise;
            this.box3Top = this.halfHeight - this.height / 14.0f;
            this.box4Top = WaveMath.subMulDiv(this.height, 5.0f, 8.0f, this.labelLeft);
            this.boxHeight = this.height / 7.0f;
            // Box 1 starts at y = blockWidth rather than at a stored top, so it is the only box
            // whose bottom is cached. For the example that bottom is 20 + 100 = 120.
            this.box1Bottom = this.blockWidth + this.boxHeight;
            this.fiveBlocks = 5.0f * this.blockWidth;
            // Centres a 5-block strip on the 7/8-height line. For the example that is 612.5 - 50 =
            // 562.5.
            this.box5Top = (this.height * 7.0f) / 8.0f - this.fiveBlocks / 2.0f;
            // Each box gets two baselines measured up from its bottom edge: the day name higher,
            // the temperature lower. Box 1 in the example has the day at 120 - 90 = 30 and the
            // temperature at 120 - 30 = 90.
            this.day1Y = this.box1Bottom - dayRise;
            this.temp1Y = this.box1Bottom - tempRise;
            this.day2Y = (this.box2Top + this.boxHeight) - dayRise;
            this.temp2Y = (this.box2Top + this.boxHeight) - tempRise;
            this.day3Y = (this.box3Top + this.boxHeight) - dayRise;
            this.temp3Y = (this.box3Top + this.boxHeight) - tempRise;
            this.day4Y = (this.box4Top + this.boxHeight) - dayRise;
            this.temp4Y = (this.box4Top + this.boxHeight) - tempRise;
            this.day5Y = (this.box5Top + this.boxHeight) - dayRise;
            this.temp5Y = (this.box5Top + this.boxHeight) - tempRise;
            // A sixth of a block (about 3.3 in the example) for outlines. doubleBlock (40) is both
            // the corner radius and an offset in onDraw.
            this.strokeWidth = this.blockWidth / 6.0f;
            this.halfWidth = width / 2.0f;
            this.fifthWidth = width / 5.0f;
            this.doubleBlock = this.blockWidth * 2.0f;
            this.path = new Path();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setTextAlign(Paint.Align.CENTER);
            // The corner effect rounds the box outlines. onDraw clears it before drawing text and
            // sets it again before the right-hand panel.
            this.cornerEffect = new CornerPathEffect(this.blockWidth * 2.0f);
            // The min and max captions come from string resources so they follow the app's
            // localisation. reloadLabels reads them again later.
            this.minLabel = context.getResources().getString(R.string.min);
            this.maxLabel = context.getResources().getString(R.string.max);

            // Preview fills every field with sample day names and ranges, each with tempUnit
            // appended. It posts no updater and sets no touch listener.
            if (preview) {
                this.tempUnit = "C";
                this.currentLocation = "New York";
                this.conditionLine = "Clear";

                this.currentTemp = ViewHelper.newBuilder("7\u00b0").append(this.tempUnit).toString();
                this.minTemp = ViewHelper.newBuilder("5\u00b0").append(this.tempUnit).toString();
                this.maxTemp = ViewHelper.newBuilder("10\u00b0").append(this.tempUnit).toString();

                this.mondayDay = "Mon";
                this.tuesdayDay = "Tue";
                this.wednesdayDay = "Wed";
                this.thursdayDay = "Thu";
                this.fridayDay = "Fri";

                this.mondayTemp = ViewHelper.newBuilder("2-8\u00b0").append(this.tempUnit).toString();
                this.tuesdayTemp = ViewHelper.newBuilder("5-10\u00b0").append(this.tempUnit).toString();
                this.wednesdayTemp = ViewHelper.newBuilder("11-16\u00b0").append(this.tempUnit).toString();
                this.thursdayTemp = ViewHelper.newBuilder("4-9\u00b0").append(this.tempUnit).toString();
                this.fridayTemp = ViewHelper.newBuilder("7-15\u00b0").append(this.tempUnit).toString();
            } else {
                // The no-argument Handler posts to the constructing thread's Looper.
                // TimeBarTouchListener receives the height cached just above.
                Handler handler = new Handler();
                WeatherDataUpdater updater = new WeatherDataUpdater(this);
                handler.postDelayed(updater, 350L);
                setOnTouchListener(new TimeBarTouchListener(this, context, this.height));
            }
        }
    }

    /**
     * Only stores the font. The paint picks it up when onDraw calls setTypeface on the next pass
     * triggered here.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Reads the captions again so they show the current resource values, then redraws.
     */
    @Override
    public final void reloadLabels() {
        this.minLabel = this.context.getResources().getString(R.string.min);
        this.maxLabel = this.context.getResources().getString(R.string.max);
        invalidate();
    }

    /**
     * Each call queues its own updater. Nothing cancels an earlier one, so rapid calls lead to
     * several runs.
     */
    @Override
    public final void refresh() {
        Handler handler = new Handler();
        WeatherDataUpdater updater = new WeatherDataUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Left column: five day boxes
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.accentColor, this.paint);
        // Each box is drawn twice over the same path. It is stroked in the accent built from the
        // "#" prefix, then filled with the "#4D"-prefixed variant. Before each following box,
        // colour, width and style are set again because the fill step changed them.
        this.paint.setPathEffect(this.cornerEffect);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);

        this.path.reset();
        // The path is traced clockwise from the top-left corner (20,20) to (180,20), (180,120),
        // (20,120) and back, then closed, so the corner effect has four corners to round.
        this.path.moveTo(this.blockWidth, this.blockWidth);

        this.path.lineTo(this.boxRight, this.blockWidth);
        this.path.lineTo(this.boxRight, this.box1Bottom);
        this.path.lineTo(this.blockWidth, this.box1Bottom);
        this.path.lineTo(this.blockWidth, this.blockWidth);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.accentColor, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);
        // Boxes 2 to 5 repeat the box 1 pattern with their cached top and top + boxHeight. In the
        // example that is 170-270, 300-400 and 562.5-662.5.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.accentColor, this.paint);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        this.path.moveTo(this.blockWidth, this.box2Top);

        this.path.lineTo(this.boxRight, this.box2Top);
        this.path.lineTo(this.boxRight, this.box2Top + this.boxHeight);
        this.path.lineTo(this.blockWidth, this.box2Top + this.boxHeight);
        this.path.lineTo(this.blockWidth, this.box2Top);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.accentColor, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.accentColor, this.paint);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        this.path.moveTo(this.blockWidth, this.box3Top);

        this.path.lineTo(this.boxRight, this.box3Top);
        this.path.lineTo(this.boxRight, this.box3Top + this.boxHeight);
        this.path.lineTo(this.blockWidth, this.box3Top + this.boxHeight);
        this.path.lineTo(this.blockWidth, this.box3Top);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.accentColor, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.accentColor, this.paint);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        this.path.moveTo(this.blockWidth, this.box4Top);

        this.path.lineTo(this.boxRight, this.box4Top);
        this.path.lineTo(this.boxRight, this.box4Top + this.boxHeight);
        this.path.lineTo(this.blockWidth, this.box4Top + this.boxHeight);
        this.path.lineTo(this.blockWidth, this.box4Top);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.accentColor, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.accentColor, this.paint);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        this.path.moveTo(this.blockWidth, this.box5Top);

        this.path.lineTo(this.boxRight, this.box5Top);
        this.path.lineTo(this.boxRight, this.box5Top + this.boxHeight);
        this.path.lineTo(this.blockWidth, this.box5Top + this.boxHeight);
        this.path.lineTo(this.blockWidth, this.box5Top);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.accentColor, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);
        // Switches to white text at size 2 x blockWidth (40 in the example). The path effect is
        // cleared so the text is not drawn with rounded corners.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(this.blockWidth * 2.0f);
        this.paint.setTypeface(this.typeface);
        this.paint.setPathEffect(null);

        this.path.reset();
        // Each label path runs from labelLeft to labelRight, so centre alignment puts the text at
        // x = 100 in the example. That matches the centre of a box spanning 20 to 180.
        this.path.moveTo(this.labelLeft, this.day1Y);

        this.path.lineTo(this.labelRight, this.day1Y);
        canvas.drawTextOnPath(this.mondayDay, this.path, 0.0f, 0.0f, this.paint);

        this.path.reset();
        this.path.moveTo(this.labelLeft, this.temp1Y);

        this.path.lineTo(this.labelRight, this.temp1Y);
        canvas.drawTextOnPath(this.mondayTemp, this.path, 0.0f, 0.0f, this.paint);

        this.path.reset();
        this.path.moveTo(this.labelLeft, this.day2Y);

        this.path.lineTo(this.labelRight, this.day2Y);
        canvas.drawTextOnPath(this.tuesdayDay, this.path, 0.0f, 0.0f, this.paint);

        this.path.reset();
        this.path.moveTo(this.labelLeft, this.temp2Y);

        this.path.lineTo(this.labelRight, this.temp2Y);
        canvas.drawTextOnPath(this.tuesdayTemp, this.path, 0.0f, 0.0f, this.paint);

        this.path.reset();
        this.path.moveTo(this.labelLeft, this.day3Y);

        this.path.lineTo(this.labelRight, this.day3Y);
        canvas.drawTextOnPath(this.wednesdayDay, this.path, 0.0f, 0.0f, this.paint);

        this.path.reset();
        this.path.moveTo(this.labelLeft, this.temp3Y);

        this.path.lineTo(this.labelRight, this.temp3Y);
        canvas.drawTextOnPath(this.wednesdayTemp, this.path, 0.0f, 0.0f, this.paint);

        this.path.reset();
        this.path.moveTo(this.labelLeft, this.day4Y);

        this.path.lineTo(this.labelRight, this.day4Y);
        canvas.drawTextOnPath(this.thursdayDay, this.path, 0.0f, 0.0f, this.paint);

        this.path.reset();
        this.path.moveTo(this.labelLeft, this.temp4Y);

        this.path.lineTo(this.labelRight, this.temp4Y);
        canvas.drawTextOnPath(this.thursdayTemp, this.path, 0.0f, 0.0f, this.paint);

        this.path.reset();
        this.path.moveTo(this.labelLeft, this.day5Y);

        this.path.lineTo(this.labelRight, this.day5Y);
        canvas.drawTextOnPath(this.fridayDay, this.path, 0.0f, 0.0f, this.paint);

        this.path.reset();
        this.path.moveTo(this.labelLeft, this.temp5Y);

        this.path.lineTo(this.labelRight, this.temp5Y);
        canvas.drawTextOnPath(this.fridayTemp, this.path, 0.0f, 0.0f, this.paint);

        // Right panel: current conditions
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.accentColor, this.paint);
        // The corner effect and accent stroke are restored for the conditions panel, because the
        // text setup above turned them off.
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setPathEffect(this.cornerEffect);
        this.path.reset();
        // The panel rectangle in the example runs from x = 40 + 200 = 240 to 780. Its top is at
        // 233.3 - 100 = 133.3 and its bottom at 466.7 + 100 + 40 = 606.7.
        this.path.moveTo(this.fifthWidth / 4.0f + this.quarterWidth, this.height / 3.0f - this.fiveBlocks);

        this.path.lineTo(this.width - this.blockWidth, this.height / 3.0f - this.fiveBlocks);

        this.path.lineTo(this.width - this.blockWidth, this.height * 2.0f / 3.0f + this.fiveBlocks + this.doubleBlock);

        this.path.lineTo(this.fifthWidth / 4.0f + this.quarterWidth, this.height * 2.0f / 3.0f + this.fiveBlocks + this.doubleBlock);

        this.path.lineTo(this.fifthWidth / 4.0f + this.quarterWidth, this.height / 3.0f - this.fiveBlocks);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // The panel gets the same two-pass stroke then fill as the day boxes, using the same two
        // colour prefixes.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.accentColor, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);

        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(this.blockWidth * 2.0f);
        this.paint.setTypeface(this.typeface);
        this.paint.setPathEffect(null);

        this.path.reset();
        // This path spans 340 to 660 at y = 350 in the example, so the temperature is centred at x
        // = 500. With the doubleBlock offset, its baseline is 40 below the path, at 390.
        this.path.moveTo(this.quarterWidth / 2.0f + this.halfWidth - this.fifthWidth, this.halfHeight);

        this.path.lineTo(this.quarterWidth / 2.0f + this.halfWidth + this.fifthWidth, this.halfHeight);
        canvas.drawTextOnPath(this.currentTemp, this.path, 0.0f, this.doubleBlock, this.paint);

        this.path.reset();
        // The location is centred between 240 and 560, at one third of the height.
        this.path.moveTo(this.halfWidth - this.fifthWidth, this.height / 3.0f);

        this.path.lineTo(this.halfWidth + this.fifthWidth, this.height / 3.0f);
        canvas.drawTextOnPath(this.currentLocation, this.path, 0.0f, 0.0f, this.paint);

        this.path.reset();
        // The condition text is centred between width - 2 x quarterWidth and the right edge, which
        // is x 400 to 800 in the example, so its centre is 600.
        this.path.moveTo(this.width - this.quarterWidth * 2.0f, this.height / 3.0f);

        this.path.lineTo(this.width, this.height / 3.0f);
        canvas.drawTextOnPath(this.conditionLine, this.path, 0.0f, 0.0f, this.paint);

        this.path.reset();
        // The min caption and min value share this path. The value is drawn fiveBlocks (100 in the
        // example) below the caption, and the max pair below repeats the pattern over the right
        // half.
        ViewHelper.moveToScaledY(this.height, 2.0f, 3.0f, this.path, this.halfWidth - this.fifthWidth);

        GeometryHelper.lineToScaled(this.height, 2.0f, 3.0f, this.path, this.halfWidth + this.fifthWidth);
        canvas.drawTextOnPath(this.minLabel, this.path, 0.0f, 0.0f, this.paint);
        canvas.drawTextOnPath(this.minTemp, this.path, 0.0f, this.fiveBlocks, this.paint);

        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 2.0f, 3.0f, this.path, this.width - this.quarterWidth * 2.0f);

        GeometryHelper.lineToScaled(this.height, 2.0f, 3.0f, this.path, this.width);
        canvas.drawTextOnPath(this.maxLabel, this.path, 0.0f, 0.0f, this.paint);
        canvas.drawTextOnPath(this.maxTemp, this.path, 0.0f, this.fiveBlocks, this.paint);
    }
}
