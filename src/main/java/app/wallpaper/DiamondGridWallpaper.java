/*
 * Fills the view with a staggered grid of diamonds. They are built as one path and filled once
 * with a top-to-bottom two-color gradient over black. The constructor fixes the tile size, gap,
 * color scheme and paint, and onDraw rebuilds the path from scratch on every draw.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public final class DiamondGridWallpaper extends ThemedLayout {

	public Paint paint;
	public Path path;
	public int width;
	public int height;
	public float tileSize;
	public float tileG;
	public String[] colors;

	public DiamondGridWallpaper(Context context, int width, int height, int index) {
		super(context);
		path = new Path();
		this.width = width;
		this.height = height;
		// tileSize is half a diamond's diagonal. width / 10 is integer division, so width 1080
		// gives 108, and tileG, the gap, is then 13.5.
		tileSize = width / 10;
		tileG = tileSize / 8f;
		List<String[]> colorList = getPossibleColorList();
		if (colorList != null && index >= 0 && index < colorList.size()) {
			colors = colorList.get(index);
		} else {
			colors = colorList.get(0);
		}
		float centerX = width / 2;
		Shader gradientShader = new LinearGradient(centerX, 0,
				centerX, height,
				new int[]{Color.parseColor(colors[0]),
						Color.parseColor(colors[1])},
				new float[]{0.0f, 1.0f},
				Shader.TileMode.CLAMP
		);
		paint = new Paint();
		paint.setDither(true);
		paint.setShader(gradientShader);
		paint.setStyle(Paint.Style.FILL);
		// Rounds each diamond's corners with a radius of a quarter tile, which is 27 at width
		// 1080.
		CornerPathEffect cornerPathEffect = new CornerPathEffect(tileSize / 4.0f);


		paint.setPathEffect(cornerPathEffect);

	}

	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> schemeList = new LinkedList<>();
		schemeList.add(new String[]{"#80fffbd5","#80b20a2c"});
		schemeList.add(new String[]{"#80D7AEFD", "#80390BA3"});
		schemeList.add(new String[]{"#80E7F29A", "#805AA30B"});
		schemeList.add(new String[]{"#80ACDDF2","#801862ED"});
		schemeList.add(new String[]{"#80F6BEAF","#80E9760C"});
		schemeList.add(new String[]{"#80b0f5e0","#80185a9d"});
		schemeList.add(new String[]{"#80e6b383","#80ff5f6d"});
		schemeList.add(new String[]{"#80f587c1","#807b4397"});
		return schemeList;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.BLACK);
		// The path is a reused field, so it must be cleared before the grid is added again, or the
		// diamonds would pile up across draws.
		path.reset();
		float y = 0;

		do {
			float x = 0;
			do {
				// Each pass adds a diamond at (x, y) and then, unless the break below fires, one
				// offset by tileSize + tileG on both axes. It then moves x on by twice that
				// offset, 243 at width 1080. Rows advance by the same 243.
				path.moveTo(x + tileSize, y);
				path.lineTo(x, y + tileSize);
				path.lineTo(x - tileSize, y);
				path.lineTo(x, y - tileSize);
				path.lineTo(x + tileSize, y);
				path.close();
				// every second diamond sits half a row lower
				float shiftedX = x + tileSize + tileG;
				// The loops run until they pass width + tileSize and height + 2 tileSize, so
				// partial diamonds cover the edges. Being do-while loops, they always add at least
				// one diamond.
				if (shiftedX > width + tileSize) {
					break;
				}
				float shiftedY = y + tileSize + tileG;
				path.moveTo(shiftedX + tileSize, shiftedY);
				path.lineTo(shiftedX, shiftedY + tileSize);
				path.lineTo(shiftedX - tileSize, shiftedY);
				path.lineTo(shiftedX, shiftedY - tileSize);
				path.lineTo(shiftedX + tileSize, shiftedY);
				path.close();
				x = shiftedX + tileSize + tileG;
			} while (!(x > width + tileSize));
			y = y + tileSize * 2 + tileG * 2;
		} while(!(y > height + tileSize * 2));

		canvas.drawPath(path, paint);

	}
}
