/*
 * Draws a calendar badge: an inset outline in a configurable colour, four dots on its edges, two
 * thick corner brackets, and one centred line reading day / weekday / month. Outside sample mode,
 * the constructor schedules a date update and installs a touch listener. The listener's down,
 * long-press, move and up callbacks share touchX, touchY, pressed and moved, so the up event can
 * tell a tap from a long press or a drag. Both refresh entry points run the same delayed update,
 * which ends in invalidate so onDraw repaints with the new strings.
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
import app.wallpaper.ViewStyler;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.wallpaper.WaveMath;

public final class CalendarIconView3 extends RelativeLayout implements Refreshable {
    public final int width;
    public final int height;
    /**
     * Integer sizing step of width / 60. For example, width 600 gives 10, so padding is 20, text
     * size 70, outline stroke 2 and bracket stroke 5. A width under 60 makes it 0, which zeroes
     * the text size and the dot radius.
     */
    public final int unit;
    public final int padding;
    /**
     * A quarter of the height, used both to place the text path and as the extra downward offset
     * of the text from that path. For example, height 200 with padding 20 puts the path at y 70
     * and the text at y 120.
     */
    public final int textBaseline;
    public final TextPaint textPaint;
    public final Paint paint;
    public final Path path;
    /**
     * Half the height. onDraw uses it as the y of the side dots and also as an x coordinate for
     * the top and bottom dots and bracket ends.
     */
    public final int centerY;
    public String colorHex;
    public String dayNumber;
    public Typeface typeface;
    public String monthName;
    public String weekday;
    /**
     * pressed, touchX, touchY and moved are written only by the touch listener: down resets them,
     * long press and movement set the flags, and up reads them all.
     */
    public boolean pressed;
    public float touchX;
    public float touchY;
    public boolean moved;

    public CalendarIconView3(Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean isSample) {
        super(context);
        this.weekday = "";
        this.dayNumber = "";
        this.monthName = "";
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.unit = width / 60;
        this.padding = 2 * this.unit;
        this.textBaseline = height / 4;
        this.centerY = height / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize((float) (this.unit * 7));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setFakeBoldText(true);
        // Sample mode shows fixed strings and installs neither the touch listener nor the delayed
        // date update.
        if(isSample) {
            this.monthName = "Jun";
            this.weekday = "Thu";
            this.dayNumber = "27";
        } else {
            // The date strings stay empty until the posted update runs 350 ms later, so the first
            // frames draw only the separators.
            this.refreshDate();
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    CalendarIconView3.this.pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    CalendarIconView3.this.moved = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch(event.getAction()) {
                    // ACTION_DOWN: remember where the touch began and clear both flags left over
                    // from any earlier gesture.
                    case 0:
                        CalendarIconView3.this.touchX = event.getX();
                        CalendarIconView3.this.touchY = event.getY();
                        CalendarIconView3.this.pressed = false;
                        CalendarIconView3.this.moved = false;
                        break;
                    // ACTION_UP: the calendar opens only if LauncherUtils.isTapGesture judges a
                    // tap from start, end and the two flags, and the start point lies strictly
                    // inside the view bounds. The end point is checked only by isTapGesture.
                    case 1:
                        float x = event.getX();
                        float y = event.getY();
                        if(LauncherUtils.isTapGesture(CalendarIconView3.this.touchX, x, CalendarIconView3.this.touchY, y, CalendarIconView3.this.pressed, CalendarIconView3.this.moved) && CalendarIconView3.this.touchX > 0.0F && CalendarIconView3.this.touchX < (float) width && CalendarIconView3.this.touchY > 0.0F && CalendarIconView3.this.touchY < (float) height) {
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
        // The colour is re-applied from colorHex via ViewHelper on every draw, so a changed
        // colorHex shows on the next invalidate.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.unit / 5.0F);
        // Closed rectangle inset by padding on all four sides.
        this.path.reset();
        this.path.moveTo((float) this.padding, (float) this.padding);
        this.path.lineTo((float) (this.width - this.padding), (float) this.padding);
        this.path.lineTo((float) (this.width - this.padding), (float) (this.height - this.padding));
        this.path.lineTo((float) this.padding, (float) (this.height - this.padding));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        canvas.drawCircle((float) this.padding, (float) this.centerY, (float) this.unit, this.paint);
        canvas.drawCircle((float) this.centerY, (float) this.padding, (float) this.unit, this.paint);
        canvas.drawCircle((float) (this.width - this.padding), (float) this.centerY, (float) this.unit, this.paint);
        canvas.drawCircle((float) (this.width - this.centerY), (float) (this.height - this.padding), (float) this.unit, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.unit / 2.0F);
        // Reuses the path for two open L-shaped strokes. One runs from the left edge's midpoint up
        // to the top-left corner and along the top; the other runs from the right edge's midpoint
        // down to the bottom-right corner and along the bottom.
        this.path.reset();
        this.path.moveTo((float) this.padding, (float) this.centerY);
        this.path.lineTo((float) this.padding, (float) this.padding);
        this.path.lineTo((float) this.centerY, (float) this.padding);
        this.path.moveTo((float) (this.width - this.padding), (float) this.centerY);
        this.path.lineTo((float) (this.width - this.padding), (float) (this.height - this.padding));
        this.path.lineTo((float) (this.width - this.centerY), (float) (this.height - this.padding));
        canvas.drawPath(this.path, this.paint);
        // The typeface is copied into textPaint here, so a font swapped by setTypeface2 takes
        // effect on the next draw.
        this.textPaint.setTypeface(this.typeface);
        this.path.reset();
        this.path.moveTo(0.0F, (float) (this.textBaseline + this.padding));
        // With CENTER alignment the joined string, such as 27 / Thu / Jun, is centred along the
        // path and shifted textBaseline below it.
        canvas.drawTextOnPath(WaveMath.lineToNewBuilder(this.path, this.width, this.textBaseline + this.padding).append(this.dayNumber).append(" / ").append(this.weekday).append(" / ").append(this.monthName).toString(), this.path, 0.0F, (float) this.textBaseline, this.textPaint);
    }

    @Override
    public final void setTypeface2(Typeface font) {
        this.typeface = font;
        // Forces onDraw, which is where the stored typeface actually reaches textPaint.
        this.invalidate();
    }

    @Override
    public final void refresh() {
        this.refreshDate();
    }

    /**
     * Same as refresh: both go through the delayed refreshDate.
     */
    @Override
    public final void scheduleRefresh() {
        this.refreshDate();
    }

    public final void refreshDate() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                CalendarIconView3.this.dayNumber = LauncherUtils.formatDateOffset("dd", 0);
                CalendarIconView3.this.weekday = LauncherUtils.formatDateOffset("EEE", 0);
                CalendarIconView3.this.monthName = LauncherUtils.formatDateOffset("MMM", 0);
                CalendarIconView3.this.invalidate();
            }
        };
        (new Handler()).postDelayed(task, 350L);
    }
}
