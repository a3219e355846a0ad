/*
 * Draws today's weekday above a "month , day" line, both laid along one horizontal path. Outside
 * demo mode, the constructor posts a DateTextUpdater and attaches a SizedTapListener. refresh()
 * reads the date and redraws at once, while scheduleRefresh() posts another updater to run 350 ms
 * later. Demo mode shows fixed sample text and gets neither the updater nor the listener.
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
import android.widget.RelativeLayout;


import app.util.LauncherState;
import app.util.LauncherUtils;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class DateLabelView2 extends RelativeLayout implements DateWidgetView
{
    public String             monthName;
    public String             dayNumber;
    public String             weekdayName;
    public Paint              paint;
    public Typeface           typeface;
    public Path               textPath;
    public final Context      context;
    public final Activity     activity;
    public float              touchX;
    public float              touchY;
    public boolean            pressed;
    public boolean            moved;
    public int                height;
    
    public DateLabelView2(final Context context, final Activity activity, final int width, final int height, final Typeface typeface, final boolean demo) {
        super(context);
        this.monthName = "";
        this.dayNumber = "";
        this.weekdayName = "";
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // Paint and path are built only when at least one dimension is non-zero. With both zero,
        // only the text fields, typeface and references are set.
        if (width != 0 || height != 0) {
            this.height = height;
            // Integer unit for margins. Width 600 gives n=10, so the path runs from x=40 to x=580
            // at half the height.
            final int n = width / 60;
            (this.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
            this.paint.setTextAlign(Paint.Align.LEFT);
            // Text size scales with width alone, about 66.7 px for width 600.
            this.paint.setTextSize(width / 9.0f);
            this.paint.setColor(Color.BLACK);
            this.textPath = WaveMath.newAlignedPath(this.paint, Paint.Align.LEFT);
            final float n2 = height / 2.0f;
            this.textPath.moveTo((float)(n * 4), n2);
            this.textPath.lineTo((float)(width - n * 2), n2);
            if (demo) {
                this.monthName = "March";
                this.weekdayName = "Thursday";
                this.dayNumber = "27";
            }
            else {
                // new Handler() binds to the looper of the thread running the constructor, so the
                // posted updater runs on that thread after 350 ms.
                final Handler handler = new Handler();
                final DateTextUpdater updater = new DateTextUpdater(this);
                handler.postDelayed(updater, 350L);
                this.setOnTouchListener(new SizedTapListener(this, context, width, height));
            }
        }
    }
    
    @Override
    public void setTypeface2(final Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }
    
    @Override
    public void refresh() {
        this.dayNumber = LauncherUtils.formatDateOffset("dd", 0);
        this.weekdayName = LauncherUtils.formatDateOffset("EEEE", 0);
        this.monthName = LauncherUtils.formatDateOffset("MMMM", 0);
        this.invalidate();
    }
    
    @Override
    public void scheduleRefresh() {
        final Handler handler = new Handler();
        final DateTextUpdater updater = new DateTextUpdater(this);
        handler.postDelayed(updater, 350L);
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Applied on every draw, so a typeface passed to setTypeface2 appears after its
        // invalidate().
        this.paint.setTypeface(this.typeface);
        // A negative vOffset lifts the weekday above the path, and a positive one drops the second
        // line below it. Height 120 puts the path at y=60, the weekday at 40 and the month line at
        // 90.
        canvas.drawTextOnPath(this.weekdayName, this.textPath, 0.0f, -this.height / 6.0f, this.paint);
        canvas.drawTextOnPath(this.monthName + " , " + this.dayNumber, this.textPath, 0.0f, this.height / 4.0f, this.paint);
    }
}
