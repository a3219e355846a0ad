/*
 * Draws a weather message as a coloured header and three white lines that share one centred
 * baseline. The constructor reads the localized labels. Outside sample mode it then posts a
 * WeatherTextTask after 350 ms and installs a touch listener that opens the weather screen on a
 * tap; in sample mode it composes the four strings itself. onDraw only paints the stored header,
 * weatherLine, outsideLine and temperatureLine, and refresh posts another delayed task.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

public final class WeatherTextView2 extends RelativeLayout implements Refreshable {
    public String todaysText;
    public String weatherText;
    public String inText;
    public String isText;
    public String outsideText;
    public String withText;
    public String temperatureText;
    public String inTheCityText;
    /**
     * Gesture state written by the anonymous touch listener: the down position plus flags set by
     * its long-press and move callbacks, all checked on release.
     */
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    /**
     * Text fields start empty and header starts as a single space, so onDraw always has non-null
     * strings before any update.
     */
    public String temperatureValue = "";
    public String condition = "";
    public String city = "";
    public String tempUnit = "";
    public String temperatureLine = "";
    public String outsideLine = "";
    public String weatherLine = "";
    public String header = " ";
    public final Context context;
    public Typeface typeface;
    public final AppPrefs listener;
    public final TextPaint paint;
    public final Path path;
    /**
     * Horizontal inset step, width / 60 as a float, e.g. 18 px for width 1080; the path is inset
     * by twice this on each side.
     */
    public final float unit;
    public final float width;
    public final float height;

    public WeatherTextView2(Context context, float width, float height, Typeface typeface, boolean useSampleData, AppPrefs listener) {
        super(context);

        this.context = context;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.unit = width / 60;
        this.listener = listener;

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);

        todaysText = context.getResources().getString(R.string.todays);
        weatherText = context.getResources().getString(R.string.weather);
        inText = context.getResources().getString(R.string.in);
        inTheCityText = context.getResources().getString(R.string.in_the_city);
        isText = context.getResources().getString(R.string.is);
        outsideText = context.getResources().getString(R.string.outside);
        withText = context.getResources().getString(R.string.with);
        temperatureText = context.getResources().getString(R.string.temperature);

        if (!useSampleData) {
            // The Handler binds to the constructing thread's Looper, so construction must happen
            // on a thread that has one, normally the UI thread.
            Handler handler = new Handler();
            WeatherTextTask task = new WeatherTextTask(this);
            handler.postDelayed(task, 350L);
            // ACTION_DOWN resets the gesture state, the long-press and move callbacks set the
            // flags, and ACTION_UP decides whether the gesture was a tap.
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    moved = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();

                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, moved)) {
                                // Only the down point is tested against the region, which is
                                // strictly inside the middle three fifths horizontally and the top
                                // four fifths vertically, e.g. 200 < x < 800 and 0 < y < 480 for a
                                // 1000 by 600 view.
                                if (touchX > (width / 5) && touchX < (width * 4 / 5) && touchY > 0 && touchY < height * 4 / 5) {
                                    LauncherUtils.showWeather(context);
                                }
                            }
                            break;
                    }
                }
            });
        } else {
            // sample values for the preview
            temperatureValue = "7\u00B0C";
            header = todaysText + " " + weatherText;
            // substring(7) drops the first seven characters of the in_the_city label and needs it
            // to be at least that long, otherwise it throws StringIndexOutOfBoundsException; city
            // and condition are still empty here, so their slots render blank.
            weatherLine = weatherText + " " + inText + " " + city + " " + inTheCityText.substring(7);
            outsideLine = isText + " " + condition + " " + outsideText;
            temperatureLine = withText + " " + temperatureText + "  -  " + temperatureValue;
        }
    }

    @Override
    public final void setTypeface(Typeface tf) {
        typeface = tf;

        invalidate();
    }

    @Override
    public final void reloadLabels() {
        // Only the label fields are reloaded; header and the three lines keep their current text
        // until they are composed again.
        todaysText = context.getResources().getString(R.string.todays);
        weatherText = context.getResources().getString(R.string.weather);
        inText = context.getResources().getString(R.string.in);
        inTheCityText = context.getResources().getString(R.string.in_the_city);
        isText = context.getResources().getString(R.string.is);
        outsideText = context.getResources().getString(R.string.outside);
        withText = context.getResources().getString(R.string.with);
        temperatureText = context.getResources().getString(R.string.temperature);

        invalidate();
    }

    @Override
    public final void refresh() {
        // Each call posts a separate WeatherTextTask; several calls close together all run.
        Handler handler = new Handler();
        WeatherTextTask task = new WeatherTextTask(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(typeface);
        // The header colour is parsed from its hex string on every draw, and the lines below
        // switch the shared paint to white.
        paint.setColor(Color.parseColor("#f05e0a"));
        ViewHelper.setScaledTextSizeForText(height, 10, 100, paint);

        path.reset();
        // The baseline runs at one scaled height from unit * 2 to width - unit * 2, and all four
        // texts share it, differing only by vertical offset.
        ViewHelper.moveToScaledY(height, 58, 100, path, unit * 2);
        GeometryHelper.lineToScaled(height, 58, 100, path, width - unit * 2);
        // Offsets are -height/3, -height/8, +height/20 and +height/5 in float division; for height
        // 600 that is -200, -75, 30 and 120 px from the baseline.
        canvas.drawTextOnPath(header, path, 0, -height / 3, paint);


        paint.setColor(Color.WHITE);
        ViewHelper.setScaledTextSizeForText(height, 8, 100, paint);
        canvas.drawTextOnPath(weatherLine, path, 0, -height / 8, paint);
        canvas.drawTextOnPath(outsideLine, path, 0, height / 20, paint);
        canvas.drawTextOnPath(temperatureLine, path, 0, height / 5, paint);
    }
}
