/*
 * Fills the view with a two-colour vertical linear gradient over black. The constructor picks a
 * colour pair by index, falling back to the first one when the index is out of range, and builds
 * the gradient once. onDraw resets the rectangle from width and height on each frame and paints it
 * with that shader.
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

public final class GradientWallpaper extends ThemedLayout {
    public int height;
    public int width;
    public RectF bounds;
    public final String[] colorSet;
    public LinearGradient gradient;
    public Paint paint;

    public GradientWallpaper(Context context, int screenWidth, int screenHeight, int colorIndex) {
        super(context);
        new Path();
        List<String[]> possibleColorList = getPossibleColorList();
        if (possibleColorList == null || colorIndex < 0 || colorIndex >= possibleColorList.size()) {
            this.colorSet = possibleColorList.get(0);
        } else {
            this.colorSet = possibleColorList.get(colorIndex);
        }
        this.width = screenWidth;
        this.height = screenHeight;
        // The gradient starts a tenth of the height above the top and ends at the bottom. Stops at
        // 0 and 0.5 with CLAMP make everything below the midpoint solid colorSet[1]. For height
        // 1920: start y = -192, and the second stop falls at -192 + 0.5*2112 = 864.
        LinearGradient linearGradient = new LinearGradient((float) (screenWidth / 2), (float) ((-screenHeight) / 10), (float) (screenWidth / 2), (float) screenHeight, new int[]{Color.parseColor(this.colorSet[0]), Color.parseColor(this.colorSet[1])}, new float[]{0.0f, 0.5f}, Shader.TileMode.CLAMP);
        this.gradient = linearGradient;
        this.bounds = new RectF(0.0f, 0.0f, (float) screenWidth, (float) screenHeight);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> paletteList = new LinkedList<>();
        paletteList.add(new String[]{"#1c5063", "#27667d"});
        paletteList.add(new String[]{"#1f636e", "#2f8f9e"});
        paletteList.add(new String[]{"#276652", "#83ccb4"});
        paletteList.add(new String[]{"#85527a", "#ebabdd"});
        paletteList.add(new String[]{"#aa2e2e", "#dd9f9f"});
        paletteList.add(new String[]{"#73da2c", "#a4ec73"});
        paletteList.add(new String[]{"#dd63e7", "#e9b5ed"});
        paletteList.add(new String[]{"#c0eb26", "#c8dd7d"});
        return paletteList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);
        // bounds follows the width and height fields, but the gradient keeps the geometry fixed at
        // construction.
        this.bounds.set(0.0f, 0.0f, (float) this.width, (float) this.height);
        this.paint.setShader(this.gradient);
        canvas.drawRect(this.bounds, this.paint);
    }
}
