/*
 * A RelativeLayout draws an analog clock face and redraws it about once a second while it is
 * attached to a window. The constructor works out every size from the given width and height and
 * sets up the paints, path and tick rectangles. onAttachedToWindow starts a self-reposting
 * runnable that calls invalidate, and onDetachedFromWindow stops it through the isDetached flag
 * and removeCallbacks. Each onDraw reads the hand angles from getSecondsInDegree, then paints the
 * face, ticks, numerals and hands in a fixed order, so later shapes cover earlier ones. All three
 * hands reuse one Paint, one Path and the vertex fields as scratch space.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;
import layout.LayoutHelper;
import paint.AngleMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

public final class AnalogClockView10 extends RelativeLayout implements TimeWidget {
  public Runnable tickRunnable;
  public Handler handler;
  public Paint paint;
  public int viewWidth;
  public int viewHeight;
  public int innerRadius;
  public int tickSize;
  public int tickWidth;
  public int faceRadius;
  public int centerX;
  public int centerY;
  public int hourHandLength;
  public int minuteHandLength;
  public int numeralRadius;
  public Typeface typeface;

  /**
   * Holds the second, minute and hour angles in degrees, in that order; getSecondsInDegree fills
   * and returns this same array, so handDegrees points at it after the first draw.
   */
  public final float[] handAngles;
  public int textX;
  public int textY;
  public Path path;
  public Date currentDate;
  public final Context context;
  public DateFormat secondFormat;
  public DateFormat minuteFormat;
  public DateFormat hourFormat;
  public int second;
  public int minute;
  public int hour;
  public RectF hourRect;
  public RectF minuteRect;
  public float[] handDegrees;
  public Paint textPaint;
  /**
   * The loop in onDraw visits all twelve values but draws only 3, 6, 9 and 12.
   */
  public final int[] numerals;
  public double angleRadians;
  /**
   * Reused for every text measurement, so it holds the bounds of whichever numeral was measured
   * last.
   */
  public final Rect textBounds;
  public double oppositeRadians;
  public double tailRadians;
  public double shadowRadians;
  /**
   * Scratch vertices shared by all hands; each hand overwrites the ones it uses before building
   * its path.
   */
  public float vertexX1;
  public float vertexY1;
  public float vertexX2;
  public float vertexY2;
  public float vertexX0;
  public float vertexY0;
  public float downY;
  public float vertexX3;
  public float vertexY3;
  public float downX;
  public boolean isAnimated;
  public boolean isInitialized;
  /**
   * Read by the tick runnable on each run; it is cleared on attach so that a view attached again
   * starts ticking again.
   */
  public boolean isDetached;
