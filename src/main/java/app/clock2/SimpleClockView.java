/*
 * Shows the time as two lines of large text, hour above minutes, each drawn centred along a
 * horizontal path rebuilt in onDraw. The time text is filled by a one-shot Runnable that
 * updateTime posts 350 ms ahead. The constructor, refreshTime and startUpdates each trigger one
 * such post. Preview instances show a fixed 10:15 and get no touch listener.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class SimpleClockView extends RelativeLayout implements TimeWidget {

    public Context context;
    /**
     * Set to width / 30; a quarter of it is the stroke width, and twice it is the minute line's
     * downward offset.
     */
    public float pathWidth;
    public Path textPath;
    public Paint textPaint;
    /**
     * Holds the full width and is passed as the last argument when building each text path.
     */
    public float pathRadius;
    public float pathHeight;
    public Calendar calendar;
    public String hourText = "";
    public String minuteText = "";
    public Typeface typeface;
    public boolean touchDown;
    public float touchX;
    public float touchY;
    public boolean touchUp;

    public SimpleClockView(Context context, int width, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.calendar = Calendar.getInstance();
        // With both sizes 0, only context and calendar are set, and the paint and path stay null.
        if (width != 0 || height != 0) {
            this.typeface = typeface;
            pathRadius = width;
            pathHeight = height;
            pathWidth = width / 30f;
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(pathWidth / 4f);
            // Example: height 400 gives text size 200; width 600 gives pathWidth 20, stroke 5 and
            // a minute offset of 40.
            textPaint.setTextSize(height * 50 / 100f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(0xFFFFFFFF);
            textPath = new Path();
            if (isPreview){
                hourText = "10";
                minuteText = "15";
            } else {
                updateTime();
                setOnTouchListener(new TextTouchListener(this, this.context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshTime() {
        updateTime();
    }

    @Override
    public final void startUpdates() {
        updateTime();
    }

    public final void updateTime() {
        // The Handler binds to the calling thread's Looper. The task runs only once, so the text
        // stays as set until another call.
        Handler handler = new Handler();
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                // Update hour
                calendar.setTimeInMillis(System.currentTimeMillis());
                if (DateFormat.is24HourFormat(context)) {
                    hourText = DateFormat.format("HH", calendar).toString();
                } else {
                    hourText = DateFormat.format("hh", calendar).toString();
                }
                minuteText = DateFormat.format("mm", calendar).toString();
                invalidate();
            }
        };
        handler.postDelayed(task, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setTypeface(typeface);
        textPath.reset();
        // The hour path is built from pathHeight with 52 and 100; the minute path below uses 90
        // and 100.
        ViewHelper.moveToScaledY(pathHeight, 52, 100, textPath, 0);
        GeometryHelper.lineToScaled(pathHeight, 52, 100, textPath, pathRadius);
        // CENTER alignment centres the text along the path length.
        canvas.drawTextOnPath(hourText, textPath, 0, 0, textPaint);

        textPath.reset();
        ViewHelper.moveToScaledY(pathHeight, 90, 100, textPath, 0);
        GeometryHelper.lineToScaled(pathHeight, 90, 100, textPath, pathRadius);


        canvas.drawTextOnPath(minuteText, textPath, 0, 2 * pathWidth, textPaint);

    }
}
