/*
 * Draws a ring gauge: a full ring in colors[0], a level band in colors[1] inset within it that
 * runs clockwise from the top by sweepAngle, a colors[0] centre disc holding the percentage, and a
 * label near the bottom edge. onDraw recomputes outerRadius, innerRadius, tipScale, textRadius and
 * the tip points on every pass. It reuses one Path and one RectF, so bounds is reset before each
 * arcTo that needs a different radius. In live mode an ArcRefreshTask is posted after 350 ms, and
 * a touch listener shares touchX, touchY, longPressed and moved between down and up events; a tap
 * opens power usage and a long press shows the launcher overlay.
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

import paint.AngleMath;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

/**
 * Battery ring gauge. Every size comes from unit (width / 60). When isPreview is set, the view shows
 * fixed sample values and gets no refresh or touch handling.
 */
public final class BatteryGaugeView13 extends RelativeLayout implements Refreshable {
    /**
     * Example: width 600 gives unit 10, inset 50, centerX 300 and radius 250.
     */
    public final float radius;
    public final Context context;
    public float outerRadius;
    public Typeface typeface;
    public float innerRadius;
    public float touchY;
    public float touchX;
    public String percentText = "";
    public float textRadius;
    public float endTipX;
    public float startTipX;
    /**
     * Set to height / 2 - inset, so the ring sits above the middle and leaves the lower edge free
     * for the label.
     */
    public float centerY;
    public float tipScale;
    public final Paint paint;
    public float sweepAngle = 340f;
    public final int inset;
    public final float height;
    public String label = "";
    public final float centerX;
    public final Path path;
    public double angleRad;
    public final RectF bounds;
    public int percent;
    public boolean longPressed;
    /**
     * colors[0] fills the ring and the centre disc, and colors[1] fills the level band and the
     * percentage text. onDraw indexes both and parses them with Color.parseColor, so the array
     * needs at least two parsable colour strings.
     */
    public final String[] colors;
    public boolean moved;
    public final float unit;

    public BatteryGaugeView13(Context c, float f, float f2, String[] arr, Typeface tf, boolean isPreview) {
        super(c);
        context = c;
        typeface = tf;
        height = f2;
        colors = arr;

        unit = f / 60f;
        int i = 5;
        centerX = f / 2f;
        inset = (int) (i * unit);
        float f3 = unit;
        float f4 = inset;
        float f5 = centerX;
        radius = f5 - f4;
        float f6 = f2 / 2f;
        centerY = f6 - f4;
        // Only a start value; onDraw overwrites it with the centre disc radius.
        textRadius = radius - (f3 * 8f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        bounds = new RectF();
        label = context.getResources().getString(R.string.battery);

        // Preview mode shows fixed sample values instead of live battery data.
        if (isPreview) {
            percentText = "35%";
            sweepAngle = 126f;
            label = LauncherState.widgetCache.get("BATTERY").label;
        } else {
            new Handler().postDelayed(new ArcRefreshTask(this), 350);
            final float f2a = f;
            final Context ctx = c;
            final float f2b = f2;
            setOnTouchListener(new GestureTouchListener(c) {
                @Override
                public final void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    moved = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            float x = event.getX();
                            float y = event.getY();
                            // The tap must begin inside the view's width and height.
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, moved) && touchX > 0f && touchX < f2a && touchY > 0f && touchY < f2b) {
                                LauncherUtils.openPowerUsage(ctx);
                            }
                        }
                    } else {
                        touchX = event.getX();
                        touchY = event.getY();
                        longPressed = false;
                        moved = false;
                    }
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public final void refresh() {
        // Re-reads the label from resources and invalidates so onDraw picks it up.
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new ArcRefreshTask(this), 350);
    }

