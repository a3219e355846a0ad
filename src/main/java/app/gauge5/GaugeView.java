/*
 * Draws a fixed, decorative round gauge made of arcs, dots, arrow and slash text laid along paths,
 * and pie wedges, all tinted from a hex colour string. The constructor works out every radius and
 * stroke width once from the view size. Most of them scale from a unit of one tenth of the smaller
 * side. It also creates a single Paint, Path, RectF, blur filter and dash effect. onDraw reuses
 * those shared objects for every shape, so each section sets the colour, style, width, mask filter
 * and path effect it needs, and later shapes paint over earlier ones. A tap listener is attached
 * unless the caller turns it off, and the typeface callbacks do nothing.
 */
package app.gauge5;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

public final class GaugeView extends RelativeLayout implements TypefaceListener {
	
	/**
	 * Scratch angle in radians, overwritten before each dot position is computed in onDraw.
	 */
	public double angle;
	public final Context context;
	public int arcRadius;
	public int arrowStroke;
	/**
	 * One rectangle serves every arc and text path; each section sets its bounds before drawing,
	 * and some later steps read whatever bounds the previous section left.
	 */
	public RectF arcBounds;
	public BlurMaskFilter blurFilter;
	public int centerX;
	public int centerY;
	public int dotRadiusLarge;
	public int dotRadius;
	public DashPathEffect dashEffect;
	public int dotRadiusSmall;
	public boolean flagC;
	public boolean flagD;
	public int halfInset;
	public int innerArcRadius;
	public String colorHex;
	public int outerRadius;
	public Paint paint;
	public float touchX;
	public float touchY;
	/**
	 * View width as passed to the constructor; it sets the length of the horizontal arrow path.
	 */
	public int size;
	public int smallDotRadius;
	public int strokeWidth;
	public int edgeInset;
	public Path textPath;
	public int textOffsetY;
	public int thickStroke;
	public int thinStroke;
	/**
	 * One tenth of the smaller of width and height; most radii and insets are fractions or
	 * multiples of it.
	 */
	public int unit;
	public int ringInset;

	/**
	 * With a zero width or height the constructor returns after storing the context and colour, so
	 * every size stays zero and the paint, path, rectangle and filters stay unassigned.
	 */
	public GaugeView(Context c, String rgb, int width, int height, boolean disable) {
		super(c);
		context = c;
		colorHex = rgb;

		if(width == 0 || height == 0) {
			return;
		}
		
		size = width;
		// Stroke widths scale with width alone, while unit follows the smaller side; for example
		// width 400 and height 800 give strokeWidth 10, centre (200, 400) and unit 40.
		strokeWidth = width / 40;
		centerX = width / 2;
		centerY = height / 2;

		unit = width < height ? width / 10 : height / 10;

		// Integer division truncates toward zero; with unit 40 and strokeWidth 10 this gives
		// thinStroke 5, outerRadius 160, arrowStroke 2, dotRadius 6, dotRadiusLarge 10, arcRadius
		// 140, innerArcRadius 100, textOffsetY -3, thickStroke 3, dotRadiusSmall 5, ringInset 13,
		// halfInset 20, edgeInset 4 and smallDotRadius 8.
		thinStroke = strokeWidth / 2;
		outerRadius = unit * 4;
		arrowStroke = strokeWidth / 5;
		dotRadius = unit / 6;
		dotRadiusLarge = unit / 4;
		arcRadius = unit * 7 / 2;
		innerArcRadius = unit * 5 / 2;
		textOffsetY = -strokeWidth / 3;
		thickStroke = strokeWidth / 3;
		dotRadiusSmall = unit / 8;
		ringInset = unit / 3;
		halfInset = unit / 2;
		edgeInset = unit / 10;
		smallDotRadius = unit / 5;
		
		textPath = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The blur radius of 10 pixels is used for the glowing dots; the dash pattern is 10 on and
		// 10 off, starting 1 pixel into the pattern.
		blurFilter = new BlurMaskFilter(10, Blur.NORMAL);
		dashEffect = new DashPathEffect(new float[] { 10, 10 }, 1);
		arcBounds = new RectF();

		// When disable is true no touch listener is set.
		if(!disable) {
			setOnTouchListener(new TapListener(this, c, width, height));
		}
	}

