/*
 * Paints a static, decorative gauge face of concentric arcs, dashed and dotted segments, tick
 * marks and overlapping filled discs, in a color from a hex string plus gray and white. The
 * constructor turns the canvas width into integer sizes and dash effects. onDraw then takes one
 * shared Paint and one RectF through a fixed sequence, so each arc uses whatever style, width,
 * color and path effect were set last. A tap listener is attached only when the view is not
 * read-only.
 */
package app.ui.gauge2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

// Decorative gauge built from concentric arcs, sized from the view width
public final class SpeedGauge extends RelativeLayout implements TypefaceListener {
    // Canvas fields
    public int centerX;
    public int centerY;
    public int outerRadius;
    public int indicatorRadius;
    public RectF bounds;
    public Paint paint;
    public Context context;

    // Sizes derived from the view width
    public int tickWidth;
    public int halfUnit;
    public int thinWidth;
    public int arcRadius;
    public int largeRadius;
    public int smallRadius;
    public int innerRadius;
    public int doubleUnit;
    public int tripleUnit;
    public int quarterUnit;

    // Dash effects
    public DashPathEffect dashLong;
    public DashPathEffect dashShort;
    public DashPathEffect dashMedium;

    // Touch tracking
    public float touchX, touchY;
    public boolean active;
    public boolean pressed;

    public boolean readOnly;

    public String colorHex = "";

    public SpeedGauge(Context ctx, int canvasW, int canvasH, String colorHex, boolean readOnly) {
        super(ctx);
        this.context = ctx;
        this.readOnly = readOnly;

        if (canvasW == 0 && canvasH == 0) {
            return;
        }

        this.colorHex = colorHex;

        // Scale all dimensions from the view width
        tickWidth = canvasW / 30;            // 6 at 180px
        halfUnit = tickWidth / 2;           // 3
        thinWidth = tickWidth / 7;           // 0 at 180px
        arcRadius = canvasW / 4;             // 45
        largeRadius = canvasW / 3;           // 60
        smallRadius = canvasW / 7;           // 25
        innerRadius = canvasW / 8;           // 22
        doubleUnit = tickWidth * 2;          // 12
        tripleUnit = tickWidth * 3;          // 18
        quarterUnit = tickWidth / 4;         // 1

        centerX = canvasW / 2;
        centerY = canvasH / 2;

        // Outer radius fits the shorter side of the view
        if (canvasW < canvasH) {
            outerRadius = centerX - halfUnit;  // outer edge inside view
        } else {
            outerRadius = centerY - halfUnit;
        }

        // Dash effects
        dashLong = new DashPathEffect(new float[]{20.0f, 10.0f}, 10.0f);
        dashShort = new DashPathEffect(new float[]{2.0f, 10.0f}, 10.0f);
        dashMedium = new DashPathEffect(new float[]{7.0f, 10.0f}, 10.0f);

        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (!readOnly) {
            setOnTouchListener(new TapDetector(this, context, canvasW, canvasH));
        }
    }

    @Override
    public void reloadLabels() {}

    @Override
    public void applyTypeface(Typeface tf) {}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Outer ring arcs
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(halfUnit);
        // At 180 by 180, outerRadius is 87, so r = 87 - 6 - 3 = 78. This first rect has radius 81,
        // and its 3 px stroke spans 79.5 to 82.5.
        indicatorRadius = outerRadius - tickWidth - halfUnit;
        int r = indicatorRadius;
        bounds.set(centerX - r + halfUnit - tickWidth, centerY - r + halfUnit - tickWidth, centerX + r - halfUnit + tickWidth, centerY + r - halfUnit + tickWidth);
        canvas.drawArc(bounds, 260, 180, false, paint);

        paint.setStrokeWidth(tickWidth);
        // With thinWidth 0 this rect has radius 78, and the 6 px stroke spans 75 to 81,
        // overlapping the thin arc above by 1.5 px.
        bounds.set(centerX - r + thinWidth, centerY - r + thinWidth, centerX + r - thinWidth, centerY + r - thinWidth);
        canvas.drawArc(bounds, 220, 290, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);

