/*
 * Draws a three-part date card: a large day number, an uppercased weekday line and a line ending
 * in the year, each placed at a fraction of the view's height. Every update path goes through
 * scheduleRefresh4(): the non-demo constructor, refresh() and scheduleRefresh(). That method posts
 * a runnable that fills the four text fields 350 ms later and then invalidates. Demo mode shows
 * fixed text and installs no MonthTouchHandler.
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
import android.widget.RelativeLayout;


import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import paint.AngleMath;
import layout.LayoutHelper;

public final class FullDateView extends RelativeLayout implements DateWidgetView
{
    public String           colorHex;
    public String           monthName;
    public String           dayNumber;
    public String           weekdayName;
    public String           currentYear;
    public int              width;
    public int              height;
    public Typeface         robotoThin;
    public Typeface         robotoBold;
    public float            sidePadding;
    public TextPaint        thinTextPaint;
    public Path             textPath;
    public Paint            textPaint;
    public final Context    context;
    public float            touchX;
    public float            touchY;
    public boolean          longPressed;
    public boolean          scrolled;
    public final Activity   activity;
    
    public FullDateView(final Context context, final Activity activity, final int width, final int height, final String colorHex, final boolean demo) {
        super(context);
        this.monthName = "";
        this.dayNumber = "";
        this.weekdayName = "";
        this.currentYear = "";
        this.colorHex = colorHex;
        this.context = context;
        this.activity = activity;
        // Fonts, paints and the path are created only when a dimension is non-zero. With both
        // zero, only the text fields, colorHex and references are set.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.robotoThin = Typeface.createFromAsset(context.getAssets(), "fonts/Metropolis-Light.otf");
            // Style 1 is Typeface.BOLD.
            this.robotoBold = Typeface.defaultFromStyle(1);
            // Horizontal unit. Width 500 gives 10 px, so the day number starts at x=60, the thin
            // lines at x=50, and all lines end at x=490.
            this.sidePadding = width / 50.0f;
            (this.thinTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
            // Color.parseColor throws IllegalArgumentException if "#" followed by colorHex is not
            // a valid color string.
            this.thinTextPaint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(this.colorHex).toString()));
            (this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
            this.textPaint.setTypeface(this.robotoBold);
            this.textPath = new Path();
            if (demo) {
                this.monthName = "Aug";
                this.weekdayName = "Thursday";
                this.dayNumber = "27";
                this.currentYear = "2021";
            }
            else {
                this.scheduleRefresh4();
                this.setOnTouchListener(new MonthTouchHandler(this, context, width, height));
            }
        }
    }
    
    /**
     * Ignores its argument; onDraw keeps using the two fonts chosen in the constructor.
     */
    @Override
    public void setTypeface2(final Typeface typeface) {
    }
    
    /**
     * Nothing changes at once: the new texts appear only after the posted runnable runs, 350 ms
     * later.
     */
    @Override
    public void refresh() {
        this.scheduleRefresh4();
    }
    
    @Override
    public void scheduleRefresh() {
        this.scheduleRefresh4();
    }
    
    public void scheduleRefresh4() {
        final Handler handler = new Handler();
        final Runnable updater = new Runnable() {
            @Override
            public void run() {
                FullDateView.this.dayNumber = LauncherUtils.formatDateOffset("dd", 0);
                FullDateView.this.weekdayName = LauncherUtils.formatDateOffset("EEEE", 0);
                FullDateView.this.monthName = LauncherUtils.formatDateOffset("MMM", 0);
                FullDateView.this.currentYear = LauncherUtils.getCurrentYear();
                FullDateView.this.invalidate();
            }
        };
        handler.postDelayed(updater, 350L);
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.robotoBold);
        // Text size and baseline both use 70% of the height. Height 200 gives 140 px text on
        // y=140.
        this.textPaint.setTextSize(this.height * 70 / 100.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.textPaint);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPath.reset();
        this.textPath.moveTo(this.sidePadding * 6.0f, this.height * 70 / 100.0f);
        this.textPath.lineTo(this.width - this.sidePadding, this.height * 70 / 100.0f);
        canvas.drawTextOnPath(this.dayNumber, this.textPath, 0.0f, 0.0f, this.textPaint);
        // White is reapplied on every draw, overriding the colorHex color set in the constructor.
        this.thinTextPaint.setColor(Color.WHITE);
        this.thinTextPaint.setTextAlign(Paint.Align.LEFT);
        this.thinTextPaint.setTypeface(this.robotoThin);
        // Both thin lines use 15% of the height, which is 30 px for height 200.
        this.thinTextPaint.setTextSize(this.height * 15 / 100.0f);
        this.textPath.reset();
        this.textPath.moveTo(this.sidePadding * 5.0f, (this.height * 67 / 100.0f));
        // The AngleMath helper receives the 67% height as height*67 and 100, plus the path and the
        // right edge. Its builder then gets the uppercased weekday and a trailing "- ", for
        // example "THURSDAY- ".
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(this.height * 67, 100.0f, this.textPath, this.width - this.sidePadding).append(this.weekdayName.toUpperCase()).append("- ").toString(), this.textPath, 0.0f, 0.0f, this.thinTextPaint);
        this.textPath.reset();
        this.textPath.moveTo(this.sidePadding * 5.0f, this.height * 87 / 100.0f);
        this.textPath.lineTo(this.width - this.sidePadding, this.height * 87 / 100.0f);
        // Third line, at 87% of the height: the builder starts with "-", LayoutHelper adds the
        // month with the ", " separator, and the year is appended last.
        final StringBuilder builder = new StringBuilder();
        builder.append("-");
        LayoutHelper.appendWithSeparator(this.monthName, builder, ", ");
        canvas.drawTextOnPath(builder.append(this.currentYear).toString(), this.textPath, 0.0f, 0.0f, this.thinTextPaint);
    }
}
