/*
 * Draws four connectivity icons (wifi, mobile data, airplane mode, bluetooth) centred on the first
 * to fourth fifths of the width, each with an on/off label below it, and turns a tap on an icon
 * into a call that opens the matching settings screen. Status arrives through the
 * ToggleStateListener setters. Each setter retints an icon, stores a label shortened to a fifth of
 * the width and invalidates, and onDraw repaints only from those fields. Preview mode copies icons
 * and labels from LauncherState.widgetCache and installs no touch handling. Live mode, like
 * refresh, posts a LabelRefresher2 to run 350 ms later, after onText and offText are loaded.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;



import paint.AngleMath;
import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

/**
 * Its ToggleStateListener setters and refresh change the label and icon fields that onDraw paints.
 */
public final class NetworkStatusView extends RelativeLayout implements ToggleStateListener {
   /**
    * Set by the long-press callback and cleared on each ACTION_DOWN, then passed to
    * LauncherUtils.isTapGesture on ACTION_UP.
    */
   public boolean longPressed;
   public boolean moved;
   /**
    * Position of the last ACTION_DOWN. The hit tests on ACTION_UP use this start point, not the
    * lift point.
    */
   public float touchX;
   public float touchY;
   public final Context context;
   /**
    * Colour strings for Color.parseColor. onDraw reads index 2 for the labels, so the array needs
    * at least three entries and entry 2 must parse.
    */
   public final String[] palette;
   public final TextPaint textPaint;
   public final float width;
   public final float height;
   public final Paint paint;
   public final Path path;
   /**
    * Half the side of each icon square, and half the width of each tap zone and label path:
    * width/18, so a width of 720 gives 40.
    */
   public final int iconRadius;
   /**
    * width/60. onDraw also uses twice this as the label text size, so a width of 720 gives 12 and
    * 24.
    */
   public final float strokeWidth;
   public Drawable airplaneIcon;
   public Drawable bluetoothIcon;
   public Drawable dataIcon;
   public Drawable wifiIcon;
   /**
    * Label texts drawn under each icon. They stay empty until a setter or the preview copy fills
    * them.
    */
   public String airplaneText;
   public String bluetoothText;
   public String dataText;
   public String wifiText;
   public String statusText;
   public String offText;
   /**
    * Localised on/off words, loaded in the constructor and reloaded by refresh; each setter copies
    * one of them into a label.
    */
   public String onText;

