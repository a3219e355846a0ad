/*
 * Draws the current weekday name in uppercase, centred on a horizontal line near the bottom of the
 * view, in a colour taken from the constructor's textColor string. Outside preview, the
 * constructor posts a WeekdayRefreshTask after 350 ms and attaches a tap listener. refresh sets
 * the name at once, while scheduleRefresh posts the task again with the same delay.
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;


/**
 * Clock view showing the day-of-week label.
 */
public final class DayOfWeekView extends RelativeLayout implements Refreshable {

    public final Activity activity;
    public final Context appContext;
    /**
     * Holds the textColor argument, not display text. onDraw passes it with a "#" builder to set
     * the paint colour every frame.
     */
    public final String label;

    public TextPaint textPaint;
    public Path textPath;
    public float lineGap;
    public String dayText = "";
    public int viewWidth;
    public int viewHeight;
    public Typeface typeface;
    public boolean touchDown;
    public float downX;
    public float downY;
    public boolean touchMoved;

    public DayOfWeekView(Context context, Activity activity, int width, int height, String textColor, Typeface typeface, boolean isPreview) {
        super(context);
        this.label = textColor;
        this.typeface = typeface;
        this.appContext = context;
        this.activity = activity;
        if (width == 0 && height == 0) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        // Horizontal inset of the text line at each end, a fiftieth of the width (10 px for a 500
        // px view).
        lineGap = width / 50.0f;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPath = new Path();
        if (isPreview) {
            dayText = "Thursday";
        } else {
            new Handler().postDelayed(new WeekdayRefreshTask(this), 350L);
            setOnTouchListener(new ClockTapListener2(this, context, width, height));
        }
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        // The Handler uses the calling thread's Looper and delays the task by 350 ms.
        new Handler().postDelayed(new WeekdayRefreshTask(this), 350L);
    }

    @Override
    public void refresh() {
        // The name is stored in the formatter's case; onDraw uppercases it when drawing.
        dayText = LauncherUtils.formatDateOffset("EEEE", 0);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        // The text is 75% of the view height and its baseline sits at 82%. For a 100 px high view
        // that gives 75 px text on y = 82.
        textPaint.setTextSize((viewHeight * 75) / 100f);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), label, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPath.reset();
        textPath.moveTo(lineGap, (viewHeight * 82) / 100f);
        textPath.lineTo(viewWidth - lineGap, (viewHeight * 82) / 100f);
        canvas.drawTextOnPath(dayText.toUpperCase(), textPath, 0.0f, 0.0f, textPaint);
    }
}
