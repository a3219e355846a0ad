/*
 * Renders a RAM speedometer: ten coloured segments forming the upper half of a ring, a white
 * triangular needle with a hub, and a "label : value" line below. Sizes derive from unit =
 * width/40 and the ring radius innerRadius = width/2 − 5·unit. buildNeedle turns an angle into
 * needlePath, and onDraw fills whatever path was last built. Preview mode sets fixed values,
 * builds the needle and returns. Otherwise the constructor and scheduleUpdate post a
 * GaugeStartTask after 350 ms.
 */
package app.gauge2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;


// Draws the multi-coloured speedometer arc, needle, center circle, and RAM summary text.
public final class SpeedometerView extends RelativeLayout implements MeterWidget {
    public final Context context;
    public final float widthPx;
    public final float heightPx;
    public final float unit;
    public final Paint arcPaint;
    public final float centerX;
    public final float centerY;
    public final Path needlePath;
    public final RectF bandRect;
    /**
     * Ring radius, centerX − 5·unit (200 − 50 = 150 for width 400); it sets both bandRect and the
     * needle tip's distance.
     */
    public final float innerRadius;
    public float leftX;
    public float rightX;
    public float tipX;
    public double angleRad;
    public float sweepAngle;
    public String valueText;
    public String labelText;
    public final TextPaint textPaint;
    public ValueAnimator animator;
    public boolean pressed;
    public final Path textPath;
    /**
     * Ten segment colours; index 0 is drawn at the ring's left end and index 9 at its right.
     */
    public final String[] colors;
    public long startTime;
    public long endTime;
    public long lastTime;
    public boolean dragging;
    public float touchOffsetX;
    public float touchOffsetY;

    public SpeedometerView(Context context, float widthPx, float heightPx, boolean preview) {
        super(context);
        this.sweepAngle = 340.0f;
        this.valueText = "";
        this.colors = new String[]{"#cb3f45", "#e94e1b", "#f29100", "#f9b233", "#fdea11", "#dfdc01", "#94c11e", "#3aa934", "#018D35", "#20874d"};
        this.context = context;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.unit = widthPx / 40.0f;
        this.centerX = widthPx / 2.0f;
        this.centerY = heightPx / 2.0f;
        this.innerRadius = this.centerX - (this.unit * 5.0f);
        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.needlePath = new Path();
        this.bandRect = new RectF();
        this.textPath = new Path();
        this.bandRect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        this.labelText = context.getResources().getString(R.string.ram);
        // Preview uses a fixed value and angle and takes the title from the "RAM" entry of
        // LauncherState.widgetCache. It then returns before the task and the touch listener are
        // set up.
        if (preview) {
            this.valueText = "35%";
            this.sweepAngle = 63.0f;
            this.labelText = LauncherState.widgetCache.get("RAM").label;
            buildNeedle(this.sweepAngle);
            return;
        }
        Handler handler = new Handler();
        GaugeStartTask task = new GaugeStartTask(this);
        handler.postDelayed(task, 350);
        setOnTouchListener(new ScrollTouchListener(this, context, widthPx, heightPx, context));
    }

