/*
 * Two-line date header that draws "TODAY'S " and the uppercase day name in large text above the
 * date text. Preview mode fixes both strings; otherwise a DateHeaderRefresher is posted after 350
 * ms, and scheduleRefresh posts another. The touch listener stores the down position and flags in
 * this view's fields. On release, a tap whose down point lies in either half opens the calendar,
 * and a long press shows the launcher overlay.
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

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

/**
 * Header with "TODAY'S <WEEKDAY>" on top and the full date below. A tap in either half adds
 * the calendar, and a long press shows the overlay.
 */
public final class ThemeDetailFragment extends RelativeLayout implements Refreshable {

    /**
     * Starting empty, the first draw before any refresher shows just "TODAY'S ".
     */
    public String dayName = "";
    public String dateText = "";
    public Typeface typeface;

    public final Paint paint;
    public final Path path;

    public final float width, height, stroke;

    public float touchX, touchY;
    public boolean pressHeld, dragged;

    /**
     * Only the stroke is derived here; text sizes are computed from height in onDraw.
     */
    public ThemeDetailFragment(Context context, Activity activity, float width, float height, Typeface typeface, boolean isPreview) {
        super(context);
        this.typeface = typeface;
        this.height = height;
        this.width = width;
        this.stroke = width / 60f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if (isPreview) {
            dayName = "Thursday";
            dateText = "27, March,2020";
        } else {
            Handler handler = new Handler();
            // Each refresher is built around this view and runs on the constructing thread's
            // looper.
            Runnable runnable = new DateHeaderRefresher(this);
            handler.postDelayed(runnable, 350);
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    pressHeld = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    dragged = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        // A new press records the down position and clears both flags before any
                        // move or long press.
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            pressHeld = false;
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            // The region tests below use the down position, not the release point.
                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, pressHeld, dragged)) {

                                // Top section
                                if (touchX > 0 && touchX < width && touchY > 0 && touchY < (height / 2)) {
                                    // The two halves use strict bounds at height/2, so a press
                                    // exactly on that line opens nothing, and at most one branch
                                    // runs.
                                    LauncherUtils.openCalendar(context, activity);
                                }

                                // Bottom section
                                if (touchX > 0 && touchX < width && touchY > (height / 2) && touchY < (height)) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                            break;
                    }
                }

            });
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        // Applied at the next onDraw, which the invalidate triggers.
        this.typeface = typeface;
        invalidate();

    }


    /**
     * Empty body: calling refresh leaves dayName and dateText unchanged; scheduleRefresh is the
     * call that posts a DateHeaderRefresher.
     */
    @Override
    public final void refresh() {
    }

    /**
     * Each call creates its own Handler and posts a new refresher, so repeated calls queue
     * separate runs.
     */
    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        Runnable runnable = new DateHeaderRefresher(this);
        handler.postDelayed(runnable, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(stroke);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);

        // Top half: day name
        paint.setTextSize(height / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(0, height / 2f);
        path.lineTo(width, height / 2f);
        // With dayName "Thursday" this draws "TODAY'S THURSDAY".
        canvas.drawTextOnPath("TODAY'S " + dayName.toUpperCase(), path, 0, 0, paint);

        // Bottom half: full date
        paint.setTextSize(height / 5f);
        path.reset();
        GeometryHelper.moveToOffset(height, 10, height * 4 / 5f, path, 0);
        WaveMath.lineToDivided(height, 10, height * 4 / 5f, path, width);
        canvas.drawTextOnPath(dateText, path, 0, 0, paint);
    }

}
