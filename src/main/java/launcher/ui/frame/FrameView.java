/*
 * Draws a decorative frame sized from the screen dimensions given to the constructor: a thin
 * border rectangle and four filled ornaments at its corners, placed on a grid of width/80 by
 * height/50. The constructor fixes the grid and creates one Paint and one Path. onDraw resets both
 * and redraws every shape in order: the border, then the two left ornaments, then their right-hand
 * mirrors. The typeface callbacks are empty, and no text is drawn.
 */
package launcher.ui.frame;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

/**
 * Decorative frame: border rectangle with four corner ornaments.
 */
public final class FrameView extends RelativeLayout implements TypefaceListener {
    /**
     * Theme colour string passed to the colour helper with a "#" prefix builder on every draw, so
     * a new value shows at the next onDraw.
     */
    public String colorHex;
    public Path path;
    public Paint paint;
    public int width;
    public int height;
    public int unit;
    public int unitHeight;

    /**
     * When both sizes are zero it returns after storing the colour, leaving path and paint null
     * and every size 0.
     */
    public FrameView(Context context, int screenWidth, int screenHeight, String hexColor) {
        super(context);
        this.colorHex = hexColor;
        if (screenWidth == 0 && screenHeight == 0) return;
        this.width = screenWidth;
        this.height = screenHeight;
        // Integer division, e.g. 1080/80 = 13 and 1920/50 = 38; a width under 80 yields unit 0 and
        // collapses every width-based shape.
        this.unit = width / 80;
        this.unitHeight = height / 50;
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(unit / 4.0f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Style and width are reset because the previous draw ends with FILL_AND_STROKE, which
        // would otherwise fill the border rectangle.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unit / 4.0f);

        this.path.reset();
        // Border inset 4 units and 4 unitHeights; at 1080×1920 its corners are (52,152) and
        // (1028,1768).
        this.path.moveTo(this.unit * 4, this.unitHeight * 4);
        this.path.lineTo(this.unit * 4, this.height - this.unitHeight * 4);
        this.path.lineTo(this.width - this.unit * 4, this.height - this.unitHeight * 4);
        this.path.lineTo(this.width - this.unit * 4, this.unitHeight * 4);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        // Every ornament is filled and outlined with the quarter-unit stroke set above.
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.path.reset();
        // Traced at 1080×1920: (216,19) → (229,114) → (52,114) → (26,228) and down the notched
        // edge to (6.5,760), then up to (6.5,190) and (52,19) before closing.
        this.path.moveTo((this.width * 20) / 100.0f, this.unitHeight / 2.0f);
        this.path.lineTo(((this.width * 20) / 100.0f) + this.unit, this.unitHeight * 3);
        this.path.lineTo(this.unit * 4, this.unitHeight * 3);
        this.path.lineTo(this.unit * 2, this.unitHeight * 6);
        this.path.lineTo(this.unit * 2, this.unitHeight * 8);
        this.path.lineTo(this.unit * 3, this.unitHeight * 8);
        this.path.lineTo(this.unit * 3, this.unitHeight * 10);
        this.path.lineTo(this.unit * 2, this.unitHeight * 10);
        this.path.lineTo(this.unit * 2, this.unitHeight * 12);
        this.path.lineTo((this.unit * 7) / 2.0f, this.unitHeight * 12);
        this.path.lineTo((this.unit * 7) / 2.0f, this.unitHeight * 18);
        this.path.lineTo(this.unit * 2, this.unitHeight * 18);
        this.path.lineTo(this.unit / 2.0f, this.unitHeight * 20);
        this.path.lineTo(this.unit / 2.0f, this.unitHeight * 5);
        this.path.lineTo(this.unit * 4, this.unitHeight / 2.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        this.path.reset();
        // Same vertices as the top-left ornament, with each y replaced by height minus the offset;
        // the first and last points come from helpers given unitHeight, 2, height and the x value.
        GeometryHelper.moveToOffset(this.unitHeight, 2.0f, this.height, this.path, (this.width * 20) / 100.0f);
        this.path.lineTo(((this.width * 20) / 100.0f) + this.unit, this.height - (this.unitHeight * 3));
        this.path.lineTo(this.unit * 4, this.height - (this.unitHeight * 3));
        this.path.lineTo(this.unit * 2, this.height - (this.unitHeight * 6));
        this.path.lineTo(this.unit * 2, this.height - (this.unitHeight * 8));
        this.path.lineTo(this.unit * 3, this.height - (this.unitHeight * 8));
        this.path.lineTo(this.unit * 3, this.height - (this.unitHeight * 10));
        this.path.lineTo(this.unit * 2, this.height - (this.unitHeight * 10));
        this.path.lineTo(this.unit * 2, this.height - (this.unitHeight * 12));
        this.path.lineTo((this.unit * 7) / 2.0f, this.height - (this.unitHeight * 12));
        this.path.lineTo((this.unit * 7) / 2.0f, this.height - (this.unitHeight * 18));
        this.path.lineTo(this.unit * 2, this.height - (this.unitHeight * 18));
        this.path.lineTo(this.unit / 2.0f, this.height - (this.unitHeight * 20));
        this.path.lineTo(this.unit / 2.0f, this.height - (this.unitHeight * 5));
        WaveMath.lineToDivided(this.unitHeight, 2.0f, this.height, this.path, this.unit * 4);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        // Right side
        this.path.reset();
        // Mirrors the top-left vertices by using width minus each x while keeping each y.
        this.path.moveTo(this.width - ((this.width * 20) / 100.0f), this.unitHeight / 2.0f);
        this.path.lineTo(this.width - (((this.width * 20) / 100.0f) + this.unit), this.unitHeight * 3);
        this.path.lineTo(this.width - (this.unit * 4), this.unitHeight * 3);
        this.path.lineTo(this.width - (this.unit * 2), this.unitHeight * 6);
        this.path.lineTo(this.width - (this.unit * 2), this.unitHeight * 8);
        this.path.lineTo(this.width - (this.unit * 3), this.unitHeight * 8);
        this.path.lineTo(this.width - (this.unit * 3), this.unitHeight * 10);
        this.path.lineTo(this.width - (this.unit * 2), this.unitHeight * 10);
        this.path.lineTo(this.width - (this.unit * 2), this.unitHeight * 12);
        this.path.lineTo(this.width - ((this.unit * 7) / 2.0f), this.unitHeight * 12);
        this.path.lineTo(this.width - ((this.unit * 7) / 2.0f), this.unitHeight * 18);
        this.path.lineTo(this.width - (this.unit * 2), this.unitHeight * 18);
        this.path.lineTo(this.width - (this.unit / 2.0f), this.unitHeight * 20);
        this.path.lineTo(this.width - (this.unit / 2.0f), this.unitHeight * 5);
        this.path.lineTo(this.width - (this.unit * 4), this.unitHeight / 2.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        this.path.reset();
        // The bottom-left outline mirrored in x, with the helper calls given width-based x values.
        GeometryHelper.moveToOffset(this.unitHeight, 2.0f, this.height, this.path, this.width - ((this.width * 20) / 100.0f));
        this.path.lineTo(this.width - (((this.width * 20) / 100.0f) + this.unit), this.height - (this.unitHeight * 3));
        this.path.lineTo(this.width - (this.unit * 4), this.height - (this.unitHeight * 3));
        this.path.lineTo(this.width - (this.unit * 2), this.height - (this.unitHeight * 6));
        this.path.lineTo(this.width - (this.unit * 2), this.height - (this.unitHeight * 8));
        this.path.lineTo(this.width - (this.unit * 3), this.height - (this.unitHeight * 8));
        this.path.lineTo(this.width - (this.unit * 3), this.height - (this.unitHeight * 10));
        this.path.lineTo(this.width - (this.unit * 2), this.height - (this.unitHeight * 10));
        this.path.lineTo(this.width - (this.unit * 2), this.height - (this.unitHeight * 12));
        this.path.lineTo(this.width - ((this.unit * 7) / 2.0f), this.height - (this.unitHeight * 12));
        this.path.lineTo(this.width - ((this.unit * 7) / 2.0f), this.height - (this.unitHeight * 18));
        this.path.lineTo(this.width - (this.unit * 2), this.height - (this.unitHeight * 18));
        this.path.lineTo(this.width - (this.unit / 2.0f), this.height - (this.unitHeight * 20));
        this.path.lineTo(this.width - (this.unit / 2.0f), this.height - (this.unitHeight * 5));
        WaveMath.lineToDivided(this.unitHeight, 2.0f, this.height, this.path, this.width - (this.unit * 4));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }

    /**
     * Both callbacks are empty; no text or typeface is used when drawing.
     */
    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface tf) {
    }
}
