/*
 * Draws a half-circle gauge centered on the middle of the right edge. It has an outer arc, 36
 * alternating dots and 72 alternating ticks placed by angle, an inner arc, the label along a
 * curve, and percentText right-aligned at centerY. Sizes derive from unit, a fortieth of the
 * width. Outside preview the constructor posts a StorageGaugeRefresher to run 350 ms later and
 * installs a listener that opens internal storage settings on a tap in the top half and shows the
 * launcher overlay on a long press.
 */
package app.widget;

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

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;
import app.wallpaper.WaveMath;

public final class TickGauge extends RelativeLayout implements Refreshable {
    public double dotAngle;
    public double lineAngle;
    public float pointX;
    public float pointY;
    public float lineStartX;
    public float lineStartY;
    public float touchY;
    public float touchX;
    public boolean clicked;
    public boolean dragged;
    public float radius;
    public float innerRadius;
    public long startValue;
    public long endValue;
    public float percentValue;
    public float labelX;
    public int labelY;
    public double angleRad;
    public String label = "";
    public String percentText = "";
    public Context context;
    public String color;
    public Typeface typeface;
    public float width;
    public float height;
    public float unit;
    public float halfWidth;
    public float centerY;
    public RectF bounds;
    public Paint paint;
    public Path path;

    public TickGauge(Context context, String color, Typeface typeface, float width, float height, boolean isPreview) {
        super(context);
        this.context = context;
        this.color = color;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        // unit is a fortieth of the width; e.g. width 400 gives unit 10 and halfWidth 200.
        this.unit = width / 40.0F;
        this.halfWidth = width / 2.0F;
        this.centerY = height / 2.0F;
        this.bounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // Label comes from the memory string resource; the preview branch overrides it.
        this.label = context.getResources().getString(R.string.memory);
        if (isPreview) {
            // Fixed sample values for the preview
            this.percentText = "80%";
            this.label = "Memory";
        } else {
            (new Handler()).postDelayed(new StorageGaugeRefresher(this), 350L);
            // Handler() above binds to the calling thread's Looper. The listener records the
            // press, then checks the release.
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        // ACTION_DOWN: record the start point and clear both gesture flags.
                        case 0:
                            TickGauge.this.touchX = event.getX();
                            TickGauge.this.touchY = event.getY();
                            TickGauge.this.clicked = false;
                            TickGauge.this.dragged = false;
                            break;
                        // ACTION_UP: the press must pass isTapGesture and have started inside the
                        // width and above height / 2.
                        case 1:
                            float x = event.getX();
                            float y = event.getY();
                            TickGauge gauge = TickGauge.this;
                            if (LauncherUtils.isTapGesture(gauge.touchX, x, gauge.touchY, y, gauge.clicked, gauge.dragged)
                                    && gauge.touchX > 0.0F && gauge.touchX < gauge.width
                                    && gauge.touchY > 0.0F && gauge.touchY < gauge.height / 2.0F) {
                                LauncherUtils.openInternalStorageSettings(context);
                            }
                            break;
                    }

                }

