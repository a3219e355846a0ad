/*
 * Draws a two-dial analog clock. The left dial has hour and minute hands over a gray face crossed
 * by fixed lines. The right dial fills a colored sector for the elapsed seconds under a black hub
 * labeled "SEC". All sizes derive from the constructor's width and height through unit = width /
 * 60. While the view is attached, a Runnable invalidates it and reposts itself each tick, and
 * every onDraw reads the clock through getSecondsInDegree. Preview mode fixes the angles at
 * construction and skips both the delayed TimeFormatInitializer2 post and the touch listener.
 */
package app.clock2;

import static java.lang.Math.cos;
import static java.lang.Math.sin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

import app.wallpaper.ViewHelper;
import layout.LayoutHelper;

public final class AnalogClockView20 extends RelativeLayout implements TimeWidget {
    public final int centerY;
    /**
     * Integer division, so every length is a whole multiple of this; for example, width 600 gives
     * 10 and width 59 gives 0.
     */
    public final int unit;
    public final int width;
    public final int height;

    public final String label;
    public final Path path;
    public final RectF bounds;
    public final Paint paint;
    public final int leftCenterX;
    public final int rightCenterX;
    public final int centerX;
    /**
     * Shared by both dials. It is set once in the constructor, so later size changes do not resize
     * the drawing.
     */
    public final int radius;

    public double angle;
    public float startX;
    public float startY;
    public float endX;
    /**
     * Set while drawing the left face and reused for the right face, so the left face must be
     * drawn first in onDraw.
     */
    public float arcTop;
    public float arcBottom;

    public Date now;
    public Runnable tickTask;
    public Handler handler;
    public DateFormat secondFormat;
    public DateFormat minuteFormat;
    public DateFormat hourFormat;

    public float downY;
    public float downX;
    public boolean dragging;
    public boolean paused;

    /**
     * The same array object that getSecondsInDegree returns, not a copy: index 0 is seconds, 1 is
     * minutes, 2 is hours, each in degrees clockwise from twelve o'clock.
     */
    public float[] handAngles;
    /**
     * Read by tickTask so that a tick already running when the view detaches does not post
     * another.
     */
    public boolean detached = false;

    public AnalogClockView20(Context context, int width, int height, String label, boolean previewMode) {
        super(context);
        this.label = label;
        this.width = width;
        this.centerX = width / 2;
        this.height = height;
        this.unit = width / 60;
        // The radius comes from whichever dimension limits it. Width 600 and height 200 give 200 <
        // 300, so the radius is 100 - 30 = 70; height 400 gives 600 / 4 - 30 = 120.
        if (height < centerX) {
            this.radius = height / 2 - unit * 3;
        } else {
            this.radius = width / 4 - unit * 3;
        }

        this.leftCenterX = width / 4;
        this.rightCenterX = width * 3 / 4;
        this.centerY = height / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.bounds = new RectF();
        if (previewMode) {
            // Field initializers run before the constructor body, so degrees already exists here
            // even though it is declared below. These fixed angles stay because the formats are
            // never initialized in preview mode.
            degrees[0] = 360 / 3;
            degrees[1] = 360 / 6;
            degrees[2] = 305;
        } else {
            // Until this delayed task runs, getSecondsInDegree leaves the angles at zero.
            new Handler().postDelayed(new TimeFormatInitializer2(this), 500);
            this.setOnTouchListener(new ContextTapListener(this, context, width, height, context));
        }
    }

    public final float[] degrees = new float[3];

    public float[] getSecondsInDegree() {
        this.now = Calendar.getInstance().getTime();

        // Until all three formats are set, the previous angles stay: the preview values, or zeros.
        // Integer.parseInt throws if a format yields non-digit text. The second and minute fields
        // are also updated here.
        if (secondFormat != null && minuteFormat != null && hourFormat != null) {
            second = Integer.parseInt(secondFormat.format(now));
            minute = Integer.parseInt(minuteFormat.format(now));
            int hour = Integer.parseInt(hourFormat.format(now));
            // At 10:20:03 this gives 18, 120.3 and 310.
            degrees[0] = second * 6;
            degrees[1] = 6 * minute + .1f * second;
            // An hour above 12 gives an angle past 360; the sine and cosine in onDraw treat it the
            // same as the angle minus 360.
            degrees[2] = 30 * hour + .5f * minute;
        }
        return degrees;
    }

