/*
 * Draws an octagonal panel, tinted and outlined in colorCode, with the weekday, day number and
 * full month name centred on three stacked lines. Sizes come from the width and height given at
 * construction. onDraw fills and then strokes one closed path, and afterwards reuses the path as a
 * single baseline drawn three times at increasing vertical offsets. The strings arrive from a
 * DateRefreshTask posted 350 ms after construction or scheduleRefresh, or at once from refresh,
 * and preview mode uses fixed text and no touch listener.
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
import app.wallpaper.ViewHelper;


public final class DayMonthWidget extends RelativeLayout implements DateWidgetView {
    public final Context context;
    public final Activity activity;
    public final String colorCode;
    public Typeface typeface;
    public Paint outlinePaint;
    public Paint textPaint;
    public Path path;

    public int width, height;
    public int sidePadding;
    public int lineHeight;
    public int lineSpacing;
    public int strokeWidth;

    public String weekdayText = "";
    public String dayText = "";
    public String monthText = "";

    public float touchX;
    public float touchY;
    public boolean moved;
    public boolean longPressed;

    public DayMonthWidget(Context context, Activity activity, int width, int height, String colorCode, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.colorCode = colorCode;
        this.activity = activity;

        // When both sizes are zero, construction stops here, so the paints, path and sizes stay
        // unset and no refresh or listener is registered.
        if(width == 0 && height == 0) {
            return;
        }

        this.typeface = typeface;

        this.width = width;
        this.height = height;
        // For a 480 x 400 view, strokeWidth is 8, lineSpacing 32, sidePadding 60 and lineHeight
        // 100, all truncated to integers.
        this.strokeWidth = this.width / 60;
        this.lineSpacing = this.strokeWidth * 4;
        this.sidePadding = width / 8;
        this.lineHeight = height / 4;
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setStrokeWidth((float) this.strokeWidth);
        this.path = new Path();
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        // The text size is a seventh of the width, about 68.6 px for 480. CENTER is set last, so
        // it is the alignment in effect.
        this.textPaint.setTextSize(this.width / 7f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        if (preview) {
            this.monthText = "June";
            this.weekdayText = "Thursday";
            this.dayText = "27";
        } else {
            // The Handler uses the calling thread's Looper, so construction needs a thread that
            // has one.
            Handler handler = new Handler();
            final Runnable runnable = new DateRefreshTask(this);
            handler.postDelayed(runnable, 350L);
            this.setOnTouchListener(new CalendarTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface){
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh(){
        // Today (offset 0) is read as a two-digit day, full weekday and full month name, and the
        // view redraws immediately.
        this.dayText = LauncherUtils.formatDateOffset("dd", 0);
        this.weekdayText = LauncherUtils.formatDateOffset("EEEE", 0);
        this.monthText = LauncherUtils.formatDateOffset("MMMM", 0);
        this.invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        final Runnable runnable = new DateRefreshTask(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.outlinePaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorCode, this.outlinePaint);
        this.path.reset();
        // The octagon is inset by strokeWidth on each side, and its corners are cut sidePadding
        // deep on both axes, so the cut depth follows the width even along the vertical sides.
        // close() joins the last edge back to the start.
        this.path.moveTo(this.sidePadding, this.strokeWidth);
        this.path.lineTo(this.width - this.sidePadding, this.strokeWidth);
        this.path.lineTo(this.width - this.strokeWidth, this.sidePadding);
        this.path.lineTo(this.width - this.strokeWidth, this.height - this.sidePadding);
        this.path.lineTo(this.width - this.sidePadding, this.height - this.strokeWidth);
        this.path.lineTo(this.sidePadding, this.height - this.strokeWidth);
        this.path.lineTo(this.strokeWidth, this.height - this.sidePadding);
        this.path.lineTo(this.strokeWidth, this.sidePadding);
        this.path.close();
        // The panel is filled first with the "#4D" colour, and the "#" outline is then drawn over
        // it so the fill does not cover the stroke.
        canvas.drawPath(this.path, this.outlinePaint);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorCode, this.outlinePaint);
        canvas.drawPath(this.path, this.outlinePaint);
        this.path.reset();
        // One baseline sits at lineHeight + lineSpacing, which is y 132 in the example. The day
        // and month reuse it with vertical offsets of lineHeight and 2 * lineHeight, giving
        // baselines at 232 and 332.
        this.path.moveTo(this.sidePadding, this.lineHeight + this.lineSpacing);
        this.path.lineTo(this.width - this.sidePadding, this.lineHeight + this.lineSpacing);
        this.textPaint.setTypeface(this.typeface);
        canvas.drawTextOnPath(this.weekdayText, this.path, 0f, 0f, this.textPaint);
        canvas.drawTextOnPath(this.dayText, this.path, 0f, (float) this.lineHeight, this.textPaint);
        canvas.drawTextOnPath(this.monthText, this.path, 0f, (float) (this.lineHeight * 2), this.textPaint);
    }
}
