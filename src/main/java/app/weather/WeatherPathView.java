/*
 * Draws the city and, below it, the temperature and condition, both centred on one horizontal path
 * through the middle of the view and shifted by fixed fractions of the height. Data comes from
 * preview samples or from a ForecastUpdateTask2, posted 350 ms after construction and after each
 * refresh. Touches go to a FloatTapHandler. The view has no localized labels, so reloadLabels does
 * nothing.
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


public final class WeatherPathView extends RelativeLayout implements Refreshable {
    public String temperature = "";
    public String condition = "";
    public String city = "";
    public String unit = "";
    public final float height;
    public final Path path;
    public float touchX;
    public float touchY;
    public boolean dragged;
    public boolean held;
    public final AppPrefs source;
    public Typeface typeface;
    public final Paint paint;

    public WeatherPathView(Context context, float width, float height, Typeface typeface, boolean preview, AppPrefs source) {
        super(context);
        this.height = height;
        this.typeface = typeface;
        // Size unit: width 600 gives strokeWidth 20 and text size 80.
        float strokeWidth = width / 30;
        float yPos = height / 2;
        this.source = source;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(strokeWidth * 4);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(this.typeface);
        path.moveTo(0, yPos);
        path.lineTo(width, yPos);
        if (preview) {
            this.temperature = "7°C";
            this.city = "New York";
            this.condition = "Cloudy";
        } else {
            final Handler handler = new Handler();
            ForecastUpdateTask2 weatherRefresher = new ForecastUpdateTask2(this);
            handler.postDelayed(weatherRefresher, 350);
            setOnTouchListener(new FloatTapHandler(this, context, width, height, context));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        final Handler handler = new Handler();
        ForecastUpdateTask2 weatherRefresher = new ForecastUpdateTask2(this);
        handler.postDelayed(weatherRefresher, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface is applied again on each draw, so setTypeface needs only invalidate.
        paint.setTypeface(this.typeface);
        paint.setColor(Color.parseColor("#de6361"));
        canvas.drawTextOnPath(this.city, path, 0, -(height * 10 / 100), paint);
        paint.setColor(Color.parseColor("#e4b168"));
        // Temperature and condition are joined with " , ", e.g. "7°C , Cloudy" in preview.
        canvas.drawTextOnPath(temperature + " , " + condition, path, 0, (height * 30 / 100), paint);
    }
}
