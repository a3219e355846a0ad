/*
 * Draws a single time string centred across the view in a given colour and typeface. Outside
 * preview, it posts a TextClockRefreshTask after 350 ms and installs a touch listener. The
 * listener opens alarms on a tap in the middle third and shows the launcher overlay on a long
 * press. refreshTime rebuilds timeText from calendar and invalidates, while onDraw only paints the
 * current text, so the string changes only when refreshTime runs.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.Calendar;

import app.util.LauncherState;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

public final class TextClockView3 extends RelativeLayout implements TimeWidget {

    public String hexColor;
    public final Context context;

    public final Paint textPaint;
    public Typeface typeface;
    public final float width, height, strokeWidth;
    public final Path clockPath;
    public String timeText = "";
    /**
     * refreshTime formats from this field; this class reads it but never creates it.
     */
    public Calendar calendar;

    public float downX, downY;
    public boolean touchDown, touchUp;

    public TextClockView3(Context context, float width, float height, String hexColor, Typeface typeface, boolean isPreview) {
        super(context);

        this.context = context;
        this.width = width;
        this.height = height;
        this.hexColor = hexColor;
        this.typeface = typeface;
        strokeWidth = width/30f;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clockPath = new Path();
        if(isPreview){
            // The preview string has the shape of the 12-hour pattern's output, trailing period
            // included.
            timeText = "07:58 PM.";
        }else {
            //refresh time
            Handler handler = new Handler();
            Runnable r = new TextClockRefreshTask(this);
            handler.postDelayed(r, 350);
            // The press position and both gesture flags live in this view's fields; each press
            // resets the flags, and they go to isTapGesture on release.
            setOnTouchListener(new GestureTouchListener(context){
                @Override
                public final void onLongPressed() {
                    touchDown = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    touchUp = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            downY = event.getY();
                            touchDown = false;
                            touchUp = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            float upY = event.getY();

                            // A tap counts only if it started in the middle third horizontally and
                            // within the height; for width 900 that means 300 < downX < 600, with
                            // the edges excluded.
                            if(LauncherUtils.isTapGesture(downX, upX, downY, upY, touchDown, touchUp) && downX> width/3 && downX< width*2/3 && downY > 0 && downY < height) {
                                LauncherUtils.openAlarms(context);
                            }
                        default:
                            break;
                    }
                }
            });
        }

    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
        // The format follows the system 24-hour setting: 19:58 gives "19:58", otherwise "07:58
        // PM." with the trailing period.
        if(android.text.format.DateFormat.is24HourFormat(context)){
            timeText =(String) android.text.format.DateFormat.format("HH:mm", calendar);
        }else {
            timeText = (String) android.text.format.DateFormat.format("hh:mm aa.", calendar);
        }
        invalidate();
    }

    @Override
    public void startUpdates() {
        // Each call posts another TextClockRefreshTask after 350 ms, just as the constructor does
        // outside preview.
        Handler handler = new Handler();
        Runnable r = new TextClockRefreshTask(this);
        handler.postDelayed(r, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexColor, textPaint);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);

        // The text size is half the height, and the path's vertical offset puts the baseline at
        // three quarters of it; height 200 gives size 100 at y 150.
        textPaint.setTextSize(height / 2f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(strokeWidth);

        // The path spans the full width at y 0, so CENTER alignment puts the middle of the text at
        // width/2.
        clockPath.reset();
        clockPath.moveTo(0, 0);
        clockPath.lineTo(width, 0);
        canvas.drawTextOnPath(
                timeText,
                clockPath,
                0, height/2 + (height/4),
                textPaint);
    }
}
