/*
 * Draws a rounded weather card with a condition line above a temperature line, split by a short
 * vertical divider, and opens the weather screen on a tap. Outside edit mode, the constructor and
 * refresh() each post a WeatherInfoUpdater2 for this view after 350 ms, and onDraw renders
 * whatever temperature and condition hold at that point. In edit mode fixed sample text is shown,
 * and no updater or touch listener is attached. The touch listener shares touchX, touchY, tapped
 * and dragged with the view: a down event resets them and an up event reads them.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;

import app.wallpaper.GeometryHelper;

public final class WeatherCardView5
        extends android.widget.RelativeLayout
        implements Refreshable {

    public final AppPrefs host;
    /**
     * Position of the last ACTION_DOWN, read on ACTION_UP both for the tap test and for the bounds
     * test.
     */
    public float touchX;
    public float touchY;
    public Typeface typeface;
    public String temperature;
    public String condition;
    public final android.graphics.Paint fillPaint;
    public final android.text.TextPaint textPaint;
    public String unit;
    public final android.graphics.Path path;
    public final android.graphics.LinearGradient gradient;
    public final android.graphics.Paint gradientPaint;
    public final android.graphics.CornerPathEffect cornerEffect;
    public final float width;
    public final float height;
    public final float strokeUnit;
    /**
     * Set by the listener's long-press callback and cleared on each ACTION_DOWN, then passed to
     * LauncherUtils.isTapGesture on ACTION_UP.
     */
    public boolean tapped;
    /**
     * Set by the listener's refresh callback and cleared on each ACTION_DOWN, then also passed to
     * isTapGesture.
     */
    public boolean dragged;

    public WeatherCardView5(final Context context, float width, float height, Typeface typeface, boolean isEditMode, final AppPrefs prefs) {
        super(context);
        this.temperature = "";
        this.condition = "";
        this.unit = "";
        this.width = width;
        this.height = height;
        // Base unit for insets, stroke widths and text path ends; a width of 500 gives 10, so the
        // outline is inset by 20 and text paths run from x 30 to 470.
        this.strokeUnit = width / 50;
        this.host = prefs;
        this.typeface = typeface;
        this.fillPaint = new android.graphics.Paint(1);
        this.fillPaint.setStyle(android.graphics.Paint.Style.FILL);
        // The corner radius is half the width, so the card outline drawn with this paint gets
        // strongly rounded corners; the effect stays on fillPaint for every later draw.
        CornerPathEffect pathEffect = new android.graphics.CornerPathEffect(width / 2);
        this.fillPaint.setPathEffect(pathEffect);
        this.textPaint = new android.text.TextPaint(1);
        this.textPaint.setStyle(android.graphics.Paint.Style.FILL);
        this.textPaint.setColor(Color.WHITE);
        this.path = new android.graphics.Path();
        // Vertical gradient from the top edge to the bottom edge at mid-width; the two colors
        // blend between 30% and 70% of the height, and CLAMP keeps each end color beyond those
        // stops.
        LinearGradient gradient = new android.graphics.LinearGradient(width / 2, 0.0F, width / 2, height, new int[] {Color.parseColor("#fe5e3a"), Color.parseColor("#ffb33d")}, new float[] {0.3F, 0.7F}, Shader.TileMode.CLAMP);
        this.gradient = gradient;
        this.gradientPaint = new android.graphics.Paint();
        CornerPathEffect cornerEffect = new android.graphics.CornerPathEffect(width / 2);
        this.cornerEffect = cornerEffect;
        if (isEditMode) {
            this.temperature = "7°C";
            this.condition = "Cloudy";
        }
        else {
            // The Handler uses the looper of the thread running the constructor, so the updater
            // runs there 350 ms later.
            final android.os.Handler handler = new android.os.Handler();
            final WeatherInfoUpdater2 summaryRunnable = new WeatherInfoUpdater2(this);
            handler.postDelayed(summaryRunnable, 350L);
            class WeatherUpdaterTouchListener extends GestureTouchListener {
                WeatherUpdaterTouchListener() {
                    super(context);
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    final int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            final float x = event.getX();
                            final float y = event.getY();
                            if (LauncherUtils.isTapGesture(WeatherCardView5.this.touchX, x, WeatherCardView5.this.touchY, y, tapped, dragged)) {
                                float downX = WeatherCardView5.this.touchX;
                                float downY = WeatherCardView5.this.touchY;
                                // Drops taps whose down point lies on or outside the card edges;
                                // both bounds are exclusive, so a down at x 0 or x width does
                                // nothing.
                                if (downX <= 0.0f || downX >= width || downY <= 0.0f || downY >= height) {
                                    return;
                                }
                                LauncherUtils.showWeather(context);
                            }
                        }
                    }
                    else {
                        // A new gesture starts here, and resetting both flags keeps an earlier
                        // long press or drag from affecting it.
                        WeatherCardView5.this.touchX = event.getX();
                        WeatherCardView5.this.touchY = event.getY();
                        tapped = false;
                        dragged = false;
                    }
                }

                @Override
                public final void refresh() {
                    dragged = true;
                }

                @Override
                public final void onLongPressed() {
                    // Opens the overlay at once and makes the following ACTION_UP pass tapped as
                    // true to isTapGesture.
                    tapped = true;
                    Launcher.showOverlay();
                }
            }
            WeatherUpdaterTouchListener touchListener = new WeatherUpdaterTouchListener();
            this.setOnTouchListener(touchListener);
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
        // Same delayed update as the constructor; each call posts its own runnable, so repeated
        // calls queue repeated updates.
        final android.os.Handler handler = new android.os.Handler();
        final WeatherInfoUpdater2 summaryRunnable = new WeatherInfoUpdater2(this);
        handler.postDelayed(summaryRunnable, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.gradientPaint.setDither(true);
        this.gradientPaint.setShader(this.gradient);
        this.gradientPaint.setStyle(android.graphics.Paint.Style.FILL);
        this.gradientPaint.setPathEffect(this.cornerEffect);
        this.path.reset();
        // The outline starts at the left midpoint, goes up, across the top, down to the right
        // midpoint, then through the two helper calls at the right and left insets, and closes: a
        // shape inset 2*strokeUnit from the sides.
        this.path.moveTo(this.strokeUnit * 2, this.height / 2);
        this.path.lineTo(this.strokeUnit * 2, this.strokeUnit * 2);
        this.path.lineTo(this.width - this.strokeUnit * 2, this.strokeUnit * 2);
        this.path.lineTo(this.width - this.strokeUnit * 2, this.height / 2);
        ViewHelper.lineToScaledY(this.strokeUnit, 2.0F, this.height, this.path, this.width - this.strokeUnit * 2);
        ViewHelper.lineToScaledY(this.strokeUnit, 2.0F, this.height, this.path, this.strokeUnit * 2);
        this.path.lineTo(this.strokeUnit * 2, this.height / 2);
        this.path.close();
        this.fillPaint.setColor(Color.parseColor("#80000000"));
        this.fillPaint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        this.fillPaint.setStrokeWidth(this.strokeUnit * 2);
        // The shape is drawn twice: first as fill plus a 2*strokeUnit stroke, which widens it by
        // strokeUnit on each side as a border, then with the gradient fill on top.
        canvas.drawPath(this.path, this.fillPaint);
        canvas.drawPath(this.path, this.gradientPaint);
        ViewUtils2.setStrokeWidthProductQuotient(this.strokeUnit, 3.0F, 2.0F, this.fillPaint);
        this.fillPaint.setColor(Color.WHITE);
        this.fillPaint.setStyle(android.graphics.Paint.Style.STROKE);
        // The divider spans 40% to 60% of the height at mid-width; a height of 200 gives y 80 to
        // 120.
        canvas.drawLine(this.width / 2, 40.0F * this.height / 100, this.width / 2, 60.0F * this.height / 100, this.fillPaint);
        this.textPaint.setStyle(android.graphics.Paint.Style.FILL);
        ViewHelper.setScaledTextSizeForText(this.height, 16.0F, 100.0F, this.textPaint);
        this.textPaint.setColor(Color.WHITE);
        // With CENTER alignment, drawTextOnPath centers each string on its path, so both lines sit
        // at mid-width whatever their length.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(this.typeface);
        this.path.reset();
        // The condition path is a horizontal line inset 3*strokeUnit on each side, with helper
        // factors 35 and 100 against the height; the temperature path below uses 80 and 100.
        ViewHelper.moveToScaledY(this.height, 35.0F, 100.0F, this.path, this.strokeUnit * 3);
        GeometryHelper.lineToScaled(this.height, 35.0F, 100.0F, this.path, this.width - this.strokeUnit * 3);
        canvas.drawTextOnPath(this.condition, this.path, 0.0F, 0.0F, this.textPaint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 80.0F, 100.0F, this.path, this.strokeUnit * 3);
        GeometryHelper.lineToScaled(this.height, 80.0F, 100.0F, this.path, this.width - this.strokeUnit * 3);
        canvas.drawTextOnPath(this.temperature, this.path, 0.0F, 0.0F, this.textPaint);
    }
}
