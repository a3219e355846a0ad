/*
 * Draws a calendar-page style card: a white background, a blue vertical stripe partly covered by a
 * dark left band, the weekday name and "month, day" on the white area, and the year running
 * vertically in the dark band. Sizes derive from unit (width / 40) and lineY (height / 3). Outside
 * preview mode, DateNameUpdater is posted after 350 ms and ClickTouchListener handles touches.
 * onDraw sets every colour itself, so the colour argument only seeds fillPaint.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;


public final class DayRibbonView extends RelativeLayout implements DateWidgetView {
    public final Context context;
    public final Activity activity;
    public int width;
    public int height;
    public int unit;
    public int lineY;
    public String dayName = "", monthName = "", dayNumber = "", yearText = "";
    public Typeface typeface;
    public Paint textPaint;
    public Paint fillPaint;
    public Path path;
    public RectF rect;
    public float touchX;
    public float touchY;

    public boolean longPressed;
    public boolean moved;

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() { }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DateNameUpdater(this), 350L);
    }

    public DayRibbonView(Context context, Activity activity, int width, int height, String color, Typeface typeface, boolean previewMode) {
        super(context);
        this.context = context;
        this.activity = activity;
        // This check is taken only when both sizes are zero. In that case the paints, path, rect,
        // unit and lineY stay unset, and no update or listener is attached.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // Integer division: width 400 gives unit 10, while a width below 40 gives 0, which shrinks
        // every text and stroke size to zero.
        unit = this.width / 40;
        this.typeface = typeface;
        lineY = this.height / 3;

        this.rect = new RectF();
        this.path = new Path();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // This colour lasts only until the first onDraw, which sets fillPaint to white and then to
        // other fixed colours.
        this.fillPaint.setColor(Color.parseColor("#"+color));

        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        if (previewMode) {
            dayName = "Monday";
            monthName = "October";
            dayNumber = "27";
            yearText = "2020";
        } else {
            new Handler().postDelayed(new DateNameUpdater(this), 350L);
            setOnTouchListener(new ClickTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        this.fillPaint.setColor(Color.parseColor("#FFFFFF"));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.rect.set(0.0f, 0.0f, this.width, this.height);
        canvas.drawRect(this.rect, this.fillPaint);
        this.fillPaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setColor(Color.parseColor("#70CDF8"));
        this.fillPaint.setStrokeWidth(this.unit * 3);
        // The stripe is 3 units wide and centred on x = width/10, so the dark band drawn next
        // covers its left half.
        canvas.drawLine(this.width / 10.0f, 0.0f, this.width / 10.0f, this.height, this.fillPaint);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.parseColor("#0a0a0a"));
        this.path.reset();
        this.path.moveTo(this.width / 10.0f, 0.0f);
        this.path.lineTo(this.width / 10.0f, this.height);
        this.path.lineTo(0.0f, this.height);
        this.path.lineTo(0.0f, 0.0f);
        this.path.close();
        // The dark band fills the area from x 0 to width/10 over the full height; for width 400
        // that is 40 px.
        canvas.drawPath(this.path, this.fillPaint);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        // The text baseline starts just past the visible stripe edge. With centred alignment, the
        // text is centred in the span from there to the right edge.
        this.path.moveTo((this.width / 10.0f) + ((this.unit * 3) / 2.0f), this.lineY);
        this.path.lineTo(this.width, this.lineY);
        this.textPaint.setTextSize(this.unit * 4.0f);
        // The weekday is drawn at 4 units, 1.5 units below lineY.
        canvas.drawTextOnPath(this.dayName, this.path, 0.0f, (this.unit * 3) / 2.0f, this.textPaint);
        this.textPaint.setTextSize((this.unit * 5.0f) / 2.0f);
        // The month and day are drawn at 2.5 units and height/2 below lineY, which puts the
        // baseline at 5/6 of the height.
        canvas.drawTextOnPath(this.monthName + ", " + this.dayNumber, this.path, 0.0f, this.height / 2.0f, this.textPaint);
        this.textPaint.setColor(Color.WHITE);
        this.path.reset();
        // The path runs from the bottom to the top at width/14, inside the dark band, so the white
        // year text reads upward and keeps the 2.5-unit size set above.
        this.path.moveTo(this.width / 14.0f, this.height);
        this.path.lineTo(this.width / 14.0f, 0.0f);
        canvas.drawTextOnPath(this.yearText, this.path, 0.0f, 0, this.textPaint);
    }
}
