/*
 * Draws a fixed branching figure: a stem rising from the bottom edge to mid-height, sixteen
 * branches that each end in a filled dot, and one last stub that stops at the stem's first bend.
 * The constructor turns the given width and height into every length used later, so the whole
 * figure scales from those two numbers. onDraw appends every branch to one shared Path and draws
 * each tip dot straight away in FILL style. It then switches to STROKE and draws the whole path
 * once. Branch bends come from static line helpers that receive unit, one or two factors, a base
 * y, the shared path and a target x.
 */
package app.ui.pattern2;

import geometry.LayoutHelper;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

/**
 * Draws a set of branches that all start from one stem, with a dot at the tip of each branch.
 */
public final class PathPatternView extends RelativeLayout {
   /**
    * Shared by the dots and the final stroke; its style is switched before each draw, so the order
    * of setStyle calls in onDraw decides how each shape is painted.
    */
   public final Paint paint;
   /**
    * Reused on every draw, so onDraw must reset it first or branches from earlier frames would
    * pile up.
    */
   public final Path path;
   public final float width;
   public final float height;
   /**
    * Stem x: one sixth of the width plus 5% of it; width 1080 gives 180 + 54 = 234.
    */
   public final float startX;
   /**
    * One fortieth of the width, the step behind every offset and radius; width 1080 gives 27.
    */
   public final float unit;
   public final float midY;
   /**
    * midY / 4, one eighth of the height; height 1920 gives midY 960 and quarterY 120.
    */
   public final float quarterY;
   /**
    * With unit 27 the radii are 108/7 ≈ 15.4, 20.25 and 27, so by value radiusLarge is the
    * smallest of the three.
    */
   public final float radiusLarge;
   public final float radiusMedium;
   public final float radiusSmall;

