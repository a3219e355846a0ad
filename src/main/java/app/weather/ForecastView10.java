/*
 * Draws a three-column weather card: a city title, three columns of icon, day and temperature text
 * separated by two vertical rules, and a footer line with the temperature label and high/low text.
 * The constructor derives unit, spacing and columnWidth from the width, and onDraw reuses them.
 * Outside preview mode, both the constructor and refresh post a WeatherTextRefresher2 built with
 * this view to run after 350 ms; preview mode fills the text fields with fixed samples instead.
 * setTypeface and reloadLabels each change one field and invalidate. onDraw shares one Paint and
 * one Path, resetting them before each piece.
 */
package app.weather;

import com.alvaria.hitech.compactlauncher.R;

import paint.AngleMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;

public final class ForecastView10 extends android.widget.RelativeLayout implements app.weather.Refreshable {
    public float leftPadding;
    public final android.content.Context context;
    public android.graphics.Typeface typeface;
    public final app.util.AppPrefs callback;
    public boolean held;
    public boolean released;
    public android.graphics.Path path;
    public android.graphics.Paint paint;
    public java.lang.String colorHex;
    public java.lang.String highTemp;
    public java.lang.String lowTemp;
    public java.lang.String cityName;
    public java.lang.String dayOne;
    public java.lang.String dayTwo;
    public java.lang.String dayThree;
    public java.lang.String tempOne;
    public java.lang.String tempTwo;
    public java.lang.String tempThree;
    public int width;
    public int height;
    /**
     * Base size, computed as width / 60 with integer division. Text sizes are unit * 3 and unit *
     * 2, and spacing is unit * 4.
     */
    public int unit;
    /**
     * Vertical offset of each temperature line below its day name. One tenth of it is the divider
     * stroke width.
     */
    public int spacing;
    /**
     * width / 3 with integer division. The column edges are at x = 0, columnWidth, 2 * columnWidth
     * and 3 * columnWidth.
     */
    public int columnWidth;
    public java.lang.String temperatureLabel;
    public android.graphics.drawable.Drawable iconOne;
    public android.graphics.drawable.Drawable iconTwo;
    public android.graphics.drawable.Drawable iconThree;
    public java.lang.String tempUnit;
    public int maxTemp;
    public int currentTemp;
    public int minTemp;
    public float rightPadding;

