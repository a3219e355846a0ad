/*
 * Builds each of the four segments as a closed eight-point path and each of the eight markers as
 * an open three-point path, placing every point from an angle and a radius around the centre with
 * AngleMath and GeometryHelper. Both loops step by the same per-index angle, strokeFactor plus
 * spacing, plus offset. onDraw recomputes everything from the constructor's fields on each call,
 * keeps intermediate angles and coordinates in fields it overwrites as it goes, and shares one
 * paint and one path across all shapes.
 */
package app.dial5;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Draws a dial as four outlined or filled ring segments, then eight open triangular markers inside
 * them. colors must hold at least eight color strings, because the second loop reads indices 0 to
 * 7.
 */
public final class DialView extends RelativeLayout
  implements TypefaceListener
{
  public double angle;
  public int centerX;
  public int centerY;
  public float endX;
  /**
   * Chooses FILL or STROKE for the segments only; the constructor sets it false, and markers are
   * stroked either way.
   */
  public boolean filled;
  public String[] colors;
  public double maxDegrees;
  public float offset;
  public Paint paint;
  public CornerPathEffect pathEffect;
  public Path path;
  public float pointX;
  public float radius;
  public float spacing;
  public float startX;
  /**
   * Extra degrees added per index on top of spacing, which leaves a 2.5-degree gap between
   * consecutive segments.
   */
  public float strokeFactor = 2.5F;
  public int tickLength;
  public float tipX;
  public float innerRadius;

  /**
   * length sets the horizontal centre and every size; height only sets centerY.
   */
  public DialView(Context paramContext, int length, int height, float spacing, String[] colors)
  {
    super(paramContext);
    this.spacing = spacing;
    this.offset = 0.0F;
    this.colors = colors;
    this.filled = false;
    // Integer division: a 600-wide view gives 10, and any length under 60 gives 0, which puts both
    // radii at centerX and makes every stroke width derived from it 0.
    this.tickLength = length / 60;
    this.centerX = length / 2;
    this.centerY = height / 2;
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.pathEffect = new CornerPathEffect(20.0F);
    this.path = new Path();
    this.radius = this.centerX - this.tickLength;
    // With length 600: radius 290 and innerRadius 130, so each segment is 160 pixels deep.
    this.innerRadius = this.radius - this.tickLength * 16;
  }

  @Override
  public final void applyTypeface(Typeface paramTypeface)
  {
  }

  @Override
  public final void reloadLabels()
  {
  }

  @Override
  public final void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    // four segments between the outer radius and the inner radius
    for (int i = 0; i < 4; i++)
    {
      // Segment start offset in degrees: with spacing 87.5 and offset 0, segments start 0, 90, 180
      // and 270 degrees back from 359, each spans 87.5 degrees, and 4 × 87.5 + 4 × 2.5 = 360
      // closes the circle.
      float f11 = this.strokeFactor * i + (this.spacing * i + this.offset);
      String segmentColor = this.colors[i];
      if (this.filled)
      {
        this.paint.setStyle(Paint.Style.FILL);
      }
      else
      {
        this.paint.setStyle(Paint.Style.STROKE);
        // A fifth of tickLength, e.g. 2 pixels at length 600.
        this.paint.setStrokeWidth(this.tickLength / 5.0F);
      }
      ViewUtils.setPaintColor("#", segmentColor, this.paint);
      this.paint.setPathEffect(this.pathEffect);
      this.maxDegrees = 359.0D;
      this.path.reset();
      double d2 = f11;

      // Offsets are subtracted from 359 degrees, so each later point lies at a smaller angle; the
      // outer edge is four straight chords through offsets 0, a quarter, a half, three quarters
      // and all of spacing.
      this.angle = (this.maxDegrees - d2) * 3.141592653589793D / 180.0D;
      double d3 = this.centerX;
      double d4 = this.radius;
      this.startX = ((float)AngleMath.sinScaled(this.angle, d4, d4, d4, d4, d3, d3, d3, d3));
      double d5 = this.centerY;
      double d6 = this.radius;
      float f12 = (float)GeometryHelper.cosOffset(this.angle, d6, d6, d6, d6, d5, d5, d5, d5);
      this.path.moveTo(this.startX, f12);

      double d8 = this.spacing / 4.0F;
      this.angle = (this.maxDegrees - d2 - d8) * 3.141592653589793D / 180.0D;
      double d9 = this.centerX;
      double d10 = this.radius;
      this.pointX = ((float)AngleMath.sinScaled(this.angle, d10, d10, d10, d10, d9, d9, d9, d9));
      double d11 = this.centerY;
      double d12 = this.radius;
      float f13 = (float)GeometryHelper.cosOffset(this.angle, d12, d12, d12, d12, d11, d11, d11, d11);
      this.path.lineTo(this.pointX, f13);

      double f14 = this.spacing / 2.0F;
      this.angle = (this.maxDegrees - d2 - f14) * 3.141592653589793D / 180.0D;
      double d13 = this.centerX;
      double d14 = this.radius;
      this.pointX = ((float)AngleMath.sinScaled(this.angle, d14, d14, d14, d14, d13, d13, d13, d13));
      double d15 = this.centerY;
      double d16 = this.radius;
      float f15 = (float)GeometryHelper.cosOffset(this.angle, d16, d16, d16, d16, d15, d15, d15, d15);
      this.path.lineTo(this.pointX, f15);

      double f16 = this.spacing * 3.0F / 4.0F;
      this.angle = (this.maxDegrees - d2 - f16) * 3.141592653589793D / 180.0D;
      double d17 = this.centerX;
      double d18 = this.radius;
      this.pointX = ((float)AngleMath.sinScaled(this.angle, d18, d18, d18, d18, d17, d17, d17, d17));
      double d19 = this.centerY;
      double d20 = this.radius;
      float f17 = (float)GeometryHelper.cosOffset(this.angle, d20, d20, d20, d20, d19, d19, d19, d19);
      this.path.lineTo(this.pointX, f17);

      double f18 = this.spacing;
      this.angle = (this.maxDegrees - d2 - f18) * 3.141592653589793D / 180.0D;
      double d21 = this.centerX;
      double d22 = this.radius;
      this.pointX = ((float)AngleMath.sinScaled(this.angle, d22, d22, d22, d22, d21, d21, d21, d21));
      double d23 = this.centerY;
      double d24 = this.radius;
      float f21 = (float)GeometryHelper.cosOffset(this.angle, d24, d24, d24, d24, d23, d23, d23, d23);
      this.path.lineTo(this.pointX, f21);

      double f22 = this.spacing;
      // The inner edge is pulled in one degree at each end, spacing minus 1 here and 1 at the last
      // point, so the segment narrows slightly toward the centre.
      this.angle = (this.maxDegrees - d2 - f22 + 1.0D) * 3.141592653589793D / 180.0D;
      double d25 = this.centerX;
      double f23 = this.innerRadius;
      this.tipX = ((float)AngleMath.sinScaled(this.angle, f23, f23, f23, f23, d25, d25, d25, d25));
      double d26 = this.centerY;
      double f24 = this.innerRadius;
      float f25 = (float)GeometryHelper.cosOffset(this.angle, f24, f24, f24, f24, d26, d26, d26, d26);
      this.path.lineTo(this.tipX, f25);

      double f26 = this.spacing / 2.0F;
      this.angle = (this.maxDegrees - d2 - f26) * 3.141592653589793D / 180.0D;
      double d27 = this.centerX;
      // The inner edge's middle point sits half a tick farther out, a 5-pixel dip toward the rim
      // at length 600; tickLength / 2 is integer division, so an odd tickLength loses its half.
      double f27 = this.innerRadius + this.tickLength / 2;
      this.tipX = ((float)AngleMath.sinScaled(this.angle, f27, f27, f27, f27, d27, d27, d27, d27));
      double d28 = this.centerY;
      double f28 = this.innerRadius + this.tickLength / 2;
      float f29 = (float)GeometryHelper.cosOffset(this.angle, f28, f28, f28, f28, d28, d28, d28, d28);
      this.path.lineTo(this.tipX, f29);

      this.angle = (this.maxDegrees - d2 - 1.0D) * 3.141592653589793D / 180.0D;
      double d29 = this.centerX;
      double f31 = this.innerRadius;
      this.endX = ((float)AngleMath.sinScaled(this.angle, f31, f31, f31, f31, d29, d29, d29, d29));
      double d30 = this.centerY;
      double f32 = this.innerRadius;
      float f33 = (float)GeometryHelper.cosOffset(this.angle, f32, f32, f32, f32, d30, d30, d30, d30);
      this.path.lineTo(this.endX, f33);
      this.path.close();
      paramCanvas.drawPath(this.path, this.paint);
      // Cleared so the markers and centre circle below are drawn with sharp corners; the next
      // segment pass sets it again.
      this.paint.setPathEffect(null);
    }
    // eight markers inside the inner radius, plus the center circle
    for (int k = 0; k < 8; k++)
    {
      // Counted back from 270 degrees over eight indices; with spacing 87.5, indices k and k + 4
      // are 360 degrees apart and land in the same place, the later drawn on top.
      float f1 = this.strokeFactor * k + (this.spacing * k + this.offset);
      String markerColor = this.colors[k];
      this.paint.setStyle(Paint.Style.STROKE);
      // Three ticks wide, e.g. 30 pixels at length 600, and the centre circle uses this width too.
      this.paint.setStrokeWidth(this.tickLength * 3.0F);
      ViewUtils.setPaintColor("#", markerColor, this.paint);
      this.path.reset();
      float f2 = 270.0F - f1;

      // Each marker is an open chevron from spacing + 2 degrees before f2, through a middle point
      // at spacing / 2 before f2, to 2 degrees after f2; the path is never closed, so only two
      // strokes show.
      double f3 = f2 - this.spacing - 2.0F;
      this.angle = ViewStyler.degreesToRadians(f3, f3, f3, f3, 3.141592653589793D, 180.0D);
      double n = this.centerX;
      // Three ticks inside innerRadius, 100 pixels from the centre at length 600, with the middle
      // point half a tick farther out.
      double d10 = this.innerRadius - this.tickLength * 3;
      this.tipX = ((float)AngleMath.sinScaled(this.angle, d10, d10, d10, d10, n, n, n, n));
      double i1 = this.centerY;
      double d12 = this.innerRadius - this.tickLength * 3;
      float f4 = (float)GeometryHelper.cosOffset(this.angle, d12, d12, d12, d12, i1, i1, i1, i1);
      this.path.moveTo(this.tipX, f4);

      double f5 = f2 - this.spacing / 2.0F;
      this.angle = ViewStyler.degreesToRadians(f5, f5, f5, f5, 3.141592653589793D, 180.0D);
      double i2 = this.centerX;
      double f6 = this.innerRadius - this.tickLength * 3 + this.tickLength / 2;
      this.tipX = ((float)AngleMath.sinScaled(this.angle, f6, f6, f6, f6, i2, i2, i2, i2));
      double i3 = this.centerY;
      double f7 = this.innerRadius - this.tickLength * 3 + this.tickLength / 2;
      float f8 = (float)GeometryHelper.cosOffset(this.angle, f7, f7, f7, f7, i3, i3, i3, i3);
      this.path.lineTo(this.tipX, f8);

      double f9 = f2 + 2.0F;
      this.angle = ViewStyler.degreesToRadians(f9, f9, f9, f9, 3.141592653589793D, 180.0D);
      double i4 = this.centerX;
      double d13 = this.innerRadius - this.tickLength * 3;
      this.endX = ((float)AngleMath.sinScaled(this.angle, d13, d13, d13, d13, i4, i4, i4, i4));
      double i5 = this.centerY;
      double d14 = this.innerRadius - this.tickLength * 3;
      float f10 = (float)GeometryHelper.cosOffset(this.angle, d14, d14, d14, d14, i5, i5, i5, i5);
      this.path.lineTo(this.endX, f10);
      paramCanvas.drawPath(this.path, this.paint);
      // Drawn on every pass with the current color and the wide stroke, so the circle ends up in
      // the eighth colour.
      paramCanvas.drawCircle(this.centerX, this.centerY, this.tickLength * 5, this.paint);
    }
  }
}
