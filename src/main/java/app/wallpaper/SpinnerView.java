/*
 * Draws a fan of sixty translucent crescents, turned in 6-degree steps about the bottom-centre of
 * the view, all filled with one two-colour linear gradient. The constructor derives the radius,
 * the crescent centre and the gradient once from width and height. onDraw rebuilds a single
 * crescent path from two elliptical arcs and stamps it repeatedly while rotating the canvas.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class SpinnerView extends ThemedLayout {

    public Paint paint;
    public Path arcPath;
    public RectF outerRect;
    public RectF innerRect;
    public LinearGradient gradient;
    public float centerX;
    public float centerY;
    public float radius;
    public String[] colors;

    public SpinnerView(Context context, int width, int height, int colorIndex) {
        super(context);
        this.arcPath = new Path();
        this.paint = new Paint();

        List<String[]> colorList = getPossibleColorList();
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            this.colors = colorList.get(colorIndex);
        } else {
            this.colors = colorList.get(0);
        }

        // For 1080x1920: radius 540+108=648, centerX 540-324=216, centerY
        // 1920-648-324-129.6=818.4. The offsets cancel, so the point (centerX+r/2, centerY+1.7r)
        // is always (width/2, height).
        radius = width / 2 + width / 10;
        centerX = width / 2 - radius / 2;
        centerY = height - radius - radius / 2 - radius / 5;

        // The gradient runs from the crescent centre to the bottom-centre pivot. CLAMP keeps the
        // end colours beyond that span.
        gradient = new LinearGradient(centerX, centerY, centerX + radius / 2, centerY + radius + radius / 2 + radius / 5, new int[]{Color.parseColor(this.colors[0]),Color.parseColor(this.colors[1])}, new float[]{0, 1}, Shader.TileMode.CLAMP);

        outerRect = new RectF();
        innerRect = new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();

        // Every colour has alpha 0x1A, so where the sixty rotated copies overlap their colour
        // builds up.
        colors.add(new String[]{"#1AC02425", "#1AF0CB35"});
        colors.add(new String[]{"#1A390BA3", "#1AD16BA5"});
        colors.add(new String[]{"#1AF4F40E", "#1A5AA30B"});
        colors.add(new String[]{"#1A0CE9E9", "#1A1862ED"});
        colors.add(new String[]{"#1ADFE90C", "#1AE9760C"});
        colors.add(new String[]{"#1A2e071d", "#1Ad9258a"});
        colors.add(new String[]{"#1A4ced77", "#1A18b58e"});
        colors.add(new String[]{"#1A213eb0", "#1A5115a1"});

        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        paint.setDither(true);
        paint.setShader(gradient);
        paint.setStyle(Paint.Style.FILL);

        // The outer ellipse is 2r wide and 4r tall around the centre. The inner one has the same
        // height but is shifted right by r.
        outerRect.set(centerX - radius, centerY - radius - radius, centerX + radius, centerY + radius + radius);
        innerRect.set(centerX - radius + radius, centerY - radius - radius, centerX + radius + radius, centerY + radius + radius);

        arcPath.reset();
        // The first arc starts a fresh contour on the outer ellipse's right side (-60 to +60
        // degrees). The second arc joins it by a line and traces the inner ellipse's left side
        // from 120 to 240 degrees, which encloses the crescent.
        arcPath.arcTo(outerRect, -60, 120, true);
        arcPath.arcTo(innerRect, 120, 120);

        canvas.save();
        // i takes 1, 7, ..., 355, so there are 60 passes. Each rotate adds to the previous one,
        // giving a full 360 degrees about (width/2, height). save/restore drops the accumulated
        // rotation afterwards.
        for (int i = 1; i <= 360; i = i + 6)
        {
            canvas.rotate(6, centerX + radius / 2, centerY + radius + radius / 2 + radius / 5);
            canvas.drawPath(arcPath, paint);
        }
        canvas.restore();
    }
}
