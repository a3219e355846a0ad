/*
 * Draws a dial-shaped icon: a filled theme-coloured disc edged with twenty triangular teeth, the
 * app drawable in the centre, an optional label and a red count badge. The constructor derives the
 * badge box, the icon size and the label line from the shared IconParams, while onDraw recomputes
 * the dial radii on every pass from a unit of one sixtieth of the width. Setters store a value and
 * call invalidate so the next onDraw repaints everything; setTextStyle and setThemeColor also
 * write into the IconParams instance.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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

public final class DialIconView extends IconView {
  public final Path path = new Path();
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final TextPaint textPaint;
  public final Context context;
  public final String type;
  public final int badgeX;
  public final int badgeY;
  public final int badgeSize;
  public String themeColor;
  public int badgeCount = 0;
  public Drawable icon;
  public String label;
  public int iconSize;
  public int outerRadius;
  public int innerRadius;
  public int contentWidth;
  public int ringSize;
  public int centerX;
  public int centerY;
  public final float textX;
  public final float textY;
  public final float textEnd;
  public float pointX;
  public float startX;
  public Double angleRadians;
  public final IconParams theme;

  public DialIconView(Context context, IconParams theme, String type, float textEnd) {
    super(context);
    this.context = context;
    this.theme = theme;
    this.type = type;

    centerX = theme.width / 2;
    centerY = centerX;
    themeColor = theme.themeColor;
    Log.d("themecolor-", themeColor);

    int size = theme.width;
    int percent = theme.widthPercent;
    badgeSize = AngleMath.scaledPercent(percent, size, 100, 15, 100);
    contentWidth = size - badgeSize;
    // Here height is the raw percentage; ringSize turns it into pixels, e.g. width 120 at 80 gives
    // 96.
    int height = theme.heightPercent;
    ringSize = (size * height) / 100;
    badgeX = centerX - (contentWidth / 2);
    // Top-left of a contentWidth by ringSize box centred on the view; the badge sits at its
    // top-right corner.
    badgeY = centerY - (ringSize / 2);
    iconSize = (size * theme.iconPercent) / 100;

    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    ViewHelper.setColorAndStrokeWidth(ViewHelper.newBuilder("#"), theme.textColor, textPaint, 5.0f);
    textPaint.setTextAlign(Paint.Align.CENTER);

    // Grid labels span the full width under the icon, centred; other types get a left-aligned
    // label to the right of the icon, ending at the caller's textEnd.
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

    // Width 120 gives unit 2, outerRadius 50 and innerRadius 58, so innerRadius is the larger and
    // the tooth tips reach past the disc edge.
    int unit = theme.width / 60;
    outerRadius = centerX - (unit * 5);
    innerRadius = centerX - unit;

    // filled dial face
    paint.setStyle(Paint.Style.FILL);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), themeColor, paint);

    canvas.drawCircle(centerX, centerY, outerRadius, paint);

    // teeth around the dial, one every 18 degrees
    for (int i = 0; i < 360; i = i + 18) {
      // x uses sin and y uses cos, so 0 degrees is straight below the centre and rising angles go
      // counterclockwise on screen; for i = 0 with the numbers above, the first corner is (60,
      // 110).
      angleRadians = (i * Math.PI) / 180;
      double x = centerX;
      double y = outerRadius;
      x = x + (Math.sin(angleRadians) * y);
      y = Math.cos(angleRadians) * y;
      y += centerY;

      startX = (float) x;
      // path is reused for every tooth and for the label and badge, so it is cleared first.
      path.reset();
      path.moveTo(startX, (float) y);

      angleRadians = ((i - 9) * Math.PI) / 180;
      x = centerX;
      y = innerRadius;
      x = x + (Math.sin(angleRadians) * y);
      pointX = (float) x;
      y = Math.cos(angleRadians) * y;
      y += centerY;

      path.lineTo(pointX, (float) y);

      angleRadians = ((i - 18) * Math.PI) / 180;
      x = centerX;
      y = outerRadius;
      x = x + (Math.sin(angleRadians) * y);
      pointX = (float) x;
      y = Math.cos(angleRadians) * y;
      y += centerY;

      path.lineTo(pointX, (float) y);
      // FILL style closes the three-point path when drawing, so each tooth is a solid triangle in
      // the dial colour.
      canvas.drawPath(path, paint);
    }

    // draw the icon at the center
    if (icon != null) {
      icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2,
          centerY + iconSize / 2);
      icon.draw(canvas);
    }

    // label along a horizontal path, ellipsized to fit
    if (theme.showLabel && label != null) {
      textPaint.setTypeface(theme.typeface);

      // Set again each draw because the badge step leaves textPaint centre-aligned.
      if (type.equals("LIST_TYPE")) {
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 15, theme.textSize));
      } else if (type.equals("GRID_TYPE")) {
        textPaint.setTextSize(LauncherUtils.computeDensityScaled(context, 12, theme.textSize));
      }

      path.reset();
      path.moveTo(textX, textY);
      path.lineTo(textEnd, textY);

      // Ellipsized to the line length; the result replaces label, so later draws start from the
      // shortened text.
      label = (String) TextUtils.ellipsize(label, textPaint, textEnd - textX, TextUtils.TruncateAt.END);
      canvas.drawTextOnPath(label, path, 0, 0, textPaint);
    }

    // badge: red circle with the count on top
    if (badgeCount != 0) {
      paint.setColor(Color.RED);
      paint.setStyle(Paint.Style.FILL);
      // Integer halves here, so an odd badgeSize moves the centre half a pixel; the radius is
      // badgeSize.
      canvas.drawCircle((badgeX + contentWidth) - (badgeSize / 2), badgeY + (badgeSize / 2), badgeSize, paint);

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
