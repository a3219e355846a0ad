/*
 * Draws two nested right-pointing chevrons as open stroked polylines, colored from label on each
 * draw. The constructor derives every size from width: unit is a sixtieth of it and sets the
 * stroke width and margins, and inset is a third of it and places the inner chevron. A
 * zero-by-zero size skips all setup.
 */
package app.widget.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class ChevronView extends RelativeLayout implements TypefaceListener {

    public Paint paint;

    public String label = "";

    public Path path;

    public int unit;

    public int width;

    public int height;

    public int inset;

    public ChevronView(Context context, int width, int height, String label) {
        super(context);
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // Integer division: width 120 gives unit 2 (stroke 6) and inset 40, while widths under 60
        // give unit 0 and so a hairline stroke.
        unit = width / 60;
        inset = width / 3;
        this.label = label;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paint.setStrokeWidth(3 * unit);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), label, paint);
        // With width and height 120 the outer chevron runs (30,8) to (118,60) to (30,112).
        path.reset();
        path.moveTo(width / 4.0f, 4 * unit);
        path.lineTo(width - unit, height / 2.0f);
        path.lineTo(width / 4.0f, (height - (4 * unit)));
        canvas.drawPath(path, paint);
        // Clearing the path keeps the outer chevron from being stroked a second time with the
        // inner one; for 120 by 120 the inner runs (40,46) to (80,60) to (40,74).
        path.reset();

        path.moveTo(inset, inset + (3 * unit));
        path.lineTo((float) (width - inset), height / 2.0f);
        path.lineTo(inset, (height - inset) - (3 * unit));

        canvas.drawPath(path, paint);
    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void applyTypeface(Typeface font) {
    }


}
