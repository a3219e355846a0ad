/*
 * Draws a weather panel on a canvas: the welcome text and city along the bottom, the temperature
 * and condition a quarter down, and three day names in columns across the middle with each day's
 * range below. Preview mode fills fixed sample values. Otherwise the constructor posts a
 * ForecastTextRunnable for this widget after 350 ms and attaches a DialogTouchHandler. refresh
 * posts the same runnable again; setTypeface and reloadLabels only change a field and invalidate.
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

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import app.wallpaper.GeometryHelper;

public final class ForecastWidget extends RelativeLayout
        implements Refreshable {

    /**
     * Width and height come from the constructor and set every coordinate in onDraw, not the
     * measured size.
     */
    public final float width;
    public final float height;
    public final Paint paint;
    public final Path path;

    public String temperature = "";
    public String condition = "";
    public String city = "";
    public float touchY;
    public float touchX;
    public final float margin;

    public final Context context;
    public boolean fetched;
    public boolean loaded;
    public String welcomeText;

    public final AppPrefs listener;
    public String unit = "";
    public Typeface typeface;

    public String dayOne = "";
    public String dayTwo = "";
    public String dayThree = "";
    public String rangeOne = "";
    public String rangeTwo = "";
    public String rangeThree = "";
    public int currentTemp;

    public ForecastWidget(Context context, float width, float height, Typeface typeface, boolean preview,
                        AppPrefs listener) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        // For example, width 600 gives a margin of 20, which is both the stroke width and the
        // inset of every text path.
        margin = width / 30;
        this.listener = listener;
        this.typeface = typeface;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(margin);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setTextSize(width / 15);
        path = new Path();

        welcomeText = context.getResources().getString(R.string.welcome);
        if (preview) {
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";
            dayOne = "Mon";
            dayTwo = "Tue";
            dayThree = "Wed";
            // unit is still empty at this point, so the preview ranges end in the degree sign
            // alone, as in "10-20°".
            rangeOne = ViewHelper.newBuilder("10-20°").append(unit).toString();
            rangeTwo = ViewHelper.newBuilder("20-30°").append(unit).toString();
            rangeThree = ViewHelper.newBuilder("30-40°").append(unit).toString();
        } else {
            // Load the stored weather data after a short delay.
            Handler handler = new Handler();
            Runnable runnable = new ForecastTextRunnable(this);
            handler.postDelayed(runnable, 350L);

            // The touch listener is only set outside preview mode.
            setOnTouchListener(new DialogTouchHandler(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        // Rereads the string so a change of resources shows on the next draw.
        welcomeText = context.getResources().getString(R.string.welcome);
        invalidate();
    }

    @Override
    public void refresh() {
        Handler handler = new Handler();
        Runnable runnable = new ForecastTextRunnable(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Every text path is reset before it is rebuilt, so segments never carry over from the
        // previous text.
        super.onDraw(canvas);

        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSize(height, 15, 100, paint);
        path.reset();
        path.moveTo(margin, height - margin);
        path.lineTo(width, height - margin);
        // Spaces are stripped from the welcome text, and the city follows it with no separator.
        canvas.drawTextOnPath(welcomeText.replace(" ", "").trim() + city, path, 0, 0, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 12);
        path.reset();
        path.moveTo(margin * 2, height / 4);
        // lineToAndBuilder gets the far x, width - 2 * margin, and returns the builder that the
        // temperature and the upper-cased condition are appended to.
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(height, 4, path, width - margin * 2).append(temperature).append(" ").append(condition.toUpperCase()).toString(), path, 0, 0, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 20);
        path.reset();
        // The columns run from 2m to 2m + w/3, from w/3 to 2w/3, and from 2w/3 to w - 2m. With w
        // 600 and m 20, these are 40-240, 200-400 and 400-560, and centred text sits mid-column.
        path.moveTo(margin * 2, height / 2);
        path.lineTo((margin * 2) + (width / 3), height / 2);
        canvas.drawTextOnPath(dayOne, path, 0, 0, paint);

        path.reset();
        // Each range reuses its day's x span, on a lower row that the helpers place from height
        // with 2 and 3.
        ViewHelper.moveToScaledY(height, 2, 3, path, margin * 2);
        GeometryHelper.lineToScaled(height, 2, 3, path, (margin * 2) + (width / 3));
        canvas.drawTextOnPath(rangeOne, path, 0, 0, paint);

        path.reset();
        path.moveTo(width / 3, height / 2);
        path.lineTo(width - (width / 3), height / 2);
        canvas.drawTextOnPath(dayTwo, path, 0, 0, paint);

        path.reset();
        ViewHelper.moveToScaledY(height, 2, 3, path, width / 3);
        GeometryHelper.lineToScaled(height, 2, 3, path, width - (width / 3));
        canvas.drawTextOnPath(rangeTwo, path, 0, 0, paint);

        path.reset();
        path.moveTo(width - (width / 3), height / 2);
        path.lineTo(width - (margin * 2), height / 2);
        canvas.drawTextOnPath(dayThree, path, 0, 0, paint);

        path.reset();
        ViewHelper.moveToScaledY(height, 2, 3, path, width - (width / 3));
        GeometryHelper.lineToScaled(height, 2, 3, path, width - (margin * 2));
        canvas.drawTextOnPath(rangeThree, path, 0, 0, paint);
    }
}
