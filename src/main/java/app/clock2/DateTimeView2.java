/*
 * Widget that draws two centred white lines: hour:minute at a quarter of its height and
 * day,weekday at three quarters. The constructor fixes the sizes and loads a Metropolis Light
 * typeface from assets. Unless previewing, it posts a DateTimeUpdateRunnable 350 ms later and
 * attaches a DualButtonTouchListener, and startUpdates posts another runnable. onDraw also records
 * the text widths in timeWidth and dateWidth.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import java.util.Calendar;

public final class DateTimeView2 extends RelativeLayout implements TimeWidget {
    public float downX;
    public float downY;
    public boolean visible;
    public boolean active;
    public String hourPattern;
    public final Context context;
    public final float height;
    public String hourText = "";
    public String minuteText = "";
    public String dayText = "";
    public String weekdayText = "";
    public final float strokeWidth;

    public final Paint p;
    public int timeWidth = 0;
    public int dateWidth = 0;
    public final float lineY;
    public final float width;
    
    @Override
    public final void refreshTime() {}
    @Override
    public final void setTypeface3(Typeface typeface) {}
    
    public final Calendar calendar;
    public final Typeface typeface;

    public DateTimeView2(Context context, Activity activity, float width, float height, boolean preview) {
        super(context);
        DateTimeView2 btctst = this;
        this.context = context;
        this.width = width;
        this.height = height;
        // Stroke width is width / 60, so width 600 gives 10.
        this.strokeWidth = width / 60f;
        // Vertical centre of the time line; the date line uses three quarters of the height
        // instead.
        this.lineY = height / 4f;
        this.calendar = Calendar.getInstance();
        this.p = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Metropolis-Light.otf");
        if(preview) {
            btctst.hourText = "09";
            btctst.minuteText = "26";
            btctst.weekdayText = "Thu";
            btctst.dayText = "27";
        }
        else {
            Handler handler = new Handler();
            DateTimeUpdateRunnable updateRunnable = new DateTimeUpdateRunnable(btctst);
            handler.postDelayed(updateRunnable, 350);
            // The listener receives the context twice, along with the activity.
            btctst.setOnTouchListener(new DualButtonTouchListener(btctst, context, width, height, context, activity));
        }
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        DateTimeUpdateRunnable updateRunnable = new DateTimeUpdateRunnable(this);
        handler.postDelayed(updateRunnable, 350);
    }

    /**
     * Starts the text half its measured width left of x, so it is centred there: 100 px of text at
     * x 300 starts at 250. The baseline comes from ViewUtils.baselineY using the paint's descent
     * and y, and both coordinates are truncated to int.
     */
    public final void drawCenteredText(String text, int x, int y, Paint paint, Canvas canvas) {
        float halfWidth = paint.measureText(text) / 2f;
        canvas.drawText(text, x - ((int)halfWidth), ((int)ViewUtils.baselineY(paint, paint.descent(), 2f, y)), paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        DateTimeView2 cktst = this;
        super.onDraw(canvas);
        cktst.p.setStyle(Paint.Style.FILL);
        cktst.p.setStrokeWidth(cktst.strokeWidth);
        ViewHelper.setScaledTextSize(cktst.height, 45f, 100f, cktst.p);
        cktst.p.setTypeface(cktst.typeface);
        cktst.p.setColor(Color.WHITE);
        cktst.drawCenteredText(cktst.hourText + ":" + cktst.minuteText, ((int)(cktst.width / 2f)), ((int)cktst.lineY), cktst.p, canvas);
        // Adds the widths of hour and minute only, without the colon, so 40 px and 42 px give 82.
        cktst.timeWidth = ((int)(cktst.p.measureText(cktst.hourText) + cktst.p.measureText(cktst.minuteText)));
        // Uses integer arithmetic: height 201 gives 201 * 3 / 4 = 150.
        cktst.drawCenteredText(cktst.dayText + "," + cktst.weekdayText, ((int)cktst.width) / 2, (((int)cktst.height)) * 3 / 4, cktst.p, canvas);
        // Measures day and weekday without the comma.
        cktst.dateWidth = ((int)(cktst.p.measureText(cktst.dayText) + cktst.p.measureText(cktst.weekdayText)));
    }
}
