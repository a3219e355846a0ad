/*
 * Draws a four-way quick-settings control: a rounded bar with a white inset in the middle and, at
 * four angles around the center, a colored half-disc with an inward triangle and a Wi-Fi,
 * airplane, mobile-data or Bluetooth icon. All geometry is derived in onDraw from the constructor
 * width through unit = width / 60, and the same scratch fields and Path are reused for each shape.
 * With refresh true the icons come from the shared LauncherState.widgetCache and no touch listener
 * is installed. Otherwise the view loads its own drawables, opens the matching settings screen on
 * a tap near each marker, and posts a ToggleRowRefresher. The ToggleStateListener setters retint
 * an icon and invalidate so onDraw repaints it.
 */
package app.quicksettings;

import app.wallpaper.GeometryHelper;

import layout.LayoutHelper;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import androidx.core.graphics.drawable.DrawableCompat;

public final class QuickToggleView2 extends RelativeLayout implements ToggleStateListener {

    public final Context context;

    /**
     * Center of the view in pixels, half the constructor's width and height; every shape and hit
     * box is placed relative to it.
     */
    public final float centerX;

    public final float centerY;

    /**
     * The constructor width; together with unit it scales every radius, so a 600 px view gives
     * arcRadius 180 and iconRadius 60.
     */
    public final float size;

    /**
     * Scratch values rewritten for each of the four markers in onDraw; between frames they hold
     * the last marker drawn.
     */
    public double angle;

    public float iconX;

    public float iconY;

    public float triangleX;

    public float triangleY;

    public float arcRadius;

    public float arrowRadius;

    public float barHeight;

    public float slotWidth;

    public float iconRadius;

    /**
     * Position of the ACTION_DOWN event; the hit boxes test this point, not the lift position.
     */
    public float touchX;

    public float touchY;

    /**
     * Base length, width / 60, which is 10 px for a 600 px view; it sets stroke width, corner
     * radius, hit-box half-sizes and bar dimensions.
     */
    public final float unit;

    public Typeface typeface;

    /**
     * Color strings for Color.parseColor; onDraw reads indices 2, 3, 5, 6 and 7, so at least eight
     * entries are needed and each must parse or drawing throws.
     */
    public final String[] colors;

    /**
     * Half the drawn icon size, width / 10 truncated to int: 60 for a 600 px view.
     */
    public final int padding;

    public final Paint paint;

    public final TextPaint textPaint;

    public final Drawable wifiIcon;

    public final Drawable bluetoothIcon;

    public final Drawable dataIcon;

    public final Drawable airplaneIcon;

    public RectF bounds;

    public final Path path;

    public final CornerPathEffect cornerEffect;

    /**
     * Gesture flags cleared on every ACTION_DOWN and passed with the down and up positions to
     * LauncherUtils.isTapGesture to decide whether a lift counts as a tap.
     */
    public boolean longPressed;

    public boolean cancelled;

