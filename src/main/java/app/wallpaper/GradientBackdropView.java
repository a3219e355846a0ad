/*
 * Picks one color palette by index from its own list of six, falling back to the first when the
 * index is out of range, and prepares a dithered fill paint. A gradient is built from palette
 * entries 1 and 0, running from just above the top edge to the bottom. Drawing fills the whole
 * canvas with one fixed grey.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class GradientBackdropView extends ThemedLayout {
    // painting
    public Paint backgroundPaint;

    // palette
    public String[] palette;

    // builds the backdrop for the given size and palette index
    public GradientBackdropView(final Context context, int width, int height, int colorPalette) {
        super(context);


        List<String[]> palettes = getPossibleColorList();
        // The valid range is 0 to size minus 1, so with six palettes an index of 6 or -1 selects
        // palette 0.
        if (palettes != null && colorPalette >= 0 && colorPalette < palettes.size()) {
            this.palette = palettes.get(colorPalette);
        } else {
            this.palette = palettes.get(0);
        }




        backgroundPaint = new Paint();
        backgroundPaint.setDither(true);
        backgroundPaint.setStyle(Paint.Style.FILL);


        int w = width;
        int h = height;


        // background gradient, built but not applied
        Shader gradient = new LinearGradient(
                w / 2,
                -h / 10,
                w / 2,
                h,
                new int[]{Color.parseColor(palette[1]), Color.parseColor(palette[0])},
                new float[]{0.05f, 0.4f},
                Shader.TileMode.CLAMP
        );
        // anti-aliased fill paint, not kept
        new Paint(Paint.ANTI_ALIAS_FLAG).setStyle(Paint.Style.FILL);
    }

    // possible color list
    @Override
    public List<String[]> getPossibleColorList() {
        // create the possible palettes
        List<String[]> tmpPaletteList = new LinkedList<String[]>();
        // Each palette holds three hex strings, and the constructor parses entries 0 and 1, so
        // every palette needs at least two parseable colors.
        tmpPaletteList.add(new String[]{
                "#262626",//dark

                "#b1afad",//light
                "#ca163c",

        });

        tmpPaletteList.add(new String[]{
                "#EAA852","#D88C8C","#96BFC1"

        });
        tmpPaletteList.add(new String[]{
                "#e75874","#fbcbc9","#be1558"

        });
        tmpPaletteList.add(new String[]{
                "#c66b3d","#c4a35a","#26495c"

        });
        tmpPaletteList.add(new String[]{
                "#1868ae","#c6d7eb","#d9a5b3"

        });
        tmpPaletteList.add(new String[]{
               "#da68a0","#77c593","#ed3572"

        });

        return tmpPaletteList;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // The solid fill comes after super.onDraw, so it covers anything the parent drew on this
        // canvas.
        super.onDraw(canvas);
        // 0. background layer
        canvas.drawColor(Color.parseColor("#b1afad"));

    }

}
