/*
 * Draws a static logo of four horizontal colored bands with white circles at their right ends and
 * a vertical stroke along their left edge, all scaled from the width and height given to the
 * constructor. The constructor creates the two paints and the single reusable path. onDraw
 * recomputes every coordinate on each pass, reuses that path for each band, fills with textPaint
 * and outlines with strokePaint. The paints and path exist only when width or height is non-zero,
 * so onDraw depends on the constructor having received a non-zero size.
 */
package app.ui.logo;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class SegmentedBarView extends RelativeLayout implements TypefaceListener {
    /**
     * Half of one sixth of the height, recomputed in each onDraw; it moves each circle down to the
     * vertical middle of its band.
     */
    public float segmentHeight;
    public float width;
    public float height;

    public Paint strokePaint;
    public TextPaint textPaint;

    public Path path;

    public SegmentedBarView(Context context, int width, int height) {
        super(context);

        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            // The outline is one hundred-eightieth of the view width, e.g. 360 px wide gives a 2
            // px stroke.
            strokePaint.setStrokeWidth((this.width / 30.0f) / 6.0f);
            strokePaint.setColor(Color.parseColor("#4D000000"));

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // onDraw replaces this style with FILL at the start of each pass, so the bands are
            // drawn filled.
            textPaint.setStyle(Paint.Style.STROKE);

            path = new Path();
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // With height 600, segmentHeight is 50 and each step of height / 6 is 100, so the band
        // edges fall at y = 100, 200, 300, 400 and 500.
        segmentHeight = height / 6f / 2f;
        textPaint.setStyle(Paint.Style.FILL);
        // Four colored bands stacked vertically, each with an outline
        textPaint.setColor(Color.parseColor("#ff7b00"));
        // Resetting before each band keeps earlier contours from being painted again in the next
        // color.
        path.reset();
        path.moveTo(0, segmentHeight / 3);
        path.lineTo(width / 8, height / 6);
        // The first band reaches 88% of the width; the others stop at 80, 85 and 75 percent, and
        // each circle below is centered at its band's right end.
        path.lineTo(width * 88f / 100f, height / 6);
        path.lineTo(width * 88f / 100f, height / 6 * 2);
        path.lineTo(width / 8, height / 6 * 2);
        WaveMath.lineToDivided(segmentHeight, 3, height / 4, path, 0);
        path.close();
        // Fill first, then outline, so the outline stays visible on top of the fill.
        canvas.drawPath(path, textPaint);
        canvas.drawPath(path, strokePaint);
        textPaint.setColor(Color.parseColor("#d00000"));
        path.reset();
        GeometryHelper.moveToOffset(segmentHeight, 3, height / 4, path, 0);
        path.lineTo(width / 8, height / 6 * 2);
        path.lineTo(width * 80f / 100f, height / 6 * 2);
        path.lineTo(width * 80f / 100f, height / 6 * 3);
        // Unlike the other bands, this band's lower-left corner goes to the left edge at x = 0.
        path.lineTo(0, height / 6 * 3);
        path.close();
        canvas.drawPath(path, textPaint);
        canvas.drawPath(path, strokePaint);
        textPaint.setColor(Color.parseColor("#220901"));
        path.reset();
        path.moveTo(0, height / 6 * 3);
        path.lineTo(width / 8, height / 6 * 3);
        path.lineTo(width * 85f / 100f, height / 6 * 3);
        path.lineTo(width * 85f / 100f, height / 6 * 4);
        path.lineTo(width / 8, height / 6 * 4);
        WaveMath.lineToDivided(segmentHeight, 3, height * 3 / 4, path, 0);
        path.close();
        canvas.drawPath(path, textPaint);
        canvas.drawPath(path, strokePaint);
        textPaint.setColor(Color.parseColor("#0e9594"));
        path.reset();
        GeometryHelper.moveToOffset(segmentHeight, 3, height * 3 / 4, path, 0);
        path.lineTo(width / 8, height / 6 * 4);
        path.lineTo(width * 75f / 100f, height / 6 * 4);
        path.lineTo(width * 75f / 100f, height / 6 * 5);
        path.lineTo(width / 8, height / 6 * 5);
        WaveMath.lineToDivided(segmentHeight, 3, height, path, 0);
        path.close();
        canvas.drawPath(path, textPaint);
        canvas.drawPath(path, strokePaint);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        // The circles come after all bands so they cover the band ends. A radius of height / 10
        // gives a diameter of height / 5, more than the band thickness of height / 6, so each
        // circle spills past its band edges. With height 600, the first circle is centered at y =
        // 150 with radius 60.
        canvas.drawCircle(width * 88f / 100f, segmentHeight + height / 6, height / 10f, textPaint);
        canvas.drawCircle(width * 80f / 100f, segmentHeight + height / 6 * 2, height / 10f, textPaint);
        canvas.drawCircle(width * 85f / 100f, segmentHeight + height / 6 * 3, height / 10f, textPaint);
        canvas.drawCircle(width * 75f / 100f, segmentHeight + height / 6 * 4, height / 10f, textPaint);
        path.reset();
        // A single vertical stroke at x = width / 8 runs from the top of the first band to the
        // bottom of the fourth. It is drawn last, so it lies over the fills.
        path.moveTo(width / 8, height / 6);
        path.lineTo(width / 8, height / 6 * 5);
        canvas.drawPath(path, strokePaint);
    }
}
