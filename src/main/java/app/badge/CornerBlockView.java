/*
 * Draws a rounded block over two translucent layers, a light one offset up-left and a dark one
 * offset down-right. One fill paint with a CornerPathEffect of radius 25 units draws all three
 * rectangles, and its colour is switched before each one.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class CornerBlockView
extends RelativeLayout {
    public CornerPathEffect cornerEffect;
    public Paint paint;
    public int width;
    public int height;
    public int unit;
    public String color;

    public CornerBlockView(final Context context, int width, int height, final String color) {
        super(context);
        this.width = width;
        this.height = height;
        this.color = color;
        // For a 600-wide view the unit is 10, giving a corner radius of 250.
        this.unit = this.width / 60;
        this.cornerEffect = new CornerPathEffect(25 * this.unit);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        ViewUtils.setPaintColor("#", color, this.paint);
        this.paint.setPathEffect(this.cornerEffect);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setPathEffect(this.cornerEffect);
        this.paint.setColor(Color.parseColor("#33FFFFFF"));
        // Stops 4 units short on the right and 3 at the bottom, so it shows past the block's
        // top-left.
        canvas.drawRect(0.0f, 0.0f, (float)(this.width - 4 * this.unit), (float)(this.height - 3 * this.unit), this.paint);
        this.paint.setColor(Color.parseColor("#4D000000"));
        // Starts 3 units right and 2 down and runs to the far edges, so it shows past the block's
        // bottom-right.
        canvas.drawRect((float)(3 * this.unit), (float)(2 * this.unit), (float)this.width, (float)this.height, this.paint);
        this.paint.setMaskFilter(null);
        this.paint.setStrokeWidth(5.0f);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        // Inset 2 units on every side and drawn last, so it covers most of both layers.
        canvas.drawRect((float)(2 * this.unit), (float)(2 * this.unit), (float)(this.width - 2 * this.unit), (float)(this.height - 2 * this.unit), this.paint);
    }
}
