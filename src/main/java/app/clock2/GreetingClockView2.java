/*
 * Time widget that shows an uppercase prefix with the current time after it, a greeting chosen
 * from the hour of day, and a small accent mark at the bottom. The greeting strings are read from
 * resources in the constructor and again by refreshTime. updateTime schedules a single refresh 350
 * ms later that recomputes hour, minute, am/pm and hourOfDay and then invalidates the view; onDraw
 * only reads those fields. In live mode a touch listener opens the alarms app on a tap inside the
 * view and shows the launcher overlay on long press.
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
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

/**
 * Time widget showing an "it's" prefix with the current time and a greeting
 * that depends on the hour of day.
 */
public final class GreetingClockView2 extends RelativeLayout implements TimeWidget {
    public String hourText = "";
    public String minuteText = "";
    /**
     * Empty in 24-hour mode, otherwise the am/pm marker from the "aa" pattern.
     */
    public String amPmText = "";
    public String morningGreeting = "";
    public String afternoonGreeting = "";
    public String eveningGreeting = "";
    public String prefixText = "";
    public Context context;
    public float height, width;
    public Paint paint;
    public TextPaint textPaint;
    public Path path;
    public float margin;
    public boolean released;
    public float touchX, touchY;
    /**
     * Hour from the "HH" pattern, 0 to 23 in either display mode; it alone picks the greeting.
     */
    public int hourOfDay;
    /**
     * Width of the prefix as last measured in onDraw, used to place the time after it.
     */
    public int prefixWidth;
    public boolean tapped;
    public Calendar calendar;

