/*
 * Renders a RAM panel: two bracket-shaped outlines with rounded corners above and below the
 * middle, coloured dots at their ends, a title and three value rows. All sizes are integer units:
 * strokeUnit = width/30 and gapUnit = height/40. Preview mode fills fixed sample strings and
 * returns. Otherwise the constructor posts a StatsUpdateTask after 350 ms and installs a
 * RamSlideTouchListener; scheduleUpdate posts the same task. onDraw only reads fields, so new
 * value strings appear only after an invalidate.
 */
package app.gauge2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;


// Draws the RAM gauge, including label text, free/used/total rows, and gauge dots.
public final class MemoryGaugeView extends RelativeLayout implements MeterWidget {
    public final Context context;
    /**
     * Vertical unit, heightPx/40 by integer division; text sizes and row offsets are multiples of
     * it.
     */
    public int gapUnit;
    public Paint strokePaint;
    public Path tubePath;
    public int widthPx;
    public int heightPx;
    public String ramLabel;
    public TextPaint textPaint;
    /**
     * Horizontal unit, widthPx/30 by integer division: 300 gives 10, while any width under 30
     * gives 0, which shrinks the dots to nothing.
     */
    public int strokeUnit;
    public String freeValue;
    public String usedValue;
    public String totalValue;
    public String freeLabel;
    public String usedLabel;
    public String totalLabel;
    /**
     * Rounds path corners with a fixed 40 px radius that does not scale with the view.
     */
    public CornerPathEffect dashEffect;
    public final String colorHex;
    public Typeface typeface;
    public boolean dragging;
    public float touchOffsetX;
    public float touchOffsetY;
    public boolean pressed;
    public long startTime;
    public long duration;
    public long lastUpdate;

