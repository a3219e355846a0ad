/*
 * Draws a dial-style memory gauge: an angular frame with filled accents, a thick 250° arc split
 * into black ticks plus a white-ticked remainder with dots, then the value text and label mirrored
 * horizontally about the arc centre. Sizes derive from strokeUnit, one fortieth of the width, and
 * the arc is centred 2 units left of and 3 units above the view centre. In preview mode it shows a
 * fixed "35%" and builds a three-point path for 63; otherwise DialGaugeStarter runs 350 ms after
 * construction and again on each scheduleUpdate, and DialGaugeTouchListener handles touches.
 * buildArc and onDraw share one Path.
 */
package app.gauge2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class RamMeter extends RelativeLayout implements MeterWidget {

    public final Context context;
    public final float width;
    public final float height;
    /**
     * Hex colour digits without '#'; onDraw hands them to ViewHelper.setColorFromBuilder with a
     * builder started from "#" to recolour strokePaint each frame.
     */
    public String colorHex;
    public Typeface typeface;
    public final float strokeUnit;
    public Path path;
    public final Paint strokePaint;
    public float centerX;
    public final float centerY;
    public final float innerRadius;
    public float strokeWidth;
    public float ringRadius;
    public final float arcCenterX;
    public final float arcCenterY;
    /**
     * Recomputed each draw as ringRadius - 10 strokeWidth, which with the constructor's values is
     * centerX - 11 units; width 400 gives 200 - 110 = 90.
     */
    public float arcRadius;
    public RectF arcRect;
    public long animDuration;
    public final TextPaint textPaint;
    public String label = "";
    public String valueText = "";
    public float startX, midX, endX;
    public long lastTick;
    public boolean longPressed;
    public float touchX, touchY;
    public boolean moved;
    public long animStart;
    public ValueAnimator animator;
    public double angle;

    public RamMeter(Context context, float width, float height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        colorHex = "1ee335";
        this.typeface = typeface;

        strokeUnit = width / 40;
        centerX = width / 2;
        centerY = height / 2;
        // For width 400 and height 300: strokeUnit 10, centre (200, 150), innerRadius 150, arc
        // centre (180, 120).
        innerRadius = centerX - 5 * strokeUnit;
        arcCenterX = centerX - 2 * strokeUnit;
        arcCenterY = centerY - 3 * strokeUnit;

        path = new Path();
        arcRect = new RectF();
        strokeWidth = strokeUnit;
        ringRadius = centerX - strokeUnit;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#1ee335"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth / 4);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(strokeWidth / 2);
        textPaint.setColor(Color.parseColor("#1ee335"));
        path = new Path();
        arcRect = new RectF();
        arcRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        label = context.getResources().getString(R.string.ram);
        if (isPreview) {
            valueText= "35%";
            buildArc(63f);
        } else {
            new Handler().postDelayed(new DialGaugeStarter(this), 350L);
            setOnTouchListener(new DialGaugeTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshLabel(){
        label = (String) TextUtils.ellipsize(label = context.getResources().getString(R.string.ram), textPaint,width / 3, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void scheduleUpdate() {
        new Handler().postDelayed(new DialGaugeStarter(this), 350L);
    }

    public void buildArc(float s) {
        path.reset();
        // ang places the third point: s = 63 gives ang = -153, with the first two points at ang -
        // 90 = -243 and ang + 90 = -63, each passed through AngleMath.toRadians.
        float ang = -90f - s;
        angle = AngleMath.toRadians(ang - 90f, ang - 90f, ang - 90f, Math.PI, 180.0);
        // The first two points use strokeUnit * 2 with the view centre, the third uses
        // innerRadius; the path is not closed after the last lineTo.
        startX = (float) WaveMath.cosScaleOffset(angle, strokeUnit * 2, strokeUnit * 2, strokeUnit * 2, centerX, centerX, centerX);
        float startY = (float) GeometryHelper.sinOffset(angle, strokeUnit * 2, strokeUnit * 2, strokeUnit * 2, centerY, centerY, centerY);
        path.moveTo(startX,startY);
        angle = AngleMath.toRadians(90f + ang, 90f + ang, 90f + ang, Math.PI, 180.0);
        endX = (float) WaveMath.cosScaleOffset(angle, strokeUnit * 2, strokeUnit * 2, strokeUnit * 2, centerX, centerX, centerX);
        float endY = (float) GeometryHelper.sinOffset(angle, strokeUnit * 2, strokeUnit * 2, strokeUnit * 2, centerY, centerY, centerY);
        path.lineTo(endX, endY);
        angle = AngleMath.toRadians(ang, ang, ang, Math.PI, 180.0);
        midX = (float) WaveMath.cosScaleOffset(angle, innerRadius, innerRadius, innerRadius, centerX, centerX, centerX);
        float midY = (float) GeometryHelper.sinOffset(angle, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY);
        path.lineTo(midX, midY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth / 4);
        // The colour is reapplied every frame because the tick loops below leave strokePaint
        // white.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex,strokePaint);
        strokePaint.setStrokeWidth(strokeWidth / 3);
        path.reset();
        path.moveTo(width - strokeWidth * 5,strokeWidth);
        path.lineTo(width - strokeWidth,strokeWidth * 3);
        path.lineTo(width - strokeWidth,strokeWidth * 4);
        path.lineTo(width - strokeWidth * 5,strokeWidth * 6);
        ViewHelper.lineToScaledY(strokeWidth, 2, height * 2 /3, path, width - strokeWidth * 5);

        GeometryHelper.lineToScaled(height, 7, 10, path, width - strokeWidth * 12);
        WaveMath.lineToDivided(strokeWidth, 2, height * 7 /10, path, width - strokeWidth * 12);

        ViewHelper.lineToScaledY(strokeWidth, 5, height * 7 /10, path, width - strokeWidth * 7);
        ViewHelper.lineToScaledY(strokeWidth, 5, height, path, width - strokeWidth * 7);


        ViewHelper.lineToScaledY(strokeWidth, 5, height, path, width / 2);
        ViewHelper.lineToScaledY(strokeWidth, 7, height, path, width / 2 - strokeWidth * 2);

        path.lineTo(width / 2 - strokeWidth * 6,height - strokeWidth);
        path.lineTo(width / 6,height - strokeWidth);
        WaveMath.lineToDivided(width, 6, height, path, strokeWidth);
        path.lineTo(strokeWidth,height / 3);
        path.lineTo(width / 3,strokeWidth);
        ViewHelper.lineToScaledX(strokeWidth, 5, width, path, strokeWidth);
        path.close();
        canvas.drawPath(path,strokePaint);

        // Filled accents in the same colour: a shape beside the right frame edge, one near the
        // top-left and a right triangle with 6-unit legs at the origin.
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width - strokeWidth * 5,strokeWidth * 6);
        ViewHelper.lineToScaledY(strokeWidth, 2, height * 2 / 3, path, width - strokeWidth * 5);
        ViewHelper.lineToScaledY(strokeWidth, 4, height * 2 / 3, path, width - strokeWidth * 6);
        path.lineTo(width - strokeWidth * 6,strokeWidth * 8);
        path.lineTo(width - strokeWidth * 5,strokeWidth * 6);
        canvas.drawPath(path,strokePaint);

        path.reset();
        path.moveTo(width / 4,strokeWidth);
        path.lineTo(strokeWidth, height / 4);
        ViewHelper.lineToScaledY(strokeWidth, 2, height / 4, path, strokeWidth);
        ViewHelper.lineToScaledX(strokeWidth, 2, width / 4, path, strokeWidth);
        path.lineTo(width / 4,strokeWidth);
        canvas.drawPath(path,strokePaint);
        path.reset();
        path.moveTo(0,0);
        path.lineTo(strokeWidth * 6,0);
        path.lineTo(0,strokeWidth * 6);
        path.lineTo(0,0);
        canvas.drawPath(path,strokePaint);

        strokePaint.setStrokeWidth(strokeWidth * 2);
        strokePaint.setStyle(Paint.Style.STROKE);
        arcRadius = ringRadius - strokeWidth * 10;
        arcRect.set(arcCenterX - arcRadius, arcCenterY - arcRadius,
                arcCenterX + arcRadius, arcCenterY + arcRadius);
        // Android measures angles clockwise from 3 o'clock, so the arc runs from 70° through the
        // bottom and left round to 320°.
        int startIndicator = 70;
        int endIndicator = 320;
        int arcAngle = 250;
        canvas.drawArc(arcRect, startIndicator,arcAngle, false, strokePaint);
        strokePaint.setColor(Color.BLACK);
        // Black 1° slices every 18° cut the thick stroke into ticks at 70, 88, ... 304, fourteen
        // in all, since 322 passes 320.
        for (int i = startIndicator; i <= endIndicator; i += 18) {
            canvas.drawArc(arcRect, i, 1, false, strokePaint);
        }
        strokePaint.setColor(Color.WHITE);
        // The remaining span from 320 up to 70 + 360 = 430 gets white ticks at 320, 338, ... 428,
        // seven in all, each with a dot 10° further on, of radius a sixth of strokeWidth.
        for (int i = endIndicator; i < startIndicator + 360; i += 18) {
            // The style toggles on every pass because the tick needs STROKE and the dot FILL.
            strokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(arcRect, i, 1, false, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((float) (arcCenterX + arcRadius * Math.cos(Math.toRadians(i + 10))),
                    (float) (arcCenterY + arcRadius * Math.sin(Math.toRadians(i + 10))),
                    strokeWidth / 6, strokePaint);
        }
        path.reset();
        // Horizontal diameter of the arc, the baseline path for the value text, which sits 2
        // strokeWidth below it.
        path.moveTo(arcCenterX - arcRadius, arcCenterY);
        path.lineTo(arcCenterX + arcRadius, arcCenterY);

        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(strokeWidth * 5);
        // Mirrors everything drawn after this about a vertical line through the arc centre and is
        // not undone in this method, so the label is mirrored too: its path from x 0 to width / 2
        // lands between 2 * arcCenterX and 2 * arcCenterX - width / 2, that is 360 to 160 for
        // width 400.
        canvas.scale(-1f,1f, arcCenterX, arcCenterY);
        canvas.drawTextOnPath(valueText, path, 0, strokeWidth * 2, textPaint);
        textPaint.setTextSize(strokeWidth * 3);
        path.reset();
        path.moveTo(0,height / 15);
        path.lineTo(width / 2 ,height / 15);
        canvas.drawTextOnPath(label,path,0,strokeWidth * 2 ,textPaint);
        path.reset();
    }
}
