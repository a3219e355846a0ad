/*
 * Fills one closed outline in a single color. The shape is built once in the constructor, and
 * onDraw only draws it. The outline is four cubic Béziers running from a notch at top center down
 * the left side to a point near the bottom, then back up the right side, mirrored about x = size /
 * 2.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.widget.RelativeLayout;

public final class DropletView extends RelativeLayout {
    public Paint paint;
    public Path path;

    public DropletView(Context context, int size, int height, String color) {
        super(context);
        int asteroids = size / 60;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Style.FILL);
        this.paint.setColor(Color.parseColor("#" + color));
        this.path = new Path();
        // With size 280 and height 300 the path starts at (140, 60), reaches (10, 120) on the
        // left, (140, 275) at the bottom and (270, 120) on the right, then returns to the start;
        // integer division truncates each coordinate.
        this.path.moveTo((float) (size / 2), (float) (height / 5));
        this.path.cubicTo((float) ((size * 5) / 14), 0.0f, 0.0f, (float) (height / 15), (float) (size / 28), (float) ((height * 2) / 5));
        this.path.cubicTo((float) (size / 14), (float) ((height * 2) / 3), (float) ((size * 3) / 7), (float) ((height * 5) / 6), (float) (size / 2), (float) (height - (height / 12)));
        this.path.cubicTo((float) ((size * 4) / 7), (float) ((height * 5) / 6), (float) ((size * 13) / 14), (float) ((height * 2) / 3), (float) ((size * 27) / 28), (float) ((height * 2) / 5));
        this.path.cubicTo((float) size, (float) (height / 15), (float) ((size * 9) / 14), 0.0f, (float) (size / 2), (float) (height / 5));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.path, this.paint);
    }
}
