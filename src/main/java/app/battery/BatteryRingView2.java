/*
 * Draws a full battery ring in a named colour: a layered background ring, a progress arc from 12
 * o'clock whose length is sweepAngle, a charge icon at the top, and the percent text near the
 * bottom. All setup is skipped when width or height is zero, which leaves paint, the paths and the
 * icon unset and attaches no task or listener. In preview mode, the ring shows a fixed 70%.
 * Otherwise, an IconRotationTask is posted after 350 ms and an EdgeTouchListener is attached.
 * setTypeface changes only the text font and redraws.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import app.wallpaper.WaveMath;

public final class BatteryRingView2 extends RelativeLayout implements Refreshable {
   public final Context context;
   public String colorName;
   public Paint paint;
   public int percentValue;
   public float sweepAngle;
   public int radius;
   public Path textPath;
   public RectF ringBounds;
   public int centerX;
   public int centerY;
   public int size;
   public int strokeUnit;
   public int strokeWidth;
   public boolean longPressed;
   public boolean moved;
   public float touchY;
   public float touchX;
   public Typeface typeface;
   public Drawable chargeIcon;
   public boolean previewMode;
   public TextPaint textPaint;

   public BatteryRingView2(Context context, int width, int height, String colorName, Typeface typeface, boolean previewMode) {
      super(context);
      this.previewMode = previewMode;
      this.context = context;
      if (width != 0 && height != 0) {
         this.size = width;
         this.colorName = colorName;
         this.typeface = typeface;
         ringBounds = new RectF();
         paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         textPath = new Path();
         // Integer division is used throughout. For example, width 280 gives strokeWidth 20,
         // strokeUnit 7, centerX 140 and radius 140-17=123.
         strokeWidth = width / 14;
         strokeUnit = width / 40;
         centerX = width / 2;
         centerY = height / 2;
         radius = centerX - width / 16;
         chargeIcon = getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
         // The icon is 6 units wide and centred horizontally at the top edge, 5 units tall. With
         // strokeUnit 7, it spans x 119..161 and y 0..35.
         chargeIcon.setBounds(centerX - strokeUnit * 3, 0, centerX + strokeUnit * 3, strokeUnit * 5);
         textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
         if (this.previewMode) {
            // Preview shows a fixed 70% level
            percentValue = 70;
            // 70 * 3.6 gives a 252-degree arc.
            sweepAngle = percentValue * 3.6F;
         } else {
            Handler handler = new Handler();
            IconRotationTask handlerTask = new IconRotationTask(this);
            handler.postDelayed(handlerTask, 350L);
            setOnTouchListener(new EdgeTouchListener(this, context, width, height));
         }
      }
   }

   @Override
   public final void setTypeface(Typeface typeface) {
      this.typeface = typeface;
      invalidate();
   }

   /**
    * Does nothing. Level changes arrive only through the task posted by the constructor or by
    * scheduleRefresh.
    */
   @Override
   public final void refresh() {
   }

   @Override
   public final void scheduleRefresh() {
      Handler handler = new Handler();
      IconRotationTask handlerTask = new IconRotationTask(this);
      handler.postDelayed(handlerTask, 350L);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.BLACK);
      paint.setStrokeWidth(strokeWidth);
      // The bounds are rebuilt on every draw from the fields set in the constructor.
      ringBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
      paint.setStrokeWidth(WaveMath.mulDivAdd(strokeUnit, 3, 4, strokeWidth));
      paint.setStyle(Paint.Style.STROKE);
      // The first full ring uses colorName with a "#" prefix. A slightly wider black ring is then
      // drawn over it, and a "#4D"-prefixed ring is drawn on top of that.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
      canvas.drawArc(ringBounds, 0.0F, 360.0F, false, paint);
      paint.setStrokeWidth(strokeWidth + strokeUnit / 6);
      paint.setColor(Color.BLACK);
      canvas.drawArc(ringBounds, 0.0F, 360.0F, false, paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorName, paint);
      canvas.drawArc(ringBounds, 0.0F, 360.0F, false, paint);
      // The progress arc starts at -90, which is 12 o'clock, and runs clockwise for sweepAngle
      // degrees.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorName, paint);
      canvas.drawArc(ringBounds, -90.0F, sweepAngle, false, paint);
      paint.setStyle(Paint.Style.STROKE);
      chargeIcon.draw(canvas);

      textPaint.setTypeface(typeface);
      textPaint.setColor(Color.WHITE);
      textPaint.setStrokeWidth(strokeUnit);
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setStyle(Paint.Style.FILL);
      // The text size and the vertical position are both taken from size, which is the width.
      textPaint.setTextSize(size / 18.0F);
      textPath.reset();
      GeometryHelper.moveToOffset(strokeUnit, 4.0F, size - strokeUnit * 3 / 2.0F, textPath, size / 2.0F - strokeUnit * 4);
      // The path ends 4 units right of centre, a quarter unit higher than its baseline, and the
      // centred text is laid along it.
      textPath.lineTo(size / 2.0F + strokeUnit * 4, size - strokeUnit * 3 / 2.0F - strokeUnit / 4.0F);
      canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), percentValue, "%"), textPath, 0.0F, 0.0F, textPaint);
   }
}
