/*
 * Draws a battery gauge as up to three concentric arcs opening upward from a point on the bottom
 * edge, plus a fixed dot, the percent text to the right of center and the battery label to the
 * left. level decides how many arcs appear, and percentText is painted exactly as given, so
 * anything that changes either must invalidate the view. Preview mode freezes the gauge at 65 with
 * no touch handling. Otherwise a PercentLabelTask is posted after 350 ms, and a gesture listener
 * turns a clean tap inside the view into opening the power usage screen.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import app.wallpaper.GeometryHelper;

public final class ArcBatteryView2 extends RelativeLayout implements Refreshable {
    public final Context context;
    public String percentText = "";
    public String labelText = "";
    /**
     * The height argument becomes the radius and also sets strokeWidth (height / 30, so 300 gives
     * 10) and centerX. The width argument becomes both arcHeight and centerY, which puts the arc
     * center on the bottom edge.
     */
    public final float radius;
    public final float centerX;
    public final float centerY;
    public final float strokeWidth;
    public final float arcHeight;
    public final Paint paint;
    public final Path path;
    public final RectF arcBounds;
    public int level;
    public float downX;
    public float downY;
    public boolean longPressed;
    public boolean moved;

    public ArcBatteryView2(Context context, float height, float width, boolean previewMode) {
        super(context);
        this.context = context;
        radius = height;
        arcHeight = width;
        strokeWidth = height / 30f;
        centerX = height / 2f;
        centerY = width;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        arcBounds = new RectF();

        labelText = context.getResources().getString(R.string.battery);
        if (previewMode) {
            level = 65;
            percentText = "65";
        } else {
            // The no-argument Handler binds to the calling thread's Looper, so live views must be
            // built on a thread that has one, such as the UI thread.
            Handler handler = new Handler();
            PercentLabelTask updateTask = new PercentLabelTask(this);
            handler.postDelayed(updateTask, 350L);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    // longPressed marks a long press and moved a swipe. Either one blocks the tap on
                    // release.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    moved = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // ACTION_DOWN: record the start point and clear both flags left over from
                        // the previous gesture.
                        case 0:
                            downX = event.getX();
                            downY = event.getY();
                            longPressed = false;
                            moved = false;
                            return;
                        case 1:
                            // ACTION_UP: besides passing the helper's tap check, the touch must
                            // have started inside the height-by-width box. A down at (-2, 5) never
                            // opens the screen, even if it is released inside.
                            if (LauncherUtils.isTapGesture(downX, event.getX(), downY, event.getY(), longPressed, moved) && downX > 0.0f && downX < height) {
                                if (downY > 0.0f && downY < width) {
                                    LauncherUtils.openPowerUsage(context);
                                    return;
                                }
                                return;
                            }
                            return;
                        default:
                    }
                }
            });
        }

    }

    @Override
    public final void setTypeface(android.graphics.Typeface typeface) {

    }

    @Override
    public final void refresh() {
        labelText = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Each call queues one more PercentLabelTask 350 ms out.
        Handler handler = new Handler();
        PercentLabelTask updateTask = new PercentLabelTask(this);
        handler.postDelayed(updateTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shared Paint ends each draw in FILL with text settings, so the stroke setup must be
        // repeated before the arcs.
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);

        float arcRadius;
        // Thresholds are strict and cumulative: level 60 draws the 0.7 and 0.5 arcs, 75 still
        // draws only those two, and 25 or less draws none. Each arc spans 245 to 295 degrees, a 50
        // degree wedge centred on straight up.
        if (level > 75) {
            arcRadius = (arcHeight * 9f) / 10f;
            arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
            canvas.drawArc(arcBounds, 245f, 50f, false, paint);
        }

        if (level > 50) {
            arcRadius = (arcHeight * 7f) / 10f;
            arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
            canvas.drawArc(arcBounds, 245f, 50f, false, paint);
        }

        if (level > 25) {
            arcRadius = (arcHeight * 5f) / 10f;
            arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
            canvas.drawArc(arcBounds, 245f, 50f, false, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth / 2);
        // The dot is drawn at any level, a quarter of arcHeight above the arc center.
        canvas.drawCircle(centerX, 75f * arcHeight / 100f, strokeWidth, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(arcHeight / 4f);
        path.reset();
        // The percent path runs from five strokes right of center out to radius, at the 90/100
        // scaling. The offset of minus two strokes shifts the centred text back toward the middle.
        ViewHelper.moveToScaledY(arcHeight, 90f, 100f, path, centerX + strokeWidth * 5);
        GeometryHelper.lineToScaled(arcHeight, 90f, 100f, path, radius);
        canvas.drawTextOnPath(percentText, path, -strokeWidth * 2, 0f, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        ViewHelper.moveToScaledY(arcHeight, 90f, 100f, path, 0f);
        GeometryHelper.lineToScaled(arcHeight, 90f, 100f, path, centerX - strokeWidth * 5);
        canvas.drawTextOnPath(labelText, path, strokeWidth, 0f, paint);
    }
}
