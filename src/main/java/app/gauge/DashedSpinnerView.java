/*
 * Draws a rotating cluster of pie wedges around the view center: translucent filled wedges, dashed
 * outlined wedges and one solid outlined wedge, all tinted from colorHex. The constructor sizes
 * everything from the shorter half-dimension and builds an endless clockwise ten-second rotation
 * about the given pivot. Unless noTouch is set, it also attaches a PathIconTouchListener, which
 * writes the touch and flag fields. onStateChanged later starts or clears the rotation and
 * redraws.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

import app.callback.TypefaceListener;

import app.ui.gauge3.StateListener;

public final class DashedSpinnerView extends RelativeLayout implements TypefaceListener, StateListener {
  public final Context context;
  public final String colorHex;
  public float touchX;
  public float touchY;
  public boolean triggered;
  public boolean cancelled;
  public int strokeUnit;
  public int centerX;
  public int centerY;
  public int innerRadius;
  public int outerRadius;
  public int arcRadius;
  public Paint paint;
  public Paint paint2;
  public DashPathEffect dashEffect;
  public RectF rect;
  public RotateAnimation rotation;
  public boolean spinning;

  public DashedSpinnerView(Context context1, String colorHex, int width, int height, boolean noTouch, boolean isSpinning, float x, float y) {
    super(context1);
    this.colorHex = colorHex;
    context = context1;
    // Both dimensions must be nonzero; otherwise nothing is sized, built or attached.
    if (width != 0 && height != 0) {
      strokeUnit = height / 40;
      centerX = width / 2;
      centerY = height / 2;
      // innerRadius follows the shorter side so the wedges fit. Width 400 and height 300 give
      // strokeUnit 7, centerY 150 and innerRadius 143, then dashLength 2, outerRadius 47 and
      // arcRadius 71, so outerRadius yields the smallest wedges.
      if (width < height) {
        innerRadius = centerX - strokeUnit;
      } else {
        innerRadius = centerY - strokeUnit;
      }
      int dashLength = strokeUnit / 3;
      outerRadius = innerRadius / 3;
      arcRadius = innerRadius / 2;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
      float dash = (float) dashLength;
      // Dashes and gaps are both dashLength long, and the pattern is shifted by a phase of 2.
      dashEffect = new DashPathEffect(new float[]{dash, dash}, 2.0F);
      rect = new RectF();
      spinning = isSpinning;
      // Unlike SpinnerView, this rotation always runs from 0 to 360.
      rotation = new RotateAnimation(0.0F, 360.0F, x, y);
      rotation.setInterpolator(new LinearInterpolator());
      rotation.setRepeatCount(-1);
      rotation.setDuration(10000);
      if (spinning) {
        RotateAnimation rotateAnimation = rotation;
        if (rotateAnimation != null) {
          startAnimation(rotateAnimation);
        }
      } else {
        clearAnimation();
      }
      if (!noTouch) {
        setOnTouchListener(new PathIconTouchListener(this, context1, width, height));
      }
    }
  }

  @Override
  public final void onStateChanged(boolean enabled) {
    spinning = enabled;
    if (spinning) {
      RotateAnimation rotateAnimation = rotation;
      if (rotateAnimation != null) {
        startAnimation(rotateAnimation);
      }
    } else {
      clearAnimation();
    }
    invalidate();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setStrokeWidth(((float) strokeUnit) / 5.0F);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
    paint.setStyle(Paint.Style.FILL);
    // rect is shared and reset before each group, so every drawArc uses the radius set just above
    // it. useCenter true makes each arc a pie slice: here slices of 20, 18 and 20 degrees at
    // outerRadius.
    rect.set((float) (centerX - outerRadius), (float) (centerY - outerRadius), (float) (centerX + outerRadius), (float) (centerY + outerRadius));
    canvas.drawArc(rect, -70.0F, 20.0F, true, paint);
    canvas.drawArc(rect, 70.0F, 18.0F, true, paint);
    canvas.drawArc(rect, 150.0F, 20.0F, true, paint);
    // One 25-degree filled wedge at the middle radius, from 180 to 205 degrees.
    rect.set((float) (centerX - arcRadius), (float) (centerY - arcRadius), (float) (centerX + arcRadius), (float) (centerY + arcRadius));
    canvas.drawArc(rect, 180.0F, 25.0F, true, paint);
    // paint2 carries the dash effect and the full color, outlining wedges at 208 and 125 degrees
    // on innerRadius and at 30 degrees on arcRadius.
    paint2.setPathEffect(dashEffect);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint2);
    paint2.setStyle(Paint.Style.STROKE);
    paint2.setStrokeWidth(((float) strokeUnit) / 5.0F);
    rect.set((float) (centerX - innerRadius), (float) (centerY - innerRadius), (float) (centerX + innerRadius), (float) (centerY + innerRadius));
    canvas.drawArc(rect, 208.0F, 25.0F, true, paint2);
    rect.set((float) (centerX - arcRadius), (float) (centerY - arcRadius), (float) (centerX + arcRadius), (float) (centerY + arcRadius));
    canvas.drawArc(rect, 30.0F, 25.0F, true, paint2);
    paint.setColor(Color.WHITE);
    rect.set((float) (centerX - innerRadius), (float) (centerY - innerRadius), (float) (centerX + innerRadius), (float) (centerY + innerRadius));
    canvas.drawArc(rect, 125.0F, 25.0F, true, paint2);
    paint.setStrokeWidth(((float) strokeUnit) / 5.0F);
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    paint.setStyle(Paint.Style.STROKE);
    rect.set((float) (centerX - outerRadius), (float) (centerY - outerRadius), (float) (centerX + outerRadius), (float) (centerY + outerRadius));
    // A solid, undashed outline at outerRadius from -50 to -25 degrees, right after the filled
    // wedge at -70..-50.
    canvas.drawArc(rect, -50.0F, 25.0F, true, paint);
  }

  @Override
  public final void applyTypeface(Typeface typeface) {
  }

  @Override
  public final void reloadLabels() {
  }
}
