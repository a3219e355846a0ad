/*
 * Draws a digital clock: hours filled along a line at 35% of the height, minutes as outlined text
 * near the bottom, two separator lines and an upper-cased label read from the time string
 * resource. All sizes and line positions are fixed fractions of the width and height, computed in
 * the constructor, and the colour string is parsed on every draw. Preview mode sets sample digits
 * only. Otherwise a ClockTicker2 is posted after 350 ms and a SlideTouchListener2 is attached.
 * refreshTime re-reads the label from resources and redraws.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;

/**
 * Digital clock drawing hours and minutes as text along horizontal lines.
 */
public final class TimeDisplayView extends RelativeLayout implements TimeWidget {

    public final Context context;
    public final float width;
    public final float height;
    public final String color;
    public final float strokeWidth;
    public final float textSize;
    public final float topLineY;
    public final float bottomLineY;
    public final float midLineY;
    public final float labelY;

    public final Calendar calendar;
    public final Paint paint;
    public final Path path;

    public String hours = "", minutes = "";
    public String hourPattern;
    public String timeLabel;
    public Typeface typeface;

    public boolean clicked, longPressed;
    public float touchY, touchX;

    public TimeDisplayView(Context context, float width, float height, Typeface typeface, String color, boolean isPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.color = color;
        this.strokeWidth = width / 60F;
        this.textSize = (height * 40F) / 100F;
        this.topLineY = (height * 35F) / 100F;
        this.bottomLineY = (height * 93F) / 100F;
        this.midLineY = (height * 60F) / 100F;
        this.labelY = (height * 56F) / 100F;
        this.calendar = Calendar.getInstance();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // Read here and again in refreshTime, so a changed resource value shows only after
        // refreshTime runs.
        this.timeLabel = context.getResources().getString(R.string.time);

        if (isPreview) {
            hours = "09";
            minutes = "26";
        } else {
            Handler handler = new Handler();
            Runnable runnable = new ClockTicker2(this);
            handler.postDelayed(runnable, 350L);
            setOnTouchListener(new SlideTouchListener2(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
        this.timeLabel = context.getResources().getString(R.string.time);
        invalidate();
    }

    @Override
    public void startUpdates() {
        // Each call posts another ClockTicker2; nothing here cancels one posted earlier.
        Handler handler = new Handler();
        Runnable runnable = new ClockTicker2(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Top line — hours
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(0F, topLineY);
        path.lineTo(width, topLineY);
        // With zero offsets the hours baseline sits on topLineY and the digits are centred across
        // the width.
        canvas.drawTextOnPath(hours, path, 0F, 0F, paint);

        // Bottom line — minutes
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        path.reset();
        path.moveTo(0F, bottomLineY);
        path.lineTo(width, bottomLineY);
        canvas.drawTextOnPath(minutes, path, 0F, 0F, paint);

        // Separator lines
        paint.setStrokeWidth(strokeWidth);
        // The first separator sits at y = textSize, 40% of the height, just under the hours. Both
        // lines are inset by one stroke width at each end, e.g. from 10 to 590 on a 600-px widget.
        canvas.drawLine(strokeWidth, textSize, width - strokeWidth, textSize, paint);
        canvas.drawLine(strokeWidth, midLineY, width - strokeWidth, midLineY, paint);

        // Label from R.string.time
        paint.setStyle(Paint.Style.FILL);
        // The label size comes from ViewHelper, using height with 17 and 100.
        ViewHelper.setScaledTextSize(height, 17, 100, paint);
        path.reset();
        path.moveTo(0F, labelY);
        path.lineTo(width, labelY);
        // The label baseline at 56% of the height sits just above the middle separator at 60%;
        // toUpperCase uses the default locale.
        canvas.drawTextOnPath(timeLabel.toUpperCase(), path, 0F, 0F, paint);
    }
}