    public final void drawCenteredText(String text, int x, int y, Paint paint, Canvas canvas) {
        float f = (float) x;
        // Half the measured text width, truncated, is subtracted from x to centre the text; the
        // baseline comes from ViewUtils.baselineY.
        float measureText = (int) (paint.measureText(text) / 2f);
        canvas.drawText(text, (float) ((int) (f - measureText)), (float) ((int) ViewUtils.baselineY(paint, paint.descent(), 2, (float) y)), paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float f = unit;
        float f2 = radius;
        // The ring is 7 units thick: a radius of 250 with unit 10 gives an inner radius of 180.
        float f3 = f2 - (7f * f);
        outerRadius = f2;
        innerRadius = f3;
        tipScale = ViewUtils2.scaledDifferencePlus(f2, f3, 2, f3);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[0]));
        RectF rect = bounds;
        float f4 = centerX;
        float f5 = outerRadius;
        float f6 = centerY;
        rect.set(f4 - f5, f6 - f5, f4 + f5, f6 + f5);
        // First half of the ring: from the top, the outer arc sweeps 180 degrees clockwise to the
        // bottom. A line then steps in to the inner radius, and the inner arc runs back up to the
        // top.
        path.reset();
        path.moveTo(centerX, centerY - outerRadius);
        path.arcTo(bounds, -90f, 180f);
        path.lineTo(centerX, centerY + innerRadius);
        RectF rect2 = bounds;
        float f7 = centerX;
        float f8 = innerRadius;
        float f9 = centerY;
        rect2.set(f7 - f8, f9 - f8, f7 + f8, f9 + f8);
        path.arcTo(bounds, 90f, -180f);
        path.lineTo(centerX, centerY - outerRadius);
        // The second half mirrors the first on the left side with negated sweeps, so together the
        // two halves close a full ring.
        path.moveTo(centerX, centerY - outerRadius);
        RectF rect3 = bounds;
        float f10 = centerX;
        float f11 = outerRadius;
        float f12 = centerY;
        rect3.set(f10 - f11, f12 - f11, f10 + f11, f12 + f11);
        path.arcTo(bounds, -90f, -180f);
        path.lineTo(centerX, centerY + innerRadius);
        RectF rect4 = bounds;
        float f13 = centerX;
        float f14 = innerRadius;
        float f15 = centerY;
        rect4.set(f13 - f14, f15 - f14, f13 + f14, f15 + f14);
        path.arcTo(bounds, 90f, 180f);
        path.lineTo(centerX, centerY - outerRadius);
        // The ring is filled black and then again in colors[0] on the same path; with an opaque
        // colour the second fill covers the first.
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path, paint);
        float f16 = 2f;
        float f17 = unit / f16;
        float f18 = f17 - 0.0f;
        // The band is inset half a unit from each ring edge, e.g. 250 to 245 outside and 180 to
        // 185 inside, leaving a thin rim of ring colour.
        outerRadius -= f18;
        innerRadius += f18;
        RectF rect5 = bounds;
        float f19 = centerX;
        float f20 = outerRadius;
        float f21 = centerY;
        rect5.set(f19 - f20, f21 - f20, f19 + f20, f21 + f20);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[1]));
        path.reset();
        path.moveTo(centerX, centerY - outerRadius);
        // The band's outer edge runs from the top clockwise by sweepAngle - 4, e.g. 122 degrees
        // for the preview's 126.
        path.arcTo(bounds, -90f, sweepAngle - 4f);
        // The end tip that joins the outer and inner edges is placed by the helper calls, using
        // this angle, tipScale and the centre.
        double offsetAngle = 180f - (sweepAngle + 4f);
        angleRad = AngleMath.toRadians(offsetAngle, offsetAngle, offsetAngle, 3.141592653589793d, 180f);
        float f22 = centerX;
        float f23 = tipScale;
        endTipX = (float) app.wallpaper.GeometryHelper.sinOffset(angleRad, f23, f23, f23, f22, f22, f22);
        float f24 = centerY;
        float f25 = tipScale;
        float endTipY = (float) WaveMath.cosScaleOffset(angleRad, f25, f25, f25, f24, f24, f24);
        path.lineTo(endTipX, endTipY);
        RectF rect7 = bounds;
        float f27 = centerX;
        float f29 = innerRadius;
        float f30 = centerY;
        rect7.set(f27 - f29, f30 - f29, f27 + f29, f30 + f29);
        // The inner edge is traced back from the end angle to the top, so the band closes as one
        // filled shape.
        path.arcTo(bounds, -90f + (sweepAngle - 4f), -(sweepAngle - 4f));
        // The start tip uses a fixed angle constant that does not depend on sweepAngle; both tips
        // share tipScale.
        angleRad = 3.0019663134302466d;
        float f31 = centerX;
        float f32 = tipScale;
        startTipX = (float) app.wallpaper.GeometryHelper.sinOffset(3.0019663134302466d, f32, f32, f32, f31, f31, f31);
        float f33 = centerY;
        float f34 = tipScale;
        float startTipY = (float) WaveMath.cosScaleOffset(angleRad, f34, f34, f34, f33, f33, f33);
        path.lineTo(startTipX, startTipY);
        path.lineTo(centerX, centerY - outerRadius);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor(colors[0]));
        // The centre disc radius is innerRadius - 5 units, e.g. 185 - 50 = 135. It is kept in
        // textRadius, which sizes both texts.
        float f35 = innerRadius - (unit * 5f);
        textRadius = f35;
        canvas.drawCircle(centerX, centerY, f35, paint);
        paint.setTypeface(typeface);
        paint.setColor(Color.parseColor(colors[1]));
        AngleMath.applyTextSize(unit, 5.0f, textRadius, paint);
        drawCenteredText(percentText, (int) centerX, (int) centerY, paint, canvas);
        paint.setColor(Color.WHITE);
        // The label size is textRadius / 2 + unit, e.g. 135 / 2 + 10 = 77.5, and the label is
        // drawn centred on height - inset.
        float f36 = textRadius / 2f;
        float f37 = unit;
        paint.setTextSize(f36 + f37);
        paint.setTypeface(typeface);
        drawCenteredText(label, (int) centerX, (int) height - inset, paint, canvas);
    }
}
