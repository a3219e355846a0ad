/*
 * Paints a wallpaper of a vertical two-colour gradient covered by four stacked bands over the
 * lower 40 percent of the canvas. Each band is a shallow wedge whose top edge runs from the left
 * edge to the middle and on to the right edge. The constructor picks a palette by index and builds
 * the gradient from its first two entries. onDraw fills the whole canvas with gradientPaint, then
 * reuses one Path and shadowPaint for every band, resetting the path before each band so earlier
 * outlines are not redrawn.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class GradientWaveView extends ThemedLayout {

    public Path path;
    public Paint gradientPaint;
    public LinearGradient gradient;
    public Paint shadowPaint;
    public Paint whitePaint;
    public int width;// 画布宽度
    public int height;// 画布高度
    public int unit;
    public String[] palette;

    public GradientWaveView(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> list = getPossibleColorList();
        palette = (list != null && colorIndex >= 0 && colorIndex < list.size()) ? list.get(colorIndex) : list.get(0);
        path = new Path();
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.WHITE);
        // Uses the width parameter, since this.width is assigned only below.
        whitePaint.setPathEffect(new CornerPathEffect(width / 20));
        this.width = width;
        this.height = height;
        this.unit = width / 60;
        // The gradient runs top to bottom along the vertical centre line. palette[0] sits at the
        // top and palette[1] is reached at 80 percent of the height, and CLAMP holds palette[1]
        // over the last fifth. Entries carry the leading '#' that Color.parseColor needs.
        gradient = new LinearGradient(width / 2, 0, width / 2, height, new int[]{Color.parseColor(palette[0]), Color.parseColor(palette[1])}, new float[]{0f, 0.8f}, Shader.TileMode.CLAMP);
        gradientPaint = new Paint();
        gradientPaint.setDither(true);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setShader(gradient);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#a4c6f3", "#5871c1", "#256C64", "#17524E", "#4DFFFFFF", "#3CAFA5", "#143E3C"});
        list.add(new String[]{"#BC8934", "#272826", "#53742E", "#554B53", "#4DFFFFFF", "#894F28", "#3A2F38"});
        list.add(new String[]{"#DE6424", "#272826", "#256C64", "#17524E", "#4DFFFFFF", "#3CAFA5", "#5A3C3C"});
        list.add(new String[]{"#BD3939", "#272826", "#67955E", "#554B53", "#4DFFFFFF", "#3B6959", "#3A2F38"});
        list.add(new String[]{"#797474", "#272826", "#67955E", "#554B53", "#4DFFFFFF", "#3B6959", "#3A2F38"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, width, height, gradientPaint);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.parseColor("#1A000000"));
        // Rounded corners soften each band's vertices. With width 1080, unit is 18 and the corner
        // radius is 90.
        shadowPaint.setPathEffect(new CornerPathEffect(unit * 5));
        path.reset();
        // With height 2000, the first band's top edge starts at y 1200 on both sides and dips to
        // 1240 at mid-width. The path then closes along the bottom edge.
        path.moveTo(0, height * 60 / 100.0F);
        path.lineTo(width / 2.0F, height * 62 / 100.0F);
        path.lineTo(width, height * 60 / 100.0F);
        path.lineTo(width, height * 60 / 100.0F);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height * 60 / 100.0F);
        canvas.drawPath(path, shadowPaint);
        path.reset();
        // Each later band starts lower, so it is painted over the lower part of the band before
        // it.
        path.moveTo(0, height * 63 / 100.0F);
        path.lineTo(width / 2.0F, height * 65 / 100.0F);
        path.lineTo(width, height * 63 / 100.0F);
        path.lineTo(width, height * 63 / 100.0F);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height * 63 / 100.0F);
        canvas.drawPath(path, shadowPaint);
        shadowPaint.setColor(Color.parseColor("#40000000"));
        path.reset();
        path.moveTo(0, height * 66 / 100.0F);
        path.lineTo(width / 2.0F, height * 67 / 100.0F);
        path.lineTo(width, height * 66 / 100.0F);
        path.lineTo(width, height * 66 / 100.0F);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height * 66 / 100.0F);
        canvas.drawPath(path, shadowPaint);
        shadowPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(0, height * 70 / 100.0F);
        // The middle point of this band, at 69 percent, is above its sides at 70 percent, so its
        // top edge bows upward, unlike the three bands before it.
        path.lineTo(width / 2.0F, height * 69 / 100.0F);
        path.lineTo(width, height * 70 / 100.0F);
        path.lineTo(width, height * 70 / 100.0F);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height * 70 / 100.0F);
        canvas.drawPath(path, shadowPaint);
    }

}
