/*
 * Draws a wide trapezoid plate with a notch cut into the middle of its top edge, filled black,
 * tinted with the theme colour and outlined, reusing one Path and one Paint built in the
 * constructor.
 */
package app.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class TrapezoidIcon extends RelativeLayout implements TypefaceListener {

    public int strokeUnit;
    public String themeColor;
    public int width;
    public int height;
    public Paint paint;
    public Path path;

    public TrapezoidIcon(Context context, int width, int height, String themeColor) {
        super(context);
        this.themeColor = themeColor;
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // Unlike the arrow icons, this unit comes from width: for width 300 it is 5.
        strokeUnit = width / 60;
        this.themeColor = themeColor;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStrokeWidth(strokeUnit / 6F);
        // For width 300 and height 60 the outline runs (36,5), (120,5), then the notch floor from
        // (135,50) to (165,50), then (180,5), (264,5), and the full-width base (300,55) and
        // (0,55), so the notch floor stays one unit above the base.
        path.reset();
        path.moveTo(12 * width / 100F, strokeUnit); // top-left
        path.lineTo(40 * width / 100F, strokeUnit); // top-right
        path.lineTo(45 * width / 100F, height - strokeUnit*2);
        path.lineTo(55 * width / 100F, height - strokeUnit*2);
        path.lineTo(60 * width / 100F, strokeUnit); // top-left
        path.lineTo(88 * width / 100F, strokeUnit); // top-right
        path.lineTo(100 * width / 100F, height - strokeUnit); // right
        path.lineTo(0, height - strokeUnit);// bottom
        path.close();// top-left
        // Black fill first, then the tinted fill, then the outline; the Paint keeps its colour and
        // style between passes, so this order sets the final look.
        canvas.drawPath(path, paint);


        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), themeColor, paint);
        canvas.drawPath(path, paint);


        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
        canvas.drawPath(path, paint);


    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }
}
