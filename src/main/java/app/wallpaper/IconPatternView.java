/*
 * Paints a palette-driven scene: a background, a disc, eight tree shapes, a ground band with a
 * line across it, and a small vehicle built from circles and trapezoids. The palette is one
 * four-color entry from getPossibleColorList, picked by index in the constructor. onDraw draws
 * everything with the shared path and paint, so each step depends on the color and style the
 * previous step left on them. drawShape resets the paint it is given, so any color chosen before a
 * call does not survive it.
 */
package app.wallpaper;

import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class IconPatternView extends ThemedLayout {
    public Paint paint;
    public Paint outline;
    public Paint iconPaint;
    public Paint strokePaint;

    public Path path;

    public int width, height, unit;
    public String[] palette;

    public IconPatternView(Context c, int w, int h, int paletteIndex) {
        super(c);
        List<String[]> lst = getPossibleColorList();
        // An index outside the list falls back to the first entry, so index 7 with four palettes
        // gives the gray one.
        if (lst != null && paletteIndex >= 0 && paletteIndex < lst.size())
            this.palette = lst.get(paletteIndex);
        else
            this.palette = lst.get(0);

        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);

        this.outline = ViewUtils.paintWithColor(paint, Color.BLACK, 1);
        this.outline.setStyle(Paint.Style.FILL);
        this.outline.setColor(Color.WHITE);
        // CornerPathEffect rounds path corners with radius w/4, integer-divided before it is
        // widened to float.
        this.outline.setPathEffect(new CornerPathEffect(w / 4));

        this.iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.iconPaint.setStyle(Paint.Style.FILL);

        this.strokePaint = AngleMath.paintWithParsedColor(palette[0], iconPaint, 1);
        this.strokePaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setStrokeWidth(w / 60);
        this.strokePaint.setColor(Color.parseColor(palette[2]));
        this.strokePaint.setPathEffect(new CornerPathEffect(w / 6));

        this.width = w;
        this.height = h;
        // unit is the width divided by 60 in integer math: 600 gives 10.
        unit = width / 60;

        new RectF();
    }

    /**
     * Draws one tree 2*length tall with its top-left at (x, y): two stacked triangles plus a trunk
     * joined to a wider lower tier, all filled in pColor. Its unit is length/20 and hides the
     * field of that name.
     */
    public void drawShape(Canvas canvas, float x, float y, float length, Path p, Paint pp, String pColor) {
        float unit = length / 20f;

        p.reset();
        p.moveTo(x, y);
        p.lineTo(x + length, y);
        p.lineTo(x + length, y + 2 * length);
        p.lineTo(x, y + 2 * length);
        p.lineTo(x, y);

        pp.reset();
        pp.setAntiAlias(true);
        pp.setStyle(Paint.Style.FILL);
        pp.setColor(Color.parseColor(pColor));

        // trunk and lower tier
        p.reset();
        // With length=100 and unit=5 the trunk spans x+40 to x+60 from the bottom up to y+165,
        // where the tier flares out to x and x+100 and rises to a tip at (x+50, y+10).
        p.moveTo(x + length / 2 - 2 * unit, y + 2 * length);
        p.moveTo(x + length / 2 - 2 * unit, y + 2 * length);
        p.lineTo(x + length / 2 + 2 * unit, y + 2 * length);
        p.lineTo(x + length / 2 + 2 * unit, y + 3 * length / 2 + 3 * unit);
        p.lineTo(x + length / 2 + 10 * unit, y + 3 * length / 2 + 3 * unit);
        p.lineTo(x + length / 2, y + 2 * unit);
        p.lineTo(x + length / 2 - 10 * unit, y + 3 * length / 2 + 3 * unit);
        p.lineTo(x + length / 2 - 2 * unit, y + 3 * length / 2 + 3 * unit);
        p.lineTo(x + length / 2 - 2 * unit, y + 2 * length);
        canvas.drawPath(p, pp);

        p.reset();
        // The top tier has its apex at the top center and its base across the full width at half
        // of length.
        p.moveTo(x + length / 2, y);
        p.lineTo(x, y + length / 2);
        p.lineTo(x + length, y + length / 2);
        p.lineTo(x + length / 2, y);
        canvas.drawPath(p, pp);

        p.reset();
        // The middle tier repeats the top one shifted down by half of length, with its base at
        // y+length.
        p.moveTo(x + length / 2, y + length / 2);
        p.lineTo(x, y + length);
        p.lineTo(x + length, y + length);
        p.lineTo(x + length / 2, y + length / 2);
        canvas.drawPath(p, pp);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Each entry holds four colors: palette[0] for background and vehicle body, [1] for disc,
        // line and vehicle outline, [2] for trees and ground, [3] for wheels.
        List<String[]> arr = new LinkedList<>();
        arr.add(new String[]{"#424242", "#ffffff", "#000000", "#262825"});
        arr.add(new String[]{"#4A148C", "#f3722c", "#f8961e", "#f9c74f"});
        arr.add(new String[]{"#00897B", "#000000", "#D3D3D3", "#C0C0C0"});
        arr.add(new String[]{"#797d62", "#9b9b7a", "#d9ae94", "#f1dca7"});

        return arr;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor(palette[0]));

        paint.setColor(Color.parseColor(palette[1]));
        canvas.drawCircle(width/2, height/5, width/4, paint);

        // With width 600, small trees are 75 wide and large ones 100, so they stand 150 and 200
        // tall.
        int small = width / 8;
        int large = width / 6;

        drawShape(canvas, 0, height / 6 - unit, small, path, paint, palette[2]);
        drawShape(canvas, width / 10, height / 6 - unit, large, path, paint, palette[2]);

        drawShape(canvas, width / 4, height / 6 + unit, small, path, paint, palette[2]);
        drawShape(canvas, width / 4 + 5 * unit, height / 6 + unit, large, path, paint, palette[2]);

        drawShape(canvas, width / 2, height / 5 + 3 * unit, small, path, paint, palette[2]);
        drawShape(canvas, width / 2 + 5 * unit, height / 6 + 4 * unit, large, path, paint, palette[2]);
        drawShape(canvas, width / 2+ width/5 + 3 * unit, height / 6 + 4 * unit, large, path, paint, palette[2]);
        drawShape(canvas, width / 2 + width/3 + 3 * unit, height / 6 - unit, large, path, paint, palette[2]);

        // The ground path is filled with palette[2] because the last drawShape call left that
        // color on paint.
        path.reset();
        GeometryHelper.moveToOffset(height, 40f, height / 4f, path, 0);


        ViewUtils2.lineToQuotientSum(height, 40.0f, height / 4.0f, path, width);
        path.lineTo(this.width, this.height);
        path.lineTo(0, this.height);
        ViewUtils2.lineToQuotientSum(height, 40.0f, height / 4.0f, path, 0);

        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(palette[1]));
        // The line's y is built from integer terms: with h=1000 and w=600 it is 333+58+56+30=477.
        canvas.drawLine(0, (this.height/3 + this.height/17 + small * 3/4 + small*2/5), this.width, this.height/3 + this.height/17 + small * 3/4 + small*2/5, paint);

        float x = this.width/2 - this.width/20;
        float y = this.height/3 + this.height/17;
        // This unit is still the field, since the float local of the same name is declared below;
        // w=600 gives x=270, y=391 and innerLen=85.
        float innerLen = small + unit;
        Path p1 = path;
        Paint p2 = paint;
        String pColor = palette[1];

        // Resetting clears whatever drawShape and the line left on the paint, so every later color
        // and style is set explicitly.
        p2.reset();
        p2.setAntiAlias(true);
        float unit = innerLen / 20f;
        float tall = innerLen/2;
        float longToClick = 3*innerLen/4;
        // wheel
        float wheelLen = innerLen/2;
        float wheelOffset = innerLen/4;
        float yOffset = 3*innerLen/4;

        // The wheel centers sit on the raised y: 391+63.75=454.75 with innerLen=85.
        y += yOffset;
        p2.setStyle(Paint.Style.STROKE);
        p2.setStrokeWidth(4 * unit);

        p2.setColor(Color.parseColor(palette[3]));
        p2.setStyle(Paint.Style.FILL);

        canvas.drawCircle(x, y, wheelLen/2, p2);

        // second wheel
        canvas.drawCircle(x + innerLen, y, wheelLen/2, p2);

        // dark background
        p2.setColor(Color.parseColor(palette[0]));
        // The body trapezoid is drawn after the wheels and starts at their centers, so it covers
        // their upper halves; with innerLen=85 its base spans 227.5 to 397.5 and it rises 68 to a
        // top edge from 291.25 to 333.75.
        p1.reset();

        float left = x - tall;
        float right = x + innerLen + tall;
        float top = y - innerLen * 80 / 100;

        p1.moveTo(left, y);
        p1.lineTo(right, y);
        p1.lineTo(right - longToClick, top);
        p1.lineTo(longToClick + left, top);

        p1.lineTo(left, y);
        canvas.drawPath(p1, p2);

        // outline
        p2.setColor(Color.parseColor(palette[1]));
        p2.setStrokeWidth(unit);
        p2.setStyle(Paint.Style.STROKE);

        canvas.drawPath(p1, p2);
        // A vertical stroke from the top edge's right corner down to the base divides the body.
        canvas.drawLine(right - longToClick, top, right - longToClick, y, p2);

        p2.setStyle(Paint.Style.FILL);

        // lower band
        p1.reset();
        // The lower band is filled in palette[1], still set from the outline, and rises by tall,
        // half of innerLen, with each side stepped in by wheelOffset.
        p1.moveTo(left, y);
        p1.lineTo(right, y);
        p1.lineTo(right - wheelOffset, y - tall);
        p1.lineTo(wheelOffset + left, y - tall);
        p1.lineTo(left, y);
        canvas.drawPath(p1, p2);


    }
}
