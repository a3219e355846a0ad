/*
 * Draws a ring of up to count coloured segments around the view centre, one for each entry of
 * LauncherState.apps starting at startIndex. Each segment can also carry a darker band along its
 * outer edge that holds the entry's label. The constructor derives every size from the width and
 * height it is given: ringWidth, the centre, the outer, inner and label radii, and the square
 * bounds that Path.arcTo needs. onDraw places segment i at i times (sweep plus step) plus offset
 * and passes it to drawSegment. drawSegment rebuilds the one shared path and reconfigures the
 * shared fillPaint for every segment, so both are scratch state reused across calls.
 */
package app.dial5;

import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import layout.LayoutHelper;
import paint.AngleMath;
import app.model.ListEntry;
import app.util.LauncherState;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.widget.RelativeLayout;

public final class ListWheelView extends RelativeLayout {

    /**
     * Base unit for all sizes, width / 60; a width of 1080 gives 18. It sets the ring depth (14
     * units), the label band (3 units) and the text size.
     */
    public int ringWidth;
    public int centerX;
    public int centerY;
    public String[] colors;
    public Path path;
    /**
     * Gap between neighbouring segments, in degrees; onDraw adds step times the segment number,
     * and drawSegment trims the inner arc by the same amount.
     */
    public float step;
    public float offset;
    public float sweep;
    public float padding;
    public boolean showLabel;
    /**
     * Number of segments onDraw tries to draw; colors must hold at least this many entries.
     */
    public int count;
    public RectF outerRect;
    public RectF innerRect;
    public RectF labelRect;
    public Paint fillPaint;
    public boolean filled;
    public TextPaint textPaint;
    public int radius;
    public boolean useAltList;
    public float labelRadius;
    public float innerRadius;
    public float outerRadius;
    /**
     * Index in LauncherState.apps of the entry drawn by segment 0.
     */
    public int startIndex;

    public ListWheelView(
            Context context, int width, int height,
            float sweep, String[] colors, boolean alternative) {
        super(context);
        this.count = 8;
        this.showLabel = false;
        this.step = 2.5f;
        this.sweep = sweep;
        this.offset = 0.0f;
        this.padding = 10.0f;
        this.colors = colors;
        this.filled = true;
        this.useAltList = alternative;
        this.startIndex = 2;
        // Worked example for width 1080 and height 1920: ringWidth is 18, the centre is (540, 960)
        // and radius is 540 - 18 = 522, so innerRadius below is 522 - 252 = 270.
        this.ringWidth = width / 60;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.radius = this.centerX - this.ringWidth;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // The path comes from AngleMath, which is also handed fillPaint and STROKE; onDraw and
        // drawSegment set the style again before each draw anyway.
        this.path = AngleMath.setStyleAndCreatePath(this.fillPaint, Paint.Style.STROKE);
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.labelRect = new RectF();
        outerRadius = (float) radius;
        innerRadius = (float) (radius - (this.ringWidth * 14));
        labelRadius = ViewUtils2.scaledDifferencePlus(
                outerRadius, innerRadius, 2.0f, innerRadius);
        float strokeWidth = (float) ((this.ringWidth * 5) / 2);
        int Y = width / 12;
        // Each rectangle is a square around the centre with a side of twice the radius, which is
        // the form Path.arcTo needs to trace a circle of that radius.
        outerRect.set(centerX - outerRadius, centerY - outerRadius,
                centerX + outerRadius, centerY + outerRadius);
        innerRect.set(centerX - innerRadius, centerY - innerRadius,
                centerX + innerRadius, centerY + innerRadius);
    }

