package app.dial5;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

public final class ArcGaugeView extends RelativeLayout
  implements TypefaceListener
{
  public float centerX;
  public float centerY;
  public RectF bounds;
  public Paint paint;
  public String text;
  public float strokeUnit;
  public float unit;

  /**
   * Sizes scale with width. With width 600, unit is 10 and strokeUnit is about 14.3.
   */
  public ArcGaugeView(Context paramContext, float width, float height, String paramString)
  {
    super(paramContext);
    this.text = paramString;
    this.strokeUnit = width / 21.0F / 2.0F;
    this.unit = width / 60.0F;
    this.centerX = width / 2.0F;
    this.centerY = height / 2.0F;
    this.bounds = new RectF();
    this.paint = new Paint(1);
  }

  @Override
  public final void applyTypeface(Typeface paramTypeface)
  {
  }

  @Override
  public final void reset2()
  {
  }

  @Override
  public final void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    Paint localPaint1 = this.paint;
    localPaint1.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.text, this.paint);
    this.paint.setStrokeWidth(this.strokeUnit / 3.0F);
    float f1 = 25.0F * this.unit;
    // bounds is reused for every ring and must be set again before each one.
    RectF localRectF1 = this.bounds;
    float f2 = this.centerX;
    float f3 = this.centerY;
    localRectF1.set(f2 - f1, f3 - f1, f2 + f1, f3 + f1);
    // Outer ring: twelve 15-degree dashes every 30 degrees, at a radius of 25 units. The other
    // rings are drawn inside this loop once i reaches 360, and then the method returns.
    for (int i = 0; ; i += 30)
    {
      if (i >= 360)
      {
        this.paint.setStrokeWidth(2.0F * this.unit);
        float f7 = 22.0F * this.unit;
        RectF localRectF2 = this.bounds;
        float f8 = this.centerX;
        float f9 = this.centerY;
        localRectF2.set(f8 - f7, f9 - f7, f8 + f7, f9 + f7);
        // Middle ring of 4-degree ticks every 7 degrees, at a radius of 22 units. Because 360 is
        // not a multiple of 7, the last tick at 357 overlaps the first by one degree.
        for (int k = 0; k < 360; k += 7)
        {
          RectF localRectF3 = this.bounds;
          Paint localPaint2 = this.paint;
          paramCanvas.drawArc(localRectF3, k, 4.0F, false, localPaint2);
        }
        Paint localPaint3 = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#CC"), this.text, localPaint3);
        this.paint.setPathEffect(null);
        this.paint.setStrokeWidth(5.0F * this.unit);
        float f10 = 17.0F * this.unit;
        RectF localRectF4 = this.bounds;
        float f11 = this.centerX;
        float f12 = this.centerY;
        localRectF4.set(f11 - f10, f12 - f10, f11 + f10, f12 + f10);
        RectF localRectF5 = this.bounds;
        Paint localPaint4 = this.paint;
        // Inner ring: four 80-degree arcs at a radius of 17 units, leaving 10-degree gaps centered
        // on 0, 90, 180 and 270 degrees, measured clockwise from the right-hand side.
        paramCanvas.drawArc(localRectF5, 5.0F, 80.0F, false, localPaint4);
        RectF localRectF6 = this.bounds;
        Paint localPaint5 = this.paint;
        paramCanvas.drawArc(localRectF6, 95.0F, 80.0F, false, localPaint5);
        RectF localRectF7 = this.bounds;
        Paint localPaint6 = this.paint;
        paramCanvas.drawArc(localRectF7, 185.0F, 80.0F, false, localPaint6);
        RectF localRectF8 = this.bounds;
        Paint localPaint7 = this.paint;
        paramCanvas.drawArc(localRectF8, 275.0F, 80.0F, false, localPaint7);
        return;
      }
      RectF localRectF9 = this.bounds;
      Paint localPaint8 = this.paint;
      paramCanvas.drawArc(localRectF9, i, 15.0F, false, localPaint8);
    }
  }
}
