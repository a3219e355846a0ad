/*
 * Draws a battery face: a ring in colors[0], a narrower band in colors[1] whose length follows
 * sweepAngle, two dots and a lower arc, the percent text in the middle, and the label at the
 * bottom. Outside widget mode the constructor posts a BatteryLevelUpdater3 after 350 ms and
 * installs a listener that opens power usage on a tap inside the view. onDraw derives every radius
 * from unit on each pass. outerRadius, innerRadius, ringRadius, scale, angle and the point fields
 * are therefore scratch values that are overwritten while drawing.
 */
package app.battery;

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

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;


public final class BatteryView5 extends RelativeLayout implements Refreshable {
    public final Context context;
    public final float height;
    /**
     * onDraw parses colors[0] and colors[1] on every frame. The array therefore needs at least two
     * entries, each accepted by Color.parseColor, which throws on a malformed string.
     */
    public final String[] colors;
    public Typeface typeface;
    public final float unit;
    public final float centerX;
    public final float centerY;
    public final int padding;
    public final float radius;
    public float ringRadius;
    public final Paint paint;
    public final Path path;
    public final RectF outerRect;
    public final RectF innerRect;
    public float outerRadius;
    public float innerRadius;
    public float scale;
    public double angle;
    public float firstPointX;
    public float secondPointX;
    public ValueAnimator animator;
    public float sweepAngle = 340;
    public float touchX, touchY;
    public boolean longPressed, moved;
    public int level;
    public String label = "", percentText = "";

