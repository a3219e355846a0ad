/*
 * Circular RAM gauge drawn entirely in onDraw: a coloured outer ring over a "#4D"-prefixed fill,
 * dotted scale marks with white major marks, labels 10 to 100 every 36 degrees, a needle whose
 * angle comes from sweepAngle, a centre dot, and a bottom label built from label and valueText. In
 * wallpaper mode the constructor fixes sample values ("35%", sweepAngle 63) and an initial path;
 * otherwise it posts a RingAnimStarter after 350 ms and installs a MeterTouchListener2. onDraw
 * reads the public fields afresh on each frame, so changing sweepAngle, valueText, label or
 * colorHex and calling invalidate() updates the picture.
 */
package app.gauge2;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.util.LauncherState;
import app.layout.LayoutHelper;
import paint.AngleMath;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

/**
 * Custom circular gauge for RAM usage.
 * Supports both live and stats (preview) modes.
 */
public final class RamGaugeView2 extends RelativeLayout implements MeterWidget {

    /**
     * Holds six hex digits without a leading '#'; onDraw prefixes "#" for the ring, dotted marks
     * and text colour, and "#4D" for the inner fill.
     */
    public String colorHex;
    public Typeface typeface;

    public final float width;
    public final float height;

    public final Paint arcPaint;
    public final TextPaint textPaint;
    public final RectF arcBounds;
    public final Path path;

    /**
     * All sizes scale from unit = width / 40: with width 400, unit is 10, arcRadius is 200 - 50 =
     * 150, and the outer ring radius in onDraw is 170.
     */
    public final float unit;
    public float centerX;
    public final float centerY;
    public final Context context;
    public final float arcRadius;

    /**
     * Needle position in degrees, used by onDraw as 126 - sweepAngle; the default 340 puts the
     * needle at -214 degrees and the wallpaper value 63 at 63 degrees.
     */
    public float sweepAngle = 340f;
    public float touchX;
    public float touchY;

    public int animDuration = 1000;

    public double angleRad;
    public float pathStartX;
    public float pathMidX;
    public float pathEndX;

    public String label = "";
    public String valueText = "";

    public long totalBytes;
    public long availableBytes;

    public ValueAnimator labelAnimator;
    public long usedPercent;

    public float strokeUnit;
    public float textRadius;
    public boolean longPressed;
    public boolean moved;

    /**
     * Labels drawn around the dial, one every 36 degrees; onDraw reads indices 0 to 9, so the
     * array must keep at least ten entries.
     */
    public final int[] scaleValues =
            { 10, 20, 30, 40, 50, 60, 70, 80, 90, 100 };

    public final Rect textBounds = new Rect();

