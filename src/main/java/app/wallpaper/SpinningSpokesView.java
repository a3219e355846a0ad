/*
 * Renders a wallpaper made of a filled background, a radial-gradient disc and 24 bent spokes that
 * start at the view centre. The constructor picks a four-colour palette by index, derives every
 * size from the width and height it is given, and prepares the paints. onDraw only reads those
 * fields, so the constructor must get past its zero-size check before anything is drawn. One Path
 * object is reset and reused for the background rectangle and then for every spoke.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

import paint.AngleMath;

public final class SpinningSpokesView extends ThemedLayout {

    public Paint backgroundPaint;

    public Paint spokePaint;
    public Paint circlePaint;
    public Path spokePath;

    public String[] colors;
    public int width, height, strokeUnit;
    public int spokeOffset, ringOffset, radius, innerRadius;
    public long startTime;

    public int centerX, centerY;
    public double angle, angleStep;
    public float tipX, startX, midX, startY, midY;

    /**
     * index selects a palette from getPossibleColorList, and any index outside 0 to size - 1 falls
     * back to the first palette.
     */
    public SpinningSpokesView(Context context, int width, int height,
            int index) {
        super(context);
        this.startTime = System.currentTimeMillis();

        List<String[]> colorList = getPossibleColorList();
        if (colorList != null && index >= 0
                && index < colorList.size()) {
            colors = colorList.get(index);
        } else {
            colors = colorList.get(0);
        }
        this.width = width;
        this.height = height;

        // With a zero width or height the constructor stops here, so the sizes, the path and the
        // paints stay unset.
        if (width == 0 || height == 0) {
            return;
        }
        this.width = width;
        this.height = height;

        // For a 1080 by 1920 view: strokeUnit is 18, spokeOffset 36 and ringOffset 9. Height is
        // not below width, so radius becomes 540 - 9 = 531, and innerRadius becomes 531 * 3 / 4 =
        // 398 after integer division.
        strokeUnit = width / 60;
        spokeOffset = 2 * strokeUnit;
        ringOffset = strokeUnit / 2;
        radius = strokeUnit * 3 / 4;
        if (height < width) {
            radius = height / 2 - ringOffset;
        } else {
            radius = width / 2 - ringOffset;
        }

        centerX = width / 2;
        centerY = height / 2;

        innerRadius = radius * 3 / 4;

        spokePath = new Path();

        spokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        spokePaint.setStyle(Paint.Style.STROKE);
        // The division is integer division, so a strokeUnit of 18 gives a 4-pixel line, not 4.5.
        spokePaint.setStrokeWidth(strokeUnit / 4);

        // Background
        backgroundPaint = AngleMath.paintWithParsedColor(colors[0], spokePaint, Paint.ANTI_ALIAS_FLAG);
        // fill color instead of stroke
        backgroundPaint.setStyle(Paint.Style.FILL);

        circlePaint = AngleMath.paintWithParsedColor(colors[2], backgroundPaint, Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.BLACK);
        circlePaint.setStrokeWidth(strokeUnit);
        // While a shader is set, it supplies the colour and the paint keeps only its own alpha,
        // which black makes opaque. The gradient runs from colors[1] at the centre to colors[3] at
        // height / 2, the same radius as the disc drawn in onDraw, and clamps beyond that.
        circlePaint.setShader(new RadialGradient(centerX, centerY, height / 2,
                Color.parseColor(colors[1]), Color.parseColor(colors[3]),
                Shader.TileMode.CLAMP));

    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> results = new LinkedList<String[]>();
        results.add(new String[] { "#1AFFFFFF", "#80FFFFFF", "#0066cc", "#330066cc", });
        results.add(new String[] { "#1AFFFFFF", "#80FFFFFF", "#AF0000", "#33AF0000", });
        results.add(new String[] { "#1AFFFFFF", "#80FFFFFF", "#2B3856", "#332B3856", });
        results.add(new String[] { "#1AFFFFFF", "#80FFFFFF", "#ff6e7f", "#33ff6e7f", });
        results.add(new String[] { "#1AFFFFFF", "#80FFFFFF", "#4E5A43", "#334E5A43", });
        results.add(new String[] { "#1AFFFFFF", "#80FFFFFF", "#254117", "#33254117", });
        results.add(new String[] { "#1AFFFFFF", "#80FFFFFF", "#7F462C", "#337F462C", });
        results.add(new String[] { "#1AFFFFFF", "#80FFFFFF", "#28bd61", "#3328bd61", });
        results.add(new String[] { "#1AFFFFFF", "#80FFFFFF", "#FFFF00", "#33FFFF00", });
        results.add(new String[] { "#1AFFFFFF", "#80FFFFFF", "#50c9c3", "#3350c9c3", });
        return results;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resetting the time here means the value passed to logElapsed at the end is the start of
        // this draw, not the construction time.
        startTime = System.currentTimeMillis();

        // fill the layout with background
        spokePath.reset();
        spokePath.moveTo(0, 0);
        spokePath.lineTo(width, 0); // top
        spokePath.lineTo(width, height); // right
        spokePath.lineTo(0, height); // bottom
        spokePath.close();
        // The background is drawn first so that the disc and the spokes paint over it.
        canvas.drawPath(spokePath, backgroundPaint);

        int spokeNum = 24;

        // The disc radius is half the height, so on a portrait view it reaches past the left and
        // right edges: 960 against a half-width of 540 for 1080 by 1920.
        canvas.drawCircle(centerX, centerY, height / 2, circlePaint);

        // draw radius for each angle (spokes); the outer tip lags the
        // spoke angle by 20 degrees, spokes are 15 degrees apart
        angle = 0.0;
        angleStep = 0.3490658503988659;
        // Spokes are 15 degrees apart, so the 24 of them cover one full turn from angle 0.
        for (int id = 0; id < spokeNum; id++) {
            // The zero factor keeps the start of every spoke at the centre, whatever the angle.
            startX = (float) (centerX + 0 * Math.sin(angle));
            startY = (float) (centerY + 0 * Math.cos(angle));
            // The bend point comes from two helpers. The x helper gets innerRadius - spokeOffset
            // and the y helper gets innerRadius - ringOffset, each with the centre coordinate as
            // its offset.
            midX = (float) GeometryHelper.sinOffset(angle, innerRadius - spokeOffset, innerRadius
                    - spokeOffset, innerRadius - spokeOffset, centerX,
                    centerX, centerX);
            midY = (float) WaveMath.cosScaleOffset(angle, innerRadius - ringOffset, innerRadius
                    - ringOffset, innerRadius - ringOffset, centerY,
                    centerY, centerY);

            // 3 * height / 4 is worked out in int before it is multiplied by the sine. For a
            // height of 1920 it is 1440, more than half the height, so the tips run past the
            // canvas edges.
            tipX = (float) (centerX + 3 * height / 4 * Math.sin(angle - angleStep));
            float tipY = (float) (centerY + 3 * height / 4 * Math.cos(angle - angleStep));

            // draw line from inner point over the middle point to the outer tip
            spokePath.reset();
            spokePath.moveTo(startX, startY);
            spokePath.lineTo(midX, midY);
            spokePath.lineTo(tipX, tipY);

            canvas.drawPath(spokePath, spokePaint);

            angle += 0.2617993877991494;
        }
        StringBuilder builder = new StringBuilder();
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(SpinningSpokesView.class, builder, "-"),
                this.startTime, builder, "wallpaperTime");

    }

}