    public BatteryView5(final Context context, final float width, final float height, final String[] colors, final Typeface typeface, final boolean isWidget) {
        super(context);
        this.context = context;
        this.height = height;
        this.colors = colors;
        this.typeface = typeface;

        // For width 600 and height 500: unit is 10, the center is (300, 250), padding is 50,
        // radius is 250 and ringRadius starts at 170 (onDraw reassigns it).
        unit = width / 60;
        centerX = width / 2;
        centerY = height / 2;
        padding = (int) (5 * unit);
        radius = centerX - padding;
        ringRadius = radius - 8 * unit;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        outerRect = new RectF();
        innerRect = new RectF();

        label = context.getResources().getString(R.string.battery);

        if (isWidget) {
            percentText = "70%";
            // 252 degrees is 70% of a full turn, matching the "70%" preview text.
            sweepAngle = 252;
        } else {
            Handler handler = new Handler();
            BatteryLevelUpdater3 updater = new BatteryLevelUpdater3(this);
            handler.postDelayed(updater, 350);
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
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = moved = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();

                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, moved)) {
                                // width here is the constructor parameter captured by the
                                // listener, since the class stores only height. The press must lie
                                // strictly inside the view.
                                if (touchX > 0 && touchX < width && touchY > 0 && touchY < height) {
                                    LauncherUtils.openPowerUsage(context);
                                }
                            }
                            break;
                    }
                }
            });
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
        CircularRefreshTask task = new CircularRefreshTask(this);
        handler.postDelayed(task, 350);
    }

    public final void drawCenteredText(final String text, final int centerX, final int centerY, final Paint paint, final Canvas canvas) {
        canvas.drawText(text, centerX - (int) (paint.measureText(text) / 2), (int) ViewUtils.baselineY(paint, paint.descent(), 2, centerY), paint);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // With radius 250 and unit 10, the outer ring spans radii 250 to 180. scale comes from
        // ViewUtils2.scaledDifferencePlus applied to those two radii.
        outerRadius = radius;
        innerRadius = outerRadius - 7 * unit;
        scale = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2.0F, innerRadius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[0]));
        outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        // The ring is one path made of two closed halves that both start at the top point. The
        // right half runs +180 degrees along the outer edge and back -180 degrees along the inner
        // edge; the left half mirrors it. The path is then filled once.
        path.reset();
        path.moveTo(centerX, centerY - outerRadius);
        path.arcTo(outerRect, -90, 180);
        path.lineTo(centerX, centerY + innerRadius);
        path.arcTo(innerRect, 90, -180);
        path.lineTo(centerX, centerY - outerRadius);
        path.moveTo(centerX, centerY - outerRadius);
        path.arcTo(outerRect, -90, -180);
        path.lineTo(centerX, centerY + innerRadius);
        path.arcTo(innerRect, 90, 180);
        path.lineTo(centerX, centerY - outerRadius);
        canvas.drawPath(path, paint);
        // Pulling the outer edge in by half a unit and pushing the inner edge out by half a unit
        // leaves a thin rim of colors[0] on both sides of the band. In the example the band spans
        // radii 245 and 185.
        outerRadius = outerRadius - unit / 2;
        innerRadius = innerRadius + unit / 2;
        outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[1]));
        path.reset();
        path.moveTo(centerX, centerY - outerRadius);
        // The band starts at the top and runs clockwise along the outer edge for sweepAngle - 4
        // degrees.
        path.arcTo(outerRect, -90, sweepAngle - 4);

        // The far end point comes from AngleMath.toRadians on 180 - (sweepAngle + 4).
        // GeometryHelper.sinOffset and WaveMath.cosScaleOffset then place it around the center
        // using scale. With sweepAngle 340 the angle argument is -164.
        angle = AngleMath.toRadians(180 - (sweepAngle + 4), 180 - (sweepAngle + 4), 180 - (sweepAngle + 4), Math.PI, 180);
        firstPointX = (float) GeometryHelper.sinOffset(angle, scale, scale, scale, centerX, centerX, centerX);
        final float firstPointY = (float) WaveMath.cosScaleOffset(angle, scale, scale, scale, centerY, centerY, centerY);
        path.lineTo(firstPointX, firstPointY);
        final float innerSweep = sweepAngle - 4;
        // Returns along the inner edge from -90 + innerSweep back to the top. With sweepAngle 340
        // this starts at 246 degrees and sweeps back 336 degrees.
        path.arcTo(innerRect, -90 + innerSweep, -innerSweep);

        // 172 degrees in radians
        angle = 3.0019663134302466;
        secondPointX = (float) GeometryHelper.sinOffset(angle, scale, scale, scale, centerX, centerX, centerX);
        final float secondPointY = (float) WaveMath.cosScaleOffset(angle, scale, scale, scale, centerY, centerY, centerY);
        // A line to the second computed point, then a line to the outer top point, closes the
        // band's start end before the single fill.
        path.lineTo(secondPointX, secondPointY);
        path.lineTo(centerX, centerY - outerRadius);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor(colors[0]));
        // Face features: two dots of radius 3 units at 70% and 130% of centerX and 65% of centerY,
        // (210, 162.5) and (390, 162.5) in the example. A stroked arc from 10 to 170 degrees
        // follows on a circle 6 units inside the band, radius 125 in the example.
        ringRadius = innerRadius - 6 * unit;
        canvas.drawCircle(centerX * 70 / 100, centerY * 65 / 100, 3 * unit, paint);
        canvas.drawCircle(centerX * 130 / 100, centerY * 65 / 100, 3 * unit, paint);
        paint.setStyle(Paint.Style.STROKE);
        outerRect.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        canvas.drawArc(outerRect, 10, 160, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[1]));
        // The percent text size comes from AngleMath.applyTextSize on unit and ringRadius. The
        // typeface set for the label below stays on the shared paint, so from the second draw on
        // the percent text uses it as well.
        AngleMath.applyTextSize(unit, 5, ringRadius, paint);
        drawCenteredText(percentText, (int) centerX, (int) centerY, paint, canvas);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        ViewHelper.setScaledTextSize(height, 8, 100, paint);
        // padding/2 is integer division, so the label is centered at y = 500 - 25 = 475 in the
        // example.
        drawCenteredText(label, (int) centerX, (int) height - padding / 2, paint, canvas);
    }
}
