/*
 * Draws a color-filled rectangle inset from the view edges by a border width. All geometry is held
 * in final fields set in the constructor. onDraw only switches style, stroke width and color on
 * one shared paint, so each drawing step sets everything it needs before it draws.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

public final class GridPatternView extends RelativeLayout implements TypefaceListener {
    public final int originX;
    public final int gridType;
    public final int width;
    public final int height;
    public final boolean hasGrid;
    public String colorText;
    /**
     * padding holds the constructor's borderWidth and serves both as the outline's stroke width
     * and as the inset of the filled rectangle.
     */
    public final int padding;
    public final Paint paint;

    public GridPatternView(Context context, int width, int height, int positionX, String color, int borderWidth, int gridType) {
        super(context);
        originX = positionX;
        this.gridType = gridType;
        this.width = width;
        this.height = height;
        hasGrid = false;
        colorText = color;
        padding = borderWidth;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width equals padding and is centered on the view edges, so half of it lies
        // inside the view.
        paint.setStrokeWidth((float) padding);
        // "#00000000" has zero alpha, so this outline leaves no visible mark.
        paint.setColor(Color.parseColor("#00000000"));
        canvas.drawRect(0.0f, 0.0f, (float) width, (float) height, paint);
        paint.setStyle(Paint.Style.FILL);
        // colorText is prefixed with '#' and must be valid hex such as 3366CC; otherwise
        // Color.parseColor throws IllegalArgumentException.
        paint.setColor(Color.parseColor(new StringBuilder().append("#").append(colorText).toString()));
        // The right and bottom edges simplify to width - padding and height - padding, so width
        // 100 with padding 5 fills from 5 to 95.
        canvas.drawRect((float) padding, (float) padding, (float) ((width + padding) - (padding << 1)), (float) ((height + padding) - (padding << 1)), paint);
        if (hasGrid) {
            int gridWidth = (width - (padding << 1));
            int gridHeight = (height - (padding << 1));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3.0f);
            paint.setColor(Color.parseColor("#80FFFFFF"));
            if (gridType == 1) {
                canvas.drawLine((float) originX, (float) padding, (float) originX, (float) (padding + gridHeight), paint);
                canvas.drawLine((float) padding, (float) originX, (float) (padding + gridWidth), (float) originX, paint);
            }
            if (gridType == 2) {
                int offsetX = gridWidth / 3;
                int posX = padding + offsetX;
                while (posX < gridWidth) {
                    canvas.drawLine((float) posX, (float) padding, (float) posX, (float) (padding + gridHeight), paint);
                    posX += offsetX;
                }
                for (posX = padding + offsetX; posX < gridHeight; posX += offsetX) {
                    canvas.drawLine((float) padding, (float) posX, (float) (padding + gridWidth), (float) posX, paint);
                }
            }
            if (gridType == 3) {
                int offsetX = gridWidth / 6;
                int posX = padding + offsetX;
                while (posX < gridWidth) {
                    canvas.drawLine((float) posX, (float) padding, (float) posX, (float) (padding + gridHeight), paint);
                    posX += offsetX;
                }
                for (posX = padding + offsetX; posX < gridHeight; posX += offsetX) {
                    canvas.drawLine((float) padding, (float) posX, (float) (padding + gridWidth), (float) posX, paint);
                }
            }
        }
    }

    @Override
    public final void applyTypeface(Typeface font) {
    }

    @Override
    public final void reloadLabels() {
    }
}
