/*
 * Draws a compact weather card: a tinted cloud icon at the top left, a tinted location icon lower
 * down, the temperature centred on two thirds of the width, and the condition and location lines.
 * Every size comes from the width and height given at construction. A preview shows fixed sample
 * text and cached icons. Otherwise a touch handler is attached and an IconRefreshRunnable is
 * posted 350 ms later, and refresh() posts another on each call.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewUtils;


public final class WeatherWidgetView4 extends RelativeLayout implements Refreshable {

	public final Context context;
	public final float width;
	public final float height;
	public final float iconSize;
	public final float padding;
	public final float unitSize;
	public float touchY;
	public float touchX;
	public final float midY;
	public String colorHex;
	public String temperatureText = "";
	public String conditionText = "";
	public String locationText = "";
	public String unit = "";
	public boolean isRefreshing;
	public boolean hasData;

	public final Paint paint;
	public Typeface typeface;
	public Drawable locationIcon;
	public Drawable cloudIcon;

	public final AppPrefs callback;

	public WeatherWidgetView4(Context context, float x, float y, Typeface typeface, boolean preview, AppPrefs callback) {
		super(context);
		this.context = context;
		this.width = x;
		this.height = y;
		colorHex = "#FFFFFF";
		// Base unit for every inset: a width of 600 gives unitSize 20, iconSize 150 and padding
		// 40.
		unitSize = width / 30;
		iconSize = width / 4;
		padding = unitSize * 2;
		midY = height / 2;
		this.callback = callback;
		this.typeface = typeface;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (preview) {
			temperatureText = "7°C";
			locationText = "New York";
			conditionText = "Cloudy";
			cloudIcon = LauncherState.widgetCache.get("CLOUD").icon;
			locationIcon = LauncherState.widgetCache.get("LOCATION").icon;
		} else {
			// Preview instances get no touch handler and no scheduled refresh, so their sample
			// values stay as set above.
			setOnTouchListener(new WeatherTouchHandler(this, context, x, y, context));
			Handler handler = new Handler();
			IconRefreshRunnable refreshRunnable = new IconRefreshRunnable(this);
			handler.postDelayed(refreshRunnable, 350L);
		}
	}

	@Override
	public final void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	@Override
	public final void reloadLabels() {
	}

	@Override
	public final void refresh() {
		// The no-argument Handler binds to the calling thread's looper, so this must run on a
		// thread that has one, normally the UI thread.
		Handler handler = new Handler();
		IconRefreshRunnable refreshRunnable = new IconRefreshRunnable(this);
		handler.postDelayed(refreshRunnable, 350L);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Color.parseColor throws IllegalArgumentException if colorHex is not a valid colour
		// string, which aborts the whole draw.
		paint.setColor(Color.parseColor(colorHex));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(unitSize);
		if (cloudIcon != null) {
			// (int) unitSize * 2 casts before doubling. With width 600 and height 300 the bounds
			// come out as 40, 40, 230, 202.
			cloudIcon.setBounds((int) padding, (int) unitSize * 2,
					(int) iconSize + (int) (unitSize * 4),
					(int) iconSize + (int) unitSize * 2 + (int) (height / 25));
			Drawable wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(cloudIcon);
			androidx.core.graphics.drawable.DrawableCompat.setTint(wrapDrawable, Color.parseColor(colorHex));
			cloudIcon.draw(canvas);
		}
		if (locationIcon != null) {
			locationIcon.setBounds(0, (int) (padding + (height / 2)),
					(int) iconSize + (int) (unitSize * 3),
					(int) iconSize + (int) (height * 2 / 3));
			Drawable wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(locationIcon);
			androidx.core.graphics.drawable.DrawableCompat.setTint(wrapDrawable, Color.parseColor(colorHex));
			locationIcon.draw(canvas);
		}

		paint.setTextSize(width / 5);
		paint.setTypeface(typeface);
		int temperatureY = (int) (unitSize * 2 + height / 7);
		// Centres the text on two thirds of the width by subtracting half its measured width.
		canvas.drawText(temperatureText, (int) (width * 2 / 3)
						- ((int) paint.measureText(temperatureText) / 2),
				(int) ViewUtils.baselineY(paint, paint.descent(), 2.0F, temperatureY), paint);

		paint.setTextSize(height / 8);
		paint.setTypeface(typeface);
		canvas.drawText(conditionText, (int) (unitSize * 4),
				(int) (midY + (height / 30)), paint);
		canvas.drawText(locationText, (int) (unitSize * 9), (int) (height
				- (height / 5)), paint);
	}
}
