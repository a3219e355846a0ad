/*
 * Draws an animated wallpaper of chained semicircles around the line at two thirds of the height,
 * stroked in translucent palette colors over opaque black. The constructor builds both paths once:
 * leftPath mostly collects upper half-circles and rightPath lower ones, placed so that neighboring
 * arcs share endpoints. Two infinite ObjectAnimators drive the phase_23 property through
 * setPhase_23, which installs a moving dash effect on the paints and invalidates. The animators
 * start when the view is attached to a window and are cancelled when it is detached. onDraw only
 * strokes the prebuilt paths.
 */
package wallpaper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.animation.LinearInterpolator;

import app.wallpaper.ThemedLayout;

import java.util.LinkedList;
import java.util.List;

public final class LevelView extends ThemedLayout {
	/**
	 * Two color strings: index 0 for strokePaint and innerPaint, index 1 for outerPaint and
	 * thinPaint.
	 */
	public String[] colors;

	public Paint strokePaint;

	public Path leftPath;
	public Path rightPath;
	public RectF arcRect;
	public Paint innerPaint;
	public Paint outerPaint;
	public Paint thinPaint;
    public float dashLength;
	// Run only while the view is attached: the home screen and previews attach it, while
	// thumbnails are drawn on worker threads, where an animator cannot start.
	public ObjectAnimator[] phaseAnimators;

	public LevelView(Context context, int width, int height, int colorIndex) {
		super(context);
        List<String[]> colorList = getPossibleColorList();
        if (colorList!=null&&colorIndex>=0&&colorIndex<colorList.size()) {
            colors = colorList.get(colorIndex);
        } else {
            colors = colorList.get(0);
        }
		// Computed in int arithmetic before widening to float; for height 1920 it is 1280.
		// setPhase_23 uses it for both the dash gap and the phase offset.
		dashLength = height*2/3;
		arcRect = new RectF();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		thinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		leftPath = new Path();
		rightPath = new Path();


		// strokePaint gives a solid 4 px base under the dashed strokes. The width/80 and width/160
		// below use int division, giving 13 and 6 for width 1080.
		strokePaint.setStrokeWidth(4);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.parseColor(colors[0]));

		innerPaint.setStrokeWidth(width/80);
		innerPaint.setColor( Color.parseColor(colors[0]));
		innerPaint.setStyle(Paint.Style.STROKE);
		innerPaint.setDither(true);
		innerPaint.setStrokeJoin(Paint.Join.ROUND);
		innerPaint.setStrokeCap(Paint.Cap.ROUND);

		outerPaint.setStrokeWidth(width/80);
		outerPaint.setColor(Color.parseColor(colors[1]));
		outerPaint.setStyle(Paint.Style.STROKE);
		outerPaint.setDither(true);
		outerPaint.setStrokeJoin(Paint.Join.ROUND);
		outerPaint.setStrokeCap(Paint.Cap.ROUND);

