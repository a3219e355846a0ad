/*
 * Draws three concentric rings around the view's centre: spaced dashes, finer ticks, and four
 * thick arcs with gaps. Every radius and stroke width scales from the constructor's width, and
 * onDraw reuses one paint and one bounds rectangle, resetting them before each ring.
 */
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
  public String color;
  public float strokeUnit;
  public float unit;

  public ArcGaugeView(Context context, float width, float height, String color)
  {
    super(context);
    this.color = color;
    this.strokeUnit = width / 21.0F / 2.0F;
    // One sixtieth of the width; with width 600 the rings sit at radii 250, 220 and 170.
    this.unit = width / 60.0F;
    this.centerX = width / 2.0F;
    this.centerY = height / 2.0F;
    this.bounds = new RectF();
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  @Override
  public final void applyTypeface(Typeface typeface)
  {
  }

  @Override
  public final void reloadLabels()
  {
  }

  @Override
  public final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    this.paint.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
    this.paint.setStrokeWidth(this.strokeUnit / 3.0F);
    float outerRadius = 25.0F * this.unit;
    float cx = this.centerX;
    float cy = this.centerY;
    this.bounds.set(cx - outerRadius, cy - outerRadius, cx + outerRadius, cy + outerRadius);
    // Twelve 15-degree dashes at 0, 30 … 330 degrees; when i reaches 360 the branch draws the
    // other two rings and returns, the loop's only exit.
    for (int i = 0; ; i += 30)
    {
      if (i >= 360)
      {
        this.paint.setStrokeWidth(2.0F * this.unit);
        float middleRadius = 22.0F * this.unit;
        float middleCx = this.centerX;
        float middleCy = this.centerY;
        this.bounds.set(middleCx - middleRadius, middleCy - middleRadius, middleCx + middleRadius, middleCy + middleRadius);
        // 52 four-degree arcs, one every 7 degrees; the last, from 357 to 361, overlaps the first
        // by one degree.
        for (int k = 0; k < 360; k += 7)
        {
          canvas.drawArc(this.bounds, k, 4.0F, false, this.paint);
        }
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#CC"), this.color, this.paint);
        this.paint.setPathEffect(null);
        this.paint.setStrokeWidth(5.0F * this.unit);
        float innerRadius = 17.0F * this.unit;
        float innerCx = this.centerX;
        float innerCy = this.centerY;
        this.bounds.set(innerCx - innerRadius, innerCy - innerRadius, innerCx + innerRadius, innerCy + innerRadius);
        // Four 80-degree arcs leave 10-degree gaps centred on 0, 90, 180 and 270 degrees; at width
        // 600 this ring spans radii 145 to 195.
        canvas.drawArc(this.bounds, 5.0F, 80.0F, false, this.paint);
        canvas.drawArc(this.bounds, 95.0F, 80.0F, false, this.paint);
        canvas.drawArc(this.bounds, 185.0F, 80.0F, false, this.paint);
        canvas.drawArc(this.bounds, 275.0F, 80.0F, false, this.paint);
        return;
      }
      canvas.drawArc(this.bounds, i, 15.0F, false, this.paint);
    }
  }
}