    @Override
    public final void onAttachedToWindow() {
        this.detached = false;
        super.onAttachedToWindow();
        // Each attach makes a new Handler and Runnable. The old chain stops at detach, where its
        // pending tick is removed.
        this.handler = new Handler();
        this.tickTask = new Runnable() {
            @Override
            public final void run() {
                // A tick already under way at detach ends the chain here instead of rescheduling.
                if (detached) return;

                AnalogClockView20.this.invalidate();
                final long uptimeMillis = SystemClock.uptimeMillis();
                // The result is an absolute uptime passed to postAtTime, not a delay.
                final long h = LayoutHelper.nextAlignedTime(uptimeMillis, 1000L, 1000L, uptimeMillis);
                AnalogClockView20.this.handler.postAtTime(tickTask, h);
            }
        };
        // Runs the first tick at once, drawing immediately and starting the repost chain.
        tickTask.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        // Removes the pending tick so the old Handler stops calling into this view.
        this.handler.removeCallbacks(this.tickTask);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Refreshes the second and minute fields as a side effect and returns the shared degrees
        // array.
        handAngles = this.getSecondsInDegree();
        float endY;

        // frames around both dials
        this.paint.setColor(Color.parseColor("#444444"));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(unit / 2f);
        this.path.reset();
        this.path.moveTo(3 * unit, unit);
        this.path.lineTo(centerX - unit * 3, unit);
        this.path.lineTo(centerX - unit, unit * 3);
        this.path.lineTo(centerX - unit, height - unit * 3);
        this.path.lineTo(centerX - unit * 3, height - unit);
        this.path.lineTo(3 * unit, height - unit);
        this.path.lineTo(unit, height - unit * 3);
        this.path.lineTo(unit, 3 * unit);
        this.path.lineTo(unit * 3, unit);
        this.path.close();

        this.path.moveTo(centerX + unit * 3, unit);
        this.path.lineTo(width - unit * 3, unit);
        this.path.lineTo(width - unit, unit * 3);
        this.path.lineTo(width - unit, height - unit * 3);
        this.path.lineTo(width - unit * 3, height - unit);
        this.path.lineTo(centerX + unit * 3, height - unit);
        this.path.lineTo(centerX + unit, height - unit * 3);
        this.path.lineTo(centerX + unit, unit * 3);
        this.path.lineTo(centerX + unit * 3, unit);
        this.path.close();
        canvas.drawPath(this.path, this.paint);


        // left dial: outer ticks
        bounds.set(leftCenterX - radius, centerY - radius, leftCenterX + radius, centerY + radius);
        this.paint.setColor(Color.parseColor("#444444"));
        this.paint.setStrokeWidth(unit);
        // Sixty one-degree marks, one every 6 degrees.
        for (int i = 0; i < 360; i = i + 6) {
            canvas.drawArc(bounds, i, 1, false, this.paint);
        }
        this.paint.setColor(Color.parseColor("#888888"));
        this.paint.setStrokeWidth(unit);
        // Starting at -1 centers each 2-degree mark on a multiple of 30. The loop below repeats
        // this with a thicker stroke on the four quarter positions.
        for (int i = -1; i < 360; i = i + 30) {
            canvas.drawArc(bounds, i, 2, false, this.paint);
        }
        this.paint.setColor(Color.parseColor("#888888"));
        this.paint.setStrokeWidth(unit * 2);
        for (int i = -1; i < 360; i = i + 90) {
            canvas.drawArc(bounds, i, 2, false, this.paint);
        }

        // left dial: face
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.parseColor("#888888"));
        // Inset by 1.5 units from the tick ring; the float division keeps the half unit.
        arcTop = centerY - (radius - unit * 3 / 2f);
        arcBottom = centerY + (radius - unit * 3 / 2f);
        bounds.set(leftCenterX - (radius - unit * 3 / 2f), arcTop, leftCenterX + (radius - unit * 3 / 2f), arcBottom);
        canvas.drawArc(bounds, 0f, 360f, true, paint);


