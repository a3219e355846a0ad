/*
 * Draws a horizontal battery icon whose fill grows with level, a stroked marker at the fill's
 * right edge with the numeric level beside it, and a label left of the body. Every coordinate is a
 * multiple of unit, one fortieth of the width, so the drawing scales with the given size. In home
 * mode level is fixed for preview. Otherwise a BatteryRefreshTask is posted after 350 ms and a
 * BatteryIconTapListener is attached. onDraw shares one Paint and one Path, resetting the path
 * before each of its five uses.
 */
package app.battery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewUtils;

import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class BatteryIcon extends RelativeLayout implements Refreshable {
   public int level;
   public final Paint paint;
   public final Path path = new Path();
   public final Context context;
   public final float width;
   public boolean moved;
   public boolean longPressed;
   public final float height;
   public float strokeInset;
   public float touchY;
   public float touchX;
   public float fillWidth;
   public final float unit;
   public float terminalX;
   public float terminalY;
   /**
    * colors[0] strokes the outline and marker and colors[1] fills the charge, so at least two
    * entries are needed. Both pass through Color.parseColor, which throws IllegalArgumentException
    * for an unrecognized string.
    */
   public final String[] colors;
   public float terminalRadius;
   public String label;

   public BatteryIcon(Context context, float width, float height, String[] colorTokens, boolean isHome) {
      super(context);
      this.context = context;
      this.width = width;
      this.height = height;
      this.colors = colorTokens;
      // With width 400, unit is 10 px.
      this.unit = width / 40.0F;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.label = context.getResources().getString(R.string.battery);

      // The home preview shows a fixed 65 and installs no updater or listener.
      if (isHome) {
         this.level = 65;
      } else {
         (new Handler()).postDelayed(new BatteryRefreshTask(this), 350L);
         this.setOnTouchListener(new BatteryIconTapListener(this, context, width, height, context));
      }

   }

   /**
    * Queues a fresh BatteryRefreshTask after 350 ms; each call adds an independent run.
    */
   @Override
   public final void scheduleRefresh() {
      (new Handler()).postDelayed(new BatteryRefreshTask(this), 350L);
   }

   /**
    * Font changes are ignored, and text here uses the paint's default typeface.
    */
   @Override
   public final void setTypeface(Typeface font) {
   }

   /**
    * Only the label is reloaded, picking up a locale change; level is not changed here.
    */
   @Override
   public final void refresh() {
      Resources res = this.context.getResources();
      this.label = res.getString(R.string.battery);
      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The outline stroke is a third of a unit, with round caps and joins to soften its corners.
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(this.unit / 3.0F);
      this.paint.setStrokeCap(Paint.Cap.ROUND);
      this.paint.setStrokeJoin(Paint.Join.ROUND);
      this.paint.setColor(Color.parseColor(this.colors[0]));

      // Assumes level 0..100. With width 400 (unit 10) and level 65, this is 80 + 65 * 220 / 100 =
      // 223 px. The right edge (7 units + fillWidth) runs from the body's start at 15 units at 0
      // to width - 3 units, the body's right end, at 100.
      this.fillWidth = this.unit * 8.0F + (float) this.level * (this.width - this.unit * 18.0F) / 100.0F;
      this.strokeInset = this.unit / 4.0F;
      this.path.reset();
      // The body outline has a top edge from 15 units to width minus 3 units at y = 2 units, a
      // quadratic bulge on the right, a bottom edge at half the height and a bulge back on the
      // left. For width 400 it spans 150 to 370 px.
      this.path.moveTo(this.unit * 15.0F, this.unit * 2.0F);
      this.path.lineTo(this.width - this.unit * 3.0F, this.unit * 2.0F);
      this.path.quadTo(this.width - this.unit * 2.0F + this.strokeInset, this.height / 3.0F, this.width - this.unit * 3.0F, this.height / 2.0F);
      this.path.lineTo(this.unit * 15.0F, this.height / 2.0F);
      this.path.quadTo(this.unit * 13.0F + this.strokeInset, this.height / 3.0F + this.strokeInset, this.unit * 15.0F, this.unit * 2.0F);
      this.path.close();
      canvas.drawPath(this.path, this.paint);

      this.path.reset();
      // The fill path is inset from the outline by strokeInset, a quarter unit, so it sits inside
      // the stroke.
      this.path.moveTo(this.unit * 15.0F, this.height / 2.0F - this.strokeInset);
      this.path.quadTo(this.unit * 14.0F - this.strokeInset, this.height / 3.0F, this.unit * 15.0F, this.unit * 2.0F + this.strokeInset);
      // At exactly 100 the fill's right end takes the body's quadratic bulge; at any other level
      // it ends in a straight vertical edge.
      if (this.level == 100) {
         this.path.lineTo(this.unit * 7.0F + this.fillWidth, this.unit * 2.0F + this.strokeInset);
         this.path.quadTo(this.unit * 7.0F + this.fillWidth + this.unit + this.strokeInset, this.height / 3.0F, this.fillWidth + this.unit * 7.0F, this.height / 2.0F - this.strokeInset);
      } else {
         this.path.lineTo(this.unit * 7.0F + this.fillWidth, this.unit * 2.0F + this.strokeInset);
         this.path.lineTo(this.unit * 7.0F + this.fillWidth, this.height / 2.0F - this.strokeInset);
      }

      this.path.close();
      (this.paint).setStyle(Paint.Style.FILL);
      (this.paint).setColor(Color.parseColor(this.colors[1]));
      canvas.drawPath(this.path, this.paint);

      // The marker is anchored at the fill's right edge, x = 7 units + fillWidth, one unit above
      // the body's bottom line. Its terminalRadius is 1.5 units, 15 px for unit 10.
      this.terminalX = this.fillWidth + this.unit * 7.0F;
      this.terminalY = this.height / 2.0F - this.unit;
      this.paint.setColor(Color.parseColor(this.colors[0]));
      this.terminalRadius = this.unit * 3.0F / 2.0F;
      this.paint.setStyle(Paint.Style.STROKE);
      // The marker outline uses a thinner stroke, a fifth of a unit.
      this.paint.setStrokeWidth(this.unit / 5.0F);

      this.path.reset();
      this.path.moveTo(this.terminalX, this.terminalY + this.terminalRadius);
      AngleMath.lineToOffset(this.terminalRadius, 2.0F, this.terminalY, this.path, this.terminalX - this.terminalRadius);
      this.path.lineTo(this.terminalX - this.terminalRadius * 2.0F, this.terminalY + this.terminalRadius * 2.0F);
      WaveMath.addPointDown(this.terminalRadius, 7.0F, 2.0F, this.terminalY, this.path, this.terminalX - this.terminalRadius * 2.0F);
      WaveMath.addPointDown(this.terminalRadius, 7.0F, 2.0F, this.terminalY, this.path, this.terminalRadius * 2.0F + this.terminalX);
      this.path.lineTo(this.terminalRadius * 2.0F + this.terminalX, this.terminalY + this.terminalRadius * 2.0F);
      AngleMath.lineToOffset(this.terminalRadius, 2.0F, this.terminalY, this.path, this.terminalX + this.terminalRadius);
      this.path.close();
      canvas.drawPath(this.path, this.paint);

      // The paint switches to black centered text two units tall, used for both the level number
      // and the label.
      this.paint.setColor(Color.BLACK);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setTextAlign(Paint.Align.CENTER);
      this.paint.setTextSize(this.unit * 2.0F);

      this.path.reset();
      ViewUtils2.moveToProductSum(this.terminalRadius, 3.0F, this.terminalY, this.path, this.terminalX - this.terminalRadius * 2.0F);
      // The level is drawn along a path ending at (terminalX + 2r, terminalY + 3r). Center
      // alignment puts the digits at its midpoint, and the positive vertical offset moves them a
      // quarter unit below the path.
      path.lineTo(terminalX + terminalRadius * 2, terminalY + terminalRadius * 3);
      // The suffix is empty, so only the number is shown, for example "65".
      String percentText = ViewUtils.appendIntAndString(new StringBuilder(), this.level, "");
      canvas.drawTextOnPath(percentText, this.path, 0.0F, this.unit / 4.0F, this.paint);

      this.path.reset();
      // The label path runs from 3 to 14 units along the body's bottom line, left of the body,
      // which starts at 15 units. The -unit/2 offset lifts the text half a unit above the path.
      this.path.moveTo(this.unit * 3.0F, this.height / 2.0F);
      this.path.lineTo(this.unit * 14.0F, this.height / 2.0F);
      this.paint.setColor(Color.BLACK);
      this.paint.setTextAlign(Paint.Align.CENTER);
      this.paint.setTextSize(this.unit * 2.0F);
      canvas.drawTextOnPath(this.label, this.path, 0.0F, -this.unit / 2.0F, this.paint);
   }
}