    public ForecastView10(android.content.Context context, int width, int height, java.lang.String colorHex, android.graphics.Typeface typeface, boolean preview, app.util.AppPrefs callback) {
        super(context);
        this.colorHex = "";
        this.highTemp = "";
        this.lowTemp = "";
        this.temperatureLabel = "";
        this.tempUnit = "";
        this.dayOne = "";
        this.dayTwo = "";
        this.tempOne = "";
        this.tempTwo = "";
        this.dayThree = "";
        this.tempThree = "";
        this.cityName = "";
        this.context = context;
        this.typeface = typeface;
        this.callback = callback;
        // Setup runs unless both sizes are zero. With width 0 and height 0, the view keeps only
        // its empty strings, context, typeface and callback, and paint, path and the icons stay
        // unset.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.colorHex = colorHex;
            // Example: width 600 gives unit 10, spacing 40 and columnWidth 200. Width 59 gives
            // unit 0, so spacing and both text sizes become 0.
            this.unit = width / 60;
            this.spacing = this.unit * 4;
            this.columnWidth = width / 3;
            final android.graphics.Paint paint = new android.graphics.Paint(1);
            app.wallpaper.ViewUtils.setPaintColor("#", colorHex, paint);
            paint.setStrokeWidth(this.unit / 4.0f);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG. onDraw draws with this paint and sets its color and
            // style on every draw.
            this.paint = new android.graphics.Paint(1);
            this.path = new android.graphics.Path();
            this.iconOne = context.getResources().getDrawable(R.drawable.weather_black);
            this.iconTwo = context.getResources().getDrawable(R.drawable.weather_black);
            this.iconThree = context.getResources().getDrawable(R.drawable.weather_black);
            this.temperatureLabel = context.getResources().getString(R.string.temperature);
            // Preview mode shows fixed sample strings and installs neither a touch listener nor a
            // delayed refresh.
            if (preview) {
                this.dayOne = java.lang.String.valueOf("Mon");
                this.dayTwo = java.lang.String.valueOf("Tue");
                this.dayThree = java.lang.String.valueOf("Wed");
                this.tempOne = java.lang.String.valueOf("-4-7°C");
                this.tempTwo = java.lang.String.valueOf("7-10°C");
                this.tempThree = java.lang.String.valueOf("-4-7°C");
                this.cityName = java.lang.String.valueOf("New York");
                this.highTemp = java.lang.String.valueOf("5°C");
                this.lowTemp = java.lang.String.valueOf("10°C");
                this.iconOne = context.getResources().getDrawable(R.drawable.weather_black);
                this.iconTwo = context.getResources().getDrawable(R.drawable.weather_black);
                this.iconThree = context.getResources().getDrawable(R.drawable.weather_black);
            } else {
                // A Handler created without arguments binds to the calling thread's Looper, so the
                // refresher runs on this thread after 350 ms. The constructor must therefore run
                // on a thread that has a Looper.
                final android.os.Handler handler = new android.os.Handler();
                final app.weather.WeatherTextRefresher2 weatherTextRefresher = new app.weather.WeatherTextRefresher2(this);
                final java.util.List<app.model.ListEntry> apps = app.util.LauncherState.apps;
                handler.postDelayed(weatherTextRefresher, 350L);
                this.setOnTouchListener(new app.weather.ActionTouchListener(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface(final android.graphics.Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
        this.temperatureLabel = this.context.getResources().getString(R.string.temperature);
        this.invalidate();
    }

    @Override
    public final void refresh() {
        // Repeats the constructor's delayed post. Each call posts a new refresher, so several
        // quick calls queue several runs.
        final android.os.Handler handler = new android.os.Handler();
        final app.weather.WeatherTextRefresher2 weatherTextRefresher = new app.weather.WeatherTextRefresher2(this);
        final java.util.List<app.model.ListEntry> apps = app.util.LauncherState.apps;
        handler.postDelayed(weatherTextRefresher, 350L);
    }

    /**
     * Tints the drawable with a fixed color in SRC_ATOP mode, which changes only its
     * non-transparent pixels. It then passes the center (n, n2) and the extents n - n3, n2 - n3
     * and n + n3 to WaveMath.drawBoundsAndDraw. A null drawable draws nothing.
     */
    public final void drawIcon(final android.graphics.Canvas canvas, final float n, final float n2, final int n3, final android.graphics.drawable.Drawable drawable) {
        if (drawable != null) {
            drawable.setColorFilter(android.graphics.Color.parseColor("#c4693b"), android.graphics.PorterDuff.Mode.SRC_ATOP);
            // The cast binds before the subtraction: n is truncated to int first, then n3 is
            // subtracted.
            WaveMath.drawBoundsAndDraw((int) n2, n3, drawable, (int) n - n3, (int) n2 - n3, (int) n + n3, canvas);
        }
    }

    @Override
    public final void onDraw(final android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // FILL is restored here because the previous onDraw ended with STROKE for the dividers.
        // Without this reset the text would be drawn as outlines.
        final android.graphics.Paint paint = this.paint;
        final android.graphics.Paint.Style style = android.graphics.Paint.Style.FILL;
        paint.setStyle(style);
        this.paint.setTextSize(this.unit * 3);
        this.paint.setColor(android.graphics.Color.RED);
        this.paint.setTypeface(this.typeface);
        this.paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        // Each text is laid along a horizontal path. With CENTER alignment, drawTextOnPath centers
        // the text over the path's length, so the path's span sets the horizontal center. The city
        // spans the full width at 9% of the height, which is y 27 for height 300.
        this.path.reset();
        this.path.moveTo(0.0f, this.height * 9 / 100.0f);
        this.path.lineTo((float) this.width, this.height * 9 / 100.0f);
        canvas.drawTextOnPath(this.cityName, this.path, 0.0f, 0.0f, this.paint);
        final android.graphics.Paint paint2 = this.paint;
        // Replaces the red used for the city with a color built from "#" and colorHex. All column
        // text uses this color until the footer sets red again.
        ViewHelper.setColorFromBuilder(app.wallpaper.ViewHelper.newBuilder("#"), this.colorHex, paint2);
        // Icons are width / 12 on each side of their center. The outer icons sit at height / 3, at
        // x = columnWidth / 2 and columnWidth * 5 / 2. The middle icon is lower, at 47% of the
        // height and x = width / 2. For width 600 and height 300, the centers are (100, 100),
        // (300, 141) and (500, 100), with n3 = 50.
        this.drawIcon(canvas, this.columnWidth / 2.0f, this.height / 3.0f, this.width / 12, this.iconOne);
        this.paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        this.path.reset();
        this.path.moveTo(0.0f, this.height * 50 / 100.0f);
        this.path.lineTo((float) this.columnWidth, this.height * 50 / 100.0f);
        canvas.drawTextOnPath(this.dayOne, this.path, 0.0f, 0.0f, this.paint);
        this.path.reset();
        this.path.moveTo(0.0f, this.height * 50 / 100.0f);
        this.path.lineTo((float) this.columnWidth, this.height * 50 / 100.0f);
        // The outer columns put the day on the 50% line and the temperature spacing pixels below
        // it through the vertical offset. The path is rebuilt the same way before this second
        // drawTextOnPath.
        canvas.drawTextOnPath(this.tempOne, this.path, 0.0f, (float) this.spacing, this.paint);
        this.drawIcon(canvas, this.width / 2.0f, this.height * 47 / 100.0f, this.width / 12, this.iconTwo);
        this.path.reset();
        this.path.moveTo((float) this.columnWidth, this.height * 65 / 100.0f);
        this.path.lineTo(this.columnWidth * 2.0f, this.height * 65 / 100.0f);
        // The middle column's text sits at 65% of the height, below its lower icon, while the
        // outer columns use 50%.
        canvas.drawTextOnPath(this.dayTwo, this.path, 0.0f, 0.0f, this.paint);
        this.path.reset();
        this.path.moveTo((float) this.columnWidth, this.height * 65 / 100.0f);
        this.path.lineTo(this.columnWidth * 2.0f, this.height * 65 / 100.0f);
        canvas.drawTextOnPath(this.tempTwo, this.path, 0.0f, (float) this.spacing, this.paint);
        this.drawIcon(canvas, this.columnWidth * 5 / 2.0f, this.height / 3.0f, this.width / 12, this.iconThree);
        this.path.reset();
        this.path.moveTo(this.columnWidth * 2.0f, this.height * 50 / 100.0f);
        this.path.lineTo(this.columnWidth * 3.0f, this.height * 50 / 100.0f);
        canvas.drawTextOnPath(this.dayThree, this.path, 0.0f, 0.0f, this.paint);
        this.path.reset();
        this.path.moveTo(this.columnWidth * 2.0f, this.height * 50 / 100.0f);
        this.path.lineTo(this.columnWidth * 3.0f, this.height * 50 / 100.0f);
        canvas.drawTextOnPath(this.tempThree, this.path, 0.0f, (float) this.spacing, this.paint);
        // Footer: smaller text (unit * 2) in red, centered across the full width at 93% of the
        // height.
        this.paint.setTextSize(this.unit * 2);
        this.paint.setColor(android.graphics.Color.RED);
        this.paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        this.path.reset();
        this.path.moveTo(0.0f, this.height * 93 / 100.0f);
        // AngleMath.lineToAndBuilder receives the path, height * 93, 100 and width, and returns
        // the StringBuilder that takes the label, ": ", the high value, "/" and the low value.
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(this.height * 93, 100.0f, this.path, (float) this.width).append(this.temperatureLabel).append(": ").append(this.highTemp).append("/").append(this.lowTemp).toString(), this.path, 0.0f, 0.0f, this.paint);
        // The divider stroke is spacing / 10, so spacing 40 gives 4 px.
        this.paint.setStrokeWidth(this.spacing / 10.0f);
        final android.graphics.Paint paint3 = this.paint;
        // The divider color is built from the prefix "#26" and colorHex rather than "#", so it
        // differs from the text color set above.
        ViewHelper.setColorFromBuilder(app.wallpaper.ViewHelper.newBuilder("#26"), this.colorHex, paint3);
        // STROKE is still set when onDraw returns; the FILL at the top of the next onDraw undoes
        // it.
        this.paint.setStyle(android.graphics.Paint.Style.STROKE);
        this.path.reset();
        // Two vertical dividers, at x = columnWidth and 2 * columnWidth, run from 40% to 75% of
        // the height, which is y 120 to 225 for height 300.
        this.path.moveTo((float) this.columnWidth, this.height * 40 / 100.0f);
        this.path.lineTo((float) this.columnWidth, this.height * 75 / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.columnWidth * 2.0f, this.height * 40 / 100.0f);
        this.path.lineTo(this.columnWidth * 2.0f, this.height * 75 / 100.0f);
        canvas.drawPath(this.path, this.paint);
    }
}
