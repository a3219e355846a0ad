package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.R;


/**
 * Home-screen widget that displays the current temperature, weather condition,
 * and city name with a cloud icon.
 *
 * Preview mode shows placeholder temperature, condition and city.
 */
public final class CloudWeatherView5 extends RelativeLayout implements Refreshable {

    /** View width used to scale paint measurements. */
    public final float width;
    /** View height used to scale paint measurements. */
    public final float height;
    /** Current display temperature string: "temp°unit". */
    public String temperatureText = "";
    /** Current display weather condition text. */
    public String conditionText = "";
    /** Current display city name string. */
    public String cityText = "";
    /** Additional label text; not drawn by this view. */
    public String unit = "";
    /** Hex color string applied to all drawn elements. */
    public String colorHex;
    /** Touch state flag. */
    public boolean active;
    /** Touch state flag. */
    public boolean selected;
    /** Shared Paint reused for all drawing calls. */
    public final Paint paint;
    /** 1/30 of the view width; primary stroke and size unit. */
    public final float strokeUnit;
    /** Weather icon drawn in the top right corner. */
    public Drawable icon;
    /** Font used for all text rendering. */
    public Typeface typeface;
    /** Last recorded touch-down X. */
    public float touchY;
    /** Last recorded touch-down Y. */
    public float touchX;
    /** Source of the weather preferences. */
    public final AppPrefs listener;

    /**
     * Creates the cloud weather view.
     *
     * @param context    Android context
     * @param width      view width
     * @param height     view height
     * @param colorHex   hex color string for all rendered elements
     * @param previewMode if true, displays placeholder temperature and city immediately
     * @param listener   source of the weather preferences
     */
    public CloudWeatherView5(Context context, float width, float height, String colorHex, boolean previewMode, AppPrefs listener) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        // All sizes scale from this unit. For example, a width of 300 gives 10.
        strokeUnit = width / 30f;
        this.listener = listener;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // In preview mode this default icon is replaced by the cached one below.
        icon = getResources().getDrawable(R.drawable.cloud_white);
        
        if (previewMode) {
            temperatureText = "7°C";
            cityText = "New York";
            conditionText = "Cloudy";
            // Preview requires a "CLOUD" entry in widgetCache. Without one, reading .drawable
            // throws.
            icon = (LauncherState.widgetCache.get("CLOUD")).icon;
        }
        else{
            // new Handler() binds to the calling thread's Looper, so this constructor must run on
            // a thread that has one.
            Handler delayHandler = new Handler();
            WeatherTextUpdater2 delayedRunnable = new WeatherTextUpdater2(this);
            // The text fields stay empty until the updater runs 350 ms later.
            delayHandler.postDelayed(delayedRunnable, (long) 350);
            // Only live views get touch handling; a preview view ignores taps.
            setOnTouchListener(new ForecastTouchHandler3(this,
                              context, width, height, context));
        }
    }

    /**
     * Ignored here because the font is fixed by the asset loaded in the constructor.
     */
    @Override
    public void setTypeface(Typeface t) {
        // Not used by this view.
    }

    /** Not used by this view. */
    @Override
    public void reloadLabels() {
    }

    /**
     * Schedules a weather text update after a short delay.
     */
    @Override
    public void refresh() {
        // Each call posts a separate updater, so calls made within 350 ms of each other queue
        // several runs.
        Handler delayHandler = new Handler();
        WeatherTextUpdater2 delayedRunnable = new WeatherTextUpdater2(this);
        delayHandler.postDelayed(delayedRunnable, (long) 350);
    }

    /**
     * Draws:
     * <ol>
     *   <li>The tinted weather icon (top right)</li>
     *   <li>Temperature text (left, large size)</li>
     *   <li>Condition text (right, small size)</li>
     *   <li>City name (lower right, small size)</li>
     * </ol>
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is parsed on every draw, so a malformed colorHex throws here each frame.
        paint.setColor(Color.parseColor(colorHex));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeUnit);
        paint.setTextSize(width / 2f);
        
        // Tint and draw the weather icon.
        if (icon != null) {
            // Example with width 300, strokeUnit 10 and height 150: left 250, top 0, right 280,
            // bottom 6 + 25 = 31. strokeUnit is truncated to an int before it is doubled for the
            // right edge.
            icon.setBounds((int) ((width - (5f * strokeUnit))), 0, ((int) width - ((int) strokeUnit * 2)), ((int) (height/25)) + ((int)(5f * (strokeUnit ) / 2f)));
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(icon), Color.parseColor(colorHex));
            icon.draw(canvas);
        }

        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(width / 12f);
        String temperatureString =this.temperatureText;
        // The left-aligned text is centred by hand on x = width/8 by subtracting half its measured
        // width. For a width of 300 that point is 37.
        int xText = (int) (width / 8f);
        int y = (int) (height / 2f);
        canvas.drawText(temperatureString, (float) (xText - ((int) (paint.measureText(temperatureString) / 2f))), (int) ViewUtils.baselineY(paint, paint.descent(), 2f, y), paint);

        paint.setTextSize(width / 24f);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Both lines end strokeUnit from the right edge. Condition sits at 45% of the height and
        // the city at two thirds; for a height of 150 that is 67 and 100.
        canvas.drawText(this.conditionText, (float) (int) (width - strokeUnit), ((float) ((int) ((height / 2f) - (height / 20f)))), paint);
        canvas.drawText(this.cityText, (float) (int) (width - strokeUnit), ((float) ((int) (height - (height / 3f)))), paint);

    }
}
