/*
 * Draws a battery gauge as a wide, shallow dial: two thin outline arcs joined by two straight
 * lines, a translucent track with a brighter filled sweep, a label bent along an arc, "0" and
 * "100" scale text, a small round readout holding the value text, and a short arc below it. The
 * constructor works out the sizes, the fixed line end points and the small dial's dots once.
 * onDraw rebuilds every arc bound on each pass from width, height and radius. Outside preview, a
 * PercentUpdateTask2 posted after 350 ms and a touch handler share this view's public fields.
 * Preview uses fixed sample values instead.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class BatteryGauge2
extends RelativeLayout implements Refreshable {
    public final Context context;
    /**
     * Text drawn at the centre of the small readout. When it is null, that text is skipped.
     */
    public String valueText;
    /**
     * Text drawn along the upper arc. When it is null, that text is skipped.
     */
    public String label = "";
    /**
     * Public gesture state. This class's own code never reads or writes it.
     */
    public boolean moved;
    public boolean longPressed;
    public int width;
    public int height;
    public float percent;
    public String colorHex;
    /**
     * Base size unit, width / 40. For example, a width of 800 gives 20. Stroke widths, dot radii
     * and text positions are all scaled from it.
     */
    public int unit;
    public Paint arcPaint;
    public Paint textPaint;
    public RectF arcBounds;
    /**
     * Length in degrees of the filled sweep, drawn from 235°, over a track that is 70° long.
     */
    public float sweepAngle;
    public Typeface typeface;
    /**
     * End points of the two straight lines between the outline arcs. They are computed once in the
     * constructor and are not recomputed when drawing.
     */
    public float tickX1;
    public float tickY1;
    public float tickX2;
    public float tickY2;
    public float needleX1;
    public float needleY1;
    public float needleX2;
    public float needleY2;
    public Path textPath;
    public float dotX1;
    public float dotY1;
    public float dotX2;
    public float dotY2;
    /**
     * centerY holds two values during a draw. The upper arcs are centred far below the view, and
     * the short lower arc uses a smaller value.
     */
    public int centerX;
    public int centerY;
    public int radius;
    public int labelY;
    public float touchY;
    public float touchX;

    public BatteryGauge2(Context context, int width, int height, String colorHex, Typeface typeface, boolean preview) {
        super(context);
        this.valueText = "";
        this.context = context;
        this.colorHex = colorHex;
        // The constructor stops here only when both sizes are zero. Paints, bounds and path then
        // stay null, and only context, colour and empty text are set.
        if (width == 0 && height == 0) {
            return;
        }
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.unit = width / 40;
        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth((float)this.unit / 4.0f);
        // colorHex must parse once "#" is put in front of it, or Color.parseColor throws
        // IllegalArgumentException.
        this.arcPaint.setColor(Color.parseColor("#" + colorHex));
        this.centerX = width / 2;
        // For example, height 400 and width 800 give centerY 800 - 33 = 767 and radius 200 + 800 =
        // 1000. The centre lies below the view, so only a shallow top slice of each circle shows.
        this.centerY = height * 2 - height / 12;
        this.radius = height / 2 + width;
        this.arcBounds = new RectF();
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        double originX = this.centerX;
        double originY = this.centerY;
        int outerRadius = this.radius;
        // Integer division applies. Radius 1000 gives innerDistance 50 + 500 = 550, which matches
        // the first outline arc, and outerDistance 250 + 500 = 750.
        double innerDistance = outerRadius / 20 + outerRadius / 2;
        double outerDistance = outerRadius / 4 + outerRadius / 2;
        // Each end point takes its x from GeometryHelper.cosOffset and its y from
        // AngleMath.sinScaled, given the same fixed angle, distance and origin. These calls must
        // run before centerY is reassigned below, because originY copied the earlier value.
        this.tickX1 = (float)GeometryHelper.cosOffset(4.101523742186674, innerDistance, innerDistance, innerDistance, innerDistance, originX, originX, originX, originX);
        this.tickY1 = (float)AngleMath.sinScaled(4.101523742186674, innerDistance, innerDistance, innerDistance, innerDistance, originY, originY, originY, originY);
        this.tickX2 = (float)GeometryHelper.cosOffset(4.101523742186674, outerDistance, outerDistance, outerDistance, outerDistance, originX, originX, originX, originX);
        this.tickY2 = (float)AngleMath.sinScaled(4.101523742186674, outerDistance, outerDistance, outerDistance, outerDistance, originY, originY, originY, originY);
        this.needleX1 = (float)GeometryHelper.cosOffset(5.323254218582705, innerDistance, innerDistance, innerDistance, innerDistance, originX, originX, originX, originX);
        this.needleY1 = (float)AngleMath.sinScaled(5.323254218582705, innerDistance, innerDistance, innerDistance, innerDistance, originY, originY, originY, originY);
        this.needleX2 = (float)GeometryHelper.cosOffset(5.323254218582705, outerDistance, outerDistance, outerDistance, outerDistance, originX, originX, originX, originX);
        this.needleY2 = (float)AngleMath.sinScaled(5.323254218582705, outerDistance, outerDistance, outerDistance, outerDistance, originY, originY, originY, originY);
        this.textPath = new Path();
        // centerY becomes the centre of the lower arc. For example, height 400 and unit 20 give
        // 600 - 10 = 590.
        this.centerY = this.height * 3 / 2 - this.unit / 2;
        // Centre of the small value dial. For example, height 400 and unit 20 give 120. The two
        // dots sit radius/10 away from it.
        this.labelY = this.height / 4 + this.unit;
        double dotOriginX = this.centerX;
        double dotOriginY = this.labelY;
        // With radius 1000, the dots sit 100 from the readout centre, which equals the readout's
        // own radius in onDraw.
        double dotDistance = this.radius / 10;
        this.dotX1 = (float)GeometryHelper.cosOffset(4.4505895925855405, dotDistance, dotDistance, dotDistance, dotDistance, dotOriginX, dotOriginX, dotOriginX, dotOriginX);
        this.dotY1 = (float)AngleMath.sinScaled(4.4505895925855405, dotDistance, dotDistance, dotDistance, dotDistance, dotOriginY, dotOriginY, dotOriginY, dotOriginY);
        this.dotX2 = (float)GeometryHelper.cosOffset(4.97418836818384, dotDistance, dotDistance, dotDistance, dotDistance, dotOriginX, dotOriginX, dotOriginX, dotOriginX);
        this.dotY2 = (float)AngleMath.sinScaled(4.97418836818384, dotDistance, dotDistance, dotDistance, dotDistance, dotOriginY, dotOriginY, dotOriginY, dotOriginY);
        // Preview replaces this resource label with the cached widget label.
        this.label = context.getResources().getString(R.string.battery);
        if (preview) {
            // Preview shows fixed sample values.
            this.label = LauncherState.widgetCache.get("BATTERY").label;
            this.valueText = "70%";
            // 49 is 70 percent of the 70° track, so the preview sweep matches its "70%" text.
            this.sweepAngle = 49.0f;
        } else {
            // new Handler() binds to the calling thread's Looper, so the view must be built on a
            // thread that has one. The task is posted once; later updates go through
            // scheduleRefresh.
            Handler handler = new Handler();
            handler.postDelayed(new PercentUpdateTask2(this), 350L);
            // Only live gauges get a touch handler, so a preview does not respond to taps.
            this.setOnTouchListener(new BatteryDialTouchHandler(this, context, height, width));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {
        this.label = this.context.getResources().getString(R.string.battery);
        this.invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new PercentUpdateTask2(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One paint is shared by every segment. Each segment therefore sets its own style, width
        // and colour again, because the segment before it changed them.
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth((float)this.unit / 4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.arcPaint);
        // Restores the upper-dial centre, because the end of the previous draw left centerY at the
        // lower value of 590.
        this.centerY = this.height * 2 - this.height / 12;
        this.radius = this.height / 2 + this.width;
        int arcRadius = this.radius;
        // Arc angles run clockwise from 3 o'clock, so 235° plus 70° spans 235° to 305°, centred on
        // the top. With radius 1000, the two outline arcs have radii 550 and 600.
        this.arcBounds.set((float)(this.centerX - (arcRadius / 2 + arcRadius / 20)), (float)(this.centerY - (arcRadius / 2 + arcRadius / 20)), (float)(this.centerX + (arcRadius / 2 + arcRadius / 20)), (float)(this.centerY + (arcRadius / 2 + arcRadius / 20)));
        canvas.drawArc(this.arcBounds, 235.0f, 70.0f, false, this.arcPaint);
        this.arcBounds.set((float)(this.centerX - (arcRadius / 2 + arcRadius / 10)), (float)(this.centerY - (arcRadius / 2 + arcRadius / 10)), (float)(this.centerX + (arcRadius / 2 + arcRadius / 10)), (float)(this.centerY + (arcRadius / 2 + arcRadius / 10)));
        canvas.drawArc(this.arcBounds, 235.0f, 70.0f, false, this.arcPaint);
        canvas.drawLine(this.tickX1, this.tickY1, this.tickX2, this.tickY2, this.arcPaint);
        canvas.drawLine(this.needleX1, this.needleY1, this.needleX2, this.needleY2, this.arcPaint);
        // Track radius is r/2 + r/13 - unit/7. With radius 1000 and unit 20 that gives 500 + 76 -
        // 2 = 574, and the stroke is 30 + 20 - 5 = 45 wide.
        this.arcBounds.set((float)(this.centerX - (arcRadius / 2 + arcRadius / 13 - this.unit / 7)), (float)(this.centerY - (arcRadius / 2 + arcRadius / 13 - this.unit / 7)), (float)(this.centerX + (arcRadius / 2 + arcRadius / 13 - this.unit / 7)), (float)(this.centerY + (arcRadius / 2 + arcRadius / 13 - this.unit / 7)));
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth((float)(this.unit * 3) / 2.0f + (float)this.unit - (float)this.unit / 4.0f);
        // The full track is drawn first, then the fill over the same bounds from 235°. A
        // sweepAngle of 0 shows no fill, and 70 covers the whole track.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4d"), colorHex, this.arcPaint);
        canvas.drawArc(this.arcBounds, 235.0f, 70.0f, false, this.arcPaint);
        this.arcPaint.setStrokeWidth((float)(this.unit * 3) / 2.0f + (float)this.unit - (float)this.unit / 4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#D9"), colorHex, this.arcPaint);
        canvas.drawArc(this.arcBounds, 235.0f, this.sweepAngle, false, this.arcPaint);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize((float)this.width / 15.0f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTypeface(this.typeface);
        // The label follows an arc of radius r/2 + r/8, which is 625 for radius 1000, over the
        // same 235° to 305° span and outside the track.
        this.arcBounds.set((float)(this.centerX - (arcRadius / 2 + arcRadius / 8)), (float)(this.centerY - (arcRadius / 2 + arcRadius / 8)), (float)(this.centerX + (arcRadius / 2 + arcRadius / 8)), (float)(this.centerY + (arcRadius / 2 + arcRadius / 8)));
        this.textPath.reset();
        this.textPath.addArc(this.arcBounds, 235.0f, 70.0f);
        if (this.label != null) {
            canvas.drawTextOnPath(this.label, this.textPath, 0.0f, 0.0f, this.textPaint);
        }
        this.textPath.reset();
        // "0" is drawn on a path that starts at the bottom-left corner, (unit/2, height).
        this.textPath.moveTo((float)this.unit / 2.0f, (float)this.height);
        WaveMath.lineToDivided((float)(this.unit * 3), 2.0f, (float)this.height, this.textPath, (float)(this.unit * 3));
        canvas.drawTextOnPath("0", this.textPath, 0.0f, 0.0f, this.textPaint);
        this.textPath.reset();
        // "100" starts at width - 2 * unit on the bottom edge. It uses a smaller size, width / 20,
        // which is set back to width / 15 before the value text.
        this.textPath.moveTo((float)(this.width - this.unit * 2), (float)this.height);
        WaveMath.lineToDivided((float)(this.unit * 5), 2.0f, (float)this.height, this.textPath, (float)this.width);
        this.textPaint.setTextSize((float)this.width / 20.0f);
        canvas.drawTextOnPath("100", this.textPath, 0.0f, 0.0f, this.textPaint);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth((float)this.unit / 4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.arcPaint);
        this.labelY = this.height / 4 + this.unit;
        // arcRadius is reused as the readout radius, r/10, which is 100 for radius 1000. The
        // readout is centred at (centerX, labelY).
        arcRadius = this.radius / 10;
        this.arcBounds.set((float)(this.centerX - arcRadius), (float)(this.labelY - arcRadius), (float)(this.centerX + arcRadius), (float)(this.labelY + arcRadius));
        // The outline runs 250° from 146°. The fill starts one degree later and stops one degree
        // sooner. With FILL style and no centre, drawArc fills the region closed by the chord.
        canvas.drawArc(this.arcBounds, 146.0f, 250.0f, false, this.arcPaint);
        this.arcPaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, this.arcPaint);
        canvas.drawArc(this.arcBounds, 147.0f, 248.0f, false, this.arcPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.arcPaint);
        // Each dot has radius unit and sits at the point precomputed in the constructor.
        canvas.drawCircle(this.dotX1, this.dotY1, (float)this.unit, this.arcPaint);
        canvas.drawCircle(this.dotX2, this.dotY2, (float)this.unit, this.arcPaint);
        this.textPaint.setTextSize((float)this.width / 15.0f);
        if (this.valueText != null) {
            // The baseline sits at labelY, and the CENTER alignment set above centres the text
            // horizontally.
            canvas.drawText(this.valueText, (float)this.centerX, (float)this.labelY, this.textPaint);
        }
        // The lower arc has radius r/2, which is 500, around the reassigned centerY. A black
        // stroke one unit wide is drawn first, then a thin coloured line over it along the same
        // 245° to 295° span. The new centerY persists until the next draw resets it.
        arcRadius = this.radius / 2;
        this.centerY = this.height * 3 / 2 - this.unit / 2;
        this.arcBounds.set((float)(this.centerX - arcRadius), (float)(this.centerY - arcRadius), (float)(this.centerX + arcRadius), (float)(this.centerY + arcRadius));
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth((float)this.unit);
        this.arcPaint.setColor(Color.BLACK);
        canvas.drawArc(this.arcBounds, 245.0f, 50.0f, false, this.arcPaint);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth((float)this.unit / 4.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.arcPaint);
        canvas.drawArc(this.arcBounds, 245.0f, 50.0f, false, this.arcPaint);
    }
}
