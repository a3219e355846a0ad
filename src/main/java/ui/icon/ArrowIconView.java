/*
 * Draws a diagram icon in code: an outlined box with rounded corners near the top, from whose
 * bottom edge three colored lines run down, the outer two stepping sideways, each starting at a
 * ringed dot. All coordinates are fractions of width (iconSize) and height (gap) fixed in the
 * constructor, and the TypefaceListener methods do nothing.
 */
package ui.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class ArrowIconView extends RelativeLayout implements TypefaceListener {

    public final String color;
    public int width, height, strokeWidth, topY;

    public Paint paint;
    public Path path;
    public CornerPathEffect cornerEffect;

    public ArrowIconView(final Context context, final int iconSize, final int gap, String color) {
        super(context);
        this.color = color;
        // With both sizes zero the constructor stops here, leaving paint, path and cornerEffect
        // null and the sizes at 0.
        if (iconSize == 0 && gap == 0) return;

        this.height = gap;
        this.width = iconSize;
        // Integer division: iconSize 120 gives strokeWidth 2, and the stroke drawn,
        // strokeWidth/6f, is about 0.33; below 60 it is 0, which Paint draws as a hairline. topY
        // is gap/40, e.g. 5 for 200.
        this.strokeWidth = width / 60;
        this.topY = height / 40;

        this.paint = new android.graphics.Paint(1);
        this.path = new android.graphics.Path();

        // The corner radius of 30 is fixed and does not scale with iconSize.
        this.cornerEffect = new CornerPathEffect(30);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paint state carries over between sections, so each one sets style and color before
        // drawing; the corner effect stays on for every later stroke.
        paint.setStrokeWidth(strokeWidth / 6f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerEffect);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), color, paint);

        path.reset();
        // Box corners: x from width/4 to 3*width/4, y from topY to height/5; a 120 by 200 view
        // gives x 30 to 90 and y 5 to 40.
        path.moveTo(width / 4f, topY);
        path.lineTo(width * 3 / 4f, topY);
        path.lineTo(width * 3 / 4f, height / 5f);
        path.lineTo(width / 4f, height / 5f);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.parseColor("#eb4034"));
        // Red path
        path.reset();
        // This branch runs down from (0.45w, h/5) to 0.35h, left to w/6 and down to 0.51h; the
        // next one mirrors it from 0.55w to w - w/6, and the last drops straight from the center.
        path.moveTo(width * 45 / 100f, height / 5f);
        path.lineTo(width * 45 / 100f, height * 35 / 100f);
        path.lineTo(width / 6f, height * 35 / 100f);
        path.lineTo(width / 6f, height * 51 / 100f);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        // A dot of radius strokeWidth/2 in the line color with a white dot of half that radius on
        // top leaves a ring where each branch leaves the box.
        canvas.drawCircle(width * 45 / 100f, height / 5f, strokeWidth / 2f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(width * 45 / 100f, height / 5f, strokeWidth / 4f, paint);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.parseColor("#3459eb"));
        // Blue path
        path.reset();
        path.moveTo(width * 55 / 100f, height / 5f);
        path.lineTo(width * 55 / 100f, height * 35 / 100f);
        path.lineTo(width - width / 6f, height * 35 / 100f);
        path.lineTo(width - width / 6f, height * 51 / 100f);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width * 55 / 100f, height / 5f, strokeWidth / 2f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(width * 55 / 100f, height / 5f, strokeWidth / 4f, paint);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.parseColor("#f09545"));
        // Orange path
        path.reset();
        path.moveTo(width / 2f, height / 5f);
        path.lineTo(width / 2f, height * 51 / 100f);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2f, height / 5f, strokeWidth / 2f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(width / 2f, height / 5f, strokeWidth / 4f, paint);
    }

    /**
     * onDraw draws no text, so these callbacks have nothing to update.
     */
    @Override public void applyTypeface(final Typeface typeface) { }

    @Override public void reloadLabels() { }
}
