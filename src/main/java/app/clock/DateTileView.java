/*
 * Draws a date tile as four rounded panels in one colour, with the weekday, month and day of month
 * written on the second, third and fourth panels. All sizes derive from the width through unit
 * (width / 40) and segW (width / 4). A live tile starts with empty strings and posts a RefreshTask
 * 350 ms after construction, and again on each scheduleRefresh(); refresh() recomputes the three
 * strings and invalidates so onDraw paints them. A live tile also opens the calendar on a
 * qualifying tap and shows an overlay on long press, while a preview tile shows fixed text and
 * gets no touch listener.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class DateTileView extends RelativeLayout implements Refreshable {
    public Typeface typeface;
    public final int width;
    public final int height;
    /**
     * Base length for every stroke, offset, corner radius and text size, using integer division:
     * width 800 gives 20, and any width under 40 gives 0.
     */
    public final int unit;
    public String colorHex;
    /**
     * Empty until refresh() or the preview branch sets them, so a live tile first draws its panels
     * with no text.
     */
    public String dayOfWeek = "";
    public String month = "";
    public String day = "";
    public final Paint accentPaint;
    public final TextPaint fillPaint;
    public final CornerPathEffect corner;
    public Path path;
    /**
     * Panel pitch, recomputed as width / 4 at the start of each onDraw and 0 before the first
     * draw.
     */
    public int segW;
    /**
     * Set by the long-press and listener refresh() callbacks, cleared on each ACTION_DOWN, and
     * passed into isTapGesture on ACTION_UP.
     */
    public boolean longPressed;
    public boolean moved;
    /**
     * Position of the last ACTION_DOWN; the bounds check on ACTION_UP tests this start point, not
     * the release point.
     */
    public float touchX;
    public float touchY;

    public DateTileView(final Context context, Activity activity, int w, int h, String colorHex, Typeface typeface, boolean preview) {
        super(context);
        this.typeface = typeface;
        this.width = w;
        this.height = h;
        this.unit = w / 40;
        this.colorHex = colorHex;
        this.accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Rounds the panel corners with a radius of half a unit, 10 px when unit is 20.
        this.corner = new CornerPathEffect(this.unit / 2.0F);
        this.path = new Path();
        this.path = new Path();
        if (preview) {
            // Fixed sample text for the preview
            this.dayOfWeek = "THU";
            this.month = "MAY";
            this.day = "27";
        } else {
            // Handler() binds to the calling thread's Looper, so a live tile must be built on a
            // thread that has one; the task then runs there 350 ms later.
            new Handler().postDelayed(new RefreshTask(this), 350L);
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    // Action 0 is ACTION_DOWN and 1 is ACTION_UP; any other action leaves the
                    // fields untouched.
                    switch (event.getAction()) {
                        case 0:
                            DateTileView.this.touchX = event.getX();
                            DateTileView.this.touchY = event.getY();
                            DateTileView.this.longPressed = false;
                            DateTileView.this.moved = false;
                            break;
                        case 1:
                            float x = event.getX();
                            float y = event.getY();
                            // Only taps that start in the right two thirds of the tile count
                            if (LauncherUtils.isTapGesture(DateTileView.this.touchX, x, DateTileView.this.touchY, y, DateTileView.this.longPressed, DateTileView.this.moved) && DateTileView.this.touchX > (float) w / 3.0F && DateTileView.this.touchX < (float) w && DateTileView.this.touchY > 0.0F && DateTileView.this.touchY < (float) h) {
                                LauncherUtils.openCalendar(context, activity);
                            }
                    }

                }

                @Override
                public final void refresh() {
                    // Marks the current gesture as moved, so release hands isTapGesture a true
                    // moved flag.
                    DateTileView.this.moved = true;
                }

                @Override
                public final void onLongPressed() {
                    // Set before the overlay opens, so the release that ends this press passes
                    // longPressed as true.
                    DateTileView.this.longPressed = true;
                    Launcher.showOverlay();
                }
            });
        }

    }

    /**
     * Static access to the private formatters; each call formats the current time again instead of
     * returning the stored fields.
     */
    public static String onlyDateOf(DateTileView view) {
        return view.getonlyDate();
    }

    public static String monthOf(DateTileView view) {
        return view.getMonth();
    }

    public static String todayDayOf(DateTileView view) {
        return view.getTodayDay();
    }

    private String getMonth() {
        Date todayDate = Calendar.getInstance().getTime();
        // Abbreviated month in the default locale, upper-cased, e.g. "May" becomes "MAY"; building
        // a formatter per call means no SimpleDateFormat instance is shared between calls.
        SimpleDateFormat formatDate = new SimpleDateFormat("MMM", Locale.getDefault());
        return formatDate.format(todayDate.getTime()).toUpperCase();
    }

    private String getTodayDay() {
        Date todayDate = Calendar.getInstance().getTime();
        // Abbreviated weekday, upper-cased the same way, e.g. "Thu" becomes "THU".
        SimpleDateFormat formatDate = new SimpleDateFormat("EEE", Locale.getDefault());
        return formatDate.format(todayDate.getTime()).toUpperCase();
    }

    private String getonlyDate() {
        Date todayDate = Calendar.getInstance().getTime();
        // Two-digit, zero-padded day of month, e.g. the 7th gives "07", with the final formatting
        // done by GeometryHelper.formatDate.
        SimpleDateFormat formatDate = new SimpleDateFormat("dd", Locale.getDefault());
        return GeometryHelper.formatDate(todayDate, formatDate);
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        // onDraw applies the stored typeface to accentPaint on the draw that invalidate()
        // requests.
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {
        this.day = this.getonlyDate();
        this.month = this.getMonth();
        this.dayOfWeek = this.getTodayDay();
        this.invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Each call queues one more task; calls less than 350 ms apart add separate tasks rather
        // than replacing one.
        new Handler().postDelayed(new RefreshTask(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.segW = this.width / 4;
        // The colour is rebuilt from colorHex on every draw, so assigning colorHex and
        // invalidating recolours the panels.
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), this.colorHex, this.fillPaint);
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.fillPaint.setStrokeWidth((float) this.unit / 3.0F);
        this.fillPaint.setPathEffect(this.corner);
        this.path.reset();
        // Panel 1's top edge runs at y = unit / 2 from x = unit to segW (20 to 200 at width 800);
        // the two lineToDivided calls add edges at x = segW and then x = unit before close()
        // returns to the start.
        this.path.moveTo((float) this.unit, (float) this.unit / 2.0F);
        this.path.lineTo((float) this.segW, (float) this.unit / 2.0F);
        WaveMath.lineToDivided(this.unit, 2.0F, this.height, this.path, (float) this.segW);
        WaveMath.lineToDivided(this.unit, 2.0F, this.height, this.path, (float) this.unit);
        this.path.close();
        canvas.drawPath(this.path, this.fillPaint);
        this.path.reset();
        // Each later panel i (1 to 3) runs from unit + segW * i to segW * (i + 1), one unit after
        // the previous panel ends: 220–400, 420–600 and 620–800 at width 800.
        this.path.moveTo((float) (this.unit + this.segW), (float) this.unit / 2.0F);
        this.path.lineTo((float) (this.segW * 2), (float) this.unit / 2.0F);
        WaveMath.lineToDivided(this.unit, 2.0F, this.height, this.path, (float) (this.segW * 2));
        WaveMath.lineToDivided(this.unit, 2.0F, this.height, this.path, (float) (this.unit + this.segW));
        this.path.close();
        canvas.drawPath(this.path, this.fillPaint);
        this.path.reset();
        this.path.moveTo((float) (this.unit + this.segW * 2), (float) this.unit / 2.0F);
        this.path.lineTo((float) (this.segW * 3), (float) this.unit / 2.0F);
        WaveMath.lineToDivided(this.unit, 2.0F, this.height, this.path, (float) (this.segW * 3));
        WaveMath.lineToDivided(this.unit, 2.0F, this.height, this.path, (float) (this.unit + this.segW * 2));
        this.path.close();
        canvas.drawPath(this.path, this.fillPaint);
        this.path.reset();
        this.path.moveTo((float) (this.unit + this.segW * 3), (float) this.unit / 2.0F);
        this.path.lineTo((float) (this.segW * 4), (float) this.unit / 2.0F);
        WaveMath.lineToDivided(this.unit, 2.0F, this.height, this.path, (float) (this.segW * 4));
        WaveMath.lineToDivided(this.unit, 2.0F, this.height, this.path, (float) (this.unit + this.segW * 3));
        this.path.close();
        canvas.drawPath(this.path, this.fillPaint);
        this.accentPaint.setColor(Color.WHITE);
        this.accentPaint.setStyle(Paint.Style.FILL);
        this.accentPaint.setTypeface(this.typeface);
        this.accentPaint.setTextAlign(Paint.Align.CENTER);
        // Text is three units high (60 px when unit is 20), centred on each line, and the vOffset
        // of one unit moves it below the line.
        this.accentPaint.setTextSize((float) this.unit * 3.0F);
        this.accentPaint.setStrokeWidth((float) this.unit / 4.0F);
        this.path.reset();
        // The weekday line sits at 56 % of the height, inset three units at both ends of the
        // second panel's span: x 260 to 340 at y 112 for an 800 by 200 tile.
        this.path.moveTo((float) (this.unit * 3 + this.segW), (float) (this.height * 56) / 100.0F);
        this.path.lineTo((float) (this.segW * 2 - this.unit * 3), (float) (this.height * 56) / 100.0F);
        canvas.drawTextOnPath(this.dayOfWeek, this.path, 0.0F, (float) this.unit, this.accentPaint);
        this.path.reset();
        this.path.moveTo((float) (this.unit * 3 + this.segW * 2), (float) (this.height * 56) / 100.0F);
        this.path.lineTo((float) (this.segW * 3 - this.unit * 3), (float) (this.height * 56) / 100.0F);
        canvas.drawTextOnPath(this.month, this.path, 0.0F, (float) this.unit, this.accentPaint);
        // Only the day number takes this colour; accentPaint is set back to white at the start of
        // the next draw.
        this.accentPaint.setColor(-65536);
        this.path.reset();
        // The day line spans the whole fourth panel without the three-unit insets.
        this.path.moveTo((float) (this.unit + this.segW * 3), (float) (this.height * 56) / 100.0F);
        this.path.lineTo((float) (this.segW * 4), (float) (this.height * 56) / 100.0F);
        canvas.drawTextOnPath(this.day, this.path, 0.0F, (float) this.unit, this.accentPaint);
    }
}
