/*
 * Draws a half-circle battery gauge: ten coloured arc segments across the top half of a circle, a
 * white triangular needle with a hub, and the label and percent text along a horizontal line at
 * three quarters of the height. updateNeedle builds the needle into arcPath, and onDraw only
 * replays that path, so the needle moves only after updateNeedle runs and the view is invalidated.
 * In preview mode, the label comes from the widget cache, the text is fixed at 70% and the needle
 * is set once. Otherwise, a BatteryLevelUpdater2 is posted after 350 ms and a TapLaunchListener is
 * attached.
 */
package app.battery;

import app.wallpaper.WaveMath;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import paint.AngleMath;
import app.wallpaper.GeometryHelper;


public final class BatteryGaugeView5 extends RelativeLayout implements Refreshable {
   public float touchY;
   public float touchX;
   public boolean longPressed;
   public boolean moved;
   public double arcAngle;
   public final float centerX;
   public final float centerY;
   public final float radius;
   public final float unitSize;
   public final Path arcPath;
   public final Context context;
   public final Path textPath;
   public int percent;
   public final Paint paint;
   public final RectF arcBounds;
   public final String[] colors;
   public String label;
   public String percentText = "";
   public float arcStartX;
   public float arcMidX;
   public float arcEndX;

   public BatteryGaugeView5(Context context, float width, float height, boolean preview) {
      super(context);

      // Gauge segment colours, from red to green
      colors = new String[]{"#cb3f45", "#e94e1b", "#f29100", "#f9b233", "#fdea11", "#dfdc01", "#94c11e", "#3aa934", "#018D35", "#20874d"};

      this.context = context;
      // Every size is a multiple of unitSize, a fortieth of the width. For example, width 400
      // gives unitSize 10, centerX 200 and radius 150.
      unitSize = width / 40.0F;
      centerX = width / 2.0F;
      centerY = height / 2.0F;
      // The arc stroke is 7 units wide and centred on this radius, so it reaches 3.5 units past
      // it. That still leaves 1.5 units of margin to the view edge.
      radius = centerX - unitSize * 5.0F;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      arcPath = new Path();
      textPath = new Path();
      arcBounds = new RectF();
      arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
      // The text runs along the full width at three quarters of the height, and CENTER alignment
      // puts it at mid-width.
      textPath.moveTo(0.0F, 3.0F * height / 4.0F);
      textPath.lineTo(width, 3.0F * height / 4.0F);
      label = context.getResources().getString(R.string.battery);
      if (preview) {
         label = LauncherState.widgetCache.get("BATTERY").label;
         percentText = "70%";
         // 126 is 70% of the 180-degree span, which matches the fixed 70% text.
         updateNeedle(126.0F);
      } else {
         Handler handler = new Handler();
         BatteryLevelUpdater2 updater = new BatteryLevelUpdater2(this);
         handler.postDelayed(updater, 350L);
         this.setOnTouchListener(new TapLaunchListener(this, context, width, height, context));
      }

   }

   /**
    * Does nothing, so the gauge text keeps the Paint's default typeface.
    */
   @Override
   public final void setTypeface(Typeface typeface) {
   }

   @Override
   public final void refresh() {
      // Reloads the label from resources, replacing a preview label taken from the widget cache.
      label = context.getResources().getString(R.string.battery);
      invalidate();
   }

   @Override
   public final void scheduleRefresh() {
      // Posts a new updater with the same 350 ms delay that the constructor uses.
      Handler handler = new Handler();
      BatteryLevelUpdater2 updater = new BatteryLevelUpdater2(this);
      handler.postDelayed(updater, 350L);
   }

