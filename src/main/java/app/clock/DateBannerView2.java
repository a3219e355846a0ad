/*
 * Shows one date string in the accent colour, centred on a horizontal line through the middle of
 * the view. Live mode posts a WeekdayRefreshTask3 after 350 ms and installs an inline gesture
 * listener. That listener records the down point and the long-press and drag flags in this view's
 * fields, then on release opens the calendar for a tap inside a central band. Preview mode shows a
 * fixed sample string and sets up no task or listener. refresh does nothing, and scheduleRefresh
 * posts another task.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.wallpaper.WaveMath;

public final class DateBannerView2 extends RelativeLayout implements Refreshable {

    public final float width;
    public final float height;
    public final String colorHex;
    public Typeface typeface;
    public final Paint paint;
    public final Path path;
    /**
     * Starts empty, so live mode draws nothing visible until something assigns it.
     */
    public String dateText = "";
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragged;

    public DateBannerView2(Context context, int width, int height, String accentColor, Typeface typeface, Activity activity, boolean preview) {
        super(context);

        this.width = width;
        this.height = height;
        this.colorHex = accentColor;
        this.typeface = typeface;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.0F);
        path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);

        if (preview) {
            dateText = "27.03.2020";
        } else {
            Handler handler = new Handler();
            WeekdayRefreshTask3 refreshTask = new WeekdayRefreshTask3(this);
            handler.postDelayed(refreshTask, 350L);

            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    // The flag is passed to isTapGesture on release, and the overlay is shown at
                    // once.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // The base listener's refresh callback marks the gesture as dragged, and that
                    // flag goes into the same tap check.
                    dragged = true;
                }

                @Override
                public final void onPreTouch(View widget, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            // Each down resets both flags so that a previous gesture cannot affect
                            // this one.
                            touchX = motionEvent.getX();
                            touchY = motionEvent.getY();
                            longPressed = false;
                            dragged = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float x = motionEvent.getX();
                            float y = motionEvent.getY();
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, dragged)) {
                                // The test uses the down point. With width 600 and height 100, a
                                // tap opens the calendar only when X lies between 100 and 480 and
                                // Y between 0 and 100, with the edges excluded.
                                if (touchX > width / 6.0F && touchX < width * 80 / 100.0F && touchY > 0 && touchY < height) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public final void setTypeface2(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        WeekdayRefreshTask3 refreshTask = new WeekdayRefreshTask3(this);
        handler.postDelayed(refreshTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(typeface);
        path.reset();
        // The path is rebuilt on each draw from the stored size. The vertical offset of 30 % of
        // the height puts the baseline below the midline: height 100 gives y 50 + 30 = 80.
        path.moveTo(0F, height / 2F);
        path.lineTo(width, height / 2F);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setScaledTextSize(height, 80F, 100F, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawTextOnPath(dateText, path, 0.0F, height * 30F / 100F, paint);
    }
}
