/*
 * Draws an analog clock face: a white disc with two filled half-discs and dots near the top, a
 * six-segment coloured ring, minute ticks and hour marks, three hands, a hub and two mirrored
 * filled shapes. The constructor works out every size once from the parent dimensions. Each onDraw
 * reads the current time through getSecondsInDegree, which writes the hand angles into the shared
 * handAngleBuffer. Redraws come from a self-reposting tick created in onAttachedToWindow and
 * stopped through the detached flag and removeCallbacks in onDetachedFromWindow. In edit mode the
 * hands start at fixed angles, and the constructor posts no task and installs no touch listener.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import layout.LayoutHelper;
import paint.AngleMath;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class AnalogClockView12 extends RelativeLayout implements TimeWidget {
    public final Context context;
    public Runnable tickRunnable;
    public Handler handler;
    public int unit;
    public int width;
    /**
     * Set in each onDraw to the array returned by getSecondsInDegree, which is handAngleBuffer
     * itself, so both fields refer to the same three-element array.
     */
    public float[] handAngles;
    /**
     * Hand start and end points, rewritten for every hand and every shape point during onDraw;
     * they mean nothing between frames.
     */
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    /**
     * Angles in degrees: index 0 from seconds, 1 from minutes, 2 from hours. A new array starts as
     * zeros, and the hands show those zeros until all three formats are set, unless edit mode
     * writes fixed values.
     */
    public final float[] handAngleBuffer = new float[3];
    public boolean longPressed;
    public float downY;
    public RectF arcBounds;
    public float downX;
    public RectF innerBounds;
    public Paint paint;
    public DateFormat minuteFormat;
    public int minuteValue;
    public DateFormat secondFormat;
    public int secondValue;
    public DateFormat hour12Format;
    public Date currentTime;
    public int markSize;
    public int hubRadius;
    public CornerPathEffect cornerEffect;
    public Path path;
    public boolean cancelled;
    public int radius;
    public int centerX;
    public int centerY;
    public int hourRingRadius;
    public int innerRingRadius;
    /**
     * Read at the top of every tick; true from onDetachedFromWindow until the next attach.
     */
    public boolean detached = false;
    /**
     * Reused scratch angle: it holds the value from LayoutHelper.toRadians while the hands are
     * drawn, and plain degrees while the two shapes are built.
     */
    public double angleDeg;

    public final String colorHex = "000000";

    /**
     * Derives all geometry from the parent size, and the smaller side sets the radius. Example for
     * 1080 × 1200: unit 27, markSize and hubRadius 36, radius 540 − 18 = 522, center (540, 600),
     * innerRingRadius 522 − 216 = 306. When both dimensions are zero the body is skipped, which
     * leaves every size at zero and paint, path and both bounds null.
     */
    public AnalogClockView12(Context context, int parentWidth, int parentHeight, boolean isEditMode) {
        super(context);
        this.context = context;
        if (parentWidth != 0 || parentHeight != 0) {
            this.unit = parentWidth / 40;
            this.width = parentWidth;
            this.markSize = parentWidth / 30;
            this.hubRadius = this.markSize;
            this.radius = 0;
            if (parentHeight < parentWidth) {
                this.radius = (parentHeight / 2) - (this.markSize / 2);
            } else {
                this.radius = (parentWidth / 2) - (this.markSize / 2);
            }

            this.centerX = parentWidth / 2;
            this.centerY = parentHeight / 2;
            int ringThickness = this.markSize;
            int gap = this.radius;
            // hourRingRadius is the ring that carries the 60 minute ticks; innerRingRadius, six
            // marks inside the radius, carries the hour and quarter marks.
            this.hourRingRadius = WaveMath.subMulDiv(ringThickness, 11, 2, gap);
            this.innerRingRadius = gap - ringThickness * 6;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.arcBounds = new RectF();
            this.innerBounds = new RectF();
            this.cornerEffect = new CornerPathEffect(this.unit);
            this.path = new Path();
            if (isEditMode) {
                // Fixed hand positions for the preview
                this.handAngleBuffer[0] = 120.0f;
                this.handAngleBuffer[1] = 60.0f;
                this.handAngleBuffer[2] = 305.0f;
            } else {
                // ClockFormatInitTask2 receives this view and runs after 500 ms on the current
                // thread's looper. This class never assigns the three DateFormat fields itself,
                // and until all three are non-null getSecondsInDegree leaves the buffer unchanged.
                new Handler().postDelayed(new ClockFormatInitTask2(this), 500L);
                this.setOnTouchListener(new EdgeTapListener(this, context, parentWidth, parentHeight));
            }

        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
    }

    @Override
    public final void onAttachedToWindow() {
        // Cleared first, so a flag left over from an earlier detach cannot stop the tick started
        // below.
        this.detached = false;
        super.onAttachedToWindow();
        // A new Handler and Runnable are made on each attach, and onDetachedFromWindow removes
        // callbacks only for the pair from the latest attach.
        this.handler = new Handler();
        this.tickRunnable = new Runnable() {

            @Override
            public final void run() {
                // Detaching ends the chain here: a run under way returns without posting again.
                if (AnalogClockView12.this.detached) {
                    return;
                }
                AnalogClockView12.this.invalidate();
                // Handler.postAtTime measures time with uptimeMillis, so the value from
                // nextAlignedTime must be on that same time base.
                long now = SystemClock.uptimeMillis();
                // Schedules the next redraw
                long next = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                AnalogClockView12.this.handler.postAtTime(AnalogClockView12.this.tickRunnable, next);
            }
        };
        // Running the tick once here requests a redraw straight away and posts the first delayed
        // tick; each later tick is posted by the one before it.
        this.tickRunnable.run();
    }

    /**
     * Sets the flag and removes the tick already posted.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        // handler and tickRunnable are assigned only in onAttachedToWindow, so this relies on an
        // earlier attach.
        this.handler.removeCallbacks(this.tickRunnable);
    }

    /**
     * Paints back to front, each layer over the ones before it: white disc, top ornaments,
     * coloured ring, ticks, pale center disc, hands, hub, then the two shapes. One Paint is
     * reconfigured before each layer, so a setting that is not reset, such as the round stroke
     * cap, carries into later layers.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Time is read on every draw, so the invalidate from each tick is what moves the hands.
        float[] angles = this.getSecondsInDegree();
        this.handAngles = angles;
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        int x = this.centerX;
        // The radius here is centerX, half the parent width.
        canvas.drawCircle((float) x, (float) this.centerY, (float) x, this.paint);
        this.paint.setColor(Color.parseColor("#424242"));
        this.paint.setStrokeWidth((float) (this.unit * 3) / 4.0F);
        this.paint.setStyle(Paint.Style.STROKE);
        x = this.centerX;
        int mark = this.markSize;
        // These y values count from the top of the view and are not offset by the dial top. With
        // markSize 36 the line runs from y 108 to 144, and the small ring is centered at y 90 with
        // radius 27.
        canvas.drawLine((float) x, (float) (mark * 3), (float) x, (float) (mark * 4), this.paint);
        float ringX = (float) x;
        float ringY = (float) (mark * 5) / 2.0F;
        float ringRadius = (float) (mark * 3) / 4.0F;
        canvas.drawCircle(ringX, ringY, ringRadius, this.paint);

        // Arcs above the dial, left and right
        this.paint.setStyle(Paint.Style.FILL);
        int top = this.centerY - this.radius;
        AngleMath.setScaledRect(this.markSize * 13, 2.0F, top, this.arcBounds, (float) this.width / 4.0F - (float) this.markSize, (float) (this.markSize * 5) / 2.0F + (float) top, (float) this.width / 4.0F + (float) (this.markSize * 3));
        // With FILL style and useCenter false, drawArc fills the area between the arc and its
        // chord. Canvas angles start at 3 o'clock and grow clockwise, so 150° to 330° is the half
        // through left and top. The right arc, 210° to 390°, is the half through top and right.
        // Each dot below sits at a quarter or three quarters of the width, at an absolute y of 3.5
        // marks.
        canvas.drawArc(this.arcBounds, 150.0f, 180.0f, false, this.paint);
        canvas.drawCircle((float) this.width / 4.0F, (float) (this.markSize * 7) / 2.0F, (float) this.markSize / 2.0F, this.paint);

        AngleMath.setScaledRect(this.markSize * 13, 2.0F, top, this.arcBounds, (float) (this.width * 3) / 4.0F - (float) (this.markSize * 3), (float) (this.markSize * 5) / 2.0F + (float) top, (float) (this.width * 3) / 4.0F + (float) this.markSize);

        canvas.drawArc(this.arcBounds, 210.0f, 180.0f, false, this.paint);
        canvas.drawCircle((float) (this.width * 3) / 4.0F, (float) (this.markSize * 7) / 2.0F, (float) this.markSize / 2.0F, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // Bounds for the coloured ring: the dial's bounding square pulled in by four marks on
        // every side.
        this.arcBounds.set((float) (this.markSize * 4 + (this.centerX - this.radius)), (float) (this.markSize * 4 + (this.centerY - this.radius)), (float) (this.centerX + this.radius - this.markSize * 4), (float) (this.centerY + this.radius - this.markSize * 4));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) (this.unit * 2));
        this.paint.setColor(Color.parseColor("#ffc904"));
        // Six 50° segments start 60° apart, leaving a 10° gap between neighbours. The first starts
        // at 275°, 5° clockwise from 12 o'clock.
        canvas.drawArc(this.arcBounds, 275.0f, 50.0f, false, this.paint);
        this.paint.setColor(Color.parseColor("#ff920c"));
        canvas.drawArc(this.arcBounds, 335.0f, 50.0f, false, this.paint);
        this.paint.setColor(Color.parseColor("#d83a3b"));
        canvas.drawArc(this.arcBounds, 35.0f, 50.0f, false, this.paint);
        this.paint.setColor(Color.parseColor("#115a87"));
        canvas.drawArc(this.arcBounds, 95.0f, 50.0f, false, this.paint);
        this.paint.setColor(Color.parseColor("#35b1e4"));
        canvas.drawArc(this.arcBounds, 155.0f, 50.0f, false, this.paint);
        this.paint.setColor(Color.parseColor("#70cbde"));
        canvas.drawArc(this.arcBounds, 215.0f, 50.0f, false, this.paint);
        this.arcBounds.set((float) (this.centerX - this.hourRingRadius), (float) (this.centerY - this.hourRingRadius), (float) (this.centerX + this.hourRingRadius), (float) (this.centerY + this.hourRingRadius));
        this.innerBounds.set((float) (this.centerX - this.innerRingRadius), (float) (this.centerY - this.innerRingRadius), (float) (this.centerX + this.innerRingRadius), (float) (this.centerY + this.innerRingRadius));
        // Minute ticks, plus hour marks that are not on a quarter
        for (int i = 0; i < 360; i += 6) {
            this.paint.setColor(Color.parseColor("#c4c4c4"));
            this.paint.setStrokeWidth((float) this.unit);
            canvas.drawArc(this.arcBounds, (float) i, 1.0f, false, this.paint);
            this.paint.setStrokeWidth((float) (this.unit * 2));
            if (i % 30 == 0 && i % 90 != 0) {
                canvas.drawArc(this.innerBounds, (float) i, 1.0f, false, this.paint);
            }
        }

        // Quarter marks
        this.paint.setColor(Color.BLACK);
        this.paint.setStrokeWidth((float) (this.unit * 2));
        // i2 takes 0, 90, 180 and 270, the four angles the loop above skips, drawn in black on the
        // same inner ring.
        for (int i2 = 0; i2 <= 270; i2 += 90) {
            canvas.drawArc(this.innerBounds, (float) i2, 1.0f, false, this.paint);
        }

        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#f3f3f3"));
        // Pale disc of radius centerX − 9 marks over the middle. With width 1080 that is 540 − 324
        // = 216, inside innerRingRadius 306, so the marks stay visible.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) (this.centerX - this.markSize * 9), this.paint);
        this.paint.setColor(Color.parseColor("#c4c4c4"));
        this.paint.setStrokeWidth(5.0F);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.startX = (float) this.centerX;
        this.startY = (float) this.centerY;
        // Hand for handAngles[0]
        this.angleDeg = 180.0F - this.handAngles[0];
        this.angleDeg = LayoutHelper.toRadians(this.angleDeg, this.angleDeg, 3.141592653589793, 180.0);
        this.endX = (float) WaveMath.sinScaleOffsetRad(this.angleDeg, (double) (this.radius - this.unit * 10), (double) (this.radius - this.unit * 10), (double) this.centerX, (double) this.centerX);

        this.endY = (float) ViewUtils2.shiftedCosine(this.angleDeg, (double) (this.radius - this.unit * 10), (double) (this.radius - this.unit * 10), (double) this.centerY, (double) this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.paint);

        // Hand for handAngles[1]
        this.paint.setColor(Color.BLACK);
        // Minute hand, radius − 8 marks long (522 − 288 = 234), still 5 px wide.
        this.angleDeg = 180.0F - this.handAngles[1];
        this.angleDeg = LayoutHelper.toRadians(this.angleDeg, this.angleDeg, 3.141592653589793, 180.0);
        this.endX = (float) WaveMath.sinScaleOffsetRad(this.angleDeg, (double) (this.radius - this.markSize * 8), (double) (this.radius - this.markSize * 8), (double) this.centerX, (double) this.centerX);
        this.endY = (float) ViewUtils2.shiftedCosine(this.angleDeg, (double) (this.radius - this.markSize * 8), (double) (this.radius - this.markSize * 8), (double) this.centerY, (double) this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.paint);

        // Hand for handAngles[2]
        this.angleDeg = 180.0F - this.handAngles[2];
        this.angleDeg = LayoutHelper.toRadians(this.angleDeg, this.angleDeg, 3.141592653589793, 180.0);
        this.endX = (float) WaveMath.sinScaleOffsetRad(this.angleDeg, (double) (this.radius - this.markSize * 11), (double) (this.radius - this.markSize * 11), (double) this.centerX, (double) this.centerX);
        this.endY = (float) ViewUtils2.shiftedCosine(this.angleDeg, (double) (this.radius - this.markSize * 11), (double) (this.radius - this.markSize * 11), (double) this.centerY, (double) this.centerY);
        this.paint.setStrokeWidth((float) this.markSize);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.paint);
        ViewUtils2.setStrokeWidthQuotientSum(this.unit, 2.0F, this.unit * 2, this.paint);
        this.paint.setColor(Color.BLACK);

        // Center hub
        this.paint.setStyle(Paint.Style.FILL);
        // Hub of radius hubRadius, equal to markSize, drawn over the inner ends of all three
        // hands.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.hubRadius, this.paint);
        this.paint.setColor(Color.parseColor("#424242"));
        this.paint.setStyle(Paint.Style.FILL);
        // The corner effect rounds the joins of both filled shapes with a radius of one unit.
        this.paint.setPathEffect(this.cornerEffect);
        // 1
        this.angleDeg = 126.0;
        this.endX = (float) ViewUtils2.shiftedCosineOfDegrees(126.0, (double) (this.radius - this.markSize * 3), (double) (this.radius - this.markSize * 3), (double) this.centerX, (double) this.centerX);
        this.endY = (float) WaveMath.sinScaleOffset(this.angleDeg, (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) this.centerY, (double) this.centerY);
        this.path.reset();
        this.path.moveTo(this.endX, this.endY);
        // 2
        this.angleDeg = 126.0;
        this.endX = (float) ViewUtils2.shiftedCosineOfDegrees(126.0, (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) this.centerX, (double) this.centerX);
        this.endY = (float) WaveMath.sinScaleOffset(this.angleDeg, (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) this.centerY, (double) this.centerY);
        this.path.lineTo(this.endX, this.endY);
        // 3
        this.angleDeg = 125.0;
        this.endX = (float) ViewUtils2.shiftedCosineOfDegrees(125.0, (double) (this.radius - this.markSize), (double) (this.radius - this.markSize), (double) this.centerX, (double) this.centerX);
        this.endY = (float) WaveMath.sinScaleOffset(this.angleDeg, (double) (this.radius - this.markSize), (double) (this.radius - this.markSize), (double) this.centerY, (double) this.centerY);
        this.path.lineTo(this.endX, this.endY);
        // 4
        this.angleDeg = 121.0;
        this.endX = (float) ViewUtils2.shiftedCosineOfDegrees(121.0, (double) (this.radius - this.markSize / 2), (double) (this.radius - this.markSize / 2), (double) this.centerX, (double) this.centerX);
        this.endY = (float) WaveMath.sinScaleOffset(this.angleDeg, (double) (this.radius - this.markSize / 2), (double) (this.radius - this.markSize / 2), (double) this.centerY, (double) this.centerY);
        this.path.lineTo(this.endX, this.endY);
        // 5
        this.angleDeg = 118.0;
        this.endX = (float) ViewUtils2.shiftedCosineOfDegrees(118.0, (double) (this.radius - this.markSize), (double) (this.radius - this.markSize), (double) this.centerX, (double) this.centerX);
        this.endY = (float) WaveMath.sinScaleOffset(this.angleDeg, (double) (this.radius - this.markSize), (double) (this.radius - this.markSize), (double) this.centerY, (double) this.centerY);
        this.path.lineTo(this.endX, this.endY);
        // An open path is filled as if it were closed, so this fills points 1 to 5. After point 6
        // and close, the whole shape is filled again on top.
        canvas.drawPath(this.path, this.paint);
        // 6
        this.angleDeg = 114.0;
        this.endX = (float) ViewUtils2.shiftedCosineOfDegrees(114.0, (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) this.centerX, (double) this.centerX);
        this.endY = (float) WaveMath.sinScaleOffset(this.angleDeg, (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) this.centerY, (double) this.centerY);
        this.path.lineTo(this.endX, this.endY);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // 7
        this.angleDeg = 54.0;
        this.endX = (float) ViewUtils2.shiftedCosineOfDegrees(54.0, (double) (this.radius - this.markSize * 3), (double) (this.radius - this.markSize * 3), (double) this.centerX, (double) this.centerX);
        this.endY = (float) WaveMath.sinScaleOffset(this.angleDeg, (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) this.centerY, (double) this.centerY);
        this.path.reset();
        this.path.moveTo(this.endX, this.endY);
        // 8
        this.angleDeg = 54.0;
        this.endX = (float) ViewUtils2.shiftedCosineOfDegrees(54.0, (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) this.centerX, (double) this.centerX);
        this.endY = (float) WaveMath.sinScaleOffset(this.angleDeg, (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) this.centerY, (double) this.centerY);
        this.path.lineTo(this.endX, this.endY);
        // 9
        this.angleDeg = 55.0;
        this.endX = (float) ViewUtils2.shiftedCosineOfDegrees(55.0, (double) (this.radius - this.markSize), (double) (this.radius - this.markSize), (double) this.centerX, (double) this.centerX);
        this.endY = (float) WaveMath.sinScaleOffset(this.angleDeg, (double) (this.radius - this.markSize), (double) (this.radius - this.markSize), (double) this.centerY, (double) this.centerY);
        this.path.lineTo(this.endX, this.endY);
        // 10
        this.angleDeg = 59.0;
        this.endX = (float) ViewUtils2.shiftedCosineOfDegrees(59.0, (double) (this.radius - this.markSize / 2), (double) (this.radius - this.markSize / 2), (double) this.centerX, (double) this.centerX);
        this.endY = (float) WaveMath.sinScaleOffset(this.angleDeg, (double) (this.radius - this.markSize / 2), (double) (this.radius - this.markSize / 2), (double) this.centerY, (double) this.centerY);
        this.path.lineTo(this.endX, this.endY);
        // 11
        this.angleDeg = 62.0;
        this.endX = (float) ViewUtils2.shiftedCosineOfDegrees(62.0, (double) (this.radius - this.markSize), (double) (this.radius - this.markSize), (double) this.centerX, (double) this.centerX);
        this.endY = (float) WaveMath.sinScaleOffset(this.angleDeg, (double) (this.radius - this.markSize), (double) (this.radius - this.markSize), (double) this.centerY, (double) this.centerY);
        this.path.lineTo(this.endX, this.endY);
        canvas.drawPath(this.path, this.paint);
        // 12
        this.angleDeg = 66.0;
        this.endX = (float) ViewUtils2.shiftedCosineOfDegrees(66.0, (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) this.centerX, (double) this.centerX);
        this.endY = (float) WaveMath.sinScaleOffset(this.angleDeg, (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) WaveMath.subMulDiv(this.markSize, 5, 2, this.radius), (double) this.centerY, (double) this.centerY);
        this.path.lineTo(this.endX, this.endY);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

    }



    /**
     * Fills handAngleBuffer from the current time and returns that same array, not a copy. Each
     * second is 6°; each hour is 30° plus 0.5° per minute, so 3:30 gives 90 + 15 = 105°. If any of
     * the three formats is null the buffer comes back unchanged. parseInt throws
     * NumberFormatException if a format returns anything but digits.
     */
    private float[] getSecondsInDegree() {
        this.currentTime = Calendar.getInstance().getTime();
        float[] angles;
        if (this.secondFormat != null && this.minuteFormat != null && this.hour12Format != null) {
            this.secondValue = Integer.parseInt(this.secondFormat.format(this.currentTime));
            this.minuteValue = Integer.parseInt(this.minuteFormat.format(this.currentTime));
            int hour12Value = Integer.parseInt(this.hour12Format.format(this.currentTime));
            this.handAngleBuffer[0] = (float) (this.secondValue * 6);
            // 0.1° per unit of secondValue means 60 units add exactly one 6° step. For example, 30
            // and 45 give 180 + 4.5 = 184.5°.
            this.handAngleBuffer[1] = (float) (this.minuteValue * 6) + (float) this.secondValue * 0.1F;
            this.handAngleBuffer[2] = (float) (hour12Value * 30) + (float) this.minuteValue * 0.5F;

        }

        angles = this.handAngleBuffer;
        return angles;
    }






}
