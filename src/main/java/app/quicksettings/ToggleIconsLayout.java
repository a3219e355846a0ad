/*
 * Draws a cross of four filled six-point shapes, with the Wi-Fi icon on top, Bluetooth below,
 * airplane on the left and mobile data on the right, and turns taps on them into the matching
 * settings screen. Icons start as resource drawables and are replaced by LauncherState.widgetCache
 * icons when fromCache is set. Otherwise a StatusIconRefreshTask is posted 350 ms later and a
 * gesture listener is attached. The state setters tint the icons white or gray through updateIcon,
 * then invalidate. The offset field is written by both onDraw and the tap handler, and each
 * computes its own value before reading it.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


import layout.LayoutHelper;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Same hexagon cluster and tap targets as the icon view, except that each of the four hexagons
 * takes its own color from colors.
 */
public final class ToggleIconsLayout extends RelativeLayout implements ToggleStateListener {
    public final Context context;
    public final int size;
    public final String[] colors;
    public final Paint paint;
    public final Path arcPath;
    public final int centerX;
    public final int centerY;
    public final int spacing;
    public boolean longPressed;
    public float touchX;
    public float touchY;
    public boolean cancelled;
    public float offset;
    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;

    public ToggleIconsLayout(final Context context, final int size, final int availableWidth, final String[] colors, boolean fromCache) {
        super(context);
        this.context = context;
        this.size = size;
        this.colors = colors;
        // Size 600 gives spacing 10 and centerX 300; centerY is half of availableWidth, not of
        // size.
        this.spacing = size / 60;
        this.centerX = size / 2;
        this.centerY = availableWidth / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPath = AngleMath.setStyleAndCreatePath(paint, Paint.Style.STROKE);
        this.wifiIcon = getResources().getDrawable(R.drawable.wifi);
        this.bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        this.dataIcon = getResources().getDrawable(R.drawable.data);
        this.airplaneIcon = getResources().getDrawable(R.drawable.airplane);

        if (fromCache) {
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
        } else {
            final Handler handler = new Handler();
            StatusIconRefreshTask updater = new StatusIconRefreshTask(this);
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    // Recorded so the next ACTION_UP can pass it to isTapGesture.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void onPreTouch(View v, MotionEvent ev) {
                    int action = ev.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // save touch coordinates
                            touchX = ev.getX();
                            touchY = ev.getY();

                            // Each new press clears both flags left by the previous gesture.
                            longPressed = false;
                            cancelled = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            // get touch coordinates
                            float x2 = ev.getX();
                            float y2 = ev.getY();

                            // The end point only feeds the tap test; the boxes below are matched
                            // against the ACTION_DOWN point.
                            final boolean tapGesture = LauncherUtils.isTapGesture(touchX, x2, touchY, y2, longPressed, cancelled);
                            if (tapGesture) {
                                // Hit boxes are squares of half-side offset; size 600 gives 110,
                                // so the Wi-Fi box around (300, cy-110) spans x 190 to 410 and y
                                // cy-220 to cy.
                                offset = (size / 4.0F) - (spacing * 4);
                                int x = centerX;
                                int wifiY = (int) (centerY - offset);
                                if (touchX > x - offset && touchX < x + offset && touchY > wifiY - offset && touchY < wifiY + offset) {
                                    LauncherUtils.openWifiSettings(context);
                                    // break leaves the switch, so boxes are tried in the order
                                    // Wi-Fi, Bluetooth, airplane, data, and the first hit wins
                                    // where boxes overlap.
                                    break;
                                }
                                int y = (int) (centerY + offset);
                                if (touchX > x - offset && touchX < x + offset && touchY > y - offset && touchY < y + offset) {
                                    LauncherUtils.openBluetoothSettings(context);
                                    break;
                                }
                                // Airplane box center for size 600: x 300-110-90 = 100 at y cy, so
                                // it spans x -10 to 210 and shares x 190 to 210 with the Wi-Fi
                                // box; mobile data mirrors it at x 500.
                                x = (int) (centerX - offset - (spacing * 9));
                                y = centerY;
                                if (touchX > x - offset && touchX < x + offset && touchY > y - offset && touchY < y + offset) {
                                    LauncherUtils.openAirplaneSettings(context);
                                    break;
                                }
                                x = (int) (centerX + offset + (spacing * 9));
                                y = centerY;
                                if (touchX > x - offset && touchX < x + offset && touchY > y - offset && touchY < y + offset) {
                                    LauncherUtils.openMobileDataSettings(context);
                                }
                            }
                    }
                }

