/*
 * Draws a battery card: a dark panel with blurred shading, a stroked arc whose sweep stands for
 * the charge, the percent text, and a label below it. In widget mode the constructor sets a fixed
 * 70% preview and takes the label from the widget cache. Otherwise it posts a PercentUpdater5
 * after 350 ms and installs a touch listener that opens power usage when a tap lands inside the
 * view. The public fields are read by onDraw on each pass, and the inline listener writes touchX,
 * touchY and the two gesture flags.
 */
package app.battery;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import layout.LayoutHelper;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class BatteryChargeView3 extends RelativeLayout implements Refreshable {
    public final Context context;
    public final float width;
    public final float height;
    public Typeface typeface;
    public final float unit;
    public final float verticalUnit;
    public final int padding;
    public float arcRadius;
    public final float centerX;
    public final float centerY;
    public final CornerPathEffect cornerEffect;
    public final BlurMaskFilter blurFilter;
    public final Paint paint;
    public final TextPaint textPaint;
    public final RectF arcRect;
    public final Drawable chargeIcon;
    public final Drawable dischargeIcon;
    public boolean longPressed, moved;
    public float touchX, touchY;
    public int percentValue;
    public String label = "", percentText = "";
    /**
     * Sweep of the charge arc in degrees, read by onDraw. It stays 340 until something replaces
     * it; widget mode sets 252, which is 70% of 360 and matches the "70%" preview text.
     */
    public float sweepAngle = 340;

    public BatteryChargeView3(final Context context, final float width, final float height, final Typeface typeface, final boolean isWidget) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.typeface = typeface;

        // All geometry scales with the view size. For a 350 x 300 view, unit and verticalUnit are
        // 10, padding is 70, and arcRadius is 175 - 70 = 105. The center is (175, 160), because
        // centerY is pushed down by one unit.
        unit = width / 35;
        verticalUnit = height / 30;
        padding = (int) (7 * unit);
        arcRadius = width / 2 - padding;
        centerX = width / 2;
        centerY = height / 2 + unit;
        cornerEffect = new CornerPathEffect(5 * unit);
        blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        arcRect = new RectF();
        label = context.getResources().getString(R.string.battery);
        chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        arcRect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        DrawableCompat.setTint(DrawableCompat.wrap(context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated)), Color.WHITE);

        if (isWidget) {
            final Drawable icon = LauncherState.widgetCache.get("BATTERY").icon;
            label = LauncherState.widgetCache.get("BATTERY").label;
            percentText = "70%";
            sweepAngle = 252;
        } else {
            // The Handler binds to the constructing thread's Looper. percentText stays empty until
            // the posted updater runs 350 ms later.
            Handler handler = new Handler();
            PercentUpdater5 updater = new PercentUpdater5(this);
            handler.postDelayed(updater, 350);
            setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public void refresh() {
                    // Sets moved; the ACTION_UP branch passes this flag to isTapGesture along with
                    // the press and release points.
                    moved = true;
                }

                @Override
                public void onLongPressed() {
                    // Sets longPressed before showing the launcher overlay, so the following
                    // ACTION_UP passes a true longPressed to isTapGesture.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            // Stores the press point for the release check and clears both flags,
                            // so each gesture starts with fresh state.
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = moved = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();

                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, moved)) {
                                // Tests the press point, not the release point, with strict
                                // bounds. A press at exactly x or y = 0, width or height does not
                                // open power usage.
                                if (touchX > 0 && touchX < width && touchY > 0 && touchY < height) {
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
    public final void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        // Re-reads the label from resources and redraws. In widget mode this replaces the label
        // taken from the widget cache.
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Posts a new PercentUpdater5 with the same 350 ms delay the constructor uses. Each call
        // creates another Handler and adds another pending run.
        Handler handler = new Handler();
        PercentUpdater5 updater = new PercentUpdater5(this);
        handler.postDelayed(updater, 350);
    }

    public final void drawCenteredText(final String text, final int centerX, final int centerY, final Paint paint, final Canvas canvas) {
        // Centers horizontally by subtracting half the measured text width, truncated to int.
        // ViewUtils.baselineY derives the vertical position from the paint's descent and the given
        // center y.
        canvas.drawText(text, centerX - (int) (paint.measureText(text) / 2), (int) ViewUtils.baselineY(paint, paint.descent(), 2, centerY), paint);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The corner effect and, further down, the blur filter stay on the shared paint across
        // several draws until each is cleared. They must be cleared because the same paint strokes
        // the arc afterwards.
        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#232429"));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor("#33000000"));
        canvas.drawRect(2 * unit, 2 * verticalUnit, width - 2 * unit, height - 2 * unit, paint);
        paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawRect(2 * unit, (height / 2) - 2 * verticalUnit, width - 2 * unit, height - 2 * verticalUnit, paint);
        paint.setMaskFilter(null);

        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#232429"));
        // A second dark panel, inset 2.5 units from the left and top, is drawn over the shading
        // while the corner effect is still set. Its right and bottom edges come from
        // WaveMath.subMulDiv.
        canvas.drawRect((5 * unit) / 2, (5 * verticalUnit) / 2, WaveMath.subMulDiv(unit, 5, 2, width), WaveMath.subMulDiv(verticalUnit, 5, 2, height), paint);
        paint.setPathEffect(null);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width / 15);
        paint.setColor(Color.parseColor("#5e86b2"));
        // Recomputed on every draw. In the 350 x 300 example the arc box spans x 70..280 and y
        // 65..275, one unit lower than the constructor's rect, and the stroke is width/15, about
        // 23 px.
        arcRadius = width / 2 - padding;
        arcRect.set(centerX - arcRadius, (centerY - arcRadius) + unit, centerX + arcRadius, (centerY + arcRadius) + unit);
        // Android angles start at 3 o'clock and run clockwise. A start of 180 begins the arc at
        // the left side and passes over the top. A sweep of 252 ends at 72 degrees, below the
        // right side; a sweep of 340 ends at 160 degrees, just below the left.
        canvas.drawArc(arcRect, 180, sweepAngle, false, paint);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(height / 7);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);

        // The int casts apply before unit is added. For height 300 and unit 10, the percent is
        // centered at y 160, and the label, in a smaller size, at 210 + 10 = 220.
        drawCenteredText(percentText, (int) centerX, (int) (50 * (int) height / 100 + unit), textPaint, canvas);

        textPaint.setTextSize(height / 8);
        drawCenteredText(label, (int) centerX, (int) ((int) (70 * height / 100) + unit), textPaint, canvas);
    }
}
