/*
 * Draws a row of seven day numbers, 1 to 7 for Monday to Sunday, with a filled dot in colorHex
 * behind the one whose short name matches activeDay. The row is laid out around originX, each
 * label centred on a segment two spacings wide. Live instances post a RefreshTask2 350 ms after
 * construction and on each scheduleRefresh(); refresh() does nothing. A tap that starts inside the
 * view opens the calendar and a long press shows the launcher overlay; preview instances show
 * Monday as active and take no touches.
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


import paint.AngleMath;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

public final class WeekStripView extends RelativeLayout implements Refreshable {

    public Path path;
    public Paint textPaint;
    public Paint dotPaint;
    /**
     * Compared case-insensitively against the three-letter English names "mon" to "sun"; any other
     * value, including empty, draws no dot.
     */
    public String activeDay = "";
    public float startX;
    public float startY;
    public boolean pressed;
    public boolean moved;
    public float spacing;
    public float originX;
    public float baselineY;
    /**
     * The view height; the dot radius is size/3 and each label's baseline sits size/7 below
     * baselineY.
     */
    public float size;

    public WeekStripView(Context context, int width, int height, String colorHex, Activity activity, boolean isPreviewMode) {
        super(context);
        size = height;
        // Row centre at 3/8 of the width. With width 800, originX is 300 and spacing about 26.7,
        // so the seven label centres fall at 300 + k*2*spacing for k from -3 to 3, running from
        // 140 to 460.
        originX = width * 3 / 4.0f / 2;
        baselineY = height / 2.0f;
        spacing = width / 30.0f;

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Alata-Regular.ttf");
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(4);
        // Label size is half the height minus a sixth of the spacing: height 60 and width 800 give
        // about 25.6 px.
        textPaint.setTextSize(height / 2.0f - spacing / 6.0f);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        // Only dotPaint takes colorHex; the labels are always white.
        ViewUtils.setPaintColor("#", colorHex, dotPaint);
        dotPaint.setStrokeWidth(4);
        dotPaint.setTextSize(height / 3.0f);
        dotPaint.setTypeface(typeface);
        // One path is shared by all seven labels and reset before each one in onDraw.
        path = WaveMath.newAlignedPath(dotPaint, Paint.Align.CENTER);

        if (isPreviewMode) {
            // The preview shows Monday's dot; no refresh is posted and no listener is set.
            activeDay = "Mon";
        } else {
            Handler handler = new Handler();
            RefreshTask2 refreshTask = new RefreshTask2(this);
            handler.postDelayed(refreshTask, 350);
            setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public void onPreTouch(View view, MotionEvent gesture) {
                    switch (gesture.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = gesture.getX();
                            startY = gesture.getY();
                            // Clearing both flags on each down keeps an earlier long press or move
                            // from affecting this gesture.
                            pressed = false;
                            moved = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float endX = gesture.getX();
                            float endY = gesture.getY();
                            boolean isClick = LauncherUtils.isTapGesture(startX, endX, startY, endY, pressed, moved);

                            // Unlike DateHeaderView, a start point anywhere inside the whole view
                            // counts; width and height here are the constructor values.
                            if (isClick && startX > 0
                                    && startX < width && startY > 0
                                    && startY < height) {
                                LauncherUtils.openCalendar(context, activity);
                            }
                            break;
                    }
                }

                @Override
                public void refresh() {
                    // Sets moved, which the next ACTION_UP passes to isTapGesture.
                    moved = true;
                }

                @Override
                public void onLongPressed() {
                    // Marks a long press, so the release is judged with pressed set, then shows
                    // the launcher overlay.
                    pressed = true;
                    Launcher.showOverlay();
                }
            });
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // Each day repeats one pattern: a segment from one spacing before its centre to one after,
        // the dot at the centre, then the label centred on the segment. The dot is drawn first, so
        // the white label lies on top of it.
        path.moveTo(originX - spacing * 7, baselineY);
        path.lineTo(originX - spacing * 5, baselineY);
        if (activeDay.equalsIgnoreCase("mon")) {
            canvas.drawCircle(originX - spacing * 6, baselineY, size / 3.0f, dotPaint);
        }
        // The vertical offset size/7 lowers the label baseline: height 60 puts it at about 38.6
        // px, under the dot centre at 30.
        canvas.drawTextOnPath("1", path, 0, size / 7.0f, textPaint);

        path.reset();
        path.moveTo(originX - spacing * 5, baselineY);
        path.lineTo(originX - spacing * 3, baselineY);
        if (activeDay.equalsIgnoreCase("tue")) {
            canvas.drawCircle(originX - spacing * 4, baselineY, size / 3.0f, dotPaint);
        }
        canvas.drawTextOnPath("2", path, 0, size / 7.0f, textPaint);

        path.reset();
        path.moveTo(originX - spacing * 3, baselineY);
        path.lineTo(originX - spacing, baselineY);
        if (activeDay.equalsIgnoreCase("wed")) {
            canvas.drawCircle(originX - spacing * 2, baselineY, size / 3.0f, dotPaint);
        }
        canvas.drawTextOnPath("3", path, 0, size / 7.0f, textPaint);

        path.reset();
        path.moveTo(originX - spacing, baselineY);
        path.lineTo(originX + spacing, baselineY);
        if (activeDay.equalsIgnoreCase("thu")) {
            canvas.drawCircle(originX, baselineY, size / 3.0f, dotPaint);
        }
        canvas.drawTextOnPath("4", path, 0, size / 7.0f, textPaint);

        path.reset();
        path.moveTo(originX + spacing, baselineY);
        path.lineTo(originX + spacing * 3, baselineY);
        if (activeDay.equalsIgnoreCase("fri")) {
            canvas.drawCircle(originX + spacing * 2, baselineY, size / 3.0f, dotPaint);
        }
        canvas.drawTextOnPath("5", path, 0, size / 7.0f, textPaint);

        path.reset();
        path.moveTo(originX + spacing * 3, baselineY);
        path.lineTo(originX + spacing * 5, baselineY);
        if (activeDay.equalsIgnoreCase("sat")) {
            canvas.drawCircle(originX + spacing * 4, baselineY, size / 3.0f, dotPaint);
        }
        canvas.drawTextOnPath("6", path, 0, size / 7.0f, textPaint);

        path.reset();
        path.moveTo(originX + spacing * 5, baselineY);
        path.lineTo(originX + spacing * 7, baselineY);
        if (activeDay.equalsIgnoreCase("sun")) {
            canvas.drawCircle(originX + spacing * 6, baselineY, size / 3.0f, dotPaint);
        }
        canvas.drawTextOnPath("7", path, 0, size / 7.0f, textPaint);
    }

    @Override
    public void setTypeface2(Typeface typeface) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void scheduleRefresh() {
        // Each call creates its own Handler and RefreshTask2, posted 350 ms out, so repeated calls
        // queue separate runs.
        Handler handler = new Handler();
        RefreshTask2 refreshTask = new RefreshTask2(this);
        handler.postDelayed(refreshTask, 350);
    }
}
