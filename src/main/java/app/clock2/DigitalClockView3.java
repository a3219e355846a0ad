/*
 * Draws a digital time: the hour above the minute across the left two-thirds of the view, and an
 * AM/PM marker with a line under it on the right third. The constructor stores width as textSize
 * and height as faceSize, derives strokeWidth, and leaves paint and path null for a 0 by 0 size.
 * Outside preview it posts a ClockUpdater3 that runs after 350 ms and attaches a
 * TwoZoneTapListener. refreshTime fills the three strings from the current time and calls
 * invalidate, and onDraw then lays them out from textSize and faceSize.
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

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class DigitalClockView3 extends RelativeLayout implements TimeWidget {

    public float offsetX;
    public float offsetY;
    public boolean cancelled;
    public boolean longPressed;
    public Context context;
    public Paint paint;
    public Path path;
    public String hourText = "";
    public String minuteText = "";
    public String amPmText = "";
    public float strokeWidth;
    public float textSize;
    public float faceSize;
    public Typeface typeface;
    public Calendar calendar;

    public DigitalClockView3(Context context, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        calendar = Calendar.getInstance();

        if (!(width == 0 && height == 0)) {
            this.typeface = typeface;
            this.textSize = width;
            this.faceSize = height;
            // For example, width 300 gives strokeWidth 10.
            strokeWidth = width / 30f;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.WHITE);
            path = new Path();

            // Preview mode shows a fixed sample time.
            if (preview) {
                hourText = "10";
                minuteText = "15";
                amPmText = "PM";
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new ClockUpdater3(this), 350L);
                setOnTouchListener(new TwoZoneTapListener(this, this.context, width, height));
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
        // calendar is created in the constructor, so refreshTime is safe to call even for a 0 by 0
        // view. onDraw is not, because paint and path stay null.
        calendar.setTimeInMillis(System.currentTimeMillis());

        if (android.text.format.DateFormat.is24HourFormat(context)) {
            hourText = (String) android.text.format.DateFormat.format("HH", calendar);
            minuteText = (String) android.text.format.DateFormat.format("mm", calendar);
            amPmText = (String) android.text.format.DateFormat.format("", calendar);
        } else {
            hourText = (String) android.text.format.DateFormat.format("hh", calendar);
            minuteText = (String) android.text.format.DateFormat.format("mm", calendar);
            // "aa" gives the locale's AM/PM marker for the current time.
            amPmText = (String) android.text.format.DateFormat.format("aa", calendar);
        }
        invalidate();
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        handler.postDelayed(new ClockUpdater3(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        // A quarter of strokeWidth, for example 2.5, sets the width of the underline drawn later
        // with the STROKE style.
        paint.setStrokeWidth(strokeWidth / 4);

        // Hour and minute
        paint.setTextSize((textSize / 3) + strokeWidth * 2);

        path.reset();
        // Hour and minute are centred on lines that span x 0 to two-thirds of the width (0 to 200
        // at width 300), placed at height factors 40 and 84.
        ViewHelper.moveToScaledY(faceSize, 40, 100, path, 0);
        GeometryHelper.lineToScaled(faceSize, 40, 100, path, textSize * 2 / 3);
        canvas.drawTextOnPath(hourText, path, 0, 0, paint);

        path.reset();
        ViewHelper.moveToScaledY(faceSize, 84, 100, path, 0);
        GeometryHelper.lineToScaled(faceSize, 84, 100, path, textSize * 2 / 3);
        canvas.drawTextOnPath(minuteText, path, 0, 0, paint);

        // The marker uses a fifth of the width (60 at width 300) and is centred on the right
        // third, at height factor 68.
        paint.setTextSize((textSize / 5));
        path.reset();
        ViewHelper.moveToScaledY(faceSize, 68, 100, path, textSize * 2 / 3);
        GeometryHelper.lineToScaled(faceSize, 68, 100, path, textSize);
        canvas.drawTextOnPath(amPmText, path, 0, 0, paint);

        // Line below the AM/PM text
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The underline sits at factor 71, just below the marker. It starts past two-thirds of the
        // width by an amount derived from strokeWidth and ends two stroke widths short of the
        // right edge, for example 280 at width 300.
        float startX = ViewUtils2.productQuotientPlus(strokeWidth, 3, 2, textSize * 2 / 3);
        ViewHelper.moveToScaledY(faceSize, 71, 100, path, startX);
        GeometryHelper.lineToScaled(faceSize, 71, 100, path, textSize - strokeWidth * 2);
        canvas.drawPath(path, paint);
    }


}
