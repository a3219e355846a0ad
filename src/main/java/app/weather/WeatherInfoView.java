/*
 * Draws a weather panel with a black-tinted condition icon, a location icon, the temperature text,
 * and the condition and city lines. A live panel fills its strings at once through refreshWeather,
 * fills them again whenever refresh is called, and hands touches to WeatherTouchListener2. A
 * preview panel keeps fixed sample text and takes both icons from LauncherState.widgetCache.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;
import androidx.core.graphics.drawable.DrawableCompat;


public final class WeatherInfoView extends RelativeLayout implements Refreshable {
    public final Typeface typeface;
    public final Paint paint;

    public final float width;
    public final float height;
    public final float iconOffset;

    public final float padding;
    public final float textOffset;

    public final float iconSize;

    public float touchX, touchY;
    public boolean dragged;
    public boolean held;

    public String temperatureText = "";
    public String conditionName = "";
    public String cityName = "";
    public String unitText = "";

    public final AppPrefs source;
    public Drawable icon;
    public Drawable locationIcon;

    public WeatherInfoView(Context context, float width, float height, boolean isPreview, AppPrefs callback) {
        super(context);
        this.width = width;
        this.height = height;
        // With width 600 and height 300, these give padding 20, iconSize 150, iconOffset 40 and
        // textOffset 150.
        this.padding = width / 30;
        this.iconSize = width / 4;
        this.iconOffset = padding * 2;
        this.textOffset = height / 2;
        this.source = callback;
        
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        // A live panel draws these resource icons. A preview replaces both from the cache, which
        // must hold CLOUD and LOCATION entries or the .icon access throws.
        icon = getResources().getDrawable(R.drawable.cloud_white);
        locationIcon = getResources().getDrawable(R.drawable.location);

        if (isPreview) {
            // Preview shows sample values instead of live weather
            temperatureText = "7\u00b0C";
            cityName = "New York";
            conditionName = "Cloudy";
            icon = LauncherState.widgetCache.get("CLOUD").icon;
            locationIcon = LauncherState.widgetCache.get("LOCATION").icon;
        } else {
            // This reads the prefs synchronously rather than through a delayed post, so the first
            // draw already has text.
            refreshWeather();
            setOnTouchListener(new WeatherTouchListener2(WeatherInfoView.this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void refresh() {
        refreshWeather();
    }

    public final void refreshWeather() {
        cityName = source.getTempCity();
        conditionName = source.getTempCondition();
        unitText = source.getTempUnit();

        // This check is null-safe. Any unit other than "C" goes through appendCurrentFahrenheit.
        if ("C".equalsIgnoreCase(unitText)) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendCurrentTemp(source, builder, "\u00b0");
            // The unit follows the helper's output, which was given the degree sign, so the text
            // has the same shape as the preview's "7°C".
            StringBuilder result = builder.append(unitText);
            temperatureText = result.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendCurrentFahrenheit(source, builder, "\u00b0");
            StringBuilder result = builder.append(unitText);
            temperatureText = result.toString();
        }
    }

    @Override
     public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // The shared paint still holds the asset font from the previous frame. Clearing it here
        // keeps the temperature in the default typeface, and the asset font is set again only for
        // the last two lines.
        paint.setTypeface(null);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(padding);
        paint.setTextSize(width / 2);

        if (icon != null) {
            int leftPadding = (int) iconOffset;
            int leftPaddingPlus = (int) (0f + padding * 4);
            float size = iconSize;
            int bottomOffset = (int) (height / 25);
            // With the sizes above and height 300, the bounds are left 40, top 0, right 80 + 150 =
            // 230 and bottom 150 + 12 = 162.
            icon.setBounds(leftPadding, 0, leftPaddingPlus + (int) size, (int) size + bottomOffset);
            // mutate() gives this drawable its own state, so the tint does not carry over to other
            // drawables loaded from the same resource.
            DrawableCompat.setTint(icon.mutate(), Color.BLACK);
            icon.draw(canvas);
        }
        if (locationIcon != null) {
            int top = (int) (height / 2 + iconOffset);
            int rightPadding = (int) (padding * 3);
            float size = iconSize;
            // With height 300, the location icon starts at y 190 and its right edge is at 60 + 150
            // = 210.
            locationIcon.setBounds(0, top, rightPadding + (int) size, (int) (height * 2 / 3) + (int) size);
            DrawableCompat.setTint(locationIcon.mutate(), Color.BLACK);
            locationIcon.draw(canvas);
        }
        paint.setTextSize(iconSize);
        // Drawn with iconSize as the text size and centred on two thirds of the width, so for
        // width 600 x is 400 minus half the measured text width.
        canvas.drawText(temperatureText, (int) (width * 2 / 3) - (int) (paint.measureText(temperatureText) / 2), (int) ViewUtils.baselineY(paint, paint.descent(), 2, (int) (height / 6)), paint);
        paint.setTextSize(height / 8);
        paint.setTypeface(typeface);
        canvas.drawText(conditionName, (int) (padding * 4), (int) (textOffset + height / 30), paint);
        // With the same sizes, the condition line sits at x 80, y 160 and the city at x 180, y
        // 240.
        canvas.drawText(cityName, (int) (padding * 9), (int) (height - height / 5), paint);
    }
}
