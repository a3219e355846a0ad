/*
 * Paints a fixed flat-colored scene over the whole canvas, using one of five nine-color palettes
 * picked by index in the constructor. onDraw reuses one Path and fillPaint, and resets the path
 * and sets a palette color before each shape. Later shapes cover earlier ones, so the call order
 * decides what stays visible. Two sloped polygons and a wedge fill the upper area, stacked
 * full-width bands fill the lower part, and a small three-part figure sits on the bands.
 * Coordinates are fractions of width and height taken by integer division.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public final class LandscapeView11 extends ThemedLayout {


    public Path path;

    public int width, height;
    /**
     * Assigned last in the constructor as width / 60, which is 18 for width 1080; onDraw insets
     * one wedge corner by three of these.
     */
    public int strokeWidth;

    public Paint fillPaint, lightPaint, outlinePaint, highlightPaint;
    /**
     * onDraw reads slots 0 to 8, so each palette needs at least nine entries.
     */
    public String[] palette;

    public LandscapeView11(Context context, int width, int height , int colorNumber) {
        super(context);


        // The list holds five palettes, so valid colorNumber values are 0 to 4.
        List<String[]> paletteList = getPossibleColorList();

        // colorNumber 값이 유효한 범위 내에 있는지 검사
        if (paletteList != null && colorNumber >= 0 && colorNumber < paletteList.size()) {
            palette = paletteList.get(colorNumber);
        } else {
            // colorNumber가 범위를 벗어나면 기본값으로 첫 번째 배열 사용
            palette = paletteList.get(0);
        }

        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = GeometryHelper.setStyleAndCreatePaint(fillPaint, Paint.Style.FILL, 1);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(Color.WHITE);
        // Corner radii use the width parameter by integer division, since the width field is
        // assigned later; for 1080 they are 270 here, and 108 and 180 below.
        highlightPaint.setPathEffect(new CornerPathEffect(width/4));  // Adjust corner radius as needed

        lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightPaint.setStyle(Paint.Style.FILL);
        lightPaint.setColor(Color.parseColor("#ffffff"));
        lightPaint.setPathEffect(new CornerPathEffect(width/10));  // Adjust corner radius as needed


        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.FILL);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setColor(Color.parseColor("#000000"));
        outlinePaint.setPathEffect(new CornerPathEffect(width/6));  // Adjust corner radius as needed

        this.width = width;
        this.height = height;
        strokeWidth = width / 60;
    }

    /**
     * Color.parseColor in onDraw throws IllegalArgumentException for a string it can't parse, so
     * entries must stay in #RRGGBB form.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{
                "#A2ADBF", // 0 - Background
                "#52688B", // 1 - Top ocean
                "#1b2131", // 2 - Front ocean
                "#E3CCC4", // 3 - Raft base
                "#ffffff", // 4 - Deep foam
                "#9189A0", // 5 - Mid foam
                "#736B83", // 6 - Shallow foam
                "#28090f", // 7 - People/rig shadow
                "#BD4741"  // 8 - Legs/light sections
        });

        colorList.add(new String[]{
                "#ab7b3e", // 0 - Background
                "#694343", // 1 - Top ocean
                "#6b6a5f", // 2 - Front ocean
                "#E3CCC4", // 3 - Raft base
                "#ffffff", // 4 - Deep foam
                "#a2c775", // 5 - Mid foam
                "#736B83", // 6 - Shallow foam
                "#28090f", // 7 - People/rig shadow
                "#d92b2b"  // 8 - Legs/light sections
        });

        colorList.add(new String[]{
                "#a18eed", // 0 - Soft lavender background
                "#6a566e", // 1 - Top ocean
                "#1b2131", // 2 - Front ocean
                "#cec8cf", // 3 - Raft base
                "#e5ed9a", // 4 - Soft sunlight yellow
                "#809187", // 5 - Mid foam
                "#736B83", // 6 - Shallow foam
                "#28090f", // 7 - People/rig shadow
                "#f02ea9"  // 8 - Accent pink (legs/light sections)
        });
        colorList.add(new String[]{
                "#e67076", // 0 - Background
                "#6a566e", // 1 - Top ocean
                "#1b2131", // 2 - Front ocean
                "#cec8cf", // 3 - Raft base
                "#e5ed9a", // 4 - Soft sunlight yellow
                "#b4a5c2", // 5 - Mid foam
                "#736B83", // 6 - Shallow foam
                "#28090f", // 7 - People/rig shadow
                "#f02ea9"  // 8 - Accent pink (legs/light sections)
        });

        colorList.add(new String[]{
                "#264f4d", // 0 - Background
                "#52688B", // 1 - Top ocean
                "#1b2131", // 2 - Front ocean
                "#E3CCC4", // 3 - Raft base
                "#ffffff", // 4 - Deep foam
                "#445952", // 5 - Mid foam
                "#736B83", // 6 - Shallow foam
                "#28090f", // 7 - People/rig shadow
                "#BD4741"  // 8 - Legs/light sections
        });
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);



        canvas.drawColor(Color.parseColor(palette[0]));


        // First polygon: the left edge starts at mid-height and the top edge climbs to a quarter
        // of the height at 9/10 of the width, then runs flat; for 1080 by 1920 the top corners are
        // (0,960), (972,480) and (1080,480).
        fillPaint.setColor(Color.parseColor(palette[1]));
        path.reset();
        path.moveTo(0, height / 2);

        path.lineTo(9 * width / 10, height / 4);

        path.lineTo(width, height / 4);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height / 2);
        canvas.drawPath(path, fillPaint);

        path.reset();
        // Second polygon starts at the same left point, dips height/25 below mid-height at a fifth
        // of the width, and rises to height/2 - height/7 from three quarters onward. That is y
        // 1036 and 686 for height 1920, which leaves a strip of slot 1 visible above it.
        fillPaint.setColor(Color.parseColor(palette[2]));
        path.moveTo(0, height / 2);
        path.lineTo(width / 5, height / 2+(height/25));
        path.lineTo(3 * width / 4, (height / 2) - (height / 7));
        path.lineTo(width, (height / 2) - (height / 7)); 
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height / 2);
        canvas.drawPath(path, fillPaint);

        path.reset();
        // Wedge in slot 3 between the two upper edges; filling closes it back to its start. For
        // 1080 by 1920 its points are (972,480), (972,576), (810,686), (1026,832), (1080,832) and
        // (1080,480), with (810,686) on the second polygon's corner.
        fillPaint.setColor(Color.parseColor(palette[3]));
        path.moveTo(width, height / 4);
        path.moveTo(9 * width / 10, height / 4);



        path.lineTo(9 * width / 10, (height/4)+(height/20));
        path.lineTo(3 * width / 4, height / 2-(height/7));
        path.lineTo(width-3*(strokeWidth), (height / 2)-(height/15));
        path.lineTo(width, (height/2)-(height/15));

        path.lineTo(width, height / 4);
        canvas.drawPath(path, fillPaint);




        // From here down, each full-width band starts lower and overdraws the one before, so a
        // band shows only from its top to the next band's top. For height 1920 the tops are 1152,
        // 1234, 1344, 1368 and 1440, which makes the slot 4 band a 24-pixel strip.
        fillPaint.setColor(Color.parseColor(palette[1]));
        path.reset();
        path.moveTo(0, height/2+height/10);
        path.lineTo(width, height/2+height/10);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height/2+height/10);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[5]));
        path.reset();
        path.moveTo(0, height/2+height/7);
        path.lineTo(width, height/2+height/7);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height/2+height/7);
        canvas.drawPath(path, fillPaint);






        path.reset();
        fillPaint.setColor(Color.parseColor(palette[4]));
        path.moveTo(0, height/2+height/5);
        path.lineTo(width, height/2+height/5);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height/2+height/5);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[6]));
        path.reset();
        path.moveTo(0, height/2+height/5+height/80);
        path.lineTo(width, height/2+height/5+height/80);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height/2+height/5+height/80);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.parseColor(palette[5]));
        path.reset();
        path.moveTo(0, height/2+height/4);
        path.lineTo(width, height/2+height/4);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height/2+height/4);
        canvas.drawPath(path, fillPaint);


        // Pentagon in slot 7 over the bands, from a fifth to a third of the width. Its apex x is
        // half that span plus its left edge, 72 + 216 = 288 for width 1080, at the first band's
        // top, and its base lies on the slot 4 band's top.
        fillPaint.setColor(Color.parseColor(palette[7]));
        path.reset();
        path.moveTo(width/5, height/2+height/5);
        path.lineTo(width/3, height/2+height/5);
        path.lineTo(width/3, height/2+height/7);
        path.lineTo(((width/3-width/5)/2)+width/5, height/2+height/10);
        path.lineTo(width/5, height/2+height/7);
        path.lineTo(width/5, height/2+height/5);
        canvas.drawPath(path, fillPaint);

        // Rectangle sharing the pentagon's right side at width/3 and reaching to half the width,
        // between the same heights as the pentagon's vertical sides.
        fillPaint.setColor(Color.parseColor(palette[8]));
        path.reset();
        path.moveTo(width/3, height/2+height/5);
        path.lineTo(width/3, height/2+height/7);
        path.lineTo(width/2, height/2+height/7);
        path.lineTo(width/2, height/2+height/5);
        path.lineTo(width/3, height/2+height/5);
        canvas.drawPath(path, fillPaint);

        // Slot 3 top piece joins the pentagon's apex to the rectangle's top. Its upper edge runs
        // from the apex x to half the width less the same half-span, 288 to 468 for width 1080,
        // and its lower edge runs from 360 to 540.
        fillPaint.setColor(Color.parseColor(palette[3]));
        path.reset();
        path.moveTo(((width/3-width/5)/2)+width/5, height/2+height/10);
        path.lineTo(width/2-(width/3-width/5)/2, height/2+height/10);
        path.lineTo(width/2, height/2+height/7);
        path.lineTo(width/3, height/2+height/7);
        path.lineTo(((width/3-width/5)/2)+width/5, height/2+height/10);


        canvas.drawPath(path, fillPaint);

        // Logs a debug message on every frame drawn.
        Log.d("onDraw","Complete");
    }
}
