/*
 * Paints a fixed, left-right symmetric emblem tinted by one hex colour. The emblem has a ringed
 * circle near the top, mirrored polygons and traces on both sides, two rounded boxes below, and
 * white dots on the trace vertices. The constructor turns the given width and height into the
 * unit, centre and scale values that every coordinate and stroke width is built from. onDraw then
 * paints the layers back to front with two shared paints, one reused path and one reused
 * rectangle. Paint settings change step by step and are only partly reset at the start of onDraw,
 * so each step inherits the colour, width, style and path effect left by earlier steps, including
 * those from the previous frame.
 */
package app.dial5;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Draws its content directly in onDraw rather than through child views; none are added here.
 */
public final class EmblemView extends RelativeLayout implements TypefaceListener {

    /**
     * Scratch path that is cleared with reset() before each shape, so every drawPath call sees
     * only the points added since the last reset.
     */
    public Path path;
    /**
     * Scratch oval bounds shared by the drawArc calls. Each arc group sets it first, except the
     * halo arcs, which reuse the radius-23 oval set for the solid arcs just before them.
     */
    public RectF bounds;
    /**
     * Main paint for fills, outlines and dots. Its colour, style, width and path effect are
     * switched many times within onDraw and keep their last values into the next frame.
     */
    public Paint strokePaint;
    /**
     * Used only to stroke blurred lines over strokePaint's shapes; no text is drawn with it here.
     */
    public TextPaint textPaint;

    /**
     * Size the drawing is laid out for, fixed at construction; the measured layout size is not
     * consulted.
     */
    public float width;
    public float height;

    /**
     * Accent tint passed to the ViewHelper and ViewUtils colour setters together with a builder
     * prefix.
     */
    public String colorHex;
    /**
     * One fiftieth of the width, used for stroke widths and dot radii, so line weight follows the
     * width while positions follow the height. Example: width 500 gives unit 10, a thin gray
     * outline of 10/15 ≈ 0.67 px and vertex dots of radius 1.25 px.
     */
    public float unit;
    public float centerX;
    public float centerY;
    /**
     * One hundredth of the height, and every offset is a multiple of it, horizontal ones included;
     * only the outer points use width. Because centerY equals 50*scale, centerY - 22*scale is
     * simply 28*scale, so all y positions are fixed fractions of the height.
     */
    public float scale;

    /**
     * Rounds path corners with a fixed 3 px radius that does not grow with scale. It is set on
     * strokePaint late in onDraw and never removed, so on later frames it also rounds the earlier
     * outlines.
     */
    public CornerPathEffect cornerEffect;

    /**
     * Precomputes geometry and sets up both paints once, with no measuring, so the caller must
     * pass the size the view is drawn at. Example: width 600 and height 300 give unit 12, centre
     * (300, 150) and scale 3.
     */
    public EmblemView(Context context, float width, float height, String colorHex) {
        super(context);

        this.width = width;
        this.height = height;
        this.colorHex = colorHex;

        unit = width / 50f;
        centerX = width / 2f;
        centerY = height / 2f;
        scale = height / 100f;

        path = new Path();
        bounds = new RectF();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setColor(Color.GRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Starting width only; onDraw sets unit/15 before its first stroked shape.
        strokePaint.setStrokeWidth(unit / 20f);


        cornerEffect = new CornerPathEffect(3);

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(unit / 5f);
        // A fixed 8 px blur, not scaled, spreads every textPaint stroke into a soft glow.
        textPaint.setMaskFilter(new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL));

        
    }

    /**
     * Reordering these steps changes which layer covers which and which paint settings each step
     * inherits.
     */
    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Forced to FILL so the first two polygons and the boxes are solid whatever style was left
        // before.
        strokePaint.setStyle(Paint.Style.FILL);
        // The colour comes from ViewHelper given a builder seeded with "#1A" and colorHex. The
        // same call with "#" is used later for the strong accents, so the two prefixes separate
        // the background fill from the solid strokes.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#1A"), colorHex, strokePaint);

