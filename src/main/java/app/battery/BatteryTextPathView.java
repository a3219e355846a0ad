/*
 * Writes one sentence along a straight path across the view at 70 percent of its height: the word
 * for battery, the localised "is at", and the percentage followed by a full stop. The constructor
 * fixes the font from the bundled asset and the size at half the height, so setTypeface has no
 * effect. Outside preview a PercentUpdateTask is posted after 350 ms and a
 * BatteryClockTouchListener is attached; preview shows the cached widget label and 70%.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class BatteryTextPathView extends RelativeLayout implements Refreshable {
   public float touchX;
   public float touchY;
   public boolean pressed;
   public boolean moved;
   public int percent;
   public String batteryText = "";
   public String percentText = "";
   public String statusText = "";
   public final Context context;
   public final Paint textPaint;
   public final Path textPath;

   @Override
   public final void setTypeface(Typeface typeface) {
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The string is rebuilt on every frame, so changes to the three text fields show on the next
      // invalidate.
      StringBuilder builder = new StringBuilder().append(this.batteryText).append(" ").append(this.statusText).append(" ");
      canvas.drawTextOnPath(WaveMath.appendTwo(builder, this.percentText, "."), this.textPath, 0.0F, 0.0F, this.textPaint);
   }

   public BatteryTextPathView(Context context, int width, int height, boolean preview) {
      super(context);
      this.context = context;
      this.batteryText = context.getResources().getString(R.string.battery).toLowerCase();
      this.statusText = context.getResources().getString(R.string.is) + " " + context.getResources().getString(R.string.at);
      this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint.setStyle(Paint.Style.FILL);
      this.textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Alata-Regular.ttf"));
      this.textPaint.setColor(Color.WHITE);
      // With height 100 the text size is 50 and the baseline path lies at y 70.
      this.textPaint.setTextSize((float)height / 2.0f);
      this.textPath = WaveMath.newAlignedPath(this.textPaint, Paint.Align.CENTER);
      this.textPath.reset();
      // the text runs along a horizontal line at 70% of the height
      float lineY = height * 70 / 100.0f;
      this.textPath.moveTo(0.0f, lineY);
      this.textPath.lineTo((float)width, lineY);
      if (preview) {
         // The preview label comes from the widget cache and is not lowercased.
         this.batteryText = LauncherState.widgetCache.get("BATTERY").label;
         this.percentText = "70%";
      } else {
         Handler handler = new Handler();
         PercentUpdateTask task = new PercentUpdateTask(this);
         handler.postDelayed(task, 350L);
         this.setOnTouchListener(new BatteryClockTouchListener(this, context, width, height, context));
      }

   }

   @Override
   public final void refresh() {
      // Rebuilds both localised parts; statusText is assembled in one builder by the ViewUtils and
      // ViewHelper helpers.
      this.batteryText = this.context.getResources().getString(R.string.battery).toLowerCase();
      StringBuilder builder = new StringBuilder();
      ViewUtils.appendResourceString(this.context, R.string.is, builder, " ");
      this.statusText = ViewHelper.appendResourceString(this.context, R.string.at, builder);
      this.invalidate();
   }

   @Override
   public final void scheduleRefresh() {
      // Posts another PercentUpdateTask 350 ms later through a Handler bound to the calling
      // thread's looper.
      Handler handler = new Handler();
      PercentUpdateTask task = new PercentUpdateTask(this);
      handler.postDelayed(task, 350L);
   }
}
