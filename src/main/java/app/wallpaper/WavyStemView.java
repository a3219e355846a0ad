/*
 * Paints a wallpaper of a triangle outline with a closed, wavy, round-cornered outline above it
 * and a few short line accents, all over a background filled from the chosen palette. The
 * constructor selects a three-colour palette by index, derives sizes from the width, and builds
 * the paints, corner effect and paths; onDraw rebuilds both paths every frame in the same Path
 * objects. linePaint is shared by every stroke in onDraw and reconfigured before each group, so
 * its settings at the top of onDraw restore the colour, width and join the previous frame changed.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;


public final class WavyStemView extends ThemedLayout {
    public Paint fillPaint;
    public Paint linePaint;
    public Paint outlinePaint;
    public CornerPathEffect cornerEffect;
    public String[] colors;
    public Path curvePath;
    public Path basePath;
    /**
     * Derived from w with integer division: for w = 1080, strokeUnit is 30, strokeWidth 60 and
     * step 18; widths under 35 make strokeUnit zero.
     */
    public int strokeUnit, strokeWidth, width, height, step;

    public WavyStemView(Context context, int w, int h, int colorIndex){
        super(context);
        {
            List<String[]> colors = getPossibleColorList();
            // Falls back to the first palette when colorIndex is out of range; with seven
            // palettes, valid indices are 0 to 6.
            if(colors!=null && colorIndex>=0&&colorIndex<colors.size()) {
                this.colors = colors.get(colorIndex);
            }else{
                this.colors = colors.get(0);
            }
        }
        width = w;
        height = h;
        strokeUnit = w/35;
        strokeWidth = strokeUnit*2;
        step = w / 60;
        // Vertical gradient from colors[0] at the top to colors[1] at 70% of the height, held by
        // CLAMP below that.
        LinearGradient gradient = new LinearGradient(w / 2, 0, w / 2, h, new int[]{
                Color.parseColor(this.colors[0]), Color.parseColor(this.colors[1])}, new float[]{0f, 0.7f},
                Shader.TileMode.CLAMP);

        // Create a new fill paint
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setShader(gradient);
        // Create the stroke paints
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor(colors[1]));
        linePaint.setStrokeWidth(strokeWidth);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.parseColor(colors[0]));
        outlinePaint.setStrokeWidth(strokeUnit/2);
        // Radius of three steps, 54 pixels for w = 1080; set on linePaint in onDraw so the joins
        // of the wavy outline are rounded.
        cornerEffect = new CornerPathEffect(step*3);
        curvePath = new Path();
        basePath = new Path();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A new list is built on each call, holding seven palettes of three entries: onDraw fills
        // the background with entry 2, outlines with entry 0 and draws an accent with entry 1.
        List<String[]> ans = new LinkedList<String[]>();
        ans.add(new String[] {
                "#FFFFFF", "#e3b022", "#000000"
        });

        ans.add(new String[] {
                "#000000", "#e3b022", "#f4f1de"
        });

        ans.add(new String[] {
                "#81b29a", "#fca311", "#3d405b"
        });

        ans.add(new String[] {
                "#eb5e28", "#fffcf2", "#403d39"
        });

        ans.add(new String[] {
                "#f2cc8f", "#f4a261", "#ef233c"
        });

        ans.add(new String[] {
                "#bc4b51", "#f4a259", "#8cb369"
        });

        ans.add(new String[] {
                "#023047", "#99582a", "#0081a7"
        });
        return ans;
    }

    @Override
    public final void onDraw(Canvas canvas){
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor(colors[2]));
        // inverse triangle
        basePath.reset();
        // For 1080x1920 the triangle runs (54, 768), (1026, 768), (540, 1440); outlinePaint
        // strokes it strokeUnit/2 wide, 15 pixels.
        basePath.moveTo(width/20, 2*height/5);
        basePath.lineTo(width-width/20,2*height/5);
        basePath.lineTo(width/2,3*height/4);
        basePath.lineTo(width/20,2*height/5);
        basePath.close();
        canvas.drawPath(basePath, outlinePaint);

        // Reset each frame because the line drawing below turns linePaint gray, thinner and
        // round-joined.
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeJoin(Paint.Join.MITER);
        linePaint.setPathEffect(cornerEffect);
        // closed curved outline with rounded corners
        float midX = width*50/100;
        float midY = height*65/100;
        curvePath.reset();
        // start from the middle of the base
        curvePath.moveTo(midX-step*5,midY);
        // Ten quadratic segments climb the left side to about 38% of the height above midY (y 519
        // for h = 1920), with the peak's control at 42% (y 442), bulge out to a lobe near
        // midX+13*step, and come back down the right side.
        curvePath.quadTo(midX-step*6, midY-height*5/100, midX-step*2,midY-height*8/100);
        curvePath.quadTo(midX-width*24/100, midY-height*15/100, midX-step,midY-height*22/100);
        curvePath.quadTo(midX-step*4, midY-height*30/100, midX-step*2,midY-height*38/100);
        curvePath.quadTo(midX, midY-height*42/100, midX+step*2,midY-height*38/100);
        curvePath.quadTo(midX+step*4, midY-height*30/100, midX+step*2,midY-height*24/100);
        curvePath.quadTo(midX+step*5, midY-height*32/100, midX+step*13,midY-height*35/100);
        curvePath.quadTo(midX+step*15, midY-height*35/100, midX+step*14,midY-height*32/100);
        curvePath.quadTo(midX+step*12, midY-height*26/100, midX+step*4,midY-height*22/100);
        curvePath.quadTo(midX+width*29/100, midY-height*15/100, midX+step*4,midY-height*8/100);
        // back to the base
        curvePath.quadTo(midX+step*8, midY-height*5/100, midX+step*6,midY);
        // close() joins the end (midX+6*step, midY) back to the start at midX-5*step, giving a
        // flat base 11 steps wide, 198 pixels when step is 18.
        curvePath.close();
        canvas.drawPath(curvePath, linePaint);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(step*3/2);
        linePaint.setStyle(Paint.Style.STROKE);
        // Two gray vertical strokes at midX-2*step and midX+5*step, starting 17% of the height
        // above midY (y 922 for h = 1920) and ending at a y from WaveMath.subMulDiv; round caps
        // extend each end by half the 27-pixel width.
        canvas.drawLine(midX-step*2,midY-height*17/100,
                midX-step*2,WaveMath.subMulDiv(height, 15.5f, 100f, midY), linePaint);
        canvas.drawLine(midX+step*5,midY-height*17/100,
                midX+step*5,WaveMath.subMulDiv(height, 15.5f, 100f, midY), linePaint);
        linePaint.setStrokeWidth(step*2/3);
        linePaint.setColor(Color.parseColor(colors[1]));
        // Short accent in colors[1], step*2/3 wide (12 when step is 18), from y 960 to 1018 for h
        // = 1920.
        canvas.drawLine(midX+(step*3/2),midY-height*15/100,
                midX+(step*3/2),midY-height*12/100, linePaint);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(step - step/6);
        // Horizontal gray bar at the same WaveMath.subMulDiv height as the ends of the two
        // vertical strokes; with step 18 it runs from midX+12 to midX+42 and is 15 wide.
        canvas.drawLine(midX+step*2/3, WaveMath.subMulDiv(height, 15.5f, 100f, midY),
                midX+step*3-step*2/3, WaveMath.subMulDiv(height, 15.5f, 100f, midY), linePaint);
    }
}
