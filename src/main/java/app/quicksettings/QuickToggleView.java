/*
 * Draws a bordered panel with three rows (wifi, bluetooth, flight mode), each with a label on the
 * left and, from two thirds of the width onward, a status built from a ':' builder plus the on or
 * off string; there is no mobile-data row. The constructor derives every coordinate from width and
 * height once, and onDraw paints the faint outline, the accent strokes, a filled corner and then
 * the six strings from those fields. Status strings are rebuilt by refresh, which queries
 * LauncherUtils, and by the ToggleStateListener setters, which take the state as a parameter. Both
 * end with invalidate. Preview reads the states once; live mode installs ToggleTouchListener2 and
 * posts LabelUpdater3 350 ms later.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;


public final class QuickToggleView extends RelativeLayout implements ToggleStateListener {
   public boolean longPressed;
   public boolean moved;
   public float touchX;
   public float touchY;
   public final Context context;
   /**
    * Layout values are integer fractions of width or height, set once in the constructor. Integer
    * division truncates, so a height of 250 gives quarterHeight 62.
    */
   public int eighthHeight;
   public int fifthHeight;
   public int bigRowGap;
   public int halfHeight;
   public int height;
   public int labelX;
   public int leftPad;
   /**
    * Hex colour digits, appended after '#' or '#80' to colour the paint in onDraw.
    */
   public String colorHex;
   public int notchX;
   public int quarterHeight;
   public int quarterWidth;
   public int rowGap;
   public int seventhWidth;
   public int sixthWidth;
   /**
    * width/40. thinStroke, leftPad, textSize, rowGap and bigRowGap are all a third of it or a
    * multiple of it, so text size and row spacing scale with width, not height.
    */
   public int strokeWidth;
   public int textSize;
   public int thinStroke;
   public int thirdHeight;
   public int width;
   /**
    * Row texts start empty so drawTextOnPath has a non-null string before the first refresh or
    * setter.
    */
   public String airplaneLabel = "";
   public String airplaneStatus = "";
   public String bluetoothLabel = "";
   public String bluetoothStatus = "";
   public String wifiLabel = "";
   public String wifiStatus = "";
   public Typeface typeface;
   public Path path;
   public Paint paint;

   public QuickToggleView(Context context, String colorHex, Typeface typeface, int width, int height, boolean preview) {
      super(context);
      this.context = context;
      this.typeface = typeface;
      // Geometry, paint, labels and touch handling are set up only when both width and height are
      // non-zero; otherwise the view keeps just its context and typeface.
      if(width != 0 && height != 0) {
         this.width = width;
         // labelX splits each row: labels run from leftPad to labelX and statuses from labelX to
         // the right edge. A width of 400 gives labelX 266 and notchX 133.
         this.labelX = width * 2 / 3;
         this.notchX = width / 3;
         this.quarterWidth = width / 4;
         this.sixthWidth = width / 6;
         this.seventhWidth = width / 7;
         this.height = height;
         this.quarterHeight = height / 4;
         this.halfHeight = height / 2;
         this.eighthHeight = height / 8;
         this.thirdHeight = height / 3;
         this.fifthHeight = height / 5;
         this.colorHex = colorHex;
         // A width of 400 gives strokeWidth 10, thinStroke 3, leftPad 20, textSize 40, rowGap 80
         // and bigRowGap 160.
         this.strokeWidth = width / 40;
         this.thinStroke = this.strokeWidth / 3;
         this.leftPad = this.strokeWidth * 2;
         this.textSize = this.strokeWidth * 4;
         this.rowGap = this.strokeWidth * 8;
         this.bigRowGap = this.strokeWidth * 16;
         this.path = new Path();
         this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.paint.setStyle(Paint.Style.STROKE);
         this.paint.setStrokeWidth((float)this.strokeWidth);
         this.paint.setTextSize((float)this.textSize);
         // Preview reads each setting's current state once and builds its status; no touch
         // listener or delayed update is added.
         if(preview) {
            this.wifiLabel = context.getResources().getString(R.string.wifi);
            this.bluetoothLabel = context.getResources().getString(R.string.bluetooth);
            this.airplaneLabel = context.getResources().getString(R.string.flightMode);
            if(LauncherUtils.isWifiEnabled(context)) {
               this.wifiStatus = ViewHelper.appendResourceString(context, R.string.on, ViewHelper.newBuilder(":"));
            } else {
               this.wifiStatus = ViewHelper.appendResourceString(context, R.string.off, ViewHelper.newBuilder(":"));
            }

            if(LauncherUtils.isBluetoothEnabled()) {
               this.bluetoothStatus = ViewHelper.appendResourceString(context, R.string.on, ViewHelper.newBuilder(":"));
            } else {
               this.bluetoothStatus = ViewHelper.appendResourceString(context, R.string.off, ViewHelper.newBuilder(":"));
            }

            if(LauncherUtils.isAirplaneModeOn(context)) {
               this.airplaneStatus = ViewHelper.appendResourceString(context, R.string.on, ViewHelper.newBuilder(":"));
            } else {
               this.airplaneStatus = ViewHelper.appendResourceString(context, R.string.off, ViewHelper.newBuilder(":"));
            }
         } else {
            this.wifiLabel = context.getResources().getString(R.string.wifi);
            this.bluetoothLabel = context.getResources().getString(R.string.bluetooth);
            this.airplaneLabel = context.getResources().getString(R.string.flightMode);
            // ToggleTouchListener2 gets this view, the context and the width. LabelUpdater3 runs
            // on this thread's looper 350 ms after construction.
            this.setOnTouchListener(new ToggleTouchListener2(this, context, width));
            Handler handler = new Handler();
            LabelUpdater3 labelUpdater = new LabelUpdater3(this);
            handler.postDelayed(labelUpdater, 350L);
         }

      }
   }

   @Override
   public final void setTypeface(Typeface typeface) {
      // Stored here and applied to the paint at the start of each onDraw, so invalidate is enough
      // to switch fonts.
      this.typeface = typeface;
      this.invalidate();
   }

   @Override
   public final void refresh() {
      // Labels are reloaded too, so reloaded resource strings take effect together with the new
      // statuses.
      this.wifiLabel = this.context.getResources().getString(R.string.wifi);
      this.bluetoothLabel = this.context.getResources().getString(R.string.bluetooth);
      this.airplaneLabel = this.context.getResources().getString(R.string.flightMode);
      // Unlike the setters, refresh asks LauncherUtils for the current state of each setting, and
      // each status gets a fresh builder started with ':'.
      if(LauncherUtils.isWifiEnabled(this.context)) {
         StringBuilder builder = ViewHelper.newBuilder(":");
         this.wifiStatus = ViewHelper.appendResourceString(this.context, R.string.on, builder);
      } else {
         StringBuilder builder = ViewHelper.newBuilder(":");
         this.wifiStatus = ViewHelper.appendResourceString(this.context, R.string.off, builder);
      }

      if(LauncherUtils.isBluetoothEnabled()) {
         StringBuilder builder = ViewHelper.newBuilder(":");
         this.bluetoothStatus = ViewHelper.appendResourceString(this.context, R.string.on, builder);
      } else {
         StringBuilder builder = ViewHelper.newBuilder(":");
         this.bluetoothStatus = ViewHelper.appendResourceString(this.context, R.string.off, builder);
      }

      if(LauncherUtils.isAirplaneModeOn(this.context)) {
         StringBuilder builder = ViewHelper.newBuilder(":");
         this.airplaneStatus = ViewHelper.appendResourceString(this.context, R.string.on, builder);
      } else {
         StringBuilder builder = ViewHelper.newBuilder(":");
         this.airplaneStatus = ViewHelper.appendResourceString(this.context, R.string.off, builder);
      }

      this.invalidate();
   }

   @Override
   public final void setAirplaneEnabled(boolean enabled) {
      // Takes the state from the caller without querying the system; only the status string
      // changes before invalidate.
      if(enabled) {
         StringBuilder builder = ViewHelper.newBuilder(":");
         this.airplaneStatus = ViewHelper.appendResourceString(this.context, R.string.on, builder);
      } else {
         StringBuilder builder = ViewHelper.newBuilder(":");
         this.airplaneStatus = ViewHelper.appendResourceString(this.context, R.string.off, builder);
      }

      this.invalidate();
   }

   @Override
   public final void setDataEnabled(boolean enabled) {
   }

   @Override
   public final void setWifiEnabled(boolean enabled) {
      // Same pattern as setAirplaneEnabled, for the wifi row.
      if(enabled) {
         StringBuilder builder = ViewHelper.newBuilder(":");
         this.wifiStatus = ViewHelper.appendResourceString(this.context, R.string.on, builder);
      } else {
         StringBuilder builder = ViewHelper.newBuilder(":");
         this.wifiStatus = ViewHelper.appendResourceString(this.context, R.string.off, builder);
      }

      this.invalidate();
   }

   @Override
   public final void setBluetoothEnabled(boolean enabled) {
      // Same pattern as setAirplaneEnabled, for the bluetooth row.
      if(enabled) {
         StringBuilder builder = ViewHelper.newBuilder(":");
         this.bluetoothStatus = ViewHelper.appendResourceString(this.context, R.string.on, builder);
      } else {
         StringBuilder builder = ViewHelper.newBuilder(":");
         this.bluetoothStatus = ViewHelper.appendResourceString(this.context, R.string.off, builder);
      }

      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The typeface is applied while drawing rather than when it is set.
      this.paint.setTypeface(this.typeface);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
      this.paint.setStyle(Paint.Style.STROKE);
      // First pass is the faint outline, coloured through the '#80' prefix and drawn with
      // thinStroke.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorHex, this.paint);
      this.paint.setStrokeWidth((float)this.thinStroke);
      this.path.reset();
      // The outline runs along the top to width - seventhWidth, bevels to the right edge at
      // eighthHeight, goes down to height - thirdHeight, slants in to notchX on the bottom and
      // ends at the left, leaving the left side open. Coordinates are inset by thinStroke so the
      // stroke stays inside the view.
      this.path.moveTo(0.0F, (float)this.thinStroke);
      this.path.lineTo((float)(this.width - this.seventhWidth), (float)this.thinStroke);
      this.path.lineTo((float)(this.width - this.thinStroke), (float)this.eighthHeight);
      this.path.lineTo((float)(this.width - this.thinStroke), (float)(this.height - this.thirdHeight));
      this.path.lineTo((float)this.notchX, (float)(this.height - this.thinStroke));
      this.path.lineTo(0.0F, (float)(this.height - this.thinStroke));
      canvas.drawPath(this.path, this.paint);
      this.paint.setStyle(Paint.Style.STROKE);
      // Second pass uses full colour and strokeWidth for three accents: a top-left run to notchX,
      // the right edge from halfHeight with an inward hook, and a bottom-left run ending in a
      // short upward tick.
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
      this.paint.setStrokeWidth((float)this.strokeWidth);
      this.path.reset();
      this.path.moveTo(0.0F, (float)this.thinStroke);
      this.path.lineTo((float)this.notchX, (float)this.thinStroke);
      // Each moveTo starts a new contour, so the accents are not joined to each other.
      this.path.moveTo((float)(this.width - this.thinStroke), (float)this.halfHeight);
      this.path.lineTo((float)(this.width - this.thinStroke), (float)(this.height - this.thirdHeight));
      this.path.lineTo((float)(this.width - this.sixthWidth), (float)(this.height - this.quarterHeight));
      this.path.moveTo(0.0F, (float)(this.height - this.thinStroke));
      this.path.lineTo((float)this.notchX, (float)(this.height - this.thinStroke));
      this.path.lineTo((float)(this.notchX + this.leftPad), (float)(this.height - this.thinStroke - this.strokeWidth));
      canvas.drawPath(this.path, this.paint);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
      this.paint.setStrokeWidth((float)this.thinStroke);
      this.path.reset();
      // Third pass is a closed quadrilateral tucked into the top-right bevel. It is stroked thin,
      // then filled with the faint colour using the same path.
      this.path.moveTo((float)(this.width - this.quarterWidth), (float)this.thinStroke);
      this.path.lineTo((float)(this.width - this.thinStroke), (float)(this.fifthHeight + this.strokeWidth));
      this.path.lineTo((float)(this.width - this.thinStroke), (float)this.eighthHeight);
      this.path.lineTo((float)(this.width - this.seventhWidth), (float)this.thinStroke);
      this.path.close();
      canvas.drawPath(this.path, this.paint);
      // FILL stays set for the text below, so the glyphs are filled rather than outlined.
      this.paint.setStyle(Paint.Style.FILL);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorHex, this.paint);
      canvas.drawPath(this.path, this.paint);
      // Text is always white, whatever colorHex is.
      this.paint.setColor(Color.WHITE);
      this.path.reset();
      // Rows sit at quarterHeight, quarterHeight + rowGap and quarterHeight + bigRowGap; 400x240
      // gives y = 60, 140 and 220. The gaps come from width, so row spacing does not follow
      // height.
      this.path.moveTo((float)this.leftPad, (float)this.quarterHeight);
      this.path.lineTo((float)this.labelX, (float)this.quarterHeight);
      canvas.drawTextOnPath(this.wifiLabel, this.path, 0.0F, 0.0F, this.paint);
      this.path.reset();
      this.path.moveTo((float)this.leftPad, (float)(this.quarterHeight + this.rowGap));
      this.path.lineTo((float)this.labelX, (float)(this.quarterHeight + this.rowGap));
      canvas.drawTextOnPath(this.bluetoothLabel, this.path, 0.0F, 0.0F, this.paint);
      this.path.reset();
      this.path.moveTo((float)this.leftPad, (float)(this.quarterHeight + this.bigRowGap));
      // The flight-mode label path stops at labelX, like the other two labels, so a long label
      // does not overlap its status.
      this.path.lineTo((float)this.labelX, (float)(this.quarterHeight + this.bigRowGap));
      canvas.drawTextOnPath(this.airplaneLabel, this.path, 0.0F, 0.0F, this.paint);
      this.path.reset();
      // Statuses start at labelX and run to the right edge, on the same y as their labels.
      this.path.moveTo((float)this.labelX, (float)this.quarterHeight);
      this.path.lineTo((float)this.width, (float)this.quarterHeight);
      canvas.drawTextOnPath(this.wifiStatus, this.path, 0.0F, 0.0F, this.paint);
      this.path.reset();
      this.path.moveTo((float)this.labelX, (float)(this.quarterHeight + this.rowGap));
      this.path.lineTo((float)this.width, (float)(this.quarterHeight + this.rowGap));
      canvas.drawTextOnPath(this.bluetoothStatus, this.path, 0.0F, 0.0F, this.paint);
      this.path.reset();
      this.path.moveTo((float)this.labelX, (float)(this.quarterHeight + this.bigRowGap));
      this.path.lineTo((float)this.width, (float)(this.quarterHeight + this.bigRowGap));
      canvas.drawTextOnPath(this.airplaneStatus, this.path, 0.0F, 0.0F, this.paint);
   }
}
