/*
 * Draws a round battery gauge: a dashed inner ring, a white outer ring with a coloured arc over it
 * whose sweep shows the level, black tick gaps, the percent in the centre, a label near the bottom
 * and an icon at the top. Each BatteryStateUpdater is handed this view, whether it is posted 350
 * ms after construction or by scheduleRefresh. onDraw then reads sweepAngle, percentText,
 * batteryText and batteyDrawable on every pass. In calibration mode it shows fixed preview values
 * and attaches neither updater nor touch handling. Otherwise an inline gesture listener handles
 * taps and long presses.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;

public final class BatteryGaugeView10 extends RelativeLayout implements Refreshable {

    public TextPaint textPaint;
    public Paint gaugePaint;
    public Context context;

    /**
     * Geometry fixed in the constructor from the given size; onDraw derives every ring radius,
     * text size and icon box from these.
     */
    public float width, height, centerX, centerY, radius, strokeWidth;
    /**
     * Gesture state for the inline listener: written on ACTION_DOWN, flags set by its callbacks,
     * all read on ACTION_UP.
     */
    public float touchX, touchY;
    public boolean longPressed, moved;

    public String colorHex, percentText = "", batteryText;
    public Typeface typeface;
    public Drawable chargingDrawable, disChargingDrawable, batteyDrawable;
    /**
     * Sweep of the coloured arc in degrees. The calibration value 252 is 70% of 360, so the
     * preview arc matches the "70%" preview text.
     */
    public float sweepAngle = 340;

    public RectF rect;
    public int level;

    public BatteryGaugeView10(Context mContext, float width, float height, String colorHex, Typeface typeface, boolean caliberationMode) {
        super(mContext);
        this.context = mContext;
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        this.typeface = typeface;
        // Example: width 200 gives strokeWidth 5 and radius 95. The rings later use 60% and 70% of
        // that radius, 57 and 66.5.
        strokeWidth = width / 40;
        radius = width / 2 - strokeWidth;
        centerX = width / 2;
        centerY = height / 2;
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        gaugePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gaugePaint.setColor(Color.WHITE);
        gaugePaint.setStyle(Paint.Style.STROKE);
        gaugePaint.setStrokeWidth(strokeWidth);
        // Intervals 5 on and 3 off with phase 1, so the inner ring is drawn as a chain of short
        // dashes.
        gaugePaint.setPathEffect(new DashPathEffect(new float[]{5, 3}, 1f));
        rect = new RectF();
        chargingDrawable = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        disChargingDrawable = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        // The charging icon is shown until something replaces batteyDrawable.
        batteyDrawable = chargingDrawable;
        Drawable fragmentDrawable = DrawableCompat.wrap(chargingDrawable);

        DrawableCompat.setTint(fragmentDrawable,
                Color.WHITE);
        batteryText = context.getResources().getString(R.string.battery);
        // Calibration expects a BATTERY entry in LauncherState.widgetCache and reads its icon and
        // label from it.
        if (caliberationMode) {
            // preview values shown while calibrating
            batteyDrawable = LauncherState.widgetCache.get("BATTERY").icon;
            batteryText = LauncherState.widgetCache.get("BATTERY").label;
            percentText = "70%";
            sweepAngle = 252;
        } else {

            Handler bobHandler = new Handler();
            BatteryStateUpdater updater = new BatteryStateUpdater(this);
            // new Handler() binds to the constructing thread's Looper, so the view must be built
            // on a Looper thread, normally the UI thread.
            bobHandler.postDelayed(updater, 350);
            setOnTouchListener(new GestureTouchListener(mContext) {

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
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, moved)) {
                                // Bounds are the view's own width and height, tested strictly
                                // against the down point.
                                if (touchX > 0 && touchX < width && touchY > 0 && touchY < height) {
                                    LauncherUtils.openPowerUsage(mContext);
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
        // The typeface is only applied to textPaint inside onDraw, so invalidate is needed for it
        // to show.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {

        // Re-reading the resource string also replaces a calibration label taken from the widget
        // cache.
        batteryText = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        // Each call makes a new Handler and posts a fresh updater after 350 ms, so several quick
        // calls queue several updates.
        Handler bobHandler = new Handler();
        BatteryStateUpdater updater = new BatteryStateUpdater(this);
        bobHandler.postDelayed(updater, 350);
    }

    // draws the text centred horizontally and vertically on (x, y)
    public final void drawCenteredText(String text, int x, int y, Paint paint, Canvas canvas) {
        // Left edge is x minus half the measured width. Example: text 60 px wide centred at x 100
        // starts at 70.
        int xPos = (x - (int) (paint.measureText(text) / 2));
        int yPos = (int) ViewUtils.baselineY(paint, paint.descent(), 2.0F, y);
        canvas.drawText(text, xPos, yPos, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);

        textPaint.setStyle(Paint.Style.STROKE);
        // Inner dashed ring at 60% of the radius, drawn with gaugePaint rather than textPaint.
        float localRadius = radius * 60 / 100;
        rect.set(
                (centerX - localRadius),
                (centerY - localRadius),
                (centerX + localRadius),
                (centerY + localRadius))
        ;
        canvas.drawArc(rect, 0, 360, false, gaugePaint);

        // Level ring at 70% of the radius, reusing the same rect for the white base circle, the
        // coloured sweep and the tick gaps.
        localRadius = radius * 70 / 100;
        rect.set(
                (centerX - localRadius),
                (centerY - localRadius),
                (centerX + localRadius),
                (centerY + localRadius))
        ;

        textPaint.setColor(Color.WHITE);
        // Android angles run clockwise from three o'clock, so starting near -90 puts the start of
        // each arc at twelve o'clock.
        canvas.drawArc(rect, -89.5F, 360, false, textPaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, textPaint);
        canvas.drawArc(rect, -90.5F, sweepAngle, false, textPaint);

        textPaint.setColor(Color.BLACK);
        // Black 1-degree arcs from -0.5 to 349.5 in steps of 10 cut 36 gaps. They must come after
        // both rings to show on top of them.
        for (float i = -.5f; i < 360; i += 10)
            canvas.drawArc(rect, i, 1, false, textPaint);

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(width / 10);
        // Percent text is an eighth of the height. The label below uses a fourteenth and sits at
        // 90% of the height.
        textPaint.setTextSize(height / 8);
        drawCenteredText(percentText, (int) centerX, (int) (centerY), textPaint, canvas);

        textPaint.setTextSize(height / 14);
        // height is cast to int before the integer math: height 150.7 gives 150 * 90 / 100 = 135.
        drawCenteredText(batteryText, (int) centerX, (int) height * 90 / 100, textPaint, canvas);
        if (batteyDrawable != null) {
            // Icon box is 8 strokes wide centred on the view and 6 strokes tall from 1% of the
            // height. Example: width and height 200 give x 80 to 120 and y 2 to 32.
            batteyDrawable.setBounds(
                    (int) (50 * width / 100 - 4 * strokeWidth), (int) (1 * height / 100),
                    (int) (50 * width / 100 + 4 * strokeWidth), (int) (1 * height / 100 + 6 * strokeWidth));
            Drawable fragmentDrawable = DrawableCompat.wrap(batteyDrawable);
            // Tinted on each draw, so whichever drawable is current, default or from the cache, is
            // drawn white.
            DrawableCompat.setTint(fragmentDrawable,
                    Color.WHITE);
            batteyDrawable.draw(canvas);
        }
    }
}
