/*
 * Draws a battery gauge as a semicircular arc over a shadowed dark panel, with a percentage and a
 * label centred beneath it. Every size comes from unitX (width / 35) and unitY (height / 30), both
 * fixed in the constructor. In live mode the constructor posts a GaugeRefreshTask2 to run after
 * 350 ms. It also installs a touch listener whose down and up handlers share touchX, touchY,
 * longPressed and moved; a tap opens power usage and a long press shows the launcher overlay.
 * onDraw reads percentText, sweepAngle, colorHex and label from fields, so changes to them appear
 * only on the next draw.
 */
package app.battery;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


public final class BatteryArcView2 extends RelativeLayout implements Refreshable {
    public String colorHex;
    public boolean moved;
    public int percent;
    public final float width;
    public boolean longPressed;
    public String label = "";
    public String percentText = "";
    /**
     * Degrees of the level arc, measured clockwise from the left end of the track; preview mode
     * replaces 340 with 126.
     */
    public float sweepAngle = 340.0f;
    public final Context context;
    public final float height;
    public final float unitX;
    public final float unitY;
    public final int strokeInset;
    public float arcRadius;
    public final float centerX;
    public final float centerY;
    public final CornerPathEffect cornerEffect;
    public final BlurMaskFilter blurFilter;
    public final Paint paint;
    public final TextPaint textPaint;
    public final RectF arcBounds;
    public float touchX;
    public float touchY;

