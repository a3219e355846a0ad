/*
 * Draws a single white, centred line of day number, short weekday and short month across the
 * middle of the view. The constructor sizes the paint from the width. Outside sample mode, it also
 * posts an InfoRefreshTask2 after 350 ms and attaches a TapTouchListener2. refresh fills the
 * strings from LauncherUtils and invalidates, and setTypeface2 swaps the font for the next draw.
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


public final class MonthDayView4 extends RelativeLayout implements Refreshable {
    public boolean moved;
    public boolean pressed;
    public float width;
    public float touchX;
    public float touchY;
    /**
     * Downward offset of the text from the path, 3 × width / 80, for example 15 for width 400.
     */
    public float textY;
    /**
     * Half the height; onDraw rebuilds the horizontal path at this y on every draw.
     */
    public float pathY;
    public String date;
    public String monthName;
    public String weekday;
    public Activity activity;
    public Context context;
    public boolean sampleMode;
    public Paint paint;
    public Typeface typeface;
    public Path path;

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        this.date = LauncherUtils.getCurrentDayOfMonth();
        this.weekday = LauncherUtils.getShortDayName();
        this.monthName = LauncherUtils.getCurrentMonthShort();
        this.invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        (new Handler()).postDelayed(new InfoRefreshTask2(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.path.reset();
        this.path.moveTo(0.0F, this.pathY);
        this.path.lineTo(this.width, this.pathY);
        this.paint.setTypeface(this.typeface);
        // Separators are two spaces, then three, as in 27  Thu   Jun.
        canvas.drawTextOnPath(this.date + "  " + this.weekday + "   " + this.monthName, this.path, 0.0F, this.textY, this.paint);
    }

    public MonthDayView4(Context context, Activity activity, int width, int height, Typeface typeface, boolean sampleMode) {
        super(context);
        this.date = "";
        this.weekday = "";
        this.monthName = "";
        this.context = context;
        this.sampleMode = sampleMode;
        this.activity = activity;
        // Setup is skipped only when both sizes are 0; a single zero size still proceeds.
        if(width != 0.0F || height != 0.0F) {
            this.width = (float) width;
            this.typeface = typeface;
            this.textY = (float) 3 * ((float) width / 40.0F) / (float) 2;
            this.pathY = (float) height / 2.0F;
            this.path = new Path();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Text size is width / 8, for example 50 for width 400.
            this.paint.setTextSize((float) 5 * ((float) width / (float) 40));
            this.paint.setColor(Color.WHITE);
            this.paint.setTextAlign(Paint.Align.CENTER);
            if(this.sampleMode) {
                this.monthName = "Jun";
                this.weekday = "Thu";
                this.date = "27";
            } else {
                (new Handler()).postDelayed(new InfoRefreshTask2(this), 350L);
                this.setOnTouchListener(new TapTouchListener2(this, this.context, (float) width, (float) height));
            }

        }
    }


}
