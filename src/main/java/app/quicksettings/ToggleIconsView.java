/*
 * Draws four filled six-point shapes in a cross with Wi-Fi, Bluetooth, airplane and mobile-data
 * icons on them, and opens the matching settings screen when one is tapped. Icons come from
 * resources, then from LauncherState.widgetCache when fromCache is set. Otherwise a
 * ToggleIconRefreshTask is posted 350 ms later and a GestureTouchListener handles long presses and
 * taps. Each state setter reloads its icon if the field is null, tints it white or gray from its
 * argument, and invalidates.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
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

public final class ToggleIconsView extends RelativeLayout implements ToggleStateListener {
    public final Context context;
    public final int size;
    public final String[] colors;
    public final Paint paint;
    public final Path arcPath;
    public final int centerX;
    public final int centerY;
    public final int spacing;
    public float offset;
    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;
    public boolean longPressed;
    public float touchX;
    public float touchY;
    public boolean cancelled;

    public ToggleIconsView(final Context context, final int size, final int availableWidth, final String[] colors, boolean fromCache) {
        super(context);
        this.context = context;
        this.size = size;
        this.colors = colors;
        // Size 600 gives spacing 10 and centerX 300; centerY is half of availableWidth, not of
        // size.
        this.spacing = size / 60;
        this.centerX = size / 2;
        this.centerY = availableWidth / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPath = AngleMath.setStyleAndCreatePath(paint, Paint.Style.STROKE);

        RectF rectF = new RectF();
        float radius = centerX - spacing;
        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        wifiIcon = getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        dataIcon = getResources().getDrawable(R.drawable.data);
        airplaneIcon = getResources().getDrawable(R.drawable.airplane);

        if (fromCache) {
            // Cached icons replace the resource ones; this branch posts no refresh task and
            // attaches no touch listener.
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
        } else {
            // The no-argument Handler runs the task on the looper of the constructing thread after
            // 350 ms.
            final Handler handler = new Handler();
            ToggleIconRefreshTask updater = new ToggleIconRefreshTask(this);
            handler.postDelayed(updater, 350L);

            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    // Passed to isTapGesture at ACTION_UP, and cleared again on the next
                    // ACTION_DOWN.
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

                            longPressed = false;
                            cancelled = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            // get touch coordinates
                            float x2 = ev.getX();
                            float y2 = ev.getY();

                            // x2 and y2 only feed the tap test; the boxes below are matched
                            // against the ACTION_DOWN point.
                            final boolean tapGesture = LauncherUtils.isTapGesture(touchX, x2, touchY, y2, longPressed, cancelled);
                            if (tapGesture) {
                                // Tap boxes use half-side size/4 - 4*spacing, which is 110 for
                                // size 600, a little larger than the drawn shape radius of 100.
                                offset = (size / 4.0F) - (spacing * 4);
                                int x = centerX;
                                // The Wi-Fi box is centered on (centerX, centerY - offset): for
                                // size 600 it covers x 190 to 410 and y cy-220 to cy.
                                int wifiY = (int) (centerY - offset);
                                if (touchX > x - offset && touchX < x + offset && touchY > wifiY - offset && touchY < wifiY + offset) {
                                    LauncherUtils.openWifiSettings(context);
                                    // break leaves the switch, so boxes are tried in the order
                                    // Wi-Fi, Bluetooth, airplane, data, and the first hit wins
                                    // where they overlap.
                                    break;
                                }
                                int y = (int) (centerY + offset);
                                if (touchX > x - offset && touchX < x + offset && touchY > y - offset && touchY < y + offset) {
                                    LauncherUtils.openBluetoothSettings(context);
                                    break;
                                }
                                // The airplane box center lies offset plus 9*spacing left of
                                // centerX: for size 600 that is x 100, so the box spans -10 to 210
                                // and overlaps the Wi-Fi box over x 190 to 210.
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
                    // Sets the cancelled flag that the next ACTION_UP passes to isTapGesture.
                    cancelled = true;
                }
            });
        }
    }

    public final void drawIcon(float posx, float posy, int radius, Drawable icon, Canvas canvas) {
        // Null icons are skipped; otherwise the square posx±radius by posy±radius goes to
        // WaveMath.drawBoundsAndDraw.
        if (icon != null) {
            WaveMath.drawBoundsAndDraw((int) posy, radius, icon, (int) posx - radius, (int) posy - radius, (int) posx + radius, canvas);
        }
    }

    public final void drawArc(Canvas canvas, String colorString, int centerX, int centerY, float radius) {
        // FILL is set on every call, whatever style the constructor's helper left on the shared
        // paint.
        paint.setStyle(Paint.Style.FILL);
        arcPath.reset();
        // The start vertex uses the fixed angle; the loop adds five more at i*60+30 degrees (90,
        // 150, 210, 270, 330) through LayoutHelper.toRadians, and close() joins back to the start.
        arcPath.moveTo((float) ViewUtils2.shiftedCosine(0.5235987755982988D, (double) radius, (double) radius, (double) centerX, (double) centerX), (float) WaveMath.sinScaleOffsetRad(0.5235987755982988D, (double) radius, (double) radius, (double) centerY, (double) centerY));

        for (int i = 1; i < 6; ++i) {
            double angle = (double) (i * 60 + 30);
            double angleRadians = LayoutHelper.toRadians(angle, angle, Math.PI, 180.0D);
            arcPath.lineTo((float) ViewUtils2.shiftedCosine(angleRadians, (double) radius, (double) radius, (double) centerX, (double) centerX), (float) WaveMath.sinScaleOffsetRad(angleRadians, (double) radius, (double) radius, (double) centerY, (double) centerY));
        }

        arcPath.close();
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so each
        // colors entry used here must be a valid color.
        paint.setColor(Color.parseColor(colorString));
        canvas.drawPath(arcPath, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // offset is a shared field that the touch handler also writes, so each use assigns it
        // before reading. For size 600 the hexagon radius is 100 and the centers are (300,
        // cy/2+60), (300, 3cy/2-60), (108, cy) and (492, cy). colors[0] colors top and bottom, and
        // colors[1] colors left and right.
        offset = (size / 4.0F) - (spacing * 5);
        drawArc(canvas, colors[0], centerX, centerY / 2 + (spacing * 6), offset);
        drawArc(canvas, colors[0], centerX, (centerY * 3 / 2) - (spacing * 6), offset);
        drawArc(canvas, colors[1], centerX / 2 - spacing * 4 - (spacing / 4), centerY, offset);
        drawArc(canvas, colors[1], centerX * 3 / 2 + spacing * 4 + (spacing / 4), centerY, offset);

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

    /**
     * Nothing is reloaded here; the listener's refresh in the constructor is separate and only
     * marks the current gesture cancelled.
     */
    @Override
    public final void refresh() {

    }

    @Override
    public final void setWifiEnabled(boolean wifiEnabled) {
        // A null field is replaced by a fresh resource drawable and stored, so mutate() below has
        // a drawable to work on.
        if (wifiIcon == null) {
            wifiIcon = getResources().getDrawable(R.drawable.wifi);
        }
        // mutate() stops this drawable from sharing state with others from the same resource, so
        // the tint changes only this icon.
        Drawable wrappedIcon = wifiIcon.mutate();
        if (wifiEnabled) {
            DrawableCompat.setTint(wrappedIcon, Color.WHITE);
        } else {
            DrawableCompat.setTint(wrappedIcon, Color.GRAY);
        }

        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean bluetoothEnabled) {
        if (bluetoothIcon == null) {
            bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
        }
        Drawable wrappedIcon = bluetoothIcon.mutate();
        if (bluetoothEnabled) {
            DrawableCompat.setTint(wrappedIcon, Color.WHITE);
        } else {
            DrawableCompat.setTint(wrappedIcon, Color.GRAY);
        }

        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean gprsEnabled) {
        if (dataIcon == null) {
            dataIcon = context.getResources().getDrawable(R.drawable.data);
        }
        Drawable wrappedIcon = dataIcon.mutate();
        if (gprsEnabled) {
            DrawableCompat.setTint(wrappedIcon, Color.WHITE);
        } else {
            DrawableCompat.setTint(wrappedIcon, Color.GRAY);
        }

        invalidate();
    }

    @Override
    public final void setAirplaneEnabled(boolean airplaneEnabled) {
        if (airplaneIcon == null) {
            airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);
        }
        Drawable wrappedIcon = airplaneIcon.mutate();
        if (airplaneEnabled) {
            DrawableCompat.setTint(wrappedIcon, Color.WHITE);
        } else {
            DrawableCompat.setTint(wrappedIcon, Color.GRAY);
        }

        invalidate();
    }
}