public final String hexWhite;
public final String hexBlack;
public final String hexTeal;
public final String hexRed;
  /**
   * The isAnimated argument only chooses the starting angles and whether a touch listener and a
   * delayed format loader are set up; it is not stored in the field of the same name.
   */
  public AnalogClockView10(final Context context, final int width, final int height, final Typeface typeface,
      final boolean isAnimated) {
    super(context);
    isDetached = false;
    hexWhite = "FFFFFF";
    hexBlack = "000000";
    hexRed = "FF0000";
    handAngles = new float[3];
    numerals = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    textBounds = new Rect();
    this.context = context;
    this.typeface = typeface;
    hexTeal = "20B2AA";
    // Only a nonzero width or height sets up the sizes, paints, path and rects; onDraw relies on
    // all of them.
    if (width != 0 || height != 0) {

      this.tickWidth = width / 40;
      this.viewWidth = width;
      this.viewHeight = height;
      this.tickSize = width / 30;
      this.innerRadius = width / 30;
      this.faceRadius = 0;
      // The smaller side sets the radius. Example: width 600 and height 800 give tickSize 20, so
      // faceRadius is 600 / 2 - 10 = 290, with center (300, 400).
      if (height < width) {
        this.faceRadius = height / 2 - tickSize / 2;
      } else {
        this.faceRadius = width / 2 - tickSize / 2;
      }
      this.centerX = width / 2;
      this.centerY = height / 2;
      this.numeralRadius = WaveMath.mulDivAdd(faceRadius, 3, 4, tickSize);
      // With faceRadius 290 and tickSize 20 this is 290 - 40 - 6 = 244, the radius of the ring of
      // 60 thin ticks.
      this.hourHandLength = faceRadius - tickSize * 2 - tickSize / 3;
      this.minuteHandLength = WaveMath.subMulDiv(tickSize, 5, 2, faceRadius);
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.path = new Path();
      this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // Numerals are three tick sizes tall, for example 60 pixels when tickSize is 20.
      this.textPaint.setTextSize(tickSize * 3);
      this.textPaint.setStyle(Paint.Style.FILL);
      this.textPaint.setColor(Color.parseColor("#" + "000000"));
      // hour is still 0 here, so the bounds are measured on "0".
      String hourText = String.valueOf(hour);
      this.textPaint.getTextBounds(hourText, 0, hourText.length(), textBounds);
      this.hourRect = new RectF();
      this.minuteRect = new RectF();

      // Nothing in this branch loads the date formats, so while they stay null getSecondsInDegree
      // keeps returning these fixed angles.
      if (isAnimated) {
        this.handAngles[0] = 120.0f;
        this.handAngles[1] = 60.0f;
        this.handAngles[2] = 305.0f;
      } else {
        // Runs 500 ms later; until secondFormat, minuteFormat and hourFormat are all non-null, the
        // hands use the zeroed handAngles.
        new Handler().postDelayed(new SecondsFormatsLoader(this), 500L);
        this.setOnTouchListener(new MoveTapListener(this, context, width, height));
      }
    }
  }

  /**
   * Each hand gets its own step: 6 degrees per second for the second hand, 6 per minute plus 0.1
   * per second for the minute hand, and 30 per hour plus 0.5 per minute for the hour hand.
   */
  private float[] getSecondsInDegree() {
    this.currentDate = Calendar.getInstance().getTime();
    // currentDate is refreshed even on this early return, but the angles are not.
    if (this.secondFormat == null || this.minuteFormat == null || this.hourFormat == null) {
      return this.handAngles;
    }
    // Integer.parseInt throws NumberFormatException if a format yields text that is not a plain
    // integer.
    this.second = Integer.parseInt(this.secondFormat.format(currentDate));
    this.minute = Integer.parseInt(this.minuteFormat.format(currentDate));
    this.hour = Integer.parseInt(this.hourFormat.format(currentDate));
    // Example: second 10, minute 15, hour 4 gives 60, 91 and 127.5.
    this.handAngles[0] = second * 6;
    this.handAngles[1] = minute * 6 + this.second * 0.1f;
    this.handAngles[2] = this.hour * 30 + this.minute * 0.5f;
    return this.handAngles;
  }

  /**
   * The new typeface is applied to textPaint on the next onDraw, not here.
   */
  @Override
  public final void setTypeface3(final Typeface typeface) {
    this.typeface = typeface;
  }

  @Override
  public final void refreshTime() {
  }

  @Override
  public final void startUpdates() {
  }

  @Override
  public final void onAttachedToWindow() {
    isDetached = false;
    super.onAttachedToWindow();
    // The no-argument Handler binds to the looper of the thread calling onAttachedToWindow, so
    // each tick runs on that thread.
    this.handler = new Handler();
    (tickRunnable = new Runnable() {
      @Override
      public final void run() {
        // A run under way when the view is detached stops the loop here.
        if (isDetached) {
          return;
        }
        invalidate();
        // postAtTime measures time on the uptimeMillis clock, so the next tick is worked out from
        // SystemClock.uptimeMillis and not from wall-clock time.
        long now = SystemClock.uptimeMillis();
        long nextTick = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
        handler.postAtTime(tickRunnable, nextTick);
      }
    }).run();
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The tick runnable polls this flag, and its pending post is removed from the handler.
    isDetached = true;
    handler.removeCallbacks(tickRunnable);
  }

  @Override
  public final void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    // Because the same array is returned each time, handDegrees and handAngles are one object.
    this.handDegrees = this.getSecondsInDegree();
      // white face
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexWhite, paint);
      this.paint.setStyle(Paint.Style.FILL);
      // The white disc stops one and a half ticks inside faceRadius, for example 290 - 20 - 10 =
      // 270.
      canvas.drawCircle(centerX, centerY, faceRadius - tickSize - tickSize / 2f, paint);
      // tick rings
      hourRect.set(centerX - hourHandLength, centerY - hourHandLength,
          centerX + hourHandLength, centerY + hourHandLength);
      minuteRect.set(centerX - minuteHandLength, centerY - minuteHandLength,
          centerX + minuteHandLength, centerY + minuteHandLength);
      // i runs over 0, 6, ..., 354, which is 60 thin ticks; drawArc takes degrees measured
      // clockwise from the 3 o'clock direction.
      for (int i = 0; i < 360; i += 6) {
        // minute tick
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), hexBlack, paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(tickWidth);
        canvas.drawArc(hourRect, i, 1, false, paint); // sweep of 1 degree, not filled to the center
        // Thick ticks go on multiples of 30 that are not multiples of 90, eight in all, which
        // leaves the 3, 6, 9 and 12 positions to the numerals.
        if (i % 30 == 0) {
          if (i % 90 != 0) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexBlack, paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(tickWidth * 2);
            canvas.drawArc(minuteRect, i, 1, false, paint);
          }
        }
      }
      // clock numerals 3, 6, 9 and 12
    textPaint.setTypeface(typeface);
      for (final int n : numerals) {
        // Subtracting 3 puts the numeral 3 at angle 0; each hour adds pi / 6, so 12 lands at 9 *
        // pi / 6.
        angleRadians = (n - 3) * (Math.PI / 6);
        this.textPaint.getTextBounds(String.valueOf(n), 0, String.valueOf(n).length(), textBounds);
        this.textX = (int) (WaveMath.scaleOffsetNoTrig(numeralRadius, Math.cos(angleRadians), numeralRadius, viewWidth / 2, viewWidth / 2) - textBounds.width() / 2);
        // drawText places text on its baseline, so half the text height is added to center the
        // digits vertically on their point, just as half the width is subtracted horizontally.
        this.textY = (int) (WaveMath.scaleOffsetNoTrig(numeralRadius, Math.sin(angleRadians), numeralRadius, viewHeight / 2, viewHeight / 2) + textBounds.height() / 2);
        if (n % 3 == 0 && n % 12 != 0) {
          canvas.drawText(String.valueOf(n), this.textX, this.textY, this.textPaint);
        }
        // Twelve is excluded by the check above and drawn here, with the bounds measured for "12"
        // at the top of this pass.
        if (n == 12) {
          angleRadians = (n - 3) * (Math.PI / 6);
          this.textX = (int) (WaveMath.scaleOffsetNoTrig(numeralRadius, Math.cos(this.angleRadians), numeralRadius, viewWidth / 2, viewWidth / 2) - this.textBounds.width() / 2);
          this.textY = (int) (WaveMath.scaleOffsetNoTrig(numeralRadius, Math.sin(this.angleRadians), numeralRadius, viewHeight / 2, viewHeight / 2) + this.textBounds.height() / 2);
          canvas.drawText(String.valueOf(n), this.textX, this.textY, this.textPaint);
        }
      }
      // draw hour and minute hand
      this.paint.setStrokeWidth(tickSize * 4 / 3f);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexBlack, paint);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setStrokeCap(Paint.Cap.ROUND);
                // hour hand
      this.angleRadians = LayoutHelper.toRadians(
              175.0f - handDegrees[2], 175.0f - handDegrees[2], 3.141592653589793, 180.0
      );
      // The hour hand is a quadrilateral. Its two tip points use angles 5 degrees either side of
      // 180 minus the hour angle, at radius faceRadius - 7 * tickSize, for example 290 - 140 =
      // 150.
      this.vertexX1 = (float) WaveMath.sinScaleOffsetRad(angleRadians, faceRadius - tickSize * 7, faceRadius - tickSize * 7, centerX, centerX);
      this.vertexY1 = (float) ViewUtils2.shiftedCosine(angleRadians, faceRadius - tickSize * 7, faceRadius - tickSize * 7, centerY, centerY);

      this.oppositeRadians = LayoutHelper.toRadians(
              185.0f - handDegrees[2], 185.0f - handDegrees[2], 3.141592653589793, 180.0
      );
      this.vertexX2 = (float) WaveMath.sinScaleOffsetRad(oppositeRadians, faceRadius - tickSize * 7, faceRadius - tickSize * 7, centerX, centerX);
      this.vertexY2 = (float) ViewUtils2.shiftedCosine(oppositeRadians, faceRadius - tickSize * 7, faceRadius - tickSize * 7, centerY, centerY);

      this.tailRadians = LayoutHelper.toRadians(
              90.0f - handDegrees[2], 90.0f - handDegrees[2], 3.141592653589793, 180.0
      );
      // The two base points use angles 90 degrees either side of the hand direction, at
      // innerRadius from the center, which gives the hand its width at the hub.
      this.vertexX0 = (float) WaveMath.sinScaleOffsetRad(tailRadians, innerRadius, innerRadius, centerX, centerX);
      this.vertexY0 = (float) ViewUtils2.shiftedCosine(tailRadians, innerRadius, innerRadius, centerY, centerY);

      this.shadowRadians = LayoutHelper.toRadians(
              270.0f - handDegrees[2], 270.0f - handDegrees[2], 3.141592653589793, 180.0
      );
      this.vertexX3 = (float) WaveMath.sinScaleOffsetRad(shadowRadians, innerRadius, innerRadius, centerX, centerX);
      this.vertexY3 = (float) ViewUtils2.shiftedCosine(shadowRadians, innerRadius, innerRadius, centerY, centerY);

      // The path is reset before each hand because the same Path object is reused for all of them.
      this.path.reset();
      // The polygon runs base, tip, tip, base. Index 2 of handDegrees drives this hand.
      this.path.moveTo(this.vertexX0, this.vertexY0);
      this.path.lineTo(this.vertexX1, this.vertexY1);
      this.path.lineTo(this.vertexX2, this.vertexY2);
      this.path.lineTo(this.vertexX3, this.vertexY3);
      canvas.drawPath(this.path, this.paint);
                // minute hand
      this.angleRadians = LayoutHelper.toRadians(
              176.0f - handDegrees[1], 176.0f - handDegrees[1], 3.141592653589793, 180.0
      );
      // The minute hand has the same shape as the hour hand, but its tips are only 4 degrees
      // either side and lie at faceRadius - 5 * tickSize, for example 190, so it is longer and
      // narrower.
      this.vertexX1 = (float) WaveMath.sinScaleOffsetRad(angleRadians, faceRadius - tickSize * 5, faceRadius - tickSize * 5, centerX, centerX);
      this.vertexY1 = (float) ViewUtils2.shiftedCosine(angleRadians, faceRadius - tickSize * 5, faceRadius - tickSize * 5, centerY, centerY);

      this.oppositeRadians = LayoutHelper.toRadians(
              184.0f - handDegrees[1], 184.0f - handDegrees[1], 3.141592653589793, 180.0
      );
      this.vertexX2 = (float) WaveMath.sinScaleOffsetRad(oppositeRadians, faceRadius - tickSize * 5, faceRadius - tickSize * 5, centerX, centerX);
      this.vertexY2 = (float) ViewUtils2.shiftedCosine(oppositeRadians, faceRadius - tickSize * 5, faceRadius - tickSize * 5, centerY, centerY);

      this.tailRadians = LayoutHelper.toRadians(
              90.0f - handDegrees[1], 90.0f - handDegrees[1], 3.141592653589793, 180.0
      );
      this.vertexX0 = (float) WaveMath.sinScaleOffsetRad(tailRadians, innerRadius, innerRadius, centerX, centerX);
      this.vertexY0 = (float) ViewUtils2.shiftedCosine(tailRadians, innerRadius, innerRadius, centerY, centerY);

      this.shadowRadians = LayoutHelper.toRadians(
              270.0f - handDegrees[1], 270.0f - handDegrees[1], 3.141592653589793, 180.0
      );
      this.vertexX3 = (float) WaveMath.sinScaleOffsetRad(shadowRadians, innerRadius, innerRadius, centerX, centerX);
      this.vertexY3 = (float) ViewUtils2.shiftedCosine(shadowRadians, innerRadius, innerRadius, centerY, centerY);

      this.path.reset();
      this.path.moveTo(this.vertexX0, this.vertexY0);
      this.path.lineTo(this.vertexX1, this.vertexY1);
      this.path.lineTo(this.vertexX2, this.vertexY2);
      this.path.lineTo(this.vertexX3, this.vertexY3);
      canvas.drawPath(this.path, this.paint);
      ViewUtils2.setStrokeWidthQuotientSum(tickWidth, 2f, 2 * this.tickWidth, paint);
      // turquoise middle circle
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexTeal, paint);
      this.paint.setStyle(Paint.Style.FILL);
      // Drawn after the hour and minute hands so that their bases are hidden under the teal disc;
      // its radius is innerRadius + tickSize / 2, for example 30.
      canvas.drawCircle(centerX, centerY, innerRadius + tickSize / 2f, paint);
      // red second hand
      this.paint.setStrokeWidth(5f);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), hexRed, paint);
      this.paint.setStyle(Paint.Style.FILL);

      this.angleRadians = LayoutHelper.toRadians(
              180.0f - handDegrees[0], 180.0f - handDegrees[0], 3.141592653589793, 180.0
      );
      // The second hand reaches faceRadius - 4 * tickSize, for example 210, and uses a single tip
      // point, so its path below is a triangle.
      this.vertexX1 = (float) WaveMath.sinScaleOffsetRad(angleRadians, faceRadius - tickSize * 4, faceRadius - tickSize * 4, centerX, centerX);
      this.vertexY1 = (float) ViewUtils2.shiftedCosine(angleRadians, faceRadius - tickSize * 4, faceRadius - tickSize * 4, centerY, centerY);

      this.tailRadians = LayoutHelper.toRadians(
              90.0f - handDegrees[0], 90.0f - handDegrees[0], 3.141592653589793, 180.0
      );
      this.vertexX0 = (float) WaveMath.sinScaleOffsetRad(tailRadians, innerRadius / 2, innerRadius / 2, centerX, centerX);
      this.vertexY0 = (float) ViewUtils2.shiftedCosine(tailRadians, innerRadius / 2, innerRadius / 2, centerY, centerY);

      this.shadowRadians = LayoutHelper.toRadians(
              270.0f - handDegrees[0], 270.0f - handDegrees[0], 3.141592653589793, 180.0
      );
      this.vertexX3 = (float) WaveMath.sinScaleOffsetRad(shadowRadians, innerRadius / 2, innerRadius / 2, centerX, centerX);
      this.vertexY3 = (float) ViewUtils2.shiftedCosine(shadowRadians, innerRadius / 2, innerRadius / 2, centerY, centerY);

      // The triangle runs base, tip, other base, with bases at half innerRadius.
      this.path.reset();
      this.path.moveTo(this.vertexX0, this.vertexY0);
      this.path.lineTo(this.vertexX1, this.vertexY1);
      this.path.lineTo(this.vertexX3, this.vertexY3);
      canvas.drawPath(this.path, this.paint);
      // reverse side of the second hand
      this.angleRadians = LayoutHelper.toRadians(
              345.0f - handDegrees[0], 345.0f - handDegrees[0], 3.141592653589793, 180.0
      );
      // The counterweight points lie 165 and 195 degrees past the second hand's tip angle, so they
      // straddle the opposite direction at faceRadius / 6, which is 48 for a radius of 290 after
      // integer division.
      this.vertexX1 = (float) WaveMath.sinScaleOffsetRad(angleRadians, faceRadius / 6, faceRadius / 6, centerX, centerX);
      this.vertexY1 = (float) ViewUtils2.shiftedCosine(angleRadians, faceRadius / 6, faceRadius / 6, centerY, centerY);

      this.oppositeRadians = LayoutHelper.toRadians(
              375.0f - handDegrees[0], 375.0f - handDegrees[0], 3.141592653589793, 180.0
      );
      this.vertexX2 = (float) WaveMath.sinScaleOffsetRad(oppositeRadians, faceRadius / 6, faceRadius / 6, centerX, centerX);
      this.vertexY2 = (float) ViewUtils2.shiftedCosine(oppositeRadians, faceRadius / 6, faceRadius / 6, centerY, centerY);

      this.tailRadians = LayoutHelper.toRadians(
              270.0f - handDegrees[0], 270.0f - handDegrees[0], 3.141592653589793, 180.0
      );
      // Angles 270 and 450 give the same two base points as the front triangle, since 450 is 90
      // plus a full turn, so the two shapes join at the hub.
      this.vertexX0 = (float) WaveMath.sinScaleOffsetRad(tailRadians, innerRadius / 2, innerRadius / 2, centerX, centerX);
      this.vertexY0 = (float) ViewUtils2.shiftedCosine(tailRadians, innerRadius / 2, innerRadius / 2, centerY, centerY);

      this.shadowRadians = LayoutHelper.toRadians(
              450.0f - handDegrees[0], 450.0f - handDegrees[0], 3.141592653589793, 180.0
      );
      this.vertexX3 = (float) WaveMath.sinScaleOffsetRad(shadowRadians, innerRadius / 2, innerRadius / 2, centerX, centerX);
      this.vertexY3 = (float) ViewUtils2.shiftedCosine(shadowRadians, innerRadius / 2, innerRadius / 2, centerY, centerY);

      this.path.reset();
      this.path.moveTo(this.vertexX0, this.vertexY0);
      this.path.lineTo(this.vertexX1, this.vertexY1);
      this.path.lineTo(this.vertexX2, this.vertexY2);
      this.path.lineTo(this.vertexX3, this.vertexY3);
      canvas.drawPath(this.path, this.paint);
      // middle circle
      canvas.drawCircle(centerX, centerY, 3 * tickSize / 4f, paint);
      // The paint is shared with the tick loop, which never sets a cap, so the round cap set for
      // the hands is put back to BUTT here or the next frame's ticks would be drawn with round
      // ends.
      this.paint.setStrokeCap(Paint.Cap.BUTT);
  }
}
