/*
 * Custom view that strokes a diamond inset by unit from each edge. The diamond is crossed by two
 * pairs of lines around its centre, has a smaller black-filled diamond in the middle, and has dots
 * at its four outer corners. All sizes derive from the constructor's width and height, and one
 * Path is reused across the drawing passes in onDraw.
 */
package app.icon2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class GridDiamondView extends RelativeLayout implements TypefaceListener
{
    public int unit;
    public int width;
    public int height;
    public int centerX;
    public int centerY;
    public String colorHex ="";
    public Paint paint;
    public Path path;
    public int halfUnit;
    public int innerSize;
    public TextPaint textPaint;

    public GridDiamondView(Context context, int width, int height, String colorHex)
    {
        super(context);
        if(width==0 && height==0)
            return;
        this.width = width;
        this.height = height;
        // Example with width and height 350: unit 10, halfUnit 5, innerSize 43 (from 43.75), and
        // the centre at 175, 175.
        unit = width/35;
        halfUnit = unit/2;
        this.colorHex = colorHex;
        innerSize = width/8;
        centerX = width/2;
        centerY = height/2;

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth((unit)/4f);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);

        path.reset();
        path.moveTo(centerX, unit);
        path.lineTo(width - unit, centerY);
        path.lineTo(centerX, height - unit);
        path.lineTo(unit, centerY);
        path.close();
        canvas.drawPath(path, paint);

        // The path is not reset after the outline, so this draw strokes the diamond again together
        // with four lines. The lines sit halfUnit either side of the centre axes and run from one
        // inset edge to the opposite one.
        path.moveTo(centerX - halfUnit, unit);
        path.lineTo(centerX - halfUnit, height-unit);
        path.moveTo(centerX + halfUnit, unit);
        path.lineTo(centerX + halfUnit, height-unit);
        path.moveTo(unit, centerY-halfUnit);
        path.lineTo(width - unit, centerY-halfUnit);
        path.moveTo(unit, centerY+halfUnit);
        path.lineTo(width - unit, centerY+halfUnit);
        canvas.drawPath(path, paint);

        path.reset();
        // The inner diamond has half-diagonal innerSize. It is filled black with textPaint first
        // and then outlined with paint, so the outline sits on top of the fill.
        path.moveTo(centerX, centerY-innerSize);
        path.lineTo(centerX+innerSize, centerY);
        path.lineTo(centerX, centerY+innerSize);
        path.lineTo(centerX-innerSize, centerY);
        path.close();
        canvas.drawPath(path, textPaint);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        // These dots have radius unit, are centred on the outer diamond's vertices and are filled
        // in the colorHex colour.
        canvas.drawCircle(centerX, unit, unit, paint);
        canvas.drawCircle(width - unit, centerY, unit, paint);
        canvas.drawCircle(centerX, height - unit, unit, paint);
        canvas.drawCircle(unit, centerY, unit, paint);
    }

    @Override
    public void applyTypeface(Typeface applyTypeface) {

    }

    @Override
    public void reloadLabels() {

    }
}
