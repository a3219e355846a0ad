/*
 * Draws a decorative time face: a double stroke at each side, two arcs above and below the centre,
 * and the time text between them. The constructor derives all geometry once from width and height;
 * a 0 by 0 size skips this and leaves paint, path and arcBounds null. Outside preview mode, the
 * constructor posts a TimeUpdater4 that runs after 350 ms and attaches a CenterTapListener.
 * Preview mode shows a fixed time and attaches no listener. refreshTime is empty, so timeText
 * changes only through code other than these methods.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class ArcClockView extends RelativeLayout implements TimeWidget {

    public float downX;
    public float downY;
    public boolean longPressed;
    public boolean cancelled;
    public String tag;
    public String timeText = "";
    public final Calendar calendar;
    public Context context;

    public int width;
    public int height;
    public int centerX;
    public int centerY;
    public int radius;
    public int marginX;
    public int arcRadius;

    public RectF arcBounds;
    public Paint paint;
    public TextPaint textPaint;
    public int strokeWidth;
    public String label;
    public Path path;
    public Typeface typeface;

    public ArcClockView(Context context, int width, int height, String tag, Typeface typeface, boolean preview) {
        super(context);
        calendar = Calendar.getInstance();
        if (!(width == 0 && height == 0)) {

            this.context = context;
            this.width = width;
            this.height = height;
            // The values below use integer division. For example, width 300 gives strokeWidth 10,
            // arcRadius 20 and marginX 37.
            strokeWidth = width / 30;
            this.label = tag;

            this.typeface = typeface;
            arcRadius = strokeWidth * 2;
            marginX = width / 8;
            centerX = width / 2;
            centerY = height / 2;
            // The radius keeps the arc box one stroke width inside the top and bottom edges. With
            // height 200 and strokeWidth 10, radius is 90 and the box spans y 10 to 190.
            radius = centerY - strokeWidth;
            path = new Path();
            arcBounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        }

        // Preview mode shows a fixed sample time.
        if (preview) {
            timeText = "09:30 AM";
        } else {
            Handler handler = new Handler();
            // new Handler() binds to the looper of the thread that builds the view, so the first
            // update runs on that thread.
            handler.postDelayed(new TimeUpdater4(this), 350L);
            setOnTouchListener(new CenterTapListener(this, context, width, height, context));
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshTime() {}

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        handler.postDelayed(new TimeUpdater4(this), 350L);
    }



    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);



        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        String color = "#";
        StringBuilder result = ViewHelper.newBuilder(color);
        // The stroke colour is set by ViewHelper from a builder that starts with "#" and from
        // label, which holds the tag passed to the constructor.
        ViewHelper.setColorFromBuilder(result, label, paint);

        path.reset();
        // The left inner stroke runs from (marginX, height/3) to (strokeWidth, height/2), and
        // WaveMath.lineToDivided then continues it.
        path.moveTo(marginX, height / 3f);
        path.lineTo(strokeWidth, height / 2f);
        WaveMath.lineToDivided(height, 3, height, path, marginX);

        // The second left stroke repeats the first, shifted right by arcRadius, which gives a
        // double line.
        path.moveTo(marginX + arcRadius, height / 3f);
        path.lineTo(strokeWidth + arcRadius, height / 2f);
        WaveMath.lineToDivided(height, 3, height, path, marginX + arcRadius);

        canvas.drawPath(path, paint);

        path.reset();
        // The right pair mirrors the left pair about the vertical centre because every x is
        // measured back from width.
        path.moveTo(width - marginX, height / 3f);
        path.lineTo(width - strokeWidth, height / 2f);
        WaveMath.lineToDivided(height, 3, height, path, width - marginX);

        path.moveTo(width - (marginX + arcRadius), height / 3f);
        path.lineTo(width - (strokeWidth + arcRadius), height / 2f);
        WaveMath.lineToDivided(height, 3, height, path, width - (marginX + arcRadius));
        canvas.drawPath(path, paint);

        // Arcs above and below the time
        paint.setStrokeWidth(strokeWidth / 3f);
        // The arc box is a square of side 2*radius centred in the view, so on a wide view the arcs
        // cover only the middle.
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Angles are in degrees, clockwise from three o'clock. The 20 to 160 sweep draws the lower
        // arc, and -20 swept by -140 draws the upper arc. This leaves a 40 degree gap on each
        // side.
        canvas.drawArc(arcBounds, 20, 140, false, paint);
        canvas.drawArc(arcBounds, -20, -140, false, paint);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(strokeWidth / 3f);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size equals three stroke widths, for example 30 when width is 300.
        textPaint.setTextSize(strokeWidth + arcRadius);
        // The baseline sits at two-thirds of the height minus 1.5 stroke widths. With height 200
        // and strokeWidth 10, it is about 133.3 - 15 = 118.3.
        canvas.drawText(timeText, width / 2f, height * 2 / 3f - strokeWidth * 3 / 2f, textPaint);
    }

}
