/*
 * Draws an analog clock inside a RelativeLayout: a grey disc, two thick arcs, four hairlines, the
 * numerals 3, 6, 9 and 12, and hour, minute and second hands. The constructor derives every size
 * from the widget's width and height. Each onDraw reads the current time through the three
 * DateFormat fields into the shared degrees array and turns those angles into hand geometry.
 * Attaching to a window starts a TickRunnable chain on a Handler that invalidates the view and
 * reposts itself; detaching sets a flag and removes the pending post to end it. Outside preview
 * mode, the constructor also posts a ClockFormatRefresher after 500 ms and installs a
 * LaunchTouchListener.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils2;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;
import layout.LayoutHelper;

/**
 * A standard clock.
 */
public final class ClockView2 extends RelativeLayout implements TimeWidget {

	public boolean paused, hidden;
	public int seconds, minutes, hours, dotSize, radius, numeralRadius,
			centerXInt, centerYInt, widthPx, heightPx, unit, hubRadius,
			spacing, tailLength;
	public double angleRadians;
	public float hourLeftX, hourLeftY, hourRightX, hourRightY, centerX,
			centerY, hourTipX, hourTipY, numeralX, numeralY;
	public float downX, downY;
	public Paint paint;
	public TextPaint textPaint;
	// Assigned from outside this class; the hands stay at zero until all three are set.
	public DateFormat secondFormat, minuteFormat, hourFormat;
	/**
	 * Result array of getSecondsInDegree: index 0 holds seconds, 1 minutes and 2 hours, in
	 * degrees. The same instance is returned on every call, so handAngles aliases it.
	 */
	public final float[] degrees = new float[3];
	public float[] handAngles;
	/**
	 * The only numerals drawn; onDraw places each at (number - 3) * 30 degrees from the 3 o'clock
	 * direction.
	 */
	public final int[] hourNumbers = new int[] { 3, 6, 9, 12 };
	/**
	 * Colors are hex digits without a leading '#'; onDraw passes each to ViewHelper together with
	 * a builder started from "#".
	 */
	public final String faceColor = "D3D3D3";
	public final String handColor = "000000";
	public final String secondHandColor = "FF0000";
	public final Rect numeralBounds = new Rect();
	public final Context context;
	public Handler handler;
	public TickRunnable ticker;
	public Date now;
	public Path handPath;
	public Typeface typeface;

	/**
	 * Stores the typeface and requests a redraw; onDraw applies it to textPaint at the start of
	 * each pass, so the change shows on the next frame.
	 */
	@Override
public final void setTypeface3(Typeface tf){
		
		typeface = tf;
		
		invalidate();
		
	}
	
	/**
	 * Constructor
	 *
	 * @param context
	 *            : The context to run in.
	 * @param typeface
	 *            the typeface data
	 */
	public ClockView2(Context context, int widgetWidth, int widthEtc,
			Typeface typeface, boolean preview) {
		super(context);

		this.context = context;
		this.typeface = typeface;

		// With both sizes zero nothing below runs, leaving paint, textPaint, handPath and dialRect
		// null; onDraw dereferences them, so the view needs a nonzero size before it draws.
		if (widgetWidth == 0 && widthEtc == 0)
		{

		} else {
			// Every size scales with the width: for 600 x 600, dotSize is 15, unit 20, hubRadius
			// 10 and spacing 5. Integer division truncates, so widths below 30 give unit 0.
			dotSize = widgetWidth / 40;
			widthPx = widgetWidth;
			heightPx = widthEtc;
			unit = widgetWidth / 30;
			hubRadius = widgetWidth / 30 / 2;
			spacing = widgetWidth / 30 / 4;
			radius = 0;
			// The smaller side bounds the dial: 600 x 600 gives 300 - 10 = 290, and 600 x 400
			// gives 200 - 10 = 190. Equal sides take the else branch, which yields the same value.
			if (widthEtc < widgetWidth) {
				radius = (widthEtc / 2) - ((widgetWidth / 30) / 2);
			} else {
				radius = (widgetWidth / 2) - ((widgetWidth / 30) / 2);
			}

			centerXInt = widgetWidth / 2;
			centerYInt = widthEtc / 2;
			// For radius 290 and unit 20 this is 40 + 870 / 4 = 40 + 217 = 257; tailLength is 145.
			numeralRadius = (unit * 2) + ((radius * 3) / 4);
			tailLength = radius / 2;
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setTextSize(unit * 2);
			textPaint.setStyle(Style.FILL);
			// hours is still 0 here, so the bounds are measured on "0"; onDraw measures each
			// numeral again before centering it.
			String sample = String.valueOf(hours);
			textPaint.getTextBounds(sample, 0, sample.length(), numeralBounds);

			// Initialize the recycled Path and RectF.
			handPath = new Path();
			dialRect = new RectF();

			// Preview instances get neither the delayed refresher post nor the touch listener; the
			// tick chain still starts when the view is attached.
			if(!preview)
			{
			Handler ha = new Handler();

			// A Handler built without a Looper binds to the calling thread's Looper, so this
			// constructor must run on a thread that has one.
			ha.postDelayed(new ClockFormatRefresher(this), 500);

			// TOUCH

			final LaunchTouchListener tl = new LaunchTouchListener(this,
					context, widgetWidth, widthEtc);

			setOnTouchListener(tl);
		
			}
			
		}
	}

