/*
 * A RelativeLayout that draws four centred lines of weather text along one horizontal path: a
 * coloured heading and three white sentence lines assembled from string resources plus city,
 * condition and temperature. The constructor loads the labels. In preview mode it fills sample
 * values; otherwise it posts a WeatherTextUpdater after 350 ms and attaches a gesture listener
 * that opens the weather screen on a tap. reloadLabels rebuilds every line from fresh resources,
 * refresh posts another updater, and onDraw lays the lines out at fixed fractions of the height.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import layout.LayoutHelper;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class WeatherDetailView2
extends RelativeLayout
implements Refreshable {
    public final float mWidth;
    public final float mHeight;
    /**
     * Second drawn line (current weather in city).
     */
    public String input = "";
    public String text = "";
    public String unit = "";
    /**
     * Third drawn line (condition).
     */
    public String value = "";
    /**
     * Fourth drawn line, joining number, condition and text.
     */
    public String cityName = "";
    /**
     * Heading line. It starts as a single space, so the heading is blank until the lines are
     * built.
     */
    public String out = " ";
    public String isToday = "";
    public String currentLabel = "";
    /**
     * Hex digits without "#". onDraw adds the prefix.
     */
    public String colorHex;
    public String isIn = "";
    public String shouldNot = "";
    public String outsideLabel = "";
    public String number = "";
    public String weatherData = "";
    public String condition = "";
    public String cityLabel = "";
    public String cityText = "";
    public String conditionText = "";
    public Typeface sourceFile;
    public final Paint mPaint;
    public final float mPadding;
    /**
     * Gesture flags and the down point, shared between the touch listener's callbacks.
     */
    public boolean longPressed;
    public float touchX;
    public final Context context;
    public float touchY;
    public boolean moved;
    public final Path path;
    public final float centerY;
    public final AppPrefs prefs;

    public WeatherDetailView2(Context context, Typeface typeface, float width, float height, String colorHex, boolean preview, AppPrefs appPrefs) {
        super(context);
        this.context = context;
        this.mWidth = width;
        this.mHeight = height;
        this.colorHex = colorHex;
        this.sourceFile = typeface;
        // For a width of 600, mPadding is 10, so the text path runs from x 20 to x 580.
        this.mPadding = width / 60.0f;
        // Vertical position of the text path. onDraw offsets each line from it.
        this.centerY = height / 2.0f;
        this.prefs = appPrefs;
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.path = WaveMath.newAlignedPath(this.mPaint, Paint.Align.CENTER);
        // Nine labels are loaded here. reloadLabels repeats the same lookups.
        this.isToday = context.getResources().getString(R.string.todays);
        this.isIn = context.getResources().getString(R.string.in);
        this.shouldNot = context.getResources().getString(R.string.is);
        this.outsideLabel = context.getResources().getString(R.string.outside);
        this.number = context.getResources().getString(R.string.with);
        this.currentLabel = context.getResources().getString(R.string.current);
        this.weatherData = context.getResources().getString(R.string.weather);
        this.cityLabel = context.getResources().getString(R.string.city);
        this.text = context.getResources().getString(R.string.temperature);
        // With preview set, sample values fill the lines once. Otherwise the delayed updater fills
        // them, and touch handling is attached.
        if (preview) {
            // Replaces the temperature label just loaded with a sample reading.
            this.text = "7\u00b0C";
            this.cityText = "Delhi";
            this.conditionText = "Cloudy";
            StringBuilder stringBuilder = new StringBuilder();
            LayoutHelper.appendWithSeparator(this.isToday, stringBuilder, " ");
            this.out = stringBuilder.append(this.weatherData.toUpperCase()).toString();
            // Removing ":" from " : " leaves two spaces, so currentLabel is followed by three
            // spaces here. reloadLabels removes colons from currentLabel itself instead.
            this.input = this.currentLabel + " : ".replace(":", "") + " " + this.weatherData + " " + this.isIn + " " + this.cityText + " " + this.cityLabel;
            this.value = this.shouldNot + "  " + this.conditionText + " " + this.outsideLabel;
            // condition is still empty at this point, so this line reads number, two spaces, "  -
            // ", then text.
            this.cityName = this.number + " " + this.condition + "  -  " + this.text;
        } else {
            Handler handler = new Handler();
            WeatherTextUpdater weatherTextUpdater = new WeatherTextUpdater(this);
            // new Handler() binds to the calling thread's Looper, so the constructor must run on a
            // thread that has one, such as the UI thread.
            handler.postDelayed(weatherTextUpdater, 350L);
            this.setOnTouchListener(new GestureTouchListener(context){

                @Override
                public final void onPreTouch(View view, MotionEvent motionEvent) {
                    // 1 is ACTION_UP and 0 is ACTION_DOWN. Any other action returns.
                    switch (motionEvent.getAction()) {
                        default: {
                            return;
                        }
                        case 1: {
                            float upX = motionEvent.getX();
                            float upY = motionEvent.getY();
                            WeatherDetailView2 weatherDetailView2 = WeatherDetailView2.this;
                            if (!LauncherUtils.isTapGesture(weatherDetailView2.touchX, upX, weatherDetailView2.touchY, upY, weatherDetailView2.longPressed, weatherDetailView2.moved)) return;
                            // Accepts only down points in the top three quarters of the view. With
                            // height 200, y must be between 0 and 150, and x between 0 and width,
                            // with both ends excluded.
                            if (!(weatherDetailView2.touchX > 0.0f) || !(weatherDetailView2.touchX < width) || !(weatherDetailView2.touchY > 0.0f) || !(weatherDetailView2.touchY < height * 3.0f / 4.0f)) return;
                            LauncherUtils.showWeather(context);
                            return;
                        }
                        // Falls through to record the down point and clear the flags for a new
                        // gesture.
                        case 0: 
                    }
                    WeatherDetailView2.this.touchX = motionEvent.getX();
                    WeatherDetailView2.this.touchY = motionEvent.getY();
                    WeatherDetailView2.this.longPressed = false;
                    WeatherDetailView2.this.moved = false;
                }

                @Override
                public final void onLongPressed() {
                    WeatherDetailView2.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // Sets moved, which the next ACTION_UP passes to isTapGesture.
                    WeatherDetailView2.this.moved = true;
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // Takes effect on the next draw, since onDraw applies sourceFile to the paint.
        this.sourceFile = typeface;
        this.invalidate();
    }

    /**
     * Reloads every resource label and rebuilds all four lines. cityText, conditionText and condition
     * keep their current values.
     */
    @Override
    public final void reloadLabels() {
        this.isToday = this.context.getResources().getString(R.string.todays);
        this.isIn = this.context.getResources().getString(R.string.in);
        this.shouldNot = this.context.getResources().getString(R.string.is);
        this.outsideLabel = this.context.getResources().getString(R.string.outside);
        this.number = this.context.getResources().getString(R.string.with);
        this.currentLabel = this.context.getResources().getString(R.string.current);
        this.weatherData = this.context.getResources().getString(R.string.weather);
        this.cityLabel = this.context.getResources().getString(R.string.city);
        this.text = this.context.getResources().getString(R.string.temperature);
        StringBuilder stringBuilder = new StringBuilder();
        LayoutHelper.appendWithSeparator(this.isToday, stringBuilder, " ");
        this.out = stringBuilder.append(this.weatherData.toUpperCase()).toString();
        this.input = this.currentLabel.replace(":", "") + " " + this.weatherData + " " + this.isIn + " " + this.cityText + " " + this.cityLabel;
        this.value = this.shouldNot + "  " + this.conditionText + " " + this.outsideLabel;
        this.cityName = this.number + " " + this.condition + "  -  " + this.text;
        // Redraws with the rebuilt text.
        this.invalidate();
    }

    @Override
    public final void refresh() {
        // Each call posts another updater, so repeated calls queue several runs 350 ms later. The
        // same Looper requirement as in the constructor applies.
        Handler handler = new Handler();
        WeatherTextUpdater weatherTextUpdater = new WeatherTextUpdater(this);
        handler.postDelayed(weatherTextUpdater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mPaint.setTypeface(this.sourceFile);
        // The heading colour is built from "#" plus colorHex. The remaining lines are drawn in
        // white afterwards.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.mPaint);
        ViewHelper.setScaledTextSize(this.mHeight, 13.0f, 100.0f, this.mPaint);
        // The path is rebuilt on every draw as a single horizontal segment at centerY, inset by
        // twice the padding at both ends.
        this.path.reset();
        Path path = this.path;
        float f = this.mPadding;
        // All four lines share this path, with centred alignment. Only the vertical offset passed
        // to drawTextOnPath separates them.
        path.moveTo(f * 2.0f, this.centerY);
        this.path.lineTo(this.mWidth - this.mPadding * 2.0f, this.centerY);
        float f3 = this.mHeight / 3.0f;
        // Offsets are -h/3, -h/8, +h/20 and +h/5. With mHeight 120 and centerY 60, the baselines
        // fall at 20, 45, 66 and 84.
        canvas.drawTextOnPath(this.out, this.path, 0.0f, - f3, this.mPaint);
        // Only the heading keeps the custom colour. The three lines after it are drawn in white.
        this.mPaint.setColor(Color.WHITE);
        // A size argument of 12 rather than 13 makes the body lines differ in size from the
        // heading.
        ViewHelper.setScaledTextSize(this.mHeight, 12.0f, 100.0f, this.mPaint);
        float f4 = this.mHeight / 8.0f;
        canvas.drawTextOnPath(this.input, this.path, 0.0f, - f4, this.mPaint);
        float f5 = this.mHeight / 20.0f;
        canvas.drawTextOnPath(this.value, this.path, 0.0f, f5, this.mPaint);
        float f6 = this.mHeight / 5.0f;
        canvas.drawTextOnPath(this.cityName, this.path, 0.0f, f6, this.mPaint);
    }

}
