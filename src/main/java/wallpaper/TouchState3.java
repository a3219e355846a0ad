/*
 * Draws a black screen with a large radial-gradient disc at its centre. It then tiles the screen
 * with 15 rows of three identical filled shapes in palette color 2. Each shape is a right piece,
 * its mirror image on the left, and a lower piece, all built in one reused Path. Alternate rows
 * are shifted horizontally to stagger the grid, and the first row starts above the top edge. Sizes
 * derive from unit, a sixtieth of the width recomputed at every draw.
 */
package wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;


import app.wallpaper.ThemedLayout;

import java.util.LinkedList;
import java.util.List;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class TouchState3 extends ThemedLayout {

    public float width;
    public float height;
    public float unit;
    public RadialGradient gradient;
    public Paint circlePaint;
    public String[] colors;

    public Path shapePath = new Path();
    public Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TouchState3(Context context, int width, int height, int mColorIndex) {
        super(context);
        this.width = width;
        this.height = height;

        final List<String[]> possibleColorList = getPossibleColorList();
        if (possibleColorList != null && mColorIndex >= 0 && mColorIndex < possibleColorList.size()) {
            colors = possibleColorList.get(mColorIndex);
        } else {
            colors = possibleColorList.get(0);
        }

        // height is an int here, so height / 10 truncates before becoming a float: 1920 gives 192.
        float radius = height / 10;
        // Runs from colors[0] at the centre to colors[1] at a radius of height / 2 + radius, and
        // CLAMP holds colors[1] beyond it. The radius matches the disc drawn in onDraw, up to
        // integer truncation, so the disc's edge meets the rim color.
        gradient = new RadialGradient(width / 2, height / 2, height/2 + radius, Color.parseColor(colors[0]), Color.parseColor(colors[1]), Shader.TileMode.CLAMP);
        circlePaint = new Paint();

    }


    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> possibleColorList = new LinkedList<String[]>();
        possibleColorList.add(new String[]{"#59EF3B36", "#80000000", "#101010"});
        possibleColorList.add(new String[]{"#5902aab0", "#80000000", "#101010"});

        possibleColorList.add(new String[]{"#59a8e063", "#80000000", "#101010"});

        possibleColorList.add(new String[]{"#59F8D90F", "#80000000", "#101010"});
        possibleColorList.add(new String[]{"#59dd2476", "#80000000", "#101010"});
        possibleColorList.add(new String[]{"#5914d40d", "#80000000", "#101010"});
        possibleColorList.add(new String[]{"#595e03fc", "#80000000", "#101010"});
        possibleColorList.add(new String[]{"#590345fc", "#80000000", "#101010"});

        return possibleColorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // Float division: width 1080 gives exactly 18, and widths not divisible by 60 keep the
        // fraction.
        unit = width / 60;
        canvas.drawColor(Color.BLACK);
        circlePaint.setDither(true);
        circlePaint.setShader(gradient);
        canvas.drawCircle(width / 2, height / 2, height / 2 + height / 10, circlePaint);

        // Vertical distance between rows, computed by ViewUtils2.productQuotientPlus from unit, 2,
        // 3 and width / 5 - 3 * unit.
        float rowStep = ViewUtils2.productQuotientPlus(unit, 2.0f, 3.0f, width / 5 - 3 * unit);
        // Horizontal step between the three shapes in a row: 531 at width 1080.
        float colStep = width / 2 - unit / 2;
        // At width 1080 and unit 18 these give outRadius 45, lastRadius 158.4, x_st 30, x_id 18
        // and y_id 22.5.
        float outRadius = 3*unit - unit/2;
        float lastRadius = (width / 3 - width / 25) / 2;
        float x_st = outRadius*2 / 3;
        float x_id = outRadius*2 / 5;
        float y_id = outRadius / 2;
        int rowCount = 15;
        for (int i = 0; i < rowCount; i++) {
            shapePaint.setColor(Color.parseColor(colors[2]));
            shapePaint.setStyle(Paint.Style.STROKE);
            // Rows start at -height / 9, so the first row begins above the screen, at about -213
            // for height 1920.
            float y = -height / 9 + i * rowStep ;
            for (int j = 0; j < 3; j++) {
                // Odd rows start at width / 9 (120 at width 1080), even rows at unit / 2 - width /
                // 7 (about -145), staggering the columns by about 265 pixels.
                float x = i % 2 != 0 ? j * colStep + width / 9 : j * colStep + (unit / 2 - width / 7);

                // Moves from the tile's left corner to its centre, and cy does the same
                // vertically, so every piece is laid out around (x, cy).
                x += lastRadius;
                float cy = y + lastRadius;
                // Shapes are drawn with this style; under FILL each open contour is filled as if
                // closed.
                shapePaint.setStyle(Paint.Style.FILL);
                shapePath.reset();
                // Right side piece
                shapePath.moveTo(x + y_id, cy - lastRadius + outRadius / 4);
                // Every point is offset y_id right of the centre, leaving a gap of 2 * y_id
                // between this piece and its mirror.
                shapePath.lineTo(x + outRadius + y_id, cy - lastRadius + x_st);
                shapePath.lineTo(x + outRadius + y_id, cy - y_id);
                shapePath.lineTo(x + lastRadius, cy + outRadius - 3 * outRadius / 7);
                shapePath.lineTo(x + lastRadius, cy + outRadius + 3 * outRadius / 4);
                shapePath.lineTo(x + y_id, cy + outRadius / 6);
                shapePath.lineTo(x + y_id, cy - lastRadius);

                // Mirrored left side piece
                shapePath.moveTo(x - y_id, cy - lastRadius + outRadius / 4);
                // The same points as the right piece with each x offset negated, so the shape is
                // symmetric about x.
                shapePath.lineTo(x - outRadius - y_id, cy - lastRadius + x_st);
                shapePath.lineTo(x - outRadius - y_id, cy - y_id);
                shapePath.lineTo(x - lastRadius, cy + outRadius - 3 * outRadius / 7);
                shapePath.lineTo(x - lastRadius, cy + outRadius + 3 * outRadius / 4);
                shapePath.lineTo(x - y_id, cy + outRadius / 6);
                shapePath.lineTo(x - y_id, cy - lastRadius);

                // Lower piece
                shapePath.moveTo(x - lastRadius + outRadius / 3, cy + 5 * outRadius / 2);
                // Passes shapePath to WaveMath.lineToDivided with outRadius, 20, the height cy +
                // outRadius and the centre x.
                WaveMath.lineToDivided(outRadius, 20.0f, cy + outRadius, shapePath, x);
                shapePath.lineTo(x + lastRadius - outRadius / 4, cy + 5 * outRadius / 2);
                shapePath.lineTo(x + lastRadius - outRadius - x_id, cy + 3 * outRadius + outRadius / 8);
                // The same helper again, with 12 and the height cy + 2 * outRadius.
                WaveMath.lineToDivided(outRadius, 12.0f, cy + outRadius * 2, shapePath, x);
                shapePath.lineTo(x - lastRadius + outRadius + x_id, cy + 3 * outRadius + outRadius / 8);
                shapePath.close();

                // Each moveTo started a new contour in the same path, so this one call draws all
                // three pieces.
                canvas.drawPath(shapePath, shapePaint);
            }
        }
    }
}
