/*
 * Paints a scene in layers: a full-screen tint over black, two stacked wave bands with a curved
 * crest, a rounded shadow along the crest and two black shapes below it. The constructor chooses a
 * palette and prepares the paints. onDraw rebuilds every shape on each frame in one reused Path
 * and draws them bottom to top, so later shapes cover earlier ones. Coordinates are fractions of
 * the stored width and height plus waveStep.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import paint.AngleMath;

/**
 * Just a color wave.
 */
public final class WaveView2 extends ThemedLayout {
    public String[] colors;

    public int width, height;
    public int waveStep;

    public Path wavePath;

    public Paint basePaint, shadowPaint, highlightPaint, overlayPaint;

    public WaveView2(final Context context, final int width, final int height, final int shapeType) {
        super(context);
        // shapeType picks one of the four palettes; out-of-range values use palette 0.
        final List<String[]> colorList = this.getPossibleColorList();
        if (colorList != null && shapeType >= 0 && shapeType < colorList.size()) {
            this.colors = colorList.get(shapeType);
        } else {
            this.colors = colorList.get(0);
        }

        this.wavePath = new Path();

        this.basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.basePaint.setStyle(Paint.Style.FILL);

        // shadowPaint is white here, but onDraw sets it to colors[3] before use; its
        // CornerPathEffect rounds the shadow's corners with radius width/4, read from the
        // parameter because the width field is assigned further down.
        this.shadowPaint = ViewUtils.paintWithColor(this.basePaint, Color.BLACK, Paint.ANTI_ALIAS_FLAG);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        this.shadowPaint.setColor(Color.WHITE);
        this.shadowPaint.setPathEffect(new CornerPathEffect(width / 4));

        this.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightPaint.setStyle(Paint.Style.FILL);

        // overlayPaint ends up black with corners rounded at width/6 and draws the lowest shape in
        // onDraw.
        this.overlayPaint = AngleMath.paintWithParsedColor("#26ffffff", this.highlightPaint, Paint.ANTI_ALIAS_FLAG);
        this.overlayPaint.setStyle(Paint.Style.FILL);
        this.overlayPaint.setStrokeWidth(this.waveStep);
        this.overlayPaint.setColor(Color.parseColor("#000000"));
        this.overlayPaint.setPathEffect(new CornerPathEffect(width / 6));

        this.width = width;
        this.height = height;
        // width/60, truncated: 18 for width 1080.
        this.waveStep = width / 60;

        new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> colors = new LinkedList<String[]>();

        // Index 0 is the same alpha-prefixed value in every palette and tints the full-screen
        // first layer; indices 1 and 2 fill the two wave bands and index 3 the shadow.
        colors.add(new String[]{"#26000000", "#b6774a", "#df945d", "#3a2c22"});

        colors.add(new String[]{"#26000000", "#54CD9B", "#02FC96", "#174231"});
        colors.add(new String[]{"#26000000", "#8ABC7D", "#36FF00", "#204217"});
        colors.add(new String[]{"#26000000", "#A1C4DD", "#0093FF", "#243C4D"});

        return colors;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);


        canvas.drawColor(Color.BLACK);

        // The path is reused, so it is reset before each shape; without the reset, earlier
        // outlines would be drawn again in the next color.
        this.wavePath.reset();
        this.basePaint.setColor(Color.parseColor(this.colors[0]));
        this.wavePath.moveTo(0, 0);
        this.wavePath.lineTo(this.width, 0);
        this.wavePath.lineTo(this.width, this.height);
        this.wavePath.lineTo(0, this.height);
        this.wavePath.lineTo(0, 0);
        canvas.drawPath(this.wavePath, this.basePaint);

        this.wavePath.reset();
        this.basePaint.setColor(Color.parseColor(this.colors[1]));
        this.basePaint.setStyle(Paint.Style.FILL);
        this.wavePath.reset();
        // First band: at 1080x1920 it starts at (0, 1152), runs to the crest at (702, 942), curves
        // through control point (810, 1024) to (1080, 1152) and closes along the bottom.
        this.wavePath.moveTo(0, this.height * 3 / 5);
        this.wavePath.lineTo(this.width / 2 + this.waveStep * 9, this.height / 2 - this.waveStep);
        this.wavePath.quadTo(this.width * 3 / 4, this.height / 2 + this.height / 30, this.width, this.height * 3 / 5);
        this.wavePath.lineTo(this.width, this.height);
        this.wavePath.lineTo(0, this.height);
        this.wavePath.lineTo(0, this.height * 3 / 5);
        canvas.drawPath(this.wavePath, this.basePaint);

