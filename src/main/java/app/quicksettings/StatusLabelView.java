/*
 * Draws three stacked translucent label boxes showing wifi, bluetooth and flight mode status; each
 * box sits rowHeight below the one above and is rowIndent wider. The constructor derives all
 * geometry from unit (width / 40) and fractions of the height, and loads the localized labels and
 * on/off words. An active view then fills the statuses from the live system state; an inactive one
 * posts a StatusRefresher after 350 ms and attaches a GestureHandler. ToggleStateListener
 * callbacks swap a status between onText and offText and invalidate, and onDraw paints the boxes
 * and text from these fields.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import app.wallpaper.WaveMath;

public final class StatusLabelView extends RelativeLayout implements ToggleStateListener {
    public int paddingLeft;
    public int paddingTop;
    public int iconSize;
    public int boxRight;
    public int topOffset;
    public int boxTop;
    public int boxBottom;

    public TextPaint textPaint;
    public Paint strokePaint;

    public String wifiLabel = "";
    public String bluetoothLabel = "";
    public String flightModeLabel = "";

    /**
     * Status text drawn after each label; empty until the active constructor branch or a setter
     * fills it.
     */
    public String wifiStatus = "";
    public String bluetoothStatus = "";
    public String flightModeStatus = "";

    public float gap;
    public float margin;

    public int textBaseline;
    public int rowHeight;
    public int rowIndent;

    public Typeface typeface;
    public final Context context;
    public Path path;

    public int unit;
    public String colorHex;

    public String onText = "";
    public String offText = "";

    public boolean pressed;
    public boolean active;

    public StatusLabelView(Context context, int width, int height,
                           String colorHex, Typeface typeface, boolean active) {
        super(context);
        this.context = context;

        // A zero-sized view is left uninitialised
        if (width != 0 || height != 0) {
            unit = width / 40;

            this.colorHex = colorHex;
            this.typeface = typeface;
            this.paddingLeft = unit / 2;
            this.paddingTop = unit / 3;
            this.iconSize = 3 * unit;

            // Worked sizes for width 400, height 600: unit 10, paddingTop 3, iconSize 30, boxRight
            // 266, boxBottom 200, textBaseline 150, topOffset 100, boxTop 60.
            this.boxRight = width * 2 / 3;
            this.boxBottom = height / 3;
            this.textBaseline = height / 4;
            this.topOffset = height / 6;
            this.boxTop = height / 10;

            // Vertical step between rows is the baseline height/4 plus height/13, e.g. 150 + 46 =
            // 196 for height 600.
            this.rowHeight = textBaseline + height / 13;
            this.rowIndent = unit * 4;

            this.path = new Path();

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setDither(true);
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(0xffffffff);
            // Initial text size only; onDraw resets it to 3.5 * unit before drawing.
            textPaint.setTextSize(iconSize - paddingTop);
            textPaint.setStyle(Style.FILL_AND_STROKE);

            // Labels end in ": " so the status can be appended directly when drawing.
            wifiLabel = context.getResources().getString(
                    R.string.wifi)
                    + ": ";
            bluetoothLabel = context.getResources()
                    .getString(
                            R.string.bluetooth)
                    + ": ";
            flightModeLabel = context.getResources().getString(
                    R.string.flightMode)
                    + ": ";
            onText = context.getResources().getString(
                    R.string.on);
            offText = context.getResources().getString(
                    R.string.off);

            // The active branch reloads the same three labels, then reads the live wifi, bluetooth
            // and airplane state once here to choose onText or offText for each.
            if (active) {
                wifiLabel = context.getResources().getString(
                        R.string.wifi)
                        + ": ";
                bluetoothLabel = context.getResources()
                        .getString(
                                R.string.bluetooth)
                        + ": ";
                flightModeLabel = context.getResources().getString(
                        R.string.flightMode)
                        + ": ";

                if (LauncherUtils.isWifiEnabled(context)) {
                    wifiStatus = ViewHelper.newBuilder("").append(onText).toString();
                } else {
                    wifiStatus = ViewHelper.newBuilder("").append(offText).toString();
                }

                if (LauncherUtils.isBluetoothEnabled()) {
                    bluetoothStatus = ViewHelper.newBuilder("").append(onText)
                            .toString();
                } else {
                    bluetoothStatus = ViewHelper.newBuilder("").append(offText)
                            .toString();
                }

                if (LauncherUtils.isAirplaneModeOn(context)) {
                    flightModeStatus = ViewHelper.newBuilder("").append(onText)
                            .toString();
                } else {
                    flightModeStatus = ViewHelper.newBuilder("").append(offText)
                            .toString();
                }
            } else {
                // Inactive views start with empty statuses and get the delayed StatusRefresher and
                // touch handling.
                Handler h1 = new Handler();
                StatusRefresher refresher = new StatusRefresher(this);
                h1.postDelayed(refresher, 350);
                setOnTouchListener(new GestureHandler(this, context));
            }
        }
    }

    /**
     * Stored only; onDraw applies it to textPaint on the next draw.
     */
    @Override
    public final void setTypeface(final Typeface tf) {
        this.typeface = tf;
        this.invalidate();

    }

    /**
     * Reloads the labels and on/off words; existing statuses keep the words they were set with
     * until the next setter call.
     */
    @Override
    public final void refresh() {
        wifiLabel = context.getResources().getString(
                R.string.wifi)
                + ": ";
        bluetoothLabel = context.getResources()
                .getString(
                        R.string.bluetooth)
                + ": ";
        flightModeLabel = context.getResources().getString(
                R.string.flightMode)
                + ": ";
        onText = context.getResources().getString(
                R.string.on);
        offText = context.getResources().getString(
                R.string.off);
        this.invalidate();
    }

    @Override
    public final void setAirplaneEnabled(boolean flag) {
        if (flag) {
            flightModeStatus = onText;
        } else {
            flightModeStatus = offText;
        }
        this.invalidate();
    }

    /**
     * No-op: this view has no mobile data row.
     */
    @Override
    public final void setDataEnabled(boolean flag) {

    }

    @Override
    public final void setWifiEnabled(boolean flag) {
        if (flag) {
            wifiStatus = onText;
        } else {
            wifiStatus = offText;
        }
        this.invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean flag) {
        if (flag) {
            bluetoothStatus = onText;
        } else {
            bluetoothStatus = offText;
        }
        this.invalidate();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Each box is drawn twice with the shared strokePaint: first a stroked outline in the
        // colour built from "#", then a fill over the same path in the colour built from "#4D".
        strokePaint.setStyle(Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),
                colorHex, strokePaint);
        strokePaint.setStrokeWidth(unit / 4f);
        path.reset();
        // Box outline: left edge at x = paddingTop and a flat top at boxTop. A quadratic curve
        // then bends right toward control point (boxRight + iconSize, topOffset + unit) and
        // returns to boxBottom, followed by the bottom edge. With the 400 by 600 sizes the first
        // box spans y 60 to 200, and its curve leaves x 266 bending toward x 296.
        path.moveTo(paddingTop, boxTop);
        path.lineTo(boxRight, boxTop);
        path.quadTo(boxRight + iconSize, topOffset + unit,
                boxRight, boxBottom);
        path.lineTo(paddingTop, boxBottom);
        path.close();
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder(
                "#4D"), colorHex, strokePaint);
        canvas.drawPath(path, strokePaint);
        path.reset();
        // Second box: same shape moved down by rowHeight, with the right edge moved out by
        // rowIndent, e.g. y 256 to 396 and right edge 306.
        path.moveTo(paddingTop, boxTop + rowHeight);
        path.lineTo(boxRight + rowIndent, boxTop + rowHeight);
        path.quadTo(boxRight + iconSize + rowIndent,
                topOffset + unit + rowHeight,
                boxRight + rowIndent, boxBottom + rowHeight);
        path.lineTo(paddingTop, boxBottom + rowHeight);
        path.close();
        strokePaint.setStyle(Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),
                colorHex, strokePaint);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder(
                "#4D"), colorHex, strokePaint);
        canvas.drawPath(path, strokePaint);
        path.reset();
        // Third box uses twice the offsets, e.g. y 452 to 592 and right edge 346, so the view
        // needs height for boxBottom + 2 * rowHeight to show it whole.
        path.moveTo(paddingTop, boxTop + rowHeight * 2);
        path.lineTo(boxRight + rowIndent * 2, boxTop + rowHeight * 2);
        path.quadTo(boxRight + iconSize + rowIndent * 2,
                topOffset + unit + rowHeight * 2,
                boxRight + rowIndent * 2, boxBottom + rowHeight * 2);
        path.lineTo(paddingTop, boxBottom + rowHeight * 2);
        path.close();
        strokePaint.setStyle(Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),
                colorHex, strokePaint);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder(
                "#4D"), colorHex, strokePaint);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),
                colorHex, strokePaint);

        textPaint.setTypeface(typeface);

        path.reset();
        // Text size is 3.5 * unit, 35 px for unit 10; the typeface set just above comes from the
        // constructor or setTypeface.
        textPaint.setTextSize((7 * unit) / 2.0f);
        // Each row's text runs along a horizontal path that starts at (unit, baseline) and ends at
        // that box's right edge. WaveMath.lineToNewBuilder receives the end point, and the label
        // and then the status are appended to its result.
        path.moveTo(unit, textBaseline);
        String finalData = WaveMath.lineToNewBuilder(path, boxRight,
                textBaseline)
                .append(wifiLabel).append(wifiStatus).toString();
        canvas.drawTextOnPath(finalData, path, 0,
                0, textPaint);

        path.reset();
        // The second and third rows move the baseline down by rowHeight each time and extend the
        // path end by rowIndent, matching their boxes; for height 600 the baselines are 150, 346
        // and 542.
        path.moveTo(unit,
                textBaseline +
                rowHeight);
        finalData = WaveMath.lineToNewBuilder(path, boxRight
                + rowIndent, textBaseline
                + rowHeight).append(bluetoothLabel)
                .append(bluetoothStatus).toString();
        canvas.drawTextOnPath(finalData, path, 0,
                0, textPaint);

        path.reset();
        path.moveTo(unit,
                textBaseline +
                rowHeight * 2);
        finalData = WaveMath.lineToNewBuilder(path, boxRight
                + rowIndent * 2, textBaseline
                + rowHeight * 2).append(flightModeLabel)
                .append(flightModeStatus).toString();
        canvas.drawTextOnPath(finalData, path, 0,
                0, textPaint);

    }
}
