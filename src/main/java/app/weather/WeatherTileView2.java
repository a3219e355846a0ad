/*
 * Draws a small weather tile with sizes based on unit = width / 60: a dark rectangle with a purple
 * inset, a black-tinted weather icon on the right, and the condition and temperature centred on
 * the left. Outside preview mode, the constructor attaches an anonymous GestureTouchListener and
 * then posts a CurrentTempUpdater after 350 ms; refresh() posts another one. The listener opens
 * the weather screen on a tap inside the tile and shows the launcher overlay on long press. The
 * touch callbacks share touchX, touchY, dragged and longPressed.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.GeometryHelper;

public final class WeatherTileView2 extends RelativeLayout implements Refreshable {

    public final float width;
    public final float height;
    public final Paint paint;
    public final Path path;
    public final CornerPathEffect cornerEffect;
    /**
     * Stored as a float: width 324 gives 5.4, so the border is 10.8 px and the text size 27 px.
     */
    public final float unit;
    public final AppPrefs settings;
    public float touchX, touchY;
    public boolean dragged;
    public boolean longPressed;
    public String temperatureText = "";
    public String conditionText = "";
    public String tempUnit = "";
    public Drawable icon;
    public Typeface typeface;

    public WeatherTileView2(final Context context, float width, float height, Typeface typeface, boolean sampleMode, AppPrefs settings) {
        super(context);

        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.unit = width / 60;
        this.settings = settings;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        path.moveTo(unit * 3, 35.0f * height / 100.0f);
        path.lineTo(width, 35.0f * height / 100.0f);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(this.typeface);
        cornerEffect = new CornerPathEffect(unit * 5);
        icon = context.getResources().getDrawable(R.drawable.weather_white);
        // Preview returns before the listener and updater are set up, so the tile keeps these
        // fixed strings.
        if (sampleMode) {
            icon = context.getResources().getDrawable(R.drawable.weather_white);
            conditionText = "Cloudy";
            temperatureText = "7" + "°C";
            return;
        }
        this.setOnTouchListener(new GestureTouchListener(context) {

            @Override
            public final void onLongPressed() {
                longPressed = true;
                Launcher.showOverlay();

            }

            @Override
            public final void refresh() {
                dragged = true;
            }

            @Override
            public final void onPreTouch(final View view, final MotionEvent event) {
                // ACTION_DOWN clears both flags, so a long press or drag from an earlier gesture
                // cannot suppress this one.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        touchX = event.getX();
                        touchY = event.getY();
                        longPressed = false;
                        dragged = false;

                        break;
                    case MotionEvent.ACTION_UP:
                        final float dotX = event.getX();
                        final float dotY = event.getY();
                        // Only the down position is bounds-checked, with strict inequalities, so a
                        // touch starting exactly on an edge is ignored; the up position only feeds
                        // LauncherUtils.isTapGesture.
                        if (LauncherUtils.isTapGesture(touchX, dotX, touchY, dotY, longPressed, dragged) && touchX > 0 && touchX < width && touchY > 0 && touchY < height) {
                            LauncherUtils.showWeather(context);
                        }
                        break;
                }
            }

        });
        new Handler().postDelayed(
                new CurrentTempUpdater(this), 350L);
    }

    @Override
    public void setTypeface(final Typeface info) {
        typeface = info;
        invalidate();
    }

    /**
     * Left empty: onDraw draws no resource strings, so there is nothing to re-read.
     */
    @Override
    public void reloadLabels() {

    }

    @Override
    public void refresh() {
        new Handler().postDelayed(
                new CurrentTempUpdater(this), 350L);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(width / 10.0f);
        // The corner effect applies only to the two background rectangles and is cleared before
        // the icon and text.
        paint.setPathEffect(cornerEffect);

        paint.setColor(Color.parseColor("#0b0c0e"));
        canvas.drawRect(0, 0, width, height, paint);

        paint.setColor(Color.parseColor("#a135e2"));
        // Inset by 2 units on every side, which leaves a dark border 2 units wide.
        canvas.drawRect(unit * 2, unit * 2, width - unit * 2, height - unit * 2, paint);


        paint.setPathEffect(null);
        // In the bounds below, height is cast before its multiply, so height 150.7 gives top 150 *
        // 20 / 100 = 30 and bottom 120 after integer division.
        if (icon != null) {
            // The multiply happens before the cast, so unit 5.4 gives a right edge of 297.
            icon.setBounds((int) (unit * 38), (int) height * 20 / 100, (int) (unit * 55), (int) height * 80 / 100);
            DrawableCompat.setTint(icon.mutate(), Color.BLACK);
            icon.draw(canvas);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(unit * 5);
        paint.setColor(Color.BLACK);
        paint.setTypeface(typeface);

        path.reset();
        ViewHelper.moveToScaledY(height, 50, 100, path, unit * 10);
        GeometryHelper.lineToScaled(height, 50, 100, path, unit * 37);

        canvas.drawTextOnPath(conditionText, path, 0, 0, paint);

        // Same baseline as the condition, shifted down by a vOffset of 20% of height, so the
        // temperature sits under the condition text.
        canvas.drawTextOnPath(temperatureText, path, 0, height * 20.0f / 100.0f, paint);

    }

}
