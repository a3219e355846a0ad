/*
 * Draws the time as two boxes side by side, with the hour centered in the left box, the minute in
 * the right, and the period in small text below the minute. Sizes come from the constructor's
 * width and height, and a CornerPathEffect on the single paint rounds the box corners. The text
 * starts empty. In preview mode it gets fixed values; otherwise a ClockTimeUpdater2 is posted
 * after 350 ms and an ArrowTouchListener is installed. startUpdates posts another updater with the
 * same delay.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import paint.AngleMath;
import app.util.LauncherState;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class TimeBadgeView extends RelativeLayout implements TimeWidget {
    public float width;
    public float height;
    public float inset;
    public Paint paint;
    public Path path;
    public Context context;
    public Typeface typeface;
    public String hourText = "";
    public String minuteText = "";
    public String periodText = "";

    public Calendar calendar;
    public float downY, downX;
    public boolean pressed, armed;
    @Override
    public final void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    public TimeBadgeView(Context context, int width, int height, Typeface tf, boolean isPreview) {
        super(context);
        this.context = context;
        // When both dimensions are 0 nothing below runs, and paint and path stay null.
        if (height != 0 || width != 0) {
            this.width = width;
            this.height = height;
            typeface = tf;
            // Example: width 600 gives an inset of 20.
            inset = width/30.0F;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            paint.setStrokeWidth(4);
            paint.setTextSize(height/2.0F);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The corner radius is 60% of the height, for example 60 for height 100.
            paint.setPathEffect(new CornerPathEffect((60 * height) / 100.0F));
            path = new Path();
            if(isPreview) {
                hourText = "09";
                minuteText = "26";
                periodText = "AM";
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new ClockTimeUpdater2(this), 350);
                setOnTouchListener(new ArrowTouchListener(this, context, width, height));
            }
        }
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        handler.postDelayed(new ClockTimeUpdater2(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        paint.setColor(Color.parseColor("#1b3157"));
        paint.setStyle(Paint.Style.FILL);
        // Example with width 600, height 100 and inset 20: the left box spans x 20 to 280 and y 20
        // to 80, and the right box spans x 320 to 580, leaving a gap of two insets in the middle.
        path.reset();
        path.moveTo(inset, inset);
        path.lineTo(width/2 - inset, inset);
        path.lineTo(width/2 - inset, height - inset);
        path.lineTo(inset, height - inset);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(width/2 + inset, inset);
        path.lineTo(width - inset, inset);
        path.lineTo(width - inset, height - inset);
        path.lineTo(width/2 + inset, height - inset);
        path.close();
        canvas.drawPath(path, paint);

        // The size is set again on every draw because the end of onDraw leaves it at a tenth of
        // the height for the period.
        paint.setTextSize(height/2);
        paint.setColor(Color.parseColor("#73c9f5"));
        path.reset();
        // Each number is drawn on a horizontal segment spanning its box, so CENTER alignment
        // places it at the middle of that box.
        ViewHelper.moveToScaledY(height, 70, 100, path, inset);
        GeometryHelper.lineToScaled((height), 70, 100, path, width/2 - inset);
        canvas.drawTextOnPath(hourText, path, 0, 0, paint);
        path.reset();
        ViewHelper.moveToScaledY(height, 70, 100, path, width/2 + inset);
        GeometryHelper.lineToScaled(height, 70, 100, path, width - inset);
        canvas.drawTextOnPath(minuteText, path, 0, 0, paint);
        // The period reuses the minute's path at a tenth of the height and is shifted down by 15%
        // of the height, 15 pixels for height 100.
        paint.setTextSize(height/10);
        canvas.drawTextOnPath(periodText, path, 0, (height*15)/100, paint);
    }
}
