/*
 * Draws a row of five ringed connectivity icons (Wi-Fi, Bluetooth, mobile data, airplane mode,
 * carrier) with a text label under each. It tints each icon by its toggle state and turns taps on
 * the icons into calls that open the matching settings screen. The constructor derives every
 * position from size and widgetHeight, and onDraw and the touch hit tests read the same fields, so
 * drawing and hit areas stay aligned. With cached set, icons and labels come from
 * LauncherState.widgetCache and no touch handling or delayed refresh is installed. Otherwise a
 * DelayedRefresh is posted after 350 ms, and the ToggleStateListener callbacks each rewrite one
 * label and invalidate.
 */
package app.quicksettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


import app.drawable.DrawableUtils;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;
import androidx.core.graphics.drawable.DrawableCompat;

public final class ConnectivityView extends RelativeLayout implements ToggleStateListener {
	/**
	 * Colour hex digits without the leading '#'; the '#' is prepended before parsing for both the
	 * ring paint and the enabled tint.
	 */
	public final String hexColor;
	public final Context context;

	public final int iconOffsetSmall;
	public final int iconOffset;
	public final int iconX;
	public final int hitRadius;
	public final float labelY;
	public final int rowY;
	public final int halfWidth;
	/**
	 * Base length, size / 60, from which the ring stroke, the hit radius and several vertical
	 * offsets are scaled.
	 */
	public final int unit;
	public final int width;

	public final TextPaint textPaint;
	public final Paint ringPaint;

	public Drawable wifiIcon;
	public Drawable bluetoothIcon;
	public Drawable dataIcon;
	public Drawable airplaneIcon;
	public Drawable networkIcon;

	public String wifiLabel = "";
	public String bluetoothLabel = "";
	public String dataLabel = "";
	public String airplaneLabel = "";
	public String carrierLabel = "";
	public String enabledText;
	public String disabledText;

	/**
	 * Position recorded at ACTION_DOWN; the hit tests on ACTION_UP compare this down position, not
	 * the up position, with the icon boxes.
	 */
	public float touchX;
	public float touchY;
	/**
	 * Set by the gesture listener's long-press and refresh callbacks and cleared on each
	 * ACTION_DOWN, so a tap is judged only on the current gesture.
	 */
	public boolean longPressed;
	public boolean moved;

	public ConnectivityView(Context context, float size, float widgetHeight,
							String hexColor, boolean cached) {
		super(context);
		this.context  = context;
		this.width    = (int) size;
		this.hexColor = hexColor;
		// Worked example with size 600 and widgetHeight 200: unit 10, halfWidth 300, rowY 200 / 2
		// - 10 = 90; the int casts drop fractional pixels.
		this.unit     = (int) (size / 60);
		this.halfWidth = (int) (size / 2);
		this.rowY     = (int) (widgetHeight / 2 - unit);

		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(Color.parseColor("#" + hexColor));
		// Ring stroke is a quarter unit, 2.5 px in the example.
		ringPaint.setStrokeWidth(unit / 4f);

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		// Text size is size / 32 (18.75 px for size 600); centre alignment lets drawText take each
		// icon's x as the label's centre.
		textPaint.setTextSize(size / 32);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);

		// Continuing the example: iconX 42, labelY 150 + 30 = 180, hitRadius 25 - 2 = 23,
		// iconOffset 22, iconOffsetSmall 30, so the outer icons sit at y 112, the second and
		// fourth at y 60 and the middle one at y 80.
		iconX       = (int) (size / 14);
		labelY      = widgetHeight * 3f / 4f + unit * 3;
		hitRadius   = 5 * unit / 2 - unit / 5;
		iconOffset  = rowY / 4;
		iconOffsetSmall = rowY / 3;

		enabledText  = context.getResources().getString(R.string.enabled);
		disabledText = context.getResources().getString(R.string.disabled);

		// Resource icons are the defaults; the cached branch overwrites all five, and the other
		// branch keeps them.
		wifiIcon      = getResources().getDrawable(R.drawable.wifi);
		bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
		dataIcon      = getResources().getDrawable(R.drawable.data);
		airplaneIcon  = getResources().getDrawable(R.drawable.airplane);
		networkIcon   = getResources().getDrawable(R.drawable.network);

