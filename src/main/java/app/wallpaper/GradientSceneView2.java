/*
 * Paints a night scene: a vertical gradient sky, fifty random dots in the upper part, and a large
 * radially shaded disc centered below the bottom edge. A small filled figure built from paths is
 * placed near the center, with three stripes and two dots on top. The constructor only picks one
 * of eight ten-color themes; onDraw rebuilds every gradient and paint on each call. The dots move
 * on every redraw. The shared path and strokePaint fields are reset between shapes, so each shape
 * sets all of its own paint attributes again after the reset.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class GradientSceneView2 extends ThemedLayout {
    public int width, height, unit;
    public Path path = new Path();
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String[] colorSet;
    public Paint fillPaint;

    public GradientSceneView2(Context context, int width, int height, int themeIndex) {
        super(context);
        this.width = width;
        this.height = height;
        List<String[]> themes = getPossibleColorList();
        // An index outside the list falls back to theme 0.
        if (themes == null || themeIndex < 0 || themeIndex >= themes.size()) themeIndex = 0;
        colorSet = themes.get(themeIndex);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> themes = new LinkedList<String[]>();
        // Color roles by index: 1 and 2 sky, 3 dots, 4 and 5 disc, 7 side pieces, 8 figure body, 9
        // stripes and small circles.
        themes.add(new String[]{"#33FFFFFF", "#FF0a2231", "#FF7a9da5", "#80FFFFFF", "#FF405880", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        themes.add(new String[]{"#33FFFFFF", "#FF3a1c71", "#FFb080d2", "#80FFFFFF", "#FF9723d8", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        themes.add(new String[]{"#33FFFFFF", "#FF000428", "#FF7a9da5", "#80FFFFFF", "#FF405880", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        themes.add(new String[]{"#33FFFFFF", "#FF7b4397", "#FFd481af", "#80FFFFFF", "#FFa423a5", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        themes.add(new String[]{"#33FFFFFF", "#FF5b86e5", "#FF36d1dc", "#80FFFFFF", "#FF0d6bd4", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        themes.add(new String[]{"#33FFFFFF", "#FFad980e", "#FFebdb78", "#80FFFFFF", "#FF2e2801", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        themes.add(new String[]{"#33FFFFFF", "#FF287544", "#FF92e8b2", "#80FFFFFF", "#FF035220", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        themes.add(new String[]{"#33FFFFFF", "#FFd16e04", "#FFd9a171", "#80FFFFFF", "#FF9e4b03", "#33e9eff9", "#fff123", "#9F9898", "#ffffff", "#000000"});
        return themes;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);
        unit = width / 60;
        strokePaint.setColor(Color.parseColor(colorSet[0]));
        strokePaint.setStrokeWidth(3);
        // With stops at 0.5 and 1, the top half stays solid colorSet[1] and blends to colorSet[2]
        // only over the lower half.
        LinearGradient backgroundGradient = new LinearGradient(width / 2, 0, width / 2, height,
                new int[]{Color.parseColor(colorSet[1]), Color.parseColor(colorSet[2])}, new float[]{0.5F, 1F}, Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(backgroundGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, height, fillPaint);

        // scattered stars in the upper part of the scene
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor(colorSet[3]));
        int rand_x, rand_y;
        // nextInt needs a positive bound, so width must be positive and height at least 2. For a
        // height of 1920, y stays in 0 to 1199, which is 960 + 240.
        for (int i = 0; i < 50; i++) {
            rand_x = new Random().nextInt(width - 0) + 0;
            rand_y = new Random().nextInt(height / 2 + height / 8 - 0) + 0;
            canvas.drawCircle(rand_x, rand_y, 2F, strokePaint);
        }

        // The disc's center is below the view and its top edge sits at height - width/2 (1380 for
        // 1080 by 1920). The inner 60% of the radius is solid colorSet[4], which then fades to
        // colorSet[5] at the rim.
        RadialGradient sunGradient = new RadialGradient(width / 2, width / 2 + height,
                width, new int[]{Color.parseColor(colorSet[4]), Color.parseColor(colorSet[5])}, new float[]{0.6F, 1F}, Shader.TileMode.CLAMP);
        // reset drops the sky shader before the disc's radial shader is attached.
        fillPaint.reset();
        fillPaint.setDither(true);
        fillPaint.setShader(sunGradient);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, width / 2 + height, width, fillPaint);

        // The figure fits a bSize-wide box centered on the view. For a width of 1080 and height of
        // 1920: bSize 216, left 432, top 852, dis 10.8, r 108, so its axis is x = 540.
        int left = width / 2 - width / 5 / 2;
        int top = height / 2 - width / 5 / 2;
        float bSize = width / 5;
        float dis = bSize / 20;
        float r = bSize / 2;

        Path p = path;
        Paint mPaint = strokePaint;
        p.reset();
        p.moveTo(left, top);
        p.lineTo(left + bSize, top);
        p.lineTo(left + bSize, top + bSize * 3);
        p.lineTo(left, top + bSize * 3);
        p.lineTo(left, top);
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor(colorSet[6]));
        // This side piece lies right of the axis at offsets of +dis. The next one mirrors it with
        // -dis, and both share a CornerPathEffect of radius width/4 that rounds their corners.
        p.reset();
        p.moveTo(left + r + dis * 3, top + bSize / 3 + dis);
        p.lineTo(left + r + dis * 6, top + bSize / 3 + dis * 2);
        p.lineTo(left + r + dis * 4, top + r + dis * 4);
        p.lineTo(left + r + dis * 4, top + r - dis + dis * 2);
        p.lineTo(left + r + dis * 2, top + bSize / 3 + dis * 2 + dis * 4);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(unit / 5);
        mPaint.setColor(Color.parseColor(colorSet[7]));
        mPaint.setPathEffect(new CornerPathEffect(width / 4));
        canvas.drawPath(p, mPaint);
        p.reset();
        p.moveTo(left + r - dis * 3, top + bSize / 3 + dis);
        p.lineTo(left + r - dis * 6, top + bSize / 3 + dis * 2);
        p.lineTo(left + r - dis * 4, top + r + dis * 4);
        p.lineTo(left + r - dis * 4, top + r - dis + dis * 2);
        p.lineTo(left + r - dis * 2, top + bSize / 3 + dis * 2 + dis * 4);
        canvas.drawPath(p, mPaint);

        // The body is two quadratic curves meeting at the tip (left + r, top + dis/2) above a
        // narrowing trapezoid. Both pieces are filled with colorSet[8].
        p.reset();
        p.moveTo(left + r - dis * 2, top + r + dis * 3);
        p.lineTo(left + r + dis * 2, top + r + dis * 3);
        p.quadTo(left + r + dis * 6, top + bSize / 6, left + r, top + dis / 2);
        p.quadTo(left + r - dis * 6, top + bSize / 6, left + r - dis * 2, top + r + dis * 3);
        p.lineTo(left + r - 3 * dis / 2, top + bSize * 3 / 5 + dis * 3);
        p.lineTo(left + r + 3 * dis / 2, top + bSize * 3 / 5 + dis * 3);
        p.lineTo(left + r + dis * 2, top + r + dis * 3);
        // A separate subpath adds a thin triangle reaching down to top + 3*bSize.
        p.moveTo(left + r + dis, top + r + dis * 3);
        p.lineTo(left + r, top + bSize * 3);
        p.lineTo(left + r - dis, top + r + dis * 3);
        p.lineTo(left + r + dis, top + r + dis * 3);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(unit / 5);
        mPaint.setColor(Color.parseColor(colorSet[8]));
        canvas.drawPath(p, mPaint);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(unit / 5);
        mPaint.setColor(Color.parseColor(colorSet[9]));
        // The three stripes sit just below top + 3*bSize/5. The lower ones are slightly wider (a
        // half-width of 3dis/2 plus dis/3 or dis/2). Their thickness is unit/5, which is 3 for a
        // width of 1080.
        float firstLineY = ViewUtils2.productQuotientPlus(dis, 5.0F, 2.0F, top + bSize * 3 / 5);
        canvas.drawLine(left + r - 3 * dis / 2 - dis / 4, firstLineY, left + r + 3 * dis / 2 + dis / 4, firstLineY, mPaint);
        canvas.drawLine(left + r - 3 * dis / 2 - dis / 3, top + bSize * 3 / 5 + dis * 2, left + r + 3 * dis / 2 + dis / 3, top + bSize * 3 / 5 + dis * 2, mPaint);
        canvas.drawLine(left + r - 3 * dis / 2 - dis / 2, top + bSize * 3 / 5 + 3 * dis / 2, left + r + 3 * dis / 2 + dis / 2, top + bSize * 3 / 5 + 3 * dis / 2, mPaint);

        // Two dots lie on the axis near the tip, with radius dis/2 and dis/4, the second one dis
        // lower than the first.
        canvas.drawCircle(left + r, top + bSize / 6, dis / 2, mPaint);
        canvas.drawCircle(left + r, top + bSize / 6 + dis, dis / 4, mPaint);
    }
}
