/*
 * Fills its whole area with one diagonal two-colour gradient chosen by pos from
 * getPossibleColorList. The rectangle, shader and paint are built once in the constructor from the
 * given width and height, and onDraw only redraws that rectangle, so a later size change is not
 * reflected.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class GradientRectView extends ThemedLayout {
    public Paint paint;
    public String[] colors;
    public RectF rect;


    public GradientRectView(Context context, int width, int height, int pos) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        // A pos outside the list's range falls back to the first pair.
        if (colorList != null && pos >= 0 && pos < colorList.size()) {
            colors = colorList.get(pos);
        } else {
            colors = colorList.get(0);
        }
        this.rect = new RectF(0, 0, width, height);

        // The gradient runs corner to corner with stops at 0 and 0.8, so under CLAMP the last
        // fifth of the diagonal, toward the bottom-right, is solid colors[1].
        LinearGradient backgroundGradient = new LinearGradient(0, 0, width, height,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])}, new float[]{0, 0.8f},
                Shader.TileMode.CLAMP);
        
        this.paint = new Paint();
        // Dithering reduces visible banding in the gradient.
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(backgroundGradient);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#FFFFFF", "#8cc0c0"});
        colorList.add(new String[]{"#FFFFFF", "#636363"});
        colorList.add(new String[]{"#FFFFFF", "#1f4037"});
        colorList.add(new String[]{"#FFFFFF", "#c377e0"});
        colorList.add(new String[]{"#FFFFFF", "#704404"});
        colorList.add(new String[]{"#FFFFFF", "#81A3A7"});
        colorList.add(new String[]{"#FFFFFF", "#272424"});
        colorList.add(new String[]{"#FFFFFF", "#D50B53"});
        colorList.add(new String[]{"#52591F","#A3765D"});
        colorList.add(new String[]{"#FFFFFF","#012172"});
        colorList.add(new String[]{"#FFFFFF","#D6618F"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(rect, paint);
    }
}
