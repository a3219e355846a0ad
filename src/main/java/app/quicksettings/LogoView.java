/*
 * Draws four rounded tiles, one per quadrant and each in its own colour, with a toggle icon
 * centred in each: Wi-Fi top left, mobile data top right, airplane mode bottom right, Bluetooth
 * bottom left. The ToggleStateListener callbacks tint an icon 0xffffffff when on and 0xff888888
 * when off, then invalidate; refresh and setTypeface do nothing. With cached set, the four icons
 * come from LauncherState.widgetCache and no touch listener or task is installed. Otherwise an
 * IconTintTask is posted after 350 ms and a ToggleTouchListener4 handles touches.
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
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.drawable.DrawableUtils;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import androidx.core.graphics.drawable.DrawableCompat;

public final class LogoView extends RelativeLayout implements ToggleStateListener {
	public final float width;
	public final float height;
	/**
	 * unit is width / 60. Tiles are inset by one unit from the outer edges and from the centre
	 * lines, leaving a two-unit gap between neighbours.
	 */
	public final float unit;
	public final float halfWidth;
	public final float halfHeight;
	/**
	 * Half the side of each icon square, width / 6 truncated: for width 600 it is 100, so a 200 px
	 * icon sits in a 280 px tile.
	 */
	public final int iconRadius;

	public final Context context;
	public final Paint paint;
	public final Path path;

	public Drawable wifiIcon;
	public Drawable bluetoothIcon;
	public Drawable dataIcon;
	public Drawable airplaneIcon;

	/**
	 * These fields are not written in this class; ToggleTouchListener4 receives the view itself.
	 */
	public float touchX;
	public float touchY;
	public boolean longPressed;
	public boolean moved;

	public LogoView(Context context, float width, float height, boolean cached) {
		super(context);
		this.context = context;
		this.width = width;
		this.height = height;

		iconRadius = (int) (width / 6);

		unit = this.width / 60;
		halfWidth = width / 2;
		halfHeight = height / 2;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();

		// Resource icons are the defaults; the cached branch replaces all four.
		wifiIcon = getResources().getDrawable(R.drawable.wifi);
		bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
		dataIcon = getResources().getDrawable(R.drawable.data);
		airplaneIcon = getResources().getDrawable(R.drawable.airplane);

		if (cached) {
			wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
			airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
			bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
			dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
		} else {
			final Handler handler = new Handler();
			// The task runs on the constructing thread's looper 350 ms after construction.
			handler.postDelayed(new IconTintTask(this), 350L);

			// The listener gets this view, the context (passed twice) and both dimensions.
			setOnTouchListener(new ToggleTouchListener4(this, context, height, context, width));
		}
	}

	@Override
	public void setTypeface(final Typeface typeface) {
	}

	@Override
	public void refresh() {

	}

	@Override
	public void setAirplaneEnabled(final boolean enabled) {
		// A null icon is reloaded from resources and stored in the field before tinting, so onDraw
		// has an icon to draw; the other three setters do the same.
		if (airplaneIcon == null) {
			airplaneIcon = getResources().getDrawable(R.drawable.airplane);
		}
		final Drawable wrappedAirplane = DrawableCompat.wrap(airplaneIcon);
		// On is tinted 0xffffffff and off 0xff888888, applied to the DrawableCompat wrapper of the
		// icon.
		if (enabled)
			DrawableUtils.setTint(wrappedAirplane, 0xffffffff);
		else
			DrawableUtils.setTint(wrappedAirplane, 0xff888888);
		invalidate();
	}

	@Override
	public void setDataEnabled(final boolean enabled) {
		if (dataIcon == null) {
			dataIcon = getResources().getDrawable(R.drawable.data);
		}
		final Drawable wrappedData = DrawableCompat.wrap(dataIcon);
		if (enabled)
			DrawableUtils.setTint(wrappedData, 0xffffffff);
		else
			DrawableUtils.setTint(wrappedData, 0xff888888);
		invalidate();
	}

	@Override
	public void setWifiEnabled(final boolean enabled) {
		if (wifiIcon == null) {
			wifiIcon = getResources().getDrawable(R.drawable.wifi);
		}
		final Drawable wrappedWifi = DrawableCompat.wrap(wifiIcon);
		if (enabled)
			DrawableUtils.setTint(wrappedWifi, 0xffffffff);
		else
			DrawableUtils.setTint(wrappedWifi, 0xff888888);
		invalidate();
	}

	@Override
	public void setBluetoothEnabled(final boolean enabled) {
		if (bluetoothIcon == null) {
			bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);
		}
		final Drawable wrappedBluetooth = DrawableCompat.wrap(bluetoothIcon);
		if (enabled)
			DrawableUtils.setTint(wrappedBluetooth, 0xffffffff);
		else
			DrawableUtils.setTint(wrappedBluetooth, 0xff888888);
		invalidate();
	}

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// All four tiles are filled. The shared path is reset after each drawPath; without that,
		// each tile would also repaint the outlines before it in the new colour.
		paint.setStyle(Paint.Style.FILL);

		// Yellow logo
		paint.setStrokeWidth(unit * 2);
		paint.setColor(Color.parseColor("#ECBB12"));
		// In each tile the quadTo calls round two opposite corners over nine units (from unit to
		// unit * 10), and the other corners stay square. This tile covers the top-left quadrant,
		// with rounded top-right and bottom-left corners.
		path.moveTo(unit, unit);
		ViewHelper.lineToScaledX(unit, 3, width / 3, path, unit);
		path.quadTo(halfWidth - unit, unit, halfWidth - unit, unit * 10);
		path.lineTo(halfWidth - unit, halfHeight - unit);
		path.lineTo(unit * 10, halfHeight - unit);
		path.quadTo(unit, halfHeight - unit, unit, halfHeight - unit * 10);
		path.lineTo(unit, unit);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();

		// Blue logo
		paint.setColor(Color.parseColor("#312FE0"));
		// Bottom-right tile, starting at its square corner next to the centre; its rounded corners
		// are top-right and bottom-left.
		path.moveTo(halfWidth + unit, halfHeight + unit);
		path.lineTo(width - unit * 10, halfHeight + unit);
		path.quadTo(width - unit, halfHeight + unit, width - unit, halfHeight + unit * 10);
		path.lineTo(width - unit, height - unit);
		path.lineTo(halfWidth + unit * 10, height - unit);
		path.quadTo(halfWidth + unit, height - unit, halfWidth + unit, height - unit * 10);
		path.lineTo(halfWidth + unit, halfHeight + unit);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();

		// Red logo
		paint.setColor(Color.parseColor("#EC124E"));
		// Top-right tile, starting at its inner corner; its rounded corners are top-left and
		// bottom-right.
		path.moveTo(halfWidth + unit, halfHeight - unit);
		path.lineTo(halfWidth + unit, unit * 10);
		path.quadTo(halfWidth + unit, unit, halfWidth + unit * 10, unit);
		path.lineTo(width - unit, unit);
		ViewHelper.lineToScaledY(unit, 10, halfHeight, path, width - unit);
		path.quadTo(width - unit, halfHeight - unit, width - unit * 10, halfHeight - unit);
		path.lineTo(halfWidth + unit, halfHeight - unit);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();

		// Light blue logo
		paint.setColor(Color.parseColor("#2FADE0"));
		// Bottom-left tile, starting at the outer bottom-left corner; its rounded corners are
		// top-left and bottom-right.
		path.moveTo(unit, height - unit);
		ViewHelper.lineToScaledY(unit, 10, halfHeight, path, unit);
		path.quadTo(unit, halfHeight + unit, unit * 10, halfHeight + unit);
		path.lineTo(halfWidth - unit, halfHeight + unit);
		ViewHelper.lineToScaledY(unit, 10, height, path, halfWidth - unit);
		path.quadTo(halfWidth - unit, height - unit, halfWidth - unit * 10, height - unit);
		path.lineTo(unit, height - unit);
		path.close();
		canvas.drawPath(path, paint);
		path.reset();

		// WiFi
		if (wifiIcon != null) {
			// Icons are centred at a quarter or three quarters of width and height. For a 600 by
			// 600 view the Wi-Fi square runs from 50 to 250 on both axes.
			wifiIcon.setBounds((int) (width / 4 - iconRadius), (int) (height / 4 - iconRadius), (int) (width / 4 + iconRadius), (int) (height / 4 + iconRadius));
			wifiIcon.draw(canvas);
		}

		// Data
		if (dataIcon != null) {
			// Data centre is (450, 150) in the example.
			dataIcon.setBounds((int) (width * 3 / 4 - iconRadius), (int) (height / 4 - iconRadius), (int) (width * 3 / 4 + iconRadius), (int) (height / 4 + iconRadius));
			dataIcon.draw(canvas);
		}

		// Airplane mode
		if (airplaneIcon != null) {
			// Airplane centre is (450, 450) in the example.
			airplaneIcon.setBounds((int) (width * 3 / 4 - iconRadius), (int) (height * 3 / 4 - iconRadius), (int) (width * 3 / 4 + iconRadius), (int) (height * 3 / 4 + iconRadius));
			airplaneIcon.draw(canvas);
		}

		// Bluetooth
		if (bluetoothIcon != null) {
			// Bluetooth centre is (150, 450) in the example.
			bluetoothIcon.setBounds((int) (width / 4 - iconRadius), (int) (height * 3 / 4 - iconRadius), (int) (width / 4 + iconRadius), (int) (height * 3 / 4 + iconRadius));
			bluetoothIcon.draw(canvas);
		}
	}
}