    public RamGaugeView2(
            Context context,
            float width,
            float height,
            Typeface typeface,
            boolean isWallpaper
    ) {
        super(context);

        this.context = context;
        this.width = width;
        this.height = height;
        this.colorHex = "0eed64";
        this.typeface = typeface;

        /* Basic layout dimensions */
        unit = width / 40f;
        strokeUnit = unit;
        /* centerX is not assigned yet at this point */
        textRadius = centerX - unit;

        // centerX must be set before arcRadius and arcBounds use it; the textRadius computed just
        // above is replaced in onDraw before any text is placed.
        centerX = width / 2f;
        arcRadius = centerX - 5f * unit;
        centerY = height / 2f;

        /* Paint setup */
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(Color.parseColor("#0eed64"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeUnit / 4f);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(strokeUnit / 2f);
        textPaint.setColor(Color.parseColor("#0eed64"));

        path = new Path();
        arcBounds = new RectF();
        arcBounds.set(
                centerX - arcRadius,
                centerY - arcRadius,
                centerX + arcRadius,
                centerY + arcRadius
        );

        label = context.getResources().getString(R.string.ram);

        /* Wallpaper mode (static preview) */
        if (isWallpaper) {

            valueText = "35%";
            sweepAngle = 63f;

            // Overrides the resource label with the cached label of the "RAM" widget, so
            // LauncherState.widgetCache must hold an entry under that key.
            label = LauncherState.widgetCache.get("RAM").label;

            path.reset();

            // With sweepAngle 63, baseAngle is -90 - 63 = -153. The first two points sit at -243
            // and -63 degrees at distance 2 * unit, and the last sits at -153 with arcRadius.
            float baseAngle = -90f - sweepAngle;
            double needleBase = unit * 2f;

            double startDeg = baseAngle - 90f;
            angleRad = ViewStyler.degreesToRadians(
                    startDeg, startDeg, startDeg, startDeg, Math.PI, 180.0);
            pathStartX = (float) GeometryHelper.cosOffset(
                    angleRad,
                    needleBase, needleBase, needleBase, needleBase,
                    centerX, centerX, centerX, centerX);
            float startY = (float) AngleMath.sinScaled(
                    angleRad,
                    needleBase, needleBase, needleBase, needleBase,
                    centerY, centerY, centerY, centerY);
            path.moveTo(pathStartX, startY);

            double midDeg = 90f + baseAngle;
            angleRad = ViewStyler.degreesToRadians(
                    midDeg, midDeg, midDeg, midDeg, Math.PI, 180.0);
            pathMidX = (float) GeometryHelper.cosOffset(
                    angleRad,
                    needleBase, needleBase, needleBase, needleBase,
                    centerX, centerX, centerX, centerX);
            float midY = (float) AngleMath.sinScaled(
                    angleRad,
                    needleBase, needleBase, needleBase, needleBase,
                    centerY, centerY, centerY, centerY);
            path.lineTo(pathMidX, midY);

            double endDeg = baseAngle;
            angleRad = ViewStyler.degreesToRadians(
                    endDeg, endDeg, endDeg, endDeg, Math.PI, 180.0);
            pathEndX = (float) GeometryHelper.cosOffset(
                    angleRad,
                    arcRadius, arcRadius, arcRadius, arcRadius,
                    centerX, centerX, centerX, centerX);
            float endY = (float) AngleMath.sinScaled(
                    angleRad,
                    arcRadius, arcRadius, arcRadius, arcRadius,
                    centerY, centerY, centerY, centerY);
            path.lineTo(pathEndX, endY);

        } else {

            /* Live mode */
            Handler handler = new Handler();
            // new Handler() binds to the constructing thread's Looper, so the view must be created
            // on a thread that has one; the 350 ms delay runs RingAnimStarter after construction
            // returns.
            handler.postDelayed(new RingAnimStarter(this), 350);

            setOnTouchListener(
                    new MeterTouchListener2(
                            this,
                            context,
                            width,
                            height,
                            context
                    )
            );
        }
    }

    /** Update typeface and redraw */
    @Override
    public final void applyTypeface(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    /** Refresh label text (called from outside) */
    @Override
    public final void refreshLabel() {

        // Reads the resource string afresh, then ellipsizes it to at most width / 5 pixels. It
        // measures with textPaint's current size and typeface, which are whatever the last onDraw
        // left.
        label = context.getResources().getString(R.string.ram);

        label = (String) TextUtils.ellipsize(
                label,
                textPaint,
                width / 5f,
                TextUtils.TruncateAt.END
        );

        invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        // Posts a fresh RingAnimStarter with the same 350 ms delay as the live-mode constructor;
        // repeated calls queue repeated starters.
        Handler handler = new Handler();
        handler.postDelayed(new RingAnimStarter(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /* Outer arc */
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeUnit / 4f);
        ViewHelper.setColorFromBuilder(
                ViewHelper.newBuilder("#"),
                colorHex,
                arcPaint
        );
        arcPaint.setStrokeWidth(strokeUnit / 4f);

        // The outer ring and the inner fill both use radius width / 2 - 3 * strokeUnit (170 for
        // width 400), so the fill drawn next covers the inner half of the ring's stroke.
        canvas.drawCircle(
                centerX,
                centerY,
                width / 2f - 3 * strokeUnit,
                arcPaint
        );

        /* Inner background */
        ViewHelper.setColorFromBuilder(
                ViewHelper.newBuilder("#4D"),
                colorHex,
                arcPaint
        );
        arcPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(
                centerX,
                centerY,
                width / 2f - strokeUnit - 2 * strokeUnit,
                arcPaint
        );

        /* Scale ticks (dotted) */
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * strokeUnit);
        ViewHelper.setColorFromBuilder(
                ViewHelper.newBuilder("#"),
                colorHex,
                arcPaint
        );

        // DOT_GAP is derived from strokeUnit and width / 2 by ViewUtils2.productQuotientPlus;
        // arcRadiusInner pulls it in by strokeUnit / 3 + 2 * strokeUnit to place the dotted scale.
        final float DOT_GAP = ViewUtils2.productQuotientPlus(
                strokeUnit,
                7f,
                2f,
                width / 2f
        );

        float arcRadiusInner =
                DOT_GAP - strokeUnit / 3f - 2 * strokeUnit;

        arcBounds.set(
                centerX - arcRadiusInner,
                centerY - arcRadiusInner,
                centerX + arcRadiusInner,
                centerY + arcRadiusInner
        );

        // Steps of 3.6 degrees give about 100 one-degree dashes. Because i is a float, accumulated
        // rounding decides whether a final dash at 360 is drawn; that dash would overlap the one
        // at 0.
        for (float i = 0; i <= 360; i += 3.6f) {
            canvas.drawArc(
                    arcBounds,
                    i,
                    1f,
                    false,
                    arcPaint
            );
        }

        // Major marks are drawn white over the coloured dashes every 36 degrees, eleven passes
        // with the last at 360 overlapping 0; arcPaint stays white for the needle and centre dot
        // below.
        arcPaint.setColor(Color.WHITE);
        for (int i = 0; i <= 10; i++) {
            canvas.drawArc(
                    arcBounds,
                    i * 36,
                    1f,
                    false,
                    arcPaint
            );
        }

        /* Scale values */
        textPaint.setTextSize(3 * strokeUnit);
        // Labels sit on a circle of radius width / 2 - 10 * strokeUnit, which is 100 for width
        // 400.
        textRadius = width / 2f - 10 * strokeUnit;

        // Label i goes at i * 36 degrees, measured clockwise from the positive x axis because
        // canvas y grows downward: 10 sits at the right, 100 at 324 degrees. The computed x is the
        // text anchor, so placement follows textPaint's alignment, which from the second frame on
        // is the CENTER set for the bottom label.
        for (int i = 0; i < 10; i++) {

            arcPaint.getTextBounds(
                    String.valueOf(scaleValues[i]),
                    0,
                    String.valueOf(scaleValues[i]).length(),
                    textBounds
            );

            canvas.drawText(
                    String.valueOf(scaleValues[i]),
                    (float) (
                            centerX +
                                    textRadius *
                                            Math.cos(Math.toRadians(i * 36))
                    ),
                    (float) (
                            ViewUtils2.productQuotientPlus(
                                    strokeUnit,
                                    3,
                                    2,
                                    centerY
                            ) +
                                    textRadius *
                                            Math.sin(Math.toRadians(i * 36))
                    ),
                    textPaint
            );
        }

        /* Progress needle */
        path.reset();

        // With sweepAngle 63 the needle angle is 126 - 63 = 63 degrees. All three points below get
        // this same angle, so the start and middle receive identical coordinates, and the visible
        // needle runs from the 4 * unit point to the arcRadius - 2 * strokeUnit point.
        double needleAngle = 126f - sweepAngle;

        angleRad = AngleMath.toRadians(
                needleAngle, needleAngle, needleAngle, Math.PI, 180.0);
        // The start and middle points both use radius 4 * unit. The end point uses arcRadius - 2 *
        // strokeUnit.
        pathStartX = (float) WaveMath.cosScaleOffset(
                angleRad,
                4 * unit,
                4 * unit,
                4 * unit,
                centerX,
                centerX,
                centerX
        );

        float pathStartY =
                (float) GeometryHelper.sinOffset(
                        angleRad,
                        4 * unit,
                        4 * unit,
                        4 * unit,
                        centerY,
                        centerY,
                        centerY
                );

        path.moveTo(pathStartX, pathStartY);

        angleRad = AngleMath.toRadians(
                needleAngle, needleAngle, needleAngle, Math.PI, 180.0);
        pathMidX = (float) WaveMath.cosScaleOffset(
                angleRad,
                4 * unit,
                4 * unit,
                4 * unit,
                centerX,
                centerX,
                centerX
        );
        float pathMidY =
                (float) GeometryHelper.sinOffset(
                        angleRad,
                        4 * unit,
                        4 * unit,
                        4 * unit,
                        centerY,
                        centerY,
                        centerY
                );
        path.lineTo(pathMidX, pathMidY);

        angleRad = AngleMath.toRadians(
                needleAngle, needleAngle, needleAngle, Math.PI, 180.0);
        pathEndX =
                (float) WaveMath.cosScaleOffset(
                        angleRad,
                        (arcRadius - 2 * strokeUnit),
                        (arcRadius - 2 * strokeUnit),
                        (arcRadius - 2 * strokeUnit),
                        centerX,
                        centerX,
                        centerX
                );
        float pathEndY =
                (float) GeometryHelper.sinOffset(
                        angleRad,
                        (arcRadius - 2 * strokeUnit),
                        (arcRadius - 2 * strokeUnit),
                        (arcRadius - 2 * strokeUnit),
                        centerY,
                        centerY,
                        centerY
                );

        path.lineTo(pathEndX, pathEndY);

        // The needle is stroked with arcPaint as the scale marks left it: white, STROKE style,
        // width 2 * strokeUnit.
        canvas.drawPath(path, arcPaint);

        /* Center dot */
        arcPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(
                centerX,
                centerY,
                2 * strokeUnit,
                arcPaint
        );

        /* Bottom label */
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(3 * strokeUnit);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);

        // The bottom label follows a path ending at (width, height - height / 20), which is y 380
        // for height 400. drawTextOnPath centres the text along it because alignment is CENTER,
        // and the vertical offset of 2 * strokeUnit places it that far below the path.
        float HEIGHT_FACTOR = 20f;
        path.reset();
        GeometryHelper.moveToOffset(
                height,
                20f,
                height,
                path,
                0f
        );
        path.lineTo(
                width,
                height - height / HEIGHT_FACTOR
        );

        canvas.drawTextOnPath(
                label + "   " + valueText,
                path,
                0,
                2 * strokeUnit,
                textPaint
        );

        // textPaint's colour is set from colorHex after the label is drawn, so it takes effect on
        // the next frame, where the scale labels use it before the bottom label switches back to
        // white.
        ViewUtils.setTextPaintColor(
                ViewHelper.newBuilder("#"),
                colorHex,
                textPaint
        );
    }

}
