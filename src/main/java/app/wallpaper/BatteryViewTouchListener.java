/*
 * Paints a layered landscape on a ThemedLayout canvas: a background fill, three stacked hill
 * outlines, two vertical posts, two sharp peaks and a sun made of three concentric circles. The
 * constructor picks one eight-color palette from getPossibleColorList and derives every size from
 * the width and height passed in, not from the measured view size. onDraw reuses the single Paint
 * and Path for each shape, changing style, color and path effect between steps. The order of those
 * steps therefore decides both which shapes overlap and which paint state each shape inherits.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class BatteryViewTouchListener extends ThemedLayout {

    public Paint paint;
    public Path path;
    /**
     * unit is width / 60 in integer math, so a 1080-pixel width gives 18; it sets post spacing,
     * stroke width and peak step sizes.
     */
    public int width, height, unit;

    /**
     * Eight colors: index 0 is the background, 1 to 3 the hills from back to front, 4 the posts
     * and peaks, and 5 to 7 the sun rings from outer to inner.
     */
    public String[] colors;

    public BatteryViewTouchListener(Context context, int width, int height, int index) {
        super(context);
        List<String[]> palette = getPossibleColorList();
        // An index outside the list falls back to the first palette.
        if (palette != null && index >= 0 && index < palette.size()) {
            colors = palette.get(index);
        } else {
            colors = palette.get(0);
        }

        path = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The corner radius is width / 20, 54 for a 1080 width, which rounds every bend of the
        // hill outlines.
        paint.setPathEffect(new CornerPathEffect(width / 20));

        this.width = width;
        this.height = height;
        unit = width / 60;
    }


    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorsList = new LinkedList<>();
        colorsList.add(new String[]{"#EE8EBC", "#f1b2d1", "#9DB8E3", "#306CC4", "#0A4295", "#4Dffffff", "#80ffffff", "#ffffff"});
        colorsList.add(new String[]{"#F4874B", "#F3B05A", "#A3586D", "#5C4A72", "#0A4295", "#4De34b1d", "#80e34b1d", "#e34b1d"});
        colorsList.add(new String[]{"#7360bd", "#948abe", "#77a5a7", "#4ce0e6", "#0A4295", "#4Dffffff", "#80ffffff", "#ffffff"});
        colorsList.add(new String[]{"#d03c58", "#e8aab6", "#e099d3",  "#cb2dad", "#0A4295", "#4Dd1de68", "#80d1de68" ,  "#d1de68"});
        colorsList.add(new String[]{"#7360bd","#948abe","#DBB4DA","#DAA2DA", "#0A4295", "#4De34b1d", "#80e34b1d" , "#e34b1d"});
        return colorsList;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setPathEffect(new CornerPathEffect(width / 20));

        canvas.drawColor(Color.parseColor(colors[0]));

        paint.setColor(Color.parseColor(colors[1]));

        path.reset();
        // Each hill starts on the left edge, climbs to the right in flat ledges, then runs down
        // the right edge and along the bottom so the fill covers everything under the ridge; with
        // height 2000 the back ridge starts at 800 and its first ledge sits 33 higher at 767.
        path.moveTo(0, height * 2 / 5);
        path.lineTo(width / 15, height * 2 / 5 - height / 60);
        path.lineTo(width / 5, height * 2 / 5 - height / 60);
        path.lineTo(width/4, height * 2 / 5 - height / 10);
        path.lineTo(width * 2 / 5 +  5 * unit, height * 2 / 5 - height / 10);
        path.lineTo(width * 3 /5, height * 2 / 5 - height / 6);
        path.lineTo(width * 4 /5 + 5 * unit, height * 2 / 5 - height / 6);
        path.lineTo(width, height * 2 / 5 - height / 4);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        canvas.drawPath(path ,paint);

        paint.setColor(Color.parseColor(colors[2]));

        path.reset();
        // Same ledge pattern shifted down to height / 2, so this hill covers the lower part of the
        // back hill and leaves only its upper band visible.
        path.moveTo(0, height / 2);
        path.lineTo(width / 15, height / 2 - height / 60);
        path.lineTo(width / 5, height / 2 - height / 60);
        path.lineTo(width/4, height / 2 - height / 10);
        path.lineTo(width * 2 / 5 +  5 * unit, height / 2 - height / 10);
        path.lineTo(width * 3 /5, height / 2 - height / 6);
        path.lineTo(width * 4 /5 + 5 * unit, height / 2 - height / 6);
        path.lineTo(width, height / 2 - height / 6 + height / 30);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        canvas.drawPath(path ,paint);

        path.reset();

        // The stroke width stays at unit after this, but only filled shapes follow for the rest of
        // the frame.
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[4]));
        // The center post rises from the bottom to mid height; the second post, two units to its
        // left, reaches height / 20 higher, and the front hill drawn next hides their lower parts.
        canvas.drawLine(width  / 2, height, width / 2, height / 2, paint);
        canvas.drawLine(width  / 2 - unit * 2 , height, width / 2 - unit * 2, height/2 - height / 20, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[3]));
        path.reset();
        // The front hill has a raised plateau between width / 3 and width * 2 / 3, with shoulders
        // five units wide on either side.
        path.moveTo(0 , height * 2 / 3 + height / 60);
        path.lineTo(width / 15  , height * 2 / 3 - height / 60);
        path.lineTo(width / 3 - unit * 5  , height * 2 / 3 - height / 60);
        path.lineTo(width / 3  , height * 2/ 3 - height / 10);
        path.lineTo(width * 2 / 3  , height * 2/ 3 - height / 10);
        path.lineTo(width * 2 / 3 + unit * 5  , height * 2/ 3 - height / 60);
        path.lineTo(width - width / 15  , height * 2/ 3 - height / 60);
        path.lineTo(width  , height * 2/ 3 + height / 30);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        canvas.drawPath(path ,paint);

        // Gives the two peaks below sharp tips. The start of onDraw sets the effect again, so
        // every frame draws the hills with rounded corners.
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[4]));

        path.reset();
        // The left peak stands on the front hill's ledge level at width / 9 and spans seven units
        // to the right; the second peak mirrors it leftward from width - width / 9.
        path.moveTo(width / 9  , height * 2/ 3 - height / 60);
        path.lineTo(width / 9 + unit  , height * 2/ 3 - height / 20);
        path.lineTo(width / 9 + unit * 2 , height * 2/ 3 - height / 40);
        path.lineTo(width / 9 + unit * 5  , height * 2/ 3 - height / 10);
        path.lineTo(width / 9 + unit * 7 , height * 2/ 3 - height / 60);
        path.lineTo(width / 9 , height * 2/ 3 - height / 60);
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(width - width / 9 , height * 2/ 3 - height / 60);
        path.lineTo(width - width / 9 - unit  , height * 2/ 3 - height / 20);
        path.lineTo(width - width / 9 - unit * 2 , height * 2/ 3 - height / 40);
        path.lineTo(width - width / 9 - unit * 5  , height * 2/ 3 - height / 10);
        path.lineTo(width - width / 9  - unit * 7, height * 2/ 3 - height / 60);
        path.lineTo(width - width / 9  , height * 2/ 3 - height / 60);
        canvas.drawPath(path,paint);

        paint.setColor(Color.parseColor(colors[5]));
        // All three circles share the center (width / 5, height / 8) and are drawn largest first
        // so each smaller one stays on top; a 1080 width gives radii 306, 180 and 72.
        canvas.drawCircle(width/5,height/8,width/4 + unit * 2, paint);

        paint.setColor(Color.parseColor(colors[6]));
        canvas.drawCircle(width/5,height/8,width/6 ,paint);

        paint.setColor(Color.parseColor(colors[7]));
        canvas.drawCircle(width/5,height/8,width/15 ,paint);
    }
}
