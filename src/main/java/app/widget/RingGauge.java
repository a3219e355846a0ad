/*
 * Custom view drawing a ring gauge: a colored background ring, a white band whose length follows
 * sweepAngle, a filled inner disc holding percentText, and a label below. The constructor fixes
 * the geometry from width and height, and onDraw rebuilds every path on each frame from those
 * fields. Outside threshold mode, GaugeStarter computes percent 350 ms after construction or
 * refresh and animates sweepAngle and percentText through GaugeUpdateListener. Threshold mode
 * shows a fixed 35% with the cached label and attaches no touch handling.
 */
package app.widget;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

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

public final class RingGauge extends RelativeLayout implements Refreshable {
    public final Context context;
    public final float height;
    public Typeface typeface;
    public final int margin;
    public final String colorHex;
    public final float centerX;
    public float centerY;
    public float radius, outerRadius, innerRadius;
    public float trackRadius;
    public float touchX;
    public float touchY;
    public float ringScale;
    public final RectF outerRect, innerRect;
    public final Paint paint;
    public final Path path;
    public final float unit;
    public boolean longPressed;
    public boolean dragged;
    public int percent;
    public String label = "", percentText = "";
    public float sweepAngle = 340;

    public long cachedTotal;
    public long cachedFree;
    public float totalScaled;
    public float freeScaled;
    public float startX, endX;
    public double angleRad;

