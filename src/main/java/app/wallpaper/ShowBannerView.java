/*
 * Draws a fixed poster: vertical stripes, three script words, eight small crosses, a filled
 * half-disc with a notched base, two dashed lines, a cap on the half-disc and a hook below it. The
 * constructor derives all sizes from w and h and loads a font asset. onDraw then reuses one Path
 * and strokePaint, changing color, style, width, cap and path effect between steps, so each step
 * relies on the paint state left by the ones before. drawCross shares that path and paint and is
 * called while no path effect is set.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.LinkedList;
import java.util.List;


public final class ShowBannerView extends ThemedLayout {

    /**
     * Four colors: 0 for the background and covering shapes, 1 for stripes and dashes, 2 for text,
     * half-disc and hook, 3 for the cap and center line.
     */
    public final String[] palette;

    public int width;
    public int height;
    public Path path;
    public Paint strokePaint;

    /**
     * w / 80 by integer division, 13 for width 1080; it scales strokes, crosses, the corner radius
     * and the text offset.
     */
    public int strokeUnit;
    public RectF arcRect;

    /**
     * A quarter of the width less 2.5 units, which is 237.5 for width 1080; baseY, the half-disc's
     * flat edge at 55% of the height, is 1056 for height 1920.
     */
    public float arcRadius;
    public float centerX;
    public float baseY;

    public TextPaint textPaint;
    public Typeface typeface;
    public DashPathEffect dashEffect;
    public CornerPathEffect cornerEffect;


    public ShowBannerView(Context context, int w, int h, int colorNumber) {
        super(context);

        // The list has one palette, so every colorNumber gets the same colors.
        List<String[]> paletteList = getPossibleColorList();

        // colorNumber 값이 유효한 범위 내에 있는지 검사
        if (paletteList != null && colorNumber >= 0 && colorNumber < paletteList.size()) {
            palette = paletteList.get(colorNumber);
        } else {
            // colorNumber가 범위를 벗어나면 기본값으로 첫 번째 배열 사용
            palette = paletteList.get(0);
        }


        path = new Path();
        strokePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        this.width = w;
        this.height = h;
        strokeUnit = w/80;
        arcRect=new RectF();
        arcRadius = w / 4f-strokeUnit*2.5f;
        centerX = w / 2f;
        baseY = 55 * h / 100f;

        typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/DancingScript-VariableFont_wght.ttf");

        // Dash lengths are fixed pixels, not scaled by size; the corner radius is ten units, 130
        // for width 1080.
        dashEffect = new DashPathEffect(new float[] {25, 25}, 0);
        cornerEffect = new CornerPathEffect(strokeUnit*10f);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();


        colorList.add(new String[]{
                "#000000",   // 검은색 배경
                "#1e1d1d",
                "#e3c32e",
                "#FFFFFF"
        });
        return colorList;
    }

    /**
     * Draws a horizontal bar two units long and two diagonals crossing it, each one unit wide and
     * two tall. The parameters shadow the fields, so the size passed in sets both the arm length
     * and the half-unit stroke. It leaves the paint in STROKE style and keeps whatever path effect
     * is set.
     */
    public final void drawCross(Canvas canvas, int centerX, int centerY,int strokeUnit){
        // ARGB: white with alpha 0xCC, so it is partly transparent.
        strokePaint.setColor(Color.parseColor("#CCFFFFFF"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeUnit/2f);

        path.reset();
        path.moveTo(centerX-strokeUnit, centerY);
        path.lineTo(centerX+strokeUnit, centerY);
        path.moveTo(centerX+strokeUnit/2f, centerY-strokeUnit);
        path.lineTo(centerX-strokeUnit/2f, centerY+strokeUnit);
        path.moveTo(centerX-strokeUnit/2f, centerY-strokeUnit);
        path.lineTo(centerX+strokeUnit/2f, centerY+strokeUnit);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw background
        canvas.drawColor(Color.parseColor(palette[0]));

        // Color, effect, style, width and cap are all set here because the previous frame ends
        // with a corner effect, round cap and two-unit stroke, which the stripes would otherwise
        // inherit.
        strokePaint.setColor(Color.parseColor(palette[1]));
        strokePaint.setPathEffect(null);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeUnit / 3f);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        // i takes 0, 4, … 96: 25 lines, one every 4% of the width, none at the right edge.
        for(int i = 0; i < 100; i+=4) {
            canvas.drawLine(width * i / 100f, 0, width * i / 100f, height, strokePaint);
        }

        textPaint.setColor(Color.parseColor(palette[2]));
        // Sizes are shares of the height; each word starts strokeUnit along its path,
        // left-aligned.
        textPaint.setTextSize(height * 7 / 100f);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(typeface);

        path.reset();
        path.moveTo(width*30/100f, height * 16 / 100f);
        path.lineTo(width*60/100f, height * 16 / 100f);
        canvas.drawTextOnPath("Let", path, strokeUnit, 0, textPaint);

        textPaint.setTextSize(height * 5 / 100f);

        path.reset();
        path.moveTo(width*42/100f, height * 20 / 100f);
        path.lineTo(width*55/100f, height * 20 / 100f);
        canvas.drawTextOnPath("it", path, strokeUnit, 0, textPaint);

        textPaint.setTextSize(height * 7 / 100f);

        path.reset();
        path.moveTo(width*42/100f, height * 27 / 100f);
        path.lineTo(width*70/100f, height * 27 / 100f);
        canvas.drawTextOnPath("Show", path, strokeUnit, 0, textPaint);

        // Sizes are integer units: strokeUnit*3/2 is 19 for a unit of 13.
        drawCross(canvas, width*40/100, height*8/100, strokeUnit);
        drawCross(canvas, width*60/100, height*12/100, strokeUnit*3/2);
        drawCross(canvas, width*55/100, height*17/100, strokeUnit);
        drawCross(canvas, width*36/100, height*20/100, strokeUnit*2);
        drawCross(canvas, width*37/100, height*24/100, strokeUnit);
        drawCross(canvas, width*55/100, height*29/100, strokeUnit);
        drawCross(canvas, width*30/100, height*30/100, strokeUnit);
        drawCross(canvas, width*60/100, height*37/100, strokeUnit);

        // FILL from here on. Starting at 180° and sweeping 180° without the center fills the upper
        // half of the circle at (centerX, baseY), closed by its chord.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor(palette[2]));
        arcRect.set(centerX - arcRadius, baseY - arcRadius, centerX + arcRadius, baseY + arcRadius);
        canvas.drawArc(arcRect, 180, 180, false, strokePaint);

        strokePaint.setColor(Color.parseColor(palette[0]));
        // This background rectangle runs from the flat edge to the bottom, one unit wider than the
        // circle on each side, and clears the stripes under the half-disc: x 289.5 to 790.5 for
        // width 1080.
        canvas.drawRect(centerX - arcRadius-strokeUnit, height * 55 / 100f, centerX + arcRadius+strokeUnit, height, strokePaint);

        strokePaint.setColor(Color.parseColor(palette[0]));
        // Four background lenses along the flat edge, between 54% and 56% of the height, cut
        // notches into the half-disc's base and are rounded by the corner effect. Each spans a
        // quarter of the diameter, and the outer two take their middle x from the helper calls.
        strokePaint.setPathEffect(cornerEffect);
        path.reset();
        path.moveTo(centerX - arcRadius, height*55/100f);
        path.lineTo(WaveMath.subMulDiv(arcRadius, 3f, 4f, centerX), height*54/100f);
        path.lineTo(centerX-arcRadius/2, height*55/100f);
        path.lineTo(centerX-arcRadius/2, height*55/100f);
        path.lineTo(WaveMath.subMulDiv(arcRadius, 3f, 4f, centerX), height*56/100f);
        path.lineTo(centerX - arcRadius, height*55/100f);
        path.lineTo(centerX - arcRadius, height*55/100f);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(centerX-arcRadius/2, height*55/100f);
        path.lineTo(centerX-arcRadius/4, height*54/100f);
        path.lineTo(centerX, height*55/100f);
        path.lineTo(centerX, height*55/100f);
        path.lineTo(centerX-arcRadius/4, height*56/100f);
        path.lineTo(centerX-arcRadius/2, height*55/100f);
        path.lineTo(centerX-arcRadius/2, height*55/100f);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(centerX+arcRadius/2, height*55/100f);
        path.lineTo(centerX+arcRadius/4, height*54/100f);
        path.lineTo(centerX, height*55/100f);
        path.lineTo(centerX, height*55/100f);
        path.lineTo(centerX+arcRadius/4, height*56/100f);
        path.lineTo(centerX+arcRadius/2, height*55/100f);
        path.lineTo(centerX+arcRadius/2, height*55/100f);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(centerX + arcRadius, height*55/100f);
        path.lineTo(ViewUtils2.productQuotientPlus(arcRadius, 3f, 4f, centerX), height*54/100f);
        path.lineTo(centerX+arcRadius/2, height*55/100f);
        path.lineTo(centerX+arcRadius/2, height*55/100f);
        path.lineTo(ViewUtils2.productQuotientPlus(arcRadius, 3f, 4f, centerX), height*56/100f);
        path.lineTo(centerX + arcRadius, height*55/100f);
        path.lineTo(centerX + arcRadius, height*55/100f);
        canvas.drawPath(path, strokePaint);

        // Dashed lines at 28% and 72% of the width, 302.4 and 777.6 for 1080, fall inside the
        // cleared rectangle; the effect is cleared afterwards so the cap is drawn solid.
        strokePaint.setPathEffect(null);
        strokePaint.setColor(Color.parseColor(palette[1]));
        strokePaint.setStrokeWidth(strokeUnit / 3f);
        strokePaint.setPathEffect(dashEffect);
        canvas.drawLine(width*28/100f, height * 55 / 100f, width * 28 / 100f, height, strokePaint);
        canvas.drawLine(width*72/100f, height * 55 / 100f, width * 72 / 100f, height, strokePaint);
        strokePaint.setPathEffect(null);

        // Style is still FILL, so this closed shape is filled: a cap on the half-disc's top point,
        // baseY - arcRadius, from 49% to 51% of the width, peaking three units above it at the
        // center.
        strokePaint.setColor(Color.parseColor(palette[3]));
        path.reset();
        path.moveTo(width*49/100f, baseY-arcRadius);
        path.lineTo(width*49/100f, baseY-arcRadius-strokeUnit);
        path.lineTo(width*49/100f+strokeUnit, baseY-arcRadius-strokeUnit);
        path.lineTo(centerX, baseY-arcRadius-strokeUnit*3);
        path.lineTo(width*51/100f-strokeUnit, baseY-arcRadius-strokeUnit);
        path.lineTo(width*51/100f, baseY-arcRadius-strokeUnit);
        path.lineTo(width*51/100f, baseY-arcRadius);
        path.lineTo(width*49/100f, baseY-arcRadius);
        path.close();
        canvas.drawPath(path, strokePaint);


        // Keeps slot 3 and the third-unit stroke set for the dashes, drawing a thin line from the
        // flat edge to 62% of the height.
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX, height*55/100f);
        path.lineTo(centerX, height*62/100f);
        canvas.drawPath(path, strokePaint);

        // Thick round-capped hook in slot 2, starting on the line's lower end and bending right to
        // 56% of the width; the paint state it leaves is what the start of onDraw resets.
        strokePaint.setStrokeWidth(strokeUnit * 2);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setPathEffect(cornerEffect);
        strokePaint.setColor(Color.parseColor(palette[2]));
        path.reset();
        path.moveTo(centerX, height * 61 / 100f);
        path.lineTo(centerX, height * 63 / 100f);
        path.lineTo(width * 53 / 100f, height * 64 / 100f);
        path.lineTo(width * 56 / 100f, height * 63 / 100f);
        path.lineTo(width * 56 / 100f, height * 62 / 100f);
        canvas.drawPath(path, strokePaint);

    }
}
