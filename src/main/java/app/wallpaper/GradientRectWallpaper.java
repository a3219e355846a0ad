/*
 * Paints the whole view with a diagonal three-color gradient over black and logs how long the draw
 * took.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

/**
 *
 * draw a wallpaper of rect
 */
public final class GradientRectWallpaper extends ThemedLayout {

	public Paint paint;
	public LinearGradient gradient;
	public RectF rect;
	public long lastDrawTime;
	public final String[] colors;

	public GradientRectWallpaper(Context context, int width, int height, int schemeIndex) {
		super(context);
		List<String[]> colorList = getPossibleColorList();
		if (colorList != null && schemeIndex >= 0 && schemeIndex < colorList.size()) {
			colors = colorList.get(schemeIndex);
		} else {
			colors = colorList.get(0);
		}
		// The gradient runs from the top-right corner to the bottom-left corner. Its colors sit at
		// 30, 60 and 90 percent along that line, and CLAMP holds the end colors beyond those
		// stops.
		gradient = new LinearGradient(
				width, 0,
				0, height,
				new int[]{Color.parseColor(colors[0]),
						Color.parseColor(colors[1]),
						Color.parseColor(colors[2])},
				new float[]{0.3f, 0.6f, 0.9f},
				Shader.TileMode.CLAMP
		);
		paint = new Paint();
		paint.setDither(true);
		paint.setShader(gradient);
		paint.setStyle(Paint.Style.FILL);


		// The rect and the gradient are fixed to the size passed in, so they do not follow later
		// size changes.
		rect = new RectF(0, 0, width, height);


	}

	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> schemeList = new LinkedList<>();
		// Six-digit entries parse as opaque, the same as the explicit FF in the first scheme.
		schemeList.add(new String[]{"#FF456e76", "#FF9ebe98", "#FF32574e"});
		schemeList.add(new String[]{"#bf491f", "#f7a98d", "#bf491f"});
		schemeList.add(new String[]{"#276652", "#83ccb4", "#276652"});
		schemeList.add(new String[]{"#85527a", "#ebabdd", "#85527a"});
		return schemeList;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The start time of this draw is handed to the logging helper, which reports the elapsed
		// time under the tag wallpaperTime.
		lastDrawTime = System.currentTimeMillis();
		canvas.drawColor(Color.BLACK);
		canvas.drawRect(rect, paint);
		StringBuilder builder = new StringBuilder();
		ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(GradientRectWallpaper.class, builder, "-"), lastDrawTime, builder, "wallpaperTime");
	}
}
