/*
 * Draws an analog clock face as a custom-painted layout: eight tick arcs, the numerals 3, 6, 9 and
 * 12, filled hour and minute hands, and a red seconds hand with a tail and centre dot. The
 * constructor derives every size from the width, and onDraw recomputes all geometry each frame
 * from the shared degrees array that getSecondsInDegree refreshes. While attached, tickTask
 * invalidates the view and reposts itself on a 1000 ms schedule, and detaching stops it. A
 * reserved instance keeps preset hand angles for as long as its three formats stay null, and it
 * gets no touch listener or format loader.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import layout.LayoutHelper;

public final class AnalogClock2 extends RelativeLayout implements TimeWidget {
	public final Context context;
	/**
	 * All these sizes are integers set once in the constructor. For w = 600 they are tickStroke
	 * 15, unit 20, hubRadius 20, radius 290, numberRadius 177 and handRadius 170.
	 */
	public int width, height, tickStroke, unit, hubRadius, radius, centerX, centerY, numberRadius, handRadius;
	public float downX, downY;

	/**
	 * The attach and detach callbacks write detached, and tickTask reads it before each run.
	 */
	public boolean cancelled, longPressed, detached = false;
	/**
	 * Nothing in this class assigns these formats. While any of them is null, getSecondsInDegree
	 * leaves degrees unchanged.
	 */
	public DateFormat secondsFormat, minutesFormat, hoursFormat;
	/**
	 * These are scratch coordinates reused for every hand in onDraw. Each hand overwrites them
	 * before building its path.
	 */
	public float frontX, frontY, sideX, sideY, backX, backY, rightX, rightY, labelX, labelY;
	public Date now;
	public Paint paint;
	public Path path;
	public TextPaint textPaint;
	public RectF arcBounds;
	/**
	 * This refers to the same array as degrees, because getSecondsInDegree returns that field
	 * rather than a copy.
	 */
	public float[] angles;
	public double angle, angleB, angleC, angleD;
	public String hourText = "";

	public Runnable tickTask;
	public Handler handler;
	public int seconds, minutes, hours;
	/**
	 * Index 0 holds the seconds angle, 1 the minutes and 2 the hours, in degrees. The reserved
	 * constructor branch presets them, and getSecondsInDegree overwrites them in place.
	 */
	public final float[] degrees = new float[3];
	public Typeface typeface;
	public final Rect textBounds = new Rect();

	public AnalogClock2(Context ctx, int w, int h, Typeface type, boolean isReserved) {
		super(ctx);
		this.context = ctx;
		this.typeface = type;

		// With both sizes zero the constructor stops here. Paint, textPaint, path and arcBounds
		// stay null and no listener or loader is set, so such an instance cannot be drawn.
		if (w == 0 && h == 0) return;
		this.width = w;
		this.height = h;

		// Every size scales with the width only. The height only places centerY and the numerals.
		this.tickStroke = w / 40;
		this.unit = w / 30;
		this.hubRadius = this.unit;
		this.radius = 0;
		this.radius = (w / 2) - (this.unit / 2);
		this.centerX = w / 2;
		this.centerY = h / 2;
		// This is integer arithmetic: radius 290 gives 870 / 4 = 217, minus two units (40), which
		// is 177.
		this.numberRadius = ((this.radius * 3) / 4) - (this.unit  * 2);
		// The tick arcs lie on this circle, six units inside the radius.
		this.handRadius = this.radius - (this.unit * 6);

		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
		this.arcBounds = new RectF();

		// Reserved mode presets the hands (seconds 120, minutes 60, hours 305 degrees) and skips
		// both the delayed loader and the touch listener.
		if(isReserved) {
			this.degrees[0] = 120f;
			this.degrees[1] = 60f;
			this.degrees[2] = 305f;
		} else {
			// The loader is posted 500 ms later on a Handler bound to the constructing thread's
			// looper. The first frames therefore draw with whatever degrees already holds.
			new Handler().postDelayed(new MinutesFormatsLoader(this), 500L);
			this.setOnTouchListener(new RegionTapListener(this, ctx, w, h));
		}
	}

	/**
	 * onDraw walks all twelve numbers but draws only 3, 6, 9 and 12.
	 */
	public final int[] hourNumbers = {1,2,3,4,5,6,7,8,9,10,11,12};

	@Override
	public final void setTypeface3(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	@Override
	public final void startUpdates() {

	}

	@Override
	public final void refreshTime() {

	}

	/**
	 * This reads the current time on every call and turns each field into its share of a full
	 * turn, with the slower hands advancing smoothly. At 3:30:15 the seconds angle is 15 × 6 = 90,
	 * the minutes angle is 30 × 6 + 1.5 = 181.5, and the hours angle is 3 × 30 + 15 = 105.
	 */
	public float[] getSecondsInDegree() {
		now = Calendar.getInstance().getTime();
		// All three formats must be set. Otherwise the previous angles are returned unchanged.
		if(secondsFormat != null && minutesFormat != null && hoursFormat != null) {
			seconds = Integer.parseInt(secondsFormat.format(now));
			minutes = Integer.parseInt(minutesFormat.format(now));
			hours = Integer.parseInt(hoursFormat.format(now));
			degrees[0] = ((float) seconds) * 6;
			degrees[1] = ((float) minutes * 6) + (0.1f * ((float) seconds));
			degrees[2] = ((float) hours * 30) + (0.5f * ((float) minutes));
		}
		
		return degrees;
	}

	@Override
	public final void onAttachedToWindow() {
		// The flag is cleared before super and before the first run, so the immediate tickTask.run
		// below is not stopped by a flag left from an earlier detach.
		detached = false;
		super.onAttachedToWindow();
		// A new Handler and Runnable are built on each attach. onDetachedFromWindow relies on
		// handler having been set here.
		handler = new Handler();
		tickTask = new Runnable() {
			@Override
			public final void run() {
				// Detaching removes the queued post; a run under way sees the flag and stops
				// rescheduling.
				if (detached) return;
				invalidate();
				long uptime = SystemClock.uptimeMillis();
				// Each run invalidates, then schedules the next run at an uptime from
				// LayoutHelper.nextAlignedTime with a 1000 ms period.
				handler.postAtTime(tickTask, LayoutHelper.nextAlignedTime(uptime, 1000L, 1000L, uptime));
			}
		};
		// This runs once straight away to invalidate the view and start the chain of posts.
		tickTask.run();
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		// This removes the pending post so the chain ends without waiting for the next run.
		handler.removeCallbacks(tickTask);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		angles = getSecondsInDegree();
		// The tick circle has radius handRadius around the centre, for example 170 px at w = 600.
		this.arcBounds.set((float)(this.centerX - this.handRadius), (float)(this.centerY - this.handRadius), (float)(this.centerX + this.handRadius), (float)(this.centerY + this.handRadius));
		this.paint.setColor(Color.parseColor("#FFFFFF"));
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(this.tickStroke * 3.0f);
		// i steps through the 60 minute positions, 6 degrees apart. Only multiples of 30 that are
		// not multiples of 90 are kept: 30, 60, 120, 150, 210, 240, 300 and 330, which leaves the
		// four numeral positions free. Android measures arc angles clockwise from 3 o'clock, so 30
		// is the 4 o'clock mark.
		for (int i=0; i < 360; i += 6) {
			if (i % 30 != 0 || i % 90 == 0) continue;
			canvas.drawArc(this.arcBounds, (float)i, 1.0f, false, this.paint);
		}

		// The numeral size is three units, 60 px at w = 600.
		this.paint.setTextSize((float)(this.unit * 3));
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor("#FFFFFF"));
		this.hourText = String.valueOf(hours);
		this.paint.setTypeface(typeface);

		// Each label is centred on its own bounds.
		for (int hnum : hourNumbers) {
			paint.getTextBounds(String.valueOf(hnum), 0, String.valueOf(hnum).length(), textBounds);
			// The angle is zero at hnum 3 and grows by 30 degrees per hour, so 6 lies a quarter
			// turn on and 12 lies three quarters on. That points 12 upward, because screen y
			// increases downward.
			angle = (hnum - 3) * (Math.PI / 6);
			labelX = (int) (WaveMath.scaleOffsetNoTrig(this.numberRadius, Math.cos(angle), this.numberRadius, width / 2, width / 2) - textBounds.width() / 2);
			// drawText places text by its baseline, so adding half the text height lowers the
			// label until its box is centred on the point.
			labelY = (int) (WaveMath.scaleOffsetNoTrig(this.numberRadius, Math.sin(angle), this.numberRadius, height / 2, height / 2) + textBounds.height() / 2);
			// This draws 3, 6 and 9; the branch below draws 12.
			if (hnum % 3 == 0 && hnum % 12 != 0) {
				canvas.drawText(String.valueOf(hnum),labelX,labelY,paint);
			}

			if(hnum == 12) {
				angle = (hnum - 3) * (Math.PI / 6);
				labelX = (int) (WaveMath.scaleOffsetNoTrig(this.numberRadius, Math.cos(angle), this.numberRadius, width / 2, width / 2) - textBounds.width() / 2);
				labelY = (int) (WaveMath.scaleOffsetNoTrig(this.numberRadius, Math.sin(angle), this.numberRadius, height / 2, height / 2) + textBounds.height() / 2);
				canvas.drawText(String.valueOf(hnum),labelX,labelY,paint);
			}
		}

		// hour
		angle = LayoutHelper.toRadians(175.0f - angles[2], 175.0f - angles[2], Math.PI, 180.0);
		frontX = (float)WaveMath.sinScaleOffsetRad(angle, radius-unit*7,radius-unit*7, this.centerX,this.centerX);
		frontY = (float)ViewUtils2.shiftedCosine(angle,radius-unit*7,radius-unit*7, this.centerY,this.centerY);
		angleB = LayoutHelper.toRadians(185.0f - angles[2], 185.0f - angles[2], Math.PI, 180.0);
		sideX = (float)WaveMath.sinScaleOffsetRad(angleB, radius-unit*7,radius-unit*7,this.centerX,this.centerX);
		sideY = (float)ViewUtils2.shiftedCosine(angleB, radius-unit*7,radius-unit*7,this.centerY,this.centerY);
		angleC = LayoutHelper.toRadians(90.0f - angles[2], 90.0f - angles[2], Math.PI, 180.0);
		backX = (float)WaveMath.sinScaleOffsetRad(angleC, hubRadius,hubRadius, this.centerX,this.centerX);
		backY = (float)ViewUtils2.shiftedCosine(angleC, hubRadius,hubRadius, this.centerY,this.centerY);
		angleD = LayoutHelper.toRadians(270.0f - angles[2], 270.0f - angles[2], Math.PI, 180.0);
		rightX = (float)WaveMath.sinScaleOffsetRad(angleD, hubRadius,hubRadius, this.centerX,this.centerX);
		rightY = (float)ViewUtils2.shiftedCosine(angleD, hubRadius,hubRadius, this.centerY,this.centerY);
		// textPaint is shared with the seconds hand, which turns it red, so its colour and style
		// are reset to white each frame before the hour hand is drawn.
		textPaint.setStrokeWidth((float) unit / (float) 2);
		textPaint.setColor(Color.parseColor("#FFFFFF"));
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setStrokeCap(Paint.Cap.ROUND);
		path.reset();
		// The order back, front, side, right traces the outline around the hand, and filling
		// closes the shape back to the first hub point.
		path.moveTo(backX, backY);
		path.lineTo(frontX, frontY);
		path.lineTo(sideX, sideY);
		path.lineTo(rightX, rightY);
		canvas.drawPath(path, textPaint);
		path.reset();

		//minute
		angle = LayoutHelper.toRadians(176.0f - angles[1], 176.0f - angles[1], Math.PI, 180.0);
		frontX = (float)WaveMath.sinScaleOffsetRad(angle, radius-unit*5,radius-unit*5, this.centerX,this.centerX);
		frontY = (float)ViewUtils2.shiftedCosine(angle,radius-unit*5,radius-unit*5, this.centerY,this.centerY);
		angleB = LayoutHelper.toRadians(184.0f - angles[1], 184.0f - angles[1], Math.PI, 180.0);
		sideX = (float)WaveMath.sinScaleOffsetRad(angleB, radius-unit*5,radius-unit*5,this.centerX,this.centerX);
		sideY = (float)ViewUtils2.shiftedCosine(angleB, radius-unit*5,radius-unit*5,this.centerY,this.centerY);
		angleC = LayoutHelper.toRadians(90.0f - angles[1], 90.0f - angles[1], Math.PI, 180.0);
		backX = (float)WaveMath.sinScaleOffsetRad(angleC, hubRadius,hubRadius, this.centerX,this.centerX);
		backY = (float)ViewUtils2.shiftedCosine(angleC, hubRadius,hubRadius, this.centerY,this.centerY);
		angleD = LayoutHelper.toRadians(270.0f - angles[1], 270.0f - angles[1], Math.PI, 180.0);
		rightX = (float)WaveMath.sinScaleOffsetRad(angleD, hubRadius,hubRadius, this.centerX,this.centerX);
		rightY = (float)ViewUtils2.shiftedCosine(angleD, hubRadius,hubRadius, this.centerY,this.centerY);

		path.reset();
		path.moveTo(backX, backY);
		path.lineTo(frontX, frontY);
		path.lineTo(sideX, sideY);
		path.lineTo(rightX, rightY);
		canvas.drawPath(path, textPaint);
		path.reset();

		//seconds
		ViewUtils2.setStrokeWidthQuotientSum(this.tickStroke, 2.0f, this.tickStroke * 2, this.paint);
		this.paint.setColor(Color.parseColor("#FFFFFF"));
		this.paint.setStyle(Paint.Style.FILL);
		// The hub disc is drawn after both hands and before the seconds hand, so it covers the
		// hands' bases. For w = 600 its radius is 20 + 10 = 30.
		canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.hubRadius + (float)this.unit / 2.0f, this.paint);

		// The seconds hand is a triangle. Its tip is at radius minus four units, and its two base
		// points are at half of hubRadius, offset 90 and 270 from the angle.
		angle = LayoutHelper.toRadians(180.0f - angles[0], 180.0f - angles[0], Math.PI, 180.0);
		frontX = (float)WaveMath.sinScaleOffsetRad(angle, radius-unit*4,radius-unit*4, this.centerX,this.centerX);
		frontY = (float)ViewUtils2.shiftedCosine(angle,radius-unit*4,radius-unit*4, this.centerY,this.centerY);
		angleC = LayoutHelper.toRadians(90.0f - angles[0], 90.0f - angles[0], Math.PI, 180.0);
		backX = (float)WaveMath.sinScaleOffsetRad(angleC, hubRadius/2,hubRadius/2, this.centerX,this.centerX);
		backY = (float)ViewUtils2.shiftedCosine(angleC, hubRadius/2,hubRadius/2, this.centerY,this.centerY);
		angleD = LayoutHelper.toRadians(270.0f - angles[0], 270.0f - angles[0], Math.PI, 180.0);
		rightX = (float)WaveMath.sinScaleOffsetRad(angleD, hubRadius/2,hubRadius/2, this.centerX,this.centerX);
		rightY = (float)ViewUtils2.shiftedCosine(angleD, hubRadius/2,hubRadius/2, this.centerY,this.centerY);
		textPaint.setStrokeWidth(5);
		// From here on, textPaint stays red for the triangle, the tail and the centre dot.
		textPaint.setColor(Color.RED);
		textPaint.setStyle(Paint.Style.FILL);
		path.reset();
		path.moveTo(backX, backY);
		path.lineTo(frontX, frontY);
		path.lineTo(rightX, rightY);
		canvas.drawPath(path, textPaint);
		path.reset();

		// The tail sits on the opposite side of the hand. Its points use 345 and 375 minus the
		// seconds angle, 30 degrees apart, at a sixth of the radius. Its hub points use 270 and
		// 450, the latter being one full turn past 90.
		angle = LayoutHelper.toRadians(345.0f - angles[0], 345.0f - angles[0], Math.PI, 180.0);
		frontX = (float)WaveMath.sinScaleOffsetRad(angle, radius/6,radius/6, this.centerX,this.centerX);
		frontY = (float)ViewUtils2.shiftedCosine(angle,radius/6,radius/6, this.centerY,this.centerY);
		angleB = LayoutHelper.toRadians(375.0f - angles[0], 375.0f - angles[0], Math.PI, 180.0);
		sideX = (float)WaveMath.sinScaleOffsetRad(angleB, radius/6,radius/6,this.centerX,this.centerX);
		sideY = (float)ViewUtils2.shiftedCosine(angleB, radius/6,radius/6,this.centerY,this.centerY);
		angleC = LayoutHelper.toRadians(270.0f - angles[0], 270.0f - angles[0], Math.PI, 180.0);
		backX = (float)WaveMath.sinScaleOffsetRad(angleC, hubRadius/2,hubRadius/2, this.centerX,this.centerX);
		backY = (float)ViewUtils2.shiftedCosine(angleC, hubRadius/2,hubRadius/2, this.centerY,this.centerY);
		angleD = LayoutHelper.toRadians(450.0f - angles[0], 450.0f - angles[0], Math.PI, 180.0);
		rightX = (float)WaveMath.sinScaleOffsetRad(angleD, hubRadius/2,hubRadius/2, this.centerX,this.centerX);
		rightY = (float)ViewUtils2.shiftedCosine(angleD, hubRadius/2,hubRadius/2, this.centerY,this.centerY);

		path.reset();
		path.moveTo(backX, backY);
		path.lineTo(frontX, frontY);
		path.lineTo(sideX, sideY);
		path.lineTo(rightX, rightY);
		canvas.drawPath(path, textPaint);
		path.reset();

		// The red dot, three quarters of a unit (15 px at w = 600), is drawn last so it sits on
		// top of every hand.
		canvas.drawCircle(centerX, centerY, (unit * 3.0f) / 4.0f, textPaint);
	}

}
