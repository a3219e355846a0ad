/*
 * Shows two left-aligned lines of black text along one horizontal path: the day name above and
 * "month , day" below. The constructor builds the paint and path only when a size is given. When
 * isWallpaper is true it fills sample text; otherwise it posts a delayed DateRefreshTask5 and
 * attaches a ClockTouchListener3. onDraw applies the current typeface each time, so setTypeface2
 * only has to invalidate.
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
import app.wallpaper.ViewStyler;

import app.wallpaper.WaveMath;

public final class DayNameWidgetView extends RelativeLayout implements
Refreshable {
    public final Context context;
    /**
     * Holds the constructor's height; onDraw uses it to space the two lines.
     */
    public int lineHeight;

    public float touchDownX;
    public float touchDownY;
    public boolean pressed;
    public boolean moved;
    public String dayName;
    public String month;
    public String dayNumber;
    public TextPaint textPaint;
    public Path textPath;
    public Typeface typeface;
    public final Activity activity;

    public DayNameWidgetView(Context context, Activity launcherActivity,
            int width, int height, Typeface typeface, boolean isWallpaper) {
        super(context);
        this.dayName = "";
        this.month = "";
        this.dayNumber = "";
        this.context = context;
        this.typeface = typeface;
        this.activity = launcherActivity;

        // When both width and height are zero, no paint, path, refresher or touch listener is
        // created.
        if (width != 0 || height != 0) {
            this.lineHeight = height;
            this.typeface = typeface;
            // Used only to inset the text path from the left and right edges.
            int unit = width / 60;

            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            // Text size is an eighth of the width: 60 for a width of 480.
            this.textPaint.setTextSize(((float) width) / 8.0f);
            this.textPaint.setColor(Color.BLACK);
            this.textPath = WaveMath.newAlignedPath(this.textPaint, Paint.Align.LEFT);
            // Baseline runs from 4 units in to 2 units short of the right edge at half height:
            // 32..464 at y 100 for 480 x 200.
            this.textPath.moveTo((float) (unit * 4), ((float) height) / 2.0f);
            this.textPath.lineTo((float) (width - (unit * 2)),
                    ((float) height) / 2.0f);

            if (isWallpaper) {
                this.month = "March";
                this.dayName = "Thursday";
                this.dayNumber = "27";
            } else {
                Handler handler = new Handler();
                DateRefreshTask5 refresher = new DateRefreshTask5(this);
                // reads the shared entry list before scheduling the refresh
                // Fields stay empty until this refresh runs 350 ms later.
                handler.postDelayed(refresher, 350L);
                setOnTouchListener(new ClockTouchListener3(this, context,
                        width, height));
            }
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        DateRefreshTask5 refresher = new DateRefreshTask5(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        // The negative vOffset of lineHeight/8 lifts the day name: 25 px above the middle for a
        // height of 200.
        canvas.drawTextOnPath(this.dayName, this.textPath, 0.0f,
                ((float) (-this.lineHeight)) / 8.0f, this.textPaint);

        // The date line is pushed down by lineHeight/4, 50 px for a height of 200. The wallpaper
        // sample gives "March , 27".
        canvas.drawTextOnPath(
                new StringBuilder(String.valueOf(this.month)).append(" , ")
                        .append(this.dayNumber).toString(), this.textPath,
                0.0f, ((float) this.lineHeight) / 4.0f, this.textPaint);
    }
}
