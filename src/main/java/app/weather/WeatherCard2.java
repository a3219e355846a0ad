/*
 * Draws a current-weather card: a rounded blue rectangle, a line with the condition and
 * temperature, the city below it, four stacked translucent circles near the top-right, and a white
 * stroke border. In preview mode fixed sample strings are shown. Otherwise a CurrentWeatherUpdater
 * is posted after 350 ms and a touch listener opens the weather screen on a tap. The listener
 * records the down point and clears its flags, and the long-press and refresh callbacks set those
 * flags before ACTION_UP is judged.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;


import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import static paint.AngleMath.lineToAndBuilder;

public final class WeatherCard2 extends RelativeLayout implements Refreshable {
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragged;
    public String temperature = "";
    public String condition = "";
    public String city = "";
    public String unit = "";
    public final float height;
    public final float halfHeight;
    public final float margin;
    public final float quarterWidth;
    public final float width;
    public final String textColor;
    public Typeface typeface;
    public final Paint paint;
    public final TextPaint textPaint;
    public final AppPrefs callback;
    public final CornerPathEffect cornerEffect;
    public final Path path;

    public WeatherCard2(Context ctx, float w, float h, String color, Typeface tf, boolean preview, AppPrefs prefs) {
        super(ctx);
        width = w;
        height = h;
        textColor = color;
        typeface = tf;
        // Example: w = 600 gives margin 20, used for text insets and the border inset.
        margin = w / 30.0F;
        quarterWidth = w / 4.0F;
        halfHeight = h / 2.0F;
        callback = prefs;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Color.parseColor throws IllegalArgumentException on an unparseable string. It runs here
        // and again on every onDraw.
        textPaint.setColor(Color.parseColor(textColor));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Corner radius is 8% of the height; h = 200 gives 16 px.
        cornerEffect = new CornerPathEffect(8.0F * h / 100.0F);
        path = new Path();
        if (preview) {
            temperature = "7°C";
            city = "New York";
            condition = "Cloudy";
        } else {
            Handler handler = new Handler();
            CurrentWeatherUpdater updater = new CurrentWeatherUpdater(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new GestureTouchListener(ctx) {
                
                @Override
                public final void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }
                
                @Override
                public final void refresh() {
                    dragged = true;
                }
                
                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            float x = event.getX();
                            float y = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, dragged)) {
                                // Lower half of the card, or the middle of its upper half
                                if ((touchX > 0.0F && touchX < w && touchY > halfHeight && touchY < h) || (touchX > quarterWidth && touchX < w * 3.0F / 4.0F && touchY > 0.0F && touchY < halfHeight)) {
                                    LauncherUtils.showWeather(ctx);
                                }
                            }
                        }
                    } else {
                        touchX = event.getX();
                        touchY = event.getY();
                        longPressed = false;
                        dragged = false;
                    }
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        CurrentWeatherUpdater updater = new CurrentWeatherUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    /**
     * Uses whatever colour the caller last set on the shared paint and only forces the FILL style.
     */
    public final void drawDot(Canvas canvas, float x, float y, float radius) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // The corner effect is meant only for the background and is cleared right after it, so
        // text and circles keep sharp geometry.
        paint.setPathEffect(cornerEffect);
        paint.setColor(Color.parseColor("#4976d3"));
        path.reset();
        path.moveTo(0.0F, 0.0F);
        path.lineTo(width, 0.0F);
        path.lineTo(width, height);
        path.lineTo(0.0F, height);
        path.close();
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        textPaint.setColor(Color.parseColor(textColor));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);
        TextPaint labelPaint = textPaint;
        ViewHelper.setScaledTextSizeForText(height, 20.0F, 100.0F, labelPaint);
        path.reset();
        path.moveTo(margin * 2.0F, height / 2.0F);
        Path textPath = path;
        float endX = width - margin;
        // Condition and temperature are appended to the builder the helper returns and drawn 5% of
        // the height above the path.
        canvas.drawTextOnPath(lineToAndBuilder(height, 2.0F, textPath, endX).append(condition).append(" ").append(temperature).toString(), path, 0.0F, -height * 5.0F / 100.0F, textPaint);
        path.reset();
        path.moveTo(margin * 2.0F, height / 2.0F);
        path.lineTo(width - margin, height / 2.0F);
        // The city goes on the same midline, 22% of the height below it. With h = 200 that is 44
        // px below y = 100, while the first line sits 10 px above.
        canvas.drawTextOnPath(city, path, 0.0F, height * 22.0F / 100.0F, textPaint);
        paint.setColor(Color.parseColor("#26FFFFFF"));
        // All four circles share one centre at 90% of the width and 20% of the height, with radii
        // of 50, 45, 40 and 35% of the height. They are drawn largest first so each smaller one
        // lies on top.
        drawDot(canvas, width * 90.0F / 100.0F, height * 20.0F / 100.0F, height * 50.0F / 100.0F);
        paint.setColor(Color.parseColor("#4DFFFFFF"));
        drawDot(canvas, width * 90.0F / 100.0F, height * 20.0F / 100.0F, height * 45.0F / 100.0F);
        paint.setColor(Color.parseColor("#80FFFFFF"));
        drawDot(canvas, width * 90.0F / 100.0F, height * 20.0F / 100.0F, height * 40.0F / 100.0F);
        paint.setColor(Color.parseColor("#ffcc56"));
        drawDot(canvas, width * 90.0F / 100.0F, height * 20.0F / 100.0F, height * 35.0F / 100.0F);
        paint.setStyle(Paint.Style.STROKE);
        Paint strokePaint = paint;
        ViewUtils2.setStrokeWidthProductQuotient(height, 5.0F, 100.0F, strokePaint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        path.reset();
        // The border is inset by margin / 4 on every side, 5 px for a width of 600.
        path.moveTo(margin / 4.0F, margin / 4.0F);
        path.lineTo(width - margin / 4.0F, margin / 4.0F);
        WaveMath.lineToDivided(margin, 4.0F, height, path, width - margin / 4.0F);
        WaveMath.lineToDivided(margin, 4.0F, height, path, margin / 4.0F);
        path.close();
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
    }
}
