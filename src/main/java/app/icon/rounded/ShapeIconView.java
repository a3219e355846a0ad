/*
 * Draws a filled rounded shape in a hex colour, with a small black rounded notch near its top
 * centre. The first path starts at the top middle, runs to the top right, passes through two
 * points placed by the scaling helpers, returns to the top left and closes; a large corner effect
 * rounds it. The second path uses a finer corner effect and a black fill for the notch, between
 * 44% and 56% of the width. The constructor sets nothing up unless both dimensions are non-zero.
 */
package app.icon.rounded;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.GeometryHelper;

public final class ShapeIconView extends RelativeLayout implements TypefaceListener {

    public float width, height;
    public String colorHex;
    public Paint paint;
    public Path path;
    public CornerPathEffect roundCorner, fineCorner;

    public ShapeIconView(Context context, int width, int height, String colorHex) {
        super(context);
        if (width != 0 && height != 0) {
            this.width  = width;
            this.height = height;
            this.colorHex   = colorHex;
            // Example: a width of 240 gives corner radii of 30 and 4.
            this.roundCorner = new CornerPathEffect(this.width / 8);
            this.fineCorner  = new CornerPathEffect(this.width / 60);
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path  = AngleMath.setStyleAndCreatePath(this.paint, Paint.Style.FILL);
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) { }

    @Override
    public final void reloadLabels() { }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setPathEffect(roundCorner);

        path.reset();
        // CornerPathEffect leaves a path's start point unrounded, so starting midway along the
        // straight top edge lets every real corner be rounded.
        path.moveTo(width / 2, 0);
        path.lineTo(width, 0);
        GeometryHelper.lineToScaled(height, 5, 4, path, width);
        GeometryHelper.lineToScaled(height, 5, 4, path, 0);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, paint);

        paint.setPathEffect(fineCorner);
        // Black is set only after the main shape is drawn, and the colour is restored from
        // colorHex at the start of each onDraw.
        paint.setColor(Color.BLACK);
        path.reset();
        ViewHelper.moveToScaledY(height, 5, 100, path, width / 2);
        // With a width of 240, the notch spans x from 105.6 to 134.4.
        GeometryHelper.lineToScaled(height, 5, 100,     path, width * 56 / 100);
        GeometryHelper.lineToScaled(height, 8, 100,     path, width * 56 / 100);
        GeometryHelper.lineToScaled(height, 8, 100,     path, width * 44 / 100);
        GeometryHelper.lineToScaled(height, 5, 100, path, width * 44 / 100);
        path.close();
        canvas.drawPath(path, paint);
    }
}
