/*
 * Draws a static ring-style icon on a canvas in the colour given as a hex string. Every size is
 * scaled from the width and height passed to the constructor. The constructor derives a stroke
 * unit of one thirtieth of the width, the centre point and an outer radius. onDraw then draws
 * nested arcs, dashed rings, two filled arrow-head bands and small central circles. All drawing
 * reuses one Paint, one RectF and one Path, so each section of onDraw must reset the style, width,
 * path effect and colour that earlier sections left behind.
 */
package app.ui.spinner;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Draws the arc icon.
 */
public final class ArcIconView extends RelativeLayout implements TypefaceListener {
    public float centerX;
    public float centerY;
    public float halfStroke;
    /**
     * Base thickness, width / 30; the other stroke sizes are multiples or fractions of it.
     * Example: width 300 gives 10, so strokeWide is 20, strokeMedium 30, halfStroke 5 and
     * strokeThin about 3.33.
     */
    public float strokeUnit;
    public float strokeWide;
    public float strokeMedium;
    public float strokeThin;
    /**
     * Scratch radius, reassigned before each section of onDraw; its value carries no meaning
     * between sections.
     */
    public float currentRadius;
    public float outerRadius;
    public String colorHex;
    public Paint paint;
    public RectF oval;
    public DashPathEffect dashEffect;
    public Path path;

    public ArcIconView(Context context, int width, int height, String labelColor) {
        super(context);
        // When both dimensions are zero the constructor returns before any field is set, so
        // colorHex, paint, oval, path and dashEffect stay null.
        if (width == 0 && height == 0) {
            return;
        }
        this.colorHex = labelColor;
        strokeUnit = width / 30.0f;
        centerX = width / 2.0f;
        centerY = height / 2.0f;
        strokeWide = 2 * strokeUnit;
        strokeMedium = 3 * strokeUnit;
        halfStroke = strokeUnit / 2;
        strokeThin = strokeUnit / 3;
        // The smaller half-dimension bounds the icon so it fits the shorter side, and half a
        // stroke is taken off so the outermost stroke stays inside the view. Example: a 300 x 400
        // view has centerX 150, so outerRadius is 150 - 5 = 145.
        if (width < height) {
            outerRadius = centerX - halfStroke;
        } else {
            outerRadius = centerY - halfStroke;
        }
        this.path = new Path();
        this.oval = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dashes of 5 pixels drawn and 10 skipped, starting 2 pixels into the pattern; the paint
        // uses this effect only for the two dashed rings.
        this.dashEffect = new DashPathEffect(new float[]{5, 10}, 2);
    }