   /**
    * All geometry is computed once from w and h into final fields, so a different size needs a new
    * view.
    */
   public PathPatternView(Context context, float w, float h) {
      super(context);
      width = w;
      height = h;
      midY = height / 2.0f;
      quarterY = midY / 4.0f;
      unit = width / 40.0f;
      radiusLarge = unit * 4 / 7.0f;
      radiusMedium = 3f * unit / 4;
      radiusSmall = unit;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // Rounds every joint of the stroked path with a fixed 30-pixel radius that does not scale
      // with unit.
      paint.setPathEffect(new CornerPathEffect(30));
      path = new Path();
      startX = width / 6.0f + width * 5 / 100.0f;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      paint.setStyle(Paint.Style.STROKE);
      // Width unit/4 (6.75 px when unit is 27) matters only for the final stroked path, since the
      // dots are filled.
      paint.setStrokeWidth(unit / 4);
      paint.setColor(Color.BLACK);

      // Every branch restarts at the bottom of the stem; the dots are filled, the path is stroked at the end.
      path.reset();
      // moveTo opens a new contour, so each branch repeats the stem and corner rounding never
      // joins one branch's tip to the next branch.
      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX + unit / 2, midY - unit);
      // The dot below calls WaveMath.subMulDiv with the same unit, 190, 100 and midY as this
      // helper, and uses this helper's x, startX + 2·unit.
      WaveMath.lineToScaledY(unit, 190f, 100f, midY, path, startX + unit * 2);
      // Dots are painted now while the path is stroked only at the end, so every branch line is
      // drawn over its dot.
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(startX + unit * 2, WaveMath.subMulDiv(unit, 190f, 100f, midY), radiusLarge,
              paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX + unit / 2, midY - unit);
      ViewUtils2.lineToQuotientSum(unit, 2f, midY, path, startX + unit * 2);
      paint.setStyle(Paint.Style.FILL);
      // Centre is half a unit below the stem bend, at midY + unit/2.
      canvas.drawCircle(startX + unit * 2, unit / 2 + midY, radiusMedium, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      // These branches run level at midY − unit out to a third of the width before stepping right
      // past half width.
      path.lineTo(width / 3, midY - unit);
      ViewHelper.lineToScaledY(unit, 2, midY, path, width / 2);
      ViewHelper.lineToScaledY(unit, 4, midY, path, width / 2 + 3 * unit);
      ViewHelper.lineToScaledY(unit, 5, midY, path, width / 2 + 6 * unit);
      ViewHelper.lineToScaledY(unit, 5, midY, path, width / 2 + 8 * unit);
      paint.setStyle(Paint.Style.FILL);
      // With width 1080 and height 1920 this tip is at (540 + 216, 960 − 135) = (756, 825).
      canvas.drawCircle(width / 2 + 8 * unit, midY - 5 * unit, radiusMedium, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(width / 3, midY - unit);
      ViewHelper.lineToScaledY(unit, 2, midY, path, width / 2);
      ViewHelper.lineToScaledY(unit, 3, midY, path, width / 2 + 2 * unit);
      WaveMath.lineToScaledY(unit, 3, 2, midY, path, width / 2 + 6 * unit);
      ViewHelper.lineToScaledY(unit, 3, midY, path, width / 2 + 11 * unit);
      paint.setStyle(Paint.Style.FILL);
      // Same example size: (540 + 297, 960 − 81) = (837, 879).
      canvas.drawCircle(width / 2 + 11 * unit, midY - 3 * unit, radiusSmall, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(width / 3, midY - unit);
      ViewHelper.lineToScaledY(unit, 2, midY, path, width / 2);
      ViewHelper.lineToScaledY(unit, 3, midY, path, width / 2 + 2 * unit);
      WaveMath.lineToScaledY(unit, 3, 2, midY, path, width / 2 + 6 * unit);
      WaveMath.lineToDivided(unit, 2, midY, path, width / 2 + 9 * unit);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(width / 2 + 9 * unit, midY - unit / 2, radiusMedium, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      ViewHelper.lineToScaledY(unit, 3, midY, path, startX - unit * 2);
      // Vertical rise of quarterY; this branch and the next then use midY − quarterY as the
      // helper's base y.
      path.lineTo(startX - unit * 2, midY - quarterY);
      ViewHelper.lineToScaledY(unit, 4, midY - quarterY, path, startX);
      paint.setStyle(Paint.Style.FILL);
      // Example: (234, 960 − 120 − 108) = (234, 732).
      canvas.drawCircle(startX, midY - quarterY - 4 * unit, radiusSmall, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      ViewHelper.lineToScaledY(unit, 3, midY, path, startX - unit * 2);
      path.lineTo(startX - unit * 2, midY - quarterY);
      ViewHelper.lineToScaledY(unit, 2, midY - quarterY, path, startX - 3 * unit);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(startX - 3 * unit, midY - quarterY - 2 * unit, radiusMedium, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      // x moves only a quarter, then half a unit left of the stem.
      ViewHelper.lineToScaledY(unit, 2, midY, path, startX - unit / 4);
      ViewHelper.lineToScaledY(unit, 4, midY, path, startX - unit / 2);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(startX - unit / 2, midY - unit * 4, radiusLarge, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      ViewHelper.lineToScaledY(unit, 3, midY, path, startX + unit);
      ViewHelper.lineToScaledY(unit, 5, midY, path, startX + unit);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(startX + unit, midY - unit * 5, radiusMedium, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      ViewHelper.lineToScaledY(unit, 3, midY, path, startX + unit);
      ViewHelper.lineToScaledY(unit, 3, midY, path, startX + unit * 6);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(startX + unit * 6, midY - unit * 3, radiusMedium, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      ViewHelper.lineToScaledY(unit, 3, midY, path, startX + unit);
      ViewHelper.lineToScaledY(unit, 3, midY, path, startX + unit * 3);
      ViewHelper.lineToScaledY(unit, 6, midY, path, startX + unit * 4);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(startX + unit * 4, midY - unit * 6, radiusMedium, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      ViewHelper.lineToScaledY(unit, 3, midY, path, startX - unit * 2);
      ViewHelper.lineToScaledY(unit, 3, midY, path, startX - unit * 6);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(startX - unit * 6, midY - unit * 3, radiusMedium, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      ViewHelper.lineToScaledY(unit, 3, midY, path, startX - unit * 2);
      ViewHelper.lineToScaledY(unit, 3, midY, path, startX - unit * 2);
      ViewHelper.lineToScaledY(unit, 5, midY, path, startX - unit * 4);
      // Base y here is midY − 5·unit, and the dot sits half a unit lower; with unit 27 that is y =
      // 838.5.
      ViewUtils2.lineToQuotientSum(unit, 2f, midY - unit * 5, path, startX - unit * 4);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(startX - unit * 4, midY - unit * 5 + unit / 2, radiusMedium, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      // This branch first drops below the bend to midY + unit; its dot is at midY + 2·unit.
      path.lineTo(startX - unit * 2, midY + unit);
      AngleMath.lineToOffset(unit, 2f, midY, path, startX - unit * 6);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(startX - unit * 6, midY + unit * 2, radiusMedium, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      ViewUtils2.lineToQuotientSum(unit, 2f, midY, path, startX - unit * 2);
      // Level run at midY ending three units further left; example dot at (234 − 135, 960) = (99,
      // 960).
      path.lineTo(startX - unit * 5, midY);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(startX - unit * 5, midY, radiusLarge, paint);

      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit, midY - unit);
      path.lineTo(startX - unit * 2, midY - unit);
      // As with the first branch, the dot's y below comes from WaveMath.subMulDiv with the same
      // unit, 3, 2 and midY passed here.
      WaveMath.lineToScaledY(unit, 3, 2, midY, path, startX - unit * 3);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(startX - unit * 3, WaveMath.subMulDiv(unit, 3, 2, midY), radiusLarge,
              paint);

      // Last contour has only the stem and its first diagonal, with no dot.
      path.moveTo(startX, height);
      path.lineTo(startX, midY);
      path.lineTo(startX - unit, midY - unit);

      // The last dot left the paint in FILL; drawing the path in that style would fill each
      // contour's enclosed area instead of outlining the branches.
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(path, paint);
   }
}
