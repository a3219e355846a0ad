/*
 * Draws a flat illustrated icon onto a canvas in one of five four-colour palettes chosen at
 * construction. The constructor picks the palette and derives a size unit and a corner radius from
 * the width. onDraw then paints, in order, a background fill, a translucent dark shape, a body
 * shape over it, detail shapes with a ring, and a row of six white crosses. Positions live in
 * public fields that onDraw changes as it goes. It reassigns them at the start of each call, so
 * repeated draws give the same picture.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;


import java.util.LinkedList;
import java.util.List;

public final class DrawnIconView extends ThemedLayout {


    /**
     * An index outside the list falls back to the first palette. unit is width / 60 in integer
     * arithmetic, so a width of 1080 gives 18, and any width below 60 gives 0, which collapses
     * every unit-based offset in onDraw.
     */
    public DrawnIconView(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> list = getPossibleColorList();
        if (list != null && colorIndex >= 0 && colorIndex < list.size()) {
            palette = list.get(colorIndex);
        } else {
            palette = list.get(0);
        }
        this.width = width;
        this.height = height;
        unit = width / 60;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The corner radius is width / 20, which is 54 pixels at a width of 1080. It rounds only
        // the dark shape and body outlines, because onDraw clears it before the details.
        cornerEffect = new CornerPathEffect(width / 20);
        bounds = new RectF();
        bounds.set(0f, 0f, width, height);
    }


    public final CornerPathEffect cornerEffect;
    public String[] palette;
    public int unit;
    public int centerY;
    public int centerX;
    /**
     * Working values that onDraw recomputes and then adjusts between shapes, so their values after
     * a draw describe the last shape drawn.
     */
    public float halfWidth;
    public int width;
    public int height;
    public Path path;
    public Paint paint;
    public RectF bounds;

    public int stripeGap;

    // Each palette: background, body, details, inner circle
    @Override
    public List<String[]> getPossibleColorList() {
        // A fresh list of five palettes is built on every call. The constructor indexes into it
        // once and keeps only the chosen array.
        List<String[]> ret = new LinkedList<>();
        ret.add(new String[]{

                "#ad0303",
                "#1a1612",
                "#d6d6ae",
                "#96864d"

        });

        ret.add(new String[]{

                "#00897B",
                "#000000",
                "#D3D3D3",
                "#C0C0C0"

        });

        ret.add(new String[]{

                "#AED581",
                "#DDA0DD",
                "#EE82EE",
                "#DA70D6"

        });

        ret.add(new String[]{

                "#797d62",
                "#9b9b7a",
                "#d9ae94",
                "#f1dca7"

        });

        ret.add(new String[]{

                "#4A148C",
                "#f3722c",
                "#f8961e",
                "#f9c74f"

        });

        return ret;


    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The style is set back to FILL because the cross loop at the end leaves the paint
        // stroking in white.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(palette[0]));
        // The bounds are reset from the current width and height, which are public and may have
        // changed since construction.
        bounds.set(0f, 0f, width, height);
        canvas.drawRect(bounds, paint);
        // An alpha of 0x4D over black gives a partly transparent dark shape. It uses the same
        // curves as the body but starts from a halfWidth half a unit larger and adds unit-based
        // offsets.
        paint.setColor(Color.parseColor("#4D000000"));

        // At width 1080 and height 1920 this gives unit 18, halfWidth 200 + 9 = 209, centerX 540
        // and centerY 864. unit / 2 is integer division.
        halfWidth = width / 5.4f + unit / 2;
        centerX = width / 2;
        centerY = 45 * height / 100;
        paint.setPathEffect(cornerEffect);
        path.reset();
        path.moveTo(centerX - halfWidth, centerY);
        path.quadTo(centerX - halfWidth, WaveMath.subMulDiv(height, 7, 100, centerY), WaveMath.subMulDiv(halfWidth, 3f, 4f, centerX), WaveMath.subMulDiv(height, 7, 100, centerY) - halfWidth / 4f);
        path.quadTo(centerX, WaveMath.subMulDiv(unit, 3, 4, WaveMath.subMulDiv(height, 16, 100, centerY)), ViewUtils2.productQuotientPlus(halfWidth, 3f, 4f, centerX), WaveMath.subMulDiv(height, 7, 100, centerY) - halfWidth / 4f);
        path.quadTo(centerX + halfWidth, WaveMath.subMulDiv(height, 7, 100, centerY), centerX + halfWidth, centerY);
        path.lineTo(centerX + halfWidth, WaveMath.mulDivAdd(unit, 3, 4, WaveMath.mulDivAdd(height, 11, 100, centerY)));
        path.lineTo(centerX - halfWidth, WaveMath.mulDivAdd(unit, 3, 4, WaveMath.mulDivAdd(height, 11, 100, centerY)));
        path.close();
        canvas.drawPath(path, paint);

        // This brings halfWidth back to 200 in the example, so the body is built half a unit
        // narrower than the dark shape on each side.
        halfWidth -= unit / 2;
        paint.setColor(Color.parseColor(palette[1]));
        path.reset();
        path.moveTo(centerX - halfWidth, centerY);
        path.quadTo(centerX - halfWidth, WaveMath.subMulDiv(height, 7, 100, centerY), WaveMath.subMulDiv(halfWidth, 3f, 4f, centerX), WaveMath.subMulDiv(height, 7, 100, centerY) - halfWidth / 4f);
        path.quadTo(centerX, WaveMath.subMulDiv(height, 16, 100, centerY), ViewUtils2.productQuotientPlus(halfWidth, 3f, 4f, centerX), WaveMath.subMulDiv(height, 7, 100, centerY) - halfWidth / 4f);
        path.quadTo(centerX + halfWidth, WaveMath.subMulDiv(height, 7, 100, centerY), centerX + halfWidth, centerY);
        path.lineTo(centerX + halfWidth, WaveMath.mulDivAdd(height, 11, 100, centerY));
        path.lineTo(centerX - halfWidth, WaveMath.mulDivAdd(height, 11, 100, centerY));
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(palette[2]));
        // Corner rounding is switched off so the detail shapes keep sharp corners.
        paint.setPathEffect(null);

        path.reset();
        path.moveTo(centerX - (unit * 4), WaveMath.mulDivAdd(height, 11, 100, centerY));
        path.lineTo(centerX - (unit * 4), WaveMath.mulDivAdd(height, 6, 100, centerY));
        path.lineTo(centerX, WaveMath.mulDivAdd(height, 6, 100, centerY));
        path.lineTo(centerX, WaveMath.mulDivAdd(height, 11, 100, centerY));
        path.close();
        canvas.drawPath(path, paint);

        // Two circles share one centre, with radius height*3/100 and then height*2/100 (57 and 38
        // at height 1920). Together they leave a ring of the detail colour around an inner disc.
        canvas.drawCircle(centerX + halfWidth / 3, WaveMath.mulDivAdd(height, 3, 100, centerY), height * 3 / 100, paint);
        paint.setColor(Color.parseColor(palette[3]));
        canvas.drawCircle(centerX + halfWidth / 3, WaveMath.mulDivAdd(height, 3, 100, centerY), height * 2 / 100, paint);

        paint.setColor(Color.parseColor(palette[2]));
        // These changes carry into the next two shapes, giving centerX 504 and halfWidth 218 in
        // the example. The assignments at the top of onDraw restore both on the next draw.
        centerX -= (unit * 2);
        halfWidth += unit;
        path.reset();
        path.moveTo(centerX, WaveMath.subMulDiv(height, 2, 100, centerY));
        path.lineTo(centerX + halfWidth / 2, WaveMath.subMulDiv(height, 2, 100, centerY));
        path.quadTo(centerX + halfWidth / 2, WaveMath.mulDivAdd(height, 4, 100, centerY), centerX + halfWidth / 3, WaveMath.mulDivAdd(height, 6, 100, centerY));
        path.quadTo(centerX, WaveMath.mulDivAdd(height, 10, 100, centerY), centerX - halfWidth / 3, WaveMath.mulDivAdd(height, 6, 100, centerY));
        path.quadTo(centerX - halfWidth / 2, WaveMath.mulDivAdd(height, 4, 100, centerY), centerX - halfWidth / 2, WaveMath.subMulDiv(height, 2, 100, centerY));
        path.close();
        canvas.drawPath(path, paint);

        // The next small detail shape sits three units further left, at 468 in the example, and
        // its points are offset by whole and half units.
        centerX = centerX - (unit * 3);
        path.reset();
        path.moveTo(centerX, WaveMath.subMulDiv(height, 2, 100, centerY));
        path.quadTo(centerX - unit, WaveMath.subMulDiv(height, 4, 100, centerY), centerX + unit / 2, WaveMath.subMulDiv(height, 6, 100, centerY));
        path.quadTo(centerX - unit / 2, WaveMath.subMulDiv(height, 4, 100, centerY), centerX + unit, WaveMath.subMulDiv(height, 2, 100, centerY));
        path.close();
        canvas.drawPath(path, paint);

        // Six crosses are drawn in one row at 28% of the height. Each step is stripeGap * 3 / 2 =
        // 3 units, so at width 1080 the centres run from 90 + 54 = 144 to 90 + 324 = 414.
        // halfStripe equals unit, so each cross spans two units square.
        stripeGap = unit * 2;
        for (int i = 1; i < 7; i++) {
            float centerDiagX = (width / 12) + (i * (stripeGap * 3 / 2));
            float centerDiagY = height * 28 / 100;

            float halfStripe = stripeGap / 2;

            // The stroke width unit*3/4 truncates to 13 at unit 18. The paint is still stroked and
            // white when onDraw returns.
            paint.setStrokeWidth(unit * 3 / 4);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            path.reset();
            path.moveTo(centerDiagX - halfStripe, centerDiagY - halfStripe);
            path.lineTo(centerDiagX + halfStripe, centerDiagY + halfStripe);
            // The second moveTo starts the other diagonal as a separate segment, so the two
            // strokes cross without being joined.
            path.moveTo(centerDiagX + halfStripe, centerDiagY - halfStripe);
            path.lineTo(centerDiagX - halfStripe, centerDiagY + halfStripe);
            canvas.drawPath(path, paint);
        }

    }

}
