/*
 * Draws a framed calendar tile: a black panel with a colored outer border plus two horizontal and
 * two vertical inner lines, over which the weekday, day and month appear in white on one text
 * path, a quarter of the height apart. The constructor builds both paths once from the given size;
 * live mode posts a DateTextRefreshTask after 350 ms and attaches a PageTouchListener, while
 * preview mode uses fixed sample text. refresh reads the current date strings from LauncherUtils
 * and redraws, and scheduleRefresh posts the delayed task again.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class MonthCalendarView extends RelativeLayout implements DateWidgetView {
    public float touchX;
    public float touchY;
    public Paint paint;
    public boolean preview;
    public int h;
    public Context context;
    public String weekday = "";
    public String day = "";
    public String month = "";
    public Path getShape;
    public Paint paint2;
    public boolean longPressed;
    public boolean moved;
    public String mainColor;
    public Path path;
    public Typeface mainFont;
    public Activity activity;

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.mainFont = typeface;
        invalidate();
    }

    public MonthCalendarView(Context context, Activity activity, int w, int h, String mainColor, Typeface mainFont, boolean previewMode) {
        super(context);
        this.context = context;
        this.mainColor = mainColor;
        this.preview = previewMode;
        this.activity = activity;
        // Set-up is skipped only when both sizes are zero. value is the inset and line-width unit
        // and length is the inner line position: w 350 and h 200 give value 10 and length 30, so
        // the frame runs from (10,10) to (340,190), with inner horizontal lines at y 30 and 170
        // and vertical lines at x 30 and 320.
        if (w != 0 || h != 0) {
            this.mainFont = mainFont;
            this.h = h;
            int value = w / 35;
            int length = value * 3;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.getShape = new Path();
            this.paint.setStrokeWidth((float) value / 2.0f);
            this.paint.setStyle(Style.STROKE);
            this.paint.setColor(Color.parseColor("#" + mainColor));
            this.getShape.moveTo((float) value, (float) value);
            this.getShape.lineTo((float) (w - value), (float) value);
            this.getShape.lineTo((float) (w - value), (float) (h - value));
            this.getShape.lineTo((float) value, (float) (h - value));
            this.getShape.lineTo((float) value, (float) value);
            this.getShape.moveTo((float) value, (float) length);
            this.getShape.lineTo((float) (w - value), (float) length);
            this.getShape.moveTo((float) value, (float) (h - length));
            this.getShape.lineTo((float) (w - value), (float) (h - length));
            this.getShape.moveTo((float) length, (float) value);
            this.getShape.lineTo((float) length, (float) (h - value));
            this.getShape.moveTo((float) (w - length), (float) value);
            this.getShape.lineTo((float) (w - length), (float) (h - value));
            this.paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint2.setStyle(Style.FILL);
            this.paint2.setTextAlign(Align.LEFT);
            this.paint2.setTextSize((float) w / 6.0f);
            this.paint2.setColor(Color.WHITE);
            // Whatever path newAlignedPath returns is reset at once, so only the segment added
            // below remains on it.
            this.path = WaveMath.newAlignedPath(this.paint2, Paint.Align.CENTER);
            this.path.reset();
            // The text line runs from w/8 to w - w/8 at y = h/4 + 2*value, e.g. from 43.75 to
            // 306.25 at y 70 in the 350x200 example.
            float getTime = (float) w / 8.0f;
            float s = h / 4.0f + ((float) (value * 2));
            this.path.moveTo(getTime, s);
            this.path.lineTo(((float) w) - getTime, s);
            if (!previewMode) {
                new Handler().postDelayed(new DateTextRefreshTask(this), 350);
                setOnTouchListener(new PageTouchListener(this, this.context, w, h));
            } else {
                this.month = "Jun";
                this.weekday = "Thu";
                this.day = "27";
            }
        }
    }

    /**
     * refresh does not check preview, so calling it replaces the sample text with the current date
     * strings.
     */
    @Override
    public final void refresh() {
        this.day = LauncherUtils.getCurrentDayOfMonth();
        this.weekday = LauncherUtils.getShortDayName();
        this.month = LauncherUtils.getCurrentMonthShort();
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DateTextRefreshTask(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One paint both fills the shape black and strokes it in mainColor, so the style and color
        // are set again on each draw after the fill.
        this.paint.setStyle(Style.FILL);
        this.paint.setColor(Color.BLACK);
        canvas.drawPath(this.getShape, this.paint);
        this.paint.setStyle(Style.STROKE);
        this.paint.setColor(Color.parseColor("#" + this.mainColor));
        canvas.drawPath(this.getShape, this.paint);
        this.paint2.setTypeface(this.mainFont);
        // Rows are offset by h >> 2 from the text line: baselines 70, 120 and 170 for h 200.
        canvas.drawTextOnPath(this.weekday, this.path, 0.0f, 0.0f, this.paint2);
        canvas.drawTextOnPath(this.day, this.path, 0.0f, (float) (this.h >> 2), this.paint2);
        canvas.drawTextOnPath(this.month, this.path, 0.0f, (float) ((this.h >> 2) * 2), this.paint2);
    }
}
