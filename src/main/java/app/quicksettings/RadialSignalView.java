/*
 * Draws three short arcs on each of two concentric circles around the left side of centre, six
 * spokes joining the circles, and Wi-Fi, airplane and Bluetooth icons, all sized from the width
 * and height passed in. Icons are loaded from resources and are replaced by the shared
 * LauncherState.widgetCache entries when fromCache is set. Otherwise a PanelTouchListener handles
 * touches and a TogglePanelRefresher is posted 350 ms after construction. State changes arrive
 * through the ToggleStateListener setters, which recolour one icon and invalidate, so onDraw
 * repaints with it.
 */
package app.quicksettings;

import app.wallpaper.GeometryHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

public final class RadialSignalView
  extends RelativeLayout
  implements ToggleStateListener
{
  /**
   * Colour digits without the '#'. The constructor, tintIcon and onDraw each prepend '#'. Because
   * the field is not final and onDraw reads it again on every draw, a new value shows on the next
   * draw.
   */
  public String colorHex;
  public float touchX;
  public float touchY;
  public final int radius;
  public final Paint paint;
  public final RectF arcBounds;
  public float startX;
  public float endX;
  public float startY;
  public final int unit;
  public final int centerX;
  public final int centerY;
  public double angle;
  public final int iconSize;
  public final Context context;
  public final int horizontalUnit;
  public final int verticalUnit;
  public boolean longPressed;
  public boolean moved;
  public Drawable wifiIcon;
  public Drawable bluetoothIcon;
  public Drawable airplaneIcon;
    
  public RadialSignalView(Context context, Activity activity, float width, float height, String colorHex, boolean fromCache)
  {
    super(context);
    this.context = context;
    this.colorHex = colorHex;
    // All sizes scale from the arguments. With width 600 and height 1200: unit is 10, centerX 300,
    // centerY 600, radius 290 (one unit inside the half-width), iconSize 54, horizontalUnit 70 and
    // verticalUnit 300.
    this.unit = ((int)(width / 60.0F));
    this.centerX = ((int)(width / 2.0F));
    this.centerY = ((int)(height / 2.0F));
    this.radius = (this.centerX - this.unit);
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.paint.setStyle(Paint.Style.STROKE);
    // Color.parseColor throws IllegalArgumentException when "#" plus colorHex is not a valid
    // colour, so construction fails on a bad value.
    this.paint.setColor(Color.parseColor("#" + colorHex));
    this.paint.setStrokeWidth(this.unit);
    this.arcBounds = new RectF();
    this.iconSize = ((int)(height / 22.0F));
    this.horizontalUnit = ((int)(width / 10.0F + this.unit));
    this.verticalUnit = ((int)(height / 4.0F));
    // Resource icons serve as the default; the cache branch below overwrites all three.
    this.wifiIcon = getResources().getDrawable(R.drawable.wifi);
    this.bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
    this.airplaneIcon = getResources().getDrawable(R.drawable.airplane);
    
    if (fromCache)
    {
      this.wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
      this.airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
      this.bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
    }
    else
    {
      // Only a view that is not built from cache gets touch handling and the delayed refresh; a
      // cached view gets neither.
      setOnTouchListener(new PanelTouchListener(this, context, context, height, width, activity));
      
      // A no-argument Handler binds to the calling thread's Looper, so the view must be
      // constructed on a thread that has one. The refresher then runs on that thread after 350 ms.
      Handler handler = new Handler();
      TogglePanelRefresher refresher = new TogglePanelRefresher(this);
      handler.postDelayed(refresher, 350L);
    }
  }
  
  @Override
  public final void setTypeface(Typeface face) {}
  
  @Override
  public final void setWifiEnabled(boolean isEnabled)
  {
    tintIcon(isEnabled, this.wifiIcon);
    invalidate();
  }
  
  @Override
  public final void setBluetoothEnabled(boolean isEnabled)
  {
    tintIcon(isEnabled, this.bluetoothIcon);
    invalidate();
  }
  
  @Override
  public final void setAirplaneEnabled(boolean isEnabled)
  {
    tintIcon(isEnabled, this.airplaneIcon);
    invalidate();
  }
  
  @Override
  public final void setDataEnabled(boolean isEnabled) {}
  
  @Override
  public final void refresh() {}
  
  /**
   * An enabled icon takes the panel colour through SRC_ATOP, which recolours the icon's drawn
   * pixels and keeps their alpha. A disabled icon takes a -1 colour filter the same way. A null
   * icon is skipped.
   */
  public final void tintIcon(boolean isEnabled, Drawable icon)
  {
    if (icon != null) {
      if (isEnabled) {
        icon.setColorFilter(ViewUtils.appendAndParseColor(ViewHelper.newBuilder("#"), this.colorHex), PorterDuff.Mode.SRC_ATOP);
      } else {
        icon.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
      }
    }
  }
  
  // YPosition is an offset from the vertical centre of the view
  public final void drawIcon(Canvas canvas, int XPosition, int YPosition, int iconSize, Drawable icon)
  {
    // The icon is centred half a unit above centerY + YPosition and extends iconSize on each side.
    // For example, Wi-Fi with the sizes above has x 56 and y -195, giving top -200 and bounds 2,
    // 346, 110, 454.
    int top = YPosition - this.unit / 2;
    if (icon != null)
    {
      icon.setBounds(XPosition - iconSize, this.centerY + top - iconSize, XPosition + iconSize, this.centerY + top + iconSize);
      icon.draw(canvas);
    }
  }
  
  @Override
  public final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // The paint colour is reset from colorHex on every frame. The stroke here is a quarter unit
    // (2.5 px for unit 10), not the full unit set in the constructor.
    ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(this.unit / 4.0F);
    // The inner ring is at 85% of radius. Integer maths truncates, so radius 290 gives 246.
    int R2 = this.radius * 85 / 100;
    this.arcBounds.set(this.centerX - R2, this.centerY - R2, this.centerX + R2, this.centerY + R2);
    // A negative sweep runs counterclockwise, so each arc runs 25 degrees back from its start
    // angle. The three arcs cover 190-215, 155-180 and 120-145 degrees, with 10-degree gaps
    // between them.
    canvas.drawArc(this.arcBounds, 215.0F, -25.0F, false, this.paint);
    canvas.drawArc(this.arcBounds, 180.0F, -25.0F, false, this.paint);
    canvas.drawArc(this.arcBounds, 145.0F, -25.0F, false, this.paint);
    // rr is the outer ring and equals radius, since the factor is 100/100. The same three arcs are
    // drawn again on it.
    int rr = this.radius * 100 / 100;
    this.arcBounds.set(this.centerX - rr, this.centerY - rr, this.centerX + rr, this.centerY + rr);
    canvas.drawArc(this.arcBounds, 215.0F, -25.0F, false, this.paint);
    canvas.drawArc(this.arcBounds, 180.0F, -25.0F, false, this.paint);
    canvas.drawArc(this.arcBounds, 145.0F, -25.0F, false, this.paint);
    // For each of the six spokes, angle is set first. The inner endpoint comes from
    // WaveMath.cosScaleOffset and GeometryHelper.sinOffset called with the inner radius and the
    // centre. The outer endpoint comes from the same calls with rr. A line is then drawn between
    // the two points with the thin paint.
    this.angle = 3.752457891787808D;
    this.startX = ((float)WaveMath.cosScaleOffset(this.angle, this.radius * 85 / 100, this.radius * 85 / 100, this.radius * 85 / 100, this.centerX, this.centerX, this.centerX));
    this.startY = ((float)GeometryHelper.sinOffset(this.angle, this.radius * 85 / 100, this.radius * 85 / 100, this.radius * 85 / 100, this.centerY, this.centerY, this.centerY));
    this.endX = ((float)WaveMath.cosScaleOffset(this.angle, rr, rr, rr, this.centerX, this.centerX, this.centerX));
    float endY = ((float)GeometryHelper.sinOffset(this.angle, rr, rr, rr, this.centerY, this.centerY, this.centerY));
    canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
    this.angle = 3.3161255787892263D;
    this.startX = ((float)WaveMath.cosScaleOffset(this.angle, this.radius * 85 / 100, this.radius * 85 / 100, this.radius * 85 / 100, this.centerX, this.centerX, this.centerX));
    this.startY = ((float)GeometryHelper.sinOffset(this.angle, this.radius * 85 / 100, this.radius * 85 / 100, this.radius * 85 / 100, this.centerY, this.centerY, this.centerY));
    this.endX = ((float)WaveMath.cosScaleOffset(this.angle, rr, rr, rr, this.centerX, this.centerX, this.centerX));
    endY = ((float)GeometryHelper.sinOffset(this.angle, rr, rr, rr, this.centerY, this.centerY, this.centerY));
    canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
    // This spoke's angle is π.
    this.angle = 3.1415926535897931D;
    this.startX = ((float)WaveMath.cosScaleOffset(this.angle, this.radius * 85 / 100, this.radius * 85 / 100, this.radius * 85 / 100, this.centerX, this.centerX, this.centerX));
    this.startY = ((float)GeometryHelper.sinOffset(this.angle, this.radius * 85 / 100, this.radius * 85 / 100, this.radius * 85 / 100, this.centerY, this.centerY, this.centerY));
    this.endX = ((float)WaveMath.cosScaleOffset(this.angle, rr, rr, rr, this.centerX, this.centerX, this.centerX));
    endY = ((float)GeometryHelper.sinOffset(this.angle, rr, rr, rr, this.centerY, this.centerY, this.centerY));
    canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
    this.angle = 2.705260340591211D;
    this.startX = ((float)WaveMath.cosScaleOffset(this.angle, this.radius * 85 / 100, this.radius * 85 / 100, this.radius * 85 / 100, this.centerX, this.centerX, this.centerX));
    this.startY = ((float)GeometryHelper.sinOffset(this.angle, this.radius * 85 / 100, this.radius * 85 / 100, this.radius * 85 / 100, this.centerY, this.centerY, this.centerY));
    this.endX = ((float)WaveMath.cosScaleOffset(this.angle, rr, rr, rr, this.centerX, this.centerX, this.centerX));
    endY = ((float)GeometryHelper.sinOffset(this.angle, rr, rr, rr, this.centerY, this.centerY, this.centerY));
    canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
    this.angle = 2.5307274153917776D;
    this.startX = ((float)WaveMath.cosScaleOffset(this.angle, this.radius * 85 / 100, this.radius * 85 / 100, this.radius * 85 / 100, this.centerX, this.centerX, this.centerX));
    this.startY = ((float)GeometryHelper.sinOffset(this.angle, this.radius * 85 / 100, this.radius * 85 / 100, this.radius * 85 / 100, this.centerY, this.centerY, this.centerY));
    this.endX = ((float)WaveMath.cosScaleOffset(this.angle, rr, rr, rr, this.centerX, this.centerX, this.centerX));
    endY = ((float)GeometryHelper.sinOffset(this.angle, rr, rr, rr, this.centerY, this.centerY, this.centerY));
    canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
    this.angle = 2.0943951023931953D;
    this.startX = ((float)WaveMath.cosScaleOffset(this.angle, this.radius * 85 / 100, this.radius * 85 / 100, this.radius * 85 / 100, this.centerX, this.centerX, this.centerX));
    this.startY = ((float)GeometryHelper.sinOffset(this.angle, this.radius * 85 / 100, this.radius * 85 / 100, this.radius * 85 / 100, this.centerY, this.centerY, this.centerY));
    this.endX = ((float)WaveMath.cosScaleOffset(this.angle, rr, rr, rr, this.centerX, this.centerX, this.centerX));
    endY = ((float)GeometryHelper.sinOffset(this.angle, rr, rr, rr, this.centerY, this.centerY, this.centerY));
    canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
    // Each icon gets an absolute x and a y offset from centerY, both scaled from horizontalUnit
    // and verticalUnit. With the sample sizes, Wi-Fi sits at x 56, 195 above centre; airplane at x
    // 42, 135 below; Bluetooth at x 112, 396 below.
    drawIcon(canvas, this.horizontalUnit * 80 / 100, -this.verticalUnit * 65 / 100, this.iconSize, this.wifiIcon);
    
    drawIcon(canvas, this.horizontalUnit * 60 / 100, this.verticalUnit * 45 / 100, this.iconSize, this.airplaneIcon);
    
    drawIcon(canvas, this.horizontalUnit * 160 / 100, this.verticalUnit * 132 / 100, this.iconSize, this.bluetoothIcon);
    
  }
}
