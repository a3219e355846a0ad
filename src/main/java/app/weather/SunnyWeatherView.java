/*
 * Draws a blue card with an icon, temperature and city, standing on two filled legs. The
 * constructor derives every measure from width and height once. onDraw reuses one path for the
 * card outline, the text line and each leg, switching the fill paint's colour and corner effect
 * between shapes. Preview mode uses sample text and a cached icon. Otherwise, a WeatherUpdateTask3
 * is posted after 350 ms, and again on each refresh, and a TouchActionListener is attached.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import geometry.LayoutHelper;

import app.wallpaper.WaveMath;
import app.wallpaper.GeometryHelper;

public final class SunnyWeatherView extends RelativeLayout implements Refreshable {

	public String temperature = "";
	public String city = "";
	public String tempUnit = "";
	public final Path path;
	public final float width, height, unit, radius, halfWidth;
	public final Paint fillPaint;
	public final CornerPathEffect cornerPathEffect;
	public final float baseline;
	public final String colorHex;
	public Drawable icon;
	public Typeface typeface;
	public final Paint textPaint;
	public boolean loaded;
	public boolean selected;
	public float touchY, touchX;
	public final AppPrefs settings;

	@SuppressWarnings("deprecation")
	public SunnyWeatherView(Context context, Typeface typeface,
			float width, float height, boolean preview, AppPrefs settings) {
		super(context);
		this.typeface = typeface;
		this.width = width;
		this.height = height;
		this.colorHex = "#2f88d6";
		// For example, width 600 and height 800 give unit 10, halfWidth 300, radius 290 and
		// baseline 320. The card top and the legs' top edge are both measured from baseline by
		// radius.
		unit = width / 60f;
		halfWidth = width / 2f;
		this.settings = settings;
		radius = halfWidth - unit;
		baseline = 40 * height / 100;
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		cornerPathEffect = new CornerPathEffect(width / 4);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setStyle(Paint.Style.FILL);
		path = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);
		icon = context.getResources().getDrawable(
				R.drawable.weather_white);
			if (preview) {
				this.temperature = "7°C";
				this.city = "New York";
				// Replaces the weather_white drawable loaded above with the icon of the cached
				// "CLOUD" entry.
				icon = LauncherState.widgetCache.get(
						"CLOUD").icon;
			} else {
				new Handler()
						.postDelayed(new WeatherUpdateTask3(this), 350);

				this.setOnTouchListener(new TouchActionListener(this,
						context, width, height, context));
			}
	}

	@Override
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	@Override
	public void reloadLabels(){
	}

	@Override
	public void refresh(){
		new Handler().postDelayed(new WeatherUpdateTask3(this), 350);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		textPaint.setTypeface(typeface);
		fillPaint.setColor(Color.parseColor(colorHex));
		fillPaint.setPathEffect(cornerPathEffect);
		path.reset();
		// The outline starts at the top centre, and its top edge sits at baseline - radius, which
		// is 30 in the example. The width/4 corner effect rounds its joints.
		path.moveTo(halfWidth, baseline - radius);
		path.lineTo(halfWidth + radius, baseline - radius);
		WaveMath.addPointDown(radius, 5, 4, baseline, path, halfWidth + radius);
		WaveMath.addPointDown(radius, 5, 4, baseline, path, halfWidth - radius);
		path.lineTo(halfWidth - radius, baseline - radius);
		path.close();
		canvas.drawPath(path, fillPaint);

		if(icon != null) {
			// The bounds span 10%..90% of width and -5%..45% of height, for example (60, -40, 540,
			// 360), so the icon reaches above the top edge.
			icon.setBounds((int)(10* width/100),(int)-(5* height/100),
					(int)(90* width/100),
			(int)(45* height/100));
			icon.draw(canvas);
		}

		path.reset();
		GeometryHelper.moveToOffset(radius, 2, baseline, path, 2 * unit);
		WaveMath.lineToDivided(radius, 2, baseline, path, width - 2 * unit);
		textPaint.setTextSize(width / 4);
		// The temperature sits one unit above the text path, and the city sits 15% of height below
		// it.
		canvas.drawTextOnPath(temperature, path, 0, -unit, textPaint);
		textPaint.setTextSize(width / 6);
		canvas.drawTextOnPath(city, path, 0, 15 * height / 100, textPaint);
		// The corner effect is cleared so the legs keep sharp corners. Each leg's top edge lies at
		// baseline + radius, which is 610 in the example.
		fillPaint.setPathEffect(null);
		fillPaint.setColor(Color.parseColor("#FFdead68"));
		path.reset();
		path.moveTo(70 * width / 100, baseline + radius);
		path.lineTo(80 * width / 100, baseline + radius);
		WaveMath.lineToScaledY(height, 2, 100, height, path, 85 * width / 100);
		WaveMath.lineToScaledY(height, 2, 100, height, path, 75 * width / 100);
		path.close();
		canvas.drawPath(path, fillPaint);
		path.reset();
		// The left leg mirrors the right one: its x percentages are 100 minus those of the right
		// leg.
		path.moveTo(30 * width / 100, baseline + radius);
		path.lineTo(20 * width / 100, baseline + radius);
		WaveMath.lineToScaledY(height, 2, 100, height, path, 15 * width / 100);
		WaveMath.lineToScaledY(height, 2, 100, height, path, 25 * width / 100);
		path.close();
		canvas.drawPath(path, fillPaint);
	}
}
