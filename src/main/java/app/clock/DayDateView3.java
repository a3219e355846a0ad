/*
 * Draws two white lines of text: the weekday name in bold default type, and below it the date as
 * dd.MM.yyyy in the chosen typeface. Both lines share one path at half the height, running from 2
 * units to the right edge, and the date line is moved down by 45 percent of the height.
 * scheduleRefresh6 is the single update route: the constructor, refresh and scheduleRefresh all
 * call it, and 350 ms later it recomputes both strings and invalidates.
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
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.wallpaper.GeometryHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DayDateView3 extends RelativeLayout implements DateWidgetView {
    public String dayText = "";
    public String dateText = "";
    public float lineY;
    public float width;
    public Typeface typeface;
    public boolean longPressed;
    public boolean moved;
    public float touchX;
    public float touchY;
    public float height;
    public float unit;
    public TextPaint textPaint;
    public Path textPath;

    public DayDateView3(Context context, int width, int height, Typeface typeface, Activity activity, boolean preview) {
        super(context);
        this.typeface = typeface;
        this.width = (float) width;
        this.height = (float) height;
        // Float width / 30, so there is no integer rounding; a 300 px width gives unit 10, a 60 px
        // day line and a 40 px date line.
        this.unit = ((float) width) / 30.0f;
        this.lineY = ((float) height) / 2.0f;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(1.0f);
        this.textPath = new Path();
        // Paint and path are built for any size, including 0. Preview instances return before the
        // touch listener and the first refresh.
        if (preview) {
            // Sample date shown in the widget preview
            this.dayText = "Friday";
            this.dateText = "22.11.2020";
            return;
        }
        setOnTouchListener(new CalendarTouchHandler(this, context, width, height, context, activity));
        scheduleRefresh6();
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        scheduleRefresh6();
    }

    @Override
    public final void scheduleRefresh() {
        scheduleRefresh6();
    }

    private String getDay() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("EEEE", Locale.getDefault()));
    }

    private String getDate() {
        // Day, month and year separated by dots in the default locale, such as 22.11.2020.
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()));
    }

    public final void updateDay() {
        this.dayText = getDay();
        // Trims the weekday to the width minus the 2-unit left inset, measured with textPaint as
        // it stands when this runs.
        this.dayText = (String) TextUtils.ellipsize(this.dayText, this.textPaint, this.width - (this.unit * 2.0f), TextUtils.TruncateAt.END);
        this.dateText = getDate();
    }

    public final void scheduleRefresh6() {
        // Posts to the calling thread's looper; the update and the invalidate run together 350 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DayDateView3.this.updateDay();
                DayDateView3.this.invalidate();
            }
        }, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The chosen typeface is applied only to the date line.
        this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setTextSize(this.unit * 6.0f);
        this.textPath.reset();
        // With height 200 the day baseline is at y = 100, and the date line, offset by 45 percent,
        // sits at y = 190.
        this.textPath.moveTo(this.unit * 2.0f, this.lineY);
        this.textPath.lineTo(this.width, this.lineY);
        canvas.drawTextOnPath(this.dayText, this.textPath, 0.0f, 0.0f, this.textPaint);
        this.dayText = (String) TextUtils.ellipsize(this.dayText, this.textPaint, this.width - (this.unit * 2.0f), TextUtils.TruncateAt.END);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setTextSize(this.unit * 4.0f);
        this.textPaint.setTypeface(this.typeface);
        canvas.drawTextOnPath(this.dateText, this.textPath, 0.0f, (this.height * 45.0f) / 100.0f, this.textPaint);
    }
}