    // Rebuilds the needle path for the given sweep angle.
    public final void buildNeedle(float angle) {
        this.needlePath.reset();
        // Shifts the input by −270°; for example, angle 63 gives −207°, the tip direction.
        float needleSweep = angle + -270.0f;
        // The two base corners use angles 90° either side of the tip direction at radius 2·unit,
        // the same radius as the hub circle onDraw paints over the needle.
        this.angleRad = AngleMath.toRadians((double) (needleSweep - 90.0f), (double) (needleSweep - 90.0f), (double) (needleSweep - 90.0f), 3.141592653589793, 180.0);
        this.leftX = (float) GeometryHelper.sinOffset(this.angleRad, (double) (this.unit * 2.0f), (double) (this.unit * 2.0f), (double) (this.unit * 2.0f), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        this.needlePath.moveTo(this.leftX, (float) WaveMath.cosScaleOffset(this.angleRad, (double) (this.unit * 2.0f), (double) (this.unit * 2.0f), (double) (this.unit * 2.0f), (double) this.centerY, (double) this.centerY, (double) this.centerY));
        this.angleRad = AngleMath.toRadians((double) (needleSweep + 90.0f), (double) (needleSweep + 90.0f), (double) (needleSweep + 90.0f), 3.141592653589793, 180.0);
        this.rightX = (float) GeometryHelper.sinOffset(this.angleRad, (double) (this.unit * 2.0f), (double) (this.unit * 2.0f), (double) (this.unit * 2.0f), (double) this.centerX, (double) this.centerX, (double) this.centerX);
        this.needlePath.lineTo(this.rightX, (float) WaveMath.cosScaleOffset(this.angleRad, (double) (this.unit * 2.0f), (double) (this.unit * 2.0f), (double) (this.unit * 2.0f), (double) this.centerY, (double) this.centerY, (double) this.centerY));
        // The tip uses the needle direction itself at innerRadius, so the point reaches the ring's
        // centerline.
        this.angleRad = AngleMath.toRadians((double) needleSweep, (double) needleSweep, (double) needleSweep, 3.141592653589793, 180.0);
        this.tipX = (float) GeometryHelper.sinOffset(this.angleRad, (double) this.innerRadius, (double) this.innerRadius, (double) this.innerRadius, (double) this.centerX, (double) this.centerX, (double) this.centerX);
        this.needlePath.lineTo(this.tipX, (float) WaveMath.cosScaleOffset(this.angleRad, (double) this.innerRadius, (double) this.innerRadius, (double) this.innerRadius, (double) this.centerY, (double) this.centerY, (double) this.centerY));
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void refreshLabel() {
        this.labelText = this.context.getResources().getString(R.string.ram);
        // Ellipsizes to 3/4 of centerX, i.e. 3/8 of the width, measured with textPaint's current
        // size.
        this.labelText = (String) TextUtils.ellipsize(this.labelText, this.textPaint, (this.centerX * 3.0f) / 4.0f, TruncateAt.END);
        invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        Handler handler = new Handler();
        GaugeStartTask task = new GaugeStartTask(this);
        handler.postDelayed(task, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.arcPaint.setStyle(Style.STROKE);
        // The 7·unit stroke is centered on innerRadius, so the band reaches 3.5·unit to either
        // side of it.
        this.arcPaint.setStrokeWidth(this.unit * 7.0f);
        // Segment i starts at 180° + 18i and sweeps 16°, leaving 2° gaps. The last sweeps 18° to
        // end exactly at 360°, so the segments span the top half from left (180°) to right.
        for (int i = 0; i <= 9; i++) {
            if (i == 9) {
                this.arcPaint.setColor(Color.parseColor(this.colors[i]));
                canvas.drawArc(this.bandRect, (float) ((i * 18) + 180), 18.0f, false, this.arcPaint);
            } else {
                this.arcPaint.setColor(Color.parseColor(this.colors[i]));
                canvas.drawArc(this.bandRect, (float) ((i * 18) + 180), 16.0f, false, this.arcPaint);
            }
        }
        this.arcPaint.setColor(Color.parseColor("#ffffff"));
        this.arcPaint.setStyle(Style.FILL);
        // The needle and hub are filled white, then a small black ring of radius unit/2 marks the
        // center.
        canvas.drawPath(this.needlePath, this.arcPaint);
        canvas.drawCircle(this.centerX, this.centerY, this.unit * 2.0f, this.arcPaint);
        this.arcPaint.setColor(Color.parseColor("#000000"));
        this.arcPaint.setStyle(Style.STROKE);
        this.arcPaint.setStrokeWidth(this.unit / 5.0f);
        canvas.drawCircle(this.centerX, this.centerY, this.unit / 2.0f, this.arcPaint);
        this.textPaint.setColor(Color.parseColor("#ffffff"));
        this.textPaint.setStyle(Style.FILL);
        this.textPaint.setTextAlign(Align.CENTER);
        this.textPaint.setTextSize(4.0f * this.unit);
        this.textPath.reset();
        ViewHelper.moveToScaledY(this.heightPx, 3.0f, 4.0f, this.textPath, 0.0f);
        // lineToScaled finishes textPath, built from heightPx with 3 and 4, and returns the
        // StringBuilder onto which the label, " : " and the value are appended. vOffset 0 puts the
        // baseline on the path.
        canvas.drawTextOnPath(GeometryHelper.lineToScaled(this.heightPx, 3.0f, 4.0f, this.textPath, this.widthPx).append(this.labelText).append(" : ").append(this.valueText).toString(), this.textPath, 0.0f, 0.0f, this.textPaint);
    }
}