    public RingGauge(Context context, float width, final float height, String color, Typeface typeface, final boolean threshold) {
        super(context);
        this.context = context;
        this.height = height;
        this.colorHex = color;
        this.typeface = typeface;
        // Layout step is width/60. Width 600 and height 600 give unit 10, margin 50, centerX 300,
        // radius 250 and centerY 250.
        unit = width / 60;

        centerX = width / 2;
        margin = (int) (5 * unit);

        radius = centerX - margin;
        centerY = height / 2 - margin;

        // Initial value only; onDraw recomputes trackRadius from innerRadius.
        trackRadius = radius - (8 * unit);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        outerRect = new RectF();
        innerRect = new RectF();
        label = context.getResources().getString(R.string.memory);
        if (threshold) {
            // 126 degrees is 35 × 3.6, so the band matches the 35% text just as
            // GaugeUpdateListener would set it.
            percentText = "35%";
            sweepAngle = 126;

            // Replaces the resource label with the one stored for the MEMORY entry in
            // LauncherState.widgetCache.
            label = LauncherState.widgetCache.get("MEMORY").label;
        } else {
            final Handler handler = new Handler();
            Runnable runnable = new GaugeStarter(this);
            handler.postDelayed(runnable, 350L);

            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onPreTouch(final View view, final MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        // Records where the press began and clears both flags, so each gesture
                        // starts fresh.
                        case MotionEvent.ACTION_DOWN:
                            touchX = motionEvent.getX();
                            touchY = motionEvent.getY();
                            longPressed = false;
                            dragged = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float relX = motionEvent.getX();
                            float relY = motionEvent.getY();

                            // Only a tap opens settings, and the exclusive bounds check uses the
                            // press-down point, not the release point.
                            if (LauncherUtils.isTapGesture(touchX, relX, touchY, relY, longPressed, dragged)) {
                                if (touchX > 0 && touchX < width) {
                                    if (touchY > 0 && touchY < height) {
                                        LauncherUtils.openInternalStorageSettings(context);
                                    }
                                }
                            }
                            break;
                    }
                }

                @Override
                public void onLongPressed() {
                    // Recorded so that the later ACTION_UP passes longPressed = true to the tap
                    // check.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    // This is the listener's own refresh hook, separate from the view's refresh
                    // below. It marks the gesture as a drag for the ACTION_UP check.
                    dragged = true;
                }
            });
        }
    }

    public void drawCenteredText(final String text, final int x, final int y, final Paint paint, Canvas canvas) {
        // Centers horizontally by subtracting half the measured width. The baseline comes from
        // ViewUtils.baselineY using the paint's descent, and both coordinates are truncated to
        // int.
        canvas.drawText(text, x - (int) (paint.measureText(text) / 2), (int) ViewUtils.baselineY(paint, paint.descent(), 2.0F, y), paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        outerRadius = radius;
        // With unit 10 and radius 250, the ring spans radii 180 to 250.
        innerRadius = outerRadius - (7 * unit);
        ringScale = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2.0F, innerRadius);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colorHex));
        outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);

        // The full ring is built as two half-ring contours, right side then left. Each runs from
        // the outer top point along the outer arc and back along the inner arc.
        path.reset();
        path.moveTo(centerX, centerY - outerRadius);
        path.arcTo(outerRect, -90.0F, 180.0F);

        path.lineTo(centerX, centerY + innerRadius);
        path.arcTo(innerRect, 90.0F, -180.0F);
        path.lineTo(centerX, centerY - outerRadius);

        path.moveTo(centerX, centerY - outerRadius);
        path.arcTo(outerRect, -90.0F, -180.0F);
        path.lineTo(centerX, centerY + innerRadius);
        path.arcTo(innerRect, 90.0F, 180.0F);
        path.lineTo(centerX, centerY - outerRadius);

        canvas.drawPath(path, paint);

        // Insets the band by half a unit on each side (245 and 185 in the example), so a colored
        // border stays visible around the white band.
        outerRadius -= unit / 2.0F;
        innerRadius += unit / 2.0F;

        outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        path.reset();

        path.moveTo(centerX, centerY - outerRadius);
        // Runs clockwise from the top by sweepAngle - 4 degrees. At 75 percent, sweepAngle is 270
        // and the outer arc covers 266 degrees.
        path.arcTo(outerRect, -90.0F, sweepAngle - 4.0F);

        // The join between the outer and inner arcs is placed from an angle built from sweepAngle
        // + 4, scaled by ringScale around the center.
        angleRad = AngleMath.toRadians(180.0F - (sweepAngle + 4.0F), 180.0F - (sweepAngle + 4.0F), 180.0F - (sweepAngle + 4.0F), Math.PI, 180.0);

        startX = (float) GeometryHelper.sinOffset(angleRad, ringScale, ringScale, ringScale, centerX, centerX, centerX);
        float startY = (float) WaveMath.cosScaleOffset(angleRad, ringScale, ringScale, ringScale, centerY, centerY, centerY);
        path.lineTo(startX, startY);
        // Returns counterclockwise along the inner arc over the same sweep, ending at its top.
        path.arcTo(innerRect, -90.0F + (sweepAngle - 4.0F), -(sweepAngle - 4.0F));

        // 172 degrees in radians
        angleRad = 3.0019663134302466;

        endX = (float) GeometryHelper.sinOffset(angleRad, ringScale, ringScale, ringScale, centerX, centerX, centerX);
        float endY = (float) WaveMath.cosScaleOffset(angleRad, ringScale, ringScale, ringScale, centerY, centerY, centerY);
        path.lineTo(endX, endY);
        path.lineTo(centerX, centerY - outerRadius);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colorHex));
        // The inner disc sits 5 units inside the band's inner edge: 185 - 50 = 135 in the example.
        trackRadius = innerRadius - (5 * unit);
        canvas.drawCircle(centerX, centerY, trackRadius, paint);

        paint.setColor(Color.WHITE);
        AngleMath.applyTextSize(unit, 5.0F, trackRadius, paint);

        // Drawn with the paint as applyTextSize left it; the typeface and size set below apply to
        // the label.
        drawCenteredText(percentText, (int)centerX, (int)centerY, paint, canvas);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        // Label size is unit plus half the disc radius: 10 + 67.5 = 77.5 in the example.
        paint.setTextSize((unit) +  (trackRadius / 2.0F));

        // The label centers on height - margin, in the bottom margin below the ring (550 against a
        // ring bottom of 500 in the example).
        drawCenteredText(label, (int) centerX, (int) height - margin, paint, canvas);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }
    @Override
    public void reloadText() {
        label = context.getResources().getString(R.string.memory);
        invalidate();
    }
    @Override
    public void refresh() {
        // Posts a new GaugeStarter, which recomputes percent and replays the 0-to-percent
        // animation.
        final Handler handler = new Handler();
        Runnable runnable = new GaugeStarter(this);
        handler.postDelayed(runnable, 350L);
    }
}