    /**
     * Builds one closed segment outline: an outer arc from degrees over sweep, lines through the
     * label radius and the inner circle, a shorter inner arc back, and lines up to the start.
     * Corner angles are passed to the helpers as 90 minus the arcTo angle, together with pi and
     * 180. color must be a string that Color.parseColor accepts, otherwise it throws
     * IllegalArgumentException.
     */
    public final void drawSegment(Canvas canvas, float degrees, String color, ListEntry entry) {

        // gap between segments, in degrees at the ring radius
        float gapAngle = (float) (radius * 6.28d * (this.step / 360.0f) / (radius * 6.28d) * 360.0d);
        double tmp1 = 90.0f - degrees;
        double alpha1 = LayoutHelper.toRadians(tmp1, tmp1, 3.141592653589793d, 180.0d);
        // Corner 1 lies on the outer circle at the segment's starting angle; the path returns here
        // last to close the outline.
        float x1 =
                (float) WaveMath.sinScaleOffsetRad(alpha1,
                        outerRadius, outerRadius, centerX, centerX);
        float y1 =
                (float) ViewUtils2.shiftedCosine(alpha1,
                        outerRadius, outerRadius, centerY, centerY);


        // Corner 2 lies on the label radius, with its argument moved past the sweep by padding;
        // sweep 40, padding 10 and degrees 0 give 90 - 0 - 40 - 10 = 40.
        float degrees_m_sweep_m_padding = 90.0f - degrees - sweep - padding;
        double alpha2 = LayoutHelper.toRadians(
                degrees_m_sweep_m_padding, degrees_m_sweep_m_padding, 3.141592653589793d, 180.0d);
        float x2 = (float) WaveMath.sinScaleOffsetRad(alpha2,
                labelRadius, labelRadius, centerX, centerX);
        float y2 = (float) ViewUtils2.shiftedCosine(alpha2,
                labelRadius, labelRadius, centerY, centerY);


        // Corner 3 lies on the inner circle exactly at the end of the sweep, which is where the
        // inner arc starts.
        float degrees_m_sweep = 90.0f - degrees - sweep;
        double alpha3 = LayoutHelper.toRadians(
                degrees_m_sweep, degrees_m_sweep, 3.141592653589793d, 180.0d);
        float x3 = (float) WaveMath.sinScaleOffsetRad(alpha3,
                innerRadius, innerRadius, centerX, centerX);
        float y3 = (float) ViewUtils2.shiftedCosine(alpha3,
                innerRadius, innerRadius, centerY, centerY);


        // Corner 4 lies on the label radius, offset by padding plus half a gap from corner 1's
        // argument, and links the end of the inner arc back to corner 1.
        float degrees_m_padding = 90.0f - degrees - padding;
        double alpha4 = LayoutHelper.toRadians(degrees_m_padding - gapAngle / 2.0f,
                degrees_m_padding - gapAngle / 2.0f,
                3.141592653589793d, 180.0d);
        float x4 = (float) WaveMath.sinScaleOffsetRad(alpha4,
                labelRadius, labelRadius, centerX, centerX);
        float y4 = (float) ViewUtils2.shiftedCosine(alpha4,
                labelRadius, labelRadius, centerY, centerY);

        fillPaint.setColor(Color.parseColor(color));
        // The style must be set again here for every segment, because the label band below leaves
        // fillPaint in FILL.
        fillPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        path.reset();
        // forceMoveTo true starts a new contour at the arc's start, so nothing joins it to the
        // previous contents of the path.
        path.arcTo(outerRect, degrees, sweep, true);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        // The inner arc runs backwards from the end angle and stops gapAngle short of degrees;
        // sweep 40 with step 2.5 gives -37.5 degrees.
        path.arcTo(innerRect, degrees + sweep, -sweep + gapAngle);
        path.lineTo(x4, y4);
        path.lineTo(x1, y1);
        canvas.drawPath(path, fillPaint);

        if (this.showLabel) {
            path.reset();
            // The label band covers the outer 3 ringWidth units; radius 522 and ringWidth 18 give
            // a textRadius of 468.
            float textRadius = outerRadius - (float) (ringWidth * 3);
            path.arcTo(outerRect, degrees, sweep, true);
            double textDegrees = 90.0f - degrees - sweep - padding / 3.0f;
            double alpha5 = LayoutHelper.toRadians(textDegrees, textDegrees, 3.141592653589793d, 180.0d);
            float x5 = (float) WaveMath.sinScaleOffsetRad(alpha5,
                    textRadius, textRadius, centerX, centerX);
            float y5 = (float) ViewUtils2.shiftedCosine(alpha5,
                    textRadius, textRadius, centerY, centerY);
            path.lineTo(x5, y5);
            labelRect.set(centerX - textRadius, centerY - textRadius,
                    centerX + textRadius, centerY + textRadius);
            path.arcTo(labelRect, degrees + sweep, -sweep + gapAngle + gapAngle / 2.0f);
            path.lineTo(x1, y1);
            fillPaint.setStyle(Paint.Style.FILL);
            // A translucent black fill over the segment colour darkens the band under the white
            // text.
            fillPaint.setColor(Color.parseColor("#26000000")); // black (translucent)
            canvas.drawPath(path, fillPaint);
            // Integer division: a ringWidth of 18 gives a text size of 27.
            textPaint.setTextSize(ringWidth * 3 / 2);
            textPaint.setColor(Color.WHITE); // white
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            // The text path is only the outer arc, so Align.CENTER with an hOffset of 0 centres
            // the label along the segment. In the example the vOffset is (522 - 468) / 2 + 18 / 2
            // = 36, which moves the text inward into the band.
            path.arcTo(outerRect, degrees, sweep);
            canvas.drawTextOnPath(
                    entry.label,
                    path,
                    0.0f,
                    (outerRadius - textRadius) / 2.0f + ringWidth / 2,
                    textPaint);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();

        // The style is set here, and drawSegment sets it again for each segment, since its label
        // branch switches it to FILL.
        if (filled) {
            fillPaint.setStyle(Paint.Style.FILL);
        } else {
            fillPaint.setStyle(Paint.Style.STROKE);
            // Integer division: a ringWidth of 18 gives a stroke width of 3, and a ringWidth below
            // 5 gives 0, which Android draws as a hairline.
            fillPaint.setStrokeWidth((float) (ringWidth / 5));
        }
        // Segment i uses apps entry startIndex + i; segments past the end of apps are skipped.
        // colors needs at least count entries.
        for (int i = 0, index = startIndex; i < count; i++, index++) {
            // Each segment starts sweep plus step after the one before; with sweep 40, step 2.5
            // and offset 0, segment 3 starts at 127.5 degrees.
            float degrees = (sweep * (float) i) + offset + (step * (float) i);
            // A null apps skips every segment.
            if (LauncherState.apps == null || index >= LauncherState.apps.size()) {
                continue;
            }
            if (useAltList) {
                drawSegment(canvas, degrees, colors[i], LauncherState.apps.get(index));
            } else if (LauncherState.apps != null) {
                drawSegment(canvas, degrees, colors[i], LauncherState.apps.get(index));
            }
        }
    }
}
