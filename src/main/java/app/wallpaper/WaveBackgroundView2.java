/*
 * Paints a static wallpaper: a vertical two-color gradient over the full size, then zigzag
 * polylines in a third color, first 12 horizontal rows and then 20 vertical columns. The
 * constructor picks a color triple by theme code and sizes the stroke, row spacing and zigzag
 * offset from the width. onDraw reuses one Path field and resets it before each polyline. It also
 * sets the step field before each loop, because both loops read it.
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

/**
 * 浪螺壁紙
 */

public final class WaveBackgroundView2 extends ThemedLayout {

    public Paint linePaint;
    public Path wavePath;
    public int strokeWidth;
    public Paint fillPaint;
    public int width;
    public int height;
    public  float step;   //纵向偏移
    public  float diagonalOffset;   //对角线偏移
    public  float rowHeight;  //行高
    /**
     * Triple from getPossibleColorList: gradient top, gradient bottom and line color.
     */
    public String[] colors;

    public WaveBackgroundView2(Context context,int width,int height,int themeCode) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        // Out-of-range theme codes use theme 0.
        if (colorList == null || themeCode < 0 || themeCode >= colorList.size()) {
            themeCode = 0;
        }
        colors = colorList.get(themeCode);

        this.width=width;
        this.height=height;
        // Divides before doubling, so the result is rounded down to a multiple of 2 px: 1080 gives
        // 9 * 2 = 18, and widths below 120 give 0, a hairline.
        strokeWidth = width/120 * 2;
        // Both integer divisions happen before widening to float: width 1080 gives 108 here and
        // 216 for rowHeight.
        diagonalOffset=width/10;
        rowHeight=width/5;
        int[] bgColors = {
                Color.parseColor(colors[0]),
                Color.parseColor(colors[1]),
        };
        // colors[0] sits at the top and blends to colors[1] at 70% of the height; CLAMP keeps the
        // lower 30% solid colors[1].
        float[] bgPositions = {
                0.0f,
                0.7f
        };
        // The gradient runs along the vertical center line from y 0 to height, so the color varies
        // only vertically.
        LinearGradient gradient = new LinearGradient(width/2,0,width/2,height, bgColors, bgPositions, Shader.TileMode.CLAMP);
        // 背景
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setShader(gradient);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor(colors[2]));
        linePaint.setStrokeWidth(strokeWidth);

        // One path shared by every polyline in onDraw.
        wavePath = new Path();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[] {"#bdc3c7","#2c3e50","#26000000"});
        list.add(new String[] {"#a2ab58","#636363","#26000000"});
        list.add(new String[] {"#99f2c8","#1f4037","#26000000"});
        list.add(new String[] {"#F0C27B","#c377e0","#26000000"});
        list.add(new String[] {"#F4D993","#704404","#26000000"});
        list.add(new String[] {"#C2D3DA","#81A3A7","#26000000"});
        list.add(new String[] {"#F1F3F2","#272424","#26000000"});
        list.add(new String[] {"#F4F3F4","#D50B53","#26000000"});
        list.add(new String[] {"#52591F","#A3765D","#26000000"});
        list.add(new String[] {"#05ACD3","#012172","#26000000"});
        list.add(new String[] {"#F3D4A0","#D6618F","#26000000"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        // Fills the full stored size with the gradient before any lines are drawn.
        canvas.drawRect(new RectF(0,0,width,height),fillPaint);
        // Equal to diagonalOffset, so the lineTo points below land at y = rowHeight*j: the step
        // added and the offset subtracted cancel.
        step=width/10;
        // 横向锯齿线
        for (int j=0;j<12;j++){
            wavePath.reset();
            ViewUtils2.moveToProductSum(rowHeight,j,step,wavePath,0);
            // These lineTo calls place vertices at odd multiples of diagonalOffset, while the
            // lineToOffset calls receive even multiples as their last argument. The last x, 11
            // offsets, is 1.1 times the width, so each row runs past the right edge.
            wavePath.lineTo(diagonalOffset,rowHeight*j+step-diagonalOffset);
            paint.AngleMath.lineToOffset(rowHeight,j,step,wavePath,0+diagonalOffset*2);
            wavePath.lineTo(diagonalOffset*3,rowHeight*j+step-diagonalOffset);
            paint.AngleMath.lineToOffset(rowHeight,j,step,wavePath,0+diagonalOffset*4);
            wavePath.lineTo(diagonalOffset*5,rowHeight*j+step-diagonalOffset);
            paint.AngleMath.lineToOffset(rowHeight,j,step,wavePath,0+diagonalOffset*6);
            wavePath.lineTo(diagonalOffset*7,rowHeight*j+step-diagonalOffset);
            paint.AngleMath.lineToOffset(rowHeight,j,step,wavePath,0+diagonalOffset*8);
            wavePath.lineTo(diagonalOffset*9,rowHeight*j+step-diagonalOffset);
            paint.AngleMath.lineToOffset(rowHeight,j,step,wavePath,0+diagonalOffset*10);
            wavePath.lineTo(diagonalOffset*11,rowHeight*j+step-diagonalOffset);

            canvas.drawPath(wavePath,linePaint);
        }

        // The vertical columns start at y 0.
        step=0;
        // 纵向锯齿线
        for (int j=0;j<20;j++){
            wavePath.reset();
            // Column j starts at x = rowHeight*j on the top edge, then steps down and left by
            // diagonalOffset in both axes.
            wavePath.moveTo(0+rowHeight*j,step);
            wavePath.lineTo(0+rowHeight*j-diagonalOffset,step+diagonalOffset);
            // The remaining calls pass indices 2 through 22 and alternate the x argument between
            // the column x and x minus diagonalOffset, so the line swings left and back.
            paint.AngleMath.lineToOffset(diagonalOffset,2,step,wavePath,0+rowHeight*j);
            paint.AngleMath.lineToOffset(diagonalOffset,3,step,wavePath,0+rowHeight*j-diagonalOffset);
            paint.AngleMath.lineToOffset(diagonalOffset,4,step,wavePath,0+rowHeight*j);
            paint.AngleMath.lineToOffset(diagonalOffset,5,step,wavePath,0+rowHeight*j-diagonalOffset);
            paint.AngleMath.lineToOffset(diagonalOffset,6,step,wavePath,0+rowHeight*j);
            paint.AngleMath.lineToOffset(diagonalOffset,7,step,wavePath,0+rowHeight*j-diagonalOffset);
            paint.AngleMath.lineToOffset(diagonalOffset,8,step,wavePath,0+rowHeight*j);
            paint.AngleMath.lineToOffset(diagonalOffset,9,step,wavePath,0+rowHeight*j-diagonalOffset);
            paint.AngleMath.lineToOffset(diagonalOffset,10,step,wavePath,0+rowHeight*j);
            paint.AngleMath.lineToOffset(diagonalOffset,11,step,wavePath,0+rowHeight*j-diagonalOffset);
            paint.AngleMath.lineToOffset(diagonalOffset,12,step,wavePath,0+rowHeight*j);
            paint.AngleMath.lineToOffset(diagonalOffset,13,step,wavePath,0+rowHeight*j-diagonalOffset);
            paint.AngleMath.lineToOffset(diagonalOffset,14,step,wavePath,0+rowHeight*j);
            paint.AngleMath.lineToOffset(diagonalOffset,15,step,wavePath,0+rowHeight*j-diagonalOffset);
            paint.AngleMath.lineToOffset(diagonalOffset,16,step,wavePath,0+rowHeight*j);
            paint.AngleMath.lineToOffset(diagonalOffset,17,step,wavePath,0+rowHeight*j-diagonalOffset);
            paint.AngleMath.lineToOffset(diagonalOffset,18,step,wavePath,0+rowHeight*j);
            paint.AngleMath.lineToOffset(diagonalOffset,19,step,wavePath,0+rowHeight*j-diagonalOffset);
            paint.AngleMath.lineToOffset(diagonalOffset,20,step,wavePath,0+rowHeight*j);
            paint.AngleMath.lineToOffset(diagonalOffset,21,step,wavePath,0+rowHeight*j-diagonalOffset);
            paint.AngleMath.lineToOffset(diagonalOffset,22,step,wavePath,0+rowHeight*j);
            // Each column is stroked on its own before the path is reset for the next one.
            canvas.drawPath(wavePath,linePaint);
        }

    }

}
