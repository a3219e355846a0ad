/*
 * Draws a calendar card: an accent-coloured strip on the left edge, joined by three short rules to
 * an outlined box, with white weekday, day and month labels stacked inside the box. The
 * constructor works out every layout measure once from the width and height, so onDraw only
 * rebuilds one shared Path for each shape. In live mode a ClockRefreshTask is posted 350 ms after
 * construction and a SwipeTapListener handles touches. refresh pulls the current labels from
 * LauncherUtils and invalidates, while scheduleRefresh posts another task. Preview mode keeps
 * fixed sample labels and installs neither.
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


public final class CalendarView2 extends RelativeLayout implements Refreshable {

    public Context context;
    public Activity activity;
    public Typeface typeface;
    public Paint paint;
    public TextPaint textPaint;
    public String colorHex;
    public int width;
    public int height;
    public Path path;
    public String weekdayLabel = "";
    public String dayLabel = "";
    public String monthLabel = "";
    public int unit;
    public int doubleUnit;
    public int sixUnit;
    public int quarterWidth;
    public int threeQuarterWidth;
    public int quarterHeight;
    public int eighteenthHeight;
    public int threeQuarterHeight;
    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean moved;

    public CalendarView2(Context context, Activity activity, int width, int height, String accentColor, Typeface typeface, boolean preview) {
        super(context);

        this.context = context;
        this.colorHex = accentColor;
        this.activity = activity;

        // Returns only when both sizes are zero, which leaves paint, path, textPaint and every
        // measure unset and installs no refresh task or listener. A single zero size still builds
        // everything.
        if (width == 0 && height == 0) return;

        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // With width 600, unit is 10, doubleUnit 20 and sixUnit 60. quarterWidth holds a quarter of
        // the width (150) and quarterHeight a quarter of the height. Integer division drops
        // remainders, so widths under 60 give unit 0.
        unit = width / 60;
        doubleUnit = 2 * unit;
        sixUnit = 6 * unit;
        quarterWidth = width / 4;
        threeQuarterWidth = width * 3 / 4;
        quarterHeight = height / 4;
        eighteenthHeight = height / 18;
        threeQuarterHeight = height * 3 / 4;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(6 * unit);
        // The later alignment call is the one in effect, so labels are centred along their path.
        // Text size 6 * unit gives 60 px for unit 10.
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (preview) {
            monthLabel = "Jun";
            weekdayLabel = "Thu";
            dayLabel = "27";
        } else {
            // Handler() binds to the calling thread's Looper, so construction must happen on a
            // thread that has one. Until the first update 350 ms later, the labels stay empty.
            Handler handler = new Handler();
            ClockRefreshTask refreshTask = new ClockRefreshTask(this);
            handler.postDelayed(refreshTask, 350L);
            setOnTouchListener(new SwipeTapListener(this, this.context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public final void refresh() {
        dayLabel = LauncherUtils.getCurrentDayOfMonth();
        weekdayLabel = LauncherUtils.getShortDayName();
        monthLabel = LauncherUtils.getCurrentMonthShort();
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Each call creates its own Handler and task, so repeated calls queue repeated updates
        // instead of replacing a pending one.
        Handler handler = new Handler();
        ClockRefreshTask refreshTask = new ClockRefreshTask(this);
        handler.postDelayed(refreshTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        // unit * 3 is integer arithmetic done before the float division, so unit 10 gives a 7.5 px
        // stroke.
        paint.setStrokeWidth(unit * 3 / 4F);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        path.reset();
        // This is an open three-sided bracket. With width 600 and height 360 it runs from (0, 20)
        // right to (60, 20), down to (60, 340) and back to (0, 340).
        path.moveTo(0.0F, eighteenthHeight);
        path.lineTo(sixUnit, eighteenthHeight);
        path.lineTo(sixUnit, height - eighteenthHeight);
        path.lineTo(0.0F, height - eighteenthHeight);
        canvas.drawPath(path, paint);
        // Filling the same open path treats it as closed. This shades the 60 px strip behind the
        // outline with the colour built from the "#80" prefix instead of "#".
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        canvas.drawPath(path, paint);
        path.reset();
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // Three rules sit at a quarter, a half and three quarters of the height, each running from
        // the box's left edge back to the strip. With width 600 the box starts at 600 - 450 - 20 =
        // 130, and each rule ends at x 60.
        path.moveTo(width - threeQuarterWidth - doubleUnit, quarterHeight);
        path.lineTo(sixUnit, quarterHeight);
        path.moveTo(width - threeQuarterWidth - doubleUnit, height >> 1);
        path.lineTo(sixUnit, height >> 1);
        path.moveTo(width - threeQuarterWidth - doubleUnit, threeQuarterHeight);
        path.lineTo(sixUnit, threeQuarterHeight);
        canvas.drawPath(path, paint);
        path.reset();
        // The box is closed and runs from that left edge to width - unit (590 for width 600),
        // between the same top and bottom as the strip. It is only stroked.
        path.moveTo(width - threeQuarterWidth - doubleUnit, eighteenthHeight);
        path.lineTo(width - threeQuarterWidth - doubleUnit, height - eighteenthHeight);
        path.lineTo(width - unit, height - eighteenthHeight);
        path.lineTo(width - unit, eighteenthHeight);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        // All labels share one path from quarterWidth to doubleUnit short of the right edge. Day and
        // month each step down by quarterHeight, landing at a half and three quarters of the height
        // plus doubleUnit.
        path.moveTo(quarterWidth, quarterHeight + doubleUnit);
        path.lineTo(width - doubleUnit, quarterHeight + doubleUnit);
        canvas.drawTextOnPath(weekdayLabel, path, 0.0F, 0.0F, textPaint);
        canvas.drawTextOnPath(dayLabel, path, 0.0F, quarterHeight, textPaint);
        canvas.drawTextOnPath(monthLabel, path, 0.0F, quarterHeight * 2, textPaint);
    }
}
