/*
 * Draws a cloud icon at the left and a "condition , temperature" line beside it, with every size
 * taken from the constructor's width and height. In animated mode it shows fixed sample text and a
 * cached icon. Otherwise it posts a TemperatureUpdater2 for this view after 350 ms and installs a
 * TapRegionTouchListener. refresh posts the same delayed updater again, and onDraw reads the
 * current fields on each pass.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.drawable.DrawableUtils;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import androidx.core.graphics.drawable.DrawableCompat;

public final class CloudWeatherView2 extends RelativeLayout implements Refreshable {

    public final Context context;
    public final AppPrefs callback;

    public boolean visible;
    public boolean animated;

    public float width;
    public float height;

    public String temperature = "";
    public String condition = "";
    public String unit = "";

    public float textSize;
    public float startX;
    public float startY;

    public Drawable icon;
    public TextPaint textPaint;
    public Path path;
    public Typeface typeface;

    public CloudWeatherView2(Context context, int height, int width, Typeface typeface, boolean animated, AppPrefs callback) {
        super(context);

        this.context = context;
        this.callback = callback;

        // Setup stops here only when both dimensions are zero, which leaves textPaint, path, icon
        // and the size fields at their defaults.
        if (height == 0 && width == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // height is already a float, so this divides without truncation: height 300 gives 10.
        // onDraw uses the value as the gap between the icon and the text.
        this.textSize = this.height / 30;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        icon = getResources().getDrawable(R.drawable.cloud_white);
        if(animated)
        {
            condition = "Cloudy";
            temperature = "7°C";
            // The cached entry under "CLOUD" replaces the bundled drawable loaded just above.
            icon = LauncherState.widgetCache.get(("CLOUD")).icon;            
        }
        else
        {
            Handler handler = new Handler();
            TemperatureUpdater2 updater = new TemperatureUpdater2(this);
            handler.postDelayed(updater,350);   
            setOnTouchListener(new TapRegionTouchListener(this, context, height, width));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        TemperatureUpdater2 updater = new TemperatureUpdater2(this);
        handler.postDelayed(updater, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // cloud icon
        if (icon != null) {
            // The box comes only from width: left 0, top 4w/15, right w/4 and bottom 23w/30. For
            // width 300 that is 0,80 to 75,230.
            icon.setBounds(0, (int)((3 * width / 5) - (width/3)), (int)(width/4), (int)((3 * width / 5) + (width/6)));
            Drawable wrappedDrawable = DrawableCompat.wrap(icon);
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#fff000"));
            icon.draw(canvas);
        }

        // cloud text
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The text is drawn at height/12, which is separate from textSize (height/30).
        textPaint.setTextSize(height / 12);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);

        path.reset();
        ViewHelper.moveToScaledY(width, 2, 3, path, (width / 4) + textSize);
        // The drawn string is the builder returned by lineToScaled with condition, " , " and
        // temperature appended, so anything already in that builder comes first.
        StringBuilder textToDraw = GeometryHelper.lineToScaled(width, 2, 3, path, height).append(condition).append(" , ").append(temperature);
        canvas.drawTextOnPath(textToDraw.toString(), path,0,0, textPaint);
    }
}
