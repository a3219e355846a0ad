/*
 * Paints a black background with a small central dot and a set of concentric rings around a point
 * two thirds of the way across and down the view. Each ring also carries a 210-degree arc whose
 * start angle shifts by 20 degrees from one ring to the next. The constructor picks a colour pair
 * by position and sizes both paints from strokeUnit. onDraw reuses ringBounds for every ring.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class SpinnerView2 extends ThemedLayout {



	public Paint basePaint;
	public Paint arcPaint;
	public RectF arcBounds;
	public RectF ringBounds;
	/**
	 * Colours in Color.parseColor's #AARRGGBB form; the leading 26 and 1A are alpha bytes, so the
	 * colours are translucent.
	 */
	public String[] colorPair;
	public int centerX, centerY;
	public int strokeUnit;

	public SpinnerView2(Context context, int width, int height, int position) {
		super(context);
		System.currentTimeMillis();
		List<String[]> list = getPossibleColorList();
		if (list != null && position >= 0 && position < list.size()) {
			colorPair = list.get(position);
		} else {
			colorPair = list.get(0);
		}
		// With a width of 1080 and a height of 1920, strokeUnit is 27 and the centre is (720,
		// 1280).
		strokeUnit = width / 40;
		centerX = width - width / 3;
		centerY = height - height / 3;
		basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		basePaint.setColor(Color.parseColor(colorPair[0]));
		// Integer division: 27 / 5 gives a stroke width of 5, and the arc paint below gets 27 / 3
		// = 9.
		basePaint.setStrokeWidth(strokeUnit / 5);
		arcPaint = GeometryHelper.setStyleAndCreatePaint(basePaint, android.graphics.Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
		arcPaint.setColor(Color.parseColor(colorPair[0]));
		arcPaint.setStrokeWidth(strokeUnit / 3);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcBounds = new RectF();
		// Central dot: a square of side about strokeUnit centred on (centerX, centerY).
		arcBounds.set(centerX - strokeUnit / 2, centerY - strokeUnit / 2, centerX + strokeUnit / 2, centerY + strokeUnit / 2);
		ringBounds = new RectF();
	}

	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> lst = new LinkedList<String[]>();
		lst.add(new String[] { "#260BD318", "#1A0BD318" });
		lst.add(new String[] { "#26FFCD02", "#1AFFCD02" });
		lst.add(new String[] { "#26FF0000", "#1AFF0000" });
		lst.add(new String[] { "#2687CEFA", "#1A87CEFA" });
		lst.add(new String[] { "#2601FDD7", "#1A01FDD7" });
		lst.add(new String[] { "#26FF2D55", "#1AFF2D55" });
		lst.add(new String[] { "#26C86EDF", "#1AC86EDF" });
		lst.add(new String[] { "#26808000", "#1A808000" });
		lst.add(new String[] { "#26F0A30A", "#1AF0A30A" });
		lst.add(new String[] { "#26A04000", "#1AA04000" });
		lst.add(new String[] { "#26CCCCCC", "#1ACCCCCC" });
		lst.add(new String[] { "#2676608A", "#1A76608A" });
		lst.add(new String[] { "#2687794E", "#1A87794E" });
		lst.add(new String[] { "#26D80073", "#1AD80073" });
		lst.add(new String[] { "#266D8764", "#1A6D8764" });
		lst.add(new String[] { "#26825A2C", "#1A825A2C" });
		lst.add(new String[] { "#264d79ff", "#1A4d79ff" });
		lst.add(new String[] { "#26ff6600", "#1Aff6600" });
		lst.add(new String[] { "#266A00FF", "#1A6A00FF" });
		lst.add(new String[] { "#261BA1E2", "#1A1BA1E2" });
		return lst;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.BLACK);
		canvas.drawArc(arcBounds, 0, 360, false, basePaint);
		int m = 0;
		// n runs over the even numbers from 2 to 98, giving 49 rings of radius strokeUnit * n. m
		// grows by 20 each time, so with strokeUnit 27 the outermost radius is 2646, well beyond
		// the view.
		for (int n = 2; n < 100; n += 2, m += 20) {
			ringBounds.set(centerX - strokeUnit * n, centerY - strokeUnit * n, centerX + strokeUnit * n, centerY + strokeUnit * n);
			canvas.drawArc(ringBounds, 0, 360, false, basePaint);
			// The negative sweep draws 210 degrees counter-clockwise from 100 - m. The first ring
			// starts at 100 and the second at 80; later starts fall below zero and are treated
			// like any other angle.
			canvas.drawArc(ringBounds, 100 - m, -210, false, arcPaint);
		}
	}	
}