	@Override
	public final void refreshTime() {
	}

	@Override
	public final void startUpdates() {
	}

	public float[] getSecondsInDegree() {

		Calendar c = Calendar.getInstance();

		now = c.getTime();

		// Resetting to zero means that, when any format is missing, the hands get zero angles
		// rather than the last call's values.
		degrees[0] = 0f;
		degrees[1] = 0f;
		degrees[2] = 0f;

		if (secondFormat != null && minuteFormat != null && hourFormat != null) {
			// parseInt throws NumberFormatException if a format produces non-digits. An hour value
			// from a 24-hour format, for example 15, gives 450 degrees, which the trigonometry in
			// onDraw treats like 90.
			seconds = Integer.parseInt(secondFormat.format(now));
			minutes = Integer.parseInt(minuteFormat.format(now));
			hours = Integer.parseInt(hourFormat.format(now));

			// second hand
			degrees[0] = seconds * 6;

			// minute hand
			degrees[1] = (seconds * 0.1f) + (minutes * 6);

			// hour hand
			degrees[2] = minutes * 0.5f + hours * 30;
		}

		// Example at 3:30:15: seconds 15 * 6 = 90; minutes 1.5 + 180 = 181.5; hours 15 + 90 = 105.
		// The minute hand creeps 0.1 degree per second and the hour hand 0.5 degree per minute.
		return degrees;
	}

	public boolean detached = false;

	/**
	 * Redraws the view and schedules itself for the next full second.
	 */
	public final class TickRunnable implements Runnable {

		/**
		 * Posts the ticker field rather than this, so it relies on onAttachedToWindow having set
		 * ticker and handler. uptimeMillis is used because Handler.postAtTime reads its time on
		 * that clock.
		 */
		@Override
		public void run() {

			// Once detached, a run under way returns without drawing or rescheduling, which ends
			// the chain.
			if (detached) {
				return;
			}

			invalidate();

			long now = SystemClock.uptimeMillis();
			long next = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);

