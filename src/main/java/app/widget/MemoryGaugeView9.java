/*
 * Draws a semicircular memory gauge: ten colored arc segments across the top half of a circle, a
 * white triangular needle with a hub, and a "title : valueText" label centered at three quarters
 * of the height. The needle shape lives in gaugePath, which updateNeedle rebuilds and onDraw only
 * paints. In preview mode the values are fixed and no animation or touch handling is set up.
 * Otherwise GaugeAnimationStarter2 is posted 350 ms later, both from the constructor and from each
 * refresh call.
 */
package app.widget;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.util.LauncherState;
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
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class MemoryGaugeView9 extends RelativeLayout implements Refreshable {
    public ValueAnimator valueAnimator;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Context context;
    public final Path gaugePath;
    public final RectF arcBounds;
    public float width;
    /**
     * All sizes derive from strokeUnit = width / 40; a 400 px wide view gives 10.
     */
    public final float strokeUnit;
    public final float centerX;
    public final float centerY;
    public float maxValue = 340.0F;
    /**
     * radius = centerX - 5 * strokeUnit; at width 400 that is 200 - 50 = 150, and the 70 px arc
     * stroke then reaches out to 185, which stays inside the view.
     */
    public final float radius;
    public String title = "";
    public String valueText = "";
    public int animationDuration = 1000;
    /**
     * A horizontal line at three quarters of the height spanning the full width; with centered
     * text, the label sits at mid width.
     */
    public final Path labelPath;
    public double angleRadians;
    public float arcStartX;
    public float arcEndX;
    public float needleX;
    public int percent;
    public boolean longPressed;
    public boolean moved;
    public long startTime;
    public long duration;
    public float touchDownX;
    public float touchDownY;
    public float lastTouchY;
    public float lastTouchX;
    public final String[] segmentColors;

    public MemoryGaugeView9(Context context, float width, float height, boolean isPreview) {
        super(context);
        // One color per arc segment, taken in drawing order from the left end of the dial to the
        // right.
        this.segmentColors = new String[]{"#cb3f45", "#e94e1b", "#f29100", "#f9b233", "#fdea11", "#dfdc01", "#94c11e", "#3aa934", "#018D35", "#20874d"};
        this.context = context;
        this.width = width;
        this.strokeUnit = width / 40.0F;
        this.centerX = width / 2.0F;
        this.centerY = height / 2.0F;
        this.radius = this.centerX - this.strokeUnit * 5.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.gaugePath = new Path();
        this.labelPath = new Path();
        this.arcBounds = new RectF();
        // Square bounds centered on the view's middle, so every segment is a circular arc of the
        // same radius.
        this.arcBounds.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        this.labelPath.moveTo(0.0F, 3.0F * height / 4.0F);
        this.labelPath.lineTo(width, 3.0F * height / 4.0F);
        this.title = context.getResources().getString(R.string.memory);
        // Preview shows a fixed "35%" and a needle drawn from 63, uses the cached "MEMORY" entry's
        // label as title, and registers no animation or touch listener.
        if (isPreview) {
            this.valueText = "35%";
            this.maxValue = 63.0F;
            this.title = (LauncherState.widgetCache.get("MEMORY")).label;
            this.updateNeedle(this.maxValue);
        } else {
            (new Handler()).postDelayed(new GaugeAnimationStarter2(this), 350L);
            this.setOnTouchListener(new MemoryBarTouchListener(this, context, width, height, context));
        }

    }

    @Override
    public final void setTypeface(Typeface typeFace) {
    }

    @Override
    public final void reloadText() {
        this.title = this.context.getResources().getString(R.string.memory);
        // The title is cut to three quarters of the width with an ellipsis, measured with
        // textPaint's current text size, which onDraw sets to 4 * strokeUnit.
        this.title = (String) TextUtils.ellipsize(this.title, this.textPaint, 3.0F * this.width / 4.0F, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    @Override
    public final void refresh() {
        (new Handler()).postDelayed(new GaugeAnimationStarter2(this), 350L);
    }

    // Builds the needle: two base points around the hub and the tip on the arc radius
    public final void updateNeedle(float percentage) {
        // Resetting first makes each call replace the needle instead of adding a second triangle.
        this.gaugePath.reset();
        // The tip angle is the input minus 270 degrees: 63 gives -207, so the base points are
        // built from -297 and -117 degrees.
        float angleDegrees = percentage + -270.0F;
        double baseStartDegrees = angleDegrees - 90.0F;
        this.angleRadians = AngleMath.toRadians(baseStartDegrees, baseStartDegrees, baseStartDegrees, 3.141592653589793, 180.0);
        double arcSize = this.strokeUnit * 2.0F;
        this.arcStartX = (float) GeometryHelper.sinOffset(this.angleRadians, arcSize, arcSize, arcSize, this.centerX, this.centerX, this.centerX);
        float arcStartY = (float) WaveMath.cosScaleOffset(this.angleRadians, arcSize, arcSize, arcSize, this.centerY, this.centerY, this.centerY);
        this.gaugePath.moveTo(this.arcStartX, arcStartY);
        double baseEndDegrees = 90.0F + angleDegrees;
        this.angleRadians = AngleMath.toRadians(baseEndDegrees, baseEndDegrees, baseEndDegrees, 3.141592653589793, 180.0);
        this.arcEndX = (float) GeometryHelper.sinOffset(this.angleRadians, arcSize, arcSize, arcSize, this.centerX, this.centerX, this.centerX);
        float arcEndY = (float) WaveMath.cosScaleOffset(this.angleRadians, arcSize, arcSize, arcSize, this.centerY, this.centerY, this.centerY);
        this.gaugePath.lineTo(this.arcEndX, arcEndY);
        double tipDegrees = angleDegrees;
        this.angleRadians = AngleMath.toRadians(tipDegrees, tipDegrees, tipDegrees, 3.141592653589793, 180.0);
        this.needleX = (float) GeometryHelper.sinOffset(this.angleRadians, this.radius, this.radius, this.radius, this.centerX, this.centerX, this.centerX);
        float needleY = (float) WaveMath.cosScaleOffset(this.angleRadians, this.radius, this.radius, this.radius, this.centerY, this.centerY, this.centerY);
        this.gaugePath.lineTo(this.needleX, needleY);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(-65536);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeUnit * 7.0F);

        // Each segment starts 18 degrees after the previous one from 180 (the left end), so ten of
        // them cover 180 to 360 across the top. The first nine sweep 16 degrees, leaving 2 degree
        // gaps.
        for (int i = 0; i <= 9; ++i) {
            // The last segment sweeps the full 18 degrees, so it ends flush at 360 degrees.
            if (i == 9) {
                this.paint.setColor(Color.parseColor(this.segmentColors[i]));
                canvas.drawArc(this.arcBounds, (float) (180 + i * 18), 18.0F, false, this.paint);
            } else {
                this.paint.setColor(Color.parseColor(this.segmentColors[i]));
                canvas.drawArc(this.arcBounds, (float) (180 + i * 18), 16.0F, false, this.paint);
            }
        }

        this.paint.setColor(Color.parseColor("#ffffff"));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(this.strokeUnit * 4.0F);
        // The needle triangle and a hub of radius 2 * strokeUnit are filled white over the arc.
        canvas.drawPath(this.gaugePath, this.paint);
        canvas.drawCircle(this.centerX, this.centerY, this.strokeUnit * 2.0F, this.paint);
        this.paint.setColor(Color.parseColor("#000000"));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeUnit / 5.0F);
        // A thin black ring of radius strokeUnit / 2 marks the needle's pivot on top of the white
        // hub.
        canvas.drawCircle(this.centerX, this.centerY, this.strokeUnit / 2.0F, this.paint);
        this.textPaint.setColor(Color.parseColor("#ffffff"));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(this.strokeUnit * 4.0F);
        // Title and value are joined into one label drawn along labelPath, centered horizontally
        // by the CENTER alignment.
        canvas.drawTextOnPath(this.title + " : " + this.valueText, this.labelPath, 0.0F, 0.0F, this.textPaint);
    }
}
