package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import paint.AngleMath;

import java.util.Calendar;

/**
 * Draws the time along a line at the bottom edge. TapGestureListener2 writes isPressed, isActive,
 * touchX and touchY directly and opens alarms on a tap.
 */
public class GradientClockView2 extends RelativeLayout implements TimeWidget {
    public final Context context;
    public boolean isPressed;
    private float startX, startY;

    private Typeface tf;
    public String timeText = "";
    public String timeFormat = "";

    public boolean isActive;
    public float touchX;
    public float touchY;

    private TextPaint textPaint;
    private Path textPath;
    public Calendar calendar;
    private Handler handler;
    private Runnable timeUpdater;
    private boolean active;
    private boolean isAttached;
    private boolean isRunning;


    private float baseX;
    private float baseY;

    public GradientClockView2(Context ctx, int w, int h, Typeface tf, Activity act, boolean preview) {
        super(ctx);
        this.context = ctx;
        this.tf = tf;

        startX = 0;
        startY = 0;

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        // w / 6 is integer division before the conversion. For example, w 500 gives 83 - 4 = 79
        // px.
        textPaint.setTextSize((float) (w / 6) - 4f);

        textPaint.setColor(Color.WHITE);
        textPaint.setDither(true);
        textPath = new Path();

        textPath = AngleMath.createAlignedPath(textPaint, Paint.Align.LEFT);
        // The line lies at y = h. onDraw starts the text 2 px along it and 6 px below it.
        AngleMath.addLine(textPath, 0, h, w, h);

        if (preview) {
            timeText = "10:20";
        } else {
            active = false;
            // Starts false so that a tap can count. TapGestureListener2 sets it on cancel and
            // clears it on each ACTION_DOWN.
            isActive = active;
            handler = new Handler();
            timeUpdater = new ClockTickTask3(this);
            // One update, 350 ms after construction.
            handler.postDelayed(timeUpdater, 350);
            setOnTouchListener(new TapGestureListener2(this, ctx, w, h, ctx));
        }
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.tf = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
    }

    @Override
    public void startUpdates() {
        android.os.Handler handler = new android.os.Handler();
        ClockTickTask3 timeTextUpdater = new ClockTickTask3(this);
        handler.postDelayed(timeTextUpdater, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(tf);
        canvas.drawTextOnPath(timeText, textPath, 2, 6, textPaint);
    }
}
