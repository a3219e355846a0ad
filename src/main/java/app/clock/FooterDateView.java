/*
 * Draws one line of date text, "- month.day, weekday", in white along a horizontal path. The
 * constructor builds the paint and path from the two sizes. In normal mode it posts a
 * DateRefreshTask7 after 350 ms and installs a TapLaunchLeftListener; in config mode it sets
 * sample text instead. onDraw reads the three text fields and applies the font each time, so
 * setTypeface2 only stores the font and invalidates.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;


import app.util.LauncherState;

public final class FooterDateView extends RelativeLayout implements Refreshable {

    public final Activity activity;
    public final Context context;
    public Paint paint;
    public Path path;
    public float touchX;
    public float touchY;
    public boolean longPressed = false;
    public boolean moved = false;
    public String weekdayText = "";
    public String monthText = "";
    public String dayOfMonthText = "";
    public Typeface font;

    public FooterDateView(Context context, int widgetSize, int outlineStrokeWidth, Typeface font, Activity activity, boolean isConfig) {
        super(context);
        this.context = context;
        this.font = font;
        this.activity = activity;
        // Unlike the other views here, which skip setup only when both sizes are zero, this one
        // stops if either size is zero, leaving paint and path null.
        if (widgetSize == 0 || outlineStrokeWidth == 0)
            return;
        float strokeWidth = widgetSize / 60.0f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        // Text size is half the height and the baseline is at 70% of it: outlineStrokeWidth 100
        // gives size 50 at y 70, running from x = widgetSize / 60 to widgetSize.
        paint.setTextSize(50.0f * outlineStrokeWidth / 100.0f);
        path = new Path();
        path.moveTo(strokeWidth, 70.0f * outlineStrokeWidth / 100.0f);
        path.lineTo(widgetSize, 70.0f * outlineStrokeWidth / 100.0f);
        if (!isConfig) {
            Handler handler = new Handler();
            DateRefreshTask7 refreshTask = new DateRefreshTask7(this);
            handler.postDelayed(refreshTask, 350L);
            setOnTouchListener(new TapLaunchLeftListener(this, context, (float) widgetSize, (float) outlineStrokeWidth));
        } else {
            monthText = "Jun";
            dayOfMonthText = "27";
            weekdayText = "Saturday";
        }
    }

    @Override
    public final void setTypeface2(Typeface font) {
        this.font = font;
        invalidate();
    }


    /**
     * Changes nothing. Within this class, the text fields are set only in the config branch.
     */
    @Override
    public final void refresh() {

    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        DateRefreshTask7 refreshTask = new DateRefreshTask7(this);
        handler.postDelayed(refreshTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(font);
        // With the config samples this reads "- Jun.27, Saturday". The paint keeps its default
        // left alignment, so the text starts at the path's left end.
        canvas.drawTextOnPath("- " + monthText + "." + dayOfMonthText + ", " + weekdayText, path, 0, 0, paint);

    }

}