        // hour hand
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(5f);
        // Converts clockwise degrees from twelve o'clock into an angle for x = cx + sin and y = cy
        // + cos. At 0 degrees the angle is pi, so sin is 0 and cos is -1, which points straight
        // up; 90 degrees points right. The preview value 305 gives -125 degrees, which points up
        // and to the left.
        double ex_than = (180f - handAngles[2]) * Math.PI / 180.0;
        angle = ex_than;
        // unit * 5 / 2 is integer math, so unit 7 starts the hand 17 pixels from the center, not
        // 17.5.
        startX = (float) (leftCenterX + sin(ex_than) * (unit * 5 / 2));
        startY = (float) (centerY + cos(angle) * (unit * 5 / 2));
        // The hour hand stops 6 units inside the radius; the minute hand below reaches to 2 units
        // inside.
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 6));
        endY = (float) (centerY + cos(angle) * (radius - unit * 6));
        canvas.drawLine(startX, startY, endX, endY, paint);

        // fixed lines across the left dial
        paint.setColor(Color.parseColor("#444444"));
        paint.setStrokeWidth(2f);
        angle = 4.71238898038469;
        startX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        startY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        angle = 1.5707963267948966;
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        endY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 5.235987755982989;
        startX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        startY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        angle = 1.0471975511965976;
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        endY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 5.759586531581287;
        startX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        startY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        angle = 0.5235987755982988;
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        endY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 4.1887902047863905;
        startX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        startY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        angle = 2.0943951023931953;
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        endY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 3.6651914291880923;
        startX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        startY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        angle = 2.6179938779914944;
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        endY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        canvas.drawLine(startX, startY, endX, endY, paint);

        // Angle 0 points down and pi points up, so this is the vertical line. Its lower end uses 2
        // units of inset rather than 1.5, which only moves y because sin(0) is 0.
        angle = 0;
        startX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        startY = (float) (centerY + cos(angle) * (radius - unit * 2));
        angle = Math.PI;
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        endY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = -0.5235987755982988;
        startX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        startY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        angle = 3.6651914291880923;
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        endY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 0.5235987755982988;
        startX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        startY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        angle = 2.6179938779914944;
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        endY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = -1.0471975511965976;
        startX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        startY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        angle = 4.1887902047863905;
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        endY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 1.0471975511965976;
        startX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        startY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        angle = 2.0943951023931953;
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        endY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 1.0471975511965976;
        startX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        startY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        angle = 2.0943951023931953;
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 3 / 2));
        endY = (float) (centerY + cos(angle) * (radius - unit * 3 / 2));
        canvas.drawLine(startX, startY, endX, endY, paint);

        // minute hand
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(5f);
        double ex_inh = (180f - handAngles[1]) * Math.PI / 180.0;
        angle = ex_inh;
        startX = (float) (leftCenterX + sin(ex_inh) * (unit * 5 / 2));
        startY = (float) (centerY + cos(angle) * (unit * 5 / 2));
        endX = (float) (leftCenterX + sin(angle) * (radius - unit * 2));
        endY = (float) (centerY + cos(angle) * (radius - unit * 2));
        canvas.drawLine(startX, startY, endX, endY, paint);

        // The black hub of 2 units is drawn after both hands, so it sits on top of them.
        canvas.drawCircle(leftCenterX, centerY, unit * 2, paint);

        // right dial: seconds
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#444444"));
        paint.setStrokeWidth(unit);
        bounds.set(rightCenterX - radius, centerY - radius, rightCenterX + radius, centerY + radius);
        for (int i = 0; i < 360; i = i + 6) {
            canvas.drawArc(bounds, i, 1, false, paint);
        }
        paint.setColor(Color.parseColor("#888888"));
        paint.setStrokeWidth(unit);
        for (int i = -1; i < 360; i = i + 30) {
            canvas.drawArc(bounds, i, 2, false, paint);
        }
        paint.setColor(Color.parseColor("#888888"));
        paint.setStrokeWidth(unit * 2);
        for (int i = -1; i < 360; i = i + 90) {
            canvas.drawArc(bounds, i, 2, false, paint);
        }

        double ex_knowledge_hand = (180f - handAngles[0]) * Math.PI / 180.0;
        angle = ex_knowledge_hand;
        endX = (float) (rightCenterX + sin(angle) * (radius - unit));
        endY = (float) (centerY + cos(angle) * (radius - unit));


        // right dial: face
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.parseColor("#888888"));
        // Uses the left dial's vertical bounds, which match because both dials share centerY and
        // radius.
        bounds.set(rightCenterX - (radius - unit * 3 / 2f), arcTop, rightCenterX + (radius - unit * 3 / 2f), arcBottom);
        canvas.drawArc(bounds, 0f, 360f, true, paint);


        paint.setStrokeWidth(3f);

        // filled sector for the elapsed seconds, in the configured color
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), label, paint);
        paint.setStyle(Paint.Style.FILL);
        // Starts at -90, which is twelve o'clock, and sweeps the seconds angle clockwise. Second
        // 15 sweeps 90 degrees to three o'clock, the preview value 120 fills a third of the face,
        // and second 0 draws nothing.
        canvas.drawArc(bounds, -90, handAngles[0], true, paint);

        paint.setColor(Color.parseColor("#888888"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1f);
        // Sixty one-degree gray wedges drawn through the center over the colored sector, marking
        // each second on it.
        for (int i = 0; i < 360; i = i + 6) {
            canvas.drawArc(bounds, i, 1, true, paint);
        }
        paint.setColor(Color.parseColor("#000000"));
        // The hub covers the inner part of the sector and wedges, leaving a ring of color.
        canvas.drawCircle(rightCenterX, centerY, unit * 4, paint);

        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setTextSize(2 * unit);
        paint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        this.path.moveTo(rightCenterX - 2 * unit, centerY);
        this.path.lineTo(rightCenterX + 2 * unit, centerY);
        // The path runs 4 units horizontally through the center. The vertical offset of one unit
        // puts the baseline one unit below center, and the text is 2 units tall.
        canvas.drawTextOnPath("SEC", this.path, 0, unit, paint);
    }

    /**
     * Written by getSecondsInDegree only once all three formats are set, and zero before that.
     */
    public int second;
    public int minute;

    @Override
    public final void setTypeface3(Typeface typeface) {

    }

    @Override
    public final void refreshTime() {

    }

    @Override
    public final void startUpdates() {

    }
}
