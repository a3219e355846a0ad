/*
 * Draws a round icon for a grid or list: a black disc ringed by theme-coloured arcs of several
 * stroke widths, with the app drawable in the centre, an optional label and a red count badge. The
 * constructor fixes the geometry from the shared IconParams. A unit of one thirtieth of the width
 * sets the ring radii and stroke widths, while the percent fields size the badge box, the icon and
 * the label line. Each setter stores its value and calls invalidate, so the change appears in the
 * next onDraw, which paints the disc, rings, icon, label and badge in that order. setTextStyle and
 * setThemeColor write into the IconParams instance itself, so anything else holding it sees the
 * change.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import app.util.IconParams;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class ArcIconView2 extends IconView {
  public final int centerX;
  public final int centerY;
  public final int unit;
  public final int halfUnit;
  public final int thirdUnit;
  public final int fifthUnit;
  public final int doubleUnit;
  public final int ringRadius;
  public final RectF arcBounds;
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Path path = new Path();
  public final Context context;
  public final String type;
  public final IconParams theme;
  public final int iconSize;
  public final int badgeSize;
  public final int badgeX;
  public final int badgeY;
  public final int contentWidth;
  public final float textX;
  public final float textY;
  public final float textEnd;
  public final TextPaint textPaint;
  public String themeColor;
  public int badgeCount = 0;
  public Drawable icon;
  public String label;
  public int innerRadius;

  public ArcIconView2(Context context, IconParams theme, String type, float textEnd) {
    super(context);

    this.context = context;
    this.theme = theme;
    this.type = type;

    centerX = theme.width / 2;
    // The view is laid out as a square of side theme.width; the centre's y reuses the x value and
    // the view's real height is not consulted.
    centerY = centerX;

    // Integer division throughout: a width of 90 gives unit 3, halfUnit 1, thirdUnit 1, fifthUnit
    // 0, doubleUnit 6 and ringRadius 42, and any width under 30 makes unit 0 and flattens every
    // ring.
    unit = theme.width / 30;
    halfUnit = unit / 2;
    thirdUnit = unit / 3;
    fifthUnit = unit / 5;
    doubleUnit = unit * 2;
    ringRadius = centerY - unit;
    arcBounds = new RectF();

    themeColor = theme.themeColor;
    Log.d("themecolor-", themeColor);
    int size = theme.width;
    int ratio = theme.heightPercent;
    int percent = theme.widthPercent;
    badgeSize = AngleMath.scaledPercent(percent, size, 100, 15, 100);
    // contentWidth is the width left once the badge size is taken off, and (badgeX, badgeY) below
    // is the top-left corner of a contentWidth by height box centred on the view; the badge and
    // the list label are placed from it.
    contentWidth = size - badgeSize;
    // heightPercent scales the width, e.g. a width of 90 at 80 percent gives 72.
    int height = (size * ratio) / 100;
    badgeX = centerX - (contentWidth / 2);
    badgeY = centerY - (height / 2);
    iconSize = (size * theme.iconPercent) / 100;
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), theme.textColor, textPaint, 5.0f);
    textPaint.setTextAlign(Paint.Align.CENTER);

    // Grid labels run the full width below the icon square, at 1.25 times the width down, centred
    // on the line; any other type puts a left-aligned label to the right, ending at the caller's
    // textEnd, which is used only in this branch.
    if (type.equals("GRID_TYPE")) {
      textX = 0F;
      textY = (float) theme.width * 1.25f;
      this.textEnd = (float) theme.width;
    } else {
      // For example, width 90 with a badge size of 14 gives contentWidth 76, badgeX 7 and a label
      // start at 7 * 3 + 76 = 97.
      textX = (float) (badgeX * 3 + contentWidth);
      textY = (float) (height * 60) / 100f;
      this.textEnd = textEnd;
      textPaint.setTextAlign(Paint.Align.LEFT);
    }
  }

  @Override
  public final void setLabel(String label) {
    this.label = label;
    invalidate();
  }

  @Override
  public final void setTextStyle(int textSizePercentage, Typeface font) {
    theme.textSize = textSizePercentage;
    theme.typeface = font;
    invalidate();
  }

  @Override
  public final void setBadgeCount(int badgeCount) {
    this.badgeCount = badgeCount;
    invalidate();
  }

  @Override
  public final void setThemeColor(String color) {
    themeColor = color;
    theme.themeColor = color;
    invalidate();
  }

  @Override
  public final void setIcon(Drawable icon) {
    this.icon = icon;
    invalidate();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // black disc behind the rings
    innerRadius = ringRadius - doubleUnit;
    paint.setColor(Color.BLACK);
    paint.setStyle(Paint.Style.FILL);
    // This equals ringRadius again, so the disc reaches 42 and ends just inside the outer circle
    // drawn next at 43.
    float sketchRadius = innerRadius + doubleUnit;
    arcBounds.set(centerX - sketchRadius, centerY - sketchRadius, centerX + sketchRadius, centerY + sketchRadius);
    canvas.drawArc(arcBounds, 0, 360, false, paint);

    // translucent outer circle
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), themeColor, paint);
    paint.setStyle(Paint.Style.STROKE);
    // fifthUnit is 0 for widths under 150, and Android draws a stroke width of 0 as a one-pixel
    // hairline.
    paint.setStrokeWidth(fifthUnit);
    float outer = ringRadius + halfUnit;
    canvas.drawCircle(centerX, centerY, outer, paint);

    // thick arcs, first half
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
    paint.setStrokeWidth(doubleUnit);
    // A doubleUnit stroke on radius innerRadius + unit covers 36 to 42 in the example, filling the
    // band between innerRadius and the disc edge. Angles are degrees clockwise from three o'clock.
    arcBounds.set(centerX - innerRadius - unit, centerY - innerRadius - unit, centerX + innerRadius + unit,
        centerY + innerRadius + unit);
    canvas.drawArc(arcBounds, -10f, 65f, false, paint);
    canvas.drawArc(arcBounds, 90f, 45f, false, paint);

    // thin arcs, first half
    arcBounds.set(centerX - innerRadius - halfUnit, centerY - innerRadius - halfUnit, centerX + innerRadius + halfUnit,
        centerY + innerRadius + halfUnit);
    paint.setStrokeWidth(unit);
    // Negative start angles wrap modulo 360: -305 starts at 55 degrees and sweeps to 100, and -260
    // covers 100 to 120.
    canvas.drawArc(arcBounds, -305f, 45f, false, paint);
    canvas.drawArc(arcBounds, -300f, 20f, false, paint);
    canvas.drawArc(arcBounds, -260f, 20f, false, paint);

    arcBounds.set(centerX - innerRadius - unit - halfUnit,
        ViewHelper.subtractAll(centerY, innerRadius, unit, halfUnit),
        WaveMath.sumFour(centerX, innerRadius, unit, halfUnit),
        WaveMath.sumFour(centerY, innerRadius, unit, halfUnit));
    paint.setStrokeWidth(unit);
    canvas.drawArc(arcBounds, -240f, 100f, false, paint);

    // innermost arc
    paint.setStrokeWidth(thirdUnit);
    // A thirdUnit stroke on innerRadius itself, from the nine o'clock point (-180) clockwise to
    // twelve o'clock (-90).
    arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
    canvas.drawArc(arcBounds, -180f, 90f, false, paint);

    // thick arcs, second half
    arcBounds.set(centerX - innerRadius - unit, centerY - innerRadius - unit, centerX + innerRadius + unit,
        centerY + innerRadius + unit);
    paint.setStrokeWidth(doubleUnit);
    canvas.drawArc(arcBounds, 250f, 10f, false, paint);
    canvas.drawArc(arcBounds, 300f, 30f, false, paint);

    // thin arcs, second half
    arcBounds.set(centerX - innerRadius - unit - halfUnit,
        ViewHelper.subtractAll(centerY, innerRadius, unit, halfUnit),
        WaveMath.sumFour(centerX, innerRadius, unit, halfUnit),
        WaveMath.sumFour(centerY, innerRadius, unit, halfUnit));
    paint.setStrokeWidth(unit);
    canvas.drawArc(arcBounds, 260f, 40f, false, paint);
    canvas.drawArc(arcBounds, 330f, 30f, false, paint);

    // draw the icon at the center
    if (icon != null) {
      // iconSize / 2 uses integer division, so an odd iconSize loses one pixel of the square.
      icon.setBounds(centerX - (iconSize / 2), centerY - (iconSize / 2), centerX + (iconSize / 2),
          centerY + (iconSize / 2));
      icon.draw(canvas);
    }

    // label along a horizontal path, ellipsized to fit
    if (theme.showLabel && label != null) {
      textPaint.setTypeface(theme.typeface);

      if (type.equals("LIST_TYPE")) {
        // Set again on each draw because the badge step below leaves textPaint centre-aligned;
        // grid labels keep that centring.
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, theme.textSize));
      } else if (type.equals("GRID_TYPE")) {
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, theme.textSize));
      }

      // The allowed width is the path length, theme.width for grids. The shortened string is
      // stored back in label, so later draws start from it until setLabel runs again.
      label = (String) TextUtils.ellipsize(label, textPaint, textEnd - textX, TextUtils.TruncateAt.END);
      // path is shared with the badge step, so it is cleared before the label line is built.
      path.reset();
      path.moveTo(textX, textY);
      path.lineTo(textEnd, textY);

      canvas.drawTextOnPath(label, path, 0, 0, textPaint);
    }

    // badge: red circle with the count on top
    if (badgeCount != 0) {
      paint.setColor(Color.RED);
      paint.setStyle(Paint.Style.FILL);
      // Centred half a badge size in from the top-right corner of the content box, with radius
      // badgeSize.
      canvas.drawCircle((badgeX + contentWidth) - (badgeSize / 2f), badgeY + (badgeSize / 2f), badgeSize, paint);

      // This overwrites the label text size; for LIST_TYPE and GRID_TYPE the label step sets it
      // again before each use.
      textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9f, 0));
      textPaint.setTextAlign(Paint.Align.CENTER);

      path.reset();
      ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path, badgeX + contentWidth - (badgeSize * 1.5f));
      AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, badgeX + contentWidth + badgeSize);

      // The count is ellipsized against the full width, and the horizontal offset of -5 shifts it
      // 5 px back along the path.
      canvas.drawTextOnPath(
          (String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, theme.width, TextUtils.TruncateAt.END),
          path, -5, 0, textPaint);
    }
  }

  @Override
  public int getIconBadgeCount() {
    return 0;
  }
}
