/*
 * Shows the current date as "dd MMM yyyy" in white text centred along a horizontal line, and opens
 * the calendar on a tap. In preview mode the text is fixed and no touch listener is attached.
 * Otherwise updateDate fills dateText 350 ms later, and refresh and scheduleRefresh both re-run
 * it. The anonymous GestureTouchListener records the down point and the long-press and scroll
 * flags that decide on ACTION_UP.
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
import app.wallpaper.ViewHelper;
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;

import app.wallpaper.GeometryHelper;

public final class DateLabelView3 extends RelativeLayout implements DateWidgetView {
    public final float width;
    public final float height;
    public final TextPaint textPaint;
    public final Path textPath;
    /**
     * One twentieth of the width; text size and stroke width derive from it. For example, width
     * 400 gives a unit of 20, text size 60 and stroke 2.5.
     */
    public final float textUnit;
    public String dateText = "";
    public Typeface typeface;
    public boolean scrolled;
    public boolean longPressed;
    public float touchX;
    public float touchY;

    public DateLabelView3(final Context context,
                          final Activity activity,
                          final float width,
                          final float height,
                          Typeface typeface,
                          boolean preview) {
        super(context);
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        textUnit = width / 20.0f;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();
        if (preview) {
            dateText = "22 Dec 2020";
        } else {
            updateDate();
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    // Sets the flag handed to isTapGesture, as refresh does with scrolled, then
                    // shows the launcher overlay.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    scrolled = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            float x = event.getX();
                            float y = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, scrolled)) {
                                // Only taps starting in the middle three quarters of the width
                                // count. With width 400, touchX must lie between 50 and 350, and
                                // touchY anywhere inside 0..height.
                                if (touchX > width / 8.0f && touchX < width - width / 8.0f) {
                                    if (touchY > 0.0f && touchY < height) {
                                        LauncherUtils.openCalendar(context, activity);
                                    }
                                }
                            }
                        }
                    } else {
                        // ACTION_DOWN stores the start point and clears both flags so they apply
                        // only to the current gesture.
                        touchX = event.getX();
                        touchY = event.getY();
                        longPressed = false;
                        scrolled = false;
                    }
                }
            });
        }
    }

    public final void updateDate() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. Each call posts a separate runnable.
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                // The date is read when the runnable runs, 350 ms after the call, and invalidate
                // makes onDraw show it.
                dateText = LauncherUtils.formatCurrentDate("dd MMM yyyy");
                invalidate();
            }
        };
        handler.postDelayed(r, 350L);
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        updateDate();
    }

    @Override
    public final void scheduleRefresh() {
        updateDate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(3.0f * textUnit);
        textPaint.setStrokeWidth(textUnit / 8.0f);
        // The path is rebuilt on every draw as one segment from x 0 to width, at a y derived from
        // height with the factors 60 and 100. Centred alignment puts the text at the middle of
        // that segment.
        textPath.reset();
        ViewHelper.moveToScaledY(height, 60.0f, 100.0f, textPath, 0.0f);
        GeometryHelper.lineToScaled(height, 60.0f, 100.0f, textPath, width);
        canvas.drawTextOnPath(dateText, textPath, 0.0f, 0.0f, textPaint);
    }
}
