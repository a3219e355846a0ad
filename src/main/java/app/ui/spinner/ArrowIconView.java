/*
 * Draws a dashed horizontal line ending in two open chevrons, scaled from the constructor's width
 * and height and coloured from a hex string. The constructor stores the size as floats and sets a
 * unit of width / 30. onDraw resets the shared path and the paint's effect and width for each
 * stroke group.
 */
package app.ui.spinner;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

/**
 * creating and drawing the arrow icon.
 *
 */
public final class ArrowIconView extends RelativeLayout implements TypefaceListener {
    public Paint paint;
    /**
     * Kept as float, so expressions such as width * 2 / 3 in onDraw divide without integer
     * truncation.
     */
    public float width;
    public float height;
    public float unit;
    public String colorHex;
    public DashPathEffect dashEffect;
    public Path path;

    public ArrowIconView(Context context, int width, int height, String labelColor) {
        super(context);
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.colorHex = labelColor;
        unit = width / 30.0f;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 5);
        dashEffect = new DashPathEffect(new float[]{5, 10}, 2);
    }

    @Override
    public void applyTypeface(Typeface font) {
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setPathEffect(dashEffect);
        // Reset on every draw because the arrow heads below narrow the stroke to unit / 8.
        paint.setStrokeWidth(unit / 5);
        path.reset();
        // dashed horizontal line
        path.moveTo(width / 12, height / 2);
        path.lineTo(width * 2 / 3, height / 2);
        canvas.drawPath(path, paint);
        // Cleared so the chevrons are solid while the line above stays dashed.
        paint.setPathEffect(null);
        paint.setStrokeWidth(unit / 8);
        path.reset();
        // arrow head
        path.moveTo(width * 2 / 3 + 2 * unit, height / 2 - unit);
        path.lineTo(width * 2 / 3 + unit, height / 2);
        ViewUtils2.lineToQuotientSum(height, 2, unit, path, width * 2 / 3 + 2 * unit);
        canvas.drawPath(path, paint);
        path.reset();
        // second arrow head, further right
        WaveMath.moveToInsetY(unit, 3, 2, height / 2, path, width * 2 / 3 + 4 * unit - unit / 2);
        path.lineTo(width * 2 / 3 + 2 * unit, height / 2);
        WaveMath.addPointDown(unit, 3, 2, height / 2, path, width * 2 / 3 + 4 * unit - unit / 2);
        canvas.drawPath(path, paint);
    }
}
