/*
 * Shows a battery title, a percentage and a charging or discharging status beside a tinted icon,
 * all drawn in onDraw from fields that refresh() and a delayed LabelUpdater fill in. refresh()
 * picks the status text and icon from LauncherUtils.isCharging and ellipsizes the text before
 * invalidating. Preview instances use the cached label and icon with fixed text and attach no
 * touch handling. Otherwise a tap that starts in the left two thirds of the view opens the
 * power-usage screen.
 */
package app.battery;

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

import androidx.core.graphics.drawable.DrawableCompat;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

public final class ChargingStatusView extends RelativeLayout implements Refreshable {
	public final int width, height, padding;
	public final TextPaint textPaint;
	public Drawable icon;
	public final Drawable chargeIcon, dischargeIcon;
	public final Path path;
	public String batteryText = "";
	public String percentText = "";
	public String statusText = "";
	public String chargingLabel = "";
	public String dischargingLabel = "";
	public int percent;
	public final Context context;
	public String colorName;
	public float touchX, touchY;
	public boolean longPressed, swiped;
	public Typeface typeface;

	public ChargingStatusView(Context c, int w, int h, String colorName, Typeface typeface, boolean preview) {
		super(c);
		this.context = c;
		this.width = w;
		this.height = h;
		this.colorName = colorName;
		this.typeface=typeface;
		// padding is a thirtieth of the width and also sizes the icon, which is 6 * padding tall.
		padding=w / 30;
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(h / 4F);
		textPaint.setColor(Color.WHITE);
		chargingLabel = context.getResources().getString(R.string.charging);
		dischargingLabel = context.getResources().getString(R.string.disCharging);
		chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
		dischargeIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
		path = new Path();
		if(preview) {
			batteryText = LauncherState.widgetCache.get("BATTERY").label;
			icon = LauncherState.widgetCache.get("BATTERY").icon;
			percentText = "70%";
			statusText= "Charging";
		} else {
			new Handler().postDelayed(new LabelUpdater(this), 350);

			// ACTION_DOWN records the start point and clears both flags; the long-press and
			// refresh callbacks set them, and ACTION_UP passes them to isTapGesture.
			setOnTouchListener(new GestureTouchListener(c) {
				@Override public void onLongPressed() {
					longPressed = true;
					Launcher.showOverlay();
				}

				@Override public void refresh() {
					swiped = true;
				}

				@Override public void onPreTouch(View v, MotionEvent event) {

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						touchX = event.getX();
						touchY = event.getY();

						longPressed = false;
						swiped = false;
						break;
					}
					case MotionEvent.ACTION_UP: {

						float x2 = event.getX();
						float y2 = event.getY();

						boolean shouldHandle = LauncherUtils.isTapGesture(touchX, x2, touchY, y2,
								longPressed,
								swiped);

						if (shouldHandle) {
							// The bounds test uses the down point, not the up point: with w = 300
							// a tap counts only if it started at x strictly between 0 and 200 and
							// inside the view height.
							if (touchX > 0 && touchX < ((2*w)/3F)) {
								if (touchY > 0 && touchY < h) {
									LauncherUtils.openPowerUsage(c);
								}
							}
						}

						break;
					}
					}
				}
			});
		}
	}

	@Override
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	@Override
	public void refresh() {
		// Both labels are reloaded on each refresh, so a change in string resources shows up
		// without rebuilding the view.
		chargingLabel = context.getResources().getString(R.string.charging);
		dischargingLabel = context.getResources().getString(R.string.disCharging);

		if(LauncherUtils.isCharging(context)) {
			statusText = chargingLabel;
			icon = chargeIcon;
		} else {
			statusText = dischargingLabel;
			icon = dischargeIcon;
		}

		// Ellipsized to 60% of the width (180 px for width 300) using textPaint's current size,
		// which the constructor and the end of onDraw both leave at height / 4, larger than the
		// height / 5 used to draw it.
		statusText = (String) TextUtils.ellipsize(statusText,
				textPaint,
				(width * 60 / 100F),
				TextUtils.TruncateAt.END);
		invalidate();
	}

	@Override
	public void scheduleRefresh() {
		new Handler().postDelayed(new LabelUpdater(this), 350);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// icon stays null until refresh() or the preview branch sets it, so nothing is drawn here
		// before then.
		if (icon != null) {
			int iconOffset = width / 8;
			int iconOffset2 = width / 10;
			// The icon box is 6 * padding tall, centered at two thirds of the height; w = 300 and
			// h = 150 give padding 10 and bounds 7, 70, 60, 130.
			icon.setBounds(iconOffset - (3 * padding), ((2 * height) / 3) - (3 * padding), iconOffset2 + (3 * padding), ((2 * height) / 3) + (3 * padding));
			// Color.parseColor throws IllegalArgumentException if "#" plus colorName is not a
			// valid color string.
			int intColor = Color.parseColor(ViewHelper.newBuilder("#").append(colorName).toString());
			Drawable wrappedDrawable = DrawableCompat.wrap(icon);
			DrawableCompat.setTint(wrappedDrawable, intColor);

			icon.draw(canvas);
		}
		textPaint.setTypeface(typeface);
		textPaint.setTextSize(height / 5F);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.LEFT);

		// Percent and status share one baseline path at 54% of the height, from x = width/3 to 3/4
		// of the width; the status is shifted height/3 lower through drawTextOnPath's vertical
		// offset.
		path.reset();
		path.moveTo(width/3F, (54*height)/100F);
		path.lineTo(3F*width/4F, (54*height)/100F);
		canvas.drawTextOnPath(percentText, path, 0, 0, textPaint);
		canvas.drawTextOnPath(statusText, path, 0, height / 3F, textPaint);

		// The title uses the larger height/4 size and the widget color, on a path at 27% of the
		// height from padding to mid-width.
		textPaint.setTextSize(height/4F);
		ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorName, textPaint);
		textPaint.setTextAlign(Paint.Align.LEFT);
		path.reset();
		path.moveTo(padding, (27*height)/100F);
		path.lineTo(width/2F, (27*height)/100F);
		canvas.drawTextOnPath(batteryText, path, 0, 0, textPaint);
	}
}
