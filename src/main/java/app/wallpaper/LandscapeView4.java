/*
 * Paints a fixed flat-color scene: a sky fill, a large disc, small dots, rings and crosses, a
 * filled oval, a stand-and-bowl figure with a stroked outline and a bent stroke, and finally a
 * ground band across the bottom. The constructor picks a palette by index (an out-of-range index
 * falls back to the first palette) and converts percentage coordinates into truncated pixel fields
 * once. onDraw then reads those fields in a strict back-to-front order, and later shapes cover
 * earlier ones. A single Paint and Path are reused for every shape, so each step changes only the
 * paint settings it needs.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

import paint.AngleMath;

public final class LandscapeView4 extends ThemedLayout
{
  /**
   * onDraw reads palette entries 0 through 5; the first palette has exactly six entries and the
   * others have eight.
   */
  public String[] colors;
  public Path path;
  public Paint paint;
  public RectF rect;
  public int width;
  public int height;
  /**
   * Equal to width / 60 with truncation, which is 18 for width 1080; stroke widths, radii and
   * insets are derived from it, and the corner effect radius is 30 units.
   */
  public int unit;
  public CornerPathEffect cornerEffect;
  /**
   * Positions as integer percentages of width, multiplied before dividing and then truncated:
   * width 1080 gives x56 = 60480 / 100 = 604.
   */
  public int x56;
  public int x40;
  public int x34;
  public int x36;
  public int x65;
  public int x63;
  public int x49;
  public int x51;
  public int x44;
  public int x14;
  public int x45;
  public int x1;
  public int x55;
  public int x7;
  public int centerX;
  public int smallRadius;
  public int strokeLarge;
  public int strokeMedium;
  public int halfUnit;
  public int twoFifthsUnit;
  /**
   * The same scheme applied to height: height 1920 gives y20 = 384, and y38 = 729 after truncating
   * 729.6.
   */
  public int y20;
  public int y19;
  public int y18;
  public int y17;
  public int y36;
  public int y38;
  public int y34;
  public int y25;
  public int y26;
  
  public LandscapeView4(Context context, int width, int height, int colorIndex)
  {
    super(context);
    List<String[]> possibleColorList = getPossibleColorList();
    if ((possibleColorList != null) && (colorIndex >= 0) && (colorIndex < possibleColorList.size())) {
      this.colors = possibleColorList.get(colorIndex);
    } else {
      this.colors = possibleColorList.get(0);
    }
    this.path = new Path();
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.rect = new RectF();
    this.width = width;
    this.height = height;
    this.unit = (width / 60);
    this.cornerEffect = new CornerPathEffect(this.unit * 30);
    this.x56 = (width * 56 / 100);
    this.x40 = (width * 40 / 100);
    this.x34 = (width * 34 / 100);
    this.x36 = (width * 36 / 100);
    this.x65 = (width * 65 / 100);
    this.x63 = (width * 63 / 100);
    this.x49 = (width * 49 / 100);
    this.x51 = (width * 51 / 100);
    this.x44 = (width * 44 / 100);
    this.x14 = (width * 14 / 100);
    this.x45 = (width * 45 / 100);
    this.x1 = (width / 100);
    this.x55 = (width * 55 / 100);
    this.x7 = (width * 7 / 100);
    this.centerX = (width / 2);
    // Integer divisions of unit; with unit 18 they give smallRadius 4, strokeLarge 10,
    // strokeMedium 6, halfUnit 9 and twoFifthsUnit 7.
    this.smallRadius = (this.unit / 4);
    this.strokeLarge = (this.unit * 3 / 5);
    this.strokeMedium = (this.unit / 3);
    this.halfUnit = (this.unit / 2);
    this.twoFifthsUnit = (this.unit * 2 / 5);
    this.y20 = (height * 20 / 100);
    this.y19 = (height * 19 / 100);
    this.y18 = (height * 18 / 100);
    this.y17 = (height * 17 / 100);
    this.y36 = (height * 36 / 100);
    this.y38 = (height * 38 / 100);
    this.y34 = (height * 34 / 100);
    this.y25 = (height * 25 / 100);
    this.y26 = (height * 26 / 100);
  }
  
  @Override
  public List<String[]> getPossibleColorList()
  {
    LinkedList list = new LinkedList();
    list.add(new String[] { "#40c4c8", "#f9a88a", "#66FFFFFF", "#FFFFFF", "#97444c", "#000000" });
    list.add(new String[] { "#F4874B", "#F3B05A", "#A3586D", "#5C4A72", "#0A4295", "#4De34b1d", "#80e34b1d", "#e34b1d" });
    list.add(new String[] { "#7360bd", "#948abe", "#77a5a7", "#4ce0e6", "#0A4295", "#4Dffffff", "#80ffffff", "#ffffff" });
    list.add(new String[] { "#d03c58", "#e8aab6", "#e099d3", "#cb2dad", "#0A4295", "#4Dd1de68", "#80d1de68", "#d1de68" });
    list.add(new String[] { "#7360bd", "#948abe", "#DBB4DA", "#DAA2DA", "#0A4295", "#4De34b1d", "#80e34b1d", "#e34b1d" });
    return list;
  }
  
  @Override
  public final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // The paint persists between frames, so style and color are set here instead of relying on the
    // constructor.
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setColor(Color.parseColor(this.colors[0]));
    canvas.drawRect(0.0F, 0.0F, this.width, this.height, this.paint);
    this.paint.setColor(Color.parseColor(this.colors[2]));
    // A large circle centered horizontally on y20; its radius uses float division, giving 183.6
    // for width 1080.
    canvas.drawCircle(this.centerX, this.y20, this.width * 17 / 100.0F, this.paint);
    this.paint.setColor(Color.parseColor(this.colors[5]));
    canvas.drawCircle(this.width * 57 / 100.0F, this.y20 - this.width * 15 / 100.0F, this.smallRadius, this.paint);
    canvas.drawCircle(this.x56, this.y20 - this.width * 10 / 100.0F, this.smallRadius, this.paint);
    canvas.drawCircle(this.width * 43 / 100.0F, this.y20 - this.width * 13 / 100.0F, this.smallRadius, this.paint);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(this.strokeLarge);
    // Two ring outlines whose radius and stroke width are both strokeLarge.
    canvas.drawCircle(this.width * 58 / 100.0F, this.y20 - this.width * 2 / 100.0F, this.strokeLarge, this.paint);
    canvas.drawCircle(this.x40, this.y20 - this.width * 5 / 100.0F, this.strokeLarge, this.paint);
    this.path.reset();
    // Each pair of two-point lines forms a small cross; the second pair, drawn with a wider
    // stroke, reaches strokeMedium above y17.
    this.path.moveTo(this.x34, this.y20);
    this.path.lineTo(this.x36, this.y19);
    canvas.drawPath(this.path, this.paint);
    this.path.reset();
    this.path.moveTo(this.x34, this.y19);
    this.path.lineTo(this.x36, this.y20);
    canvas.drawPath(this.path, this.paint);
    this.paint.setStrokeWidth(this.unit * 3 / 4.0F);
    this.path.reset();
    this.path.moveTo(this.x65, this.y18);
    this.path.lineTo(this.x63, this.y17 - this.strokeMedium);
    canvas.drawPath(this.path, this.paint);
    this.path.reset();
    this.path.moveTo(this.x63, this.y18);
    this.path.lineTo(this.x65, this.y17 - this.strokeMedium);
    canvas.drawPath(this.path, this.paint);
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setColor(Color.parseColor(this.colors[3]));
    // AngleMath.setScaledRect fills rect in place, and a 360-degree arc without the center then
    // fills the whole oval that rect bounds.
    AngleMath.setScaledRect(this.width * 20, 100.0F, this.y36, this.rect, this.x40, this.y36, this.width * 60 / 100.0F);
    canvas.drawArc(this.rect, 0.0F, 360.0F, false, this.paint);
    this.path.reset();
    // A closed outline that flares from a base on y38, between 46% and 54% of width, up to a
    // column two percent wide that reaches y25, then returns to its start.
    this.path.moveTo(this.centerX, this.y38);
    this.path.lineTo(this.width * 46 / 100.0F, this.y38);
    this.path.lineTo(this.x49, this.y34);
    this.path.lineTo(this.x49, this.y25);
    this.path.lineTo(this.x51, this.y25);
    this.path.lineTo(this.x51, this.y34);
    this.path.lineTo(this.width * 54 / 100.0F, this.y38);
    this.path.lineTo(this.centerX, this.y38);
    canvas.drawPath(this.path, this.paint);
    // The rect's height is x14, a fraction of width, so this shape keeps its proportions on any
    // aspect ratio; sweeping 0 to 180 degrees runs clockwise through the bottom and fills the
    // lower half-oval.
    this.rect.set(this.x44, this.y26 - this.x14, this.x56, this.y26);
    canvas.drawArc(this.rect, 0.0F, 180.0F, false, this.paint);
    this.paint.setColor(Color.parseColor(this.colors[4]));
    // Inset by twoFifthsUnit at the sides and by unit at top and bottom, this colors[4] half-oval
    // leaves a rim of colors[3] around it.
    this.rect.set(this.x44 + this.twoFifthsUnit, this.y26 - this.x14 + this.unit, this.x56 - this.twoFifthsUnit, this.y26 - this.unit);
    canvas.drawArc(this.rect, 0.0F, 180.0F, false, this.paint);
    this.path.reset();
    // A colors[4] trapezoid from y26 - x7 up to just below y19, narrowing by one percent of width
    // on each side.
    this.path.moveTo(this.x44 + this.twoFifthsUnit, this.y26 - this.x7);
    this.path.lineTo(this.x45 + this.twoFifthsUnit, this.y19 + this.halfUnit);
    this.path.lineTo(this.x55 - this.twoFifthsUnit, this.y19 + this.halfUnit);
    this.path.lineTo(this.x56 - this.twoFifthsUnit, this.y26 - this.x7);
    canvas.drawPath(this.path, this.paint);
    this.paint.setColor(Color.parseColor(this.colors[3]));
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(this.halfUnit);
    // With a radius of 30 units, the corner effect turns each bend of this open outline into a
    // wide curve.
    this.paint.setPathEffect(this.cornerEffect);
    this.path.reset();
    this.path.moveTo(this.x45 + this.halfUnit, this.y18);
    this.path.lineTo(this.x44 - this.halfUnit, this.y26 - this.x1);
    this.path.lineTo(this.x56 + this.halfUnit, this.y26 - this.x1);
    this.path.lineTo(this.x55 - this.halfUnit, this.y18);
    canvas.drawPath(this.path, this.paint);
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setPathEffect(null);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(this.unit);
    this.paint.setPathEffect(this.cornerEffect);
    this.paint.setColor(Color.parseColor(this.colors[2]));
    // Round caps apply to this last stroke only; the path effect and cap are cleared right after
    // because onDraw does not reset them at its start.
    this.paint.setStrokeCap(Paint.Cap.ROUND);
    this.path.reset();
    this.path.moveTo(this.centerX, this.y26);
    this.path.lineTo(this.width * 47 / 100.0F - this.halfUnit, this.y25);
    this.path.lineTo(this.width * 48 / 100.0F, this.y19);
    canvas.drawPath(this.path, this.paint);
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setPathEffect(null);
    this.paint.setStrokeCap(Paint.Cap.BUTT);
    this.paint.setColor(Color.parseColor(this.colors[1]));
    // The ground band is drawn last, from y38 to the bottom, so it covers anything drawn below
    // y38.
    canvas.drawRect(0.0F, this.y38, this.width, this.height, this.paint);
  }
}
