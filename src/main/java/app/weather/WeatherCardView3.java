/*
 * Draws a three-line weather card: a greeting with the city, a sentence with the condition and
 * temperature, and a closing line, each laid on its own horizontal path. In preview mode the lines
 * hold fixed sample text; otherwise a ViewRefreshTask is posted 350 ms later and
 * SwipeTouchListener2 handles touches. updateText rebuilds the lines from AppPrefs and trims them
 * to 90% of the width, and reloadLabels reloads the localized words before calling it. onDraw
 * reads only the three finished line fields, so any change to the text must go through them.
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
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;
import layout.LayoutHelper;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.GeometryHelper;

public final class WeatherCardView3 extends RelativeLayout implements Refreshable {
    public String temperature = "";
    public String condition = "";
    public String city = "";
    public String unit = "";
    public String helloText = "";
    public String greatDayText = "";
    public String weatherIsText = "";
    public String greetingLine = "";
    public String weatherLine = "";
    public String tipLine = "";
    public final Context context;
    public final float height;
    public final TextPaint textPaint;
    public final float width;
    public final float margin;
    public final AppPrefs data;
    public final Path path;
    public final Typeface font;
    public float touchY;
    public float touchX;
    public boolean dragged;
    public boolean held;

    public WeatherCardView3(Context context, float width, float height, boolean preview, AppPrefs data) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        // Spacing unit: a 600 px wide card gives margin 20, so text starts at x = 40 and is drawn
        // 20 px below each path.
        this.margin = width / 30;
        this.data = data;
        this.font = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.helloText = this.context.getResources().getString(R.string.hello);
        this.greatDayText = this.context.getResources().getString(R.string.have_a_great_day);
        this.weatherIsText = this.context.getResources().getString(R.string.the_weather_is);
        // Preview lines use fixed English text rather than the localized strings loaded just
        // above.
        if (preview) {
            this.temperature = "7°C";
            this.city = "New York";
            this.condition = "Cloudy";
            this.greetingLine = ViewHelper.newBuilder("Hello ! ").append(this.city).toString();
            StringBuilder builder = ViewHelper.newBuilder("The Weather is ");
            LayoutHelper.appendWithSeparator(this.condition, builder, " , ");
            this.weatherLine = builder.append(this.temperature).toString();
            this.tipLine = "Have A Great day! ";
        } else {
            // A Handler built without a Looper binds to the constructing thread's Looper, so the
            // task runs on that thread after 350 ms.
            final Handler handler = new Handler();
            ViewRefreshTask viewRefreshTask = new ViewRefreshTask(this);
            handler.postDelayed(viewRefreshTask, 350);
            setOnTouchListener(new SwipeTouchListener2(this, context, width, height, context));
        }

    }

    /**
     * Left empty, so the card keeps the font loaded from assets whatever typeface the caller sets.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
        this.helloText = this.context.getResources().getString(R.string.hello);
        this.greatDayText = this.context.getResources().getString(R.string.have_a_great_day);
        this.weatherIsText = this.context.getResources().getString(R.string.the_weather_is);
        // The labels are read before updateText so that the rebuilt lines use the current locale's
        // strings.
        updateText();
        invalidate();
    }

    @Override
    public final void refresh() {
        final Handler handler = new Handler();
        ViewRefreshTask viewRefreshTask = new ViewRefreshTask(this);
        handler.postDelayed(viewRefreshTask, 350);
    }

    public final void updateText() {
        this.city = this.data.getTempCity();
        this.condition = this.data.getTempCondition();
        this.unit = this.data.getTempUnit();

        // The check ignores case, and a null unit fails it and takes the Fahrenheit helper. Either
        // helper fills the builder, and the unit is appended last.
        if ("C".equalsIgnoreCase(this.unit)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(this.data, builder, "°");
            this.temperature = builder.append(this.unit).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(this.data, builder, "°");
            this.temperature = builder.append(this.unit).toString();
        }

        this.greetingLine = this.helloText + " ! " + this.city;
        StringBuilder builder = new StringBuilder();
        builder.append(this.weatherIsText);
        builder.append(" ");
        LayoutHelper.appendWithSeparator(this.condition, builder, " , ");
        this.weatherLine = builder.append(this.temperature).toString();
        this.tipLine = this.greatDayText;
        // Each line is cut with a trailing ellipsis to 90% of the width, e.g. 540 px for a 600 px
        // card. The width is measured with textPaint as onDraw last left it, which before the
        // first draw means only its constructor settings.
        this.greetingLine = (String) TextUtils.ellipsize(this.greetingLine, this.textPaint, 90 * this.width / 100, TextUtils.TruncateAt.END);
        this.weatherLine = (String) TextUtils.ellipsize(this.weatherLine, this.textPaint, 90 * this.width / 100, TextUtils.TruncateAt.END);
        this.tipLine = (String) TextUtils.ellipsize(this.tipLine, this.textPaint, 90 * this.width / 100, TextUtils.TruncateAt.END);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint state is set again for every line because the same textPaint is reused. The
        // greeting uses the asset font at height / 8, and the weather line uses the default
        // typeface at width / 14 in white.
        this.textPaint.setColor(Color.parseColor("#29c1f0"));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(this.margin);
        this.textPaint.setTextSize(height / 8);
        this.textPaint.setTypeface(font);
        path.reset();
        path.moveTo((this.margin * 2), height / 4);
        path.lineTo(this.width, height / 4);
        // The vertical offset of margin moves the text below the path rather than onto it.
        canvas.drawTextOnPath(this.greetingLine, this.path, 0, this.margin, this.textPaint);
        this.textPaint.setTypeface(null);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(width / 14);
        path.reset();
        path.moveTo((this.margin * 2), height / 2);
        path.lineTo(this.width, height / 2);
        canvas.drawTextOnPath(this.weatherLine, this.path, 0, this.margin, this.textPaint);
        // The closing line keeps the weather line's size and typeface and only switches back to
        // the accent colour.
        this.textPaint.setColor(Color.parseColor("#29c1f0"));
        path.reset();
        ViewHelper.moveToScaledY(height, 3F, 4F, path, this.margin * 2);
        GeometryHelper.lineToScaled(height, 3F, 4F, path, this.width);
        canvas.drawTextOnPath(this.tipLine, this.path, 0, this.margin, this.textPaint);
        // Re-trims the stored lines with the paint as it stands after drawing (size width / 14,
        // default typeface); the result is what the next onDraw shows.
        this.greetingLine = (String) TextUtils.ellipsize(this.greetingLine, this.textPaint, 90 * width / 100, TextUtils.TruncateAt.END);
        this.weatherLine = (String) TextUtils.ellipsize(this.weatherLine, this.textPaint, 90 * width / 100, TextUtils.TruncateAt.END);
        this.tipLine = (String) TextUtils.ellipsize(this.tipLine, this.textPaint, 90 * width / 100, TextUtils.TruncateAt.END);
    }
}
