/*
 * Draws a large day number in a fixed blue, with the weekday and month, upper-cased and
 * letter-spaced, just above and below a shared line near the top. In normal mode the constructor
 * calls updateDateText, which posts a Runnable that fills all the text fields 350 ms later and
 * invalidates; refresh and scheduleRefresh both call it too. The font is loaded once from the
 * bundled Alata asset and set on the paint. setTypeface2 does nothing, so that font stays in use.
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
import android.widget.RelativeLayout;


import app.util.LauncherState;
import app.util.LauncherUtils;

public final class SpacedDateView extends RelativeLayout implements Refreshable {

    public final Activity activity;
    public final Context context;
    public int width = 0;
    public int height = 0;
    public int strokeWidth = 0;
    public Paint paint;
    public Path path;
    public String dayText = "";
    public String weekdayText = "";
    public String weekdaySpacedText = "";
    public String monthText = "";
    public String monthSpacedText = "";
    public float touchX;
    public float touchY;
    public boolean touchDown = false;
    public boolean touchMoved = false;

    public SpacedDateView(Context context, Activity activity, int widgetSize, int outlineStrokeWidth, boolean isConfig) {
        super(context);
        this.context = context;
        this.activity = activity;
        // When both sizes are zero, setup is skipped and paint and path stay null.
        if (widgetSize == 0 && outlineStrokeWidth == 0)
            return;
        width = widgetSize;
        height = outlineStrokeWidth;
        strokeWidth = widgetSize / 60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Alata-Regular.ttf");
        paint.setTypeface(font);
        path = new Path();
        if (!isConfig) {
            updateDateText();
            setOnTouchListener(new BottomTapListener(this, context, widgetSize, outlineStrokeWidth));
        } else {
            // The config samples put two spaces between letters and none at the end, unlike the
            // runtime strings.
            monthSpacedText = "J  U  N  E";
            weekdaySpacedText = "T  H  U  R  S  D  A  Y";
            dayText = "27";
        }
    }

    @Override
    public final void setTypeface2(Typeface font) {

    }


    @Override
    public final void refresh() {
        updateDateText();
    }

    @Override
    public final void scheduleRefresh() {
        updateDateText();
    }

    public final void updateDateText() {
        // new Handler() uses the calling thread's Looper, so the Runnable writes the fields and
        // calls invalidate on that same thread.
        Handler handler = new Handler();
        Runnable refreshTask = new Runnable() {
            @Override
            public void run() {
                dayText = LauncherUtils.formatDateOffset("dd", 0);
                // toUpperCase() with no argument uses the default locale.
                weekdayText = LauncherUtils.formatDateOffset("EEEE", 0).toUpperCase();
                monthText = LauncherUtils.formatDateOffset("MMMM", 0).toUpperCase();
                // The spaced strings are cleared first because the loops append to them; without
                // this, each refresh would make them longer.
                weekdaySpacedText = "";
                monthSpacedText = "";
                for (int i = 0; i < weekdayText.length(); i++) {
                    // Each character gets two trailing spaces, so "JUNE" becomes "J  U  N  E  ".
                    weekdaySpacedText += weekdayText.charAt(i) + "  ";
                }
                for (int i = 0; i < monthText.length(); i++) {
                    monthSpacedText += monthText.charAt(i) + "  ";
                }
                invalidate();
            }
        };
        handler.postDelayed(refreshTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // The day number is as tall as the view. With centre alignment it is centred between x = 4
        // * strokeWidth and width - 2 * strokeWidth, and the offset of -15% of the height puts its
        // baseline at 85% of the height.
        paint.setTextSize(height);
        paint.setColor(Color.parseColor("#1f8db5"));
        path.reset();
        path.moveTo(strokeWidth * 4, height);
        path.lineTo(width - strokeWidth * 2, height);
        canvas.drawTextOnPath(dayText, path, 0, -height * 15 / 100.0f, paint);
        paint.setTextSize(height / 12.0f);
        paint.setColor(Color.parseColor("#ffffff"));
        path.reset();
        // Weekday and month share one centred line at 30% of the height, drawn at size height /
        // 12. With height 300 the line is at y 90, the weekday baseline at 70 and the month
        // baseline near 133.
        path.moveTo(0, height * 30 / 100.0f);
        path.lineTo(width, height * 30 / 100.0f);
        canvas.drawTextOnPath(weekdaySpacedText, path, 0, -height / 15.0f, paint);
        canvas.drawTextOnPath(monthSpacedText, path, 0, height / 7.0f, paint);
    }

}
