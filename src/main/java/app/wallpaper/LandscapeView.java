/*
 * Paints a flat geometric composition: a background, a large triangle over the lower right, a
 * block with an offset outline, a ridge shape, three discs and a ring, a grid of small dots, a
 * further stroked outline, and three bands of small chevrons near the right edge. The constructor
 * picks a palette by index, falling back to the first, and converts the size into integer
 * coordinates and steps as percentages. onDraw reads those fields and draws each shape with one
 * shared Path and Paint, changing colour, style and stroke width in a fixed order so later shapes
 * cover earlier ones.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class LandscapeView extends ThemedLayout {
    public int width;
    public int height;
    public int leftX;
    public int sunY;
    public int midX;
    public int sunCenterX;
    public int ridgeX;
    public int sunRadius;
    public int dotX;
    public int smallDotRadius;
    public String[] palette;
    public Path path;
    public Paint paint;
    public int dotY;
    public int stepY;
    /**
     * margin, a sixtieth of the width, sets the background overhang and the stroke widths used
     * later (a third, a half and the whole margin).
     */
    public int margin;
    public int rightX;
    public int waveY;
    public int waveStep;
    public int topY1;
    public int topY2;
    public int lowY1;
    public int lowY2;
    public int strokeOffset;
    public int waveAmplitude;
    public int streakX1;
    public int streakX2;
    public int streakX3;
    public LandscapeView(Context context, int w, int h, int colorIndex) {
        super(context);

        this.width = w;
        this.height = h;
        this.margin = this.width / 60;
        List<String[]> colorList = getPossibleColorList();
        // The first palette has nine entries and the others five; indices 5 to 8 are read modulo
        // the length in onDraw, so five-entry palettes reuse their own earlier colours.
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            palette = colorList.get(colorIndex);
        } else {
            palette = colorList.get(0);
        }

        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);

        this.paint.setColor(Color.WHITE);
        
        // Int math multiplies first and truncates: for w = 1080, leftX = 97, midX = 475,
        // sunCenterX = 648, sunRadius = 21, smallDotRadius = 43 and stepY = 54.
        this.leftX = this.width * 9 / 100;
        this.midX = this.width * 44 / 100;
        this.ridgeX = this.width * 15 / 100;
        this.sunCenterX = this.width * 60 / 100;
        this.sunRadius = this.width / 50;
        this.dotX = this.width * 12 / 100;
        this.smallDotRadius = this.width * 4 / 100;
        // stepY comes from the width, yet onDraw uses it as the dot grid spacing both across and
        // down.
        this.stepY = this.width * 5 / 100;
        this.strokeOffset = this.width * 3 / 100;
        this.rightX = this.width * 47 / 100;
        this.streakX1 = this.width * 85 / 100;
        this.streakX2 = this.width * 87 / 100;
        this.streakX3 = this.width * 89 / 100;
        // For h = 1920, topY1 = 288, topY2 = 806, lowY2 = 1382, sunY = 1536, waveStep = 57 and
        // waveAmplitude = 38.
        this.topY1 = this.height * 15 / 100;
        this.topY2 = this.height * 42 / 100;
        this.lowY1 = this.height * 70 / 100;
        this.lowY2 = this.height * 72 / 100;
        this.sunY = this.height * 80 / 100;
        this.waveY = this.height * 7 / 100;
        this.waveStep = this.height * 3 / 100;
        this.waveAmplitude = this.height * 2 / 100;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#585ca5", "#9d74a0", "#7cbd93", "#e49981", "#f87583", "#ab7ce4", "#7cb1e3", "#ffbf51", "#000000"});
        colorList.add(new String[]{"#2641B2A1", "#C850C1", "#16171c", "#A43931", "#1D4350"});
        colorList.add(new String[]{"#26e52165", "#0d1137", "#41B2A1", "#79003E", "#ffedbc"});
        colorList.add(new String[]{"#26a2d5c6", "#077b8a", "#5c3c92", "#13547a", "#3AFFB9"});
        colorList.add(new String[]{"#26e1dd72", "#a8c66c", "#1b6535", "#1B1452", "#50c9c3"});
        colorList.add(new String[]{"#6e7874", "#ab3113", "#056e5f", "#d4d4d4", "#2b2621"});
        colorList.add(new String[]{"#2626495c", "#c4a35a", "#c66b3d", "#99B34D", "#33001b"});
        colorList.add(new String[]{"#26d9a5b3", "#1868ae", "#c6d7eb", "#C38D9E", "#6dd5ed"});
        colorList.add(new String[]{"#26408ec6", "#7a2048", "#1e2761", "#8D8741", "#485563"});
        colorList.add(new String[]{"#26e3b448", "#cbd18f", "#3a6b35", "#1e3c72", "#5CDB95"});
        return colorList;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // 背景色
        this.paint.setStyle(Paint.Style.FILL);
        // Style is set back to FILL just above because the stroke passes at the end of the
        // previous onDraw leave the shared paint in STROKE mode; the rectangle overhangs every
        // edge by margin.
        this.paint.setColor(Color.parseColor(this.palette[0]));
        canvas.drawRect(-this.margin, -this.margin, this.width + this.margin, this.height + this.margin, this.paint);

        this.paint.setColor(Color.parseColor(this.palette[1]));
        this.path.reset();
        // Triangle from the right edge at half height to the bottom-right corner and then ten
        // margins past the left edge, so its slanted side leaves the view.
        this.path.moveTo(this.width, this.height * 50 / 100F);
        this.path.lineTo(this.width, this.height);
        this.path.lineTo(-this.margin * 10, this.height);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        this.paint.setColor(Color.parseColor(this.palette[2]));
        this.path.reset();
        // Filled block spanning leftX to midX across and topY1 to topY2 down.
        this.path.moveTo(this.leftX, this.topY1);
        this.path.lineTo(this.midX, this.topY1);
        this.path.lineTo(this.midX, this.topY2);
        this.path.lineTo(this.leftX, this.topY2);
        this.path.lineTo(this.leftX, this.topY1);
        canvas.drawPath(this.path, this.paint);

        this.paint.setColor(Color.parseColor(this.palette[4]));
        this.path.reset();
        this.path.moveTo(this.ridgeX, this.lowY1);
        this.path.lineTo(this.width * 28 / 100F, this.lowY2);
        // The shape starts at (ridgeX, lowY1) and slopes to 28 % of the width at lowY2; the helper
        // then gets w*13, 100F, lowY1, the path and ridgeX before close() joins the outline.
        ViewUtils2.lineToQuotientSum(this.width * 13, 100F, this.lowY1, this.path, this.ridgeX);
        this.path.close(); // 戻り
        canvas.drawPath(this.path, this.paint);

        // Modulo keeps five-entry palettes in range: 5 % 5 = 0, so they paint this disc in the
        // background colour, while the nine-entry palette uses its sixth entry.
        this.paint.setColor(Color.parseColor(this.palette[5 % this.palette.length]));
        canvas.drawCircle(this.sunCenterX, this.height * 35 / 100F, this.sunRadius, this.paint);

        // 6 % 5 = 1 gives short palettes the triangle colour; this disc at dotX and 73 % of the
        // height shares sunRadius with the previous one.
        this.paint.setColor(Color.parseColor(this.palette[6 % this.palette.length]));
        // 丸
        canvas.drawCircle(this.dotX, this.height * 73 / 100F, this.sunRadius, this.paint);

        this.paint.setColor(Color.parseColor(this.palette[7 % this.palette.length]));
        // This disc uses smallDotRadius, 4 % of the width, which is larger than sunRadius at 2 %.
        canvas.drawCircle(this.sunCenterX, this.sunY, this.smallDotRadius, this.paint);

        // Dot grid from 58 % of the height to lowY2, stepping stepY in both directions; for 1080 x
        // 1920 the rows fall at 1113.6, 1167.6, 1221.6, 1275.6 and 1329.6, since 1383.6 passes
        // 1382. Short palettes take colour 8 % 5 = 3.
        this.paint.setColor(Color.parseColor(this.palette[8 % this.palette.length]));
        // 繰り返し円
        for (float y = this.height * 58 / 100F; y <= this.lowY2; y += this.stepY) {
            for (float x = this.width * 51 / 100F; x <= this.width * 81 / 100F; x += this.stepY) {
                canvas.drawCircle(x, y, this.width / 70F, this.paint);
            }
        }

        // From here shapes are outlines; the stroke is a third of margin (6 px for w = 1080) and
        // the ring keeps the dot grid colour.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.margin / 3F);
        canvas.drawCircle(this.width * 58 / 100F, this.sunY + this.width * 2 / 100F, this.smallDotRadius, this.paint);
        // Outline of the earlier block at the same width, shifted by strokeOffset (3 % of the
        // width) both right and down: dotX and rightX sit at 12 % and 47 % against 9 % and 44 %.
        this.path.reset();
        // 線
        this.path.moveTo(this.dotX, this.topY1 + this.strokeOffset);
        this.path.lineTo(this.rightX, this.topY1 + this.strokeOffset);
        this.path.lineTo(this.rightX, this.topY2 + this.strokeOffset);
        this.path.lineTo(this.dotX, this.topY2 + this.strokeOffset);
        this.path.close(); // 戻り
        canvas.drawPath(this.path, this.paint);

        // Half-margin stroke for the outline starting at (40 % of width, waveY); the two helper
        // calls get the path with waveY and 45 % and 35 % of the width before close().
        this.paint.setStrokeWidth(this.margin / 2F);
        this.paint.setColor(Color.parseColor(this.palette[3]));
        this.path.reset();
        this.path.moveTo(this.width * 40 / 100F, this.waveY);
        ViewUtils2.lineToQuotientSum(this.width * 8, 100F, this.waveY, this.path, this.width * 45 / 100F);
        ViewUtils2.lineToQuotientSum(this.width * 6, 100F, this.waveY, this.path, this.width * 35 / 100F);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        // 斜め
        this.paint.setStrokeWidth(this.margin);
        // Each chevron is an open path from streakX1 up to streakX2, waveAmplitude higher, and
        // down to streakX3, stroked at the full margin width.
        this.paint.setColor(Color.parseColor(this.palette[7 % this.palette.length]));
        // Band from 19 % to 22 % of the height stepping waveStep: for h = 1920 that gives y =
        // 364.8 and 421.8, two chevrons, since 478.8 passes 422.4.
        for (float y = this.height * 19 / 100F; y <= this.height * 22 / 100F; y += this.waveStep) {
            this.path.reset();
            this.path.moveTo(this.streakX1, y);
            this.path.lineTo(this.streakX2, y - this.waveAmplitude);
            this.path.lineTo(this.streakX3, y);
            canvas.drawPath(this.path, this.paint);
        }
        // The next two bands repeat the chevrons 6 % and 12 % of the height lower, in palette
        // colours 2 and then 1.
        this.paint.setColor(Color.parseColor(this.palette[2]));
        for (float y = this.height * 25 / 100F; y <= this.height * 28 / 100F; y += this.waveStep) {
            this.path.reset();
            this.path.moveTo(this.streakX1, y);
            this.path.lineTo(this.streakX2, y - this.waveAmplitude);
            this.path.lineTo(this.streakX3, y);
            canvas.drawPath(this.path, this.paint);
        }
        this.paint.setColor(Color.parseColor(this.palette[1]));
        for (float y = this.height * 31 / 100F; y <= this.height * 34 / 100F; y += this.waveStep) {
            this.path.reset();
            this.path.moveTo(this.streakX1, y);
            this.path.lineTo(this.streakX2, y - this.waveAmplitude);
            this.path.lineTo(this.streakX3, y);
            canvas.drawPath(this.path, this.paint);
        }
    }
}
