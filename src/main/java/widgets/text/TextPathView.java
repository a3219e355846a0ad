/*
 * Draws the word set in the constructor in bold white along a horizontal line at 70 % of the
 * height. It then measures that text and places a yellow circle and a white rectangle just past
 * its right end. The text size is set on every draw from the view height through ViewHelper.
 */
package widgets.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class TextPathView extends RelativeLayout implements TypefaceListener {
    public String text;
    public TextPaint textPaint;
    public float width;
    public float height;
    public Path textPath;
    public float textWidth;
    public float unit;
    public Typeface tps;
    public Paint paint;

    public TextPathView(Context context, int width, int height) {
        super(context);
        this.text = "";
        // Unlike the other views here, setup runs when either size is non-zero; otherwise text
        // stays empty and both paints and the path stay null.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.unit = width / 40.0f;
            this.tps = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(Color.WHITE);
            this.textPath = new Path();
            this.text = "Hey";
            // With height 200, the baseline path runs across the full width at y = 140.
            this.textPath.moveTo(0, height * 70 / 100.0f);
            this.textPath.lineTo(width, height * 70 / 100.0f);
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.tps);

        // The size is set before drawing and measuring, so textWidth matches the drawn text.
        ViewHelper.setScaledTextSizeForText(this.height, 80f, 100f, this.textPaint);

        canvas.drawTextOnPath(this.text, this.textPath, 0, 0, this.textPaint);
        // The measured width is cut to a whole number before being stored in the float field.
        this.textWidth = (int) this.textPaint.measureText(this.text);

        this.paint.setColor(Color.YELLOW);
        // With width 400 and height 200: unit 10, radius 26.67 (width is a float, so the division
        // is not truncated), and the circle is centred at (textWidth + 40, 140).
        canvas.drawCircle(this.textWidth + 4 * this.unit, this.height * 70 / 100, width / 15, this.paint);
        this.paint.setColor(Color.WHITE);
        // With the same sizes, the rectangle spans x from textWidth + 23.33 to textWidth + 56.67
        // and y from 20 to 100, so it stands above the circle's centre.
        canvas.drawRect(this.textWidth + 5 * this.unit - width / 15, this.height * 10 / 100, width / 15 + (this.unit * 3 + this.textWidth), this.height * 50 / 100, this.paint);
    }
}
