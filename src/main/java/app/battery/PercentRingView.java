/*
 * Draws ten small rings in a row labelled 10% to 100% and fills ring i once level reaches (i + 1)
 * * 10, with the battery label above the row. Outside widget mode a ValueUpdateTask2 is posted
 * after 350 ms and a SingleZoneTouchListener handles taps. Widget mode uses a fixed level of 70
 * and the cached widget label. Every size is an int, so the layout uses integer division
 * throughout.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import com.alvaria.hitech.compactlauncher.R;


public final class PercentRingView extends RelativeLayout implements Refreshable {
    public final Context context;
    public final String[] percentLabels = {"10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%", "100%"};
    public final String color;
    public Typeface typeface;
    public int width, height;
    public int unit;
    public int padding;
    public int labelY;
    public int centerY;
    public Paint ringPaint;
    public Paint textPaint;
    public int index;
    public int textHeight;
    public Rect textBounds;
    public float circleX;
    public float circleY;
    public int circleRadius;
    public int level;
    public boolean longPressed, moved;
    public float touchX, touchY;
    public String label = "";

    public PercentRingView(final Context context, final int width, final int height, final String color, final Typeface typeface, final boolean isWidget) {
        super(context);
        this.color = color;
        this.context = context;
        this.typeface = typeface;

        // A 0 x 0 size returns before any size or paint field is set, leaving ringPaint and
        // textPaint null. onDraw dereferences both, so such an instance must never draw.
        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        // Integer layout: for width 600 and height 200, unit is 10, padding is 25, labelY is 150
        // and centerY is 100. A width under 60 makes unit 0, which collapses every ring and text
        // size.
        unit = width / 60;
        padding = 5 * unit / 2;
        labelY = 3 * height / 4;
        centerY = height / 2;

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textBounds = new Rect();

        label = context.getResources().getString(R.string.battery);

        if (isWidget) {
            // Level 70 fills the first seven rings, 10% through 70%.
            level = 70;
            label = LauncherState.widgetCache.get("BATTERY").label;
        } else {
            Handler handler = new Handler();
            ValueUpdateTask2 task = new ValueUpdateTask2(this);
            handler.postDelayed(task, 350);
            setOnTouchListener(new SingleZoneTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        ValueUpdateTask2 task = new ValueUpdateTask2(this);
        handler.postDelayed(task, 350);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Each frame starts the ring paint with the color string behind a plain "#". The fill
        // branches switch to the "#4D" prefix, and the loop restores "#" before the next ring.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, ringPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(unit / 6.0F);
        index = 0;
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(unit);
        // Rings sit on labelY with radius 2 units; the first center is 3 units in, and each next
        // one is 3 radii (6 units) further right. For unit 10 the centers run 30, 90, ... 570, so
        // the last ring ends at x 590.
        circleY = labelY;
        circleRadius = unit * 2;
        circleX = unit * 3;

        // index and i advance together, so percentLabels[index] is always the label for ring i.
        for (int i = 0; i < 10; i++) {
            textPaint.getTextBounds(percentLabels[index], 0, percentLabels[index].length(), textBounds);
            textHeight = textBounds.height();
            canvas.drawCircle(circleX, circleY, circleRadius, ringPaint);

            // Each branch fills ring i only when level is at least (i + 1) * 10. Level 70 fills
            // rings 0 to 6 and leaves 80% to 100% as outlines; level 5 fills none. The fill is
            // drawn over the outline just drawn.
            if (level >= 10 && i == 0) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, ringPaint);
            }

            if (level >= 20 && i == 1) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, ringPaint);
            }

            if (level >= 30 && i == 2) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, ringPaint);
            }

            if (level >= 40 && i == 3) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, ringPaint);
            }

            if (level >= 50 && i == 4) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, ringPaint);
            }

            if (level >= 60 && i == 5) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, ringPaint);
            }

            if (level >= 70 && i == 6) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, ringPaint);
            }

            if (level >= 80 && i == 7) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, ringPaint);
            }

            if (level >= 90 && i == 8) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, ringPaint);
            }

            if (level >= 100 && i == 9) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), color, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(circleX, circleY, circleRadius, ringPaint);
            }

            // Restores the stroke style and the plain color, because a fill branch may have
            // changed both on the shared paint.
            ringPaint.setStyle(Paint.Style.STROKE);

            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, ringPaint);
            // textPaint is center-aligned, so x is the ring center. Adding half the text-bounds
            // height (a shift right by one) lowers the baseline so the digits sit near the ring's
            // middle.
            canvas.drawText(percentLabels[index], circleX, (circleY + (textHeight >> 1)), textPaint);
            circleX += circleRadius * 3;
            index++;
        }

        // The label uses a size of 3 units and is centered at width/2. Its baseline is at height/3
        // plus half a unit: 66.67 + 5 for height 200 and unit 10.
        textPaint.setTextSize(unit * 3);
        canvas.drawText(label, width / 2.0F, (unit / 2.0F) + (height / 3.0F), textPaint);
    }
}
