/*
 * Draws three rows of storage figures, each a label on the left and a value string on the right,
 * in white text on baselines stacked upward from a quarter of the height above the bottom. Every
 * size and position is an integer derived from the width and height given at construction, and
 * only the context is set when either is zero. Preview instances fill the values at once from
 * external storage totals. Live instances post a LabelUpdateTask 350 ms after construction and on
 * each refresh, and attach a StorageGaugeTouchListener.
 */
package app.widget;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


/**
 * Widget displaying total, used and free storage.
 */
public final class StorageInfoView extends RelativeLayout implements Refreshable {

    public final Context context;
    public int width, height;

    public boolean isRefreshing;
    public Typeface typeface;
    /**
     * Labels and values start as ': ' so they hold a string even when the constructor skips setup.
     */
    public String totalLabel = ": ", usedLabel = ": ", freeLabel = ": ";

    public int unit, valueX, topMargin, baselineOffset;
    public int labelX, rowSpacing, rowSpacingDouble;
    public Path linePath;
    public Paint paint;
    public String totalValue = ": ", usedValue = ": ", freeValue = ": ";

    public float scrollX, scrollY;
    public boolean isPressed;

    public StorageInfoView(Context context, Typeface typeface, int width, int height, boolean isPreview) {
        super(context);
        this.context = context;
        if (width != 0 && height != 0) {
            this.typeface = typeface;
            this.width = width;
            // Integer division throughout. Width 400 gives unit 10, valueX 246, labelX 40, row
            // spacing 80 and text size 42.5; height 300 gives topMargin 75.
            unit = this.width / 40;
            valueX = width * 2 / 3 - unit * 2;
            this.height = height;
            topMargin = height / 4;
            baselineOffset = unit * 2;
            labelX = unit * 4;
            rowSpacing = unit * 8;
            rowSpacingDouble = unit * 16;
            linePath = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(labelX + unit / 4f);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            totalLabel = context.getResources().getString(R.string.total);
            usedLabel = context.getResources().getString(R.string.used);
            freeLabel = context.getResources().getString(R.string.free);
            if (isPreview) {
                // In preview, usedValue takes available space and freeValue takes total minus
                // available. onDraw pairs usedLabel with freeValue and freeLabel with usedValue,
                // so each label appears beside the matching figure.
                totalValue = ViewHelper.newBuilder(": ").append(LauncherUtils.formatByteSize(LauncherUtils.getExternalStorageTotal())).toString();
                usedValue = ViewHelper.newBuilder(": ").append(LauncherUtils.formatByteSize(LauncherUtils.getExternalAvailableSpace())).toString();
                freeValue = ViewHelper.newBuilder(": ").append(LauncherUtils.formatByteSize(LauncherUtils.getExternalStorageTotal() - LauncherUtils.getExternalAvailableSpace())).toString();
            }
            else {
                final Handler handler = new Handler();
                final Runnable runnable = new LabelUpdateTask(this);
                handler.postDelayed(runnable, 350);

                setOnTouchListener(new StorageGaugeTouchListener(this, context, width, height));
            }
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadText() {
        totalLabel = context.getResources().getString(R.string.total);
        usedLabel = context.getResources().getString(R.string.used);
        freeLabel = context.getResources().getString(R.string.free);

        invalidate();
    }

    @Override
    public void refresh() {
        final Handler handler = new Handler();
        final Runnable runnable = new LabelUpdateTask(this);
        handler.postDelayed(runnable, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface is applied on every draw, so a setTypeface call takes effect on the next
        // invalidate.
        paint.setTypeface(typeface);
        linePath.reset();
        // Each row's text is lifted baselineOffset (2 units) above its baseline. With the example
        // sizes, the bottom, middle and top baselines are y = 225, 145 and 65.
        linePath.moveTo(labelX, height - topMargin);
        linePath.lineTo(valueX, height - topMargin);
        canvas.drawTextOnPath(usedLabel, linePath, 0, -baselineOffset, paint);
        linePath.reset();
        linePath.moveTo(labelX, height - topMargin - rowSpacing);
        linePath.lineTo(valueX, height - topMargin - rowSpacing);
        canvas.drawTextOnPath(freeLabel, linePath, 0, -baselineOffset, paint);
        linePath.reset();
        linePath.moveTo(labelX, height - topMargin - rowSpacingDouble);
        // The top label's path runs to the full width instead of stopping at valueX.
        linePath.lineTo(width, height - topMargin - rowSpacingDouble);
        canvas.drawTextOnPath(totalLabel, linePath, 0, -baselineOffset, paint);
        linePath.reset();
        // Values start 5 units left of valueX and end a unit short of the right edge. The paint's
        // default left alignment starts each string at its path start.
        linePath.moveTo(valueX - unit * 5, height - topMargin);
        linePath.lineTo(width - unit, height - topMargin);
        canvas.drawTextOnPath(freeValue, linePath, 0, -baselineOffset, paint);

        linePath.reset();
        linePath.moveTo(valueX - unit * 5, height - topMargin - rowSpacing);
        linePath.lineTo(width - unit, height - topMargin - rowSpacing);
        canvas.drawTextOnPath(usedValue, linePath, 0, -baselineOffset, paint);

        linePath.reset();
        linePath.moveTo(valueX - unit * 5, height - topMargin - rowSpacingDouble);
        linePath.lineTo(width - unit, height - topMargin - rowSpacingDouble);
        canvas.drawTextOnPath(totalValue, linePath, 0, -baselineOffset, paint);
    }
}
