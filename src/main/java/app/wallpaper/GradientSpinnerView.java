/*
 * Draws a black screen with a translucent figure: one lens-shaped petal path stamped 36 times
 * around a common pivot, each copy turned a further 10 degrees. The constructor derives the
 * petal's bounds and a vertical gradient from the screen size; onDraw rebuilds the path each
 * frame, fills it through the gradient shader, and logs the elapsed milliseconds under the tag
 * wallpaperTime.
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
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

// 辉光旋转
public final class GradientSpinnerView extends ThemedLayout {
    public LinearGradient gradient;
    public Paint paint;
    public Path path = new Path();
    public RectF outerRect, innerRect;
    public float centerX, centerY, radius;
    public String[] colors;

    public GradientSpinnerView(Context context, int screenWidth, int screenHeight, int colorIndex) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        if (null == colorList || colorIndex < 0 || colorIndex >= colorList.size())
            colors = colorList.get(0);
        else
            colors = colorList.get(colorIndex);
        // radius uses integer division before becoming a float; at a 1080 width it is 154, so
        // centerX is 540 - 77 = 463.
        radius = screenWidth / 7;
        centerX = screenWidth / 2 - radius / 2f;
        centerY = screenHeight / 2 - radius - radius / 2f - radius / 5f;
        // The gradient runs from colors[0] at the bottom to colors[1] at the top and, built here,
        // stays tied to the size passed in. Every palette colour carries alpha 0x33, so the petals
        // grow brighter where copies overlap.
        gradient = new LinearGradient(screenWidth / 2, screenHeight, screenWidth / 2, 0, Color.parseColor(colors[0]), Color.parseColor(colors[1]), Shader.TileMode.CLAMP);
        paint = new Paint();
        outerRect = new RectF();
        innerRect = new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#33A40606", "#33D98324"});
        list.add(new String[]{"#33ffb6c1", "#33ffe2e6"});
        list.add(new String[]{"#33ffff66", "#33ffffd1"});
        list.add(new String[]{"#33FF4081", "#33ffa0c0"});
        list.add(new String[]{"#331A237E", "#33767bb2"});
        list.add(new String[]{"#3300B0FF", "#3380d8ff"});
        list.add(new String[]{"#3318FFFF", "#338cffff"});
        list.add(new String[]{"#33388E3C", "#339cc79e"});
        list.add(new String[]{"#33FF3D00", "#33ff9e80"});
        list.add(new String[]{"#33BA68C8", "#33ddb4e4"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long startTime = System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);
        paint.setDither(true);
        paint.setShader(gradient);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3);
        // The outer oval is 2r wide and 4r tall around (centerX, centerY); the inner one has the
        // same height but is shifted right by r.
        outerRect.set(centerX - radius, centerY - radius - radius, centerX + radius, centerY + radius + radius);
        innerRect.set(centerX - radius + radius, centerY - radius - radius, centerX + radius + radius, centerY + radius + radius);
        path.reset();
        // The petal is the right-hand 120-degree arc of the outer oval joined to the left-hand
        // 120-degree arc of the inner oval; forceMoveTo starts a fresh contour and the second
        // arcTo links the two with a line.
        path.arcTo(outerRect, -60, 120, true);
        path.arcTo(innerRect, 120, 120);
        // 半径旋转角度
        canvas.save();
        // i takes 1, 11, ..., 351, giving 36 passes whose rotations accumulate to a full turn, and
        // restore discards them afterwards. The pivot is the screen centre: radius / 2 + centerX
        // equals screenWidth / 2, and the y sum cancels the offsets subtracted from centerY,
        // leaving screenHeight / 2.
        for (int i = 1; i <= 360; i += 10) {
            canvas.rotate(10, radius / 2 + centerX, radius / 5 + (radius / 2 + (centerY + radius)));
            canvas.drawPath(path, paint);
        }
        canvas.restore();
        Log.d("wallpaperTime", GradientSpinnerView.class.getSimpleName() + "-" + (System.currentTimeMillis() - startTime));
    }
}