   public NetworkStatusView(Context context, float width, float height, String[] palette, boolean preview) {
      super(context);
      // Labels start empty so drawTextOnPath has a non-null string before any state arrives.
      this.wifiText = "";
      this.bluetoothText = "";
      this.dataText = "";
      this.airplaneText = "";
      this.statusText = "";
      this.onText = "";
      this.offText = "";
      this.context = context;
      this.width = width;
      this.height = height;
      this.palette = palette;
      this.strokeWidth = width / 60.0F;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.path = new Path();
      // The int cast truncates, so a width of 700 gives 38 rather than 38.9.
      this.iconRadius = (int)(width / 18.0F);
      context.getResources().getString(R.string.network_info);
      this.onText = context.getResources().getString(R.string.on);
      this.offText = context.getResources().getString(R.string.off);
      this.wifiIcon = this.getResources().getDrawable(R.drawable.wifi);
      this.bluetoothIcon = this.getResources().getDrawable(R.drawable.bluetooth);
      this.dataIcon = this.getResources().getDrawable(R.drawable.data);
      this.airplaneIcon = this.getResources().getDrawable(R.drawable.airplane);
      if(preview) {
         // Preview reads the icon and label from the cache entries keyed WIFI, AIRPLANE, BLUETOOTH
         // and MOBILE_DATA.
         this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
         // mutate() before tinting keeps the tint off other drawables that share this one's
         // constant state. All four preview icons get the tint a setter uses for a disabled
         // setting.
         DrawableCompat.setTint(this.wifiIcon.mutate(), -7829368);
         this.wifiText = LauncherState.widgetCache.get("WIFI").label;
         this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
         DrawableCompat.setTint(this.airplaneIcon.mutate(), -7829368);
         this.airplaneText = LauncherState.widgetCache.get("AIRPLANE").label;
         this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
         DrawableCompat.setTint(this.bluetoothIcon.mutate(), -7829368);
         this.bluetoothText = LauncherState.widgetCache.get("BLUETOOTH").label;
         this.dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
         DrawableCompat.setTint(this.dataIcon.mutate(), -7829368);
         this.dataText = LauncherState.widgetCache.get("MOBILE_DATA").label;
      } else {
         // A Handler on the constructing thread's looper runs LabelRefresher2 350 ms after
         // construction; the listener below handles taps.
         Handler handler = new Handler();
         LabelRefresher2 labelRefresher = new LabelRefresher2(this);
         handler.postDelayed(labelRefresher, 350L);
         this.setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public final void onLongPressed() {
               // Marks the gesture as a long press for the ACTION_UP check, and shows the launcher
               // overlay.
               NetworkStatusView.this.longPressed = true;
               Launcher.showOverlay();
            }

            @Override
            public final void refresh() {
               // Marks the gesture as moved, again for the ACTION_UP check.
               NetworkStatusView.this.moved = true;
            }

            @Override
            public final void onPreTouch(View view, MotionEvent event) {
               // DOWN records the start point and
               // clears both flags so each gesture is judged on its own.
               switch(event.getAction()) {
               case MotionEvent.ACTION_DOWN:
                  NetworkStatusView.this.touchX = event.getX();
                  NetworkStatusView.this.touchY = event.getY();
                  NetworkStatusView.this.longPressed = false;
                  NetworkStatusView.this.moved = false;
                  break;
               case MotionEvent.ACTION_UP:
                  float x = event.getX();
                  float y = event.getY();
                  // Only a gesture that isTapGesture accepts, given the start and end points and
                  // both flags, reaches the hit tests.
                  if (LauncherUtils.isTapGesture(NetworkStatusView.this.touchX, x, NetworkStatusView.this.touchY, y, NetworkStatusView.this.longPressed, NetworkStatusView.this.moved)) {
                     // Icons sit at the fifths of the width; a tap near one toggles its setting.
                     if (NetworkStatusView.this.touchX > NetworkStatusView.this.width / 5.0F - NetworkStatusView.this.iconRadius && NetworkStatusView.this.touchX < NetworkStatusView.this.width / 5.0F + NetworkStatusView.this.iconRadius && NetworkStatusView.this.touchY > 0.0F && NetworkStatusView.this.touchY < NetworkStatusView.this.height) {
                        LauncherUtils.openWifiSettings(NetworkStatusView.this.context);
                        view.performHapticFeedback(1);
                     }

                     // Second fifth is mobile data, the same slot onDraw gives dataIcon.
                     if (NetworkStatusView.this.touchX > NetworkStatusView.this.width * 2.0F / 5.0F - NetworkStatusView.this.iconRadius && NetworkStatusView.this.touchX < NetworkStatusView.this.width * 2.0F / 5.0F + NetworkStatusView.this.iconRadius && NetworkStatusView.this.touchY > 0.0F && NetworkStatusView.this.touchY < NetworkStatusView.this.height) {
                        LauncherUtils.openMobileDataSettings(NetworkStatusView.this.context);
                        view.performHapticFeedback(1);
                     }

                     // Third fifth is airplane mode.
                     if (NetworkStatusView.this.touchX > NetworkStatusView.this.width * 3.0F / 5.0F - NetworkStatusView.this.iconRadius && NetworkStatusView.this.touchX < NetworkStatusView.this.width * 3.0F / 5.0F + NetworkStatusView.this.iconRadius && NetworkStatusView.this.touchY > 0.0F && NetworkStatusView.this.touchY < NetworkStatusView.this.height) {
                        LauncherUtils.openAirplaneSettings(NetworkStatusView.this.context);
                        view.performHapticFeedback(1);
                     }

                     // Fourth fifth is bluetooth, the last icon drawn.
                     if (NetworkStatusView.this.touchX > NetworkStatusView.this.width * 4.0F / 5.0F - NetworkStatusView.this.iconRadius && NetworkStatusView.this.touchX < NetworkStatusView.this.width * 4.0F / 5.0F + NetworkStatusView.this.iconRadius && NetworkStatusView.this.touchY > 0.0F && NetworkStatusView.this.touchY < NetworkStatusView.this.height) {
                        LauncherUtils.openBluetoothSettings(NetworkStatusView.this.context);
                        view.performHapticFeedback(1);
                     }
                  }
               }

            }
         });
      }

   }

   @Override
   public final void setTypeface(Typeface typeface) {
   }

   @Override
   public final void refresh() {
      this.context.getResources().getString(R.string.network_info);
      // The on/off words are reloaded before the runnable is posted, so any label a setter builds
      // afterwards uses the current strings.
      this.onText = this.context.getResources().getString(R.string.on);
      this.offText = this.context.getResources().getString(R.string.off);
      // Every call posts a new runnable, so several quick refreshes each run their own
      // LabelRefresher2.
      Handler handler = new Handler();
      LabelRefresher2 labelRefresher = new LabelRefresher2(this);
      handler.postDelayed(labelRefresher, 350L);
   }

   @Override
   public final void setAirplaneEnabled(boolean enabled) {
      // Reloads the icon if the field is null, so mutate() below always has a drawable.
      if(this.airplaneIcon == null) {
         this.airplaneIcon = this.getResources().getDrawable(R.drawable.airplane);
      }

      // mutate() lets this tint change without affecting other drawables loaded from the same
      // resource.
      Drawable drawable = this.airplaneIcon.mutate();
      if(enabled) {
         // The word is cut with a trailing ellipsis to fit one fifth of the width, the spacing
         // between icon centres: 144 px for a width of 720.
         this.airplaneText = (String)TextUtils.ellipsize(this.onText, this.textPaint, this.width / 5.0F, TextUtils.TruncateAt.END);
         // Enabled and disabled use two fixed ARGB tints; the disabled one matches the preview
         // tint.
         DrawableCompat.setTint(drawable, -65536);
      } else {
         this.airplaneText = (String)TextUtils.ellipsize(this.offText, this.textPaint, this.width / 5.0F, TextUtils.TruncateAt.END);
         DrawableCompat.setTint(drawable, -7829368);
      }

      // invalidate schedules onDraw, which then reads the new label and the retinted icon.
      this.invalidate();
   }

   @Override
   public final void setDataEnabled(boolean enabled) {
      // Same steps as setAirplaneEnabled, for the data icon drawn at the second fifth.
      if(this.dataIcon == null) {
         this.dataIcon = this.getResources().getDrawable(R.drawable.data);
      }

      Drawable drawable = this.dataIcon.mutate();
      if(enabled) {
         this.dataText = (String)TextUtils.ellipsize(this.onText, this.textPaint, this.width / 5.0F, TextUtils.TruncateAt.END);
         DrawableCompat.setTint(drawable, -65536);
      } else {
         this.dataText = (String)TextUtils.ellipsize(this.offText, this.textPaint, this.width / 5.0F, TextUtils.TruncateAt.END);
         DrawableCompat.setTint(drawable, -7829368);
      }

      this.invalidate();
   }

   @Override
   public final void setWifiEnabled(boolean enabled) {
      // Same steps as setAirplaneEnabled, for the wifi icon at the first fifth.
      if(this.wifiIcon == null) {
         this.wifiIcon = this.getResources().getDrawable(R.drawable.wifi);
      }

      Drawable drawable = this.wifiIcon.mutate();
      if(enabled) {
         this.wifiText = (String)TextUtils.ellipsize(this.onText, this.textPaint, this.width / 5.0F, TextUtils.TruncateAt.END);
         DrawableCompat.setTint(drawable, -65536);
      } else {
         this.wifiText = (String)TextUtils.ellipsize(this.offText, this.textPaint, this.width / 5.0F, TextUtils.TruncateAt.END);
         DrawableCompat.setTint(drawable, -7829368);
      }

      this.invalidate();
   }

   @Override
   public final void setBluetoothEnabled(boolean enabled) {
      // Same steps as setAirplaneEnabled, for the bluetooth icon at the fourth fifth.
      if(this.bluetoothIcon == null) {
         this.bluetoothIcon = this.getResources().getDrawable(R.drawable.bluetooth);
      }

      Drawable drawable = this.bluetoothIcon.mutate();
      if(enabled) {
         this.bluetoothText = (String)TextUtils.ellipsize(this.onText, this.textPaint, this.width / 5.0F, TextUtils.TruncateAt.END);
         DrawableCompat.setTint(drawable, -65536);
      } else {
         this.bluetoothText = (String)TextUtils.ellipsize(this.offText, this.textPaint, this.width / 5.0F, TextUtils.TruncateAt.END);
         DrawableCompat.setTint(drawable, -7829368);
      }

      this.invalidate();
   }

   public final void drawIcon(float centerX, float centerY, int radius, Drawable drawable, Canvas canvas) {
      // A null drawable draws nothing. Otherwise the centre is truncated to ints, and WaveMath
      // gets the square's left, top and right edges (each one radius from the centre) along with
      // the centre y.
      if(drawable != null) {
         int x = (int)centerX;
         int y = (int)centerY;
         WaveMath.drawBoundsAndDraw(y, radius, drawable, x - radius, y - radius, x + radius, canvas);
      }
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Label colour comes from palette[2]; Color.parseColor throws IllegalArgumentException on a
      // string it cannot parse.
      this.paint.setColor(Color.parseColor(this.palette[2]));
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setStrokeWidth(this.strokeWidth);
      // Text size is twice the stroke width, i.e. width/30: 24 px for a width of 720.
      this.paint.setTextSize(this.strokeWidth * 2.0F);
      // CENTER alignment centres each label along its 2*iconRadius path, so it sits under its
      // icon's centre.
      this.paint.setTextAlign(Paint.Align.CENTER);
      // Icons are centred at height/3 in the order wifi, data, airplane, bluetooth, which is the
      // same order as the tap zones.
      this.drawIcon(this.width / 5.0F, this.height / 3.0F, this.iconRadius, this.wifiIcon, canvas);
      this.drawIcon(this.width * 2.0F / 5.0F, this.height / 3.0F, this.iconRadius, this.dataIcon, canvas);
      this.drawIcon(this.width * 3.0F / 5.0F, this.height / 3.0F, this.iconRadius, this.airplaneIcon, canvas);
      this.drawIcon(this.width * 4.0F / 5.0F, this.height / 3.0F, this.iconRadius, this.bluetoothIcon, canvas);
      // path is shared, so it is reset before each label. Otherwise the new segment would be added
      // to the previous one and drawTextOnPath would run the text along both.
      this.path.reset();
      // Each label line runs from centre - iconRadius to centre + iconRadius, at a y the helpers
      // derive from the height with the factors 3 and 4.
      ViewHelper.moveToScaledY(this.height, 3.0F, 4.0F, this.path, this.width / 5.0F - (float)this.iconRadius);
      GeometryHelper.lineToScaled(this.height, 3.0F, 4.0F, this.path, this.width / 5.0F + (float)this.iconRadius);
      canvas.drawTextOnPath(this.wifiText, this.path, 0.0F, 0.0F, this.paint);
      this.path.reset();
      ViewHelper.moveToScaledY(this.height, 3.0F, 4.0F, this.path, this.width * 2.0F / 5.0F - (float)this.iconRadius);
      GeometryHelper.lineToScaled(this.height, 3.0F, 4.0F, this.path, this.width * 2.0F / 5.0F + (float)this.iconRadius);
      canvas.drawTextOnPath(this.dataText, this.path, 0.0F, 0.0F, this.paint);
      this.path.reset();
      ViewHelper.moveToScaledY(this.height, 3.0F, 4.0F, this.path, this.width * 3.0F / 5.0F - (float)this.iconRadius);
      GeometryHelper.lineToScaled(this.height, 3.0F, 4.0F, this.path, this.width * 3.0F / 5.0F + (float)this.iconRadius);
      canvas.drawTextOnPath(this.airplaneText, this.path, 0.0F, 0.0F, this.paint);
      this.path.reset();
      ViewHelper.moveToScaledY(this.height, 3.0F, 4.0F, this.path, this.width * 4.0F / 5.0F - (float)this.iconRadius);
      GeometryHelper.lineToScaled(this.height, 3.0F, 4.0F, this.path, this.width * 4.0F / 5.0F + (float)this.iconRadius);
      canvas.drawTextOnPath(this.bluetoothText, this.path, 0.0F, 0.0F, this.paint);
   }
}
