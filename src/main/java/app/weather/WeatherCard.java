/*
 * A card view that draws a two-tone cloud icon, a location pin, an outlined temperature, and the
 * city and condition lines, all sized from the card width. Live cards get their strings from a
 * TemperatureUpdater3 posted 350 ms after construction or refresh, and open the weather screen on
 * a tap inside the card. Preview cards take fixed sample text and icons from
 * LauncherState.widgetCache and attach no touch listener.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import androidx.core.graphics.drawable.DrawableCompat;

public final class WeatherCard extends RelativeLayout implements Refreshable {

    public Typeface typeface;
    public final Typeface fontTypeface;
    public String temperatureText;
    public String conditionText;
    public String cityText;
    public String tempUnit;

    public final int cardWidth;
    public final int cardHeight;
    /**
     * Passed straight to Color.parseColor, so it must already be in a form that method accepts,
     * such as a leading '#'; otherwise onDraw throws IllegalArgumentException.
     */
    public final String colorHex;
    public final AppPrefs listener;
    /**
     * Layout unit is width / 30; with width 300 it is 10, giving centerX 150, offset 75,
     * doubleUnit 20 and iconSize 60.
     */
    public final int unit;
    public final int centerX;
    public final int offset;
    public final int doubleUnit;
    public final int iconSize;
    public final Paint paint;

    public Drawable cloudIcon;
    public Drawable locationIcon;

    /**
     * longPressed and launchRequested are the gesture flags: the callbacks below set them during a
     * touch, ACTION_DOWN clears them, and ACTION_UP passes them to isTapGesture.
     */
    public boolean longPressed;
    public boolean launchRequested;
    public float touchY;
    public float touchX;

    public WeatherCard(Context context, Typeface typeface, int width, int height, String color, boolean preview,
            AppPrefs listener) {
        super(context);
        this.temperatureText = "";
        this.conditionText = "";
        this.cityText = "";
        this.tempUnit = "";

        this.cardWidth = width;
        this.cardHeight = height;
        this.colorHex = color;
        this.typeface = typeface;
        this.unit = width / 30;
        this.centerX = width / 2;
        this.offset = width / 4;
        this.doubleUnit = this.unit * 2;
        this.iconSize = this.unit * 6;
        this.listener = listener;
        // Typeface.createFromAsset throws a RuntimeException if this asset is absent.
        this.fontTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.cloudIcon = context.getResources().getDrawable(R.drawable.cloud_white);
        this.locationIcon = context.getResources().getDrawable(R.drawable.location);
        if (preview) {
            temperatureText = "7°C";
            cityText = "New York";
            conditionText = "Cloudy";

            this.cloudIcon = LauncherState.widgetCache.get("CLOUD").icon;
            this.locationIcon = LauncherState.widgetCache.get("LOCATION").icon;
        } else {
            (new Handler()).postDelayed(new TemperatureUpdater3(this), 350L);
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    launchRequested = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN -> {
                            touchX = event.getX();
                            touchY = event.getY();
                            launchRequested = false;
                            longPressed = false;
                        }
                        case MotionEvent.ACTION_UP -> {
                            // The DOWN point, not the UP point, is checked against the card
                            // bounds, and only after isTapGesture accepts the gesture; strict
                            // bounds reject a press at x 0.
                            if (LauncherUtils.isTapGesture(touchX, event.getX(), touchY, event.getY(), longPressed, launchRequested)
                                    && (touchX > 0 && touchX < cardWidth)
                                    && (touchY > 0 && touchY < cardHeight)) {
                                LauncherUtils.showWeather(context);
                            }
                        }
                    }
                }
            });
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

    /**
     * Schedules another TemperatureUpdater3 with the constructor's 350 ms delay.
     */
    @Override
    public final void refresh() {
        (new Handler()).postDelayed(new TemperatureUpdater3(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.parseColor(this.colorHex));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth((float)this.unit);
        this.paint.setTextSize((float)this.cardWidth / 2.0F);
        if (this.cloudIcon != null) {
            // The cloud is drawn twice from one Drawable. The first pass is full size, centerX ±
            // iconSize, with a fixed tint. The second is inset by unit on each side in the card
            // colour, leaving a border unit wide. With width 300 the passes cover x 90 to 210 and
            // 100 to 200.
            this.cloudIcon
                    .setBounds(
                            this.centerX - this.iconSize,
                            this.cardHeight / 2 - this.iconSize,
                            this.centerX + this.iconSize,
                            this.cardHeight / 2 + this.iconSize);
            DrawableCompat.wrap(this.cloudIcon).setColorFilter(Color.parseColor("#cfcc19"), PorterDuff.Mode.SRC_ATOP);
            this.cloudIcon.draw(canvas);
            this.cloudIcon
                    .setBounds(
                            this.centerX - this.iconSize + this.unit,
                            this.cardHeight / 2 - this.iconSize + this.unit,
                            this.centerX + this.iconSize - this.unit,
                            this.cardHeight / 2 + this.iconSize - this.unit);
            DrawableCompat.wrap(this.cloudIcon).setColorFilter(Color.parseColor(this.colorHex), PorterDuff.Mode.SRC_ATOP);
            this.cloudIcon.draw(canvas);
        }

        if (this.locationIcon != null) {
            // Pin bounds run from x 0 to unit * 3 + offset (105 for width 300), and in y from half
            // the height plus doubleUnit to two thirds of the height plus offset.
            this.locationIcon
                    .setBounds(
                            0,
                            this.cardHeight / 2 + this.doubleUnit,
                            this.unit * 3 + this.offset,
                            this.cardHeight * 2 / 3 + this.offset);
            DrawableCompat.wrap(this.locationIcon).setColorFilter(Color.parseColor("#e0371d"), PorterDuff.Mode.SRC_ATOP);
            this.locationIcon.draw(canvas);
        }

        // The temperature is stroked in black at unit / 4 with text size offset + unit (85 for
        // width 300), and centred by subtracting half its measured width from centerX.
        this.paint.setColor(Color.BLACK);
        this.paint.setStrokeWidth((float)this.unit / 4.0F);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setTextSize((float)(this.offset + this.unit));
        this.paint.setTypeface(this.fontTypeface);
        canvas.drawText(
                this.temperatureText,
                (float)(this.centerX - (int)(this.paint.measureText(this.temperatureText) / 2.0F)),
                (float)(int)ViewUtils.baselineY(this.paint, this.paint.descent(), 2.0F, this.cardHeight / 5),
                this.paint);
        this.paint.setColor(Color.parseColor(this.colorHex));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize((float)this.cardHeight / 10.0F);
        this.paint.setTypeface(this.typeface);
        // City and condition start at x = unit * 9 and sit at 80% and 96% of the height, drawn in
        // the typeface set through setTypeface rather than fontTypeface.
        canvas.drawText(this.cityText, (float)(this.unit * 9), (float)this.cardHeight - (float)this.cardHeight / 5.0F, this.paint);
        this.paint.setTextSize((float)this.cardHeight / 12.0F);
        canvas.drawText(this.conditionText, (float)(this.unit * 9), this.cardHeight * 96 / 100.0F, this.paint);
    }
}
