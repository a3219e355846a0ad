/*
 * Draws a week strip: six slanted cells, three on the left and three mirrored on the right, with
 * short day labels above them, a month label at the top, a center label in the base color, and a
 * half-filled arc with the day number below. The constructor derives every coordinate once from
 * width and height, and onDraw only reads those fields and the label strings. Outside preview, a
 * WeekStripRefresher2 is posted 350 ms after construction or after scheduleRefresh, and
 * CircleTouchHandler receives touches. Preview mode uses fixed labels and installs neither.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class CalendarWidget4 extends RelativeLayout implements Refreshable {
    public int width;
    public Paint paint;
    public Path path;
    public int unit;
    public int centerX;
    public int centerY;
    public String thursday = "";
    public String dayNumber = "";
    public String monthLabel = "";
    public String monday = "";
    public String tuesday = "";
    public String wednesday = "";
    public String saturday = "";
    public String sunday = "";
    public String friday;
    public Typeface typeface;
    public int cellWidth;
    public int textBaseline;
    public String colorHex;
    public int sideMargin;
    public int thirdWidth;
    public int fifthWidth;
    public int edgeMargin;
    public int topY;
    public int bottomY;
    public int gap;
    public int leftColumnX;
    public int rightColumnX;
    public int columnStep;
    public int doubleColumnStep;
    /**
     * Square around (centerX, centerY) with side twice arcRadius, shared by the stroked and the
     * filled arc.
     */
    public RectF arcBounds;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragged;
    public Context context;
    public Activity activity;
    public boolean isPreview;

    public CalendarWidget4(Context context, Activity activity, int width, int height, Typeface typeface, String colorHex, boolean isPreview) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        this.isPreview = isPreview;
        this.activity = activity;
        // With both sizes zero, only context, color, preview flag and activity are kept, and
        // paint, path and all geometry stay unset.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.typeface = typeface;
        // Example for 800 by 600 (integer division truncates): unit 20, centerX 400, centerY 300 +
        // 100 = 400, gap 66, cellWidth 30, sideMargin 114, edgeMargin 40, topY 200, bottomY 230,
        // columnStep 100.
        this.unit = width / 40;
        int half = unit / 4;
        this.centerX = width / 2;
        this.centerY = height / 2 + height / 6;
        this.gap = centerY / 6;
        this.cellWidth = unit * 3 / 2;
        this.sideMargin = width / 7;
        this.thirdWidth = width / 3;
        this.fifthWidth = width / 5;
        this.edgeMargin = width / 20;
        this.topY = height / 3;
        this.bottomY = topY + cellWidth;
        this.columnStep = unit * 5;
        this.doubleColumnStep = columnStep * 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(unit / 8.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        this.path = AngleMath.setStyleAndCreatePath(paint, Paint.Style.STROKE);
        // arcRadius is a sixth of centerX minus one unit: (400 - 20) / 6 = 63 for width 800.
        int arcRadius = (centerX - unit) / 6;
        arcBounds = new RectF();
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // Label columns start an eighth of the width from each side of the middle, shifted by a
        // quarter unit: 100 - 5 = 95 and 400 + 100 + 5 = 505 for width 800.
        leftColumnX = width / 8 - half;
        rightColumnX = width / 2 + width / 8 + half;
        textBaseline = WaveMath.mulDivAdd(unit, 5, 4, topY);
        if (isPreview) {
            monthLabel = "Jun";
            thursday = "Thu";
            dayNumber = "27";
            monday = "Mon";
            tuesday = "Tue";
            wednesday = "Wed";
            friday = "Fri";
            saturday = "Sat";
            sunday = "Sun";
        } else {
            // The Handler runs on the constructing thread's looper, so the first frames show the
            // initial labels until the refresher runs.
            new Handler().postDelayed(new WeekStripRefresher2(this), 350);
            setOnTouchListener(new CircleTouchHandler(this, this.context, width, height));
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
        new Handler().postDelayed(new WeekStripRefresher2(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Style is reset because the previous frame ended in FILL. Color needs no reset, since
        // each frame restores the base color before it ends.
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Each cell is a parallelogram: the top edge runs from edgeMargin to sideMargin at topY,
        // and the bottom edge is shifted right by cellWidth at bottomY. The next two cells repeat
        // it one and two columnSteps to the right.
        path.moveTo(edgeMargin, topY);
        path.lineTo(sideMargin, topY);
        path.lineTo(sideMargin + cellWidth, bottomY);
        path.lineTo(width / 18f + cellWidth, bottomY);
        path.close();

        path.moveTo(edgeMargin + columnStep, topY);
        path.lineTo(sideMargin + columnStep, topY);
        path.lineTo(sideMargin + cellWidth + columnStep, bottomY);
        path.lineTo(edgeMargin + cellWidth + columnStep, bottomY);
        path.close();

        path.moveTo(edgeMargin + columnStep * 2, topY);
        path.lineTo(sideMargin + columnStep * 2, topY);
        path.lineTo(sideMargin + cellWidth + columnStep * 2, bottomY);
        path.lineTo(edgeMargin + cellWidth + columnStep * 2, bottomY);
        path.close();

        // Right cells mirror the left ones through x -> width - x, so they slant the other way.
        path.moveTo(width - edgeMargin, topY);
        path.lineTo(width - sideMargin, topY);
        path.lineTo(width - (sideMargin + cellWidth), bottomY);
        path.lineTo(width - (width / 18f + cellWidth), bottomY);
        path.close();

        path.moveTo(width - (edgeMargin + columnStep), topY);
        path.lineTo(width - (sideMargin + columnStep), topY);
        path.lineTo(width - (sideMargin + cellWidth + columnStep), bottomY);
        path.lineTo(width - (edgeMargin + cellWidth + columnStep), bottomY);
        path.close();

        path.moveTo(width - (edgeMargin + columnStep * 2), topY);
        path.lineTo(width - (sideMargin + columnStep * 2), topY);
        path.lineTo(width - (sideMargin + cellWidth + columnStep * 2), bottomY);
        path.lineTo(width - (edgeMargin + cellWidth + columnStep * 2), bottomY);
        path.close();

        canvas.drawPath(path, paint);
        path.reset();

        // An open bracket under the middle third: down two units, across, and back up to the
        // mirrored point. With no close, only three segments are stroked.
        path.moveTo(thirdWidth + unit, bottomY);
        path.lineTo(thirdWidth + unit * 2, bottomY + unit * 2);
        path.lineTo(ViewUtils2.subtractProductSum(unit, 2, thirdWidth, width), bottomY + unit * 2);
        path.lineTo(width - (thirdWidth + unit), bottomY);

        // A second open subpath from (fifthWidth, topY) whose middle points come from
        // ViewUtils2.lineToQuotientSum, ending at x = width - fifthWidth.
        path.moveTo(fifthWidth, topY);
        ViewUtils2.lineToQuotientSum(unit * 3, 4.0f, topY, path, fifthWidth + unit);
        ViewUtils2.lineToQuotientSum(unit * 3, 4.0f, topY, path, width - (fifthWidth + unit));
        path.lineTo(width - fifthWidth, topY);

        canvas.drawPath(path, paint);
        // Starts at 200 degrees and sweeps 220 degrees counterclockwise. It is stroked here, then
        // filled with a paint color built from the "#80" prefix and colorHex; with useCenter
        // false, the fill covers the area between the arc and its chord.
        canvas.drawArc(arcBounds, 200, -220, false, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(arcBounds, 200, -220, false, paint);
        paint.setTextSize(unit * 2);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        if (monthLabel != null) {
            canvas.drawText(monthLabel, centerX, unit * 5 / 2.0f, paint);
        }
        paint.setTextSize(unit);
        if (monday != null) {
            canvas.drawText(monday, leftColumnX, textBaseline, paint);
        }

        if (tuesday != null) {
            canvas.drawText(tuesday, leftColumnX + columnStep, textBaseline, paint);
        }
        if (wednesday != null) {
            canvas.drawText(wednesday, leftColumnX + doubleColumnStep, textBaseline, paint);
        }

        if (friday != null) {
            canvas.drawText(friday, rightColumnX, textBaseline, paint);
        }
        if (saturday != null) {
            canvas.drawText(saturday, rightColumnX + columnStep, textBaseline, paint);
        }
        if (sunday != null) {
            canvas.drawText(sunday, rightColumnX + doubleColumnStep, textBaseline, paint);
        }

        paint.setTextSize(unit * 5 >> 1);
        if (dayNumber != null) {
            // The day number sits gap plus half a unit below the arc center: 400 + 66 + 10 = 476
            // for the 800 by 600 example.
            canvas.drawText(dayNumber, centerX, (centerY + gap) + (unit >> 1), paint);
        }
        paint.setTextSize(unit * 3 >> 1);
        // Restores the base color for the center label, and the next frame's strokes use it too.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        if (thursday != null) {
            canvas.drawText(thursday, centerX, textBaseline, paint);
        }
    }
}
