/*
 * Draws one sentence across the middle of the view, interleaving localized words for weather, is,
 * at and in with the condition, temperature and city. The path and text size are fixed once in the
 * constructor from the given width and height; only the typeface and the text change later. Data
 * comes from preview samples or from a CelsiusTemperatureUpdater, posted 350 ms after construction
 * and after each refresh. Touches go to a StateTouchListener.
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
import app.wallpaper.ViewStyler;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class WeatherMarqueeView extends RelativeLayout implements Refreshable {
    public String temperature = "";
    public String condition = "";
    public String city = "";
    public String unit = "";
    public String weatherLabel = "";
    public String isLabel = "";
    public String atLabel = "";
    public String inLabel = "";
    public Context context;
    public Typeface typeface;
    public final Paint paint;
    public final AppPrefs data;
    public final Path path;
    public float touchX;
    public float touchY;
    public boolean pressed;
    public boolean held;

    public WeatherMarqueeView(Context context, Typeface typeface, float width, float height, boolean preview, AppPrefs data) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        // Size unit: width 720 gives strokeWidth 12, a text size of 2 * 12 + 3 = 27, and a path
        // from x = 24 to x = 696.
        float strokeWidth = width / 60;
        // Baseline of the single line, at half the view height.
        float yPos = height / 2;
        this.data = data;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize((strokeWidth * 2) + (strokeWidth / 4));
        this.path = new Path();
        // Width and height are read only here, so the line keeps this position for the life of the
        // view.
        path.reset();
        path.moveTo(strokeWidth * 2, yPos);
        path.lineTo(width - (strokeWidth * 2), yPos);
        this.weatherLabel = this.context.getResources().getString(R.string.weather);
        this.isLabel = this.context.getResources().getString(R.string.is);
        this.atLabel = this.context.getResources().getString(R.string.at);
        this.inLabel = this.context.getResources().getString(R.string.in);
        if (preview) {
            this.temperature = "7°C";
            this.city = "New York";
            this.condition = "Cloudy";
        } else {
            final Handler handler = new Handler();
            CelsiusTemperatureUpdater temperatureUpdater = new CelsiusTemperatureUpdater(this);
            handler.postDelayed(temperatureUpdater, 350);
            setOnTouchListener(new StateTouchListener(this, context, width, height, context));
        }

    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // Stored rather than applied; onDraw puts it on the paint each time, so invalidate is
        // enough.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        this.weatherLabel = this.context.getResources().getString(R.string.weather);
        this.isLabel = this.context.getResources().getString(R.string.is);
        this.atLabel = this.context.getResources().getString(R.string.at);
        this.inLabel = this.context.getResources().getString(R.string.in);
        // onDraw joins the labels into the sentence, so a redraw picks them up.
        invalidate();
    }

    @Override
    public final void refresh() {
        final Handler handler = new Handler();
        CelsiusTemperatureUpdater temperatureUpdater = new CelsiusTemperatureUpdater(this);
        handler.postDelayed(temperatureUpdater, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(this.typeface);
        // The parts are separated by two spaces. The built text, the city and "." are given to
        // WaveMath.appendTwo, and its String result is drawn on the fixed path.
        String subtitle = WaveMath.appendTwo(new StringBuilder().append(this.weatherLabel).append("  ")
                .append(this.isLabel).append("  ")
                .append(this.condition).append("  ")
                .append(this.atLabel).append("  ")
                .append(this.temperature).append("  ")
                .append(this.inLabel).append("  "), this.city, ".");
        canvas.drawTextOnPath(subtitle, this.path, 0, 0, paint);
    }
}
