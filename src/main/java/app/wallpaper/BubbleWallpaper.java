/*
 * Paints a vertical gradient background, then a staggered grid of filled circles, each overlaid by
 * concentric dashed rings whose centre is shifted by a random angle on every draw. The constructor
 * picks a four-colour palette by index and derives all spacing and radii from the screen size.
 * onDraw walks a nine-row grid and calls drawBubble for each cell. drawBubble overwrites angle,
 * bubbleX and bubbleY as scratch state, so those fields only hold the last bubble's values.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class BubbleWallpaper extends ThemedLayout {
    /**
     * Palette entry chosen by colorIndex: index 0 fills the bubbles, 1 colours the dashed rings,
     * and 3 and 2 are the top and bottom gradient colours.
     */
    public String[] colorSet;
    public Paint ringPaint;
    public Paint fillPaint;
    public Paint gradientPaint;
    /**
     * radius is both the spacing between rings and the gap added to a bubble's size to get the
     * distance of its ring centre. maxRadius is six times radius and becomes the bubble size.
     */
    public float radius;
    public float maxRadius;
    public float stepX;
    public float stepY;
    public float bubbleX;
    public float bubbleY;
    public String strokeColor;
    public String fillColor;
    public int width;
    public int height;
    public double angle;
    public long lastTime = System.currentTimeMillis();
    public float offsetX;

    public BubbleWallpaper(Context context, int screenWidth, int screenHeight, int colorIndex) {
        super(context);
        List<String[]> possibleColorList = getPossibleColorList();
        // Any index outside the list falls back to the first palette.
        if (possibleColorList == null || colorIndex < 0 || colorIndex >= possibleColorList.size()) {
            this.colorSet = possibleColorList.get(0);
        } else {
            this.colorSet = possibleColorList.get(colorIndex);
        }
        this.fillColor = this.colorSet[0];
        this.strokeColor = this.colorSet[1];
        this.width = screenWidth;
        this.height = screenHeight;
        // Layout values and all three paints that onDraw uses are set only when at least one
        // dimension is non-zero.
        if (screenWidth != 0 || screenHeight != 0) {
            // For a 1080x1920 screen this gives stepX 270, offsetX 135, stepY 240, radius 13.5 and
            // maxRadius 81.
            float widthValue = (float) screenWidth;
            this.stepX = widthValue / 4.0f;
            this.offsetX = widthValue / 8.0f;
            this.stepY = ((float) screenHeight) / 8.0f;
            this.radius = widthValue / 80.0f;
            this.maxRadius = this.radius * 6.0f;
            Paint fillPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.fillPaint = fillPaint2;
            fillPaint2.setColor(Color.parseColor(this.fillColor));
            this.fillPaint.setStrokeWidth(2.0f);
            Paint paintWithStyle = GeometryHelper.setStyleAndCreatePaint(this.fillPaint, Paint.Style.FILL, 1);
            this.ringPaint = paintWithStyle;
            paintWithStyle.setColor(Color.parseColor(this.strokeColor));
            this.ringPaint.setStrokeWidth(2.0f);
            this.ringPaint.setStyle(Paint.Style.STROKE);
            // Rings are dashed with 3px drawn and 3px skipped.
            this.ringPaint.setPathEffect(new DashPathEffect(new float[]{3.0f, 3.0f}, 0.0f));
            // The gradient runs down the centre column from colorSet[3] to colorSet[2]. With stops
            // at 0.3 and 1.0 and CLAMP, the top 30% of the height is solid colorSet[3].
            LinearGradient gradient = new LinearGradient((float) (screenWidth / 2), 0.0f, (float) (screenWidth / 2), (float) screenHeight, new int[]{Color.parseColor(this.colorSet[3]), Color.parseColor(this.colorSet[2])}, new float[]{0.3f, 1.0f}, Shader.TileMode.CLAMP);
            Paint paint = new Paint();
            this.gradientPaint = paint;
            paint.setDither(true);
            this.gradientPaint.setStyle(Paint.Style.FILL);
            this.gradientPaint.setShader(gradient);
        }
    }

    /**
     * A new Random on each call yields 0 to 89 inclusive, so the ring centre moves on every
     * redraw.
     */
    private int getRandomNumber() {
        return new Random().nextInt(90);
    }

    /**
     * Fills a circle at the cell centre, then draws rings around a point offset from it by radius
     * + bubbleRadius at a random angle. The angle is the degrees converted to radians minus 30,
     * e.g. 45 gives about -29.21. With bubbleRadius 81 and radius 13.5, the offset is 94.5 and
     * rings are drawn at radii 0, 13.5, 27, 40.5, 54 and 67.5: six in all.
     */
    public final void drawBubble(Canvas canvas, float centerX, float centerY, int bubbleRadius) {
        float bubbleRadiusValue = (float) bubbleRadius;
        canvas.drawCircle(centerX, centerY, bubbleRadiusValue, this.fillPaint);
        double randomDegrees = (double) getRandomNumber();
        this.angle = ((randomDegrees * 3.141592653589793d) / 180.0d) + -30.0d;
        double orbitRadius = (double) (this.radius + bubbleRadiusValue);
        this.bubbleX = (float) ViewUtils2.shiftedCosine(this.angle, orbitRadius, orbitRadius, (double) centerX, (double) centerX);
        double orbitRadiusY = (double) (this.radius + bubbleRadiusValue);
        this.bubbleY = (float) WaveMath.sinScaleOffsetRad(this.angle, orbitRadiusY, orbitRadiusY, (double) centerY, (double) centerY);
        for (float ringRadius = 0.0f; ringRadius < bubbleRadiusValue; ringRadius += this.radius) {
            canvas.drawCircle(this.bubbleX, this.bubbleY, ringRadius, this.ringPaint);
        }
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> paletteList = new LinkedList<>();
        paletteList.add(new String[]{"#1Affdf00", "#33FFFFFF", "#000000", "#19395c"});
        paletteList.add(new String[]{"#4dF6358A", "#33FFFFFF", "#104C50", "#1C8A91"});
        paletteList.add(new String[]{"#4dF6358A", "#33FFFFFF", "#125437", "#1E8A5B"});
        paletteList.add(new String[]{"#4dF6358A", "#33FFFFFF", "#379683", "#52BB85"});
        paletteList.add(new String[]{"#4dF6358A", "#33FFFFFF", "#0B320D", "#239F2A"});
        paletteList.add(new String[]{"#4dF6358A", "#33FFFFFF", "#2E320B", "#859121"});
        paletteList.add(new String[]{"#4dF6358A", "#33FFFFFF", "#3E1D0E", "#92431F"});
        paletteList.add(new String[]{"#1Affdf00", "#33FFFFFF", "#300A1A", "#901D4D"});
        paletteList.add(new String[]{"#1Affdf00", "#33FFFFFF", "#2A0A30", "#7C1F8D"});
        paletteList.add(new String[]{"#4dF6358A", "#33FFFFFF", "#46462E", "#909050"});
        return paletteList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // lastTime marks the start of this frame so the call after the loop can log the drawing
        // time.
        this.lastTime = System.currentTimeMillis();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.parseColor(this.colorSet[2]));
        canvas.drawRect(new RectF(0.0f, 0.0f, (float) this.width, (float) this.height), this.gradientPaint);
        // fillColor is set last, so the bubbles are filled with colorSet[0].
        this.fillPaint.setColor(Color.parseColor(this.fillColor));
        // Rows 0 to 8 are stepY apart. Even rows hold five bubbles from x = 0 to 4*stepX, and odd
        // rows hold four shifted right by offsetX. That makes 5*5 + 4*4 = 41 bubbles per frame.
        for (float row = 0.0f; row < 9.0f; row += 1.0f) {
            if (row % 2.0f == 0.0f) {
                for (float col = 0.0f; col < 5.0f; col += 1.0f) {
                    drawBubble(canvas, this.stepX * col, this.stepY * row, (int) this.maxRadius);
                }
            } else {
                for (float col2 = 0.0f; col2 < 4.0f; col2 += 1.0f) {
                    float offset = this.offsetX;
                    drawBubble(canvas, (this.stepX * col2) + offset, this.stepY * row, (int) this.maxRadius);
                }
            }
        }
        StringBuilder builder = ViewHelper.newBuilder("WallPaper0_Time: ");
        ViewUtils.logElapsed(System.currentTimeMillis(), this.lastTime, builder, "time");
    }
}