   // Rebuilds the needle triangle for the given angle in degrees
   public final void updateNeedle(float angle) {
      // The path is cleared first, so each call leaves exactly one triangle.
      arcPath.reset();
      // For angle 126, baseAngle is -216, and the two base points are computed from -306 and -126.
      float baseAngle = -90.0F - angle;
      // The first two points lie 2 units from the centre, on either side of the needle direction,
      // which is the same radius as the hub circle drawn in onDraw.
      arcAngle = AngleMath.toRadians(baseAngle - 90.0F, baseAngle - 90.0F, baseAngle - 90.0F, 3.141592653589793D, 180.0D);
      arcStartX = (float)GeometryHelper.sinOffset(arcAngle, (double)(unitSize * 2.0F), (double)(unitSize * 2.0F), (double)(unitSize * 2.0F), (double)centerX, (double)centerX, (double)centerX);
      float needleY = (float)WaveMath.cosScaleOffset(arcAngle, (double)(unitSize * 2.0F), (double)(unitSize * 2.0F), (double)(unitSize * 2.0F), (double)centerY, (double)centerY, (double)centerY);
      arcPath.moveTo(arcStartX, needleY);
      // arcAngle is overwritten three times. Only the value for the tip survives in the field.
      arcAngle = AngleMath.toRadians(baseAngle + 90.0F, baseAngle + 90.0F, baseAngle + 90.0F, 3.141592653589793D, 180.0D);
      arcMidX = (float)GeometryHelper.sinOffset(arcAngle, (double)(unitSize * 2.0F), (double)(unitSize * 2.0F), (double)(unitSize * 2.0F), (double)centerX, (double)centerX, (double)centerX);
      needleY = (float)WaveMath.cosScaleOffset(arcAngle, (double)(unitSize * 2.0F), (double)(unitSize * 2.0F), (double)(unitSize * 2.0F), (double)centerY, (double)centerY, (double)centerY);
      arcPath.lineTo(arcMidX, needleY);
      // The tip is placed at the full arc radius in the needle's own direction.
      arcAngle = AngleMath.toRadians(baseAngle, baseAngle, baseAngle, 3.141592653589793D, 180.0D);
      arcEndX = (float)GeometryHelper.sinOffset(arcAngle, (double)radius, (double)radius, (double)radius, (double)centerX, (double)centerX, (double)centerX);
      needleY = (float)WaveMath.cosScaleOffset(arcAngle, (double)radius, (double)radius, (double)radius, (double)centerY, (double)centerY, (double)centerY);
      arcPath.lineTo(arcEndX, needleY);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      paint.setColor(Color.RED);
      paint.setStyle(Paint.Style.STROKE);
      // Each segment is stroked 7 units wide.
      paint.setStrokeWidth(7.0F * unitSize);

      // Android measures arc angles clockwise from 3 o'clock, so starting at 180 sweeps the left,
      // top and right halves. Segment i starts at i*18+180: i=0 covers 180..196 and i=9 covers
      // 342..360.
      for(int i = 0; i <= 9; ++i) {
         // The last segment is given its full 18 degrees so the gauge closes at 360. The others
         // draw 16, which leaves 2-degree gaps.
         if (i == 9) {
            paint.setColor(Color.parseColor(colors[i]));
            canvas.drawArc(arcBounds, (float)(i * 18 + 180), 18.0F, false, paint);
         } else {
            paint.setColor(Color.parseColor(colors[i]));
            canvas.drawArc(arcBounds, (float)(i * 18 + 180), 16.0F, false, paint);
         }
      }

      // The needle and the hub share the white fill. The thin black ring is then drawn inside the
      // hub.
      paint.setColor(Color.parseColor("#ffffff"));
      paint.setStyle(Paint.Style.FILL);
      canvas.drawPath(arcPath, paint);
      canvas.drawCircle(centerX, centerY, unitSize * 2.0F, paint);
      paint.setColor(Color.parseColor("#000000"));
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(unitSize / 5.0F);
      canvas.drawCircle(centerX, centerY, unitSize / 2.0F, paint);
      paint.setColor(Color.parseColor("#ffffff"));
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setTextSize(unitSize * 4.0F);
      paint.setStyle(Paint.Style.FILL);
      // percentText is empty until something sets it, so a non-preview gauge first shows only the
      // label and " : ".
      canvas.drawTextOnPath(label + " : " + percentText, textPath, 0.0F, 0.0F, paint);
   }
}
