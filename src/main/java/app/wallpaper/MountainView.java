/*
 * Paints a layered scene: a full-view fill, a large circle with a small white circle inside it, a
 * black ridge and a dark gray ridge. The constructor picks a palette by index, using the first
 * palette when the index is out of range, and derives every size from width and height, several as
 * multiples of cornerRadius. onDraw turns these sizes into circles and path points in a fixed
 * order, each layer painting over the one before. fillPaint draws the background and circles, and
 * shadePaint, with rounded corners, draws both ridges.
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

public final class MountainView extends ThemedLayout {

    /**
     * Two colors: element 0 fills the whole view and element 1 fills the large circle.
     */
    public String[] colors;

    public int width;
    public int leftX;
    /**
     * width / 4, used both as the large circle's radius and as an x coordinate on the black ridge.
     */
    public int sunRadius;
    public int centerX;
    public int thirdWidth;
    public int height;
    public int halfHeight;
    public int strokeUnit;
    public int sunOffsetY;
    /**
     * width / 60 and the base unit for the values below; width 1080 gives 18, so moonRadius 36,
     * mountainStep 72, moonOffset 90 and peakOffset 270.
     */
    public int cornerRadius;
    public int moonRadius;
    public int mountainStep;
    public int moonOffset;
    public int peakOffset;

    public Path path;
    public Paint fillPaint;
    public Paint shadePaint;

    public MountainView(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            colors = colorList.get(colorIndex);
        } else {
            colors = colorList.get(0);
        }

        this.width = width;
        leftX = width * 1 / 5;
        sunRadius = width / 4;
        centerX = width / 2;
        thirdWidth = width * 1 / 3;
        this.height = height;
        halfHeight = height / 2;
        // For height 1920: halfHeight 960, strokeUnit 48, sunOffsetY 120.
        strokeUnit = height / 40;
        sunOffsetY = height * 1 / 16;
        cornerRadius = width / 60;
        moonRadius = cornerRadius * 2;
        mountainStep = cornerRadius * 4;
        moonOffset = cornerRadius * 5;
        peakOffset = cornerRadius * 15;


        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // shadePaint is built by ViewUtils.paintWithColor from fillPaint, black and 1, then gets
        // its own fill style and a corner effect of cornerRadius that rounds each ridge vertex.
        shadePaint = ViewUtils.paintWithColor(fillPaint, Color.BLACK, 1);
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setPathEffect(new CornerPathEffect(cornerRadius));
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[]{"#000000", "#4a7466"});
        list.add(new String[]{"#a2ab58", "#636363"});
        list.add(new String[]{"#99f2c8", "#1f4037"});
        list.add(new String[]{"#F0C27B", "#c377e0"});
        list.add(new String[]{"#F4D993", "#704404"});
        list.add(new String[]{"#C2D3DA", "#81A3A7"});
        list.add(new String[]{"#F1F3F2", "#272424"});
        list.add(new String[]{"#52591F", "#A3765D"});
        list.add(new String[]{"#05ACD3", "#012172"});
        list.add(new String[]{"#F3D4A0", "#D6618F"});
        list.add(new String[]{"#bdc3c7", "#2c3e50"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        fillPaint.setColor(Color.parseColor(colors[0]));

        // Rectangle covering the whole view, so colors[0] hides the black drawn just above.
        path.reset();
        path.moveTo(0.0F, 0.0F);
        path.lineTo((float) width, 0.0F);
        path.lineTo((float) width, (float) height);
        path.lineTo(0.0F, (float) height);
        path.lineTo(0.0F, 0.0F);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(colors[1]));
        // Centered sunOffsetY above mid-height: for 1080 x 1920 the circle sits at (540, 840) with
        // radius 270.
        canvas.drawCircle((float) centerX, (float) (halfHeight - sunOffsetY), (float) sunRadius, fillPaint);
        fillPaint.setColor(Color.WHITE);
        // moonOffset right and up from that center puts the white circle at (630, 750) with radius
        // 36; its center lies 127 px away, so the circle stays inside the large one.
        canvas.drawCircle((float) (centerX + moonOffset), (float) (halfHeight - sunOffsetY - moonOffset), (float) moonRadius, fillPaint);

        // y climbs from 75% to 46% of the height while x runs 0, 216, 270, 360, 270, 360, 468, 540
        // for width 1080; the path is left open at (width, 80%), so the fill closes it with a
        // straight edge back to (0, 75%) and only the area between that edge and the ridge turns
        // black.
        shadePaint.setColor(Color.BLACK);
        shadePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(0.0F, (float) (height * 75 / 100));
        path.lineTo((float) leftX, (float) (height * 65 / 100));
        path.lineTo((float) sunRadius, (float) (height * 60 / 100));
        path.lineTo((float) thirdWidth, (float) (height * 55 / 100));
        path.lineTo((float) (centerX - peakOffset), (float) (height * 53 / 100));
        path.lineTo((float) (centerX - cornerRadius * 10), (float) (height * 51 / 100));
        path.lineTo((float) (centerX - mountainStep), (float) (height * 49 / 100));
        path.lineTo((float) centerX, (float) (height * 46 / 100));
        path.lineTo((float) width, (float) (height * 80 / 100));
        canvas.drawPath(path, shadePaint);

        // Fixed dark gray instead of a palette color; the outline starts and ends at (83%, 56%),
        // so it is closed explicitly, and its y values step around halfHeight by strokeUnit, 48 px
        // at height 1920.
        shadePaint.setColor(Color.parseColor("#303636"));
        shadePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo((float) (width * 83 / 100), (float) (height * 56 / 100));
        path.lineTo((float) (width * 76 / 100), (float) halfHeight);
        path.lineTo((float) (width * 74 / 100), (float) (halfHeight + strokeUnit));
        path.lineTo((float) (width * 68 / 100), (float) (halfHeight - strokeUnit));
        path.lineTo((float) (width * 64 / 100), (float) (halfHeight - strokeUnit));
        path.lineTo((float) (width * 60 / 100), WaveMath.mulDivAdd(strokeUnit, 3, 2, halfHeight));
        path.lineTo((float) (width * 56 / 100), WaveMath.mulDivAdd(strokeUnit, 5, 2, halfHeight));
        path.lineTo((float) (width * 57 / 100), WaveMath.mulDivAdd(strokeUnit, 3, 2, halfHeight));
        // Reaches left to centerX - cornerRadius, (522, 864) for 1080 x 1920, before the outline
        // turns down to 65% of the height.
        path.lineTo((float) (centerX - cornerRadius), (float) (height * 45 / 100));
        path.lineTo((float) (width * 7 / 10), (float) (height * 65 / 100));
        path.lineTo((float) (width * 67 / 100), (float) (height * 55 / 100));
        path.lineTo((float) (width * 75 / 100), (float) (height * 60 / 100));
        path.lineTo((float) (width * 75 / 100), (float) (height * 55 / 100));
        path.lineTo((float) (width * 83 / 100), (float) (height * 56 / 100));
        canvas.drawPath(path, shadePaint);
    }
}