    public MemoryGaugeView(Context context, int widthPx, int heightPx, Typeface typeface, boolean preview) {
        super(context);
        this.ramLabel = "";
        this.freeValue = "";
        this.usedValue = "";
        this.totalValue = "";
        this.freeLabel = "";
        this.usedLabel = "";
        this.totalLabel = "";
        this.context = context;
        this.colorHex = "3459eb";
        this.typeface = typeface;
        // Paints, path, effect and labels are created only when width or height is nonzero; if
        // both are zero they stay null and the labels stay empty.
        if (widthPx != 0 || heightPx != 0) {
            this.widthPx = widthPx;
            this.heightPx = heightPx;
            this.strokeUnit = widthPx / 30;
            this.gapUnit = heightPx / 40;
            this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.tubePath = new Path();
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.dashEffect = new CornerPathEffect(40.0f);
            this.ramLabel = context.getResources().getString(R.string.ram);
            this.freeLabel = context.getResources().getString(R.string.free);
            this.usedLabel = context.getResources().getString(R.string.used);
            this.totalLabel = context.getResources().getString(R.string.total);
        }
        if (preview) {
            // Preview takes its title from the "RAM" entry of LauncherState.widgetCache and
            // returns before the task and the touch listener are set up.
            this.ramLabel = LauncherState.widgetCache.get("RAM").label;
            this.freeValue = "Free 900B";
            this.usedValue = "Used 2.7KB";
            this.totalValue = "Total 3.6KB";
            return;
        }
        Handler handler = new Handler();
        StatsUpdateTask task = new StatsUpdateTask(this);
        handler.postDelayed(task, 350);
        setOnTouchListener(new RamSlideTouchListener(this, context, widthPx, heightPx, context));
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshLabel() {
        this.ramLabel = this.context.getResources().getString(R.string.ram);
        this.freeLabel = this.context.getResources().getString(R.string.free);
        this.usedLabel = this.context.getResources().getString(R.string.used);
        this.totalLabel = this.context.getResources().getString(R.string.total);
        // Only ramLabel is ellipsized, to 70% of the width, measured with textPaint's current size
        // (4·gapUnit after a draw).
        this.ramLabel = (String) TextUtils.ellipsize(this.ramLabel, this.textPaint, (this.widthPx * 7) / 10.0f, TruncateAt.END);
        invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        Handler handler = new Handler();
        StatsUpdateTask task = new StatsUpdateTask(this);
        handler.postDelayed(task, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.strokePaint.setStyle(Style.STROKE);
        this.strokePaint.setStrokeWidth(((float) this.strokeUnit) / 3.0f);
        // The colour is set from colorHex at the start of each draw because the dot step below
        // leaves strokePaint white.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.strokePaint);
        this.strokePaint.setPathEffect(this.dashEffect);
        this.tubePath.reset();
        // Upper outline, for width 300 and height 400 (both units 10): (20,180) up to (20,10),
        // across to (280,10), down to (280,156); the corner effect rounds both bends.
        this.tubePath.moveTo((float) (this.strokeUnit * 2), ((float) (this.heightPx * 45)) / 100.0f);
        this.tubePath.lineTo((float) (this.strokeUnit * 2), (float) this.gapUnit);
        this.tubePath.lineTo((float) (this.widthPx - (this.strokeUnit * 2)), (float) this.gapUnit);
        this.tubePath.lineTo((float) (this.widthPx - (this.strokeUnit * 2)), ((float) (this.heightPx * 39)) / 100.0f);
        canvas.drawPath(this.tubePath, this.strokePaint);
        this.tubePath.reset();
        // The lower outline mirrors it: (20,220) down to (20,390), across to (280,390), back up to
        // (280,220).
        this.tubePath.moveTo((float) (this.strokeUnit * 2), ((float) (this.heightPx * 55)) / 100.0f);
        this.tubePath.lineTo((float) (this.strokeUnit * 2), (float) (this.heightPx - this.gapUnit));
        this.tubePath.lineTo((float) (this.widthPx - (this.strokeUnit * 2)), (float) (this.heightPx - this.gapUnit));
        this.tubePath.lineTo((float) (this.widthPx - (this.strokeUnit * 2)), ((float) (this.heightPx * 55)) / 100.0f);
        canvas.drawPath(this.tubePath, this.strokePaint);
        this.strokePaint.setStyle(Style.FILL);
        // Filled dots of radius strokeUnit sit at both ends of the lower outline, at 49% and 43%
        // of the height on the right edge, and at top center (150,10 in the example).
        canvas.drawCircle((float) (this.strokeUnit * 2), ((float) (this.heightPx * 55)) / 100.0f, (float) this.strokeUnit, this.strokePaint);
        canvas.drawCircle((float) (this.widthPx - (this.strokeUnit * 2)), ((float) (this.heightPx * 55)) / 100.0f, (float) this.strokeUnit, this.strokePaint);
        canvas.drawCircle((float) (this.widthPx - (this.strokeUnit * 2)), ((float) (this.heightPx * 49)) / 100.0f, (float) this.strokeUnit, this.strokePaint);
        canvas.drawCircle((float) (this.widthPx - (this.strokeUnit * 2)), ((float) (this.heightPx * 43)) / 100.0f, (float) this.strokeUnit, this.strokePaint);
        canvas.drawCircle(this.widthPx / 2.0f, (float) this.gapUnit, (float) this.strokeUnit, this.strokePaint);
        // White half-radius dots are laid over every dot except the left one.
        this.strokePaint.setColor(Color.WHITE);
        canvas.drawCircle((float) (this.widthPx - (this.strokeUnit * 2)), ((float) (this.heightPx * 55)) / 100.0f, ((float) this.strokeUnit) / 2.0f, this.strokePaint);
        canvas.drawCircle((float) (this.widthPx - (this.strokeUnit * 2)), ((float) (this.heightPx * 49)) / 100.0f, ((float) this.strokeUnit) / 2.0f, this.strokePaint);
        canvas.drawCircle((float) (this.widthPx - (this.strokeUnit * 2)), ((float) (this.heightPx * 43)) / 100.0f, ((float) this.strokeUnit) / 2.0f, this.strokePaint);
        canvas.drawCircle(this.widthPx / 2.0f, (float) this.gapUnit, ((float) this.strokeUnit) / 2.0f, this.strokePaint);
        // Clears the path effect after the shapes; the next draw sets it again.
        this.strokePaint.setPathEffect(null);
        this.textPaint.setStyle(Style.FILL);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Align.CENTER);
        this.textPaint.setTextSize((float) (this.gapUnit * 4));
        this.tubePath.reset();
        // The title path spans the width, inset 1.5·strokeUnit each side, at height/10. vOffset
        // 6·gapUnit puts the baseline at 40 + 60 = 100 in the example, with text size 40.
        this.tubePath.moveTo(((float) (this.strokeUnit * 3)) / 2.0f, ((float) this.heightPx) / 10.0f);
        this.tubePath.lineTo(((float) this.widthPx) - (((float) (this.strokeUnit * 3)) / 2.0f), ((float) this.heightPx) / 10.0f);
        canvas.drawTextOnPath(this.ramLabel, this.tubePath, 0.0f, (float) (this.gapUnit * 6), this.textPaint);
        this.textPaint.setTextSize((float) (this.gapUnit * 3));
        this.tubePath.reset();
        this.tubePath.moveTo(((float) (this.strokeUnit * 3)) / 2.0f, ((float) this.heightPx) / 3.0f);
        this.tubePath.lineTo(((float) this.widthPx) - (((float) (this.strokeUnit * 3)) / 2.0f), ((float) this.heightPx) / 3.0f);
        // All three rows share one path at height/3 (133.3) and differ only in vOffset. 6, 12 and
        // 18 gapUnits give baselines near 193, 253 and 313, with text size 30.
        canvas.drawTextOnPath(this.freeValue, this.tubePath, 0.0f, (float) (this.gapUnit * 6), this.textPaint);
        this.tubePath.reset();
        this.tubePath.moveTo(((float) (this.strokeUnit * 3)) / 2.0f, ((float) this.heightPx) / 3.0f);
        this.tubePath.lineTo(((float) this.widthPx) - (((float) (this.strokeUnit * 3)) / 2.0f), ((float) this.heightPx) / 3.0f);
        canvas.drawTextOnPath(this.usedValue, this.tubePath, 0.0f, (float) (this.gapUnit * 12), this.textPaint);
        this.tubePath.reset();
        this.tubePath.moveTo(((float) (this.strokeUnit * 3)) / 2.0f, ((float) this.heightPx) / 3.0f);
        this.tubePath.lineTo(((float) this.widthPx) - (((float) (this.strokeUnit * 3)) / 2.0f), ((float) this.heightPx) / 3.0f);
        canvas.drawTextOnPath(this.totalValue, this.tubePath, 0.0f, (float) (this.gapUnit * 18), this.textPaint);
    }
}
