/*
 * Draws a round date badge on a canvas: two outer rings, two opposite thick arcs, a lower
 * half-arc, a ring of small dots, and the day number and month name across the middle. Every size
 * comes from strokeWidth, which is derived from the view width, and onDraw reuses one Paint, RectF
 * and Path, reconfiguring them step by step. The text fields hold fixed sample values in demo
 * mode; otherwise refresh() fills them, and a touch listener opens the calendar after a tap. Each
 * text update calls invalidate() so the view redraws with the new strings.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;
import app.wallpaper.WaveMath;

public final class AnalogClockView2 extends RelativeLayout implements DateWidgetView {
    public String colorHex;
    public final Paint paint;
    public Typeface typeface;

    public boolean isMoved, isTouching;
    public final float width;
    public final float height;
    public final float strokeWidth;
    public final float centerX;
    public final float centerY;
    public final float outerRadius;
    public float innerRadius;
    public float touchY;
    public float touchX;
    public final RectF rect;
    public final Path path;
    public String day = "";
    public double angleRad;
    public double angleDeg;
    public float tickStart;
    public float tickX;
    public float tickY;
    public String monthText = "";

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        // Two-digit day pattern and abbreviated month pattern; invalidate() makes onDraw pick up
        // both strings.
        this.day = LauncherUtils.formatCurrentDate("dd");
        this.monthText = LauncherUtils.formatCurrentDate("MMM");
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Runs MonthNameTask 350 ms later on the Looper of the calling thread, because new
        // Handler() with no argument binds to that Looper.
        new Handler().postDelayed(new MonthNameTask(this), 350L);
    }

    public AnalogClockView2(Context context, String colorHex, Typeface typeface, Activity activity, float width, float height, boolean isDemo) {
        super(context);
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        // All geometry scales from this value. For width 400, strokeWidth is 10, and outerRadius
        // is 200 - 20 = 180.
        this.strokeWidth = width / 40.0f;
        this.centerX = width / 2.0f;
        this.centerY = height / 2.0f;
        // The int cast truncates the radius to whole pixels. The radius uses only the width, while
        // centerY uses the height.
        this.outerRadius = (float) ((int) ((width / 2.0f) - (this.strokeWidth * 2.0f)));
        this.rect = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        // Demo mode shows fixed text and schedules no update and no touch listener.
        if (isDemo) {
            monthText = "Jun";
            day = "27";
        } else {
            new Handler().postDelayed(new MonthNameTask(this), 350L);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    isTouching = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    isMoved = true;
                }

                // A tap in the central half of the view opens the calendar
                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The press position is kept so ACTION_UP can measure the gesture from
                            // it. Both flags are reset here so that each gesture starts clean
                            // before the long-press and refresh callbacks can set them.
                            touchX = event.getX();
                            touchY = event.getY();
                            isTouching = false;
                            isMoved = false;
                            return;
                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            float upY = event.getY();
                            boolean isTap = LauncherUtils.isTapGesture(
                                    touchX, upX,
                                    touchY, upY,
                                    isTouching, isMoved
                            );
                            // The bounds are tested on the press position, not the release
                            // position. For width 400 and height 200, the press must fall within x
                            // 100–300 and y 50–150.
                            if ((isTap && touchX > width / 4.0f) && (touchX < width - width / 4.0f) && (touchY > height / 4.0f) && (touchY < height - height / 4.0f)) {
                                LauncherUtils.openCalendar(context, activity);
                                return;
                            }
                            return;
                    }
                }
            });
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is shared across every shape, so each step below sets its stroke width and
        // style before drawing; changing the order changes how later shapes look.
        this.paint.setTypeface(this.typeface);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        canvas.drawCircle(this.centerX, this.centerY, this.outerRadius, this.paint);
        // innerRadius is reassigned for each layer. For width 400 it is 150 here, then 120, then
        // 90, and the last value also sizes the text path.
        this.innerRadius = this.outerRadius - (this.strokeWidth * 3.0f);
        this.paint.setStrokeWidth(this.strokeWidth / 2.0f);
        canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, this.paint);
        this.innerRadius = this.outerRadius - (this.strokeWidth * 6.0f);
        this.paint.setStrokeWidth(this.strokeWidth * 2.0f);
        this.rect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        // Android measures arc angles clockwise from the 3 o'clock direction, so these two 90°
        // arcs sit opposite each other, at 70–160° and 250–340°.
        canvas.drawArc(this.rect, 70.0f, 90.0f, false, this.paint);
        canvas.drawArc(this.rect, 250.0f, 90.0f, false, this.paint);
        this.innerRadius = this.outerRadius - (this.strokeWidth * 9.0f);
        this.paint.setStrokeWidth(this.strokeWidth / 2.0f);
        this.rect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        // A sweep from 0° to 180° clockwise covers the lower half of the circle, because screen y
        // grows downward.
        canvas.drawArc(this.rect, 0.0f, 180.0f, false, this.paint);
        // 36 small circles every 10 degrees, alternating filled and outlined
        this.angleDeg = 10.0d;
        // tickStart is passed to both helpers together with the centre coordinates for every dot.
        // Because it depends only on centerX and strokeWidth, it stays the same for every dot.
        this.tickStart = this.centerX - this.strokeWidth;
        for (int i = 0; i <= 35; i++) {
            // The degrees are converted to radians for the helpers. The loop covers 10° through
            // 360°; for example, 90° becomes about 1.5708.
            this.angleRad = (this.angleDeg * 3.141592653589793d) / 180.0d;
            this.tickX = (float) ViewUtils2.shiftedCosine(
                    this.angleRad,
                    (double) this.tickStart,
                    (double) this.tickStart,
                    (double) this.centerX,
                    (double) this.centerX
            );
            this.tickY = (float) WaveMath.sinScaleOffsetRad(
                    this.angleRad,
                    (double) this.tickStart,
                    (double) this.tickStart,
                    (double) this.centerY,
                    (double) this.centerY
            );
            // Even iterations draw filled dots and odd ones draw outlined dots. This works because
            // the style is set again before each drawCircle.
            if (i % 2 == 0) {
                this.paint.setStyle(Paint.Style.FILL);
            } else {
                this.paint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawCircle(this.tickX, this.tickY, this.strokeWidth, this.paint);
            this.angleDeg += 10.0d;
        }
        this.path.reset();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setTextSize(this.strokeWidth * 8.0f);
        // White overrides the ring colour for the text only; the next onDraw sets the colour from
        // colorHex again before drawing the rings.
        this.paint.setColor(Color.WHITE);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // The baseline spans the diameter of the innermost radius. With centred alignment, both
        // strings are centred on centerX.
        this.path.moveTo(this.centerX - this.innerRadius, this.centerY);
        this.path.lineTo(this.centerX + this.innerRadius, this.centerY);
        this.paint.setStrokeWidth(this.strokeWidth / 2.0f);
        // A positive vertical offset moves the day number below the centre line, 5 strokeWidths
        // down, at a size of 8 strokeWidths.
        canvas.drawTextOnPath(this.day, this.path, 0, this.strokeWidth * 5.0f, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(this.strokeWidth * 5.0f);
        // A negative offset places the smaller month text 3 strokeWidths above the centre line.
        canvas.drawTextOnPath(this.monthText, this.path, 0, -(this.strokeWidth * 3.0f), this.paint);
    }
}
