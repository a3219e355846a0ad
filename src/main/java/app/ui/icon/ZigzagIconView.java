/*
 * Draws a jagged coloured line across the full width plus a black disc. The path is built once in
 * the constructor from width / 60 and the height, and nothing else rebuilds it, so onDraw only
 * strokes it and then fills the disc.
 */
package app.ui.icon;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.ViewUtils2;

/**
 * Draws a zigzag line in the colorHex colour across the view, plus a black disc two thirds of the
 * way down.
 */
public final class ZigzagIconView extends RelativeLayout implements TypefaceListener {

    public float unit;
    public Paint paint;
    public Path path;
    public float thinStroke;
    public float halfWidth;
    public float height;
    public String colorHex;
    public float halfHeight;
    public float thirdWidth;


    public ZigzagIconView(Context context, String colorHex, int viewWidth, int viewHeight) {
        super(context);
        this.colorHex = colorHex;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // If either dimension is zero, the path stays empty and every size field stays 0.
        if (viewWidth != 0 && viewHeight != 0)
        {
            float width = viewWidth;
            height = viewHeight;
            // For 600 x 300: unit = 10, thinStroke = 2.5, halfY = 150, top2Y = 180, top3Y = 145,
            // line4Y = 140, line3Y = 160, thirdWidth = 200.
            unit = width /60;
            float topY = height - unit/3;
            float halfY = height / 2;
            float top2Y = halfY + 3*unit;
            float top3Y = halfY - unit /2;
            halfHeight = height/2;
            halfWidth = width/2;
            thirdWidth = width /3;
            float line3Y = halfY +unit;
            float line4Y = halfY -unit;
            thinStroke = unit /4;

            path.reset();
            // For 600 x 300, y is 296.7 until x = 17.5, 180 from 45 to 99, 145 from 117.5 to 170,
            // 180 from 190 to 410, 140 from 430 to 470 and 160 from 490 to 500. It then passes
            // 180, 190 and 280 at x = 570, 580 and 580, and ends at (600, 296.7).
            path.moveTo(0,topY); // 1
            path.lineTo(2*unit -thinStroke,topY); //2
            path.lineTo(4*unit + unit /2,top2Y); //3
            path.lineTo((width/7 +unit + unit /3),top2Y);//4
            path.lineTo(width/5-thinStroke,top3Y); //5
            path.lineTo(2*unit + width/4,top3Y); //6
            path.lineTo(4*unit + width/4,top2Y); //7
            path.lineTo(width-thirdWidth+unit,top2Y); //8
            path.lineTo((width-thirdWidth+3*unit), line4Y);//9
            path.lineTo(width-thirdWidth+7*unit, line4Y);//10
            path.lineTo(width-thirdWidth+9*unit, line3Y);//11
            path.lineTo(width-(width/6), line3Y);//12
            path.lineTo(width-3*unit, top2Y);//13
            path.lineTo(width-2*unit, halfHeight+4*unit); //14
            path.lineTo(width-2*unit, height-2*unit );
            path.lineTo(width,topY);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(thinStroke);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        // The centre y is halfHeight + height / 6, which is 200 for a 300-high view. The radius is
        // 9 * unit / 2, which is 45 when unit = 10.
        canvas.drawCircle(ViewUtils2.productQuotientPlus(unit, 5, 2,halfWidth+thirdWidth), halfHeight + (height/6),9 * unit / 2, paint);
    }
    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }
}