        path.reset();

        // Right polygon, filled. Its vertices are repeated in the outline below and in the white
        // dots at the end, so change all three together. Example: height 400 and width 1000 give
        // scale 4 and centerX 500, so the start point is (572, 68) and the far edge is at x = 1000
        // - 40 = 960.
        path.moveTo(centerX + 18*scale, 17*scale);
        path.lineTo(centerX + 20*scale, 15*scale);
        path.lineTo(centerX + 35*scale, centerY - 22*scale);
        path.lineTo(centerX + 55*scale, centerY - 22*scale);
        path.lineTo(centerX + 57*scale, centerY - 24*scale);
        path.lineTo(centerX + 65*scale, centerY - 24*scale);
        path.lineTo(width - 10*scale, centerY);
        path.lineTo(width - 10*scale, centerY + 10*scale);
        path.lineTo(centerX + 75*scale, centerY + 25*scale);
        path.lineTo(centerX + 45*scale, centerY);
        path.lineTo(centerX + 40*scale, centerY);
        path.lineTo(centerX + 30*scale, centerY + 8*scale);
        path.lineTo(centerX + 18*scale, centerY + 8*scale);
        path.lineTo(centerX + 18*scale, centerY + 2*scale);
        path.lineTo(centerX + 18*scale, 17*scale);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // Mirror of the right polygon: each x offset from centerX is negated, and width - 10*scale
        // becomes 10*scale.
        path.moveTo(centerX - 18*scale, 17*scale);
        path.lineTo(centerX - 20*scale, 15*scale);
        path.lineTo(centerX - 35*scale, centerY - 22*scale);
        path.lineTo(centerX - 55*scale, centerY - 22*scale);
        path.lineTo(centerX - 57*scale, centerY - 24*scale);
        path.lineTo(centerX - 65*scale, centerY - 24*scale);
        path.lineTo(10*scale, centerY);
        path.lineTo(10*scale, centerY + 10*scale);
        path.lineTo(centerX - 75*scale, centerY + 25*scale);
        path.lineTo(centerX - 45*scale, centerY);
        path.lineTo(centerX - 40*scale, centerY);
        path.lineTo(centerX - 30*scale, centerY + 8*scale);
        path.lineTo(centerX - 18*scale, centerY + 8*scale);
        path.lineTo(centerX - 18*scale, centerY + 2*scale);
        path.lineTo(centerX - 18*scale, 17*scale);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // Filled boxes in the colorHex color. They are outlined in gray after the corner
        // effect is applied.
        path.moveTo(centerX - 15*scale, centerY + 16*scale);
        path.lineTo(centerX + 15*scale, centerY + 16*scale);
        path.lineTo(centerX + 15*scale, centerY + 24*scale);
        path.lineTo(centerX - 15*scale, centerY + 24*scale);
        path.lineTo(centerX - 15*scale, centerY + 16*scale);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // Second box, 6*scale below the first (y from centerY+30 to +38), with the same 30*scale
        // width.
        path.moveTo(centerX - 15*scale, centerY + 30*scale);
        path.lineTo(centerX + 15*scale, centerY + 30*scale);
        path.lineTo(centerX + 15*scale, centerY + 38*scale);
        path.lineTo(centerX - 15*scale, centerY + 38*scale);
        path.lineTo(centerX - 15*scale, centerY + 30*scale);
        canvas.drawPath(path, strokePaint);

        // The style is still FILL here, so the full 360-degree arc below paints a solid black
        // disc, not a ring. The width set here takes effect only for the rings after the switch to
        // STROKE.
        strokePaint.setColor(Color.BLACK);

        strokePaint.setStrokeWidth(unit / 15f);

