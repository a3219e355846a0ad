/*
 * Draws a 12-pointed star filled with the given colour, with its points softened by a
 * CornerPathEffect. The constructor fixes the size, colour and paint. onDraw recomputes the radii
 * and rebuilds the shared path on every call, placing 24 vertices 15 degrees apart. For each
 * vertex it asks helper classes for x and y from the angle, radius and centre. The angle and
 * pointX fields are scratch state that onDraw writes and reads back within the same call.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import geometry.LayoutHelper;
import app.wallpaper.GeometryHelper;

public final class StarBadgeView extends RelativeLayout {
    /**
     * x of the vertex being placed. It is overwritten for each of the 25 path points in onDraw and
     * keeps the last one afterwards.
     */
    public float pointX;

    /**
     * Angle in degrees of the current vertex. The y helper reads it from this field, while the x
     * helper gets the same angle as a literal.
     */
    public float angle;

    public int viewWidth;

    public int viewHeight;

    public String color;

    /**
     * One thirtieth of the width: width 300 gives 10, and any width below 30 gives 0.
     */
    public int inset;

    public Paint paint;

    public Path path;

    public StarBadgeView(Context context, int width, int height, String color) {
        super(context);
        // ViewGroups such as RelativeLayout skip onDraw by default, and clearing that flag lets
        // the star be drawn.
        setWillNotDraw(false);
        this.viewWidth = width;
        this.viewHeight = height;
        this.color = color;
        this.inset = width / 30;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        // Rounds every vertex with radius width/4, so both tips and notches become curves instead
        // of sharp angles.
        this.paint.setPathEffect(new CornerPathEffect((float) (width / 4)));
        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = this.viewWidth / 2;
        // The integer division happens before the conversion to float, so an odd height such as
        // 301 gives 150.0.
        float centerY = this.viewHeight / 2;
        int inset = this.inset;
        // Both radii come from the width only: width 300 with inset 10 gives outer 140 and inner
        // 120. Below width 30 the inset is 0 and both radii equal half the width. The vertices
        // then no longer alternate in distance, so no points show.
        float outerRadius = (float) (centerX - inset);
        float innerRadius = (float) (centerX - inset * 3);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        // The reset makes each draw start from an empty path instead of adding a second star onto
        // the previous call's segments.
        this.path.reset();
        // The field must hold each vertex's angle before sineOffset runs, since that call reads
        // it. x and y agree only while the field equals the literal given to the x helper.
        this.angle = 0.0f;
        double originX = (float) centerX;
        double originY = centerY;
        double outer = outerRadius;
        double inner = innerRadius;
        // Star outline: every 15 degrees the point alternates between the outer and the inner radius
        this.pointX = (float) GeometryHelper.cosOffset(0.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        float pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.moveTo(this.pointX, pointY);
        // From here on the x helper is ViewUtils.cosineOffset, while the first and the closing
        // point use GeometryHelper.cosOffset.
        this.angle = 15.0f;
        this.pointX = (float) ViewUtils.cosineOffset(15.0f, inner, inner, inner, inner, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, inner, inner, inner, inner, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 30.0f;
        this.pointX = (float) ViewUtils.cosineOffset(30.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 45.0f;
        this.pointX = (float) ViewUtils.cosineOffset(45.0f, inner, inner, inner, inner, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, inner, inner, inner, inner, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 60.0f;
        this.pointX = (float) ViewUtils.cosineOffset(60.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 75.0f;
        this.pointX = (float) ViewUtils.cosineOffset(75.0f, inner, inner, inner, inner, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, inner, inner, inner, inner, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        // Multiples of 30 degrees use the outer radius and the odd multiples of 15 use the inner
        // one, giving 12 tips and 12 notches.
        this.angle = 90.0f;
        this.pointX = (float) ViewUtils.cosineOffset(90.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 105.0f;
        this.pointX = (float) ViewUtils.cosineOffset(105.0f, inner, inner, inner, inner, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, inner, inner, inner, inner, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 120.0f;
        this.pointX = (float) ViewUtils.cosineOffset(120.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 135.0f;
        this.pointX = (float) ViewUtils.cosineOffset(135.0f, inner, inner, inner, inner, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, inner, inner, inner, inner, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 150.0f;
        this.pointX = (float) ViewUtils.cosineOffset(150.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 165.0f;
        this.pointX = (float) ViewUtils.cosineOffset(165.0f, inner, inner, inner, inner, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, inner, inner, inner, inner, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        // Halfway round: this tip at 180 degrees sits opposite the starting tip at 0.
        this.angle = 180.0f;
        this.pointX = (float) ViewUtils.cosineOffset(180.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 195.0f;
        this.pointX = (float) ViewUtils.cosineOffset(195.0f, inner, inner, inner, inner, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, inner, inner, inner, inner, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 210.0f;
        this.pointX = (float) ViewUtils.cosineOffset(210.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 225.0f;
        this.pointX = (float) ViewUtils.cosineOffset(225.0f, inner, inner, inner, inner, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, inner, inner, inner, inner, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 240.0f;
        this.pointX = (float) ViewUtils.cosineOffset(240.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 255.0f;
        this.pointX = (float) ViewUtils.cosineOffset(255.0f, inner, inner, inner, inner, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, inner, inner, inner, inner, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 270.0f;
        this.pointX = (float) ViewUtils.cosineOffset(270.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 285.0f;
        this.pointX = (float) ViewUtils.cosineOffset(285.0f, inner, inner, inner, inner, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, inner, inner, inner, inner, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 300.0f;
        this.pointX = (float) ViewUtils.cosineOffset(300.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 315.0f;
        this.pointX = (float) ViewUtils.cosineOffset(315.0f, inner, inner, inner, inner, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, inner, inner, inner, inner, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 330.0f;
        this.pointX = (float) ViewUtils.cosineOffset(330.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.angle = 345.0f;
        this.pointX = (float) ViewUtils.cosineOffset(345.0f, inner, inner, inner, inner, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, inner, inner, inner, inner, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        // The last segment returns to the starting tip at 0 degrees, computed with the same helper
        // and arguments as the first point. close() then ends the outline.
        this.angle = 0.0f;
        this.pointX = (float) GeometryHelper.cosOffset(0.0f, outer, outer, outer, outer, originX, originX, originX, originX);
        pointY = (float) LayoutHelper.sineOffset(this.angle, outer, outer, outer, outer, originY, originY, originY, originY);
        this.path.lineTo(this.pointX, pointY);
        this.path.close();
        // Drawn with the fill style and colour set above, once all 25 points are in place.
        canvas.drawPath(this.path, this.paint);
    }
}
