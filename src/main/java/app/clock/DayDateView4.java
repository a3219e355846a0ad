/*
 * Draws a large weekday title along the horizontal center line and a smaller colored subtitle
 * lower down, both in a font loaded from the app's assets. Between them it paints a white shape
 * traced by a Path. Demo mode sets fixed sample text. Otherwise a DateRefreshTask4 is posted 350
 * ms after construction and on each scheduleRefresh call. setTypeface2 and refresh do nothing, so
 * the asset font stays in place and text changes only through the posted task.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class DayDateView4 extends RelativeLayout implements Refreshable {
    public Paint paint;
    public Path path;
    public String titleText;
    public String subtitleText;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean scrolled;
    public int width;
    public int height;
    public TextPaint textPaint;
    public int unit;
    public final Context context;
    public final Activity activity;
    public final Typeface typeface;

    public DayDateView4(Context context, Activity activity, int width, int height, boolean demo) {
        super(context);
        this.titleText = "";
        this.subtitleText = "";
        this.context = context;
        // The font is loaded before the size check, so the final typeface field is set even for a
        // zero-sized view.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/BrushScriptStd.otf");
        this.activity = activity;
        // Setup runs when at least one dimension is nonzero.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // This is integer division: a width of 500 gives a unit of 8, not 8.33. All geometry
            // here stays integral, and height >> 1 halves with flooring, so a height of 201 gives
            // 100.
            this.unit = width / 60;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setColor(Color.WHITE);
            this.paint.setTextAlign(Paint.Align.CENTER);
            this.paint.setTypeface(this.typeface);
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            // Preview mode shows fixed sample text
            if (demo) {
                this.titleText = "Thursday";
                this.subtitleText = "27, June";
                // Returning skips the posted task and the BatteryTouchHandler, so the demo text
                // never changes.
                return;
            }
            new Handler().postDelayed(new DateRefreshTask4(this), 350L);
            setOnTouchListener(new BatteryTouchHandler(this, context, width, height));
        }
    }

    /**
     * The typeface field is final, so the passed typeface is ignored.
     */
    @Override
    public final void setTypeface2(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DateRefreshTask4(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        // The title size is width/5, e.g. 100 px for a width of 500.
        this.textPaint.setTextSize(this.width / 5.0f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        this.path.moveTo(0.0f, (float) (this.height >> 1));
        this.path.lineTo((float) this.width, (float) (this.height >> 1));
        canvas.drawTextOnPath(this.titleText, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        // The shape starts at (unit, height − 8·unit) and runs to (width − unit, height/2). It
        // continues through the point that WaveMath.lineToDivided adds and ends at (unit, height).
        this.path.moveTo((float) this.unit, (float) (this.height - (this.unit * 8)));
        this.path.lineTo((float) (this.width - this.unit), (float) (this.height >> 1));
        WaveMath.lineToDivided((float) this.height, 8.0f, (float) (this.height >> 1), this.path, (float) (this.width - this.unit));
        this.path.lineTo((float) this.unit, (float) this.height);
        // The white paint's style is never set, so it keeps the default FILL, and the open outline
        // is painted as a filled area.
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        // The subtitle is half the title size, width/10, and is drawn in the color parsed from the
        // hex string.
        this.textPaint.setTextSize(this.width / 10.0f);
        this.textPaint.setColor(Color.parseColor("#F00F3C"));
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        // Baseline y = (height·3 >> 2) + 2·unit; for example, a height of 200 and a unit of 8 give
        // 150 + 16 = 166.
        this.path.moveTo(0.0f, (float) ((this.height * 3) >> 2) + ((float) (this.unit * 2)));
        this.path.lineTo((float) this.width, (float) ((this.height * 3) >> 2) + ((float) (this.unit * 2)));
        canvas.drawTextOnPath(this.subtitleText, this.path, 0.0f, 0.0f, this.textPaint);
    }
}
