/*
 * Shows the time as one line of text, hour, " : ", minute and am/pm, drawn along a horizontal path
 * at three quarters of the height. The strings start empty; a preview fixes them at 09, 26 and am,
 * while a live clock posts a DigitalRefresher 350 ms after construction and again from
 * startUpdates. onDraw only joins and draws whatever the fields hold.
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

import paint.AngleMath;
import app.util.LauncherState;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class ArcTextClock
        extends RelativeLayout
        implements TimeWidget {
    public final Calendar calendar;
    public Typeface typeface;
    public Paint paint;
    public String hourText;
    public String minuteText;
    public String amPmText;
    public Path path;
    public int textOffset;
    public final Context context;

    public float downX;
    public float downY;
    public boolean touchMoved;
    public boolean longPressed;
    public String hourPattern;

    public ArcTextClock(Context context, int width, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.hourText = "";
        this.minuteText = "";
        this.amPmText = "";
        this.context = context;
        calendar = Calendar.getInstance();
        // Setup runs only when at least one dimension is non-zero; otherwise paint and path stay
        // null.
        if (width != 0 || height != 0) {
            this.typeface = typeface;
            // With width 800, textOffset is 800 / 40 / 2 = 10 and the text size 800 / 5 - 10 =
            // 150.
            textOffset = width / 40 / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(textOffset);
            paint.setTextSize(width / 5f - textOffset);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);
            // The path spans the width less textOffset at each end at y = height * 3 / 4, 300 for
            // height 400; onDraw places the text textOffset above it.
            path.moveTo(textOffset, height * 3 / 4.0F);
            path.lineTo(width - textOffset, height * 3 / 4.0F);
            if (isPreview) {
                hourText = "09";
                minuteText = "26";
                amPmText = " am";
            } else {
                Handler handler = new Handler();
                DigitalRefresher refresher = new DigitalRefresher(this);
                handler.postDelayed(refresher, 350L);
                setOnTouchListener(new WeatherTouchListener(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface3(Typeface tf) {
        // onDraw applies the stored typeface on every draw, so storing it and invalidating is
        // enough.
        typeface = tf;
        invalidate();
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        DigitalRefresher refresher = new DigitalRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(typeface);
        canvas.drawTextOnPath(new StringBuilder().append(hourText).append(" : ").append(minuteText).append(amPmText)
                .toString(), path, 0, -textOffset, paint);
    }
}
