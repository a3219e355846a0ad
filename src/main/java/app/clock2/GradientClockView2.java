/*
 * Keeps a time string and paints it. The text is set by a ClockTickTask3 posted 350 ms after
 * construction, and again only after each startUpdates call, since that task does not repost.
 * onDraw rebuilds a full-size rectangle every frame and fills it with the gradient paint, whose
 * corner effect rounds the corners, then draws timeText in the current typeface. In the preview
 * the text stays at its sample value, and neither the task nor the touch listener is set up.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;


import java.util.Calendar;
import app.wallpaper.WaveMath;

/**
 * Draws the time along a line at the bottom edge, over a fixed two-colour gradient background. TapGestureListener2 writes isPressed, isActive,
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
    public final float clockWidth, clockHeight;
    public final Paint gradientPaint;
    public final Path backgroundPath = new Path();

    public GradientClockView2(Context ctx, int w, int h, Typeface tf, boolean preview) {
        super(ctx);
        this.context = ctx;
        this.tf = tf;
        clockWidth = w;
        clockHeight = h;

        // The gradient axis runs from the top middle (w/2, 0) to the bottom right corner. With
        // stops at 0.2 and 0.5 and CLAMP, the first colour fills everything before 20% of that
        // axis and the second colour everything past 50%.
        Shader shader = new LinearGradient(clockWidth / 2, 0f,
                clockWidth, clockHeight,
                new int[]{Color.parseColor("#FC7252"), Color.parseColor("#BCC43B")},
                new float[]{0.2f, 0.5f},
                Shader.TileMode.CLAMP);

        gradientPaint = new Paint();
        gradientPaint.setDither(true); // Set the dither to true
        gradientPaint.setStyle(Paint.Style.FILL); // Fill the shape
        // The radius is w/15, e.g. 40 for a width of 600.
        gradientPaint.setPathEffect(new CornerPathEffect(clockWidth / 30 * 2)); // Round the corners of the shape
        gradientPaint.setShader(shader);

        startX = 0;
        startY = 0;

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        // w / 6 is integer division before the cast, so every width from 600 to 605 gives a size
        // of 96.
        textPaint.setTextSize((float) (w / 6) - 4f);

        textPaint.setColor(Color.WHITE);
        textPaint.setDither(true);
        textPath = new Path();

        // Replaces the Path made above; the text line runs along the bottom edge y = h from x 0 to
        // w.
        textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.LEFT);
        textPath.moveTo(0, h);
        textPath.lineTo(w, h);

        if (preview) {
            timeText = "10:20";
        } else {
            // Both flags start cleared before any gesture.
            active = false;
            isActive = active;
            handler = new Handler();
            timeUpdater = new ClockTickTask3(this);
            // The Handler binds to the constructing thread's Looper.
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
        // Each call adds another one-shot tick on a new Handler.
        android.os.Handler handler = new android.os.Handler();
        ClockTickTask3 timeTextUpdater = new ClockTickTask3(this);
        handler.postDelayed(timeTextUpdater, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        backgroundPath.reset();
        backgroundPath.moveTo(0f, 0f);
        backgroundPath.lineTo(clockWidth, 0f);
        backgroundPath.lineTo(clockWidth, clockHeight);
        backgroundPath.lineTo(0f, clockHeight);
        backgroundPath.lineTo(0f, 0f);
        backgroundPath.close();
        canvas.drawPath(backgroundPath, gradientPaint);
        textPaint.setTypeface(tf);
        // The offsets shift the text 2 px along the bottom line and 6 px below it, so its baseline
        // sits at y = h + 6.
        canvas.drawTextOnPath(timeText, textPath, 2, 6, textPaint);
    }
}
