/*
 * Draws a forecast card with these parts: the current temperature, the city and condition, a
 * titled divider line, and day label and range pairs in a row of three and a row of two, plus a
 * white location icon near the top left. Layout sizes are derived once from the width and height
 * in the constructor, and onDraw rebuilds one shared Path and restyles one shared Paint for each
 * piece. A real instance posts a WeatherRefresher3 holding this view after 350 ms, as refresh
 * does. It also installs an inline gesture listener that keeps touchX, touchY, longPressed and
 * swiped on this view. A preview instance gets sample text instead.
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
import app.wallpaper.ViewHelper;

public final class WeatherForecastView2 extends RelativeLayout implements Refreshable {
    public boolean longPressed;
    public Drawable icon;
    public final AppPrefs listener;
    public int sideMargin;
    public int iconOffset;
    public final Path textPath;
    public String cityName = "";
    public int maxTemp;
    public int height;
    public String conditionText = "";
    public int topMargin;
    public int strokeWidth;
    public int minTemp;
    public float touchX;
    public int currentTemp;
    public final String colorHex;
    public String day4Range = "";
    public int width;
    public int rowY;
    public String temperatureText = "";
    public final Paint paint;
    public String day5Range = "";
    public String day1Label = "";
    public String day3Range = "";
    public String placeholderText = "";
    public Typeface typeface;
    public String titleText;
    public String day2Label = "";
    public float touchY;
    public String day1Range = "";
    public String day4Label = "";
    public boolean swiped;
    public final Context context;
    public String day3Label = "";
    public String day2Range = "";
    public String day5Label = "";

    @Override
    public final void reloadLabels() {
        // Re-reads the title from resources and redraws; the day labels and ranges are left
        // unchanged here.
        this.titleText = this.context.getResources().getString(R.string.weatherforecast);
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface2) {
        this.typeface = typeface2;
        invalidate();
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        WeatherRefresher3 refresh = new WeatherRefresher3(this);
        handler.postDelayed(refresh, 350);
    }

    public WeatherForecastView2(Context context2, String colorHex, int width2, int height2, Typeface typeface2, boolean preview, AppPrefs appPrefs) {
        super(context2);
        this.context = context2;
        this.width = width2;
        this.typeface = typeface2;
        // All layout units are integer fractions of the size: with width 400 and height 300,
        // sideMargin is 66, topMargin 75, strokeWidth 10 and iconOffset 20.
        this.sideMargin = width2 / 6;
        this.height = height2;
        this.topMargin = height2 / 4;
        this.colorHex = colorHex;
        this.strokeWidth = width2 / 40;
        this.iconOffset = this.strokeWidth * 2;
        this.textPath = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        // colorHex is prefixed with "#" here, so it must be bare hex digits. Color.parseColor throws
        // IllegalArgumentException on anything it cannot parse.
        this.paint.setColor(Color.parseColor("#" + colorHex));
        this.listener = appPrefs;
        this.icon = getResources().getDrawable(R.drawable.location);
        this.titleText = context2.getResources().getString(R.string.weatherforecast);
        // With preview set, fixed sample text is used and no refresh or touch listener is set up. Day 5
        // is left blank.
        if (preview) {
            this.temperatureText = "7\u00b0C";
            this.cityName = "New York";
            this.conditionText = "Cloudy";
            this.day1Label = "Mon";
            this.day2Label = "Tue";
            this.day3Label = "Wed";
            this.day4Label = "Thu";
            this.day1Range = ViewHelper.newBuilder("18-28\u00b0").append(this.placeholderText).toString();
            this.day2Range = ViewHelper.newBuilder("15-25\u00b0").append(this.placeholderText).toString();
            this.day3Range = ViewHelper.newBuilder("20-30\u00b0").append(this.placeholderText).toString();
            this.day4Range = ViewHelper.newBuilder("14-24\u00b0").append(this.placeholderText).toString();
            this.icon = LauncherState.widgetCache.get("LOCATION").icon;
            return;
        }
        Handler handler = new Handler();
        WeatherRefresher3 refresh = new WeatherRefresher3(this);
        handler.postDelayed(refresh, 350);
        setOnTouchListener(new GestureTouchListener(context2) {
            @Override
            public final void onLongPressed() {
                // The long-press flag stays set until the next ACTION_DOWN and is passed to
                // isTapGesture on ACTION_UP.
                WeatherForecastView2.this.longPressed = true;
                Launcher.showOverlay();
            }

            @Override
            public final void refresh() {
                // Here the base listener's refresh callback only marks the gesture as swiped; that
                // flag also reaches isTapGesture on ACTION_UP.
                WeatherForecastView2.this.swiped = true;
            }

            @Override
            public final void onPreTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // ACTION_DOWN records the start point and clears both flags, ACTION_UP decides
                // whether to call showWeather, and other actions do nothing here.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        if (LauncherUtils.isTapGesture(WeatherForecastView2.this.touchX, x, WeatherForecastView2.this.touchY, y, WeatherForecastView2.this.longPressed, WeatherForecastView2.this.swiped)) {
                            WeatherForecastView2 weatherForecastView2 = WeatherForecastView2.this;
                            float f = weatherForecastView2.touchX;
                            int i = width2;
                            float f2 = (float) i;
                            // The start point, not the lift point, must lie in one of two open
                            // rectangles: x in (w/10, 9w/10) with y in (h/2, 9h/10), or x in (w/3,
                            // 2w/3) with y in (h/4, 3h/4). With width 400 and height 300 these are
                            // x 40 to 360 with y 150 to 270, and x about 133 to 267 with y 75 to
                            // 225.
                            if ((f > f2 / 10.0f && f < f2 - (f2 / 10.0f) && weatherForecastView2.touchY > ((float) height2) / 2.0f && weatherForecastView2.touchY < ((float) height2) - (((float) height2) / 10.0f)) || (f > ((float) i) / 3.0f && f < ((float) (i * 2)) / 3.0f && weatherForecastView2.touchY > ((float) height2) / 4.0f && weatherForecastView2.touchY < ((float) (height2 * 3)) / 4.0f)) {
                                LauncherUtils.showWeather(context2);
                            }
                        }
                    }
                } else {
                    WeatherForecastView2.this.touchX = motionEvent.getX();
                    WeatherForecastView2.this.touchY = motionEvent.getY();
                    WeatherForecastView2.this.longPressed = false;
                    WeatherForecastView2.this.swiped = false;
                }
            }
        });
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same paint also strokes the divider and changes between steps, so style, colour,
        // size and alignment are set again at each stage rather than carried over from the last
        // frame.
        this.paint.setTypeface(this.typeface);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(((float) this.height) / 10.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.textPath.reset();
        this.textPath.moveTo(0.0f, (float) this.topMargin);
        this.textPath.lineTo((float) this.width, (float) this.topMargin);
        // The temperature is centred across the full width, 5 strokes below the topMargin line.
        // With height 300 and strokeWidth 10 the size is 30 and the text sits at y 75 + 50 = 125.
        canvas.drawTextOnPath(this.temperatureText, this.textPath, 0.0f, (float) (this.strokeWidth * 5), this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(((float) (this.strokeWidth * 3)) / 2.0f);
        this.textPath.reset();
        // City and condition share one centred path from w/3 to width less sideMargin at h/20,
        // with condition two strokes below city. With height 300 and strokeWidth 10 the line is at
        // y 15, city at 35 and condition at 55.
        this.textPath.moveTo(((float) this.width) / 3.0f, ((float) this.height) / 20.0f);
        this.textPath.lineTo(((float) this.width) - ((float) this.sideMargin), ((float) this.height) / 20.0f);
        canvas.drawTextOnPath(this.cityName, this.textPath, 0.0f, (float) (this.strokeWidth * 2), this.paint);
        canvas.drawTextOnPath(this.conditionText, this.textPath, 0.0f, (float) (this.strokeWidth * 4), this.paint);
        this.paint.setTextSize((float) (this.strokeWidth * 3));
        // The divider spans w/6 to 5w/6 at 65% of the height and is stroked 2 px wide. The title
        // is then centred half a stroke above the same path. This leaves the paint's stroke width
        // at 2 for later frames.
        this.rowY = (this.height * 65) / 100;
        this.textPath.reset();
        this.textPath.moveTo(((float) this.width) / 6.0f, ((float) this.rowY));
        this.textPath.lineTo(((float) this.width) - (((float) this.width) / 6.0f), (float) this.rowY);
        this.paint.setStrokeWidth(2.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(this.textPath, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(this.titleText, this.textPath, 0.0f, ((float) (-this.strokeWidth)) / 2.0f, this.paint);
        this.paint.setTextSize(((float) (this.strokeWidth * 3)) / 2.0f);
        this.paint.setColor(Color.WHITE);
        // Days 1 to 3 share the row at 70% of the height, each centred in one third of the width,
        // with the label two strokes and the range four strokes below the row line.
        this.rowY = (this.height * 70) / 100;
        this.textPath.reset();
        this.textPath.moveTo(0.0f, (float) this.rowY);
        this.textPath.lineTo(((float) this.width) / 3.0f, (float) this.rowY);
        canvas.drawTextOnPath(this.day1Label, this.textPath, 0.0f, (float) (this.strokeWidth * 2), this.paint);
        canvas.drawTextOnPath(this.day1Range, this.textPath, 0.0f, (float) (this.strokeWidth * 4), this.paint);
        this.textPath.reset();
        this.textPath.moveTo(((float) this.width) / 3.0f, (float) this.rowY);
        this.textPath.lineTo(((float) (this.width * 2)) / 3.0f, (float) this.rowY);
        canvas.drawTextOnPath(this.day2Label, this.textPath, 0.0f, (float) (this.strokeWidth * 2), this.paint);
        canvas.drawTextOnPath(this.day2Range, this.textPath, 0.0f, (float) (this.strokeWidth * 4), this.paint);
        this.textPath.reset();
        this.textPath.moveTo(((float) (this.width * 2)) / 3.0f, (float) this.rowY);
        this.textPath.lineTo((float) this.width, (float) this.rowY);
        canvas.drawTextOnPath(this.day3Label, this.textPath, 0.0f, (float) (this.strokeWidth * 2), this.paint);
        canvas.drawTextOnPath(this.day3Range, this.textPath, 0.0f, (float) (this.strokeWidth * 4), this.paint);
        // Days 4 and 5 sit at 80% of the height in two third-width columns that meet at the
        // centre: w/6 to w/2 and w/2 to 5w/6. With width 400 that is about 67 to 200 and 200 to
        // 333.
        this.rowY = (this.height * 80) / 100;
        this.textPath.reset();
        this.textPath.moveTo(((float) this.width) / 2.0f - (((float) this.width) / 3.0f), (float) this.rowY);
        this.textPath.lineTo(((float) this.width) / 2.0f, (float) this.rowY);
        canvas.drawTextOnPath(this.day4Label, this.textPath, 0.0f, (float) (this.strokeWidth * 2), this.paint);
        canvas.drawTextOnPath(this.day4Range, this.textPath, 0.0f, (float) (this.strokeWidth * 4), this.paint);
        this.textPath.reset();
        this.textPath.moveTo(((float) this.width) / 2.0f, (float) this.rowY);
        this.textPath.lineTo((((float) this.width) / 2.0f) + (((float) this.width) / 3.0f), (float) this.rowY);
        canvas.drawTextOnPath(this.day5Label, this.textPath, 0.0f, (float) (this.strokeWidth * 2), this.paint);
        canvas.drawTextOnPath(this.day5Range, this.textPath, 0.0f, (float) (this.strokeWidth * 4), this.paint);
        Drawable drawable = this.icon;
        if (drawable != null) {
            // The icon is a square of half-side iconOffset centred at (w/10, h/14) in integer
            // pixels. With width 400 and height 300 the bounds are (20, 1, 60, 41). Tint -1 is
            // opaque white.
            drawable.setBounds((this.width / 10) - this.iconOffset, (this.height / 14) - this.iconOffset, (this.width / 10) + this.iconOffset, (this.height / 14) + this.iconOffset);
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(this.icon), -1);
            this.icon.draw(canvas);
        }
    }
}
