/*
 * Paints a fixed landscape wallpaper onto a Canvas. The constructor picks one palette from
 * getPossibleColorList by index and builds the reusable Path, RectF, Paint and gradient objects,
 * sized from the given width and height. onDraw then paints, from back to front, a gradient sky,
 * stacked hill bands, a small angular section with dark detail and a group of gems. It reuses one
 * Path and one Paint throughout, changing strokePaint's colour, style and width before each shape,
 * so each shape depends on the settings made just before it.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class LayeredHillsView extends ThemedLayout {
    public Paint fillPaint;
    public Paint strokePaint;
    public Path wavePath;

    /**
     * Palette chosen in the constructor; onDraw reads entries 0 through 6 and parses them with
     * Color.parseColor on every frame, which throws IllegalArgumentException for any entry it
     * cannot parse.
     */
    public String[] colors;

    /**
     * Vertical gradient from y = -h/10 to y = h, built once, with colour stops at fractions 0.2
     * and 0.5 of that span and CLAMP holding the end colours beyond them. For h = 1920 the span is
     * -192 to 1920, so colors[0] stays solid down to about y 230 and the blend reaches colors[1]
     * at about y 864.
     */
    public final LinearGradient gradient;
    public int unit;
    public int width, height;

    public RectF bounds;

    /**
     * Draws a gem outline inside a box from x1 to x1+2*unit across and y1 to y1+unit down, with
     * its lowest point at x1+3w/10; the unit parameter hides the field of the same name. The path
     * is reset and reused, and strokePaint is used exactly as the caller left it, so onDraw sets a
     * fill style and colour first. With unit 54, w is 108 and the tip lies at (x1+32.4, y1+54).
     */
    public final void drawGem(Canvas canvas, float x1, float y1, float unit, Path path){
        float w = unit*2;
        // Gem outline
        path.reset();
        // top left
        path.moveTo(x1,y1);
        path.lineTo(x1+w/4,y1+3*unit/4);
        path.lineTo(x1+w/4,y1+3*unit/4);
        // bottom tip
        path.lineTo(x1+3*w/10,y1+unit);
        path.lineTo(x1+7*w/20,y1+3*unit/4);
        path.lineTo(x1+w,y1);
        path.lineTo(x1+3*w/10,y1+unit/2);
        path.lineTo(x1,y1);
        canvas.drawPath(path, strokePaint);
    }

    public LayeredHillsView(Context context, int w, int h, int colorIndex) {
        super(context);

        width = w;
        height = h;
        // Integer division, so a 1080-pixel width gives 18 and any width under 60 gives 0.
        unit = w/60;

        List<String[]> colors = getPossibleColorList();
        // Falls back to the first palette when colorIndex is negative or past the end; with the
        // four palettes below, valid indices are 0 to 3.
        if(colors!=null && colorIndex >= 0 && colorIndex<colors.size()) {
            this.colors = colors.get(colorIndex);
        }else{
            this.colors = colors.get(0);
        }


        // Create the path and drawing tools
        wavePath = new Path();
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit);
        strokePaint.setColor(Color.BLACK);

        // Create a gradient for the height
        gradient = new LinearGradient(w/2, -h/10, w/2, h, new int[]{
                Color.parseColor(this.colors[0]), Color.parseColor(this.colors[1])}, new float[] {0.2f, 0.5f},
                Shader.TileMode.CLAMP);

        // Create a new fill paint
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setShader(gradient);

    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A new list is built on each call, holding four palettes of eleven entries; onDraw reads
        // only the first seven of the chosen one.
        List<String[]> ans = new LinkedList<String[]>();

        ans.add(new String[] {
                "#FC7252", "#FC5353", "#556187",
                "#364469", "#252D54", "#0c142b",
                "#565674", "#B8254B", "#4a2251",
                "#330E42", "#270831"
        });

        ans.add(new String[] {
                "#FC7252", "#BCC43B", "#605D59",
                "#5D6564", "#909B7B", "#0c142b",
                "#D78E3E", "#00B8254B", "#004a2251",
                "#00330E42", "#00270831"
        });

        ans.add(new String[] {
                "#FF888888", "#FFFFFFC2", "#556187",
                "#364469", "#252D54", "#0c142b",
                "#7E697E", "#00B8254B", "#004a2251",
                "#00330E42", "#00270831"
        });

        ans.add(new String[] {
                "#8F5B21", "#E16B54", "#A8E6CE",
                "#DCEDC2", "#FFD3B5", "#FFAAA6",
                "#2F524A", "#00B8254B", "#004a2251",
                "#00330E42", "#00270831"
        });
        return ans;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Gradient background over the top three quarters
        bounds.set(0, 0, width, height*3/4);
        // Fills the top three quarters with the gradient; for h = 1920 the rectangle reaches y
        // 1440, and the back hill layer drawn next covers everything below y 768.
        fillPaint.setShader(gradient);
        canvas.drawRect(bounds, fillPaint);

        // Curved back layer
        strokePaint.setColor(Color.parseColor(colors[2]));
        // Setting FILL here each frame keeps every band filled, whatever style the previous frame
        // left on the shared paint.
        strokePaint.setStyle(Paint.Style.FILL);
        wavePath.reset();
        wavePath.moveTo(0, 2*height/5);
        // The top edge is a quadratic curve between points at 2h/5 with its control h/20 higher;
        // for h = 1920 the ends sit at y 768, the control at 672, and the curve peaks at 720 in
        // the middle.
        wavePath.quadTo(width/2, 2*height/5-height/20, width, 2*height/5);
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, 2*height/5);
        canvas.drawPath(wavePath, strokePaint);

        // Flat layer from the middle down
        strokePaint.setColor(Color.parseColor(colors[3]));
        wavePath.reset();
        wavePath.moveTo(0, height/2);
        wavePath.lineTo(width, height/2);
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height/2);
        canvas.drawPath(wavePath, strokePaint);

        // Sloped middle layer
        strokePaint.setColor(Color.parseColor(colors[4]));
        wavePath.reset();
        // The left edge is lower than the right: for h = 1920, y 1088 at x 0 and 854 at the right
        // edge, so the band rises to the right over the flat layer.
        wavePath.moveTo(0, height/2+height/15);
        wavePath.lineTo(width, height/2-height/18);
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height/2+height/15);
        canvas.drawPath(wavePath, strokePaint);

        // Sloped front layer
        strokePaint.setColor(Color.parseColor(colors[5]));
        wavePath.reset();
        // Same rising slope further down: for h = 1920 the top edge runs from y 1536 on the left
        // to 1344 on the right.
        wavePath.moveTo(0, height-height/4+height/20);
        wavePath.lineTo(width, height-height/4-height/20);
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.lineTo(0, height-height/4+height/20);
        canvas.drawPath(wavePath, strokePaint);

        // Small front section
        strokePaint.setColor(Color.parseColor(colors[6]));
        wavePath.reset();
        // Five-point shape; for 1080x1920 it spans x 216 to 810 and y 1280 to 1600.
        wavePath.moveTo(width/5, height-height/5);
        wavePath.lineTo(width/3, height-height/3);
        wavePath.lineTo(width*2/3, height-height/3);
        wavePath.lineTo(width*3/4, height-height/6);
        wavePath.lineTo(width/3, height-height/6);
        wavePath.lineTo(width/5, height-height/5);
        canvas.drawPath(wavePath, strokePaint);

        // Section fold
        strokePaint.setColor(Color.parseColor(colors[4]));
        // Only three points are given, but with the FILL style the path is filled as if closed,
        // giving a thin triangle in colors[4] along the section's left side.
        wavePath.reset();
        wavePath.moveTo(width/5+unit/2, height-height/5+height/200);
        wavePath.lineTo(width/3, height-height/3+height/60);
        wavePath.lineTo(width/3, height-height/6);
        canvas.drawPath(wavePath, strokePaint);

        // Section over the fold
        strokePaint.setColor(Color.parseColor(colors[1]));
        wavePath.reset();
        // Another open triangle, in colors[1], started at w/5+2*unit rather than w/5+unit/2, so
        // part of the fold stays visible to its left.
        wavePath.moveTo(width/5+unit*2, height-height/5);
        wavePath.lineTo(width/3, height-height/3+height/60);
        wavePath.lineTo(width/3, height-height/6-height/60);
        canvas.drawPath(wavePath, strokePaint);

        // Black section
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.FILL);
        wavePath.reset();
        wavePath.moveTo(width/5+unit*2, height-height/5);
        wavePath.lineTo(width/5+unit*4, height-height/5);
        wavePath.lineTo(width/5+unit*4, height-height/5-height/80);
        // The top edge curves between x = w/5+4*unit and w/5+8*unit, its control point h/30 above
        // the section's corner row; with unit 18 those x values are 288 and 360.
        wavePath.quadTo(width/5+unit*6, height-height/5-height/30, width/5+unit*8, height-height/5-height/150 );
        wavePath.lineTo(width/3, height-height/6-height/60);
        wavePath.lineTo(width/5+unit*2, height-height/5);
        canvas.drawPath(wavePath, strokePaint);

        // Thin line across the black section
        strokePaint.setStyle(Paint.Style.STROKE);
        // unit/4 uses integer division, so unit 18 gives a 4-pixel line; this width stays on
        // strokePaint after this frame.
        strokePaint.setStrokeWidth(unit/4);
        strokePaint.setColor(Color.parseColor(colors[4]));
        canvas.drawLine(width/3, height-height/4,
                width/5+unit*7,
                height-height/6-height/60, strokePaint);

        // Small gems
        strokePaint.setStyle(Paint.Style.FILL);
        // Gems take colors[2] because drawGem paints with strokePaint's current state; each gets
        // width/20 as its unit, so at width 1080 every gem is 108 wide and 54 tall.
        strokePaint.setColor(Color.parseColor(colors[2]));
        // For 1080x1920 this gem's top lies at y 768 - 360 + 32 = 440.
        drawGem(canvas, width/5, 2*height/5-width/3+height/60, width/20, wavePath);
        drawGem(canvas, width/5+width/15, height/5+height/50, width/20, wavePath);
        // This x offset subtracts height/15, so the gem's horizontal place depends on the screen
        // height.
        drawGem(canvas, width/5-height/15, height/7+height/50, width/20, wavePath);
        drawGem(canvas, width/5, height/7+height/40, width/20, wavePath);
        drawGem(canvas, width/5, height/10+height/50, width/20, wavePath);
        drawGem(canvas, width/5+width/15, height/10+height/40, width/20, wavePath);
    }


}
