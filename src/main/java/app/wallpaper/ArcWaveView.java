/*
 * Renders a static wallpaper of half-circle arcs around the screen centre, stroked in one
 * translucent palette colour over a black background. The constructor picks the colour, configures
 * the paints and builds both paths once from the given width and height. After that, onDraw only
 * clears the canvas and strokes the prebuilt paths, first with the blurred paint and then with the
 * inner-blurred paint. setPhase puts a moving dash pattern on three of the paints when it is
 * called.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class ArcWaveView extends ThemedLayout {
	/**
	 * The paints share the palette colour but differ in stroke and blur: blurPaint has a fixed 4
	 * px stroke under an 8 px normal blur, while the others scale their stroke with the width.
	 */
	public Paint blurPaint;
	public Paint innerPaint;
	public Paint glowPaint;
	public Paint thinPaint;

	public Path leftPath;
	public Path rightPath;

	/**
	 * Half the view height in pixels; setPhase scales its phase by it and uses half of it as the
	 * dash gap.
	 */
	public float halfHeight;

	/**
	 * Scratch rectangle, set again before each addArc call while the paths are built.
	 */
	public RectF arcBox;

	/**
	 * Single-entry array taken from getPossibleColorList; only colors[0] is read.
	 */
	public String[] colors;


	public ArcWaveView(Context context, int width, int height, int colorIndex) {
		super(context);

		int halfWidth		= width/2;
		int halfHeight 		= height/2;

		List<String[]> colorPairList = getPossibleColorList();
		// Any colour index outside the palette list falls back to the first entry.
		if (colorPairList != null && colorIndex >= 0 && colorIndex < colorPairList.size()) {
			colors = colorPairList.get(colorIndex);
		} else {
			colors = colorPairList.get(0);
		}

		this.halfHeight = halfHeight;

		arcBox = new RectF();

		blurPaint 	 = new Paint();
		innerPaint   = new Paint();
		glowPaint	 = new Paint();
		thinPaint	 = new Paint();


		leftPath  	= new Path();
		rightPath	= new Path();


		blurPaint.setStrokeWidth(4);
		blurPaint.setStyle(Paint.Style.STROKE);
		blurPaint.setColor(Color.parseColor(colors[0]));
		blurPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));

		innerPaint.setStrokeWidth(width/80f);
		innerPaint.setColor(Color.parseColor(colors[0]));
		innerPaint.setStyle(Paint.Style.STROKE);
		innerPaint.setDither(true);
		innerPaint.setStrokeJoin(Paint.Join.ROUND);
		innerPaint.setStrokeCap(Paint.Cap.ROUND);
		innerPaint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.INNER));

		glowPaint.setStrokeWidth(width/80f);
		glowPaint.setColor(Color.parseColor(colors[0]));
		glowPaint.setStyle(Paint.Style.STROKE);
		glowPaint.setDither(true);
		glowPaint.setStrokeJoin(Paint.Join.ROUND);
		glowPaint.setStrokeCap(Paint.Cap.ROUND);
		glowPaint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

		thinPaint.setStrokeWidth(width/160f);
		thinPaint.setColor(Color.parseColor(colors[0]));
		thinPaint.setStyle(Paint.Style.STROKE);
		thinPaint.setDither(true);
		thinPaint.setStrokeJoin(Paint.Join.ROUND);
		thinPaint.setStrokeCap(Paint.Cap.ROUND);
		thinPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));


		// Every size is a multiple of width/80, truncated to an int, so widths below 80 give
		// zero-radius arcs.
		int radius = width/80;

		int angleToOffset = 0;

		// Upper arcs are centred right of the middle, lower arcs grow around the middle
		for (int i = 0; i<=21; ++i) {
			// The first pass offsets by one unit u and later passes by two. With width 800 (u =
			// 10), pass 0 gives an upper arc of radius 10 centred at x 410 and a lower arc of
			// radius 20 centred at 400. Pass 1 gives radii 40 (centred at 420) and 60, and pass 2
			// gives 80 and 100. The arcs meet end to end at 420, 380, 460, 340 and so on, so the
			// two paths trace one outward spiral.
			angleToOffset =  i == 0 ? width/80 : 2*(width/80); 

			int leftCenterX = halfWidth + angleToOffset;

			this.arcBox.set(leftCenterX - radius, 	halfHeight - radius, leftCenterX + radius, 	 halfHeight + radius);
			// Starting at 180 degrees, the arc traces the upper half; the extra half degree
			// overlaps the neighbouring arc at each joint.
			leftPath.addArc(this.arcBox, 180, 180.5f);

			int rightRadius = radius + angleToOffset;

			this.arcBox.set(halfWidth - rightRadius, halfHeight - rightRadius, halfWidth + rightRadius, halfHeight + rightRadius);
			// Starting at 0 degrees, the sweep runs through the bottom of the circle because
			// Android angles grow clockwise.
			rightPath.addArc(this.arcBox, 0f, 180.5f);

			// The next upper radius is two units past this lower one, which matches the two-unit
			// centre offset so the endpoints keep meeting.
			radius = rightRadius + (width/80)*2;
		}
	}

	private void setPhase(float phase) {
		// Each dash is 1 px, followed by a gap of a quarter of the view height. The phase is a
		// fraction of halfHeight, clamped at zero, and it slides the dashes along the path: with
		// halfHeight 960 and phase 0.5 they shift by 480 px.
		float[] dashes = new float[]{1f, this.halfHeight/2f};
		phase = Math.max(phase * this.halfHeight, 0);
		final DashPathEffect e1 = new DashPathEffect(dashes, phase);
		final CornerPathEffect e2 = new CornerPathEffect(30);
		// ComposePathEffect applies its inner effect first, so corners are rounded with radius 30
		// before the path is cut into dashes.
		final ComposePathEffect effect = new ComposePathEffect(e1, e2);
		
		innerPaint.setPathEffect(effect);
		glowPaint.setPathEffect(effect);
		thinPaint.setPathEffect(effect);
	}


	/**
	 * Draws the arc paths with the blur paint and then the inner paint.
	 *
	 * @param canvas
	 */
	private void drawWallpaper(Canvas canvas) {
		
		canvas.drawPath(leftPath , blurPaint);
		canvas.drawPath(rightPath, blurPaint);

		canvas.drawPath(leftPath , innerPaint);
		canvas.drawPath(rightPath, innerPaint);
		
	}

	@Override
	public List<String[]> getPossibleColorList() {
		// Each entry holds one colour with 0x33 alpha; the constructor's colorIndex selects from
		// this list.
		LinkedList<String[]> ll = new LinkedList<String[]>();

		ll.add(new String[]{"#33FF0000"});
		ll.add(new String[]{"#33FFCD02"});
		ll.add(new String[]{"#330BD318"});
		ll.add(new String[]{"#3387CEFA"});
		ll.add(new String[]{"#3301FDD7"});
		ll.add(new String[]{"#33FF2D55"});
		ll.add(new String[]{"#33C86EDF"});
		ll.add(new String[]{"#33808000"});
		ll.add(new String[]{"#33F0A30A"});
		ll.add(new String[]{"#33A04000"});
		ll.add(new String[]{"#33CCCCCC"});

		ll.add(new String[]{"#3376608A"});
		ll.add(new String[]{"#3387794E"});
		ll.add(new String[]{"#33D80073"});
		ll.add(new String[]{"#336D8764"});
		ll.add(new String[]{"#33825A2C"});

		ll.add(new String[]{"#334d79ff"}); // Blue
		ll.add(new String[]{"#33ff6600"}); //  Orange
		ll.add(new String[]{"#336A00FF"});
		ll.add(new String[]{"#331BA1E2"});

		return ll;

	}

	@Override
	public final void onDraw(Canvas c) {
		super.onDraw(c);

		System.currentTimeMillis();

		// Clearing to opaque black gives the 0x33-alpha palette colours a fixed backdrop, so they
		// show as dim tints.
		c.drawColor(Color.BLACK);
		drawWallpaper(c);
	}
}
