/*
 * Draws a text-only date header: a large day number on the left, the month name centred below it,
 * and the year and weekday right-aligned, all sized from the view width. Outside preview mode the
 * constructor posts a DateFieldsRefresher after 350 ms and hands touch handling to
 * FloatZoneTouchHandler; in preview mode fixed samples are set. refresh() does nothing, so the
 * four strings change only when other code writes these public fields and invalidates.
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

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class MonthHeaderView extends RelativeLayout implements Refreshable {

    public String dayNumber = "";
    public String monthName = "";
    public String yearText = "";
    public String weekdayText = "";
    public final Context context;
    public final Activity activity;
    public Typeface typeface;
    public float unit;
    public float width, height;
    public float touchX, touchY;
    public boolean longPressed, dragged;
    public Paint paint;
    public Path path;

    public MonthHeaderView(Context context, Activity activity, int width, int height, Typeface typeface, boolean isWallpaperPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        // A zero width or height returns here, leaving paint and path null, with no refresh posted
        // and no touch handler set.
        if (width == 0 || height == 0) return;
        this.width = width;
        this.height = height;
        // All insets use unit, one sixtieth of the width; with width 300, unit is 5 and the day
        // number runs from x = 15 to 150 at text size 75.
        unit = width / 60.0f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        if (!isWallpaperPreview) {
            new Handler().postDelayed(new DateFieldsRefresher(this), 350);
            this.setOnTouchListener(new FloatZoneTouchHandler(this, context, width, height));
        } else {
            monthName = "June";
            weekdayText = "   Thu";
            dayNumber = "27";
            yearText = "2020";
        }
    }
    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {}

    @Override
    public void scheduleRefresh() {
        // Each call queues one more DateFieldsRefresher after 350 ms.
        new Handler().postDelayed(new DateFieldsRefresher(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(unit);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(width / 4);
        path.reset();
        path.moveTo(3 * unit, height / 2);
        path.lineTo((width / 2), height / 2);
        canvas.drawTextOnPath(dayNumber, path, 0, 0, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 7);
        path.reset();
        ViewHelper.moveToScaledY(height, 3, 5, path, 3 * unit);
        GeometryHelper.lineToScaled(height, 3, 5, path, width - (3 * unit));
        canvas.drawTextOnPath(monthName, path, 0, 0, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Size width/9 and RIGHT alignment also carry over to the weekday line, which sets
        // neither.
        paint.setTextSize(width / 9);
        path.reset();
        GeometryHelper.moveToOffset(height, 10, height, path, 3 * unit);
        WaveMath.lineToDivided(height, 10, height, path, width - (3 * unit));
        canvas.drawTextOnPath(yearText, path, 0, 0, paint);
        path.reset();
        path.moveTo((width / 2), height / 3);
        path.lineTo(width - unit, height / 3);
        // The weekday ends at the path end, width - unit, and the hOffset of -unit pulls it one
        // more unit left, on a line a third of the way down.
        canvas.drawTextOnPath(weekdayText, path, -unit, 0, paint);
    }
}
