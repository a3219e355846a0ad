/*
 * Paints a stylised cup as layered shapes: a full-canvas background gradient, a body gradient over
 * the left half, a ring drawn as two half-arcs with their own gradients, and a two-toned stem
 * below. The constructor picks one colour entry by pos, pads it to eight strings and builds all
 * five gradients once from the given size. onDraw reuses them with one shared paint and path,
 * setting what each layer needs before drawing from back to front.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class CupView extends ThemedLayout {
    public String[] colors;
    public final LinearGradient bodyGradient;
    public final LinearGradient leftArcGradient;
    public final LinearGradient rightArcGradient;
    public final LinearGradient stemGradient;
    public final LinearGradient backgroundGradient;
    public Paint paint;
    public int width;
    public int height;

    public Path path;
    public RectF arcBounds;
    public int arcRadius;
    /**
     * One sixtieth of the width by integer division: a width of 1080 gives 18, so the ring stroke
     * is 54, the stem 72 wide and the corner radius 36; below 60 pixels of width it is 0.
     */
    public int unit;
    public int centerX;
    public CornerPathEffect cornerEffect;

    public CupView(Context context, int width, int height, int pos) {
        super(context);

        List<String[]> colorList = getPossibleColorList();
        // The constructor reads colors[0] through colors[7]; a shorter entry is repeated in order
        // to fill eight strings. A negative or past-the-end pos falls back to the first entry.
        if (colorList != null && pos >= 0 && pos < colorList.size()) {
            colors = colorList.get(pos);
        } else {
            colors = colorList.get(0);
        }
        // For a two-string entry such as the third, the padded array alternates its two colours:
        // indices 0, 2, 4 and 6 get the first, and 1, 3, 5 and 7 the second.
        if (colors.length < 8) {
            String[] expanded = new String[8];
            for (int i = 0; i < expanded.length; i++) {
                expanded[i] = colors[i % colors.length];
            }
            colors = expanded;
        }

        this.width = width;
        this.height = height;
        this.unit = width / 60;
        this.centerX = width / 2;
        this.path = new Path();

        bodyGradient = new LinearGradient(0, 0, width / 2f, height,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])}, new float[]{0.2f, 0.8f},
                Shader.TileMode.CLAMP);
        // The axis runs from the top centre to twice the height at the right edge, and the first
        // stop is 0.5, so the right half stays almost all colors[5]; at 1080 by 1920 even the
        // bottom-right corner projects only to about 0.51.
        backgroundGradient = new LinearGradient(width / 2f, 0, width, height * 2,
                new int[]{Color.parseColor(colors[5]), Color.parseColor(colors[6])}, new float[]{0.5f, 1f},
                Shader.TileMode.CLAMP);
        leftArcGradient = new LinearGradient(0, 0, width / 2f, height / 2f,
                new int[]{Color.parseColor(colors[2]), Color.parseColor(colors[3])}, new float[]{0.2f, 0.8f},
                Shader.TileMode.CLAMP);
        rightArcGradient = new LinearGradient(0, 0, width / 2f, height / 2f,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])}, new float[]{0.2f, 0.8f},
                Shader.TileMode.CLAMP);
        // Both stops sit at 0.5 on an axis exactly as wide as the stem, which gives a hard split:
        // the left half is colors[4] and the right half colors[7].
        stemGradient = new LinearGradient(centerX - unit * 2, 0, centerX + unit * 2, 0,
                new int[]{Color.parseColor(colors[4]), Color.parseColor(colors[7])}, new float[]{0.5f, 0.5f},
                Shader.TileMode.CLAMP);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // A quarter of the width, so the ring spans the middle half, from 270 to 810 on a
        // 1080-wide view.
        this.arcRadius = width / 4;
        this.arcBounds = new RectF();
        this.cornerEffect = new CornerPathEffect(unit * 2);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#1f456a", "#4e7ca8", "#9cb8d3",
                "#a8c2db", "#aec6de", "#010b15", "#041b32", "#5380ad"});
        colorList.add(new String[]{"#1DFFFFFF", "#50c9c3"});
        colorList.add(new String[]{"#52591F", "#A3765D"});
        colorList.add(new String[]{"#C2185B", "#26A69A"});
        colorList.add(new String[]{"#276652", "#83ccb4"});
        colorList.add(new String[]{"#85527a", "#ebabdd"});
        colorList.add(new String[]{"#E53B00", "#009FBC"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Background 4
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(backgroundGradient);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        canvas.drawPath(path, paint);

        // Background 3
        paint.setShader(bodyGradient);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(centerX, 0);
        path.lineTo(centerX, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        canvas.drawPath(path, paint);

        // arc 2
        paint.setStrokeWidth(unit * 3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(leftArcGradient);
        // The ring is centred at 52% of the height; the float divisor keeps the fraction, so a
        // height of 1920 gives 998.4.
        arcBounds.set(centerX - arcRadius, height * 52 / 100f - arcRadius,
                centerX + arcRadius, height * 52 / 100f + arcRadius);
        // Arc angles run clockwise from three o'clock, so a start of 90 with a 180 sweep traces
        // the left half from bottom to top, and the start of 270 traces the right half; useCenter
        // false keeps both as open arcs.
        canvas.drawArc(arcBounds, 90, 180, false, paint);

        paint.setShader(rightArcGradient);
        canvas.drawArc(arcBounds, 270, 180, false, paint);

        // stem 1
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(cornerEffect);
        paint.setShader(stemGradient);
        canvas.drawRect(centerX - unit * 2, height * 69 / 100.0f,
                centerX + unit * 2, height * 78 / 100.0f, paint);

        // The paint is shared across frames, so the corner effect is cleared here to keep it off
        // the next frame's rectangle fills.
        paint.setPathEffect(null);
    }
}
