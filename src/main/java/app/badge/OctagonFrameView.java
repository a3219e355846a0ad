/*
 * Draws an eight-sided outline along the view edges with a filled circle inside it, both in the
 * given hex color. All sizes derive from frameSize, a tenth of the width: the corners are cut 2 *
 * frameSize from each edge, the edge lines sit halfSize inside the view, and the stroke is
 * frameSize / 2 wide. The path is rebuilt on every draw.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

public final class OctagonFrameView extends RelativeLayout implements TypefaceListener {
    public String colorText;
    public int width;
    public int height;
    public Path path;
    public Paint paint;
    public int frameSize;
    public int halfSize;

    public OctagonFrameView(Context context, int width, int height, String color) {
        super(context);
        this.width = width;
        this.height = height;
        frameSize = width / 10;
        // For width 400 this gives frameSize 40, halfSize 10 and a stroke of 20, so the corners
        // are cut at 80 and the straight edges run 10 pixels inside the view.
        halfSize = frameSize / 4;
        this.colorText = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(frameSize / 2.0f);

        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor(new StringBuilder().append("#").append(colorText).toString()));
        paint.setStyle(Paint.Style.STROKE);
        // Octagon outline with corners cut at twice the frame size
        path.reset();
        // The path starts on the top edge and runs clockwise; the last lineTo comes back to the
        // start before close().
        path.moveTo((float) (2 * frameSize), (float) halfSize);
        path.lineTo((float) (width - (2 * frameSize)), (float) halfSize);
        path.lineTo((float) (width - halfSize), (float) (2 * frameSize));
        path.lineTo((float) (width - halfSize), (float) (height - (2 * frameSize)));
        path.lineTo((float) (width - (2 * frameSize)), (float) (height - halfSize));
        path.lineTo((float) (2 * frameSize), (float) (height - halfSize));
        path.lineTo((float) halfSize, (float) (height - (2 * frameSize)));
        path.lineTo((float) halfSize, (float) (2 * frameSize));
        path.lineTo((float) (2 * frameSize), (float) halfSize);
        path.close();
        canvas.drawPath(this.path, paint);
        paint.setColor(Color.parseColor(new StringBuilder().append("#").append(colorText).toString()));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Both center coordinates use width, so a 400 square centers the circle at 200, 200; the
        // radius is 200 - 60 = 140, and FILL_AND_STROKE adds half of the 20-pixel stroke outside
        // it, reaching 150.
        canvas.drawCircle(width / 2.0f, width / 2.0f, ((width / 2.0f) - ((((float) frameSize) * 3.0f) / 2.0f)), paint);
    }

    @Override
    public final void applyTypeface(Typeface font) {
    }

    @Override
    public final void reloadLabels() {
    }
}
