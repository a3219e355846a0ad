/*
 * Shows the time as hour:minute text near the bottom of a rectangle that fills the view. The
 * constructor sets the paints, text size and corner effect from the given size. Outside button
 * mode it schedules a ClockHourTask and installs a SliderTouchListener2, and startUpdates
 * schedules the task again. onDraw draws the rectangle with rounded corners, then builds a
 * baseline path and draws hourText and minuteText along it.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import paint.AngleMath;

import java.util.Calendar;

public final class TimeLabelView extends RelativeLayout implements TimeWidget {

    public Context context;
    public int height;
    public boolean longPressed;

    public int width;
    public boolean touched;
    public float touchX;
    public float touchY;
    public String hourPattern;


    public TimeLabelView(Context context, int width, int height, Typeface typeface, boolean button) {
        super(context);
        this.calendar = Calendar.getInstance();
        this.context = context;
        // If both sizes are 0, the paints, path and corner effect stay unset and no task or
        // listener is started.
        if (width != 0 || height != 0) {
            // unit uses integer division, so width 390 gives 9. The stroke width is then 9/2 = 4
            // and the corner radius 27.
            int unit = width / 40;
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setStrokeWidth((float) (unit / 2));
            // The text is 75% of the height, 150 for height 200.
            this.textPaint.setTextSize((((float) height) * 75.0f) / 100.0f);
            this.textPaint.setColor ( -16777216);
            this.textPaint.setTextAlign ( Align.CENTER);
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.cornerEffect = new CornerPathEffect((float) (unit * 3));
            this.path = new Path();
            // Button mode shows a fixed 09:26 and starts no updates or touch handling.
            if (button) {
                this.hourText = "09";
                this.minuteText = "26";
            } else {
                new Handler().postDelayed(new ClockHourTask(this), 350L);
                setOnTouchListener(new SliderTouchListener2(this, this.context, width, height));
            }
        }
    }

    public TextPaint textPaint;
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public Calendar calendar;
    public CornerPathEffect cornerEffect;
    public String hourText = "";
    public String minuteText = "";


    @Override
    public void refreshTime() {

    }

    @Override
    public void startUpdates() {
        new Handler().postDelayed(new ClockHourTask(this), 350L);
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(typeface);
        // The corner effect rounds the rectangle's corners with a radius of three units.
        this.paint.setPathEffect(this.cornerEffect);
        paint.setColor(-256);
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo((float) this.width, 0.0f);
        this.path.lineTo((float) this.width, (float) this.height);
        this.path.lineTo(0.0f, (float) this.height);
        this.path.lineTo(0.0f, 0.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // The baseline starts on the left edge at 85% of the height. lineToAndBuilder gets the
        // same 85/100 figures and the width, and its returned StringBuilder receives hourText, a
        // colon and minuteText, for example 09:26.
        this.path.moveTo(0.0f, (((float) this.height) * 85.0f) / 100.0f);
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(this.height * 85, 100.0f, this.path, (float) this.width).append(this.hourText).append(":").append(this.minuteText).toString(), this.path, 0.0f, 0.0f, this.textPaint);
    }




}
