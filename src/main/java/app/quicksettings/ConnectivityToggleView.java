/*
 * Draws a tile with four triangular wedges around its centre, one for each radio, each with its
 * icon: wifi top right, mobile data bottom right, bluetooth bottom left and airplane top left.
 * Wedge colours are read from the colors array at indices 1, 2, 4 and 6. The toggle setters tint
 * each icon white when on or gray when off, then invalidate. In design state the icons come from
 * LauncherState.widgetCache. Otherwise an IconRefreshRunnable is posted after 350 ms, and a
 * GestureTouchListener sends a tap in one of four quadrant rectangles to that radio's system
 * settings screen. A long press opens the launcher overlay.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class ConnectivityToggleView extends RelativeLayout implements ToggleStateListener {

    public final Context context;
    public final Paint paint;
    public final Path path;
    /**
     * Sizes are fractions of the width: step = width/60 and arrowOffset = 3*step + width/3, the
     * distance from the centre to each wedge's far corners. With width 600, step is 10,
     * arrowOffset is 230, the corner radius is 40 and iconSize is 60.
     */
    public final float halfWidth;
    public final float halfHeight;
    public final float step;
    public final float arrowOffset;
    /**
     * Parsed with Color.parseColor on every draw, so it needs at least seven entries and the ones
     * read must be valid colour strings.
     */
    public final String[] colors;
    public final CornerPathEffect cornerEffect;
    public final int iconSize;
    /**
     * Touch-down position and gesture flags, kept between events so ACTION_UP can decide whether a
     * tap happened.
     */
    public float touchX;
    public boolean longPressed;
    public boolean moved;
    public float touchY;
    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable mobileDataIcon;
    public Drawable airplaneIcon;

    public ConnectivityToggleView(final Context context, final float width, final float height, final String[] colors,final boolean isDesignState) {
        super(context);
        this.context = context;
        this.colors = colors;
        step = width / 60;
        halfWidth = width / 2;
        halfHeight = height / 2;
        arrowOffset = step * 3 + width / 3;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerEffect = new CornerPathEffect(step * 4);
        path = new Path();
        // Used as a half-side by drawIcon, so each icon is width/5 across.
        iconSize = (int) (width / 10);
        wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
        mobileDataIcon = context.getResources().getDrawable(R.drawable.data);
        airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);
        if(isDesignState){
            // Design state replaces the resource drawables with cached ones under "WIFI",
            // "AIRPLANE", "BLUETOOTH" and "MOBILE_DATA".
            wifiIcon =LauncherState.widgetCache.get("WIFI").icon;
            airplaneIcon =LauncherState.widgetCache.get("AIRPLANE").icon;
            bluetoothIcon =LauncherState.widgetCache.get("BLUETOOTH").icon;
            mobileDataIcon =LauncherState.widgetCache.get("MOBILE_DATA").icon;
        }else{
            new Handler().postDelayed(new IconRefreshRunnable(this), 350);
            this.setOnTouchListener(new GestureTouchListener(context){
                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // A new touch starts with both flags cleared, so an earlier long press or
                        // move does not block this tap.
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            final float x = event.getX();
                            final float y = event.getY();
                            // The tap test compares the down and up points and the flags. The
                            // quadrant is then chosen from the down point, not the up point.
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, moved)) {
                                // Wifi
                                if (touchX > width / 2 && touchX < width * 3 / 4 + step && touchY > height / 4 && touchY < height / 2) {
                                    LauncherUtils.openWifiSettings(context);
                                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                                // Mobile Data
                                if (touchX > width / 2 && touchX < width * 3 / 4 + step && touchY > height / 2 && touchY < height * 3 / 4) {
                                    LauncherUtils.openMobileDataSettings(context);
                                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                                // Bluetooth
                                if (touchX > width / 4 - 2 * step && touchX < width / 2 && touchY > height / 2 && touchY < height * 3 / 4) {
                                    LauncherUtils.openBluetoothSettings(context);
                                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                                // Airplane Mode
                                if (touchX > width / 4 - 2 * step && touchX < width / 2 && touchY > height / 4 && touchY < height / 2) {
                                    LauncherUtils.openAirplaneSettings(context);
                                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                }
                            }
                            break;
                    }
                }

                @Override
                public void onLongPressed() {
                    // Marking the long press makes the ACTION_UP that follows fail the tap test,
                    // so no settings screen opens as well as the overlay.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    // Setting moved makes the next ACTION_UP fail the tap test.
                    moved = true;
                }
            });
        }



    }

    /**
     * The tile draws no text, so the typeface and refresh callbacks do nothing.
     */
    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setAirplaneEnabled(boolean enabled) {
        // The tint follows the airplane state read fresh from LauncherUtils, not the enabled
        // argument; data and bluetooth do the same, while wifi uses the argument.
        tintIcon(airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane);
        invalidate();
    }

    @Override
    public void setDataEnabled(boolean enabled) {
        tintIcon(mobileDataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
        invalidate();
    }

    @Override
    public void setWifiEnabled(boolean enabled) {
        tintIcon(wifiIcon, enabled, R.drawable.wifi);
        invalidate();
    }

    @Override
    public void setBluetoothEnabled(boolean enabled) {
        tintIcon(bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
        invalidate();
    }

    /**
     * Truncates the centre to whole pixels and gives the icon a square of ±offset around it before
     * drawing; a null icon is skipped.
     */
    public void drawIcon(final float cx, final float cy, final int offset, final Drawable icon, final Canvas canvas) {
        if (icon != null) {
            final int x = (int) cx;
            final int y = (int) cy;
            WaveMath.drawBoundsAndDraw(y, offset, icon, x - offset, y - offset, x + offset, canvas);
        }
    }

    /**
     * Tints the drawable that DrawableCompat.wrap returns, white when enabled and gray otherwise.
     * A null icon is replaced by the def resource first.
     */
    public void tintIcon(Drawable icon, final boolean enabled, final int def) {
        if (icon == null) {
            icon = getResources().getDrawable(def);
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
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Wifi
        paint.setColor(Color.parseColor(colors[2]));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(step);
        // The corner effect rounds the wedge corners with radius 4*step.
        paint.setPathEffect(cornerEffect);
        paint.setColor(Color.parseColor(colors[1]));
        path.reset();
        // Wifi wedge: a right triangle whose square corner sits one step off both centre lines,
        // with legs running right and up to arrowOffset. The one-step gap keeps the wedges apart.
        // With a 600 by 600 tile its points are (310, 290), (530, 290) and (310, 70).
        path.moveTo(halfWidth + step, halfHeight - step);
        path.lineTo(halfWidth + arrowOffset, halfHeight - step);
        path.lineTo(halfWidth + step, halfHeight - arrowOffset);
        path.close();
        canvas.drawPath(path, paint);
        // Mobile Data
        paint.setColor(Color.parseColor(colors[4]));
        path.reset();
        path.moveTo(halfWidth + step, halfHeight + step);
        path.lineTo(halfWidth + arrowOffset, halfHeight + step);
        path.lineTo(halfWidth + step, halfHeight + arrowOffset);
        path.close();
        canvas.drawPath(path, paint);
        // Bluetooth
        paint.setColor(Color.parseColor(colors[6]));
        path.reset();
        path.moveTo(halfWidth - step, halfHeight + step);
        path.lineTo(halfWidth - arrowOffset, halfHeight + step);
        path.lineTo(halfWidth - step, halfHeight + arrowOffset);
        path.close();
        canvas.drawPath(path, paint);
        // Airplane
        paint.setColor(Color.parseColor(colors[2]));
        path.reset();
        path.moveTo(halfWidth - step, halfHeight - step);
        path.lineTo(halfWidth - arrowOffset, halfHeight - step);
        path.lineTo(halfWidth - step, halfHeight - arrowOffset);
        path.close();
        canvas.drawPath(path, paint);

        // Cleared after the wedges so the paint carries no corner rounding into later drawing.
        paint.setPathEffect(null);
        // Each icon sits a third of arrowOffset from the centre along both axes, near the square
        // corner of its wedge. An arrowOffset of 230 puts it about 77 px from each centre line.
        drawIcon(halfWidth + arrowOffset / 3, halfHeight - arrowOffset / 3, iconSize, wifiIcon, canvas);
        drawIcon(halfWidth + arrowOffset / 3, halfHeight + arrowOffset / 3, iconSize, mobileDataIcon, canvas);
        drawIcon(halfWidth - arrowOffset / 3, halfHeight - arrowOffset / 3, iconSize, airplaneIcon, canvas);
        drawIcon(halfWidth - arrowOffset / 3, halfHeight + arrowOffset / 3, iconSize, bluetoothIcon, canvas);
    }
}
