/*
 * Samples total and available memory through LauncherUtils, turns them into a gauge value with
 * LayoutHelper.percentOf, and rebuilds the ArcGaugeView's bandPath as three points placed at the
 * matching angle. It then starts a one-second ValueAnimator from 0 to that value, driven by an
 * ArcPercentListener. Every result lands in public fields of the one ArcGaugeView it holds, and
 * the path is reset and rebuilt before the animator starts.
 */
package app.gauge2;

import app.layout.LayoutHelper;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import android.animation.ValueAnimator;

/**
 * GaugeAnimationTask — animates the sweep counter.
 *
 * Reads memory metrics, computes the sweep percentage,
 * rebuilds the progress path, then launches the sweep animation.
 */
public final class GaugeAnimationTask implements Runnable {

    public final ArcGaugeView state;                 // single source of truth

    public GaugeAnimationTask(ArcGaugeView state) {
        this.state = state;
    }

    @Override
    public void run() {

        // ── 1. Sample system memory ─────────────────────────────────────────
        state.lastFrameTime = LauncherUtils.getTotalMemory(state.context  );
        // Despite their names, lastFrameTime holds total memory and startTime holds available
        // memory, and both go into percentOf below.
        state.startTime     = LauncherUtils.getAvailableMemory(state.context);


        // ── 2. Convert used-memory fraction to 0–100 range ──────────────────
        state.tickCount = (int) LayoutHelper.percentOf(
                state.lastFrameTime, state.startTime, 100, state.lastFrameTime);

        // Each unit of tickCount adds 1.8 degrees, so a value of 50 gives 90 degrees and 100 gives
        // 180.
        float sweepAngle = state.tickCount * 1.8f;


        // ── 3. Build progress-arc path ──────────────────────────────────────
        state.bandPath.reset();

        // The points are laid out around baseAngle. With sweepAngle 90 it is -180, the first two
        // points use -270 and -90 (90 degrees either side) at distance 2 * strokeUnit, and the
        // third uses -180 itself at state.radius.
        float baseAngle = -90 - sweepAngle;

        double startDeg = baseAngle - 90;
        // state.percent serves as scratch space for the current angle in radians and is
        // overwritten for each of the three points.
        state.percent  = ViewStyler.degreesToRadians(
                startDeg, startDeg, startDeg, startDeg, Math.PI, 180.0);

        float startX = (float) GeometryHelper.cosOffset(
                state.percent,
                state.strokeUnit * 2.0f, state.strokeUnit * 2.0f, state.strokeUnit * 2.0f,
                state.strokeUnit * 2.0f, state.centerX, state.centerX, state.centerX, state.centerX);

        float startY = (float) AngleMath.sinScaled(
                state.percent,
                state.strokeUnit * 2.0f, state.strokeUnit * 2.0f, state.strokeUnit * 2.0f,
                state.strokeUnit * 2.0f, state.centerY, state.centerY, state.centerY, state.centerY);


        // The start x coordinate is also kept in state.sweepAngle, so that angle-named field holds
        // a position after run().
        state.sweepAngle = startX;
        state.bandPath.moveTo(startX, startY);

        double endDeg = 90 + baseAngle;
        state.percent = ViewStyler.degreesToRadians(
                endDeg, endDeg, endDeg, endDeg, Math.PI, 180.0);

        float endX = (float) GeometryHelper.cosOffset(
                state.percent,
                state.strokeUnit * 2.0f, state.strokeUnit * 2.0f, state.strokeUnit * 2.0f,
                state.strokeUnit * 2.0f, state.centerX, state.centerX, state.centerX, state.centerX);

        float endY = (float) AngleMath.sinScaled(
                state.percent,
                state.strokeUnit * 2.0f, state.strokeUnit * 2.0f, state.strokeUnit * 2.0f,
                state.strokeUnit * 2.0f, state.centerY, state.centerY, state.centerY, state.centerY);


        state.arcBase = endX;
        state.bandPath.lineTo(endX, endY);

        double midDeg = baseAngle;
        state.percent = ViewStyler.degreesToRadians(
                midDeg, midDeg, midDeg, midDeg, Math.PI, 180.0);

        float midX = (float) GeometryHelper.cosOffset(
                state.percent,
                state.radius, state.radius, state.radius, state.radius,
                state.centerX, state.centerX, state.centerX, state.centerX);

        float midY = (float) AngleMath.sinScaled(
                state.percent,
                state.radius, state.radius, state.radius,
                state.radius, state.centerY, state.centerY, state.centerY, state.centerY);


        // endX and midX are likewise copied into arcBase and arcOffset; the path is left open
        // after the third point.
        state.arcOffset = midX;
        state.bandPath.lineTo(midX, midY);


        // ── 4. Launch sweep animation ──────────────────────────────────────
        state.animator = ValueAnimator.ofFloat(0f, state.tickCount);
        // The animator runs from 0 to tickCount in 1000 ms; each run() creates a new animator and
        // replaces the one stored in state.animator.
        state.animator.setDuration(1000L);
        state.animator.addUpdateListener(new ArcPercentListener(state));
        state.animator.start();                  // sweep animator

    }
}
