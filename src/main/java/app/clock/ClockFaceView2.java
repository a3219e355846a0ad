/*
 * Draws a bordered date card: a thin inset rectangle, two thick L-shaped corner brackets capped by
 * dots, and one line of text reading day / weekDay / year. Every colour is parsed from "#" plus
 * fontName, so fontName must hold hex colour digits that Color.parseColor accepts. Outside preview
 * mode, a CalendarRefreshTask is posted 350 ms later to fill the date strings. An anonymous
 * GestureTouchListener opens the calendar on a tap or shows the overlay on a long press, keeping
 * its state in this view's touchX, touchY, pressedLong and moved fields.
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
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class ClockFaceView2 extends RelativeLayout implements Refreshable {    
    public String weekDay = "", day = "", year = "";  
    public final int inset, quarterHeight;  
    public final int halfHeight;  
    public final Paint borderPaint;  
    public final Paint textPaint;
    public final Path borderPath;
    public final String fontName;  
    public Typeface typeface;
    public final int viewWidth;
    public final int viewHeight;
    public final int unit;
    public ClockFaceView2(Context ctx, final Activity activity, int widthPara, int heightPara, String fontName, Typeface typeface, boolean isPreview) {
        super(ctx);
        this.fontName = fontName;
        this.typeface = typeface;
        viewWidth = widthPara;  
        viewHeight = heightPara;
        final int localW = widthPara;
        final int localH = heightPara;
        // All sizes scale from unit = width / 60 with integer division. For example, width 600
        // gives unit 10, inset 20 and a text size of 70, while widths under 60 make unit 0 and
        // collapse every size.
        unit = widthPara / 60;
        inset = 2 * unit;
        quarterHeight = heightPara / 4;
        halfHeight = heightPara / 2;

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPath = new Path();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(unit * 7);
        textPaint.setColor(Color.WHITE);
        // This CENTER setting replaces the LEFT one set above, so the text is centred along its
        // path.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        if(isPreview){
            weekDay = "Thu";
            day = "27";
            year = "Jun";
        } else {
            // new Handler() binds to the constructing thread's Looper, so the view must be built
            // on a thread that has one, such as the UI thread.
            Handler handler = new Handler();
            Runnable r = new CalendarRefreshTask(this);
            handler.postDelayed(r, 350);
            setOnTouchListener(new GestureTouchListener(ctx){
                @Override
                public final void onLongPressed() {
                    pressedLong = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    moved = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            pressedLong = false;
                            moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            if(LauncherUtils.isTapGesture(touchX,currentX,touchY ,currentY,pressedLong,moved)) {
                                // Any tap starting strictly inside the view's bounds opens the
                                // the calendar.
                                if ((touchX > 0 && touchX < localW) && (touchY > 0 && touchY < localH))
                                    LauncherUtils.openCalendar(ctx, activity);
                            }
                            break;
                    }
                }
            });
        }
    }

    public float touchX, touchY;
    public boolean moved, pressedLong;

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void scheduleRefresh() {
        // Each call posts a separate CalendarRefreshTask 350 ms later; earlier posts are not
        // cancelled, so repeated calls queue repeated runs.
        Handler handler = new Handler();
        Runnable r = new CalendarRefreshTask(this);
        handler.postDelayed(r, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The frame is a closed rectangle inset by inset on every side and stroked at unit / 5.
        // With width 600, height 200 and unit 10, that is a 2 px line from (20, 20) to (580, 180).
        borderPaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(fontName).toString()));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(unit / 5f);
        borderPath.reset();

        borderPath.moveTo(inset, inset);
        borderPath.lineTo(viewWidth-inset, inset);
        borderPath.lineTo(viewWidth-inset, viewHeight-inset);
        borderPath.lineTo(inset, viewHeight-inset);
        borderPath.close();
        canvas.drawPath(borderPath, borderPaint);

        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(fontName).toString()));
        // The four dots of radius unit sit exactly on the open ends of the two brackets drawn
        // next. For height 200 and width 600 they land at (20, 100), (100, 20), (580, 100) and
        // (500, 180).
        canvas.drawCircle(inset, halfHeight, unit, borderPaint);
        canvas.drawCircle(halfHeight, (float) inset, unit, borderPaint);
        canvas.drawCircle(viewWidth -inset, halfHeight, unit, borderPaint);
        canvas.drawCircle(viewWidth -halfHeight, viewHeight-inset, unit, borderPaint);

        borderPaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(fontName).toString()));
        borderPaint.setStyle(Paint.Style.STROKE);
        // The brackets use the thicker stroke unit / 2. The path takes a second moveTo so both L
        // shapes go out in one drawPath with no line joining them.
        borderPaint.setStrokeWidth(unit / 2f);
        borderPath.reset();

        borderPath.moveTo(inset, halfHeight);
        borderPath.lineTo(inset, inset);
        borderPath.lineTo(halfHeight, inset);

        borderPath.moveTo(viewWidth -inset, halfHeight);
        borderPath.lineTo(viewWidth -inset, viewHeight-inset);
        borderPath.lineTo(viewWidth -halfHeight, viewHeight-inset);
        canvas.drawPath(borderPath, borderPaint);

        textPaint.setTypeface(typeface);
        borderPath.reset();
        // The text path starts at y = quarterHeight + inset, and the vertical offset quarterHeight
        // in drawTextOnPath lowers the baseline by that much. With height 200 and unit 10, the
        // path sits at y 70 and the baseline at 120. Preview text reads "27 / Thu / Jun".
        borderPath.moveTo(0, quarterHeight+ inset);
        String week = WaveMath.lineToNewBuilder(borderPath, viewWidth, quarterHeight+ inset).append(day).append(" / ").append(weekDay).append(" / ").append(year).toString();
        canvas.drawTextOnPath(week, borderPath, 0, quarterHeight, textPaint) ;
    }



}
