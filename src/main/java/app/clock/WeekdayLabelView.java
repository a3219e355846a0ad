/*
 * Draws "weekday, month day" in white, left-aligned on a horizontal baseline at 55% of the height.
 * The paint and path are set up once in the constructor from the given size. In demo mode, sample
 * strings are used; otherwise WeekdayMonthRefresher is posted after 350 ms and
 * ClickGestureListener handles touches. refresh() is empty, and onDraw only applies the current
 * typeface before drawing.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;


public final class WeekdayLabelView extends RelativeLayout implements DateWidgetView {
    public Activity activity;
    public Context context;
    public Path path;
    public String dayNumber = "";
    public String monthName = "";
    public Typeface typeface;
    public TextPaint textPaint;
    public boolean demoMode;
    public float touchX;
    public float touchY;
    public boolean isTouching;
    public boolean isMoved;
    public String dayName = "";

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() { }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new WeekdayMonthRefresher(this), 350L);
    }

    public WeekdayLabelView(Context context, int width, int height, Typeface typeface, Activity activity, boolean demoMode) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        this.demoMode = demoMode;
        // If either dimension is zero, the constructor stops here, leaving textPaint and path null
        // and attaching no timer or listener.
        if (((float) width) == 0.0f || ((float) height) == 0.0f) {
            return;
        }
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.parseColor("#ffffff"));
        this.textPaint.setStrokeWidth(((float) width) / 60.0f);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setStyle(Paint.Style.FILL);
        // The text size is a tenth of the width; for width 300 it is 30 px.
        this.textPaint.setTextSize(((float) width) / 10.0f);
        this.path = new Path();
        // The baseline sits at 55% of the height; for height 200, y is 110.
        this.path.moveTo(0.0f, (((float) height) * 55.0f) / 100.0f);
        this.path.lineTo((float) width, (((float) height) * 55.0f) / 100.0f);

        if (this.demoMode) {
            monthName = "Jun";
            dayName = "Thursday";
            dayNumber = "27";
        } else {
            new Handler().postDelayed(new WeekdayMonthRefresher(this), 350L);
            // The listener receives the size as floats, matching the bounds the view was built
            // with.
            setOnTouchListener(new ClickGestureListener(this, this.context, (float) width, (float) height));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        // With left alignment and a zero offset, the text starts at x 0. The demo values produce
        // "Thursday, Jun 27".
        canvas.drawTextOnPath(
                this.dayName + ", " + this.monthName + " " + this.dayNumber,
                this.path, 0, 0, this.textPaint
        );
    }

}
