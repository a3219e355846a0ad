/*
 * Paints a static wallpaper frame: thirteen outlined diamonds over a solid background, sized from
 * the width and height given to the constructor. The constructor picks one four-color palette.
 * onDraw reuses a single Path and a single Paint for every diamond, rewriting the shared geometry
 * fields, color, stroke width and shader before each drawPath call. Palette index 3 fills the
 * background and index 1 colors the first three diamonds. The rest are painted with gradients from
 * index 0 to index 2. The draw start time is taken at the top of onDraw and passed to a logging
 * helper at the end.
 */
package wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import app.wallpaper.ThemedLayout;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import java.util.LinkedList;
import java.util.List;
import app.wallpaper.ViewUtils2;

public final class GaugeRefresher extends ThemedLayout {
    /**
     * Four color strings chosen in the constructor; onDraw parses them again on every frame and
     * reads indices 0 to 3.
     */
    public String[] colors;
    public Paint paint;
    /**
     * Scratch geometry for the diamond being drawn, rewritten before each diamond, so after a
     * frame it holds the last diamond's values. sideLength is the full vertex-to-vertex span, not
     * the edge length: each vertex sits halfSize from the center along one axis.
     */
    public float sideLength;
    public float centerX;
    public float centerY;
    public float halfSize;
    /**
     * Recomputed each frame as width/60 and used as the step for offsets and stroke widths; for
     * width 1080 it is 18.
     */
    public float unit;
    /**
     * Canvas size passed to the constructor; every coordinate in onDraw scales from these rather
     * than from the view's measured size.
     */
    public float width;
    public float height;
    public Path diamondPath;
    public long frameTime;
    /**
     * A colorIndex that is negative or past the end of the list falls back to palette 0; the index
     * counts in the order getPossibleColorList builds.
     */
    public GaugeRefresher(Context context, int w, int h, int colorIndex) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        if (colorList!=null&&colorIndex>=0&&colorIndex<colorList.size()) {
            colors = colorList.get(colorIndex);
        } else {
            colors = colorList.get(0);
        }
        diamondPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        width=w;
        height=h;
    }
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> mList = new LinkedList<>();
        mList.add(new String[]{"#FF9E35","#FF9E35","#D70000","#FFFFFF"});
        mList.add(new String[]{"#13D37B","#13D3BE","#D70000","#000000"});
        mList.add(new String[]{"#8C2FDF","#C6CB23","#2777EA","#B5C1C0"});
        return mList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Start of the frame, read again by the logging call after the last diamond.
        frameTime = System.currentTimeMillis();
        unit=width / 60;
        // The opaque fill covers the whole canvas first, so nothing from an earlier frame shows
        // through.
        canvas.drawColor(Color.parseColor(colors[3]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        // With width 1080 and height 1920 (unit 18), this diamond spans 684 px around (432, about
        // 101), so its top vertex lands near y = -241 and is clipped.
        sideLength = width*2/3-unit*2;
        centerX = width/3+unit*2*2;
        centerY = height/19;
        paint.setColor( Color.parseColor(colors[1]));
        ViewUtils2.setStrokeWidthProductQuotient(unit, 5, 2, paint);
        // Clears the gradient left on the shared paint by the last diamond of the previous frame;
        // without it the first three diamonds would take that shader instead of colors[1].
        paint.setShader(null);
        halfSize = sideLength / 2;
        diamondPath.reset();
        // Vertices go top, right, bottom, left and close back to the top, giving a square turned
        // 45 degrees; each later diamond repeats this same sequence.
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        canvas.drawPath(diamondPath, paint);

        // Spans the full width around x = width/6 - 3*unit, so for width 1080 its left vertex
        // falls at -414 and only part of it is on screen.
        sideLength = width;
        centerX = width/6-unit*3;
        centerY =height/3+unit;
        halfSize = sideLength / 2;
        paint.setColor( Color.parseColor(colors[1]));
        paint.setStrokeWidth(unit*4);
        diamondPath.reset();
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        canvas.drawPath(diamondPath, paint);

        sideLength = width*2/3;
        centerX = unit*2;
        centerY =height*3/4-unit*3;
        halfSize = sideLength / 2;
        paint.setColor( Color.parseColor(colors[1]));
        paint.setStrokeWidth(unit*3);
        diamondPath.reset();
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        canvas.drawPath(diamondPath, paint);

        sideLength = width/2;
        centerX = width/4-unit/2;
        centerY =height/19;
        paint.setColor( Color.parseColor(colors[0]));
        ViewUtils2.setStrokeWidthProductQuotient(unit,3,2,paint);
        halfSize = sideLength / 2;
        diamondPath.reset();
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        // The MIRROR gradient runs from the left vertex to three half-sizes right of center. The
        // diamond covers only the first half of that span, so its right vertex reaches a color
        // midway between colors[0] and colors[2].
        paint.setShader(new LinearGradient(centerX - halfSize, centerY, centerX + halfSize * 3, centerY, Color.parseColor(colors[0]), Color.parseColor(colors[2]), Shader.TileMode.MIRROR));
        canvas.drawPath(diamondPath, paint);

        sideLength = width/6;
        centerX = width/3+unit*2+unit*3/2;
        centerY =height/4-height/23;
        paint.setColor( Color.parseColor(colors[0]));
        paint.setStrokeWidth(unit);
        halfSize = sideLength / 2;
        diamondPath.reset();
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        // Here the gradient spans exactly from the left vertex to the right vertex, colors[0] to
        // colors[2].
        paint.setShader(new LinearGradient(centerX - halfSize, centerY, centerX + halfSize, centerY, Color.parseColor(colors[0]), Color.parseColor(colors[2]), Shader.TileMode.MIRROR));
        canvas.drawPath(diamondPath, paint);

        sideLength = width*2/3;
        // Centered at x = -unit, so only the right half of this diamond lies on the canvas.
        centerX = -unit;
        centerY = height/3-unit*3;
        halfSize = sideLength / 2;
        paint.setColor( Color.parseColor(colors[0]));
        paint.setStrokeWidth(unit*3);
        diamondPath.reset();
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        // Starting the gradient at the center and mirroring it past both ends puts colors[0] in
        // the middle and colors[2] at both side vertices.
        paint.setShader(new LinearGradient(centerX, centerY, centerX+halfSize, centerY, Color.parseColor(colors[0]), Color.parseColor(colors[2]), Shader.TileMode.MIRROR));
        canvas.drawPath(diamondPath, paint);

        sideLength=width/4;
        centerX=unit;
        centerY=height/4+unit;
        halfSize = sideLength / 2;
        paint.setColor( Color.parseColor(colors[0]));
        paint.setStrokeWidth(unit);
        diamondPath.reset();
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        paint.setShader(new LinearGradient(centerX - halfSize, centerY, centerX + halfSize, centerY, Color.parseColor(colors[0]), Color.parseColor(colors[2]), Shader.TileMode.MIRROR));
        canvas.drawPath(diamondPath, paint);

        sideLength = width/2;
        centerX = width/2 - unit*3;
        centerY = height/2;
        halfSize = sideLength / 2;
        paint.setColor( Color.parseColor(colors[0]));
        paint.setStrokeWidth(unit*2);
        diamondPath.reset();
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        paint.setShader(new LinearGradient(centerX - halfSize, centerY, centerX + halfSize, centerY, Color.parseColor(colors[0]), Color.parseColor(colors[2]), Shader.TileMode.MIRROR));
        canvas.drawPath(diamondPath, paint);

        // No shader is set for this diamond or the next three, so they keep the gradient built for
        // the previous diamond, whose span differs from theirs. The colors[0] set on the paint
        // does not show while a shader is attached.
        sideLength=width/6;
        centerX=width/2-sideLength+unit*2;
        centerY=height/2+unit;
        halfSize = sideLength / 2;
        paint.setColor( Color.parseColor(colors[0]));
        paint.setStrokeWidth(unit);
        diamondPath.reset();
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        canvas.drawPath(diamondPath, paint);

        sideLength=width*5/6;
        centerX=width/6;
        centerY=height*6/7;
        halfSize = sideLength / 2;
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(unit*3);
        diamondPath.reset();
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        canvas.drawPath(diamondPath, paint);

        sideLength=width/5;
        centerX=width/6;
        centerY=height-height/25;
        halfSize = sideLength / 2;
        paint.setColor( Color.parseColor(colors[0]));
        paint.setStrokeWidth(unit);
        diamondPath.reset();
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        canvas.drawPath(diamondPath, paint);

        sideLength=width/5;
        centerX=width/2;
        // Centered one unit below the bottom edge, so only the region around its top vertex is
        // visible.
        centerY=height+unit;
        halfSize = sideLength / 2;
        paint.setColor( Color.parseColor(colors[0]));
        paint.setStrokeWidth(unit);
        diamondPath.reset();
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        canvas.drawPath(diamondPath, paint);

        sideLength=width/4;
        centerX=width-width/5;
        centerY=height*4/5;
        halfSize = sideLength / 2;
        paint.setColor( Color.parseColor(colors[0]));
        paint.setStrokeWidth(unit);
        diamondPath.reset();
        diamondPath.moveTo(centerX, centerY - halfSize);
        diamondPath.lineTo(centerX + halfSize, centerY);
        diamondPath.lineTo(centerX, centerY + halfSize);
        diamondPath.lineTo(centerX - halfSize, centerY);
        diamondPath.close();
        paint.setShader(new LinearGradient(centerX - halfSize, centerY, centerX + halfSize, centerY, Color.parseColor(colors[0]), Color.parseColor(colors[2]), Shader.TileMode.MIRROR));
        canvas.drawPath(diamondPath, paint);
        // The ViewHelper call runs first as an argument, receiving the same builder that
        // logElapsed then gets along with the frame start time.
        StringBuilder builder = new StringBuilder();
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(GaugeRefresher.class, builder, "-"), frameTime, builder, "wallpaperTime");
    }

}
