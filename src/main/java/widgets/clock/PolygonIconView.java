/*
 * Draws two closed shapes, each painted three times: a black fill, then a fill in a colour built
 * from colorHex with a "#80" or "#BF" prefix, then an outline at twice strokeUnit in colorHex with
 * the plain "#" prefix. The black fill goes first so that the coloured fill lies over it. One Path
 * and one Paint are reused for both shapes, so the path is reset and the style set again before
 * each pass. Sizes come from width and height, with strokeUnit = width / 60 and margin half of
 * that.
 */
package widgets.clock;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.callback.TypefaceListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class PolygonIconView extends RelativeLayout implements TypefaceListener {
    public String colorHex;
    public int height;
    public Paint paint;
    public Path path;
    public int strokeUnit;
    public int margin;
    public int width;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.reset();
        // First shape: with width 600 and height 300, margin is 5, and the points run (5,5),
        // (100,100), (100,60), (595,100), (595,200). Two WaveMath.lineToDivided calls add further
        // points, then the path goes to (5,295) and closes.
        this.path.moveTo((float) this.margin, (float) this.margin);
        this.path.lineTo(((float) this.width) / 6.0f, ((float) this.width) / 6.0f);
        this.path.lineTo(((float) this.width) / 6.0f, ((float) this.height) / 5.0f);
        this.path.lineTo((float) (this.width - this.margin), ((float) this.height) / 3.0f);
        this.path.lineTo((float) (this.width - this.margin), ((float) (this.height * 2)) / 3.0f);
        WaveMath.lineToDivided(this.height, 5.0f, this.height, this.path, ((float) this.width) / 6.0f);
        WaveMath.lineToDivided(this.width, 6.0f, this.height, this.path, ((float) this.width) / 6.0f);
        this.path.lineTo((float) this.margin, (float) (this.height - this.margin));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // The coloured fill is built from the "#80" prefix, then the outline from "#" at stroke
        // width strokeUnit * 2.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.FILL);

        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) (this.strokeUnit * 2));
        canvas.drawPath(this.path, this.paint);

        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        // The second shape starts at (width / 3, height / 2), takes its other points from
        // WaveMath.lineToDivided and ViewUtils2.lineToQuotientSum, and closes.
        this.path.reset();
        this.path.moveTo(((float) this.width) / 3.0f, ((float) this.height) / 2.0f);
        WaveMath.lineToDivided(this.height, 10.0f, this.height / 2.0f, this.path, ((float) (this.width * 3)) / 4.0f);
        ViewUtils2.lineToQuotientSum(this.height, 10.0f, this.height / 2.0f, this.path, ((float) (this.width * 3)) / 4.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        // Same three passes as the first shape, but the coloured fill uses the "#BF" prefix.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) (this.strokeUnit * 2));
        canvas.drawPath(this.path, this.paint);
    }

    public PolygonIconView(Context context, int width, int height, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        // When both sizes are 0, paint and path stay null.
        if (!(width == 0 && height == 0)) {
            this.width = width;
            this.height = height;
            this.strokeUnit = width / 60;
            this.margin = this.strokeUnit / 2;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
        }
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }
}
