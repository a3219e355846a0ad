/*
 * Draws a compact date in white: a large day number at the upper left, the weekday beside it, the
 * month centred in the middle and the year right-aligned near the bottom. scheduleRefresh posts a
 * DateInfoTask after a delay. refresh instead fills the day, short weekday, short month and year
 * at once and invalidates. In preview mode fixed sample text is shown and no touch listener or
 * refresh is set up.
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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class DayMonthWidget2 extends RelativeLayout implements Refreshable {
    public float width, height;
    public float strokeWidth;
    public Paint paint;
    public Path path;
    public final Context context;

    public boolean pressed, dragging;
    public float touchStartX, touchStartY;

    public String dayNumber = "";
    public String monthName = "";
    public String yearText = "";
    public String weekdayName = "";

    public Typeface typeface2;
    public final Activity activity;

    public DayMonthWidget2(Context context, Activity activity, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.typeface2 = typeface;
        this.activity = activity;

        // When either dimension is zero the constructor returns before paint and path are created,
        // leaving them null.
        if (width == 0 || height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        // The stroke is width/60, and three strokes serve as the side margin; for example, a 10 px
        // stroke gives a 30 px inset.
        this.strokeWidth = this.width / 60f;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setTypeface(typeface2);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(this.width / 4);
        this.path = new Path();

        if (preview) {
            this.monthName = "June";
            this.weekdayName = "   Thu";
            this.dayNumber = "27";
            yearText = "2020";
        } else {
            scheduleRefresh();
            setOnTouchListener(new ClockTapListener(this, context, this.width, this.height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface2 = typeface;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is reset at the start of each frame because the steps below change its
        // alignment and size. Without this reset, the day number would inherit the previous
        // frame's right alignment and year size.
        paint.setTypeface(typeface2);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(this.width / 4);
        path.reset();
        // The day number runs from the left margin to the middle at one third of the height. It is
        // left-aligned so that it starts at the margin.
        path.moveTo(strokeWidth*3, this.height/3);
        path.lineTo(this.width/2, this.height/3);
        canvas.drawTextOnPath(dayNumber, path, 0, 0, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        // The month is centred between the two margins, on a path the helpers build from the
        // height and the ratio 3 to 5.
        paint.setTextSize(this.width / 6);
        path.reset();
        ViewHelper.moveToScaledY(this.height, 3, 5, path, strokeWidth*3);
        GeometryHelper.lineToScaled(this.height, 3, 5, path, this.width-strokeWidth*3);
        canvas.drawTextOnPath(monthName, path, 0, 0, paint);

        // The right alignment and width/7 size set here also apply to the weekday drawn last,
        // because the paint is not changed between the two; both therefore end at the right
        // margin.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(this.width / 7);
        path.reset();
        GeometryHelper.moveToOffset(this.height, 10, this.height, path, strokeWidth*3);
        WaveMath.lineToDivided(this.height, 10, this.height, path, this.width-strokeWidth*3);
        canvas.drawTextOnPath(yearText, path, 0, 0, paint);

        path.reset();
        // The weekday uses the right half at the day number's baseline, so it sits beside the
        // number.
        path.moveTo(this.width/2, this.height/3);
        path.lineTo(this.width-strokeWidth*3, this.height/3);
        canvas.drawTextOnPath(weekdayName, path, 0, 0, paint);
    }

    @Override
    public final void scheduleRefresh() {
        // A new Handler is created for each call on the calling thread's looper, and the task runs
        // once after 350 ms.
        final Handler handler = new Handler();
        final Runnable runnable = new DateInfoTask(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public final void refresh() {
        // Fills all four strings immediately and requests a redraw, with none of the delay
        // scheduleRefresh uses.
        dayNumber = LauncherUtils.formatCurrentDate("dd");
        weekdayName = LauncherUtils.getShortDayName();
        monthName = LauncherUtils.getCurrentMonthShort();
        yearText = LauncherUtils.getCurrentYear();
        invalidate();
    }
}
