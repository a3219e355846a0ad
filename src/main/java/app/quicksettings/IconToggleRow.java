/*
 * Draws a row of four connectivity icons (Wi-Fi, Bluetooth, airplane, mobile data) inside an
 * outlined panel, and opens the matching system settings screen when one is tapped. All horizontal
 * geometry is measured in unit, one fiftieth of the width, and vertical positions are percentages
 * of height, so drawing and hit testing scale together. In cached mode the icons come from
 * LauncherState.widgetCache and the view takes no touch input. Otherwise it loads resource
 * drawables, posts an IconSetupTask 350 ms later and installs a gesture listener. The set*Enabled
 * callbacks tint an icon with colorHex or white and invalidate, so the next onDraw shows the new
 * state.
 */
package app.quicksettings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import paint.AngleMath;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

public final class IconToggleRow extends RelativeLayout implements ToggleStateListener {

    public final Context context;
    public final float width;
    public final float height;
    /**
     * Layout scale, width / 50. A 500 px wide row gives unit 10, so the panel is inset 80 px and
     * each icon has a radius of 40 px.
     */
    public final float unit;
    /**
     * Set in onDraw to 4 units and used, truncated to int, as the half-size of each icon.
     */
    public float iconOffset;
    public final Paint paint;
    public final Path path;
    public final CornerPathEffect cornerEffect;
    /**
     * Hex colour text without the leading '#', which tintIcon prepends before Color.parseColor;
     * text that parseColor rejects throws IllegalArgumentException there.
     */
    public String colorHex;
    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public Drawable airplaneIcon;
    /**
     * Position of the last ACTION_DOWN. The ACTION_UP hit test uses this down point, not the up
     * point, to pick an icon.
     */
    public float touchX;
    public float touchY;
    /**
     * moved is set by the listener's refresh callback and longPressed by onLongPressed; both are
     * cleared on each ACTION_DOWN and passed to LauncherUtils.isTapGesture.
     */
    public boolean moved;
    public boolean longPressed;

    public IconToggleRow(Context context, float width, float height, String hex, boolean cached) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.colorHex = hex;
        this.unit = width / 50.0f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        new TextPaint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
        // Corner radius of one unit, applied only to the filled shapes in onDraw.
        cornerEffect = new CornerPathEffect(unit);

