/*
 * Paints a fixed landscape wallpaper scene. It is made of a background fill, a ground band, three
 * layered mountains, rolling hills, a sun with pointed rays and six clouds, all placed from the
 * width and height passed to the constructor. The constructor picks one palette of colour strings
 * from getPossibleColorList, and onDraw paints shapes back to front, so each later shape covers
 * earlier ones. One Path, one RectF and two Paints are created once and reused on every frame:
 * onDraw resets the path before each shape, and the cloud methods overwrite bounds before each
 * arc. Most coordinates use int arithmetic, so every division truncates.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

import paint.AngleMath;

/**
 * Keeps the scene size, the scratch drawing objects and the chosen palette in public fields that
 * the constructor fills once and that every draw call reads or overwrites.
 */
public final class SceneView extends ThemedLayout {

    public int width;
    public int height;
    /**
     * One sixtieth of the width, truncated: a width of 1080 gives 18, and any width below 60 gives
     * 0, which flattens the ray lengths and ridge zigzags built from it.
     */
    public int unit;
    /**
     * Scratch oval shared by every arc in the cloud methods; its contents only describe the arc
     * set just before the drawArc call.
     */
    public RectF bounds;
    public Path path;
    public Paint fillPaint;
    public Paint arcPaint;

    /**
     * Sun values are recomputed on each onDraw; waveX holds the x of the ray vertex being added
     * and is overwritten three times per ray.
     */
    public float sunX, sunY, sunRadius, waveX;
    public double waveAngle;
    /**
     * Eight colour strings; onDraw reads indices 0 to 7 and parses them on every frame, so a
     * shorter palette or a string Color.parseColor rejects would throw while drawing.
     */
    public String[] palette;