		// Cached mode reads an entry under each of the five keys and shows the stored labels as
		// they are, without ellipsizing.
		if (cached) {
			wifiIcon      = LauncherState.widgetCache.get("WIFI")         .icon;
			wifiLabel     = LauncherState.widgetCache.get("WIFI")         .label;
			airplaneIcon  = LauncherState.widgetCache.get("AIRPLANE")     .icon;
			airplaneLabel = LauncherState.widgetCache.get("AIRPLANE")     .label;
			bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH")    .icon;
			bluetoothLabel= LauncherState.widgetCache.get("BLUETOOTH")    .label;
			dataIcon      = LauncherState.widgetCache.get("MOBILE_DATA")  .icon;
			dataLabel     = LauncherState.widgetCache.get("MOBILE_DATA")  .label;
			networkIcon   = LauncherState.widgetCache.get("CARRIER")      .icon;
			carrierLabel  = LauncherState.widgetCache.get("CARRIER")      .label;
		} else {
			// The no-argument Handler posts to the constructing thread's looper, so the first
			// state read happens 350 ms after construction rather than inside it.
			new Handler().postDelayed(new DelayedRefresh(this), 350L);

			setOnTouchListener(new GestureTouchListener(context) {
				@Override public void onLongPressed() {
					longPressed = true;
					Launcher.showOverlay();
				}
				@Override public void refresh() {
					// moved is passed to LauncherUtils.isTapGesture on ACTION_UP along with
					// longPressed.
					moved = true;
				}
				@Override public void onPreTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							touchX = event.getX();
							touchY = event.getY();
							longPressed = moved = false;
							break;

						case MotionEvent.ACTION_UP:
							final float eventX = event.getX();
							final float eventY = event.getY();
							// Only a gesture accepted by isTapGesture is hit-tested. Each box is a
							// square of side 2 * hitRadius around an icon's drawn centre, with
							// open edges, and the first matching box opens its settings screen and
							// breaks out of the switch.
							if (LauncherUtils.isTapGesture(touchX, eventX, touchY, eventY, longPressed, moved)) {
								// Example: the Wi-Fi box spans x 19..65 and y 89..135 with the
								// sizes above, inside its ring of radius 33.
								if (touchX > iconX - hitRadius
										&& touchX < iconX + hitRadius
										&& touchY > rowY + iconOffset - hitRadius
										&& touchY < rowY + iconOffset + hitRadius) {
									LauncherUtils.openWifiSettings(context);
									break;
								}
								if (touchX > size / 4f - hitRadius
										&& touchX < size / 4f + hitRadius
										&& touchY > rowY - iconOffsetSmall - hitRadius
										&& touchY < rowY - iconOffsetSmall + hitRadius) {
									LauncherUtils.openBluetoothSettings(context);
									break;
								}
								if (touchX > halfWidth - hitRadius
										&& touchX < halfWidth + hitRadius
										&& touchY > rowY - unit - hitRadius
										&& touchY < rowY - unit + hitRadius) {
									LauncherUtils.openMobileDataSettings(context);
									break;
								}
								if (touchX > size - size / 4f - hitRadius
										&& touchX < size - size / 4f + hitRadius
										&& touchY > rowY - iconOffsetSmall - hitRadius
										&& touchY < rowY - iconOffsetSmall + hitRadius) {
									LauncherUtils.openAirplaneSettings(context);
									break;
								}
								if (touchX > size - iconX - hitRadius
										&& touchX < size - iconX + hitRadius
										&& touchY > rowY + iconOffset - hitRadius
										&& touchY < rowY + iconOffset + hitRadius) {
									// This last box has no break of its own; control reaches the
									// break after the tap block.
									LauncherUtils.openOperatorSettingsFallback(context);
								}
							}
							break;
					}
				}
			});
		}
	}

	/**
	 * Typeface changes are ignored; labels keep textPaint's default typeface.
	 */
	@Override public void setTypeface(final Typeface typeface) {}

	/**
	 * Strings are re-read so a changed configuration takes effect. The four toggle labels are then
	 * recomputed from live state and cut to halfWidth / 3 (100 px in the example). The carrier
	 * label is left as it is, and no invalidate is issued here.
	 */
	@Override public void refresh() {
		enabledText  = context.getResources().getString(R.string.enabled);
		disabledText = context.getResources().getString(R.string.disabled);

		wifiLabel = (String) TextUtils.ellipsize(
				tintLabel(wifiLabel, wifiIcon, LauncherUtils.isWifiEnabled(context), R.drawable.wifi),
				textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);
		bluetoothLabel = (String) TextUtils.ellipsize(
				tintLabel(bluetoothLabel, bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth),
				textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);
		airplaneLabel = (String) TextUtils.ellipsize(
				tintLabel(airplaneLabel, airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane),
				textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);
		dataLabel = (String) TextUtils.ellipsize(
				tintLabel(dataLabel, dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data),
				textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);
	}

	/**
	 * The enabled argument is not read; the airplane state is fetched again from LauncherUtils, as
	 * in setDataEnabled and setBluetoothEnabled, while setWifiEnabled uses its argument.
	 */
	@Override public void setAirplaneEnabled(final boolean enabled) {
		airplaneLabel = (String) TextUtils.ellipsize(
				tintLabel(airplaneLabel, airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane),
				textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);
		invalidate();
	}
	@Override public void setDataEnabled(final boolean enabled) {
		dataLabel = (String) TextUtils.ellipsize(
				tintLabel(dataLabel, dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data),
				textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);
		invalidate();
	}
	@Override public void setWifiEnabled(final boolean enabled) {
		wifiLabel = (String) TextUtils.ellipsize(
				tintLabel(wifiLabel, wifiIcon, enabled, R.drawable.wifi),
				textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);
		invalidate();
	}
	@Override public void setBluetoothEnabled(final boolean enabled) {
		bluetoothLabel = (String) TextUtils.ellipsize(
				tintLabel(bluetoothLabel, bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth),
				textPaint, halfWidth / 3f, TextUtils.TruncateAt.END);
		invalidate();
		invalidate();
	}

	/**
	 * The ring is drawn at radius + unit, so it clears the icon square by one unit: with hitRadius
	 * 23 and unit 10 it has radius 33. A null icon still gets its ring.
	 */
	public void drawIcon(final Canvas canvas, final int cx, final int cy,
						  final int radius, final Drawable icon) {
		canvas.drawCircle(cx, cy, radius + unit, ringPaint);
		if (icon != null) {
			WaveMath.drawBoundsAndDraw(cy, radius, icon, cx - radius, cy - radius, cx + radius, canvas);
		}
	}

	// Tints the icon for the given state and returns the matching enabled/disabled text.
	public String tintLabel(final String label, final Drawable icon,
							 final boolean enabled, final int fallbackRes) {
		Drawable d = icon;
		// A null icon falls back to the resource drawable; only this local is tinted, and the
		// field keeps its value.
		if (d == null) d = getResources().getDrawable(fallbackRes);
		// label comes back unchanged only when no drawable is available; otherwise the result is
		// enabledText or disabledText, whatever the previous text was.
		String result = label;
		if (d != null) {
			d = DrawableCompat.wrap(d);
			if (enabled) {
				result = enabledText;
				// Enabled icons take the hexColor tint, the same colour as the rings; disabled
				// ones get 0xffffffff.
				DrawableUtils.setTint(d, Color.parseColor(ViewHelper.newBuilder("#").append(hexColor).toString()));
			} else {
				result = disabledText;
				DrawableUtils.setTint(d, 0xffffffff);
			}
		}
		return result;
	}

	@Override public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		drawIcon(canvas, iconX,         rowY + iconOffset,      hitRadius, wifiIcon);
		// Outer labels sit at labelY, 180 in the example.
		canvas.drawText(wifiLabel,      iconX,                  labelY,    textPaint);

		drawIcon(canvas, width / 4,     rowY - iconOffsetSmall, hitRadius, bluetoothIcon);
		// The second and fourth labels are raised by rowY / 2 + rowY / 10: 180 - 45 - 9 = 126 in
		// the example.
		canvas.drawText(bluetoothLabel, width / 4f,             labelY - (rowY >> 1) - rowY / 10f, textPaint);

		drawIcon(canvas, halfWidth,     rowY - unit,            hitRadius, dataIcon);
		// The middle label sits at 180 - 22 - 10 = 148 in the example.
		canvas.drawText(dataLabel,      halfWidth,              labelY - iconOffset - unit, textPaint);

		drawIcon(canvas, width - width / 4, rowY - iconOffsetSmall, hitRadius, airplaneIcon);
		canvas.drawText(airplaneLabel, width - width / 4f, labelY - (rowY >> 1) - rowY / 10f, textPaint);

		// The carrier slot mirrors the Wi-Fi slot about the horizontal centre.
		drawIcon(canvas, width - iconX, rowY + iconOffset, hitRadius, networkIcon);
		canvas.drawText(carrierLabel, width - iconX, labelY, textPaint);
	}
}
