/*
 * Draws a two-line text clock: a label string loaded from resources, then the time as hours, " :
 * ", minutes and an am/pm suffix, each laid along a horizontal path across the view. The
 * constructor's width and height set the sizes. setTypeface3 and refreshTime replace the typeface
 * or the label and invalidate, so the next onDraw picks up the change. In live mode a
 * ClockTimeUpdater3 runnable is posted after 350 ms, from the constructor and again from
 * startUpdates; preview uses fixed time strings.
 */
package app.clock2;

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

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class TextClockView4 extends RelativeLayout implements TimeWidget {
    public Typeface typeface;
    public int width;
    public int height;
    public int padding;
    public int textOffset;
    public Paint paint = null;
    public Path textPath;
    public final Calendar calendar;
    public boolean longPressed;
    public String hourPattern;
    public boolean cancelled;
    /**
     * The time strings start empty, so until they are filled the time line draws just " : ".
     */
    public String hours = "";
    public String minutes = "";
    public String amPm = "";
    public String timeLabel = "";
    public float downY;
    public float downX;

    public TextClockView4(Context context, int width, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.calendar = Calendar.getInstance();
        // Setup runs when either dimension is non-zero; padding is a fortieth of the width and
        // textOffset half of that, so a 400 px width gives 10 and 5.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            this.padding = width / 40;
            this.textOffset = padding / 2;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStyle(Style.FILL);
            this.paint.setColor(Color.WHITE);
            this.textPath = WaveMath.newAlignedPath(this.paint, Align.CENTER);
            this.timeLabel = context.getResources().getString(R.string.time);
            if (isPreview) {
                // Preview reads "09 : 26 am", since amPm carries its own leading space.
                this.hours = "09";
                this.minutes = "26";
                this.amPm = " am";
            } else {
                Handler handler = new Handler();
                ClockTimeUpdater3 updaterRunnable = new ClockTimeUpdater3(this);
                handler.postDelayed(updaterRunnable, 350L);
                this.setOnTouchListener(new ScaledTapListener(this, context, width, height));
            }

        }
    }

    public final Context context;

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refreshTime() {
        // Re-reads the label from resources and invalidates, so the next draw shows the current
        // string.
        this.timeLabel = this.context.getResources().getString(R.string.time);
        this.invalidate();
    }

    @Override
    public final void startUpdates() {
        // Repeats the constructor's live-mode scheduling with its own Handler and the same 350 ms
        // delay.
        Handler handler = new Handler();
        ClockTimeUpdater3 updaterRunnable = new ClockTimeUpdater3(this);
        handler.postDelayed(updaterRunnable, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface is applied on every draw, so a value set by setTypeface3 shows on the next
        // frame.
        this.paint.setTypeface(this.typeface);
        // Label text is one padding smaller than the time: for width 400 and padding 10 it is 70
        // against 80.
        this.paint.setTextSize((float) this.width / 5.0F - (float) this.padding);
        // horizontal baseline for the label, below the vertical centre
        this.textPath.reset();
        // Baseline at height / 7 + height / 2, about 192.9 for a height of 300, running from
        // textOffset to width - textOffset.
        this.textPath.moveTo((float) this.textOffset, (float) this.height / (float) 7 + (float) this.height / 2.0F);
        float endX = (float) this.width - (float) this.textOffset;
        this.textPath.lineTo(endX, (float) this.height / (float) 7 + (float) this.height / 2.0F);
        canvas.drawTextOnPath(this.timeLabel, this.textPath, 0.0F, 0.0F, this.paint);
        this.paint.setTextSize((float) this.width / (float) 5);
        // horizontal baseline for the time, further down
        this.textPath.reset();
        // Baseline at height / 4 + height / 2, which is 225 for a height of 300, about 32 px below
        // the label's.
        this.textPath.moveTo((float) this.textOffset, (float) this.height / 4.0F + (float) this.height / 2.0F);
        endX = (float) this.width - (float) this.textOffset;
        this.textPath.lineTo(endX, (float) this.height / 4.0F + (float) this.height / 2.0F);
        canvas.drawTextOnPath(this.hours + " : " + this.minutes + this.amPm, this.textPath, 0.0F, 0.0F, this.paint);
    }
}