    public BatteryArcView2(Context c, float f, float f2, String str, boolean isPreview) {
        super(c);
        context = c;
        width = f;
        height = f2;
        colorHex = str;
        // Example: a 350 by 300 view gives unitX 10 and unitY 10, so strokeInset is 70 and
        // arcRadius is 175 - 70 = 105.
        unitX = f / 35.0f;
        unitY = f2 / 30.0f;
        int i = 7;
        // Truncated to int, so a fractional unitX makes the inset round down before it shrinks the
        // radius.
        strokeInset = (int) (unitX * (float) i);
        float f3 = f / 2.0f;
        arcRadius = f3 - (float) strokeInset;
        centerX = f3;
        // The centre sits one unitX below the vertical middle, which moves the upper arc down
        // inside the panel.
        centerY = (f2 / 2.0f) + unitX;
        float f4 = unitX * 5.0f;
        cornerEffect = new CornerPathEffect(f4);
        blurFilter = new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL);
        label = context.getResources().getString(R.string.battery);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
        float f5 = arcRadius;
        // drawArc takes a bounding box rather than a radius, so arcBounds is the square of side 2
        // * arcRadius around the centre.
        arcBounds.set(centerX - f5, centerY - f5, centerX + f5, centerY + f5);
        // Preview mode shows fixed sample values instead of live battery data.
        if (isPreview) {
            label = LauncherState.widgetCache.get("BATTERY").label;
            percentText = "70%";
            sweepAngle = 126.0f;
        } else {
            // Only live views schedule refreshes; the preview keeps its fixed sample values.
            new Handler().postDelayed(new GaugeRefreshTask2(this), 350L);
            final float f2a = f;
            final Context ctx = c;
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
                            // A tap counts only if isTapGesture accepts the movement and the two
                            // flags, and the press began strictly inside the view, 0 to width by 0
                            // to height. longPressed and moved are passed in so the helper can
                            // reject gestures that turned into a long press or a move.
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, moved) && touchX > 0f && touchX < f2a && touchY > 0f && touchY < height) {
                                LauncherUtils.openPowerUsage(ctx);
                            }
                        }
                    } else {
                        // ACTION_DOWN records the start point and clears both flags, so each
                        // gesture is judged on its own.
                        touchX = event.getX();
                        touchY = event.getY();
                        longPressed = false;
                        moved = false;
                    }
                }
            });
        }
    }

    /**
     * Does nothing; textPaint never gets a typeface here, so the text keeps the default one.
     */
    @Override
    public final void setTypeface(Typeface tf) {
    }

    @Override
    public final void refresh() {
        // Re-reads the label from resources and invalidates so onDraw picks it up.
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new GaugeRefreshTask2(this), 350L);
    }

    public final void drawCenteredText(String text, int x, int y, Paint paint, Canvas canvas) {
        // Shifts x left by half the measured text width, truncated to int. Example: text 80 px
        // wide drawn at x 175 starts at 135. The baseline comes from ViewUtils.baselineY using the
        // paint's descent.
        float f = (float) x - (int) (paint.measureText(text) / 2.0f);
        canvas.drawText(text, (float) ((int) f), (float) ((int) ViewUtils.baselineY(paint, paint.descent(), 2, (float) y)), paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setPathEffect(cornerEffect);
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(blurFilter);
        // Two blurred rectangles form a soft shadow: a translucent white one from 2 units in, then
        // a translucent black one shifted right and down by a couple of units.
        paint.setColor(Color.parseColor("#33FFFFFF"));
        float f = unitX;
        float f2 = unitY;
        float f3 = width - (f * 4.0f);
        float f4 = height - (f2 * 4.0f);
        canvas.drawRect(f * 2.0f, f2 * 2.0f, f3, f4, paint);
        paint.setColor(Color.parseColor("#4D000000"));
        float f5 = unitX;
        float f6 = unitY;
        canvas.drawRect(f5 * 4.0f, 3.0f * f6, width - (f5 * 2.0f), height - (f6 * 2.0f), paint);
        // The mask filter is cleared so the panel, drawn over both shadows from 2 units in on
        // every side, has sharp edges.
        paint.setMaskFilter(null);
        paint.setStrokeWidth(5.0f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#232429"));
        float f7 = unitX;
        float f8 = unitY;
        float f9 = width - (f7 * 2.0f);
        float f10 = height - (f8 * 2.0f);
        canvas.drawRect(f7 * 2.0f, f8 * 2.0f, f9, f10, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width / 15.0f);
        paint.setColor(Color.WHITE);
        float f11 = width / 2.0f;
        // arcRadius and arcBounds are recomputed on every draw from the final width and centre, so
        // they match the constructor's values.
        arcRadius = f11 - (float) strokeInset;
        RectF rect = arcBounds;
        float f12 = centerX;
        float f13 = arcRadius;
        float f14 = centerX;
        float f15 = arcRadius;
        float f16 = centerY;
        rect.set(f12 - f13, f16 - f15, f14 + f15, f16 + f15);
        // Android angles run clockwise from three o'clock, so a start of 180 with a sweep of 180
        // traces the upper half from left, over the top, to right. This white arc, width / 15
        // thick, is the empty track.
        canvas.drawArc(arcBounds, 180f, 180f, false, paint);
        Paint paint = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // The level arc also starts at the left. Its colour comes from colorHex.
        canvas.drawArc(arcBounds, 180f, sweepAngle, false, paint);
        paint.setColor(Color.BLACK);
        int f17 = 0;
        // Tick marks are black 1-degree slices starting at 179.5 and repeating every 9 degrees
        // while below 360. That gives 21 ticks centred on 180, 189 … 360, which cut both the track
        // and the level arc into segments.
        for (float f11a = f17 + 179.5f; f11a < 360f; f11a += 9f) {
            canvas.drawArc(arcBounds, f11a, 1f, false, paint);
        }
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(height / 7f);
        textPaint.setStyle(Paint.Style.FILL);
        // height is cast to int before the integer maths, so a 300 px view puts the percentage at
        // y 150. The label then goes at 70 percent of the height, y 210, in slightly smaller text.
        drawCenteredText(percentText, (int) centerX, (int) height * 50 / 100, textPaint, canvas);
        textPaint.setTextSize(height / 8f);
        drawCenteredText(label, (int) centerX, (int) (height * 70f / 100f), textPaint, canvas);
    }
}
