/*
 * Draws a pill-shaped translucent white background holding a colored rounded bar whose length
 * follows percent, a circle near the right end, an optional black-tinted state icon, and black
 * label and percent text. All geometry scales from unit = width/80 and from halfHeight. Widget
 * mode uses fixed preview values (70 percent and the cached BATTERY icon). Otherwise an
 * IconUpdater is posted after 350 ms, and an anonymous GestureTouchListener tracks the down point,
 * long presses and drags, opening the power-usage screen on a tap. refresh reloads the label, and
 * scheduleRefresh posts another IconUpdater.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import paint.AngleMath;
import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.GeometryHelper;

/**
 * Simple view showing a battery's charge percent, charging-state icon, and a text label, optionally
 * opening power usage menu on tap
 */
public final class BatteryPercentView2 extends RelativeLayout
        implements Refreshable {
    public final Context context;
    public final float width;
    public final float height;
    public final String colorHex;
    public Typeface typeface;
    public final int unit;
    public final int halfHeight;
    public final RectF rect;
    public final Paint fillPaint;
    public final TextPaint textPaint;
    public final Path textPath;
    public String label;
    public final Drawable chargeIcon;
    public final Drawable dischargeIcon;
    public Drawable currentIcon;
    public Drawable tintedIcon;
    public int percent;
    public float fillWidth;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragged;

    public String percentText ="";

    public BatteryPercentView2(Context context, float w, float h, String colorHex, Typeface typeface, boolean isWidget) {
        super(context);
        this.context = context;
        width = w;
        height = h;
        this.colorHex = colorHex;
        this.typeface = typeface;
        // unit is an integer, so w = 800 gives 10, while any w below 80 gives 0 and collapses
        // every unit-based size.
        unit = (int) (w / 80);
        halfHeight = (int) (h / 2);
        rect = new RectF();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();
        label = context.getResources().getString(R.string.battery);
        // Both state icons are loaded once here, but onDraw paints currentIcon, not these fields.
        chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        if (isWidget) {
            // The preview label is the literal "Battery" rather than the resource string, and the
            // icon comes from the cached BATTERY entry.
            label = "Battery";
            currentIcon = LauncherState.widgetCache.get("BATTERY").icon;
            percentText = "70%";
            percent = 70;
        } else {
            new Handler().postDelayed(new IconUpdater(this), 350);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    // The flag is recorded so that ACTION_UP can pass it to isTapGesture.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    // Flags the gesture as dragged for the ACTION_UP check.
                    dragged = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    // ACTION_DOWN records the start point and clears both flags, and ACTION_UP
                    // compares against them; other actions are ignored.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float x = event.getX();
                            float y = event.getY();
                            // The bounds test uses the down point, not the release point, and
                            // keeps it strictly inside 0..w and 0..h.
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, dragged) &&
                                    touchX > 0 && touchX < w && touchY > 0 && touchY < h) {
                                LauncherUtils.openPowerUsage(context);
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
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new IconUpdater(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background is two half-circles of diameter height joined by a rectangle from
        // halfHeight to width - halfHeight. The first arc starts at 90 degrees and sweeps through
        // the left side; the second starts at -90 degrees and sweeps through the right side.
        fillPaint.setColor(Color.parseColor("#80FFFFFF"));
        fillPaint.setStyle(Paint.Style.FILL);

        rect.set(0, 0, height, height);
        canvas.drawArc(rect, -180 + 270, 180, false, fillPaint);
            rect.set(width - height, 0, width, height);
        canvas.drawArc(rect, -180 + 90, 180, false, fillPaint);
            canvas.drawRect(halfHeight, 0, width - halfHeight, height, fillPaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, fillPaint);
            // This circle has a radius of 6 units and is centered 8 units from the right edge.
            canvas.drawCircle(width - 8 * unit, halfHeight, 6 * unit, fillPaint);
            // The left cap is a half-circle of radius 6 units centered at x = 8 units.
            rect.set(2 * unit, halfHeight - 6 * unit, 2 * unit + 12 * unit, halfHeight + 6 * unit);
        canvas.drawArc(rect, -180 + 270, 180, false, fillPaint);
        // fillWidth shifts the right cap: width 800 (unit 10) and percent 70 give (800 - 290) *
        // 0.7 = 357, so the cap centers at 437 and the joining rectangle spans 80 to 442. At 0
        // percent the two caps form one circle.
        fillWidth = ((width - 29 * unit) * percent) / 100f;
            rect.set(2 * unit + fillWidth, halfHeight - 6 * unit, 2 * unit + 12 * unit + fillWidth, halfHeight + 6 * unit);
        canvas.drawArc(rect, -180 + 90, 180, false, fillPaint);
            canvas.drawRect(8 * unit, halfHeight - 6 * unit, fillWidth + 17 * unit / 2f, halfHeight + 6 * unit, fillPaint);

        if (currentIcon != null) {
            // The icon sits in a 10-unit square starting at x = 50 units, centered vertically.
            currentIcon.setBounds(50 * unit, halfHeight - 5 * unit, 50 * unit + 10 * unit, halfHeight + 5 * unit);
            // mutate() keeps the black tint from spreading to other drawables loaded from the same
            // resource.
            tintedIcon = currentIcon.mutate();
            DrawableCompat.setTint(tintedIcon, Color.BLACK);
            currentIcon.draw(canvas);
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(4 * unit);
        textPaint.setColor(Color.BLACK);
        textPath.reset();
        // The label path spans x from 3 to 40 units and the percent path from width - 14 to width
        // - 2 units. Both ends of each path get the same height, 60, 100 arguments, and CENTER
        // alignment centers each string on its segment.
        ViewHelper.moveToScaledY(height, 60, 100, textPath, 3 * unit);
        GeometryHelper.lineToScaled(height, 60, 100, textPath, 40 * unit);
        canvas.drawTextOnPath(label, textPath, 0, 0, textPaint);
        textPath.reset();
        ViewHelper.moveToScaledY(height, 60, 100, textPath, width - 14 * unit);
        GeometryHelper.lineToScaled(height, 60, 100, textPath, width - 2 * unit);
        canvas.drawTextOnPath(percentText, textPath, 0, 0, textPaint);
    }
}
