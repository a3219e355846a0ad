/*
 * Draws a color-tinted panel outline with no text: one closed polygon, filled and then stroked,
 * and a separate open stroke across the middle. All sizes come from width and height in the
 * constructor, and onDraw rebuilds both shapes in one shared Path on each draw.
 */
package app.weather.widget;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;

public final class PanelIconView extends RelativeLayout implements TypefaceListener {
    public String color;
    public final int width;
    public final int height;
    public final int margin;
    public final int splitX;
    public final int halfHeight;
    public final int rightX;
    public final Paint paint;
    public final Path path;

    public PanelIconView(Context context, int width, int height, String color) {
        super(context);
        this.color = color;
        this.width = width;
        this.height = height;
        // With width 360 and height 600 these give margin 6, splitX 120, halfHeight 300 and rightX
        // 270.
        this.margin = width / 60;
        this.splitX = width / 3;
        this.halfHeight = height / 2;
        this.rightX = width * 3 / 4;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    /**
     * Typeface and label callbacks do nothing because this view draws no text.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(margin, margin);
        // The y value here is derived from width (width>>1), not height: for width 360 it is 180,
        // and the mirrored point below is at height-180 = 420.
        path.lineTo(splitX-margin,width>>1);
        path.lineTo(splitX-margin,height/5f);
        // x = width - 3.5*margin, for example 339 for width 360; the two right-edge points sit at
        // a third and two thirds of height.
        path.lineTo(width-5f*margin/2 - margin, height/3f);
        path.lineTo(width-5f*margin/2 - margin, height*2/3f);
        WaveMath.lineToDivided(height, 5f, height, this.path, splitX - margin);
        path.lineTo(splitX-margin,height-(width>>1));
        path.lineTo(margin, height-margin);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#26"), color, paint);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);
        // Stroke width is set only here, so the middle stroke drawn below also uses margin*5 (30
        // for width 360).
        paint.setStrokeWidth(margin * 5);
        canvas.drawPath(path, paint);

        path.reset();
        GeometryHelper.moveToOffset(height, 10f, halfHeight, path, splitX);
        path.lineTo(rightX, halfHeight);
        WaveMath.lineToDivided(height, 10f, halfHeight, this.path, splitX);
        canvas.drawPath(path, paint);
    }
}
