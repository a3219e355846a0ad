/*
 * Draws a date tile split by a vertical line. The top row shows the day of month, large, and the
 * short weekday in the colorScheme colour; the bottom row shows the year and short month in white.
 * In preview mode the text is fixed. Otherwise a DateRefreshTask2 is posted after 350 ms, and
 * refresh() fills the text through LauncherUtils pattern strings and invalidates. Outside preview,
 * a touch listener keeps the press point and the longPressed and moved flags in this view's
 * fields, and opens the calendar when a tap lands on the top or bottom text row.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;


public final class DateWidget extends RelativeLayout implements Refreshable {
    public String colorScheme;
    public int width;
    public int height;
    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean moved;
    public Paint paint;
    /**
     * margin is width/60 in integer division and insets the divider from the top and bottom edges.
     */
    public int margin;
    public String dayText = "";
    public String weekdayText = "";
    public String monthText = "";
    public String yearText = "";

    public Typeface typeface;

    public DateWidget(final Context context, final Activity activity, final int width, final int height, final String colorScheme, Typeface typeface, boolean isCustomizing){
        super(context);
        this.colorScheme = colorScheme;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        margin = width/60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Preview text is fixed, and no refresh task is posted from here.
        if(isCustomizing){
            dayText = "23";
            monthText = "Jun";
            weekdayText = "Mon";
            yearText = "2021";
        }
        else{
            // Handler() uses the calling thread's Looper, so the widget must be constructed on a
            // thread that has one.
            Handler handler = new Handler();
            DateRefreshTask2 refreshTask = new DateRefreshTask2(this);
            handler.postDelayed(refreshTask, 350L);
        }

        if(!isCustomizing) this.setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public void onLongPressed() {
                longPressed = true;
                Launcher.showOverlay();
            }

            @Override
            public void refresh() {
                moved = true;
            }

            @Override
            public void onPreTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        longPressed = false;
                        moved = false;

                        break;

                    case MotionEvent.ACTION_UP:
                        float currentX = event.getX();
                        float currentY = event.getY();

                        if(LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, moved)){
                            // The top band, y below height/7, covers the day and weekday drawn at
                            // height/8; height 400 gives y 0..57. These are separate ifs, but both
                            // cannot match because the bands do not overlap.
                            if((touchX > 0 && touchX < width) && (touchY > 0) && (touchY < height/7f)){
                                LauncherUtils.openCalendar(context, activity);
                            }
                            // The bottom band, 80% to 95% of height, covers the year and month
                            // drawn at height - height/8; height 400 gives y 320..380.
                            if((touchX > 0 && touchX < width) && (touchY > height*80/100f) && (touchY < height*95/100f)){
                                LauncherUtils.openCalendar(context, activity);
                            }
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // Each field gets its own pattern string through formatCurrentDate, and then one
        // invalidate redraws all four.
        dayText = LauncherUtils.formatCurrentDate("dd");
        monthText = LauncherUtils.formatCurrentDate("MMM");
        weekdayText = LauncherUtils.formatCurrentDate("EEE");
        yearText = LauncherUtils.formatCurrentDate("yyyy");
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        DateRefreshTask2 refreshTask = new DateRefreshTask2(this);
        handler.postDelayed(refreshTask, 350L);
    }

    /**
     * Paint's default alignment is left, so x is shifted left by half the measured width to centre
     * the text on centerX. The baseline comes from ViewUtils.baselineY using the paint's descent,
     * and both values are cast to int before drawing.
     */
    public void drawCenteredText(String text, int centerX, int baselineY, Paint p, Canvas canvas){
        float textWidth = p.measureText(text);
        float textBaseline = ViewUtils.baselineY(p, p.descent(), 2, baselineY);
        canvas.drawText(text,centerX-(int)(textWidth/2),(int)textBaseline,p);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // FILL and the scheme colour must be reapplied on every draw, because the previous draw
        // left the paint white and in STROKE style.
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorScheme, paint);
        paint.setTextSize(height*15/100f);
        drawCenteredText(dayText, width/4, height/8, paint, canvas);
        paint.setTextSize(height*8/100f);
        drawCenteredText(weekdayText, width*77/100, height/8, paint, canvas);
        // From here on the paint is white, so the bottom row and the divider ignore colorScheme.
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setTextSize(height*8/100f);
        drawCenteredText(yearText, width/4, height - height/8, paint, canvas);
        paint.setTextSize(height*8/100f);
        drawCenteredText(monthText, width*77/100, height - height/8, paint, canvas);

        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(height*2/100f);
        canvas.drawLine(width/2f, margin, width/2f, height - margin, paint);
    }
}
