/*
 * Draws a circular storage gauge: a full ring in colors[0], a band in colors[1] running clockwise
 * from the top for sweepDegrees, a filled hexagon in the middle carrying percentLabel, and
 * memoryLabel along the bottom. Every size comes from unit, one sixtieth of the width, fixed in
 * the constructor. The constructor either sets preview values or posts a GaugeAnimationStarter4
 * after 350 ms and installs an inline touch listener. onDraw recomputes all geometry each frame
 * from the public fields, so changing sweepDegrees or percentLabel and invalidating is enough to
 * redraw.
 */
package app.widget;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import android.animation.ValueAnimator;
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

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import static paint.AngleMath.toRadians;

public final class MemoryGaugeView8 extends RelativeLayout implements Refreshable {

    public final Context context;
    public final int strokeWidth;
    public final Paint paint;
    public final Path path;
    public final float height;
    public final float centerX;
    public final float unit;
    public final float radius;
    public final RectF outerRect;
    public final RectF innerRect;
    public float arcRadius;

    public String[] colors;
    public String memoryLabel = "";
    public float centerY;
    public String percentLabel = "";
    public float labelSize;
    public float sweepDegrees = 340;
    public float outerRadius;
    public float innerRadius;
    public float touchX;
    public float touchY;
    public boolean pressed;
    public boolean moved;
    public float arcEndX;
    public float arcStartX;
    public double arcAngle;

    public long animStart;
    public long animEnd;
    public float cachedX;
    public float cachedY;
    public int sliceCount;
    public ValueAnimator valueAnimator;

