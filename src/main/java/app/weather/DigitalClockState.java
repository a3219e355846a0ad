/*
 * Shows a temperature in large text on a straight path, with a tinted weather icon to its right.
 * The data comes from a UnitTemperatureUpdater, posted 350 ms after construction or on refresh.
 * Text size is width / 7, and the path runs from x 0 to three quarters of the width at three
 * quarters of the height. setTypeface stores a face and invalidates, and onDraw applies it on the
 * next pass.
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
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.AppPrefs;
import app.util.LauncherState;

public final class DigitalClockState extends RelativeLayout implements Refreshable {
    public boolean longPressed;
    public float touchY;
    public float touchX;
    public String temperatureText = "";
    public String tempUnit = "";
    public Typeface typeface;
    public float height;
    public float width;
    public Paint paint;
    public Path textPath;
    public Drawable weatherIcon;
    public boolean moved, showDetails;
    public final AppPrefs clickListener;

    public DigitalClockState(Context context, int width, int height, Typeface typeface, boolean isPreview, AppPrefs clickListener) {
        super(context);
        this.context = context;
        this.showDetails = isPreview;
        this.clickListener = clickListener;
        // When both width and height are 0, the constructor returns after storing context, preview
        // flag and listener. Typeface, paint, path and icon stay unset.
        if (width == 0 && height == 0) {
            return;
        }
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(width / 7f);
        paint.setColor(Color.WHITE);
        textPath = app.wallpaper.WaveMath.newAlignedPath(paint, Paint.Align.RIGHT);
        textPath.moveTo(0, 3 * height / 4f);
        textPath.lineTo(width - 1 * width / 4f, 3 * height / 4f);
        weatherIcon = getResources().getDrawable(R.drawable.cloud_white);
        // Preview shows a sample "7°C" with the icon cached under "CLOUD", and gets no updater or
        // touch handler.
        if (showDetails) {
            temperatureText = "7°C";
            weatherIcon = LauncherState.widgetCache.get("CLOUD").icon;
        } else {
            new Handler().postDelayed(new UnitTemperatureUpdater(DigitalClockState.this), 350);
            setOnTouchListener(new SliderTouchHandler(DigitalClockState.this, context, width, height));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (weatherIcon != null) {
            // The icon spans the full height (top height/2 - height/2 = 0, bottom height) and runs
            // from the subMulDiv result to the right edge.
            weatherIcon.setBounds((int) (app.wallpaper.WaveMath.subMulDiv(height, 3, 4, width)), (int) (height / 2 - height / 2)
                    , (int) width, (int) (height / 2 + height / 2));
            // The tint goes on the wrapped drawable on every draw, using the colour parsed from
            // "#fff000".
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(weatherIcon),
                    Color.parseColor("#" + "fff000"));

            weatherIcon.draw(canvas);
        }
        // The typeface is applied here rather than in setTypeface, so a change made at any time
        // shows on the next draw.
        paint.setTypeface(typeface);
        canvas.drawTextOnPath(temperatureText, textPath, 0, 0, paint);
    }

    public Context context;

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
        new Handler().postDelayed(new UnitTemperatureUpdater(DigitalClockState.this), 350);
    }
}
