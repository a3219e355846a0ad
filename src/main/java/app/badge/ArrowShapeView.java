/*
 * Builds four arrow-shaped paths once in the constructor from the given size, then paints them on
 * each draw: the full six-sided outline in an opaque fill, then three partial outlines in a
 * translucent accent over it. Every coordinate scales with unit, one sixtieth of the width, so the
 * shape keeps its proportions. onDraw never rebuilds the paths.
 */
package app.badge;

import app.wallpaper.ViewStyler;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class ArrowShapeView extends RelativeLayout {
  /**
   * Integer division: a width under 60 gives unit 0, collapsing every unit-based offset onto the
   * edges or the center.
   */
  public int unit;
  public Path arrowPath;
  public Path innerPath;
  public Path middlePath;
  public Path tailPath;
  public int centerX, centerY, radius;
  public Paint fillPaint, accentPaint, p2, tester;

  /**
   * col and col2 come without the '#'. Color.parseColor throws IllegalArgumentException unless col
   * has six or eight hex digits and col2 has exactly six, since '#26' already supplies the alpha
   * byte.
   */
  public ArrowShapeView(Context context, int width, int height, String col, String col2) {
    super(context);
    unit = width / 60;
    centerX = width / 2;
    centerY = height / 2;
    int quarterHeight = height / 4;
    radius = centerX - unit;
    new Path();

    Paint boundaryPaint = new Paint();
    boundaryPaint.setStrokeWidth(3.0f);
    AngleMath.withStyle(boundaryPaint, Paint.Style.FILL).setStyle(Paint.Style.STROKE);

    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(Color.parseColor("#" + col));

    accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    accentPaint.setStyle(Paint.Style.FILL);
    // Alpha 0x26 is about 15 percent opacity, so the overlays tint the base arrow rather than hide
    // it.
    accentPaint.setColor(Color.parseColor("#26" + col2));

    p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    p2.setStyle(Paint.Style.FILL);
    p2.setColor(Color.parseColor("#" + col));

    RectF oval = new RectF();

    oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

    Path shapePath = new Path();

    tester = new Paint(Paint.ANTI_ALIAS_FLAG);
    tester.setStyle(Paint.Style.FILL);
    tester.setColor(Color.parseColor("#26" + col2));

    ///////////////////////////////////////////////////////////
    //DRAWS THE "ARROW 1"
    ///////////////////////////////////////////////////////////
    arrowPath = new Path();
    // Width 600 gives unit 10 and fifthWidth 120. The flat edges then run from x 150 to x 450, 40
    // in from top and bottom, and the side points sit 10 in from each edge.
    int fifthWidth = width / 5;
    arrowPath.moveTo(fifthWidth + (unit * 3), unit * 4);
    arrowPath.lineTo(width - (fifthWidth + (unit * 3)), unit * 4);
    arrowPath.lineTo(width - unit, centerY);
    arrowPath.lineTo(width - (fifthWidth + (unit * 3)), height - (unit * 4));
    arrowPath.lineTo((fifthWidth + (unit * 3)), height - (unit * 4));
    arrowPath.lineTo(unit, centerY);
    arrowPath.lineTo((fifthWidth + (unit * 3)), unit * 4);
    //===========================================================
    //DRAWS THE "ARROW INNER AREA"
    //===========================================================
    innerPath = new Path();
    // For width 600 this starts at (130, 80). It runs along the top edge to the right point, then
    // back in to (570, centerY + 30). The fill closes straight back to the start, so it tints the
    // part of the arrow above that diagonal.
    innerPath.moveTo(fifthWidth + (unit * 3) - (unit * 2), unit * 8);
    innerPath.lineTo((fifthWidth + (unit * 3)), unit * 4);
    innerPath.lineTo(width - (fifthWidth + (unit * 3)), unit * 4);
    innerPath.lineTo(width - unit, centerY);
    innerPath.lineTo(width - (unit * 3), centerY + (unit * 3));
    //=====================================================
    //DRAWS THE "ARROW 4-6-8"
    //=====================================================
    middlePath = new Path();
    middlePath.moveTo(WaveMath.mulDivAdd(unit, 3, 2, (fifthWidth + (unit * 3)) / 2), quarterHeight);
    middlePath.lineTo(unit, centerY);
    middlePath.lineTo((fifthWidth + (unit * 3)), height - (unit * 4));
    middlePath.lineTo(centerX, height - (unit * 4));
    //============================================================
    //DRAWS THE "ARROW 3-7"
    //============================================================
    tailPath = new Path();
    // Starts three quarters of the way down where middlePath starts a quarter down. It traces the
    // left point and the whole top edge, and ends at quarter height near the right, with that x
    // taken from WaveMath.subMulDiv.
    tailPath.moveTo(WaveMath.mulDivAdd(unit, 3, 2, (fifthWidth + (unit * 3)) / 2), quarterHeight + height / 2);
    tailPath.lineTo(unit, centerY);
    tailPath.lineTo(fifthWidth + (unit * 3), unit * 4);
    tailPath.lineTo(width - (fifthWidth + (unit * 3)), unit * 4);
    tailPath.lineTo(WaveMath.subMulDiv(unit, 3, 2, width - ((fifthWidth + (unit * 3)) / 2)), quarterHeight);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The opaque arrow goes first and each accent path is blended on top of it, so areas covered
    // by two or three accent paths come out darker.
    canvas.drawPath(arrowPath, fillPaint);
    canvas.drawPath(innerPath, accentPaint);
    canvas.drawPath(middlePath, accentPaint);
    canvas.drawPath(tailPath, accentPaint);
  }
}
