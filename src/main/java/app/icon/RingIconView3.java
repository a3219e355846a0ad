/*
 * Draws a target-style icon: a black disc with four concentric sets of theme-coloured arc segments
 * in four-way symmetry, the app drawable centred, an optional label and a red count badge. Each
 * ring is placed by insetting the square of side theme.width by a multiple of unit, one fiftieth
 * of the width, and arcBounds is set again before each set of segments. Setters store a value and
 * call invalidate so the next onDraw repaints all layers; setTextStyle and setThemeColor also
 * write into the shared IconParams.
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
import paint.AngleMath;
import app.wallpaper.ViewUtils2;

public final class RingIconView3 extends IconView {
  public final Path path = new Path();
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final TextPaint textPaint;
  public final Context context;
  public final String type;
  public final int badgeX;
  public final int badgeY;
  public final int badgeSize;
  public final int centerX;
  public final int centerY;
  public final int unit;
  public final RectF arcBounds;
  public String themeColor;
  public int badgeCount = 0;
  public Drawable icon;
  public String label;
  public final int iconSize;
  public final int contentWidth;
  public final float textX;
  public final float textY;
  public final float textEnd;
  public final IconParams theme;

  public RingIconView3(Context context, IconParams theme, String type, float textEnd) {
    super(context);
    this.context = context;
    this.theme = theme;
    this.type = type;

    centerX = theme.width / 2;
    centerY = centerX;
    // Integer division: a width of 100 gives 2, and widths under 50 give 0, which makes the disc
    // fill the whole square and every stroke a hairline.
    unit = theme.width / 50;
    arcBounds = new RectF();
    themeColor = theme.themeColor;
    Log.d("themecolor-", themeColor);

    int size = theme.width;
    int percent = theme.widthPercent;
    badgeSize = AngleMath.scaledPercent(percent, size, 100, 15, 100);
    contentWidth = size - badgeSize;
    int height = theme.heightPercent;
    // heightPercent is a percentage; ringSize converts it to pixels, used only for badgeY.
    int ringSize = (size * height) / 100;
    badgeX = centerX - (contentWidth / 2);
    badgeY = centerY - (ringSize / 2);
    iconSize = (size * theme.iconPercent) / 100;

    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), theme.textColor, textPaint, 5.0f);
    textPaint.setTextAlign(Paint.Align.CENTER);

    // Grid labels span the full width under the icon, centred; other types get a left-aligned
    // label to the right, ending at the caller's textEnd.
    if (type.equals("GRID_TYPE")) {
      textX = 0F;
      textY = (float) theme.width * 1.25f;
      this.textEnd = (float) theme.width;
    } else {
      textX = (float) (badgeX * 3 + contentWidth);
      textY = (float) (ringSize * 60) / 100f;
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

    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.BLACK);
    // Inset two units, so a width of 100 gives a disc of radius 46.
    arcBounds.set(unit * 2f, unit * 2f, theme.width - (unit * 2f), theme.width - (unit * 2f));
    canvas.drawArc(arcBounds, 0, 360, false, paint);

    paint.setStrokeWidth(unit);
    paint.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);
    // Outer band on radius 48 in that example: four 60-degree segments centred on 270, 0, 90 and
    // 180 degrees, that is top, right, bottom and left.
    arcBounds.set(unit, unit, theme.width - unit, theme.width - unit);
    canvas.drawArc(arcBounds, 240, 60, false, paint);
    canvas.drawArc(arcBounds, -30, 60, false, paint);
    canvas.drawArc(arcBounds, 60, 60, false, paint);
    canvas.drawArc(arcBounds, 150, 60, false, paint);
    // Thin ring back on the disc edge: four 80-degree segments centred on the diagonals (-45, 45,
    // 135, 225), leaving 10-degree gaps at the four main directions.
    paint.setStrokeWidth(unit / 5f);
    arcBounds.set(unit * 2f, unit * 2f, theme.width - (unit * 2f), theme.width - (unit * 2f));
    canvas.drawArc(arcBounds, -85, 80, false, paint);
    canvas.drawArc(arcBounds, 5, 80, false, paint);
    canvas.drawArc(arcBounds, 95, 80, false, paint);
    canvas.drawArc(arcBounds, 185, 80, false, paint);
    // A 4-unit stroke on a 2-degree sweep makes short bold ticks at the main directions; with unit
    // 2 they span radius 40 to 48.
    paint.setStrokeWidth(unit * 4);
    arcBounds.set(unit * 3f, unit * 3f, theme.width - (unit * 3f), theme.width - (unit * 3f));
    canvas.drawArc(arcBounds, 269, 2, false, paint);
    canvas.drawArc(arcBounds, -1, 2, false, paint);
    canvas.drawArc(arcBounds, 89, 2, false, paint);
    canvas.drawArc(arcBounds, 179, 2, false, paint);
    paint.setStrokeWidth(unit / 4f);
    // Innermost ring, radius 40 in the example, with 20-degree segments centred again on the main
    // directions.
    arcBounds.set(unit * 5f, unit * 5f, theme.width - (unit * 5f), theme.width - (unit * 5f));
    canvas.drawArc(arcBounds, 260, 20f, false, paint);
    canvas.drawArc(arcBounds, -10, 20f, false, paint);
    canvas.drawArc(arcBounds, 80, 20f, false, paint);
    canvas.drawArc(arcBounds, 170, 20f, false, paint);

    // draw the icon at the center
    if (icon != null) {
      icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2,
          centerY + iconSize / 2);
      icon.draw(canvas);
    }

    // label along a horizontal path, ellipsized to fit
    if (theme.showLabel && label != null) {
      textPaint.setTypeface(theme.typeface);

      if (type.equals("LIST_TYPE")) {
        // Set again each draw because the badge step leaves textPaint centre-aligned.
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, theme.textSize));
      } else if (type.equals("GRID_TYPE")) {
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, theme.textSize));
      }

      path.reset();
      path.moveTo(textX, textY);
      path.lineTo(textEnd, textY);

      // The shortened text replaces label, so later draws start from it until setLabel runs again.
      label = (String) TextUtils.ellipsize(label, textPaint, textEnd - textX, TextUtils.TruncateAt.END);
      canvas.drawTextOnPath(label, path, 0, 0, textPaint);
    }

    // badge: red circle with the count on top
    if (badgeCount != 0) {
      paint.setColor(Color.RED);
      paint.setStyle(Paint.Style.FILL);
      // Centred half a badge size in from the top-right corner of the content box, with radius
      // badgeSize.
      canvas.drawCircle((badgeX + contentWidth) - (badgeSize / 2f), badgeY + (badgeSize / 2f), badgeSize, paint);

      textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 9f, 0));
      textPaint.setTextAlign(Paint.Align.CENTER);

      path.reset();
      ViewUtils2.moveToProductSum(badgeSize, 0.85f, badgeY, path, badgeX + contentWidth - (badgeSize * 1.5f));
      AngleMath.lineToOffset(badgeSize, 0.85f, badgeY, path, badgeX + contentWidth + badgeSize);

      // Ellipsized against theme.width, with an offset of -5 that shifts the digits 5 px back
      // along the path.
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
