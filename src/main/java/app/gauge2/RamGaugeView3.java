/*
 * Draws a RAM gauge made of a full ring in colors[0], a band over it in colors[1] whose length
 * follows sweepAngle, a filled hexagon in the middle holding percentText, and valueText in white
 * along the bottom edge. Every size comes from the constructor's size and size2 through unit,
 * which is one sixtieth of size. In preview mode (panelIsHidden) the gauge gets fixed values and
 * no touch handling. Otherwise a RamAnimationStarter is posted after 350 ms, a tap that starts
 * inside the view opens internal storage settings, and a long press shows the launcher overlay.
 */
package app.gauge2;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import android.animation.ValueAnimator;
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

import app.wallpaper.WaveMath;

public final class RamGaugeView3 extends RelativeLayout implements MeterWidget {
    public final float radius;
    public final float centerX;
    public final float height;
    public final float unit;

    public float centerY;

    public final Paint paint;

    public final RectF outerBounds;
    public final RectF innerBounds;

    public float outerRadius;
    public float innerRadius;

    public float ringRadius;

    public float arcStartX;
    public float arcEndX;
    public float textSize;
    public double angle;

    public final Context context;
    public final String[] colors;
    public final Path path;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    /**
     * Degrees of the colors[1] band, measured clockwise from the top. onDraw draws sweepAngle - 4
     * of them on the outer edge, so the default 340 gives a 336-degree arc.
     */
    public float sweepAngle = 340.0f;

    public final int padding;
    public String valueText = "";
    public String percentText = "";

    public ValueAnimator animator;
    public long startTime;
    public long endTime;

    public long timestamp;

    @Override
    public void applyTypeface(Typeface tf) {
    }

    @Override
    public void refreshLabel() {
        valueText = context.getResources().getString(R.string.ram);
        invalidate();
    }

