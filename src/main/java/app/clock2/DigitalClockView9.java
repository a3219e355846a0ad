/*
 * Draws a digital clock as two shapes side by side: a filled circle centred at a quarter of the
 * width holding the hour, and a rounded square centred at three quarters holding the minutes. The
 * time strings are set by updateTime, which posts a single update 350 ms later and does not
 * repeat. Time only advances when startUpdates or refreshTime is called again. In live mode an
 * anonymous GestureTouchListener opens the alarms screen on a tap inside the view and shows the
 * launcher overlay on a long press.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class DigitalClockView9 extends RelativeLayout implements TimeWidget {

    public Context context;
    public float viewWidth;
    public float viewHeight;

    public String hourText = "";
    public String minuteText = "";
    public Typeface typeface;

    /**
     * Gesture flags: cleared on ACTION_DOWN, then set by refresh and onLongPressed respectively.
     */
    public boolean moved,longPressed;
    public float touchX, touchY;
    public float centerX;
    public float centerY;
    public float arcRadius;

    public float strokeWidth;
    public Calendar calendar;
    public RectF bounds;
    public Paint ringPaint;
    public TextPaint textPaint;
    public Path path;
    public CornerPathEffect cornerEffect;

    public DigitalClockView9(Context context, int w, int h, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        viewWidth = w;
        viewHeight = h;
        this.typeface = typeface;

        // Base stroke, width / 50; a 1000-pixel width gives 20, which makes the corner effect
        // radius 100.
        strokeWidth = viewWidth / 50f;

        centerY = viewHeight / 2f;
        // Centre of the minute square. The hour circle is centred at viewWidth / 4 instead.
        centerX = viewWidth * 3 / 4f;

        bounds = new RectF();
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        cornerEffect = new CornerPathEffect(strokeWidth * 5);

        // Preview uses fixed text and sets up no update or touch handling.
        if (isPreview) {
            hourText = "04";
            minuteText = "50";
        } else {
            updateTime();
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onPreTouch(View v, MotionEvent ev) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX=ev.getX();
                            touchY=ev.getY();
                            longPressed=false;
                            moved=false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float x=ev.getX();
                            float y=ev.getY();
                            boolean isTap = LauncherUtils.isTapGesture(touchX,x,touchY,y,longPressed,moved);
                            // The tap zone is the whole view, tested on the down point against the
                            // constructor's w and h.
                            if(isTap  && touchX>0 && touchX<w && touchY>0 && touchY<h){
                                LauncherUtils.openAlarms(context);
                            }
                    }
                }

                @Override
                public final void refresh() {
                    moved=true;
                }

                @Override
                public final void onLongPressed() {
                    longPressed=true;
                    Launcher.showOverlay();
                }
            });
        }
    }

    /**
     * Stores the new typeface and redraws so onDraw applies it to textPaint.
     */
    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface=typeface;
        invalidate();
    }

    @Override
    public final void startUpdates() {
        updateTime();
    }

    /**
     * Each call posts one task; calls in quick succession each post their own task, and each one
     * sets the texts and redraws.
     */
    public final void updateTime() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The calendar is created on first use and reused afterwards.
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                if (DateFormat.is24HourFormat(context)) {
                    hourText = (String) DateFormat.format("HH", calendar);
                } else {
                    hourText = (String) DateFormat.format("hh", calendar);
                }
                minuteText = (String) DateFormat.format("mm", calendar);
                invalidate();
            }
        },350);
    }

    @Override
    public final void refreshTime() {

        updateTime();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ringPaint.setColor(Color.parseColor("#83d7ac"));
        ringPaint.setStyle(Paint.Style.FILL);
        // The corner effect from the previous frame is still on ringPaint, so it is cleared before
        // the circle is filled.
        ringPaint.setPathEffect(null);

        // Half the height less one stroke; for height 400 and stroke 20 the radius is 180.
        arcRadius = viewHeight / 2f - strokeWidth;

        // The arguments describe a square of half-side arcRadius around (viewWidth / 4, centerY);
        // the full 360-degree arc below fills the circle inside bounds.
        AngleMath.setScaledRect(viewHeight,2,arcRadius,bounds,viewWidth/4f-arcRadius,centerY - arcRadius,viewWidth/4f+arcRadius);

        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // The corner effect rounds the corners of the square path drawn next.
        ringPaint.setPathEffect(cornerEffect);

        path.reset();
        // The path starts mid-left, goes round the square of half-side arcRadius around (centerX,
        // centerY), and ends back at the start, so the filled shape is closed.
        path.moveTo(centerX - arcRadius, centerY);
        path.lineTo(centerX - arcRadius, centerY - arcRadius);
        path.lineTo(centerX + arcRadius, centerY - arcRadius);
        path.lineTo(centerX + arcRadius, centerY);
        path.lineTo(centerX + arcRadius, centerY + arcRadius);
        path.lineTo(centerX - arcRadius, centerY + arcRadius);
        path.lineTo(centerX - arcRadius, centerY);
        canvas.drawPath(path, ringPaint);

        ViewHelper.setScaledTextSizeForText(viewHeight, 50, 100, textPaint);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#000000"));
        // With CENTER alignment, drawTextOnPath centres the text along the length of each baseline
        // path.
        textPaint.setTextAlign(Paint.Align.CENTER);//LEFT,CENTER, RIGHT
        textPaint.setTypeface(typeface);

        // normal text hour
        path.reset();
        // Each text baseline is a horizontal path spanning its shape's width, at a height computed
        // from viewHeight, 70 and 100. The hours go over the circle and the minutes over the
        // square.
        ViewHelper.moveToScaledY(viewHeight,70,100,path,viewWidth/4f-arcRadius);
        GeometryHelper.lineToScaled(viewHeight,70,100,path,viewWidth/4f+arcRadius);
        canvas.drawTextOnPath(hourText, path, 0, 0, textPaint);
        path.reset();

        ViewHelper.moveToScaledY(viewHeight,70,100,path,centerX - arcRadius);
        GeometryHelper.lineToScaled(viewHeight,70,100,path,centerX + arcRadius);
        canvas.drawTextOnPath(minuteText, path, 0, 0, textPaint);
    }
}
