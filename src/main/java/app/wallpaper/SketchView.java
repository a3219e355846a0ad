/*
 * Draws a fixed scene of filled polygons, polylines and small rings whose vertices are percentages
 * of the view's width and height, over a vertical gradient from colors[0] to colors[1] of the
 * entry chosen by pos. onDraw clears to opaque black, calls drawBackground, then draws each shape
 * in order with one shared paint and path, resetting and rebuilding the path per shape. Most
 * shapes are filled first and then outlined on the same path, often with the solid blur mask for a
 * soft edge. Colour, style, width and mask filter carry over from shape to shape and into the next
 * frame, so the order of the setter calls matters.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class SketchView extends ThemedLayout {
    public String[] colors;
    public Paint paint;
    public int width;
    public int height;
    public Paint backgroundPaint;
    public Path path;
    public CornerPathEffect cornerEffect;

    /**
     * A blur of radius 8 in SOLID mode keeps the shape's own pixels opaque and adds a blurred halo
     * outside them; it is switched on only for outline passes.
     */
    public BlurMaskFilter blurFilter;

    public SketchView(Context context, int width, int height, int pos) {
        super(context);

        List<String[]> colorList = getPossibleColorList();
        if (colorList != null && pos >= 0 && pos < colorList.size()) {
            colors = colorList.get(pos);
        } else {
            colors = colorList.get(0);
        }

        path = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The corner radius is a fixed 8 pixels, whatever the view size.
        cornerEffect = new CornerPathEffect(8f);

        this.width = width;
        this.height = height;
        int unit = width / 40;

        blurFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.SOLID);
    }

    public final void drawBackground(Canvas canvas) {
        // The gradient is vertical along the centre line; stops at 0.15 and 0.95 leave the top 15%
        // solid colors[0] and the bottom 5% solid colors[1]. A new shader and paint are built on
        // every call, so each frame takes them from the current width and height.
        LinearGradient gradient = new LinearGradient(width / 2, 0, width / 2, height,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])}, new float[]{0.15f, 0.95f},
                Shader.TileMode.CLAMP);

        backgroundPaint = new Paint();
        backgroundPaint.setDither(true);
        backgroundPaint.setShader(gradient);
        backgroundPaint.setStyle(Paint.Style.FILL);

        canvas.drawRect(0, 0, width, height, backgroundPaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#faa92f", "#e8b62c", "#665141"});
        colorList.add(new String[]{"#FF3CA55C", "#FFB5AC49", "#000000"});
        colorList.add(new String[]{"#FF81CDC2", "#FFCF95D5", "#000000"});
        colorList.add(new String[]{"#FFFFFF", "#22160A", "#000000"});
        colorList.add(new String[]{"#ad1a53", "#a29499", "#000000"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A sixtieth of the width by integer division: a width of 1080 gives 18, so unit / 3 is 6,
        // unit / 2 is 9 and unit / 4 is 4. Below 60 pixels of width it is 0, every stroke falls
        // back to a hairline and the circles get radius 0.
        int unit = width / 60;

        canvas.drawColor(0xff000000);
        drawBackground(canvas);

        // These setters restore a known state, because the previous frame left the paint stroking
        // in grey. The corner effect set here stays on for every shape below.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ecbcb4"));
        paint.setStrokeWidth(unit / 3);
        paint.setPathEffect(cornerEffect);
        paint.setMaskFilter(null);

        path.reset();
        // The vertex math mixes int and float: width * 30 / 100 truncates, so 1080 gives 324,
        // while width * 28.5f / 100 keeps the fraction, 307.8.
        path.moveTo(width * 30 / 100, height * 45 / 100);
        path.lineTo(width * 28.5f / 100, height * 48 / 100);
        path.lineTo(width * 40 / 100, height * 49 / 100);
        path.lineTo(width * 43 / 100, height * 50 / 100);
        path.lineTo(width * 42 / 100, height * 53 / 100);
        path.lineTo(width * 43 / 100, height * 54 / 100);
        path.lineTo(width * 43.5f / 100, height * 56 / 100);
        path.lineTo(width * 44.5f / 100, height * 57 / 100);
        path.lineTo(width * 65 / 100, height * 54 / 100);
        path.lineTo(width * 70 / 100, height * 35 / 100);
        path.lineTo(width * 45 / 100, height * 32 / 100);
        path.close();

        // The same path is drawn twice: filled in the light colour, then outlined in dark at the
        // unit / 3 width.
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#1f1d1d"));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#1f1d1d"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit);

        // An open polyline that is only stroked, so no close is needed.
        path.reset();
        path.moveTo(width * 43 / 100, height * 57.5f / 100);
        path.lineTo(width * 53 / 100, height * 56 / 100);
        path.lineTo(width * 70 / 100, height * 53 / 100);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit * 3);
        path.reset();
        path.moveTo(width * 56 / 100, height * 40 / 100);
        path.lineTo(width * 39.5f / 100, height * 50 / 100);
        canvas.drawPath(path, paint);

        // This polygon is filled in the dark colour still set from the outline above, then stroked
        // again on the same path with the blur mask for a soft edge.
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 2);
        path.reset();
        path.moveTo(width * 60 / 100, height * 55 / 100);
        path.lineTo(width * 63 / 100, height * 52 / 100);
        path.lineTo(width * 62 / 100, height * 51 / 100);
        path.lineTo(width * 64 / 100, height * 50 / 100);
        path.lineTo(width * 60 / 100, height * 45 / 100);
        path.lineTo(width * 55 / 100, height * 42 / 100);
        path.lineTo(width * 56 / 100, height * 40 / 100);
        path.lineTo(width * 72 / 100, height * 40 / 100);
        path.lineTo(width * 68 / 100, height * 53 / 100);
        path.close();
        canvas.drawPath(path, paint);

        paint.setMaskFilter(blurFilter);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 3);
        canvas.drawPath(path, paint);

        // The next polygon is again filled dark, then outlined in mid grey with the blur.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 3);
        paint.setMaskFilter(null);
        path.reset();
        path.moveTo(width * 28 / 100, height * 32 / 100);
        path.lineTo(width * 30 / 100, height * 28 / 100);
        path.lineTo(width * 40 / 100, height * 25 / 100);
        path.lineTo(width * 50 / 100, height * 24 / 100);
        path.lineTo(width * 60 / 100, height * 25 / 100);
        path.lineTo(width * 70 / 100, height * 28 / 100);
        path.lineTo(width * 75 / 100, height * 32 / 100);
        path.lineTo(width * 78 / 100, height * 36 / 100);
        path.lineTo(width * 76 / 100, height * 40 / 100);
        path.lineTo(width * 70 / 100, height * 41 / 100);
        path.lineTo(width * 60 / 100, height * 42 / 100);
        path.lineTo(width * 55 / 100, height * 41 / 100);
        path.lineTo(width * 45 / 100, height * 39 / 100);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor("#7a7a79"));
        canvas.drawPath(path, paint);

        // Same pattern for this shape: the colour goes back to dark for the fill, then a blurred
        // grey outline.
        paint.setColor(Color.parseColor("#1f1d1d"));
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width * 23 / 100, height * 30 / 100);
        path.lineTo(width * 50 / 100, height * 33 / 100);
        path.lineTo(width * 48 / 100, height * 35 / 100);
        path.lineTo(width * 46 / 100, height * 34.5f / 100);
        path.lineTo(width * 40 / 100, height * 45 / 100);
        path.lineTo(width * 36 / 100, height * 46 / 100);
        path.lineTo(width * 20 / 100, height * 45 / 100);
        path.lineTo(width * 16 / 100, height * 43 / 100);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor("#7a7a79"));
        canvas.drawPath(path, paint);

        paint.setMaskFilter(null);

        // The style is still STROKE from the grey outline, so these two segments become thick
        // lines, unit * 6 and unit * 7 wide, joined at the point at 28% across and 36% down.
        paint.setColor(Color.parseColor("#1f1d1d"));
        paint.setStrokeWidth(unit * 6);
        path.reset();
        path.moveTo(width * 15 / 100, height * 34 / 100);
        path.lineTo(width * 28 / 100, height * 36 / 100);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#1f1d1d"));
        path.reset();
        paint.setStrokeWidth(unit * 7);
        path.moveTo(width * 28 / 100, height * 36 / 100);
        path.lineTo(width * 38 / 100, height * 37.5f / 100);
        canvas.drawPath(path, paint);

        // A thinner white line is laid over the dark strokes, then a short stroke in colors[0]
        // over its left end; both show only because they are drawn after.
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(unit * 3);
        path.reset();
        path.moveTo(width * 18 / 100, height * 34.3f / 100);
        path.lineTo(width * 26 / 100, height * 35.5f / 100);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(unit * 3);
        path.reset();
        path.moveTo(width * 15 / 100, height * 33.9f / 100);
        path.lineTo(width * 18 / 100, height * 34.4f / 100);
        canvas.drawPath(path, paint);

        path.lineTo(width * 44.5f / 100, height * 57 / 100);
        paint.setMaskFilter(null);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 2);

        // The large polygon is filled white, then outlined twice on the same path with the blur:
        // first white at unit / 3, then grey at unit / 4.
        path.reset();
        path.moveTo(width * 42 / 100, height * 58 / 100);
        path.lineTo(width * 40 / 100, height * 65 / 100);
        path.lineTo(width * 30 / 100, height * 70 / 100);
        path.lineTo(width * 30 / 100, height * 75 / 100);
        path.lineTo(width * 33 / 100, height * 77 / 100);
        path.lineTo(width * 50 / 100, height * 77 / 100);
        path.lineTo(width * 70 / 100, height * 70 / 100);
        path.lineTo(width * 70 / 100, height * 69 / 100);
        path.lineTo(width * 85 / 100, height * 67 / 100);
        path.lineTo(width * 83 / 100, height * 60 / 100);
        path.lineTo(width * 78 / 100, height * 57 / 100);
        path.lineTo(width * 72 / 100, height * 55 / 100);
        path.lineTo(width * 70 / 100, height * 52 / 100);
        path.lineTo(width * 58 / 100, height * 55 / 100);
        path.lineTo(width * 58 / 100, height * 55 / 100);
        path.close();

        canvas.drawPath(path, paint);

        paint.setMaskFilter(blurFilter);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 3);
        canvas.drawPath(path, paint);

        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor("#a19a9a"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 4);
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);

        path.reset();
        path.moveTo(width * 72 / 100, height * 55 / 100);
        path.lineTo(width * 53 / 100, height * 60 / 100);
        path.lineTo(width * 40 / 100, height * 65 / 100);
        path.lineTo(width * 35 / 100, height * 70 / 100);
        path.lineTo(width * 35 / 100, height * 77 / 100);
        // The second moveTo starts a separate subpath, so one path carries two unconnected
        // polylines; they are stroked in grey, first plainly and then with the blur.
        path.moveTo(width * 55 / 100, height * 55.5f / 100);
        path.lineTo(width * 45 / 100, height * 70 / 100);
        path.lineTo(width * 70 / 100, height * 69 / 100);
        path.lineTo(width * 83 / 100, height * 60 / 100);
        canvas.drawPath(path, paint);

        paint.setMaskFilter(blurFilter);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 4);
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);

        // The style is still STROKE and the colour grey, so these draw rings, not discs. Each of
        // the three centres is drawn at radius unit / 2 and again at unit / 4, giving two
        // concentric rings, 9 and 4 pixels for a unit of 18.
        canvas.drawCircle(width * 31 / 100, height * 35 / 100, unit / 2, paint);
        canvas.drawCircle(width * 34 / 100, height * 38.5f / 100, unit / 2, paint);
        canvas.drawCircle(width * 45 / 100, height * 30 / 100, unit / 2, paint);

        canvas.drawCircle(width * 31 / 100, height * 35 / 100, unit / 4, paint);
        canvas.drawCircle(width * 34 / 100, height * 38.5f / 100, unit / 4, paint);
        canvas.drawCircle(width * 45 / 100, height * 30 / 100, unit / 4, paint);
    }
}
