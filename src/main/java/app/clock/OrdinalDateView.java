/*
 * Draws a vertical date stack: a large bold day with its ordinal suffix, the upper-cased month
 * repeated in several rows coloured from label with different prefixes, and the year below them.
 * When width and height are both 0, the constructor returns early and leaves paint and path unset.
 * Otherwise it sets a bold default typeface and, outside sample mode, posts an
 * OrdinalDateRefreshTask after 350 ms and attaches a SliderTouchListener. setTypeface2 and refresh
 * leave every field unchanged, while scheduleRefresh posts another OrdinalDateRefreshTask.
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
import app.wallpaper.ViewUtils;

import paint.AngleMath;

public final class OrdinalDateView extends RelativeLayout implements Refreshable {
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragging;
    public final Context context;
    public final Activity activity;
    public int width;
    public int height;
    /**
     * Colour string passed to ViewUtils.setTextPaintColor together with each month row's prefix.
     */
    public String label;
    public String suffix;
    public Typeface typeface;
    public String day;
    public String month;
    public String year;
    public Path textPath;
    public TextPaint textPaint;

    /**
     * Ignores the font, so the bold default set in the constructor stays.
     */
    @Override
    public void setTypeface2(Typeface font) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new OrdinalDateRefreshTask(
                this), 350L);
    }

    public OrdinalDateView(Context context, Activity activity, int width, int height, String label, boolean isSample) {
        super(context);
        this.suffix = "";
        this.month = "";
        this.day = "";
        this.year = "";
        this.context = context;
        this.activity = activity;
        // Returns only when both are 0; then textPaint and textPath stay null.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.label = label;
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        textPath = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        if (isSample) {
            month = "Oct";
            day = "27";
            year = "2020";
            suffix = "th";
            return;
        }
        new Handler().postDelayed(new OrdinalDateRefreshTask(this), 350L);
        setOnTouchListener(new SliderTouchListener(this, context, width, height));
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Day text size is 13% of height with its path at 45%; for height 400 that gives size 52
        // and y 180.
        textPaint.setTextSize(((float) (height * 13)) / 100.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);

        // Draw day number + ordinal suffix (e.g., "27th")
        textPath.reset();
        textPath.moveTo(0.0f, ((float) (height * 45)) / 100.0f);
        // The path gets only its start point before this call; AngleMath.lineToAndBuilder receives
        // the path and the width, and its returned builder carries day and suffix.
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(
                height * 45, 100.0f, textPath, (float) width).append(day).append(suffix).toString(), textPath, 0.0f, 0.0f, textPaint);

        // Draw month with decreasing opacity
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), label, textPaint);
        // Month rows use 8% of height as text size, on a path at 52%; for height 400 that gives
        // size 32 and y 208.
        textPaint.setTextSize(((float) (height * 8)) / 100.0f);
        textPath.reset();
        textPath.moveTo(0f, ((float) (height * 52)) / 100.0f);
        textPath.lineTo(width, ((float) (height * 52)) / 100.0f);

        // Repeat the month downwards with fading alpha
        canvas.drawTextOnPath(month.toUpperCase(), textPath, 0.0f, 0.0f, textPaint);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#B3"), label, textPaint);
        // Each row's offset grows by 8% of height, the same as the text size, so the copies stack
        // with no gap: 32, 64 and so on up to 160 for height 400.
        canvas.drawTextOnPath(month.toUpperCase(), textPath, 0.0f, ((float) (height * 8)) / 100.0f, textPaint);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#99"), label, textPaint);
        canvas.drawTextOnPath(month.toUpperCase(), textPath, 0.0f, ((float) (height * 16)) / 100.0f, textPaint);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#80"), label, textPaint);
        canvas.drawTextOnPath(month.toUpperCase(), textPath, 0.0f, ((float) (height * 24)) / 100.0f, textPaint);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#66"), label, textPaint);
        canvas.drawTextOnPath(month.toUpperCase(), textPath, 0.0f, ((float) (height * 32)) / 100.0f, textPaint);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#4D"), label, textPaint);
        canvas.drawTextOnPath(month.toUpperCase(), textPath, 0.0f, ((float) (height * 40)) / 100.0f, textPaint);

        // Draw year at bottom
        textPaint.setColor(Color.WHITE);
        // The year reuses the month path and size with an offset of 47% of height, for example
        // 188, landing at y 396 for height 400.
        canvas.drawTextOnPath(year, textPath, 0.0f, ((float) (height * 47)) / 100.0f, textPaint);
    }



}
