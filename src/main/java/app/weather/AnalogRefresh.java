/*
 * Draws a weather greeting card: three lines of text along paths on the left and a circled weather
 * icon on the right, all drawn with one shared Paint. The constructor derives stroke width and
 * text size from width and loads the localized phrases. It then either fills in preview values, or
 * posts a HeaderWeatherUpdater after 350 ms and attaches a touch handler. onDraw reads the text
 * fields on every pass, so the updater only needs to set them and invalidate. reloadLabels
 * re-reads the phrases and refresh posts the updater again.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;
import layout.LayoutHelper;

public final class AnalogRefresh extends RelativeLayout implements Refreshable {
    public final float width;
    public final float height;
    public float ratio;
    public Context context;
    public final float strokeWidth;
    public float offset;
    public String temperatureText = "";
    public String conditionText = "";
    public String unit = "";
    public String helloText = "", weatherText = "", theText = "", isText = "", greatDayText = "";
    public boolean animating;
    public final AppPrefs clickListener;
    public final Path textPath;
    public final Drawable weatherIcon;
    public final Paint paint;
    public boolean loaded;

    public AnalogRefresh(Context context, float width, float height, boolean isPreview, AppPrefs clickListener) {
        super(context);
        this.width = width;
        this.height = height;
        this.context = context;
        // strokeWidth is width / 30 and the large text size is width / 15, so everything scales
        // with width. At width 300 that gives a 10 px stroke and 20 px text.
        this.strokeWidth = (width / 30);
        this.clickListener = clickListener;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#3082AF"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize((width / 15));
        helloText = context.getResources().getString(R.string.hello);
        weatherText = context.getResources().getString(R.string.weather);
        theText = context.getResources().getString(R.string.the);
        isText = context.getResources().getString(R.string.is);
        greatDayText = context.getResources().getString(R.string.have_a_great_day);
        textPath = new Path();
        weatherIcon = getResources().getDrawable(R.drawable.weather_black);
        // Preview instances keep fixed sample values and get no updater or touch handler, so they
        // never change after construction.
        if (isPreview) {
            temperatureText = "7°C";
            conditionText = "Cloudy";
        } else {
            new Handler().postDelayed(new HeaderWeatherUpdater(AnalogRefresh.this), 350);
            setOnTouchListener(new BarTouchHandler(AnalogRefresh.this, context, width, height, context));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is restored at the start of every pass because later steps leave it white,
        // smaller or with a thin stroke. Without this, the greeting would be drawn with the last
        // step's settings on the next frame.
        paint.setColor(Color.parseColor("#3082AF"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize((width / 15));
        // Each line resets the shared textPath before building its own. Otherwise the new segment
        // would be added to the previous line's path and the text would run along both.
        textPath.reset();
        textPath.moveTo((2 * strokeWidth), height / 3);
        canvas.drawTextOnPath(WaveMath.appendTwo(AngleMath.lineToAndBuilder(height, (float) 3, textPath, width), helloText, " !"), textPath, 0, 0, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(width / 30);
        textPath.reset();
        ViewHelper.moveToScaledY(height, (float) 3, (float) 5, textPath, (2 * strokeWidth));
        StringBuilder builder = GeometryHelper.lineToScaled(height, (float) 3, (float) 5, textPath, width).append(theText + " " + weatherText + " " + isText + " ");
        LayoutHelper.appendWithSeparator(conditionText, builder, " , ");
        // The vertical offsets 0, strokeWidth / 4 and 3 * strokeWidth / 4 push the second and
        // third lines progressively below their paths.
        canvas.drawTextOnPath(builder.append(temperatureText).toString(), textPath, 0, strokeWidth / 4, paint);

        paint.setColor(Color.parseColor("#3082AF"));
        textPath.reset();
        ViewHelper.moveToScaledY(height, (float) 3, (float) 4, textPath, (2 * strokeWidth));
        GeometryHelper.lineToScaled(height, (float) 3, (float) 4, textPath, width);
        canvas.drawTextOnPath(greatDayText, textPath, 0, 3 * strokeWidth / 4, paint);

        paint.setColor(Color.parseColor("#EE3861"));
        paint.setStrokeWidth(strokeWidth / 10);
        // The circle and the icon share the centre x = width - height/3 - strokeWidth, y =
        // height/2 and the radius height/3. The icon bounds are the square around that circle. For
        // width 300 and height 90: strokeWidth 10, centre (260, 45), radius 30, icon bounds x
        // 230..290 and y 15..75.
        canvas.drawCircle((width - height / 3) - (strokeWidth), height / 2, height / 3, paint);
        weatherIcon.setBounds((int) ((width - height / 3) - (strokeWidth) - height / 3), (int) (height / 2 - height / 3), (int) ((width - height / 3) - (strokeWidth) + height / 3), (int) (height / 2 + height / 3));
        weatherIcon.draw(canvas);
    }

    /**
     * Typeface changes are ignored, so the text keeps the paint's default face.
     */
    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
        helloText = context.getResources().getString(R.string.hello);
        weatherText = context.getResources().getString(R.string.weather);
        theText = context.getResources().getString(R.string.the);
        isText = context.getResources().getString(R.string.is);
        greatDayText = context.getResources().getString(R.string.have_a_great_day);
        invalidate();
    }

    @Override
    public void refresh() {
        // Uses the same 350 ms delay as the constructor, so a refresh repeats the initial data
        // load.
        new Handler().postDelayed(new HeaderWeatherUpdater(AnalogRefresh.this), 350);
    }
}