	/**
	 * Redraws the whole gauge from the fields fixed at construction; the only state it changes is
	 * scratch state in angle, arcBounds, textPath and paint.
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Outer ring of radius outerRadius. Android arc angles are degrees clockwise from the
		// positive x axis, so start 260 with sweep 55 covers 260° to 315°, from just left of
		// straight up to the upper right.
		paint.setStrokeWidth(thinStroke);
		paint.setStyle(Style.STROKE);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		arcBounds.set(centerX - outerRadius, centerY - outerRadius,
			centerX + outerRadius, centerY + outerRadius);
		canvas.drawArc(arcBounds, 260, 55, false, paint);

		paint.setStrokeWidth(arrowStroke);
		// The same arc is stroked again in the same colour at the narrower arrowStroke width.
		canvas.drawArc(arcBounds, 260, 55, false, paint);

		// DOTS1 ////////////////////////////////////////////////
		
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStrokeWidth(thinStroke);
		paint.setStyle(Style.STROKE);
		// The blurred dot marks the 260° start of the arc above. The blur is cleared right after
		// so the solid dots that follow stay sharp.
		angle = Math.PI * 260.0 / 180.0;
		paint.setMaskFilter(blurFilter);
		// x and y come from the helpers, each given the angle, unit * 4 twice (the same value as
		// outerRadius) and the matching centre coordinate twice.
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadius, paint);
		paint.setMaskFilter(null);


		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStrokeWidth(thinStroke);
		paint.setStyle(Style.FILL);

		// Three dots 7° apart, at 320°, 327° and 334°, lead into the thick arc that starts at
		// 340°.
		angle = Math.PI * 320.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadius, paint);
		angle = Math.PI * 327.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadius, paint);
		angle = Math.PI * 334.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadius, paint);

		// A larger dot with the '#80' prefix colour is drawn over the first dot at 320°.
		angle = Math.PI * 320.0 / 180.0;
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadiusLarge, paint);

		paint.setStrokeWidth(strokeWidth);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStyle(Style.STROKE);
		// A sweep of 70 from 340 passes 0°, so this arc ends at 50°.
		canvas.drawArc(arcBounds, 340, 70, false, paint);
		paint.setStrokeWidth(thinStroke);
		paint.setStyle(Style.FILL);


		// DOTS2  ////////////////////////////////////////////////

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		// The same pattern in the next quadrant: a larger dot and then a small one at 55°, then
		// small dots at 62° and 69°, leading into the arc from 80° to 150°.
		angle = Math.PI * 55.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadiusLarge, paint);

		angle = Math.PI * 55.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadius, paint);

		angle = Math.PI * 62.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadius, paint);

		angle = Math.PI * 69.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadius, paint);

		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Style.STROKE);
		canvas.drawArc(arcBounds, 80, 70, false, paint);
		// Stroking the arc again at width 1 with the same paint draws a 1-pixel line along its
		// middle.
		paint.setStrokeWidth(1);
		canvas.drawArc(arcBounds, 80, 70, false, paint);

		// DOTS3  ////////////////////////////////////////////////

		paint.setStrokeWidth(thinStroke);
		paint.setStyle(Style.FILL);

		// The third group sits at 155°, 162° and 169°. It keeps the '#80' colour set before the
		// second group, since nothing in between changes it.
		angle = Math.PI * 155.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
				(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
				dotRadiusLarge, paint);

		angle = Math.PI * 155.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadius, paint);

		angle = Math.PI * 162.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
						  (float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
						dotRadius, paint);

		angle = Math.PI * 169.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
						  (float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
						dotRadius, paint);

		paint.setStrokeWidth(thinStroke);
		paint.setStyle(Style.STROKE);
		// A thin arc runs from 196° to 246°; a 30° span in its middle, from 206° to 236°, is then
		// stroked over it in the '#' prefix colour.
		canvas.drawArc(arcBounds, 196, 50, false, paint);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		canvas.drawArc(arcBounds, 206, 30, false, paint);

		// DOTS4 ////////////////////////////////////////////////

		paint.setStrokeWidth(thinStroke);
		paint.setStyle(Style.FILL);

		// Dots bracket that arc in pairs at 196°/204° and 238°/246°. A larger '#80' dot sits under
		// the first end dot and over the last one, because of the order in which they are drawn.
		angle = Math.PI * 196.0 / 180.0;
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadiusLarge, paint);
		angle = Math.PI * 196.0 / 180.0;
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadius, paint);

		angle = Math.PI * 204.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadius, paint);

		angle = Math.PI * 238.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadius, paint);

		angle = Math.PI * 246.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadius, paint);

		angle = Math.PI * 246.0 / 180.0;
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 4, unit * 4, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 4, unit * 4, centerY, centerY),
							dotRadiusLarge, paint);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		paint.setStrokeWidth(thinStroke);
		paint.setStyle(Style.STROKE);
		// Four 40° arcs on radius arcRadius, one per quadrant, starting 90° apart at -10°, 80°,
		// 170° and 260°.
		arcBounds.set(centerX - arcRadius, centerY - arcRadius,
				centerX + arcRadius, centerY + arcRadius);
		canvas.drawArc(arcBounds, -10, 40, false, paint);
		arcBounds.set(centerX - arcRadius, centerY - arcRadius,
				centerX + arcRadius, centerY + arcRadius);
		canvas.drawArc(arcBounds, 80, 40, false, paint);
		arcBounds.set(centerX - arcRadius, centerY - arcRadius,
				centerX + arcRadius, centerY + arcRadius);
		canvas.drawArc(arcBounds, 170, 40, false, paint);
		arcBounds.set(centerX - arcRadius, centerY - arcRadius,
				centerX + arcRadius, centerY + arcRadius);
		canvas.drawArc(arcBounds, 260, 40, false, paint);

		// addArc appends to the path, so the path is reset before each arc. Each run of slashes
		// follows an arc that starts 10° after the matching stroked arc, at text size strokeWidth.
		textPath.reset();
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);
		paint.setTextSize(strokeWidth);
		textPath.addArc(arcBounds, 0, 40);
		canvas.drawTextOnPath("/////////////////////////", textPath, 0, 0, paint);

		textPath.reset();
		textPath.addArc(arcBounds, 90, 40);
		canvas.drawTextOnPath("/////////////////////////", textPath, 0, 0, paint);

		textPath.reset();
		textPath.addArc(arcBounds, 180, 40);
		canvas.drawTextOnPath("/////////////////////////", textPath, 0, 0, paint);

		textPath.reset();
		textPath.addArc(arcBounds, 270, 40);
		canvas.drawTextOnPath("/////////////////////////", textPath, 0, 0, paint);

		// ARCS ///////////////////////////////////////////////////////////////

		paint.setStrokeWidth(strokeWidth * 4);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		paint.setStyle(Style.STROKE);

		arcBounds.set(centerX - innerArcRadius, centerY - innerArcRadius,
				centerX + innerArcRadius, centerY + innerArcRadius);
		canvas.drawArc(arcBounds, 200, 4, false, paint);

		arcBounds.set(centerX - innerArcRadius, centerY - innerArcRadius,
				centerX + innerArcRadius, centerY + innerArcRadius);
		canvas.drawArc(arcBounds, 206, 4, false, paint);

		arcBounds.set(centerX - innerArcRadius, centerY - innerArcRadius,
				centerX + innerArcRadius, centerY + innerArcRadius);
		canvas.drawArc(arcBounds, 85, 4, false, paint);

		arcBounds.set(centerX - innerArcRadius, centerY - innerArcRadius,
				centerX + innerArcRadius, centerY + innerArcRadius);
		canvas.drawArc(arcBounds, 91, 4, false, paint);

		// TEXT ARC ONE  ///////////////////////////////////////////////////////////////

		textPath.reset();
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);

		// arcBounds still holds the innerArcRadius bounds, so the arrow text follows that ring
		// from 220° to 320° and from 120° to 200°. It is shifted by arrowStroke along the path and
		// by textOffsetY away from it.
		textPath.addArc(arcBounds, 220, 100);
		canvas.drawTextOnPath("> > > > > > > > > > > > > ", textPath, arrowStroke, textOffsetY, paint);

		textPath.reset();
		textPath.addArc(arcBounds, 120, 80);
		canvas.drawTextOnPath("> > > > > > > > > >", textPath, arrowStroke, textOffsetY, paint);

		// TEXT ARC TWO ///////////////////////////////////////////////////////////////

		textPath.reset();
		// The path starts a quarter of size left of centre. The helper appends the rest of it from
		// size, 50 and centerY before the arrows are drawn along it.
		textPath.moveTo(centerX - size / 4f, centerY);
		WaveMath.lineToDivided(size, 50, centerY, textPath, 0);
		canvas.drawTextOnPath("< < < < < <", textPath, 0, 0, paint);

		// DASH ARCS ///////////////////////////////////////////////////////////////

		paint.setStyle(Style.STROKE);
		paint.setPathEffect(null);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		paint.setStrokeWidth(thickStroke);
		// Radius unit * 3 (120 in the example); the arc runs from -100° round to 50°.
		arcBounds.set(centerX - unit * 3, centerY - unit * 3,
				centerX + unit * 3, centerY + unit * 3);
		canvas.drawArc(arcBounds, -100, 150, false, paint);

		// DASH DOTS ///////////////////////////////////////////////////////////////

		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(thickStroke);

		// Seven dots sit every 20° on the same unit * 3 ring, from 260° to 380°. 380° falls at the
		// same place as 20°, so they span from 260° across the top to 20°.
		angle = Math.PI * 260.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 3, unit * 3, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 3, unit * 3, centerY, centerY),
							dotRadiusSmall, paint);

		angle = Math.PI * 280.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 3, unit * 3, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 3, unit * 3, centerY, centerY),
							dotRadiusSmall, paint);

		angle = Math.PI * 300.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 3, unit * 3, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 3, unit * 3, centerY, centerY),
							dotRadiusSmall, paint);

		angle = Math.PI * 320.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 3, unit * 3, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 3, unit * 3, centerY, centerY),
							dotRadiusSmall, paint);

		angle =  Math.PI * 340.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 3, unit * 3, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 3, unit * 3, centerY, centerY),
							dotRadiusSmall, paint);

		angle = Math.PI * 360.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 3, unit * 3, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 3, unit * 3, centerY, centerY),
							dotRadiusSmall, paint);

		angle = Math.PI * 380.0 / 180.0;
		canvas.drawCircle((float)ViewUtils2.shiftedCosine(angle, unit * 3, unit * 3, centerX, centerX),
							(float)WaveMath.sinScaleOffsetRad(angle, unit * 3, unit * 3, centerY, centerY),
							dotRadiusSmall, paint);

		// DASH ARCS 2 ///////////////////////////////////////////////////////////////

		paint.setPathEffect(dashEffect);
		paint.setStyle(Style.STROKE);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);

		arcBounds.set(centerX - innerArcRadius, centerY - innerArcRadius,
				centerX + innerArcRadius, centerY + innerArcRadius);
		canvas.drawArc(arcBounds, -100, 150, false, paint);

		// A second dashed arc, inset by ringInset on each side, runs from -70° to 50°; its radius
		// is 100 - 13 = 87 in the example.
		arcBounds.set(centerX - innerArcRadius + ringInset, centerY - innerArcRadius + ringInset,
				centerX + innerArcRadius - ringInset, centerY + innerArcRadius - ringInset);
		canvas.drawArc(arcBounds, -70, 120, false, paint);

		// Bounds for the slash text: the top edge comes from the helper, and the other three edges
		// sit unit * 2 - dotRadius from the centre (74 in the example).
		arcBounds.set(centerX - unit * 2 + dotRadius, WaveMath.mulSubAdd(unit, 2, centerY, dotRadius),
				centerX + unit * 2 - dotRadius, centerY + unit * 2 - dotRadius);

		// DASH TEXT ///////////////////////////////////////////////////////////////

		textPath.reset();
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);
		textPath.addArc(arcBounds, -20, 70);
		canvas.drawTextOnPath("///////////////////////////////////////////////", textPath, arrowStroke, textOffsetY,
				paint);
		// Cleared here so the wedges and dots below are drawn without dashes.
		paint.setPathEffect(null);

		// PIE SLICES ///////////////////////////////////////////////////////////////

		paint.setStrokeWidth(1);
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		arcBounds.set(centerX - unit - halfInset, centerY - unit - halfInset,
				centerX + unit + halfInset, centerY + unit + halfInset);
		canvas.drawArc(arcBounds, 155, 15, true, paint);
		canvas.drawArc(arcBounds, -120, 15, true, paint);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
		paint.setStyle(Style.FILL);
		// A filled disc of radius unit - edgeInset (36 in the example) is painted over with four
		// white 10° wedges at 120°, 160°, 200° and 240°, and two dark grey ones at -10° and 30°.
		arcBounds.set(centerX - unit + edgeInset, centerY - unit + edgeInset,
				centerX + unit - edgeInset, centerY + unit - edgeInset);
		canvas.drawArc(arcBounds, 0, 360, true, paint);
		paint.setColor(Color.WHITE);
		canvas.drawArc(arcBounds, 120, 10, true, paint);
		canvas.drawArc(arcBounds, 160, 10, true, paint);
		canvas.drawArc(arcBounds, 200, 10, true, paint);
		canvas.drawArc(arcBounds, 240, 10, true, paint);
		paint.setColor(Color.DKGRAY);
		canvas.drawArc(arcBounds, -10, 10, true, paint);
		canvas.drawArc(arcBounds, 30, 10, true, paint);

		// WHITE DOTS //////////////////////////////////////////////////

		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);
		// Radius halfInset + dotRadiusSmall (25 in the example). The white sweep from 70° to 270°
		// and the dark grey sweep from -90° to 70° together cover the full circle.
		arcBounds.set(centerX - halfInset - dotRadiusSmall, centerY - halfInset - dotRadiusSmall,
				centerX + halfInset + dotRadiusSmall, centerY + halfInset + dotRadiusSmall);
		canvas.drawArc(arcBounds, 70, 200, true, paint);
		paint.setColor(Color.DKGRAY);
		canvas.drawArc(arcBounds, -90, 160, true, paint);

		// MIDDLE ///////////////////////////////////////////////////////////////

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStyle(Style.FILL);
		// The centre disc of radius halfInset (20) is drawn on top, so only a ring dotRadiusSmall
		// wide (5) of the two halves stays visible.
		arcBounds.set(centerX - halfInset, centerY - halfInset,
				centerX + halfInset, centerY + halfInset);
		canvas.drawArc(arcBounds, 0, 360, true, paint);

		// NORTH, SOUTH, EAST AND WEST /////////////////////////////////

		paint.setMaskFilter(blurFilter);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStyle(Style.FILL);

		canvas.drawCircle(centerX + outerRadius, centerY, smallDotRadius, paint);
		canvas.drawCircle(centerX - outerRadius, centerY, smallDotRadius, paint);
		canvas.drawCircle(centerX, centerY - outerRadius, smallDotRadius, paint);
		canvas.drawCircle(centerX, centerY + outerRadius, smallDotRadius, paint);

		// The blur is cleared so the first arcs of the next draw, which set no mask filter, are
		// not blurred.
		paint.setMaskFilter(null);
	}

	/**
	 * Empty: a new typeface is ignored, so text keeps the paint's default typeface.
	 */
	@Override
	public final void applyTypeface(Typeface face) {}

	/**
	 * Empty: no labels are rebuilt.
	 */
	@Override
	public final void reloadLabels() {}


}
