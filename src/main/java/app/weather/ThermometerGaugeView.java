/*
 * Draws a circular temperature gauge: a dashed outer ring, a 220-degree scale labelled in Celsius
 * or Fahrenheit, a value arc swept from the top of the dial by needleValue degrees, two corner
 * dials that highlight the active unit, and framed boxes holding min/max labels, condition and
 * city text. The constructor derives all geometry once from the given width and height. onDraw
 * then reads those fields together with the public text and value fields, which the helper objects
 * built with this view can reach. Outside preview mode a TemperatureRefresher is posted 350 ms
 * after construction and a BarSliderTouchListener is attached; refresh posts another refresher the
 * same way.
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

import com.alvaria.hitech.compactlauncher.R;


import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class ThermometerGaugeView extends RelativeLayout implements Refreshable {

    /**
     * Fields are public so that TemperatureRefresher and BarSliderTouchListener, which both
     * receive this view, can reach the displayed state.
     */
    public int minTemp, maxTemp, currentTemp, innerCircleRadius;
    public float touchY, touchX;
    public boolean isAnimating, isCelsius;
    /**
     * currentAngle is in radians. Each tick helper converts it with Math.cos and Math.sin around
     * (centerX, centerY).
     */
    public double currentAngle, tickAngle;
    /**
     * needleLength is reassigned three times in every onDraw pass, so it acts as a scratch radius
     * rather than a fixed length. stopX, stopY and lineEndX are overwritten by each tick helper
     * call.
     */
    public float needleLength, stopX, stopY, lineEndX;
    public String minText = "", maxText = "";
    public String cityText = "", conditionText = "", minLabelText = "", maxLabelText = "", temperatureUnit = "", temperature = "";
    public Typeface font;
    public final Context context;
    public final AppPrefs listener;
    /**
     * These fields and the derived sizes below are computed once in the constructor. Example: with
     * a 600-pixel width, unitSize is 10, centerX is 300 and the scale radius later becomes 200 ×
     * 2/3 ≈ 133.3.
     */
    public float viewWidth, viewHeight, unitSize, centerX, centerY;
    public String colorKey;
    public RectF mRect;
    public Path drawPath;
    public Paint paint;
    public float size2, size3, size4, size5, size6, size7, size8;
    public float oneThirdFrameWidth, quaterFrameWidth, fifthFrameWidth, seventhFrameWidth, halfUnitSize, quaterUnitSize, bottomY, fifthFrameHeight, seventhFrameHeight, smallUnitSize;
    public DashPathEffect dashPathEffect;
    public float pathRadius;
    public double radian;
    public float leftPointX, leftPointY, rightPointX, rightPointY;
    /**
     * Sweep in degrees of the value arc, measured from the top of the dial. Positive values sweep
     * clockwise; the scale maps ±110 degrees to ±60 °C or ±120 °F.
     */
    public float needleValue;
    public final boolean mIsPreview;

    /**
     * When wid or hei is zero, no geometry, paint, path, refresher or touch listener is set up;
     * only the fonts, context, listener and mIsPreview are assigned.
     */
    public ThermometerGaugeView(Context context, String color, int wid, int hei, Typeface typeface, boolean isPreview, AppPrefs listener) {
        super(context);
        this.font = typeface;
        this.context = context;
        this.listener = listener;
        float width = wid;
        float height = hei;
        if (width != 0 && height != 0) {
            viewWidth = width;
            viewHeight = height;
            // Every stroke width, offset and text size derives from one sixtieth of the width, so
            // the drawing scales with the view size.
            unitSize = viewWidth / 60;
            centerX = viewWidth / 2;
            // The dial centre sits a third of the way down the view plus one unit. The bottom
            // boxes start at bottomY, three fifths of the height.
            centerY = viewHeight / 3 + unitSize;
            colorKey = color;
            mRect = new RectF();
            drawPath = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            size2 = unitSize * 2;
            size3 = unitSize * 3;
            size4 = unitSize * 4;
            size5 = unitSize * 5;
            size6 = 6 * unitSize;
            size7 = unitSize * 7;
            size8 = 8 * unitSize;

            oneThirdFrameWidth = viewWidth / 3;
            quaterFrameWidth = viewWidth / 4;
            fifthFrameWidth = viewWidth / 5;
            seventhFrameWidth = viewWidth / 7;
            halfUnitSize = unitSize / 2;
            quaterUnitSize = unitSize / 4;
            bottomY = 3 * viewHeight / 5;
            fifthFrameHeight = viewHeight / 5;
            seventhFrameHeight = viewHeight / 7;
            smallUnitSize = viewHeight / 155;

            // The dash pattern is half a unit drawn followed by a full unit of gap. It is shared
            // by the top connector lines and the dashed ring.
            dashPathEffect = new DashPathEffect(new float[] {
                halfUnitSize, unitSize }, 0);

            // Radius of the circle on which the two frame paths begin. At 600 pixels wide it is
            // 150 + 30 = 180.
            pathRadius = quaterFrameWidth + size3;

            radian = 3.141592653589793;

            // end points of the left and right frame paths, on a circle around the gauge centre
            double cx = centerX;
            double radius = pathRadius;
            leftPointX = (float) GeometryHelper.cosOffset(3.141592653589793, radius, radius, radius, radius, cx, cx, cx, cx);
            double cy = centerY;
            leftPointY = (float) AngleMath.sinScaled(radian, radius, radius, radius, radius, cy, cy, cy, cy);
            rightPointX = (float) GeometryHelper.cosOffset(0.0, radius, radius, radius, radius, cx, cx, cx, cx);
            rightPointY = (float) AngleMath.sinScaled(0.0, radius, radius, radius, radius, cy, cy, cy, cy);

            minText = context.getResources().getString(R.string.min);
            maxText = context.getResources().getString(R.string.max);

            // Preview mode shows fixed sample values and never schedules refreshes or handles
            // touches.
            if (isPreview) {
                temperature = "7\u00b0C";
                temperatureUnit = "C";
                // 12.833333 equals 7 × 110 / 60, the sweep for 7 °C on the Celsius scale, where 60
                // °C maps to 110 degrees.
                needleValue = 12.833333F;
                minLabelText = "Min5\u00b0C";
                maxLabelText = "Max10\u00b0C";
            } else {
                // The Handler binds to the constructing thread's Looper. The refresher runs 350 ms
                // later on that thread.
                Handler handler = new Handler();
                TemperatureRefresher refresher = new TemperatureRefresher(this);
                handler.postDelayed(refresher, 350L);
                setOnTouchListener(new BarSliderTouchListener(this, context, width, height));
            }
        }
        this.mIsPreview = isPreview;
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.font = typeface;
        this.invalidate();
    }

    @Override
    public void reloadLabels() {
        minText = context.getResources().getString(R.string.min);
        maxText = context.getResources().getString(R.string.max);
        invalidate();
    }

    @Override
    public void refresh() {
        // Each call posts a separate refresher, so several quick calls lead to several later runs.
        Handler handler = new Handler();
        TemperatureRefresher refresher = new TemperatureRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    // small dot on the circle of radius needleLength at currentAngle
    public void drawNeedleTick(Canvas canvas) {

        // With Android's downward y axis, an angle of 3π/2 places the dot straight above the
        // centre. The 2-pixel radius does not scale with the view.
        stopX = (float) Math.cos(currentAngle) * needleLength + centerX;
        stopY = (float) Math.sin(currentAngle) * needleLength + centerY;
        canvas.drawCircle(stopX, stopY, 2, paint);

    }

    // line from the circle of radius needleLength inwards to the given radius
    public void drawTickLine(Canvas canvas, int radius, double angle) {

        // The angle argument is used here, not currentAngle. The line runs from radius
        // needleLength inward to the given radius.
        stopX = (float) Math.cos(angle) * needleLength + centerX;
        stopY = (float) Math.sin(angle) * needleLength + centerY;
        lineEndX = (float) Math.cos(angle) * radius + centerX;
        float lineEndY = (float) Math.sin(angle) * radius + centerY;
        canvas.drawLine(stopX, stopY, lineEndX, lineEndY, paint);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // First radius of the pass, used for the corner-dial arcs and the small central circles.
        // At 600 pixels wide it is 600/13 + 5 ≈ 51.2.
        needleLength = viewWidth / 13 + halfUnitSize;


        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(halfUnitSize);
        paint.setPathEffect(dashPathEffect);
        // Dashed connectors run from near each top corner dial toward the main dial. The second
        // line mirrors the first across the vertical centre.
        canvas.drawLine(fifthFrameWidth, seventhFrameHeight - smallUnitSize, size3 + quaterFrameWidth, fifthFrameHeight, paint);
        canvas.drawLine(viewWidth - fifthFrameWidth, seventhFrameHeight - smallUnitSize, viewWidth - (quaterFrameWidth + size3), fifthFrameHeight, paint);


        paint.setPathEffect(null);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, paint);
        paint.setStrokeWidth(quaterUnitSize);
        paint.setStyle(Paint.Style.STROKE);

        // Corner dials have radius viewWidth/13 and are centred a seventh of the width in from
        // each side and from the top. The unit letters are drawn inside them at the end.
        canvas.drawCircle(seventhFrameWidth, seventhFrameWidth, viewWidth / 13, paint);
        canvas.drawCircle(viewWidth - seventhFrameWidth, seventhFrameWidth, viewWidth / 13, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitSize);


        // The prefix differs from the plain "#" used for the frame strokes, so this arc gets a
        // different colour value built from the same colorKey.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#99"), colorKey, paint);
        mRect.set(seventhFrameWidth - needleLength, seventhFrameWidth - needleLength,
        seventhFrameWidth + needleLength, seventhFrameWidth + needleLength);
        // A negative sweep runs counter-clockwise, from 160 down to -60 degrees. The right arc,
        // from 20 through 240 clockwise, is its mirror image.
        canvas.drawArc(mRect, 160, -220, false, paint);
        mRect.set(viewWidth - seventhFrameWidth - needleLength, seventhFrameWidth - needleLength,
         viewWidth - seventhFrameWidth + needleLength, seventhFrameWidth + needleLength);
        canvas.drawArc(mRect, 20, 220, false, paint);

        drawPath.reset();

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, paint);
        paint.setStrokeWidth(quaterUnitSize);
        paint.setStyle(Paint.Style.STROKE);

        // The left frame stair-steps from the ring point down the left edge to the lower-left box
        // outline. It is built in the same path as the right frame, so both are stroked in one
        // drawPath call.
        drawPath.moveTo(leftPointX, leftPointY);
        drawPath.lineTo(leftPointX - size2, leftPointY);
        drawPath.lineTo(leftPointX - size2, leftPointY + size3);
        drawPath.lineTo(leftPointX - size3, leftPointY + size4);
        drawPath.lineTo(size4, leftPointY + size4);
        drawPath.lineTo(size3, leftPointY + size5);
        drawPath.lineTo(size3, bottomY);
        drawPath.lineTo(size2, bottomY);
        drawPath.lineTo(size2, bottomY + size6);
        drawPath.lineTo(oneThirdFrameWidth, bottomY + size6);
        drawPath.lineTo(oneThirdFrameWidth + halfUnitSize, bottomY + size6 - halfUnitSize);
        drawPath.lineTo(oneThirdFrameWidth + halfUnitSize, bottomY + size2 + halfUnitSize);
        drawPath.lineTo(oneThirdFrameWidth, bottomY + size2);
        drawPath.lineTo(size8, bottomY + size2);
        drawPath.lineTo(size7, bottomY + unitSize);
        drawPath.lineTo(size5, bottomY + unitSize);
        drawPath.lineTo(size5, bottomY);
        drawPath.lineTo(size3, bottomY);


        // The right frame mirrors every left point with viewWidth minus x, so any change to one
        // side must be repeated on the other.
        drawPath.moveTo(rightPointX, rightPointY);
        drawPath.lineTo(rightPointX + size2, rightPointY);
        drawPath.lineTo(rightPointX + size2, rightPointY + size3);
        drawPath.lineTo(rightPointX + size3, rightPointY + size4);
        drawPath.lineTo(viewWidth - size4, rightPointY + size4);
        drawPath.lineTo(viewWidth - size3, rightPointY + size5);
        drawPath.lineTo(viewWidth - size3, bottomY);
        drawPath.lineTo(viewWidth - size2, bottomY);
        drawPath.lineTo(viewWidth - size2, bottomY + size6);
        drawPath.lineTo(viewWidth - oneThirdFrameWidth, bottomY + size6);
        drawPath.lineTo(viewWidth - oneThirdFrameWidth - halfUnitSize, bottomY + size6 - halfUnitSize);
        drawPath.lineTo(viewWidth - oneThirdFrameWidth - halfUnitSize, bottomY + size2 + halfUnitSize);
        drawPath.lineTo(viewWidth - oneThirdFrameWidth, bottomY + size2);
        drawPath.lineTo(viewWidth - size8, bottomY + size2);
        drawPath.lineTo(viewWidth - size7, bottomY + unitSize);
        drawPath.lineTo(viewWidth - size5, bottomY + unitSize);
        drawPath.lineTo(viewWidth - size5, bottomY);
        drawPath.lineTo(viewWidth - size3, bottomY);


        canvas.drawPath(drawPath, paint);

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#66"), colorKey, paint);
        drawPath.reset();

        // The fill traces the left box, crosses along bottomY to the right box, traces it, and
        // then closes back along bottomY. The crossing is retraced by the close, so only the two
        // boxes gain area.
        drawPath.moveTo(size2, bottomY);
        drawPath.lineTo(size2, bottomY + size6);
        drawPath.lineTo(oneThirdFrameWidth, bottomY + size6);
        drawPath.lineTo(oneThirdFrameWidth + halfUnitSize, bottomY + size6 - halfUnitSize);
        drawPath.lineTo(oneThirdFrameWidth + halfUnitSize, bottomY + size2 + halfUnitSize);
        drawPath.lineTo(oneThirdFrameWidth, bottomY + size2);
        drawPath.lineTo(size8, bottomY + size2);
        drawPath.lineTo(size7, bottomY + unitSize);
        drawPath.lineTo(size5, bottomY + unitSize);
        drawPath.lineTo(size5, bottomY);
        drawPath.lineTo(size3, bottomY);
        drawPath.lineTo(viewWidth - size2, bottomY);
        drawPath.lineTo(viewWidth - size2, bottomY + size6);
        drawPath.lineTo(viewWidth - oneThirdFrameWidth, bottomY + size6);
        drawPath.lineTo(viewWidth - oneThirdFrameWidth - halfUnitSize, bottomY + size6 - halfUnitSize);
        drawPath.lineTo(viewWidth - oneThirdFrameWidth - halfUnitSize, bottomY + size2 + halfUnitSize);
        drawPath.lineTo(viewWidth - oneThirdFrameWidth, bottomY + size2);
        drawPath.lineTo(viewWidth - size8, bottomY + size2);
        drawPath.lineTo(viewWidth - size7, bottomY + unitSize);
        drawPath.lineTo(viewWidth - size5, bottomY + unitSize);
        drawPath.lineTo(viewWidth - size5, bottomY);
        drawPath.lineTo(viewWidth - size3, bottomY);
        drawPath.lineTo(viewWidth - size2, bottomY);
        drawPath.close();
        canvas.drawPath(drawPath, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(null);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(font);
        paint.setTextSize(size2);
        drawPath.reset();
        // Centre alignment places each label at the midpoint of its horizontal path: between size2
        // and a third of the width on the left, mirrored on the right.
        drawPath.moveTo(size2, bottomY + size5 - quaterUnitSize);
        drawPath.lineTo(oneThirdFrameWidth, bottomY + size5 - quaterUnitSize);
        canvas.drawTextOnPath(minLabelText, drawPath, 0, 0, paint);
        drawPath.reset();
        drawPath.moveTo(viewWidth - oneThirdFrameWidth, bottomY + size5 - quaterUnitSize);
        drawPath.lineTo(viewWidth - size2, bottomY + size5 - quaterUnitSize);
        canvas.drawTextOnPath(maxLabelText, drawPath, 0, 0, paint);

        paint.setTextSize(size3);
        paint.setTextAlign(Paint.Align.CENTER);
        drawPath.reset();
        // Condition text runs along a path whose x ends are unitSize and a third of the width.
        // City text uses two thirds of the width to one unit short of the right edge.
        GeometryHelper.moveToOffset(viewHeight, 8.0F, bottomY, drawPath, unitSize);
        WaveMath.lineToDivided(viewHeight, 8.0F, bottomY, drawPath, oneThirdFrameWidth);
        canvas.drawTextOnPath(conditionText, drawPath, 0, 0, paint);

        drawPath.reset();
        GeometryHelper.moveToOffset(viewHeight, 8.0F, bottomY, drawPath, viewWidth * 2 / 3);
        WaveMath.lineToDivided(viewHeight, 8.0F, bottomY, drawPath, viewWidth - unitSize);
        canvas.drawTextOnPath(cityText, drawPath, 0, 0, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, paint);
        paint.setStrokeWidth(unitSize / 4);
        paint.setStyle(Paint.Style.STROKE);
        // Two central circles, at 24/25 and 3/4 of the first radius. At 600 pixels wide they are
        // about 49.1 and 38.4.
        canvas.drawCircle(centerX, centerY, needleLength - needleLength / 25, paint);
        canvas.drawCircle(centerX, centerY, needleLength - needleLength / 4, paint);



        // Second radius of the pass, used for the outer solid ring and its four quarter dots.
        needleLength = viewWidth / 3;

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, paint);
        paint.setStrokeWidth(unitSize / 2);
        paint.setPathEffect(dashPathEffect);
        // Dashed ring three units inside the outer ring. The paint style is still STROKE from the
        // central circles.
        canvas.drawCircle(centerX, centerY, viewWidth / 3 - unitSize * 3, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitSize / 4);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, paint);
        mRect.set(centerX - needleLength, centerY - needleLength,
                centerX + needleLength, centerY + needleLength);
        // A 360-degree sweep draws the full outer circle; the start angle does not change the
        // result.
        canvas.drawArc(mRect, 90, 360, false, paint);

        // The quarter dots sit at top, right (2π), bottom and left.
        currentAngle = 4.71238898038469;
        drawNeedleTick(canvas);
        currentAngle = 6.283185307179586;
        drawNeedleTick(canvas);
        currentAngle = 1.5707963267948966;
        drawNeedleTick(canvas);
        currentAngle = 3.141592653589793;
        drawNeedleTick(canvas);



        // Third radius of the pass: two thirds of viewWidth/3. The scale arc, labels, value arc
        // and tick marks are all sized from it.
        needleLength = needleLength - needleLength / 3;


        mRect.set(centerX - needleLength, centerY - needleLength,
                centerX + needleLength, centerY + needleLength);


        // The sweep runs from 160 to 380 degrees (20 degrees). This is the same span as the value
        // arc's ±110 degree limits around the top at 270.
        canvas.drawArc(mRect, 160, 220, false, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size2);

        paint.setStrokeWidth(unitSize / 2);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(font);

        // Any unit other than "C", including the empty default, gets the Fahrenheit labels.
        if (temperatureUnit.equalsIgnoreCase("C")) {
            drawPath.reset();
            mRect.set(centerX - needleLength, centerY - needleLength,
                    centerX + needleLength, centerY + needleLength);
            // Each label is written along a 20-degree arc starting at its angle, with LEFT
            // alignment, about 27.5 degrees after the previous one. That matches 15 °C per step at
            // 110/60 degrees of sweep per degree Celsius. The -10 offset lifts the text off the
            // arc.
            drawPath.addArc(mRect, 155, 20);
            canvas.drawTextOnPath("-60", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 182.5f, 20);
            canvas.drawTextOnPath("-45", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 210, 20);
            canvas.drawTextOnPath("-30", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 237.5f, 20);
            canvas.drawTextOnPath("-15", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 268, 20);
            canvas.drawTextOnPath("0", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 293.5f, 20);
            canvas.drawTextOnPath("15", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 321, 20);
            canvas.drawTextOnPath("30", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 348.5f, 20);
            canvas.drawTextOnPath("45", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 15, 20);
            canvas.drawTextOnPath("60", drawPath, 0, -10, paint);

        } else {
            // The Fahrenheit scale keeps roughly the same positions with 30 °F per step. That
            // gives 110/120 degrees of sweep per degree Fahrenheit, so ±120 °F reaches the same
            // ends as ±60 °C.
            drawPath.reset();
            mRect.set(centerX - needleLength, centerY - needleLength,
                    centerX + needleLength, centerY + needleLength);
            drawPath.addArc(mRect, 155, 20);
            canvas.drawTextOnPath("-120", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 182.5f, 20);
            canvas.drawTextOnPath("-90", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 210, 20);
            canvas.drawTextOnPath("-60", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 237.5f, 20);
            canvas.drawTextOnPath("-30", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 270, 20);
            canvas.drawTextOnPath("0", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 292.5f, 20);
            canvas.drawTextOnPath("30", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 320, 20);
            canvas.drawTextOnPath("60", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 347.5f, 20);
            canvas.drawTextOnPath("90", drawPath, 0, -10, paint);
            drawPath.reset();
            drawPath.addArc(mRect, 15, 20);
            canvas.drawTextOnPath("120", drawPath, 0, -10, paint);
        }

        // The temperature string is centred on the dial one unit below its centre, at a size
        // derived from unitSize.
        ViewHelper.setScaledTextSize(unitSize, 5.0F, 2.0F, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(temperature, centerX, centerY + unitSize, paint);


        // The value arc is drawn two units inside the scale arc with a four-unit stroke. At 600
        // pixels wide, its radius is (int)(133.3 - 20) = 113.
        innerCircleRadius = (int) (needleLength - size2);


        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size4);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorKey, paint);
        mRect.set(centerX - innerCircleRadius, centerY - innerCircleRadius,
                centerX + innerCircleRadius, centerY + innerCircleRadius);


        // the value arc is clamped to +/-110 degrees outside the scale range
        if (temperatureUnit.equalsIgnoreCase("C")) {
            // Only out-of-range temperatures overwrite needleValue. In range, the value already
            // stored in needleValue is drawn unchanged.
            if (currentTemp > 60) {
                needleValue = 110;
                canvas.drawArc(mRect, 270, needleValue, false, paint);
            } else if (currentTemp < -60) {
                needleValue = -110;
                canvas.drawArc(mRect, 270, needleValue, false, paint);
            } else {
                canvas.drawArc(mRect, 270, needleValue, false, paint);
            }

        } else {
            // The Fahrenheit limits are ±120, twice the Celsius limits, and they clamp to the same
            // ±110 degrees.
            if (currentTemp > 120) {
                needleValue = 110;
                canvas.drawArc(mRect, 270, needleValue, false, paint);
            } else if (currentTemp < -120) {
                needleValue = -110;
                canvas.drawArc(mRect, 270, needleValue, false, paint);
            } else {
                canvas.drawArc(mRect, 270, needleValue, false, paint);
            }
        }


        // Minor dashes sit one unit inside the scale arc. The int cast truncates, for example
        // 123.3 becomes 123.
        int tickRadius = (int) (needleLength - unitSize);
        mRect.set(centerX - tickRadius, centerY - tickRadius,
                centerX + tickRadius, centerY + tickRadius);
        paint.setStrokeWidth(unitSize);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, paint);
        tickAngle = 165.5;
        // Draws 39 short dashes, each 1.5° long and 5.5° apart, from 165.5° to 374.5° (14.5°). The
        // loop counter only counts the dashes.
        for (int tick = 0; tick < 39; tick++) {

            canvas.drawArc(mRect, (float) tickAngle, 1.5f, false, paint);
            tickAngle += 5.5;
        }


        innerCircleRadius = (int) (innerCircleRadius - size2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitSize / 4);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, paint);
        mRect.set(centerX - innerCircleRadius, centerY -
                innerCircleRadius, centerX +
                innerCircleRadius, centerY +
                innerCircleRadius);


        // Major tick lines run from the scale radius inward to half of it. At 600 pixels wide that
        // is 133.3 down to 66.
        innerCircleRadius = (int) (needleLength - needleLength / 2);

        // The angles step by about 0.48 radians (27.5 degrees) from about 160.2 degrees, beside
        // the scale labels. The last angle, 0.3403 radians, is 19.5 degrees after wrapping past
        // 360.
        currentAngle = 2.7960174616949156;
        drawTickLine(canvas, innerCircleRadius, 2.7960174616949156);

        currentAngle = 3.284709652253328;
        drawTickLine(canvas, innerCircleRadius, 3.284709652253328);

        currentAngle = 3.7646751965517686;
        drawTickLine(canvas, innerCircleRadius, 3.7646751965517686);

        currentAngle = 4.244640740850209;
        drawTickLine(canvas, innerCircleRadius, 4.244640740850209);

        currentAngle = 4.72460628514865;
        drawTickLine(canvas, innerCircleRadius, 4.72460628514865);

        currentAngle = 5.20457182944709;
        drawTickLine(canvas, innerCircleRadius, 5.20457182944709);

        currentAngle = 5.684537373745531;
        drawTickLine(canvas, innerCircleRadius, 5.684537373745531);

        currentAngle = 6.164502918043971;
        drawTickLine(canvas, innerCircleRadius, 6.164502918043971);

        currentAngle = 0.34033920413889424;
        drawTickLine(canvas, innerCircleRadius, 0.34033920413889424);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(unitSize * 3);
         // The active unit's letter takes the theme colour and the other letter is drawn white.
         // The left corner dial shows C and the right shows F.
         if ("C".equalsIgnoreCase(temperatureUnit)) {
             ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, paint);
             canvas.drawText("C", seventhFrameWidth, unitSize + seventhFrameWidth, paint);
             paint.setColor(Color.WHITE);
             canvas.drawText("F", viewWidth - seventhFrameWidth, seventhFrameWidth + unitSize, paint);
         } else {
             paint.setColor(Color.WHITE);
             canvas.drawText("C", seventhFrameWidth, unitSize + seventhFrameWidth, paint);
             ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorKey, paint);
             canvas.drawText("F", viewWidth - seventhFrameWidth, seventhFrameWidth + unitSize, paint);
         }

    }
}
