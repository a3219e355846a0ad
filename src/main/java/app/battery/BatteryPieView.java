/*
 * Draws a battery pie gauge colored from one accent color. The constructor derives a unit of
 * width/60, the center, a margin and a base radius, then shows either a fixed preview or schedules
 * a delayed update and attaches a touch listener. onDraw fills a black full ring, paints the same
 * path again with the accent prefixed "#4D", then fills a progress band in the full accent color.
 * The band covers sweepAngle − 4 degrees clockwise from the top and is closed by two caps at the
 * gapWidth radius. On top come an accent disc, the percent text and the title. One RectF is reset
 * before every arcTo, and the radius fields are changed during the draw.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;


public final class BatteryPieView extends RelativeLayout implements Refreshable {
    public boolean longPressed;
    public float arcStartX;
    public float sweepAngle;
    public float arcEndX;
    public int percent;
    public String percentText;
    public boolean moved;
    public final RectF bounds;
    public final Path path;

    public final int margin;
    public float indicatorRadius;
    public float centerY;
    public final float unitSize;
    public final Context context;
    public final float height;

    public float outerRadius;
    public float innerRadius;
    public float gapWidth;
    public String title;
    public final float baseRadius;
    public final float centerX;
    public float ringScale;
    public float tickStep;
    public double angleRadians;
    public final Paint paint;
    /**
     * This color is used in every accent step: with a "#4D" prefix for the tinted ring and with
     * "#" for the band and the disc.
     */
    public final String accentColor;

    /**
     * Example with width 600: unitSize 10, centerX 300, margin 50, baseRadius 250, and an initial
     * indicatorRadius of 170, which onDraw recomputes.
     */
    public BatteryPieView(Context context, float width, float height, String color, boolean usePlaceholder) {
        super(context);
        sweepAngle = 340.0F;
        percentText = "";

        this.context = context;
        this.height = height;
        accentColor = color;
        unitSize = width / 60.0F;
        centerX = width / 2.0F;
        margin = (int)(5.0F * unitSize);
        baseRadius = centerX - (float)margin;
        centerY = height / 2.0F - (float)margin;
        indicatorRadius = baseRadius - unitSize * 8.0F;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        bounds = new RectF();
        title = context.getResources().getString(R.string.battery);
        // The preview uses the widget-cache label, "70%" and a 252° sweep with no listener;
        // otherwise the first update is posted 350 ms later.
        if (usePlaceholder) {
            title = LauncherState.widgetCache.get("BATTERY").label;
            percentText = "70%";
            sweepAngle = 252.0F;
        } else {
            Handler handler = new Handler();
            RangeUpdateTask task = new RangeUpdateTask(this);
            handler.postDelayed(task, 350L);
            setOnTouchListener(new BatteryTouchListener5(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {}

    @Override
    public void refresh() {
        // This replaces any label taken from the widget cache with the resource string and then
        // redraws.
        title = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        RangeUpdateTask task = new RangeUpdateTask(this);
        handler.postDelayed(task, 350L);
    }

    /**
     * Draw text centered at the given coordinates.
     */
    public final void drawCenteredText(String text, int cx, int cy, Paint paint, Canvas canvas) {
        // The half text width is truncated to an int before being subtracted, so the text can
        // shift left by up to one pixel.
        canvas.drawText(text, (float)(cx - (int)(paint.measureText(text) / 2.0F)), (int) ViewUtils.baselineY(paint, paint.descent(), 2.0F, cy), paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Setup outer ring
        this.outerRadius = this.baseRadius;
        // The radii are reset from baseRadius on each draw because they are changed later in this
        // method; for example outer 250 and inner 180.
        this.innerRadius = this.outerRadius - this.unitSize * 7.0F;
        // Worked out before the inset step; both caps place their points at this distance from the
        // center.
        this.gapWidth = ViewUtils2.scaledDifferencePlus(this.baseRadius, this.innerRadius, 2.0F, this.innerRadius);

        this.paint.setStyle(Paint.Style.FILL);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.paint.setColor(Color.parseColor("#000000"));

        // Draw outer ring shape (filled arc)
        this.path.reset();
        this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
        // The shared bounds rectangle is set again before each arcTo so that every arc gets the
        // right circle.
        this.bounds.set(
                this.centerX - this.outerRadius, this.centerY - this.outerRadius,
                this.centerX + this.outerRadius, this.centerY + this.outerRadius
        );
        this.path.arcTo(this.bounds, -90.0F, 180.0F);
        this.path.lineTo(this.centerX, this.centerY + this.innerRadius);
        this.bounds.set(
                this.centerX - this.innerRadius, this.centerY - this.innerRadius,
                this.centerX + this.innerRadius, this.centerY + this.innerRadius
        );
        this.path.arcTo(this.bounds, 90.0F, -180.0F);
        this.path.lineTo(this.centerX, this.centerY - this.outerRadius);

        // A second outline covers the left half; together with the right half drawn first, it
        // fills the whole ring band.
        this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
        this.bounds.set(
                this.centerX - this.outerRadius, this.centerY - this.outerRadius,
                this.centerX + this.outerRadius, this.centerY + this.outerRadius
        );
        this.path.arcTo(this.bounds, -90.0F, -180.0F);
        this.path.lineTo(this.centerX, this.centerY + this.innerRadius);
        this.bounds.set(
                this.centerX - this.innerRadius, this.centerY - this.innerRadius,
                this.centerX + this.innerRadius, this.centerY + this.innerRadius
        );
        this.path.arcTo(this.bounds, 90.0F, 180.0F);
        this.path.lineTo(this.centerX, this.centerY - this.outerRadius);

        canvas.drawPath(this.path, this.paint);

        // Draw accent-colored version of ring with 30% opacity
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.accentColor, this.paint);
        // The same path is drawn a second time, so the tinted accent sits on top of the black
        // base.
        canvas.drawPath(this.path, this.paint);

        // Setup inner fill arc offset
        this.outerRadius = this.outerRadius - this.unitSize / 2.0F;
        // The band is pulled in by half a unit on both edges: 245 outer and 185 inner in the
        // width-600 example.
        this.innerRadius = this.innerRadius + this.unitSize / 2.0F;

        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.accentColor, this.paint);

        this.path.reset();
        this.path.moveTo(this.centerX, this.centerY - this.outerRadius);
        this.bounds.set(
                this.centerX - this.outerRadius, this.centerY - this.outerRadius,
                this.centerX + this.outerRadius, this.centerY + this.outerRadius
        );
        // With the 252° preview sweep the outer arc covers 248 degrees, clockwise from the top.
        this.path.arcTo(this.bounds, -90.0F, sweepAngle - 4.0F);

        // Draw ring inner cap
        double sweepOffset = 180.0F - (sweepAngle + 4.0F);
        // The offset is 180 − (sweepAngle + 4), for example −76 for 252, which is turned into the
        // angle for the end cap point.
        angleRadians = AngleMath.toRadians(sweepOffset, sweepOffset, sweepOffset, Math.PI, 180.0);
        arcEndX = (float) GeometryHelper.sinOffset(
                angleRadians, this.gapWidth, this.gapWidth, this.gapWidth,
                this.centerX, this.centerX, this.centerX
        );
        float capEndY = (float) app.wallpaper.WaveMath.cosScaleOffset(
                angleRadians, this.gapWidth, this.gapWidth, this.gapWidth,
                this.centerY, this.centerY, this.centerY
        );
        this.path.lineTo(arcEndX, capEndY);
        this.bounds.set(
                this.centerX - this.innerRadius, this.centerY - this.innerRadius,
                this.centerX + this.innerRadius, this.centerY + this.innerRadius
        );
        // This runs back along the inner edge by the same number of degrees to the top, closing
        // the band's inner side.
        this.path.arcTo(this.bounds, -90.0F + (sweepAngle - 4.0F), -(sweepAngle - 4.0F));

        // Draw start cap
        angleRadians = 3.0019663134302466;
        // A fixed angle is used for the start cap, so its position does not change with the level.
        arcStartX = (float) GeometryHelper.sinOffset(
                3.0019663134302466, this.gapWidth, this.gapWidth, this.gapWidth,
                this.centerX, this.centerX, this.centerX
        );
        float capStartY = (float) app.wallpaper.WaveMath.cosScaleOffset(
                angleRadians, this.gapWidth, this.gapWidth, this.gapWidth,
                this.centerY, this.centerY, this.centerY
        );
        this.path.lineTo(arcStartX, capStartY);
        this.path.lineTo(this.centerX, this.centerY - this.outerRadius);

        canvas.drawPath(this.path, this.paint);

        // Draw accent-colored indicator circle
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.accentColor, this.paint);
        // The disc radius is the inset inner radius minus five units, for example 185 − 50 = 135;
        // it is drawn in the same full accent color as the band.
        this.indicatorRadius = this.innerRadius - this.unitSize * 5.0F;
        canvas.drawCircle(this.centerX, this.centerY, this.indicatorRadius, this.paint);

        // Draw percentage text
        this.paint.setColor(Color.parseColor("#FFFFFF"));
        // The text size is based on the unit and the disc radius, so the percent scales with the
        // gauge.
        AngleMath.applyTextSize(this.unitSize, 5.0F, this.indicatorRadius, this.paint);
        this.drawCenteredText(this.percentText, (int) this.centerX, (int) this.centerY, this.paint, canvas);

        // Draw bottom label
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(this.indicatorRadius / 2.0F + this.unitSize);
        // The title size is 135/2 + 10 = 77.5 in the example, and it is centered one margin above
        // the bottom edge.
        this.drawCenteredText(this.title, (int) this.centerX, (int) this.height - this.margin, this.paint, canvas);
    }

}