    public GreetingClockView2(Context context, int width, int height, boolean preview) {
        super(context);
        this.context = context;
        this.width = (float) width;
        this.height = (float) height;
        // Margin is a fortieth of the width, e.g. 10 for width 400; it insets the text paths and
        // sizes the bottom mark.
        this.margin = this.width / 40.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.prefixText = context.getResources().getString(R.string.its);
        this.morningGreeting = context.getResources().getString(R.string.good_morning);
        this.afternoonGreeting = context.getResources().getString(R.string.good_afternoon);
        this.eveningGreeting = context.getResources().getString(R.string.good_evening);
        if (!preview) {
            updateTime();
            this.setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public final void refresh() {
                    GreetingClockView2.this.released = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case 0:
                            GreetingClockView2.this.touchX = event.getX();
                            GreetingClockView2.this.touchY = event.getY();
                            GreetingClockView2.this.tapped = false;
                            GreetingClockView2.this.released = false;
                            return;
                        case 1:
                            float x = event.getX();
                            float y = event.getY();
                            GreetingClockView2 owner = GreetingClockView2.this;
                            // A release counts only if the tap test passes and the down point lies
                            // strictly inside the view rectangle; edges and outside points are
                            // ignored.
                            if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.tapped, owner.released)) {
                                owner = GreetingClockView2.this;
                                if (owner.touchX > 0.0F && owner.touchX < (float) width) {
                                    owner = GreetingClockView2.this;
                                    if (owner.touchY > 0.0F && owner.touchY < (float) height) {
                                        LauncherUtils.openAlarms(context);
                                        return;
                                    }
                                }
                            }

                            return;
                        default:
                    }
                }

                @Override
                public final void onLongPressed() {
                    // Flags the gesture as a long press so the release that ends it reaches the
                    // tap test with tapped set.
                    GreetingClockView2.this.tapped = true;
                    Launcher.showOverlay();
                }
            });
            return;
        }

        // Preview uses a fixed sample time with hourOfDay 8, so it shows the morning greeting, and
        // sets up no listener or update.
        this.hourText = "08";
        this.minuteText = "50";
        this.amPmText = "am";
        this.hourOfDay = 8;
        this.morningGreeting = context.getResources().getString(R.string.good_morning);
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
    }

    @Override
    public final void refreshTime() {
        this.prefixText = this.context.getResources().getString(R.string.its);
        this.morningGreeting = this.context.getResources().getString(R.string.good_morning);
        this.afternoonGreeting = this.context.getResources().getString(R.string.good_afternoon);
        this.eveningGreeting = this.context.getResources().getString(R.string.good_evening);
        updateTime();
    }

    @Override
    public final void startUpdates() {
        updateTime();
    }

    /**
     * Each call posts one new task with a 350 ms delay; the task does not post itself again, so
     * the time fields change once per call.
     */
    public final void updateTime() {
        Handler handler = new Handler();
        Runnable updateTask = new Runnable() {
            @Override
            public final void run() {
                // The calendar is created on the first run only, then set to the current time on
                // every run.
                if (GreetingClockView2.this.calendar == null) {
                    GreetingClockView2.this.calendar = Calendar.getInstance();
                }

                GreetingClockView2.this.calendar.setTimeInMillis(System.currentTimeMillis());
                if (DateFormat.is24HourFormat(GreetingClockView2.this.context)) {
                    GreetingClockView2.this.hourText = (String) DateFormat.format("HH", GreetingClockView2.this.calendar);
                    GreetingClockView2.this.amPmText = "";
                } else {
                    GreetingClockView2.this.hourText = (String) DateFormat.format("hh", GreetingClockView2.this.calendar);
                    GreetingClockView2.this.amPmText = (String) DateFormat.format("aa", GreetingClockView2.this.calendar);
                }

                // hourOfDay always parses the 24-hour form, so at 3 pm the display can read 03 PM
                // while hourOfDay is 15.
                GreetingClockView2.this.hourOfDay = Integer.parseInt((String) DateFormat.format("HH", GreetingClockView2.this.calendar));
                GreetingClockView2.this.minuteText = (String) DateFormat.format("mm", GreetingClockView2.this.calendar);
                GreetingClockView2.this.invalidate();
            }
        };
        handler.postDelayed(updateTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        ViewHelper.setScaledTextSizeForText(this.height, 30.0F, 100.0F, this.textPaint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 45.0F, 100.0F, this.path, this.margin);
        GeometryHelper.lineToScaled(this.height, 45.0F, 100.0F, this.path, this.width - this.margin);
        canvas.drawTextOnPath(this.prefixText.toUpperCase(), this.path, 0.0F, 0.0F, this.textPaint);
        // The measure uses prefixText as stored, not the uppercased text drawn; the time then
        // starts 1.5 prefix widths along the path, e.g. 60 px for a 40 px prefix.
        this.prefixWidth = (int) this.textPaint.measureText(this.prefixText);
        this.textPaint.setColor(Color.parseColor("#c86415"));
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 45.0F, 100.0F, this.path, this.margin);
        // lineToScaled extends the path and returns a builder; hour, colon, minutes, a space and
        // the am/pm text are appended to it, so in 24-hour mode the string ends in a space.
        canvas.drawTextOnPath(GeometryHelper.lineToScaled(this.height, 45.0F, 100.0F, this.path, this.width - this.margin).append(this.hourText).append(":").append(this.minuteText).append(" ").append(this.amPmText).toString(), this.path,  (float) (this.prefixWidth * 3) / 2.0F, 0.0F, this.textPaint);
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        ViewHelper.setScaledTextSizeForText(this.height, 27.0F, 100.0F, this.textPaint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 80.0F, 100.0F, this.path, this.margin);
        GeometryHelper.lineToScaled(this.height, 80.0F, 100.0F, this.path, this.width - this.margin);
        // Hours 5 to 11 give the morning greeting, 12 to 17 the afternoon one, and every other
        // hour, 0 to 4 included, the evening one; e.g. hourOfDay 4 shows the evening greeting.
        if (this.hourOfDay >= 5 && this.hourOfDay < 12) {
            canvas.drawTextOnPath(this.morningGreeting.toUpperCase(), this.path, 0.0F, 0.0F, this.textPaint);
        } else if (this.hourOfDay >= 12 && this.hourOfDay < 18) {
            canvas.drawTextOnPath(this.afternoonGreeting.toUpperCase(), this.path, 0.0F, 0.0F, this.textPaint);
        } else {
            canvas.drawTextOnPath(this.eveningGreeting.toUpperCase(), this.path, 0.0F, 0.0F, this.textPaint);
        }

        this.paint.setColor(Color.parseColor("#c86415"));
        // The mark is stroked half a margin wide with round caps and joins: two crossing lines
        // between 4.5 and 6 margins from the left and a bar from 8 to 13 margins, placed by the
        // helpers from the height.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.margin / 2.0F);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 89.0F, 100.0F, this.path, this.margin * 4.5F);
        GeometryHelper.lineToScaled(this.height, 99.0F, 100.0F, this.path, this.margin * 6.0F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 89.0F, 100.0F, this.path, this.margin * 6.0F);
        GeometryHelper.lineToScaled(this.height, 99.0F, 100.0F, this.path, this.margin * 4.5F);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 94.0F, 100.0F, this.path, this.margin * 8.0F);
        GeometryHelper.lineToScaled(this.height, 94.0F, 100.0F, this.path, this.margin * 13.0F);
        canvas.drawPath(this.path, this.paint);
    }
}
