/*
 * Draws a dial centred at (width/2, width/2): a translucent centre disc, short arcs at the four
 * compass points, four corner brackets with end dots, linking arcs, a ring of twelve dots and
 * central rings, all scaled from the construction width. The constructor derives the geometry
 * fields (size, center, radius, unit) and allocates the paints, path and rectangles that onDraw
 * reuses on every frame. Unless built in test mode it installs a DialTouchHandler, which writes
 * the touch fields and gesture flags held here and reads the context to open settings. Each
 * layer's color comes from the theme string joined with a different prefix through ViewHelper or
 * ViewUtils.
 */
package app.dial4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class ClockFaceView extends RelativeLayout implements TypefaceListener {
	/**
	 * Theme string, combined with a prefix each time onDraw sets a paint color.
	 */
	public String color;

	/**
	 * Position of the last ACTION_DOWN, written by DialTouchHandler and tested against the central
	 * region on release.
	 */
	public float touchY;

	public float touchX;

	/**
	 * Set by a long press and cleared on each ACTION_DOWN; passed to LauncherUtils.isTapGesture
	 * together with dismissed.
	 */
	public boolean activated;

	/**
	 * Set when the handler's refresh runs and cleared on ACTION_DOWN.
	 */
	public boolean dismissed;

	public final Context context;

	public int size;

	public int center;

	/**
	 * Base length for every stroke and radius, width/40 in integer division, so width 400 and
	 * width 410 both give 10.
	 */
	public int unit;

	/**
	 * Radius of the twelve-dot ring, a third of center: width 400 gives center 200 and radius 66.
	 */
	public int radius;

	/**
	 * Scratch coordinates that onDraw overwrites again and again; each holds only the last point
	 * computed.
	 */
	public float knobX;

	public float knobY;

	public float tailX;

	public float tailY;

	public Paint strokePaint;

	public TextPaint textPaint;

	public float angle;

	public float tickX;

	public float tickY;

	/**
	 * innerRect bounds the circle at 12 units; outerRect is set to 19 units and later reused at 14
	 * units.
	 */
	public RectF innerRect;

	public RectF outerRect;

	public Path path;

	public ClockFaceView(final Context context , final int width , final int height ,
			final String theme , final boolean test) {
		super(context);

		this.context = context;

		this.color = theme;

		// When both sizes are zero the constructor returns before allocating, so the paints, path
		// and rectangles stay null and size stays 0.
		if ((width == 0) && (height == 0)) {
			return;
		}

		this.size = width;

		this.center = width / 2;

		this.radius = center / 3;

		this.unit = width / 40;

		this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

		this.path = new Path();

		this.innerRect = new RectF();

		this.outerRect = new RectF();

		// Test instances get no touch listener and only draw.
		if (!test) {
			setOnTouchListener(new DialTouchHandler(this , context , width , height));
		}

		return;
	}

	@Override
	public void applyTypeface(final Typeface typeface) {
		return;
	}

	@Override
	public void reloadLabels() {
		return;
	}

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		// Recomputed from size on every frame, so center matches the construction width.
		center = (size / 2);

		strokePaint.setStyle(Paint.Style.FILL);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D") , color , strokePaint);

		canvas.drawCircle(center , center , center / 5f , strokePaint);

		strokePaint.setStyle(Paint.Style.STROKE);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D") , color , strokePaint);

		strokePaint.setStrokeWidth(unit * 5 / 2f);

		textPaint.setStrokeWidth(unit / 7f);

		textPaint.setTextSize(unit * 5 / 3f);

		textPaint.setTextAlign(Paint.Align.CENTER);

		textPaint.setColor(Color.WHITE);

		textPaint.setStyle(Paint.Style.FILL);

		// Points use radius*cos/sin(angle)+center; Android angles start at 3 o'clock and grow
		// clockwise because y points down. At width 400, angle 0 gives (320, 200).
		knobX = (float) (unit * 12) * (float) Math.cos(Math.toRadians(0)) + center;

		knobY = (float) (unit * 12) * (float) Math.sin(Math.toRadians(0)) + center;

		innerRect.set(center - unit * 12 , center - unit * 12 , center + unit * 12 ,
				center + unit * 12);

		// Each short arc spans 20 degrees around a compass point: -100..-80 is the top and -10..10
		// the right; the next two use negative sweeps, so 100..80 is the bottom and 190..170 the
		// left.
		canvas.drawArc(innerRect , -100f , 20f , false , strokePaint);

		canvas.drawArc(innerRect , -10f , 20f , false , strokePaint);

		knobX = (float) (unit * 12) * (float) Math.cos(Math.toRadians(90)) + center;

		knobY = (float) (unit * 12) * (float) Math.sin(Math.toRadians(90)) + center;

		canvas.drawArc(innerRect , 100f , -20f , false , strokePaint);

		knobX = (float) (unit * 12) * (float) Math.cos(Math.toRadians(180)) + center;

		knobY = (float) (unit * 12) * (float) Math.sin(Math.toRadians(180)) + center;

		canvas.drawArc(innerRect , 190f , -20f , false , strokePaint);

		knobX = (float) (unit * 12) * (float) Math.cos(Math.toRadians(270)) + center;

		knobY = (float) (unit * 12) * (float) Math.sin(Math.toRadians(270)) + center;

		outerRect.set(center - unit * 19 , center - unit * 19 , center + unit * 19 ,
				center + unit * 19);

		// Each bracket runs from 19 units at angle a in to 12 units, along the inner circle for 40
		// degrees, then out to 19 units at a+40; here a is -65.
		knobX = (float) (unit * 19) * (float) Math.cos(Math.toRadians(-65)) + center;

		knobY = (float) (unit * 19) * (float) Math.sin(Math.toRadians(-65)) + center;

		tailX = (float) (unit * 12) * (float) Math.cos(Math.toRadians(-65)) + center;

		tailY = (float) (unit * 12) * (float) Math.sin(Math.toRadians(-65)) + center;

		strokePaint.setStrokeWidth(unit / 4f);

		// textPaint keeps FILL style, so with this color it fills the dots of radius unit/2 at
		// both outer ends of each bracket.
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#") , color , strokePaint);

		ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#") , color , textPaint);

		path.reset();

		canvas.drawCircle(knobX , knobY , unit / 2f , textPaint);

		path.moveTo(knobX , knobY);

		path.lineTo(tailX , tailY);

		// arcTo without forceMoveTo joins the current point to the arc start with a line; the tail
		// already sits on that start, so the bracket stays one continuous stroke.
		path.arcTo(innerRect , -65f , 40f);

		knobX = (float) (unit * 19) * (float) Math.cos(Math.toRadians(-25)) + center;

		knobY = (float) (unit * 19) * (float) Math.sin(Math.toRadians(-25)) + center;

		canvas.drawCircle(knobX , knobY , unit / 2f , textPaint);

		path.lineTo(knobX , knobY);

		canvas.drawPath(path , strokePaint);

		knobX = (float) (unit * 19) * (float) Math.cos(Math.toRadians(25)) + center;

		knobY = (float) (unit * 19) * (float) Math.sin(Math.toRadians(25)) + center;

		tailX = (float) (unit * 12) * (float) Math.cos(Math.toRadians(25)) + center;

		tailY = (float) (unit * 12) * (float) Math.sin(Math.toRadians(25)) + center;

		// Resetting before each bracket keeps drawPath from redrawing the earlier brackets.
		path.reset();

		canvas.drawCircle(knobX , knobY , unit / 2f , textPaint);

		path.moveTo(knobX , knobY);

		path.lineTo(tailX , tailY);

		path.arcTo(innerRect , 25f , 40f);

		knobX = (float) (unit * 19) * (float) Math.cos(Math.toRadians(65)) + center;

		knobY = (float) (unit * 19) * (float) Math.sin(Math.toRadians(65)) + center;

		canvas.drawCircle(knobX , knobY , unit / 2f , textPaint);

		path.lineTo(knobX , knobY);

		canvas.drawPath(path , strokePaint);

		knobX = (float) (unit * 19) * (float) Math.cos(Math.toRadians(115)) + center;

		knobY = (float) (unit * 19) * (float) Math.sin(Math.toRadians(115)) + center;

		tailX = (float) (unit * 12) * (float) Math.cos(Math.toRadians(115)) + center;

		tailY = (float) (unit * 12) * (float) Math.sin(Math.toRadians(115)) + center;

		path.reset();

		canvas.drawCircle(knobX , knobY , unit / 2f , textPaint);

		path.moveTo(knobX , knobY);

		path.lineTo(tailX , tailY);

		path.arcTo(innerRect , 115f , 40f);

		knobX = (float) (unit * 19) * (float) Math.cos(Math.toRadians(155)) + center;

		knobY = (float) (unit * 19) * (float) Math.sin(Math.toRadians(155)) + center;

		path.lineTo(knobX , knobY);

		canvas.drawCircle(knobX , knobY , unit / 2f , textPaint);

		canvas.drawPath(path , strokePaint);

		knobX = (float) (unit * 19) * (float) Math.cos(Math.toRadians(205)) + center;

		knobY = (float) (unit * 19) * (float) Math.sin(Math.toRadians(205)) + center;

		tailX = (float) (unit * 12) * (float) Math.cos(Math.toRadians(205)) + center;

		tailY = (float) (unit * 12) * (float) Math.sin(Math.toRadians(205)) + center;

		path.reset();

		canvas.drawCircle(knobX , knobY , unit / 2f , textPaint);

		path.moveTo(knobX , knobY);

		path.lineTo(tailX , tailY);

		path.arcTo(innerRect , 205f , 40f);

		// -115 degrees equals 245, the end of the 40-degree arc begun at 205.
		knobX = (float) (unit * 19) * (float) Math.cos(Math.toRadians(-115)) + center;

		knobY = (float) (unit * 19) * (float) Math.sin(Math.toRadians(-115)) + center;

		path.lineTo(knobX , knobY);

		canvas.drawCircle(knobX , knobY , unit / 2f , textPaint);

		canvas.drawPath(path , strokePaint);

		// At 14 units, four 50-degree arcs fill the gaps between the bracket spans: -115..-65,
		// -25..25, 65..115 and 155..205.
		outerRect.set(center - unit * 14 , center - unit * 14 , center + unit * 14 ,
				center + unit * 14);

		canvas.drawArc(outerRect , -115f , 50f , false , strokePaint);

		canvas.drawArc(outerRect , -25f , 50f , false , strokePaint);

		canvas.drawArc(outerRect , 65f , 50f , false , strokePaint);

		canvas.drawArc(outerRect , 155f , 50f , false , strokePaint);

		ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#80") , color , textPaint);

		// Twelve dots 30 degrees apart from 220 to 550 (that is, 190) cover the full circle; at
		// width 400 each sits 66 px from the centre with radius 10, filled by textPaint and
		// outlined by strokePaint at width unit/4.
		angle = 220f;

		for (int i = 0; i < 12; i++) {
			tickX = (float) ((radius) * Math.cos(Math.toRadians(angle)) + center);

			tickY = (float) ((radius) * Math.sin(Math.toRadians(angle)) + center);

			canvas.drawCircle(tickX , tickY , unit , textPaint);

			canvas.drawCircle(tickX , tickY , unit , strokePaint);

			angle = angle + 30f;
		}

		// Black goes down first and the themed stroke is drawn over the same circle, so a
		// translucent theme color shows over black instead of the layers beneath.
		strokePaint.setStrokeWidth(unit * 2);

		strokePaint.setColor(Color.BLACK);

		canvas.drawCircle(center , center , center / 4f , strokePaint);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#BF") , color , strokePaint);

		canvas.drawCircle(center , center , center / 4f , strokePaint);

		// The thin ring at radius center/2 keeps the color just set.
		strokePaint.setStrokeWidth(unit / 3f);

		canvas.drawCircle(center , center , center / 2f , strokePaint);

		return;
	}
}
