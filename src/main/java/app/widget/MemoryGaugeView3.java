/*
 * Draws a decorative circular memory gauge: rings, ticks and dashed arcs at radii stepped down
 * from radius in strokeUnit steps, the usage percentage across the middle and a label near the
 * bottom. In live mode the constructor and refresh post a GaugeLoader after 350 ms. GaugeLoader
 * writes totalBytes, freeBytes, totalValue, freeSize, percent and percentText straight into this
 * view's public fields, then starts animator from 0 to percent. Preview mode shows "70%" and
 * installs neither the loader nor the touch listener. A plain tap inside the view opens the
 * internal storage settings, and a long press shows the launcher overlay.
 */
package app.widget;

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

import app.layout.LayoutHelper;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.GeometryHelper;

/**
 * MemoryGaugeView3: circular memory gauge with animated percentage display.
 */
public final class MemoryGaugeView3 extends RelativeLayout implements Refreshable {

    // ── Context / useful references ────────────────────────────────────────────
    public final Context context;
    public final float viewWidth;
    public final float viewHeight;

    // ── Display colour / font ─────────────────────────────────────────────────
    public String colorHex;
    public Typeface typeface;

    // ── Gesture state ─────────────────────────────────────────────────────────
    public float touchX;
    public float touchY;
    public boolean pressed;
    public boolean moved;

    public RectF arcRect;
    /**
     * Reused for both text lines and reset before each one is built.
     */
    public final Path textPath;

    /**
     * Set by GaugeLoader: totalBytes holds the total from getInternalStorageTotal and freeBytes holds
     * the available space.
     */
    public long totalBytes;
    public long freeBytes;

    public float strokeUnit;   // viewWidth / 40
    public float radius;       // viewWidth / 2 - strokeUnit
    public float centerX;
    public float centerY;

    public final Paint arcPaint;
    public final Paint textPaint;

    /**
     * Set by GaugeLoader as (int)(100 / totalValue × (totalValue − freeSize)); 64 total and 16
     * free give 100/64 × 48 = 75. It is 50 when external storage is not mounted.
     */
    public int percent;
    public float freeSize;
    public float totalValue;

    public String label = "";
    /**
     * GaugeLoader sets this only when storage is mounted, so the fallback path keeps the previous
     * text.
     */
    public String percentText = "";
    /**
     * GaugeLoader replaces it with a new one-second animator on every run.
     */
    public ValueAnimator animator;

    public MemoryGaugeView3(Context context, float width, float height,
                            String colorHex, Typeface typeface, boolean previewMode) {
        super(context);

        this.context = context;
        this.viewWidth = width;
        this.viewHeight = height;
        this.colorHex = colorHex;
        this.typeface = typeface;

        // For width 400: strokeUnit is 10, rectRadius = 200 − 50 = 150 and radius = 190. Every
        // ring in onDraw is measured from radius in these units.
        strokeUnit = width / 40f;
        float rectRadius = (width / 2f) - (strokeUnit * 5f);
        centerX    = width / 2f;
        centerY    = height / 2f;
        arcRect    = new RectF();

        // Thin arc ring paint
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ViewUtils.setPaintColor("#", colorHex, arcPaint);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeUnit / 4f);

        // Percentage / label paint
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(strokeUnit / 2f);
        // colorHex must be hex digits without a leading '#', because "#" is prepended here.
        // Color.parseColor throws IllegalArgumentException on any other format.
        textPaint.setColor(Color.parseColor("#" + colorHex));

        textPath = new Path();

        // Initial bounding rect, inset by five stroke units
        radius  = width / 2f - strokeUnit;
        arcRect = new RectF();
        arcRect.set(centerX - rectRadius, centerY - rectRadius,
                    centerX + rectRadius, centerY + rectRadius);

        label = context.getResources().getString(R.string.memory);

