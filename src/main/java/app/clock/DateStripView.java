/*
 * Draws one line of text, the short weekday followed by a day / month / year date, centred along a
 * fixed horizontal path at 65% of the view height. Outside sample mode, the constructor posts a
 * DateRefresher2 after 350 ms and installs a touch listener. The listener's callbacks share
 * touchX, touchY, pressed and moved to tell a tap, which opens the calendar, from a long press,
 * which shows the launcher overlay, or a drag. refresh fills the strings and invalidates, while
 * scheduleRefresh posts another DateRefresher2.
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
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.Launcher;


public final class DateStripView extends RelativeLayout implements Refreshable {
    /**
     * Holds displayHeight, not the display width; onDraw scales the text size from it.
     */
    public final float width;
    /**
     * A twentieth of displayWidth, for example 40 for width 800; only the stroke width, unit / 8,
     * depends on it.
     */
    public final float unit;
    public final Paint paint;
    public final Path path;
    public String dateText;
    public Typeface typeface;
    public String weekdayText;
    public boolean pressed;
    public float touchX;
    public float touchY;
    public boolean moved;

    public DateStripView(Context context, Activity activity, float displayWidth, float displayHeight, Typeface typeface, boolean isSample) {
        super(context);
        this.dateText = "";
        this.weekdayText = "";
        this.typeface = typeface;
        this.width = displayHeight;
        this.unit = displayWidth / 20.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // Built once here and never reset in onDraw: a horizontal line across displayWidth at 65%
        // of displayHeight, for example y 130 for height 200.
        this.path.reset();
        this.path.moveTo(0.0F, 65.0F * displayHeight / 100.0F);
        this.path.lineTo(displayWidth, 65.0F * displayHeight / 100.0F);
        // Sample mode draws Tue  .  22 / 12 / 2020 and installs no listener or update.
        if(isSample) {
            this.dateText = "22 / 12 / 2020";
            this.weekdayText = "Tue";
        } else {
            (new Handler()).postDelayed(new DateRefresher2(this), 350L);
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    DateStripView.this.pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    DateStripView.this.moved = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch(event.getAction()) {
                    // ACTION_DOWN: record the start point and clear the long-press and movement
                    // flags.
                    case 0:
                        DateStripView.this.touchX = event.getX();
                        DateStripView.this.touchY = event.getY();
                        DateStripView.this.pressed = false;
                        DateStripView.this.moved = false;
                        break;
                    case 1:
                        float x = event.getX();
                        float y = event.getY();
                        // A tap opens the calendar only if it started inside the middle
                        // three quarters of the width and within the height. For example, width
                        // 800 accepts x between 100 and 700.
                        if(LauncherUtils.isTapGesture(DateStripView.this.touchX, x, DateStripView.this.touchY, y, DateStripView.this.pressed, DateStripView.this.moved) && DateStripView.this.touchX > displayWidth / 8.0F && DateStripView.this.touchX < displayWidth - displayWidth / 8.0F && DateStripView.this.touchY > 0.0F && DateStripView.this.touchY < displayHeight) {
                            LauncherUtils.openCalendar(context, activity);
                        }
                    }

                }
            });
        }

    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.WHITE);
        this.paint.setTypeface(this.typeface);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSize(width, 50.0F, 100.0F, this.paint);
        this.paint.setStrokeWidth(this.unit / 8.0F);
        // Two spaces, a dot and two spaces separate the weekday from the date, and the whole
        // string is centred on the path.
        canvas.drawTextOnPath(this.weekdayText + "  .  " + this.dateText, this.path, 0.0F, 0.0F, this.paint);
    }

    @Override
    public final void setTypeface2(Typeface font) {
        this.typeface = font;
        this.invalidate();
    }

    @Override
    public final void refresh() {
        // The pattern ends with a space, so the date string carries a trailing blank into the
        // centred text.
        this.dateText = LauncherUtils.formatDateOffset("dd / MM / yyyy ", 0);
        this.weekdayText = LauncherUtils.formatDateOffset("EEE", 0);
        this.invalidate();
    }

    /**
     * Unlike refresh, this changes nothing now; it posts a DateRefresher2 that runs 350 ms later
     * on the calling thread's Looper.
     */
    @Override
    public final void scheduleRefresh() {
        (new Handler()).postDelayed(new DateRefresher2(this), 350L);
    }
}
