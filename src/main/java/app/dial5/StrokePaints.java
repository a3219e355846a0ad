package app.dial5;

import paint.AngleMath;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class StrokePaints
{
  public Paint fillPaint;
  public Paint strokePaint;
  public Path path;

  public StrokePaints()
  {
    this.fillPaint = new Paint();
    this.fillPaint.setStrokeWidth(3.0F);
    this.strokePaint = AngleMath.withStyle(this.fillPaint, Paint.Style.FILL);
    this.path = AngleMath.setStyleAndCreatePath(this.strokePaint, Paint.Style.STROKE);
  }

  /**
   * Recolors and returns the one shared strokePaint, so a later call changes the color and width
   * that earlier callers see. Color.parseColor throws IllegalArgumentException on an unparseable
   * string.
   */
  public final Paint tintedPaint(String color, float strokeWidth)
  {
    this.strokePaint.setColor(Color.parseColor(color));
    this.strokePaint.setStrokeWidth(strokeWidth);
    return this.strokePaint;
  }
}
