/*
 * Draws a quick-settings panel: a bevelled outline, a heading box with the utility label, and four
 * rows for Bluetooth, Wi-Fi, mobile data and airplane mode, each with an icon and an on/off text.
 * All geometry comes from width, height and unit (one thirtieth of the width), set once in the
 * constructor. In display mode the constructor reads the current radio states once. Otherwise it
 * posts a StatusTextUpdater2 after 350 ms and installs a PanelTouchListener2. The
 * ToggleStateListener setters then rewrite a row's text and icon tint and call invalidate, so
 * onDraw just paints whatever the fields hold.
 */
package app.quicksettings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

public final class ConnectivityToggleView2 extends RelativeLayout implements ToggleStateListener {
    public String airplaneStatus;
    public String bluetoothStatus;
    public boolean dragging;
    public Drawable airplaneIcon;
    public PorterDuff.Mode filterMode;
    public float height;
    public float iconCenterY;
    public float iconSize;
    public float iconX;
    public float iconSpacing;
    public Drawable bluetoothIcon;
    public Drawable dataIcon;
    public String colorHex;
    public Paint strokePaint;
    public Path path;
    public TextPaint textPaint;
    public String dataStatus;
    public String onLabel;
    public String offLabel;
    public String utilityLabel;
    public Typeface typeface;
    public Drawable wifiIcon;
    public String wifiStatus;
    public float width;
    public float unit;

    public final Context context;

    public boolean pressed;

    /**
     * colorHex is expected without a leading "#": every use prepends "#" before Color.parseColor,
     * and onDraw also prepends "80" as an alpha byte.
     */
    public ConnectivityToggleView2(final Context context, String color, int width, int height, Typeface typeface, boolean isDisplay) {
        super(context);
        bluetoothStatus = "";
        wifiStatus = "";
        airplaneStatus = "";
        dataStatus = "";
        onLabel = "";
        offLabel = "";
        utilityLabel = "";

        this.context = context;
        this.typeface = typeface;
        // Only when both sizes are zero does setup stop here, leaving the paints, path, icons and
        // labels unset and the status strings empty.
        if (width == 0 && height == 0) return;

        this.width = width;
        this.height = height;
        // Every coordinate is a multiple of unit. For a width of 300, unit is 10, so the outline
        // text size is 50, its stroke is 2.5, and the status text size is 30.
        unit = width / 30.0F;
        colorHex = color;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFFFFFFF);
        strokePaint.setTextSize(unit * 5);
        strokePaint.setStrokeWidth(unit / 4);
        path = new Path();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(unit * 3);
        textPaint.setStrokeWidth(unit / 2);
        textPaint.setTextAlign(Paint.Align.LEFT);

        final Resources res = context.getResources();
        onLabel = res.getString(R.string.on);
        offLabel = res.getString(R.string.off);
        utilityLabel = res.getString(R.string.utility);

        filterMode = PorterDuff.Mode.SRC_ATOP;
        bluetoothIcon = res.getDrawable(R.drawable.bluetooth);
        wifiIcon = res.getDrawable(R.drawable.wifi);
        airplaneIcon = res.getDrawable(R.drawable.airplane);
        dataIcon = res.getDrawable(R.drawable.data);

