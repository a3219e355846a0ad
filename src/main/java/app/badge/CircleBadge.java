/*
 * Fills one circle, centered in the view and inset by a fortieth of the width from the shorter
 * side, colored by a helper call given a prefix and the hex string.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils;

public final class CircleBadge extends RelativeLayout {

    public int margin;
    public Paint paint;

    public int centerX;
    public int centerY;

    public int radius;

    public CircleBadge(Context context, int width, int height, String colorHex) {
        super(context);
        if (width == 0 && height == 0) {
            return;
        }
        this.margin = width / 40;
        this.centerX = width / 2;
        this.centerY = height / 2;
        // The radius follows the shorter side so the circle fits: 400 by 300 gives radius 150,
        // drawn at 150 - 10 = 140.
        if (height < width) {
            this.radius = this.centerY;
        } else {
            this.radius = this.centerX;
        }

        Path path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#4d", colorHex, this.paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(this.centerX, this.centerY, this.radius - this.margin, this.paint);
    }
}
