/*
 * Draws a half-transparent right-pointing chevron near the right edge and, only for top-line
 * items, a thin rule along the bottom edge; both paths and paints are built once from the row size
 * and stroked in onDraw.
 */
package app.settings.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.LinearLayout;

/**
 * A {@link LinearLayout} that optionally draws a divider line along its bottom edge
 * and always draws a right-chevron arrow.
 *
 * Used as row container in {@link SettingsAdapter} for plain and top-line item rows.
 */
public final class DividerArrowView extends LinearLayout {

    public Paint topLinePaint;
    public Paint arrowPaint;
    public Path topLinePath;
    public Path arrowPath;

    public DividerArrowView(Context context, int rowWidth, int rowHeight, String lineColor, String iconColor, boolean isTopLineItem) {
        super(context);
        // All strokes scale with the row width: rowWidth 600 gives strokeWidth 10, a rule 1px wide
        // (10/6 in integer math) and a chevron 4px wide (450/100).
        int strokeWidth = rowWidth / 60;
        topLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topLinePaint.setStrokeWidth(strokeWidth / 6);
        topLinePaint.setStyle(Paint.Style.STROKE);
        topLinePaint.setColor(Color.parseColor("#" + lineColor));
        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setStrokeWidth((strokeWidth * 45) / 100);
        arrowPaint.setStyle(Paint.Style.STROKE);
        // Prefixing 80 turns a six-digit RRGGBB colour into AARRGGBB at about half opacity.
        arrowPaint.setColor(Color.parseColor("#80" + iconColor));
        topLinePath = new Path();
        // The rule sits at y = rowHeight, the bottom edge, inset by one strokeWidth at each end;
        // otherwise the path stays empty and onDraw strokes nothing for it.
        if (isTopLineItem) {
            topLinePath.moveTo(strokeWidth, rowHeight);
            topLinePath.lineTo(rowWidth - strokeWidth, rowHeight);
            topLinePath.close();
        }
        arrowPath = new Path();
        arrowPath.moveTo(((rowWidth * 93) / 100), ((rowHeight * 38) / 100));
        arrowPath.lineTo(((rowWidth * 95) / 100), ((rowHeight * 50) / 100));
        arrowPath.lineTo(((rowWidth * 93) / 100), ((rowHeight * 62) / 100));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(topLinePath, topLinePaint);
        canvas.drawPath(arrowPath, arrowPaint);
    }
}
