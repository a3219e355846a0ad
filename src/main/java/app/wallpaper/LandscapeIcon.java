/*
 * Draws a layered landscape scene: a full background, three jagged ridges, a flat ground band, a
 * white shape that reaches past the bottom edge, and a column of small leaf outlines. The
 * constructor picks one colour palette from getPossibleColorList by index and prepares the paints,
 * and onDraw then paints back to front, so later fills cover earlier ones. One Path field is reset
 * and refilled for each layer. drawLeaf appends to the path it is given without resetting it.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public final class LandscapeIcon extends ThemedLayout {

    public String[] colorPalette;
    public Path path;
    public Paint fillPaint;
    public Paint accentPaint;
    public Paint leafPaint;
    public Paint strokePaint;
    public int width;
    public int height;
    /**
     * Set at the end of the constructor to width/60 in whole pixels, and used by onDraw as a small
     * horizontal step; a width of 600 gives 10.
     */
    public int unit;
    public LandscapeIcon(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> possibleColor = getPossibleColorList();
        // An index outside the list falls back to palette 0, so any int is accepted; colorIndex 7
        // with five palettes yields the first palette.
        if(possibleColor != null && colorIndex >= 0 && colorIndex < possibleColor.size()) {
            this.colorPalette = possibleColor.get(colorIndex);
        }else{
            this.colorPalette = possibleColor.get(0);
        }
        this.path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        accentPaint = ViewUtils.paintWithColor(fillPaint, Color.BLACK, Paint.ANTI_ALIAS_FLAG);
                accentPaint.setStyle(Paint.Style.FILL);
        accentPaint.setColor(Color.WHITE);
        // The corner radius rounds every vertex of paths filled with this paint, which is why the
        // ridges come out smooth rather than jagged.
        accentPaint.setPathEffect(new CornerPathEffect(width/4));

        leafPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leafPaint.setStyle(Paint.Style.FILL);
        leafPaint.setColor(Color.parseColor("#ffffff"));
        leafPaint.setPathEffect(new CornerPathEffect(width/10));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(unit);
        strokePaint.setColor(Color.parseColor("#000000"));
        strokePaint.setPathEffect(new CornerPathEffect(width/6));

        this.width = width;
        this.height = height;
        // Integer division: a width below 60 gives a unit of 0, which collapses every unit-based
        // offset in onDraw.
        unit = width/60;
        new RectF();

    }

    /**
     * Appends one closed leaf outline, 2w wide and w tall with its top-left at (x, y), then fills
     * the whole path with leafPaint. The path is not reset first, so anything the caller left in
     * it is filled again with the leaf. With w = 10 at the origin the points run (0,0), (5,7.5),
     * down to (tipX,10), in to (7,7.5), out to (20,0), up to (tipX,5) and back to (0,0).
     */
    public final void drawLeaf(Canvas canvas, float x, float y, float w, Path path){
        float span = w * 2.0f;

        path.moveTo(x,y);
        float innerX = span / 4f + x;
        float innerY = w * 3f / 4f + y;
        path.lineTo(innerX, innerY);
        path.lineTo(innerX, innerY);
        float tipX = ViewUtils2.productQuotientPlus(span, 3f, 10f, x);
        path.lineTo(tipX, y + w);
        path.lineTo(7f * span / 20f + x, innerY);
        path.lineTo(span + x, y);
        path.lineTo(tipX, w / 2f + y);
        path.lineTo(x, y);
        canvas.drawPath(path, leafPaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();

        colorList.add(new String[]{
                "#17b6b2", // shape background
                "#C3D8D3",
                "#cce8de",
                "#2EAC04",
                "#1cb50b",
                "#FFFF00"});


        colorList.add(new String[]{
                "#1a2a6c",
                "#b21f1f",
                "#fdbb2d",
                "#F37335",
                "#eb7a44",
                "#FFFF00"});
        colorList.add(new String[]{
                "#f64f59",
                "#c471ed",
                "#12c2e9",
                "#11998e",
                "#2da89e",
                "#FFFF00"});
        colorList.add(new String[]{
                "#0F2027",
                "#203A43",
                "#2C5364",
                "#004e92",
                "#0a5391",
                "#FFFF00"});

        colorList.add(new String[]{
                "#F27121",
                "#E94057",
                "#8A2387",
                "#c2c2c2",
                "#b8b8b8",
                "#FFFF00"});


        return colorList;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background rectangle drawn next covers this black clear completely.
        canvas.drawColor(Color.BLACK);
        path.reset();

        fillPaint.setColor(Color.parseColor(this.colorPalette[0]));

        // background
        this.path.reset();
        this.path.moveTo(0,0);
        this.path.lineTo(width, 0);
        this.path.lineTo(width, height);
        this.path.lineTo(0, height);
        this.path.lineTo(0, 0);
        canvas.drawPath(this.path, this.fillPaint);

        this.path.reset();
        accentPaint.setColor(Color.parseColor(this.colorPalette[1]));
        // Baseline for the first ridge; the same call is repeated before every later layer, which
        // then adds its own downward offset.
        int y = WaveMath.subMulDiv(height, 2, 5, height);
        this.path.reset();
        // The ridge alternates above and below y. With width 600 and height 1000 the bends are
        // (120, y+50), (240, y-50), (360, y+33), (450, y-250) and (540, y-33). Smaller y is higher
        // on screen, so the bend at three quarters of the width is the tallest peak.
        path.moveTo(0, y);
        path.lineTo(width / 5, y + height/20);

        path.lineTo(width * 2 / 5, y - height / 20);

        path.lineTo(width * 3 / 5, y + height / 30);

        path.lineTo(width * 3 /4, y - height / 4);

        path.lineTo(width * 9 /10, y - height / 30);

        // This point lies 6 units beyond the right edge. The path then drops to the bottom
        // corners, so the fill covers everything under the ridge line, and the fill style closes
        // the contour back to (0, y).
        path.lineTo(width + unit *6, y);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height);
        canvas.drawPath(path, accentPaint);


        y = WaveMath.subMulDiv(height, 2, 5, height);
        // This ridge is shifted down by height/30 so it sits in front of and below the first. Its
        // peak at three quarters of the width rises only height/20 instead of height/4.
        y = y + height/30;
        accentPaint.setColor(Color.parseColor(this.colorPalette[2]));
        this.path.reset();
        path.moveTo(0, y);
        path.lineTo(width / 5, y + height/20);

        path.lineTo(width * 2 / 5, y - height / 20);

        path.lineTo(width * 3 / 5, y + height / 30);

        path.lineTo(width * 3 /4, y - height / 20);

        path.lineTo(width * 9 /10, y - height / 30);

        path.lineTo(width + unit *6, y);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height);
        canvas.drawPath(path, accentPaint);



        y = WaveMath.subMulDiv(height, 2, 5, height);
        // The third ridge starts height/20 lower and has only two bends: down height/10 at
        // mid-width and up height/20 at four fifths of the width.
        y = y + height/20;
        accentPaint.setColor(Color.parseColor(this.colorPalette[3]));
        this.path.reset();
        path.moveTo(0, y);
        path.lineTo(width / 2, y + height/10);

        path.lineTo(width * 4 / 5, y - height / 20);

        path.lineTo(width + unit *6, y);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, height);
        canvas.drawPath(path, accentPaint);



        y = WaveMath.subMulDiv(height, 2, 5, height);
        // The ground band starts height/7 below the baseline and runs as a plain rectangle to the
        // bottom. fillPaint has no path effect, so its corners stay square.
        y = y + height/7;
        fillPaint.setColor(Color.parseColor(this.colorPalette[4]));
        this.path.reset();
        path.moveTo(0,y);
        path.lineTo(width / 2, y);
        path.lineTo(width, y);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, y);
        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(Color.WHITE);
        this.path.reset();
        // The white shape starts at mid-width on the ground line and zig-zags down to points at
        // height + height/30, below the view, so its lower edge is clipped. It is filled with
        // leafPaint and gets that paint's width/10 corner radius.
        path.moveTo(width / 2, y);
        path.lineTo(width / 2 - unit * 4, y + height/20);
        path.lineTo(width / 2 + unit * 12, y + height/10);
        path.lineTo(width / 2 - unit * 6, y + height/8);

        path.lineTo(width * 3/5 + unit * 5, height + height/30);
        path.lineTo(width * 2/5 - unit * 10, height + height/30);
        path.lineTo(width * 2/5 - unit * 10, y + height/8);
        path.lineTo(width / 2 + unit * 2, y + height/12);
        path.lineTo(width / 2 - unit * 10, y + height/20);
        path.lineTo(width / 2 - unit * 2, y);
        canvas.drawPath(path, leafPaint);

        // leaves
        int leafSize = width/20;
        // The six leaves, each width/20 in size, are appended to the same path with no reset in
        // between. Each call therefore refills the white shape and all earlier leaves along with
        // the new one.
        drawLeaf(canvas, width/5, height*2/5 - width/3 + height/60, leafSize, path );
        drawLeaf(canvas, width/5 + width/15, height*1/5 + height/50, leafSize, path );
        drawLeaf(canvas, width/5 - height/15, height*1/7 + height/50, leafSize, path );

        drawLeaf(canvas, width/5, height*1/7 + height/40, leafSize, path );
        drawLeaf(canvas, width/5, height*1/10 + height/50, leafSize, path );
        drawLeaf(canvas, width/5 + width/15, height*1/10 + height/40, leafSize, path );


        Log.d("onDraw", "Complete");

    }


}
