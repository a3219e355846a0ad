/*
 * Draws a battery panel: a closed outline around the view with filled corner accents, and a 250°
 * dial with black tick gaps plus white ticks and dots on the remaining 110°. The percent text runs
 * across the dial's middle and the label along the top. Every size is a multiple of unit (width /
 * 40), which is also strokeWidth. A preview shows a fixed 70% and runs buildFillPath once. A live
 * view posts PercentRefreshTask2 after 350 ms and opens power usage on taps in three regions.
 * onDraw resets the shared path before each shape.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class BatteryView4 extends RelativeLayout implements Refreshable {
    public final Context context;
    public final float width;
    public final float height;
    public final float unit;
    public float centerX;
    public final float centerY;

    public float strokeWidth;
    public float textRadius;
    public final float innerRadius;
    public float arcRadius;
    public String colorHex;
    public String label = "";
    public String percentText = "";
    public Typeface typeface;
    public int level;

    public Path path;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final Path textPath;
    public final RectF arcBounds;
    public final float radiusX;
    public final float radiusY;
    public double arcAngle;
    public float arcInnerX;
    public float leftX;
    public float rightX;

    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new PercentRefreshTask2(this), 350);
    }


    public BatteryView4(
            final Context context,
            final float w,
            final float h,
            final String colorHex,
            final Typeface typeface,
            final boolean preview
    ) {
        super(context);
        this.context = context;
        this.width = w;
        this.height = h;
        this.colorHex = colorHex;
        this.typeface = typeface;

        // With width 400 and height 300, unit is 10, the center is (200, 150), innerRadius is 150,
        // textRadius is 190, and the dial center (radiusX, radiusY) is (180, 120).
        this.unit = width / 40f;
        this.centerX = width / 2f;
        this.centerY = height / 2f;

        this.innerRadius = centerX - 5f * unit;
        this.strokeWidth = unit;
        this.textRadius = centerX - unit;
        this.radiusX = centerX - 2f * unit;
        this.radiusY = centerY - 3f * unit;

        this.path = new Path();

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ViewUtils.setPaintColor("#", colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth / 4f);

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = AngleMath.setStyleAndCreatePath(fillPaint, Paint.Style.FILL);

        this.textPath = new Path();
        this.arcBounds = new RectF();

        this.label = context.getResources().getString(R.string.battery);

        if (preview) {
            this.percentText = "70%";
            buildFillPath(126f);
        } else {
            new Handler().postDelayed(new PercentRefreshTask2(this), 350);
            // Inside this listener, refresh() is the listener's own callback, not the view's; it
            // only marks the gesture as moved for the tap test on ACTION_UP.
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void onPreTouch(final View v, final MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            // Each ACTION_DOWN clears both flags, so the previous gesture's state
                            // does not reach this one's tap check.
                            longPressed = false;
                            moved = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_UP: {
                            float endX = event.getX(), endY = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, endX, touchY, endY, longPressed, moved)) {
                                // The regions test the down position, not the up one, with strict
                                // bounds. For 400 × 300: bottom-left is x 0–133, y 150–300;
                                // bottom-right is x 267–400 with the same y; the center is x
                                // 120–280, y 30–240.
                                if (touchX > 0 && touchX < width / 3f && touchY > height / 2f && touchY < height) {
                                    LauncherUtils.openPowerUsage(context);
                                } else if (touchX > width - width / 3f && touchX < width && touchY > height / 2f && touchY < height) {
                                    LauncherUtils.openPowerUsage(context);
                                } else if (touchX > width / 2f - width / 5f && touchX < width / 5f + width / 2f && touchY > height / 10f && touchY < height * 80f / 100f) {
                                    LauncherUtils.openPowerUsage(context);
                                }
                            }
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a triangle in path. Two base points use radius 2·unit at 90° either side of
     * startAngle (−90 minus percentage), and the tip uses innerRadius at startAngle, with centerX
     * and centerY as offsets. The contour stays open, and fill drawing closes it. leftX, rightX
     * and arcInnerX keep the x values, and arcAngle ends at the tip angle. For 126 the angles are
     * −306°, −126° and −216°.
     */
    public void buildFillPath(float percentage) {
        path.reset();
        float startAngle = -90f - percentage;
        arcAngle = AngleMath.toRadians(startAngle - 90f, startAngle - 90f, startAngle - 90f, Math.PI, 180);
        leftX = (float) WaveMath.cosScaleOffset(arcAngle, 2f * unit, 2f * unit, 2f * unit, centerX, centerX, centerX);
        float leftY = (float) GeometryHelper.sinOffset(arcAngle, 2f * unit, 2f * unit, 2f * unit, centerY, centerY, centerY);
        path.moveTo(leftX, leftY);
        arcAngle = AngleMath.toRadians(startAngle + 90f, startAngle + 90f, startAngle + 90f, Math.PI, 180);
        rightX = (float) WaveMath.cosScaleOffset(arcAngle, 2f * unit, 2f * unit, 2f * unit, centerX, centerX, centerX);
        float rightY = (float) GeometryHelper.sinOffset(arcAngle, 2f * unit, 2f * unit, 2f * unit, centerY, centerY, centerY);
        path.lineTo(rightX, rightY);
        arcAngle = AngleMath.toRadians(startAngle, startAngle, startAngle, Math.PI, 180);
        arcInnerX = (float) WaveMath.cosScaleOffset(arcAngle, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX);
        float arcInnerY = (float) GeometryHelper.sinOffset(arcAngle, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY);
        path.lineTo(arcInnerX, arcInnerY);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth / 4f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        strokePaint.setStrokeWidth(strokeWidth / 3f);

        // A single closed contour runs from the top-right chamfer down the right edge, steps in at
        // the bottom right, crosses the bottom, climbs the left edge and returns along the top;
        // the helper calls add vertices in between.
        path.reset();
        path.moveTo(width - strokeWidth * 5f, strokeWidth);
        path.lineTo(width - strokeWidth, strokeWidth * 3f);
        path.lineTo(width - strokeWidth, strokeWidth * 4f);
        path.lineTo(width - strokeWidth * 5f, strokeWidth * 6f);
        ViewHelper.lineToScaledY(strokeWidth, 2f, height * 2f / 3f, path, width - strokeWidth * 5f);
        GeometryHelper.lineToScaled(height, 7f, 10f, path, width - strokeWidth * 12f);
        WaveMath.lineToDivided(strokeWidth, 2f, height * 7f / 10f, path, width - strokeWidth * 12f);
        ViewHelper.lineToScaledY(strokeWidth, 5f, height * 7f / 10f, path, width - strokeWidth * 7f);
        ViewHelper.lineToScaledY(strokeWidth, 5f, height, path, width - strokeWidth * 7f);
        ViewHelper.lineToScaledY(strokeWidth, 5f, height, path, width / 2f);
        ViewHelper.lineToScaledY(strokeWidth, 7f, height, path, width / 2f - strokeWidth * 2f);
        path.lineTo(width / 2f - strokeWidth * 6f, height - strokeWidth);
        path.lineTo(width / 6f, height - strokeWidth);
        WaveMath.lineToDivided(width, 6f, height, path, strokeWidth);
        path.lineTo(strokeWidth, height / 3f);
        path.lineTo(width / 3f, strokeWidth);
        ViewHelper.lineToScaledX(strokeWidth, 5f, width, path, strokeWidth);
        path.close();
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        // A filled shape hugs the inner right edge, starting where the outline's chamfer ends at
        // (width − 5·unit, 6·unit).
        path.moveTo(width - strokeWidth * 5f, strokeWidth * 6f);
        ViewHelper.lineToScaledY(strokeWidth, 2f, height * 2f / 3f, path, width - strokeWidth * 5f);
        ViewHelper.lineToScaledY(strokeWidth, 4f, height * 2f / 3f, path, width - strokeWidth * 6f);
        path.lineTo(width - strokeWidth * 6f, strokeWidth * 8f);
        path.lineTo(width - strokeWidth * 5f, strokeWidth * 6f);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // A filled band sits inside the top-left chamfer, from (width/4, unit) to (unit,
        // height/4).
        path.moveTo(width / 4f, strokeWidth);
        path.lineTo(strokeWidth, height / 4f);
        ViewHelper.lineToScaledY(strokeWidth, 2f, height / 4f, path, strokeWidth);
        ViewHelper.lineToScaledX(strokeWidth, 2f, width / 4f, path, strokeWidth);
        path.lineTo(width / 4f, strokeWidth);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // A solid corner triangle at the origin with legs of 6·unit, which is 60 px for unit 10.
        path.moveTo(0, 0);
        path.lineTo(strokeWidth * 6f, 0);
        path.lineTo(0, strokeWidth * 6f);
        path.lineTo(0, 0);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStrokeWidth(strokeWidth * 2f);
        strokePaint.setStyle(Paint.Style.STROKE);

        // arcRadius is 190 − 100 = 90 in the example. The dial is stroked 2·unit wide from 70°
        // clockwise through the bottom, left and top to 320°, leaving 110° open on the right.
        arcRadius = textRadius - strokeWidth * 10f;
        arcBounds.set(radiusX - arcRadius, radiusY - arcRadius, radiusX + arcRadius, radiusY + arcRadius);
        canvas.drawArc(arcBounds, 70f, 250f, false, strokePaint);

        strokePaint.setColor(Color.BLACK);
        // Black 1° slices every 18° cut gaps in the dial: 70, 88, … 304, fourteen in all, because
        // 322 exceeds 320.
        for (int angle = 70; angle <= 320; angle += 18) {
            canvas.drawArc(arcBounds, angle, 1f, false, strokePaint);
        }

        strokePaint.setColor(Color.WHITE);

        // The open section gets marks at 320, 338, … 428, seven in all; drawArc and cos/sin accept
        // angles past 360. Each pass strokes a tick, then switches to FILL for a dot of radius
        // unit/6 placed 10° further along, so STROKE must be restored at the top of the next pass.
        for (int angle = 320; angle < 430; angle += 18) {
            strokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(arcBounds, angle, 1f, false, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            double x = radiusX + arcRadius * Math.cos(Math.toRadians(angle + 10));
            double y = radiusY + arcRadius * Math.sin(Math.toRadians(angle + 10));
            canvas.drawCircle((float) x, (float) y, strokeWidth / 6f, strokePaint);
        }

        textPath.reset();
        // The percent text, size 5·unit, is centered on the dial's horizontal diameter with its
        // baseline 2·unit below it: x 180, y 140 in the example.
        textPath.moveTo(radiusX - arcRadius, radiusY);
        textPath.lineTo(radiusX + arcRadius, radiusY);
        fillPaint.setTypeface(typeface);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setTextSize(strokeWidth * 5f);
        canvas.drawTextOnPath(percentText, textPath, 0f, strokeWidth * 2f, fillPaint);

        fillPaint.setTextSize(strokeWidth * 3f);
        textPath.reset();
        // The label path runs from width/4 to width, so the centered label sits at 5/8 of the
        // width: x 250, baseline y 40 in the example.
        textPath.moveTo(width / 4f, height / 15f);
        textPath.lineTo(width, height / 15f);
        canvas.drawTextOnPath(label, textPath, 0f, strokeWidth * 2f, fillPaint);
    }
}
