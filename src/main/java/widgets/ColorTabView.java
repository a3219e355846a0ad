/*
 * Paints a vertical strip one unit wide against the right edge in `colorHex`, which is white until
 * changed. It then strokes a black line near that edge. The line starts at x = width - unit/4, y =
 * height/20, and `WaveMath.lineToDivided` adds the rest of its points. The typeface callbacks are
 * empty because nothing here draws text.
 */
package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class ColorTabView extends RelativeLayout implements TypefaceListener {
    public final float width;
    public final float height;
    public final float unit;
    public String colorHex;
    public final Paint paint;
    public final Path path;

    public ColorTabView(Context context, float width, float height) {
        super(context);
        this.width = width;
        this.height = height;
        colorHex = "FFFFFF";
        // Width 400 gives unit 10, so the strip spans x 390 to 400.
        unit = width / 40.0f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public final void applyTypeface(Typeface typeface) {}

    @Override
    public final void reloadLabels() {}

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(width - unit, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo((width - unit), height);
        path.close();
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // `FILL_AND_STROKE` uses whatever stroke width the paint already has; on the first draw
        // that is the Paint default.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo((width - unit / 4), height / 20);
        // The path is reset before this step, so the strip shape does not get stroked again.
        WaveMath.lineToDivided(height, 20, height, path, (width - unit / 4));
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.STROKE);
        // Half a unit wide, which is 5 for width 400.
        paint.setStrokeWidth(unit / 2);
        canvas.drawPath(path, paint);
    }
}
