/*
 * Tiles a black background with rounded rectangular stripes, all filled by one two-colour
 * gradient, on a canvas rotated by -45 degrees. The constructor derives every size from the width
 * it is given and builds the gradient and corner effect once. onDraw only configures the paints
 * and walks a grid of rows and columns, resetting and reusing the single stripePath for each
 * stripe. Each palette holds three colours, and only the first two feed the gradient.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class BatteryDialState extends ThemedLayout {

    public String[] colors;

    public int width;

    public int height;

    public float startX;

    public float stripeWidth;

    public float stripeLength;

    public Path stripePath = new Path();

    public Paint gradientPaint;

    public Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinearGradient gradient;

    public CornerPathEffect cornerEffect;

    public BatteryDialState(Context context, int width, int height, int colorIndex) {
        super(context);
        this.width = width;
        this.height = height;
        List<String[]> colorList = getPossibleColorList();
        if (colorList == null || colorIndex < 0 || colorIndex >= colorList.size()) {
            this.colors = colorList.get(0);
        } else {
            this.colors = colorList.get(colorIndex);
        }
        // Two-stop gradient from colour 0 at the top-left corner to colour 1 at the bottom-right.
        // It is built once here, so the size is fixed at construction.
        this.gradient = new LinearGradient(0.0f, 0.0f, (float) width, (float) height, new int[]{Color.parseColor(this.colors[0]), Color.parseColor(this.colors[1])}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
        this.gradientPaint = new Paint();
        // Integer division: for width 1080, stripeWidth is 24, stripeLength is 135 and startX is
        // -1620, one and a half widths left of the origin.
        this.stripeWidth = (float) (width / 45);
        this.stripeLength = width / 8;
        this.startX = (float) (((-width) * 3) / 2);
        // The corner radius is 1.5 stripe widths, 36 for width 1080. It is shared by both paints.
        this.cornerEffect = new CornerPathEffect((this.stripeWidth * 3.0f) / 2.0f);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList linkedList = new LinkedList();
        linkedList.add(new String[]{"#80ad5389", "#803c1053", "#FFFF0000"});
        linkedList.add(new String[]{"#803899F2", "#80473BC2", "#FFFF0000"});
        linkedList.add(new String[]{"#801B8C2F", "#803E6216", "#FFFF0000"});
        linkedList.add(new String[]{"#80734b6d", "#8042275a", "#FFFF0000"});
        linkedList.add(new String[]{"#8089991C", "#80855413", "#FFFD0000"});
        linkedList.add(new String[]{"#80419e9e", "#80086363", "#FFFD0000"});
        linkedList.add(new String[]{"#80320699", "#806345a8", "#FFFD0000"});
        linkedList.add(new String[]{"#8003a65f", "#80469975", "#FFFD0000"});
        return linkedList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -16777216 is opaque black as an ARGB int. It clears the frame before the stripes are
        // drawn.
        canvas.drawColor(-16777216);
        this.gradientPaint.setDither(true);
        this.gradientPaint.setShader(this.gradient);
        this.gradientPaint.setStyle(Paint.Style.FILL);
        this.gradientPaint.setPathEffect(this.cornerEffect);
        this.overlayPaint.setColor(Color.parseColor(this.colors[2]));
        this.overlayPaint.setStyle(Paint.Style.FILL);
        this.overlayPaint.setPathEffect(this.cornerEffect);
        // save and restore bracket the rotation so it applies only to the stripes drawn in
        // between.
        canvas.save();
        canvas.rotate(-45.0f);
        // Rows of staggered stripes; every second stripe in a row is shifted down by one stripe length
        float rowY = 0.0f;
        do {
            float x = this.startX;
            do {
                this.stripePath.reset();
                // Each stripe is a closed rectangle 2*stripeWidth wide and 2*stripeLength tall,
                // centred on (x, rowY). The path starts and ends at the midpoint of its right
                // edge.
                this.stripePath.moveTo(this.stripeWidth + x, rowY);
                this.stripePath.lineTo(this.stripeWidth + x, this.stripeLength + rowY);
                this.stripePath.lineTo(x - this.stripeWidth, this.stripeLength + rowY);
                this.stripePath.lineTo(x - this.stripeWidth, rowY - this.stripeLength);
                this.stripePath.lineTo(this.stripeWidth + x, rowY - this.stripeLength);
                this.stripePath.lineTo(this.stripeWidth + x, rowY);
                this.stripePath.close();
                canvas.drawPath(this.stripePath, this.gradientPaint);
                // Column centres are 3*stripeWidth apart, so neighbouring stripes leave a gap of
                // one stripe width. The pair is cut short once the next centre passes width plus
                // stripeWidth.
                float nextX = (this.stripeWidth * 3.0f) + x;
                if (nextX > ((float) this.width) + this.stripeWidth) {
                    break;
                }
                // The shift of one stripeLength is half a stripe's height, so adjacent columns
                // overlap each other by half.
                float shiftedY = this.stripeLength + rowY;
                this.stripePath.reset();
                this.stripePath.moveTo(this.stripeWidth + nextX, shiftedY);
                this.stripePath.lineTo(this.stripeWidth + nextX, this.stripeLength + shiftedY);
                this.stripePath.lineTo(nextX - this.stripeWidth, this.stripeLength + shiftedY);
                this.stripePath.lineTo(nextX - this.stripeWidth, shiftedY - this.stripeLength);
                this.stripePath.lineTo(this.stripeWidth + nextX, shiftedY - this.stripeLength);
                this.stripePath.lineTo(this.stripeWidth + nextX, shiftedY);
                this.stripePath.close();
                canvas.drawPath(this.stripePath, this.gradientPaint);
                // The loop advances two columns per pass, one plain and one shifted, so every row
                // alternates the same way starting from startX.
                x = (3.0f * this.stripeWidth) + nextX;
            } while (!(x > ((float) this.width) + this.stripeWidth));
            // Rows step by 2*stripeLength plus a sixth of it, leaving a gap of stripeLength/6
            // between stripes in the same column. With stripeLength 135 the step is 292.5 and the
            // gap is 22.5.
            rowY = (this.stripeLength / 6.0f) + ((this.stripeLength * 2.0f) + rowY);
        } while (!(rowY > (this.stripeLength * 2.0f) + ((float) this.height)));
        canvas.restore();
    }
}
