/*
 * Draws a fixed abstract pattern of a large diamond, gradient stripes, squares and diamonds onto
 * the canvas, scaled to the width and height given at construction. The constructor picks one of
 * two 11-color palettes by template index, and onDraw reads palette entries 0 to 10 by position.
 * Every size and position is recomputed on each draw from unit = width/60. The fields path, paint,
 * centerX, centerY, size and radius are scratch state reused by each shape in turn. Paint settings
 * carry over from one shape to the next, so each shape sets its own shader, style and stroke
 * before drawing.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class ShapeIconView extends ThemedLayout {
    /**
     * Color strings parsed with Color.parseColor on every draw. Index 10 is the background, 0 the
     * large diamond, 1 and 2 the gradient ends, and 3 to 9 the smaller shapes. A palette must hold
     * at least 11 entries or onDraw throws.
     */
    public String [] palette;
    /**
     * Layout grid step, set to width/60 in onDraw. For example, a width of 600 gives a unit of 10,
     * so a 5*unit stroke is 50 px.
     */
    public float unit;
    /**
     * Single path shared by every shape and reset before each one is built, so shapes never
     * accumulate.
     */
    public Path path= new Path();
    public float centerX;
    public float centerY;
    public float width;
    public float height;
    public float size;
    /**
     * Half of size: half the side for squares and half the diagonal for diamonds.
     */
    public float radius;
    public Paint paint;

    /**
     * width and height are stored as floats, and onDraw lays out from them rather than from the
     * view's measured size. A templateIndex of 1 selects the second palette, while -1 or 2 fall
     * back to the first.
     */
    public ShapeIconView(Context context,int width,int height,int templateIndex) {
        super(context);
        paint= new Paint(Paint.ANTI_ALIAS_FLAG);
        List<String[]> list = getPossibleColorList();
        if(list != null && templateIndex>=0 && templateIndex<list.size()){
            palette=list.get(templateIndex);
        }else{
            palette=list.get(0);
        }
        this.width = width;
        this.height = height;
    }
    @Override
    public  List<String[]> getPossibleColorList(){
        List<String[]> paletteList = new LinkedList<>();
        paletteList.add(new String[]{"#307D7E", "#00D7D7", "#00000000", "#F87217", "#FFD801", "#99E5E4E2", "#BFFFD801", "#A6E5E4E2", "#99F87217", "#00D7D7", "#FFCCCCCC"});
        paletteList.add(new String[]{"#6469b5", "#eeff00", "#00000000", "#4bdb27", "#ed26c9", "#99E5E4E2", "#ed3726", "#A6E5E4E2", "#99E5E4E2", "#0095ff", "#5f626e"});
        return paletteList;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed per draw, so a changed width field takes effect on the next frame.
        unit = width/60;
        // Fills the whole canvas with palette[10] first, covering whatever was drawn before.
        canvas.drawColor(Color.parseColor(palette[10]));
        paint.setStyle(Paint.Style.STROKE);
        size = height;
        // The diamond's center lies 10 units left of the view, with a half-diagonal of height/2,
        // so only its right part is visible. For example, width 600 and height 1200 give a center
        // of (-100, 171.4) and a right vertex at x = 500.
        centerX = -10*unit;
        centerY = height/7.0f;
        // Large diamond on the left edge
        paint.setColor(Color.parseColor(palette[0]));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5*unit);
        // With FILL, the stroke width, join and cap set above do not shape this diamond. They stay
        // on paint for later strokes.
        paint.setStyle(Paint.Style.FILL);
        // A shader left on paint would override setColor, so it is cleared before each solid
        // shape.
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX, centerY - radius);
        path.lineTo(centerX + radius, centerY);
        path.lineTo(centerX, centerY +radius);
        path.lineTo(centerX - radius, centerY);
        path.close();
        canvas.drawPath(path,paint);

        // Gradient stripes across the diamond
        path.reset();
        // First stripe, from just left of the diamond's bottom vertex up to one unit above its
        // right vertex.
        path.moveTo(centerX-unit/4,centerY + radius);
        path.lineTo(centerX+radius, centerY-unit);


        String colorFFD801=palette[1];
        paint.setStrokeWidth(3*unit);
        paint.setStyle(Paint.Style.STROKE);
        // Linear gradient from (-unit, height/2) to (width/4, height/5), running from palette[1]
        // to the transparent palette[2]. With CLAMP, points past either end keep the end color, so
        // the stripes fade toward the upper right.
        Shader mShaderLine = new LinearGradient(-unit, height/2.0f, width/4.0f, height/5.0f,
                Color.parseColor(colorFFD801), Color.parseColor(palette[2]), Shader.TileMode.CLAMP);
        paint.setShader(mShaderLine);

        // moveTo starts a second subpath, so the zigzag is not joined to the first stripe. Each
        // return to centerY lands 6 units further left (-8, -14, -20), giving three narrowing
        // peaks.
        path.moveTo(centerX-2*unit,centerY + radius);
        path.lineTo(centerX+radius-8*unit, centerY);
        path.lineTo(centerX-4*unit,centerY + radius);
        path.lineTo(centerX+radius-14*unit, centerY);
        path.lineTo(centerX-6*unit,centerY + radius);
        path.lineTo(centerX+radius-20*unit, centerY);

        canvas.drawPath(path,paint);

        // Squares
        paint.setColor(Color.parseColor(colorFFD801));
        // Stroked square of side width/11 centered at (width/2 - 2*unit, height/3). For example,
        // width 660 gives a unit of 11, a side of 60 and an x span from 278 to 338.
        size=width/11.0f;
        centerX = width/2.0f-2*unit;
        centerY = height/3.0f;
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2*unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY - radius);
        path.lineTo(centerX + radius, centerY - radius);
        path.lineTo(centerX + radius, centerY + radius);
        path.lineTo(centerX - radius, centerY + radius);
        path.close();
        canvas.drawPath(path,paint);

        // Filled square in palette[3], offset down and left of the outlined one. Shapes drawn
        // later paint over earlier ones where they overlap.
        String colorBF=palette[3];
        size=width/14.0f;
        centerX = width/2.0f-6*unit;
        centerY = height/3.0f+height/40.0f;
        paint.setColor(Color.parseColor(colorBF));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2*unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY - radius);
        path.lineTo(centerX + radius, centerY - radius);
        path.lineTo(centerX + radius, centerY + radius);
        path.lineTo(centerX - radius, centerY + radius);
        path.close();
        canvas.drawPath(path,paint);
        String colorF5=palette[4];
        // Outlined square of side width/7 in palette[4], with a stroke of one unit.
        size=width/7.0f;
        centerX = width/4.0f+4*unit;
        centerY = height/3.0f-height/40.0f;
        paint.setColor(Color.parseColor(colorF5));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY - radius);
        path.lineTo(centerX + radius, centerY - radius);
        path.lineTo(centerX + radius, centerY + radius);
        path.lineTo(centerX - radius, centerY + radius);
        path.close();
        canvas.drawPath(path,paint);
        String colorBFS=palette[5];
        // The largest square, with side width/4, is filled in palette[5]. It is drawn after the
        // two squares to its right, so it covers any part of them it overlaps.
        size=width/4.0f;
        centerX = width/5.0f;
        centerY = height/3.0f+height/40.0f;
        paint.setColor(Color.parseColor(colorBFS));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY - radius);
        path.lineTo(centerX + radius, centerY - radius);
        path.lineTo(centerX + radius, centerY + radius);
        path.lineTo(centerX - radius, centerY + radius);
        path.close();
        canvas.drawPath(path,paint);

        // A second filled square in palette[3], placed higher (height/4 + height/40) at the same x
        // as the large one and drawn on top of it.
        size=width/7.0f;
        centerX = width/5.0f;
        centerY = height/4.0f+height/40.0f;
        paint.setColor(Color.parseColor(colorBF));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5*unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY - radius);
        path.lineTo(centerX + radius, centerY - radius);
        path.lineTo(centerX + radius, centerY + radius);
        path.lineTo(centerX - radius, centerY + radius);
        path.close();
        canvas.drawPath(path,paint);
        // The next three squares step down the left side at 2*height/5 plus height/28, height/15
        // and height/10, using palette[6], [7] and [8].
        size=width/11.0f;
        centerX = width/12.0f;
        centerY = 2.0f*height/5+height/28.0f;
        String colorF6=palette[6];
        paint.setColor(Color.parseColor(colorF6));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5*unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY - radius);
        path.lineTo(centerX + radius, centerY - radius);
        path.lineTo(centerX + radius, centerY + radius);
        path.lineTo(centerX - radius, centerY + radius);
        path.close();
        canvas.drawPath(path,paint);

        size=width/11.0f;
        centerX = width/6.0f-2*unit;
        centerY = 2.0f*height/5+height/15.0f;
        String colorF7=palette[7];
        paint.setColor(Color.parseColor(colorF7));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5*unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY - radius);
        path.lineTo(centerX + radius, centerY - radius);
        path.lineTo(centerX + radius, centerY + radius);
        path.lineTo(centerX - radius, centerY + radius);
        path.close();
        canvas.drawPath(path,paint);

        // The smallest square, of side width/13, is stroked rather than filled, so earlier shapes
        // show through its middle.
        size=width/13.0f;
        centerX = width/6.0f-5*unit;
        centerY = 2.0f*height/5+height/10.0f;
        String colorF8=palette[8];
        paint.setColor(Color.parseColor(colorF8));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2*unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY - radius);
        path.lineTo(centerX + radius, centerY - radius);
        path.lineTo(centerX + radius, centerY + radius);
        path.lineTo(centerX - radius, centerY + radius);
        path.close();
        canvas.drawPath(path,paint);

        // Diamonds
        size=width/10.0f;
        centerX = width/2.0f;
        centerY = height-height/4.0f;
        String colorF9=palette[9];
        paint.setColor(Color.parseColor(colorF9));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2*unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY);
        path.lineTo(centerX , centerY- radius);
        path.lineTo(centerX +radius, centerY);
        path.lineTo(centerX, centerY+ radius);
        path.close();
        canvas.drawPath(path,paint);
        // Filled palette[3] diamond shifted 4 units right and 1 down from the outlined one, drawn
        // over it.
        size=width/10.0f;
        centerX = width/2.0f+4*unit;
        centerY = height-height/4.0f+unit;
        paint.setColor(Color.parseColor(colorBF));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2*unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY);
        path.lineTo(centerX , centerY- radius);
        path.lineTo(centerX +radius, centerY);
        path.lineTo(centerX, centerY+ radius);
        path.close();
        canvas.drawPath(path,paint);
        // Wide outlined diamond in palette[4], with a size of width/4 and a stroke of one unit,
        // centered at height*5/6.
        size=width/4.0f;
        centerX = width/2.0f+4*unit;
        centerY = height-height/6.0f;
        paint.setColor(Color.parseColor(colorF5));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY);
        path.lineTo(centerX , centerY- radius);
        path.lineTo(centerX +radius, centerY);
        path.lineTo(centerX, centerY+ radius);
        path.close();
        canvas.drawPath(path,paint);

        // Filled palette[3] diamond at three quarters of the width, at the same height as the
        // previous one.
        size=width/5.0f;
        centerX = 3.0f*width/4-2*unit;
        centerY = height-height/6.0f;
        paint.setColor(Color.parseColor(colorBF));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY);
        path.lineTo(centerX , centerY- radius);
        path.lineTo(centerX +radius, centerY);
        path.lineTo(centerX, centerY+ radius);
        path.close();
        canvas.drawPath(path,paint);

        size=width/8.0f;
        // Centered one unit inside the right edge with a half-diagonal of width/16, so its right
        // half falls outside the view and is clipped. For example, width 600 gives a center of 590
        // and a right vertex at 627.5.
        centerX = width-unit;
        centerY = height-height/4.0f-height/20.0f;
        paint.setColor(Color.parseColor(colorBF));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY);
        path.lineTo(centerX , centerY- radius);
        path.lineTo(centerX +radius, centerY);
        path.lineTo(centerX, centerY+ radius);
        path.close();
        canvas.drawPath(path,paint);

        // Filled palette[4] diamond at the same height as the previous one and drawn last, so it
        // sits on top of everything it overlaps.
        size=width/6.0f;
        centerX = width-width/8.0f+unit;
        centerY = height-height/4.0f-height/20.0f;
        paint.setColor(Color.parseColor(colorF5));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        radius = size / 2;
        path.reset();
        path.moveTo(centerX - radius, centerY);
        path.lineTo(centerX , centerY- radius);
        path.lineTo(centerX +radius, centerY);
        path.lineTo(centerX, centerY+ radius);
        path.close();
        canvas.drawPath(path,paint);

    }
}
