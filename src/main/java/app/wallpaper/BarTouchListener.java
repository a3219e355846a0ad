/*
 * Fills the whole view with a three-stop diagonal gradient taken from one of four palettes, then
 * logs how long the draw took. The constructor picks the palette once and stores the size it is
 * given. Each onDraw call rebuilds the gradient and paint from those fields, so a change to width,
 * height or colors shows on the next draw.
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

public final class BarTouchListener extends ThemedLayout {

    public final String[] colors;

    public Paint paint;

    public int width;

    public int height;

    public long frameTime;

    public BarTouchListener(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        // An index outside the list falls back to the first palette; for example, colorIndex 7
        // with four palettes picks palette 0.
        if (colorList == null || colorIndex < 0 || colorIndex >= colorList.size()) {
            this.colors = colorList.get(0);
        } else {
            this.colors = colorList.get(colorIndex);
        }
        new Path();
        new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList linkedList = new LinkedList();
        linkedList.add(new String[]{"#FF715c99", "#FFc09cbc", "#FF2a1f3b"});
        linkedList.add(new String[]{"#85527a", "#ebabdd", "#85527a"});
        linkedList.add(new String[]{"#276652", "#83ccb4", "#276652"});
        linkedList.add(new String[]{"#bf491f", "#f7a98d", "#bf491f"});
        return linkedList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Taken before any drawing so that the elapsed time logged at the end covers the whole
        // frame.
        this.frameTime = System.currentTimeMillis();
        canvas.drawColor(-16777216);
        // The gradient runs from the top-left to the bottom-right corner. With stops at 0.2, 0.5
        // and 0.9 and CLAMP, colour 0 is solid over the first fifth of the diagonal and colour 2
        // over the last tenth.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, (float) this.width, (float) this.height, new int[]{Color.parseColor(this.colors[0]), Color.parseColor(this.colors[1]), Color.parseColor(this.colors[2])}, new float[]{0.2f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setShader(linearGradient);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(new RectF(0.0f, 0.0f, (float) this.width, (float) this.height), this.paint);
        StringBuilder builder = new StringBuilder();
        // Logs the time elapsed since the frameTime recorded at the top of this method.
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(BarTouchListener.class, builder, "-"), this.frameTime, builder, "wallpaperTime");
    }
}
