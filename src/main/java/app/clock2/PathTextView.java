/*
 * Draws one text string along a horizontal path, centred across the view, in black with an
 * anti-aliased TextPaint. The constructor sets up the paint when either dimension is non-zero and,
 * unless previewing, schedules a DigitalTimeUpdater after 350 ms and installs TapTouchListener4;
 * startUpdates schedules another updater the same way. The text and typeface are read on every
 * draw, so setting them and invalidating is enough to show a new value.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import java.util.Calendar;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;
import app.wallpaper.GeometryHelper;

public final class PathTextView extends RelativeLayout implements TimeWidget {
    public final Context context;

    public Calendar calendar;
    public TextPaint textPaint;
    public String text = "";
    public Typeface typeface;

    public Path path;

    public float height;
    public float width;

    public float startX;
    public float startY;

    public boolean moved;
    public boolean pressed;

    public PathTextView(Context context, int width, int height, Typeface typeface, boolean previewMode) {
        super(context);
        this.context = context;

        // Here one non-zero dimension is enough; with both zero, textPaint and path stay null, and
        // onDraw relies on both.
        if (width != 0 || height != 0) {
            this.typeface = typeface;
            this.width = (float) width;
            this.height = (float) height;
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setStrokeWidth(((float) width) / 30.0f / 4.0f);
            // The text size is 35% of the height, e.g. 70 for a view 200 px tall.
            this.textPaint.setTextSize(((float) (height * 35)) / 100.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setColor(Color.BLACK);


            this.path = new Path();

            if (previewMode) {
                this.text = "10:15 AM";
            } else {
                Handler handler = new Handler();
                DigitalTimeUpdater updater = new DigitalTimeUpdater(this);
                handler.postDelayed(updater, 350);
                setOnTouchListener(new TapTouchListener4(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface2) {
        // The typeface is only stored here and applied to textPaint in onDraw.
        this.typeface = typeface2;
        invalidate();
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        DigitalTimeUpdater updater = new DigitalTimeUpdater(this);
        handler.postDelayed(updater, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on every draw from the current width and height, passing 75 of 100
        // of the height with x 0 and then x width.
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 75.0f, 100.0f, this.path, 0.0f);
        GeometryHelper.lineToScaled(this.height, 75.0f, 100.0f, this.path, this.width);
        this.textPaint.setTypeface(this.typeface);
        // With Align.CENTER the text is centred on the length of the path.
        canvas.drawTextOnPath(this.text, this.path, 0.0f, 0.0f, this.textPaint);
    }
}
