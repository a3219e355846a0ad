/*
 * RelativeLayout that draws temperature, city and condition as three lines along one shared Path,
 * with each later line offset further from it. In preview mode it sets fixed sample city and
 * condition text and wires nothing else; otherwise it posts a WeatherUpdateTask 350 ms later and
 * installs a TileTouchHandler. refresh posts the same delayed task again, and onDraw renders
 * whatever the string fields hold.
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
import app.wallpaper.ViewHelper;

public final class WeatherWidgetView3 extends RelativeLayout implements Refreshable {
    public Typeface typeface;
    public int textColor;
    public int backgroundColor;
    public final Paint paint;
    public final float size;
    public String condition = "";
    public String city = "";
    public String unit = "";
    public String temperature = "";
    public float downX;
    public float downY;
    public float maxTemp;
    public float minTemp;
    public final AppPrefs settings;
    public final Path textPath;
    public boolean weatherLoaded;
    public boolean longPressed;

    public WeatherWidgetView3(Context context, float width, float size, Typeface typeface, boolean preview, AppPrefs rs) {
        super(context);
        this.size = size;
        this.typeface = typeface;
        this.settings = rs;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPath = new Path();
        this.paint.setStyle(Paint.Style.FILL);
        // The path starts at x 0 and y at 40 percent of size, so 80 for size 200; lineToScaledX
        // then extends it using width/60 and the factor 3.
        float curveOffset = (size * 40.0f) / 100.0f;
        this.textPath.moveTo(0.0f, curveOffset);
        float controlOffset = width / 60.0f;
        ViewHelper.lineToScaledX(controlOffset, 3.0f, width, this.textPath, curveOffset);
        if (preview) {
            this.city = "New York";
            this.condition = "Cloudy";
            // Returning here skips the Handler post and the touch listener, so a preview neither
            // loads weather nor gets a TileTouchHandler.
            return;
        }
        // A Handler built with no Looper argument binds to the calling thread's Looper, so this
        // constructor and refresh must run on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new WeatherUpdateTask(this), 350L);
        setOnTouchListener(new TileTouchHandler(this, context, width, size, context));
    }

    @Override
    public final void setTypeface(Typeface tf) {
        this.typeface = tf;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        handler.postDelayed(new WeatherUpdateTask(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.WHITE);
        ViewHelper.setScaledTextSize(this.size, 23.0f, 100.0f, this.paint);
        this.paint.setTextAlign(Paint.Align.RIGHT);
        this.paint.setTypeface(this.typeface);
        canvas.drawTextOnPath(this.temperature, this.textPath, 0.0f, 0.0f, this.paint);
        ViewHelper.setScaledTextSize(this.size, 15.0f, 100.0f, this.paint);
        // City and condition use the smaller 15 size and sit 20 and 40 percent of size off the
        // path, for example 40 and 80 for size 200, below the right-aligned temperature.
        float cityOffset = (this.size * 20.0f) / 100.0f;
        canvas.drawTextOnPath(this.city, this.textPath, 0.0f, cityOffset, this.paint);
        float conditionOffset = (this.size * 40.0f) / 100.0f;
        canvas.drawTextOnPath(this.condition, this.textPath, 0.0f, conditionOffset, this.paint);
    }
}
