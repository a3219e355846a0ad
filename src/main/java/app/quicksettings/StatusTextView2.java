/*
 * Draws a narrow status strip: a tinted vertical line at its left edge and three lines of white
 * text reporting Wi-Fi, Bluetooth and flight mode as "name : on/off". The ToggleStateListener
 * setters rebuild the matching text from the cached localized strings and invalidate, so onDraw
 * only paints what is stored. In preview mode the texts are fixed at construction. Otherwise a
 * StatusLabelUpdater2 is posted after 350 ms and a StripTouchHandler handles touches.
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

import app.wallpaper.ViewHelper;
import com.alvaria.hitech.compactlauncher.R;


public final class StatusTextView2
extends RelativeLayout
implements ToggleStateListener {
    public int width;
    public int leftX;
    public int height;
    public int topY;
    public int middleY;
    public String colorHex;
    public Typeface typeface;
    public final Context context;
    public int unit;
    public int halfUnit;
    public int textSize;
    public Path textPath;
    public Paint textPaint;
    public String wifiName;
    public String bluetoothName;
    public float originX;
    public float originY;
    public boolean flagPressed;
    public boolean flagLongPress;
    public String wifiStatus = "";
    public String bluetoothStatus = "";
    public String flightStatus = "";
    public String flightModeName;
    public String onText;
    public String offText;

    public StatusTextView2(Context context, String colorHex, Typeface typeface, int width, int height, boolean showLabels) {
        super(context);
        this.context = context;
        // A zero width or height returns here, before any size, paint or string is set.
        if (width == 0 || height == 0) {
            return;
        }
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.middleY = height * 2 / 3;
        this.topY = height / 3;
        this.colorHex = colorHex;
        // All layout follows from width/40: with width 400 and height 120, unit is 10, halfUnit 5,
        // leftX 20, textSize 30, topY 40 and middleY 80.
        this.unit = width / 40;
        this.halfUnit = this.unit / 2;
        this.leftX = this.unit * 2;
        this.textSize = this.unit * 3;
        this.textPath = new Path();
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize((float)this.textSize);
        this.wifiName = context.getResources().getString(R.string.wifi);
        this.bluetoothName = context.getResources().getString(R.string.bluetooth);
        this.flightModeName = context.getResources().getString(R.string.flightMode);
        this.onText = context.getResources().getString(R.string.on);
        this.offText = context.getResources().getString(R.string.off);
        // With showLabels the strings are a fixed sample (Wi-Fi on, Bluetooth and flight mode
        // off), and no updater or touch handler is attached.
        if (showLabels) {
            this.wifiStatus = this.wifiName + " : " + this.onText;
            this.bluetoothStatus = this.bluetoothName + " : " + this.offText;
            this.flightStatus = this.flightModeName + " : " + this.offText;
        } else {
            Handler handler = new Handler();
            StatusLabelUpdater2 updater = new StatusLabelUpdater2(this);
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener(new StripTouchHandler(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    /**
     * Reloads the localized names and on/off words, then posts StatusLabelUpdater2 again after 350
     * ms; the stored status texts keep their old wording until a setter rebuilds them.
     */
    @Override
    public final void refresh() {
        this.wifiName = this.context.getResources().getString(R.string.wifi);
        this.bluetoothName = this.context.getResources().getString(R.string.bluetooth);
        this.flightModeName = this.context.getResources().getString(R.string.flightMode);
        this.onText = this.context.getResources().getString(R.string.on);
        this.offText = this.context.getResources().getString(R.string.off);
        Handler handler = new Handler();
        StatusLabelUpdater2 updater = new StatusLabelUpdater2(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void setAirplaneEnabled(boolean airplaneOn) {
        if (airplaneOn) {
            this.flightStatus = this.flightModeName + " : " + this.onText;
        } else {
            this.flightStatus = this.flightModeName + " : " + this.offText;
        }
        this.invalidate();
    }

    /**
     * This view draws no mobile-data line, so the data state is not recorded.
     */
    @Override
    public final void setDataEnabled(boolean dataOn) {
    }

    @Override
    public final void setWifiEnabled(boolean wifiOn) {
        if (wifiOn) {
            this.wifiStatus = this.wifiName + " : " + this.onText;
        } else {
            this.wifiStatus = this.wifiName + " : " + this.offText;
        }
        this.invalidate();
    }

    @Override
    public final void setBluetoothEnabled(boolean bluetoothOn) {
        if (bluetoothOn) {
            this.bluetoothStatus = this.bluetoothName + " : " + this.onText;
        } else {
            this.bluetoothStatus = this.bluetoothName + " : " + this.offText;
        }
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // textPaint is shared by the line and the text, so its style, stroke and colour are set
        // again in this order on every draw.
        this.textPaint.setStyle(Paint.Style.STROKE);
        // The line colour comes from ViewHelper using colorHex.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorHex, this.textPaint);
        this.textPaint.setStrokeWidth(this.unit / 4.0f);
        this.textPath.reset();
        // The accent line runs the full height at x = halfUnit, left of the text, which starts at
        // leftX.
        this.textPath.moveTo((float)this.halfUnit, 0.0f);
        this.textPath.lineTo((float)this.halfUnit, (float)this.height);
        canvas.drawPath(this.textPath, this.textPaint);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.WHITE);
        this.textPath.reset();
        this.textPath.moveTo((float)this.leftX, (float)this.topY);
        this.textPath.lineTo((float)this.width, (float)this.topY);
        // Each text rides a horizontal path with vOffset −textSize, which lifts its baseline above
        // the path; with the numbers above, the baselines sit at 10, 50 and 90 px.
        canvas.drawTextOnPath(this.wifiStatus, this.textPath, 0.0f, (float)(-this.textSize), this.textPaint);
        this.textPath.reset();
        this.textPath.moveTo((float)this.leftX, (float)this.middleY);
        this.textPath.lineTo((float)this.width, (float)this.middleY);
        canvas.drawTextOnPath(this.bluetoothStatus, this.textPath, 0.0f, (float)(-this.textSize), this.textPaint);
        this.textPath.reset();
        this.textPath.moveTo((float)this.leftX, (float)this.height);
        this.textPath.lineTo((float)this.width, (float)this.height);
        canvas.drawTextOnPath(this.flightStatus, this.textPath, 0.0f, (float)(-this.textSize), this.textPaint);
    }
}
