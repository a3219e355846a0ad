/*
 * Draws a weather tile that is square on the left and bottom and curves from the bottom-right
 * corner up to the top edge just past the middle, with a tinted fill, a band along that curve,
 * and, for slot 1 or 6, a day name above and a temperature text below the middle line. Geometry is
 * fixed in the constructor from width and height. The constructor and each refresh() post a
 * WeatherTileUpdater 350 ms later, which writes the text fields and invalidates. onDraw reuses one
 * Path for every shape and text line.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.weather.Refreshable;


public final class WeatherTile extends RelativeLayout implements Refreshable {
    public final int slot;
    public Typeface typeface;
    public String unit = "";
    /**
     * Slot 1 draws firstDayName and firstTempText, slot 6 lastDayName and lastTempText; all start
     * empty until an updater runs.
     */
    public String firstDayName = "";
    public final int width;
    public final int height;
    public final int gridUnit;
    public final int lineWidth;
    public final int halfWidth;
    public final int inset;
    public final int midY;
    public final int arcInset;
    public String colorHex;
    public final Paint paint;
    public final TextPaint textPaint;
    public final int controlX;
    public final int controlY;
    public final Path path;
    public int temperature;
    public String lastDayName = "";
    public String lastTempText = "";
    public final AppPrefs weatherSource;
    public String firstTempText = "";

    public WeatherTile(Context context, String colorHex, int width, int height, Typeface typeface, int slot, AppPrefs prefs) {
        super(context);
        this.slot = slot;
        this.width = width;
        this.height = height;
        // At width 600 and height 300: gridUnit 10, lineWidth 2, halfWidth 300, inset 37 (600 / 16
        // truncated), controlX 525, midY 150, controlY 112 (900 / 8 truncated), arcInset 20.
        this.gridUnit = width / 60;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.weatherSource = prefs;
        this.lineWidth = this.gridUnit / 4;
        this.halfWidth = width / 2;
        this.inset = width / 16;
        this.controlX = width * 7 / 8;
        this.midY = height / 2;
        this.controlY = height * 3 / 8;
        this.arcInset = this.gridUnit * 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // onDraw replaces this CENTER alignment with LEFT or RIGHT for slots 1 and 6 before
        // drawing any text.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Handler() binds to the calling thread's Looper, so the tile must be built on a thread
        // that has one.
        new Handler().postDelayed(new WeatherTileUpdater(this), 350L);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        new Handler().postDelayed(new WeatherTileUpdater(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline stroke is lineWidth wide, a quarter gridUnit (2 px at width 600).
        this.paint.setStrokeWidth((float) this.lineWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.path.reset();
        // Outline: down the left side, across the bottom to width - lineWidth, then a curve with
        // control (controlX, controlY) up to (halfWidth + inset, lineWidth), then back along the
        // top; at width 600 the curve meets the top at x 337.
        this.path.moveTo((float) this.lineWidth, (float) this.lineWidth);
        this.path.lineTo((float) this.lineWidth, (float) (this.height - this.lineWidth));
        this.path.lineTo((float) (this.width - this.lineWidth), (float) (this.height - this.lineWidth));
        this.path.quadTo((float) this.controlX, (float) this.controlY, (float) (this.halfWidth + this.inset), (float) this.lineWidth);
        this.path.lineTo((float) this.lineWidth, (float) this.lineWidth);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // Filled after stroking with a colour built from the "#4d" prefix instead of "#".
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4d"), this.colorHex, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.path.reset();
        // Band: follows the same curve to the top, steps left 2.5 gridUnits (337 to 312 at width
        // 600), and returns down a second curve whose control is shifted left by the same amount,
        // ending arcInset short of the corner (x 578) before closing along the bottom.
        this.path.moveTo((float) (this.width - this.lineWidth), (float) (this.height - this.lineWidth));
        this.path.quadTo((float) this.controlX, (float) this.controlY, (float) (this.halfWidth + this.inset), (float) this.lineWidth);
        this.path.lineTo((float) (this.halfWidth + this.inset) - (((float) (this.gridUnit * 5)) / 2.0F), (float) this.lineWidth);
        this.path.quadTo((float) this.controlX - (((float) (this.gridUnit * 5)) / 2.0F), (float) this.controlY, (float) (this.width - this.lineWidth - this.arcInset), (float) (this.height - this.lineWidth));
        this.path.lineTo((float) (this.width - this.lineWidth), (float) (this.height - this.lineWidth));
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // Drawn after the outline fill, so inside the band this "#CC" fill covers it.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#CC"), this.colorHex, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.textPaint.setTypeface(this.typeface);
        // Text size is width / 9 (about 66.7 px at width 600); the day name is one gridUnit above
        // midY and the temperature text one text size plus one gridUnit below, on a line from
        // width / 6 to five sixths of the width (100 to 500).
        if (this.slot == 1) {
            this.textPaint.setTextSize((float) this.width / 9.0F);
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            this.path.reset();
            this.path.moveTo((float) this.width / 6.0F, (float) this.midY);
            this.path.lineTo((float) this.width - (float) this.width / 6.0F, (float) this.midY);
            canvas.drawTextOnPath(this.firstDayName, this.path, 0.0F, (float) (-this.gridUnit), this.textPaint);
            String tempText = this.firstTempText;
            Path textPath = this.path;
            float gap = (float) this.gridUnit;
            float textSize = (float) this.width / 9.0F;
            canvas.drawTextOnPath(tempText, textPath, 0.0F, textSize + gap, this.textPaint);
        } else if (this.slot == 6) {
            this.textPaint.setTextSize((float) this.width / 9.0F);
            // Slot 6's line runs right to left (500 to 100 at width 600), and text follows the
            // path direction, so both strings come out turned half a turn and their offsets land
            // on opposite sides on screen.
            this.textPaint.setTextAlign(Paint.Align.RIGHT);
            this.path.reset();
            this.path.moveTo((float) this.width - (float) this.width / 6.0F, (float) this.midY);
            this.path.lineTo((float) this.width / 6.0F, (float) this.midY);
            canvas.drawTextOnPath(this.lastDayName, this.path, 0.0F, (float) (-this.gridUnit), this.textPaint);
            String tempText = this.lastTempText;
            Path textPath = this.path;
            float gap = (float) this.gridUnit;
            float textSize = (float) this.width / 9.0F;
            canvas.drawTextOnPath(tempText, textPath, 0.0F, textSize + gap, this.textPaint);
        }

    }
}