        // Preview leaves percent at 0 and shows only the fixed text.
        if (previewMode) {
            percentText = "70%";
        } else {
            // The Handler binds to the constructing thread's looper, so GaugeLoader runs on that
            // thread 350 ms later.
            new Handler().postDelayed(new GaugeLoader(this), 350);

            setOnTouchListener(new GestureTouchListener(context) {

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
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        // Record the start point and clear both flags, so an earlier long press or
                        // refresh cannot block this tap.
                        case MotionEvent.ACTION_DOWN:
                            touchX  = event.getX();
                            touchY  = event.getY();
                            pressed = false;
                            moved   = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            float upY = event.getY();

                            // width and height here are the constructor parameters captured by the
                            // listener, so the bounds do not follow later size changes.
                            if (LauncherUtils.isTapGesture(touchX, upX, touchY, upY, pressed, moved)
                                    && touchX > 0 && touchX < width
                                    && touchY > 0 && touchY < height) {

                                // Open storage settings
                                LauncherUtils.openInternalStorageSettings(context);
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface(Typeface typeface) { this.typeface = typeface; invalidate(); }

    @Override
    public void reloadText() { label = context.getResources().getString(R.string.memory); invalidate(); }

    @Override
    public void refresh() {
        new Handler().postDelayed(new GaugeLoader(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 0 – tick arcs
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(strokeUnit / 4f);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, arcPaint);
            arcPaint.setStrokeWidth(strokeUnit / 3f);

            // arcRect is reset around the centre for each ring, and a drawArc uses whichever r was
            // set last.
            float r = radius - (strokeUnit * 4f);
            arcRect.set(centerX - r, centerY - r, centerX + r, centerY + r);

            r = radius - (strokeUnit * 7f);
            arcRect.set(centerX - r, centerY - r, centerX + r, centerY + r);
            arcPaint.setStrokeWidth(strokeUnit * 2f);

            // 21 ticks of 3°, one every 5° from 150° to 250° on the left side, drawn at r = radius
            // − 7 units (120 px for width 400) with a 2-unit stroke.
            for (int i = 150; i <= 250; i += 5)
                canvas.drawArc(arcRect, i, 3, false, arcPaint);

        // 1 – thin ring
            arcPaint.setStrokeWidth(strokeUnit / 3f);
            r = radius - (strokeUnit * 8f);
            arcRect.set(centerX - r, centerY - r, centerX + r, centerY + r);

            ViewUtils2.setDashEffect(strokeUnit, 3, 4, arcPaint);
            r = radius - (strokeUnit * 8f) + strokeUnit / 4f;
            arcRect.set(centerX - r, centerY - r, centerX + r, centerY + r);
            arcPaint.setStrokeWidth(strokeUnit / 4f);

            r = radius - (strokeUnit * 7f);
            arcRect.set(centerX - r, centerY - r, centerX + r, centerY + r);
            // Arc from 255° sweeping 255°, at the same radius as the ticks.
            canvas.drawArc(arcRect, 255f, 255f, false, arcPaint);

        // 2 – second arc
            ViewUtils2.setDashEffect(strokeUnit, 3, 4, arcPaint);
            // r = radius − 6.2 units, which is 128 px in the width-400 example.
            r = radius - (strokeUnit * 6f) - (strokeUnit / 5f);
            arcRect.set(centerX - r, centerY - r, centerX + r, centerY + r);
            canvas.drawArc(arcRect, 255f, 255f, false, arcPaint);

            ViewUtils2.setDashEffect(strokeUnit, 3, 2, arcPaint);
            r = radius - (strokeUnit * 6f) + strokeUnit / 3f;
            arcRect.set(centerX - r, centerY - r, centerX + r, centerY + r);
            // Short 25° arc from 125° to 150°, ending where the tick run starts.
            canvas.drawArc(arcRect, 125f, 25f, false, arcPaint);

        // 3 – inner circle
            arcPaint.setStrokeWidth(strokeUnit / 5f);

            // Full circle drawn with a thinner stroke of a fifth of a unit.
            r = ViewUtils2.productQuotientPlus(strokeUnit, 3, 4, radius - (strokeUnit * 8f));
            arcRect.set(centerX - r, centerY - r, centerX + r, centerY + r);
            canvas.drawArc(arcRect, 0f, 360f, false, arcPaint);

        // 4 – outer decorative arcs
            arcPaint.setStrokeWidth(strokeUnit * 2f);

            // r = radius − 10.25 units, 87.5 px for width 400. The four arcs below use a 2-unit
            // stroke.
            r = radius - (strokeUnit * 10f) - strokeUnit / 4f;
            arcRect.set(centerX - r, centerY - r, centerX + r, centerY + r);

            arcPaint.setStrokeWidth(strokeUnit * 2f);
            r = radius - (strokeUnit * 10f) - strokeUnit / 4f;
            arcRect.set(centerX - r, centerY - r, centerX + r, centerY + r);

            canvas.drawArc(arcRect,  40f, 30f, false, arcPaint);
            canvas.drawArc(arcRect, 150f, 50f, false, arcPaint);
            canvas.drawArc(arcRect, 250f, 40f, false, arcPaint);
            canvas.drawArc(arcRect, 320f, 30f, false, arcPaint);
            arcPaint.setStrokeWidth(strokeUnit / 2f);

            // full inner ring
            r = radius - (strokeUnit * 13f);
            arcRect.set(centerX - r, centerY - r, centerX + r, centerY + r);
            // r = radius − 13 units (60 px). A 360° sweep makes the 150° start angle irrelevant.
            canvas.drawArc(arcRect, 150f, 360f, false, arcPaint);

        // ── Percentage text drawn on horizontal midline ───────────────────────
            textPaint.setTypeface(typeface);
            textPath.reset();
            // The path spans the full width at mid-height, so Align.CENTER centres the text
            // horizontally. The vOffset of one strokeUnit puts the baseline one unit below the
            // midline, at text size 4 units (40 px for width 400).
            textPath.moveTo(0, viewHeight / 2f);
            textPath.lineTo(viewWidth, viewHeight / 2f);

            // White replaces the colorHex colour that the constructor set on textPaint.
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(strokeUnit * 4f);
            canvas.drawTextOnPath(percentText, textPath, 0f, strokeUnit, textPaint);

            // ── Label text drawn near the bottom ─────────────────────────────────
            textPath.reset();
            ViewHelper.moveToScaledY(viewHeight, 9f, 10f, textPath, 0f);
            GeometryHelper.lineToScaled(viewHeight, 9f, 10f, textPath, viewWidth);
            // The label uses the path built from viewHeight with 9 and 10, offset 2 units below
            // it, and keeps the white, centred, typeface settings from the percentage text.
            canvas.drawTextOnPath(label, textPath, 0f, strokeUnit * 2f, textPaint);
        }
}
