/*
 * Paints a fixed wallpaper from layered filled polygons and circles. The layers are a
 * palette-colour base, two slanted bands across the upper part of the view, a large mostly
 * off-screen circle that shows as a ring, and a downward-pointing triangle with an inset border.
 * onDraw draws everything with one shared fillPaint and one shared Path, changing the colour and
 * resetting the path before each shape. Each layer therefore relies on being drawn after the one
 * it partly covers. Every palette has four colours, and only the first differs between palettes.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;


import java.util.LinkedList;
import java.util.List;
import paint.AngleMath;

public final class TouchStateView extends ThemedLayout {
    public String[] colors;
    public Path path;
    public Paint basePaint;
    public Paint fillPaint;
    public Paint highlightPaint;
    public Paint edgePaint;

    public int width;
    public int height;
    public int strokeWidth;

    public TouchStateView(Context context, int width, int height, int colorIndex) {
        super(context);

        List<String[]> possibleColorList = getPossibleColorList();
        this.colors = (possibleColorList == null || colorIndex < 0 || colorIndex >= possibleColorList.size())
            ? possibleColorList.get(0)
            : possibleColorList.get(colorIndex);

        path = new Path();

        // Each later paint is derived by a helper from the previous one and then given its own
        // style.
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStyle(Style.FILL);

        fillPaint = ViewUtils.paintWithColor(basePaint, Color.BLACK, 1);
        fillPaint.setStyle(Style.FILL);

        highlightPaint = ViewUtils.paintWithColor(fillPaint, Color.WHITE, 1);
        highlightPaint.setStyle(Style.FILL);

        edgePaint = AngleMath.paintWithParsedColor("#26ffffff", highlightPaint, 1);
        edgePaint.setStyle(Style.FILL);
        edgePaint.setStrokeWidth((float) strokeWidth);
        edgePaint.setColor(Color.parseColor("#000000"));

        CornerPathEffect effect = new CornerPathEffect((float) (width / 6));
        edgePaint.setPathEffect(effect);

        this.width = width;
        this.height = height;
        // For width 1080 this is 18 pixels, the border thickness used by the ring and the inset
        // triangle in onDraw.
        this.strokeWidth = width / 60;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#f99300", "#29383b", "#182626", "#314249"});
        list.add(new String[]{"#12EAD9", "#29383b", "#182626", "#314249"});
        list.add(new String[]{"#CC3939", "#29383b", "#182626", "#314249"});
        list.add(new String[]{"#54CD9B", "#29383b", "#182626", "#314249"});
        list.add(new String[]{"#8ABC7D", "#29383b", "#182626", "#314249"});
        list.add(new String[]{"#A1C4DD", "#29383b", "#182626", "#314249"});
        list.add(new String[]{"#4065A5", "#29383b", "#182626", "#314249"});
        list.add(new String[]{"#A540A3", "#29383b", "#182626", "#314249"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layer one fills the whole view with colors[0]; the path is reset before every shape
        // because one Path object is reused throughout.
        this.fillPaint.setColor(Color.parseColor(this.colors[0]));

        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo((float) this.width, 0.0f);
        this.path.lineTo((float) this.width, (float) this.height);
        this.path.lineTo(0.0f, (float) this.height);
        this.path.lineTo(0.0f, 0.0f);
        canvas.drawPath(this.path, this.fillPaint);

        // This slanted band in colors[2] reaches h/3 on the right and h/4 on the left. The
        // colors[1] band drawn next is the same shape raised by h/80, leaving a thin colors[2]
        // edge. For height 1920 the edges are at 640 and 480, and the raised ones at 616 and 456.
        this.fillPaint.setColor(Color.parseColor(this.colors[2]));
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo((float) this.width, 0.0f);
        this.path.lineTo((float) this.width, (float) (this.height / 3));
        this.path.lineTo(0.0f, (float) (this.height / 4));
        this.path.lineTo(0.0f, 0.0f);
        canvas.drawPath(this.path, this.fillPaint);

        this.fillPaint.setColor(Color.parseColor(this.colors[1]));
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo((float) this.width, 0.0f);
        this.path.lineTo((float) this.width, (float) ((this.height / 3) - (this.height / 80)));
        this.path.lineTo(0.0f, (float) ((this.height / 4) - (this.height / 80)));
        this.path.lineTo(0.0f, 0.0f);
        canvas.drawPath(this.path, this.fillPaint);

        // Both circles share a centre half a width left of the view at h/3: with width 1080 that
        // is (-540, 640), radius 1080 and then 1044, so a 36-pixel colors[2] ring shows, its
        // rightmost point at x 540.
        int dividerOffsetX = (-this.width) / 2;
        int dividerY = this.height / 3;
        this.fillPaint.setColor(Color.parseColor(this.colors[2]));
        canvas.drawCircle((float) dividerOffsetX, (float) dividerY, (float) this.width, this.fillPaint);
        this.fillPaint.setColor(Color.parseColor(this.colors[1]));
        canvas.drawCircle((float) dividerOffsetX, (float) dividerY, (float) (this.width - (this.strokeWidth * 2)), this.fillPaint);

        // A second pair of bands, colors[0] as the edge and then colors[3], runs from h/4 on the
        // right to h/6 on the left and covers the upper part of the ring: for height 1920, 480/320
        // and 456/296.
        this.fillPaint.setColor(Color.parseColor(this.colors[0]));
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo((float) this.width, 0.0f);
        this.path.lineTo((float) this.width, (float) (this.height / 4));
        this.path.lineTo(0.0f, (float) (this.height / 6));
        this.path.lineTo(0.0f, 0.0f);
        canvas.drawPath(this.path, this.fillPaint);

        this.fillPaint.setColor(Color.parseColor(this.colors[3]));
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo((float) this.width, 0.0f);
        this.path.lineTo((float) this.width, (float) ((this.height / 4) - (this.height / 80)));
        this.path.lineTo(0.0f, (float) ((this.height / 6) - (this.height / 80)));
        this.path.lineTo(0.0f, 0.0f);
        canvas.drawPath(this.path, this.fillPaint);


        // The triangle runs from the top corners to a point at mid-width, 27% down; for 1080 by
        // 1920 the apex is (540, 518) after integer division.
        fillPaint.setColor(Color.parseColor(colors[2]));
        this.path.reset();
        path.moveTo(0f, 0f);
        path.lineTo(width, 0f);
        path.lineTo(width / 2, this.height * 27 / 100);
        path.lineTo(0f, 0f);
        canvas.drawPath(this.path, this.fillPaint);

        // Inset by strokeWidth at both top corners and the apex, so the colors[0] triangle leaves
        // a colors[2] border around it.
        this.fillPaint.setColor(Color.parseColor(colors[0]));
        this.path.reset();
        path.moveTo((float) strokeWidth, 0f);
        path.lineTo((float) (width - strokeWidth), 0f);
        path.lineTo((width / 2), (this.height * 27 / 100) - strokeWidth);
        path.lineTo((float) strokeWidth, 0f);
        canvas.drawPath(this.path, this.fillPaint);
    }
}