    public QuickToggleView2(Context context, float width, float height, String[] colors, Typeface typeface, boolean refresh) {
        super(context);
        this.context = context;
        this.size = width;
        this.colors = colors;
        this.typeface = typeface;
        // Example: width 600 gives unit 10, centerX 300 and padding 60.
        this.unit = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.bounds = new RectF();
        this.cornerEffect = new CornerPathEffect(unit);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.bounds = new RectF();

        this.padding = (int) (width / 10f);

        // Each of the four keys must be present in LauncherState.widgetCache, since .icon is read
        // straight from the lookup result.
        if (refresh) {
            this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            this.dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
        } else {
            this.wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
            this.bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
            this.dataIcon = context.getResources().getDrawable(R.drawable.data);
            this.airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);

            // Only the view built with refresh false handles touches and schedules a refresh.
            setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            cancelled = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            // When isTapGesture accepts the lift, the marker is chosen from the
                            // down position; the checks are independent ifs, and each match opens
                            // its settings screen and gives a virtual-key haptic tick.
                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, cancelled)) {

                                // wifi at the top, data at the bottom, airplane at the left, bluetooth at the right
                                if (touchX > width / 2 - unit * 2 && touchX < width / 2 + unit * 2 && touchY > height / 4 - unit * 2 && touchY < height / 4 + unit * 2) {
                                    LauncherUtils.openWifiSettings(context);
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                                // The Wi-Fi box is ±2 units around (width/2, height/4), the others
                                // ±3 units; for a 600 by 600 view the Wi-Fi box spans x 280–320, y
                                // 130–170, and a down at (300, 450) falls in the data box x
                                // 270–330, y 420–480.
                                if (touchX > width / 2 - unit * 3 && touchX < width / 2 + unit * 3 && touchY > height * 3 / 4 - unit * 3 && touchY < height * 3 / 4 + unit * 3) {
                                    LauncherUtils.openMobileDataSettings(context);
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                                if (touchX > width / 4 - unit * 3 && touchX < width / 4 + unit * 3 && touchY > height / 2 - unit * 3 && touchY < height / 2 + unit * 3) {
                                    LauncherUtils.openAirplaneSettings(context);
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                                if (touchX > width * 3 / 4 - unit * 3 && touchX < width * 3 / 4 + unit * 3 && touchY > height / 2 - unit * 3 && touchY < height / 2 + unit * 3) {
                                    LauncherUtils.openBluetoothSettings(context);
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                            }
                            break;
                    }
                }

                @Override
                public final void onLongPressed() {
                    // The flag reaches isTapGesture on the next ACTION_UP and is reset on the next
                    // ACTION_DOWN.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // The listener's refresh callback marks the current gesture cancelled; the
                    // flag is cleared again on the next ACTION_DOWN.
                    cancelled = true;
                }
            });

            // new Handler() binds to the constructing thread's Looper; the ToggleRowRefresher runs
            // on it once, 350 ms after construction.
            Handler handler = new Handler();
            ToggleRowRefresher refresher = new ToggleRowRefresher(this);
            handler.postDelayed(refresher, 350L);
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // textPaint picks up the stored face at the start of every onDraw, so invalidate is what
        // makes the change visible.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void setAirplaneEnabled(boolean airplaneEnabled) {
        // The tint follows LauncherUtils.isAirplaneModeOn at call time rather than the argument;
        // data and Bluetooth do the same with their own checks, while setWifiEnabled uses its
        // argument.
        tintIcon(airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane);
        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean dataEnabled) {
        tintIcon(dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean wifiEnabled) {
        tintIcon(wifiIcon, wifiEnabled, R.drawable.wifi);
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean bluetoothEnabled) {
        tintIcon(bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        invalidate();
    }

    /**
     * Skips a null icon; otherwise hands y, the half-size, the icon and a box from (x - iconSize,
     * y - iconSize) to x + iconSize to WaveMath.drawBoundsAndDraw, so with the 60 px padding an
     * icon at (120, 300) gets left 60, top 240 and right 180.
     */
    public final void drawIcon(float x, float y, int iconSize, Drawable icon, Canvas canvas) {
        if (icon != null) {
            WaveMath.drawBoundsAndDraw((int) y, iconSize, icon,
                    (int) x - iconSize, (int) y - iconSize, (int) x + iconSize, canvas);
        }
    }

    /**
     * A null icon is replaced by the resource resId; the drawable is then wrapped with
     * DrawableCompat and tinted white when enabled, gray when not.
     */
    public final void tintIcon(Drawable icon, boolean enabled, int resId) {
        if (icon == null) {
            icon = getResources().getDrawable(resId);
        }
        if (icon != null) {
            icon = DrawableCompat.wrap(icon);
            if (enabled) {
                DrawableCompat.setTint(icon, Color.WHITE);
            } else {
                DrawableCompat.setTint(icon, Color.GRAY);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paint state is set up again on each draw because the previous draw left it in the last
        // marker's color with no path effect.
        paint.setColor(Color.parseColor(colors[2]));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit);
        paint.setPathEffect(cornerEffect);
        textPaint.setTypeface(typeface);

        // Worked sizes for a 600 px view: arcRadius 150 + 30 = 180 px from the center to each
        // marker, arrowRadius about 85.7 + 10 = 95.7 px to each triangle tip, bar 130 by 80 px.
        arcRadius = size / 4 + 3 * unit;
        arrowRadius = size / 7 + unit;

        paint.setStyle(Paint.Style.STROKE);

        barHeight = 13 * unit;
        slotWidth = 8 * unit;

        paint.setStyle(Paint.Style.FILL);
        // Central bar: four corners built by the path helpers from barHeight, slotWidth and the
        // center, closed and filled in colors[2], with cornerEffect rounding the corners by one
        // unit.
        path.reset();
        GeometryHelper.moveToOffset(barHeight, 2f, centerY, path, centerX - slotWidth / 2);
        WaveMath.lineToDivided(barHeight, 2f, centerY, path, centerX + slotWidth / 2);
        ViewUtils2.lineToQuotientSum(barHeight, 2f, centerY, path, centerX + slotWidth / 2);
        ViewUtils2.lineToQuotientSum(barHeight, 2f, centerY, path, centerX - slotWidth / 2);
        path.close();
        canvas.drawPath(path, paint);

        // The path effect is cleared so the white inset keeps sharp corners; its top edge is
        // centerY - barHeight / 2 + unit, which is 245 for centerY 300.
        paint.setPathEffect(null);
        paint.setColor(Color.WHITE);
        path.reset();
        path.moveTo(WaveMath.subMulDiv(unit, 2f, 3f, centerX - slotWidth / 2), centerY - barHeight / 2 + unit);
        path.lineTo(WaveMath.subMulDiv(unit, 2f, 3f, centerX + slotWidth / 2), centerY - barHeight / 2 + unit);
        WaveMath.lineToScaledY(unit, 3f, 2f, centerY + barHeight / 2, path, WaveMath.subMulDiv(unit, 2f, 3f, centerX + slotWidth / 2));
        WaveMath.lineToScaledY(unit, 3f, 2f, centerY + barHeight / 2, path, WaveMath.subMulDiv(unit, 2f, 3f, centerX - slotWidth / 2));
        path.close();
        canvas.drawPath(path, paint);

        // Each marker is a 182° arc filled with useCenter false, so it fills to the chord as a
        // half-disc one degree wider on each side, plus a triangle from that diameter to the tip
        // at arrowRadius, with the icon drawn last on top. Start 179 covers 179° to 361°, the
        // upper half in Android's clockwise-from-3-o'clock angles, so the base is the horizontal
        // diameter.
        iconRadius = size / 10;
        paint.setColor(Color.parseColor(colors[3]));
        angle = Math.PI;
        iconX = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        iconY = (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        bounds.set(iconX - iconRadius, iconY - iconRadius, iconX + iconRadius, iconY + iconRadius);
        canvas.drawArc(bounds, 179, 182, false, paint);
        triangleX = (float) GeometryHelper.sinOffset(angle, arrowRadius, arrowRadius, arrowRadius, centerX, centerX, centerX);
        triangleY = (float) WaveMath.cosScaleOffset(angle, arrowRadius, arrowRadius, arrowRadius, centerY, centerY, centerY);
        path.reset();
        path.moveTo(triangleX, triangleY);
        path.lineTo(iconX - iconRadius, iconY);
        path.lineTo(iconX + iconRadius, iconY);
        path.close();
        canvas.drawPath(path, paint);
        drawIcon(iconX, iconY, padding, wifiIcon, canvas);

        // Start 89 spans 89° to 271°, the left half, so the triangle base is the vertical diameter
        // at iconX, iconY ± iconRadius.
        paint.setColor(Color.parseColor(colors[5]));
        angle = 3 * Math.PI / 2;
        iconX = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        iconY = (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        bounds.set(iconX - iconRadius, iconY - iconRadius, iconX + iconRadius, iconY + iconRadius);
        canvas.drawArc(bounds, 89, 182, false, paint);
        triangleX = (float) GeometryHelper.sinOffset(angle, arrowRadius, arrowRadius, arrowRadius, centerX, centerX, centerX);
        triangleY = (float) WaveMath.cosScaleOffset(angle, arrowRadius, arrowRadius, arrowRadius, centerY, centerY, centerY);
        path.reset();
        path.moveTo(triangleX, triangleY);
        path.lineTo(iconX, iconY - iconRadius);
        path.lineTo(iconX, iconY + iconRadius);
        path.close();
        canvas.drawPath(path, paint);
        drawIcon(iconX, iconY, padding, airplaneIcon, canvas);

        paint.setColor(Color.parseColor(colors[6]));
        // Start 359 spans through 90°, the lower half, with a horizontal base again; this tip is
        // computed by ViewUtils2.shiftedSineOfDegrees and util.LayoutHelper.polarX instead of the
        // helpers the other markers use.
        angle = 0;
        iconX = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        iconY = (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        bounds.set(iconX - iconRadius, iconY - iconRadius, iconX + iconRadius, iconY + iconRadius);
        canvas.drawArc(bounds, 359, 182, false, paint);
        triangleX = (float) ViewUtils2.shiftedSineOfDegrees(angle, arrowRadius, arrowRadius, arrowRadius, centerX, centerX, centerX);
        triangleY = (float) util.LayoutHelper.polarX(angle, arrowRadius, arrowRadius, arrowRadius, centerY, centerY, centerY);
        path.reset();
        path.moveTo(triangleX, triangleY);
        path.lineTo(iconX - iconRadius, iconY);
        path.lineTo(iconX + iconRadius, iconY);
        path.close();
        canvas.drawPath(path, paint);
        drawIcon(iconX, iconY, padding, dataIcon, canvas);

        paint.setColor(Color.parseColor(colors[7]));
        // Start 269 spans through 0°, the right half, with a vertical base like the airplane
        // marker.
        angle = Math.PI / 2;
        iconX = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        iconY = (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        bounds.set(iconX - iconRadius, iconY - iconRadius, iconX + iconRadius, iconY + iconRadius);
        canvas.drawArc(bounds, 269, 182, false, paint);
        triangleX = (float) GeometryHelper.sinOffset(angle, arrowRadius, arrowRadius, arrowRadius, centerX, centerX, centerX);
        triangleY = (float) WaveMath.cosScaleOffset(angle, arrowRadius, arrowRadius, arrowRadius, centerY, centerY, centerY);
        path.reset();
        path.moveTo(triangleX, triangleY);
        path.lineTo(iconX, iconY - iconRadius);
        path.lineTo(iconX, iconY + iconRadius);
        path.close();
        canvas.drawPath(path, paint);
        drawIcon(iconX, iconY, padding, bluetoothIcon, canvas);
    }
}
