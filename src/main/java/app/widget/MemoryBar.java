/*
 * Custom view drawing a vertical bar whose fill height follows an integer percent, with the
 * percent text above it and a localized label below. The constructor derives all geometry from
 * width and height, and onDraw only reads those fields plus percent. Outside preview mode, a
 * BarRefresher posted 350 ms later writes percent, so the first frames show 0 until it runs.
 * Preview fixes percent at 70 and attaches no touch handling.
 */
package app.widget;

import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class MemoryBar extends RelativeLayout implements Refreshable {
    public final Context context;
    public String label = "";
    public int width;
    public int height;
    public int percent;
    public int barTop;
    public int barBottom;
    public int warnTop;
    public int warnBottom;
    public int textY;
    public int labelY;
    public int unit;
    public int midY;
    public float touchX;
    public float touchY;
    public Path path;
    public Paint paint;
    public CornerPathEffect pathEffect;
    public TextPaint textPaint;
    public Typeface typeface;
    public boolean longPressed;
    public boolean dragged;

    public long totalSnapshot;
    public long freeSnapshot;
    public float totalScaled;
    public float freeScaled;
    public float fillHeight;

    public MemoryBar(Context context, int width, int height, Typeface typeface, final boolean preview) {
        super(context);
        this.context = context;

        // When both sizes are zero, all of the setup below is skipped.
        if (width != 0 || height != 0) {
            this.typeface = typeface;
            this.width = width;
            this.height = height;

            // Horizontal step uses integer division, so width 300 gives 10. The bar spans 5*unit
            // to width - 5*unit.
            unit = width / 30;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The 3*unit radius rounds every corner of both the outline path and the fill path.
            pathEffect = new CornerPathEffect(3 * unit);
            path = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.WHITE);

            // Vertical positions are integer percents of height. Height 200 gives barTop 4,
            // barBottom 170, warnTop 164, warnBottom 168, textY 60, labelY 194 and midY 100.
            barTop = (height * 2) / 100;
            barBottom = (height * 85) / 100;
            warnTop = (height * 82) / 100;
            warnBottom = (height * 84) / 100;
            textY = (height * 30) / 100;
            labelY = (height * 97) / 100;
            midY = height / 2;

            label = context.getResources().getString(R.string.memory);
            if (preview) {
                percent = 70;
            } else {
                // The no-argument Handler posts to the constructing thread's Looper, so the
                // refresher writes these fields on that same thread.
                final Handler handler = new Handler();
                Runnable runnable = new BarRefresher(this);
                handler.postDelayed(runnable, 350L);
                setOnTouchListener(new MemoryTouchListener(this, context, width, height));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setTypeface(typeface);
        paint.setPathEffect(pathEffect);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth((3 * height) / 100.0F);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(5 * unit, midY);
        path.lineTo(5 * unit, barTop);
        path.lineTo(width - 5 * unit, barTop);
        path.lineTo(width - 5 * unit, barBottom);
        path.lineTo(5 * unit, barBottom);
        path.lineTo(5 * unit, midY);
        canvas.drawPath(path, paint);

        // Filled after the stroke, so the fill covers the inner half of the white outline's width.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1b2f48"));
        canvas.drawPath(path, paint);
        // 0.83*height matches barBottom - barTop up to integer rounding, so 100 percent reaches
        // barTop. For example, height 200 at 70 percent gives 166 × 0.7 = 116.2.
        fillHeight = (height - (17 * height) / 100.0F) * percent / 100.0F;

        // At exactly 100 the fill is a plain rectangle. Below 100, its top edge gets raised
        // notches.
        if(percent == 100) {
            paint.setColor(Color.parseColor("#7a89f0"));
            path.reset();
            path.moveTo(5 * unit, barBottom);
            path.lineTo(5 * unit, barBottom - fillHeight);
        } else {
            paint.setColor(Color.parseColor("#7a89f0"));
            path.reset();
            // First contour: the fill line, with notches raised to warnTop - fillHeight around
            // 8–12 and 18–22 units. It is left open, and FILL style fills it as if it were closed.
            path.moveTo(5 * unit, barBottom - fillHeight);
            path.lineTo(8 * unit, barBottom - fillHeight);
            path.lineTo(8 * unit, warnTop - fillHeight);
            path.lineTo(10 * unit, warnTop - fillHeight);
            path.lineTo(12 * unit, barBottom - fillHeight);
            path.lineTo(15 * unit, barBottom - fillHeight);
            path.lineTo(18 * unit, warnTop - fillHeight);
            path.lineTo(20 * unit, warnTop - fillHeight);
            path.lineTo(22 * unit, barBottom - fillHeight);
            path.lineTo(width - 5 * unit, barBottom - fillHeight);
            paint.setColor(Color.parseColor("#7a89f0"));
            // Second contour repeats the notches at the lower warnBottom height and continues into
            // the closing lines below, forming the body of the fill.
            path.moveTo(5 * unit, barBottom - fillHeight);
            path.lineTo(8 * unit, barBottom - fillHeight);
            path.lineTo(8 * unit, warnBottom - fillHeight);
            path.lineTo(10 * unit, warnBottom - fillHeight);
            path.lineTo(12 * unit, barBottom - fillHeight);
            path.lineTo(15 * unit, barBottom - fillHeight);
            path.lineTo(18 * unit, warnBottom - fillHeight);
            path.lineTo(20 * unit, warnBottom - fillHeight);
            path.lineTo(22 * unit, barBottom - fillHeight);
            path.lineTo(width - 5 * unit, barBottom - fillHeight);
        }

        // Shared tail for both branches: it runs down the right edge, along barBottom and up the
        // left edge to midY before closing.
        path.lineTo(width - 5 * unit, barBottom - fillHeight);
        path.lineTo(width - 5 * unit, barBottom);
        path.lineTo(5 * unit, barBottom);
        path.lineTo(5 * unit, midY);
        path.close();
        canvas.drawPath(path, paint);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize((6 * height) / 100.0F);

        path.reset();
        path.moveTo(5 * unit, textY);

        // The text path starts at the bar's left edge at textY, and WaveMath.lineToNewBuilder
        // receives the right end. The percent and % are appended to the builder it returns, then
        // drawn centered along the path.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(WaveMath.lineToNewBuilder(path, width - 5 * unit, textY), percent, "%"), path, 0, 0, textPaint);

        textPaint.setTextSize((8 * height) / 100.0F);

        path.reset();
        // The label line spans 0 to width - unit at labelY, and center alignment centers the label
        // on that span.
        path.moveTo(0, labelY);
        path.lineTo(width - unit, labelY);
        canvas.drawTextOnPath(label, path, 0, 0, textPaint);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }
    @Override
    public void reloadText() {
        label = context.getResources().getString(R.string.memory);
        invalidate();
    }
    @Override
    public void refresh() {
        // Each call posts its own BarRefresher after 350 ms, so calls in quick succession each
        // schedule a separate recompute.
        final Handler handler = new Handler();
        Runnable runnable = new BarRefresher(this);
        handler.postDelayed(runnable, 350L);
    }
}
