/*
 * Draws a horizontal battery bar widget. The constructor turns the given width and height into
 * drawing sizes, using units of width/40 and height/20. It then either fixes the shown percent at
 * 70 for a preview or posts a delayed level update and attaches a touch listener. Each onDraw
 * reads the live battery level and draws, in order: an outline stroke, a framed track, faint tick
 * marks every tenth of the track, thick fill segments up to the level, and the percent text. The
 * fill comes from the level read in onDraw, but the text shows the separate percent field, so the
 * two can differ.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;


public final class BatteryBarView2 extends RelativeLayout implements Refreshable {
    public float touchY;
    public Paint paint;
    public int trackRight;
    public int height;
    public float touchX;
    public boolean longPressed;
    public Path path;
    public int fillOffset;
    public int trackInset;
    /**
     * Temporary value inside onDraw: it first holds the raw level (0–100) and is then replaced by
     * the fill length in pixels, so reading it between those steps gives a percentage, not a
     * width.
     */
    public float fillWidth;
    public int barWidth;
    public float trackEnd;
    public boolean moved;
    public final Context context;
    /**
     * Text shown by onDraw; the constructor sets it only in the preview branch (70), otherwise it
     * stays 0 until something else assigns it.
     */
    public int percent;
    public String colorKey;
    public int strokeUnit;
    public int width;
    public int trackHeight;
    public float tickStep;
    public int midY;
    public Typeface typeface;

    public BatteryBarView2(Context context, int width, int height, String colorKey, Typeface typeface, boolean loggingEnabled) {
        super(context);
        this.colorKey = "";
        this.context = context;
        // When width and height are both 0, every size, the paint and the path keep their
        // defaults, and no update task or touch listener is installed.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            // Example with width 400 and height 100: widthUnit 10 and heightUnit 5, giving
            // trackHeight 90, barWidth 80, trackRight 315, trackInset 20 and fillOffset 140.
            int widthUnit = width / 40;
            this.colorKey = colorKey;
            int heightUnit = height / 20;
            this.strokeUnit = heightUnit;
            this.trackHeight = height - heightUnit * 2;
            this.barWidth = heightUnit * 16;
            this.trackRight = width - heightUnit * 17;
            this.trackInset = heightUnit * 4;
            this.fillOffset = widthUnit * 14;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            // The preview branch only sets a fixed 70 percent; the live branch posts the first
            // update 350 ms later and attaches the touch listener.
            if (loggingEnabled) {
                this.percent = 70;
            } else {
                Handler handler = new Handler();
                LevelUpdateTask task = new LevelUpdateTask(this);
                handler.postDelayed(task, 350L);
                this.setOnTouchListener(new BatterySliderTouchListener(this, context, width, height));
            }

        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public void refresh() {
        // No-op for this widget
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        LevelUpdateTask task = new LevelUpdateTask(this);
        handler.postDelayed(task, 350L);
    }



    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStrokeWidth((float) this.strokeUnit);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorKey, this.paint);
        // The level is read again on every draw, so the fill follows the battery without waiting
        // for a posted update.
        this.fillWidth = LauncherUtils.getBatteryLevelPercent(this.context);
        this.path.reset();
        this.path.moveTo(0.0F, (float) this.trackHeight);
        this.path.lineTo((float) this.trackRight, (float) this.trackHeight);
        this.path.lineTo((float) (this.trackRight + this.barWidth * 2), (float) (-this.trackHeight));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo((float) this.trackInset, (float) this.trackInset);
        this.path.lineTo((float) (this.width - this.fillOffset), (float) this.trackInset);
        this.path.lineTo((float) (this.width - this.fillOffset), (float) (this.trackHeight - this.trackInset));
        this.path.lineTo((float) this.trackInset, (float) (this.trackHeight - this.trackInset));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // The track length and tick spacing must be computed before fillWidth is rescaled below.
        // With the 400×100 example: trackEnd = 400 − 140 − 20 = 240 and tickStep = 24, so 50
        // percent gives a fill of 120.
        this.trackEnd = (float) (this.width - this.fillOffset - this.trackInset);
        this.tickStep = this.trackEnd / 10.0F;
        this.fillWidth = this.trackEnd * (fillWidth / 100.0F);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorKey, this.paint);
        // Tick marks start one step after the inset
        for (float tickX = (float) this.trackInset + this.tickStep; tickX < this.trackEnd; tickX += this.tickStep) {
            this.path.reset();
            this.path.moveTo(tickX, (float) this.trackInset);
            this.path.lineTo(tickX, (float) (this.trackHeight - this.trackInset));
            canvas.drawPath(this.path, this.paint);
        }
        // midY sits halfway between the inset and the track bottom: 20 + (90 − 20) / 2 = 55, and
        // segments are drawn at 55 − 2·5 = 45.
        this.midY = this.trackInset + (this.trackHeight - this.trackInset) / 2;
        this.paint.setStrokeWidth((float) this.strokeUnit * 12);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Segments start at trackInset and each is a full tickStep long, so the fill steps in
        // tenths. With fill 120 they start at 20, 44, 68, 92 and 116, and the last one reaches
        // 140.
        for (float segmentX = (float) this.trackInset; segmentX < fillWidth; segmentX += this.tickStep) {
            this.path.reset();
            this.path.moveTo(segmentX, (float)(this.midY - this.strokeUnit * 2));
            this.path.lineTo(this.tickStep + segmentX, (float)(this.midY - this.strokeUnit * 2));
            canvas.drawPath(this.path, this.paint);
        }
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize((float) this.width / 20);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTypeface(typeface);
        this.paint.setStrokeWidth(4.0F);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // Draw the percentage text centered
        String percentStr = ViewUtils.appendIntAndString(new StringBuilder(), percent, "%");
        // The text is centered three quarters of the way across the width and slightly below
        // mid-height: for 400×100 that is x = 300, y ≈ 58.3.
        float textX = (float) width - (float) width / 4;
        float textY = (float) height / 2 + (float) height / 12;
        canvas.drawText(percentStr, textX, textY, paint);
    }
}
