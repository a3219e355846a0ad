/*
 * Draws a weather tile whose outline bows inward on the left and curves out on the right, with a
 * tinted fill, a second band along the right curve, and, for slot 2 or 5, a day name above and a
 * temperature text below the middle line. The constructor derives the geometry from width through
 * gridUnit (width / 60) and posts a WeatherStripUpdater 350 ms later; that updater, and each one
 * refresh() posts, writes the text fields and invalidates. Each onDraw rebuilds one shared path
 * from those fields and the current colorHex and typeface.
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


public final class WeatherStrip extends RelativeLayout implements Refreshable {
    /**
     * Slot 2 draws dayName2 and tempText2, slot 5 dayName5 and tempText5; all start empty, so text
     * stays blank until an updater has run.
     */
    public String dayName2 = "";
    public String tempText2 = "";
    public String dayName5 = "";
    public String tempText5 = "";
    public String unit = "";
    public Typeface typeface;
    public int width;
    public int height;
    public String colorHex;
    public Paint paint;
    public TextPaint textPaint;
    public int midY;
    public Path path;
    public int lineWidth;
    public int inset;
    public int controlOffset;
    public int gridUnit;
    /**
     * Picks which pair of strings onDraw draws; any value other than 2 or 5 draws only the shapes.
     */
    public final int slot;
    public final AppPrefs weatherSource;
    public int temperature;

    public WeatherStrip(Context context, String colorHex, int width, int height, Typeface typeface, int slot, AppPrefs prefs) {
        super(context);
        this.weatherSource = prefs;
        // When width and height are both zero, only weatherSource and slot are set, and no paints,
        // path, geometry or update post are created.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // At width 600: gridUnit 10, lineWidth 2, controlOffset 25 and inset 60; integer
            // division truncates each, so widths under 60 make gridUnit 0.
            this.gridUnit = width / 60;
            this.colorHex = colorHex;
            this.typeface = typeface;
            this.lineWidth = this.gridUnit / 4;
            this.controlOffset = this.gridUnit * 5 / 2;
            this.inset = this.gridUnit * 6;
            this.midY = height / 2;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // CENTER alignment puts each text around the middle of its line, which spans gridUnit
            // to width - gridUnit.
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            (new Handler()).postDelayed(new WeatherStripUpdater(this), 350L);
        }

        this.slot = slot;
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    /**
     * Each call queues another updater on a new Handler for the calling thread's Looper, running
     * 350 ms later, so nothing is recomputed synchronously.
     */
    @Override
    public final void refresh() {
        (new Handler()).postDelayed(new WeatherStripUpdater(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline stroke is half a gridUnit wide, 5 px at width 600.
        this.paint.setStrokeWidth((float) this.gridUnit / 2.0F);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.path.reset();
        // Outline: down the left side with an inward curve whose control is (width / 4 - gridUnit,
        // midY), along the bottom to width - inset, around the right end through control (width +
        // gridUnit, midY), then back along the top; at width 600 that right curve starts at x 540
        // and reaches x 575 at midY.
        this.path.moveTo((float) this.lineWidth, (float) this.lineWidth);
        this.path.lineTo((float) this.lineWidth, (float) this.controlOffset);
        this.path.quadTo((float) this.width / 4.0F - (float) this.gridUnit, (float) this.midY, (float) this.lineWidth, (float) (this.height - this.controlOffset));
        this.path.lineTo((float) this.lineWidth, (float) (this.height - this.lineWidth));
        this.path.lineTo((float) (this.width - this.inset), (float) (this.height - this.lineWidth));
        this.path.quadTo((float) this.width + (float) this.gridUnit, (float) this.midY, (float) (this.width - this.inset), (float) this.lineWidth);
        this.path.lineTo((float) this.lineWidth, (float) this.lineWidth);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // The same path is filled after stroking, with a colour built from the "#4d" prefix
        // instead of "#".
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4d"), this.colorHex, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        // Right band: follows the right-end curve from bottom to top, steps left by controlOffset
        // along the top (540 to 515 at width 600), returns down a parallel curve with its control
        // also shifted left by controlOffset, and closes along the bottom.
        this.path.reset();
        this.path.moveTo((float) (this.width - this.inset), (float) (this.height - this.lineWidth));
        this.path.quadTo((float) this.width + (float) this.gridUnit, (float) this.midY, (float) (this.width - this.inset), (float) (this.lineWidth));
        this.path.lineTo((float) (this.width - this.inset - this.controlOffset), (float) (this.lineWidth));
        this.path.quadTo((float) this.width + (float) this.gridUnit - (float) this.controlOffset, (float) this.midY, (float) (this.width - this.inset - this.controlOffset), (float) (this.height - this.lineWidth));
        this.path.lineTo((float) (this.width - this.inset), (float) (this.height - this.lineWidth));
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // Filled with the "#CC" prefix after the outline fill, so inside the band it covers that
        // fill.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#CC"), this.colorHex, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.textPaint.setTypeface(this.typeface);
        // Text size is width / 8 (75 px at width 600); the day name sits 1.5 gridUnits above midY
        // and the temperature text one text size plus half a gridUnit (80 px) below it.
        if (this.slot == 2) {
            this.textPaint.setTextSize((float) this.width / 8.0F);
            this.path.reset();
            this.path.moveTo((float) this.gridUnit, (float) this.midY);
            this.path.lineTo((float) this.width - (float) this.gridUnit, (float) this.midY);
            canvas.drawTextOnPath(this.dayName2, this.path, 0.0F, (float) (-this.gridUnit * 3) / 2.0F, this.textPaint);
            String tempText = this.tempText2;
            Path textPath = this.path;
            float gap = (float) this.gridUnit / 2.0F;
            float textSize = (float) this.width / 8.0F;
            canvas.drawTextOnPath(tempText, textPath, 0.0F, textSize + gap, this.textPaint);
        } else if (this.slot == 5) {
            this.textPaint.setTextSize((float) this.width / 8.0F);
            this.path.reset();
            // This line runs right to left, and text follows the path direction, so both strings
            // come out turned half a turn and their offsets land on opposite sides on screen.
            this.path.moveTo((float) this.width - (float) this.gridUnit, (float) this.midY);
            this.path.lineTo((float) this.gridUnit, (float) this.midY);
            canvas.drawTextOnPath(this.dayName5, this.path, 0.0F, (float) (-this.gridUnit * 3) / 2.0F, this.textPaint);
            String tempText = this.tempText5;
            Path textPath = this.path;
            float gap = (float) this.gridUnit / 2.0F;
            float textSize = (float) this.width / 8.0F;
            canvas.drawTextOnPath(tempText, textPath, 0.0F, textSize + gap, this.textPaint);
        }

    }
}
