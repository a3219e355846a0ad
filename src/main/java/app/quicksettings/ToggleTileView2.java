/*
 * Draws a quick-settings tile split into four quadrants around its center: rounded-corner outlines
 * at top right and bottom left, and quarter-circle wedges at top left and bottom right. The Wi‑Fi,
 * mobile-data, airplane and Bluetooth icons sit at top right, bottom right, top left and bottom
 * left. applyIconTint colors the icons white when on and grey when off; it is called from the
 * ToggleStateListener setters and from a ToggleRefresher posted 350 ms after construction. A live
 * tile also installs a GestureTouchListener that turns a tap in a quadrant into opening that
 * toggle's settings. A shimmer tile uses cached icons and has no touch handling.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class ToggleTileView2 extends RelativeLayout
   implements ToggleStateListener {
   public final Paint paint;
   public final float width;
   public final float height;
   /**
    * Spacing unit and outline width, width / 60; a 600 px tile gives 10.
    */
   public final float strokeWidth;
   public final String colorHex;
   public final float centerX;
   public final float centerY;
   public final Context context;
   /**
    * Reused within onDraw: first as the wedge radius, then as the icons' offset from the center.
    */
   public float arcRadius;
   public final RectF arcBounds;
   public final Path path;
   /**
    * Touch state: ACTION_DOWN stores the down point and clears both flags, the listener's
    * long-press and swipe callbacks set the flags, and ACTION_UP reads all four.
    */
   public float touchX;
   public float touchY;
   public boolean longPressed;
   public boolean swiped;
   public Drawable wifiIcon;
   public Drawable bluetoothIcon;
   public Drawable dataIcon;
   public Drawable airplaneIcon;
   /**
    * width / 7, truncated to an int; passed to WaveMath with each icon.
    */
   public final int iconSize;

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(this.strokeWidth);
      // Top-right outline, with every edge kept strokeWidth away from the center lines and the
      // edges. It runs right to the edge, up to centerY / 4, then curves into the corner, ending
      // centerX / 4 from the right edge. It finishes back along the top and down to the start.
      float startX = this.centerX + this.strokeWidth;
      float startY = this.centerY - this.strokeWidth;
      this.path.reset();
      this.path.moveTo(startX, startY);
      this.path.lineTo(this.width - this.strokeWidth, this.centerY - this.strokeWidth);
      this.path.lineTo(this.width - this.strokeWidth, this.centerY / 4.0F);
      this.path.quadTo(this.width - this.strokeWidth, this.strokeWidth, this.width - this.centerX / 4.0F, this.strokeWidth);
      this.path.lineTo(this.centerX + this.strokeWidth, this.strokeWidth);
      this.path.lineTo(this.centerX + this.strokeWidth, this.centerY - this.strokeWidth);
      canvas.drawPath(this.path, this.paint);
      this.path.reset();
      // Bottom-left outline mirrors it: it runs left along y = centerY + strokeWidth, passes
      // through WaveMath, curves into the bottom-left corner and returns along the bottom.
      this.path.moveTo(this.centerX - this.strokeWidth, this.centerY + this.strokeWidth);
      this.path.lineTo(this.strokeWidth, this.centerY + this.strokeWidth);
      WaveMath.lineToDivided(this.centerY, 4.0F, this.height, this.path, this.strokeWidth);
      this.path.quadTo(this.strokeWidth, this.height - this.strokeWidth, this.centerX / 4.0F, this.height - this.strokeWidth);
      this.path.lineTo(this.centerX - this.strokeWidth, this.height - this.strokeWidth);
      this.path.lineTo(this.centerX - this.strokeWidth, this.centerY + this.strokeWidth);
      canvas.drawPath(this.path, this.paint);
      // Both wedges use radius centerX - 2 * strokeWidth, 280 for width 600. Angles run clockwise
      // from 3 o'clock, so 180° + 90° covers the top-left quarter around (centerX - strokeWidth,
      // centerY - strokeWidth). 0° + 90° covers the bottom-right quarter around the point offset
      // the other way. useCenter true closes each into a pie wedge.
      this.arcRadius = this.centerX - this.strokeWidth * 2.0F;
      this.arcBounds.set(this.centerX - this.strokeWidth - this.arcRadius, this.centerY - this.strokeWidth - this.arcRadius, this.centerX - this.strokeWidth + this.arcRadius, this.centerY - this.strokeWidth + this.arcRadius);
      canvas.drawArc(this.arcBounds, 180.0F, 90.0F, true, this.paint);
      this.arcBounds.set(this.centerX + this.strokeWidth - this.arcRadius, this.centerY + this.strokeWidth - this.arcRadius, this.centerX + this.strokeWidth + this.arcRadius, this.centerY + this.strokeWidth + this.arcRadius);
      canvas.drawArc(this.arcBounds, 0.0F, 90.0F, true, this.paint);
      // arcRadius now becomes the icon offset, width / 4 - 3 * strokeWidth. For a 600 × 600 tile,
      // Wi‑Fi is passed the point (415, 175) and airplane (160, 175), inside the quadrants the
      // touch listener tests.
      this.arcRadius = this.width / 4.0F - this.strokeWidth * 3.0F;
      this.paint.setPathEffect(null);
      this.drawIcon(this.centerX + this.arcRadius - this.strokeWidth / 2.0F, this.centerY - this.arcRadius - this.strokeWidth / 2.0F, this.iconSize, this.wifiIcon, canvas);
      this.drawIcon(this.centerX + this.arcRadius - this.strokeWidth / 2.0F, this.centerY + this.arcRadius + this.strokeWidth, this.iconSize, this.dataIcon, canvas);
      this.drawIcon(this.centerX - this.arcRadius - this.strokeWidth * 2.0F, this.centerY - this.arcRadius - this.strokeWidth / 2.0F, this.iconSize, this.airplaneIcon, canvas);
      this.drawIcon(this.centerX - this.arcRadius - this.strokeWidth * 2.0F, this.centerY + this.arcRadius + this.strokeWidth, this.iconSize, this.bluetoothIcon, canvas);
   }

   /**
    * Skips a null icon; otherwise hands WaveMath.drawBoundsAndDraw a left, top and right each size
    * away from the given point, plus the point's y and size.
    */
   public final void drawIcon(float centerXPos, float centerYPos, int size, Drawable icon, Canvas canvas) {
      if(icon != null) {
         WaveMath.drawBoundsAndDraw((int)centerYPos, size, icon, (int)centerXPos - size, (int)centerYPos - size, (int)centerXPos + size, canvas);
      }

   }

   /**
    * Loads the given resource when icon is null, then tints the drawable returned by mutate():
    * white (-1) when enabled, grey (-7829368, Color.GRAY) when not. It does not invalidate; the
    * setters do that.
    */
   public final void applyIconTint(Drawable icon, boolean enabled, int fallback) {
      if(icon == null) {
         icon = this.getResources().getDrawable(fallback);
      }

      if(icon != null) {
         Drawable wrappedIcon = icon.mutate();
         if(enabled) {
            DrawableCompat.setTint(wrappedIcon, -1);
         } else {
            DrawableCompat.setTint(wrappedIcon, -7829368);
         }
      }

   }

   /**
    * No-op: the setters and the ToggleRefresher posted at construction keep the tints current.
    */
   @Override
   public final void refresh() {
   }

   /**
    * No-op, because the tile draws no text.
    */
   @Override
   public final void setTypeface(Typeface tf) {
   }

   @Override
   public final void setWifiEnabled(boolean enabled) {
      this.applyIconTint(this.wifiIcon, enabled, R.drawable.wifi);
      this.invalidate();
   }

   /**
    * The airplane, Bluetooth and mobile-data setters tint by the state LauncherUtils reports at
    * call time; only the Wi‑Fi setter uses its enabled argument.
    */
   @Override
   public final void setAirplaneEnabled(boolean enabled) {
      this.applyIconTint(this.airplaneIcon, LauncherUtils.isAirplaneModeOn(this.context), R.drawable.airplane);
      this.invalidate();
   }

   @Override
   public final void setBluetoothEnabled(boolean enabled) {
      this.applyIconTint(this.bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
      this.invalidate();
   }

   @Override
   public final void setDataEnabled(boolean enabled) {
      this.applyIconTint(this.dataIcon, LauncherUtils.isMobileDataEnabled(this.context), R.drawable.data);
      this.invalidate();
   }

   /**
    * All four drawables are first loaded from resources, so a live tile starts with resource
    * icons. Shimmer mode then replaces each with the icon of its LauncherState.widgetCache entry,
    * including MOBILE_DATA.
    */
   public ToggleTileView2(Context context, float width, float height, String labelColor, boolean isShimmer) {
      super(context);
      this.context = context;
      this.width = width;
      this.height = height;
      this.colorHex = labelColor;
      this.strokeWidth = width / 60.0F;
      this.centerX = width / 2.0F;
      this.centerY = height / 2.0F;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.path = new Path();
      this.arcBounds = new RectF();
      this.iconSize = (int)(width / 7.0F);
      this.wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
      this.bluetoothIcon = context.getResources().getDrawable(R.drawable.bluetooth);
      this.dataIcon = context.getResources().getDrawable(R.drawable.data);
      this.airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);
      if(isShimmer) {
         this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
         this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
         this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
         this.dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
      } else {
         // Handler() binds to the constructing thread's Looper; the ToggleRefresher it posts syncs
         // the tints with the states LauncherUtils reports, 350 ms later.
         Handler handler = new Handler();
         ToggleRefresher refresher = new ToggleRefresher(this);
         handler.postDelayed(refresher, 350L);
         // Final copies of the construction-time size and context, read by the anonymous
         // listener's quadrant tests.
         final float tileWidth = width;
         final float tileHeight = height;
         final Context tileContext = context;
         this.setOnTouchListener(new GestureTouchListener(context) {
            // Sets swiped, which ACTION_UP passes to isTapGesture.
            @Override
            public final void refresh() {
               ToggleTileView2.this.swiped = true;
            }

            // Sets longPressed before showing the overlay, so the release ending the press reaches
            // isTapGesture with the flag set.
            @Override
            public final void onLongPressed() {
               ToggleTileView2.this.longPressed = true;
               Launcher.showOverlay();
            }

            // ACTION_DOWN records the start point and clears both flags for the new gesture;
            // ACTION_UP compares that start point with the release point.
            @Override
            public final void onPreTouch(View v, MotionEvent event) {
               switch(event.getAction()) {
               case MotionEvent.ACTION_DOWN:
                  ToggleTileView2.this.touchX = event.getX();
                  ToggleTileView2.this.touchY = event.getY();
                  ToggleTileView2.this.longPressed = false;
                  ToggleTileView2.this.swiped = false;
                  break;
               case MotionEvent.ACTION_UP:
                  float x = event.getX();
                  float y = event.getY();
                  // Each quadrant of the tile opens the settings of the toggle drawn there
                  if(LauncherUtils.isTapGesture(ToggleTileView2.this.touchX, x, ToggleTileView2.this.touchY, y, ToggleTileView2.this.longPressed, ToggleTileView2.this.swiped)) {
                     // The quadrant tests use the ACTION_DOWN point and open intervals inside the
                     // band from about a quarter to three quarters of each side. For a 600 × 600
                     // tile, Wi‑Fi needs 300 < x < 460 and 150 < y < 300. A press exactly on a
                     // center line or near the outer edges opens nothing.
                     if(ToggleTileView2.this.touchX > tileWidth / 2.0F && ToggleTileView2.this.touchX < tileWidth * 3.0F / 4.0F + ToggleTileView2.this.strokeWidth && ToggleTileView2.this.touchY > tileHeight / 4.0F && ToggleTileView2.this.touchY < tileHeight / 2.0F) {
                        LauncherUtils.openWifiSettings(tileContext);
                        // 1 is HapticFeedbackConstants.VIRTUAL_KEY.
                        v.performHapticFeedback(1);
                     }

                     if(ToggleTileView2.this.touchX > tileWidth / 2.0F && ToggleTileView2.this.touchX < tileWidth * 3.0F / 4.0F + ToggleTileView2.this.strokeWidth && ToggleTileView2.this.touchY > tileHeight / 2.0F && ToggleTileView2.this.touchY < tileHeight * 3.0F / 4.0F) {
                        LauncherUtils.openMobileDataSettings(tileContext);
                        v.performHapticFeedback(1);
                     }

                     // The left-hand regions start at width / 4 - 2 * strokeWidth, 130 in the same
                     // example, which matches the left icons' offset.
                     if(ToggleTileView2.this.touchX > tileWidth / 4.0F - ToggleTileView2.this.strokeWidth * 2.0F && ToggleTileView2.this.touchX < tileWidth / 2.0F && ToggleTileView2.this.touchY > tileHeight / 2.0F && ToggleTileView2.this.touchY < tileHeight * 3.0F / 4.0F) {
                        LauncherUtils.openBluetoothSettings(tileContext);
                        v.performHapticFeedback(1);
                     }

                     if(ToggleTileView2.this.touchX > tileWidth / 4.0F - ToggleTileView2.this.strokeWidth * 2.0F && ToggleTileView2.this.touchX < tileWidth / 2.0F && ToggleTileView2.this.touchY > tileHeight / 4.0F && ToggleTileView2.this.touchY < tileHeight / 2.0F) {
                        LauncherUtils.openAirplaneSettings(tileContext);
                        v.performHapticFeedback(1);
                     }
                  }
               }

            }
         });
      }

   }
}
