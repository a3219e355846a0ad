/*
 * Draws a tinted cloud icon and one line of text along a horizontal path at two thirds of the view
 * height, starting just right of the icon. The text joins condition, temperature and city with " ,
 * ". The constructor builds the paint and path from the given size. It then either fills in sample
 * text for a preview, or posts a WeatherTextUpdater3 to run 350 ms later and installs a
 * ShortcutTouchListener. refresh posts another updater, and setTypeface swaps the face used on the
 * next draw.
 */
package app.weather;

import android.annotation.SuppressLint;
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

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewStyler;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

/**
 * Weather view that draws a cloud icon and the weather text along a straight path.
 */
@SuppressLint("ViewConstructor")
public final class WeatherPathView2 extends RelativeLayout implements Refreshable {

    public String temperature = "", condition = "", unit = "", city = "";
    public final Context context;
    public float height;
    public TextPaint textPaint;
    public Path textPath;
    public float touchX;
    public float touchY;
    public Typeface typeface;
    public Drawable cloudIcon;
    public final AppPrefs dataSource;
    public boolean moved, longPressed;

    public WeatherPathView2(Context context, int width, int height, Typeface typeface, boolean isPreview, AppPrefs dataSource) {
        super(context);
        this.context = context;
        this.dataSource = dataSource;
        // The paint, path, icon and content are set up only when at least one dimension is
        // non-zero; if both are zero, these fields keep their defaults.
        if (width != 0 || height != 0) {
            this.height = height;
            this.typeface = typeface;
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.LEFT);
            // With width 600 the text size is 50. The path starts at x = height / 4 + width / 30
            // and runs to the right edge at y = 2 * height / 3, so with height 120 it goes from
            // (50, 80) to (600, 80).
            textPaint.setTextSize(width / 12.0f);
            textPaint.setColor(Color.WHITE);
            textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.LEFT);
            textPath.moveTo(height / 4.0f + width / 30.0f, (height * 2) / 3.0f);
            textPath.lineTo(width, (height * 2) / 3.0f);

            if (cloudIcon == null)
                cloudIcon = getResources().getDrawable(R.drawable.cloud_white);
            if (isPreview) {
                city = "New York";
                condition = "Cloudy";
                temperature = "7°C";
                cloudIcon = LauncherState.widgetCache.get("CLOUD").icon;
            } else {
                Handler handler = new Handler();
                WeatherTextUpdater3 updater = new WeatherTextUpdater3(this);
                handler.postDelayed(updater, 350L);
                setOnTouchListener(new ShortcutTouchListener(this, context, width, height));
            }
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void refresh() {
        Handler handler = new Handler();
        WeatherTextUpdater3 updater = new WeatherTextUpdater3(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cloudIcon != null) {
            // With height 120 the icon box is x 0 to 40 and y 72 - 40 = 32 to 72 + 20 = 92. It
            // ends before the path starts at x 50, so the text does not overlap it.
            cloudIcon.setBounds(0, (int) ((height * 3) / 5 - height / 3), (int) ((height) / 3), (int) ((height * 3) / 5 + height / 6));
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(cloudIcon), Color.parseColor("#fff000"));
            cloudIcon.draw(canvas);
        }
        textPaint.setTypeface(typeface);
        // Offsets of zero put the text baseline on the path line itself.
        canvas.drawTextOnPath(condition + " , " + temperature + " , " + city, textPath, 0, 0, textPaint);
    }
}
