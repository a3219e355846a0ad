/*
 * Draws one rounded frame over its bounds: an outline stroked with a gradient from the theme
 * colour to white, then the same path filled with that colour at alpha 0x55. The colour is one
 * static string shared by all instances, so a setColor call shows up in each one on its next draw.
 */
package com.alvaria.hitech.compactlauncher.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CustomKeyboard1 extends Drawable {
    private final Paint paint;
    public Context context;
    public int width, height;
    public static String themeColor = "FF0000";
    public LinearGradient linearGradient;
    public Path path;
    public int borderWidth, borderHeight;
    public CornerPathEffect cornerPathEffect;

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard1(boolean showKeys) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Rounds every corner of the path with a 15-pixel radius, for both the stroke and the
        // fill.
        cornerPathEffect = new CornerPathEffect(15);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        width = r.width();
        height = r.height();
        borderWidth = width / 60;
        borderHeight = height / 60;

        // themeColor must be six hex digits, or Color.parseColor throws IllegalArgumentException;
        // the gradient mirrors every half width and half height.
        linearGradient = new LinearGradient(0, 0, width / 2, height / 2, Color.parseColor(new StringBuilder().append("#").append(themeColor).toString()), 0xffffffff, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerPathEffect);
        paint.setColor(Color.parseColor(new StringBuilder().append("#").append(themeColor).toString()));
        paint.setStrokeWidth(height / 30);
        path.reset();
        // With 600 x 300 bounds, borderHeight is 5, so the path spans x 45 to 555 and y 2 to 295,
        // stroked 10 pixels wide.
        path.moveTo(borderHeight * 9, borderHeight / 2);
        path.lineTo(width - borderHeight * 9, borderHeight / 2);
        path.lineTo(width - borderHeight * 9, height - borderHeight);
        path.lineTo(borderHeight * 9, height - borderHeight);
        path.close();
        canvas.drawPath(path, paint);
        // Cleared so the fill below uses the plain translucent colour and not the gradient.
        paint.setShader(null);

        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(cornerPathEffect);
        paint.setColor(Color.parseColor(new StringBuilder().append("#55").append(themeColor).toString()));
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Translucent because the fill is partly transparent and the area outside the path is
        // never painted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }
}
