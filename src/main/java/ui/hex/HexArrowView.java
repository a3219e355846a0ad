/*
 * Draws two translucent filled triangles, one pointing down from the top edge and one at the
 * bottom shaped with WaveMath. It then strokes them together with an added line from the top apex.
 * One path is built each frame and used for both the fill and the stroke, so the stroke covers
 * everything added to it.
 */
package ui.hex;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class HexArrowView extends RelativeLayout implements TypefaceListener {
    public int width;
    public int height;
    public String colorHex;

    public Path path;
    public Paint paint;

    public HexArrowView(Context context, int width, int height, String colorHex) {
        super(context);

        // Setup is skipped only when both sizes are zero, and then path and paint stay unset.
        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;

        this.colorHex = colorHex;

        // This uses integer division: width 120 gives 2 and a paint width of 4. Widths under 60
        // give 0, which Android draws as a one-pixel hairline.
        int strokeWidth = width / 60;

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth * 2);

        // onDraw sets the style and color itself before each drawing, so it replaces these
        // settings on the first frame.
        paint.setStyle(Paint.Style.STROKE);
        ViewUtils.setPaintColor("#", colorHex, paint);
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void applyTypeface(Typeface tf) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Downward triangle at the top
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        // The cast applies to width before the multiply, so the apex y keeps its fraction: width
        // 10 gives 7.5, and width 120 puts the apex at (60, 90).
        path.lineTo((float) width/2, (float) width*3/4);
        path.lineTo(0, 0);

        // Upward triangle at the bottom
        path.moveTo(0, height);
        path.lineTo(width, height);
        WaveMath.lineToDivided(width*3, 4.0F, height, path, (float) width/2);
        path.lineTo(0, height);

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawPath(path, paint);


        // The path is not reset here, so the stroke below outlines both triangles as well as this
        // added segment from the top apex.
        path.moveTo((float) width/2, (float) width*3/4);
        WaveMath.lineToDivided(width*3, 4.0F, height, path, (float) width/2);


        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(path, paint);
    }
}
