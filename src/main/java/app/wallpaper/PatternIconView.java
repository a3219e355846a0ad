/*
 * Paints a flat geometric icon: a colored upper band, a white lower-left block and several filled
 * disks ringed by thick solid and thin dashed outlines, all placed as fractions of width and
 * height. The constructor picks a palette and sets up one Paint, one rectangle and a dash effect.
 * onDraw repaints from a black background, reusing rect, centerX, centerY and radius for every
 * circle and changing the paint's style, color, stroke width and path effect between shapes.
 * Shapes drawn later overlap earlier ones.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class PatternIconView extends ThemedLayout {

    public Path path = new Path();
    /**
     * Six hex strings: index 0 fills the upper band, indices 1 to 4 fill shapes, and index 5
     * colors every outline ring.
     */
    public final String[] selectedColors;

    public int width;
    public int height;

    public RectF rect;
    public DashPathEffect dashEffect;
    public Paint paint;

    /**
     * Scratch geometry overwritten before each circle in onDraw. Of the constructor's values, only
     * margin is read there.
     */
    public int centerX, centerY;
    public int radius, margin;

    public PatternIconView(Context context, int width, int height, int colorPosition) {
        super(context);

        List<String[]> colorList = getPossibleColorList();
        if(colorList != null && colorPosition >= 0 && colorPosition < colorList.size() ) {
            selectedColors = colorList.get(colorPosition);
        } else {
            selectedColors = colorList.get(0);
        }

        this.width = width;
        this.height = height;

        // Integer divisions: height 400 gives margin 10, center y 200 and radius 180.
        margin = height / 40;
        centerX = width / 2;
        centerY = height / 2;
        radius = centerY - margin * 2;

        rect = new RectF(0, 0, width, height);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dashes 2 px long with 15 px gaps, starting at phase 0, used only for the thin rings.
        dashEffect = new DashPathEffect(new float[] {2, 15}, 0);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Five palettes, built fresh on each call and selected by position in the constructor.
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{
                "#FFD819",                      //sky
                "#828282",                      //left circle
                "#F85252",                      //right circle
                "#50D68F",
                "#23D9E6",
                "#000000"
        });

        list.add(new String[]{
                "#FF420E",                      //sky
                "#828282",                      //left circle
                "#F98866",                      //right circle
                "#89DA59",
                "#80BD9E",
                "#000000"
        });

        list.add(new String[]{
                "#336B87",                      //sky
                "#828282",                      //left circle
                "#90AFC5",                      //right circle
                "#89DA59",
                "#763626",
                "#000000"
        });

        list.add(new String[]{
                "#BA5536",                      //sky
                "#828282",                      //left circle
                "#A43820",                      //right circle
                "#693D3D",
                "#46211A",
                "#000000"
        });

        list.add(new String[]{
                "#8D230F",                      //sky
                "#828282",                      //left circle
                "#C99E10",                      //right circle
                "#1E434C",
                "#9B4F0F",
                "#000000"
        });

        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        System.currentTimeMillis();

        canvas.drawColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(selectedColors[0]));

        // The band covers the top 57% in integer arithmetic (228 px for height 400). The black
        // background shows below it.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height * 57 / 100);
        path.lineTo(0, height * 57 / 100);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(selectedColors[1]));//CIRCLE left
        // margin/2 is integer division: height 400 gives radius 50 + 5 = 55 around (w/15, 26), so
        // the disk runs past the top edge.
        centerX = width / 15; centerY = height / 15; radius = height / 8 + margin / 2;
        rect.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );
        // A full 360-degree sweep without the center traces the whole oval; with FILL_AND_STROKE
        // it becomes a solid disk.
        canvas.drawArc(rect, 0, 360, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(selectedColors[5]));
        // The stroke straddles the oval edge. For height 400, radius 66 with width 25 spans 53.5
        // to 78.5 from its own center, which is offset from the disk's center.
        paint.setStrokeWidth(height / 16);//from sky outline
        centerX = width / 25; centerY = height / 20; radius = height / 6;
        rect.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );
        canvas.drawArc(rect, 0, 360, false, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(selectedColors[2]));//CIRCLE right
        // For height 400 the radius is 66 - 16 = 50, centered at 85% of the width and y 208.
        radius = (height / 6) - (height / 25); centerX = width * 85 / 100; centerY = height * 52 / 100;
        rect.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );
        canvas.drawArc(rect, 0, 360, false, paint);

        path.reset();
        path.moveTo(width, height * 41 / 100);
        path.lineTo(width * 65 / 100, height * 41 / 100);
        path.lineTo(width * 62 / 100, height * 45 / 100);
        path.lineTo(width * 62 / 100, height * 60 / 100);
        path.lineTo(width, height * 60 / 100);
        path.close();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(selectedColors[5]));
        paint.setStrokeWidth(height / 16);
        radius = height / 6;
        centerX = width * 85 / 100; centerY = height * 52 / 100;
        rect.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );
        // For height 400 the ring covers 53.5 to 78.5 around the same center as the disk of radius
        // 50, leaving a thin gap between the disk and the ring.
        canvas.drawArc(rect, 0, 360, false, paint);


        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // White block from 60% of the height to the bottom over the left 65% of the width.
        paint.setColor(Color.parseColor("#FFFFFF"));
        path.reset();
        path.moveTo(0, height * 60 / 100);
        path.lineTo(width * 65 / 100, height * 60 / 100);
        path.lineTo(width * 65 / 100, height * 100 / 100);
        path.lineTo(0, height * 100 / 100);
        path.close();
        canvas.drawPath(path, paint);


        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(selectedColors[5]));
        // Thick ring of radius h/3 (133 at height 400) and stroke h/14 (28), reaching past the
        // bottom edge.
        paint.setStrokeWidth(height / 14);//from square1 outline
        radius = height / 3;
        centerX = width * 35 / 100; centerY = height * 87 / 100;
        rect.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );
        canvas.drawArc(rect, 0, 360, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(selectedColors[5]));
        paint.setStrokeWidth(height / 120);
        // The dash effect stays on the shared paint until the next disk sets it back to null.
        paint.setPathEffect(dashEffect);
        radius = height * 28 / 100;
        centerX = width * 35 / 100;
        centerY = height * 87 / 100;
        rect.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );
        canvas.drawArc(rect, 0, 360, false, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(selectedColors[3]));
        paint.setPathEffect(null);
        // The center lies at 105% of the height, below the view, so only the top of the disk
        // shows. For height 400 the center is at 420 with radius 112, so it is visible from y 308
        // down.
        radius = height * 28 / 100; centerX = width * 70 / 100; centerY = height * 105 / 100;
        rect.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );
        canvas.drawArc(rect, 0, 360, false, paint);

        path.reset();
        path.moveTo(width * 11 / 100, height * 100 / 100);
        path.lineTo(width * 100 / 100, height * 100 / 100);
        path.lineTo(width * 100 / 100, height * 77 / 100);
        path.lineTo(width * 37 / 100, height * 77 / 100);
        path.close();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(selectedColors[5]));
        paint.setStrokeWidth(height / 16);
        radius = height * 30 / 100; centerX = width * 70 / 100; centerY = height * 105 / 100;
        rect.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );
        canvas.drawArc(rect, 0, 360, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(selectedColors[5]));
        paint.setStrokeWidth(height / 120);
        paint.setPathEffect(dashEffect);
        // Dashed ring at 35% of the height, outside the solid ring at 30%, around the same
        // off-screen center.
        radius = height * 35 / 100;
        centerX = width * 70 / 100;
        centerY = height * 105 / 100;
        rect.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );
        canvas.drawArc(rect, 0, 360, false, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor(selectedColors[4]));
        paint.setPathEffect(null);
        // Centered at 99% of the width, so the right half falls off-screen. Radius 13% (52 at
        // height 400), ringed at 15%.
        radius = height * 13 / 100; centerX = width * 99 / 100; centerY = height * 70 / 100;
        rect.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );
        canvas.drawArc(rect, 0, 360, false, paint);

        path.reset();
        path.moveTo(width * 100 / 100, height * 58 / 100);
        path.lineTo(width * 100 / 100, height * 82 / 100);
        path.lineTo(width * 77 / 100, height * 82 / 100);
        path.lineTo(width * 74 / 100, height * 70 / 100);
        path.lineTo(width * 77 / 100, height * 58 / 100);
        path.close();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(selectedColors[5]));
        paint.setStrokeWidth(height / 16);
        radius = height * 15 / 100; centerX = width * 99 / 100; centerY = height * 70 / 100;
        rect.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );
        canvas.drawArc(rect, 0, 360, false, paint);
    }
}
