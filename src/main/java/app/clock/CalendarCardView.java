/*
 * Draws a card with a calendar drawable near the top and four centered text lines stacked on one
 * horizontal path near the bottom: the cancel string, the month, the weekday and the day of month.
 * The constructor sizes everything from the given width and height. A preview fills fixed sample
 * text, while a live card posts a DayMonthTask after 350 ms and installs a PanelTouchListener.
 * refresh only reloads the cancel string, and scheduleRefresh posts another DayMonthTask. onDraw
 * reads the text fields on every pass, so any change to them shows only after an invalidate.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;


/** Card view that draws a calendar icon with the date, day, month and a label as text on a path. */
public final class CalendarCardView extends RelativeLayout implements Refreshable {

    public float touchX, touchY;
    public boolean pressed, moved;

    public String dayText = "";
    public String dateText = "";
    public String monthText = "";
    public String cancelText = "";

    public int viewWidth, viewHeight;
    public Paint paint;
    public Path textPath;
    public Drawable icon;
    public final Context context;
    public final Activity activity;

    public int marginUnit, iconSize;

    public CalendarCardView(Context context, Activity activity, int width, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // A 0 by 0 size returns here with only context, typeface and activity set, so no paint,
        // path, icon, delayed task or touch listener is created.
        if (width == 0 && height == 0) { return; }

        viewWidth = width;
        viewHeight = height;
        this.typeface = typeface;
        // The inset and text sizes scale from this value: a width of 300 gives 10, so the path is
        // inset 10 px on each side and the text is 40 px and 70 px.
        marginUnit = width / 30;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize((float) height / 4);
        paint.setColor(Color.WHITE);
        textPath = new Path();
        icon = getResources().getDrawable(R.drawable.calendar);
        cancelText = context.getResources().getString(R.string.cancel);

        if (isPreview) {
            monthText = "June";
            dayText = "Thu";
            dateText = "27";
            icon = getResources().getDrawable(R.drawable.calendar);
            cancelText = context.getResources().getString(R.string.cancel);
        } else {
            // new Handler() binds to the looper of the thread running the constructor, so the
            // first data load is delayed 350 ms on that thread.
            new Handler().postDelayed(new DayMonthTask(this), 350L);
            setOnTouchListener(new PanelTouchListener(this, context, width, height));
        }

        // This is a half-extent: onDraw makes the icon 2 * iconSize wide, so a width of 300 gives
        // a 200 px square.
        iconSize = width / 3;
    }

    public Typeface typeface;
    @Override
    public final void setTypeface2(Typeface typeface2) {
        typeface = typeface2;
        invalidate();
    }

    @Override
    public final void refresh() {
        cancelText = context.getResources().getString(R.string.cancel);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DayMonthTask(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon != null) {
            // The icon is centered at (viewWidth / 2, viewHeight / 8). With a 300 by 200 view it
            // is a 200 px square centered at (150, 25), so its top edge lies at -75.
            icon.setBounds(viewWidth / 2 - iconSize, viewHeight / 8 - iconSize, viewWidth / 2 + iconSize, viewHeight / 8 + iconSize);
            icon.draw(canvas);
        }

        // The paint's size changes several times within one pass, so every attribute is set again
        // on each draw.
        paint.setTypeface(typeface);
        paint.setTextSize(marginUnit * 4);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        // The path is rebuilt on every draw as a line at 95% of the height, and CENTER alignment
        // centers each string on that line.
        textPath.reset();
        textPath.moveTo(marginUnit, (float) 95 * viewHeight / 100);
        textPath.lineTo(viewWidth - marginUnit, (float) 95 * viewHeight / 100);
        canvas.drawTextOnPath(cancelText, textPath, 0, 0, paint);
        // A negative vOffset lifts text above the path. With height 200 the baseline is at 190,
        // the month at 140, the weekday at about 110.8 (190 - 66.7 - 12.5) and the date at about
        // 73.3 (190 - 100 - 16.7).
        canvas.drawTextOnPath(monthText, textPath, 0, -(float) viewHeight / 4, paint);
        paint.setTextSize((float) viewWidth / 4);
        canvas.drawTextOnPath(dayText, textPath, 0, -(float) viewHeight / 3 - (float) viewHeight / 16, paint);
        paint.setTextSize(marginUnit * 7);
        canvas.drawTextOnPath(dateText, textPath, 0, -(float) viewHeight / 2 - (float) viewHeight / 12, paint);
    }
}
