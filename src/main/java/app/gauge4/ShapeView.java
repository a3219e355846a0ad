/*
 * Paints a frame-like shape in three passes: a black fill, a translucent tint of colorHex over it,
 * then an outline in full colour. Its dimensions are fixed in the constructor and not taken from
 * layout. The TypefaceListener methods are empty, so typeface and label changes do not affect it.
 */
package app.gauge4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class ShapeView extends RelativeLayout implements TypefaceListener {
    public Path path;
    public Paint paint;
    public String colorHex;

    //Dimens
    public int width;
    public int height;
    public int gap;
    public int halfWidth;
    public int tripleGap;
    public int thirdWidth;
    public int sixthHeight;
    public int doubleGap;


    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }

    public ShapeView(Context context, int width, int height, String colorHex) {
        super(context);

        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;

        // For 600 x 300, gap is 10, doubleGap 20, tripleGap 30, halfWidth 300, thirdWidth 200 and
        // sixthHeight 50.
        gap = width / 60;
        doubleGap = gap * 2;
        halfWidth = width / 2;
        tripleGap = gap * 3;
        thirdWidth = width / 3;
        sixthHeight = height / 6;

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stepped edge climbs from the bottom-left corner to a peak at the top centre and
        // comes down to the bottom-right. At 600 x 300 it passes (20,280), (20,150), (170,100),
        // (200,50), (270,50) and (300,0), then mirrors these points to (600,300). The closing
        // edges along the right, top and left sides make the filled area the part of the rectangle
        // above this edge.
        path.reset();
        path.moveTo(0, height);
        path.lineTo(doubleGap, height - doubleGap);
        path.lineTo(doubleGap, height >> 1);
        path.lineTo(thirdWidth - tripleGap, height / 3f);
        path.lineTo(thirdWidth, sixthHeight);
        path.lineTo(halfWidth - tripleGap, sixthHeight);
        path.lineTo(halfWidth, 0);

        path.lineTo(halfWidth + tripleGap, sixthHeight);
        path.lineTo(width - thirdWidth, sixthHeight);
        path.lineTo(width - thirdWidth + tripleGap, height / 3f);
        path.lineTo(width - doubleGap, height >> 1);
        path.lineTo(width - doubleGap, height - doubleGap);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        path.lineTo(0, 0);
        path.close();


        // Stroke width affects only the final STROKE pass; the two FILL passes ignore it.
        paint.setStrokeWidth(gap / 5f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);

        // "#4D" puts alpha 4D in front of the colorHex colour, so this tint is translucent and is laid
        // over the black base.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawPath(path, paint);


        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(path, paint);


    }
}