    /**
     * Example with widthSize 600 and heightSize 600: unit 10, centerX 300, strokeWidth 50, radius
     * 250, centerY 250, and an initial labelSize of 250 - 80 = 170.
     */
    public MemoryGaugeView8(final Context context, final float widthSize, float heightSize, String[] colors, boolean hasPreview) {
        super(context);
        this.context = context;
        this.height = heightSize;
        this.colors = colors;

        unit = widthSize / 60;
        centerX = widthSize / 2f;
        strokeWidth = (int) (5 * unit);
        radius = centerX - strokeWidth;
        // centerY is strokeWidth above the vertical middle, while memoryLabel is centred at height
        // - strokeWidth.
        centerY = (heightSize / 2f) - strokeWidth;
        labelSize = radius - 8 * unit;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        outerRect = new RectF();
        innerRect = new RectF();
        if (hasPreview) {
            percentLabel = "35%";
            sweepDegrees = 126;
            // The preview takes its label from the "MEMORY" entry of LauncherState.widgetCache
            // instead of resources and shows a fixed 126-degree sweep.
            memoryLabel = LauncherState.widgetCache.get("MEMORY").label;
        } else {
            memoryLabel = context.getResources().getString(R.string.memory);
            new Handler().postDelayed(new GaugeAnimationStarter4(this), 350L);
            final GestureTouchListener gto = new GestureTouchListener(context) {

                @Override
                public void onLongPressed() {
                    pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    // ACTION_DOWN stores the press point and clears both flags. On ACTION_UP,
                    // storage settings open only if isTapGesture accepts the press and release
                    // points together with the pressed and moved flags set by the callbacks above,
                    // and the press point lies strictly inside widthSize by height.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            pressed = false;
                            moved = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float x = event.getX();
                            float y = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, pressed, moved)) {
                                if (touchX > 0 && touchX < widthSize && touchY > 0 && touchY < height) {
                                    LauncherUtils.openInternalStorageSettings(context);
                                    return;
                                }
                            }
                            break;

                    }

                }
            };

            setOnTouchListener(gto);
        }

    }

    /**
     * Empty because no paint in this view is given a typeface, so all text keeps the paint's
     * default typeface.
     */
    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadText() {
        memoryLabel = this.context.getResources().getString(R.string.memory);
        invalidate();
    }

    @Override
    public final void refresh() {
        new Handler().postDelayed(new GaugeAnimationStarter4(this), 350L);
    }

    /**
     * Horizontal centring subtracts half the measured width, truncated to int, from centerX. The
     * baseline comes from ViewUtils.baselineY, given the paint's descent, 2 and centerY.
     */
    public final void drawCenteredText(String value, int centerX, int centerY, Paint paint, Canvas canvas) {
        float textWidth = paint.measureText(value);
        float halfHeight = ViewUtils.baselineY(paint, paint.descent(), 2, centerY);
        canvas.drawText(value, centerX - (int) (textWidth / 2), (int) halfHeight, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw outer background arc
        outerRadius = radius;
        // Example with unit 10 and radius 250: the ring spans radii 180 to 250.
        innerRadius = outerRadius - (7 * unit);
        arcRadius = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2, innerRadius);

        paint.setStyle(Paint.Style.FILL);
        // Color.parseColor runs on every draw, so colors needs at least two entries, each accepted
        // by parseColor, which throws IllegalArgumentException on an unknown colour string.
        paint.setColor(Color.parseColor(colors[0]));

        outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);

        // Draw left arc
        path.reset();
        // The ring is built from two closed half-ring outlines. Each runs from the top along the
        // outer circle for 180 degrees, one to the right and one to the left, then back along the
        // inner circle, so together they fill the whole ring. Android arc angles start at 3
        // o'clock and grow clockwise, so -90 is the top.
        path.moveTo(centerX, centerY - outerRadius);
        path.arcTo(outerRect, -90, 180);
        path.lineTo(centerX, centerY + innerRadius);
        path.arcTo(innerRect, 90, -180);
        path.lineTo(centerX, centerY - outerRadius);

        // Draw right arc
        path.moveTo(centerX, centerY - outerRadius);
        path.arcTo(outerRect, -90, -180);
        path.lineTo(centerX, centerY + innerRadius);
        path.arcTo(innerRect, 90, 180);
        path.lineTo(centerX, centerY - outerRadius);

        canvas.drawPath(path, paint);

        // Shrinking the outer radius and growing the inner one by half a unit each insets the band
        // inside the ring. With unit 10 the band spans radii 185 to 245.
        outerRadius -= unit / 2f;
        innerRadius += unit / 2f;
        outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[1]));
        path.reset();

        // Draw progress arc
        path.moveTo(centerX, centerY - outerRadius);
        // The band starts at the top and sweeps clockwise for sweepDegrees - 4 degrees: 336 for
        // the default 340, or 122 for the preview's 126. Path.arcTo first adds a connecting line
        // when the current point is not at the arc's start.
        path.arcTo(outerRect, -90, sweepDegrees - 4);
        // For sweepDegrees 340 this is 180 - 344 = -164, which is passed to toRadians together
        // with Math.PI and 180.
        double angleDegrees = 180 - (sweepDegrees + 4);
        arcAngle = toRadians(angleDegrees, angleDegrees, angleDegrees, Math.PI, 180);

        // The corner points are taken on a circle of arcRadius around the centre using
        // GeometryHelper.sinOffset and WaveMath.cosScaleOffset. arcStartX, arcEndX and arcAngle
        // stay in public fields after drawing.
        arcStartX = (float) GeometryHelper.sinOffset(arcAngle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        float arcStartY = (float) WaveMath.cosScaleOffset(arcAngle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        path.lineTo(arcStartX, arcStartY);
        // The inner arc is traced backward over the same span, so the path returns toward the top
        // along the band's inner edge.
        path.arcTo(innerRect, -90 + sweepDegrees - 4, -(sweepDegrees - 4));

        // 172 degrees in radians
        arcAngle = 3.0019663134302466;
        arcEndX = (float) GeometryHelper.sinOffset(3.0019663134302466, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        float arcEndY = (float) WaveMath.cosScaleOffset(arcAngle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);

        // The path then steps to a point at a fixed angle on the arcRadius circle and back to the
        // top of the outer arc, so this edge of the band does not depend on sweepDegrees.
        path.lineTo(arcEndX, arcEndY);
        path.lineTo(centerX, centerY - outerRadius);

        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[0]));

        // Draw the center hexagon
        labelSize = innerRadius - (3 * unit);
        String fg = colors[0];
        // The hexagon's circumradius, labelSize, was just set to innerRadius less 3 units: 185 -
        // 30 = 155 with unit 10.
        int cx = (int) centerX;
        int cy = (int) centerY;
        float x;
        float y;
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // first corner at 30 degrees (in radians)
        x = (float) AngleMath.sinScaled(0.5235987755982988, labelSize, labelSize, labelSize, labelSize, cx, cx, cx, cx);
        y = (float) GeometryHelper.cosOffset(0.5235987755982988, labelSize, labelSize, labelSize, labelSize, cy, cy, cy, cy);
        path.moveTo(x, y);

        // The remaining five corners get angles of 90, 150, 210, 270 and 330 degrees, each 60 past
        // the previous one, and close() adds the sixth edge.
        for (int i = 1; i < 6; i++) {
            double degrees = 60 * i + 30;
            double angle = ViewStyler.degreesToRadians(degrees, degrees, degrees, degrees, Math.PI, 180);
            x = (float) AngleMath.sinScaled(angle, labelSize, labelSize, labelSize, labelSize, cx, cx, cx, cx);
            y = (float) GeometryHelper.cosOffset(angle, labelSize, labelSize, labelSize, labelSize, cy, cy, cy, cy);
            path.lineTo(x, y);
        }
        path.close();
        paint.setColor(Color.parseColor(fg));
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[1]));
        // The percent text is drawn in colors[1] over the colors[0] hexagon, with its size set by
        // AngleMath.applyTextSize from unit, 5 and labelSize.
        AngleMath.applyTextSize(unit, 5f, labelSize, paint);
        drawCenteredText(percentLabel, (int) centerX, (int) centerY, paint, canvas);

        paint.setColor(Color.WHITE);
        // Label size is unit + labelSize / 2, which is 10 + 77.5 = 87.5 with the example sizes.
        paint.setTextSize(unit + labelSize / 2f);
        drawCenteredText(memoryLabel, (int) centerX, (int) this.height - strokeWidth, paint, canvas);
    }

}