                @Override
                public final void refresh() {
                    // Sets the cancelled flag that the next ACTION_UP passes to isTapGesture;
                    // ACTION_DOWN clears it again.
                    cancelled = true;
                }
            });
        }
    }

    public final void drawIcon(float posx, float posy, int radius, Drawable icon, Canvas canvas) {
        // Null icons are skipped; otherwise the square posx±radius by posy±radius is handed to
        // WaveMath.drawBoundsAndDraw with the canvas.
        if (icon != null) {
            WaveMath.drawBoundsAndDraw((int) posy, radius, icon, (int) posx - radius, (int) posy - radius, (int) posx + radius, canvas);
        }
    }

    public final void drawArc(Canvas canvas, String colorString, int centerX, int centerY, float radius) {
        // FILL is set on every call, whatever style the constructor's helper left on the shared
        // paint.
        paint.setStyle(Paint.Style.FILL);
        arcPath.reset();
        // The first vertex uses the fixed start angle; the loop adds five more at i*60+30 degrees
        // (90 to 330) through LayoutHelper.toRadians, and close() joins the last vertex back to
        // the first.
        arcPath.moveTo((float) ViewUtils2.shiftedCosine(0.5235987755982988D, (double) radius, (double) radius, (double) centerX, (double) centerX), (float) WaveMath.sinScaleOffsetRad(0.5235987755982988D, (double) radius, (double) radius, (double) centerY, (double) centerY));

        for (int i = 1; i < 6; ++i) {
            double angle = (double) (i * 60 + 30);
            double angleRadians = LayoutHelper.toRadians(angle, angle, Math.PI, 180.0D);
            arcPath.lineTo((float) ViewUtils2.shiftedCosine(angleRadians, (double) radius, (double) radius, (double) centerX, (double) centerX), (float) WaveMath.sinScaleOffsetRad(angleRadians, (double) radius, (double) radius, (double) centerY, (double) centerY));
        }

        arcPath.close();
        paint.setColor(Color.parseColor(colorString));
        canvas.drawPath(arcPath, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // offset is shared with the touch handler, so each use assigns it first. colors must hold
        // at least seven color strings: index 0 for top, 2 for bottom, 6 for left and 4 for right.
        offset = (size / 4.0F) - (spacing * 5);
        // Shape radius is 100 for size 600: top center (300, cy/2+60), bottom (300, 3cy/2-60),
        // left x 150-40-2 = 108, right x 492, both at y cy.
        drawArc(canvas, colors[0], centerX, centerY / 2 + (spacing * 6), offset);
        drawArc(canvas, colors[2], centerX, (centerY * 3 / 2) - (spacing * 6), offset);
        drawArc(canvas, colors[6], centerX / 2 - spacing * 4 - (spacing / 4), centerY, offset);
        drawArc(canvas, colors[4], centerX * 3 / 2 + spacing * 4 + (spacing / 4), centerY, offset);

        // Icons get half-side 90 for size 600: Wi-Fi at (300, cy-100), Bluetooth at (300, cy+100),
        // airplane at (120, cy) and data at (480, cy).
        offset = (size / 4.0F) - (spacing * 6);
        drawIcon(centerX, centerY - offset - spacing, (int) offset, wifiIcon, canvas);
        drawIcon(centerX, (float) centerY + offset + spacing, (int) offset, bluetoothIcon, canvas);
        drawIcon((float) centerX - offset - (spacing * 9), centerY, (int) offset, airplaneIcon, canvas);
        drawIcon((float) centerX + offset + (spacing * 9), centerY, (int) offset, dataIcon, canvas);
    }

    /**
     * No text is drawn, so the typeface is not kept.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setWifiEnabled(boolean wifiEnabled) {
        // This setter uses its argument; the three setters below re-read the state through
        // LauncherUtils instead of their parameter.
        updateIcon(wifiIcon, wifiEnabled, R.drawable.wifi);
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean bluetoothEnabled) {
        updateIcon(bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean gprsEnabled) {
        updateIcon(dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
        invalidate();
    }

    @Override
    public final void setAirplaneEnabled(boolean airplaneEnabled) {
        updateIcon(airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane);
        invalidate();
    }

    /**
     * mutate() stops the drawable from sharing state with others loaded from the same resource, so
     * the tint changes only this icon: white when enabled, gray when not.
     */
    public final void updateIcon(Drawable icon, boolean enabled, int resId) {
        if (icon == null) {
            icon = getResources().getDrawable(resId);
        }
        if (icon != null) {
            Drawable wrappedIcon = icon.mutate();
            if (enabled) {
                DrawableCompat.setTint(wrappedIcon, Color.WHITE);
            } else {
                DrawableCompat.setTint(wrappedIcon, Color.GRAY);
            }
        }
    }
}
