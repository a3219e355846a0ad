/*
 * Draws a fan of translucent straight lines on black, every line crossing the view's center, in
 * one color picked by index from twenty single-color palettes; an out-of-range index falls back to
 * the first palette. The constructor fixes the paint and the spacing once, and onDraw only
 * iterates over x positions.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

import util.LayoutHelper;

public final class LineGridView
  extends ThemedLayout
{
  public String[] colors;
  public int width;
  public int height;
  /**
   * Horizontal spacing of width / 35, truncated, which is 30 for width 1080. The loop in onDraw
   * ends only when this is positive, which requires a width of at least 35.
   */
  public int step;
  public Paint paint;
  
  public LineGridView(Context context, int width, int height, int colorIndex)
  {
    super(context);
    System.currentTimeMillis();
    List<String[]> possibleColorList = getPossibleColorList();
    if ((possibleColorList != null) && (colorIndex >= 0) && (colorIndex < possibleColorList.size())) {
      this.colors = possibleColorList.get(colorIndex);
    } else {
      this.colors = possibleColorList.get(0);
    }
    this.width = width;
    this.height = height;
    this.step = (width / 35);
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.paint.setColor(Color.parseColor(this.colors[0]));
    this.paint.setStrokeWidth(3.0F);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint.setStrokeCap(Paint.Cap.ROUND);
    LayoutHelper.applyCornerEffect(3.0F, this.paint);
    this.paint.setAntiAlias(true);
  }
  
  @Override
  public List<String[]> getPossibleColorList()
  {
    LinkedList list = new LinkedList();
    list.add(new String[] { "#2601FDD7" });
    list.add(new String[] { "#26FFCD02" });
    list.add(new String[] { "#260BD318" });
    list.add(new String[] { "#2687CEFA" });
    list.add(new String[] { "#26FF0000" });
    list.add(new String[] { "#26b3ffb3" });
    list.add(new String[] { "#26C86EDF" });
    list.add(new String[] { "#26808000" });
    list.add(new String[] { "#26F0A30A" });
    list.add(new String[] { "#26A04000" });
    list.add(new String[] { "#26CCCCCC" });
    list.add(new String[] { "#2676608A" });
    list.add(new String[] { "#2687794E" });
    list.add(new String[] { "#26D80073" });
    list.add(new String[] { "#266D8764" });
    list.add(new String[] { "#26825A2C" });
    list.add(new String[] { "#264d79ff" });
    list.add(new String[] { "#26ff6600" });
    list.add(new String[] { "#266A00FF" });
    list.add(new String[] { "#261BA1E2" });
    return list;
  }
  
  @Override
  public final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // Opaque black (0xFF000000) covers anything drawn by super.onDraw.
    canvas.drawColor(-16777216);
    // Each line runs from (i, 0) to (width - i, height), so its midpoint is always (width / 2,
    // height / 2); width 1080 with step 30 gives 36 lines, for i from 0 to 1050.
    for (int i = 0; i < this.width; i += this.step) {
      canvas.drawLine(i, 0.0F, this.width - i, this.height, this.paint);
    }
  }
}
