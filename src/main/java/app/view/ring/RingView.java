/*
 * Draws a target-like emblem of concentric circles and arcs centred on the view, coloured from the
 * colour string passed in. Every radius comes from the width, and the half-width is used
 * vertically too, so each ring is a circle sized by the width alone. One Paint and one RectF serve
 * every ring, and the stroke width, dash effect, colour and style change in sequence. The dash
 * effect is null again by the end of each draw, so every frame starts from the same paint state.
 */
package app.view.ring;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class RingView extends RelativeLayout implements TypefaceListener {

    public final Context context;

    public int strokeWidth;
    public int midStroke;
    public int thinStroke;
    public int thickStroke;

    public int centerX;
    public int centerY;
    public String text;
    /**
     * touchX, touchY, longPressed and moved are written and read by RingTouchHandler; drawing
     * never uses them.
     */
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    public Paint mPaint;
    public RectF bounds;
    public DashPathEffect dashLong;
    public DashPathEffect dashShort;

    public RingView(
            Context context,
            int width, int height,
            String color,
            boolean noTouchNeeded) {

        super(context);
        this.context = context;
        text = color;

        // With both sizes zero, paint and bounds stay null and every stroke size stays 0.
        if (width == 0 && height == 0) {
            return;
        }

        // For a 300-pixel width: strokeWidth 10, midStroke 5, thinStroke 2 (10 / 4 rounded down)
        // and thickStroke 20.
        strokeWidth = width / 30;
        midStroke = strokeWidth / 2;
        thinStroke = strokeWidth / 4;
        thickStroke = strokeWidth * 2;

        centerX = width / 2;
        centerY = height / 2;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();

        // Dash patterns in pixels: 16 drawn then 18 blank for the long dashes, and 14 drawn then 3
        // blank for the short ones.
        dashLong = new DashPathEffect(new float[]{16, 18}, 0);
        dashShort = new DashPathEffect(new float[]{14, 3}, 0);

        if (!noTouchNeeded) {
            setOnTouchListener(new RingTouchHandler(this, context, width, height));
        }
    }

    /**
     * Left empty because this view draws no text.
     */
    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), text, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);

        mPaint.setStrokeWidth(strokeWidth);
        // Outermost ring, radius centerX - strokeWidth / 2: at width 300 that is 150 - 5 = 145, so
        // the 10-pixel stroke's outer edge touches x = 0 and x = 300.
        bounds.set(centerX - (centerX - strokeWidth / 2), centerY - (centerX - strokeWidth / 2), centerX + (centerX - strokeWidth / 2), centerY + (centerX - strokeWidth / 2));
        canvas.drawArc(bounds, 0, 360, false, mPaint);

        mPaint.setPathEffect(dashLong);
        // The stroke becomes thickStroke - midStroke, which is 20 - 5 = 15 pixels at width 300,
        // until midStroke is set below.
        mPaint.setStrokeWidth(thickStroke - midStroke);
        bounds.set(centerX - (centerX - strokeWidth * 2), centerY - (centerX - strokeWidth * 2), centerX + (centerX - strokeWidth * 2), centerY + (centerX - strokeWidth * 2));
        canvas.drawArc(bounds, 0, 355, false, mPaint);

        mPaint.setPathEffect(null);
        bounds.set(centerX - (centerX - strokeWidth * 3), centerY - (centerX - strokeWidth * 3), centerX + (centerX - strokeWidth * 3), centerY + (centerX - strokeWidth * 3));
        canvas.drawArc(bounds, 0, 360, false, mPaint);

        mPaint.setPathEffect(dashShort);
        bounds.set(centerX - (centerX - strokeWidth * 5), centerY - (centerX - strokeWidth * 5), centerX + (centerX - strokeWidth * 5), centerY + (centerX - strokeWidth * 5));
        canvas.drawArc(bounds, 0, 359, false, mPaint);

        bounds.set(centerX - (centerX - strokeWidth * 7), centerY - (centerX - strokeWidth * 7), centerX + (centerX - strokeWidth * 7), centerY + (centerX - strokeWidth * 7));
        // Three separate dashed arcs on one ring, from 5° to 79°, 110° to 175° and 270° to 344°,
        // measured clockwise from the 3 o'clock position.
        canvas.drawArc(bounds, 5, 74, false, mPaint);
        canvas.drawArc(bounds, 110, 65, false, mPaint);
        canvas.drawArc(bounds, 270, 74, false, mPaint);

        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(midStroke);
        bounds.set(centerX - (centerX - strokeWidth * 9), centerY - (centerX - strokeWidth * 9), centerX + (centerX - strokeWidth * 9), centerY + (centerX - strokeWidth * 9));
        canvas.drawArc(bounds, 0, 360, false, mPaint);

        // This ring alone takes a fixed colour; the text colour is applied again right after it.
        mPaint.setColor(Color.parseColor("#375963"));
        mPaint.setStrokeWidth(strokeWidth);
        int radius = WaveMath.mulDivAdd(strokeWidth, 21, 2, centerX);
        bounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, mPaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), text, mPaint);

        mPaint.setStrokeWidth(thinStroke);
        bounds.set(centerX - (centerX - strokeWidth * 12), centerY - (centerX - strokeWidth * 12), centerX + (centerX - strokeWidth * 12), centerY + (centerX - strokeWidth * 12));
        canvas.drawArc(bounds, 0, 360, false, mPaint);

        radius = WaveMath.mulDivAdd(strokeWidth, 27, 2, centerX);
        bounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, mPaint);

        // With FILL, the full 360° arc below paints a solid disc instead of a ring.
        mPaint.setStyle(Paint.Style.FILL);

        radius = WaveMath.mulDivAdd(strokeWidth, 29, 2, centerX);
        bounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        canvas.drawArc(bounds, 0, 360, false, mPaint);
    }

    @Override
    public void reloadLabels() {
    }
}
