/*
 * Draws one centred sentence made of a greeting, a "time right now is" label, the hour and minute,
 * and an "and your" label, in a bundled font and white paint. The text runs along a horizontal
 * line at 70% of the height. The constructor loads the labels and refreshTime reloads them and
 * redraws without touching the time fields. Outside preview, ClockFormatTask is posted after 350
 * ms and a touch listener is set. In preview the time reads 09:26 while hourOfDay stays 0, so the
 * evening greeting is drawn.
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

import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;

public final class GreetingTextView extends RelativeLayout implements TimeWidget {
    public final Context context;
    public String hourText = "";
    public String minuteText = "";
    public String hourPattern = "";
    public String morningText = "";
    public String eveningText = "";
    public String afternoonText = "";
    public String nowLabel = "";
    public String andYourLabel = "";
    public int hourOfDay;
    public Path textPath;
    public Paint paint;
    public Calendar calendar;
    public boolean is24Hour;
    public boolean isPreview;
    public float downY;
    public float downX;

    /**
     * Ignores the given typeface, because the paint keeps the font loaded from assets in the
     * constructor.
     */
    @Override
    public final void setTypeface3(Typeface typeface) {
    }

    @Override
    public final void refreshTime() {
        this.morningText = this.context.getResources().getString(R.string.good_morning);
        this.afternoonText = this.context.getResources().getString(R.string.good_afternoon);
        this.eveningText = this.context.getResources().getString(R.string.good_evening);
        this.nowLabel = this.context.getResources().getString(R.string.the_time_right_now_is);
        this.andYourLabel = this.context.getResources().getString(R.string.and_your);
        this.invalidate();
    }

    @Override
    public final void startUpdates() {
        new Handler().postDelayed(new ClockFormatTask(this), 350L);
    }

    public GreetingTextView(final Context context, final int width, final int height, final boolean isPreview) {
        super(context);
        this.context = context;
        // Only a view with both dimensions zero skips setup, in which case paint and path are
        // never created.
        if (width != 0 || height != 0) {
            final Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Alata-Regular.ttf");
            (this.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
            this.paint.setTypeface(typeface);
            this.paint.setColor(Color.WHITE);
            this.paint.setTextAlign(Paint.Align.CENTER);
            // The text is half the view's height tall, so a 100 px view draws 50 px text with its
            // baseline at y = 70.
            this.paint.setTextSize(height / 2.0f);
            this.textPath = new Path();
            this.textPath.reset();
            this.textPath.moveTo(0.0f, height * 70 / 100.0f);
            this.textPath.lineTo((float)width, height * 70 / 100.0f);
            this.morningText = context.getResources().getString(R.string.good_morning);
            this.afternoonText = context.getResources().getString(R.string.good_afternoon);
            this.eveningText = context.getResources().getString(R.string.good_evening);
            this.nowLabel = context.getResources().getString(R.string.the_time_right_now_is);
            this.andYourLabel = context.getResources().getString(R.string.and_your);
            if (isPreview) {
                this.hourText = "09";
                this.minuteText = "26";
            } else {
                new Handler().postDelayed(new ClockFormatTask(this), 350L);
                this.setOnTouchListener(new TileTouchListener2(this, context, width, height));
            }
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The greeting follows the hour of the day.
        if (this.hourOfDay >= 5 && this.hourOfDay < 12) {
            canvas.drawTextOnPath(this.morningText + "! " + this.nowLabel + " " + this.hourText + ":" + this.minuteText + " " + this.andYourLabel, this.textPath, 0.0f, 0.0f, this.paint);
        } else if (this.hourOfDay >= 12 && this.hourOfDay < 18) {
            canvas.drawTextOnPath(this.afternoonText + "! " + this.nowLabel + " " + this.hourText + ":" + this.minuteText + " " + this.andYourLabel, this.textPath, 0.0f, 0.0f, this.paint);
        } else {
            canvas.drawTextOnPath(this.eveningText + "! " + this.nowLabel + " " + this.hourText + ":" + this.minuteText + " " + this.andYourLabel, this.textPath, 0.0f, 0.0f, this.paint);
        }
    }
}
