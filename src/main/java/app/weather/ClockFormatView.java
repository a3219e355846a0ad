/*
 * Draws a weather card: a rounded panel with a shadow along its left edge, an icon near the top,
 * and city, condition and temperature text stacked above the bottom. The constructor builds the
 * paints, path and gradient once from the given size, and onDraw reuses them, resetting the shared
 * strokePaint on every frame. Outside preview mode, a ConditionTextTask posted after 350 ms, and
 * again on each refresh, fills the text fields. Preview mode shows fixed sample text and attaches
 * no touch listener.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewUtils;

import androidx.core.graphics.drawable.DrawableCompat;

public final class ClockFormatView extends RelativeLayout implements Refreshable {

	public String temperature = "", condition = "", unit = "", city = "";
	public Typeface typeface;
	public int width;
	public int strokeUnit;
	public int height;
	public boolean loaded;
	public Paint textPaint,strokePaint;
	public Drawable icon;
	public final Context context;
	public int iconRadius;
	public boolean selected;
	public float touchY, touchX;
	public CornerPathEffect cornerPathEffect;
	public Path path;
	public LinearGradient gradient;
	public final AppPrefs settings;

	public ClockFormatView(final Context context,
						   final int width,
						   final int height,
						   String color,
						   Typeface typeface,
						   boolean preview,
						   AppPrefs settings) {
		super(context);
		this.context = context;
		this.settings = settings;
		// Setup runs only when at least one dimension is nonzero. When both are 0, the paints,
		// path, gradient and icon stay null.
		if (width != 0 || height != 0) {
			this.width = width;
			this.height = height;
			this.typeface = typeface;
			// This is integer division: width 300 gives 10, which sets the stroke width to 5 and
			// the corner radius to 60 below. Any width under 30 gives 0.
			strokeUnit = width / 30;
			textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setTextSize(height / 4f);
			ViewUtils.setPaintColor("#00", color,
					strokePaint = ViewUtils.paintWithColor(textPaint, Color.WHITE, 1));
			strokePaint.setStyle(Paint.Style.FILL);
			strokePaint.setStrokeWidth(strokeUnit / 2f);
			cornerPathEffect = new CornerPathEffect(strokeUnit*6);
			// Fades from translucent black at x 0 to clear at 40% of the way to width/2, which is
			// the left fifth of the card. CLAMP keeps the rest of the card clear.
			gradient = new LinearGradient(0, height/2f,width/2f,height/2f,new int[]{Color.parseColor("#4D000000"),Color.parseColor("#00000000")},new float[]{0.0f, 0.4f},Shader.TileMode.CLAMP);
			path = new Path();
			icon = getResources()
					.getDrawable(R.drawable.cloud_white);
			DrawableCompat.setTint(DrawableCompat.wrap(icon), Color.WHITE);
			if(!preview){
				// The no-argument Handler posts to the Looper of the thread that runs this
				// constructor.
				new Handler()
						.postDelayed(new ConditionTextTask(this), 350);
				setOnTouchListener(new TileTouchListener(this,context, width, height));
			}else {
				city = "New York";
				condition = "Cloudy";
				temperature = "7°C";
			}
			iconRadius = width/3;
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
		new Handler().postDelayed(new ConditionTextTask(this), 350);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The previous frame left the gradient shader and the corner effect on strokePaint, so
		// both are cleared before the plain fill.
		strokePaint.setShader(null);
		strokePaint.setPathEffect(null);
		path.reset();
		path.moveTo(width / 2f, 0);
		path.lineTo(width, 0);
		path.lineTo(width, height);
		path.lineTo(width / 2f, height);
		path.close();
		// This square-cornered right half is drawn under the rounded full rectangle, so the right
		// corners stay square while the left ones are rounded.
		canvas.drawPath(path, strokePaint);

		strokePaint.setPathEffect(cornerPathEffect);
		path.reset();
		path.moveTo(0, 0);
		path.lineTo(width, 0);
		path.lineTo(width, height);
		path.lineTo(0, height);
		path.close();
		canvas.drawPath(path, strokePaint);
		strokePaint.setShader(gradient);
		canvas.drawPath(path, strokePaint);

		if(icon != null) {
			// The icon is centred at (width/2, height/8) with half-size iconRadius. For example,
			// 300x400 gives bounds 50,-50,250,150, which reach above the top edge.
			icon.setBounds(width/2-iconRadius,height/8-iconRadius,width/2+
							iconRadius,height/8+iconRadius);
			icon.draw(canvas);
		}
		textPaint.setTextSize(strokeUnit*4);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(typeface);
		path.reset();
		path.moveTo(strokeUnit, height*95/100f);
		path.lineTo(width - (strokeUnit), height*95/100f);
		// All three strings share the baseline at 95% of height, and a negative vOffset lifts each
		// one: the city to 70%, the condition to about 55% and the temperature to about 37%.
		canvas.drawTextOnPath(city, path, 0, -height/4f, textPaint);

		textPaint.setTextSize(width / 4f);
		canvas.drawTextOnPath(condition, path, 0, -height/3f-height/16f, textPaint);

		textPaint.setTextSize(strokeUnit*7);
		canvas.drawTextOnPath(temperature, path, 0, -height/2f-height/12f, textPaint);
	}
}