        // Circle of radius 25*scale centred at (centerX, 35*scale). Its y bounds use fixed
        // fractions of the height rather than centerY, so it sits above the middle.
        bounds.set(centerX - 25*scale, 10*scale, centerX + 25*scale, 60*scale);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        strokePaint.setTextSize(height / 7f);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.FILL);
        // From here the paint strokes in gray, giving thin rings of radius 15 and 20 scale units
        // around the same centre.
        strokePaint.setColor(Color.GRAY);
        strokePaint.setStyle(Paint.Style.STROKE);

        bounds.set(centerX - 15*scale, 20*scale, centerX + 15*scale, 50*scale);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);
        bounds.set(centerX - 20*scale, 15*scale, centerX + 20*scale, 55*scale);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        // Thicker pairs: a white ring just inside the radius-15 ring and a gray ring just inside
        // the radius-20 one.
        strokePaint.setStrokeWidth(unit / 8f);

        strokePaint.setColor(Color.WHITE);
        bounds.set(centerX - 14*scale, 21*scale, centerX + 14*scale, 49*scale);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        strokePaint.setColor(Color.GRAY);
        bounds.set(centerX - 19*scale, 16*scale, centerX + 19*scale, 54*scale);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        // The same two ovals are stroked again with the blurred textPaint, white then gray, so the
        // rings glow. On the first frame textPaint still has the constructor's unit/5 width; on
        // later frames it enters with the unit/20 width set near the end of this method.
        bounds.set(centerX - 14*scale, 21*scale, centerX + 14*scale, 49*scale);
        canvas.drawArc(bounds, 0, 360, false, textPaint);

        // This gray lasts until textPaint is set back to white before the traces.
        textPaint.setColor(Color.GRAY);
        bounds.set(centerX - 19*scale, 16*scale, centerX + 19*scale, 54*scale);
        canvas.drawArc(bounds, 0, 360, false, textPaint);

        // Two 90-degree accent arcs on a radius-23 circle, at width unit/3. Android measures
        // angles clockwise from 3 o'clock, so 135 to 225 is the left side and 315 to 405 (-45 to
        // 45) is the right side.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        strokePaint.setStrokeWidth(unit / 3f);
        bounds.set(centerX - 23*scale, 12*scale, centerX + 23*scale, 58*scale);
        canvas.drawArc(bounds, 135f, 90, false, strokePaint);
        canvas.drawArc(bounds, 315f, 90, false, strokePaint);

        // The same arcs are drawn again with the blurred textPaint in the colorHex color, which puts
        // a soft halo over the solid strokes above.
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, textPaint);
        // The width matches the solid arcs so the halo is centred on them; bounds still hold the
        // radius-23 oval.
        textPaint.setStrokeWidth(unit / 3f);
        canvas.drawArc(bounds, 135f, 90, false, textPaint);
        canvas.drawArc(bounds, 315f, 90, false, textPaint);

        // Thin gray arcs on the outermost radius-25 circle over the same two angle ranges, at the
        // edge of the black disc.
        strokePaint.setColor(Color.GRAY);
        strokePaint.setStrokeWidth(unit / 15f);

        bounds.set(centerX - 25*scale, 10*scale, centerX + 25*scale, 60*scale);

        canvas.drawArc(bounds, 135f, 90, false, strokePaint);

        canvas.drawArc(bounds, 315f, 90, false, strokePaint);

        // Gray outline of the right polygon over its fill. The path stops at (centerX+18,
        // centerY+2) without returning to the start, so its last vertical edge is not stroked. On
        // frames after the first, cornerEffect is still on strokePaint and rounds these corners
        // too.
        path.reset();
        path.moveTo(centerX + 18*scale, 17*scale);
        path.lineTo(centerX + 20*scale, 15*scale);
        path.lineTo(centerX + 35*scale, centerY - 22*scale);
        path.lineTo(centerX + 55*scale, centerY - 22*scale);
        path.lineTo(centerX + 57*scale, centerY - 24*scale);
        path.lineTo(centerX + 65*scale, centerY - 24*scale);
        path.lineTo(width - 10*scale, centerY);
        path.lineTo(width - 10*scale, centerY + 10*scale);
        path.lineTo(centerX + 75*scale, centerY + 25*scale);
        path.lineTo(centerX + 45*scale, centerY);
        path.lineTo(centerX + 40*scale, centerY);
        path.lineTo(centerX + 30*scale, centerY + 8*scale);
        path.lineTo(centerX + 18*scale, centerY + 8*scale);
        path.lineTo(centerX + 18*scale, centerY + 2*scale);

        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(centerX - 18*scale, 17*scale);
        path.lineTo(centerX - 20*scale, 15*scale);
        path.lineTo(centerX - 35*scale, centerY - 22*scale);
        path.lineTo(centerX - 55*scale, centerY - 22*scale);
        path.lineTo(centerX - 57*scale, centerY - 24*scale);
        path.lineTo(centerX - 65*scale, centerY - 24*scale);
        path.lineTo(10*scale, centerY);
        path.lineTo(10*scale, centerY + 10*scale);
        path.lineTo(centerX - 75*scale, centerY + 25*scale);
        path.lineTo(centerX - 45*scale, centerY);
        path.lineTo(centerX - 40*scale, centerY);
        path.lineTo(centerX - 30*scale, centerY + 8*scale);
        path.lineTo(centerX - 18*scale, centerY + 8*scale);
        path.lineTo(centerX - 18*scale, centerY + 2*scale);

        canvas.drawPath(path, strokePaint);

        // textPaint goes back to white at a thin width for the bright core lines drawn over the
        // gray traces.
        textPaint.setColor(Color.WHITE);

        textPaint.setStrokeWidth(unit / 20f);

        // Upper right trace, an open polyline, stroked gray at unit/15 and then with the thin
        // blurred white line on top. It starts just right of centre at y 18*scale, rises to
        // 8*scale and ends at width - 18*scale.
        path.reset();
        path.moveTo(centerX + 3*scale, 18*scale);
        path.lineTo(centerX + 10*scale, 8*scale);
        path.lineTo(centerX + 35*scale, 8*scale);
        path.lineTo(centerX + 47*scale, 19*scale);
        path.lineTo(centerX + 53*scale, 19*scale);
        path.lineTo(centerX + 57*scale, 15*scale);
        path.lineTo(centerX + 62*scale, 15*scale);
        path.lineTo(width - 18*scale, 35*scale);
        path.lineTo(width - 18*scale, 50*scale);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, textPaint);

        // Mirror of the upper right trace, gray plus white core.
        path.reset();
        path.moveTo(centerX - 3*scale, 18*scale);
        path.lineTo(centerX - 10*scale, 8*scale);
        path.lineTo(centerX - 35*scale, 8*scale);
        path.lineTo(centerX - 47*scale, 19*scale);
        path.lineTo(centerX - 53*scale, 19*scale);
        path.lineTo(centerX - 57*scale, 15*scale);
        path.lineTo(centerX - 62*scale, 15*scale);
        path.lineTo(18*scale, 35*scale);
        path.lineTo(18*scale, 50*scale);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, textPaint);

        // Lower right trace, gray only, starting at (centerX+35, centerY+15) beside the boxes and
        // ending at centerX+64.
        path.reset();
        path.moveTo(centerX + 35*scale, centerY + 15*scale);
        path.lineTo(centerX + 18*scale, centerY + 15*scale);
        path.lineTo(centerX + 18*scale, centerY + 35*scale);
        path.lineTo(centerX + 24*scale, centerY + 29*scale);
        path.lineTo(centerX + 24*scale, centerY + 25*scale);
        path.lineTo(centerX + 30*scale, centerY + 20*scale);
        path.lineTo(centerX + 34*scale, centerY + 20*scale);
        path.lineTo(centerX + 46*scale, centerY + 10*scale);
        path.lineTo(centerX + 60*scale, centerY + 22*scale);
        path.lineTo(centerX + 64*scale, centerY + 18*scale);

        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(centerX - 35*scale, centerY + 15*scale);
        path.lineTo(centerX - 18*scale, centerY + 15*scale);
        path.lineTo(centerX - 18*scale, centerY + 35*scale);
        path.lineTo(centerX - 24*scale, centerY + 29*scale);
        path.lineTo(centerX - 24*scale, centerY + 25*scale);
        path.lineTo(centerX - 30*scale, centerY + 20*scale);
        path.lineTo(centerX - 34*scale, centerY + 20*scale);
        path.lineTo(centerX - 46*scale, centerY + 10*scale);
        path.lineTo(centerX - 60*scale, centerY + 22*scale);
        path.lineTo(centerX - 64*scale, centerY + 18*scale);

        canvas.drawPath(path, strokePaint);

        // Two horizontal rules just above the first box, whose top is at centerY+16: a longer one
        // at +14 and a shorter one at +13.
        path.reset();
        path.moveTo(centerX - 32*scale, centerY + 14*scale);
        path.lineTo(centerX + 32*scale, centerY + 14*scale);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(centerX - 30*scale, centerY + 13*scale);
        path.lineTo(centerX + 30*scale, centerY + 13*scale);
        canvas.drawPath(path, strokePaint);

        // From here strokePaint rounds corners, and the effect stays for all later drawing and the
        // next frame.
        strokePaint.setPathEffect(cornerEffect);

        // Gray rounded outlines over the two filled boxes, at the same coordinates as the fills.
        path.reset();
        path.moveTo(centerX - 15*scale, centerY + 16*scale);
        path.lineTo(centerX + 15*scale, centerY + 16*scale);
        path.lineTo(centerX + 15*scale, centerY + 24*scale);
        path.lineTo(centerX - 15*scale, centerY + 24*scale);
        path.lineTo(centerX - 15*scale, centerY + 16*scale);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(centerX - 15*scale, centerY + 30*scale);
        path.lineTo(centerX + 15*scale, centerY + 30*scale);
        path.lineTo(centerX + 15*scale, centerY + 38*scale);
        path.lineTo(centerX - 15*scale, centerY + 38*scale);
        path.lineTo(centerX - 15*scale, centerY + 30*scale);
        canvas.drawPath(path, strokePaint);

        // Accent end bars on each box, placed 0.7*scale inside the box edge at ±15*scale. With
        // height 400 (scale 4) and width 400 (unit 8), a bar is centred 57.2 px from centerX and
        // is about 2.67 px wide, spanning about 55.9 to 58.5 px, inside the outline at 60 px.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        strokePaint.setStrokeWidth(unit / 3f);

        path.reset();
        path.moveTo(centerX - 14.3f*scale, centerY + 30*scale);
        path.lineTo(centerX - 14.3f*scale, centerY + 38*scale);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(centerX + 14.3f*scale, centerY + 30*scale);
        path.lineTo(centerX + 14.3f*scale, centerY + 38*scale);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(centerX - 14.3f*scale, centerY + 16*scale);
        path.lineTo(centerX - 14.3f*scale, centerY + 24*scale);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(centerX + 14.3f*scale, centerY + 16*scale);
        path.lineTo(centerX + 14.3f*scale, centerY + 24*scale);
        canvas.drawPath(path, strokePaint);

        // White solid dots: two of radius unit/5 at (±14, 13) scale units near the top of the
        // ring, and two of radius unit/6 beside the middle.
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + 14*scale, 13*scale, unit / 5, strokePaint);
        canvas.drawCircle(centerX - 14*scale, 13*scale, unit / 5, strokePaint);

        canvas.drawCircle(centerX + 15*scale, centerY + 6*scale, unit / 6, strokePaint);
        canvas.drawCircle(centerX - 15*scale, centerY + 6*scale, unit / 6, strokePaint);

        // Vertex markers of radius unit/8, one for each corner of the right polygon in path order;
        // they must match the path coordinates or the dots drift off the corners. The polygon's
        // closing point repeats its first, so it gets no extra dot.
        canvas.drawCircle(centerX + 18*scale, 17*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 20*scale, 15*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 35*scale, centerY - 22*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 55*scale, centerY - 22*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 57*scale, centerY - 24*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 65*scale, centerY - 24*scale, unit / 8, strokePaint);
        canvas.drawCircle(width - 10*scale, centerY, unit / 8, strokePaint);
        canvas.drawCircle(width - 10*scale, centerY + 10*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 75*scale, centerY + 25*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 45*scale, centerY, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 40*scale, centerY, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 30*scale, centerY + 8*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 18*scale, centerY + 8*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 18*scale, centerY + 2*scale, unit / 8, strokePaint);

        // Markers for the left polygon, mirroring the set above.
        canvas.drawCircle(centerX - 18*scale, 17*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 20*scale, 15*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 35*scale, centerY - 22*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 55*scale, centerY - 22*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 57*scale, centerY - 24*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 65*scale, centerY - 24*scale, unit / 8, strokePaint);
        canvas.drawCircle(10*scale, centerY, unit / 8, strokePaint);
        canvas.drawCircle(10*scale, centerY + 10*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 75*scale, centerY + 25*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 45*scale, centerY, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 40*scale, centerY, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 30*scale, centerY + 8*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 18*scale, centerY + 8*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 18*scale, centerY + 2*scale, unit / 8, strokePaint);

        // Markers for all nine points of the upper right trace, both ends included.
        canvas.drawCircle(centerX + 3*scale, 18*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 10*scale, 8*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 35*scale, 8*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 47*scale, 19*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 53*scale, 19*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 57*scale, 15*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 62*scale, 15*scale, unit / 8, strokePaint);
        canvas.drawCircle(width - 18*scale, 35*scale, unit / 8, strokePaint);
        canvas.drawCircle(width - 18*scale, 50*scale, unit / 8, strokePaint);

        // Markers for the upper left trace.
        canvas.drawCircle(centerX - 3*scale, 18*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 10*scale, 8*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 35*scale, 8*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 47*scale, 19*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 53*scale, 19*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 57*scale, 15*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 62*scale, 15*scale, unit / 8, strokePaint);
        canvas.drawCircle(18*scale, 35*scale, unit / 8, strokePaint);
        canvas.drawCircle(18*scale, 50*scale, unit / 8, strokePaint);

        // Markers for all ten points of the lower right trace.
        canvas.drawCircle(centerX + 35*scale, centerY + 15*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 18*scale, centerY + 15*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 18*scale, centerY + 35*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 24*scale, centerY + 29*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 24*scale, centerY + 25*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 30*scale, centerY + 20*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 34*scale, centerY + 20*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 46*scale, centerY + 10*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 60*scale, centerY + 22*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX + 64*scale, centerY + 18*scale, unit / 8, strokePaint);

        // Markers for the lower left trace.
        canvas.drawCircle(centerX - 35*scale, centerY + 15*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 18*scale, centerY + 15*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 18*scale, centerY + 35*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 24*scale, centerY + 29*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 24*scale, centerY + 25*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 30*scale, centerY + 20*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 34*scale, centerY + 20*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 46*scale, centerY + 10*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 60*scale, centerY + 22*scale, unit / 8, strokePaint);
        canvas.drawCircle(centerX - 64*scale, centerY + 18*scale, unit / 8, strokePaint);

    }

    /**
     * Nothing is drawn as text, so a new typeface has nothing to change, and the call leaves the
     * view as it is.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    /**
     * The call does nothing and triggers no redraw.
     */
    @Override
    public final void reloadLabels() {

    }
}
