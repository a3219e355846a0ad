/*
 * Paints a vertical gradient background, then builds a figure around the view centre. The figure
 * has a ring of two colour halves, a curve across it, two dots above its middle and two short
 * slanted lines outside it. Two vertical lines run down from the ring to a two-coloured half disc.
 * Palette entries 2 and 3 feed the background and entries 4 and 5 colour the figure. The
 * constructor fixes the gradient, the main paint's cap and corner effect, and the strokeUnit of
 * width/60. onDraw reuses one path, one paint and one RectF, changing colour, stroke width and
 * style in between, so the order of the statements decides which settings each shape is drawn
 * with.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class CityHost extends ThemedLayout {

    public String[] colors;

    public Path path;

    public Paint paint;

    public CornerPathEffect cornerEffect;

    public int arcRadius;

    public Paint fillPaint;

    public RectF arcRect;

    public float centerX;

    public float centerY;

    public int radius;

    public int width;

    public int height;

    public int strokeUnit;

    public float startX;

    public float startY;

    public float endX;

    public double angle;

    public CityHost(Context context, int width, int height, int colorIndex) {
        super(context);
        System.currentTimeMillis();
        List<String[]> colorList = getPossibleColorList();
        if (colorList == null || colorIndex < 0 || colorIndex >= colorList.size()) {
            this.colors = colorList.get(0);
        } else {
            this.colors = colorList.get(colorIndex);
        }
        // Palettes without their own accent colours take them from the first palette.
        if (this.colors.length < 6) {
            // copyOf pads the array with nulls up to length 6, and the next two lines replace
            // them. Only palette 0 has six entries, so every other palette goes through this
            // branch.
            this.colors = Arrays.copyOf(this.colors, 6);
            this.colors[4] = colorList.get(0)[4];
            this.colors[5] = colorList.get(0)[5];
        }
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcRect = new RectF();
        // The corner radius is 10% of the width, 108 for width 1080, and is set on the main paint
        // used for every figure shape.
        this.cornerEffect = new CornerPathEffect(width * 10 / 100);
        this.width = width;
        this.height = height;
        // For width 1080, strokeUnit is 18. All stroke widths, dot radii and side offsets below
        // are multiples of it.
        this.strokeUnit = width / 60;
        int unit = this.strokeUnit;
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setPathEffect(this.cornerEffect);
        // The gradient runs straight down the centre line: colour 2 is solid over the top 30% and
        // blends into colour 3 at the bottom edge.
        LinearGradient linearGradient = new LinearGradient((float) (width / 2), 0.0f, (float) (width / 2), (float) height, new int[]{Color.parseColor(this.colors[2]), Color.parseColor(this.colors[3])}, new float[]{0.3f, 1.0f}, Shader.TileMode.CLAMP);
        this.fillPaint = new Paint();
        this.fillPaint.setDither(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setShader(linearGradient);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList linkedList = new LinkedList();
        linkedList.add(new String[]{"#4dF6358A", "#4d80E0FF", "#041432", "#096098", "#32c5ed", "#dae01f"});
        linkedList.add(new String[]{"#4dF6358A", "#4d80E0FF", "#104C50", "#1C8A91"});
        linkedList.add(new String[]{"#4dF6358A", "#4d80E0FF", "#125437", "#1E8A5B"});
        linkedList.add(new String[]{"#4dF6358A", "#4d80E0FF", "#379683", "#8EE4AF"});
        linkedList.add(new String[]{"#4dF6358A", "#4d80E0FF", "#0B320D", "#239F2A"});
        linkedList.add(new String[]{"#4dF6358A", "#4d80E0FF", "#2E320B", "#859121"});
        linkedList.add(new String[]{"#4dF6358A", "#4d80E0FF", "#3E1D0E", "#92431F"});
        linkedList.add(new String[]{"#4dF6358A", "#4d80E0FF", "#300A1A", "#901D4D"});
        linkedList.add(new String[]{"#4dF6358A", "#4d80E0FF", "#2A0A30", "#7C1F8D"});
        linkedList.add(new String[]{"#4dF6358A", "#4d80E0FF", "#46462E", "#909050"});
        return linkedList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // Integer halves: for 1080x1920, centerX is 540 and centerY is 960, and radius is 540 - 18
        // = 522.
        this.centerX = this.width / 2;
        this.centerY = this.height / 2;
        this.radius = (int) (this.centerX - ((float) this.strokeUnit));
        // arcRect first serves as the full-view rectangle for the background, then is reused as
        // the bounds of each arc.
        this.arcRect.set(0.0f, 0.0f, (float) this.width, (float) this.height);
        canvas.drawRect(this.arcRect, this.fillPaint);
        this.paint.setStrokeWidth((float) (this.strokeUnit * 3));
        this.paint.setColor(Color.parseColor(this.colors[4]));
        this.paint.setStyle(Paint.Style.STROKE);
        // The ring radius is 60% of radius: 522*60/100 truncates to 313.
        this.arcRadius = (this.radius * 60) / 100;
        this.arcRect.set(this.centerX - ((float) this.arcRadius), this.centerY - ((float) this.arcRadius), this.centerX + ((float) this.arcRadius), this.centerY + ((float) this.arcRadius));
        // Android measures arc angles clockwise from the positive x axis. Starting at 180 and
        // sweeping 180 therefore draws the top half in colour 4, and the next call draws the
        // bottom half in colour 5.
        canvas.drawArc(this.arcRect, 180.0f, 180.0f, false, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[5]));
        canvas.drawArc(this.arcRect, 0.0f, 180.0f, false, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[4]));
        this.path.reset();
        this.path.moveTo(this.centerX - ((float) this.arcRadius), this.centerY);
        // The curve runs from the ring's left point to its right point. Its control point sits at
        // 120% of centerY, which is 1152 for centerY 960, so it bows below the centre.
        this.path.quadTo(this.centerX, (this.centerY * 120.0f) / 100.0f, ((float) this.arcRadius) + this.centerX, this.centerY);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // Dots of radius 2*strokeUnit sit half the ring radius to either side of the centre, at
        // 85% of centerY. That is y 816 for centerY 960; arcRadius/2 is integer division.
        canvas.drawCircle(this.centerX - (this.arcRadius / 2), (this.centerY * 85.0f) / 100.0f, (float) (this.strokeUnit * 2), this.paint);
        canvas.drawCircle((this.arcRadius / 2) + this.centerX, (this.centerY * 85.0f) / 100.0f, (float) (this.strokeUnit * 2), this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) (this.strokeUnit * 4));
        // Two short radial lines outside the arc, at 5/4 pi and 3/4 pi
        this.angle = 3.9269908169872414d;
        // Start points use 105% and end points 140% of the ring radius, 328 and 438 for arcRadius
        // 313, each around the centre point.
        this.startX = (float) GeometryHelper.sinOffset(this.angle, (this.arcRadius * 105) / 100, (this.arcRadius * 105) / 100, (this.arcRadius * 105) / 100, this.centerX, this.centerX, this.centerX);
        this.startY = (float) WaveMath.cosScaleOffset(this.angle, (this.arcRadius * 105) / 100, (this.arcRadius * 105) / 100, (this.arcRadius * 105) / 100, this.centerY, this.centerY, this.centerY);
        this.endX = (float) GeometryHelper.sinOffset(this.angle, (this.arcRadius * 140) / 100, (this.arcRadius * 140) / 100, (this.arcRadius * 140) / 100, this.centerX, this.centerX, this.centerX);
        canvas.drawLine(this.startX, this.startY, this.endX, (float) WaveMath.cosScaleOffset(this.angle, (this.arcRadius * 140) / 100, (this.arcRadius * 140) / 100, (this.arcRadius * 140) / 100, this.centerY, this.centerY, this.centerY), this.paint);
        this.angle = 2.356194490192345d;
        this.startX = (float) GeometryHelper.sinOffset(this.angle, (this.arcRadius * 105) / 100, (this.arcRadius * 105) / 100, (this.arcRadius * 105) / 100, this.centerX, this.centerX, this.centerX);
        this.startY = (float) WaveMath.cosScaleOffset(this.angle, (this.arcRadius * 105) / 100, (this.arcRadius * 105) / 100, (this.arcRadius * 105) / 100, this.centerY, this.centerY, this.centerY);
        this.endX = (float) GeometryHelper.sinOffset(this.angle, (this.arcRadius * 140) / 100, (this.arcRadius * 140) / 100, (this.arcRadius * 140) / 100, this.centerX, this.centerX, this.centerX);
        canvas.drawLine(this.startX, this.startY, this.endX, (float) WaveMath.cosScaleOffset(this.angle, (this.arcRadius * 140) / 100, (this.arcRadius * 140) / 100, (this.arcRadius * 140) / 100, this.centerY, this.centerY, this.centerY), this.paint);
        this.paint.setStrokeWidth((float) (this.strokeUnit * 2));
        this.paint.setColor(Color.parseColor(this.colors[4]));
        this.path.reset();
        // Two vertical lines sit one strokeUnit either side of the centre line, colour 4 on the
        // left and colour 5 on the right. They run from 105% of the ring radius below centerY down
        // to 81% of the height, 1288 to 1555 for 1080x1920.
        this.path.moveTo(this.centerX - ((float) this.strokeUnit), ((float) ((this.arcRadius * 105) / 100)) + this.centerY);
        this.path.lineTo(this.centerX - ((float) this.strokeUnit), (this.height * 81) / 100);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStrokeWidth((float) (this.strokeUnit * 2));
        this.paint.setColor(Color.parseColor(this.colors[5]));
        this.path.reset();
        this.path.moveTo(this.centerX + ((float) this.strokeUnit), ((float) ((this.arcRadius * 105) / 100)) + this.centerY);
        this.path.lineTo(this.centerX + ((float) this.strokeUnit), (this.height * 81) / 100);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStrokeWidth((float) (this.strokeUnit * 3));
        this.paint.setColor(Color.parseColor(this.colors[5]));
        // Sweeping from 40 to 120 degrees clockwise places this thicker 3-unit arc on the lower
        // part of the ring.
        canvas.drawArc(this.arcRect, 40.0f, 80.0f, false, this.paint);
        this.paint.setStrokeWidth((float) (this.strokeUnit * 2));
        this.paint.setColor(Color.parseColor(this.colors[5]));
        this.paint.setStyle(Paint.Style.FILL);
        // centerY and arcRadius are overwritten here, so the shapes after this point centre on the
        // lines' lower end. The next onDraw recomputes both before the ring uses them. The new
        // arcRadius is 522*20/100 = 104.
        this.centerY = (this.height * 81) / 100;
        this.arcRadius = (this.radius * 20) / 100;
        this.arcRect.set(this.centerX - ((float) this.arcRadius), this.centerY - ((float) this.arcRadius), this.centerX + ((float) this.arcRadius), this.centerY + ((float) this.arcRadius));
        // With FILL and useCenter false, each arc fills its chord of a half circle. Starting at
        // 270 and sweeping +180 gives the right half in colour 5; sweeping -180 gives the left
        // half in colour 4.
        canvas.drawArc(this.arcRect, 270.0f, 180.0f, false, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[4]));
        canvas.drawArc(this.arcRect, 270.0f, -180.0f, false, this.paint);
    }
}
