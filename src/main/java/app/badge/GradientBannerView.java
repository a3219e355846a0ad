/*
 * Draws a rounded panel with a white border and a vertical two-color gradient fill. The
 * constructor fixes the sizes and the gradient. onDraw configures both paints, rebuilds one
 * rectangular path inset by margin and draws it twice. The white fill-and-stroke paint goes first
 * and the gradient paint goes on top.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Shader;
import android.widget.RelativeLayout;

public final class GradientBannerView extends RelativeLayout {
    public CornerPathEffect cornerEffect;
    public Paint fillPaint;
    public LinearGradient gradient;
    public Paint gradientPaint;
    public int height;
    public int margin;
    public Path path;
    public int width;

    public GradientBannerView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        // margin is a twentieth of the width and sets the inset, the white stroke width and, times
        // six, the corner radius; width 400 gives 20 and 120.
        this.margin = width / 20;
        this.path = new Path();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.gradientPaint = new Paint();
        this.cornerEffect = new CornerPathEffect((float) (this.margin * 6));
        // The gradient runs top to bottom along the center line. With stops 0.3 and 0.8 and CLAMP,
        // the first color is solid above 30% of the height and the second below 80%, so above y 90
        // and below y 240 for height 300.
        this.gradient = new LinearGradient(width / 2.0f, 0.0f, width / 2.0f, (float) height,
                new int[]{Color.parseColor("#d3806b"), Color.parseColor("#282155")}, new float[]{0.3f, 0.8f}, Shader.TileMode.CLAMP);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.gradientPaint.setDither(true);
        this.gradientPaint.setShader(this.gradient);
        this.gradientPaint.setStyle(Style.FILL);
        this.gradientPaint.setPathEffect(this.cornerEffect);
        this.fillPaint.setColor(Color.parseColor("#FFFFFF"));
        this.fillPaint.setStyle(Style.FILL_AND_STROKE);
        this.fillPaint.setStrokeWidth((float) this.margin);
        this.fillPaint.setPathEffect(this.cornerEffect);
        this.path.reset();
        // Starting at the middle of the left edge keeps the start and end of the path off a
        // corner, so all four corners are joins the corner effect can round; the mid-right point
        // lies on a straight run.
        this.path.moveTo((float) this.margin, (float) (this.height / 2));
        this.path.lineTo((float) this.margin, (float) this.margin);
        this.path.lineTo((float) (this.width - this.margin), (float) this.margin);
        this.path.lineTo((float) (this.width - this.margin), (float) (this.height / 2));
        this.path.lineTo((float) (this.width - this.margin), (float) (this.height - this.margin));
        this.path.lineTo((float) this.margin, (float) (this.height - this.margin));
        this.path.lineTo((float) this.margin, (float) (this.height / 2));
        this.path.close();
        // The white pass strokes at margin width, so it reaches margin / 2 beyond the path; the
        // gradient pass fills only the inside and leaves that outer half as a white border.
        canvas.drawPath(this.path, this.fillPaint);
        canvas.drawPath(this.path, this.gradientPaint);
    }
}
