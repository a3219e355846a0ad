/*
 * Draws a weather dial and a four-day forecast into one view. At the top it draws a 140-degree arc
 * with nine ticks, a dashed white band, scale labels and a filled arc of tempAngle degrees. Below
 * that come the min/max text, a centre stem and circle with the current temperature, the weather
 * type, the city and four forecast columns. All geometry comes from the constructor's width and
 * height, and onDraw reads the public strings and angle on every pass. Outside preview, a
 * ForecastUpdater5 holding this view is posted from the constructor and from refresh.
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
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class WeatherGaugeView4 extends RelativeLayout implements Refreshable {

    public final float width;
    public final float height;
    public final float strokeWidth;
    public final float centerX;
    public final float xPos;
    public final float yPos;
    /**
     * Ring radius set one strokeWidth inside half the width so the stroke stays inside the view;
     * the dashed band, labels and temperature arc use rings inset from it.
     */
    public final float radius;
    public float touchY;
    public float touchX;
    public final Paint paint;
    /**
     * Sweep in degrees of the filled arc drawn from 270, straight up; onDraw reads it on each
     * pass, so a new value appears only after the view is invalidated.
     */
    public float tempAngle;
    /**
     * Set in onDraw before the tick loop, and the label loop further down reuses the same value to
     * place labels on those ticks.
     */
    public float increment;
    public double angle;
    public float x1;
    public float y1;
    public float x2;
    public final AppPrefs listener;
    public final Context context;
    public final String color;
    public final RectF rectF;
    public final Path path;
    public final float textSize;
    public boolean longPressed;
    public final Typeface typeface;
    public int maxTemp;
    public String weatherType = "";
    public int temp;
    public int minTemp;
    public String currentTempStr = "";
    public String cityStr = "";
    public final float bigSize;
    public boolean moved;

    public String currentMin = "";
    public String currentMax = "";

    public String day1 = "";
    public String day2 = "";
    public String day3 = "";
    public String day4 = "";

    public String range1 = "";
    public String range2 = "";
    public String range3 = "";
    public String range4 = "";

    public final float textScale;
    public final DashPathEffect dashPathEffect;
    /**
     * onDraw compares this with "C" ignoring case: a match picks the Celsius labels, and any other
     * value, including the initial empty string, picks the Fahrenheit ones.
     */
    public String tempUnit = "";
    public String min="";
    public String max="";
    /**
     * Nine labels, one per tick. Index 4 is empty because that tick sits at 270 degrees, where the
     * centre stem meets the arc. The Celsius labels step by 15 per tick and the Fahrenheit labels
     * by 30.
     */
    public final String[] cTempStr = {"-60", "-45", "-30", "-15", "", "15", "30", "45", "60"};
    public final String[] fTempStr = {"-120", "-90", "-60", "-30", "", "30", "60", "90", "120"};

    /**
     * Every size derives from width. For example, width 300 gives strokeWidth 10, textScale 20,
     * bigSize 30, textSize 15 and radius 140, with the dial centred at (150, height/3).
     */
    public WeatherGaugeView4(Context context, float width, float height, String color, boolean isPreview, AppPrefs listener) {
        super(context);
        this.width = width;
        this.height = height;
        this.color = color;
        strokeWidth = width /30;
        centerX = width/2;
        textScale = 2*strokeWidth;
        bigSize = 3*strokeWidth;
        textSize = bigSize/2;
        xPos = centerX;
        yPos = height/3;
        radius = xPos - strokeWidth;
        this.listener = listener;
        this.context = context;
        min = context.getResources().getString(R.string.min);
        max = context.getResources().getString(R.string.max);
        typeface = Typeface.createFromAsset(context.getAssets(), LauncherConstants.TEXT_FONT_PATH);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        rectF = new RectF();
        dashPathEffect = new DashPathEffect(new float[]{5,3} ,1);
        // Preview fills the fields with fixed sample values and attaches neither the updater nor a
        // touch listener.
        if(isPreview){
            temp = 7;
            currentTempStr = ViewUtils.appendIntAndString(new StringBuilder(), temp, LauncherConstants.DEGREE + LauncherConstants.CELCIUS);
            cityStr = "New York";
            weatherType = "Cloudy";

            tempAngle = (float) AngleMath.stepToRadians(temp,temp,temp,LauncherConstants.FIFTH_FOURTY);

            day1 = "Mon";
            day2 = "Tue";
            day3 = "Wed";
            day4 = "Thu";

            range1 = ViewHelper.newBuilder("2-8"+LauncherConstants.DEGREE).append(tempUnit).toString();
            range2 = ViewHelper.newBuilder("5-10"+LauncherConstants.DEGREE).append(tempUnit).toString();
            range3 = ViewHelper.newBuilder("11-16"+LauncherConstants.DEGREE).append(tempUnit).toString();
            range4 = ViewHelper.newBuilder("4-9"+LauncherConstants.DEGREE).append(tempUnit).toString();

            currentMin  = min +"  " + 2 + LauncherConstants.DEGREE + tempUnit;
            currentMax = max + "  " + 8 + LauncherConstants.DEGREE + tempUnit;
            // Setting the unit to "C" makes onDraw pick the Celsius scale labels.
            tempUnit = LauncherConstants.CELCIUS;

        }else{
            // new Handler() binds to the calling thread's Looper. The updater runs once, 350 ms
            // later, with this view, and touches go to ArcSliderTouchListener.
            Handler handler = new Handler();
            ForecastUpdater5 updater = new ForecastUpdater5(this);
            handler.postDelayed(updater, LauncherConstants.ANIMATION_DELAY);
            this.setOnTouchListener(new ArcSliderTouchListener(this,context,width,height,context));
        }

    }


    @Override
    public final void setTypeface(Typeface typeface) {

    }

    /**
     * Re-reads only the min and max strings for the current resources, then invalidates so the
     * view is redrawn.
     */
    @Override
    public final void reloadLabels() {
        min = context.getResources().getString(R.string.min);
        max = context.getResources().getString(R.string.max);
        invalidate();
    }

    /**
     * Interface fields are implicitly public static final. SMALL_POS 200 plus INCREMENT 140 gives
     * an arc from 200 to 340 degrees, which TICK_ANGLE 17.5 splits into 8 steps, or 9 ticks.
     */
    private interface LauncherConstants {

        String DEGREE = "\u00B0";
        String TEXT_FONT_PATH = "fonts/Metropolis-Light.otf";
        String CELCIUS = "C";
        String WHITE = "#FFFFFF";

        double FIFTH_FOURTY = 0.7;
        int INCREMENT = 140;
        float TICK_ANGLE = 17.5f;
        int BIG_POS = 355;
        int SMALL_POS = 200;
        int HALF = 180;
        int ANIMATION_DELAY = 350;
    }

    /**
     * Each call posts its own updater, so two calls within 350 ms schedule two separate runs.
     */
    @Override
    public final void refresh() {
        Handler handler = new Handler();
        ForecastUpdater5 updater = new ForecastUpdater5(this);
        handler.postDelayed(updater, LauncherConstants.ANIMATION_DELAY);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // One Paint is reused for every element, so each block below re-sets the colour, style,
        // stroke width and text size it relies on.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth/6);
        paint.setTextSize(2*strokeWidth);
        paint.setTypeface(typeface);

        // Android arc angles are degrees clockwise from 3 o'clock, so this arc runs across the top
        // of the circle from 200 to 340.
        rectF.set(xPos - radius , yPos - radius , xPos + radius , yPos + radius );
        canvas.drawArc(rectF, LauncherConstants.SMALL_POS,LauncherConstants.INCREMENT,false,paint);
        increment =  LauncherConstants.TICK_ANGLE;
        // tick marks along the gauge arc
        for(float startAngle = LauncherConstants.SMALL_POS;
                startAngle<LauncherConstants.BIG_POS;startAngle+=increment){
            // startAngle takes the values 200, 217.5, …, 340; the next step, 357.5, fails the <
            // 355 test, giving the nine ticks that match the nine labels. Each tick joins a point
            // found with radius to one found with radius minus 2*strokeWidth.
            angle = AngleMath.toRadians(startAngle,startAngle,startAngle, Math.PI,LauncherConstants.HALF);
            x1 = (float) WaveMath.cosScaleOffset(angle,radius,radius, radius,xPos,xPos,xPos);
            y1 = (float) GeometryHelper.sinOffset(angle,radius,radius, radius,yPos, yPos, yPos);
            x2 = (float) WaveMath.cosScaleOffset(angle,radius-(2*strokeWidth),radius-(2*strokeWidth),radius-(2*strokeWidth),xPos,xPos,xPos);
            float y2 = (float) GeometryHelper.sinOffset(angle,radius-(2*strokeWidth),radius-(2*strokeWidth),radius-(2*strokeWidth),yPos,yPos,yPos);
            canvas.drawLine(x1,y1,x2,y2,paint);
        }


        paint.setColor(Color.parseColor(LauncherConstants.WHITE));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth/2);
        // The dash effect must be cleared right after this arc; otherwise every later stroke,
        // including the stem and grid lines, would also be dashed.
        paint.setPathEffect(dashPathEffect);
        rectF.set(xPos - (radius-strokeWidth/2) , yPos - (radius-strokeWidth/2) , xPos + (radius-strokeWidth/2) , yPos + (radius-strokeWidth/2) );
        canvas.drawArc(rectF, LauncherConstants.SMALL_POS,LauncherConstants.INCREMENT,false,paint);
        paint.setPathEffect(null);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        paint.setStrokeWidth(strokeWidth/6);
        // Stem from the inner end of the top tick down to height/2; it is continued from there at
        // the lower stem further down.
        canvas.drawLine(xPos,yPos-(radius-2*strokeWidth),xPos,height/2,paint);

        // Labels sit on a ring 4*strokeWidth inside the outer one, and the CENTER alignment set
        // here stays in force for every later text.
        rectF.set(xPos - (radius-4*strokeWidth) , yPos - (radius-4*strokeWidth) , xPos + (radius-4*strokeWidth) , yPos + (radius-4*strokeWidth));
        paint.setColor(Color.parseColor(LauncherConstants.WHITE));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth/8);
        paint.setTextSize(strokeWidth);
        paint.setTextAlign(Paint.Align.CENTER);


        // scale labels, Celsius or Fahrenheit range
        for(int j=0;j<=8;j++) {
            path.reset();
            // path is reset on each pass because addArc appends. A 10-degree arc starting 5
            // degrees before each tick centres its label on that tick: j=0 spans 195 to 205 around
            // the 200 tick, and j=8 spans 335 to 345 around 340.
            path.addArc(rectF,increment*j+195,10);
            if(LauncherConstants.CELCIUS.equalsIgnoreCase(tempUnit)){
                canvas.drawTextOnPath(cTempStr[j],path, 0, 0, paint);
            }else{
                canvas.drawTextOnPath(fTempStr[j],path, 0, 0, paint);
            }

        }

        // The "#CC" prefix is used here instead of "#". The arc is stroked at textScale
        // (2*strokeWidth) on a ring one strokeWidth inside the outer one, so it covers the band
        // under the ticks.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#CC"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(textScale);
        rectF.set(xPos - (radius-strokeWidth) , yPos - (radius-strokeWidth) , xPos + (radius-strokeWidth) , yPos + (radius-strokeWidth));
        canvas.drawArc(rectF,270, tempAngle,false,paint);

        paint.setColor(Color.parseColor(LauncherConstants.WHITE));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth/8);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        path.reset();

        // With CENTER alignment, each text centres on the midpoint of its segment: min in the left
        // quarter at y = textSize, and max in the right quarter.
        path.moveTo(strokeWidth, textSize);
        path.lineTo(width/4, textSize);
        canvas.drawTextOnPath(currentMin,path, 0, 0, paint);
        path.reset();
        path.moveTo(width-width/4, textSize);
        path.lineTo(width-strokeWidth, textSize);
        canvas.drawTextOnPath(currentMax,path, 0, 0, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth/6);
        paint.setTextSize(2*strokeWidth);
        // Continues the stem from height/2 down to height - height/8.
        canvas.drawLine(xPos,height/2,xPos,height-height/8,paint);

        // forecast grid lines
        path.reset();
        // Three strokes with the paint set just above: the first runs from x 0 to width, and the
        // other two keep x fixed at width/4 and width - width/4, with divisors 6 and 12 passed for
        // their two ends.
        GeometryHelper.moveToOffset(height, 6.0F, height, path, 0.0F);
        WaveMath.lineToDivided(height, 6.0F, height, path, width);
        canvas.drawPath(path,paint);

        path.reset();
        GeometryHelper.moveToOffset(height, 6.0F, height, path, width/4);
        WaveMath.lineToDivided(height, 12.0F, height, path, width/4);
        canvas.drawPath(path,paint);

        path.reset();
        GeometryHelper.moveToOffset(height, 6.0F, height, path, width-width/4);
        WaveMath.lineToDivided(height, 12.0F, height, path, width-width/4);
        canvas.drawPath(path,paint);

        paint.setColor(Color.parseColor(LauncherConstants.WHITE));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth/8);
        paint.setTextSize(strokeWidth);
        paint.setTextAlign(Paint.Align.CENTER);
        // Dots at the two inner column dividers, at height - height/12.
        canvas.drawCircle(width/4,height-height/12, strokeWidth/3,paint);
        canvas.drawCircle(width-width/4,height-height/12, strokeWidth/3,paint);


        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth( 2 * strokeWidth);
        // Filled circle of radius 2.5*strokeWidth centred at height/15 + 2*height/3;
        // currentTempStr is drawn over it further down.
        canvas.drawCircle(centerX ,  height/15+height*2/3, 2.5f*strokeWidth, paint);

        paint.setColor(Color.parseColor(LauncherConstants.WHITE));
        paint.setStrokeWidth(strokeWidth/8);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        path.reset();
        // weatherType centres in the left half and cityStr in the right half, both on the same
        // line.
        ViewHelper.moveToScaledY(height, 2.0F, 3.0F, path, 0.0F);
        GeometryHelper.lineToScaled(height, 2.0F, 3.0F, path, centerX);
        canvas.drawTextOnPath(weatherType,path, 0, 0, paint);
        path.reset();
        ViewHelper.moveToScaledY(height, 2.0F, 3.0F, path, centerX);
        GeometryHelper.lineToScaled(height, 2.0F, 3.0F, path, width);
        canvas.drawTextOnPath(cityStr,path, 0, 0, paint);

        paint.setTextSize(textSize);
        path.reset();
        // A short segment from centerX - textScale to centerX + textScale centres the current
        // temperature over the circle; with width 300 it runs from 130 to 170.
        GeometryHelper.moveToOffset(height, 13.0F, height*2/3, path, centerX-textScale);
        WaveMath.lineToDivided(height, 13.0F, 2*height/3, path, centerX+textScale);
        canvas.drawTextOnPath(currentTempStr,path, 0, 0, paint);
        paint.setTextSize(strokeWidth);
        path.reset();
        // Each forecast column is one quarter of the width: the day name uses divisor 8 and its
        // range uses divisor 12, both centred in the quarter.
        GeometryHelper.moveToOffset(height, 8.0F, height, path, 0.0F);
        WaveMath.lineToDivided(height, 8.0F, height, path, width/4);
        canvas.drawTextOnPath(day1,path, 0, 0, paint);
        path.reset();

        GeometryHelper.moveToOffset(height, 12.0F, height, path, 0.0F);
        WaveMath.lineToDivided(height, 12.0F, height, path, width/4);
        canvas.drawTextOnPath(range1,path, 0, 0, paint);
        path.reset();

        GeometryHelper.moveToOffset(height, 8.0F, height, path, width/4);
        WaveMath.lineToDivided(height, 8.0F, height, path, centerX);
        canvas.drawTextOnPath(day2,path, 0, 0, paint);
        path.reset();

        GeometryHelper.moveToOffset(height, 12.0F, height, path, width/4);
        WaveMath.lineToDivided(height, 12.0F, height, path, centerX);
        canvas.drawTextOnPath(range2,path, 0, 0, paint);

        path.reset();
        GeometryHelper.moveToOffset(height, 8.0F, height, path, centerX);
        WaveMath.lineToDivided(height, 8.0F, height, path, width-width/4);
        canvas.drawTextOnPath(day3,path, 0, 0, paint);
        path.reset();
        GeometryHelper.moveToOffset(height, 12.0F, height, path, centerX);
        WaveMath.lineToDivided(height, 12.0F, height, path, width-width/4);
        canvas.drawTextOnPath(range3,path, 0, 0, paint);
        path.reset();

        GeometryHelper.moveToOffset(height, 8.0F, height, path, width-width/4);
        WaveMath.lineToDivided(height, 8.0F, height, path, width);
        canvas.drawTextOnPath(day4,path, 0, 0, paint);
        path.reset();
        GeometryHelper.moveToOffset(height, 12.0F, height, path, width-width/4);
        WaveMath.lineToDivided(height, 12.0F, height, path, width);
        canvas.drawTextOnPath(range4,path, 0, 0, paint);

    }
}
