/*
 * Paints a rounded rectangle inset from the view's edges: a one-pixel outline, then a translucent
 * fill over the same path, both colored from colorCode. The paints, path and corner effect are
 * created once and reused on each draw.
 */
package app.exit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

/**
 * View that draws a rounded, bordered rectangle with a translucent fill.
 */
public final class RoundedBorderView extends RelativeLayout {

    public Paint borderPaint;
    public Paint fillPaint;
    public Path borderPath;
    public CornerPathEffect cornerEffect;
    public String colorCode;

    public RoundedBorderView(Context context, String colorCode) {
        super(context);
        this.colorCode = colorCode;
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPath = new Path();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A radius of 20 rounds each corner where the path's straight segments meet.
        this.cornerEffect = new CornerPathEffect(20);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Inset the rounded rectangle from the view edges by a fraction of the view width.
        int padding = viewWidth / 60;

        borderPaint.setStrokeWidth(1.0f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setPathEffect(cornerEffect);

        // The path is rebuilt on each draw from the current size; e.g. a 1080 px wide view gives
        // an 18 px inset, tracing the corners (18,18), (18,h−18), (1062,h−18) and (1062,18).
        borderPath.reset();
        borderPath.moveTo(padding, padding);
        borderPath.lineTo(padding, viewHeight - padding);
        borderPath.lineTo(viewWidth - padding, viewHeight - padding);
        borderPath.lineTo(viewWidth - padding, padding);
        borderPath.close();

        StringBuilder borderColor = ViewHelper.newBuilder("#");
        // colorCode is passed to ViewHelper with a "#" builder to color the outline.
        ViewHelper.setColorFromBuilder(borderColor, colorCode, borderPaint);

        canvas.drawPath(borderPath, borderPaint);

        fillPaint.setStrokeWidth(1.0f);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(cornerEffect);

        // Translucent fill using the same color (alpha prefix "E6" = 90% opacity).
        StringBuilder fillColor = ViewHelper.newBuilder("#E6");
        ViewHelper.setColorFromBuilder(fillColor, colorCode, fillPaint);

        // The fill is drawn after the outline, over the same path.
        canvas.drawPath(borderPath, fillPaint);
    }
}
