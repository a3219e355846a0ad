/*
 * Draws a night-city wallpaper onto a Canvas: a vertical gradient sky, a fresh scatter of star
 * dots on each draw, and a fixed skyline of filled building outlines with window squares, stripe
 * lines, antennas and spires. The constructor picks one of the nine-color palettes from
 * getPossibleColorList and builds a chain of Paint objects whose stroke widths scale with unit, a
 * sixtieth of the width. onDraw paints back to front, so each later shape covers what is beneath
 * it. Every outline shares the single path field, which fillRectPath also resets, so each outline
 * must be drawn before the next one begins. Skyline x values come from width alone, and y values
 * are offsets from a top line that also depends on height.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import paint.AngleMath;

public final class PixelSceneView extends ThemedLayout {

  /**
   * Nine color strings chosen once in the constructor: entries 0 and 1 seed the paints, entry 2
   * colors the stars and entries 3 through 8 are the sky gradient stops from bottom to top.
   */
  public final String[] palette;
  /**
   * onDraw reads width and height on every draw, but unit and all stroke widths are computed from
   * width only in the constructor, so changing these fields later moves the scene without
   * rescaling its strokes.
   */
  public int width;
  public int height;
  /**
   * One sixtieth of the width by integer division, e.g. width 1080 gives 18; below width 60 it is
   * 0, and every stroke width derived from it is then 0, which Android draws as a hairline.
   */
  public int unit;
  /**
   * Paint for the small window squares drawn by fillRectPath.
   */
  public Paint basePaint;
  public Paint lightPaint;
  public Paint shadowPaint;
  public Paint gridPaint;
  public Paint windowPaint;
  /**
   * Switched to stroke style and palette entry 2 at each onDraw, just before the stars are drawn.
   */
  public Paint dotPaint;
  /**
   * Scratch outline shared by every building and every window square; each user resets it before
   * adding points.
   */
  public Path path;
  public Paint accentPaint;
  /**
   * Replaced on every onDraw with a new Paint carrying a new gradient shader.
   */
  public Paint backgroundPaint;
  /**
   * Draws the first building's antenna and mast lines in palette entry 1.
   */
  public Paint borderPaint;

  public PixelSceneView(Context context, int width, int height, int paletteIndex) {
    super(context);
    List<String[]> possibleColors = getPossibleColorList();
    // An index below zero or at or past the list size selects the first palette, so any
    // out-of-range paletteIndex still yields a usable palette.
    if (possibleColors == null || paletteIndex < 0 || paletteIndex >= possibleColors.size()) {
      palette = possibleColors.get(0);
    } else {
      palette = possibleColors.get(paletteIndex);
    }

    this.width = width;
    this.height = height;
    // Integer division truncates: width 1080 gives 18, width 1000 gives 16.
    unit = width / 60;

    path = new Path();

    // This Paint is replaced on the next line, so the Paint left in dotPaint is the one handed to
    // the helper there.
    dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // basePaint is whatever the helper returns; its style and stroke width are then set here
    // regardless.
    basePaint = GeometryHelper.setStyleAndCreatePaint(dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG), Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
    basePaint.setStyle(Paint.Style.FILL);
    // unit / 5 is integer division before the int is widened to float, so unit 18 gives a 3-pixel
    // stroke rather than 3.6; the later unit / 3, / 2 and / 4 truncate the same way (6, 9 and 4).
    basePaint.setStrokeWidth(unit / 5);
    // Each paint from here on is built by a helper from a palette color and the paint made just
    // before it, so reordering these statements changes which paint each one starts from; style
    // and stroke width are set right after each call.
    gridPaint = AngleMath.paintWithParsedColor(palette[0], basePaint, Paint.ANTI_ALIAS_FLAG);
    gridPaint.setStyle(Paint.Style.STROKE);
    gridPaint.setStrokeWidth(unit / 3);
    windowPaint = AngleMath.paintWithParsedColor(palette[0], gridPaint, Paint.ANTI_ALIAS_FLAG);
    windowPaint.setStyle(Paint.Style.STROKE);
    windowPaint.setStrokeWidth(unit / 2);
    lightPaint = AngleMath.paintWithParsedColor(palette[0], windowPaint, Paint.ANTI_ALIAS_FLAG);
    lightPaint.setStyle(Paint.Style.STROKE);
    lightPaint.setStrokeWidth(unit / 5);
    accentPaint = AngleMath.paintWithParsedColor(palette[0], lightPaint, Paint.ANTI_ALIAS_FLAG);
    accentPaint.setStyle(Paint.Style.FILL);
    accentPaint.setStrokeWidth(unit / 3);
    // From here the helper is given palette entry 1 instead of entry 0; shadowPaint fills most of
    // the building outlines in onDraw.
    shadowPaint = AngleMath.paintWithParsedColor(palette[1], accentPaint, Paint.ANTI_ALIAS_FLAG);
    shadowPaint.setStyle(Paint.Style.FILL);
    shadowPaint.setStrokeWidth(unit / 4);
    borderPaint = AngleMath.paintWithParsedColor(palette[1], shadowPaint, Paint.ANTI_ALIAS_FLAG);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(unit / 5);
    // Sets borderPaint's color to entry 1 directly, after the helper call.
    borderPaint.setColor(Color.parseColor(palette[1]));
    path = new Path();
  }

  /**
   * Fills an axis-aligned square of side length with its top-left corner at (x, y) using
   * basePaint. Example: x 100, y 200, length 18 traces (100,200), (118,200), (118,218), (100,218)
   * and back. The given path is reset first, so callers passing the shared field lose any outline
   * it held.
   */
  public final void fillRectPath(Canvas canvas, float x, float y, float length, Path path) {
    path.reset();
    path.moveTo(x, y);
    path.lineTo(x + length, y);
    path.lineTo(x + length, y + length);
    path.lineTo(x, y + length);
    path.lineTo(x, y);
    canvas.drawPath(path, basePaint);
  }

  /**
   * Builds a new list of three palettes on every call; paletteIndex in the constructor selects by
   * position in this list. Each array holds nine entries and the constructor and onDraw together
   * read indices 0 through 8, so a shorter palette would throw ArrayIndexOutOfBoundsException.
   */
  @Override
  public List<String[]> getPossibleColorList() {
    List<String[]> baseList = new LinkedList<>();
    String[] originalColors = new String[]{"#ffffff", "#000000", "#b3FFFFFF", "#FF855988", "#FF6B4984", "#FF483475", "#FF2B2F77", "#FF141852", "#FF070B34"};
    baseList.add(originalColors);
    String[] topNight = new String[]{"#ffffff", "#000000", "#b3FFFFFF", "#0D324D", "#7F5A83", "#FF483475", "#FF2B2F77", "#380036", "#000000"};
    baseList.add(topNight);
    String[] nightGlow = new String[]{"#ffffff", "#000000", "#b3FFFFFF", "#0D324D", "#7F5A83", "#4a4242", "#913c39", "#7F5A83", "#0D324D"};
    baseList.add(nightGlow);
    return baseList;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    System.currentTimeMillis();
    // The gradient runs from (width/2, height) up to (width/2, 0), so position 0 is the bottom
    // edge: with height 1920, palette[3] sits at y 1612.8 and palette[8] at y 76.8; CLAMP keeps
    // the bottom 16% in palette[3] and the top 4% in palette[8].
    Shader backgroundShader = new LinearGradient(width / 2, height, width / 2, 0,
        new int[]{Color.parseColor(palette[3]), Color.parseColor(palette[4]), Color.parseColor(palette[5]),
            Color.parseColor(palette[6]), Color.parseColor(palette[7]), Color.parseColor(palette[8])},
        new float[]{0.16f, 0.32f, 0.48f, 0.64f, 0.8f, 0.96f},
        Shader.TileMode.CLAMP);
    backgroundPaint = new Paint();
    backgroundPaint.setDither(true);
    backgroundPaint.setShader(backgroundShader);
    backgroundPaint.setStyle(Paint.Style.FILL);
    // Fills the whole view first, so every star and building below is drawn over the sky.
    canvas.drawRect(0, 0, width, height, backgroundPaint);
    dotPaint.setStyle(Paint.Style.STROKE);
    // Stroke style makes each star a small ring of dotPaint's stroke width rather than a solid
    // disc.
    dotPaint.setColor(Color.parseColor(palette[2]));
    // Stars scattered over the upper three quarters
    for (int i = 0; i < 100; i++) {
      // nextInt needs a positive bound, so width and height must each be at least 1; y stays below
      // height minus a quarter, e.g. 1920 - 480 = 1440, the upper three quarters. Positions are
      // drawn anew on every onDraw, so the 100 radius-2 stars move at each redraw.
      float randomX = 0 + (new Random().nextInt((width + 0) - 0));
      float randomY = 0 + (new Random().nextInt(((height - height / 4) + 0) - 0));
      canvas.drawCircle(randomX, randomY, 2, dotPaint);
    }

    // Skyline, laid out in steps of a thirtieth of the width
    float top = height - width / 2 - unit * 8;
    // top uses integer arithmetic: width 1080, height 1920 gives 1920 - 540 - 144 = 1236. With
    // size 36 and halfWidth 540, bottom = top + halfWidth = 1776 is the ground line, eight units
    // above the lower edge; the worked numbers below use these values.
    float sceneWidth = width;
    float size = sceneWidth / 30.0f;
    float halfWidth = sceneWidth / 2.0f;
    path.reset();
    float halfSize = size / 2.0f;
    float leftX = halfSize + 0.0f;
    float bottom = top + halfWidth;
    // First building: the outline rises at x 18, steps up to shoulderY (1708.5), across to x 36,
    // up to stepY (1690.5), across to x 60, up to roofY (1672.5) and runs to x 108 before dropping
    // to the ground; the open contour is closed by the fill.
    path.moveTo(leftX, bottom);
    float shoulderY = bottom - halfWidth / 8.0f;
    path.lineTo(leftX, shoulderY);
    float firstStepX = size + 0.0f;
    path.lineTo(firstStepX, shoulderY);
    float stepY = shoulderY - halfSize;
    path.lineTo(firstStepX, stepY);
    float doubleSize = size * 2.0f;
    float thirdSize = size / 3.0f;
    float secondStepX = doubleSize + 0.0f - thirdSize;
    path.lineTo(secondStepX, stepY);
    path.lineTo(secondStepX, stepY);
    float roofY = shoulderY - size;
    path.lineTo(secondStepX, roofY);
    float tripleSize = size * 3.0f;
    float firstBuildingRight = tripleSize + 0.0f;
    path.lineTo(firstBuildingRight, roofY);
    path.lineTo(firstBuildingRight, bottom);
    canvas.drawPath(path, shadowPaint);

    float sixthSize = size / 6.0f;
    float antennaX = firstStepX + sixthSize;
    float antennaTop = stepY - size / 8.0f;
    canvas.drawLine(antennaX, antennaTop, antennaX, roofY, borderPaint);
    float secondAntennaX = antennaX + sixthSize;
    canvas.drawLine(secondAntennaX, antennaTop, secondAntennaX, roofY, borderPaint);
    float thirdAntennaX = doubleSize / 6.0f + antennaX;
    canvas.drawLine(thirdAntennaX, antennaTop, thirdAntennaX, roofY, borderPaint);
    float fiveSizes = size * 5.0f;
    float twoAndHalfSize = fiveSizes / 2.0f;
    float fifthSize = size / 5.0f;
    // The mast sits at 2.5 sizes less a fifth (82.8) and rises from the roof to two sizes above
    // shoulderY (1636.5).
    float mastX = twoAndHalfSize + 0.0f - fifthSize;
    canvas.drawLine(mastX, roofY, mastX, shoulderY - doubleSize, borderPaint);

    path.reset();
    float ninthSize = size / 9.0f;
    // Tower: it starts a ninth of a size right of the first building, but its ledge at x 104
    // reaches back over it; small steps lead to towerInnerX (138), then a sloped edge climbs from
    // bottom - quarterWidth (1506) to bottom - 13/20 of halfWidth (1425) at x 234 before the drop
    // to the ground.
    float towerLeft = firstBuildingRight + ninthSize;
    path.moveTo(towerLeft, bottom);
    float thirdOfHalfWidth = halfWidth / 3.0f;
    float towerTop = bottom - thirdOfHalfWidth;
    path.lineTo(towerLeft, towerTop);
    float towerLedgeX = firstBuildingRight - ninthSize;
    path.lineTo(towerLedgeX, towerTop);
    float towerLedgeY = towerTop - sixthSize;
    path.lineTo(towerLedgeX, towerLedgeY);
    float towerStepX = firstBuildingRight + halfSize;
    path.lineTo(towerStepX, towerLedgeY);
    float quarterSize = size / 4.0f;
    float towerStepY = towerTop - quarterSize;
    path.lineTo(towerStepX, towerStepY);
    float towerNotchX = towerStepX + fifthSize;
    path.lineTo(towerNotchX, towerStepY);
    path.lineTo(towerNotchX, towerStepY);
    float towerInnerX = towerStepX + thirdSize;
    path.lineTo(towerInnerX, towerStepY);
    float quarterWidth = halfWidth / 2.0f;
    path.lineTo(towerInnerX, bottom - quarterWidth);
    float thirteenSizes = size * 13.0f;
    float towerRight = thirteenSizes / 2.0f + 0.0f;
    path.lineTo(towerRight, bottom - 13.0f * halfWidth / 20.0f);
    path.lineTo(towerRight, bottom);
    path.lineTo(towerLeft, bottom);
    canvas.drawPath(path, shadowPaint);

    // Tower windows are half-size squares (18) in rows starting at middleY, top + quarterWidth
    // (1506), the height where the sloped roof begins; windowRowY (1542) and later rows add size
    // multiples to it.
    float towerWindowX = towerStepX + halfSize;
    float middleY = top + quarterWidth;
    fillRectPath(canvas, towerWindowX, middleY, halfSize, path);
    float oneAndHalfSize = tripleSize / 2.0f;
    float windowRowY = middleY + size;
    fillRectPath(canvas, firstBuildingRight + oneAndHalfSize, windowRowY, halfSize, path);
    float towerWindowRightBase = firstBuildingRight + doubleSize;
    fillRectPath(canvas, towerWindowRightBase + thirdSize, windowRowY, halfSize, path);
    float threeQuarterSize = tripleSize / 4.0f;
    float secondWindowRowY = windowRowY + threeQuarterSize;
    fillRectPath(canvas, towerWindowX, secondWindowRowY, halfSize, path);
    float towerWindowX2 = towerStepX + size + thirdSize;
    fillRectPath(canvas, towerWindowX2, secondWindowRowY, halfSize, path);
    fillRectPath(canvas, towerWindowRightBase + halfSize, secondWindowRowY + threeQuarterSize, halfSize, path);
    fillRectPath(canvas, towerWindowX, secondWindowRowY + oneAndHalfSize, halfSize, path);
    float thirdWindowRowY = windowRowY + tripleSize;
    fillRectPath(canvas, towerWindowX, thirdWindowRowY, halfSize, path);
    fillRectPath(canvas, towerWindowX2, thirdWindowRowY, halfSize, path);
    float fourSizes = size * 4.0f;
    float fourthWindowRowY = windowRowY + fourSizes;
    fillRectPath(canvas, towerWindowX, fourthWindowRowY, halfSize, path);
    fillRectPath(canvas, towerWindowX2, fourthWindowRowY, halfSize, path);
    float nineSizes = 9.0f * size;
    float fourAndHalfSize = nineSizes / 2.0f;
    float lastWindowRowY = windowRowY + fourAndHalfSize + thirdSize;
    fillRectPath(canvas, towerWindowX2, lastWindowRowY, halfSize, path);
    fillRectPath(canvas, firstBuildingRight + size + size + halfSize, lastWindowRowY, halfSize, path);

    path.reset();
    float sixSizes = size * 6.0f;
    // Block: a plain rectangle from 6.75 to 9.75 sizes (243 to 351), standing from blockTop, a
    // fifth of halfWidth below top (1344), down to the ground.
    float blockLeft = sixSizes + 0.0f + threeQuarterSize;
    path.moveTo(blockLeft, bottom);
    float blockTop = halfWidth / 5.0f + top;
    path.lineTo(blockLeft, blockTop);
    float nineSizesX = nineSizes + 0.0f;
    float blockRight = nineSizesX + threeQuarterSize;
    path.lineTo(blockRight, blockTop);
    path.lineTo(blockRight, bottom);
    path.lineTo(blockLeft, bottom);
    canvas.drawPath(path, shadowPaint);

    path.reset();
    float sevenSizes = size * 7.0f;
    // Stripe columns are gridPaint lines half a size wide laid over the block; this first column
    // spans x 252 to 270.
    float stripeLeft = sevenSizes + 0.0f;
    float stripeBaseY = halfWidth / 6.0f + top + size;
    float firstStripeY = stripeBaseY + thirdSize;
    float stripeRight = stripeLeft + halfSize;
    canvas.drawLine(stripeLeft, firstStripeY, stripeRight, firstStripeY, gridPaint);
    for (int i = 0; i < 3; i++) {
      // For i 0 to 2 the rows land half a size apart starting at top + halfWidth/4 + size: 1407,
      // 1425 and 1443.
      float y = i * halfSize + (halfWidth / 4.0f + top + size);
      canvas.drawLine(stripeLeft, y, stripeRight, y, gridPaint);
    }
    float thirdHeightY = top + thirdOfHalfWidth;
    float thirdHeightStepY = thirdHeightY + size;
    float singleStripeY = thirdHeightStepY + halfSize;
    canvas.drawLine(stripeLeft, singleStripeY, stripeRight, singleStripeY, gridPaint);
    float doubleHalfWidth = 2.0f * halfWidth;
    float twoFifthsY = doubleHalfWidth / 5.0f + top;
    float twoFifthsStripeY = twoFifthsY + size + halfSize;
    canvas.drawLine(stripeLeft, twoFifthsStripeY, stripeRight, twoFifthsStripeY, gridPaint);
    for (int i = 0; i < 3; i++) {
      float y = i * halfSize + windowRowY;
      canvas.drawLine(stripeLeft, y, stripeRight, y, gridPaint);
    }
    canvas.drawLine(stripeLeft, twoFifthsStripeY, stripeRight, twoFifthsStripeY, gridPaint);
    float sevenHalfWidths = 7.0f * halfWidth;
    float lowerStripeY = sevenHalfWidths / 10.0f + top - size + halfSize;
    canvas.drawLine(stripeLeft, lowerStripeY, stripeRight, lowerStripeY, gridPaint);
    for (int i = 0; i < 4; i++) {
      float y = i * halfSize + (halfWidth * 3.0f / 4.0f + top + size);
      canvas.drawLine(stripeLeft, y, stripeRight, y, gridPaint);
    }

    float eightSizes = 8.0f * size;
    // Second column at 8 to 8.5 sizes (288 to 306); its first loop draws ten rows from 1425 to
    // 1587.
    float secondStripeLeft = 0.0f + eightSizes;
    float blockStripeY = blockTop + size + thirdSize;
    float secondStripeRight = secondStripeLeft + halfSize;
    canvas.drawLine(secondStripeLeft, blockStripeY, secondStripeRight, blockStripeY, gridPaint);
    float upperStripeY = stripeBaseY - thirdSize;
    canvas.drawLine(secondStripeLeft, upperStripeY, secondStripeRight, upperStripeY, gridPaint);
    for (int i = 0; i < 10; i++) {
      float y = i * halfSize + (halfWidth / 4.0f + top + oneAndHalfSize);
      canvas.drawLine(secondStripeLeft, y, secondStripeRight, y, gridPaint);
    }
    for (int i = 0; i < 2; i++) {
      float y = halfWidth * 3.0f / 4.0f + top + doubleSize + i * halfSize;
      canvas.drawLine(secondStripeLeft, y, secondStripeRight, y, gridPaint);
    }
    for (int i = 0; i < 2; i++) {
      float y = halfWidth * 3.0f / 5.0f + top + doubleSize + i * halfSize;
      canvas.drawLine(secondStripeLeft, y, secondStripeRight, y, gridPaint);
    }

    // Third column at 9 to 9.5 sizes (324 to 342), still inside the block's right edge at 351.
    float thirdStripeRight = nineSizesX + halfSize;
    canvas.drawLine(nineSizesX, firstStripeY, thirdStripeRight, firstStripeY, gridPaint);
    for (int i = 0; i < 4; i++) {
      float y = i * halfSize + (halfWidth / 4.0f + top + oneAndHalfSize);
      canvas.drawLine(nineSizesX, y, thirdStripeRight, y, gridPaint);
    }
    for (int i = 0; i < 3; i++) {
      float y = i * halfSize + (middleY + halfSize);
      canvas.drawLine(nineSizesX, y, thirdStripeRight, y, gridPaint);
    }
    for (int i = 0; i < 3; i++) {
      float y = i * halfSize + (middleY + tripleSize);
      canvas.drawLine(nineSizesX, y, thirdStripeRight, y, gridPaint);
    }
    for (int i = 0; i < 3; i++) {
      float y = halfWidth * 3.0f / 4.0f + top + oneAndHalfSize + i * halfSize;
      canvas.drawLine(nineSizesX, y, thirdStripeRight, y, gridPaint);
    }

    path.reset();
    // Ledge: a rectangle on the block's right side out to 10.75 sizes (387), from twoFifthsY
    // (1452) down to half a size below twoThirdsY (1614), closed by the fill.
    path.moveTo(blockRight, twoFifthsY);
    float tenSizes = 10.0f * size;
    float tenSizesX = 0.0f + tenSizes;
    float ledgeRight = tenSizesX + threeQuarterSize;
    path.lineTo(ledgeRight, twoFifthsY);
    float twoThirdsY = doubleHalfWidth / 3.0f + top;
    float ledgeBottom = twoThirdsY + halfSize;
    path.lineTo(ledgeRight, ledgeBottom);
    path.lineTo(blockRight, ledgeBottom);
    canvas.drawPath(path, shadowPaint);

    path.reset();
    // Hall: a rectangle from a ninth of a size left of 10 sizes to a ninth left of 13 sizes (356
    // to 464), roof at twoThirdsY (1596).
    float hallLeft = tenSizesX - ninthSize;
    path.moveTo(hallLeft, bottom);
    path.lineTo(hallLeft, twoThirdsY);
    float thirteenSizesX = 0.0f + thirteenSizes;
    float hallRight = thirteenSizesX - ninthSize;
    path.lineTo(hallRight, twoThirdsY);
    path.lineTo(hallRight, bottom);
    path.lineTo(hallRight, bottom);
    canvas.drawPath(path, shadowPaint);

    // Hall windows are third-size squares (12) in columns at 10.5, 11, 11.5, 12 and 12.5 sizes;
    // rows start at 1608 and 1626 under the hall roof, then 1650 through 1722 measured from the
    // ledge bottom, all above the ground at 1776.
    float hallWindowX1 = tenSizesX + halfSize;
    float hallWindowY1 = twoThirdsY + thirdSize;
    fillRectPath(canvas, hallWindowX1, hallWindowY1, thirdSize, path);
    float hallWindowX2 = tenSizesX + oneAndHalfSize;
    fillRectPath(canvas, hallWindowX2, hallWindowY1, thirdSize, path);
    float hallWindowX3 = tenSizesX + size;
    float hallWindowY2 = hallWindowY1 + halfSize;
    fillRectPath(canvas, hallWindowX3, hallWindowY2, thirdSize, path);
    float hallWindowX4 = tenSizesX + doubleSize;
    fillRectPath(canvas, hallWindowX4, hallWindowY2, thirdSize, path);
    float hallWindowY3 = ledgeBottom + size;
    fillRectPath(canvas, hallWindowX3, hallWindowY3, thirdSize, path);
    fillRectPath(canvas, hallWindowX2, hallWindowY3, thirdSize, path);
    fillRectPath(canvas, hallWindowX4, hallWindowY3, thirdSize, path);
    float hallWindowY4 = hallWindowY3 + halfSize;
    fillRectPath(canvas, hallWindowX3, hallWindowY4, thirdSize, path);
    fillRectPath(canvas, hallWindowX2, hallWindowY4, thirdSize, path);
    float hallWindowY5 = hallWindowY3 + size;
    fillRectPath(canvas, hallWindowX3, hallWindowY5, thirdSize, path);
    fillRectPath(canvas, hallWindowX1, hallWindowY5, thirdSize, path);
    fillRectPath(canvas, hallWindowX4, hallWindowY5, thirdSize, path);
    fillRectPath(canvas, hallWindowX2, hallWindowY3 + oneAndHalfSize, thirdSize, path);
    float hallWindowY6 = hallWindowY3 + doubleSize;
    fillRectPath(canvas, hallWindowX2, hallWindowY6, thirdSize, path);
    fillRectPath(canvas, tenSizesX + twoAndHalfSize, hallWindowY6, thirdSize, path);

    path.reset();
    // Office: spans 13 to 14.5 sizes (468 to 522) with its top at top + 7/20 of halfWidth (1425),
    // a notched crown, and a lower step reaching left to x 426 at officeLowY (1592), over the hall
    // roof.
    path.moveTo(thirteenSizesX, bottom);
    float officeRight = 14.0f * size + 0.0f + halfSize;
    path.lineTo(officeRight, bottom);
    float officeTop = sevenHalfWidths / 20.0f + top;
    path.lineTo(officeRight, officeTop);
    path.lineTo(officeRight, officeTop);
    float officeNotchX = officeRight - thirdSize;
    path.lineTo(officeNotchX, officeTop);
    float officeNotchY = officeTop - thirdSize;
    path.lineTo(officeNotchX, officeNotchY);
    float officeStepBase = 12.0f * size + 0.0f + halfSize;
    float officeStepX = officeStepBase - thirdSize;
    path.lineTo(officeStepX, officeNotchY);
    path.lineTo(officeStepX, officeTop);
    float twoThirdsSize = doubleSize / 3.0f;
    float officeInnerX = officeStepBase - twoThirdsSize;
    path.lineTo(officeInnerX, officeTop);
    float officeLowY = twoThirdsY - ninthSize;
    path.lineTo(officeInnerX, officeLowY);
    path.lineTo(thirteenSizesX, officeLowY);
    path.lineTo(thirteenSizesX, bottom);
    canvas.drawPath(path, shadowPaint);
    // Ten rows half a size apart, 1425 to 1587, from a third of a size inside the left wall to the
    // right wall.
    for (int i = 0; i < 10; i++) {
      float y = i * halfSize + officeTop;
      canvas.drawLine(thirteenSizesX + thirdSize, y, officeRight, y, gridPaint);
    }
    float officeAntennaX = thirteenSizesX + quarterSize;
    float antennaTopY = officeTop - doubleSize;
    // accentPaint has fill style, but drawLine ignores the paint style and strokes with its width
    // (unit / 3); the antenna rises two sizes above officeTop.
    canvas.drawLine(officeAntennaX, officeTop, officeAntennaX, antennaTopY, accentPaint);

    path.reset();
    // Plaza: filled with accentPaint, unlike the shadowPaint buildings; it starts a sixth of a
    // size right of the office, passes a small notch at twoFifthsY, then steps down through
    // middleY, plazaUpperY (1518) and plazaLowY (top + 4/5 of halfWidth, 1668) before the ground.
    float plazaLeft = officeRight + sixthSize;
    path.moveTo(plazaLeft, bottom);
    path.lineTo(plazaLeft, twoFifthsY);
    float plazaStepX = plazaLeft + thirdSize;
    path.lineTo(plazaStepX, twoFifthsY);
    float plazaStepY = twoFifthsY - thirdSize;
    path.lineTo(plazaStepX, plazaStepY);
    float plazaNotchX = fourSizes / 3.0f + plazaLeft;
    path.lineTo(plazaNotchX, plazaStepY);
    path.lineTo(plazaNotchX, twoFifthsY);
    float plazaInnerX = plazaLeft + size + twoThirdsSize;
    path.lineTo(plazaInnerX, twoFifthsY);
    path.lineTo(plazaInnerX, middleY);
    float fifteenSizesX = 15.0f * size + 0.0f + halfSize;
    float plazaWindowBase = fifteenSizesX + sixthSize;
    float plazaUpperRight = plazaWindowBase + size + twoThirdsSize;
    path.lineTo(plazaUpperRight, middleY);
    float plazaUpperY = middleY + thirdSize;
    path.lineTo(plazaUpperRight, plazaUpperY);
    float sixteenSizesX = 16.0f * size + 0.0f;
    float plazaMidRight = sixteenSizesX + halfSize + sixthSize + twoThirdsSize + fifthSize;
    path.lineTo(plazaMidRight, plazaUpperY);
    float plazaLowY = halfWidth * 4.0f / 5.0f + top;
    path.lineTo(plazaMidRight, plazaLowY);
    float plazaRight = 17.0f * size + 0.0f + halfSize + sixthSize + twoThirdsSize + fifthSize;
    path.lineTo(plazaRight, plazaLowY);
    path.lineTo(plazaRight, bottom);
    path.lineTo(plazaLeft, bottom);
    canvas.drawPath(path, accentPaint);
    for (int i = 0; i < 4; i++) {
      float y = i * halfSize + plazaUpperY;
      canvas.drawLine(plazaWindowBase + thirdSize, y, plazaMidRight, y, gridPaint);
    }
    for (int i = 0; i < 2; i++) {
      float y = i * halfSize + (halfWidth * 3.0f / 5.0f + top + doubleSize);
      canvas.drawLine(plazaLeft, y, sixteenSizesX, y, gridPaint);
    }
    // One line along the notch base at twoFifthsY, from the notch's left step to 16 sizes.
    canvas.drawLine(plazaStepX, twoFifthsY, sixteenSizesX, twoFifthsY, gridPaint);
    float antennaBottomY = officeTop + halfSize;
    // A second antenna at 15.5 sizes runs from half a size below officeTop up to antennaTopY, the
    // office antenna's tip height.
    canvas.drawLine(fifteenSizesX, antennaBottomY, fifteenSizesX, antennaTopY, accentPaint);

    // Right half of the skyline
    path.reset();
    // Right half: the x values below are offsets from halfWidth (540) in the same size steps as
    // the left half.
    float rightHalfX = halfWidth + 0.0f;
    float threeAndHalfSize = sevenSizes / 2.0f;
    float domeLeft = rightHalfX + threeAndHalfSize + fifthSize;
    path.moveTo(domeLeft, bottom);
    // domeBase is computed by a helper from 3, halfWidth, 5 and top; it fixes the dome's lower
    // shoulder and, later, the last building's step height.
    float domeBase = ViewUtils2.productQuotientPlus(3.0f, halfWidth, 5.0f, top);
    float domeShoulderY = domeBase + twoAndHalfSize + thirdSize;
    path.lineTo(domeLeft, domeShoulderY);
    float domeStepBase = rightHalfX + twoAndHalfSize;
    float domeStepX = domeStepBase + quarterSize;
    path.lineTo(domeStepX, domeShoulderY);
    path.lineTo(domeStepX, blockTop);
    float threeFifthsSize = tripleSize / 5.0f;
    float domeNotchX = domeStepBase + threeFifthsSize;
    path.lineTo(domeNotchX, blockTop);
    float domeNotchY = blockTop - thirdSize;
    path.lineTo(domeNotchX, domeNotchY);
    float domeInnerBase = rightHalfX + fourAndHalfSize;
    float domeInnerX = domeInnerBase + threeFifthsSize;
    path.lineTo(domeInnerX, domeNotchY);
    path.lineTo(domeInnerX, blockTop);
    float domeTowerLeft = domeInnerBase + size;
    path.lineTo(domeTowerLeft, blockTop);
    path.lineTo(domeTowerLeft, thirdHeightStepY);
    float domeTowerRight = domeInnerBase + doubleSize;
    float domeTowerTop = thirdHeightY + doubleSize;
    path.lineTo(domeTowerRight, domeTowerTop);
    path.lineTo(domeTowerRight, bottom);
    path.lineTo(domeLeft, bottom);
    canvas.drawPath(path, shadowPaint);
    // Five windowPaint rows three fifths of a size apart (21.6) across the tower, starting at
    // domeTowerTop (1488).
    for (int i = 0; i < 5; i++) {
      float y = i * threeFifthsSize + domeTowerTop;
      canvas.drawLine(domeTowerLeft, y, domeTowerRight, y, windowPaint);
    }
    float spireX = rightHalfX + tripleSize + size;
    // This line reaches all the way up to top, the highest point any skyline shape reaches, from
    // half a size below officeTop.
    canvas.drawLine(spireX, antennaBottomY, spireX, top, accentPaint);

    path.reset();
    // Spire building: the outline climbs in notches to spireTipY (1362), a size above
    // spireShoulderY (1398), and the three lightPaint lines then mark the shoulder, step and upper
    // level across to spireRight.
    float spireBaseX = rightHalfX + sevenSizes - quarterSize;
    path.moveTo(spireBaseX, bottom);
    path.lineTo(spireBaseX, middleY - threeFifthsSize);
    float spireLeft = rightHalfX + sixSizes;
    path.lineTo(spireLeft, middleY - oneAndHalfSize + fifthSize);
    float spireShoulderY = middleY - tripleSize;
    path.lineTo(spireLeft, spireShoulderY);
    float spireStepX = spireLeft + thirdSize;
    path.lineTo(spireStepX, spireShoulderY);
    float spireStepY = spireShoulderY - thirdSize;
    path.lineTo(spireStepX, spireStepY);
    float spireNotchX = spireLeft + twoThirdsSize;
    path.lineTo(spireNotchX, spireStepY);
    float spireTopY = spireShoulderY - twoThirdsSize;
    path.lineTo(spireLeft + threeQuarterSize, spireTopY);
    float spireTipLeft = spireLeft + size;
    path.lineTo(spireTipLeft, spireTopY);
    float spireTipY = spireShoulderY - size;
    path.lineTo(spireTipLeft, spireTipY);
    float spireTipRight = spireLeft + oneAndHalfSize;
    path.lineTo(spireTipRight, spireTipY);
    path.lineTo(spireTipRight, spireTopY);
    float spireRight = spireLeft + tripleSize;
    path.lineTo(spireRight, spireTopY);
    path.lineTo(spireRight, middleY);
    float spireWallX = spireLeft + twoAndHalfSize;
    path.lineTo(spireWallX, middleY);
    path.lineTo(spireWallX, middleY);
    path.lineTo(spireWallX, bottom);
    path.lineTo(spireBaseX, bottom);
    canvas.drawPath(path, shadowPaint);
    canvas.drawLine(spireNotchX, spireTopY, spireRight, spireTopY, lightPaint);
    canvas.drawLine(spireStepX, spireStepY, spireRight, spireStepY, lightPaint);
    canvas.drawLine(spireLeft, spireShoulderY, spireRight, spireShoulderY, lightPaint);

    path.reset();
    // Slab: a rectangle from x 856.8 to 964.8 whose top is plazaUpperY (1518), the same height as
    // the plaza's upper step.
    float slabLeft = rightHalfX + eightSizes + size - fifthSize;
    path.moveTo(slabLeft, bottom);
    path.lineTo(slabLeft, plazaUpperY);
    float slabRightBase = 11.0f * size + rightHalfX + size;
    float slabRight = slabRightBase - fifthSize;
    path.lineTo(slabRight, plazaUpperY);
    path.lineTo(slabRight, bottom);
    canvas.drawPath(path, shadowPaint);
    // First slab column: lightPaint rows from x 864 to 886.8; the loop at five rows ends at three
    // fifths of a size past slabStripeBase instead, a shorter line.
    float slabStripeLeft = slabLeft + fifthSize;
    float slabStripeY = middleY + halfSize;
    float slabStripeBase = slabLeft + thirdSize;
    float slabStripeRight = slabStripeBase + halfSize;
    canvas.drawLine(slabStripeLeft, slabStripeY, slabStripeRight, slabStripeY, lightPaint);
    for (int i = 0; i < 4; i++) {
      float y = i * halfSize + windowRowY;
      canvas.drawLine(slabStripeLeft, y, slabStripeRight, y, lightPaint);
    }
    for (int i = 0; i < 2; i++) {
      float y = i * halfSize + (middleY + threeAndHalfSize);
      canvas.drawLine(slabStripeLeft, y, slabStripeRight, y, lightPaint);
    }
    for (int i = 0; i < 5; i++) {
      float y = i * halfSize + (middleY + fiveSizes);
      canvas.drawLine(slabStripeLeft, y, slabStripeBase + threeFifthsSize, y, lightPaint);
    }
    for (int i = 0; i < 3; i++) {
      // Second column inside the slab: lineX is 892.8, so the rows run from 900 to 922.8.
      float lineX = rightHalfX + nineSizes + size - fifthSize;
      float y = i * halfSize + slabStripeY;
      canvas.drawLine(lineX + fifthSize, y, lineX + thirdSize + halfSize, y, lightPaint);
    }
    for (int i = 0; i < 5; i++) {
      float lineX = rightHalfX + nineSizes + size - fifthSize;
      float y = i * halfSize + (middleY + twoAndHalfSize);
      canvas.drawLine(lineX + fifthSize, y, lineX + thirdSize + halfSize, y, lightPaint);
    }
    for (int i = 0; i < 2; i++) {
      float lineX = rightHalfX + nineSizes + size - fifthSize;
      float y = i * halfSize + (middleY + sixSizes);
      canvas.drawLine(lineX + fifthSize, y, lineX + thirdSize + threeFifthsSize, y, lightPaint);
    }
    // Third column, still inside the slab: rows from 936 to 958.8, repeating the first column's
    // row pattern.
    float tenSizesRight = rightHalfX + tenSizes;
    float secondSlabBase = tenSizesRight + size - fifthSize;
    float secondSlabStripeLeft = secondSlabBase + fifthSize;
    float secondSlabStripeBase = secondSlabBase + thirdSize;
    float secondSlabStripeRight = secondSlabStripeBase + halfSize;
    canvas.drawLine(secondSlabStripeLeft, slabStripeY, secondSlabStripeRight, slabStripeY, lightPaint);
    for (int i = 0; i < 4; i++) {
      float y = i * halfSize + windowRowY;
      canvas.drawLine(secondSlabStripeLeft, y, secondSlabStripeRight, y, lightPaint);
    }
    for (int i = 0; i < 2; i++) {
      float y = i * halfSize + (middleY + threeAndHalfSize);
      canvas.drawLine(secondSlabStripeLeft, y, secondSlabStripeRight, y, lightPaint);
    }
    for (int i = 0; i < 5; i++) {
      float y = i * halfSize + (middleY + fiveSizes);
      canvas.drawLine(secondSlabStripeLeft, y, secondSlabStripeBase + threeFifthsSize, y, lightPaint);
    }

    path.reset();
    // Last building: it starts at slabRightBase (972), but its step at x 918 and lastBuildingTop
    // (1371) lies over the slab; a sloped edge runs to x 1026 three sizes lower, then down to
    // domeBase and out to x 1062 before the ground.
    path.moveTo(slabRightBase, bottom);
    path.lineTo(slabRightBase, middleY);
    float lastBuildingStepX = tenSizesRight + halfSize;
    path.lineTo(lastBuildingStepX, middleY);
    float lastBuildingTop = halfWidth / 4.0f + top;
    path.lineTo(lastBuildingStepX, lastBuildingTop);
    float lastBuildingX = rightHalfX + thirteenSizes;
    float lastBuildingInnerX = lastBuildingX + halfSize;
    path.lineTo(lastBuildingInnerX, lastBuildingTop + tripleSize);
    path.lineTo(lastBuildingInnerX, domeBase);
    float lastBuildingRight = lastBuildingX + oneAndHalfSize;
    path.lineTo(lastBuildingRight, domeBase);
    path.lineTo(lastBuildingRight, bottom);
    path.lineTo(slabRightBase, bottom);
    canvas.drawPath(path, shadowPaint);
    // Two windowPaint verticals at x 1044 and 1026 span two to three sizes below middleY (1578 to
    // 1614); two lightPaint verticals at 1008 and 990 follow at four to five sizes below (1650 to
    // 1686).
    float pillarX = lastBuildingX + size;
    float pillarTop = middleY + doubleSize;
    float pillarBottom = middleY + tripleSize;
    canvas.drawLine(pillarX, pillarTop, pillarX, pillarBottom, windowPaint);
    canvas.drawLine(lastBuildingInnerX, pillarTop, lastBuildingInnerX, pillarBottom, windowPaint);
    float lowerPillarTop = middleY + fourSizes;
    float lowerPillarBottom = middleY + fiveSizes;
    canvas.drawLine(lastBuildingX, lowerPillarTop, lastBuildingX, lowerPillarBottom, lightPaint);
    float secondPillarX = lastBuildingX - halfSize;
    canvas.drawLine(secondPillarX, lowerPillarTop, secondPillarX, lowerPillarBottom, lightPaint);
  }
}