			handler.postAtTime(ticker, next);
		}
	}

	@Override
	public final void onAttachedToWindow() {

		// Cleared before the first run so that a view reattached after a detach draws and
		// schedules again instead of returning at once.
		detached = false;

		super.onAttachedToWindow();

		// Each attach gets a fresh handler and ticker. Calling run directly draws at once instead
		// of waiting for the first post.
		handler = new Handler();

		ticker = new TickRunnable();

		ticker.run();
	}

	@Override
	public final void onDetachedFromWindow() {

		super.onDetachedFromWindow();

		// Flag and removal together end the chain: the queued post is dropped, and any run that
		// still executes returns early.
		detached = true;
		handler.removeCallbacks(ticker);
	}
 
	// reused variables
	public RectF dialRect;

	@Override
	public final void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// The time is read at every draw, so the hands show the moment of drawing. Later draw
		// calls below paint over earlier ones.
		handAngles = getSecondsInDegree();

		textPaint.setTypeface(typeface);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor,
				textPaint);

		// Inset by radius - unit - spacing; with the 600 x 600 example this is 290 - 25 = 265,
		// giving (35, 35)-(565, 565).
		dialRect.set(centerXInt - (radius - unit - spacing), centerYInt
				- (radius - unit - spacing), centerXInt + (radius - unit - spacing),
				centerYInt + (radius - unit - spacing));

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), faceColor,
				paint);
		paint.setStyle(Style.FILL);
		// Face disc radius is tailLength + 2 * unit, which is 145 + 40 = 185 in the example.
		canvas.drawCircle(centerXInt, centerYInt, tailLength + 2 * unit, paint);

		paint.setStrokeWidth((unit * 5) / 2f);

		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), faceColor,
				paint);
		paint.setStyle(Style.STROKE);
		// Android arcs run clockwise from 3 o'clock: 120 to 275 and 300 to 455 (that is, 95). This
		// leaves two 25-degree gaps, 95 to 120 and 275 to 300. The stroke is unit * 5 / 2 = 50 px
		// wide.
		canvas.drawArc(dialRect, 120, 155, false, paint);
		canvas.drawArc(dialRect, 300, 155, false, paint);
		dialRect.set(centerXInt - (radius - (unit * 5)), centerYInt
				- (radius - (unit * 5)), WaveMath.mulSubAdd(unit, 5, radius, centerXInt),
				WaveMath.mulSubAdd(unit, 5, radius, centerYInt));
		
		// draw hair lines at 0300, 0600, 0900, and 1200
		canvas.drawLine(centerXInt + (tailLength - spacing), centerYInt, widthPx
				- (unit - spacing), centerYInt, paint);
		// These lines reuse the 50 px faceColor stroke from the arcs. Each starts tailLength -
		// spacing = 140 px from the centre, inside the 185 px disc, and ends unit - spacing = 15
		// px from the view edge.
		canvas.drawLine(centerXInt - (tailLength - spacing), centerYInt, unit
				- spacing, centerYInt, paint);
		canvas.drawLine(centerXInt, centerYInt + (tailLength - spacing), centerXInt,
				heightPx - (unit - spacing), paint);
		canvas.drawLine(centerXInt, centerYInt - (tailLength - spacing), centerXInt,
				unit - spacing, paint);

		for (final int number : hourNumbers) {
			String numeral = String.valueOf(number);
			textPaint.getTextBounds(numeral, 0, numeral.length(), numeralBounds);

			// Gives 0 for 3, PI/2 for 6, PI for 9 and 3*PI/2 for 12, in radians.
			angleRadians = (number - 3) * (Math.PI / 6d);
			// drawText positions by the left end of the baseline, so subtracting half the width
			// and adding half the height centre the glyph on the computed point; the int cast
			// drops fractions.
			numeralX = (int) (WaveMath.scaleOffsetNoTrig(numeralRadius, Math.cos(angleRadians),
					numeralRadius, widthPx/2, widthPx/2) - (numeralBounds.width() / 2));
			numeralY = (int) (WaveMath.scaleOffsetNoTrig(numeralRadius, Math.sin(angleRadians),
					numeralRadius, heightPx / 2, heightPx / 2) + (numeralBounds
					.height() / 2));
			
			canvas.drawText(String.valueOf(number), numeralX, numeralY,
					textPaint);
		}

		// hours
		angleRadians = LayoutHelper.toRadians(173f - handAngles[2], 173f - handAngles[2],
				Math.PI, 180d);
		// The hour hand is a triangle whose base corners lie 7 degrees either side of the hand
		// angle (173 and 187 against 180) at radius - 11 units, with the tip at radius - 9 units;
		// that is 70 px and 110 px in the example.
		hourLeftX = (float) WaveMath.sinScaleOffsetRad(angleRadians, radius - (unit * 11), radius - (unit * 11),
				centerXInt, centerXInt);
		hourLeftY = (float) ViewUtils2.shiftedCosine(angleRadians, radius - (unit * 11), radius
				- (unit * 11), centerYInt, centerYInt);

		angleRadians = LayoutHelper.toRadians(187f - handAngles[2], 187f - handAngles[2],
				Math.PI, 180d);
		hourRightX = (float) WaveMath.sinScaleOffsetRad(angleRadians, radius - (unit * 11), radius
				- (unit * 11), centerXInt, centerXInt);
		hourRightY = (float) ViewUtils2.shiftedCosine(angleRadians, radius - (unit * 11), radius
				- (unit * 11), centerYInt, centerYInt);

		angleRadians = LayoutHelper.toRadians(180f - handAngles[2], 180f - handAngles[2],
				Math.PI, 180d);
		centerX = centerXInt;
		centerY = centerYInt;
		hourTipX = (float) WaveMath.sinScaleOffsetRad(angleRadians, radius - (unit * 9), radius
				- (unit * 9), centerXInt, centerXInt);
		hourTipY = (float) ViewUtils2.shiftedCosine(angleRadians, radius - (unit * 9), radius
				- (unit * 9), centerYInt, centerYInt);

		// This stroke runs from the centre to the tip, joining the triangle, whose base starts 70
		// px out, to the hub.
		paint.setStrokeWidth(6);
		
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor,
				paint);
		paint.setStyle(Style.STROKE);
		canvas.drawLine(centerX, centerY, hourTipX, hourTipY, paint);
		
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor,
				paint);
		paint.setStyle(Style.FILL);

		// Reuse the same Path (recycle it).
		handPath.reset();

		// Draw the hand as a filled Path.
		handPath.moveTo(hourLeftX, hourLeftY);
		handPath.lineTo(hourTipX, hourTipY);
		handPath.lineTo(hourRightX, hourRightY);
		handPath.lineTo(hourLeftX, hourLeftY);
		canvas.drawPath(handPath, paint);

		// Round off the base of the hand with a filled circle.
		canvas.drawCircle((hourRightX + hourLeftX) / 2, (hourLeftY + hourRightY) / 2,
				hubRadius, paint);

		// minutes
		angleRadians = LayoutHelper.toRadians(176f - handAngles[1], 176f - handAngles[1],
				Math.PI, 180d);
		// The minute triangle is narrower, at plus or minus 4 degrees, with its base at radius - 9
		// units (110 px) and its tip at radius - 7 units (150 px).
		hourLeftX = (float) WaveMath.sinScaleOffsetRad(angleRadians, radius - (unit * 9), radius
				- (unit * 9), centerXInt, centerXInt);
		hourLeftY = (float) ViewUtils2.shiftedCosine(angleRadians, radius - (unit * 9), radius
				- (unit * 9), centerYInt, centerYInt);

		angleRadians = LayoutHelper.toRadians(184f - handAngles[1], 184f - handAngles[1],
				Math.PI, 180d);
		hourRightX = (float) WaveMath.sinScaleOffsetRad(angleRadians, radius - (unit * 9), radius
				- (unit * 9), centerXInt, centerXInt);
		hourRightY = (float) ViewUtils2.shiftedCosine(angleRadians, radius - (unit * 9), radius
				- (unit * 9), centerYInt, centerYInt);

		angleRadians = LayoutHelper.toRadians(180f - handAngles[1], 180f - handAngles[1],
				Math.PI, 180d);
		hourTipX = (float) WaveMath.sinScaleOffsetRad(angleRadians, radius - (unit * 7), radius
				- (unit * 7), centerXInt, centerXInt);
		hourTipY = (float) ViewUtils2.shiftedCosine(angleRadians, radius - (unit * 7), radius
				- (unit * 7), centerYInt, centerYInt);

		paint.setStrokeWidth(6);
		// This round cap is never reset on the shared paint, so from the second frame on the
		// hour-hand line and the second-hand strokes also end round.
		paint.setStrokeCap(Cap.ROUND);
		
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor,
				paint);
		paint.setStyle(Style.STROKE);
		canvas.drawLine(centerX, centerY, hourTipX, hourTipY, paint);
		
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor,
				paint);
		paint.setStyle(Style.FILL);

		// Reuse the same Path (recycle it).
		handPath.reset();

		// Draw the hand as a filled Path.
		handPath.moveTo(hourLeftX, hourLeftY);
		handPath.lineTo(hourTipX, hourTipY);
		handPath.lineTo(hourRightX, hourRightY);
		handPath.lineTo(hourLeftX, hourLeftY);
		canvas.drawPath(handPath, paint);

		// Round off the base of the hand with a filled circle.
		canvas.drawCircle((hourRightX + hourLeftX) / 2, (hourLeftY + hourRightY) / 2,
				hubRadius, paint);

		ViewUtils2.setStrokeWidthQuotientSum(dotSize, 2.0f, dotSize * 2, paint);

		// Draw the center dot.
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), handColor,
				paint);
		paint.setStyle(Style.FILL);
		// Radius hubRadius + unit / 2 = 20 px. It is drawn after both hands, so it covers their
		// inner ends.
		canvas.drawCircle(centerXInt, centerYInt, hubRadius + (unit / 2f), paint);

		// seconds
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), secondHandColor,
				paint);
		paint.setStyle(Style.STROKE);
		// The second hand is a 5 px line out to radius - 6 units, which is 170 px in the example.
		paint.setStrokeWidth(5);
		angleRadians = LayoutHelper.toRadians(
				180f - handAngles[0], 180f - handAngles[0], Math.PI, 180d);
		hourTipX = (float) WaveMath.sinScaleOffsetRad(angleRadians, radius - (unit * 6), radius
				- (unit * 6), centerXInt, centerXInt);
		hourTipY = (float) ViewUtils2.shiftedCosine(angleRadians, radius - (unit * 6), radius
				- (unit * 6), centerYInt, centerYInt);

		canvas.drawLine(centerX, centerY, hourTipX, hourTipY, paint);

		paint.setStrokeWidth(10);
		angleRadians = LayoutHelper.toRadians(180f - handAngles[0], 180f - handAngles[0],
				Math.PI, 180d);
		centerX = centerXInt;
		centerY = centerYInt;
		// The stub length uses integer division, radius / 6: 290 / 6 = 48 px. It is drawn 10 px
		// wide with Math.sin and Math.cos directly.
		hourTipX = (float) (centerXInt - Math.sin(angleRadians)
				* (radius / 6));
		hourTipY = (float) (centerYInt - Math.cos(angleRadians)
				* (radius / 6));

		canvas.drawLine(centerX, centerY, hourTipX, hourTipY, paint);

		// Draw the secondary center circle.
		paint.setStyle(Style.FILL);
		// A red cap of radius unit * 3 / 4 = 15 px sits over the 20 px black dot, leaving a 5 px
		// black ring.
		canvas.drawCircle(centerXInt, centerYInt, (unit * 3) / 4f, paint);
	}

}
