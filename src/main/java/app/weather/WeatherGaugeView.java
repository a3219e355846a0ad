/*
 * Draws a circular temperature gauge with a weather summary and a six-day strip, every length
 * derived from the width and height passed at construction. The constructor scales all sizes from
 * tickSize (one sixtieth of the width) and then either fills the text fields with fixed sample
 * data for preview or schedules a DelayedRefresh and attaches a SwipeTouchListener; refresh()
 * schedules the same task again. onDraw reads the text fields together with unit, currentTemp and
 * sweepAngle, and reuses one path, one paint, arcBounds and the dialRadius field for every shape,
 * so the order of its steps matters.
 */
package app.weather;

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

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class WeatherGaugeView extends RelativeLayout implements Refreshable {
    public Path path;
    public Paint paint;
    public final Context context;
    public int dialRadiusInt;
    /**
     * dialRadius is scratch state rewritten several times inside onDraw; drawTickDot and
     * drawTickLine read whatever value it holds at the moment they are called.
     */
    public float width, height, tickSize, dialRadius;
    public float centerX, centerY;
    public RectF arcBounds;
    public float columnWidth, columnX, inset, sweepAngle, textSmall, textLarge, dashLen, tickWidth, tickWidthSmall, strokeMedium;
    public float strokeLarge, labelOffset, arcTop;
    public float rowHeight;
    public int rowTopOffset, rowBottomOffset;
    public int dayWidth, rowTopY, rowBottomY, leftMargin, columnGap;
    public int minTemp, maxTemp, currentTemp;
    /**
     * angleRad is the angle in radians read by drawTickDot; tickAngle is in degrees and is stepped
     * through the minor-tick loop.
     */
    public double tickAngle, angleRad;
    public DashPathEffect dashEffect;
    public final AppPrefs dataSource;
    /**
     * Empty strings draw nothing, so a gauge whose text was never filled still renders its dial
     * and scale.
     */
    public String city = "", condition = "", minLabel = "", maxLabel = "", unit = "", tempText = "";
    public String dayLabel1 = "", dayLabel2 = "", dayLabel3 = "", dayLabel4 = "", dayLabel5 = "", dayLabel6 = "";
    public String dayTemp1 = "", dayTemp2 = "", dayTemp3 = "", dayTemp4 = "", dayTemp5 = "", dayTemp6 = "";
    public String minText, maxText, colorHex;
    public final boolean isPreview;
    public boolean pressed, dragging;
    public float touchY, touchX;
    public Typeface typeface;

    public WeatherGaugeView(Context ctx, String color, int sizeW, int sizeH, Typeface font, boolean preview, AppPrefs source) {
        super(ctx);
        typeface = font;
        context = ctx;
        dataSource = source;

        // With either size zero, no dimension, paint or path is created; only typeface, context,
        // dataSource and isPreview are assigned.
        if (sizeW != 0 && sizeH != 0) {
            width = sizeW;
            height = sizeH;
            // Worked example for 600 × 500: tickSize 10, centerX 300 and centerY 250 + 10 = 260,
            // which puts the dial slightly below the middle.
            tickSize = sizeW / 60f;
            centerX = sizeW / 2f;
            centerY = sizeH / 2f + sizeH / 50f;
            colorHex = color;
            arcBounds = new RectF();
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Text sizes and stroke widths are multiples of tickSize; at width 600 they are 20,
            // 30, 40, 50 and 80 px.
            textSmall = 2 * tickSize;
            textLarge = 3 * tickSize;
            strokeMedium = 4 * tickSize;
            strokeLarge = 5 * tickSize;
            labelOffset = 8 * tickSize;
            inset = centerX;
            // Column anchors for the icons: at width 600, columnWidth is 200, columnX 120 and
            // inset (the centre) 300. tickWidthSmall (66.7) is larger than tickWidth (50), which
            // makes the icon wider in the middle than at its ends.
            columnWidth = sizeW / 3f;
            columnX = sizeW / 5f;
            tickWidthSmall = sizeW / 9f;
            tickWidth = sizeW / 12f;
            dashLen = tickSize / 2;
            arcTop = sizeH * 3f / 5f;
            rowHeight = sizeH / 7f;

            // sizeH / 8 is integer division, unlike the float divisions around it: at height 500
            // it gives 62, while rowBottomOffset is 125.
            rowTopOffset = sizeH / 8;
            rowBottomOffset = (int) (sizeH / 4f);
            // For 600 × 500: columnGap is (int)(200 - 20) = 180, dayWidth 85, leftMargin 75,
            // rowTopY 92 and rowBottomY 155.
            columnGap = (int) (columnWidth - textSmall);
            dayWidth = (int) (sizeW / 7f);
            leftMargin = (int) (sizeW / 8f);

            rowTopY = (int) (rowTopOffset + textLarge);
            rowBottomY = (int) (rowBottomOffset + textLarge);

            // Dashes are dashLen long with gaps of tickSize, which is 5 px on and 10 px off at
            // width 600.
            dashEffect = new DashPathEffect(new float[]{dashLen, tickSize}, 0);
            minText = ctx.getResources().getString(R.string.min);
            maxText = ctx.getResources().getString(R.string.max);

            // Preview mode shows fixed sample data instead of live weather
            if (preview) {
                // Unit "C" selects the Celsius scale labels and the C highlight in onDraw.
                tempText = "7°C";
                unit = "C";
                sweepAngle = 12.833333f;
                minLabel = minText + "5°C";
                maxLabel = maxText + "10°C";
                dayLabel1 = "Mon";
                dayLabel2 = "Tue";
                dayLabel3 = "Wed";
                dayLabel4 = "Thu";
                dayLabel5 = "Fri";
                dayLabel6 = "Sat";
                city = "New York";
                condition = "Clear";
            } else {
                // new Handler() binds to the calling thread's Looper, so the task runs on that
                // thread 350 ms later. The SwipeTouchListener is attached only outside preview.
                Handler handler = new Handler();
                DelayedRefresh refreshTask = new DelayedRefresh(this);
                handler.postDelayed(refreshTask, 350);
                setOnTouchListener(new SwipeTouchListener(this, ctx, sizeW, sizeH));
            }
        }
        // Assigned after the size check, so it is set even when the sizes are zero.
        isPreview = preview;
    }

    @Override
    public final void setTypeface(Typeface font) {
        // Only stores the font; onDraw applies it to paint on the next draw, which invalidate()
        // requests.
        typeface = font;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        // Rereads minText and maxText from resources and redraws; the composed minLabel and
        // maxLabel fields are not changed here.
        minText = context.getResources().getString(R.string.min);
        maxText = context.getResources().getString(R.string.max);
        invalidate();
    }

    @Override
    public final void refresh() {
        // Each call posts its own DelayedRefresh; calls made within 350 ms of each other are not
        // merged, so every posted task runs.
        Handler handler = new Handler();
        DelayedRefresh refreshTask = new DelayedRefresh(this);
        handler.postDelayed(refreshTask, 350);
    }

    /**
     * Plots a 2 px dot on the circle of radius dialRadius at angleRad. Angle 0 points right of the
     * centre, and because screen y grows downward, π/2 points below it.
     */
    public final void drawTickDot(Canvas canvas) {
        canvas.drawCircle(centerX + dialRadius * (float) Math.cos(angleRad), centerY + dialRadius * (float) Math.sin(angleRad), 2f, paint);
    }

    /**
     * Draws a radial segment from the dialRadius circle to the circle of the given radius; with a
     * radius smaller than dialRadius, as onDraw passes, the line points inward.
     */
    public final void drawTickLine(Canvas canvas, int radius, double angle) {
        canvas.drawLine(centerX + dialRadius * (float) Math.cos(angle), centerY + dialRadius * (float) Math.sin(angle),
                centerX + radius * (float) Math.cos(angle), centerY + radius * (float) Math.sin(angle), paint);
    }

    /**
     * Draws a closed ten-point outline centred on cx and spanning cy to cy + 2 * size. It is
     * ±tickWidth wide at the top and bottom and ±tickWidthSmall at the three middle points. With
     * size 40 at width 600 it is 100 px wide at the ends, 133 px in the middle and 80 px tall.
     */
    public final void drawArrowIcon(Canvas canvas, float size, float cx, int cy) {
        path.reset();
        path.moveTo(cx, cy);
        path.lineTo(tickWidth + cx, cy);
        path.lineTo(tickWidthSmall + cx, cy + size / 2f);
        path.lineTo(tickWidthSmall + cx, cy + size);
        path.lineTo(tickWidthSmall + cx, cy + size * 3f / 2f);
        path.lineTo(tickWidth + cx, cy + size * 2f);
        path.lineTo(cx - tickWidth, cy + size * 2f);
        path.lineTo(cx - tickWidthSmall, cy + size * 3f / 2f);
        path.lineTo(cx - tickWidthSmall, cy + size);
        path.lineTo(cx - tickWidthSmall, cy + size / 2f);
        path.lineTo(cx - tickWidth, cy);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed at the start of every draw because later steps shrink it; at width 600 it
        // starts at 5 + 46.15 = 51.15.
        dialRadius = dashLen + width / 13f;

        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(null);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        paint.setTextSize(textSmall);

        // The min and max labels are centred on horizontal segments at arcTop + labelOffset: the
        // min label spans textSmall to columnWidth on the left and the max label mirrors it on the
        // right. At 600 × 500 both sit at y = 300 + 80 = 380.
        path.reset();
        path.moveTo(textSmall, arcTop + labelOffset);
        path.lineTo(columnWidth, arcTop + labelOffset);
        canvas.drawTextOnPath(minLabel, path, 0f, 0f, paint);

        path.reset();
        path.moveTo(width - columnWidth, arcTop + labelOffset);
        path.lineTo(width - textSmall, arcTop + labelOffset);
        canvas.drawTextOnPath(maxLabel, path, 0f, 0f, paint);

        paint.setTextSize(textLarge);
        paint.setTextAlign(Paint.Align.CENTER);

        // condition and city share one path; city is drawn height / 20 further from it, which is
        // 25 px at height 500.
        path.reset();
        WaveMath.moveToRatio(height, 6.0f, arcTop, path, 0f);
        ViewUtils2.lineToQuotientSum(height, 6.0f, arcTop, path, width);
        canvas.drawTextOnPath(condition, path, 0f, 0f, paint);
        canvas.drawTextOnPath(city, path, 0f, height / 20.0f, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        // A filled disc at three quarters of the small radius, then outlined together with a ring
        // at 24/25 of that radius.
        canvas.drawCircle(centerX, centerY, dialRadius - dialRadius / 4f, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(tickSize / 4f);
        canvas.drawCircle(centerX, centerY, dialRadius - dialRadius / 25f, paint);
        canvas.drawCircle(centerX, centerY, dialRadius - dialRadius / 4f, paint);

        // Switches dialRadius to the outer dial, width / 3 - strokeLarge (150 at width 600); the
        // two dashed rings straddle it by half a tickSize on each side, at 145 and 155.
        dialRadius = width / 3f - strokeLarge;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(tickSize / 6f);
        paint.setPathEffect(dashEffect);
        canvas.drawCircle(centerX, centerY, dialRadius - tickSize / 2f, paint);
        canvas.drawCircle(centerX, centerY, dialRadius + tickSize / 2f, paint);
        // Clearing the path effect keeps every later stroke solid; the full-circle drawArc and the
        // four dots below use this outer radius.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        arcBounds.set(centerX - dialRadius, centerY - dialRadius, centerX + dialRadius, centerY + dialRadius);
        canvas.drawArc(arcBounds, 90, 360, false, paint);

        // Dots at the top (3π/2), right (2π), bottom (π/2) and left (π) of the outer dial.
        angleRad = 3.0f * Math.PI / 2.0f;
        drawTickDot(canvas);
        angleRad = 2.0f * Math.PI;
        drawTickDot(canvas);
        angleRad = Math.PI / 2.0f;
        drawTickDot(canvas);
        angleRad = Math.PI;
        drawTickDot(canvas);

        // From here on, dialRadius is two thirds of the outer radius (100 at width 600) and every
        // later step uses it. The arc starts at 160° and sweeps 220° clockwise through the top to
        // 20°, leaving the gap at the bottom.
        dialRadius = dialRadius - dialRadius / 3f;
        arcBounds.set(centerX - dialRadius, centerY - dialRadius, centerX + dialRadius, centerY + dialRadius);
        canvas.drawArc(arcBounds, 160, 220, false, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSmall);
        paint.setStrokeWidth(tickSize / 2f);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(typeface);

        // Scale labels along the inner arc; the range depends on the temperature unit
        if (unit.equalsIgnoreCase("C")) {
            path.reset();
            arcBounds.set(centerX - dialRadius, centerY - dialRadius, centerX + dialRadius, centerY + dialRadius);
            path.addArc(arcBounds, 155, 20);
            canvas.drawTextOnPath("-60", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 182.5f, 20);
            canvas.drawTextOnPath("-45", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 210, 20);
            canvas.drawTextOnPath("-30", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 237.5f, 20);
            canvas.drawTextOnPath("-15", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 268, 20);
            canvas.drawTextOnPath("0", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 293.5f, 20);
            canvas.drawTextOnPath("15", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 321, 20);
            canvas.drawTextOnPath("30", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 348.5f, 20);
            canvas.drawTextOnPath("45", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 15, 20);
            canvas.drawTextOnPath("60", path, 0f, -10f, paint);
        } else {
            path.reset();
            arcBounds.set(centerX - dialRadius, centerY - dialRadius, centerX + dialRadius, centerY + dialRadius);
            path.addArc(arcBounds, 150, 20);
            canvas.drawTextOnPath("-120", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 182.5f, 20);
            canvas.drawTextOnPath("-90", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 210, 20);
            canvas.drawTextOnPath("-60", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 237, 20);
            canvas.drawTextOnPath("-30", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 268, 20);
            canvas.drawTextOnPath("0", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 292.5f, 20);
            canvas.drawTextOnPath("30", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 320, 20);
            canvas.drawTextOnPath("60", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 347.5f, 20);
            canvas.drawTextOnPath("90", path, 0f, -10f, paint);
            path.reset();
            path.addArc(arcBounds, 15, 20);
            canvas.drawTextOnPath("120", path, 0f, -10f, paint);
        }

        ViewHelper.setScaledTextSize(tickSize, 5f, 2.0f, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        // The current temperature is centred horizontally, with its baseline tickSize below the
        // dial centre.
        canvas.drawText(tempText, centerX, centerY + tickSize, paint);

        // The temperature band sits at the scale radius minus textSmall (80 at width 600) and is
        // drawn with the thick strokeMedium stroke.
        dialRadiusInt = (int) (dialRadius - textSmall);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeMedium);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        arcBounds.set(centerX - dialRadiusInt, centerY - dialRadiusInt, centerX + dialRadiusInt, centerY + dialRadiusInt);

        // Temperature arc, clamped to the ends of the scale
        if (unit.equalsIgnoreCase("C")) {
            // Beyond ±60 for Celsius, or ±120 for any other unit, sweepAngle itself is overwritten
            // with ±110, so the arc drawn from the top (270°) ends exactly at 20° or 160°, the
            // ends of the scale. For example, currentTemp 75 with unit "C" gives 270 + 110 = 380,
            // which is 20°.
            if (currentTemp > 60) {
                sweepAngle = 110f;
                canvas.drawArc(arcBounds, 270, 110f, false, paint);
            } else if (currentTemp < -60) {
                sweepAngle = -110f;
                canvas.drawArc(arcBounds, 270, -110f, false, paint);
            } else {
                // Within range, the stored sweepAngle is drawn as it is; this method does not
                // derive it from currentTemp.
                canvas.drawArc(arcBounds, 270, sweepAngle, false, paint);
            }
        } else {
            if (currentTemp > 120) {
                sweepAngle = 110f;
                canvas.drawArc(arcBounds, 270, 110f, false, paint);
            } else if (currentTemp < -120) {
                sweepAngle = -110f;
                canvas.drawArc(arcBounds, 270, -110f, false, paint);
            } else {
                canvas.drawArc(arcBounds, 270, sweepAngle, false, paint);
            }
        }

        // Minor ticks are 39 arcs of 1.5° on radius dialRadius - tickSize (90 at width 600),
        // placed every 5.5° from 165.5°. The last one starts at 165.5 + 38 × 5.5 = 374.5° and ends
        // at 376°, inside the 160°–380° scale.
        int radius = (int) (dialRadius - tickSize);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setStrokeWidth(tickSize);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        tickAngle = 165.5;
        for (int i = 0; i < 39; i++) {
            canvas.drawArc(arcBounds, (float) tickAngle, 1.5f, false, paint);
            tickAngle += 5.5;
        }

        dialRadiusInt = (int) (dialRadiusInt - textSmall);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(tickSize / 4f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // Tick lines run from the scale circle inward to half its radius, from 100 to 50 at width
        // 600.
        dialRadiusInt = (int) (dialRadius - dialRadius / 2f);

        // Tick lines at each scale label, in radians
        angleRad = 2.7960174616949156;
        drawTickLine(canvas, dialRadiusInt, angleRad);
        angleRad = 3.284709652253328;
        drawTickLine(canvas, dialRadiusInt, angleRad);
        angleRad = 3.7646751965517686;
        drawTickLine(canvas, dialRadiusInt, angleRad);
        angleRad = 4.244640740850209;
        drawTickLine(canvas, dialRadiusInt, angleRad);
        angleRad = 4.72460628514865;
        drawTickLine(canvas, dialRadiusInt, angleRad);
        angleRad = 5.20457182944709;
        drawTickLine(canvas, dialRadiusInt, angleRad);
        angleRad = 5.684537373745531;
        drawTickLine(canvas, dialRadiusInt, angleRad);
        angleRad = 6.164502918043971;
        drawTickLine(canvas, dialRadiusInt, angleRad);
        angleRad = 0.34033920413889424;
        drawTickLine(canvas, dialRadiusInt, angleRad);

        paint.setTextSize(tickSize * 3f);
        paint.setStyle(Paint.Style.FILL);

        // The letter of the active unit is drawn in the theme colour and the other in white; both
        // sit dialRadius / 3 to either side of the centre, at the bottom edge of the scale circle.
        if ("C".equalsIgnoreCase(unit)) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
            canvas.drawText("C", centerX - dialRadius / 3f, centerY + dialRadius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText("F", centerX + dialRadius / 3f, centerY + dialRadius, paint);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawText("C", centerX - dialRadius / 3f, centerY + dialRadius, paint);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
            canvas.drawText("F", centerX + dialRadius / 3f, centerY + dialRadius, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(tickSize / 3f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        // Six icons in a 3 × 2 grid: x at columnX, the centre and width - columnX (120, 300 and
        // 480 at width 600), with tops at rowTopOffset and rowBottomOffset.
        drawArrowIcon(canvas, strokeMedium, columnX, rowTopOffset);
        drawArrowIcon(canvas, strokeMedium, inset, rowTopOffset);
        drawArrowIcon(canvas, strokeMedium, width - columnX, rowTopOffset);
        drawArrowIcon(canvas, strokeMedium, columnX, rowBottomOffset);
        drawArrowIcon(canvas, strokeMedium, inset, rowBottomOffset);
        drawArrowIcon(canvas, strokeMedium, width - columnX, rowBottomOffset);

        paint.setColor(Color.WHITE);
        paint.setTextSize(textSmall);
        paint.setStyle(Paint.Style.FILL);

        // Day slots step by columnGap from leftMargin, so at width 600 they span 75–160, 255–340
        // and 435–520. Text is still centre-aligned, so their midpoints of 117.5, 297.5 and 477.5
        // fall near the icon x positions. Each day's temperature is drawn textLarge below its
        // label on the same path.
        path.reset();
        path.moveTo(leftMargin, rowTopY);
        path.lineTo(leftMargin + dayWidth, rowTopY);
        canvas.drawTextOnPath(dayLabel1, path, 0f, 0f, paint);
        canvas.drawTextOnPath(dayTemp1, path, 0f, textLarge, paint);

        path.reset();
        path.moveTo(leftMargin + columnGap, rowTopY);
        path.lineTo(leftMargin + columnGap + dayWidth, rowTopY);
        canvas.drawTextOnPath(dayLabel2, path, 0f, 0f, paint);
        canvas.drawTextOnPath(dayTemp2, path, 0f, textLarge, paint);

        path.reset();
        path.moveTo(leftMargin + columnGap * 2, rowTopY);
        path.lineTo(leftMargin + columnGap * 2 + dayWidth, rowTopY);
        canvas.drawTextOnPath(dayLabel3, path, 0f, 0f, paint);
        canvas.drawTextOnPath(dayTemp3, path, 0f, textLarge, paint);

        path.reset();
        path.moveTo(leftMargin, rowBottomY);
        path.lineTo(leftMargin + dayWidth, rowBottomY);
        canvas.drawTextOnPath(dayLabel4, path, 0f, 0f, paint);
        canvas.drawTextOnPath(dayTemp4, path, 0f, textLarge, paint);

        path.reset();
        path.moveTo(leftMargin + columnGap, rowBottomY);
        path.lineTo(leftMargin + columnGap + dayWidth, rowBottomY);
        canvas.drawTextOnPath(dayLabel5, path, 0f, 0f, paint);
        canvas.drawTextOnPath(dayTemp5, path, 0f, textLarge, paint);

        path.reset();
        path.moveTo(leftMargin + columnGap * 2, rowBottomY);
        path.lineTo(leftMargin + columnGap * 2 + dayWidth, rowBottomY);
        canvas.drawTextOnPath(dayLabel6, path, 0f, 0f, paint);
        canvas.drawTextOnPath(dayTemp6, path, 0f, textLarge, paint);
    }
}
