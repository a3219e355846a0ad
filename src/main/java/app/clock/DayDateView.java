/*
 * Shows today's weekday name and date, filling the text in lazily. Outside preview the constructor
 * posts a Runnable that, 350 ms later, formats the full weekday name and a "dd MMM yyyy" date into
 * dayName and dateText and then invalidates. refresh and scheduleRefresh post that same one-shot
 * Runnable again, so the text changes only when one of them is called. The anonymous touch
 * listener keeps its gesture state in this view's touchX, touchY, longPressed and moved fields.
 * onDraw shares one Path and two paints across all shapes, so each shape resets the path and sets
 * the paint properties it relies on.
 */
package app.clock;

import android.annotation.SuppressLint;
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
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Draws the day name in a light bar and the date in a dark bar. A tap inside either bar opens
 * the calendar, and a long press shows the launcher overlay.
 */
@SuppressLint("ViewConstructor")
public final class DayDateView extends RelativeLayout implements Refreshable {

    public final float width;
    public final float height;
    public final float padding;

    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean moved;

    public final TextPaint textPaint;
    public final Paint paint;
    public final Path path;

    public String dayName = "";
    public String dateText = "";

    public Typeface font;

    public DayDateView(Context context, Activity activity, float width, float height, Typeface font, boolean isPreview) {
        super(context);
        this.font = font;
        this.width = width;
        this.height = height;
        // padding is width/40 and scales every stroke, text size and offset; for example, width
        // 400 gives padding 10.
        this.padding = width / 40;
        this.textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        if (isPreview) {
            this.dayName = "Thursday";
            this.dateText = "27 March 2020";
        } else {
            postDateRefresh();
            // ACTION_DOWN stores the down point and clears both flags. ACTION_UP then tests the
            // tap rectangles against that stored down point, not the up point.
            setOnTouchListener(new GestureTouchListener(context) {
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
                public void onPreTouch(View v, MotionEvent e) {
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_UP:
                            final float x = e.getX();
                            final float y = e.getY();
                            // For width 400 and height 800 the date rectangle is 172<x<390,
                            // 608<y<640 and the day rectangle is 5<x<196, 448<y<480. Their x edges
                            // match the bars drawn in onDraw, and the two y bands never overlap.
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, moved)) {
                                // date bar
                                if (touchX > width * 43 / 100 && touchX < width - padding
                                        && touchY > height * 76 / 100 && touchY < height * 80 / 100) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                                // day name bar
                                if (touchX > padding / 2 && touchX < width * 49 / 100
                                        && touchY > height * 56 / 100 && touchY < height * 60 / 100) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_DOWN:
                            touchX = e.getX();
                            touchY = e.getY();
                            longPressed = false;
                            moved = false;
                            break;
                    }
                }
            });
        }
    }

    /**
     * A new formatter is built on each call, so it picks up the current default locale.
     */
    private String getonlyDate() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()));
    }

    private String getTodayDay() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("EEEE", Locale.getDefault()));
    }

    /**
     * The new font takes effect on the next draw, because onDraw sets it on textPaint every time.
     */
    @Override
    public void setTypeface2(Typeface f) {
        this.font = f;
        invalidate();
    }

    @Override
    public void refresh() {
        postDateRefresh();
    }

    @Override
    public void scheduleRefresh() {
        postDateRefresh();
    }

    public void postDateRefresh() {
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the UI thread.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                dateText = getonlyDate();
                dayName = getTodayDay();

                invalidate();
            }
        };

        handler.postDelayed(r, 350);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // This stroke width stays set for the filled bars below, so FILL_AND_STROKE widens each
        // bar by half of padding/3 beyond its path.
        paint.setStrokeWidth(padding / 3);

        // Two outlines are drawn in black: a closed three-point shape, then an open polyline that
        // returns to its first point before its last segment.
        path.reset();
        ViewHelper.moveToScaledY(height, 20, 100, path, width * 15 / 100);
        GeometryHelper.lineToScaled(height, 90, 100, path, width * 40 / 100);
        GeometryHelper.lineToScaled(height, 40, 100, path, width * 80 / 100);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        ViewHelper.moveToScaledY(height, 15, 100, path, width * 8 / 100);
        GeometryHelper.lineToScaled(height, 40, 100, path, width * 17 / 100);
        GeometryHelper.lineToScaled(height, 15, 100, path, width * 8 / 100);
        GeometryHelper.lineToScaled(height, 25, 100, path, width * 45 / 100);
        canvas.drawPath(path, paint);

        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        ViewHelper.moveToScaledY(height, 50, 100, path, padding / 2);
        GeometryHelper.lineToScaled(height, 50, 100, path, width * 49 / 100);
        GeometryHelper.lineToScaled(height, 65, 100, path, width * 49 / 100);
        GeometryHelper.lineToScaled(height, 65, 100, path, padding / 2);
        path.close();
        canvas.drawPath(path, paint);

        // The day name uses text size 3·padding (30 px for width 400). It is centred on a
        // horizontal line across the light bar and drawn padding below that line through the
        // vOffset.
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(font);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(3 * padding);
        textPaint.setStrokeWidth(padding / 4);
        path.reset();
        ViewHelper.moveToScaledY(height, 58, 100, path, padding / 2);
        GeometryHelper.lineToScaled(height, 58, 100, path, width * 49 / 100);
        canvas.drawTextOnPath(dayName, path, 0, padding, textPaint);

        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        // The dark date bar spans x from width·43/100 to width − padding, the same edges the date
        // tap rectangle uses.
        ViewHelper.moveToScaledY(height, 70, 100, path, width * 43 / 100);
        GeometryHelper.lineToScaled(height, 70, 100, path, width - padding);
        GeometryHelper.lineToScaled(height, 85, 100, path, width - padding);
        GeometryHelper.lineToScaled(height, 85, 100, path, width * 43 / 100);
        path.close();
        canvas.drawPath(path, paint);

        // Only the colour changes for the date text. Size, font, centre alignment and vOffset
        // carry over from the day-name setup.
        textPaint.setColor(Color.WHITE);
        path.reset();
        ViewHelper.moveToScaledY(height, 78, 100, path, width * 43 / 100);
        GeometryHelper.lineToScaled(height, 78, 100, path, width - padding);
        canvas.drawTextOnPath(dateText, path, 0, padding, textPaint);
    }
}
