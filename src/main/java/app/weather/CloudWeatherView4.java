/*
 * A weather widget view that draws a tinted icon and three centred text lines: temperature, city
 * and condition. It sizes everything from the width and height given to the constructor. In
 * preview mode the constructor fills in sample strings. Otherwise it posts a TemperatureTask after
 * 350 ms and installs a TapGestureListener, and both of these receive this view. refresh posts the
 * same task again, and setTypeface stores the typeface and invalidates. onDraw reads the public
 * text fields and the typeface on each pass, so any object that changes them must invalidate the
 * view.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

public final class CloudWeatherView4 extends RelativeLayout implements Refreshable {

    /**
     * Only the empty strings and the two references are set unconditionally. When width and height
     * are both zero, no paint, path, icon, update task or touch listener is created.
     */
    public CloudWeatherView4(Context context, int width, int height, boolean preview, AppPrefs callback) {
        super(context);
        // The text fields start as empty strings rather than null, so onDraw has something to draw
        // before the first update arrives.
        temperatureText = "";
        conditionText = "";
        cityText = "";
        unit = "";
        this.context = context;
        this.callback = callback;
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);
            icon = context.getResources().getDrawable(R.drawable.cloud_white);
            // -1 is opaque white as an ARGB int, so SRC_ATOP paints the icon's visible pixels
            // white. onDraw replaces this filter on every pass.
            icon.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            if (preview) {
                cityText = "New York";
                conditionText = "Cloudy";
                temperatureText = "7\260C";
            } else {
                (new Handler()).postDelayed(new TemperatureTask(this), 350L);
                setOnTouchListener(new TapGestureListener(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface(Typeface typeface1) {
        typeface = typeface1;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        (new Handler()).postDelayed(new TemperatureTask(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        float centerX = width / 2.0F;
        // The icon centre sits 3 percent of the height plus one radius down from the top. For
        // example, width 400 and height 200 give centerX 200, centerY 6 + 40 = 46 and radius 40.
        // The icon square then spans x 160 to 240 and y 6 to 86.
        float centerY = (3F * height) / 100F + width / 10F;
        int radius = (int) (width / 10F);
        if (icon != null) {
            // This yellow filter replaces the white one set in the constructor, so the icon is
            // drawn yellow.
            icon.setColorFilter(Color.parseColor("#fff000"), PorterDuff.Mode.SRC_ATOP);
            int iconX = (int) centerX;
            int iconY = (int) centerY;
            // The call receives the centre y, the radius, and the left, top and right edges of a
            // square of side 2 * radius around the centre.
            WaveMath.drawBoundsAndDraw(iconY, radius, icon, iconX - radius, iconY - radius, iconX + radius, canvas);
        }
        // The temperature uses width/12, and the city and condition lines below share width/14.
        // The path is reset before each line so that every string gets its own baseline, built by
        // the helpers from the height with ratios 30/100, 75/100 and 85/100 and spanning x 0 to
        // width.
        textPaint.setTextSize(width / 12F);
        textPath.reset();
        ViewHelper.moveToScaledY(height, 30.0F, 100.0F, textPath, 0.0F);
        GeometryHelper.lineToScaled(height, 30.0F, 100.0F, textPath, width);
        canvas.drawTextOnPath(temperatureText, textPath, 0.0F, 0.0F, textPaint);
        textPaint.setTextSize(width / 14F);
        textPath.reset();
        ViewHelper.moveToScaledY(height, 75.0F, 100.0F, textPath, 0.0F);
        GeometryHelper.lineToScaled(height, 75.0F, 100.0F, textPath, width);
        canvas.drawTextOnPath(cityText, textPath, 0.0F, 0.0F, textPaint);
        textPath.reset();
        ViewHelper.moveToScaledY(height, 85.0F, 100.0F, textPath, 0.0F);
        GeometryHelper.lineToScaled(height, 85.0F, 100.0F, textPath, width);
        canvas.drawTextOnPath(conditionText, textPath, 0.0F, 0.0F, textPaint);
    }

    public float width;
    public float height;
    public Drawable icon;
    public String temperatureText;
    public String conditionText;
    public String cityText;
    public String unit;
    public Typeface typeface;
    public TextPaint textPaint;
    public Path textPath;
    public boolean moved;
    public boolean longPressed;
    public float touchX;
    public float touchY;
    public final Context context;
    public final AppPrefs callback;
}
