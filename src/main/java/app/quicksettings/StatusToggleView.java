/*
 * Draws four filled hexagons above, below, left and right of centre, with the Wi-Fi, Bluetooth,
 * airplane and mobile-data icons on them. A tap inside the box around one of them opens the
 * matching settings screen. Icons come from LauncherState.widgetCache when fromCache is set;
 * otherwise IconInitTask loads and tints them 350 ms after construction, and a
 * GestureTouchListener is attached. The touch callbacks share touchX, touchY, longPressed and
 * moved: a press records the point and clears both flags, onLongPressed and refresh set them, and
 * the release tests them. The ToggleStateListener setters retint one icon, loading it first if it
 * is still null, and invalidate.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


import app.layout.LayoutHelper;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;
import androidx.core.graphics.drawable.DrawableCompat;

public final class StatusToggleView
  extends RelativeLayout
  implements ToggleStateListener
{
  public final int size;
  public final String colorHex;
  public float touchX;
  public float touchY;
  public final Paint paint;
  public final Path path;
  public final int unit;
  public final int centerX;
  public final int centerY;
  public double angle;
  public float iconOffset;
  public final Context context;
  public boolean longPressed;
  public boolean moved;
  public Drawable wifiIcon;
  public Drawable bluetoothIcon;
  public Drawable dataIcon;
  public Drawable airplaneIcon;
    
  public StatusToggleView(Context context, int size, int height, String colorHex, boolean fromCache)
  {
    super(context);
    this.context = context;
    this.size = size;
    this.colorHex = colorHex;
    // Sizes use integer division: size 600 and height 600 give unit 10, centerX 300 and centerY
    // 300.
    this.unit = (size / 60);
    this.centerX = (size / 2);
    this.centerY = (height / 2);
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.path = new Path();
    if (fromCache)
    {
      // A cached view takes these icons as they are and gets no touch listener or delayed init.
      this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
      this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
      this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
      this.dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
    }
    else
    {
      // A no-argument Handler binds to the current thread's Looper. Until IconInitTask runs on
      // that thread, the icon fields stay null and drawIcon skips them.
      Handler handler = new Handler();
      IconInitTask initTask = new IconInitTask(this);
      handler.postDelayed(initTask, 350L);
      setOnTouchListener(new GestureTouchListener(context)
      {
        @Override
        public final void onPreTouch(View v, MotionEvent event)
        {
          // Moves need no work
          // here because onMoved records them.
          switch (event.getAction())
          {
          case MotionEvent.ACTION_MOVE: 
            break;
          case MotionEvent.ACTION_DOWN: 
            // The press point and cleared flags start each gesture; the release branch reads all
            // four.
            StatusToggleView.this.touchX = event.getX();
            StatusToggleView.this.touchY = event.getY();
            StatusToggleView.this.longPressed = false;
            StatusToggleView.this.moved = false;
            
            break;
          case MotionEvent.ACTION_UP: 
            // These locals shadow the fields. Only isTapGesture sees the release point; every box
            // below is tested against the press point stored in the fields.
            float touchX = event.getX();
            float touchY = event.getY();
            if (LauncherUtils.isTapGesture(StatusToggleView.this.touchX, touchX, StatusToggleView.this.touchY, touchY, StatusToggleView.this.longPressed, StatusToggleView.this.moved))
            {
              // Open the settings screen of the icon that was tapped
              StatusToggleView.this.iconOffset = (size / 4.0F - StatusToggleView.this.unit * 4);
              // iconOffset is shared with onDraw, which leaves it at size/4 - 6*unit, so the tap
              // path recomputes it as the hexagon radius size/4 - 4*unit. It serves both to place
              // each box and as the box's half-width. With size 600, unit 10 and centre (300, 300)
              // it is 110, so the Wi-Fi box spans x 190-410 and y 80-300. The bounds are strict,
              // so a touch exactly on an edge misses.
              int iconCenterX = StatusToggleView.this.centerX;
              int iconCenterY = (int)(StatusToggleView.this.centerY - StatusToggleView.this.iconOffset);
              if (StatusToggleView.this.touchX > iconCenterX - StatusToggleView.this.iconOffset) {
                if (StatusToggleView.this.touchX < iconCenterX + StatusToggleView.this.iconOffset) {
                  if (StatusToggleView.this.touchY > iconCenterY - StatusToggleView.this.iconOffset) {
                    if (StatusToggleView.this.touchY < iconCenterY + StatusToggleView.this.iconOffset) {
                      LauncherUtils.openWifiSettings(context);
                      return;
                    }
                  }
                }
              }
              // The boxes are tested one after another and the first box that matches returns,
              // so one tap opens one screen.
              iconCenterX = StatusToggleView.this.centerX;
              // The Bluetooth box mirrors the Wi-Fi box below centre, spanning y 300-520 in the
              // example; the shared edge at y 300 belongs to neither box.
              iconCenterY = (int)(StatusToggleView.this.centerY + StatusToggleView.this.iconOffset);
              if (StatusToggleView.this.touchX > iconCenterX - StatusToggleView.this.iconOffset) {
                if (StatusToggleView.this.touchX < iconCenterX + StatusToggleView.this.iconOffset) {
                  if (StatusToggleView.this.touchY > iconCenterY - StatusToggleView.this.iconOffset) {
                    if (StatusToggleView.this.touchY < iconCenterY + StatusToggleView.this.iconOffset) {
                      LauncherUtils.openBluetoothSettings(context);
                      return;
                    }
                  }
                }
              }
              // The side boxes sit iconOffset plus nine units from centre. In the example, the
              // airplane centre is x 100 (box -10 to 210) and the data centre is x 500 (box 390 to
              // 610).
              iconCenterX = (int)(StatusToggleView.this.centerX - StatusToggleView.this.iconOffset - StatusToggleView.this.unit * 9);
              iconCenterY = StatusToggleView.this.centerY;
              if (StatusToggleView.this.touchX > iconCenterX - StatusToggleView.this.iconOffset) {
                if (StatusToggleView.this.touchX < iconCenterX + StatusToggleView.this.iconOffset) {
                  if (StatusToggleView.this.touchY > iconCenterY - StatusToggleView.this.iconOffset) {
                    if (StatusToggleView.this.touchY < iconCenterY + StatusToggleView.this.iconOffset) {
                      LauncherUtils.openAirplaneSettings(context);
                      return;
                    }
                  }
                }
              }
              iconCenterX = (int)(StatusToggleView.this.centerX + StatusToggleView.this.iconOffset + StatusToggleView.this.unit * 9);
              iconCenterY = StatusToggleView.this.centerY;
              if (StatusToggleView.this.touchX > iconCenterX - StatusToggleView.this.iconOffset) {
                if (StatusToggleView.this.touchX < iconCenterX + StatusToggleView.this.iconOffset) {
                  if (StatusToggleView.this.touchY > iconCenterY - StatusToggleView.this.iconOffset) {
                    if (StatusToggleView.this.touchY < iconCenterY + StatusToggleView.this.iconOffset) {
                      // The data box is tested last, so no return is needed; a tap outside all
                      // four boxes opens nothing.
                      LauncherUtils.openMobileDataSettings(context);
                    }
                  }
                }
              }
            }
            break;
          }
        }
        
        @Override
        public final void onLongPressed()
        {
          // Sets longPressed so that isTapGesture receives it on release, and shows the launcher
          // overlay.
          StatusToggleView.this.longPressed = true;
          Launcher.showOverlay();
        }
        
        @Override
        public final void refresh()
        {
          // Sets moved, which the release passes to isTapGesture; the next press clears it.
          StatusToggleView.this.moved = true;
        }
      });
    }
  }
  
  @Override
  public final void setTypeface(Typeface face) {}
  
  @Override
  public final void setWifiEnabled(boolean isEnabled)
  {
    // The icon may still be null if IconInitTask has not run yet, so it is loaded here before
    // tinting. An enabled icon takes tint -1 and a disabled one -7829368, the same values
    // IconInitTask uses.
    if (this.wifiIcon == null) {
      this.wifiIcon = getResources().getDrawable(R.drawable.wifi);
    }
    Drawable wrappedDrawable = DrawableCompat.wrap(this.wifiIcon);
    if (isEnabled) {
      DrawableCompat.setTint(wrappedDrawable, -1);
    } else {
      DrawableCompat.setTint(wrappedDrawable, -7829368);
    }
    invalidate();
  }
  
  @Override
  public final void setBluetoothEnabled(boolean isEnabled)
  {
    // Same lazy load and tint as setWifiEnabled, applied to the Bluetooth icon.
    if (this.bluetoothIcon == null) {
      this.bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
    }
    Drawable wrappedDrawable = DrawableCompat.wrap(this.bluetoothIcon);
    if (isEnabled) {
      DrawableCompat.setTint(wrappedDrawable, -1);
    } else {
      DrawableCompat.setTint(wrappedDrawable, -7829368);
    }
    invalidate();
  }
  
  @Override
  public final void setAirplaneEnabled(boolean isEnabled)
  {
    // Same lazy load and tint as setWifiEnabled, applied to the airplane icon.
    if (this.airplaneIcon == null) {
      this.airplaneIcon = getResources().getDrawable(R.drawable.airplane);
    }
    Drawable wrappedDrawable = DrawableCompat.wrap(this.airplaneIcon);
    if (isEnabled) {
      DrawableCompat.setTint(wrappedDrawable, -1);
    } else {
      DrawableCompat.setTint(wrappedDrawable, -7829368);
    }
    invalidate();
  }
  
  @Override
  public final void setDataEnabled(boolean isEnabled)
  {
    // Same lazy load and tint as setWifiEnabled, applied to the mobile-data icon.
    if (this.dataIcon == null) {
      this.dataIcon = getResources().getDrawable(R.drawable.data);
    }
    Drawable wrappedDrawable = DrawableCompat.wrap(this.dataIcon);
    if (isEnabled) {
      DrawableCompat.setTint(wrappedDrawable, -1);
    } else {
      DrawableCompat.setTint(wrappedDrawable, -7829368);
    }
    invalidate();
  }
  
  @Override
  public final void refresh() {}
  
  public final void drawIcon(float x, float y, int radius, Drawable icon, Canvas canvas)
  {
    if (icon != null)
    {
      // Coordinates are truncated to int, and the corners iconX±radius and iconY±radius go to
      // WaveMath.drawBoundsAndDraw. A null icon is skipped.
      int iconX = (int)x;
      int iconY = (int)y;
      WaveMath.drawBoundsAndDraw(iconY, radius, icon, iconX - radius, iconY - radius, iconX + radius, canvas);
    }
  }
  
  // Fills a hexagon of the given radius around the given centre
  public final void drawRingLabel(Canvas canvas, String color, int centerX, int centerY, float radius)
  {
    // FILL is set on every call because the one paint is shared. angle is a scratch field,
    // overwritten for each vertex.
    this.paint.setStyle(Paint.Style.FILL);
    this.path.reset();
    // The first vertex uses this fixed angle. The loop adds five more from LayoutHelper.toRadians
    // with degree arguments 90 to 330 in steps of 60, and close() joins the sixth vertex back to
    // the first.
    this.angle = 0.5235987755982988D;
    this.path.moveTo((float)ViewUtils2.shiftedCosine(this.angle, radius, radius, centerX, centerX), 
      (float)WaveMath.sinScaleOffsetRad(this.angle, radius, radius, centerY, centerY));
    for (int i = 1; i < 6; i++)
    {
      this.angle = layout.LayoutHelper.toRadians(i * 60 + 30, i * 60 + 30, 3.141592653589793D, 180.0D);
      this.path.lineTo((float)ViewUtils2.shiftedCosine(this.angle, radius, radius, centerX, centerX), 
        (float)WaveMath.sinScaleOffsetRad(this.angle, radius, radius, centerY, centerY));
    }
    this.path.close();
    ViewUtils.setPaintColor("#BF", color, this.paint);
    canvas.drawPath(this.path, this.paint);
  }
  
  @Override
  public final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // Hexagons use radius size/4 - 4*unit, and icons use the smaller half-size size/4 - 6*unit,
    // which leaves a margin. With size 600 and unit 10 these are 110 and 90.
    this.iconOffset = (this.size / 4.0F - this.unit * 4);
    // For size and height 600, the hexagon centres are top (300, 200), bottom (300, 400), left
    // (118, 300) and right (482, 300). unit/4 is integer division, giving 2 here.
    drawRingLabel(canvas, this.colorHex, this.centerX, this.centerY / 2 + this.unit * 5, this.iconOffset);
    
    drawRingLabel(canvas, this.colorHex, this.centerX, this.centerY * 3 / 2 - this.unit * 5, this.iconOffset);
    
    drawRingLabel(canvas, this.colorHex, this.centerX / 2 - this.unit * 3 - this.unit / 4, this.centerY, this.iconOffset);
    
    drawRingLabel(canvas, this.colorHex, this.centerX * 3 / 2 + this.unit * 3 + this.unit / 4, this.centerY, this.iconOffset);
    
    this.iconOffset = (this.size / 4.0F - this.unit * 6);
    // In that example the icons are centred at (300, 210), (300, 390), (120, 300) and (480, 300),
    // each 180 px square.
    drawIcon(this.centerX, this.centerY - this.iconOffset, (int)this.iconOffset, this.wifiIcon, canvas);
    
    drawIcon(this.centerX, this.centerY + this.iconOffset, (int)this.iconOffset, this.bluetoothIcon, canvas);
    
    drawIcon(this.centerX - this.iconOffset - this.unit * 9, this.centerY, (int)this.iconOffset, this.airplaneIcon, canvas);
    
    drawIcon(this.centerX + this.iconOffset + this.unit * 9, this.centerY, (int)this.iconOffset, this.dataIcon, canvas);
  }
}