        // Dashed segment
        paint.setStrokeWidth(tickWidth);
        paint.setPathEffect(dashLong);
        // Reuses the previous rect; the sweep from 190 to 230 overlaps the start of the 220 degree
        // arc.
        canvas.drawArc(bounds, 190, 40, false, paint);
        // The path effect stays on the paint until cleared, so without this every later arc would
        // be dashed.
        paint.setPathEffect(null);

        bounds.set(centerX - r + tickWidth, centerY - r + tickWidth, centerX + r - tickWidth, centerY + r - tickWidth);
        paint.setStrokeWidth(thinWidth);
        canvas.drawArc(bounds, 130, 320, false, paint);

        // Radius r minus doubleUnit, 66 at 180 px.
        bounds.set(centerX - r + doubleUnit, centerY - r + doubleUnit, centerX + r - doubleUnit, centerY + r - doubleUnit);
        paint.setStrokeWidth(tripleUnit);
        canvas.drawArc(bounds, 290, 10, false, paint);

        // Inset by tickWidth plus a tenth of it, giving a float radius of 71.4 at 180 px, between
        // the tickWidth and doubleUnit rings.
        bounds.set(centerX - r + tickWidth + tickWidth / 10.0f, centerY - r + tickWidth + tickWidth / 10.0f, centerX + r - tickWidth - tickWidth / 10.0f, centerY + r - tickWidth - tickWidth / 10.0f);
        paint.setStrokeWidth(halfUnit);
        canvas.drawArc(bounds, 20, 60, false, paint);

        bounds.set(centerX - r + doubleUnit, centerY - r + doubleUnit, centerX + r - doubleUnit, centerY + r - doubleUnit);
        paint.setStrokeWidth(tickWidth / 5.0f);
        canvas.drawArc(bounds, 30, 100, false, paint);

        paint.setStrokeWidth(tripleUnit);
        canvas.drawArc(bounds, 340, 10, false, paint);

        // Gray dashed segment
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        // Width doubleUnit - halfUnit, 9 px at 180 px, drawn with 7 px dashes.
        paint.setStrokeWidth(doubleUnit - halfUnit);
        paint.setPathEffect(dashMedium);
        canvas.drawArc(bounds, 355, 30, false, paint);
        paint.setPathEffect(null);

        paint.setStrokeWidth(thinWidth);
        // The colorHex color is reapplied after the gray segment; this arc shares the same rect.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawArc(bounds, 300, 40, false, paint);

        // Gray arcs at 300°
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(halfUnit);
        // Two gray arcs over the same 300 to 340 sweep, at radius 60 and at radius 69 as a
        // hairline (at 180 px), bracket the colored one at 66.
        bounds.set(centerX - r + tripleUnit, centerY - r + tripleUnit, centerX + r - tripleUnit, centerY + r - tripleUnit);
        canvas.drawArc(bounds, 300, 40, false, paint);

        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(thinWidth);
        bounds.set(centerX - r + doubleUnit - halfUnit, centerY - r + doubleUnit - halfUnit, centerX + r - doubleUnit + halfUnit, centerY + r - doubleUnit + halfUnit);
        canvas.drawArc(bounds, 300, 40, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        paint.setStrokeWidth(tickWidth / 3.0f);
        bounds.set(centerX - r + tripleUnit - halfUnit, centerY - r + tripleUnit - halfUnit, centerX + r - tripleUnit + halfUnit, centerY + r - tripleUnit + halfUnit);
        canvas.drawArc(bounds, 350, 60, false, paint);

        // White tick marks on two rings
        paint.setColor(Color.WHITE);
        // Three 20 degree ticks with 10 degree gaps, from 200 to 280, are repeated on the ring at
        // r - doubleUnit and on largeRadius, which are 66 and 60 at 180 px.
        bounds.set(centerX - r + doubleUnit, centerY - r + doubleUnit, centerX + r - doubleUnit, centerY + r - doubleUnit);
        paint.setStrokeWidth(tickWidth / 3.0f);
        canvas.drawArc(bounds, 260, 20, false, paint);
        canvas.drawArc(bounds, 230, 20, false, paint);
        canvas.drawArc(bounds, 200, 20, false, paint);

        bounds.set(centerX - largeRadius, centerY - largeRadius, centerX + largeRadius, centerY + largeRadius);
        canvas.drawArc(bounds, 260, 20, false, paint);
        canvas.drawArc(bounds, 230, 20, false, paint);
        canvas.drawArc(bounds, 200, 20, false, paint);

        // Middle arcs
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The stroke is still tickWidth/3 from the ticks here; the radius is arcRadius +
        // tickWidth, 51 at 180 px.
        bounds.set(centerX - arcRadius - tickWidth, centerY - arcRadius - tickWidth, centerX + arcRadius + tickWidth, centerY + arcRadius + tickWidth);
        canvas.drawArc(bounds, 180, 150, false, paint);

        paint.setStrokeWidth(tickWidth);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 150, 150, false, paint);

