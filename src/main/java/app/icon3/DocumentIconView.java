/*
 * Traces a line-art outline in one stroke colour, scaled to the width and height passed at
 * construction. The constructor turns those sizes into integer offsets: unit fractions of the
 * width, plus fractions of both axes. onDraw builds every contour from these offsets into one
 * reused Path, which is reset at the start of each draw and stroked at the end. Paint colour,
 * stroke width and style are set again in onDraw, so drawing does not depend on earlier paint
 * changes. The typeface callbacks do nothing.
 */
package app.icon3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class DocumentIconView extends RelativeLayout implements TypefaceListener {

	/**
	 * All offsets are integer divisions of the view size. For w=600, unit is 10, halfUnit 5,
	 * unitMinusOne 9, thirteenthWidth 46 and twentiethWidth 30. Below a width of 60, unit and its
	 * multiples are 0, so those details collapse onto their base points.
	 */
	public int width, height, unit, halfUnit, twoUnits, threeUnits, fourUnits, unitMinusOne, fiveUnits, sixUnits,
			centerX, quarterWidth, fifthWidth, thirteenthWidth, twentiethWidth,
			centerY, thirdHeight, quarterHeight, sixthHeight, eighthHeight, thirteenthHeight, tenthHeight;
	public String colorHex;
	public Path path;
	public Paint paint;
	

	public DocumentIconView(Context context, String col, int w, int h) {
		super(context);
		// When both sizes are zero the constructor returns early, leaving path, paint and every
		// offset unset.
		if( w == 0 && h == 0 ){
			return;
		}
		width = w;
		height = h;
		unit = width / 60;
		colorHex = col;
		halfUnit = unit / 2;
		twoUnits = unit * 2;
		threeUnits = unit * 3;
		fourUnits = unit * 4;
		unitMinusOne = unit - 1;
		fiveUnits = unit * 5;
		sixUnits = unit * 6;
		centerX = width / 2;
		quarterWidth = width / 4;
		fifthWidth = width / 5;
		thirteenthWidth = width / 13;
		twentiethWidth = width / 20;
		centerY = height / 2;
		thirdHeight = height / 3;
		quarterHeight = height / 4;
		sixthHeight = height / 6;
		eighthHeight = height / 8;
		thirteenthHeight = height / 13;
		tenthHeight = height / 10;
		path = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The stroke width is a fifth of unit, which is 2 pixels for unit 10. At unit 0, Android
		// draws a one-pixel hairline.
		paint.setStrokeWidth(unit/5f);
		ViewUtils.setPaintColor("#", col, paint);
		paint.setStyle(Paint.Style.STROKE);

	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setStrokeWidth(unit/5f);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
		paint.setStyle(Paint.Style.STROKE);
		
		// outline built from offsets proportional to the view size
		path.reset();
		// An open three-sided band runs across the width just below the vertical centre. It is
		// three units tall and its bottom side is left open.
		path.moveTo(thirteenthWidth, centerY+thirteenthHeight);
		path.lineTo(thirteenthWidth, centerY+thirteenthHeight-threeUnits);
		path.lineTo(width-thirteenthWidth-halfUnit, centerY+thirteenthHeight-threeUnits);
		path.lineTo(width-thirteenthWidth-halfUnit, centerY+thirteenthHeight);
		
		// Each moveTo starts a new contour, so the close below joins only this small quad at the
		// left end of the band.
		path.moveTo(thirteenthWidth, centerY+thirteenthHeight);
		path.lineTo(thirteenthWidth+unitMinusOne, centerY+thirteenthHeight-unitMinusOne);
		path.lineTo(thirteenthWidth+unitMinusOne, centerY+thirteenthHeight-halfUnit);
		path.lineTo(thirteenthWidth, centerY+thirteenthHeight+unit);
		path.close();
		
		// A small parallelogram slants left and down by twentiethWidth from the left edge, a
		// quarter of the height above the bottom.
		path.moveTo(thirteenthWidth, height-quarterHeight-unit);
		path.lineTo(thirteenthWidth-twentiethWidth, height-quarterHeight+twentiethWidth-unit);
		path.lineTo(thirteenthWidth-twentiethWidth, height-quarterHeight+twentiethWidth);
		path.lineTo(thirteenthWidth, height-quarterHeight);
		path.close();
		
		path.moveTo(thirteenthWidth, centerY+eighthHeight);
		path.lineTo(thirteenthWidth+twoUnits, centerY+tenthHeight);
		path.lineTo(thirteenthWidth+twoUnits, centerY+tenthHeight+unit);
		path.lineTo(thirteenthWidth, centerY+eighthHeight+unit);
		
		// The left side runs straight down to the parallelogram above, then out and back along the
		// same slant. It ends one twentiethWidth right of the edge.
		path.moveTo(thirteenthWidth, centerY+eighthHeight);
		path.lineTo(thirteenthWidth, height-quarterHeight);
		path.lineTo(thirteenthWidth-twentiethWidth, height-quarterHeight+twentiethWidth);
		path.lineTo(thirteenthWidth-twentiethWidth, height-sixthHeight);
		path.lineTo(thirteenthWidth, height-sixthHeight+twentiethWidth);
		path.lineTo(thirteenthWidth+twentiethWidth, height-sixthHeight+twentiethWidth-twoUnits);
		
		path.moveTo(thirteenthWidth-twentiethWidth, height-sixthHeight-unit);
		path.lineTo(thirteenthWidth, height-sixthHeight-unit+twentiethWidth);
		path.lineTo(thirteenthWidth, height-sixthHeight+twentiethWidth);
		path.lineTo(thirteenthWidth-twentiethWidth, height-sixthHeight);
		path.close();
		
		// The right side mirrors the left: a narrow strip one unit wide that starts three units
		// under the band.
		path.moveTo(width-thirteenthWidth, centerY+thirteenthHeight+threeUnits);
		path.lineTo(width-thirteenthWidth, height-thirdHeight-unit);
		path.lineTo(width-thirteenthWidth-unit, height-thirdHeight-twoUnits);
		path.lineTo(width-thirteenthWidth-unit, centerY+thirteenthHeight+threeUnits);
		path.lineTo(width-thirteenthWidth, centerY+thirteenthHeight+threeUnits);
		
		path.moveTo(width-thirteenthWidth, height-thirdHeight-unit);
		path.lineTo(width-thirteenthWidth, height-thirdHeight+threeUnits);
		path.lineTo(width-thirteenthWidth+twentiethWidth, height-thirdHeight+threeUnits+twentiethWidth);
		path.lineTo(width-thirteenthWidth+twentiethWidth, height-sixthHeight-fourUnits);
		path.lineTo(width-thirteenthWidth, height-sixthHeight+twentiethWidth-fourUnits);
		path.lineTo(width-thirteenthWidth, height-sixthHeight+twentiethWidth-unit);
		
		// There is no moveTo here, so the right side joins straight into the bottom edge. The
		// bottom edge runs left toward the centre with small steps of one to three units.
		path.lineTo(width-thirteenthWidth-twoUnits, height-sixthHeight+twentiethWidth+unit);
		path.lineTo(width-quarterWidth, height-sixthHeight+twentiethWidth+unit);
		path.moveTo(width-fifthWidth, height-sixthHeight+twentiethWidth-unit);
		path.lineTo(width-fifthWidth+twoUnits, height-sixthHeight+twentiethWidth-threeUnits);
		path.lineTo(width-fifthWidth+threeUnits, height-sixthHeight+twentiethWidth-threeUnits);
		path.lineTo(width-fifthWidth+unit, height-sixthHeight+twentiethWidth-unit);
		path.lineTo(centerX+twoUnits, height-sixthHeight+twentiethWidth-unit);
		path.lineTo(centerX+unit, height-sixthHeight+twentiethWidth-twoUnits);
		path.lineTo(centerX-fourUnits, height-sixthHeight+twentiethWidth-twoUnits);
		path.lineTo(centerX-fiveUnits, height-sixthHeight+twentiethWidth-threeUnits);
		path.lineTo(centerX-sixUnits, height-sixthHeight+twentiethWidth-threeUnits);
		path.lineTo(centerX-fiveUnits, height-sixthHeight+twentiethWidth-twoUnits);
		path.lineTo(centerX-fourUnits, height-sixthHeight+twentiethWidth-twoUnits);
		
		// Short separate strokes near the centre and at the right corner of the bottom edge.
		path.moveTo(centerX+threeUnits, height-sixthHeight+twentiethWidth-unit);
		path.lineTo(centerX+twoUnits, height-sixthHeight+twentiethWidth-twoUnits);
		path.lineTo(centerX+unit, height-sixthHeight+twentiethWidth-twoUnits);
		
		path.moveTo(width-thirteenthWidth, height-sixthHeight+twentiethWidth-twoUnits);
		path.lineTo(width-thirteenthWidth-threeUnits, height-sixthHeight+twentiethWidth+unit);
		
		// A closed flap slants right by twentiethWidth off the right side, two to three units
		// below the point a third of the height up from the bottom.
		path.moveTo(width-thirteenthWidth, height-thirdHeight+twoUnits);
		path.lineTo(width-thirteenthWidth+twentiethWidth, height-thirdHeight+twoUnits+twentiethWidth);
		path.lineTo(width-thirteenthWidth+twentiethWidth, height-thirdHeight+threeUnits+twentiethWidth);
		
		path.lineTo(width-thirteenthWidth, height-thirdHeight+threeUnits);
		path.close();
		
		canvas.drawPath(path, paint);
		canvas.drawPath(path, paint);
	}

	@Override
	public final void applyTypeface(Typeface mFontTF) {
		//do nothing
	}

	@Override
	public final void reloadLabels() {
		//do nothing
	}
}
