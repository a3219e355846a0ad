/*
 * Fills the whole view with the single color chosen by scheme index.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class SolidColorWallpaper extends ThemedLayout {

	public Paint paint;
	public String[] colors;

	public SolidColorWallpaper(Context context, int width, int height, int schemeIndex) {
		super(context);
		List<String[]> colorList = getPossibleColorList();
		// An index outside the list falls back to scheme 0, which is white.
		if (colorList != null && schemeIndex >= 0 && schemeIndex < colorList.size()) {
			colors = colorList.get(schemeIndex);
		} else {
			colors = colorList.get(0);
		}
		new Rect();
		new Path();

		new LinearGradient(
				width / 10, height/2,
				width, height/2,
				new int[]{0xFF000000,
						0xFFFFFFFF,
						0xFF000000},
				new float[]{0.2f, 0.5f, 0.8f},
				Shader.TileMode.CLAMP
		);
		paint = new Paint();
		paint.setDither(true);
		GeometryHelper.setStyleAndCreatePaint(paint, Paint.Style.FILL, 1).setStyle(Paint.Style.FILL);
	}

	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> schemeList = new LinkedList<>();
		// Each scheme holds a single six-digit color, which Color.parseColor reads as fully
		// opaque.
		schemeList.add(new String[]{"#ffffff"});
		schemeList.add(new String[]{"#A5B65B"});
		schemeList.add(new String[]{"#DE7851"});
		schemeList.add(new String[]{"#C3D33C"});
		schemeList.add(new String[]{"#54D33C"});
		schemeList.add(new String[]{"#000000"});
		schemeList.add(new String[]{"#3CD3A7"});
		schemeList.add(new String[]{"#3CA4D3"});
		schemeList.add(new String[]{"#7651BA"});
		schemeList.add(new String[]{"#A951BA"});
		schemeList.add(new String[]{"#BA519E"});
		schemeList.add(new String[]{"#BA5172"});
		schemeList.add(new String[]{"#E84A4A"});
		return schemeList;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// drawColor replaces every pixel with the scheme color, so it covers whatever super.onDraw
		// drew.
		canvas.drawColor(Color.parseColor(colors[0]));
	}
}
