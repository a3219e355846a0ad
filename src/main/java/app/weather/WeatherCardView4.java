/*
 * Draws a weather card in white: a tinted icon in the top-left corner, the temperature and city
 * centered, and the condition, min and max text along the bottom edge. A dummy card gets fixed
 * sample values and a cached cloud icon, and no touch listener. A live card posts an
 * IconUpdateTask2 350 ms after construction and on each refresh, and sends touches to
 * WeatherTouchListener3. setTypeface changes the font and reloadLabels re-reads the min and max
 * label strings; both then request a redraw.
 */
package app.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.drawable.DrawableUtils;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

/**
 * Lint's ViewConstructor check is suppressed because this view has only a custom constructor, so
 * it can be created in code but not inflated from XML.
 */
@SuppressLint("ViewConstructor")
public final class WeatherCardView4 extends RelativeLayout implements Refreshable {

    public final float width;
    public final float height;
    public final Context context;
    public final String color;
    public final AppPrefs callback;
    public final Paint paint;
    public final Path path;
    public Typeface typeface;

    public final float strokeWidth;
    public int minTemp;

    public int currentTemp;
    public String temperature = "";
    public String condition = "";
    public String city = "";
    public String unit = "";
    public String minText = "";
    public String maxText = "";
    public String minLabel = "";
    public String maxLabel = "";
    public Drawable icon;
    public int maxTemp;

    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;


    public WeatherCardView4(Context context, float width, float height, Typeface typeface, boolean dummy, AppPrefs callback) {
        super(context);
        this.width = width;
        this.height = height;
        this.context = context;
        this.color = "#FFFFFF";
        this.callback = callback;
        // strokeWidth is width/30 and also serves as the margin for the icon bounds and text
        // baselines; a 300 px card gives 10.
        strokeWidth = width / 30;
        this.typeface = typeface;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);

        if (dummy) {
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";
            minText = "Min:" + "  -4°C";
            maxText = "Max:" + "  7°C";
            // Dummy mode expects LauncherState.widgetCache to hold a "CLOUD" entry.
            icon = LauncherState.widgetCache.get("CLOUD").icon;
        } else {
            Handler handler = new Handler();
            IconUpdateTask2 task = new IconUpdateTask2(this);
            handler.postDelayed(task, 350L);

            this.setOnTouchListener(new WeatherTouchListener3(this, context, width, height, context));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);

        invalidate();
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        IconUpdateTask2 task = new IconUpdateTask2(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // color is always the fixed string "#FFFFFF", so parseColor gets the same value on every
        // draw.
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 2);

        if (icon != null) {
            // The cast happens before the division, so a strokeWidth of 15.5 gives 15/2 = 7. The
            // icon is a square of side height/3 inset by that margin; strokeWidth 10 and height
            // 150 give bounds from 5,5 to 55,55.
            final int value = (int) strokeWidth / 2;
            icon.setBounds(value, value, (int) (height / 3 + strokeWidth / 2), (int) (height / 3 + strokeWidth / 2));
            DrawableCompat.setTint(DrawableCompat.wrap(icon), Color.parseColor("#FFFFFF"));
            icon.draw(canvas);
        }

        paint.setTextSize(height / 3);
        paint.setTypeface(typeface);
        path.reset();
        // The temperature baseline spans the middle 40% of the width, from width/2 - width/5 to
        // width/2 + width/5; for a 300 by 150 card that is x 90 to 210 at y 60.
        path.moveTo(width / 2 - width / 5, height / 3 + strokeWidth);
        path.lineTo(width / 2 + width / 5, height / 3 + strokeWidth);
        canvas.drawTextOnPath(temperature, path, 0, 0, paint);

        // This size, height/8, also applies to the city, condition, min and max text, because
        // nothing changes it again.
        paint.setTextSize(height / 8);
        paint.setTypeface(typeface);
        path.reset();
        // GeometryHelper and WaveMath build the city path from the stroke width, a factor of 2,
        // half the height and the same two x limits used for the temperature.
        GeometryHelper.moveToOffset(strokeWidth, 2.0F, height / 2, path, width / 2 - width / 5);
        WaveMath.lineToDivided(strokeWidth, 2.0F, height / 2, path, width / 2 + width / 5);
        canvas.drawTextOnPath(city, path, 0, 0, paint);

        path.reset();
        // The condition uses the middle span. Min and max fill the spans to its left and right,
        // each ending strokeWidth from the card edge, all on the baseline height - strokeWidth.
        path.moveTo(width / 2 - width / 5, height - strokeWidth);
        path.lineTo(width / 2 + width / 5, height - strokeWidth);
        canvas.drawTextOnPath(condition, path, 0, 0, paint);

        path.reset();
        path.moveTo(strokeWidth, height - strokeWidth);
        path.lineTo(width / 2 - width / 5, height - strokeWidth);
        canvas.drawTextOnPath(minText, path, 0, 0, paint);

        path.reset();
        path.moveTo(width / 2 + width / 5, height - strokeWidth);
        path.lineTo(width - strokeWidth, height - strokeWidth);
        canvas.drawTextOnPath(maxText, path, 0, 0, paint);
    }
}
