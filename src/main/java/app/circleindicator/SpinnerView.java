/*
 * Draws a two-arc spinner in colorHex that can rotate around a given pivot. Two 130-degree arcs
 * sit on opposite sides, with a dot at each arc start. While not completed, the arc ends get dots
 * too; once completed, two thicker translucent arcs are added at a larger radius. The constructor
 * fixes the sizes and an endless ten-second linear rotation, and onStateChanged later starts or
 * clears it and redraws.
 */
package app.circleindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

import app.callback.TypefaceListener;

import app.ui.gauge3.StateListener;

public final class SpinnerView extends RelativeLayout implements TypefaceListener, StateListener {
  public String colorHex;
  public int centerX;
  public int centerY;
  public int radius;
  public int strokeWidth;
  public int inset;
  public Paint paint;
  public RectF arcRect;
  public int angle;
  public int dotX;
  public RotateAnimation rotation;
  public boolean spinning;
  public boolean completed;

  public SpinnerView(Context context, int width, int height, String colorHex, boolean isCompleted, boolean isSpinning, float pivotX, float pivotY, int direction) {
    super(context);
    this.colorHex = colorHex;
    completed = isCompleted;
    if (width != 0 || height != 0) {
      strokeWidth = width / 40;
      centerX = width / 2;
      centerY = height >> 1;
      inset = centerY - strokeWidth * 2;
      arcRect = new RectF();
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // With width and height 400: strokeWidth 10, both centers 200, inset 200 - 20 = 180, and
      // radius 200 - 180/7 = 175.
      radius = centerY - (inset / 7);
      spinning = isSpinning;
      // Direction 1 turns from 0 to 360 degrees, clockwise on screen; any other value runs the
      // reverse way. The pivot is given in absolute pixels.
      if (direction == 1) {
        rotation = new RotateAnimation(0.0F, 360.0F, pivotX, pivotY);
      } else {
        rotation = new RotateAnimation(360.0F, 0.0F, pivotX, pivotY);
      }
      rotation.setInterpolator(new LinearInterpolator());
      // -1 is Animation.INFINITE, so the spin never stops on its own.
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
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(((float) strokeWidth) / 2.0F);
    // radius is recomputed on every draw because the completed branch below widens it; without
    // this, the next pass would draw the main arcs at 187 instead of 175 for a 400-pixel view.
    radius = centerY - (inset / 7);
    arcRect.set((float) (centerX - radius), (float) (centerY - radius), (float) (centerX + radius), (float) (centerY + radius));
    // Arc one covers 170 to 300 degrees and arc two covers 350 to 480, that is 120, leaving gaps
    // at 120..170 and 300..350.
    canvas.drawArc(arcRect, 170.0F, 130.0F, false, paint);
    canvas.drawArc(arcRect, 350.0F, 130.0F, false, paint);
    paint.setStyle(Paint.Style.FILL);
    // Dots go on the arc starts at 170 and 350 degrees, each with radius three quarters of
    // strokeWidth.
    angle = 170;
    for (int i = 0; i < 2; i++) {
      dotX = (int) (((double) radius) * Math.cos(Math.toRadians((double) angle)) + ((double) centerX));
      int dotY = (int) (((double) radius) * Math.sin(Math.toRadians((double) angle)) + ((double) centerY));
      canvas.drawCircle((float) dotX, (float) dotY, (((float) strokeWidth) * 3.0F) / 4.0F, paint);
      angle += 180;
    }
    if (!completed) {
      // 120 and 300 are the arc ends, so an incomplete spinner shows a dot at both ends of each
      // arc.
      angle = 120;
      for (int i = 0; i < 2; i++) {
        dotX = (int) (((double) radius) * Math.cos(Math.toRadians((double) angle)) + ((double) centerX));
        int dotY = (int) (((double) radius) * Math.sin(Math.toRadians((double) angle)) + ((double) centerY));
        canvas.drawCircle((float) dotX, (float) dotY, (((float) strokeWidth) * 3.0F) / 4.0F, paint);
        angle += 180;
      }
    }
    if (completed) {
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth((float) (strokeWidth * 3));
      // The outer arcs sit at radius 200 - 180/13 = 187 for a 400-pixel view, spanning 60..120 and
      // 240..300 degrees.
      radius = centerY - (inset / 13);
      arcRect.set((float) (centerX - radius), (float) (centerY - radius), (float) (centerX + radius), (float) (centerY + radius));
      canvas.drawArc(arcRect, 60.0F, 60.0F, false, paint);
      canvas.drawArc(arcRect, 240.0F, 60.0F, false, paint);
    }
  }

  @Override
  public final void applyTypeface(Typeface typeface) {
  }

  @Override
  public final void reloadLabels() {
  }
}
