/*
 * Draws one closed band-shaped polygon whose points are all computed once in the constructor from
 * width and height. Each draw paints it three times: a black fill, a fill colored from label over
 * it, and an outline in the label color. Here either dimension being zero skips setup, not only
 * both.
 */
package app.widget.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class PolygonIconView extends RelativeLayout implements TypefaceListener {

    public Paint paint;

    public String label;

    public Path path;

    public PolygonIconView(Context context, String label, int width, int height) {
        super(context);
        if (width == 0 || height == 0) {
            return;
        }
        this.label = label;
        // Integer division throughout: width 240 gives unit 6 and stroke 1, while any width under
        // 240 gives stroke 0, a hairline; offsets such as 3 * unit / 2 also truncate, to 7 for
        // unit 5.
        int unit = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(unit / 6);
        path = new Path();
        // Set the path points
        path.moveTo(0, 3 * unit / 2);
        path.lineTo(width / 12, height - (unit / 2));
        path.lineTo((width / 3) - (2 * unit), height - (unit / 2));

        path.lineTo((width / 3) - (unit / 3), height - (3 * unit / 2));
        path.lineTo(width - (width / 3) + (unit / 3), height - (3 * unit / 2));
        path.lineTo(width - (width / 3) + (2 * unit), height - (unit / 2));
        path.lineTo(width - (width / 12), height - (unit / 2));
        path.lineTo(width, 3 * unit / 2);
        path.lineTo(width, unit / 2);

        // The points so far run left to right along the lower outer edge and up the right side to
        // the top; from here they return right to left along an inner edge a little higher, and
        // close joins the band back at the top left.
        path.lineTo(width - (width / 11), height - (unit) - (unit / 4));
        path.lineTo(width - (width / 3) + (4 * unit), height - (unit) - (unit / 4));
        path.lineTo(width - (width / 3) + (3 * unit / 2), (height / 2) + (unit / 8));
        path.lineTo((width / 3) - (3 * unit / 2), (height / 2) + (unit / 8));
        path.lineTo((width / 3) - (4 * unit), height - (unit) - (unit / 4));
        path.lineTo((width / 11), height - (unit) - (unit / 4));
        path.lineTo(0, unit / 2);

        path.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The style is set back to FILL on each draw because the outline pass below leaves the
        // paint in STROKE.
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), label, paint);
        canvas.drawPath(path, paint);

        // Set the stroke color
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), label, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void applyTypeface(Typeface font) {
    }

}
