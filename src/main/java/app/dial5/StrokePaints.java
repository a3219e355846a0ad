package app.dial5;

import paint.AngleMath;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class StrokePaints
{
  public Paint outlinePaint;
  public Paint fillPaint;
  public Path path;

  public StrokePaints()
  {
    Paint localPaint = new Paint();
    this.outlinePaint = localPaint;
    this.outlinePaint.setStrokeWidth(3.0F);
    Paint.Style localStyle = Paint.Style.FILL;
    Paint styledPaint = AngleMath.withStyle(this.outlinePaint, localStyle);
    this.fillPaint = styledPaint;
    Paint.Style strokeStyle = Paint.Style.STROKE;
    Path styledPath = AngleMath.createPath(this.fillPaint, strokeStyle);
    this.path = styledPath;
  }

  /**
   * Recolors and returns the one shared fillPaint, so a later call changes the color and width
   * that earlier callers see. Color.parseColor throws IllegalArgumentException on an unparseable
   * string.
   */
  public final Paint tintedPaint(String paramString, float paramFloat)
  {
    Paint localPaint1 = this.fillPaint;
    int i = Color.parseColor(paramString);
    localPaint1.setColor(i);
    Paint localPaint2 = this.fillPaint;
    localPaint2.setStrokeWidth(paramFloat);
    return this.fillPaint;
  }
}
