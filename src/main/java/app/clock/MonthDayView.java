/*
 * Draws the weekday name large in an asset font, with the month name and day number smaller and in
 * bold beneath it. refresh() sets all three strings from the current date and invalidates; the
 * constructor and scheduleRefresh() instead post a MonthDayUpdater to run 350 ms later. Preview
 * instances get fixed strings and no touch listener, while live ones hand taps to
 * TouchClickListener.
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
import app.util.LauncherUtils;

public final class MonthDayView extends RelativeLayout implements Refreshable {

    public String weekdayName = "";
    public String monthName = "";
    public String dayNumber = "";
    public float startX;
    public float startY;
    public boolean pressed;
    public boolean moved;
    public Path path;
    public int width;
    public int height;
    public Typeface typeface;
    public TextPaint textPaint;
    public final Context context;
    public final Activity activity;

    public MonthDayView(Context context, Activity activity, int width, int height, boolean isPreviewMode) {
        super(context);
        this.context = context;
        this.activity = activity;

        // With both sizes zero, all setup is skipped, leaving the paint, path and typeface unset.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // The font is loaded once here; setTypeface2 is empty, so this typeface is never
            // replaced.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ShadowsIntoLight-Regular.ttf");
            path = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

            if (isPreviewMode) {
                monthName = "OCTOBER";
                dayNumber = "27";
                weekdayName = "Sunday";
            } else {
                Handler handler = new Handler();
                MonthDayUpdater updater = new MonthDayUpdater(this);
                handler.postDelayed(updater, 350);
                setOnTouchListener(new TouchClickListener(this, context, width, height));
            }
        }
    }

    @Override
    public void setTypeface2(Typeface typeface) {
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        MonthDayUpdater updater = new MonthDayUpdater(this);
        handler.postDelayed(updater, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Weekday text is half the height in size, centred on a line at 60% of the height: height
        // 200 gives 100 px text on baseline y 120.
        textPaint.setTextSize(height * 50 / 100.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#fbf75f"));
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(0, height * 60 / 100.0f);
        path.lineTo(width, height * 60 / 100.0f);
        canvas.drawTextOnPath(weekdayName, path, 0, 0, textPaint);
        textPaint.setColor(Color.parseColor("#000000"));
        // A new bold default typeface is made on every draw; the asset font is set again at the
        // start of the next draw, which is why that call sits inside onDraw.
        Typeface styledTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        textPaint.setTypeface(styledTypeface);
        textPaint.setTextSize(height * 25 / 100.0f);
        // The path is reused unchanged, and a vertical offset of 33% of the height moves this
        // baseline to 93%: y 186 for height 200.
        canvas.drawTextOnPath(monthName + " " + dayNumber, path, 0, height * 33 / 100.0f, textPaint);
    }

    @Override
    public void refresh() {
        monthName = LauncherUtils.formatDateOffset("MMMM", 0);
        dayNumber = LauncherUtils.formatDateOffset("dd", 0);
        weekdayName = LauncherUtils.formatDateOffset("EEEE", 0);
        invalidate();
    }
}
