/*
 * Draws two rosettes of translucent, gradient-filled petals on a black background: one near the
 * lower-right corner and one near the top-left. The constructor picks a three-color palette by
 * index (an out-of-range index falls back to the first palette) and computes the anchors and the
 * two gradient shaders once. onDraw builds a lens-shaped petal path around each anchor and stamps
 * it 36 times, rotating 10 degrees around a pivot each time. The path, paint and two rects are
 * shared by both rosettes, so each rosette resets them before use.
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

public final class GradientSpinnerView2
  extends ThemedLayout
{
  /**
   * The first rosette's gradient uses these three colors in order and the second uses them in
   * reverse; the leading 40 of each #AARRGGBB string gives every stop the same partial opacity.
   */
  public String[] colors;
  public Path path;
  /**
   * Width divided by six with integer division before widening, so a width of 1080 gives 180;
   * every other length in the rosettes is a multiple of it.
   */
  public float petalSize;
  public float firstX;
  public float firstY;
  public LinearGradient firstGradient;
  public float secondX;
  public float secondY;
  public LinearGradient secondGradient;
  public Paint paint;
  public RectF leftArcRect;
  public RectF rightArcRect;
  
  public GradientSpinnerView2(Context context, int width, int height, int colorIndex)
  {
    super(context);
    List<String[]> possibleColorList = getPossibleColorList();
    if ((possibleColorList != null) && (colorIndex >= 0) && (colorIndex < possibleColorList.size())) {
      this.colors = possibleColorList.get(colorIndex);
    } else {
      this.colors = possibleColorList.get(0);
    }
    this.path = new Path();
    this.petalSize = (width / 6);
    // Anchor of the lower-right rosette: for width 1080 and height 1920, firstX = 1080 - 216 - 90
    // = 774 and firstY = 1920 - 216 - 180 - 90 - 36 = 1398.
    this.firstX = (width - width / 5 - this.petalSize / 2.0F);
    this.firstY = (height - width / 5 - this.petalSize - this.petalSize / 2.0F - this.petalSize / 5.0F);
    // The gradient runs from the anchor to the rotation pivot used in onDraw, which is half a
    // petal across and 1.7 petals down.
    this.firstGradient = new LinearGradient(this.firstX, this.firstY, this.firstX + this.petalSize / 2.0F, this.firstY + this.petalSize + this.petalSize / 2.0F + this.petalSize / 5.0F, new int[] { Color.parseColor(this.colors[0]), Color.parseColor(this.colors[1]), Color.parseColor(this.colors[2]) }, new float[] { 0.0F, 0.5F, 1.0F }, Shader.TileMode.CLAMP);
    // The second anchor is computed from width alone, including its y, which places it near the
    // top-left; width 1080 gives (126, -90), partly above the view.
    this.secondX = (width / 5 - this.petalSize / 2.0F);
    this.secondY = (width / 5 - this.petalSize - this.petalSize / 2.0F - this.petalSize / 5.0F);
    this.secondGradient = new LinearGradient(this.secondX, this.secondY, this.secondX + this.petalSize / 2.0F, this.secondY + this.petalSize + this.petalSize / 2.0F + this.petalSize / 5.0F, new int[] { Color.parseColor(this.colors[2]), Color.parseColor(this.colors[1]), Color.parseColor(this.colors[0]) }, new float[] { 0.0F, 0.5F, 1.0F }, Shader.TileMode.CLAMP);
    this.paint = new Paint();
    this.paint.setDither(true);
    this.paint.setStyle(Paint.Style.FILL);
    this.leftArcRect = new RectF();
    this.rightArcRect = new RectF();
  }
  
  @Override
  public List<String[]> getPossibleColorList()
  {
    LinkedList list = new LinkedList();
    list.add(new String[] { "#40FF9933", "#40FFFFFF", "#40138808" });
    list.add(new String[] { "#403ebfe5", "#40FFFFFF", "#40ec7819" });
    list.add(new String[] { "#40e52165", "#40FFFFFF", "#405c3c92" });
    list.add(new String[] { "#40B1D2FF", "#40FFFFFF", "#40DB27FF" });
    list.add(new String[] { "#40F2746B", "#40FFFFFF", "#40F14D49" });
    list.add(new String[] { "#4023345C", "#40FFFFFF", "#40D75B66" });
    list.add(new String[] { "#40BD3E85", "#40FFFFFF", "#40D59B2D" });
    list.add(new String[] { "#40738CA3", "#40FFFFFF", "#4073C0F4" });
    return list;
  }
  
  @Override
  public final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // Opaque black (0xFF000000) covers whatever super.onDraw drew, so the translucent petals blend
    // only with each other.
    canvas.drawColor(-16777216);
    // reset clears the shader and all flags, so dither and fill style have to be set again after
    // it.
    this.paint.reset();
    this.paint.setShader(this.firstGradient);
    this.paint.setDither(true);
    this.paint.setStyle(Paint.Style.FILL);
    // Two ellipses, each two petals wide and four tall, with the second shifted right by one
    // petal; the area where they overlap becomes the petal.
    this.leftArcRect.set(this.firstX - this.petalSize, this.firstY - this.petalSize - this.petalSize, this.firstX + this.petalSize, this.firstY + this.petalSize + this.petalSize);
    this.rightArcRect.set(this.firstX - this.petalSize + this.petalSize, this.firstY - this.petalSize - this.petalSize, this.firstX + this.petalSize + this.petalSize, this.firstY + this.petalSize + this.petalSize);
    this.path.reset();
    // The first arc starts a new contour on the right side of the left ellipse, from -60 to +60
    // degrees. The second arc is joined by a straight line and runs up the left side of the right
    // ellipse. Together they close a lens whose tips lie at about anchor + (0.5, ±1.73) petals.
    this.path.arcTo(this.leftArcRect, -60.0F, 120.0F, true);
    this.path.arcTo(this.rightArcRect, 120.0F, 120.0F);
    canvas.save();
    // i takes the values 1, 11, ..., 351, so 36 passes of 10 degrees make one full turn; the
    // rotation comes before each draw, so the last copy lands back at 0 degrees.
    int i = 1;
    while (i <= 360)
    {
      // The pivot is 1.7 petals below the anchor, close to the lens's lower tip at 1.73, so the
      // petals fan out around their bases.
      canvas.rotate(10.0F, this.firstX + this.petalSize / 2.0F, this.firstY + this.petalSize + this.petalSize / 2.0F + this.petalSize / 5.0F);
      canvas.drawPath(this.path, this.paint);
      i += 10;
    }
    // restore drops the 360 degrees of accumulated rotation, so the second rosette starts from
    // unrotated coordinates.
    canvas.restore();
    this.paint.reset();
    this.paint.setShader(this.secondGradient);
    this.paint.setDither(true);
    this.paint.setStyle(Paint.Style.FILL);
    // The same lens is rebuilt around the second anchor, reusing the shared rects and path.
    this.leftArcRect.set(this.secondX - this.petalSize, this.secondY - this.petalSize - this.petalSize, this.secondX + this.petalSize, this.secondY + this.petalSize + this.petalSize);
    this.rightArcRect.set(this.secondX - this.petalSize + this.petalSize, this.secondY - this.petalSize - this.petalSize, this.secondX + this.petalSize + this.petalSize, this.secondY + this.petalSize + this.petalSize);
    this.path.reset();
    this.path.arcTo(this.leftArcRect, -60.0F, 120.0F, true);
    this.path.arcTo(this.rightArcRect, 120.0F, 120.0F);
    canvas.save();
    i = 1;
    while (i <= 360)
    {
      canvas.rotate(10.0F, this.secondX + this.petalSize / 2.0F, this.secondY + this.petalSize + this.petalSize / 2.0F + this.petalSize / 5.0F);
      canvas.drawPath(this.path, this.paint);
      i += 10;
    }
    canvas.restore();
  }
}
