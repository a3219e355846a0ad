/*
 * Paints a framed panel as three stacked filled rectangles. The first covers the full view in the
 * given color, the second is a semi-transparent white layer inset three margins, and the third is
 * the given color again, inset five margins. This leaves a lighter band two margins wide. margin
 * is a sixtieth of the width and also sets a large corner radius on the shared paint.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class FramedRectView extends RelativeLayout {
    public String colorHex;
    public CornerPathEffect cornerEffect;
    public int height;
    public int margin;
    public Paint paint;
    public int width;

    public FramedRectView(Context context, int width, int height, String color) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = color;
        // Width 600 gives margin 10 and corner radius 250; the light band then lies 30..50 in from
        // each edge.
        this.margin = width / 60;
        int midX = width / 2;
        int midY = height / 2;
        int third = height / 4;
        int quarterWidth = width / 4;
        this.cornerEffect = new CornerPathEffect((float) (this.margin * 25));
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Style.FILL);
        ViewUtils.setPaintColor("#", color, this.paint);
        this.paint.setPathEffect(this.cornerEffect);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Style.FILL);
        this.paint.setPathEffect(this.cornerEffect);
        this.paint.setStrokeWidth(5.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        canvas.drawRect(0.0f, 0.0f, (float) this.width, (float) this.height, this.paint);
        // The white layer is drawn over the first rectangle, so its translucency lightens the
        // color beneath rather than replacing it.
        this.paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawRect((float) (this.margin * 3), (float) (this.margin * 3), (float) (this.width - (this.margin * 3)), (float) (this.height - (this.margin * 3)), this.paint);
        // The color is set again because the previous step left the translucent white on the
        // shared paint.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        canvas.drawRect((float) (this.margin * 5), (float) (this.margin * 5), (float) (this.width - (this.margin * 5)), (float) (this.height - (this.margin * 5)), this.paint);
    }
}
