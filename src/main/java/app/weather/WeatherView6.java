/*
 * Draws a two-day weather card: a black cloud and location icon, the condition and city beside the
 * pin, a vertical divider between two day columns each holding a weekday label and a range, and a
 * large current temperature at the upper right. All sizes scale from the constructor's width
 * through unitSize and titleSize. Preview mode fills sample text and cached icons and stops there.
 * Otherwise a ForecastRefreshRunnable is posted 350 ms later and again on each refresh call, and a
 * touch listener opens the weather screen on a tap inside the view.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import app.wallpaper.WaveMath;

public final class WeatherView6 extends RelativeLayout implements Refreshable {
    /**
     * String fields start empty so text drawn before the first refresh is blank, not "null".
     */
    public String temperature = "";
    public final float viewWidth;
    public final float viewHeight;
    public final float unitSize;
    public final Typeface typeface;
    public final Paint paint;
    public final Path path;
    public float touchX;
    public float touchY;
    public String rangeToday = "";
    public String rangeNextDay = "";
    public String condition = "";
    public String city = "";
    public String unitSuffix = "";
    public String dayLabelFirst = "";
    public String dayLabelSecond = "";
    public Drawable cloudIcon;
    public final float iconOffset;
    public final float titleSize;
    public final float iconRadius;
    public Drawable locationIcon;
    public final AppPrefs listener;
    public boolean dragged;
    public boolean flung;
    public int currentTemp;

    public WeatherView6(Context context, float width, float height, boolean preview, AppPrefs appPrefs) {
        super(context);
        this.viewWidth = width;
        this.viewHeight = height;
        // Width 600 gives unitSize 20, titleSize 150, iconOffset 40 and iconRadius 60.
        this.unitSize = width / 30.0f;
        this.titleSize = width / 4.0f;
        this.iconOffset = 2.0f * unitSize;
        this.iconRadius = 3.0f * unitSize;
        this.listener = appPrefs;
        // The font is loaded from the app's assets once per view.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.cloudIcon = context.getResources().getDrawable(R.drawable.cloud_white);
        this.locationIcon = context.getResources().getDrawable(R.drawable.location);

        if (preview) {
            this.temperature = "7°C";
            this.city = "New York";
            this.condition = "Cloudy";
            this.dayLabelFirst = "Mon";
            this.dayLabelSecond = "Tue";
            this.cloudIcon = LauncherState.widgetCache.get("CLOUD").icon;
            this.locationIcon = LauncherState.widgetCache.get("LOCATION").icon;
            // unitSuffix is still empty here, so the sample ranges read "2-6°" and "4-10°" with no
            // unit letter.
            this.rangeToday = ViewHelper.newBuilder("2-6°").append(this.unitSuffix).toString();
            this.rangeNextDay = ViewHelper.newBuilder("4-10°").append(this.unitSuffix).toString();
            // Returning here skips both the refresh post and the touch listener, so a preview
            // never updates or reacts to taps.
            return;
        }

        Handler handler = new Handler();
        Runnable refreshRunnable = new ForecastRefreshRunnable(this);
        handler.postDelayed(refreshRunnable, 350L);
        // The listener captures the constructor's width, height and context for the tap test and
        // to open the weather screen.
        setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public final void onLongPressed() {
                WeatherView6.this.dragged = true;
                Launcher.showOverlay();
            }

            @Override
            public final void refresh() {
                WeatherView6.this.flung = true;
            }

            @Override
            public final void onPreTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A new press clears both flags so state left by a previous gesture cannot
                    // block the next tap.
                    case MotionEvent.ACTION_DOWN:
                        WeatherView6.this.touchX = event.getX();
                        WeatherView6.this.touchY = event.getY();
                        WeatherView6.this.dragged = false;
                        WeatherView6.this.flung = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        float x = event.getX();
                        float y = event.getY();
                        // Opens the weather screen only when isTapGesture accepts the move and the
                        // down point lies strictly inside 0..width and 0..height.
                        if (LauncherUtils.isTapGesture(WeatherView6.this.touchX, x, WeatherView6.this.touchY, y, WeatherView6.this.dragged, WeatherView6.this.flung)
                                && WeatherView6.this.touchX > 0.0f && WeatherView6.this.touchX < width
                                && WeatherView6.this.touchY > 0.0f && WeatherView6.this.touchY < height) {
                            LauncherUtils.showWeather(context);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Does nothing, so the asset font loaded in the constructor is always used.
     */
    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
        // Offsets 1 and 2 label the columns with tomorrow and the day after.
        this.dayLabelFirst = LauncherUtils.formatDateOffset("EEE", 1);
        this.dayLabelSecond = LauncherUtils.formatDateOffset("EEE", 2);
        invalidate();
    }

    @Override
    public void refresh() {
        // Each call schedules another run, and nothing cancels an earlier pending one.
        Handler handler = new Handler();
        Runnable refreshRunnable = new ForecastRefreshRunnable(this);
        handler.postDelayed(refreshRunnable, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // The divider line is drawn with this stroke width, unitSize/4, which is 5 px at width
        // 600.
        paint.setStrokeWidth(unitSize / 4.0f);
        paint.setTextSize(viewWidth / 2.0f);

        if (cloudIcon != null) {
            int left = (int) iconOffset;
            int iconWidth = (int) (unitSize * 4.0f);
            int iconSize = (int) titleSize;
            // Width 600 and height 300 give bounds left 40, top 0, right 230, bottom 162.
            cloudIcon.setBounds(left, 0, iconWidth + iconSize, (int) (viewHeight / 25.0f) + iconSize);
            // -16777216 equals Color.BLACK, so both icons are drawn black.
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(cloudIcon), -16777216);
            cloudIcon.draw(canvas);
        }

        if (locationIcon != null) {
            float x = 5.0f * unitSize;
            float y = viewHeight / 3.0f;
            // The pin is a square of side 2*iconRadius centered at (5*unitSize, viewHeight/3); at
            // width 600 and height 300 the center is (100, 100) and the bounds run 40..160.
            locationIcon.setBounds((int) (x - iconRadius), (int) (y - iconRadius), (int) (x + iconRadius), (int) (y + iconRadius));
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(locationIcon), -16777216);
            locationIcon.draw(canvas);
        }

        // Text rows use a fifteenth of the height, 20 px at height 300.
        paint.setTextSize(viewHeight / 15.0f);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        // Each text row's path comes from a moveToOffset and lineToDivided pair given the same
        // height, factor and base; the pair differs only in its last argument, here 9*unitSize and
        // viewWidth.
        GeometryHelper.moveToOffset(viewHeight, 10.0f, viewHeight / 3.0f, path, 9.0f * unitSize);
        WaveMath.lineToDivided(viewHeight, 10.0f, viewHeight / 3.0f, path, viewWidth);
        canvas.drawTextOnPath(condition, path, 0, 0, paint);
        path.reset();
        GeometryHelper.moveToOffset(viewHeight, 50.0f, viewHeight / 3.0f, path, 8.0f * unitSize);
        WaveMath.lineToDivided(viewHeight, 50.0f, viewHeight / 3.0f, path, viewWidth);
        canvas.drawTextOnPath(city, path, 0, 0, paint);
        path.reset();
        GeometryHelper.moveToOffset(viewHeight, 80.0f, viewHeight / 2.0f, path, 4.0f * unitSize);
        WaveMath.lineToDivided(viewHeight, 80.0f, viewHeight / 2.0f, path, viewWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Vertical divider at mid-width from 60% to 85% of the height, for example y 180 to 255 at
        // height 300.
        canvas.drawLine(viewWidth / 2.0f, (int) ((viewHeight / 2.0f) + (viewHeight / 10.0f)), viewWidth / 2.0f, (int) (85.0f * viewHeight / 100.0f), paint);
        paint.setStyle(Paint.Style.FILL);
        // Center alignment centers each label and range within its half: 0..viewWidth/2 on the
        // left, viewWidth/2..viewWidth on the right.
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        GeometryHelper.moveToOffset(viewHeight, 5.0f, viewHeight / 2.0f, path, 0);
        WaveMath.lineToDivided(viewHeight, 5.0f, viewHeight / 2.0f, path, viewWidth / 2.0f);
        canvas.drawTextOnPath(dayLabelFirst, path, 0, 0, paint);
        path.reset();
        // The range rows use a base of viewHeight/2 + viewHeight/3, five sixths of the height,
        // which is 250 at height 300.
        GeometryHelper.moveToOffset(viewHeight, 60.0f, (viewHeight / 2.0f) + (viewHeight / 3.0f), path, 0);
        WaveMath.lineToDivided(viewHeight, 60.0f, (viewHeight / 2.0f) + (viewHeight / 3.0f), path, viewWidth / 2.0f);
        canvas.drawTextOnPath(rangeToday, path, 0, 0, paint);
        path.reset();

        GeometryHelper.moveToOffset(viewHeight, 5.0f, viewHeight / 2.0f, path, viewWidth / 2.0f);
        WaveMath.lineToDivided(viewHeight, 5.0f, viewHeight / 2.0f, path, viewWidth);
        canvas.drawTextOnPath(dayLabelSecond, path, 0, 0, paint);
        path.reset();
        GeometryHelper.moveToOffset(viewHeight, 60.0f, (viewHeight / 2.0f) + (viewHeight / 3.0f), path, viewWidth / 2.0f);
        WaveMath.lineToDivided(viewHeight, 60.0f, (viewHeight / 2.0f) + (viewHeight / 3.0f), path, viewWidth);
        canvas.drawTextOnPath(rangeNextDay, path, 0, 0, paint);
        // Alignment is still CENTER, so the temperature is centered on the right half at a fifth
        // of the height, for example on the path from 300 to 600 at y 60.
        paint.setTextSize(titleSize);
        path.reset();
        path.moveTo(viewWidth / 2.0f, viewHeight / 5.0f);
        path.lineTo(viewWidth, viewHeight / 5.0f);
        canvas.drawTextOnPath(temperature, path, 0, 0, paint);
    }
}
