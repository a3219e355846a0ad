/*
 * Draws today's date as one centered "day / weekday / month" line, for example "27 / Thu / Jun" in
 * demo mode. Layout values are fixed in the constructor from width and height. refresh() fills the
 * three short texts at once, while the constructor and scheduleRefresh() post a ShortDateUpdater
 * to run 350 ms later. Only non-demo views get the CalendarTouchListener2 touch handler.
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
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class DateLineView2 extends RelativeLayout implements DateWidgetView
{
    public final int          padding;
    public final int          textY;
    public final int          width;
    public String             weekdayShort;
    public String             dayNumber;
    public String             month;
    public final Paint        paint;
    public Typeface           typeface;
    public final Path         textPath;
    public float              touchX;
    public float              touchY;
    public boolean            pressed;
    public boolean            moved;
    
    public DateLineView2(final Context context, final Activity activity, final int width, final int height, final Typeface typeface, final boolean demo) {
        super(context);
        this.weekdayShort = "";
        this.dayNumber = "";
        this.month = "";
        this.width = width;
        // All sizes derive from n = width/60 in integer math. Width 600 gives padding 20 and text
        // size 70, and height 200 gives textY 50.
        final int n = width / 60;
        this.padding = n * 2;
        this.typeface = typeface;
        this.textY = height / 4;
        this.textPath = new Path();
        (this.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setTextSize((float)(n * 7));
        this.paint.setColor(Color.WHITE);
        // This later call replaces the LEFT alignment set above, so the text is centered along the
        // path.
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setFakeBoldText(true);
        if (demo) {
            this.month = "Jun";
            this.weekdayShort = "Thu";
            this.dayNumber = "27";
        }
        else {
            final Handler handler = new Handler();
            final ShortDateUpdater updater = new ShortDateUpdater(this);
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener(new CalendarTouchListener2(this, context, width, height, context, activity));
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
        this.weekdayShort = LauncherUtils.formatDateOffset("EEE", 0);
        this.month = LauncherUtils.formatDateOffset("MMM", 0);
        this.invalidate();
    }
    
    @Override
    public void scheduleRefresh() {
        final Handler handler = new Handler();
        final ShortDateUpdater updater = new ShortDateUpdater(this);
        handler.postDelayed(updater, 350L);
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.typeface);
        // The path is rebuilt on every draw, starting at x=0 at y = textY + padding. The WaveMath
        // helper receives the same y and the width, and the builder it returns collects the text.
        this.textPath.reset();
        this.textPath.moveTo(0.0f, (float)(this.textY + this.padding));
        // vOffset textY pushes the baseline below the path. With the example sizes, the baseline
        // lands at 70 + 50 = 120.
        canvas.drawTextOnPath(WaveMath.lineToNewBuilder(this.textPath, this.width, this.textY + this.padding).append(this.dayNumber).append(" / ").append(this.weekdayShort).append(" / ").append(this.month).toString(), this.textPath, 0.0f, (float)this.textY, this.paint);
    }
}
