/*
 * Draws one line of time text, such as "09:30 AM", centred horizontally. updateTime formats the
 * current time according to the device's 12/24-hour setting, and refreshTime calls it and then
 * redraws. Preview mode shows fixed text. Otherwise the view posts a RefreshRunnable after 350 ms
 * and installs a CenteredTapListener.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;

import java.util.Calendar;

public final class DigitalClockView8 extends RelativeLayout implements TimeWidget {

    public DigitalClockView8(Context context, int width, int height, Typeface typeface,
            boolean previewMode) {
        super(context);
        this.calendar = Calendar.getInstance();
        this.timeText = "";
        // Context, sizes and paint are set only for a nonzero size. The preview branch below runs
        // regardless, so a zero-size live view still gets the runnable and listener while its
        // paint and context stay null.
        if (width != 0 || height != 0) {
            this.context = context;
            this.width = width;
            this.height = height;
            // stroke is width/30 and textSize is twice that, and onDraw doubles textSize again.
            // For width 300 that gives stroke 10, textSize 20 and text drawn at 40 px.
            this.stroke = width / 30;
            this.typeface = typeface;
            this.textSize = this.stroke * 2;
            this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
            this.paint.setStrokeWidth((float) this.stroke / 3.0F);
            this.paint.setTextAlign(Paint.Align.CENTER);
        }
        if (previewMode) {
            this.timeText = "09:30 AM";
        } else {
            (new Handler()).postDelayed(new RefreshRunnable(this), 350L);
            this.setOnTouchListener(new
                    CenteredTapListener(this, context, width, height,
                    context));
        }
    }

    @Override
    public final void setTypeface3(Typeface font) {
        this.typeface = font;
        this.invalidate();
    }

    @Override
    public final void refreshTime() {
        this.updateTime();
        this.invalidate();
    }

    @Override
    public final void startUpdates() {
        (new Handler()).postDelayed(new RefreshRunnable(this), 350L);
    }

    public final void updateTime() {
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.context)) {
            this.format = "HH:mm";
        } else {
            // "aa" appends the AM/PM marker. "hh" gives 01–12 and "HH" gives 00–23.
            this.format = "hh:mm aa";
        }
        this.timeText = (String) DateFormat.format(this.format, this.calendar);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.typeface);
        this.paint.setTextSize((float) (this.textSize + this.textSize));
        float x = (float) this.width / 2.0F;
        // The baseline sits two thirds down and is raised by 1.5 strokes: height 120 with stroke
        // 10 gives 80 − 15 = 65.
        float y = (float) this.height * 2.0F / 3.0F - (float) this.stroke * 3.0F / 2.0F;
        canvas.drawText(this.timeText, x, y, this.paint);
    }

    public TextPaint paint;
    public String timeText, format;
    public final Calendar calendar;
    public Context context;
    public int stroke, textSize, width, height;
    public Typeface typeface;
    public boolean released, pressed;
    public float downY, downX;
}
