/*
 * Draws a row of four ringed toggle icons (Wi-Fi, Bluetooth, mobile data, airplane mode) with a
 * short white line at the left, and opens the matching settings screen when one is tapped.
 * Geometry derives from unit, one sixtieth of the width, and the icon centres drawn in onDraw line
 * up with the touch hit boxes. Tints follow toggle state through tintIcon, driven by the
 * ToggleStateListener setters and by IconStateUpdater runs posted after construction and on each
 * refresh. Preview rows use the cached widget icons untinted and set up no touch handling or
 * updates.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class ToggleRowView extends RelativeLayout implements ToggleStateListener {

    public final Context context;
    /**
     * Dashed stroke for the icon rings, coloured from colorHex in each onDraw.
     */
    public final Paint strokePaint;
    public final TextPaint textPaint;
    /**
     * White stroke for the left-hand line; its style, colour and width are set again in each
     * onDraw.
     */
    public final TextPaint outlinePaint;

    public final Drawable wifiIcon;
    public final Drawable bluetoothIcon;
    public final Drawable dataIcon;
    public final Drawable airplaneIcon;
    public Typeface typeface;

    public String wifiLabel = "";
    public String bluetoothLabel = "";
    public String dataLabel = "";
    public String airplaneLabel = "";

    public float touchX;
    public float touchY;
    public boolean longPressed;
    /**
     * Gesture flags set by the listener on a long press and on movement, cleared on ACTION_DOWN
     * and read by isTapGesture on ACTION_UP.
     */
    public boolean moved;

    public final int width;
    public final int topMargin;
    public final int unit;
    public final int halfWidth;
    public final int centerY;
    public final int iconRadius;
    public final int spacing;
    public String colorHex;

    public ToggleRowView(final Context context, final float width, final float height, String colorHex, Typeface typeface,boolean isPreview) {
        super(context);
        this.context = context;
        this.width = (int) width;
        this.colorHex = colorHex;
        this.typeface = typeface;

        unit = (int) (width / 60F);
        halfWidth = (int) (width / 2F);
        // The row sits one unit above the middle; width 600 and height 200 give unit 10, halfWidth
        // 300 and centerY 90.
        centerY = (int) (height / 2F - unit);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(unit / 4F);
        // Dashes of 5 px drawn and 5 px skipped, starting 2 px into the pattern.
        strokePaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 2));

        outlinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Style.FILL);
        textPaint.setTextSize(width / 32F);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Align.CENTER);

        // Integer maths: with unit 10 this gives 35 - 5 = 30, so iconRadius is 30, spacing 30 and
        // topMargin 60.
        iconRadius = unit * 7 / 2 - unit / 2;
        spacing = unit * 3;
        topMargin = (int) (width / 10F);

        // Preview rows take the icons from LauncherState.widgetCache as they are, without tinting,
        // and set no touch listener or IconStateUpdater.
        if (isPreview) {
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
        } else {
            wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
            bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
            dataIcon = context.getResources().getDrawable(R.drawable.data);
            airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);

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
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            moved = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            final float x = event.getX();
                            final float y = event.getY();

                            // Nothing opens unless isTapGesture accepts the DOWN and UP points
                            // together with the flags.
                            if (!LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, moved)) {
                                return;
                            }

                            // Hit boxes use the ACTION_DOWN point, and only the first match fires.
                            // For width 600, Wi-Fi spans 150 to 210 around its centre at 180 and
                            // Bluetooth spans 45 to 55 percent of the width (270 to 330). Data
                            // spans 390 to 450 and airplane spans 85 to 95 percent (510 to 570),
                            // all within centerY ± iconRadius.
                            if (touchX > (topMargin + spacing * 4 - iconRadius) && touchX < (topMargin + spacing * 4 + iconRadius) && touchY > (centerY - iconRadius) && touchY < (centerY + iconRadius)) {
                                // WiFi
                                LauncherUtils.openWifiSettings(context);
                            } else if (touchX > 45F * width / 100F && touchX < 55F * width / 100F && touchY > (centerY - iconRadius) && touchY < (centerY + iconRadius)) {
                                // Bluetooth
                                LauncherUtils.openBluetoothSettings(context);
                            } else if (touchX > (spacing * 4 + halfWidth - iconRadius) && touchX < (spacing * 4 + halfWidth + iconRadius) && touchY > (centerY - iconRadius) && touchY < (centerY + iconRadius)) {
                                // Data
                                LauncherUtils.openMobileDataSettings(context);
                            } else if (touchX > 85F * width / 100F && touchX < width * 95F / 100F && touchY > (centerY - iconRadius) && touchY < (centerY + iconRadius)) {
                                // Airplane
                                LauncherUtils.openAirplaneSettings(context);
                            }

                            break;
                    }

                }

            });

            final Handler handler = new Handler();
            // The first match of the tints to LauncherUtils runs 350 ms after construction, on the
            // constructing thread's handler.
            handler.postDelayed(new IconStateUpdater(ToggleRowView.this), 350);
        }
    }

    @Override
    public void setTypeface(final Typeface typ) {
        typeface = typ;
        invalidate();
    }

    /**
     * Each call posts a fresh IconStateUpdater with the same 350 ms delay, so several quick calls
     * queue several runs.
     */
    @Override
    public void refresh() {
        final Handler handler = new Handler();
        handler.postDelayed(new IconStateUpdater(ToggleRowView.this), 350);
    }

    /**
     * Re-tints the airplane icon for the new state and invalidates; the other three setters follow
     * the same pattern for their own icons.
     */
    @Override
    public void setAirplaneEnabled(final boolean enabled) {

        tintIcon(enabled, airplaneIcon);

        if (enabled) {
            airplaneLabel = "";
        } else {
            airplaneLabel = "";
        }

        airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, textPaint, halfWidth / 3F, TruncateAt.END);

        invalidate();
    }

    @Override
    public void setDataEnabled(final boolean enabled) {

        tintIcon(enabled, dataIcon);

        if (enabled) {
            dataLabel = "";
        } else {
            dataLabel = "";
        }

        dataLabel = (String) TextUtils.ellipsize(dataLabel, textPaint, halfWidth / 3F, TruncateAt.END);

        invalidate();
    }

    @Override
    public void setWifiEnabled(final boolean enabled) {

        tintIcon(enabled, wifiIcon);

        if (enabled) {
            wifiLabel = "";
        } else {
            wifiLabel = "";
        }

        wifiLabel = (String) TextUtils.ellipsize(wifiLabel, textPaint, halfWidth / 3F, TruncateAt.END);

        invalidate();
    }

    @Override
    public void setBluetoothEnabled(final boolean enabled) {

        tintIcon(enabled, bluetoothIcon);

        if (enabled) {
            bluetoothLabel = "";
        } else {
            bluetoothLabel = "";
        }

        bluetoothLabel = (String) TextUtils.ellipsize(bluetoothLabel, textPaint, halfWidth / 3F, TruncateAt.END);

        invalidate();
    }

    /**
     * Enabled icons get the colour parsed from '#' plus colorHex and disabled ones get white,
     * applied after mutate so shared drawable state is not changed. A null icon is skipped, and a
     * malformed colorHex makes Color.parseColor throw IllegalArgumentException.
     */
    public void tintIcon(boolean enabled, Drawable icon) {

        if (icon != null) {

            Drawable wrapped = icon.mutate();
            Drawable unwrapped = wrapped;

            if (enabled) {
                DrawableCompat.setTint(unwrapped, Color.parseColor(ViewHelper.newBuilder("#").append(colorHex).toString()));
            } else {
                DrawableCompat.setTint(unwrapped, Color.WHITE);
            }
        }
    }

    /**
     * Rings the icon with a circle of radius unit + iconSize in strokePaint, for example 40 for
     * unit 10 and iconSize 30. It then passes the icon's square bounds to
     * WaveMath.drawBoundsAndDraw.
     */
    public void drawIcon(final Canvas c, int centerX, int centerY, int iconSize, final Drawable icon) {
        // Draw icon border
        c.drawCircle(centerX, centerY , unit+iconSize, strokePaint);


        if (icon != null) {
            WaveMath.drawBoundsAndDraw(centerY, iconSize, icon, centerX - iconSize, centerY - iconSize, centerX + iconSize, c);
        }
    }

    @Override
    public void onDraw(final Canvas c) {
        super.onDraw(c);

        outlinePaint.setStyle(Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(unit / 4F);
        // The typeface is applied again here, so a setTypeface call takes effect on the next draw.
        textPaint.setTypeface(typeface);

        // The white line runs from the left edge to 22 percent of the width at centerY, for
        // example x 0 to 132 for width 600.
        c.drawLine(0, centerY, width * 22 / 100F, centerY, outlinePaint);

        // The ring colour has to be set before the drawIcon calls below.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);

        drawIcon(c, (topMargin + spacing * 4), centerY, iconRadius, wifiIcon);

        // For width 600 the centres are 180, then 150 + 150 = 300, 300 + 120 = 420 and 450 - 30 +
        // 120 = 540, matching the hit boxes.
        drawIcon(c, (width / 4 + spacing * 5), centerY, iconRadius, bluetoothIcon);

        drawIcon(c, (halfWidth + spacing * 4), centerY, iconRadius, dataIcon);

        drawIcon(c, (width * 3/4 - spacing + spacing * 4), centerY, iconRadius, airplaneIcon);
    }

}
