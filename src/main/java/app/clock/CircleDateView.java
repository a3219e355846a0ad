/*
 * Draws a black disc with a white date string centred across it and lifted above the middle.
 * Outside demo mode, the string starts empty and a delayed DateStringRefresher is posted, and a
 * ButtonGestureListener handles touches. refresh() does nothing, so any text update must come from
 * the posted task. onDraw sets up all paint state itself each time, so setTypeface2 only has to
 * store the typeface and invalidate.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;

import app.wallpaper.WaveMath;

public final class CircleDateView extends RelativeLayout implements DateWidgetView {
    public int centerX;
    public int centerY;
    public int radius;
    public int width;

    public String text = "";
    public double angle;
    public float x;
    public float touchY;
    public float touchX;
    public Typeface typeface;
    public Path path;
    public Paint paint;
    public boolean isTouching;
    public boolean isMoved;

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() { }

    @Override
    public final void scheduleRefresh() {
        // Posts DateStringRefresher 350 ms later on the calling thread's Looper.
        new Handler().postDelayed(new DateStringRefresher(this), 350L);
    }

    /**
     * The height comes before the width in the parameter list, and callers must pass them in that
     * order.
     */
    public CircleDateView(Context context, Activity activity, int height, int width, Typeface typeface, boolean isDemo) {
        super(context);
        this.width = width;
        this.typeface = typeface;
        // The radius is half the smaller side, so the disc fits both dimensions. For 300×400 it is
        // 150.
        if (width < height) {
            radius = width / 2;
        } else {
            radius = height / 2;
        }
        // centerX is taken from the height and centerY from the width, so the two coincide with
        // the true centre only when the view is square.
        this.centerX = height / 2;
        this.centerY = width / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // Demo mode uses fixed lowercase text and attaches no timer or listener.
        if (isDemo) {
            text = "thu jun 06";
        } else {
            new Handler().postDelayed(new DateStringRefresher(this), 350L);
            setOnTouchListener(new ButtonGestureListener(this, context, height, width, context, activity));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setPathEffect(null);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTypeface(this.typeface);
        // The black disc is drawn first so the white text painted after it sits on top.
        this.paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.radius, this.paint);
        this.paint.setColor(Color.parseColor("#FFFFFF"));
        // The text size scales with the width; for width 400 the text is 40 px.
        this.paint.setTextSize(((float) this.width) / 10.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        // Text baseline runs horizontally through the centre, from angle pi to angle 0
        double angle0 = 3.141592653589793d;
        // The angle is kept in a field, and moveTo reads that field, so it must be set before the
        // y coordinate is computed.
        this.angle = angle0;
        this.x = (float) WaveMath.cosScaleOffset(
                angle0,
                (double) this.radius,
                (double) this.radius,
                (double) this.radius,
                (double) this.centerX,
                (double) this.centerX,
                (double) this.centerX
        );
        this.path.moveTo(
                this.x,
                (float) GeometryHelper.sinOffset(
                        this.angle,
                        (double) this.radius,
                        (double) this.radius,
                        (double) this.radius,
                        (double) this.centerY,
                        (double) this.centerY,
                        (double) this.centerY
                )
        );
        this.angle = 0.0d;
        this.x = (float) WaveMath.cosScaleOffset(this.angle, (double) this.radius, (double) this.radius, (double) this.radius, (double) this.centerX, (double) this.centerX, (double) this.centerX);
        this.path.lineTo(
                this.x,
                (float) GeometryHelper.sinOffset(
                        this.angle,
                        (double) this.radius,
                        (double) this.radius,
                        (double) this.radius,
                        (double) this.centerY,
                        (double) this.centerY,
                        (double) this.centerY
                )
        );
        // A negative vertical offset of a quarter of the width lifts the text above the path; for
        // width 400 that is 100 px up.
        canvas.drawTextOnPath(this.text, this.path, 0, -this.width / 4.0f, this.paint);
    }

}
