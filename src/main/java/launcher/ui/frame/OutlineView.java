/*
 * Draws a banner that hangs from the top edge, traced from the top-left corner along a shallow
 * band, down to a flat bottom between one third and two thirds of the width, and back up to the
 * top-right corner. The path is rebuilt on each draw and painted three times with one Paint: an
 * opaque black fill, a fill given a "#4D" prefix builder and the theme colour, then a stroke with
 * a "#" prefix.
 */
package launcher.ui.frame;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Top banner shape, filled translucent and outlined in the theme colour.
 */
public final class OutlineView extends RelativeLayout implements TypefaceListener {
    public int width;
    public String colorHex;
    public Paint paint;
    public Path path;
    public int unit;
    public int tipOffset;
    public int leftX;
    public int rightX;
    public int baseY;

    public OutlineView(Context context, int screenWidth, int screenHeight, String hexColor) {
        super(context);
        // colorHex is assigned after this check, so it stays null when both sizes are zero.
        if (screenWidth == 0 && screenHeight == 0) return;
        this.width = screenWidth;
        this.colorHex = hexColor;
        // At width 1080: unit 18, tipOffset 45, leftX 360, rightX 720; baseY is half the given
        // height, e.g. 960.
        this.unit = width / 60;
        this.tipOffset = (this.unit * 5) / 2;
        this.leftX = width / 3;
        this.rightX = (width * 2) / 3;
        this.baseY = screenHeight / 2;
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStrokeWidth(this.unit / 5.0f);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        this.path.reset();
        // Traced at 1080 wide: (0,0) → (90,45) → (315,45) → (360,960) → (405,960) → (675,960) →
        // (720,960) → (765,45) → (990,45) → (1080,0).
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo(this.unit * 5, this.tipOffset);
        this.path.lineTo(this.leftX - this.tipOffset, this.tipOffset);
        this.path.lineTo(this.leftX, this.baseY);
        this.path.lineTo(this.leftX + this.tipOffset, this.baseY);
        this.path.lineTo(this.rightX - this.tipOffset, this.baseY);
        this.path.lineTo(this.rightX, this.baseY);
        this.path.lineTo(this.rightX + this.tipOffset, this.tipOffset);
        this.path.lineTo(this.width - (this.unit * 5), this.tipOffset);
        this.path.lineTo(this.width, 0.0f);
        this.path.close();

        // The black fill goes down first, and the "#4D" fill is drawn over it.
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, this.paint);
        canvas.drawPath(this.path, this.paint);

        // The stroke keeps the unit/5 width set in the constructor, since onDraw never changes it;
        // paint2 is the same Paint object.
        this.paint.setStyle(Paint.Style.STROKE);
        Paint paint2 = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint2);
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface tf) {
    }
}