                @Override
                public final void onLongPressed() {
                    // clicked is passed to isTapGesture on the following release.
                    TickGauge.this.clicked = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // Sets dragged for the same isTapGesture check on release.
                    TickGauge.this.dragged = true;
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // Stored and applied to the paint at the start of the next draw.
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadText() {
        // Re-reads the memory string resource and schedules a redraw.
        this.label = this.context.getResources().getString(R.string.memory);
        this.invalidate();
    }

    /**
     * Posts another StorageGaugeRefresher 350 ms later; each call adds one.
     */
    @Override
    public final void refresh() {
        (new Handler()).postDelayed(new StorageGaugeRefresher(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width is a fifth of a unit. The paint is shared by every step below, so each
        // style or color set here persists into later steps.
        this.paint.setStrokeWidth(this.unit / 5.0F);
        this.paint.setStyle(Paint.Style.STROKE);
        // Stroke color comes from the configured hex value
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        this.paint.setTypeface(this.typeface);
        // The outer arc radius is halfWidth - 4u, e.g. 200 - 40 = 160.
        this.radius = this.halfWidth - this.unit * 4.0F;
        // The gauge is a half circle centered on the right edge
        this.bounds.set(this.width - this.radius, this.centerY - this.radius, this.width + this.radius, this.centerY + this.radius);
        // Start 90 with sweep 180 runs clockwise from the bottom through the left to the top, so
        // the arc is the left half around (width, centerY).
        canvas.drawArc(this.bounds, 90.0F, 180.0F, false, this.paint);
        // Dots start at 10 degrees and step by 10, so the 36 iterations end at 360.
        this.dotAngle = 10.0D;
        // A helper derives the dot ring radius from unit and halfWidth.
        this.radius = ViewUtils2.productQuotientPlus(this.unit, 3.0F, 2.0F, this.halfWidth);

        // Dots alternate between filled and outlined
        for (int i = 0; i <= 35; ++i) {
            // Degrees are converted to radians by hand; the helpers then place the dot from that
            // angle, the radius, width and centerY.
            this.angleRad = this.dotAngle * 3.141592653589793D / 180.0D;
            this.pointX = (float) ViewUtils2.shiftedCosine(this.angleRad, this.radius, this.radius, this.width, this.width);
            this.pointY = (float) WaveMath.sinScaleOffsetRad(this.angleRad, this.radius, this.radius, this.centerY, this.centerY);
            if (i % 2 == 0) {
                this.paint.setStyle(Paint.Style.FILL);
            } else {
                this.paint.setStyle(Paint.Style.STROKE);
            }

            // Each dot has a radius of half a unit.
            canvas.drawCircle(this.pointX, this.pointY, this.unit / 2.0F, this.paint);
            this.dotAngle += 10.0D;
        }

        // Ticks run from radius halfWidth - 4u in to halfWidth - 6u, e.g. 160 to 140, so each is
        // two units long.
        this.radius = this.halfWidth - 4.0F * this.unit;
        this.innerRadius = this.halfWidth - this.unit * 6.0F;
        // 72 ticks at 5-degree steps, from 5 to 360.
        this.lineAngle = 5.0D;

        // Ticks alternate between two colors
        for (int i = 0; i <= 71; ++i) {
            this.angleRad = this.lineAngle * 3.141592653589793D / 180.0D;
            this.lineStartX = (float) ViewUtils2.shiftedCosine(this.angleRad, this.radius, this.radius, this.width, this.width);
            this.lineStartY = (float) WaveMath.sinScaleOffsetRad(this.angleRad, this.radius, this.radius, this.centerY, this.centerY);
            this.pointX = (float) ViewUtils2.shiftedCosine(this.angleRad, this.innerRadius, this.innerRadius, this.width, this.width);
            this.pointY = (float) WaveMath.sinScaleOffsetRad(this.angleRad, this.innerRadius, this.innerRadius, this.centerY, this.centerY);
            // The loop ends on index 71, which is odd, so the paint is left set to the second
            // color.
            if (i % 2 == 0) {
                this.paint.setColor(Color.parseColor("#80FFFFFF"));
            } else {
                this.paint.setColor(Color.parseColor("#fc2803"));
            }

            canvas.drawLine(this.lineStartX, this.lineStartY, this.pointX, this.pointY, this.paint);
            this.lineAngle += 5.0D;
        }

        // The inner arc sets no color or style. It uses the last tick's color, and STROKE is left
        // over from the dot loop's final odd index, so drawArc draws an outline. Its radius is
        // halfWidth / 2 - 2u, e.g. 80.
        this.radius = this.halfWidth / 2.0F - this.unit * 2.0F;
        this.bounds.set(this.width - this.radius, this.centerY - this.radius, this.width + this.radius, this.centerY + this.radius);
        canvas.drawArc(this.bounds, 90.0F, 180.0F, false, this.paint);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(this.unit * 2.0F);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setStyle(Paint.Style.FILL);
        // The label path is a left half circle of radius halfWidth / 2, e.g. 100. CENTER alignment
        // puts the label at the path's middle, its leftmost point.
        this.radius = this.halfWidth - this.halfWidth / 2.0F;
        this.bounds.set(this.width - this.radius, this.centerY - this.radius, this.width + this.radius, this.centerY + this.radius);
        this.path.reset();
        this.path.addArc(this.bounds, 90.0F, 180.0F);
        canvas.drawTextOnPath(this.label, this.path, 0.0F, 0.0F, this.paint);
        // RIGHT alignment anchors percentText at the end of a path that runs from the inner arc to
        // the right edge. A vOffset of one unit drops it below centerY.
        this.paint.setTextAlign(Paint.Align.RIGHT);
        // The percent text is 3 units tall, e.g. 30 with unit 10.
        this.paint.setTextSize(this.unit * 3.0F);
        this.path.reset();
        this.path.moveTo(this.width - (this.halfWidth / 2.0F - this.unit * 2.0F), this.centerY);
        this.path.lineTo(this.width, this.centerY);
        canvas.drawTextOnPath(this.percentText, this.path, 0.0F, this.unit, this.paint);
    }
}
