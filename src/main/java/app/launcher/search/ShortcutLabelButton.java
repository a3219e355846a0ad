/*
 * Draws the same three-disc round face as the search button, with a bold "S" in the colour given
 * by label. It differs from that button in taking every size from getWidth and getHeight on each
 * draw, so it follows layout changes and needs no sizes when it is built. One Paint serves both
 * the discs and the text, so each property is set again before use.
 */
package app.launcher.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class ShortcutLabelButton extends RelativeLayout implements TypefaceListener {
    public String label;
    public int width;
    public int height;
    public int centerX;
    public int centerY;
    public float strokeWidth;
    public Paint paint;
    public Path labelPath;

    /**
     * Only the paint and path are made here; sizes are unknown until the view is laid out.
     */
    public ShortcutLabelButton(Context context, String label) {
        super(context);
        this.label = label;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPath = new Path();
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
        // Before layout both values are 0, and every disc and the text collapse to size 0.
        this.width = this.getWidth();
        this.height = this.getHeight();
        this.centerX = this.width / 2;
        this.centerY = this.height / 2;
        // Float division, so width 100 gives about 2.857 rather than the integer 2.
        this.strokeWidth = (float) this.width / 35;
        this.paint.setColor(Color.parseColor("#232429"));
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.centerX, this.centerY, this.centerX, this.paint);
        this.paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawCircle(this.centerX, this.centerY, (float) this.centerX - this.strokeWidth * 2.0F, this.paint);
        this.paint.setColor(Color.parseColor("#232429"));
        canvas.drawCircle(this.centerX, (float) this.centerY - this.strokeWidth, (float) this.centerX - this.strokeWidth * 7 / 2.0F, this.paint);
        // The path is appended to on each draw, so it must be reset, or the old baselines would
        // remain.
        this.labelPath.reset();
        // The text is 60% of the height, placed on a full-width baseline at 70% of the height and
        // centred horizontally.
        this.paint.setTextSize(60 * (float) this.height / 100.0F);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.labelPath.moveTo(0.0F, 70 * (float) this.height / 100.0F);
        this.labelPath.lineTo(this.width, 70 * (float) this.height / 100.0F);
        canvas.drawTextOnPath("S", this.labelPath, 0.0F, 0.0F, this.paint);
    }

}
