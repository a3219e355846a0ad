/*
 * Draws a hexagon card with a city name and a weather condition, and opens the weather screen on a
 * tap inside its border. A non-preview card posts a WeatherCardRefresher 350 ms after construction
 * and after each refresh(). That refresher fills cityName and condition and invalidates. onDraw
 * strokes and fills the hexagon, then centres the two strings on a horizontal line inset by
 * strokeWidth from each side. A preview card keeps fixed sample strings and has no touch listener.
 */
package app.weather.widget2;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.weather.Refreshable;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.wallpaper.WaveMath;

public final class WeatherCardView extends RelativeLayout implements Refreshable {
	public final TextPaint textPaint;
	public final AppPrefs weatherSource;
	public final int width;
	public final int height;
	public final int centerX;
	public final int centerY;
	public int startAngle;
	public double angle;
	public float touchX;
	public float touchY;
	public final CornerPathEffect cornerEffect;
	public final Path path;
	public String colorHex;
	public final int strokeWidth;
	public int outerRadius;
	public int innerRadius;
	public Typeface typeface;
	public String cityName = "";
	public String condition = "";
	public boolean longPressed;
	/**
	 * The listener's refresh callback sets this flag, each down event clears it, and isTapGesture
	 * reads it on release.
	 */
	public boolean cancelled;

	@Override
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		this.invalidate();
	}

	/**
	 * The card shows no date, so this callback leaves both labels as they are.
	 */
	@Override
	public void reloadLabels() {
	}

	@Override
	public void refresh() {
		// The Handler uses the calling thread's Looper, so the refresher runs on that thread after
		// 350 ms.
		new Handler().postDelayed(new WeatherCardRefresher(this), 350L);
	}

	public WeatherCardView(Context context, int widgetWidth, int widgetHeight, String widgetColorHex, int firstColor, Typeface typeface, boolean isPreview, AppPrefs appPrefs) {
		super(context);
		this.typeface = typeface;
		this.width = widgetWidth;
		this.height = widgetHeight;
		this.colorHex = widgetColorHex;
		this.strokeWidth = firstColor;
		this.weatherSource = appPrefs;
		this.centerX = widgetWidth / 2;
		this.centerY = widgetHeight / 2;
		// The radii come from width alone: 200 with strokeWidth 20 gives 90 and 80.
		this.outerRadius = centerX - strokeWidth / 2;
		this.innerRadius = centerX - strokeWidth;
		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.textPaint.setStrokeCap(Paint.Cap.ROUND);
		this.textPaint.setStrokeJoin(Paint.Join.ROUND);
		this.cornerEffect = new CornerPathEffect(15);
		this.path = new Path();
		// A preview creates no refresher and no touch listener, so these strings stay as shown.
		if (isPreview) {
			cityName = "New York";
			condition = "Clear";
		} else {
			int timeSinceFinishInMs = 350;
			new Handler().postDelayed(new WeatherCardRefresher(this), timeSinceFinishInMs);
			this.setOnTouchListener(new GestureTouchListener(context) {
				@Override
				public void onLongPressed() {
					longPressed = true;
					Launcher.showOverlay();
				}

				@Override
				public void onPreTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
					// ACTION_DOWN records the start point and clears both flags for the new
					// gesture.
					case 0:
						touchX = event.getX();
						touchY = event.getY();
						longPressed = false;
						cancelled = false;
						break;
					case 1:
						float releaseX = event.getX();
						float releaseY = event.getY();
						if (LauncherUtils.isTapGesture(touchX, releaseX, touchY, releaseY, longPressed, cancelled)) {
							// Only the down point is checked against a margin of twice
							// strokeWidth. With width 200 and strokeWidth 20, touchX must fall
							// strictly between 40 and 160.
							if (touchX > strokeWidth * 2 && touchX < width - strokeWidth * 2 &&
									touchY > strokeWidth * 2 && touchY < height - strokeWidth * 2) {
								LauncherUtils.showWeather(context);
							}
						}
						break;
				}
				}

				@Override
				public void refresh() {
					cancelled = true;
				}
			});
		}
	}

	public void drawHexagon(Canvas canvas, float centerX, float centerY, float radius, Paint paint) {
		startAngle = -90;
		path.reset();
		angle = LayoutHelper.toRadians(startAngle, startAngle, Math.PI, 180.0);
		path.moveTo(
				(float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX),
				(float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY));
		for (int vertexIndex =1; vertexIndex < 6; vertexIndex++) {
			angle = LayoutHelper.toRadians(60 * vertexIndex + startAngle, 60 * vertexIndex + startAngle, Math.PI, 180.0);
			path.lineTo(
					(float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX),
					(float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY));
		}
		path.close();
		canvas.drawPath(path, paint);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		textPaint.setTypeface(typeface);
		// The corner effect rounds only the hexagon passes. It is set to null before the text is
		// drawn.
		textPaint.setPathEffect(cornerEffect);
		textPaint.setStrokeWidth(strokeWidth);
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setColor(Color.parseColor("#FFFFFF"));
		drawHexagon(canvas, centerX, centerY, outerRadius, textPaint);
		textPaint.setStyle(Paint.Style.FILL);
		ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, textPaint);
		drawHexagon(canvas, centerX, centerY, innerRadius, textPaint);
		textPaint.setPathEffect(null);
		textPaint.setColor(Color.BLACK);
		// The multiplication stays in int before the float division, so strokeWidth 20 gives 25
		// and strokeWidth 15 gives 18.75.
		textPaint.setTextSize(strokeWidth * 5 / 4.0f);
		textPaint.setTextAlign(Paint.Align.CENTER);
		path.reset();
		// The line runs from strokeWidth to width minus strokeWidth. With width 200 and
		// strokeWidth 20 that is 20 to 180, so CENTER alignment still centres the text at 100.
		path.moveTo(strokeWidth, height / 2f);
		path.lineTo(width - strokeWidth, height / 2f);
		canvas.drawTextOnPath(cityName, path, 0, -strokeWidth, textPaint);
		canvas.drawTextOnPath(condition, path, 0, strokeWidth * 3, textPaint);
	}
}
