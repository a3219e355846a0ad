/*
 * Draws a clock face made only of text: large hour and minute lines, then the weekday in a script
 * font with the numeric date below it, each laid along a horizontal path across the view. The four
 * strings are plain fields. updateTime fills them from the current time on a delayed main-thread
 * task, and onDraw reads them. In preview mode they hold fixed sample values instead. Only a live
 * view gets a touch listener. Text changes only when refreshTime or startUpdates is called, and
 * each call schedules one refresh.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

public final class AlarmState extends RelativeLayout implements TimeWidget {

    public Context context;
    public boolean longPressed;
    public boolean touchMoved;
    public Calendar calendar;
    public float downX;
    public float downY;
    public float width;
    public float height;
    public Paint paint;
    public String hourText = "";
    public String minuteText = "";
    public String dayText = "";
    public String dateText = "";
    public Typeface typeface,scriptTypeface;
    public Path textPath;

    public AlarmState(final Context context, final int width, final int height, final Typeface font,final Activity activity, final boolean isPreview) {
        super(context);
        this.context = context;
        // When both sizes are zero the constructor stops here, before the fonts, paint and path
        // are created.
        if (width == 0 && height == 0) {
            return;
        }
        this.width=width;
        this.height=height;
        this.typeface = font;
        // The script font is read from the activity's assets and is used only for the weekday
        // line.
        scriptTypeface = Typeface.createFromAsset(activity.getAssets(),"fonts/DancingScript-VariableFont_wght.ttf");

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStrokeWidth(4);
        // Hour and minute digits are a third of the view height, e.g. 100 px for a height of 300.
        paint.setTextSize(this.height/3.0F);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#"+"FFFFFF"));

        textPath = new Path();
        // Preview views show sample text and neither schedule an update nor listen for touches.
        if (isPreview) {
            hourText = "09";
            minuteText = "26";
            dateText = "22.11.2018";
            dayText = "Monday";
        } else {
            updateTime();
            this.setOnTouchListener(new AlarmTouchListener(this, this.context, width, height));
        }
    }

    private String getDate() {
        return GeometryHelper.formatDate(
                Calendar.getInstance().getTime(),
                new SimpleDateFormat("dd.MM.yyyy",
                        Locale.getDefault()));
    }

    private String getDay() {
        return GeometryHelper.formatDate(
                Calendar.getInstance().getTime(),
                new SimpleDateFormat("EEEE",
                        Locale.getDefault()));
    }

    @Override
    public final void setTypeface3(Typeface tf) {
        this.typeface = tf;
        this.invalidate();
    }

    @Override
    public final void refreshTime() {
        updateTime();
    }

    @Override
    public final void startUpdates() {
        updateTime();
    }

    /**
     * Each call posts one run 350 ms later on a new Handler, so the text changes once per call and
     * nothing here repeats it.
     */
    public final void updateTime() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dayText = getDay();
                dateText = getDate();
                // The calendar is created on the first run and reused after that.
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The hour pattern follows the system 24-hour setting: at 14:05 "HH" gives "14",
                // while "hh" gives "02".
                if (DateFormat.is24HourFormat(context)) {
                    hourText = (String) DateFormat.format("HH", calendar);
                } else {
                    hourText = (String) DateFormat.format("hh", calendar);
                }
                minuteText = (String) DateFormat.format("mm", calendar);
                invalidate();
            }
        }, 350);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Paint settings are restored at the start of each draw because the weekday and date steps
        // below change typeface, size and stroke width. Without this, the hour on the next frame
        // would use the date's font and size.
        paint.setDither(true);
        paint.setStrokeWidth(4);
        paint.setTextSize(height/3.0F);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#"+"FFFFFF"));

        //Draw Hour
        textPath.reset();
        textPath.moveTo(0.0F, height/4);
        textPath.lineTo(width, height/4);
        // The hour path lies at a quarter of the height and the text is pushed down by a sixth, so
        // with height 300 the path is at y 75 and the text sits 50 px lower.
        canvas.drawTextOnPath(hourText, textPath, 0f, height/6, paint);

        //Draw Minute
        textPath.reset();
        ViewHelper.moveToScaledY(height,2,4,textPath,0);
        GeometryHelper.lineToScaled(height,2,4,textPath,width);
        canvas.drawTextOnPath(minuteText, textPath, 0f, height/6, paint);

        //Draw Day
        paint.setStrokeWidth(1);
        paint.setTypeface(scriptTypeface);
        paint.setTextSize(height/8.0F);
        textPath.reset();
        ViewHelper.moveToScaledY(height,4,5,textPath,0);
        GeometryHelper.lineToScaled(height,4,5,textPath,width);
        canvas.drawTextOnPath(dayText, textPath, 0f, 0, paint);

        //Draw Date
        paint.setStrokeWidth(1);
        paint.setTypeface(typeface);
        paint.setTextSize(height/12.0F);
        // The date reuses the weekday path, moved down by a seventh of the height, in the main
        // font at a twelfth of the height; with height 300 that is 25 px text about 43 px below
        // the weekday.
        canvas.drawTextOnPath(dateText, textPath, 0f, height/7, paint);
    }
}
