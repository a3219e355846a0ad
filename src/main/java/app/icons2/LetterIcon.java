/*
 * Draws the same two-wing emblem and black hexagonal badge as the search icon, but with a white
 * letter S and no touch handling. The unit is an int, so every coordinate in onDraw is a whole
 * multiple of it. The lower half of each shape is written out directly as height minus the upper y
 * offsets. One path and paint are reused and reset for every shape.
 */
package app.icons2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

public final class LetterIcon extends RelativeLayout implements TypefaceListener {
    public int strokeWidth;
    public int width;
    public int height;
    public String color;
    public Paint paint;
    public Path path;

    public LetterIcon(Context context, int width, int height, String color) {
        super(context);
        this.color = color;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.width = width;
        this.height = height;
        if (width < height) {
            // The cast truncates: 400 by 100 gives 100 / 40 = 2.5, stored as 2. Any shorter side
            // under 40 gives 0, which collapses all unit-based points onto the view's edges.
            this.strokeWidth = (int) (((float) width) / 40.0f);
        } else {
            this.strokeWidth = (int) (((float) height) / 40.0f);
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {

    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Left wing
        this.paint.setStrokeWidth(((float) this.strokeWidth) / 2.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        this.path.reset();
        // With 400 by 100 and unit 2, the left wing runs (16, 50), (23, 28), (48, 28), (58, 12),
        // (18, 12), (2, 50), then back along its mirror, (18, 88), (58, 88), (48, 72), (23, 72),
        // before close().
        this.path.moveTo(this.strokeWidth * 8, this.height / 2.0f);
        this.path.lineTo((this.strokeWidth * 11) + (((float) this.strokeWidth) / 2.0f), this.strokeWidth * 14);
        this.path.lineTo(this.strokeWidth * 24, this.strokeWidth * 14);
        this.path.lineTo(this.strokeWidth * 29, this.strokeWidth * 6);
        this.path.lineTo(this.strokeWidth * 9, this.strokeWidth * 6);
        this.path.lineTo((float) this.strokeWidth, this.height / 2.0f);
        this.path.lineTo(this.strokeWidth * 9, this.height - (this.strokeWidth * 6));
        this.path.lineTo(this.strokeWidth * 29, this.height - (this.strokeWidth * 6));
        this.path.lineTo(this.strokeWidth * 24, this.height - (this.strokeWidth * 14));
        this.path.lineTo((this.strokeWidth * 11) + (((float) this.strokeWidth) / 2.0f), this.height - (this.strokeWidth * 14));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // The outline uses the colour built from "#" and the fill the one built from "#4D"; the
        // fill is drawn second, so it covers the inner half of the stroke.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.color, this.paint);
        canvas.drawPath(this.path, this.paint);
        // Right wing
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        this.path.reset();
        // Right-wing x values are the width minus the left wing's, e.g. 16 becomes 384.
        // ViewUtils2.subtractQuotientSum supplies the x where the left wing used 11.5 units.
        this.path.moveTo(((float) this.width) - (this.strokeWidth * 8), this.height / 2.0f);
        this.path.lineTo(ViewUtils2.subtractQuotientSum((float) this.strokeWidth, 2.0f, this.strokeWidth * 11, (float) this.width), this.strokeWidth * 14);
        this.path.lineTo(((float) this.width) - (this.strokeWidth * 24), this.strokeWidth * 14);
        this.path.lineTo(((float) this.width) - (this.strokeWidth * 29), this.strokeWidth * 6);
        this.path.lineTo(((float) this.width) - (this.strokeWidth * 9), this.strokeWidth * 6);
        this.path.lineTo(((float) this.width) - ((float) this.strokeWidth), this.height / 2.0f);
        this.path.lineTo(((float) this.width) - (this.strokeWidth * 9), this.height - (this.strokeWidth * 6));
        this.path.lineTo(((float) this.width) - (this.strokeWidth * 29), this.height - (this.strokeWidth * 6));
        this.path.lineTo(((float) this.width) - (this.strokeWidth * 24), this.height - (this.strokeWidth * 14));
        this.path.lineTo(ViewUtils2.subtractQuotientSum((float) this.strokeWidth, 2.0f, this.strokeWidth * 11, (float) this.width), this.height - (this.strokeWidth * 14));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.color, this.paint);
        canvas.drawPath(this.path, this.paint);
        // Centre badge with the letter
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        this.path.reset();
        // For unit 2, the badge spans x 28 to 372, with flat edges at y 20 and 80.
        this.path.moveTo(this.strokeWidth * 14, this.height / 2.0f);
        this.path.lineTo((this.strokeWidth * 19) + (((float) this.strokeWidth) / 2.0f), this.strokeWidth * 10);
        this.path.lineTo(ViewUtils2.subtractQuotientSum((float) this.strokeWidth, 2.0f, this.strokeWidth * 19, (float) this.width), this.strokeWidth * 10);
        this.path.lineTo(((float) this.width) - (this.strokeWidth * 14), this.height / 2.0f);
        this.path.lineTo(ViewUtils2.subtractQuotientSum((float) this.strokeWidth, 2.0f, this.strokeWidth * 19, (float) this.width), this.height - (this.strokeWidth * 10));
        this.path.lineTo((this.strokeWidth * 19) + (((float) this.strokeWidth) / 2.0f), this.height - (this.strokeWidth * 10));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // Black fill over the stroke leaves only the outer half of the outline showing.
        this.paint.setColor(0xFF000000);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(0xFFFFFFFF);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // Text size is a third of the width regardless of the unit, so a truncated unit moves the
        // baseline offset but not the letter size.
        this.paint.setTextSize(((float) this.width) / 3.0f);
        this.paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.path.reset();
        this.path.moveTo(((float) this.width) / 4.0f, this.height / 2.0f);
        this.path.lineTo(((float) this.width) - (((float) this.width) / 4.0f), this.height / 2.0f);
        // The letter is centred on a mid-height path from width / 4 to 3 width / 4 and drawn 7
        // units below it, which is 14 px for unit 2.
        canvas.drawTextOnPath("S", this.path, 0.0f, this.strokeWidth * 7, this.paint);
    }
}
