/*
 * Draws a quick-settings panel of three filled hexagons holding Wi-Fi, Bluetooth and mobile-data
 * icons, and opens the matching system settings screen when an icon is tapped. All geometry comes
 * from the width, through unit (width / 60), and from the centre point. With init false, the view
 * posts a QuickSettingsIconUpdater and installs a gesture listener. That listener stores the down
 * point and the long-press and move flags in this view's fields, then hit-tests that point on
 * release. With init true, the icons come from LauncherState.widgetCache and no listener or
 * updater is attached.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;
import androidx.core.graphics.drawable.DrawableCompat;

public final class QuickSettingsView extends RelativeLayout implements ToggleStateListener {
    public final Context context;
    public final Paint paint;
    public final Path path;
    /**
     * Gesture state shared with the anonymous listener: the down position, plus flags set by a
     * long press or by movement. ACTION_DOWN resets all four.
     */
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    public final int centerX;
    public final int centerY;
    public final String label;
    public Drawable wifiIcon, dataIcon, bluetoothIcon;
    public final int unit;
    public final int size;
    /**
     * Written by both onDraw and the tap handler. Each recomputes it before use, so neither
     * depends on the other's last value.
     */
    public float iconOffset;

    public QuickSettingsView(final Context context, int w, int h, String themeColor, boolean init) {
        super(context);
        this.context = context;
        size = w;
        label = themeColor;
        // Integer division: a width of 600 gives unit 10, while widths below 60 give 0 and remove
        // every unit-based gap.
        unit = size / 60;
        centerX = w / 2;
        centerY = h / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = AngleMath.setStyleAndCreatePath(this.paint, Paint.Style.STROKE);
        wifiIcon = getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        dataIcon = getResources().getDrawable(R.drawable.data);
        if (init) {
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
        } else {
            Handler handler = new Handler();
            Runnable updater = new QuickSettingsIconUpdater(this);
            // The Handler binds to the constructing thread's looper, so the updater runs there 350
            // ms later.
            handler.postDelayed(updater, 350L);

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
                public void onPreTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP:
                            float x = motionEvent.getX();
                            float y = motionEvent.getY();
                            // The hit boxes are centred on the point recorded at ACTION_DOWN. The
                            // release point only feeds isTapGesture. The first box that matches
                            // wins, so one tap opens one screen.
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, moved)) {
                                // With w = 600 (unit 10) this is 150 - 40 = 110, the half-side of
                                // each hit box. It is wider than the size / 6 = 100 half-size that
                                // onDraw uses for the icons.
                                iconOffset = w / 4.0f - unit * 4;
                                // top icon
                                int settingsY = (int) (centerY - iconOffset);
                                // Top box: for a 600x600 view it is centred at (300, 190), so a
                                // down point at (300, 200) opens Wi-Fi settings.
                                if (touchX > (centerX - iconOffset)
                                        && touchX < (centerX + iconOffset)
                                        && touchY > (settingsY - iconOffset)
                                        && touchY < (settingsY + iconOffset)) {
                                    LauncherUtils.openWifiSettings(context);
                                    break;
                                }
                                // left icon
                                int settingsX = (int) (centerX - iconOffset - unit * 9);
                                // For w = 600 the left box is centred at x = 300 - 110 - 90 = 100
                                // and the right box at 500, both on the vertical centre line.
                                settingsY = centerY;
                                if (touchX > (settingsX - iconOffset)
                                        && touchX < (settingsX + iconOffset)
                                        && touchY > (settingsY - iconOffset)
                                        && touchY < (settingsY + iconOffset)) {
                                    LauncherUtils.openBluetoothSettings(context);
                                    break;
                                }
                                // right icon
                                settingsX = (int) (centerX + iconOffset + unit * 9);
                                settingsY = centerY;
                                if (touchX > (settingsX - iconOffset)
                                        && touchX < (settingsX + iconOffset)
                                        && touchY > (settingsY - iconOffset)
                                        && touchY < (settingsY + iconOffset)) {
                                    LauncherUtils.openMobileDataSettings(context);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_DOWN:
                            touchX = motionEvent.getX();
                            touchY = motionEvent.getY();
                            longPressed = false;
                            moved = false;
                            break;
                    }
                }
            });
        }
    }

    /**
     * Null drawables are ignored. On tints solid white and off tints mid grey, both through the
     * compat wrapper.
     */
    public void tintIcon(boolean flag, Drawable drawable) {
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            if (flag) {
                DrawableCompat.setTint(drawable, 0xFFFFFFFF);
            } else {
                DrawableCompat.setTint(drawable, 0xFF888888);
            }
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    /**
     * Wi-Fi, Bluetooth and data callbacks re-tint their icon and request a redraw. The airplane,
     * refresh and setTypeface callbacks do nothing, since this panel draws no airplane icon and no
     * text.
     */
    @Override
    public void setWifiEnabled(boolean flag) {
        tintIcon(flag, wifiIcon);
        invalidate();
    }

    @Override
    public void setBluetoothEnabled(boolean flag) {
        tintIcon(flag, bluetoothIcon);
        invalidate();
    }

    @Override
    public void setDataEnabled(boolean flag) {
        tintIcon(flag, dataIcon);
        invalidate();
    }

    @Override
    public void setAirplaneEnabled(boolean flag) {
    }

    @Override
    public void refresh() {
    }

    /**
     * Skips null drawables. Otherwise it passes x and y truncated to int to WaveMath, together
     * with x - i, y - i and x + i.
     */
    public void drawIcon(float x, float y, int i, Drawable drawable, Canvas canvas) {
        if (drawable != null) {
            WaveMath.drawBoundsAndDraw((int) y, i, drawable, (int) x - i, (int) y - i, (int) x + i, canvas);
        }
    }

    /**
     * Builds a closed six-vertex path around (x, y) with startVal as the size argument, computing
     * each vertex with GeometryHelper.sinOffset and WaveMath.cosScaleOffset. The paint is switched
     * to FILL here, which replaces the STROKE style set in the constructor.
     */
    public void drawHexagon(Canvas canvas, String color, int x, int y, float startVal) {
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // first vertex at 30 degrees (pi / 6), then every 60 degrees
        double ang = 0.5235987755982988;
        path.moveTo((float) GeometryHelper.sinOffset(ang, startVal, startVal, startVal, (double) x, (double) x, (double) x),
                (float) WaveMath.cosScaleOffset(ang, startVal, startVal, startVal, (double) y, (double) y, (double) y));
        for (int j = 1; j < 6; j++) {
            // Angles of 90, 150, 210, 270 and 330 degrees in radians give the other five vertices.
            // close() then joins the last vertex to the first.
            ang = AngleMath.toRadians(j * 60 + 30, j * 60 + 30, j * 60 + 30, Math.PI, 180);
            path.lineTo((float) GeometryHelper.sinOffset(ang, startVal, startVal, startVal, (double) x, (double) x, (double) x),
                    (float) WaveMath.cosScaleOffset(ang, startVal, startVal, startVal, (double) y, (double) y, (double) y));
        }
        path.close();
        ViewUtils.setPaintColor("#BF", color, paint);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For w = 600 the hexagon size is 100 + 50 / 4.0 = 112.5.
        iconOffset = size / 6.0f + unit * 5 / 4.0f;
        // For a 600x600 view the centres are (300, 200), (118, 300) and (482, 300). unit / 4 is
        // integer division, so 10 / 4 adds 2.
        drawHexagon(canvas, label, centerX, unit * 5 + centerY / 2, iconOffset);
        drawHexagon(canvas, label, centerX / 2 - unit * 3 - unit / 4, centerY, iconOffset);
        drawHexagon(canvas, label, centerX * 3 / 2 + unit * 3 + unit / 4, centerY, iconOffset);
        iconOffset = size / 6.0f;
        // Icons use half-size size / 6. For a 600x600 view that is 100, with Wi-Fi at (300, 200),
        // Bluetooth at (110, 300) and data at (490, 300).
        drawIcon(centerX, centerY - iconOffset, (int) iconOffset, wifiIcon, canvas);
        drawIcon(centerX - iconOffset - unit * 9, centerY, (int) iconOffset, bluetoothIcon, canvas);
        drawIcon(centerX + iconOffset + unit * 9, centerY, (int) iconOffset, dataIcon, canvas);
    }
}
