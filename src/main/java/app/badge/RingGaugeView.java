/*
 * Draws a dial of concentric rings, broken into arc segments, around a black centre disc. The
 * constructor fixes six nested bounding rectangles and six paints from one unit of width / 40.
 * onDraw strokes four arcs per ring, then the centre. After the outermost ring, each ring uses the
 * paint named one position further out than its bounds.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils;

public final class RingGaugeView extends RelativeLayout {
    public Paint centerFillPaint;
    public Paint fifthRingPaint;
    public RectF fifthBounds;
    public Paint fourthRingPaint;
    public RectF fourthBounds;
    public RectF innerBounds;
    public Paint outerRingPaint;
    public RectF outerBounds;
    public Paint secondRingPaint;
    public RectF secondBounds;
    public Paint thirdRingPaint;
    public RectF thirdBounds;

    public RingGaugeView(Context context, int width, int height, String colorHex) {
        super(context);
        // Only when both sizes are zero does it return before creating anything, leaving every
        // paint and bounds field null. A single zero size continues with unit 0.
        if (width == 0 && height == 0) {
            return;
        }
        // For 400 x 400, unit is 10. Insets are 10, 20, 25, 35, 40 and 45, and stroke widths are
        // 10, 25, 5, 15 and 2. Halves and quarters use integer division, so the quarter of 10
        // becomes 2.
        int unit = width / 40;
        this.outerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outerRingPaint.setStrokeWidth(unit);
        this.outerRingPaint.setStyle(Paint.Style.STROKE);
        // String.valueOf turns a null colorHex into "null", which Color.parseColor rejects with
        // IllegalArgumentException.
        this.outerRingPaint.setColor(Color.parseColor("#".concat(String.valueOf(colorHex))));
        this.outerBounds = new RectF();
        this.outerBounds.set(unit, unit, width - unit, height - unit);
        this.secondBounds = new RectF();
        this.secondBounds.set(unit * 2, unit * 2, width - (unit * 2), height - (unit * 2));
        this.secondRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.secondRingPaint.setStyle(Paint.Style.STROKE);
        ViewUtils.setPaintColor("#", colorHex, this.secondRingPaint);
        this.secondRingPaint.setStrokeWidth((unit * 2) + (unit / 2));
        this.thirdBounds = new RectF();
        this.thirdBounds.set((5 * unit) / 2, (5 * unit) / 2, width - ((5 * unit) / 2), height - ((5 * unit) / 2));
        this.thirdRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.thirdRingPaint.setStyle(Paint.Style.STROKE);
        ViewUtils.setPaintColor("#", colorHex, this.thirdRingPaint);
        this.thirdRingPaint.setStrokeWidth(unit / 2);
        this.fourthBounds = new RectF();
        this.fourthBounds.set((7 * unit) / 2, (7 * unit) / 2, width - ((7 * unit) / 2), height - ((7 * unit) / 2));
        this.fourthRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fourthRingPaint.setStyle(Paint.Style.STROKE);
        ViewUtils.setPaintColor("#", colorHex, this.fourthRingPaint);
        this.fourthRingPaint.setStrokeWidth((unit * 3) / 2);
        this.fifthBounds = new RectF();
        this.fifthBounds.set(unit * 4, unit * 4, width - (unit * 4), height - (unit * 4));
        this.fifthRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fifthRingPaint.setStyle(Paint.Style.STROKE);
        ViewUtils.setPaintColor("#", colorHex, this.fifthRingPaint);
        this.fifthRingPaint.setStrokeWidth(unit / 4);
        this.innerBounds = new RectF();
        this.innerBounds.set((9 * unit) / 2, (9 * unit) / 2, width - ((9 * unit) / 2), height - ((9 * unit) / 2));
        this.centerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.centerFillPaint.setStyle(Paint.Style.FILL);
        this.centerFillPaint.setColor(Color.parseColor("#000000"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Degrees run clockwise from three o'clock. Each 60-degree arc starts 90 after the
        // previous one, leaving 30-degree gaps.
        canvas.drawArc(this.outerBounds, 275.0f, 60.0f, false, this.outerRingPaint);
        canvas.drawArc(this.outerBounds, 15.0f, 60.0f, false, this.outerRingPaint);
        canvas.drawArc(this.outerBounds, 105.0f, 60.0f, false, this.outerRingPaint);
        canvas.drawArc(this.outerBounds, 195.0f, 60.0f, false, this.outerRingPaint);
        // Short 10-degree marks on the second rectangle, drawn with the outer paint. Each starts 5
        // degrees into one of the outer arcs above.
        canvas.drawArc(this.secondBounds, 280.0f, 10.0f, false, this.outerRingPaint);
        canvas.drawArc(this.secondBounds, 20.0f, 10.0f, false, this.outerRingPaint);
        canvas.drawArc(this.secondBounds, 110.0f, 10.0f, false, this.outerRingPaint);
        canvas.drawArc(this.secondBounds, 200.0f, 10.0f, false, this.outerRingPaint);
        // 15-degree marks, drawn with the 2.5-unit-wide second paint.
        canvas.drawArc(this.thirdBounds, 320.0f, 15.0f, false, this.secondRingPaint);
        canvas.drawArc(this.thirdBounds, 60.0f, 15.0f, false, this.secondRingPaint);
        canvas.drawArc(this.thirdBounds, 150.0f, 15.0f, false, this.secondRingPaint);
        canvas.drawArc(this.thirdBounds, 240.0f, 15.0f, false, this.secondRingPaint);
        // 65-degree arcs, each starting 90 after the last, leaving 25-degree gaps.
        canvas.drawArc(this.fourthBounds, 270.0f, 65.0f, false, this.thirdRingPaint);
        canvas.drawArc(this.fourthBounds, 5.0f, 65.0f, false, this.thirdRingPaint);
        canvas.drawArc(this.fourthBounds, 100.0f, 65.0f, false, this.thirdRingPaint);
        canvas.drawArc(this.fourthBounds, 190.0f, 65.0f, false, this.thirdRingPaint);
        // 10-degree marks with the fourth paint, starting at 40, 130, 210 and 300.
        canvas.drawArc(this.fifthBounds, 40.0f, 10.0f, false, this.fourthRingPaint);
        canvas.drawArc(this.fifthBounds, 130.0f, 10.0f, false, this.fourthRingPaint);
        canvas.drawArc(this.fifthBounds, 210.0f, 10.0f, false, this.fourthRingPaint);
        canvas.drawArc(this.fifthBounds, 300.0f, 10.0f, false, this.fourthRingPaint);
        // A full sweep, so the start angle has no visible effect.
        canvas.drawArc(this.innerBounds, 15.0f, 360.0f, false, this.fifthRingPaint);
        // The filled disc covers the inner half of the stroke just drawn, so the same stroke is
        // repeated after it.
        canvas.drawArc(this.innerBounds, 0.0f, 360.0f, false, this.centerFillPaint);
        canvas.drawArc(this.innerBounds, 0.0f, 360.0f, false, this.fifthRingPaint);
    }
}
