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

import app.model.ListEntry;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import java.util.Calendar;
import java.util.List;

/**
 * Clock with a fixed two-colour gradient background and black time text along a path at three
 * quarters of the height.
 */
public final class GradientClockView2 extends RelativeLayout implements TimeWidget {
    public float downY;
    public float downX;
    public boolean longPressed;
    public boolean moved;
    public final Path textPath;
    public final Context context;
    public final float clockWidth, clockHeight;
    public final Paint gradientPaint;
    public final TextPaint textPaint;
    public Calendar calendar;
    public Typeface typeface;
    public String timeText, timeFormat;

    public GradientClockView2(Context context, int pWidth, int pHeight, Typeface tFace, boolean isPreview) {
        super(context);

        timeText = "";

        this.context = context;
        clockWidth = pWidth;
        clockHeight = pHeight;
        typeface = tFace;
        calendar = Calendar.getInstance();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();

        // The gradient runs from the top middle to the bottom right corner. The first colour holds
        // until 20% of that line, blends until 50%, and CLAMP keeps the second colour beyond.
        Shader shader = new LinearGradient(clockWidth / 2, 0f,
                clockWidth, clockHeight,
                new int[]{Color.parseColor("#FC7252"), Color.parseColor("#BCC43B")},
                new float[]{0.2f, 0.5f},
                Shader.TileMode.CLAMP);

        gradientPaint = new Paint();
        gradientPaint.setDither(true); // Set the dither to true
        gradientPaint.setStyle(Paint.Style.FILL); // Fill the shape
        // The corner radius is width / 15, so width 450 gives 30.
        gradientPaint.setPathEffect(new CornerPathEffect(clockWidth / 30 * 2)); // Round the corners of the shape
        gradientPaint.setShader(shader);

        if (isPreview) {
            timeText = "10:21";
        } else {
            List<ListEntry> entries = LauncherState.apps;
            (new Handler()).postDelayed(new ClockTickTask3(this), 350L);
            setOnTouchListener(new TapGestureListener2(this, context, pWidth, pHeight, context));
        }
    }

    @Override
    public final void setTypeface3(Typeface typefaceObj) {
        typeface = typefaceObj;
        invalidate();
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        List<ListEntry> entries = LauncherState.apps;
        (new Handler()).postDelayed(new ClockTickTask3(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The single path is reused, first as the background rectangle and then as the text line,
        // so it is reset before each use.
        textPath.reset();
        textPath.moveTo(0f, 0f);
        textPath.lineTo(clockWidth, 0f);
        textPath.lineTo(clockWidth, clockHeight);
        textPath.lineTo(0f, clockHeight);
        textPath.lineTo(0f, 0f);
        textPath.close();
        canvas.drawPath(textPath, gradientPaint);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(4f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        // The text is a quarter of the width tall, so width 400 gives 100.
        textPaint.setTextSize(clockWidth / 4);
        textPath.reset();
        ViewHelper.moveToScaledY(clockHeight, 3f, 4f, textPath, 0f);
        AngleMath.arcToScaledY(clockHeight, 3f, 4f, textPath, clockWidth);
        canvas.drawTextOnPath(timeText, textPath, 0f, 0f, textPaint);
    }

}
