/*
 * Custom layout that paints three stacked panels, for Wi-Fi, Bluetooth and airplane mode. Each
 * panel is a black box with an accent-colored grid outline and a centered icon. The constructor
 * derives every size once, and onDraw reuses the one gridPath and gridPaint, rebuilding the path
 * and switching the paint style per panel. Icon colors come from the widget cache or from an
 * IconRefreshTask2 posted after construction; after that, the ToggleStateListener setters retint
 * single icons and redraw.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.drawable.DrawableUtils;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import app.wallpaper.WaveMath;
import androidx.core.graphics.drawable.DrawableCompat;

public final class ToggleGridView3 extends RelativeLayout implements ToggleStateListener {
    public final Context context;
    public String colorHex;

    public final int width;
    public final int height;
    /**
     * Base length for the grid, width / 35 in integer division. A 350 px wide view gives unit 10,
     * gap 30 and a stroke of about 6.67 px.
     */
    public final int unit;

    public final int gap;
    /**
     * Half the height of each panel box, since buildGridPath spans y - padding to y + padding.
     * With height 800, each box is 200 px tall.
     */
    public final int padding;
    public final int centerX;
    /**
     * Used as the icon's half-extent in drawIcon, so the icon spans cx - size to cx + size, which
     * is 232 px for width 350.
     */
    public final int iconSize;

    public Drawable wifiIcon;
    public Drawable bluetoothIcon;
    public Drawable airplaneIcon;

    public final Paint gridPaint;
    public final Path gridPath;

    public boolean longPressed;
    public boolean swiped;

    public float touchY;
    public float touchX;

    public ToggleGridView3(Context context, int width, int height, String colorHex, boolean useCache) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;

        // Set unit values
        unit = (width / 35);

        // Grid constants
        gap = (3 * unit);
        padding = (height / 8);

        // Center guide
        centerX = width / 2;

        // Paint
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Color.parseColor throws IllegalArgumentException unless "#" + colorHex is a valid color
        // string, so colorHex must be bare hex digits.
        gridPaint.setColor(Color.parseColor("#" + colorHex));
        gridPaint.setStrokeWidth((2 * unit) / 3f);

        // Icons
        iconSize = width / 3;
        gridPath = new Path();
        wifiIcon = getResources().getDrawable(R.drawable.wifi);
        bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
        airplaneIcon = getResources().getDrawable(R.drawable.airplane);

        // Cached mode takes the icons stored under "WIFI", "AIRPLANE" and "BLUETOOTH" in
        // LauncherState.widgetCache and tints them white. No refresh task is posted and no touch
        // listener is set here.
        if (useCache) {
            wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
            DrawableUtils.setTint(DrawableCompat.wrap(wifiIcon), Color.WHITE);

            airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
            DrawableUtils.setTint(DrawableCompat.wrap(airplaneIcon), Color.WHITE);

            bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
            DrawableUtils.setTint(DrawableCompat.wrap(bluetoothIcon), Color.WHITE);
        } else {
            // The no-argument Handler is bound to the constructing thread's Looper, so the refresh
            // runs on that thread about 350 ms after construction.
            Handler handler = new Handler();
            final IconRefreshTask2 r = new IconRefreshTask2(this);
            handler.postDelayed(r, 350);
            setOnTouchListener(new ButtonTouchListener(this, context, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void setWifiEnabled(boolean enabling) {
        tintIcon(enabling, wifiIcon);

        invalidate();
    }

    @Override
    public void setDataEnabled(boolean enabling) {
        invalidate();
    }

    @Override
    public void setAirplaneEnabled(boolean enabling) {
        tintIcon(enabling, airplaneIcon);

        invalidate();
    }

    @Override
    public void setBluetoothEnabled(boolean enabling) {
        tintIcon(enabling, bluetoothIcon);

        invalidate();
    }

    @Override
    public void refresh() {
        // NO-OP
    }

    /**
     * Enabled icons get the accent color built from "#" plus colorHex, and disabled ones get
     * white. SRC_ATOP keeps the icon's shape and alpha and replaces only its color. A null icon is
     * skipped, and the caller must invalidate.
     */
    public void tintIcon(boolean enabling, Drawable icon) {
        if (icon != null) {
            if (enabling) {
                icon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), colorHex), PorterDuff.Mode.SRC_ATOP);
            } else {
                icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public void drawIcon(Canvas canvas, int cx, int cy, int size, Drawable drawable) {
        if (drawable != null) {
            WaveMath.drawBoundsAndDraw(cy, size, drawable, cx - size, cy - size, cx + size, canvas);
        }
    }

    /**
     * Rebuilds the shared gridPath around the center line y: an outer rectangle inset by unit at
     * left and right, plus two horizontal and two vertical inner lines. With width 350, unit 10,
     * padding 100 and y 120, the box runs from x 10 to 340 and from y 20 to 220.
     */
    public void buildGridPath(int y) {
        gridPath.reset();

        // Base rect
        gridPath.moveTo(unit, y - padding);
        gridPath.lineTo(width - unit, y - padding);
        gridPath.lineTo(width - unit, y + padding);
        gridPath.lineTo(unit, y + padding);
        gridPath.lineTo(unit, y - padding);

        // Horizontal divisions
        gridPath.moveTo(unit, y - padding + gap);
        gridPath.lineTo(width - unit, y - padding + gap);
        gridPath.moveTo(unit, y + padding - gap);
        gridPath.lineTo(width - unit, y + padding - gap);

        // Vertical divisions
        gridPath.moveTo(gap, y - padding);
        gridPath.lineTo(gap, y + padding);
        gridPath.moveTo(width - gap, y - padding);
        gridPath.lineTo(width - gap, y + padding);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Wifi ==========================================
        buildGridPath(15 * height / 100);

        // Background
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setColor(Color.BLACK);
        canvas.drawPath(gridPath, gridPaint);

        // Grid
        gridPaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, gridPaint);
        canvas.drawPath(gridPath, gridPaint);

        // Icon
        drawIcon(canvas, centerX, 15 * height / 100, iconSize, wifiIcon);
        // ===============================================

        // Bluetooth =====================================
        buildGridPath(45 * height / 100);

        // Background
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setColor(Color.BLACK);
        canvas.drawPath(gridPath, gridPaint);

        // Grid
        gridPaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, gridPaint);
        canvas.drawPath(gridPath, gridPaint);

        // Icon
        drawIcon(canvas, centerX, 45 * height / 100, iconSize, bluetoothIcon);
        // ===============================================

        // Airplane ======================================
        buildGridPath(3 * height / 4);

        // Background
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setColor(Color.BLACK);
        canvas.drawPath(gridPath, gridPaint);

        // Grid
        gridPaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, gridPaint);
        canvas.drawPath(gridPath, gridPaint);

        // Icon
        drawIcon(canvas, centerX, 3 * height / 4, iconSize, airplaneIcon);
    }
}