        if (cached) {
            // Icons come from the shared cache; no touch handling in this mode.
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
        } else {
            // Live mode starts from the bundled drawables, which stay untinted until a set*Enabled
            // call tints them.
            Resources res = context.getResources();
            wifiIcon = res.getDrawable(R.drawable.wifi);
            bluetoothIcon = res.getDrawable(R.drawable.bluetooth);
            dataIcon = res.getDrawable(R.drawable.data);
            airplaneIcon = res.getDrawable(R.drawable.airplane);

            // new Handler() binds to the constructing thread's Looper, so the IconSetupTask runs
            // on that thread about 350 ms after construction.
            Handler handler = new Handler();
            IconSetupTask refresher = new IconSetupTask(this);
            handler.postDelayed(refresher, 350L);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    // Recording the long press stops the ACTION_UP that follows from counting as a
                    // tap.
                    IconToggleRow.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    IconToggleRow.this.moved = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // Start of a gesture: remember where it began and clear the flags left by
                        // the previous gesture.
                        case MotionEvent.ACTION_DOWN /*0*/:
                            IconToggleRow.this.touchX = event.getX();
                            IconToggleRow.this.touchY = event.getY();
                            IconToggleRow.this.longPressed = false;
                            IconToggleRow.this.moved = false;
                            break;
                        case MotionEvent.ACTION_UP /*1*/:
                            float upX = event.getX();
                            float upY = event.getY();
                            float unit = IconToggleRow.this.unit;
                            // isTap receives both endpoints and the two flags; no region below
                            // fires unless it is true.
                            boolean isTap = LauncherUtils.isTapGesture(IconToggleRow.this.touchX, upX, IconToggleRow.this.touchY, upY, IconToggleRow.this.longPressed, IconToggleRow.this.moved);
                            // Tap regions line up with the icons drawn in onDraw.
                            if (isTap && IconToggleRow.this.touchX > 10.0f * unit && IconToggleRow.this.touchX < 16.0f * unit && IconToggleRow.this.touchY > (60.0f * height) / 100.0f && IconToggleRow.this.touchY < (90.0f * height) / 100.0f) {
                                // Each region is 6 units wide, centred on a drawn icon centre (13,
                                // 21, 29 or 37 units), and spans 60% to 90% of height. With unit
                                // 10, Wi-Fi answers for x 100 to 160 while its icon spans 90 to
                                // 170.
                                LauncherUtils.openWifiSettings(context);
                            }

                            if (isTap && IconToggleRow.this.touchX > 18.0f * unit && IconToggleRow.this.touchX < 24.0f * unit && IconToggleRow.this.touchY > (60.0f * height) / 100.0f && IconToggleRow.this.touchY < (90.0f * height) / 100.0f) {
                                LauncherUtils.openBluetoothSettings(context);
                            }

                            // Mobile data is tested at 34 to 40 units, the fourth drawn slot,
                            // before airplane at 26 to 32, the third. The four ranges do not
                            // overlap, so at most one action fires per tap.
                            if (isTap && IconToggleRow.this.touchX > 34.0f * unit && IconToggleRow.this.touchX < 40.0f * unit && IconToggleRow.this.touchY > (60.0f * height) / 100.0f && IconToggleRow.this.touchY < (90.0f * height) / 100.0f) {
                                LauncherUtils.openMobileDataSettings(context);
                            }

                            if (isTap && IconToggleRow.this.touchX > 26.0f * unit && IconToggleRow.this.touchX < 32.0f * unit && IconToggleRow.this.touchY > (60.0f * height) / 100.0f && IconToggleRow.this.touchY < (90.0f * height) / 100.0f) {
                                LauncherUtils.openAirplaneSettings(context);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Does nothing; icons change only through the set*Enabled callbacks.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        // The tint follows a fresh LauncherUtils.isAirplaneModeOn query rather than the argument.
        // Data and Bluetooth likewise query their own state, while Wi-Fi uses the argument.
        tintIcon(airplaneIcon, LauncherUtils.isAirplaneModeOn(context),
                R.drawable.airplane);
        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        tintIcon(dataIcon, LauncherUtils.isMobileDataEnabled(context),
                R.drawable.data);
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        tintIcon(wifiIcon, enabled, R.drawable.wifi);
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        tintIcon(bluetoothIcon, LauncherUtils.isBluetoothEnabled(),
                R.drawable.bluetooth);
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    /**
     * Centres the drawable on (x, y), truncated to whole pixels, and passes
     * WaveMath.drawBoundsAndDraw the left, top and right edges of a box reaching radius from that
     * centre. A null drawable draws nothing.
     */
    public final void drawIcon(float x, float y, int radius, Drawable drawable, Canvas canvas) {
        if (drawable != null) {
            int centerX = (int) x;
            int centerY = (int) y;
            WaveMath.drawBoundsAndDraw(centerY, radius, drawable, centerX - radius, centerY - radius, centerX + radius, canvas);
        }
    }

    /**
     * Tints with colorHex when enabled, else with -1, which as an ARGB int is opaque white.
     * mutate() gives the drawable its own state, so the tint does not spread to other drawables
     * loaded from the same resource. A null drawable is replaced by a fresh copy of fallbackResId
     * before tinting.
     */
    public final void tintIcon(Drawable drawable, boolean enabled, int fallbackResId) {
        if (drawable == null) {
            drawable = getResources().getDrawable(fallbackResId);
        }
        if (drawable != null) {
            Drawable mutable = drawable.mutate();
            if (enabled) {
                DrawableCompat.setTint(mutable, Color.parseColor(ViewHelper.newBuilder("#").append(colorHex).toString()));
            } else {
                DrawableCompat.setTint(mutable, -1);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Outline pass: black, unfilled, half a unit thick, with any corner effect left from a
        // previous draw cleared.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 2.0f);
        paint.setPathEffect(null);

        // Main panel, inset 8 units from each side, running from 55% of height down to one unit
        // above the bottom. With width 500 and height 200 this is x 80 to 420, y 110 to 190.
        canvas.drawRoundRect(8.0f * unit, (55.0f * height) / 100.0f, width - (8.0f * unit), height - unit, unit, unit, paint);
        // Small tab centred horizontally, 8 units wide, from 45% to 55% of height, so its bottom
        // meets the panel's top edge.
        canvas.drawRoundRect((width / 2.0f) - (4.0f * unit), (45.0f * height) / 100.0f, (width / 2.0f) + (4.0f * unit), (55.0f * height) / 100.0f, unit, unit, paint);

        // Filled pass for the three shapes below; the corner effect rounds their joints by one
        // unit.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 5.0f);
        paint.setPathEffect(cornerEffect);

        // path is reused, so it is reset before each shape; without the reset each drawPath would
        // also redraw the earlier shapes.
        path.reset();
        // Left shape: each point pairs an x in units with a height percentage over 100 for the
        // helpers; the 55 matches the panel's top edge.
        ViewHelper.moveToScaledY(height, 55.0f, 100.0f, path, 15.0f * unit);
        GeometryHelper.lineToScaled(height, 4.0f, 100.0f, path, 10.0f * unit);
        GeometryHelper.lineToScaled(height, 3.0f, 100.0f, path, 10.5f * unit);
        GeometryHelper.lineToScaled(height, 4.0f, 100.0f, path, 11.0f * unit);
        GeometryHelper.lineToScaled(height, 55.0f, 100.0f, path, 16.5f * unit);
        canvas.drawPath(path, paint);

        path.reset();
        // Mirror of the left shape, with each x measured from the right edge.
        ViewHelper.moveToScaledY(height, 55.0f, 100.0f, path, width - (15.0f * unit));
        GeometryHelper.lineToScaled(height, 4.0f, 100.0f, path, width - (10.0f * unit));
        GeometryHelper.lineToScaled(height, 3.0f, 100.0f, path, width - (10.5f * unit));
        GeometryHelper.lineToScaled(height, 4.0f, 100.0f, path, width - (11.0f * unit));
        GeometryHelper.lineToScaled(height, 55.0f, 100.0f, path, width - (16.5f * unit));
        canvas.drawPath(path, paint);

        path.reset();
        // Central shape, one unit wide around width / 2, starting at 45%, where the tab's top edge
        // lies.
        ViewHelper.moveToScaledY(height, 45.0f, 100.0f, path, (width / 2.0f) - (0.5f * unit));
        GeometryHelper.lineToScaled(height, 5.0f, 100.0f, path, (width / 2.0f) - (0.5f * unit));
        GeometryHelper.lineToScaled(height, 4.0f, 100.0f, path, width / 2.0f);
        GeometryHelper.lineToScaled(height, 5.0f, 100.0f, path, (width / 2.0f) + (0.5f * unit));
        GeometryHelper.lineToScaled(height, 45.0f, 100.0f, path, (width / 2.0f) + (0.5f * unit));
        canvas.drawPath(path, paint);

        // Icons sit 8 units apart at 13, 21, 29 and 37 units and 77% down, each with radius 4
        // units. The drawing order is Wi-Fi, Bluetooth, airplane, data, the same as the tap
        // regions.
        iconOffset = 4.0f * unit;
        drawIcon(13.0f * unit, (77.0f * height) / 100.0f, (int) iconOffset, wifiIcon, canvas);
        drawIcon(21.0f * unit, (77.0f * height) / 100.0f, (int) iconOffset, bluetoothIcon, canvas);
        drawIcon(29.0f * unit, (77.0f * height) / 100.0f, (int) iconOffset, airplaneIcon, canvas);
        drawIcon(37.0f * unit, (77.0f * height) / 100.0f, (int) iconOffset, dataIcon, canvas);
    }
}
