/*
 * Draws a date banner: the full weekday name centered across the width at about a third of the
 * height, and below it a light gray box holding the date. Text sizes and strokes scale from unit,
 * one fortieth of the width. Outside preview mode a DateRefreshTask6 is posted 350 ms after
 * construction, and a GestureTouchListener follows each press. A short tap that starts inside the
 * box area opens the calendar, and a long press shows the launcher overlay. onlyDateOf and
 * todayDayOf give code outside the view access to the private formatters.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateBannerView4 extends RelativeLayout implements DateWidgetView {


    public final float width, height;
    public final float unit;
    public final TextPaint textPaint;
    public final Paint shapePaint;
    public Path path;
    public Typeface typeface;
    public String day = "";
    public String date = "";
    /**
     * Gesture flags: cleared at ACTION_DOWN, set by the listener callbacks during the press, and
     * read at ACTION_UP.
     */
    public boolean longPressed, dragged;
    /**
     * Where the current press started. The calendar hit test uses these, not the release point.
     */
    public float down_y, down_x;

    public DateBannerView4(Context context, Activity activity, float w, float h, Typeface typeface, boolean preview) {
        super(context);
        this.typeface = typeface;
        width = w;
        height = h;
        // At width 800, unit is 20. That gives 60 px weekday text, 40 px date text and a 20 px
        // downward text offset.
        unit = width/40;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();


        path = new Path();
        if(preview) {
            day = "Thursday";
            date = "27 March 2020";
        }
        else {
            // Fill in the current date shortly after creation.
            Handler handler = new Handler();
            DateRefreshTask6 updater = new DateRefreshTask6(this);
            handler.postDelayed(updater, 350);

            setOnTouchListener(new GestureTouchListener(context) {



                @Override
                public final void refresh() {
                    // Marks the current press as a drag. The flag goes to isTapGesture at
                    // ACTION_UP, so the press is not treated as a plain tap there.
                    dragged = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // Each new press clears both flags, so a long press or drag from an
                            // earlier gesture can't block this one.
                            down_x = event.getX();
                            down_y = event.getY();
                            longPressed = false;
                            dragged = false;
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            float up_x = event.getX();
                            float up_y = event.getY();
                            // isTapGesture judges the tap from the down and up points plus both
                            // flags. For the area test that follows, at width 800 and height 200
                            // the press must start at x 200 to 600 and y 4 to 170. That area
                            // covers the gray box and the weekday line above it.
                            if (LauncherUtils.isTapGesture(down_x, up_x, down_y, up_y, longPressed, dragged)) {
                                // Only taps inside the date box open the calendar.
                                if(down_x > 25*width/100 && down_x < 75*width/100 && down_y > 2*height/100 && down_y < 85*height/100) {
                                    LauncherUtils.openCalendar(context, activity);                                }
                            }

                            break;
                        }
                    }
                }
                @Override
                public final void onLongPressed(){
                    // Sets longPressed, which is handed to isTapGesture on the following ACTION_UP.
                    longPressed = true;
                    Launcher.showOverlay();
                }

            });
        }
    }

    /**
     * Static passthrough that lets callers holding a view reach its private date formatter.
     */
    public static String onlyDateOf(DateBannerView4 view) {
        return view.getonlyDate();
    }

    public static String todayDayOf(DateBannerView4 view) {
        return view.getTodayDay();
    }

    private String getTodayDay() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.getDefault());
        String date = GeometryHelper.formatDate(calendar.getTime(), format);
        return date;
    }
    /**
     * Formats a two-digit day, the abbreviated month name in the default locale and a four-digit
     * year, separated by spaces.
     */
    private String getonlyDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String date = GeometryHelper.formatDate(calendar.getTime(), format);

        return date;
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Each call posts a fresh DateRefreshTask6 on a new Handler, so repeated calls queue
        // separate updates.
        Handler handler = new Handler();
        DateRefreshTask6 updater = new DateRefreshTask6(this);
        handler.postDelayed(updater, 350);
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint settings are reapplied on every draw because the text size drops from unit*3 to
        // unit*2 partway through, and each pass must start again from the larger size.
        shapePaint.setStrokeWidth(unit/3);
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(unit * 3);
        textPaint.setStrokeWidth(unit /4);

        path.reset();
        ViewHelper.moveToScaledY(height, 35, 100, path, 0);
        GeometryHelper.lineToScaled(height, 35, 100, path, width);
        // A vOffset of unit puts the weekday baseline unit pixels below the path line.
        canvas.drawTextOnPath(day, path, 0, unit, textPaint);

        shapePaint.setColor(Color.LTGRAY);
        shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        path.reset();
        // The box corners come from the helper arguments: 25 and 75 percent of the width, 60 and
        // 85 percent of the height. FILL_AND_STROKE also paints half the unit/3 stroke outside
        // that outline.
        ViewHelper.moveToScaledY(height, 60, 100, path, 25*width/100);
        GeometryHelper.lineToScaled(height, 60, 100, path, 75*width/100);
        GeometryHelper.lineToScaled(height, 85, 100, path, 75*width/100);
        GeometryHelper.lineToScaled(height, 85, 100, path, 25*width/100);
        path.close();
        canvas.drawPath(path, shapePaint);

        textPaint.setTextSize(unit * 2);
        textPaint.setColor(Color.BLACK);

        path.reset();
        // The date line spans the box's width, so the centered date sits inside the box, and the
        // unit offset drops its baseline below the 71% line.
        ViewHelper.moveToScaledY(height, 71, 100, path, 25*width/100);
        GeometryHelper.lineToScaled(height, 71, 100, path, 75*width/100);
        canvas.drawTextOnPath(date, path, 0, unit, textPaint);
    }
}
