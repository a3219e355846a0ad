/*
 * Draws one white, centred time string a third of the way down the view, in the current typeface.
 * The text is set by a TimeTextUpdater4 posted once 350 ms after construction and once per
 * startUpdates call; refreshTime has no body. In the preview the text is fixed, and otherwise a
 * SwipeTouchListener3 handles touches.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.util.LauncherState;

import java.util.Calendar;

public final class PathTimeView2 extends RelativeLayout implements TimeWidget {
    public final Context context;
    public String timeText = "";
    public final float textOffset;
    public Typeface typeface;
    public final Path textPath;
    public boolean longPressed;
    public boolean moved;
    public final Paint textPaint;
    public Calendar calendar;
    public final float width;
    public final float height;
    public float downX;
    public float downY;

    public PathTimeView2(Context context, int width, int height, Typeface typeface, boolean isEditPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        // Vertical offset below the path, one thirtieth of the width, e.g. 20 for a width of 600.
        this.textOffset = this.width / 30f;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);

        textPath = new Path();

        if (isEditPreview) {
            timeText = "10:20";
        } else {
            android.os.Handler handler = new android.os.Handler();
            TimeTextUpdater4 timeTextUpdater = new TimeTextUpdater4(this);
            handler.postDelayed(timeTextUpdater, 350L);
            setOnTouchListener(new SwipeTouchListener3(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
    }

    @Override
    public void startUpdates() {
        android.os.Handler handler = new android.os.Handler();
        TimeTextUpdater4 timeTextUpdater = new TimeTextUpdater4(this);
        handler.postDelayed(timeTextUpdater, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paint settings are reapplied on every draw, so a new typeface takes effect on the next
        // invalidate.
        textPaint.setTypeface(this.typeface);
        textPaint.setTextSize(this.width / 3);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The line sits at a third of the height across the full width, and CENTER alignment
        // centres the text on its midpoint. The text size is a third of the width, e.g. 200 for a
        // width of 600.
        textPath.reset();
        textPath.moveTo(0, this.height / 3);
        textPath.lineTo(this.width, this.height / 3);

        canvas.drawTextOnPath(timeText, textPath, 0, textOffset, textPaint);
    }
}
