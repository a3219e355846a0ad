/*
 * Draws a battery ring: a dashed guide circle, a thin and a thick progress arc that share one
 * sweep, a full track, decorative arcs, a title, a capacity label and value, and the percent in
 * the center. The constructor derives every size from strokeWidth and the narrower side of the
 * view. onDraw reuses one ring Paint and one RectF, so each shape sets its own radius, stroke and
 * color before drawing. percent and sweepAngle are separate fields that are drawn independently.
 * Outside preview, a delayed ArcSweepUpdater and a GaugeTouchHandler are attached.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;


public final class BatteryRingView5 extends RelativeLayout implements Refreshable {
    public int viewWidth;
    public int viewHeight;
    public int radius;
    public String colorHex;
    public int strokeWidth;
    public int thinStroke;
    public int inset;
    public int centerX;
    public int centerY;
    public int ringGap;
    public int ringOffset;
    public int outerOffset;
    public int outerRadius;
    public DashPathEffect dashEffect;

    public Context context;
    public Paint ringPaint;
    public Paint textPaint;
    public Paint labelPaint;
    public RectF bounds;

    /**
     * These defaults are drawn until something assigns new values: "50%" text with a 50 degree
     * sweep.
     */
    public int percent = 50;
    public float sweepAngle = 50.0F;

    public String titleText = "";
    public String valueText = "";
    public String labelText = "";

    public Path labelPath;
    public Typeface typeface;

    public boolean moved;
    public boolean pressed;
    public float touchX;
    public float touchY;

    public BatteryRingView5(Context context, int width, int height, String colorHex, Typeface typeface, boolean isPreview) {
        super(context);
        // With both sizes zero the constructor returns before any Paint, RectF or Path is created,
        // and context and colorHex also stay null.
        if(width == 0 && height == 0)
            return;
        this.context = context;
        this.colorHex = colorHex;
        viewWidth = width;
        viewHeight = height;
        this.typeface = typeface;
        // For a 300 by 300 view: strokeWidth 10, centerX 150, centerY 140, thinStroke 5, inset 2,
        // ringOffset 20, outerOffset 50.
        strokeWidth = width / 30;
        centerX = width / 2;
        centerY = height / 2 - strokeWidth;
        thinStroke = strokeWidth / 2;
        inset = strokeWidth / 5;
        ringOffset = strokeWidth * 2;
        outerOffset = strokeWidth * 5;
        // The radius fits the narrower side. A tall view uses half the width less strokeWidth;
        // otherwise it uses centerY, which is already half the height less strokeWidth. The 300
        // square gives 140, and ringGap is 46.
        if(width < height)
            outerRadius = centerX - strokeWidth;
        else
            outerRadius = centerY;
        ringGap = outerRadius / 3;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashEffect = new DashPathEffect(new float[] { 2f, 2f }, 5f);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPath = new Path();
        bounds = new RectF();
        // In the preview sample, 252 degrees is 70% of a full turn, matching percent 70.
        if(isPreview) {
            percent = 70;
            sweepAngle = 252.0F;
            titleText = LauncherState.widgetCache.get("BATTERY").label;
            labelText = "Capacity";
            valueText = "4000 mah";
        } else {
            titleText = context.getResources().getString(R.string.battery);
            labelText = context.getResources().getString(R.string.capacity);
            // The first ArcSweepUpdater runs 350 ms after construction, on the Looper of the
            // constructing thread.
            Handler handler = new Handler();
            ArcSweepUpdater updater = new ArcSweepUpdater(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new GaugeTouchHandler(this, context, context));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Reloads both texts from resources, also in preview mode, where this replaces the sample
     * title and "Capacity".
     */
    @Override
    public final void refresh() {
        titleText = context.getResources().getString(R.string.battery);
        labelText = context.getResources().getString(R.string.capacity);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        ArcSweepUpdater updater = new ArcSweepUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize((float)viewWidth / 14f);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTypeface(typeface);
        labelPaint.setStrokeWidth(4f);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, textPaint);
        textPaint.setTextSize((float)viewWidth / 15f);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, ringPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4f);
        // Every ring radius is measured inward from outerRadius - ringGap (94 in the example); the
        // dashed guide circle sits exactly there with a 4 pixel stroke.
        radius = outerRadius - ringGap;
        ringPaint.setPathEffect(dashEffect);
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, ringPaint);
        // The dash effect is cleared here; otherwise it would stay on ringPaint and every later
        // arc would be dashed too.
        ringPaint.setPathEffect(null);
        radius = outerRadius - ringGap;
        ringPaint.setStrokeWidth(strokeWidth);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        radius = (outerRadius - ringGap) - strokeWidth;
        ringPaint.setStrokeWidth(strokeWidth >>2);
        // Thin progress arc: radius 84, narrowed by inset on each side to 82, with stroke
        // strokeWidth >> 2 = 2. It starts at -90 (straight up) and runs clockwise by sweepAngle.
        bounds.set(centerX - radius + inset, centerY - radius + inset, centerX + radius - inset, centerY + radius - inset);
        canvas.drawArc(bounds, -90f, sweepAngle, false, ringPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, ringPaint);
        // The track is a full 360 degree ring at radius 74 (72 after inset). The same radius is
        // then redrawn over it for sweepAngle degrees as the filled part.
        radius = ((outerRadius - ringGap) - (ringOffset));
        ringPaint.setStrokeWidth(strokeWidth);
        bounds.set(centerX - radius + inset, centerY - radius + inset, centerX + radius - inset, centerY + radius - inset);
        canvas.drawArc(bounds, -90f, 360f, false, ringPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, ringPaint);
        radius = ((outerRadius - ringGap) - (ringOffset));
        ringPaint.setStrokeWidth(strokeWidth);
        bounds.set(centerX - radius + inset, centerY - radius + inset, centerX + radius - inset, centerY + radius - inset);
        canvas.drawArc(bounds, -90f, sweepAngle, false, ringPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, ringPaint);
        // Decorative arcs sit at radii 94 - 60 - 5 = 29, 94 - 50 = 44 and 94 - 40 = 54. They are
        // the top half, two short arcs spanning -30..30 and 110..200, and a 290 degree arc
        // starting at -60.
        radius = ((outerRadius - ringGap) - strokeWidth * 6) - thinStroke;
        ringPaint.setStrokeWidth(thinStroke);
        bounds.set(centerX - radius + inset, centerY - radius + inset, centerX + radius - inset, centerY + radius - inset);
        canvas.drawArc(bounds, 180f, 180f, false, ringPaint);
        radius = (outerRadius - ringGap) - outerOffset;
        ringPaint.setStrokeWidth(thinStroke);
        bounds.set(centerX - radius + inset, centerY - radius + inset, centerX + radius - inset, centerY + radius - inset);
        canvas.drawArc(bounds, -30f, 60f, false, ringPaint);
        canvas.drawArc(bounds, 110f, 90f, false, ringPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, ringPaint);
        radius = ((outerRadius - ringGap) - strokeWidth * 4);
        ringPaint.setStrokeWidth(thinStroke);
        bounds.set(centerX - radius + inset, centerY - radius + inset, centerX + radius - inset, centerY + radius - inset);
        canvas.drawArc(bounds, -60f, 290f, false, ringPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, ringPaint);
        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ringPaint.setStrokeWidth(4f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, textPaint);
        textPaint.setTextSize((float)viewWidth / 14f);
        labelPath.reset();
        // Text lines are horizontal paths drawn with labelPaint's centered alignment, so each
        // string is centered on its path: the title at y = 3 * strokeWidth (30), the label 4
        // strokeWidth above the bottom (260), and the value one strokeWidth above it (290).
        labelPath.moveTo(strokeWidth, strokeWidth * 3);
        labelPath.lineTo(viewWidth - strokeWidth, strokeWidth * 3);
        canvas.drawTextOnPath(titleText, labelPath, 0f, 0f, labelPaint);
        labelPath.reset();
        labelPath.moveTo(strokeWidth * 3, viewHeight - strokeWidth * 4);
        labelPath.lineTo(viewWidth - strokeWidth * 3, viewHeight - strokeWidth * 4);
        canvas.drawTextOnPath(labelText, labelPath, 0f, 0f, labelPaint);
        labelPath.reset();
        labelPath.moveTo(strokeWidth * 3, viewHeight - strokeWidth);
        labelPath.lineTo(viewWidth - strokeWidth * 3, viewHeight - strokeWidth);
        canvas.drawTextOnPath(valueText, labelPath, 0f, 0f, labelPaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Percent text size is ringOffset * 3 >> 1, which is 30 for ringOffset 20; it is drawn
        // centered one strokeWidth below centerY.
        textPaint.setTextSize(ringOffset * 3 >>1);
        canvas.drawText(ViewUtils.appendIntAndString(new StringBuilder(), percent, "%"), centerX, centerY + strokeWidth, textPaint);
    }
}
