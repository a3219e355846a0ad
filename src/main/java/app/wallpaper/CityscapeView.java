/*
 * Paints a static dusk cityscape: a flat sky, a moon, rounded and sharp building silhouettes, a
 * wavy hill with an outline and a drop shadow, and a dark ground. The constructor stores the size,
 * precomputes width fractions and multiples of a unit equal to width/80, and picks a colour pair
 * from the palette list. onDraw redraws every layer from back to front into the shared
 * outlinePath, resetting it between shapes. shapePaint is reconfigured in place, so a layer keeps
 * whatever settings the previous layer left unless it overwrites them.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class CityscapeView extends ThemedLayout {
	
	/**
	 * Reused for every shape, so each drawing step resets it before building a new outline.
	 */
	public Path outlinePath;

	/**
	 * Two-colour entry from the palette; onDraw fills the front silhouettes with its second
	 * colour.
	 */
	public String[] colorPair;
	/**
	 * These are multiples of width/80, truncated to an int before multiplying, so width 1080 gives
	 * unit 13 and unit5 65.
	 */
	public int unit, unit2, unit3, unit4, unit5;
	public int width, height;

	/**
	 * Integer fractions of the width, used as x positions in the back skyline.
	 */
	public int fifthWidth, quarterWidth, thirdWidth, halfWidth;

	public Paint fillPaint;
	public Paint shapePaint;

	public CityscapeView(Context context, int width, int height, int colorIndex) {
		super(context);

		List<String[]> colorPairList = getPossibleColorList();
		// Any colour index outside the palette list falls back to the first entry.
		if (colorPairList != null && colorIndex >= 0 && colorIndex < colorPairList.size()) {
			colorPair = colorPairList.get(colorIndex);
		} else {
			colorPair = colorPairList.get(0);
		}

		this.width = width;
		fifthWidth = this.width/5;
		quarterWidth = this.width/4;
		thirdWidth = this.width/3;
		halfWidth = this.width/2;
		this.height = height;

		unit = this.width/80;
		unit2 = this.unit*2;
		unit3 = this.unit*3;
		unit4 = this.unit*4;
		unit5 = this.unit*5;

		outlinePath = new Path();

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);

		shapePaint = ViewUtils.paintWithColor(fillPaint, Color.BLACK, 1);
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setPathEffect(new CornerPathEffect(this.unit));
	}
	
	/*
		color palettes
	*/

	@Override
	public List<String[]> getPossibleColorList() {
		LinkedList<String[]> ll = new LinkedList<String[]>();
		ll.add(new String[]{"#000000", "#a69ba2"});
		ll.add(new String[]{"#a2ab58", "#636363"});
		ll.add(new String[]{"#99f2c8", "#1f4037"});
		ll.add(new String[]{"#F0C27B", "#c377e0"});
		ll.add(new String[]{"#F4D993", "#704404"});
		ll.add(new String[]{"#C2D3DA", "#81A3A7"});
		ll.add(new String[]{"#F1F3F2", "#272424"});
		ll.add(new String[]{"#52591F", "#A3765D"});
		ll.add(new String[]{"#05ACD3", "#012172"});
		ll.add(new String[]{"#F3D4A0", "#D6618F"});
		ll.add(new String[]{"#bdc3c7", "#2c3e50"});
		return ll;
	}

	@Override
	public final void onDraw(Canvas c) {
		super.onDraw(c);

		// The sky fill covers the whole view on every draw, so the layers below always start from
		// a uniform background.
		fillPaint.setColor(Color.parseColor("#282155"));
		c.drawRect(0, 0, width, height, fillPaint);

		// bg moon
		fillPaint.setColor(Color.parseColor("#d3806b"));
		// The moon sits at 20% of the height, centred horizontally, with a radius of 13% of the
		// width. All of this is integer maths, so width 1080 gives radius 140.
		c.drawCircle(width/2, 20*height/100, 13*width/100, fillPaint);

		/*
			First Layer Buildings
		*/
		shapePaint.setPathEffect(new CornerPathEffect(unit));
		// The corner effect on the previous line is applied again on every draw because later
		// layers replace it with null or a radius of five units.
		shapePaint.setColor(Color.parseColor("#2f213a"));
		shapePaint.setStyle(Paint.Style.FILL);
		outlinePath.reset();
		// Back skyline: a closed band whose bottom edge is at 45% of the height. Its top rises
		// from 40% at both edges to a peak above 22% near the middle, and the small back-steps at
		// thirdWidth and halfWidth cut notches into the roofline.
		outlinePath.moveTo(0, 45*height/100);
		outlinePath.lineTo(0, 40*height/100);
		outlinePath.lineTo(fifthWidth, 30*height/100);
		outlinePath.lineTo(quarterWidth, 28*height/100);
		outlinePath.lineTo(thirdWidth, 25*height/100);
		outlinePath.lineTo(thirdWidth-unit, 25*height/100+unit2);
		outlinePath.lineTo(halfWidth-unit2, 22*height/100);
		outlinePath.lineTo(halfWidth-unit3, 22*height/100+unit2);
		outlinePath.lineTo(halfWidth, 22*height/100);
		outlinePath.lineTo(halfWidth+unit, 22*height/100f);
		outlinePath.lineTo(halfWidth+unit3, 22*height/100f-unit2);
		outlinePath.lineTo(halfWidth+unit5, 22*height/100f-unit4);
		outlinePath.lineTo(width, 40*height/100f);
		outlinePath.lineTo(width, 45*height/100f);
		outlinePath.close();
		c.drawPath(outlinePath, shapePaint);

		// Front silhouettes use the palette's second colour with sharp corners. They are drawn
		// after the back skyline, so they cover it where they overlap.
		shapePaint.setColor(Color.parseColor(colorPair[1]));
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setStrokeWidth(unit/4f);
		shapePaint.setPathEffect(null);
		outlinePath.reset();
		// Coordinates are float percentages of width and height, so the shapes scale with the
		// screen. This outline spans from 47% to the right edge, with its bottom at 45%.
		outlinePath.moveTo(47*width/100f, 45*height/100f);
		outlinePath.lineTo(48*width/100f, 35*height/100f);
		outlinePath.lineTo(51*width/100f, 36*height/100f);
		outlinePath.lineTo(49*width/100f, 34*height/100f);
		outlinePath.lineTo(49*width/100f, 32*height/100f);
		outlinePath.lineTo(53*width/100f, 33*height/100f);
		outlinePath.lineTo(53*width/100f, 32*height/100f);
		outlinePath.lineTo(58*width/100f, 34*height/100f);
		outlinePath.lineTo(65*width/100f, 35*height/100f);
		outlinePath.lineTo(64*width/100f, 34*height/100f);
		outlinePath.lineTo(67*width/100f, 35*height/100f);
		outlinePath.lineTo(67*width/100f, 32*height/100f);
		outlinePath.lineTo(65*width/100f, 30*height/100f);
		outlinePath.lineTo(67*width/100f, 31*height/100f);
		outlinePath.lineTo(67*width/100f, 29*height/100f);
		outlinePath.lineTo(67*width/100f+unit, 29*height/100f-unit);
		outlinePath.lineTo(67*width/100f+unit, 29*height/100f-unit3);
		outlinePath.lineTo(69*width/100f, 28*height/100f-unit2);
		outlinePath.lineTo(70*width/100f, 26*height/100f);
		outlinePath.lineTo(70*width/100f, 24*height/100f);
		outlinePath.lineTo(72*width/100f, 23*height/100f);
		outlinePath.lineTo(74*width/100f, 25*height/100f);
		outlinePath.lineTo(78*width/100f, 25*height/100f+unit);
		outlinePath.lineTo(83*width/100f, 28*height/100f);
		outlinePath.lineTo(85*width/100f, 27*height/100f);
		outlinePath.lineTo(89*width/100f, 29*height/100f);
		outlinePath.lineTo(91*width/100f, 28*height/100f);
		outlinePath.lineTo(width, 29*height/100f);
		outlinePath.lineTo(width, 45*height/100f);
		outlinePath.close();
		c.drawPath(outlinePath, shapePaint);

		outlinePath.reset();
		// A smaller detached piece drawn with the same colour and paint settings.
		outlinePath.moveTo(58*width/100f, 30*height/100f);
		outlinePath.lineTo(56*width/100f, 28*height/100f);
		outlinePath.lineTo(52*width/100f, 26*height/100f);
		outlinePath.lineTo(55*width/100f, 26*height/100f);
		outlinePath.lineTo(53*width/100f, 24*height/100f);
		outlinePath.lineTo(62*width/100f, 27*height/100f);
		outlinePath.close();
		c.drawPath(outlinePath, shapePaint);

		shapePaint.setStyle(Paint.Style.FILL);
		outlinePath.reset();
		outlinePath.moveTo(53*width/100f, 22*height/100f);
		outlinePath.lineTo(55*width/100f, 20*height/100f);
		outlinePath.lineTo(56*width/100f, 19*height/100f);
		outlinePath.lineTo(60*width/100f, 21*height/100f);
		outlinePath.lineTo(61*width/100f, 21*height/100f);
		outlinePath.lineTo(65*width/100f, 24*height/100f);
		outlinePath.lineTo(67*width/100f, 24*height/100f);
		outlinePath.lineTo(66*width/100f, 27*height/100f);
		outlinePath.close();
		c.drawPath(outlinePath, shapePaint);

		outlinePath.reset();
		outlinePath.moveTo(23*width/100f, 37*height/100f);
		outlinePath.lineTo(22*width/100f, 34*height/100f);
		outlinePath.lineTo(27*width/100f, 35*height/100f);
		outlinePath.lineTo(30*width/100f, 34*height/100f);
		outlinePath.lineTo(32*width/100f, 35*height/100f);
		outlinePath.lineTo(34*width/100f, 34*height/100f);
		outlinePath.lineTo(36*width/100f, 36*height/100f);
		outlinePath.close();
		c.drawPath(outlinePath, shapePaint);

		// Back to the skyline colour, still with no path effect since the front silhouettes set it
		// to null.
		shapePaint.setColor(Color.parseColor("#2f213a"));
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setStrokeWidth(unit/2f);
		outlinePath.reset();
		// A filled path is closed implicitly, so these three points give a thin wedge touching the
		// right edge between 32% and 35% of the height.
		outlinePath.moveTo(width, 35*height/100f);
		outlinePath.lineTo(9*width/10f, 32*height/100f);
		outlinePath.lineTo(width, 33*height/100f);
		c.drawPath(outlinePath, shapePaint);

		outlinePath.reset();
		// Unlike the shapes above, most of these values use integer division, so they land on
		// whole pixels.
		outlinePath.moveTo(8*width/10, 40*height/100f);
		outlinePath.lineTo(85*width/100, 35*height/100);
		outlinePath.lineTo(85*width/100, 40*height/100);
		c.drawPath(outlinePath, shapePaint);

		/*
			Wave layer
		*/
		float cx = width/2f;
		float cy = height*3/4f;
		float strokeWidth = unit;
		// height/10 truncates before the multiply by 3: height 1920 gives 576, so the wave base
		// sits at cy - 576 = 864 before each point's lift.
		int lowerWaveHeight = height/10*3 ;
		// Width 1080 gives 30, so for a 1080 by 1920 view the five heights come out as 759, 624,
		// 804, 669 and 729.
		int unitHeight = width/35;
		float cy_width4_1haled = cy - lowerWaveHeight - unitHeight*3.5f;
		float cy_width4_2 = cy - lowerWaveHeight - unitHeight*8f;
		float cy_width4_3 = cy - lowerWaveHeight - unitHeight*2f;
		float cy_width4_4halfed = cy - lowerWaveHeight - unitHeight*6.5f; 
		float cy_width4_5halfed = cy - lowerWaveHeight - unitHeight*4.5f;

		// Index 0 is the left-edge height, index 4 the right-edge height, and 1 to 3 are the
		// interior points at quarter widths.
		float waveHeight[] = new float[]{ 
			cy_width4_1haled,
			cy_width4_2,
			cy_width4_3,
			cy_width4_4halfed,
			cy_width4_5halfed
		};

		// Number of segments across the width; waveHeight must hold lcl + 1 entries.
		int lcl = 4;

		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setStrokeWidth(3);
		shapePaint.setColor(Color.parseColor("#181b29"));
		// The large corner radius rounds the polyline into a smooth hill.
		shapePaint.setPathEffect(new CornerPathEffect(unit*5));
		Paint fgPaint = shapePaint;
		
		float step = 0;
		float lastStep = 0;

		outlinePath.reset();
		// The fill runs from the centre baseline out past the left edge by a fifth of the width,
		// so the shape's outer corners fall off screen.
		outlinePath.moveTo(cx, cy); 
		outlinePath.lineTo(-width/5, cy); 
		outlinePath.lineTo(-width/5, waveHeight[0]); 
		outlinePath.lineTo(0, waveHeight[0]); 

		// width/lcl is integer division: width 1080 gives a step of 270 and interior points at
		// 270, 540 and 810 using indices 1 to 3. If the width is not a multiple of 4, the
		// truncated step lets a fourth point at index 4 fall just short of the right edge.
		lastStep = width/lcl;
		step = lastStep;

		for (int j=1; step < width; j += 1, step += lastStep) 
			outlinePath.lineTo(step, waveHeight[j]); 
		outlinePath.lineTo(width, waveHeight[lcl]); 
		// Overhanging the right edge mirrors the left overhang before the outline closes back down
		// to cy.
		outlinePath.lineTo((width/5+width), 	 waveHeight[lcl]); 
		outlinePath.lineTo((width/5+width), cy); 
		outlinePath.close();
		
		c.drawPath(outlinePath, fgPaint);
		

		// Outline path

		shapePaint.setStyle(Paint.Style.STROKE);
		// The outline stroke follows the same points as the fill but stays open. It is drawn in
		// the moon colour, one unit wide, and keeps the rounded corners set for the fill.
		shapePaint.setStrokeWidth(strokeWidth);
		shapePaint.setColor(Color.parseColor("#d3806b"));

		outlinePath.reset();
		outlinePath.moveTo(cx, cy); 
		outlinePath.lineTo(-width/5, cy); 
		outlinePath.lineTo(-width/5, waveHeight[0]);
		outlinePath.lineTo(0, waveHeight[0]); 

		lastStep = width/lcl;
		step = lastStep;

		for (int j=1; step < width; j += 1, step += lastStep) 
			outlinePath.lineTo(step, waveHeight[j]); 
		outlinePath.lineTo(width, waveHeight[lcl]); 

		c.drawPath(outlinePath, shapePaint);
		
		// Outline path
		outlinePath.reset();
		// Shadow copy of the outline, shifted down by one stroke width and drawn in translucent
		// black so it sits just under the coloured edge.
		outlinePath.moveTo(cx, cy+strokeWidth); 
		outlinePath.lineTo(-width/5, cy+strokeWidth); 
		outlinePath.lineTo(-width/5, waveHeight[0]+strokeWidth); 
		outlinePath.lineTo(0, waveHeight[0]+strokeWidth); 

		lastStep = width/lcl;
		step = lastStep;

		for (int j=1; step < width; j += 1, step += lastStep) 
			outlinePath.lineTo(step, waveHeight[j]+strokeWidth); 
		outlinePath.lineTo(width, waveHeight[lcl]+strokeWidth); 

		shapePaint.setColor(Color.parseColor("#4D000000"));
		c.drawPath(outlinePath, shapePaint); // a shadow dropped 

		/*
			A Horizon Line
		*/

		shapePaint.setStyle(Paint.Style.FILL);
		// The ground is drawn last and covers everything from mid-height down, including the
		// wave's baseline and lower fill. It overhangs each side by five units and the bottom by
		// two, so its edges fall outside the view.
		shapePaint.setStrokeWidth(3);
		shapePaint.setColor(Color.parseColor("#181b29"));
		shapePaint.setPathEffect(new CornerPathEffect(unit*5));

		// Background
		c.drawRect(
			-unit5,		  height/2,
			width+unit5, height+unit2,
			shapePaint
			);


	}
}
