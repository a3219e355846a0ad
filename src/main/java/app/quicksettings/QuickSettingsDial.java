/*
 * Draws a half-circle quick-settings dial centred on the left edge at (0, centerY): a filled
 * centre, a dark title ring, and five coloured segments for Wi-Fi, Bluetooth, mobile data,
 * airplane mode and carrier, each with a status label and an icon. When loadFromCache is set,
 * labels and icons come from LauncherState.widgetCache. Otherwise a LabelUpdater fills them and a
 * touch listener maps taps to settings screens. The ToggleStateListener setters each update one
 * label and icon tint through resolveLabel, ellipsize the label and invalidate. drawSegment and
 * the touch handler share touchAngle and touchDistance as scratch fields.
 */
package app.quicksettings;

import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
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
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.GeometryHelper;
import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class QuickSettingsDial extends RelativeLayout implements ToggleStateListener {

	/**
	 * Dial radius in pixels: outerRadius is size - unit, and every other radius in onDraw is a
	 * fraction of it.
	 */
	public final float size;
	/**
	 * One sixtieth of size, used as the step for gaps and insets; size 600 gives unit 10.
	 */
	public final float unit;
	/**
	 * Half of the verticalCenter argument. All arcs are centred at (0, centerY), so only the right
	 * half of each circle lands on the view.
	 */
	public final float centerY;
	public final Paint paint;
	public final TextPaint textPaint;
	public final Path path;
	/**
	 * Scratch bounds reused by every arc in onDraw and drawSegment, so no RectF is allocated per
	 * draw.
	 */
	public final RectF outerArcBounds;
	public final RectF innerArcBounds;
	/**
	 * A fifth of size, so 120 px for size 600.
	 */
	public final int iconSize;
	public final Context context;

	public Drawable wifiIcon, bluetoothIcon, dataIcon, airplaneIcon, carrierIcon;

	/**
	 * These radii are rewritten on every onDraw. Until the first draw, outerRadius and iconRadius
	 * are 0, so the ring test in the touch handler rejects every tap.
	 */
	public float touchX, touchY, arcEndX, outerRadius, ringRadius, labelRadius, innerRadius, iconRadius;
	public float pointX;
	public float pointY;
	/**
	 * Scratch values shared by the touch handler and drawSegment; after a draw they hold the last
	 * segment's icon position.
	 */
	public double touchDistance, touchAngle;
	/**
	 * Set by the gesture callbacks and cleared on each ACTION_DOWN, then handed to isTapGesture on
	 * ACTION_UP.
	 */
	public boolean longPressed, dragged;

	public String enabledText, disabledText, title = "";
	public String wifiLabel = "", bluetoothLabel = "", dataLabel = "";
	public String airplaneLabel = "", carrierLabel = "";
	/**
	 * Parsed with Color.parseColor: entries 0 to 4 fill the segments and entry 7 the centre, so at
	 * least eight valid colour strings are required.
	 */
	public String[] colors;

	public Typeface typeface;

	public QuickSettingsDial(Context context, float size, float verticalCenter, String[] colors, Typeface typeface, boolean loadFromCache) {
		super(context);
		this.context = context;
		this.size = size;
		this.typeface = typeface;
		this.colors = colors;

		unit = size / 60;

		centerY = verticalCenter / 2;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

		path = new Path();

		outerArcBounds = new RectF();
		innerArcBounds = new RectF();

		iconSize = (int) (size / 5);

		title = context.getResources().getString(R.string.network_info);

		enabledText = context.getResources().getString(R.string.enabled);

		disabledText = context.getResources().getString(R.string.disabled);

		wifiIcon = getResources().getDrawable(R.drawable.wifi);

		bluetoothIcon = getResources().getDrawable(R.drawable.bluetooth);

		dataIcon = getResources().getDrawable(R.drawable.data);

		airplaneIcon = getResources().getDrawable(R.drawable.airplane);

		carrierIcon = getResources().getDrawable(R.drawable.network);

		// Cache mode needs an entry with a non-null icon for each of the five keys. It posts no
		// updater and installs no touch listener, so the dial stays as loaded.
		if (loadFromCache) {
			wifiIcon = LauncherState.widgetCache.get("WIFI").icon;
			wifiLabel = LauncherState.widgetCache.get("WIFI").label;
			// mutate() before tinting keeps the white tint (-1 is opaque white) from reaching
			// other drawables that share this one's constant state.
			DrawableCompat.setTint(wifiIcon.mutate(), -1);

			airplaneIcon = LauncherState.widgetCache.get("AIRPLANE").icon;
			airplaneLabel = LauncherState.widgetCache.get("AIRPLANE").label;
			DrawableCompat.setTint(airplaneIcon.mutate(), -1);

			bluetoothIcon = LauncherState.widgetCache.get("BLUETOOTH").icon;
			bluetoothLabel = LauncherState.widgetCache.get("BLUETOOTH").label;
			DrawableCompat.setTint(bluetoothIcon.mutate(), -1);

			dataIcon = LauncherState.widgetCache.get("MOBILE_DATA").icon;
			dataLabel = LauncherState.widgetCache.get("MOBILE_DATA").label;
			DrawableCompat.setTint(dataIcon.mutate(), -1);

			carrierIcon = LauncherState.widgetCache.get("CARRIER").icon;
			carrierLabel = LauncherState.widgetCache.get("CARRIER").label;
			DrawableCompat.setTint(carrierIcon.mutate(), -1);
		} else {

			// Live mode posts a LabelUpdater to run 350 ms later and installs touch handling.
			new Handler().postDelayed(new LabelUpdater(this), 350);

			setOnTouchListener(new GestureTouchListener(context) {
				@Override
				public final void onLongPressed() {
					longPressed = true;
					Launcher.showOverlay();
				}

				@Override
				public final void refresh() {
					dragged = true;
				}

				@Override
				public final void onPreTouch(View view, MotionEvent event) {
					int action = event.getAction();
					if (action != MotionEvent.ACTION_DOWN) {
						if (action == MotionEvent.ACTION_UP && LauncherUtils.isTapGesture(touchX, event.getX(), touchY, event.getY(), longPressed, dragged)) {
							// Only taps in the ring between iconRadius and outerRadius count. Each
							// angle test below checks only a lower bound of 270 or 17.25, so the
							// else-if order separates the segments, and reordering them changes
							// the action. For example, 320° fails < 306.6 and opens Bluetooth
							// settings.
							// drawSegment reuses touchDistance and touchAngle, so both are taken
							// here from the down point, at the dial centre on the left edge,
							// (0, centerY).
							float dx = Math.abs((float) 0 - touchX);
							float dy = Math.abs(centerY - touchY);

							touchDistance = Math.sqrt((dx * dx) + (dy * dy));

							// Worked cases: a touch straight right of the centre gives atan2(0,
							// negative) = 180, plus 180 = 360. Touches above the centre give 270
							// to 360, and touches below give 0 to 90. Angles from 90.45 up to 270
							// match no branch.
							touchAngle = (Math.toDegrees(Math.atan2(centerY - touchY, (float) 0 - touchX)) + 180);
							// For size 600 the ring runs from 230 to 590 px; taps nearer the
							// centre, on the title ring, do nothing.
							if (touchDistance > iconRadius && touchDistance < outerRadius) {
								// the touch angle picks the segment of the half dial
								if (touchAngle > 270 && touchAngle < 306.6f) {
									LauncherUtils.openWifiSettings(context);
									view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
								} else if (touchAngle > 270 && touchAngle < 343.2f) {
									LauncherUtils.openBluetoothSettings(context);
									view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
								} else if ((touchAngle > 270 && touchAngle <= 360) || ((touchAngle >= 0) && touchAngle < 17.25f)) {
									LauncherUtils.openMobileDataSettings(context);
									view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
								} else if (touchAngle > 17.250f && touchAngle < 53.850f) {
									LauncherUtils.openAirplaneSettings(context);
									view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
								} else if (touchAngle > 17.250f && touchAngle < 90.45f) {
									LauncherUtils.openOperatorSettingsFallback(context);
									view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
								}
							}
						}
					} else {
						// The down point is recorded here and the flags are cleared, so each
						// gesture starts fresh and the ACTION_UP test compares against this
						// gesture's start.
						touchX = event.getX();
						touchY = event.getY();

						longPressed = false;
						dragged = false;
					}
				}
			});
		}
	}

	@Override
	public final void setTypeface(Typeface typeface) {
		// The typeface is applied to textPaint only inside onDraw, so the invalidate is what makes
		// the change visible.
		this.typeface = typeface;
		invalidate();
	}


	/**
	 * Reloads the three strings from resources and schedules a new LabelUpdater 350 ms later. new
	 * Handler() binds to the calling thread's Looper, so this must run on a thread that has one.
	 */
	@Override
	public final void refresh() {
		title = context.getResources().getString(R.string.network_info);

		enabledText = context.getResources().getString(R.string.enabled);

		disabledText = context.getResources().getString(R.string.disabled);

		new Handler().postDelayed(new LabelUpdater(this), 350);
	}

	/**
	 * Like the Bluetooth and data setters, this ignores its argument and queries LauncherUtils;
	 * only setWifiEnabled uses the enabled value it is given.
	 */
	@Override
	public final void setAirplaneEnabled(boolean enabled)
	{
		airplaneLabel = resolveLabel(airplaneLabel, airplaneIcon, LauncherUtils.isAirplaneModeOn(context), R.drawable.airplane);
		// Ellipsized after resolveLabel because only the final text can be measured. The width is
		// size / 2 at textPaint's current text size, which is size / 13 once onDraw has run.
		airplaneLabel = (String) TextUtils.ellipsize(airplaneLabel, textPaint, size / 2, TextUtils.TruncateAt.END);
		invalidate();
	}

	@Override
	public final void setDataEnabled(boolean enabled)
	{
		dataLabel = resolveLabel(dataLabel, dataIcon, LauncherUtils.isMobileDataEnabled(context), R.drawable.data);
		dataLabel = (String) TextUtils.ellipsize(dataLabel, textPaint, size / 2, TextUtils.TruncateAt.END);
		invalidate();
	}

	@Override
	public final void setWifiEnabled(boolean enabled)
	{
		wifiLabel = resolveLabel(wifiLabel, wifiIcon, enabled, R.drawable.wifi);
		wifiLabel = (String) TextUtils.ellipsize(wifiLabel, textPaint, size / 2, TextUtils.TruncateAt.END);
		invalidate();
	}

	@Override
	public final void setBluetoothEnabled(boolean enabled)
	{
		bluetoothLabel = resolveLabel(bluetoothLabel, bluetoothIcon, LauncherUtils.isBluetoothEnabled(), R.drawable.bluetooth);
		bluetoothLabel = (String) TextUtils.ellipsize(bluetoothLabel, textPaint,size / 2, TextUtils.TruncateAt.END);
		invalidate();
	}

	/**
	 * Draws one segment starting angle degrees clockwise from 12 o'clock, since Android arc angle
	 * -90 is the top and sweeps run clockwise. Each segment spans 33.6°, and with callers stepping
	 * by 36.6° that leaves a 3° gap. Its steps are: fill the band from innerR to outerR, darken
	 * the outer band, write the label along it and place the icon. pointX, pointY, arcEndX,
	 * labelRadius, touchAngle and touchDistance are overwritten as scratch.
	 */
	public final void drawSegment(Canvas canvas, float angle, String color, float outerR, float innerR, String label, Drawable icon, int index) {
		// colored segment between the inner and outer radius
		path.reset();
		outerArcBounds.set(0 - outerR, centerY - outerR, 0 + outerR, centerY + outerR);
		path.arcTo(outerArcBounds, angle - 90, 33.6f, true);
		// 35.1 - 1.5 equals the 33.6° sweep, so startAngle is 180 - angle - 33.6; for angle 36.6
		// it is 109.8.
		double startAngle = (180 - angle) - 35.1f + 1.5f;
		double segmentStart = AngleMath.toRadians(startAngle, startAngle, startAngle, Math.PI, 180);
		touchAngle = segmentStart;

		pointX = (float) GeometryHelper.sinOffset(segmentStart, innerR, innerR, innerR, 0, 0, 0);
		pointY = (float) WaveMath.cosScaleOffset(touchAngle, innerR, innerR, innerR, centerY, centerY, centerY);
		path.lineTo(pointX, pointY);

		innerArcBounds.set(0 - innerR, centerY - innerR, 0 + innerR, centerY + innerR);
		// The inner arc starts where the outer sweep ended and runs -33.6° back, so the outline
		// closes as a band rather than a wedge.
		path.arcTo(innerArcBounds, (angle - 90) + 35.1f - 1.5f, -Math.abs(33.6f));
		double endAngle = 180 - angle;
		double segmentEnd = AngleMath.toRadians(endAngle, endAngle, endAngle, Math.PI, 180);
		touchAngle = segmentEnd;

		arcEndX = (float) GeometryHelper.sinOffset(segmentEnd, outerR, outerR, outerR, 0, 0, 0);
		path.lineTo(arcEndX, (float) WaveMath.cosScaleOffset(touchAngle, outerR, outerR, outerR, centerY, centerY, centerY));

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor(color));
		canvas.drawPath(path, paint);

		// darker band that carries the label
		labelRadius = outerR - (size / 6);

		path.reset();
		outerArcBounds.set(0 - outerR, centerY - outerR, 0 + outerR, centerY + outerR);
		path.arcTo(outerArcBounds, angle - 90, 33.6f, true);
		touchAngle = segmentStart;

		pointX = (float) GeometryHelper.sinOffset(touchAngle, labelRadius, labelRadius, labelRadius, 0, 0, 0);
		pointY = (float) WaveMath.cosScaleOffset(touchAngle, labelRadius, labelRadius, labelRadius, centerY, centerY, centerY);
		path.lineTo(pointX, pointY);

		innerArcBounds.set(0 - labelRadius, centerY - labelRadius, 0 + labelRadius, centerY + labelRadius);
		path.arcTo(innerArcBounds, (angle - 90) + 35.1f - 1.5f, -Math.abs(33.6f));
		touchAngle = segmentEnd;

		arcEndX = (float) GeometryHelper.sinOffset(touchAngle, outerR, outerR, outerR, 0, 0, 0);
		path.lineTo(arcEndX, (float) WaveMath.cosScaleOffset(touchAngle, outerR, outerR, outerR, centerY, centerY, centerY));

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#4D000000"));
		canvas.drawPath(path, paint);

		path.reset();
		// innerArcBounds still holds the labelRadius bounds set above, so the label path follows
		// the inner edge of the dark band; moving that set call would move the text.
		path.arcTo(innerArcBounds, angle - 90, 33.6f);
		textPaint.setTextSize(size / 13);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// The negative vertical offset lifts the text outward from the clockwise path into the
		// dark band. For size 600 it is -((590 - 490) / 2 - 20) = -30.
		canvas.drawTextOnPath(label, path, 0, -((outerR - labelRadius) / 2 - unit * 2), textPaint);
		// Each index uses its own angular offset from 180 - angle and its own radial inset (unit
		// steps and half an icon), which places the five icons differently within their segments.
		if (index == 0) {
			double iconAngle = (180 - angle) - 4.3875f + 1.5f;
			touchAngle = AngleMath.toRadians(iconAngle, iconAngle, iconAngle, Math.PI, 180);
			touchDistance = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2, innerR);
			pointX = (float) GeometryHelper.sinOffset(touchAngle, touchDistance, touchDistance, touchDistance, 0, 0, 0);
			pointY = (float) (centerY + touchDistance * Math.cos(touchAngle));
		} else if (index == 1) {
			double iconAngle = (180 - angle) - 5.85f + 1.5f;
			touchAngle = AngleMath.toRadians(iconAngle, iconAngle, iconAngle, Math.PI, 180);
			touchDistance = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2, innerR) - unit * 3;
			pointX = (float) GeometryHelper.sinOffset(touchAngle, touchDistance, touchDistance, touchDistance, 0, 0, 0);
			pointY = (float) (centerY + touchDistance * Math.cos(touchAngle));
		} else if (index == 2) {
			double iconAngle = (180 - angle) - 8.775f + 1.5f;
			touchAngle = AngleMath.toRadians(iconAngle, iconAngle, iconAngle, Math.PI, 180);
			touchDistance = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2, innerR) - iconSize / 2.0f - unit * 3;
			pointX = (float) GeometryHelper.sinOffset(touchAngle, touchDistance, touchDistance, touchDistance, 0, 0, 0);
			pointY = (float) (centerY + touchDistance * Math.cos(touchAngle));
		} else if (index == 3) {
			double iconAngle = (180 - angle) - 17.55f + 1.5f;
			touchAngle = AngleMath.toRadians(iconAngle, iconAngle, iconAngle, Math.PI, 180);
			touchDistance = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2, innerR) - iconSize / 2.0f - unit * 4;
			pointX = (float) GeometryHelper.sinOffset(touchAngle, touchDistance, touchDistance, touchDistance, 0, 0, 0);
			pointY = (float) (centerY + touchDistance * Math.cos(touchAngle));
		} else if (index == 4) {
			double iconAngle = (180 - angle) - 30.085712f + 1.5f;
			touchAngle = AngleMath.toRadians(iconAngle, iconAngle, iconAngle, Math.PI, 180);
			touchDistance = ViewUtils2.scaledDifferencePlus(outerR, innerR, 2, innerR) - iconSize / 2.0f - unit * 4;
			pointX = (float) GeometryHelper.sinOffset(touchAngle, touchDistance, touchDistance, touchDistance, 0, 0, 0);
			pointY = (float) (centerY + touchDistance * Math.cos(touchAngle));
		}
		// A null icon, possible when the label was set but no drawable was given, skips drawing
		// the icon only.
		if (icon != null)
			WaveMath.drawBoundsAndDraw(iconSize, (int) pointY, icon, (int) pointX, (int) pointY, (int) pointX + iconSize, canvas);
	}

	/**
	 * Returns enabledText or disabledText and tints the mutated drawable: white when enabled, and
	 * -7829368 (0xFF888888, Color.GRAY's value) when not. A null icon is replaced by a fresh
	 * drawable from iconResId, but only the label is returned, so the caller's icon field is not
	 * updated. If no drawable is available, currentLabel comes back unchanged.
	 */
	public final String resolveLabel(String currentLabel, Drawable iconToTint, boolean enabled, int iconResId) {
		if (iconToTint == null) {
			iconToTint = getResources().getDrawable(iconResId);
		}
		if (iconToTint != null) {
			Drawable tinted = iconToTint.mutate();
			if (enabled) {
				currentLabel = enabledText;
				DrawableCompat.setTint(tinted, -1);
			} else {
				currentLabel = disabledText;
				DrawableCompat.setTint(tinted, -7829368);
			}
		}
		return currentLabel;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		textPaint.setTypeface(typeface);

		// Centre half-disc of radius size / 6, which is 100 px for size 600; the path goes up from
		// the centre, sweeps clockwise 180° and returns to the centre.
		ringRadius = (size / 3) / 2;
		outerArcBounds.set(0 - ringRadius, centerY - ringRadius, 0 + ringRadius, centerY + ringRadius);
		path.reset();
		path.moveTo(0, centerY);
		path.lineTo(0, centerY - ringRadius);
		path.arcTo(outerArcBounds, -90, 180);
		path.lineTo(0, centerY);
		paint.setColor(Color.parseColor(colors[7]));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, paint);

		// The title ring's outer radius is size / 3 + unit, 210 px for size 600, and the dark band
		// extends 8 units inward to 130.
		ringRadius = (ringRadius * 2) + unit;
		outerArcBounds.set(0 - ringRadius, centerY - ringRadius, 0 + ringRadius, centerY + ringRadius);
		path.reset();
		path.arcTo(outerArcBounds, -90, 180);
		innerRadius = ringRadius - unit * 8;
		path.lineTo(0, innerRadius);
		outerArcBounds.set(0 - innerRadius, centerY - innerRadius, 0 + innerRadius, centerY + innerRadius);
		path.arcTo(outerArcBounds, 90, -180);
		path.lineTo(0, ringRadius);
		paint.setColor(Color.parseColor("#4D000000"));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, paint);

		// The title follows an arc 4 units inside the ring, 170 px for size 600, and the positive
		// offset of unit * 2 pushes the text inward from it.
		innerRadius = ringRadius - unit * 4;
		path.reset();
		outerArcBounds.set(0 - innerRadius, centerY - innerRadius, 0 + innerRadius, centerY + innerRadius);
		path.arcTo(outerArcBounds, -90, 180);
		textPaint.setTextSize(size / 13);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawTextOnPath(title, path, 0, unit * 2, textPaint);

		// Segment geometry for size 600: ringRadius 200, iconRadius 230 (the segments' inner edge)
		// and outerRadius 590.
		ringRadius = (size / 3) / 2 * 2;
		outerRadius = size - unit;
		iconRadius = unit * 3 + ringRadius;
		// Start angles step by 36.6°, so the fifth segment begins at 146.4° and its 33.6° sweep
		// ends at 180°, the bottom of the half dial.
		drawSegment(canvas, 0, colors[0], outerRadius, iconRadius, wifiLabel, wifiIcon, 0);
		drawSegment(canvas, 36.6f, colors[1], outerRadius, iconRadius, bluetoothLabel, bluetoothIcon, 1);
		drawSegment(canvas, 73.200f, colors[2], outerRadius, iconRadius, dataLabel, dataIcon, 2);
		drawSegment(canvas, 109.799995f, colors[3], outerRadius, iconRadius, airplaneLabel, airplaneIcon, 3);
		drawSegment(canvas, 146.4f, colors[4], outerRadius, iconRadius, carrierLabel, carrierIcon, 4);

	}
}
