/*
 * Draws a centred row of dots, one per page, with the selected page filled and the others as
 * outlines; all geometry is fixed in the constructor from the given size.
 */
package app.separator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

public final class PageIndicator extends RelativeLayout {
    public final int radius, spacing, centerY;
    public final int count;
    public final int selected;
    public int centerX; // First center
    public final Paint paint;

    public PageIndicator(Context context, int width, int height, int count, int selected, String color) {
        super(context);
        // Sizes come from the height. At 200 by 50 the gap is 10, the radius 15 and the spacing
        // 50, so neighbouring dots leave 20 px between them.
        int gap = height / 5;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.radius = centerY - gap;
        this.spacing = (gap * 2) + (radius * 2);

        this.count = count;
        this.selected = selected;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#" + color));

        // Determine first center based on evenness
        if (count % 2 == 0) {
            centerX -= (count / 2) * spacing;
            centerX += spacing / 2; // Shift to space between middle two dots
        } else {
            centerX -= (count / 2) * spacing;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < count; i++) {
            if (i == selected) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX + (i * spacing), centerY, radius, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2.0f);
                // Outlined dots use a radius 2 px smaller than the filled dot.
                canvas.drawCircle(centerX + (i * spacing), centerY, radius - 2, paint);
            }
        }
    }
}
