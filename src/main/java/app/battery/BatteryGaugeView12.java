/*
 * Draws a circular battery gauge with a dashed circle, a faint full ring under a solid arc of
 * sweepAngle degrees from the top, faint scale arcs, a bent pointer ending in a dot, the label
 * text and a centred percentage. The constructor derives the base sizes from width and height
 * once, and onDraw builds every shape from those fields each frame. Outside preview it posts an
 * AngleUpdateTask after 350 ms and installs a RingTouchHandler; scheduleRefresh posts another such
 * task, and refresh reloads the label before redrawing. Preview mode instead shows fixed values
 * and the cached widget label.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class BatteryGaugeView12 extends RelativeLayout implements Refreshable {
    public Context context;
    public String label = "";
    public String title;
    public int viewSize;
    public Typeface typeface;
    public Paint textPaint;
    public Paint strokePaint;
    public int strokeWidth;
    public int thinStroke;
    public int ringGap;
    public int ringInset;
    public int tickSpacing;
    public int tickLength;
    /**
     * Shown as the centre percentage text; 50 until something assigns it, and 70 in preview.
     */
    public int gaugePercent = 50;
    public int baseRadius;
    /**
     * Scratch value that onDraw reassigns before each ring or arc, so its value between frames has
     * no meaning.
     */
    public int radius;
    /**
     * Degrees swept clockwise from the top (-90) by the two progress arcs.
     */
    public float sweepAngle = 50;
    /**
     * Set in onDraw's pointer section and read again by the dot and label sections of the same
     * frame.
     */
    public float needleX;
    public float needleY;
    public int centerX;
    public int centerY;
    public DashPathEffect dashEffect;
    public RectF arcBounds;
    public double angleRadians;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;

    public BatteryGaugeView12(Context context, int width, int height, String title, Typeface typeface, boolean isPreview) {
        super(context);
        // Setup runs only when at least one dimension is non-zero; with both zero the fields keep
        // their defaults and no update task or touch listener is attached.
        if(width != 0 || height !=0) {
            this.context = context;
            this.title = title;
            viewSize = width;
            this.typeface = typeface;

            // For a 300 x 300 view: strokeWidth 10, centre (150, 150), thinStroke 5, ringInset 2,
            // tickLength 20, tickSpacing 50.
            strokeWidth = width / 30;
            centerX = width / 2;
            centerY = height / 2;
            thinStroke = strokeWidth / 2;
            ringInset = strokeWidth / 5;

            tickLength = strokeWidth * 2;
            tickSpacing = strokeWidth * 5 ;

            // The radius comes from the shorter side's centre coordinate minus one stroke; a
            // square view takes the else branch, so 150 - 10 = 140, and ringGap is then 140 / 3 =
            // 46.
            if(width < height) {
                baseRadius = centerX - strokeWidth;
            } else {
                baseRadius = centerY - strokeWidth;
            }

            ringGap = baseRadius / 3;

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dashEffect = new DashPathEffect(new float[]{2, 2}, 5);
            arcBounds = new RectF();

            if (isPreview) {
                // static widget data
                gaugePercent = 70;
                // Preview sets gaugePercent and sweepAngle independently, so changing one does not
                // change the other.
                sweepAngle = 252.0F;
                label = LauncherState.widgetCache.get("BATTERY").label;
            } else {
                label = context.getResources().getString(R.string.battery);
                // schedule the first update and handle touches
                (new Handler()).postDelayed(new AngleUpdateTask(this), 350L);
                // Both Context arguments receive the same context, along with the view size.
                setOnTouchListener(new RingTouchHandler(this, context, width, height, context));
            }
        }
    }

    @Override
    public void setTypeface(Typeface font) {
        // Only stored here; onDraw applies it to textPaint on the next frame.
        typeface = font;
        invalidate();
    }

    @Override
    public void refresh() {
        // reload the label text
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        // schedule the next update
        (new Handler()).postDelayed(new AngleUpdateTask(this), 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // title is passed as the colour text to each setColorFromBuilder call, with a fresh prefix
        // builder; the two Paint objects are restyled many times per frame, so each section sets
        // the style, width and path effect it needs before drawing.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), title, textPaint);
        // Text size is viewSize / 15, which is 20 for a 300 px view; the label section later
        // switches to / 14.
        textPaint.setTextSize((float) viewSize/15);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);

        //dotted circle
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), title, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4);
        // In the 300 example the dashed circle has radius 140 - 46 = 94.
        radius = baseRadius - ringGap;
        strokePaint.setPathEffect(dashEffect);
        canvas.drawCircle(centerX, centerY, radius, strokePaint);

        //two lines
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), title, strokePaint);
        // The dash effect must be cleared here, or the pointer lines and every later arc would be
        // dashed too.
        strokePaint.setPathEffect(null);
        radius = baseRadius - ringGap;
        // The pointer starts on the dashed circle at the fixed angle angleRadians; cos and sin
        // give its offset from the centre, with y growing downward on the canvas.
        angleRadians = 3.6651914291880923;
        needleY = (float) (centerY + radius * Math.sin(angleRadians));
        needleX = centerX + (float) (radius * Math.cos(angleRadians));
        // The first segment rises diagonally tickLength up and to the left; the second runs
        // horizontally to needleX - tickSpacing, which is 30 px further left in the example.
        canvas.drawLine(needleX, needleY, needleX - tickLength, needleY - tickLength, strokePaint);
        canvas.drawLine(needleX - tickLength, needleY - tickLength, needleX - tickSpacing, needleY - tickLength, strokePaint);

        strokePaint.setStrokeWidth(strokeWidth);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        radius = (baseRadius - ringGap) - (strokeWidth);
        strokePaint.setStrokeWidth((strokeWidth >> 2));
        arcBounds.set(centerX - radius + ringInset, centerY - radius + ringInset, centerX + radius - ringInset, centerY + radius - ringInset);
        // Thin arc one stroke inside the dashed circle, radius 84 in the example, starting at the
        // top and running clockwise for sweepAngle degrees.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, strokePaint);

        //dull ring
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), title, strokePaint);
        radius = baseRadius - ringGap - tickLength;
        strokePaint.setStrokeWidth(strokeWidth);
        arcBounds.set(centerX - radius +ringInset, centerY - radius +ringInset, centerX + radius- ringInset, centerY + radius- ringInset);
        canvas.drawArc(arcBounds, -90, 360, false, strokePaint);

        //progression ring
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), title, strokePaint);
        // Same radius and bounds as the dull ring, 140 - 46 - 20 = 74 in the example, so the
        // progress arc lies exactly on top of it.
        radius = baseRadius - ringGap - tickLength;
        strokePaint.setStrokeWidth(strokeWidth);
        arcBounds.set(centerX - radius +ringInset, centerY - radius +ringInset, centerX + radius- ringInset, centerY + radius- ringInset);
        canvas.drawArc(arcBounds, -90, sweepAngle, false, strokePaint);

        //scale arc
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), title, strokePaint);
        // Example radius 140 - 46 - 60 - 5 = 29; drawing from 180 for 180 degrees covers only the
        // upper half.
        radius = baseRadius - ringGap - strokeWidth * 6 - thinStroke;
        strokePaint.setStrokeWidth(thinStroke);
        arcBounds.set(centerX - radius + ringInset, centerY - radius + ringInset, centerX + radius - ringInset, centerY + radius - ringInset);
        canvas.drawArc(arcBounds, 180, 180, false, strokePaint);

        //scale arcs
        radius = baseRadius - ringGap - tickSpacing;
        strokePaint.setStrokeWidth(thinStroke);
        arcBounds.set(centerX - radius + ringInset, centerY - radius + ringInset, centerX + radius - ringInset, centerY + radius - ringInset);
        canvas.drawArc(arcBounds, -30, 60, false, strokePaint);
        canvas.drawArc(arcBounds, 110, 90, false, strokePaint);

        //ring arc
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), title, strokePaint);
        // Radius 54 in the example; a 290-degree arc from -60 leaves a 70-degree gap.
        radius = baseRadius - ringGap - strokeWidth * 4;
        strokePaint.setStrokeWidth(thinStroke);
        arcBounds.set(centerX - radius + ringInset, centerY - radius + ringInset, centerX + radius - ringInset, centerY + radius - ringInset);
        canvas.drawArc(arcBounds, -60, 290 , false, strokePaint);

        //gauge dot
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), title, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(4);
        // The dot's centre is thinStroke in from the end of the horizontal pointer segment and its
        // radius is thinStroke, so its left edge meets the end of the line.
        canvas.drawCircle(needleX - tickSpacing + thinStroke, needleY - tickLength , thinStroke, strokePaint);

        //gauge label
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), title, textPaint);
        textPaint.setTextSize((float) viewSize/14);
        textPaint.setTextAlign(Paint.Align.LEFT);

        final String textLabel = WaveMath.appendTwo(new StringBuilder(), label, "");

        // The label sits left of and above the pointer's start, three strokes each way plus
        // thinStroke upward, so it depends on needleX and needleY from this frame.
        canvas.drawText(textLabel, needleX - strokeWidth * 3, needleY - strokeWidth * 3 - thinStroke , textPaint);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The shift makes the size 1.5 * tickLength, 30 in the example; the text is white whatever
        // title holds and is centred one stroke below the view's centre.
        textPaint.setTextSize(( tickLength * 3 >> 1));
        final String percent = ViewUtils.appendIntAndString(new StringBuilder(), gaugePercent, "%");
        canvas.drawText(percent, centerX, centerY + strokeWidth, textPaint);
    }
}
