/*
 * Paints a status card: a dark rounded panel, a red disc holding the network icon at three
 * quarters of the width, and three text lines on the left for Wi-Fi, Bluetooth and flight mode.
 * The three text fields start empty. They are filled from LauncherState.widgetCache when fromCache
 * is set, or otherwise by the setters, which build "label : on/off" strings and invalidate. A live
 * instance posts a StatusLabelUpdater 350 ms after construction and after each refresh, and only a
 * live instance gets a RowTouchListener. onDraw only paints whatever the text fields hold at that
 * moment.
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
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.LauncherState;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class StatusTextView extends RelativeLayout implements ToggleStateListener {
    public final Context context;
    public final int width;
    public final int height;
    public final int padding;
    public final int halfWidth;
    public final int halfHeight;
    public final int iconRadius;
    public final int textY;
    public final TextPaint textPaint;
    public final Path path;
    public final Paint paint;
    public final Drawable networkIcon;
    public String wifiLabel;
    public String onText;
    public String offText;
    public String bluetoothLabel;
    public String flightModeLabel;
    public Typeface typeface;
    public String wifiText;
    public String bluetoothText;
    public String airplaneText;
    public boolean longPressed;
    public float touchX;
    public float touchY;
    public boolean cancelled;

    public StatusTextView(final Context context, int width, int height, Typeface typeface, boolean fromCache) {
        super(context);
        wifiText = "";
        bluetoothText = "";
        airplaneText = "";
        this.context = context;

        this.width = width;
        this.height = height;
        // Inset of the panel from the left and right edges, also used as the paint's stroke width;
        // width 600 gives 20.
        this.padding = width / 30;
        this.typeface = typeface;
        this.halfWidth = width / 2;
        this.halfHeight = height / 2;
        // Half the side of the network icon's square bounds: height 200 gives 50, so a 100-pixel
        // icon sits inside the disc of radius 80 (40% of height) drawn in onDraw.
        this.iconRadius = (height * 25) / 100;
        // Baseline of the first text line; onDraw shifts the other two lines down by 25% and 50%
        // of the height, so height 200 puts the lines at 64, 114 and 164.
        this.textY = (height * 32) / 100;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize((float) (height * 13) / 100.0F);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Rounds the corners of the panel path traced in onDraw.
        float cornerRadius = (float) (height * 60) / 100.0F;
        paint.setPathEffect(new CornerPathEffect(cornerRadius));

        this.path = new Path();

        this.networkIcon = context.getResources().getDrawable(R.drawable.network);

        onText = context.getResources().getString(R.string.on);
        offText = context.getResources().getString(R.string.off);
        wifiLabel = context.getResources().getString(R.string.wifi);
        bluetoothLabel = context.getResources().getString(R.string.bluetooth);
        flightModeLabel = context.getResources().getString(R.string.flightMode);

        if (fromCache) {
            // Cached labels are copied as they are; this branch schedules no updater and sets no
            // touch listener.
            wifiText = LauncherState.widgetCache.get("WIFI").label;
            airplaneText = LauncherState.widgetCache.get("AIRPLANE").label;
            bluetoothText = LauncherState.widgetCache.get("BLUETOOTH").label;
        } else {
            // The no-argument Handler posts to the looper of the thread that builds the view, so
            // the updater runs on that thread after 350 ms.
            final Handler handler = new Handler();
            Runnable updater = new StatusLabelUpdater(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new RowTouchListener(this, context, width, context, height));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        // Reloads every string from resources before scheduling the updater again, so the rebuilt
        // lines use the current resource values.
        onText = context.getResources().getString(R.string.on);
        offText = context.getResources().getString(R.string.off);
        wifiLabel = context.getResources().getString(R.string.wifi);
        bluetoothLabel = context.getResources().getString(R.string.bluetooth);
        flightModeLabel = context.getResources().getString(R.string.flightMode);
        final Handler handler = new Handler();
        Runnable updater = new StatusLabelUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(padding);

        // Panel fill: a rectangle inset by padding on both sides and spanning the full height,
        // with corners rounded by the path effect.
        paint.setColor(Color.parseColor("#1b3157"));
        path.reset();
        path.moveTo(padding, 0.0F);
        path.lineTo(width - padding, 0.0F);
        path.lineTo(width - padding, height);
        path.lineTo(padding, height);
        path.close();
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#db1442"));
        // Red disc centered at 75% of the width and half the height; height 200 gives radius 80.
        canvas.drawCircle((width * 75) / 100.0F, height / 2.0F, (height * 40) / 100.0F, paint);

        if (networkIcon != null) {
            // The left and top edges are the disc center minus iconRadius and the bottom is the
            // center plus iconRadius; the right edge comes from WaveMath.mulDivAdd with width, 75,
            // 100 and iconRadius.
            networkIcon.setBounds((width * 75) / 100 - iconRadius, halfHeight - iconRadius, WaveMath.mulDivAdd(width, 75, 100, iconRadius), halfHeight + iconRadius);
            networkIcon.draw(canvas);
        }

        path.reset();
        // Horizontal path from 10% to 52% of the width at textY; all three lines reuse this path,
        // each pushed down by its vertical offset.
        path.moveTo((width * 10) / 100.0F, textY);
        path.lineTo((width * 52) / 100.0F, textY);

        textPaint.setTypeface(typeface);
        canvas.drawTextOnPath(wifiText, path, 0.0F, 0.0F, textPaint);
        canvas.drawTextOnPath(bluetoothText, path, 0.0F, (height * 25) / 100.0F, textPaint);
        canvas.drawTextOnPath(airplaneText, path, 0.0F, (height * 50) / 100.0F, textPaint);
    }

    @Override
    public final void setWifiEnabled(boolean wifiEnabled) {
        if (wifiEnabled) {
            wifiText = onText;
        } else {
            wifiText = offText;
        }
        // Only the on/off part is ellipsized, to a third of halfWidth (width 600 gives 100
        // pixels); the label before " : " is kept whole.
        wifiText = wifiLabel + " : " + (String) TextUtils.ellipsize(wifiText, textPaint, halfWidth / 3.0F, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean bluetoothEnabled) {
        if (bluetoothEnabled) {
            bluetoothText = onText;
        } else {
            bluetoothText = offText;
        }
        bluetoothText = bluetoothLabel + " : " + (String) TextUtils.ellipsize(bluetoothText, textPaint, halfWidth / 3.0F, TextUtils.TruncateAt.END);
        invalidate();
    }

    /**
     * No mobile-data line is drawn, so this state is not kept.
     */
    @Override
    public final void setDataEnabled(boolean gprsEnabled) {

    }

    @Override
    public final void setAirplaneEnabled(boolean airplaneEnabled) {
        if (airplaneEnabled) {
            airplaneText = onText;
        } else {
            airplaneText = offText;
        }
        airplaneText = flightModeLabel + " : " + (String) TextUtils.ellipsize(airplaneText, textPaint, halfWidth / 3.0F, TextUtils.TruncateAt.END);
        invalidate();
    }
}
