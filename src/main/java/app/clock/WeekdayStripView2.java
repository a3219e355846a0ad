/*
 * Draws a calendar-page strip: a grey lower panel, an upper panel in colorHex, seven weekday
 * labels across the top with the one matching dayCode in red, and the date and year under the
 * first and last columns. Columns are dayWidth wide, one seventh of the width, and insets use
 * unit, one sixtieth. Outside preview mode the constructor posts a MonthRefresher after 350 ms and
 * installs a gesture listener whose callbacks share the touch fields to open the calendar on a tap
 * in the upper 45% of the strip. In preview mode fixed sample strings are set. refresh() does
 * nothing, so the strings change only when other code writes these public fields.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

public final class WeekdayStripView2 extends RelativeLayout implements Refreshable {

    public String dateText = "";
    public String yearText = "";
    public String dayCode = "";
    /**
     * With width 420, dayWidth is 60 and unit is 7.
     */
    public final float width, height, unit, dayWidth;
    public final String colorHex;
    public final Paint paint;
    public final Path path;
    public float touchX, touchY;
    public boolean longPressed, dragged;
    public Typeface typeface;

    public WeekdayStripView2(Context context, Activity activity, float width, float height, String colorHex, Typeface typeface, boolean isWallpaperPreview) {
        super(context);
        this.typeface = typeface;
        this.width = width;
        dayWidth = width / 7;
        this.height = height;
        this.colorHex = colorHex;
        unit = width/60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        if(!isWallpaperPreview) {
            // new Handler() binds to the calling thread's Looper, so this must run on a Looper
            // thread such as the UI thread.
            new Handler().postDelayed(new MonthRefresher(this), 350);
            this.setOnTouchListener(new GestureTouchListener(context){
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }
                @Override
                public void refresh() {
                    // Marks the gesture as a drag; the flag goes to isTapGesture at release.
                    dragged = true;
                }
                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            // The zone test uses the ACTION_DOWN point: with height 300 a press
                            // must land above y = 135.
                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, dragged)) {
                                // only taps on the upper part of the strip count
                                if (touchX > 0 && touchX < width && touchY > 0 && touchY < height * 45 / 100) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                            break;
                    }
                }
            });
        } else {
            // With "sun" the SUN label is red in the preview.
            dayCode = "sun";
            dateText = "16-04";
            yearText = "2020";
        }
    }
    @Override
    public void refresh() {}

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new MonthRefresher(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#888888"));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // The grey panel's lower corners sit one unit in from the sides and the bottom; its top
        // edge is built by the helpers from 45/100 of the height.
        ViewHelper.moveToScaledY(height, 45, 100, path, unit);
        GeometryHelper.lineToScaled(height, 45, 100, path, width - unit);
        path.lineTo(width - unit, height - unit);
        path.lineTo(unit, height - unit);
        path.close();
        canvas.drawPath(path, paint);
        // colorHex goes with a "#" builder to set the upper panel colour; this panel is drawn
        // after the grey one, so it covers any overlap.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(unit, unit);
        path.lineTo(width - unit, unit);
        WaveMath.lineToDivided(unit, 2, height * 45 / 100, path, width - unit);
        WaveMath.lineToDivided(unit, 2, height * 45 / 100, path, unit);
        path.close();
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        paint.setTextSize(height / 10);
        // the current weekday is drawn in red
        path.reset();
        // Each label's path spans its own column at y = 0, so CENTER alignment puts the label
        // mid-column and the vOffset of height/6 moves it down; with width 420 and height 300, SUN
        // is 30 px tall, centred at x = 30, 50 px down. The case-insensitive dayCode match leaves
        // all seven black when dayCode is empty or matches none, as at construction outside
        // preview.
        path.moveTo(0, 0);
        path.lineTo(dayWidth, 0);
        if ("sun".equalsIgnoreCase(dayCode))
            paint.setColor(Color.RED);
        else
            paint.setColor(Color.BLACK);
        canvas.drawTextOnPath("SUN", path, 0, height / 6, paint);
        path.reset();
        path.moveTo(dayWidth, 0);
        path.lineTo(2 * dayWidth, 0);
        if ("mon".equalsIgnoreCase(dayCode))
            paint.setColor(Color.RED);
        else
            paint.setColor(Color.BLACK);
        canvas.drawTextOnPath("MON", path, 0, height / 6, paint);
        path.reset();
        path.moveTo(2 * dayWidth, 0);
        path.lineTo(3 * dayWidth, 0);
        if ("tue".equalsIgnoreCase(dayCode))
            paint.setColor(Color.RED);
        else
            paint.setColor(Color.BLACK);
        canvas.drawTextOnPath("TUE", path, 0, height / 6, paint);
        path.reset();
        path.moveTo(3 * dayWidth, 0);
        path.lineTo(4 * dayWidth, 0);
        if ("wed".equalsIgnoreCase(dayCode))
            paint.setColor(Color.RED);
        else
            paint.setColor(Color.BLACK);
        canvas.drawTextOnPath("WED", path, 0, height / 6, paint);
        path.reset();
        path.moveTo(4 * dayWidth, 0);
        path.lineTo(5 * dayWidth, 0);
        if ("thu".equalsIgnoreCase(dayCode))
            paint.setColor(Color.RED);
        else
            paint.setColor(Color.BLACK);
        canvas.drawTextOnPath("THU", path, 0, height / 6, paint);
        path.reset();
        path.moveTo(5 * dayWidth, 0);
        path.lineTo(6 * dayWidth, 0);
        if ("fri".equalsIgnoreCase(dayCode))
            paint.setColor(Color.RED);
        else
            paint.setColor(Color.BLACK);
        canvas.drawTextOnPath("FRI", path, 0, height / 6, paint);
        path.reset();
        path.moveTo(6 * dayWidth, 0);
        path.lineTo(width, 0);
        if ("sat".equalsIgnoreCase(dayCode))
            paint.setColor(Color.RED);
        else
            paint.setColor(Color.BLACK);
        canvas.drawTextOnPath("SAT", path, 0, height / 6, paint);
        // The last label may have left the colour red, so it is reset before the date and year.
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(unit / 2);
        paint.setTextSize(height / 6);
        path.reset();
        // The date column runs from dayWidth/4 to 3*dayWidth/2, 15 to 90 with dayWidth 60, so the
        // centred date sits at x = 52.5, with its baseline height/3 + unit down, 107 for height
        // 300 and unit 7.
        path.moveTo(dayWidth / 4, 0);
        path.lineTo(3 * dayWidth / 2, 0);
        canvas.drawTextOnPath(dateText, path, 0, height / 3 + unit, paint);
        paint.setStrokeWidth(unit / 2);
        paint.setTextSize(height / 6);
        path.reset();
        // The year mirrors the date from the right edge: 330 to 405 with width 420.
        path.moveTo(width - 3 * dayWidth / 2, 0);
        path.lineTo(width - dayWidth / 4, 0);
        canvas.drawTextOnPath(yearText, path, 0, height / 3 + unit, paint);
    }
}
