/*
 * Draws a quick-settings dial as half-circles that open to the right of the point (0, centerY): a
 * white half-disc, a translucent ring carrying the network-info caption, and three coloured
 * 33.6-degree segments for Wi-Fi, Bluetooth and mobile data, each with a label and an icon. The
 * ToggleStateListener callbacks turn an on/off state into enabledText or disabledText through
 * pickLabel, ellipsize it and invalidate, so onDraw repaints from those fields. onDraw also sets
 * bandInnerRadius and bandOuterRadius, which the touch handler reads to decide whether a tap lands
 * on a segment. With useCachedIcons, icons and labels come from LauncherState.widgetCache and no
 * touch handling or label updater is installed.
 */
package app.quicksettings;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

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
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class ConnectivityDial extends RelativeLayout implements ToggleStateListener {

   public final String[] colors;
   public final Paint paint;
   public final TextPaint textPaint;
   public final Path path;
   public final RectF outerBounds;
   public final RectF innerBounds;
   public final Context context;
   public final int iconSize;
   public final float size;
   /**
    * Base length, size / 60; paddings and offsets are whole multiples of it, so size 600 gives 10
    * px.
    */
   public final float unit;
   /**
    * Vertical position of the dial centre; its x is 0 in every bounds rectangle, so every arc is
    * centred on the left edge.
    */
   public final float centerY;
   public Typeface typeface;
   public String wifiLabel;
   public String bluetoothLabel;
   public String dataLabel;
   public String statusLabel;
   public String networkInfo;
   public String enabledText;
   public String disabledText;
   public Drawable wifiIcon;
   public Drawable bluetoothIcon;
   public Drawable dataIcon;
   /**
    * Shared scratch value: the tap handler stores the tap's distance from the centre here, and
    * drawGauge overwrites it with the icon's radius while drawing.
    */
   public double touchDistance;
   public float touchX;
   public float touchY;
   public float outerRadius;
   public float ringRadius;
   /**
    * Radii of the band holding the three segments, recomputed in every onDraw; size 600 gives 590
    * and 230, and the tap test accepts distances strictly between them.
    */
   public float bandOuterRadius;
   public float bandInnerRadius;
   public float pointX;
   public float pointY;
   public boolean longPressed;
   public boolean dragged;
   /**
    * Scratch angle shared by touch and drawing: the tap handler stores degrees from 0 to 360 here,
    * and drawGauge stores the values returned by AngleMath.toRadians.
    */
   public double angle;
   public float labelRadius;
   public float innerEndX;

   public ConnectivityDial(final Context context, final float size, final float screenMinDim, String[] colors, Typeface typeface, boolean useCachedIcons)
   {
      super(context);
      this.wifiLabel = "";
      this.bluetoothLabel = "";
      this.dataLabel = "";
      this.statusLabel = "";
      this.networkInfo = "";
      this.enabledText = "";
      this.disabledText = "";
      this.context = context;
      this.size = size;
      this.colors = colors;
      this.typeface = typeface;
      this.unit = size / 60.0f;
      centerY = screenMinDim / 2.0f;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      path = new Path();
      outerBounds = new RectF();
      innerBounds = new RectF();
      iconSize = (int)(size / 5.0f);
      enabledText = context.getResources().getString(R.string.enabled);
      disabledText = context.getResources().getString(R.string.disabled);
      networkInfo = context.getResources().getString(R.string.network_info);
      wifiIcon = this.getResources().getDrawable(R.drawable.wifi);
      bluetoothIcon = this.getResources().getDrawable(R.drawable.bluetooth);
      dataIcon = this.getResources().getDrawable(R.drawable.data);
      // Each widgetCache lookup is dereferenced directly, so entries for WIFI, BLUETOOTH and
      // MOBILE_DATA must all be present. This branch installs no touch listener and posts no label
      // updater.
      if (useCachedIcons) {
         wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
         wifiLabel = LauncherState.widgetCache.get("WIFI").label;
         DrawableCompat.setTint(DrawableCompat.wrap(wifiIcon), Color.WHITE);
         bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
         bluetoothLabel = LauncherState.widgetCache.get("BLUETOOTH").label;
         DrawableCompat.setTint(DrawableCompat.wrap(bluetoothIcon), Color.WHITE);
         dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
         dataLabel = LauncherState.widgetCache.get("MOBILE_DATA").label;
         DrawableCompat.setTint(DrawableCompat.wrap(dataIcon), Color.WHITE);
      } else {
         // Touch mode records the down position; on a clean tap its polar angle picks which
         // settings screen opens.
         this.setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public void onLongPressed() {
               // The ACTION_UP branch reads this flag and refuses to treat the release as a tap.
               longPressed = true;
               Launcher.showOverlay();
            }

            @Override
            public void refresh() {
               // Marks the gesture as dragged, which also makes the ACTION_UP test reject it.
               dragged = true;
            }

            @Override
            public void onPreTouch(final View v, final MotionEvent motionEvent) {
               switch (motionEvent.getAction()) {
                  case MotionEvent.ACTION_UP: {
                     final float upX = motionEvent.getX();
                     final float upY = motionEvent.getY();
                     // Only a tap that was neither long-pressed nor dragged counts. The hit test
                     // uses the polar position of the point saved at ACTION_DOWN.
                     if (LauncherUtils.isTapGesture(touchX, upX, touchY, upY, longPressed, dragged)) {
                        // polar position of the touch around the dial centre (0, centerY)
                        final float x = Math.abs(0.0f - touchX);
                        final float y = Math.abs(centerY - touchY);
                        touchDistance = Math.sqrt(y * y + x * x);
                        // atan2 of (centerY - touchY, -touchX) plus 180 gives the clockwise angle
                        // from the positive x axis, the same convention Canvas arcs use with y
                        // growing downward. Example: 100 px right and 100 px above the centre
                        // gives atan2(100, -100) = 135, so 315; 100 px right and 100 px below
                        // gives -135, so 45; straight to the right gives 180, so 360.
                        angle = Math.toDegrees(Math.atan2(centerY - touchY, 0.0f - touchX)) + 180.0;
                        // Only touches in the gauge band between bandInnerRadius and bandOuterRadius
                        // count. Both are 0 until the first onDraw, so nothing matches before then.
                        if (touchDistance > bandInnerRadius && touchDistance < bandOuterRadius) {

                           // 315 falls here. The Wi-Fi segment is drawn from 306.6 to 340.2
                           // degrees (arcStart -53.4, sweep 33.6), and this range reaches up to
                           // 343.2, where the Bluetooth arc begins, so taps in the gap also pick
                           // Wi-Fi.
                           if (angle > 270.0 && angle < 343.2f) {
                              LauncherUtils.openWifiSettings(context);
                              v.performHapticFeedback(1);
                           } else if (angle > 270.0 && angle <= 360.0 || angle >= 0.0 && angle < 17.25) {
                              LauncherUtils.openBluetoothSettings(context);
                              v.performHapticFeedback(1);
                           } else if (angle > 17.25 && angle < 53.85f) {
                              LauncherUtils.openMobileDataSettings(context);
                              v.performHapticFeedback(1);
                           }
                        }
                     }
                     break;
                  }
                  case MotionEvent.ACTION_DOWN: {
                     // Stores the down point and clears both flags so each gesture starts fresh;
                     // the ACTION_UP branch measures from this point, not from the release point.
                     touchX = motionEvent.getX();
                     touchY = motionEvent.getY();
                     longPressed = false;
                     dragged = false;
                     break;
                  }
               }
            }
         });
         // new Handler() binds to the calling thread's Looper, so the view must be built on a
         // thread that has one; the updater is posted once, 350 ms later.
         Handler handler = new Handler();
         ConnectionLabelUpdater updater = new ConnectionLabelUpdater(this);
         handler.postDelayed(updater, 350L);
      }
   }

   @Override
   public void setTypeface(final Typeface typeface) {
      this.typeface = typeface;
      this.invalidate();
   }

   @Override
   public void refresh() {
      networkInfo = context.getResources().getString(R.string.network_info);
      enabledText = context.getResources().getString(R.string.enabled);
      disabledText = context.getResources().getString(R.string.disabled);
      // Reloads the three strings from resources and posts a new updater after 350 ms. Labels
      // already set keep their old wording until a set...Enabled callback runs pickLabel again.
      Handler handler = new Handler();
      ConnectionLabelUpdater updater = new ConnectionLabelUpdater(this);
      handler.postDelayed(updater, 350L);
   }

   /**
    * The dial has no airplane segment, so this state is ignored.
    */
   @Override
   public void setAirplaneEnabled(final boolean enabled) {
   }

   @Override
   public void setDataEnabled(final boolean enabled) {
      // The enabled argument is not used here; the state is read from
      // LauncherUtils.isMobileDataEnabled instead, as setBluetoothEnabled does with
      // isBluetoothEnabled, while setWifiEnabled uses its argument.
      dataLabel = this.pickLabel(dataLabel, dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
      // Truncates with a trailing ellipsis to fit half the dial size at textPaint's current text
      // size, which onDraw sets to size / 13.
      dataLabel = (String) TextUtils.ellipsize(dataLabel, textPaint, size / 2.0f, TextUtils.TruncateAt.END);
      invalidate();
   }

   @Override
   public void setWifiEnabled(final boolean enabled) {
      wifiLabel = this.pickLabel(wifiLabel, wifiIcon, enabled, R.drawable.wifi);
      wifiLabel = (String) TextUtils.ellipsize(wifiLabel, textPaint, size / 2.0f, TextUtils.TruncateAt.END);
      invalidate();
   }

   @Override
   public void setBluetoothEnabled(final boolean enabled) {
      bluetoothLabel = this.pickLabel(bluetoothLabel, bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
      bluetoothLabel = (String) TextUtils.ellipsize(bluetoothLabel, textPaint, size / 2.0f, TextUtils.TruncateAt.END);
      invalidate();
   }

   /**
    * Paints one segment: a coloured ring piece between innerRadius and outerRadius, then a
    * translucent strip from labelRadius to outerRadius with the text on it, then the icon.
    * degreeStart values of 36.6, 73.2 and 109.8 give arcStart -53.4, -16.8 and 19.8; each sweeps
    * 33.6 degrees, leaving 3-degree gaps. drawTouch picks one of five icon placements; a value
    * outside 0 to 4 leaves pointX and pointY at the label strip's start point.
    */
   public void drawGauge(final Canvas canvas, float degreeStart, final String hexString, final float outerRadius, float innerRadius, final String text, final Drawable icon, int drawTouch) {
      final float arcStart = degreeStart + -90.0f;
      final float mirrored = 180.0f - degreeStart;
      // Equals arcStart + 33.6, the end of the outer arc, so the inner arc with sweep -33.6 runs
      // back over the same span and the fill closes the ring piece.
      final float innerArcStart = arcStart + 35.1f - 1.5f;
      // coloured segment between the outer and inner radius
      this.path.reset();
      this.outerBounds.set(0.0f - outerRadius, centerY - outerRadius, outerRadius + 0.0f, centerY + outerRadius);
      // forceMoveTo true starts a new contour at the outer arc's start instead of drawing a line
      // from an earlier point.
      this.path.arcTo(this.outerBounds, arcStart, 33.6f, true);
      final double startDegrees = mirrored - 35.1f + 1.5f;
      final double startAngle = AngleMath.toRadians(startDegrees, startDegrees, startDegrees, Math.PI, 180.0);
      angle = startAngle;
      pointX = (float) GeometryHelper.sinOffset(startAngle, innerRadius, innerRadius, innerRadius, 0.0, 0.0, 0.0);
      pointY = (float) WaveMath.cosScaleOffset(angle, innerRadius, innerRadius, innerRadius, centerY, centerY, centerY);
      this.path.lineTo(pointX, pointY);
      this.innerBounds.set(0.0f - innerRadius, centerY - innerRadius, 0.0f + innerRadius, centerY + innerRadius);
      // Without forceMoveTo, arcTo first draws a straight line from the current point to the arc's
      // start.
      this.path.arcTo(this.innerBounds, innerArcStart, -Math.abs(33.6f));
      final double endDegrees = mirrored;
      final double endAngle = AngleMath.toRadians(endDegrees, endDegrees, endDegrees, Math.PI, 180.0);
      angle = endAngle;
      innerEndX = (float) GeometryHelper.sinOffset(endAngle, outerRadius, outerRadius, outerRadius, 0.0, 0.0, 0.0);
      final float segmentEndY = (float) WaveMath.cosScaleOffset(angle, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
      this.path.lineTo(innerEndX, segmentEndY);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.parseColor(hexString));
      canvas.drawPath(this.path, paint);
      // translucent band behind the label
      labelRadius = outerRadius - size / 6.0f;
      this.path.reset();
      this.outerBounds.set(0.0f - outerRadius, centerY - outerRadius, outerRadius + 0.0f, centerY + outerRadius);
      this.path.arcTo(this.outerBounds, arcStart, 33.6f, true);
      angle = startAngle;
      pointX = (float) GeometryHelper.sinOffset(startAngle, labelRadius, labelRadius, labelRadius, 0.0, 0.0, 0.0);
      pointY = (float) WaveMath.cosScaleOffset(angle, labelRadius, labelRadius, labelRadius, centerY, centerY, centerY);
      this.path.lineTo(pointX, pointY);
      this.innerBounds.set(0.0f - labelRadius, centerY - labelRadius, 0.0f + labelRadius, centerY + labelRadius);
      this.path.arcTo(this.innerBounds, innerArcStart, -Math.abs(33.6f));
      angle = endAngle;
      innerEndX = (float) GeometryHelper.sinOffset(endAngle, outerRadius, outerRadius, outerRadius, 0.0, 0.0, 0.0);
      final float bandEndY = (float) WaveMath.cosScaleOffset(angle, outerRadius, outerRadius, outerRadius, centerY, centerY, centerY);
      this.path.lineTo(innerEndX, bandEndY);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.parseColor("#4D000000"));

      canvas.drawPath(this.path, paint);
      this.path.reset();
      // innerBounds still holds the labelRadius circle, so the text runs clockwise along that
      // circle over the segment's angles.
      this.path.arcTo(innerBounds, arcStart, 33.6f);
      textPaint.setTextSize(size / 13.0f);
      textPaint.setColor(Color.WHITE);
      textPaint.setTypeface(typeface);
      textPaint.setTextAlign(Paint.Align.CENTER);
      // A negative vOffset moves the baseline off the clockwise path toward the outside: (590 -
      // 490) / 2 - 2 * 10 = 30, so the text sits at radius 520, which is 20 px inside the strip's
      // middle.
      canvas.drawTextOnPath(text, path, 0.0f, -((outerRadius - labelRadius) / 2.0f - unit * 2.0f), textPaint);


      // Each later case subtracts a larger angle from mirrored and, after case 0, subtracts unit
      // and iconSize offsets from the same base radius; onDraw uses only cases 1 to 3.
      if (drawTouch == 0) {
         final double iconDegrees = mirrored - 4.3875f + 1.5f;
         angle = AngleMath.toRadians(iconDegrees, iconDegrees, iconDegrees, Math.PI, 180.0);
         touchDistance = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2.0f, innerRadius);
         pointX = (float) GeometryHelper.sinOffset(angle, touchDistance, touchDistance, touchDistance, 0.0, 0.0, 0.0);
         pointY = (float) (Math.cos(angle) * touchDistance + centerY);
      } else if (drawTouch == 1) {
         final double iconDegrees = mirrored - 5.85f + 1.5f;
         angle = AngleMath.toRadians(iconDegrees, iconDegrees, iconDegrees, Math.PI, 180.0);
         touchDistance = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2.0f, innerRadius) - unit * 3.0f;
         pointX = (float) GeometryHelper.sinOffset(angle, touchDistance, touchDistance, touchDistance, 0.0, 0.0, 0.0);
         pointY = (float) (Math.cos(angle) * touchDistance + centerY);
      } else if (drawTouch == 2) {
         final double iconDegrees = mirrored - 8.775f + 1.5f;
         angle = AngleMath.toRadians(iconDegrees, iconDegrees, iconDegrees, Math.PI, 180.0);
         touchDistance = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2.0f, innerRadius) - iconSize / 2.0f - unit * 3.0f;
         pointX = (float) GeometryHelper.sinOffset(angle, touchDistance, touchDistance, touchDistance, 0.0, 0.0, 0.0);
         pointY = (float) (Math.cos(angle) * touchDistance + centerY);
      } else if (drawTouch == 3) {
         final double iconDegrees = mirrored - 17.55f + 1.5f;
         angle = AngleMath.toRadians(iconDegrees, iconDegrees, iconDegrees, Math.PI, 180.0);
         touchDistance = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2.0f, innerRadius) - iconSize / 2.0f - unit * 4.0f;
         pointX = (float) GeometryHelper.sinOffset(angle, touchDistance, touchDistance, touchDistance, 0.0, 0.0, 0.0);
         pointY = (float) (Math.cos(angle) * touchDistance + centerY);
      } else if (drawTouch == 4) {
         final double iconDegrees = mirrored - 30.085712f + 1.5f;
         angle = AngleMath.toRadians(iconDegrees, iconDegrees, iconDegrees, Math.PI, 180.0);
         touchDistance = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2.0f, innerRadius) - iconSize / 2.0f - unit * 4.0f;
         pointX = (float) GeometryHelper.sinOffset(angle, touchDistance, touchDistance, touchDistance, 0.0, 0.0, 0.0);
         pointY = (float) (Math.cos(angle) * touchDistance + centerY);
      }


      // A null icon skips drawing and leaves only the segment and its label.
      if (icon != null) {
         final int left = (int) pointX;
         final int top = (int) pointY;
         WaveMath.drawBoundsAndDraw(iconSize, top, icon, left, top, left + iconSize, canvas);
      }
   }

   /**
    * Returns enabledText or disabledText and tints a wrapped copy white or grey. If there is no
    * drawable and the resource lookup yields none, label comes back unchanged.
    */
   public String pickLabel(String label, Drawable icon, final boolean enabled, final int iconRes) {
      final Drawable originalIcon = icon;
      if (icon == null) {
         icon = this.getResources().getDrawable(iconRes);
      } else {
         icon = originalIcon;
      }
      if (icon != null) {
         if (enabled) {
            label = enabledText;
            DrawableCompat.setTint(icon = DrawableCompat.wrap(icon), Color.WHITE);
         } else {
            label = disabledText;
            DrawableCompat.setTint(icon = DrawableCompat.wrap(icon), Color.GRAY);
         }
      }
      return label;
   }

   @Override
   public void onDraw(final Canvas canvas) {
      super.onDraw(canvas);
      // Trace for size 600 (unit 10): a white half-disc of radius 100 to the right of x = 0.
      outerRadius = size / 3.0f / 2.0f;
      this.outerBounds.set(0.0f - outerRadius, centerY - outerRadius, 0.0f + outerRadius, centerY + outerRadius);
      path.reset();
      path.moveTo(0, centerY);
      path.lineTo(0, centerY - outerRadius);
      path.arcTo(this.outerBounds, -90, 180);
      path.lineTo(0, centerY);
      paint.setColor(Color.WHITE);
      paint.setStyle(Paint.Style.FILL);
      canvas.drawPath(path, paint);
      // The ring's outer edge is 2 * 100 + 10 = 210; the translucent ring reaches inward to 210 -
      // 80 = 130.
      outerRadius = outerRadius * 2.0f + unit;
      this.outerBounds.set(0.0f - outerRadius, centerY - outerRadius, 0.0f + outerRadius, centerY + outerRadius);
      path.reset();
      path.arcTo(outerBounds, -90, 180);
      ringRadius = outerRadius - unit * 8.0f;
      path.lineTo(0, ringRadius);
      this.outerBounds.set(0.0f - ringRadius, centerY - ringRadius, 0.0f + ringRadius, centerY + ringRadius);
      path.arcTo(outerBounds, 90, -180);
      path.lineTo(0, outerRadius);
      paint.setColor(Color.parseColor("#4D000000"));
      paint.setStyle(Paint.Style.FILL);
      canvas.drawPath(path, paint);
      // The caption arc lies at 210 - 40 = 170, and a positive vOffset of 20 moves the text below
      // the clockwise path, toward the centre.
      ringRadius = outerRadius - unit * 4.0f;
      path.reset();
      this.outerBounds.set(0.0f - ringRadius, centerY - ringRadius, 0.0f + ringRadius, centerY + ringRadius);
      path.arcTo(outerBounds, -90, 180);
      textPaint.setTextSize(size / 13.0f);
      textPaint.setColor(Color.WHITE);
      textPaint.setTypeface(typeface);
      textPaint.setTextAlign(Paint.Align.CENTER);
      canvas.drawTextOnPath(networkInfo, path, 0.0f, unit * 2.0f, textPaint);
      // Resets outerRadius to 200, so bandInnerRadius becomes 30 + 200 = 230 and bandOuterRadius
      // is 600 - 10 = 590; the touch test compares against these values.
      outerRadius = size / 3.0f / 2.0f * 2.0f;
      bandOuterRadius = size - unit;
      bandInnerRadius = unit * 3.0f + outerRadius;
      // colors needs at least four entries; indices 1 to 3 hold the segment colours.
      this.drawGauge(canvas, 36.6f, colors[1], bandOuterRadius, bandInnerRadius, wifiLabel, wifiIcon, 1);
      this.drawGauge(canvas, 73.2f, colors[2], bandOuterRadius, bandInnerRadius, bluetoothLabel, bluetoothIcon, 2);
      this.drawGauge(canvas, 109.799995f, colors[3], bandOuterRadius, bandInnerRadius, dataLabel, dataIcon, 3);
   }
}
