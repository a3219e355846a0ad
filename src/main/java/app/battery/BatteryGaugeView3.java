/*
 * Draws a circular battery gauge made of two thin rings, a thick arc whose length is sweepAngle, a
 * small center ring, and white text for a label, a status and the level percentage. In preview
 * mode the arc and status are fixed and nothing is scheduled. Otherwise the constructor posts a
 * BatteryLevelTask after 350 ms and attaches a gesture listener that opens the power usage screen
 * on a tap inside the gauge. refresh reloads the labels, scheduleRefresh reposts the task, and
 * onDraw reuses one Paint, RectF and Path for every shape.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import app.wallpaper.WaveMath;

public final class BatteryGaugeView3 extends RelativeLayout implements Refreshable {

    public Typeface typeface;
    public int centerX;
    public int centerY;
    public int strokeUnit;
    public int size;
    public Paint strokePaint;
    public TextPaint textPaint;
    public Path textPath;
    public RectF bounds;
    /**
     * The labels start as empty strings; in live mode statusLabel stays empty until some other
     * code assigns it.
     */
    public String statusLabel = "";
    public String chargingLabel = "";
    public String batteryLabel = "";
    public String dischargingLabel = "";
    public String colorName;
    /**
     * Arc length in degrees, drawn from 94 degrees; preview uses 252 of the full 360.
     */
    public float sweepAngle;
    public float touchX;
    public float touchY;
    /**
     * The callbacks set these flags, and ACTION_UP checks them, so a touch that was long-pressed
     * or that moved is not treated as a tap.
     */
    public boolean longPressed;
    public boolean moved;

    public final Context context;

    public BatteryGaugeView3(Context context, int width, int height, String colorName, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        if (width == 0 || height == 0) {
            return;
        }
        this.size = width;
        this.colorName = colorName;
        this.typeface = typeface;
        // Example: width 400 gives strokeUnit 10, which scales the strokes and radii below.
        centerX = width / 2;
        centerY = height / 2;
        strokeUnit = width / 40;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();
        bounds = new RectF();
        chargingLabel = context.getResources().getString(R.string.charging);
        dischargingLabel = context.getResources().getString(R.string.disCharging);
        batteryLabel = context.getResources().getString(R.string.battery);
        if (preview) {
            sweepAngle = 252;
            statusLabel = context.getResources().getString(R.string.charging);
            batteryLabel = context.getResources().getString(R.string.battery);
        } else {
            Handler handler = new Handler();
            BatteryLevelTask task = new BatteryLevelTask(this);
            handler.postDelayed(task, 350L);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // ACTION_DOWN records the start point and clears both flags, so an
                            // earlier gesture cannot block this one.
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            if (!LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, moved)) {
                                break;
                            }
                            // The hit test uses the down point, not the up point, with strict
                            // bounds: x between 2*strokeUnit and size-2*strokeUnit, and y inside
                            // the middle three fifths of the height. For size 400 and height 400
                            // that is x 20 to 380 and y 80 to 320.
                            if (touchX > strokeUnit * 2 && touchX < size - strokeUnit * 2) {
                                if (touchY > height / 5f && touchY < height - height / 5f) {
                                    LauncherUtils.openPowerUsage(context);
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // Re-reads the resource strings so changed resources show on the next draw; statusLabel is
        // left as it is.
        chargingLabel = context.getResources().getString(R.string.charging);
        dischargingLabel = context.getResources().getString(R.string.disCharging);
        batteryLabel = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        BatteryLevelTask task = new BatteryLevelTask(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, strokePaint);
        strokePaint.setStrokeWidth(strokeUnit / 2f);
        // For size 400: outer ring radius 133+20 = 153 and inner ring radius 200-10+2 = 192, both
        // stroked at 5 px.
        int bigCircleRadius = size / 3 + strokeUnit * 2;
        bounds.set(centerX - bigCircleRadius, centerY - bigCircleRadius, centerX + bigCircleRadius, centerY + bigCircleRadius);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);
        int smallCircleRadius = size / 2 - strokeUnit + strokeUnit / 4;
        bounds.set(centerX - smallCircleRadius, centerY - smallCircleRadius, centerX + smallCircleRadius, centerY + smallCircleRadius);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        // The path still holds the previous frame's text geometry, so it is cleared before reuse.
        textPath.reset();
        strokePaint.setStrokeWidth(strokeUnit * 9 / 2f);
        strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorName, strokePaint);
        // Middle radius is 170 for size 400 with a 45 px stroke; the arc starts at 94 degrees,
        // just past straight down, and grows clockwise by sweepAngle.
        int middleCircleRadius = size / 2 - strokeUnit * 3;
        bounds.set(centerX - middleCircleRadius, centerY - middleCircleRadius, centerX + middleCircleRadius, centerY + middleCircleRadius);
        canvas.drawArc(bounds, 94, sweepAngle, false, strokePaint);

        int centerCircleRadius = size / 7;
        strokePaint.setStrokeWidth(strokeUnit);
        bounds.set(centerX - centerCircleRadius, centerY - centerCircleRadius, centerX + centerCircleRadius, centerY + centerCircleRadius);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        int textRadius = size / 4;
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(size / 13f);

        // The label follows the right half of a circle of radius size/4, from the top (-90)
        // clockwise to the bottom.
        bounds.set(centerX - textRadius, centerY - textRadius, centerX + textRadius, centerY + textRadius);
        textPath.addArc(bounds, -90, 180);
        canvas.drawTextOnPath(batteryLabel, textPath, 0, 0, textPaint);

        bounds.set(centerX - textRadius, centerY - textRadius, centerX + textRadius, centerY + textRadius);
        textPath.reset();
        // The status follows the left quarter from 135 to 225 degrees, so it reads bottom to top.
        textPath.addArc(bounds, 135, 90);
        canvas.drawTextOnPath(statusLabel, textPath, 0, 0, textPaint);

        textPath.reset();
        // The percentage sits on a segment from centerX-size/8 to centerX+size/8, moved down by
        // strokeUnit through the vertical offset. The level is read again on every draw, not taken
        // from a field.
        textPath.moveTo(centerX - size / 8f, centerY);
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(WaveMath.lineToNewBuilder(textPath, size / 8f + centerX, centerY), (int) LauncherUtils.getBatteryLevelPercent(context), "%"), textPath, 0, strokeUnit, textPaint);
    }
}