    public SceneView(Context context, int scaledThemeWidth, int scaledThemeHeight, int colorThemeId) {
        super(context);

        List<String[]> colorList = getPossibleColorList();
        // An id outside the list, such as 9 with six palettes or -1, falls back to the first
        // palette.
        if (colorList != null && colorThemeId >= 0 && colorThemeId < colorList.size()) {
            palette = colorList.get(colorThemeId);
        } else {
            palette = colorList.get(0);
        }
        path = new Path();

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // onDraw never changes this paint, so every cloud arc is drawn with the same settings.
        arcPaint.setStyle(Paint.Style.FILL);

        fillPaint = ViewUtils.paintWithColor(arcPaint, Color.WHITE, Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // onDraw replaces this colour before each shape, so the white set here only lasts until
        // the first frame.
        fillPaint.setColor(Color.WHITE);

        width = scaledThemeWidth;
        height = scaledThemeHeight;
        unit = width / 60;
        bounds = new RectF();

    }

    // Draws a cloud made of five upper half-circles.
    public final void drawCloud(Canvas canvas, float borderLeft, float borderTop, float cloudWidth) {

        // All arcs in this method share the centre line top and sweep from 180 to 360 degrees, the
        // upper half on the y-down canvas, so their flat edges line up into one level base. With
        // useCenter false and a fill style, each arc is closed by its chord. For borderLeft 0,
        // borderTop 0 and cloudWidth 300: smallCircle 10, largeCircle 150, left 60 and top 140.
        float smallCircle = cloudWidth / 30f;
        float largeCircle = cloudWidth / 2f;
        float left = borderLeft + (cloudWidth / 5f);
        float top = borderTop + largeCircle - smallCircle;

        // The largest, central bump has radius cloudWidth/5, 60 in the example, centred a fifth of
        // the width right of borderLeft.
        float radius = 2 * largeCircle / 5f;

        bounds.set(left - radius, top - radius, left + radius, top + radius);
        canvas.drawArc(bounds, 180, 180, false, arcPaint);

        // Side bumps have radius cloudWidth/8, 37.5 in the example; this one is centred at -10, so
        // the cloud extends left of borderLeft.
        float smallerCircle = largeCircle / 4f;
        left = borderLeft - smallCircle;

        bounds.set(left - smallerCircle , top - smallerCircle, left + smallerCircle, top + smallerCircle);
        canvas.drawArc(bounds, 180, 180, false, arcPaint);

        // Right-hand bump of the same radius, centred at largeCircle minus two smallCircle from
        // borderLeft, 130 in the example.
        left = borderLeft + largeCircle - smallCircle * 2;

        bounds.set(left - smallerCircle , top - smallerCircle, left + smallerCircle, top + smallerCircle);
        canvas.drawArc(bounds, 180, 180, false, arcPaint);

        // The last two bumps shrink to radius cloudWidth/12, 25 in the example. This one sits at
        // 167.5 and the next at borderLeft minus cloudWidth/6, -50, so the outline tapers at both
        // ends.
        left = borderLeft + largeCircle - smallCircle * 2 + largeCircle / 4f;
        smallerCircle = largeCircle / 6f;

        bounds.set(left - smallerCircle , top - smallerCircle, left + smallerCircle, top + smallerCircle);
        canvas.drawArc(bounds, 180, 180, false, arcPaint);

        left = borderLeft - cloudWidth / 6f;

        bounds.set(left - smallerCircle , top - smallerCircle, left + smallerCircle, top + smallerCircle);
        canvas.drawArc(bounds, 180, 180, false, arcPaint);

    }

    // Draws a cloud made of three upper half-circles.
    public final void drawSmallCloud(Canvas canvas, float borderLeft, float borderTop, float cloudWidth, Path path) {

        // Uses the same formulas as the first three arcs of drawCloud, so for equal arguments it
        // gives the central bump and the two cloudWidth/8 side bumps, without the two small outer
        // ones.
        float smallCircle = cloudWidth / 30f;
        float largeCircle = cloudWidth / 2f;
        float left = borderLeft + (cloudWidth / 5f);
        float top = borderTop + largeCircle - smallCircle;

        float radius = 2 * largeCircle / 5f;

        bounds.set(left - radius, top - radius, left + radius, top + radius);
        canvas.drawArc(bounds, 180, 180, false, arcPaint);

        float smallerCircle = largeCircle / 4f;
        left = borderLeft - smallCircle;

        bounds.set(left - smallerCircle , top - smallerCircle, left + smallerCircle, top + smallerCircle);
        canvas.drawArc(bounds, 180, 180, false, arcPaint);

        left = borderLeft + largeCircle - smallCircle * 2;

        bounds.set(left - smallerCircle , top - smallerCircle, left + smallerCircle, top + smallerCircle);
        canvas.drawArc(bounds, 180, 180, false, arcPaint);

    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Builds a new list of six palettes on each call. Position matters because the constructor
        // selects by index and onDraw gives each index a fixed role. Index 0 is the full
        // background and 1 the ground. Index 2 is the mountain faces, 3 the lower slopes and 4 the
        // slope highlights. Indices 5 and 6 are hills, with 6 also used for the sun. Index 7 is
        // the hill over the left mountain's base and the foreground.
        List<String[]> palettes = new LinkedList<>();

        // Every palette carries the same entry at index 4, which is drawn over each mountain's
        // upper slope.
        palettes.add(new String[]{"#99bedb", "#eb9e1c", "#Deedf0", "#617695", "#80ffffff", "#CC531A", "#E9c646", "#BB6D26"});
        palettes.add(new String[]{"#ff9770", "#b2f7ef", "#eff7f6", "#f7d6e0", "#80ffffff", "#70d6ff", "#f4e285", "#70c1b3"});
        palettes.add(new String[]{"#264653", "#2a9d8f", "#e9c46a", "#f4a261", "#80ffffff", "#fcbf49", "#e76f51", "#e76f51"});
        palettes.add(new String[]{"#d08c60", "#f1dca7", "#797d62", "#9b9b7a", "#80ffffff", "#d9ae94", "#ffcb69", "#997b66"});
        palettes.add(new String[]{"#f94144", "#f3722c", "#f8961e", "#90be6d", "#80ffffff", "#43aa8b", "#f9c74f", "#577590"});
        palettes.add(new String[]{"#849324", "#218380", "#73d2de", "#d81159", "#80ffffff", "#8f2d56", "#ffbc42", "#9a031e"});

        return palettes;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background covers the whole canvas, so anything left from a previous frame is
        // painted over.
        fillPaint.setColor(Color.parseColor(palette[0]));

        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        canvas.drawPath(path, fillPaint);

        // Ground band filling from three quarters of the height to the bottom, from y 1440 on a
        // 1920-high canvas; the fill closes the path implicitly.
        fillPaint.setColor(Color.parseColor(palette[1]));
        path.reset();
        path.moveTo(0, height - height / 4);
        path.lineTo(width, height - height / 4);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height - height / 5);
        canvas.drawPath(path, fillPaint);

        // Each of the three mountains is drawn in three layers: a triangle in palette[2], a
        // palette[3] polygon over its lower part, and a palette[4] sliver on the left slope below
        // the peak. This left mountain spans 0 to width/2 on the base line height - height/4 and
        // peaks at (width/4, height/2); for 1080 by 1920 that is base y 1440 and peak (270, 960).
        fillPaint.setColor(Color.parseColor(palette[2]));
        path.reset();
        path.moveTo(0, height - height / 4);
        path.lineTo(width / 4, height - height / 2);
        path.lineTo(width / 2, height - height / 4);
        canvas.drawPath(path, fillPaint);

        // The top edge of this layer zigzags in unit-wide steps, alternating by height/60 and
        // height/80 around a line height/12 below the peak, which leaves the peak itself in
        // palette[2].
        fillPaint.setColor(Color.parseColor(palette[3]));
        path.reset();
        path.moveTo(0, height - height / 4);
        path.lineTo(width / 6, height - height / 2 + height / 12);
        path.lineTo(width / 6 + unit * 2, height - height / 2 + height / 12 + height / 60);
        path.lineTo(width / 6 + unit * 4, height - height / 2 + height / 12 - height / 80);
        path.lineTo(width / 6 + unit * 6, height - height / 2 + height / 12 + height / 60);
        path.lineTo(width / 6 + unit * 8, height - height / 2 + height / 12);
        path.lineTo(WaveMath.mulDivAdd(unit, 21, 2, width / 6), height - height / 2 + height / 12 + height / 100);
        path.lineTo(width / 2, height - height / 4);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[4]));
        path.reset();

        path.moveTo(0, height - height / 4);
        path.lineTo(width / 4, height - height / 2);
        path.lineTo(width / 4 - unit * 2, height - height / 2 + height / 15);
        path.lineTo(width / 4 + unit * 3, height - height / 2 + height / 7);
        path.lineTo(width / 6, height - height / 4);
        canvas.drawPath(path, fillPaint);

        // Right mountain: its base runs from width/2 to width and its peak is at three quarters of
        // the width, height/8 lower than the left peak, (810, 1200) at 1080 by 1920.
        fillPaint.setColor(Color.parseColor(palette[2]));
        path.reset();
        path.moveTo(width / 2, height - height / 4);
        path.lineTo(width - width / 4, height - height / 2 + height / 8);
        path.lineTo(width, height - height / 4);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[3]));
        path.reset();
        path.moveTo(width / 2, height - height / 4);
        path.lineTo(width / 2 + width / 6 - unit, height - height / 2 + height / 8 + height / 20);
        path.lineTo(width / 2 + width / 6 + unit * 2, height - height / 2 + height / 8 + height / 20 + height / 60);
        path.lineTo(width / 2 + width / 6 + unit * 4, height - height / 2 + height / 8 + height / 20 - height / 80);
        path.lineTo(width / 2 + width / 6 + unit * 6, height - height / 2 + height / 8 + height / 20 + height / 60);
        path.lineTo(width / 2 + width / 6 + unit * 10, height - height / 2 + height / 8 + height / 20);
        path.lineTo(width / 2 + width / 2, height - height / 4);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[4]));
        path.reset();
        path.moveTo(width / 2, height - height / 4);
        path.lineTo(width / 2 + width / 4, height - height / 2 + height / 8);
        path.lineTo(width / 2 + width / 4 - unit * 2, height - height / 2 + height / 8 + height / 20);
        path.lineTo(width / 2 + width / 4 + unit * 3, height - height / 2 + height / 8 + height / 13);
        path.lineTo(width * 3 / 4 - unit * 2, height - height / 4);
        canvas.drawPath(path, fillPaint);

        // Middle mountain, drawn after the other two so it covers where they meet; its base runs
        // from width/3 to width - width/3 (360 to 720) and its peak is at (width/2, height/2 +
        // height/7).
        fillPaint.setColor(Color.parseColor(palette[2]));
        path.reset();
        path.moveTo(width / 3, height - height / 4);
        path.lineTo(width / 2, height - height / 2 + height / 7);
        path.lineTo(width - width / 3, height - height / 4);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[3]));
        path.reset();
        path.moveTo(width / 3, height - height / 4);
        path.lineTo(width / 3 - unit, height - height / 2 + height / 7 + height / 20);
        path.lineTo(width / 3 + unit * 2, height - height / 2 + height / 7 + height / 20 + height / 60);
        path.lineTo(width / 3 + unit * 4, height - height / 2 + height / 7 + height / 20 - height / 80);
        path.lineTo(width / 3 + unit * 6, height - height / 2 + height / 7 + height / 20 + height / 60);
        path.lineTo(width / 3 + unit * 9, height - height / 2 + height / 7 + height / 20);
        path.lineTo(width / 3 + unit * 11, height - height / 2 + height / 7 + height / 20 + height / 60);
        path.lineTo(width / 3 + unit * 13, height - height / 2 + height / 7 + height / 20);
        path.lineTo(width / 3 + unit * 15, height - height / 2 + height / 7 + height / 20 + height / 60);
        path.lineTo(width / 3 + unit * 15, height - height / 2 + height / 7 + height / 20);
        path.lineTo(width - width / 3, height - height / 4);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[4]));
        path.reset();
        path.moveTo(width / 3, height - height / 4);
        path.lineTo(width / 2, height - height / 2 + height / 7);
        path.lineTo(width / 2 - unit * 2, height - height / 2 + height / 7 + height / 20);
        path.lineTo(width / 2 + unit * 3, height - height / 2 + height / 7 + height / 15);
        path.lineTo(width / 2 - unit, height - height / 4);
        canvas.drawPath(path, fillPaint);

        // Hills follow in back-to-front order: a palette[7] curve over the left mountain's base,
        // then palette[5] and palette[6] shapes on the base line. Last comes a palette[7]
        // foreground that rises from height - height/20 at the left edge to height - height/5 at
        // the right and fills to the bottom.
        fillPaint.setColor(Color.parseColor(palette[7]));
        path.reset();
        path.moveTo(0, height - height / 4);
        path.quadTo(width / 4, WaveMath.subMulDiv(height, 2, 5, height), width / 2, height - height / 4);
        path.lineTo(0, height - height / 4);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[5]));
        path.reset();
        path.moveTo(0, height - height / 4 - height / 20);
        path.quadTo(width / 6, height - height / 4 - height / 15, width / 3, height - height / 4);
        path.lineTo(width / 2, height - height / 4);
        path.quadTo(width / 2 + width / 10, height - height / 4 - height / 20, width * 4 / 5, height - height / 4);
        path.lineTo(0, height - height / 4);
        path.lineTo(0, height - height / 4 - height / 20);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[6]));
        path.reset();
        path.moveTo(width, height - height / 4 - height / 15);
        path.quadTo(width - width / 15, height - height / 4 - height / 13, width - width / 4, height - height / 4 - height / 100);
        path.lineTo(width / 2, height - height / 4);
        path.lineTo(width, height - height / 4);
        path.lineTo(width, height - height / 4 - height / 15);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[7]));
        path.reset();
        path.moveTo(width, height - height / 5);
        path.quadTo(width / 2, height - height / 5, 0, height - height / 20);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, height - height / 5);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[6]));
        // Sun size and centre come from the canvas size each frame: 1080 by 1920 gives radius 108
        // and centre (810, 896), and the centre x matches the right mountain's peak.
        sunRadius = width / 10;
        sunX = width * 3 / 4;
        sunY = height * 2 / 5 + height / 15;
        canvas.drawCircle(sunX, sunY, sunRadius, fillPaint);

        // Sun rays: a triangle every 17 degrees around the sun
        for (int i = 0; i < 360 - 8; i += 17) {
            // i takes 0, 17, …, 340, so 21 rays are drawn. Each ray is a triangle with vertices at
            // angles i, i + 5 and i + 10. The first and third vertices are given sunRadius - 2 *
            // unit and the middle one sunRadius + 3 * unit, which is 72 and 162 at width 1080.
            // fillPaint still holds the sun colour.
            path.reset();
            waveAngle = AngleMath.toRadians(i, i, i, Math.PI, 180);
            waveX = (float) GeometryHelper.sinOffset(waveAngle, sunRadius - unit * 2, sunRadius - unit * 2, sunRadius - unit * 2, sunX, sunX, sunX);
            final float cy = (float) WaveMath.cosScaleOffset(waveAngle, sunRadius - unit * 2, sunRadius - unit * 2, sunRadius - unit * 2, sunY, sunY, sunY);
            path.moveTo(waveX, cy);

            waveAngle = AngleMath.toRadians(i + 5, i + 5, i + 5, Math.PI, 180);
            waveX = (float) GeometryHelper.sinOffset(waveAngle, sunRadius + unit * 3, sunRadius + unit * 3, sunRadius + unit * 3, sunX, sunX, sunX);
            final float cy2 = (float) WaveMath.cosScaleOffset(waveAngle, sunRadius + unit * 3, sunRadius + unit * 3, sunRadius + unit * 3, sunY, sunY, sunY);
            path.lineTo(waveX, cy2);

            waveAngle = AngleMath.toRadians(i + 10, i + 10, i + 10, Math.PI, 180);
            waveX = (float) GeometryHelper.sinOffset(waveAngle, sunRadius - unit * 2, sunRadius - unit * 2, sunRadius - unit * 2, sunX, sunX, sunX);
            final float cy3 = (float) WaveMath.cosScaleOffset(waveAngle, sunRadius - unit * 2, sunRadius - unit * 2, sunRadius - unit * 2, sunY, sunY, sunY);
            path.lineTo(waveX, cy3);
            // The fill closes the triangle implicitly, so no close call is needed.
            canvas.drawPath(path, fillPaint);
        }

        // Clouds are drawn last, so they sit over the sun and its rays. Each call passes the left
        // edge, top and width as fractions of the canvas, for this first cloud 723, 736 and 360 at
        // 1080 by 1920.
        drawCloud(canvas, width * 67 / 100, height * 2 / 5 - height / 60, width / 3);
        // This small cloud starts at the sun's centre coordinates; its arcs' base lands near y
        // 997, just above the sun's lowest point at 1004, so it covers the lower part of the sun.
        drawSmallCloud(canvas, width * 3 / 4, height * 2 / 5 + height / 15, width / 5, path);
        drawCloud(canvas, width * 3 / 4, height / 20 + height / 40, width / 5);
        drawCloud(canvas, width * 2 / 5, height / 5 + height / 60, width / 3);
        drawCloud(canvas, width / 5, height / 10 + height / 40, width / 5);
        drawSmallCloud(canvas, width / 10, height * 55 / 100, width / 3, path);

    }
}
