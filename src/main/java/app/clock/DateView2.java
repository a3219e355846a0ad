/*
 * Draws the current date in white along the middle of the view and, below it, a line in the label
 * colour ending in two ringed circles, all sized from the view width. A preview shows a fixed date
 * and gets no touch handling; otherwise the constructor posts a RefreshRunnable after 350 ms and
 * installs a gesture listener where a tap inside the view opens the calendar and a long press
 * shows the overlay. updateDate only changes the text, so a redraw must be requested separately.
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
import app.util.LauncherState;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the current date above a horizontal line with a circle at each end.
 */
public final class DateView2 extends RelativeLayout implements DateWidgetView {
    /**
     * Layout size given at construction; drawing and the tap zone use these, not the measured
     * size.
     */
    private final float width, height;
    private final Paint paint;
    private final Path path;
    /**
     * One thirtieth of the width; it sets text size, line inset and circle radii, e.g. width 300
     * gives unit 10 and text size 50.
     */
    private final float unit;
    /**
     * Empty until the first update, so nothing is drawn as text before then.
     */
    private String dateText = "";

    /**
     * Down position of the current gesture, read back on ACTION_UP.
     */
    private float touchX, touchY;
    /**
     * Long-press and moved flags for the current gesture, cleared on ACTION_DOWN.
     */
    private boolean touchPressed, touchMoved;

    private Typeface typeface;
    /**
     * Hex colour digits without the leading hash; onDraw prefixes "#" before parsing, so a value
     * that Color.parseColor rejects throws there.
     */
    private final String label;

    public DateView2(Context context, final int width, final int height, final String label, Typeface typeface, final Activity activity, final boolean isPreview) {
        super(context);

        this.width = width;
        this.height = height;
        this.label = label;
        this.unit = (this.width) / 30f;
        this.typeface = typeface;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(5 * unit);

        path = new Path();

        // Preview mode shows a fixed date and skips both the delayed refresh and the touch
        // listener.
        if (isPreview) {
            dateText = "27.03.2020";
        } else {
            // new Handler() binds to the calling thread's Looper, so this constructor must run on
            // a thread that has one.
            final Handler handler = new Handler();
            final Runnable refreshDateTask = new RefreshRunnable(this);
            handler.postDelayed(refreshDateTask, 350);
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    touchPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    touchMoved = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            touchPressed = false;
                            touchMoved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float newX = event.getX();
                            float newY = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, newX, touchY, newY, touchPressed, touchMoved)) {
                                // The down position decides, not the lift position; edges of the
                                // view do not count.
                                if (touchX > 0 && touchX < width && touchY > 0 && touchY < height) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                    }
                }
            });
        }
    }

    /**
     * Formats the current time as day.month.year with two-digit day and month, e.g. "05.11.2021";
     * a new formatter is built per call.
     */
    private String getDate() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return dateFormat.format(date);
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        // The typeface is applied to the paint at the start of each draw, so invalidate is enough
        // to show it.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
    }

    /**
     * Posts a single RefreshRunnable after 350 ms on a new Handler each call; nothing here repeats
     * it.
     */
    @Override
    public void scheduleRefresh() {
        final Handler handler = new Handler();
        final Runnable refreshTimeTask = new RefreshRunnable(this);

        handler.postDelayed(refreshTimeTask, 350);
    }

    /**
     * Updates the date text.
     */
    public void updateDate() {
        // Does not invalidate; the caller must request a redraw to show the new text.
        dateText = getDate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(typeface);
        path.reset();
        // Horizontal path at half height that carries the date text; with centre alignment the
        // text sits midway along it.
        path.moveTo(0, this.height / 2.0f);
        path.lineTo(this.width, this.height / 2.0f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The vertical offset of 5% of height moves the text slightly below the path.
        canvas.drawTextOnPath(dateText, path, 0, 5.0f * this.height / 100, paint);
        paint.setColor(Color.parseColor("#"+this.label));
        // Line at 80% of height, inset by one unit from each side, e.g. y 80 for height 100.
        canvas.drawLine(unit, 80.0f * this.height / 100, this.width - unit, 80.0f * this.height / 100, paint);
        // Outer circles of radius unit/2 at both line ends; the white circles of radius unit/4
        // drawn next turn them into rings.
        canvas.drawCircle(unit, 80.0f * this.height / 100, unit / 2, paint);
        canvas.drawCircle(this.width - unit, 80.0f * this.height / 100, unit / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(unit, 80.0f * this.height / 100, unit / 4, paint);
        canvas.drawCircle(this.width - unit, 80.0f * this.height / 100, unit/4, paint);
    }
}
