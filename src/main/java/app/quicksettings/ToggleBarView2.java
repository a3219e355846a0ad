/*
 * Draws a horizontal strip of four quick-setting slots, Wi‑Fi, Bluetooth, airplane mode and mobile
 * data from left to right, each a filled rounded shape with its icon in the middle. Icon colors
 * come from applyIconTint, red for on and white for off, reached through the ToggleStateListener
 * setters. A live strip posts a ToggleRefreshTask 350 ms after construction and again on every
 * refresh call, and takes touches through StripTouchListener. A shimmer strip reuses cached icons
 * and sets up neither.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class ToggleBarView2 extends RelativeLayout
   implements ToggleStateListener {
   public final Paint paint;
   public final int width;
   public final int height;
   /**
    * Base spacing unit, width / 40; a 400 px strip gives 10.
    */
   public final int stroke;
   public String colorHex;
   public final float centerY;
   public final Context context;
   public Drawable wifiIcon;
   public Drawable airplaneIcon;
   public Drawable bluetoothIcon;
   public Drawable dataIcon;
   /**
    * Recomputed on every draw as width / 4 with integer division, so the last slot can end up to 3
    * px short of width.
    */
   public int slotWidth;
   public Path path;
   public final CornerPathEffect cornerEffect;
   public float touchX;
   public float touchY;
   public boolean longPressed;
   public boolean swiped;

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Four equal slots, one per toggle
      this.slotWidth = this.width / 4;
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
      // The thin stroke, a third of the base unit, together with the corner effect set in the
      // constructor gives each filled slot rounded edges.
      this.paint.setStrokeWidth((float)this.stroke / 3.0F);
      this.paint.setPathEffect(this.cornerEffect);
      // The path is reset before each slot so the four outlines are drawn as separate shapes.
      this.path.reset();
      // Slot i starts at x = i * slotWidth + stroke and y = stroke / 2, which leaves a gap of
      // stroke between neighbouring slots; with width 400, slot 1 runs from x 110 to 200.
      this.path.moveTo((float)this.stroke, (float)this.stroke / 2.0F);
      this.path.lineTo((float)this.slotWidth, (float)this.stroke / 2.0F);
      // The two WaveMath calls receive the slot's right x and then its left x, in that order,
      // before close() joins the path back to its starting point.
      WaveMath.lineToDivided(this.stroke, 2.0F, this.height, this.path, this.slotWidth);
      WaveMath.lineToDivided(this.stroke, 2.0F, this.height, this.path, this.stroke);
      this.path.close();
      canvas.drawPath(this.path, this.paint);
      this.path.reset();
      this.path.moveTo((float)(this.slotWidth + this.stroke), (float)this.stroke / 2.0F);
      this.path.lineTo((float)(this.slotWidth * 2), (float)this.stroke / 2.0F);
      WaveMath.lineToDivided(this.stroke, 2.0F, this.height, this.path, this.slotWidth * 2);
      WaveMath.lineToDivided(this.stroke, 2.0F, this.height, this.path, this.slotWidth + this.stroke);
      this.path.close();
      canvas.drawPath(this.path, this.paint);
      this.path.reset();
      this.path.moveTo((float)(this.slotWidth * 2 + this.stroke), (float)this.stroke / 2.0F);
      this.path.lineTo((float)(this.slotWidth * 3), (float)this.stroke / 2.0F);
      WaveMath.lineToDivided(this.stroke, 2.0F, this.height, this.path, this.slotWidth * 3);
      WaveMath.lineToDivided(this.stroke, 2.0F, this.height, this.path, this.slotWidth * 2 + this.stroke);
      this.path.close();
      canvas.drawPath(this.path, this.paint);
      this.path.reset();
      this.path.moveTo((float)(this.slotWidth * 3 + this.stroke), (float)this.stroke / 2.0F);
      this.path.lineTo((float)(this.slotWidth * 4), (float)this.stroke / 2.0F);
      WaveMath.lineToDivided(this.stroke, 2.0F, this.height, this.path, this.slotWidth * 4);
      WaveMath.lineToDivided(this.stroke, 2.0F, this.height, this.path, this.slotWidth * 3 + this.stroke);
      this.path.close();
      canvas.drawPath(this.path, this.paint);
      // Icons are 6 * stroke square, centered on centerY and at x = (2i + 1) * slotWidth / 2 +
      // stroke / 2, where the stroke / 2 offsets the gap at each slot's left. With width 400 and
      // height 120, the Wi‑Fi icon spans x 25 to 85 and y 30 to 90. Null icons are skipped.
      if(this.wifiIcon != null) {
         this.wifiIcon.setBounds(this.slotWidth / 2 + this.stroke / 2 - this.stroke * 3, (int)this.centerY - this.stroke * 3, this.slotWidth / 2 + this.stroke / 2 + this.stroke * 3, (int)(this.centerY + this.stroke * 3));
         this.wifiIcon.draw(canvas);
      }

      if(this.bluetoothIcon != null) {
         // slotWidth * 3 is computed before the integer division, so an odd slot width loses at
         // most one pixel.
         this.bluetoothIcon.setBounds(this.slotWidth * 3 / 2 + this.stroke / 2 - this.stroke * 3, (int)this.centerY - this.stroke * 3, this.slotWidth * 3 / 2 + this.stroke / 2 + this.stroke * 3, (int)(this.centerY + this.stroke * 3));
         this.bluetoothIcon.draw(canvas);
      }

      if(this.airplaneIcon != null) {
         this.airplaneIcon.setBounds(this.slotWidth * 5 / 2 + this.stroke / 2 - this.stroke * 3, (int)this.centerY - this.stroke * 3, this.slotWidth * 5 / 2 + this.stroke / 2 + this.stroke * 3, (int)(this.centerY + this.stroke * 3));
         this.airplaneIcon.draw(canvas);
      }

      if(this.dataIcon != null) {
         this.dataIcon.setBounds(this.slotWidth * 7 / 2 + this.stroke / 2 - this.stroke * 3, (int)this.centerY - this.stroke * 3, this.slotWidth * 7 / 2 + this.stroke / 2 + this.stroke * 3, (int)(this.centerY + this.stroke * 3));
         this.dataIcon.draw(canvas);
      }

   }

   /**
    * No-op, because the strip draws no text.
    */
   @Override
   public final void setTypeface(Typeface tf) {
   }

   @Override
   public final void refresh() {
      // new Handler() binds to the calling thread's Looper, so this must run on a thread that has
      // one, normally the UI thread. Each call posts its own task, so repeated calls queue
      // repeated refreshes.
      Handler refreshHandler = new Handler();
      ToggleRefreshTask refresher = new ToggleRefreshTask(this);
      refreshHandler.postDelayed(refresher, 350L);
   }

   /**
    * Tints the drawable returned by mutate() opaque red (-65536, Color.RED) when enabled and white
    * (-1) when not. Calling mutate() keeps the tint from reaching other drawables loaded from the
    * same resource. The view is invalidated even when icon is null.
    */
   public final void applyIconTint(boolean enabled, Drawable icon) {
      if(icon != null) {
         icon = icon.mutate();
         if(enabled) {
            DrawableCompat.setTint(icon, -65536);
         } else {
            DrawableCompat.setTint(icon, -1);
         }
      }

      this.invalidate();
   }

   /**
    * Each setter loads its default drawable first if the field is still null, then tints it.
    */
   @Override
   public final void setAirplaneEnabled(boolean enabled) {
      if(this.airplaneIcon == null) {
         this.airplaneIcon = this.context.getResources().getDrawable(R.drawable.airplane);
      }

      this.applyIconTint(enabled, this.airplaneIcon);
   }

   @Override
   public final void setDataEnabled(boolean enabled) {
      if(this.dataIcon == null) {
         this.dataIcon = this.context.getResources().getDrawable(R.drawable.data);
      }

      this.applyIconTint(enabled, this.dataIcon);
   }

   @Override
   public final void setWifiEnabled(boolean enabled) {
      if(this.wifiIcon == null) {
         this.wifiIcon = this.context.getResources().getDrawable(R.drawable.wifi);
      }

      this.applyIconTint(enabled, this.wifiIcon);
   }

   @Override
   public final void setBluetoothEnabled(boolean enabled) {
      if(this.bluetoothIcon == null) {
         this.bluetoothIcon = this.context.getResources().getDrawable(R.drawable.bluetooth);
      }

      this.applyIconTint(enabled, this.bluetoothIcon);
   }

   /**
    * width and height are the strip's pixel size; they fix stroke and centerY for the view's
    * lifetime. labelColor becomes the fill color.
    */
   public ToggleBarView2(Context context, int width, int height, String labelColor, boolean isShimmer) {
      super(context);
      this.context = context;
      this.width = width;
      this.height = height;
      this.stroke = width / 40;
      this.colorHex = labelColor;
      this.centerY = (float)height / 2.0F;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // A corner radius of half the base unit rounds the slot outlines.
      this.cornerEffect = new CornerPathEffect((float)this.stroke / 2.0F);
      this.path = new Path();
      this.path = new Path();
      // Shimmer mode dereferences the widgetCache entries under WIFI, AIRPLANE and BLUETOOTH
      // directly and loads the mobile-data icon from resources. It posts no refresh and attaches
      // no touch listener.
      if(isShimmer) {
         this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
         this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
         this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
         this.dataIcon = context.getResources().getDrawable(R.drawable.data);
      } else {
         this.wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
         this.bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
         this.dataIcon = context.getResources().getDrawable(R.drawable.data);
         this.airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);
         // A live strip loads all four icons from resources, posts one ToggleRefreshTask after 350
         // ms on the constructing thread's Looper, and hands touches to StripTouchListener.
         Handler handler = new Handler();
         ToggleRefreshTask refresher = new ToggleRefreshTask(this);
         handler.postDelayed(refresher, 350L);
         this.setOnTouchListener(new StripTouchListener(this, context, context));
      }

   }
}