    @Override
    public void applyTypeface(Typeface font) {
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In the 300 x 400 example this radius is 145 - 10 - 5 = 130.
        currentRadius = outerRadius - strokeUnit - halfStroke;
        // outer arcs
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit);
        ViewUtils.setRectFromBottom(centerY, currentRadius, halfStroke, oval,
                centerX - currentRadius + halfStroke, centerY - currentRadius + halfStroke,
                centerX + currentRadius - halfStroke);
        // Arc angles are degrees clockwise from the positive x axis. 330 sweeping 160 ends at 130,
        // and 150 sweeping 160 ends at 310. That leaves two 20-degree gaps, from 130 to 150 at the
        // lower left and from 310 to 330 at the upper right.
        canvas.drawArc(oval, 330, 160, false, paint);
        canvas.drawArc(oval, 150, 160, false, paint);
        // dashed ring
        currentRadius = outerRadius - strokeMedium + strokeThin;
        ViewUtils.setRectFromBottom(centerY, currentRadius, halfStroke, oval,
                centerX - currentRadius + halfStroke, centerY - currentRadius + halfStroke,
                centerX + currentRadius - halfStroke);
        paint.setStrokeWidth(strokeThin);
        paint.setPathEffect(dashEffect);
        canvas.drawArc(oval, 0, 360, false, paint);
        // inner arcs
        currentRadius = outerRadius - strokeUnit - halfStroke;
        AngleMath.setScaledRect(currentRadius, 5, currentRadius / 2 + centerY, oval,
                centerX - currentRadius / 2 - currentRadius / 5, centerY - currentRadius / 2 - currentRadius / 5,
                centerX + currentRadius / 2 + currentRadius / 5);
        // Clears the dash effect set for the ring above; without this the inner arcs and arrow
        // heads would also be dashed.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWide);
        // Set the paint stroke color with alpha text of 99
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, paint);
        // The two arcs cover 310 through 150, wrapping past 0, and 180 through 280, which leaves
        // gaps from 150 to 180 and from 280 to 310.
        canvas.drawArc(oval, 310, 200, false, paint);
        canvas.drawArc(oval, 180, 100, false, paint);
        path.reset();
        // arrow-head-right
        ViewUtils.setRectFromBottom(centerY, currentRadius, halfStroke, oval,
                centerX - currentRadius + halfStroke, centerY - currentRadius + halfStroke,
                centerX + currentRadius - halfStroke);
        // With no prior point the path starts at this arc's start. The next arcTo joins the second
        // oval with a straight line and runs back from 85 to 5 degrees, and close() adds the last
        // edge, giving a closed band between the two ovals.
        path.arcTo(oval, 5, 80);
        AngleMath.setScaledRect(currentRadius, 2, centerY, oval,
                centerX - currentRadius / 2, centerY - currentRadius / 2, centerX + currentRadius / 2);
        path.arcTo(oval, 85, -80);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWide);
        // Set the paint fill color with alpha text of 33
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), colorHex, paint);
        // The band is filled first, then outlined over the fill with a 5-pixel black stroke.
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        // After this the hex colour must be set again before the next coloured section.
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        // Reset so the left band starts a new contour instead of extending the right one.
        path.reset();
        // arrow-head-left
        ViewUtils.setRectFromBottom(centerY, currentRadius, halfStroke, oval,
                centerX - currentRadius + halfStroke, centerY - currentRadius + halfStroke,
                centerX + currentRadius - halfStroke);
        // Built the same way as the right band, but spanning 120 to 335 degrees and back.
        path.arcTo(oval, 120, 215);
        AngleMath.setScaledRect(currentRadius, 2, centerY, oval,
                centerX - currentRadius / 2, centerY - currentRadius / 2, centerX + currentRadius / 2);
        path.arcTo(oval, 335, -215);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);
        // Set the paint fill color with alpha text of 33
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#33"), colorHex, paint);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        // dashed inner ring
        currentRadius = outerRadius - 3 * strokeUnit + strokeThin;
        AngleMath.setScaledRect(currentRadius, 2, centerY, oval,
                centerX - currentRadius / 2, centerY - currentRadius / 2, centerX + currentRadius / 2);
        paint.setStrokeWidth(strokeUnit / 3);
        paint.setStyle(Paint.Style.STROKE);
        // The dash effect is set again because it was cleared for the arrow heads.
        paint.setPathEffect(dashEffect);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawArc(oval, 0, 360, false, paint);
        // big-outer-circle
        currentRadius = outerRadius - 12 * strokeUnit;
        AngleMath.setScaledRect(currentRadius, 2, centerY + currentRadius, oval,
                centerX - currentRadius - currentRadius / 2, centerY - currentRadius - currentRadius / 2,
                centerX + currentRadius + currentRadius / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeThin);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // Cleared so this circle and the ones after it are drawn solid.
        paint.setPathEffect(null);
        canvas.drawArc(oval, 0, 360, false, paint);
        // big-inner-ring
        currentRadius = outerRadius - 12 * strokeUnit;
        // A square of side 2 × currentRadius centred on the view, spanning 125 to 175 across and
        // 175 to 225 down in the example.
        oval.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWide + strokeThin);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, paint);
        canvas.drawArc(oval, 0, 360, false, paint);
        // small-center-circle
        oval.set(centerX - halfStroke, centerY - halfStroke, centerX + halfStroke, centerY + halfStroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWide);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawArc(oval, 0, 360, false, paint);
    }
}
