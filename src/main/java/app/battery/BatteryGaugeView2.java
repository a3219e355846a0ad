/*
 * Draws a circular battery gauge. The constructor works out a unit of outerDiameter/60, the
 * center, an inset and a base radius. It either shows a fixed preview (widget-cache label, "70%",
 * a 252° sweep) or posts a delayed update task and attaches a touch listener. onDraw draws a faint
 * full ring, then a filled progress band of sweepAngle − 4 degrees clockwise from the top, closed
 * by two end caps placed at the strokeRange radius. On top come a dark center disc, the percent
 * text, and the title near the bottom. The radius fields are recomputed and reused within each
 * draw, so the order of steps in onDraw matters.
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
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;


public final class BatteryGaugeView2 extends RelativeLayout implements Refreshable {
    public final float centerX;
    public final float height;
    public final float unitSize;
    public String _batteryPercentString;
    public final Paint paint;
    public final Path normalPath;
    public final int inset;
    public final RectF drawOuter;
    public final RectF drawInner;
    public boolean moved;
    public boolean longPressed;
    public String[] styleColors;
    public final Context context;
    public float touchY;
    public float centerY;
    /**
     * Sweep in degrees starting at the top of the ring; it defaults to 340, the preview uses 252,
     * and the band actually drawn is 4 degrees shorter.
     */
    public float sweepAngle;
    public float _outerRadius;
    public float _innerRadius;
    public final float drawRadius;
    public float innerStrokeWidth;
    public float topStartX;
    public double _sweepRad;
    public float endX;
    public float touchX;
    public int percent;

    public float strokeRange;
    public String title;

    /**
     * Example with outerDiameter 600: unitSize 10, centerX 300, inset 50, drawRadius 250, and
     * centerY = widgetHeight/2 − 50, which places the ring above the title area.
     */
    public BatteryGaugeView2(Context context, float outerDiameter, float widgetHeight, String[] colors, boolean renderEnabled) {
        super(context);
        this.sweepAngle = 340.0F;
        this.title = "";
        this._batteryPercentString = "";
        this.context = context;
        this.height = widgetHeight;
        this.styleColors = colors;
        this.unitSize = outerDiameter / 60.0F;
        this.centerX = outerDiameter / 2.0F;
        this.inset = (int)(5.0F * this.unitSize);
        this.drawRadius = this.centerX - (float)this.inset;
        this.centerY = widgetHeight / 2.0F - (float)this.inset;
        this.innerStrokeWidth = this.drawRadius - this.unitSize * 8.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.normalPath = new Path();
        this.drawOuter = new RectF();
        this.drawInner = new RectF();
        this.title = context.getResources().getString(R.string.battery);
        // The preview branch fills in fixed values and installs no listener; the live branch posts
        // the first update 350 ms later.
        if (renderEnabled) {
            this.title = LauncherState.widgetCache.get("BATTERY").label;
            this._batteryPercentString = "70%";
            this.sweepAngle = 252.0F;
        } else {
            Handler handler = new Handler();
            SpeedUpdateTask updateLoop = new SpeedUpdateTask(this);
            handler.postDelayed(updateLoop, 350L);
            this.setOnTouchListener(new ControlTouchListener(this, context, outerDiameter, widgetHeight, context));
        }

    }

    /**
     * The typeface is ignored, and no typeface is set on the paint anywhere in this class.
     */
    @Override
    public void setTypeface(Typeface typeface) {
        // Not used for this widget
    }

    @Override
    public void refresh() {
        // This puts back the resource title, so in preview mode the widget-cache label is replaced
        // after a refresh.
        this.title = this.context.getResources().getString(R.string.battery);
        this.invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        SpeedUpdateTask updateLoop = new SpeedUpdateTask(this);
        handler.postDelayed(updateLoop, 350L);
    }

    /**
     * Draw text centered at the given coordinates.
     */
    public final void drawCenteredText(String text, int cx, int cy, Paint paint, Canvas canvas) {
        // The half text width is truncated to whole pixels before being subtracted from cx; the
        // baseline is worked out from cy and the paint's descent.
        canvas.drawText(text, (float)(cx - (int)(paint.measureText(text) / 2.0F)), (int) ViewUtils.baselineY(paint, paint.descent(), 2.0F, cy), paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Setup outer fill
        this._outerRadius = this.drawRadius;
        // Both radii are reset from drawRadius at the start of each draw, because this method
        // moves them inward and outward further down; without the reset they would drift on every
        // draw. Example: outer 250, inner 250 − 70 = 180.
        this._innerRadius = this._outerRadius - this.unitSize * 7.0F;
        // This is worked out before the radii are inset and is used as the distance from the
        // center for both cap endpoints.
        this.strokeRange = ViewUtils2.scaledDifferencePlus(this.drawRadius, this._innerRadius, 2.0F, this._innerRadius);

        this.paint.setStyle(Paint.Style.FILL);
        // Background ring color; Color.parseColor throws IllegalArgumentException for a string it
        // cannot parse.
        this.paint.setColor(Color.parseColor("#1A000000"));

        this.drawOuter.set(this.centerX - this._outerRadius, this.centerY - this._outerRadius, this.centerX + this._outerRadius, this.centerY + this._outerRadius);
        this.drawInner.set(this.centerX - this._innerRadius, this.centerY - this._innerRadius, this.centerX + this._innerRadius, this.centerY + this._innerRadius);

        // Draw filled arc shape (ring background)
        this.normalPath.reset();
        // The ring is built as two half-ring outlines that share the top point, the right half
        // first and then the left, so together they fill the full ring band.
        this.normalPath.moveTo(this.centerX, this.centerY - this._outerRadius);
        this.normalPath.arcTo(this.drawOuter, -90.0F, 180.0F);
        this.normalPath.lineTo(this.centerX, this.centerY + this._innerRadius);
        this.normalPath.arcTo(this.drawInner, 90.0F, -180.0F);
        this.normalPath.lineTo(this.centerX, this.centerY - this._outerRadius);

        this.normalPath.moveTo(this.centerX, this.centerY - this._outerRadius);
        this.normalPath.arcTo(this.drawOuter, -90.0F, -180.0F);
        this.normalPath.lineTo(this.centerX, this.centerY + this._innerRadius);
        this.normalPath.arcTo(this.drawInner, 90.0F, 180.0F);
        this.normalPath.lineTo(this.centerX, this.centerY - this._outerRadius);

        canvas.drawPath(this.normalPath, this.paint);

        // Setup inner content offset
        this._outerRadius = this._outerRadius - this.unitSize / 2.0F;
        // The fill band is pulled in by half a unit on each edge so it sits inside the background
        // ring; with unit 10 this gives outer 245 and inner 185.
        this._innerRadius = this._innerRadius + this.unitSize / 2.0F;
        this.drawOuter.set(this.centerX - this._outerRadius, this.centerY - this._outerRadius, this.centerX + this._outerRadius, this.centerY + this._outerRadius);
        this.drawInner.set(this.centerX - this._innerRadius, this.centerY - this._innerRadius, this.centerX + this._innerRadius, this.centerY + this._innerRadius);

        // Draw progress ring fill
        this.paint.setStyle(Paint.Style.FILL);
        // styleColors needs at least two entries, and entry 1 must be a color string
        // Color.parseColor accepts.
        this.paint.setColor(Color.parseColor(this.styleColors[1]));
        this.normalPath.reset();
        this.normalPath.moveTo(this.centerX, this.centerY - this._outerRadius);
        // Example: a 252° sweep draws 248 degrees of the outer arc, starting at the top.
        this.normalPath.arcTo(this.drawOuter, -90.0F, this.sweepAngle - 4.0F);
        // For a 252° sweep the offset is 180 − 256 = −76, which is turned into the angle for the
        // end cap point.
        double sweepOffset = 180.0F - (this.sweepAngle + 4.0F);
        this._sweepRad = AngleMath.toRadians(sweepOffset, sweepOffset, sweepOffset, Math.PI, 180.0);
        this.endX = (float) GeometryHelper.sinOffset(
                this._sweepRad, this.strokeRange, this.strokeRange, this.strokeRange,
                this.centerX, this.centerX, this.centerX
        );
        float endY = (float) app.wallpaper.WaveMath.cosScaleOffset(
                this._sweepRad, this.strokeRange, this.strokeRange, this.strokeRange,
                this.centerY, this.centerY, this.centerY
        );
        this.normalPath.lineTo(this.endX, endY);
        // This runs back along the inner edge, from the end angle to the top, over the same number
        // of degrees, which closes the band's inner side.
        this.normalPath.arcTo(this.drawInner, -90.0F + (this.sweepAngle - 4.0F), -(this.sweepAngle - 4.0F));
        // A fixed angle is used for the start cap, so its point does not depend on the battery
        // level.
        this._sweepRad = 3.0019663134302466;
        this.topStartX = (float) GeometryHelper.sinOffset(
                3.0019663134302466, this.strokeRange, this.strokeRange, this.strokeRange,
                this.centerX, this.centerX, this.centerX
        );
        float topStartY = (float) app.wallpaper.WaveMath.cosScaleOffset(
                this._sweepRad, this.strokeRange, this.strokeRange, this.strokeRange,
                this.centerY, this.centerY, this.centerY
        );
        this.normalPath.lineTo(this.topStartX, topStartY);
        this.normalPath.lineTo(this.centerX, this.centerY - this._outerRadius);
        canvas.drawPath(this.normalPath, this.paint);

        // Draw inner dark circle
        this.paint.setColor(Color.parseColor("#26000000"));
        // The disc radius is the inset inner radius minus five units, for example 185 − 50 = 135;
        // the text sizes below are based on it.
        this.innerStrokeWidth = this._innerRadius - this.unitSize * 5.0F;
        canvas.drawCircle(this.centerX, this.centerY, this.innerStrokeWidth, this.paint);

        // Draw percentage text
        this.paint.setColor(Color.WHITE);
        AngleMath.applyTextSize(this.unitSize, 5.0F, this.innerStrokeWidth, this.paint);
        this.drawCenteredText(this._batteryPercentString, (int) this.centerX, (int) this.centerY, this.paint, canvas);

        // Draw title below
        this.paint.setColor(Color.WHITE);
        // The title size grows with the disc, for example 135/2 + 10 = 77.5.
        this.paint.setTextSize(this.innerStrokeWidth / 2.0F + this.unitSize);
        // The title is centered one inset above the widget's bottom edge.
        this.drawCenteredText(this.title, (int) this.centerX, (int) this.height - this.inset, this.paint, canvas);
    }
}
