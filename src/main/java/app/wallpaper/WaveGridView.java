/*
 * Draws a fixed scene on black: a grid of lines, a full-view vertical gradient, three filled wave
 * bands and six small upward-pointing shapes with stems. The constructor picks a ten-color palette
 * and stores the size. onDraw builds new gradient paints on each pass and calls drawWave for each
 * band, each painted over the one before, and then calls drawHeart. The path field is reset and
 * reused by every drawWave and drawHeart call. linePaint serves the grid first and is then reset
 * inside drawHeart.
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
import util.LayoutHelper;

public final class WaveGridView extends ThemedLayout {
    public Paint linePaint;
    public Paint shaderPaint;
    public Path path;
    public int height;
    /**
     * Ten color strings: 0 for grid lines, 1 for the small shapes, 2 and 3 for the background, and
     * pairs 4-5, 6-7 and 8-9 for the three waves.
     */
    public String[] colorPalette;
    public int width;
    public WaveGridView(Context context, int width, int height, int colorIndex) {

        super(context);
        List<String[]> possibleColorList = getPossibleColorList();
        // A colorIndex outside 0..size-1 falls back to the first palette.
        if(possibleColorList != null && colorIndex >= 0 && colorIndex < possibleColorList.size()) {
            this.colorPalette = possibleColorList.get(colorIndex);
        } else {
            this.colorPalette = possibleColorList.get(0);
        }
        path = new Path();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.height = height;
    }
    /**
     * Fills a band from the bottom edge up to a curve through waveHeights, spread evenly across
     * the width. Both ends reach a fifth of the width past the view edges, so the corners that the
     * path effect rounds lie outside the view. amplitude is the bottom y; surfaceLevel is only the
     * x of the first point.
     */
    public final void drawWave(float surfaceLevel, float amplitude, float[] waveHeights, Canvas canvas, Paint waterPaint) {
        path.reset();
        path.moveTo(surfaceLevel, amplitude);
        float x = 0;
        path.lineTo(-width/5,amplitude);
        path.lineTo(-width/5,waveHeights[0]);
        path.lineTo(0, waveHeights[0]);
        // With width 1080 and 11 heights, stepX is 108. The loop visits x = 108..972 with
        // indices 1..9, and the last sample is placed at x = width below.
        float stepX = width/(float)(waveHeights.length-1);
        int index = 1;
        for (x = stepX ; x < width; x+=stepX) {
            path.lineTo(x, waveHeights[index]);
            index++;
        }
        path.lineTo(width,waveHeights[waveHeights.length-1]);
        path.lineTo(width+width/5,waveHeights[waveHeights.length-1]);
        path.lineTo(width+width/5,amplitude);
        path.close();
        canvas.drawPath(path, waterPaint);
    }

    /**
     * Fills one shape with hs = size / 20: a stem 4 hs wide rising from y + 2 size, wings reaching
     * size / 2 each side at y + 1.5 size + 3 hs, and an apex at y + 2 hs. With size 60 that is a
     * 12 px stem from y + 120 to y + 99 and an apex at y + 6.
     */
    public final void drawHeart(Canvas canvas, float x, float y, float size, Path path, Paint paint, String color) {
        float hs = size/20f;
        path.reset();
        path.moveTo(x, y);
        path.lineTo(x+size, y);
        path.lineTo(x+size, y+size*2);
        path.lineTo(x, y+size*2);
        path.lineTo(x, y);
        // reset clears the color and stroke width that the grid step gave linePaint, so onDraw
        // sets them again on each pass before drawing lines.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(color));
        path.reset();
        path.moveTo(x+size/2f-hs*2, y+2*size);
        path.moveTo(x+size/2f-hs*2, y+2*size);
        path.lineTo(x+size/2f+hs*2, y+2*size);
        path.lineTo(x+size/2f+hs*2, y+3*size/2f+3*hs);
        path.lineTo(x+size/2f+hs*10, y+3*size/2f+3*hs);
        path.lineTo(x+size/2f, y+hs*2);
        path.lineTo(x+size/2f-hs*10, y+3*size/2f+3*hs);
        path.lineTo(x+size/2f-hs*2, y+3*size/2f+3*hs);
        path.lineTo(x+size/2f-hs*2, y+2*size);
        canvas.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColorList = new LinkedList<>();
        possibleColorList.add(new String[]{"#33FFFFFF","#36865c","#FFCBCFB8","#FFbbd4b4","#FFcfdcc2","#FFc3dab8","#FFBBd4b4","#FF8cca8c","#FF96C9A9","#FF50a571"});
        possibleColorList.add(new String[]{"#33000000","#6CFF00","#FF3CA55C","#FFB5AC49","#FF348F50","#FF48A240","#FF0A8910","#FFEED316","#FF6CFF00","#FFFFF000"});
        possibleColorList.add(new String[]{"#33000000","#36865c","#FF81CDC2","#FFCF95D5","#FF49948B","#FFAF77B5","#FF6CDCCE","#FFBA4CC5","#FF00F3FF","#FFE800FF"});
        return possibleColorList;

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With surfaceLevel at half width and amplitude at full height, each wave path starts at
        // the bottom center.
        int halfWidth = width/2;
        int surfaceLevel = halfWidth;
        float amplitude = height;
        canvas.drawColor(Color.BLACK);

        LinearGradient linearGradientShader = new LinearGradient(
                width/2, 0, width/2, height,
                new int[]{ 0xFF80D0C7, 0x80000000 },
                new float[]{0.0f, 1f},
                Shader.TileMode.CLAMP );
        shaderPaint = new Paint();
        shaderPaint.setDither( true );
        shaderPaint.setShader( linearGradientShader );
        shaderPaint.setStyle( Paint.Style.FILL );

        // Integer spacing unit, e.g. 18 at 1080 px wide; five times it sets the wave corner
        // radius.
        int strokeWidth = width/60;
        linePaint.setColor(Color.parseColor(colorPalette[0]));
        linePaint.setStrokeWidth(3);
        // The step is width / 10, so at 1080 px the lines fall at x = 0, 108, ..., 1080, eleven in
        // all, including both edges.
        for (int x = 0;x<=width;x+=width/10){
            canvas.drawLine(x, 0, x, height, linePaint);
        }
        for (int y = 0;y<=height;y+=height/10){
            canvas.drawLine(0, y, width, y, linePaint);
        }

        // The full-view gradient moves from color 2 to color 3 between 12.5 and 65 percent of the
        // height.
        LinearGradient linearShader = new LinearGradient(width/2,0,width/2,height,new int[]{Color.parseColor(colorPalette[2]),Color.parseColor(colorPalette[3])},new float[]{0.125f,0.65f},Shader.TileMode.CLAMP);
        shaderPaint = new Paint();
        shaderPaint.setDither( true );
        shaderPaint.setShader( linearShader );
        shaderPaint.setStyle( Paint.Style.FILL );
        canvas.drawRect(0, 0,width,height, shaderPaint);

        ///************* WAVE 1 *************///

        float baseAmp = amplitude-height/10*7;
        // For wave 1, height / 10 * 7 is integer math, so at 1920 px high baseAmp is 1920 - 1344 =
        // 576, and waveChange is 1080 / 35 = 30. The heights run from 576 to 801, so the crest
        // slopes down to the right.
        float waveChange = width/35;
        float[] waveHeights = new float[]{baseAmp, baseAmp+waveChange*0.2f, baseAmp+waveChange*0.6f, baseAmp+2*waveChange,baseAmp+waveChange*2.5f,baseAmp+waveChange*3,baseAmp+waveChange*3.5f,baseAmp+waveChange*5,baseAmp+waveChange*6,baseAmp+waveChange*7,baseAmp+waveChange*7.5f};

        // The gradient starts 3 wave steps above baseAmp; stops 0 and 0.2 blend color 4 to color 5
        // over the first fifth of that span.
        LinearGradient linearWaterShader = new LinearGradient(width/2,baseAmp-waveChange*3,width/2,height,new int[]{Color.parseColor(colorPalette[4]),Color.parseColor(colorPalette[5])},new float[]{0,0.2f},Shader.TileMode.CLAMP);
        shaderPaint = new Paint();
        shaderPaint.setDither( true );
        shaderPaint.setShader( linearWaterShader );
        shaderPaint.setStyle( Paint.Style.FILL );
        shaderPaint.setPathEffect(new CornerPathEffect(strokeWidth*5));
        drawWave(surfaceLevel, amplitude, waveHeights, canvas, shaderPaint);

        ///************* WAVE 2 *************///
        baseAmp = amplitude-height/10*4;
        // For wave 2, baseAmp is 1920 - 768 = 1152. The heights climb from 1002 to 837 near the
        // right and end at 882.
        waveChange = width/35;
        waveHeights = new float[]{baseAmp-waveChange*5, baseAmp-waveChange*6, baseAmp-waveChange*6.5f, baseAmp-waveChange*8.5f,baseAmp-waveChange*9,baseAmp-waveChange*9.5f,baseAmp-waveChange*10,baseAmp-waveChange*10.5f,baseAmp-waveChange*10,baseAmp-waveChange*9,baseAmp-waveChange*9};

        linearWaterShader = new LinearGradient(width/2,baseAmp-waveChange*5,width/2, height,new int[]{Color.parseColor(colorPalette[6]),Color.parseColor(colorPalette[7])},new float[]{0,0.3f},Shader.TileMode.CLAMP);
        shaderPaint = new Paint();
        shaderPaint.setDither( true );
        shaderPaint.setShader( linearWaterShader );
        shaderPaint.setStyle( Paint.Style.FILL );
        LayoutHelper.applyCornerEffect(strokeWidth*5, shaderPaint);
        // Drawn after wave 1, so it covers that wave where the two overlap.
        drawWave(surfaceLevel, amplitude, waveHeights, canvas, shaderPaint);

        ///************* WAVE 3 *************///
        baseAmp = amplitude-height/10*3;
        // Wave 3 reuses wave 1's offsets from baseAmp 1344, spanning 1344 to 1569 at 1920 px high,
        // and is painted last.
        waveChange = width/35;
        waveHeights = new float[]{baseAmp, baseAmp+waveChange*0.2f, baseAmp+waveChange*0.6f, baseAmp+2*waveChange,baseAmp+waveChange*2.5f,baseAmp+waveChange*3,baseAmp+waveChange*3.5f,baseAmp+waveChange*5,baseAmp+waveChange*6,baseAmp+waveChange*7,baseAmp+waveChange*7.5f};

        linearWaterShader = new LinearGradient(width/2,baseAmp-waveChange*3,width/2,height,new int[]{Color.parseColor(colorPalette[8]),Color.parseColor(colorPalette[9])},new float[]{0,0.5f},Shader.TileMode.CLAMP);
        shaderPaint = new Paint();
        shaderPaint.setDither( true );
        shaderPaint.setShader( linearWaterShader );
        shaderPaint.setStyle( Paint.Style.FILL );
        LayoutHelper.applyCornerEffect(strokeWidth*5, shaderPaint);
        drawWave(surfaceLevel, amplitude, waveHeights, canvas, shaderPaint);

        // Shape size, e.g. 60 at 1080 px. The six shapes are drawn after the waves, so they sit on
        // top, all in color 1 through linePaint.
        int heartSize = width/18;
        drawHeart(canvas, width/4+strokeWidth*3, height-height/3+strokeWidth*2, heartSize, path, linePaint,colorPalette[1]);
        drawHeart(canvas, width/4+strokeWidth*7, height-height/3,heartSize+strokeWidth, path, linePaint,colorPalette[1]);
        drawHeart(canvas, width/2+width/8+strokeWidth*6, GeometryHelper.subtractQuotient(height, 3, height, strokeWidth*7), heartSize, path, linePaint,colorPalette[1]);
        drawHeart(canvas, width/2+width/8+strokeWidth*10, height-height/3+strokeWidth*8, heartSize+strokeWidth, path, linePaint,colorPalette[1]);
        drawHeart(canvas, width/2+width/8+strokeWidth*6, GeometryHelper.subtractQuotient(height, 2, height, strokeWidth*6), heartSize/3, path, linePaint,colorPalette[1]);
        drawHeart(canvas, width/2+width/8+strokeWidth*10, GeometryHelper.subtractQuotient(height, 2, height, strokeWidth*7), heartSize/3+strokeWidth, path, linePaint,colorPalette[1]);
    }

}
