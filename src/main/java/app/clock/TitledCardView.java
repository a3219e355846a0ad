/*
 * Draws a card outline in the accent colour with the top-right and bottom-left corners cut off.
 * Inside it are three white text lines: day and month, weekday, and year. The constructor derives
 * the measures from the width, and onDraw rebuilds the outline and text paths on one shared Path.
 * Live mode posts a DateRunnableRefresher after 350 ms and installs a CalendarTouchListener3.
 * refresh does nothing, and scheduleRefresh posts another refresher. Preview mode uses fixed
 * sample strings.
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
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import app.wallpaper.WaveMath;

public final class TitledCardView extends RelativeLayout implements Refreshable {

    public final Context context;
    public final Activity activity;
    public int width;
    public int height;
    public Typeface typeface;
    public Paint paint;
    public TextPaint textPaint;
    public Path path;
    public String colorHex;
    public String weekdayName = "";
    public String dayNumber = "";
    public String monthName = "";
    public String yearNumber = "";
    public int strokeWidth;
    public int cornerSize;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;

    public TitledCardView(Context context, Activity activity, int width, int height, String accentColor, Typeface typeface, boolean preview) {
        super(context);

        this.colorHex = accentColor;
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;

        // Returns only when both sizes are zero, which leaves paints, path and measures unset and
        // installs no refresher or listener.
        if (width == 0 && height == 0) return;

        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // This is integer division: width 240 gives a stroke of 8 and a corner cut of 30.
        strokeWidth = this.width / 30;
        cornerSize = this.width / 8;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        path = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);
        if (preview) {
            monthName = "Jun";
            weekdayName = "Thursday";
            dayNumber = "27";
            yearNumber = "2020";
        } else {
            Handler handler = new Handler();
            DateRunnableRefresher refresher = new DateRunnableRefresher(this);
            handler.postDelayed(refresher, 350L);
            setOnTouchListener(new CalendarTouchListener3(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        DateRunnableRefresher refresher = new DateRunnableRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        path.reset();
        // For width 240 and height 240, the outline runs through (0, 0), (210, 0), (240, 30),
        // (240, 240), (30, 240) and (0, 210), then closes. The stroke is centred on these edges.
        path.moveTo(0F, 0F);
        path.lineTo(width - cornerSize, 0F);
        path.lineTo(width, cornerSize);
        path.lineTo(width, height);
        path.lineTo(cornerSize, height);
        path.lineTo(0F, height - cornerSize);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        // The text path spans the width inset by the corner cut on each side, at 30 % of the
        // height, which is 72 for height 240.
        path.moveTo(cornerSize, height * 30 / 100F);
        path.lineTo(width - cornerSize, height * 30 / 100F);
        textPaint.setTypeface(typeface);

        // Every line uses four strokes as its size, which is 32 for width 240.
        textPaint.setTextSize(strokeWidth * 4);
        canvas.drawTextOnPath(dayNumber + " , " + monthName, path, 0.0F, 0.0F, textPaint);

        textPaint.setTextSize(4 * strokeWidth);
        // The weekday shares the path but is shifted down by a quarter of the height plus one
        // stroke: 72 + 60 + 8 = 140 for height 240.
        canvas.drawTextOnPath(weekdayName, path, 0.0F, (float)height / 4F + strokeWidth, textPaint);

        textPaint.setTextSize(4 * strokeWidth);
        path.reset();
        // The year gets its own path at 89 % of the height, about 213.6 for height 240.
        path.moveTo(cornerSize, height * 89 / 100F);
        path.lineTo(width - cornerSize, height * 89 / 100F);
        canvas.drawTextOnPath(yearNumber, path, 0.0F, 0.0F, textPaint);
    }

}
