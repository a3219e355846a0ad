/*
 * Draws a clock card: large hour and minute text in the upper area, and below it a layered rounded
 * panel that shows the date and the weekday. The constructor stores width as faceSize and height
 * as strokeWidth, and builds paints only for a non-zero size. Outside preview it posts a
 * ClockUpdater2 that runs after 350 ms and attaches a ClockPanelTouchListener; preview fills fixed
 * strings instead. refreshTime rebuilds all four strings and calls invalidate, and onDraw paints
 * whatever strings were last stored.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class ClockFaceView3 extends RelativeLayout implements TimeWidget {

    public final Context context;
    public final Activity activity;
    public String hourText = "";
    public String minuteText = "";
    public String dayText = "";
    public String dateText = "";
    public Calendar calendar;
    public float downY;
    public float downX;
    public boolean longPressed;
    public boolean cancelled;

    public float faceSize;
    public float strokeWidth;
    public float tickWidth;

    public TextPaint textPaint;
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public CornerPathEffect pathEffect;

    public ClockFaceView3(Context context, int width, int height, Typeface typeface, Activity activity, boolean preview) {
        super(context);
        this.context = context;
        this.activity = activity;

        if (!(width == 0 && height == 0)) {
            this.faceSize = width;
            // strokeWidth holds the view height. It is the vertical scale for every y in onDraw,
            // not a line width.
            this.strokeWidth = height;
            this.typeface = typeface;
            tickWidth = width / 30f;
            tickWidth *= 2;
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setDither(true);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The corner radius is 5 percent of the height, for example 20 when the height is 400.
            pathEffect = new CornerPathEffect(height * 5 / 100f);
            path = new Path();

            // Preview mode shows fixed sample values.
            if (preview) {
                hourText = "09";
                minuteText = "26";
                dateText = "26 / 08";
                dayText = "Monday";
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new ClockUpdater2(this), 350L);
                setOnTouchListener(new ClockPanelTouchListener(this, context, width, height));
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

        dayText = LauncherUtils.formatCurrentDate("EEEE");
        dateText = LauncherUtils.formatCurrentDate("dd / MM");

        // The constructor never sets calendar, so it is created on the first refresh and reused
        // after that.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        calendar.setTimeInMillis(System.currentTimeMillis());
        // The hour follows the device's 12 or 24 hour setting, and the minute is always two
        // digits. For example, 14:05 gives "14" or "02", then "05".
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            hourText = (String) android.text.format.DateFormat.format("HH", calendar);
        } else {
            hourText = (String) android.text.format.DateFormat.format("hh", calendar);
        }
        minuteText = (String) android.text.format.DateFormat.format("mm", calendar);

        invalidate();
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        handler.postDelayed(new ClockUpdater2(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Hour and minute
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(4);
        ViewHelper.setScaledTextSizeForText(strokeWidth, 30f, 100f, textPaint);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // The hour is centred on a full-width horizontal line at a quarter of the height and
        // pushed down by a twentieth of it. For height 400, that is a line at y 100 with a 20 px
        // offset.
        path.moveTo(0, strokeWidth / 4);
        path.lineTo(faceSize, strokeWidth / 4);
        canvas.drawTextOnPath(hourText, path, 0, strokeWidth / 20, textPaint);
        path.reset();
        // The minute line is placed with factors 2 and 4 of the height, and its text drops a tenth
        // of the height below that line.
        ViewHelper.moveToScaledY(strokeWidth, 2, 4, path, 0);
        GeometryHelper.lineToScaled(strokeWidth, 2, 4, path, faceSize);
        canvas.drawTextOnPath(minuteText, path, 0, strokeWidth / 10, textPaint);

        // layer1
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#3a3959"));
        paint.setPathEffect(pathEffect);
        path.reset();
        ViewHelper.moveToScaledY(strokeWidth, 68, 100, path, faceSize * 20 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 68, 100, path, faceSize * 80 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 98, 100, path, faceSize * 80 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 98, 100, path, faceSize * 20 / 100);
        path.close();
        canvas.drawPath(path, paint);

        // layer2
        paint.setColor(Color.parseColor("#fe655d"));
        path.reset();
        ViewHelper.moveToScaledY(strokeWidth, 83, 100, path, faceSize * 20 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 83, 100, path, faceSize * 80 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 98, 100, path, faceSize * 80 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 98, 100, path, faceSize * 20 / 100);
        path.close();
        canvas.drawPath(path, paint);

        // layer3
        paint.setPathEffect(null);
        path.reset();
        ViewHelper.moveToScaledY(strokeWidth, 83, 100, path, faceSize * 20 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 83, 100, path, faceSize * 80 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 95, 100, path, faceSize * 80 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 95, 100, path, faceSize * 20 / 100);
        path.close();
        canvas.drawPath(path, paint);

        // layer4
        paint.setPathEffect(pathEffect);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The outline width comes from ViewUtils2, using the height with factors 1 and 100.
        ViewUtils2.setStrokeWidthProductQuotient(strokeWidth, 1, 100, paint);
        path.reset();
        ViewHelper.moveToScaledY(strokeWidth, 68, 100, path, faceSize * 20 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 68, 100, path, faceSize * 80 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 98, 100, path, faceSize * 80 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 98, 100, path, faceSize * 20 / 100);
        path.close();
        canvas.drawPath(path, paint);


        //date
        textPaint.setStyle(Paint.Style.FILL);
        // The date and the weekday share one centred line at factor 83. vOffset lifts the date 5
        // percent of the height above it and drops the day 9 percent below. For height 400, that
        // is -20 and +36.
        ViewHelper.setScaledTextSizeForText(strokeWidth, 5f, 100f, textPaint);
        path.reset();
        ViewHelper.moveToScaledY(strokeWidth, 83, 100, path, faceSize * 20 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 83, 100, path, faceSize * 80 / 100);
        canvas.drawTextOnPath(dateText, path, 0, -strokeWidth * 5 / 100, textPaint);

        //day
        path.reset();
        ViewHelper.moveToScaledY(strokeWidth, 83, 100, path, faceSize * 20 / 100);
        GeometryHelper.lineToScaled(strokeWidth, 83, 100, path, faceSize * 80 / 100);
        canvas.drawTextOnPath(dayText, path, 0, strokeWidth * 9 / 100, textPaint);
    }


}