    @Override
    public void scheduleUpdate() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread. Each call posts one more RamAnimationStarter.
        new Handler().postDelayed(new RamAnimationStarter(this), 350L);
    }

    public RamGaugeView3(Context context, float size, float size2, final String[] colors, boolean panelIsHidden) {
        super(context);

        this.height = size2;
        this.colors = colors;
        this.context = context;
        // Example with size 600 and size2 600: unit 10, centerX 300, padding 50, radius 250,
        // centerY 250 and textSize 170. onDraw later replaces textSize with its own value.
        this.unit = size / 60.0f;
        this.centerX = size / 2.0f;
        this.padding = (int) (5.0f * this.unit);
        this.radius = this.centerX - this.padding;
        this.centerY = this.height / 2.0f - this.padding;
        this.textSize = this.radius - 8.0f * this.unit;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.outerBounds = new RectF();
        this.innerBounds = new RectF();

        // The preview branch sets a fixed sweep and percent and takes its label from the RAM entry
        // of LauncherState.widgetCache. It posts no animation and attaches no touch listener.
        if (panelIsHidden) {
            this.sweepAngle = 208.79999f;
            this.percentText = "58%";
            this.valueText = LauncherState.widgetCache.get("RAM").label;
        } else {
            new Handler().postDelayed(new RamAnimationStarter(this), 350L);
            this.valueText = context.getResources().getString(R.string.ram);
            // refresh and onLongPressed set the flags that ACTION_UP hands to
            // LauncherUtils.isTapGesture. ACTION_DOWN clears both flags, so each new touch starts
            // unflagged.
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override public void onPreTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = motionEvent.getX();
                            touchY = motionEvent.getY();
                            longPressed = false;
                            moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float endX = motionEvent.getX();
                            float endY = motionEvent.getY();
                            if (LauncherUtils.isTapGesture(touchX, endX, touchY, endY, longPressed, moved)) {
                             // Only the start point is checked, and the bounds are strict, so a
                             // touch that starts exactly on an edge such as x = 0 opens nothing.
                             if (touchX > 0 && touchX < size && touchY > 0 && touchY < size2) {
                                    LauncherUtils.openInternalStorageSettings(context);
                                }
                            }


                            break;
                    }
                }
            });
        }

    }

    /**
     * Centers text horizontally on x by subtracting half its measured width, truncated to an int.
     * The baseline comes from ViewUtils.baselineY, given the paint's descent and y. Callers set
     * the paint's size and color before calling.
     */
    public final void drawCenteredText(String text, int x, int y, Paint paint, Canvas canvas) {
        double textWidth = paint.measureText(text);
        int halfWidth = (int) (textWidth / 2.0);
        int adjustedX = (x - halfWidth);

        float fontDescent = paint.descent();

        int adjustedY = (int) ViewUtils.baselineY(paint, fontDescent, 2.0f, y);

        canvas.drawText(text, adjustedX, adjustedY, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The geometry is recomputed on every draw from radius and unit, and the base ring is 7
        // units thick. With unit 10, for example, the outer radius is 250 and the inner radius is
        // 180.
        this.outerRadius = this.radius;
        this.innerRadius = this.outerRadius - 7.0f * this.unit;
        this.ringRadius = ViewUtils2.scaledDifferencePlus(this.outerRadius, this.innerRadius, 2.0F, this.innerRadius);
        this.paint.setStyle(Paint.Style.FILL);
        // colors must hold at least two parseable color strings, because Color.parseColor throws
        // IllegalArgumentException on a bad one.
        this.paint.setColor(Color.parseColor(this.colors[0]));
        float cx = this.centerX;
        float cy = this.centerY;
        float edgeRadius = this.outerRadius;
        this.outerBounds.set(cx - edgeRadius, cy - edgeRadius, cx + edgeRadius, cy + edgeRadius);
        cx = this.centerX;
        cy = this.centerY;
        edgeRadius = this.innerRadius;
        this.innerBounds.set(cx - edgeRadius, cy - edgeRadius, cx + edgeRadius, cy + edgeRadius);
        // The base ring is built as two closed half-annuli. Each outer arc runs 180 degrees from
        // the top, clockwise for the right half and counter-clockwise for the left; a line then
        // drops to the inner circle, and an inner arc returns to the top.
        this.path.reset();
        this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
        this.path.arcTo(this.outerBounds, -90.0f, 180.0f);
        this.path.lineTo(this.centerX, this.centerY + this.innerRadius);
        this.path.arcTo(this.innerBounds, 90.0f, -180.0f);
        this.path.lineTo(this.centerX, this.centerY - this.outerRadius);
        this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
        this.path.arcTo(this.outerBounds, -90.0f, -180.0f);
        this.path.lineTo(this.centerX, this.centerY + this.innerRadius);
        this.path.arcTo(this.innerBounds, 90.0f, 180.0f);
        this.path.lineTo(this.centerX, this.centerY - this.outerRadius);
        canvas.drawPath(this.path, this.paint);
        // The band is inset half a unit from both edges of the base ring, so a rim of colors[0]
        // stays visible around it. With unit 10 the radii become 245 and 185.
        this.outerRadius -= this.unit / 2.0f;
        this.innerRadius += this.unit / 2.0f;
        cx = this.centerX;
        cy = this.centerY;
        edgeRadius = this.outerRadius;
        this.outerBounds.set(cx - edgeRadius, cy - edgeRadius, cx + edgeRadius, cy + edgeRadius);
        cx = this.centerX;
        cy = this.centerY;
        edgeRadius = this.innerRadius;
        this.innerBounds.set(cx - edgeRadius, cy - edgeRadius, cx + edgeRadius, cy + edgeRadius);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        this.path.reset();
        this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
        this.path.arcTo(this.outerBounds, -90.0f, this.sweepAngle - 4.0f);

        // arc start point
        angle = AngleMath.toRadians(180 - (this.sweepAngle + 4.0f), (180 - (this.sweepAngle + 4.0f)),
                (180 - (this.sweepAngle + 4.0f)), Math.PI, 180.0);
        // The angle from AngleMath.toRadians and ringRadius are passed through
        // GeometryHelper.sinOffset and WaveMath.cosScaleOffset. The result is the point where the
        // band's outer edge joins its inner arc, so this point moves with sweepAngle.
        arcStartX = (float) GeometryHelper.sinOffset(angle, ringRadius, ringRadius,
                ringRadius, centerX, centerX, centerX);
        float arcStartY = (float) WaveMath.cosScaleOffset(angle, ringRadius, ringRadius,
                ringRadius, this.centerY, this.centerY, this.centerY);
        this.path.lineTo(arcStartX, arcStartY);
        // The inner edge runs back counter-clockwise over the same sweepAngle - 4 degrees and ends
        // at the top of the inner circle.
        this.path.arcTo(this.innerBounds, -90.0f + (this.sweepAngle - 4.0f), -(this.sweepAngle - 4.0f));
        // arc end point, at a fixed angle in radians
        angle = 3.0019663134302466;
        // A second point, computed from the fixed angle and ringRadius, joins the end of the inner
        // arc back to the starting point on the outer circle. Unlike the first point, it does not
        // depend on sweepAngle.
        arcEndX = (float) GeometryHelper.sinOffset(3.0019663134302466, ringRadius, ringRadius,
                ringRadius, centerX, centerX, centerX);
        float arcEndY = (float) WaveMath.cosScaleOffset(angle, ringRadius, ringRadius,
                ringRadius, centerY, centerY, centerY);
        this.path.lineTo(this.arcEndX, arcEndY);
        this.path.lineTo(this.centerX, this.centerY - this.outerRadius);

        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[0]));

        // The hexagon's corner radius is the band's inner radius less 3 units, for example 185 -
        // 30 = 155. The same value then sets the size of the percent text.
        this.textSize = this.innerRadius - 3.0f * this.unit;
        String color = this.colors[0];
        int posX = (int) this.centerX;
        int posY = (int) this.centerY;

        this.paint.setStyle(Paint.Style.FILL);
        this.path.reset();
        // Vertex 0 is computed from angle 0, textSize and the center through AngleMath.sinScaled
        // and GeometryHelper.cosOffset. The loop adds five more vertices at 60-degree steps, and
        // close() draws the sixth edge.
        this.path.moveTo((float) AngleMath.sinScaled(0, this.textSize, this.textSize,
                this.textSize, this.textSize, posX, posX, posX, posX),
                (float) GeometryHelper.cosOffset(0, this.textSize, this.textSize,
                        this.textSize, this.textSize, posY, posY, posY, posY));

        // hexagon corners every 60 degrees
        for (int i = 1; i < 6; i++) {
            double hexAngle = ViewStyler.degreesToRadians(i * 60, (i * 60), (i * 60), (i * 60), Math.PI, 180.0);
            this.path.lineTo((float) (AngleMath.sinScaled(hexAngle, this.textSize, this.textSize,
                    this.textSize, this.textSize, posX, posX, posX, posX)),
                    (float) (GeometryHelper.cosOffset(hexAngle, this.textSize, this.textSize,
                            this.textSize, this.textSize, posY, posY, posY, posY)));
        }

        this.path.close();
        this.paint.setColor(Color.parseColor(color));
        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        // The percent text is drawn in colors[1] at the center, sized by AngleMath.applyTextSize
        // from unit and textSize.
        AngleMath.applyTextSize(this.unit, 5.0f, this.textSize, this.paint);
        this.drawCenteredText(this.percentText, (int) this.centerX, (int) this.centerY, this.paint, canvas);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(this.textSize / 2.0F + this.unit);
        // The label is centered on the bottom edge at height - padding, in white, at half the
        // hexagon size plus one unit. For example, 155 / 2 + 10 = 87.5.
        this.drawCenteredText(this.valueText, (int) this.centerX, (int) this.height - this.padding, this.paint, canvas);

    }
}
