/*
 * Draws a storage gauge as a quarter dial whose arcs are all centered on the view's top-right
 * corner (centerX is the full width and the center y is 0), so arcs between 92 and 179 degrees
 * sweep through the lower-left area. The constructor derives every size from the width once.
 * Outside demo mode it schedules a MemoryRefreshTask, which writes freeText, usedText, freeSweep
 * and usedSweep back into the public fields and invalidates, and onDraw then reads them. A tap in
 * one of two regions opens the internal storage settings.
 */
package app.widget;

import paint.AngleMath;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class LevelView extends RelativeLayout implements Refreshable {

    /**
     * Label strings drawn in onDraw; MemoryRefreshTask replaces freeText and usedText, and
     * reloadText resets titleText from resources.
     */
    public String freeText = "";
    public String usedText = "";
    public String titleText = "";

    /**
     * Scratch coordinates reused by onDraw for every line and circle it draws, so their values
     * between draws carry no meaning.
     */
    public float startX;
    public float startY;
    public float endX;

    /**
     * Sweep lengths in degrees for the two band segments, set by MemoryRefreshTask; the usedSweep
     * segment is drawn starting where the freeSweep segment ends.
     */
    public float usedSweep;
    public float freeSweep;

    /**
     * Shared drawing objects that onDraw resets or re-sets before each use, so nothing is
     * allocated per frame.
     */
    public final Path path;
    public final RectF bounds;
    public final Paint paint;
    /**
     * Outer band radius, recomputed in onDraw as arcRadius + smallOffset.
     */
    public int outerRadius;
    public final TextPaint textPaint;

    /**
     * Current angle handed to the trig helpers; onDraw overwrites it before computing each point.
     */
    public double angle;

    /**
     * All sizes come from the width by integer division; for width 400: unit 10, halfUnit 5,
     * strokeUnit 3, thinStroke 1, radius 195, halfRadius 200.
     */
    public final int unit;
    public final int width;
    public final int height;
    public final int centerX;
    public final int radius;

    public final int halfRadius;
    public final int arcRadius;

    /**
     * For width 400: innerOffset 32, innerRadius 65, smallOffset 16 and arcRadius 292.
     */
    public final int innerOffset;
    public final int innerRadius;
    public final int smallOffset;

    public final int halfUnit;
    public final int strokeUnit;
    public final int thinStroke;

    /**
     * Position of the last ACTION_DOWN; the hit regions are tested against this point, not the
     * release point.
     */
    public float touchX;
    public float touchY;

    /**
     * Set by the gesture listener's callbacks and cleared on every ACTION_DOWN, so they only
     * describe the current touch.
     */
    public boolean scrolled;
    public boolean longPressed;

    public String theme;
    public Typeface typeface;
    public final Context context;

    public final int thirdWidth;
    public final int fifthWidth;
    public final int twelfthWidth;
    public final int sixthHeight;

    public LevelView(Context ctx, int inputWidth, int inputHeight, String theme, Typeface inputTypeface, boolean demo) {
        super(ctx);
        typeface = inputTypeface;
        context = ctx;
        this.theme = theme;
        width = inputWidth;
        height = inputHeight;
        // Below width 40 unit is 0 and every stroke and radius built on it collapses; thinStroke
        // is already 0 below width 240, which Android draws as a hairline.
        unit = width / 40;
        halfUnit = unit / 2;
        strokeUnit = unit / 3;
        thinStroke = unit / 6;
        // The dial's center sits on the right edge, not in the middle of the view.
        centerX = width;
        radius = width / 2 - halfUnit;
        halfRadius = width / 2;

        thirdWidth = width / 3;
        fifthWidth = width / 5;
        twelfthWidth = width / 12;
        sixthHeight = height / 6;

        innerOffset = radius / 6;
        innerRadius = radius / 3;
        smallOffset = radius / 12;
        arcRadius = radius * 3 / 2;

        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        titleText = context.getResources().getString(R.string.memory);
        // Demo mode shows fixed sample sizes and the cached widget label; it neither schedules a
        // refresh nor listens to touches.
        if (demo) {
            StringBuilder stringbuilder = new StringBuilder();
            ViewUtils.appendResourceString(context, R.string.free, stringbuilder, " ");
            freeText = ViewUtils2.formatSize(150000L, stringbuilder);
            StringBuilder stringbuilder1 = new StringBuilder();
            ViewUtils.appendResourceString(context, R.string.used, stringbuilder1, " ");
            usedText = ViewUtils2.formatSize(200000L, stringbuilder1);
            titleText = LauncherState.widgetCache.get("MEMORY").label;
        } else {
            // The first MemoryRefreshTask runs 350 ms later on the Looper of the constructing
            // thread, so the view is first drawn with empty size labels and zero sweeps.
            Handler handler = new Handler();
            Runnable runnable = new MemoryRefreshTask(this);
            handler.postDelayed(runnable, 350L);
            setOnTouchListener(new GestureTouchListener(ctx) {

                @Override
                public final void refresh() {
                    // Setting scrolled feeds into isTapGesture on ACTION_UP, so a touch flagged
                    // here is not handled as a tap.
                    scrolled = true;
                }

                @Override
                public final void onLongPressed() {
                    // Marking the long press keeps the later ACTION_UP from also opening the
                    // settings, through the flag passed to isTapGesture.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void onPreTouch(View view, MotionEvent motionevent) {
                    switch (motionevent.getAction()) {
                        // ACTION_DOWN: remember where the touch began and clear both flags left
                        // from any earlier gesture.
                        case 0:
                            touchX = motionevent.getX();
                            touchY = motionevent.getY();
                            longPressed = false;
                            scrolled = false;
                            break;

                        // ACTION_UP: only gestures that isTapGesture accepts reach the region
                        // test.
                        case 1:
                            float x = motionevent.getX();
                            float y = motionevent.getY();
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, scrolled)) {
                                // Two hit regions; for width 400, height 300 and unit 10 they are
                                // x 100 to about 333 with y 0 to 195, or x 50 to 200 with y 225 to
                                // 300.
                                if ((touchX > width >> 2 && touchX < width - width / 6F && touchY > 0.0F && touchY < (height * 3 >> 2) - unit * 3) || (touchX > width / 8F && touchX < halfRadius && touchY > height * 3 >> 2 && touchY < height)) {
                                    LauncherUtils.openInternalStorageSettings(context);
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface inputTypeface) {
        typeface = inputTypeface;
        invalidate();
    }

    @Override
    public final void reloadText() {
        titleText = context.getResources().getString(R.string.memory);
        invalidate();
    }

    @Override
    public final void refresh() {
        // Each call posts a separate task, so calls closer than 350 ms apart each run and
        // recompute the same values.
        Handler handler = new Handler();
        Runnable runnable = new MemoryRefreshTask(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Background band: the free segment starts at 92 degrees and the used segment continues
        // from 92 + freeSweep, both on the outer radius (308 for width 400) with a stroke of three
        // units.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit * 3);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), theme, paint);
        outerRadius = arcRadius + smallOffset;
        bounds.set(centerX - outerRadius, 0 - outerRadius, centerX + outerRadius, 0 + outerRadius);
        canvas.drawArc(bounds, 92F, freeSweep, false, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), theme, paint);
        bounds.set(centerX - outerRadius, 0 - outerRadius, centerX + outerRadius, 0 + outerRadius);
        canvas.drawArc(bounds, 92F + freeSweep, usedSweep, false, paint);
        // Three thin guide arcs at radii radius - innerRadius, arcRadius + innerOffset and
        // arcRadius, each drawn from 179 degrees back to 92 by a negative sweep.
        paint.setStrokeWidth(strokeUnit);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), theme, paint);
        bounds.set(centerX - (radius - innerRadius), 0 - (radius - innerRadius), centerX + (radius - innerRadius), 0 + (radius - innerRadius));
        canvas.drawArc(bounds, 179F, -87F, false, paint);
        bounds.set(centerX - (arcRadius + innerOffset), 0 - (arcRadius + innerOffset), centerX + (arcRadius + innerOffset), 0 + (arcRadius + innerOffset));
        canvas.drawArc(bounds, 179F, -87F, false, paint);
        bounds.set(centerX - arcRadius, 0 - arcRadius, centerX + arcRadius, 0 + arcRadius);
        canvas.drawArc(bounds, 179F, -87F, false, paint);

        // This angle equals 179π/180 and the later one equals 92π/180, so the two radial lines
        // join the innermost and outer guide arcs at both of their ends.
        angle = 3.12413936106985D;
        startX = (float) WaveMath.cosScaleOffset(angle, radius - innerRadius, radius - innerRadius, radius - innerRadius, centerX, centerX, centerX);
        startY = (float) GeometryHelper.sinOffset(angle, radius - innerRadius, radius - innerRadius, radius - innerRadius, 0, 0, 0);
        endX = (float) WaveMath.cosScaleOffset(angle, arcRadius + innerOffset, arcRadius + innerOffset, arcRadius + innerOffset, centerX, centerX, centerX);
        float y = (float) GeometryHelper.sinOffset(angle, arcRadius + innerOffset, arcRadius + innerOffset, arcRadius + innerOffset, 0, 0, 0);
        canvas.drawLine(startX, startY, endX, y, paint);

        angle = 1.605702911834783D;
        startX = (float) WaveMath.cosScaleOffset(angle, radius - innerRadius, radius - innerRadius, radius - innerRadius, centerX, centerX, centerX);
        startY = (float) GeometryHelper.sinOffset(angle, radius - innerRadius, radius - innerRadius, radius - innerRadius, 0, 0, 0);
        endX = (float) WaveMath.cosScaleOffset(angle, arcRadius + innerOffset, arcRadius + innerOffset, arcRadius + innerOffset, centerX, centerX, centerX);
        y = (float) GeometryHelper.sinOffset(angle, arcRadius + innerOffset, arcRadius + innerOffset, arcRadius + innerOffset, 0, 0, 0);
        canvas.drawLine(startX, startY, endX, y, paint);

        // tick marks along the dial: long ones every 22 degrees, short ones every 2 degrees
        paint.setStrokeWidth(thinStroke);
        // Four passes, at 92, 114, 136 and 158 degrees, because 180 fails the test; long ticks run
        // from arcRadius - radius/10 out to the outer guide arc.
        for (int i = 92; i < 179; i += 22) {
            angle = AngleMath.toRadians(i, i, i, 3.1415926535897931D, 180D);
            startX = (float) WaveMath.cosScaleOffset(angle, arcRadius - radius / 10, arcRadius - radius / 10, arcRadius - radius / 10, centerX, centerX, centerX);
            startY = (float) GeometryHelper.sinOffset(angle, arcRadius - radius / 10, arcRadius - radius / 10, arcRadius - radius / 10, 0, 0, 0);
            endX = (float) WaveMath.cosScaleOffset(angle, arcRadius + innerOffset, arcRadius + innerOffset, arcRadius + innerOffset, centerX, centerX, centerX);
            y = (float) GeometryHelper.sinOffset(angle, arcRadius + innerOffset, arcRadius + innerOffset, arcRadius + innerOffset, 0, 0, 0);
            canvas.drawLine(startX, startY, endX, y, paint);

            // Runs inside each outer pass and draws 44 short ticks at even degrees from 92 to 178,
            // from arcRadius + radius/8 out to the outer guide arc.
            for (int j = 92; j < 179; j += 2) {
                angle = AngleMath.toRadians(j, j, j, 3.1415926535897931D, 180D);
                startX = (float) WaveMath.cosScaleOffset(angle, arcRadius + radius / 8, arcRadius + radius / 8, arcRadius + radius / 8, centerX, centerX, centerX);
                startY = (float) GeometryHelper.sinOffset(angle, arcRadius + radius / 8, arcRadius + radius / 8, arcRadius + radius / 8, 0, 0, 0);
                endX = (float) WaveMath.cosScaleOffset(angle, arcRadius + innerOffset, arcRadius + innerOffset, arcRadius + innerOffset, centerX, centerX, centerX);
                y = (float) GeometryHelper.sinOffset(angle, arcRadius + innerOffset, arcRadius + innerOffset, arcRadius + innerOffset, 0, 0, 0);
                canvas.drawLine(startX, startY, endX, y, paint);
            }

        }

        // Free marker: a filled circle in the same tint as the free band, outlined in the base
        // color, with a leader path to a dot on the line at height - unit.
        paint.setStrokeWidth(strokeUnit);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), theme, paint);
        angle = 1.8325957145940461D;
        startX = (float) WaveMath.cosScaleOffset(angle, radius, radius, radius, centerX, centerX, centerX);
        y = startY = (float) GeometryHelper.sinOffset(angle, radius, radius, radius, 0, 0, 0);
        canvas.drawCircle(startX, y, unit, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), theme, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(startX, startY, unit, paint);
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(width - thirdWidth, height - unit);
        path.lineTo(fifthWidth, height - unit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(fifthWidth, height - unit, halfUnit, paint);

        // Used marker: same construction in the used band's tint, with its leader ending at height
        // - sixthHeight.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), theme, paint);
        angle = 2.0943951023931953D;
        startX = (float) WaveMath.cosScaleOffset(angle, radius, radius, radius, centerX, centerX, centerX);
        startY = (float) GeometryHelper.sinOffset(angle, radius, radius, radius, 0, 0, 0);
        canvas.drawCircle(startX, startY, unit, paint);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), theme, paint);
        canvas.drawCircle(startX, startY, unit, paint);
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(halfRadius + width / 14F, height - sixthHeight);
        path.lineTo(twelfthWidth, height - sixthHeight);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(twelfthWidth, height - sixthHeight, halfUnit, paint);
        // Text is center-aligned, so each x given to drawText below is the middle of the string.
        textPaint.setTextSize(width / 15F);
        textPaint.setStrokeWidth(strokeUnit);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        // The title follows an arc of radius - radius/10 (176 for width 400), running from 179
        // degrees back 88 degrees so it reads along the dial.
        int k = radius - radius / 10;
        bounds.set(centerX - k, 0 - k, centerX + k, 0 + k);

        textPaint.setStrokeWidth(strokeUnit);
        path.reset();
        path.addArc(bounds, 179F, -88F);
        canvas.drawTextOnPath(titleText, path, 0.0F, 0.0F, textPaint);
        textPaint.setStrokeWidth(unit * 3 >> 2);
        // Both labels sit below three quarters of the height, offset 2 and 8 units; for height 300
        // and unit 10 the free label's baseline is at 245.
        canvas.drawText(freeText, thirdWidth - strokeUnit, (height * 3 >> 2) + unit * 2, textPaint);
        canvas.drawText(usedText, thirdWidth + unit * 4, (height * 3 >> 2) + unit * 8, textPaint);
    }

}
