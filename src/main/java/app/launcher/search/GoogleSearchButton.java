/*
 * Draws a round search button and opens Google search when it is tapped. The face is three stacked
 * discs, with an off-centre top disc that leaves a translucent rim thicker at the bottom, and a
 * bold "G" in the colour given by label. Touch handling is passed to SearchTapListener, which
 * reads and writes the public downX, downY, launched and cancelled fields to decide whether a
 * release counts as a tap.
 */
package app.launcher.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class GoogleSearchButton extends RelativeLayout implements TypefaceListener {
    public final Context context;
    public final Activity activity;
    public String label;
    public int centerX;
    public int centerY;
    public Paint circlePaint;
    public Path arcPath;
    public int strokeWidth;
    /**
     * Set and read by SearchTapListener during a gesture.
     */
    public boolean cancelled;
    public float downX;
    public float downY;
    public boolean launched;
    public Paint textPaint;

    public GoogleSearchButton(Context context, Activity activity, String label, int width, int height, boolean withoutTouch) {
        super(context);
        this.context = context;
        this.activity = activity;
        // Nothing is set up when both dimensions are zero; paints and path stay null.
        if (width != 0 || height != 0) {
            // Integer division; for example, width 140 gives 4.
            this.strokeWidth = width / 35;
            this.label = label;
            this.centerX = width / 2;
            this.centerY = height / 2;
            this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.arcPath = new Path();
            this.circlePaint.setStyle(Paint.Style.STROKE);
            this.circlePaint.setStrokeWidth(strokeWidth);
            this.circlePaint.setColor(Color.BLACK);
            // The text is 60% of the height, and its baseline runs across the full width at 70% of
            // the height; centre alignment places the glyph at width / 2.
            this.textPaint.setTextSize(60 * height / 100.0f);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            this.arcPath.moveTo(0.0f, 70 * height / 100.0f);
            this.arcPath.lineTo(width, 70 * height / 100.0f);
            // withoutTouch leaves the button display-only.
            if (!withoutTouch) {
                this.setOnTouchListener(new SearchTapListener(this,context,width,height));
            }
        }
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.circlePaint.setColor(Color.parseColor("#232429"));
        this.circlePaint.setStyle(Paint.Style.FILL);
        // Example for a 140 × 140 view with strokeWidth 4: discs of radius 70, 62 and 56, the last
        // centred at y = 66. This leaves 2 px of the translucent disc showing at the top and 10 px
        // at the bottom.
        canvas.drawCircle(this.centerX, this.centerY, this.centerX, this.circlePaint);
        this.circlePaint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawCircle(this.centerX, this.centerY, this.centerX - this.strokeWidth * 2, this.circlePaint);
        this.circlePaint.setColor(Color.parseColor("#232429"));
        canvas.drawCircle(this.centerX, this.centerY - this.strokeWidth, this.centerX - this.strokeWidth * 7 / 2.0f, this.circlePaint);
        // label is passed to ViewHelper to colour only the text paint.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, this.textPaint);
        canvas.drawTextOnPath("G", this.arcPath, 0.0f, 0.0f, this.textPaint);
    }

}