        // The left and top edges move in by halfUnit but the right and bottom only by quarterUnit.
        // This oval's center therefore sits (halfUnit - quarterUnit)/2 px right of and below the
        // view center: at 180 px the rect runs from 48 to 134, centered at 91.
        bounds.set(centerX - arcRadius + halfUnit, centerY - arcRadius + halfUnit, centerX + arcRadius - quarterUnit, centerY + arcRadius - quarterUnit);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, paint);
        canvas.drawArc(bounds, 160, 15, false, paint);
        canvas.drawArc(bounds, 200, 60, false, paint);
        canvas.drawArc(bounds, 280, 60, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(tickWidth / 3.0f);
        bounds.set(centerX - arcRadius - tickWidth, centerY - arcRadius - tickWidth, centerX + arcRadius + tickWidth, centerY + arcRadius + tickWidth);
        canvas.drawArc(bounds, 350, 150, false, paint);

        // Dotted arc
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(tickWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorHex, paint);
        // Same sweep as the thin arc just before, but one tickWidth further in, at arcRadius.
        paint.setPathEffect(dashShort);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 350, 150, false, paint);
        paint.setPathEffect(null);

        // Inner arcs
        paint.setStrokeWidth(tickWidth / 3.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        bounds.set(centerX - smallRadius, centerY - smallRadius, centerX + smallRadius, centerY + smallRadius);
        canvas.drawArc(bounds, 10, 310, false, paint);

        paint.setStrokeWidth(halfUnit);
        // Radius innerRadius + quarterUnit, 23 at 180 px; the four arcs cover 300 to 60, 170 to
        // 240, 260 to 280 and 90 to 130.
        bounds.set(centerX - innerRadius - quarterUnit, centerY - innerRadius - quarterUnit, centerX + innerRadius + quarterUnit, centerY + innerRadius + quarterUnit);
        canvas.drawArc(bounds, 300, 120, false, paint);
        canvas.drawArc(bounds, 170, 70, false, paint);
        canvas.drawArc(bounds, 260, 20, false, paint);
        canvas.drawArc(bounds, 90, 40, false, paint);

        // Filled translucent center discs
        paint.setStrokeWidth(tickWidth);
        // In FILL style a 360 degree drawArc fills the whole oval, so the stroke width set here
        // does not affect these discs.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#40"), colorHex, paint);
        bounds.set(centerX - tickWidth, centerY - tickWidth, centerX + tickWidth, centerY + tickWidth);
        // The discs have radii tickWidth, doubleUnit and tripleUnit (6, 12 and 18 at 180 px) and
        // are drawn over each other in that order. The center is covered three times, the middle
        // band twice and the outer band once.
        canvas.drawArc(bounds, 0, 360, false, paint);

        bounds.set(centerX - doubleUnit, centerY - doubleUnit, centerX + doubleUnit, centerY + doubleUnit);
        canvas.drawArc(bounds, 0, 360, false, paint);

        bounds.set(centerX - tripleUnit, centerY - tripleUnit, centerX + tripleUnit, centerY + tripleUnit);
        canvas.drawArc(bounds, 0, 360, false, paint);
    }
}
