/*
 * Paints a fixed patterned background: a vertical two-color gradient, then eight rows that each
 * hold three filled hearts with the word "Love" drawn along a slanted line, and six outlined heart
 * shapes. The constructor picks a palette by theme index and works out every size from the view
 * size, with one unit equal to width / 80; onDraw only reads those values. One Path, textPath, is
 * reset and rebuilt in turn by drawHalfHeart, the text step and drawDiamond, so each shape must be
 * drawn before the next step reuses the path.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import java.util.LinkedList;
import java.util.List;
import util.LayoutHelper;

public final class LoveHeartView extends ThemedLayout {
    /**
     * Five color strings: 0 and 1 feed the background gradient, 2 the text, 3 the filled hearts
     * and 4 the outlined shapes.
     */
    public String[] colorPalette;
    public Paint backgroundPaint;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint textPaint;
    public Path textPath;
    public float viewWidth;
    public float viewHeight;
    public Activity activity;
    public long lastDrawTime=0;

    public float halfWidth;
    public float quarterWidth;
    /**
     * One eightieth of the view width. At 1080 px wide it is 13.5, so text is 135 px and a heart
     * box is 67.5 by 121.5 px.
     */
    public float unit;
    public float halfUnit;
    public float textSize;
    public float heartWidth;
    public float heartHeight;
    public float topOffset;
    public float rowSpacing;
    public float leftOffset;
    public float quarterOffset;
    public float tenthWidth;
    public float halfSize;
    public float unitTwo;
    public float fourUnits;
    public float sixUnits;
    public float eightUnits;

    public RectF topArcRect, bottomArcRect;
    public Typeface loveTypeface;

    public LoveHeartView(Context context, int widthPixels, int heightPixels, int theme, Activity activity) {
        super(context);
        this.activity = activity;
        // When both sizes are 0, only activity is stored and the palette, paints and sizes stay
        // unset, so onDraw needs a view built with a nonzero size.
        if (widthPixels != 0 || heightPixels != 0) {

            List<String[]> possibleColorList = getPossibleColorList();
            if(possibleColorList != null && theme >= 0 && theme < possibleColorList.size()) {
                this.colorPalette = possibleColorList.get(theme);
            } else {
                this.colorPalette = possibleColorList.get(0);
            }
            viewWidth = widthPixels;
            viewHeight = heightPixels;

            halfWidth = viewWidth / 2.0f;
            quarterWidth = halfWidth / 2.0f;

            unit = widthPixels / 80.0f;
            halfUnit = unit / 2.0f;

            textSize = unit * 10f;
            heartWidth = unit * 5f;
            heartHeight = unit * 9f;
            topOffset = viewHeight / 14.0f;
            rowSpacing = viewHeight / 8.0f;
            leftOffset = viewWidth / 6f;
            quarterOffset = viewWidth / 4f;
            tenthWidth = viewWidth / 10f;
            halfSize = viewWidth / 2f;
            unitTwo = unit * 2f;
            fourUnits = unit * 4f;
            sixUnits = unit * 6f;
            eightUnits = unit * 8f;

            // The gradient runs top to bottom at the horizontal center. Stops 0.5 and 1.0 keep
            // color 0 solid over the upper half and blend to color 1 at the bottom.
            LinearGradient linearGradient = new LinearGradient(
                    widthPixels / 2, 0, widthPixels / 2, heightPixels,
                    new int[]{Color.parseColor(colorPalette[0]), Color.parseColor(colorPalette[1])},
                    new float[]{0.5f, 1.0f},
                    Shader.TileMode.CLAMP);
            backgroundPaint = new Paint();
            backgroundPaint.setDither(true);
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setShader(linearGradient);



            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setDither(true);
            fillPaint.setStrokeWidth(2f);
            fillPaint.setStrokeJoin(Paint.Join.ROUND);
            fillPaint.setStrokeCap(Paint.Cap.ROUND);
            // A 40 px corner radius rounds the joins of the filled heart path.
            fillPaint.setPathEffect(new CornerPathEffect(2.0f * 20));

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor(colorPalette[4]));
            strokePaint.setDither(true);
            strokePaint.setStrokeWidth(2f);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            LayoutHelper.applyCornerEffect(80.0f, strokePaint);



            // Loaded from the app's assets; createFromAsset throws if the font file is absent.
            loveTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/ShadowsIntoLight-Regular.ttf");

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.parseColor(colorPalette[2]));
            textPaint.setStrokeWidth(2.0f);
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(loveTypeface);

            textPath = new Path();

            topArcRect = new RectF();
            bottomArcRect = new RectF();
        }
    }

    /**
     * Builds a closed heart from two arcs and a tip. With unit 13.5, each arc box is 67.5 px
     * square, so the lobes are circular. The first arc starts a new contour at 140 degrees and
     * sweeps 220 degrees to its box's right edge at centerX. The second arc begins at that same
     * point and sweeps to 40 degrees. The line down to bottomY - halfUnit makes the tip.
     */
    public final void drawHalfHeart(Canvas canvas, float centerX, float bottomY) {
        float width = heartWidth;
        float height = heartHeight;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor(colorPalette[3]));

        textPath.reset();

        topArcRect.set(centerX - width, bottomY - height, centerX, bottomY - width + unit);
        textPath.arcTo(topArcRect, 140, 220, true);

        bottomArcRect.set(centerX, bottomY - height, centerX + width, bottomY - width + unit);
        textPath.arcTo(bottomArcRect, 180, 220);


        textPath.lineTo(centerX, bottomY- halfUnit);
        textPath.close();

        canvas.drawPath(textPath, fillPaint);
    }

    /**
     * Strokes a pointed heart outline with its tip at (centerX, centerY). Its shoulders sit 4
     * units up and 2 units out, its peaks 4.5 units up and 1.5 units out, and its notch 2.5 units
     * above the tip. With unit 13.5 the shape is 54 px wide.
     */
    public final void drawDiamond(Canvas canvas, float centerX, float centerY) {

        textPath.reset();
        textPath.moveTo(centerX, centerY);
        textPath.lineTo(centerX - unitTwo, centerY - fourUnits);
        textPath.lineTo(centerX - unitTwo + halfUnit, centerY - fourUnits - halfUnit);
        textPath.lineTo(centerX, centerY - unitTwo - halfUnit);
        textPath.lineTo(centerX, centerY - unitTwo - halfUnit);
        textPath.lineTo(unitTwo + centerX - halfUnit, centerY - fourUnits - halfUnit);
        textPath.lineTo(centerX + unitTwo, centerY - fourUnits);
        textPath.close();

        canvas.drawPath(textPath, strokePaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColorList = new LinkedList<>();
        possibleColorList.add(new String[]{"#FFffa68e", "#80ff0c3d", "#33FFFFFF", "#33FF0000", "#33906C33"});
        possibleColorList.add(new String[]{"#B7F8DB", "#50A7C2", "#80FFFFFF", "#802193b0", "#802193b0"});
        possibleColorList.add(new String[]{"#5D5246", "#A52A2A", "#33FFFFFF", "#33FFFFFF" , "#33FFFFFF"});
        possibleColorList.add(new String[]{"#3300FF00", "#8000FF00", "#33FFFFFF", "#33FFFFFF" , "#33FFFFFF"});
        possibleColorList.add(new String[]{"#4DFFFFFF", "#80000000", "#33FFFFFF", "#33FFFFFF" , "#33FFFFFF"});


        return possibleColorList;

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        lastDrawTime = System.currentTimeMillis();
        textPaint.setStyle(Paint.Style.FILL);
        RectF backgroundRect = new RectF((float) 0, (float) 0, viewWidth, viewHeight);
        canvas.drawRect(backgroundRect, backgroundPaint);
        textPaint.setColor(Color.parseColor(colorPalette[2]));


        // Rows sit at topOffset + rowSpacing * i; at 1920 px high they start near 137 and step 240
        // px. Odd rows are shifted so that the pattern staggers.
        for (float i = 0; i < 8.0f; ++i) {
            if (i % 2.0 == 0.0) {
                int j = 0;
                while (j < 3) {
                    // Hearts at x = 0, half width and full width (0, 540 and 1080 at 1080 px), so
                    // the outer two are cut by the view edges.
                    this.drawHalfHeart(canvas, halfWidth * (float) j, topOffset + rowSpacing * i);
                    float x = halfWidth * (float) j;
                    float y = topOffset + rowSpacing * i;
                    // textPath is reset only after drawHalfHeart has drawn with it. The baseline
                    // runs from 8 units right and 4 units up of the heart to half a width right
                    // and 2 units down, so "Love" slopes downward.
                    this.textPath.reset();
                    this.textPath.moveTo(x + eightUnits, y- fourUnits);
                    this.textPath.lineTo(x + halfSize, y + unitTwo);
                    canvas.drawTextOnPath("Love", this.textPath, 0.0f, 0.0f, this.textPaint);
                    ++j;
                }
                int k = 0;
                while (k < 6) {
                    // At 1080 px the outlines sit at 180, 450, 720, 990, 1260 and 1530; the last
                    // two lie past the right edge.
                    this.drawDiamond(canvas, leftOffset + quarterWidth * (float) k, topOffset + rowSpacing * i);
                    ++k;
                }
            } else {
                int l = 0;
                while (l < 3) {
                    // Odd rows move hearts left by a quarter width, giving -270, 270 and 810 at
                    // 1080 px.
                    this.drawHalfHeart(canvas, -quarterOffset + halfWidth * (float) l, topOffset + rowSpacing * i);
                    float x2 = -quarterOffset + halfWidth * (float) l;
                    float y2 = topOffset + rowSpacing * i;
                    this.textPath.reset();
                    // Here the baseline rises 6 units from start to end, so the text slopes
                    // upward.
                    this.textPath.moveTo(x2 + eightUnits, y2);
                    this.textPath.lineTo(x2 + halfSize, y2 - sixUnits);
                    canvas.drawTextOnPath("Love", this.textPath, 0.0f, 0.0f, this.textPaint);
                    ++l;
                }
                int m = 0;
                while (m < 6) {
                    // Outlines start at a tenth of the width: 108, 378, 648 and onward in steps of
                    // 270 at 1080 px.
                    this.drawDiamond(canvas, tenthWidth + quarterWidth * (float) m, topOffset + rowSpacing * i);
                    ++m;
                }
            }
        }
        // The label builder, together with the end and start times, goes to ViewUtils.logElapsed.
        StringBuilder builder = ViewHelper.newBuilder("WallPaper8_Time: ");
        ViewUtils.logElapsed(System.currentTimeMillis(), lastDrawTime, builder, "time");
    }
}
