package com.alvaria.hitech.compactlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The one way the keyboard skins (CustomKeyboard2..30) draw: a background, and when showKeys is
 * set the key caps of the qwerty layout (10, 9 and 9 keys, then a row with the space bar) in the
 * skin's colour. Each skin gives its background, whether its keys are filled or outlined, and how
 * round they are (corner radius in percent of a key's height, 50 = pill).
 */
public abstract class KeyboardSkin extends Drawable {
    public final boolean showKeys;
    public final String backgroundColor;
    public final boolean filledKeys;
    public final int cornerPercent;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public KeyboardSkin(boolean showKeys, String backgroundColor, boolean filledKeys, int cornerPercent) {
        this.showKeys = showKeys;
        this.backgroundColor = backgroundColor;
        this.filledKeys = filledKeys;
        this.cornerPercent = cornerPercent;
    }

    /** The skin's current key colour, RRGGBB without '#'. */
    public abstract String keyColor();

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#" + backgroundColor));
        paint.setAlpha(alpha);
        canvas.drawRect(r, paint);
        if (!showKeys) {
            return;
        }
        // Four rows; a key is a tenth of the width, e.g. 1000 x 400 gives 100 x 100 cells.
        float cell = r.width() / 10f;
        float rowHeight = r.height() / 4f;
        float gap = Math.min(cell, rowHeight) / 10f;
        float radius = (rowHeight - 2 * gap) * cornerPercent / 100f;
        int color = Color.parseColor("#" + keyColor());
        paint.setColor(color);
        paint.setAlpha(alpha);
        if (filledKeys) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(gap / 2);
        }
        float[][] rows = {
                {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                {0.5f, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                {0, 1.5f, 1, 1, 1, 1, 1, 1, 1, 1.5f},
                {0, 2, 6, 2}};
        for (int row = 0; row < rows.length; row++) {
            // The first number of a row is its indent, the others the key widths, in cells.
            float x = r.left + rows[row][0] * cell;
            float top = r.top + row * rowHeight;
            for (int k = 1; k < rows[row].length; k++) {
                float w = rows[row][k] * cell;
                canvas.drawRoundRect(new RectF(x + gap, top + gap, x + w - gap, top + rowHeight - gap), radius, radius, paint);
                x += w;
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