        if (isDisplay) {
            bluetoothIcon = res.getDrawable(R.drawable.bluetooth);
            wifiIcon = res.getDrawable(R.drawable.wifi);
            airplaneIcon = res.getDrawable(R.drawable.airplane);
            dataIcon = res.getDrawable(R.drawable.data);

            if (LauncherUtils.isWifiEnabled(context)) {
                wifiStatus = new StringBuilder().append(":   ").append(onLabel).toString();
                // An enabled row's icon is tinted with the panel colour, a disabled one plain
                // white. SRC_ATOP keeps the drawable's alpha shape and replaces only its colour.
                wifiIcon.setColorFilter(Color.parseColor(new StringBuilder().append("#").append(color).toString()), filterMode);
            } else {
                wifiStatus = new StringBuilder().append(":   ").append(offLabel).toString();
                wifiIcon.setColorFilter(Color.WHITE, filterMode);
            }

            if (LauncherUtils.isBluetoothEnabled()) {
                bluetoothStatus = new StringBuilder().append(":   ").append(onLabel).toString();
                bluetoothIcon.setColorFilter(Color.parseColor(new StringBuilder().append("#").append(color).toString()), filterMode);
            } else {
                bluetoothStatus = new StringBuilder().append(":   ").append(offLabel).toString();
                bluetoothIcon.setColorFilter(Color.WHITE, filterMode);
            }

            if (LauncherUtils.isMobileDataEnabled(context)) {
                dataStatus = new StringBuilder().append(":   ").append(onLabel).toString();
                dataIcon.setColorFilter(Color.parseColor(new StringBuilder().append("#").append(color).toString()), filterMode);
            } else {
                dataStatus = new StringBuilder().append(":   ").append(offLabel).toString();
                dataIcon.setColorFilter(Color.WHITE, filterMode);
            }

            if (LauncherUtils.isAirplaneModeOn(context)) {
                airplaneStatus = new StringBuilder().append(":   ").append(onLabel).toString();
                airplaneIcon.setColorFilter(Color.parseColor(new StringBuilder().append("#").append(color).toString()), filterMode);
            } else {
                airplaneStatus = new StringBuilder().append(":   ").append(offLabel).toString();
                airplaneIcon.setColorFilter(Color.WHITE, filterMode);
            }

        } else {
            // In this branch the icons stay untinted and the status strings stay empty until the
            // posted updater runs.
            Handler handler = new Handler();
            StatusTextUpdater2 updater = new StatusTextUpdater2(this);
            // Status texts are filled in shortly after the view is created
            handler.postDelayed(updater, 350L);
            // Touch handling is attached only in the non-display branch, so a display-mode panel
            // does not react to touches.
            this.setOnTouchListener(new PanelTouchListener2(this, context, height, width));
        }
    }

    @Override
    public final void setTypeface(Typeface t) {
        // onDraw applies this typeface to both paints on every frame, so storing it and
        // invalidating is enough.
        typeface = t;
        invalidate();
    }

    @Override
    public final void refresh() {
        final Resources res = context.getResources();
        // Only the label strings are reloaded. Status texts built earlier keep their old wording
        // until the matching setter runs again.
        onLabel = res.getString(R.string.on);
        offLabel = res.getString(R.string.off);
        utilityLabel = res.getString(R.string.utility);
        invalidate();
    }

    @Override
    public final void setAirplaneEnabled(boolean enabled) {
        // The drawable is loaded lazily here because it is still null if the constructor returned
        // early for a zero size.
        if (airplaneIcon == null) airplaneIcon = this.context.getResources().getDrawable(R.drawable.airplane);
        if (enabled) {
            airplaneStatus = new StringBuilder().append(":   ").append(onLabel).toString();
            // Status text is ":   " followed by the on or off label. The same tint rule as in the
            // constructor applies.
            airplaneIcon.setColorFilter(Color.parseColor(new StringBuilder().append("#").append(colorHex).toString()), filterMode);
        } else {
            airplaneStatus = new StringBuilder().append(":   ").append(offLabel).toString();
            airplaneIcon.setColorFilter(Color.WHITE, filterMode);
        }
        invalidate();
    }

    @Override
    public final void setDataEnabled(boolean enabled) {
        if (dataIcon == null) dataIcon = this.context.getResources().getDrawable(R.drawable.data);
        if (enabled) {
            dataStatus = new StringBuilder().append(":   ").append(onLabel).toString();
            dataIcon.setColorFilter(Color.parseColor(new StringBuilder().append("#").append(colorHex).toString()), filterMode);
        } else {
            dataStatus = new StringBuilder().append(":   ").append(offLabel).toString();
            dataIcon.setColorFilter(Color.WHITE, filterMode);
        }
        invalidate();
    }

    @Override
    public final void setWifiEnabled(boolean enabled) {
        if (wifiIcon == null) wifiIcon = this.context.getResources().getDrawable(R.drawable.wifi);
        if (enabled) {
            wifiStatus = new StringBuilder().append(":   ").append(onLabel).toString();
            wifiIcon.setColorFilter(Color.parseColor(new StringBuilder().append("#").append(colorHex).toString()), filterMode);
        } else {
            wifiStatus = new StringBuilder().append(":   ").append(offLabel).toString();
            wifiIcon.setColorFilter(Color.WHITE, filterMode);
        }
        invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean enabled) {
        if (bluetoothIcon == null) bluetoothIcon = this.context.getResources().getDrawable(R.drawable.bluetooth);
        if (enabled) {
            bluetoothStatus = new StringBuilder().append(":   ").append(onLabel).toString();
            bluetoothIcon.setColorFilter(Color.parseColor(new StringBuilder().append("#").append(colorHex).toString()), filterMode);
        } else {
            bluetoothStatus = new StringBuilder().append(":   ").append(offLabel).toString();
            bluetoothIcon.setColorFilter(Color.WHITE, filterMode);
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Typefaces are reapplied here so a later setTypeface call takes effect without rebuilding
        // the paints.
        strokePaint.setTypeface(typeface);
        textPaint.setTypeface(typeface);
        StringBuilder builder = new StringBuilder();
        // If colorHex has six hex digits, "#80" plus colorHex parses as ARGB with alpha 0x80,
        // giving a half-transparent version of the panel colour for the outer outline.
        strokePaint.setColor(Color.parseColor(builder.append("#").append("80").append(colorHex).toString()));
        path.reset();
        // The outline runs clockwise from a bevel at the top-left, with a 2-unit bevel at the
        // top-right, a 5-unit bevel at the bottom-right and a 2-unit bevel at the bottom-left,
        // inset one unit from each edge.
        path.moveTo(unit, unit * 5);
        path.lineTo(unit * 5, unit);
        path.lineTo(width - unit * 3, unit);
        path.lineTo(width - unit, unit * 3);
        path.lineTo(width - unit, height - unit * 6);
        path.lineTo(width - unit * 6, height - unit);
        path.lineTo(unit * 3, height - unit);
        path.lineTo(unit, height - unit * 3);
        path.lineTo(unit, unit * 5);
        canvas.drawPath(path, strokePaint);

        builder = new StringBuilder();
        // The two short opaque strokes retrace the bottom-left and top-right bevels in the full
        // colour, highlighting those corners over the translucent outline.
        strokePaint.setColor(Color.parseColor(builder.append("#").append(colorHex).toString()));
        path.reset();
        path.moveTo(unit * 5, height - unit);
        path.lineTo(unit * 3, height - unit);
        path.lineTo(unit, height - unit * 3);
        path.lineTo(unit, height - unit * 5);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width - unit * 5, unit);
        path.lineTo(width - unit * 3, unit);
        path.lineTo(width - unit, unit * 3);
        path.lineTo(width - unit, unit * 5);
        canvas.drawPath(path, strokePaint);

        // Heading box from y = 3u to 8u with a bevelled top-left corner. With unit 10 and width
        // 300 it spans x 30 to 270 and y 30 to 80.
        strokePaint.setColor(Color.parseColor(new StringBuilder().append("#").append("80").append(colorHex).toString()));
        path.reset();
        path.moveTo(unit * 6, unit * 3);
        path.lineTo(width - unit * 3, unit * 3);
        path.lineTo(width - unit * 3, unit * 8);
        path.lineTo(unit * 3, unit * 8);
        path.lineTo(unit * 3, unit * 6);
        path.lineTo(unit * 6, unit * 3);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // The label's baseline runs along y = 7u between x = 6u and width - 3u. CENTER alignment
        // centres the text on that segment, and alignment is reset to LEFT afterwards so the
        // status rows start at their paths' beginning.
        path.moveTo(unit * 6, unit * 7);
        path.lineTo(width - unit * 3, unit * 7);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawTextOnPath(utilityLabel, path, 0, 0, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);

        path.reset();
        // Every icon is a square of side 5u centred at x = width/4. With width 300 that is 50 px
        // centred at x = 75.
        iconX = width / 4;
        // The Bluetooth row centre is 0.32 of the height. For a height of 500, 50 + 10 + 100 gives
        // 160.
        float centerY = (height / 10) + ((height / 50) + (height / 5));
        iconSize = unit * 5 / 2;
        // Each icon is drawn only when non-null, so a panel built with zero size still skips them.
        if (bluetoothIcon != null) {
            bluetoothIcon.setBounds((int) (iconX - iconSize), (int) (centerY - iconSize), (int) (iconX + iconSize), (int) (centerY + iconSize));
            bluetoothIcon.draw(canvas);
        }

        centerY = height / 2;
        if (wifiIcon != null) {
            wifiIcon.setBounds((int) (iconX - iconSize), (int) (centerY - iconSize), (int) (iconX + iconSize), (int) (centerY + iconSize));
            wifiIcon.draw(canvas);
        }

        // For height 500 the data row centre is 300 + 31.25 = 331.25, and the airplane row below
        // it is 375 + 33.33 = 408.33. The casts in setBounds truncate these values.
        centerY = height * 3 / 5 + (height / 16);
        if (dataIcon != null) {
            dataIcon.setBounds((int) (iconX - iconSize), (int) (centerY - iconSize), (int) (iconX + iconSize), (int) (centerY + iconSize));
            dataIcon.draw(canvas);
        }

        centerY = height * 3 / 4 + (height / 15);
        if (airplaneIcon != null) {
            airplaneIcon.setBounds((int) (iconX - iconSize), (int) (centerY - iconSize), (int) (iconX + iconSize), (int) (centerY + iconSize));
            airplaneIcon.draw(canvas);
        }

        path.reset();
        // Each status text follows a path built by the two helpers from the row's height fraction
        // and a start x of two-fifths of the width, with the panel width as the other x bound.
        GeometryHelper.moveToOffset(height, 10, height / 4, path, width * 2 / 5);
        WaveMath.lineToDivided(height, 10, height / 4, path, width);
        // With no offsets, the text starts at the path's start point because textPaint is
        // left-aligned again.
        canvas.drawTextOnPath(bluetoothStatus, path, 0, 0, textPaint);

        path.reset();
        GeometryHelper.moveToOffset(height, 30, height / 2, path, width * 2 / 5);
        WaveMath.lineToDivided(height, 30, height / 2, path, width);
        canvas.drawTextOnPath(wifiStatus, path, 0, 0, textPaint);

        path.reset();
        GeometryHelper.moveToOffset(height, 13, height * 3 / 5, path, width * 2 / 5);
        WaveMath.lineToDivided(height, 13, height * 3 / 5, path, width);
        canvas.drawTextOnPath(dataStatus, path, 0, 0, textPaint);

        path.reset();
        GeometryHelper.moveToOffset(height, 10, height * 3 / 4, path, width * 2 / 5);
        WaveMath.lineToDivided(height, 10, height * 3 / 4, path, width);
        canvas.drawTextOnPath(airplaneStatus, path, 0, 0, textPaint);
    }
}