		thinPaint.setStrokeWidth(width/160);
		thinPaint.setColor(Color.parseColor(colors[1]));
		thinPaint.setStyle(Paint.Style.STROKE);
		thinPaint.setDither(true);
		thinPaint.setStrokeJoin(Paint.Join.ROUND);
		thinPaint.setStrokeCap(Paint.Cap.ROUND);
		// Each of the first three blocks adds three arcs centered on y = height*2/3, joined end to
		// end into one spiral run. The first is an upper half of radius d1 at x = width/2 + d1,
		// then a lower half of radius 2*d1 at width/2, then an upper half of radius 4*d1 at
		// width/2 + 2*d1. For width 1080 (d1 108) these are r108 at 648, r216 at 540 and r432 at
		// 756.
		int d1 = width / 10;
		int diam = d1;
		int diamw;
		for (int i = 0; i <= 1; i++) {
			if (i == 0) {
				diamw = width / 2 + d1;
			} else {
				diamw = width / 2 + d1 * 2;
			}
			arcRect.set(diamw - diam, height * 2 / 3 - diam, diamw + diam, height * 2 / 3 + diam);
			// Start 180 with sweep 180 runs from the left end over the top in Android's y-down
			// coordinates, so this adds an upper half; the 0-to-180 arcs below are lower halves.
			leftPath.addArc(arcRect, 180, 180);
			if (i == 0) {
				diam = diam + d1;
				diamw = width / 2;
				arcRect.set(diamw - diam, height * 2 / 3 - diam, diamw + diam, height * 2 / 3 + diam);
				rightPath.addArc(arcRect, 0, 180);
			} else {
				diam = diam + d1 * 2;
			}
			diam = diam + d1 * 2;
		}
		// Same three-arc pattern with d1 = width/6, giving a wider spiral.
		d1 = width / 6;
		diam = d1;
		for (int i = 0; i <= 1; i++) {
			if (i == 0) {
				diamw = width / 2 + d1;
			} else {
				diamw = width / 2 + d1 * 2;
			}
			arcRect.set(diamw - diam, height * 2 / 3 - diam, diamw + diam, height * 2 / 3 + diam);
			leftPath.addArc(arcRect, 180, 180);
			if (i == 0) {
				diam = diam + d1;
				diamw = width / 2;
				arcRect.set(diamw - diam, height * 2 / 3 - diam, diamw + diam, height * 2 / 3 + diam);
				rightPath.addArc(arcRect, 0, 180);
			} else {
				diam = diam + d1 * 2;
			}
			diam = diam + d1 * 2;
		}
		d1 = width / 4;
		diam = d1;
		for (int i = 0; i <= 1; i++) {
			if (i == 0) {
				diamw = width / 2 + d1;
			} else {
				diamw = width / 2 + d1 * 2;
			}
			arcRect.set(diamw - diam, height * 2 / 3 - diam, diamw + diam, height * 2 / 3 + diam);
			leftPath.addArc(arcRect, 180, 180);
			if (i == 0) {
				diam = diam + d1;
				diamw = width / 2;
				arcRect.set(diamw - diam, height * 2 / 3 - diam, diamw + diam, height * 2 / 3 + diam);
				rightPath.addArc(arcRect, 0, 180);
			} else {
				diam = diam + d1 * 2;
			}
			diam = diam + d1 * 2;
		}
		// With d1 = width/3 the first upper arc is skipped. Only the lower arc of radius 2*d1 at
		// width/2 and the upper arc of radius 4*d1 at width/2 + 2*d1 are added.
		d1 = width / 3;
		diam = d1;
		for (int i = 0; i <= 1; i++) {
			if (i == 0) {
				diamw = width / 2;
			} else {
				diamw = width / 2 + d1 * 2;
				arcRect.set(diamw - diam, height * 2 / 3 - diam, diamw + diam, height * 2 / 3 + diam);
				leftPath.addArc(arcRect, 180, 180);
			}
			if (i == 0) {
				diam = diam + d1;
				diamw = width / 2;
				arcRect.set(diamw - diam, height * 2 / 3 - diam, diamw + diam, height * 2 / 3 + diam);
				rightPath.addArc(arcRect, 0, 180);
			} else {
				diam = diam + d1 * 2;
			}
			diam = diam + d1 * 2;
		}
		// d1 becomes width/3 + width/10, each rounded down separately (468 for width 1080). In
		// this block the lower arc goes into leftPath, so innerPaint draws it.
		d1 = d1 + width / 10;
		diam = d1;
		for (int i = 0; i <= 1; i++) {
			if (i == 0) {
				diamw = width / 2;
			} else {
				diamw = width / 2 + d1 * 2;
				arcRect.set(diamw - diam, height * 2 / 3 - diam, diamw + diam, height * 2 / 3 + diam);
				leftPath.addArc(arcRect, 180, 180);
			}
			if (i == 0) {
				diam = diam + d1;
				diamw = width / 2;
				arcRect.set(diamw - diam, height * 2 / 3 - diam, diamw + diam, height * 2 / 3 + diam);
				leftPath.addArc(arcRect, 0, 180);
			} else {
				diam = diam + d1 * 2;
			}
			diam = diam + d1 * 2;
		}
		// The animator calls setPhase_23 by reflection through the property name, ramping from 10
		// to 0 over 50 seconds, then back again, without end.
		ObjectAnimator oA = ObjectAnimator.ofFloat(this, "phase_23", 10, 0);
		oA.setDuration(50 * 1000);
		oA.setInterpolator(new LinearInterpolator());
		oA.setRepeatMode(ObjectAnimator.REVERSE);
		oA.setRepeatCount(ObjectAnimator.INFINITE);
		// setCurrentFraction exists from API 22. A fraction of 2.5 is the middle of the third
		// pass, which runs 10 to 0 again under REVERSE, so the phase starts at 5; older devices
		// start at 10.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			oA.setCurrentFraction(2.5f);
		}
		ObjectAnimator oA1 = ObjectAnimator.ofFloat(this, "phase_23", 10, 0);
		oA1.setDuration(50 * 1000);
		oA1.setInterpolator(new LinearInterpolator());
		oA1.setRepeatMode(ObjectAnimator.REVERSE);
		oA1.setRepeatCount(ObjectAnimator.INFINITE);
		// Same range and timing but begun 500 ms later. Both animators feed the same setter, so
		// the dash offset follows whichever updated last.
		oA1.setStartDelay(500);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			oA1.setCurrentFraction(2.5f);
		}
		phaseAnimators = new ObjectAnimator[]{oA, oA1};
	}

	// Setter for the "phase_23" property animated by ObjectAnimator.
	@SuppressWarnings("UnusedDeclaration")
	public void setPhase_23(float phase) {
		// Each dash is 1 px followed by a gap of dashLength/2, so with round caps it shows as a
		// dot as wide as the stroke. The offset is phase times dashLength, clamped at 0. With
		// dashLength 1280 the interval is 641, and phase 5 gives offset 6400, which is 631 into
		// the pattern.
		DashPathEffect effect = new DashPathEffect(new float[]{1, dashLength/2}, Math.max(phase * dashLength, 0));
		CornerPathEffect corEffect = new CornerPathEffect(30);
		// ComposePathEffect applies the corner effect first and then the dash to its result; one
		// instance is shared by all three paints.
		ComposePathEffect composeEffect = new ComposePathEffect(effect,corEffect);
		innerPaint.setPathEffect(composeEffect);
		outerPaint.setPathEffect(composeEffect);
		thinPaint.setPathEffect(composeEffect);
		// Schedules onDraw so the new offset appears on screen.
		invalidate();
	}

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> mList = new LinkedList<>();
        // Rebuilt on each call; each preset pairs one color at two alpha levels, the first more
        // transparent than the second.
        mList.add(new String[]{"#260BD318", "#330BD318"});
        mList.add(new String[]{"#26FFCD02", "#33FFCD02"});
        mList.add(new String[]{"#26FF0000", "#33FF0000"});
        mList.add(new String[]{"#2687CEFA", "#3387CEFA"});
        mList.add(new String[]{"#2601FDD7", "#3301FDD7"});
        mList.add(new String[]{"#26FF2D55", "#33FF2D55"});
        mList.add(new String[]{"#26C86EDF", "#33C86EDF"});
        mList.add(new String[]{"#26808000", "#33808000"});
        mList.add(new String[]{"#26F0A30A", "#33F0A30A"});
        mList.add(new String[]{"#26A04000", "#33A04000"});
        mList.add(new String[]{"#26CCCCCC", "#33CCCCCC"});
        mList.add(new String[]{"#2676608A", "#3376608A"});
        mList.add(new String[]{"#2687794E", "#3387794E"});
        mList.add(new String[]{"#26D80073", "#33D80073"});
        mList.add(new String[]{"#266D8764", "#336D8764"});
        mList.add(new String[]{"#26825A2C", "#33825A2C"});
        mList.add(new String[]{"#264d79ff", "#334d79ff"});
        mList.add(new String[]{"#26ff6600", "#33ff6600"});
        mList.add(new String[]{"#266A00FF", "#336A00FF"});
        mList.add(new String[]{"#261BA1E2", "#331BA1E2"});
        return mList;
    }

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// phaseAnimators is assigned in the constructor, so it is non-null here.
		for (ObjectAnimator animator : phaseAnimators) {
			animator.start();
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling stops further setPhase_23 calls, and the invalidate each one triggers, once
		// the view is detached.
		for (ObjectAnimator animator : phaseAnimators) {
			animator.cancel();
		}
	}

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The opaque black fill sits under the translucent palette colors and repaints the whole
        // frame.
        canvas.drawColor(0xFF000000);
		// The solid 4 px pass comes first; the dashed passes are then drawn over the same paths.
		canvas.drawPath(leftPath, strokePaint);
		canvas.drawPath(rightPath, strokePaint);
		// Before the first animator update no path effect is set, so these passes draw as solid
		// lines.
		canvas.drawPath(leftPath, innerPaint);
		canvas.drawPath(rightPath, outerPaint);
	}
}
