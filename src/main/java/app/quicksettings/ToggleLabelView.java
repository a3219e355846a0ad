/*
 * Draws a three-row text list: the wifi, Bluetooth and flight-mode names on the left and a
 * colon-prefixed on/off status for each on the right. Geometry is derived from the width and
 * height passed to the constructor; a zero width or height makes the constructor return before
 * anything beyond the context is set up. With usePlaceholders the names come from
 * LauncherState.widgetCache and the statuses are fixed samples, with no delayed task or touch
 * handling. Otherwise a LabelRefreshTask2 is posted after 350 ms and a SliderTouchListener
 * receives touches. The ToggleStateListener setters rebuild the status strings and invalidate.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;


public final class ToggleLabelView extends RelativeLayout implements ToggleStateListener {
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public String wifiText = "";
    public String bluetoothText = "";
    public String dataText = "";
    public String wifiStatus = "";
    public String bluetoothStatus = "";
    public String dataStatus = "";
    /**
     * Replaced by the localized "on" string in the constructor whenever the width and height are
     * nonzero.
     */
    public String onText = "0";
    public String offText = "";
    /**
     * Text size, four times strokeW.
     */
    public int textSizeBase;
    public int rowOneY;
    /**
     * Offsets added to rowOneY to place the second and third text rows.
     */
    public int rowTwoOffset;
    public int rowThreeOffset;
    public float touchX;
    public float touchY;
    public boolean scrolled;
    public boolean held;
    public int width;
    public int leftX;
    /**
     * X where each name path ends and each status path starts, two thirds of the width.
     */
    public int stripeX;
    public int strokeW;
    public final Context context;

    public ToggleLabelView(Context context, Typeface typeface, int width, int height, boolean usePlaceholders) {
        super(context);
        this.context = context;
        if (width == 0 || height == 0) {
            return;
        }
        this.typeface = typeface;
        this.width = width;
        // Worked example with width 600 and height 400: stripeX 400, rowOneY 100, strokeW 15,
        // leftX 30, text size 60, rows at y 100, 220 and 340.
        stripeX = width * 2 / 3;
        rowOneY = height / 4;
        strokeW = width / 40;
        leftX = strokeW * 2;
        textSizeBase = strokeW * 4;
        rowTwoOffset = strokeW * 8;
        rowThreeOffset = strokeW * 16;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeW);
        paint.setTextSize(textSizeBase);
        onText = context.getResources().getString(R.string.on);
        offText = context.getResources().getString(R.string.off);
        wifiText = context.getResources().getString(R.string.wifi);
        bluetoothText = context.getResources().getString(R.string.bluetooth);
        // The third row shows flight mode, stored in the dataText and dataStatus fields.
        dataText = context.getResources().getString(R.string.flightMode);
        // The placeholder statuses are fixed, wifi on and the other two off, regardless of the
        // actual state.
        if (usePlaceholders) {
            wifiText = LauncherState.widgetCache.get("WIFI").label;
            dataText = LauncherState.widgetCache.get("AIRPLANE").label;
            bluetoothText = LauncherState.widgetCache.get("BLUETOOTH").label;
            wifiStatus = ViewHelper.newBuilder(":").append(onText).toString();
            bluetoothStatus = ViewHelper.newBuilder(":").append(offText).toString();
            dataStatus = ViewHelper.newBuilder(":").append(offText).toString();
            return;
        }
        // Only the interactive path schedules the status update and installs the touch listener.
        new Handler().postDelayed(new LabelRefreshTask2(this), 350L);
        setOnTouchListener(new SliderTouchListener(this, context, width));
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Reloads all localized strings, replacing any cached names, and schedules a new
     * LabelRefreshTask2 rather than invalidating directly; the existing statuses keep their old
     * on/off text until a setter runs.
     */
    @Override
    public final void refresh() {
        onText = context.getResources().getString(R.string.on);
        offText = context.getResources().getString(R.string.off);
        wifiText = context.getResources().getString(R.string.wifi);
        bluetoothText = context.getResources().getString(R.string.bluetooth);
        dataText = context.getResources().getString(R.string.flightMode);
        new Handler().postDelayed(new LabelRefreshTask2(this), 350L);
    }

    /**
     * This view has no mobile-data row, so the data state is ignored.
     */
    @Override
    public final void setDataEnabled(boolean enabled) {
    }

    /**
     * The airplane state drives the third row's status, e.g. ":" followed by the on string when
     * enabled.
     */
    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        if (enabled) {
            dataStatus = ViewHelper.newBuilder(":").append(onText).toString();
        } else {
            dataStatus = ViewHelper.newBuilder(":").append(offText).toString();
        }
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        if (enabled) {
            wifiStatus = ViewHelper.newBuilder(":").append(onText).toString();
        } else {
            wifiStatus = ViewHelper.newBuilder(":").append(offText).toString();
        }
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        if (enabled) {
            bluetoothStatus = ViewHelper.newBuilder(":").append(onText).toString();
        } else {
            bluetoothStatus = ViewHelper.newBuilder(":").append(offText).toString();
        }
        invalidate();
    }

    /**
     * Each string is laid along a horizontal path segment: names from leftX to stripeX, statuses
     * from stripeX to the right edge. The shared path is reset before each segment so they do not
     * join, and the stroke style set in the constructor is switched to fill for text.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        path.reset();
        path.moveTo((float) leftX, (float) rowOneY);
        path.lineTo((float) stripeX, (float) rowOneY);
        canvas.drawTextOnPath(wifiText, path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((float) leftX, (float) (rowOneY + rowTwoOffset));
        path.lineTo((float) stripeX, (float) (rowOneY + rowTwoOffset));
        canvas.drawTextOnPath(bluetoothText, path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((float) leftX, (float) (rowOneY + rowThreeOffset));
        path.lineTo((float) stripeX, (float) (rowOneY + rowThreeOffset));
        canvas.drawTextOnPath(dataText, path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((float) stripeX, (float) rowOneY);
        path.lineTo((float) width, (float) rowOneY);
        canvas.drawTextOnPath(wifiStatus, path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((float) stripeX, (float) (rowOneY + rowTwoOffset));
        path.lineTo((float) width, (float) (rowOneY + rowTwoOffset));
        canvas.drawTextOnPath(bluetoothStatus, path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((float) stripeX, (float) (rowOneY + rowThreeOffset));
        path.lineTo((float) width, (float) (rowOneY + rowThreeOffset));
        canvas.drawTextOnPath(dataStatus, path, 0.0f, 0.0f, paint);
    }
}