        this.wavePath.reset();
        this.basePaint.setColor(Color.parseColor(this.colors[2]));
        this.basePaint.setStyle(Paint.Style.FILL);
        this.wavePath.reset();
        // The second band repeats the first shifted down by height/30 (64 px at height 1920) and
        // covers it, so colors[1] shows only as a strip above it.
        this.wavePath.moveTo(0, this.height * 3 / 5 + this.height / 30);
        this.wavePath.lineTo(this.width / 2 + this.waveStep * 9, this.height / 2 + this.height / 30 - this.waveStep);
        this.wavePath.quadTo(this.width * 3 / 4, this.height / 2 + this.height / 30 + this.height / 30,
                this.width, this.height * 3 / 5 + this.height / 30);
        this.wavePath.lineTo(this.width, this.height);
        this.wavePath.lineTo(0, this.height);
        this.wavePath.lineTo(0, this.height * 3 / 5 + this.height / 30);
        canvas.drawPath(this.wavePath, this.basePaint);

        this.wavePath.reset();
        this.shadowPaint.setColor(Color.parseColor(this.colors[3]));
        this.shadowPaint.setStyle(Paint.Style.FILL);
        this.wavePath.reset();
        // The shadow runs along the crest from the left edge to (702, 942), doubles back just
        // below it and ends open; filling closes it.
        this.wavePath.moveTo(0, this.height * 3 / 5);
        this.wavePath.lineTo(this.width / 2 - this.waveStep * 2, this.height / 2);
        this.wavePath.lineTo(this.width / 2 + this.waveStep * 7, this.height / 2);
        this.wavePath.lineTo(this.width / 2 + this.waveStep * 8, this.height / 2 - this.waveStep);
        this.wavePath.lineTo(this.width / 2 + this.waveStep * 9, this.height / 2 - this.waveStep);
        this.wavePath.lineTo(this.width / 2 - this.waveStep, this.height / 2 + this.height / 40);
        this.wavePath.lineTo(0, this.height * 3 / 5 + this.height / 60);
        canvas.drawPath(this.wavePath, this.shadowPaint);

        // Two black polygons sit below the second band's crest; the second, drawn with
        // overlayPaint's rounded corners, reaches further down and to the right, e.g. to y = 1152
        // + 192 = 1344 at the left edge for height 1920.
        this.highlightPaint.setColor(Color.parseColor("#000000"));
        this.wavePath.reset();
        this.wavePath.moveTo(0, this.height * 3 / 5 + this.height / 30);
        this.wavePath.lineTo(this.width / 2 + this.waveStep * 9, this.height / 2 + this.height / 50);
        this.wavePath.lineTo(this.width / 2 + this.waveStep * 11, this.height / 2 + this.height / 30);
        this.wavePath.lineTo(this.width / 2, this.height / 2 + this.height / 8);
        this.wavePath.lineTo(this.width * 2 / 5, this.height / 2 + this.height / 9);
        this.wavePath.lineTo(this.width / 4, this.height / 2 + this.height / 6);
        this.wavePath.lineTo(0, this.height * 3 / 5 + this.height / 20);
        canvas.drawPath(this.wavePath, this.highlightPaint);

        this.wavePath.reset();
        this.wavePath.moveTo(0, this.height * 3 / 5 + this.height / 30);
        this.wavePath.lineTo(this.width / 2 + this.waveStep * 9, this.height / 2 + this.height / 50);
        this.wavePath.lineTo(this.width / 2 + this.waveStep * 13, this.height / 2 + this.height / 20);
        this.wavePath.lineTo(this.width / 2, this.height / 2 + this.height / 7);
        this.wavePath.lineTo(this.width * 2 / 5, this.height / 2 + this.height / 8);
        this.wavePath.lineTo(this.width / 4, this.height / 2 + this.height / 5);
        this.wavePath.lineTo(0, this.height * 3 / 5 + this.height / 10);
        canvas.drawPath(this.wavePath, this.overlayPaint);

        // Writes a debug log entry at the end of every draw.
        Log.d("onDraw", "Complete");
    }
}
