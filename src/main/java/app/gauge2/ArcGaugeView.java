/*
 * Renders a ring-shaped RAM gauge from concentric arcs around the view center, with a value string
 * at mid-height and a title string lower down. The constructor derives every size from unit =
 * width/40. In preview mode it shows a fixed "70%" and returns before any task is posted or touch
 * listener installed. Otherwise it posts a GaugeAnimationTask on a new Handler after 350 ms, and
 * scheduleUpdate does the same. ArcPercentListener writes valueText and calls invalidate, so
 * onDraw only renders current fields; no arc depends on percent.
 */
package app.gauge2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.GeometryHelper;

// Draws the dashed arc RAM gauge with the percentage in the center and the RAM label below.
public final class ArcGaugeView extends RelativeLayout implements MeterWidget {
    public final Context context;
    public final float widthPx;
    public final float heightPx;
    public String colorHex;
    public float unit;
    public float arcOffset;
    public final float strokeUnit;
    public float arcBase;
    public float sweepAngle;
    public float centerX;
    public float centerY;
    public final float radius;
    /**
     * Set to width/2 − unit (190 for width 400); every radius in onDraw is measured inward from it
     * in multiples of unit.
     */
    public float outerRadius;
    public boolean dragging;
    public float touchOffsetX;
    public float touchOffsetY;
    public boolean pressed;
    public String titleText;
    public String valueText;
    public double percent;
    public Typeface typeface;
    public final Paint arcPaint;
    public Path bandPath;
    public final TextPaint textPaint;
    public final Path textPath;
    /**
     * One rectangle is reused for every arc in onDraw; each drawArc uses whatever bounds were set
     * last, so each set() must come before its ring's draw.
     */
    public RectF bandRect;
    public ValueAnimator animator;
    public long startTime;
    public long lastFrameTime;
    public int tickCount;

    /**
     * Sizes are in pixels; all radii come from widthPx, while heightPx only fixes centerY and text
     * placement, so the rings stay circular and centered.
     */
    public ArcGaugeView(Context context, float widthPx, float heightPx, Typeface typeface, boolean preview) {
        super(context);
        this.titleText = "";
        this.valueText = "";
        this.context = context;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.colorHex = "4bebe3";
        this.typeface = typeface;
        this.strokeUnit = widthPx / 40.0f;
        float arcRadius = (widthPx / 2.0f) - (5.0f * this.strokeUnit);
        this.radius = arcRadius;
        this.unit = this.strokeUnit;
        this.centerX = widthPx / 2.0f;
        this.centerY = heightPx / 2.0f;
        this.outerRadius = (widthPx / 2.0f) - this.strokeUnit;
        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPaint.setColor(Color.parseColor("#4bebe3"));
        this.arcPaint.setStyle(Style.STROKE);
        this.arcPaint.setStrokeWidth(this.unit / 4.0f);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Style.FILL);
        this.textPaint.setStrokeWidth(this.unit / 2.0f);
        this.textPaint.setColor(Color.parseColor("#4bebe3"));
        this.bandPath = new Path();
        this.textPath = new Path();
        this.bandRect = new RectF();
        this.bandRect.set(this.centerX - arcRadius, this.centerY - arcRadius, this.centerX + arcRadius, this.centerY + arcRadius);
        this.titleText = context.getResources().getString(R.string.ram);
        // Preview views keep fixed sample text and skip the delayed task and the touch listener
        // set up below.
        if (preview) {
            this.valueText = "70%";
            return;
        }
        Handler handler = new Handler();
        GaugeAnimationTask task = new GaugeAnimationTask(this);
        handler.postDelayed(task, 350);
        setOnTouchListener(new SlideTouchListener(this, context, widthPx, heightPx, context));
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshLabel() {
        this.titleText = this.context.getResources().getString(R.string.ram);
        // TextUtils.ellipsize measures with textPaint's current size: 4·unit once onDraw has run,
        // the paint's default before that. The half-width cut-off therefore depends on whether the
        // view has drawn yet.
        this.titleText = (String) TextUtils.ellipsize(this.titleText, this.textPaint, this.widthPx / 2.0f, TruncateAt.END);
        invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        Handler handler = new Handler();
        GaugeAnimationTask task = new GaugeAnimationTask(this);
        handler.postDelayed(task, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.arcPaint.setStyle(Style.STROKE);
        this.arcPaint.setStrokeWidth(this.unit / 4.0f);
        // colorHex goes to ViewHelper.setColorFromBuilder with a "#" builder on every draw, so a
        // later change to colorHex shows on the next invalidate.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.arcPaint);
        this.arcPaint.setStrokeWidth(this.unit / 3.0f);
        float arcRadius = this.outerRadius - (this.unit * 4.0f);
        this.bandRect.set(this.centerX - arcRadius, this.centerY - arcRadius, this.centerX + arcRadius, this.centerY + arcRadius);
        // The tick ring's radius is outerRadius − 7·unit; for width 400 that is 190 − 70 = 120,
        // stroked 2·unit = 20 thick.
        arcRadius = this.outerRadius - (this.unit * 7.0f);
        this.bandRect.set(this.centerX - arcRadius, this.centerY - arcRadius, this.centerX + arcRadius, this.centerY + arcRadius);
        this.arcPaint.setStrokeWidth(this.unit * 2.0f);
        int arcAngle = 150;
        // Draws 21 ticks, each 3° long, at 150°, 155°, …, 250°. Angles run clockwise from 3
        // o'clock, so the ticks climb from below the left side toward the top, the last ending at
        // 253°.
        while (arcAngle <= 250) {
            canvas.drawArc(this.bandRect, (float) arcAngle, 3.0f, false, this.arcPaint);
            arcAngle += 5;
        }
        this.arcPaint.setStrokeWidth(this.unit / 3.0f);
        arcRadius = this.outerRadius - (this.unit * 8.0f);
        this.bandRect.set(this.centerX - arcRadius, this.centerY - arcRadius, this.centerX + arcRadius, this.centerY + arcRadius);
        ViewUtils2.setDashEffect(this.unit, 3.0f, 4.0f, this.arcPaint);
        arcRadius = (this.outerRadius - (this.unit * 8.0f)) + (this.unit / 4.0f);
        this.bandRect.set(this.centerX - arcRadius, this.centerY - arcRadius, this.centerX + arcRadius, this.centerY + arcRadius);
        this.arcPaint.setStrokeWidth(this.unit / 4.0f);
        arcRadius = this.outerRadius - (this.unit * 7.0f);
        this.bandRect.set(this.centerX - arcRadius, this.centerY - arcRadius, this.centerX + arcRadius, this.centerY + arcRadius);
        // This thin arc shares the tick radius, starts at 255° and sweeps 255° to end at 510° ≡
        // 150°; with the ticks (150°–253°) it goes all the way round.
        canvas.drawArc(this.bandRect, 255.0f, 255.0f, false, this.arcPaint);
        ViewUtils2.setDashEffect(this.unit, 3.0f, 4.0f, this.arcPaint);
        arcRadius = (this.outerRadius - (this.unit * 6.0f)) - (this.unit / 5.0f);
        this.bandRect.set(this.centerX - arcRadius, this.centerY - arcRadius, this.centerX + arcRadius, this.centerY + arcRadius);
        canvas.drawArc(this.bandRect, 255.0f, 255.0f, false, this.arcPaint);
        ViewUtils2.setDashEffect(this.unit, 3.0f, 2.0f, this.arcPaint);
        arcRadius = (this.outerRadius - (this.unit * 6.0f)) + (this.unit / 3.0f);
        this.bandRect.set(this.centerX - arcRadius, this.centerY - arcRadius, this.centerX + arcRadius, this.centerY + arcRadius);
        // Radius outerRadius − 6·unit + unit/3 (about 133.3 for width 400); the 25° arc from 125°
        // ends at 150°, where the ticks begin.
        canvas.drawArc(this.bandRect, 125.0f, 25.0f, false, this.arcPaint);
        this.arcPaint.setStrokeWidth(this.unit / 5.0f);
        arcRadius = ViewUtils2.productQuotientPlus(this.unit, 3.0f, 4.0f, this.outerRadius - (this.unit * 8.0f));
        this.bandRect.set(this.centerX - arcRadius, this.centerY - arcRadius, this.centerX + arcRadius, this.centerY + arcRadius);
        // Full circle, stroked unit/5 thick, at a radius ViewUtils2.productQuotientPlus computes
        // from unit, 3, 4 and outerRadius − 8·unit.
        canvas.drawArc(this.bandRect, 0.0f, 360.0f, false, this.arcPaint);
        this.arcPaint.setStrokeWidth(this.unit * 2.0f);
        arcRadius = (this.outerRadius - (this.unit * 10.0f)) - (this.unit / 4.0f);
        this.bandRect.set(this.centerX - arcRadius, this.centerY - arcRadius, this.centerX + arcRadius, this.centerY + arcRadius);
        this.arcPaint.setStrokeWidth(this.unit * 2.0f);
        arcRadius = (this.outerRadius - (this.unit * 10.0f)) - (this.unit / 4.0f);
        this.bandRect.set(this.centerX - arcRadius, this.centerY - arcRadius, this.centerX + arcRadius, this.centerY + arcRadius);
        // Four thick (2·unit) arcs at radius outerRadius − 10.25·unit (87.5 for width 400):
        // 40°–70°, 150°–200°, 250°–290° and 320°–350°.
        canvas.drawArc(this.bandRect, 40.0f, 30.0f, false, this.arcPaint);
        canvas.drawArc(this.bandRect, 150.0f, 50.0f, false, this.arcPaint);
        canvas.drawArc(this.bandRect, 250.0f, 40.0f, false, this.arcPaint);
        canvas.drawArc(this.bandRect, 320.0f, 30.0f, false, this.arcPaint);
        this.arcPaint.setStrokeWidth(this.unit / 2.0f);
        arcRadius = this.outerRadius - (this.unit * 13.0f);
        this.bandRect.set(this.centerX - arcRadius, this.centerY - arcRadius, this.centerX + arcRadius, this.centerY + arcRadius);
        // Innermost ring at outerRadius − 13·unit (60 for width 400); a 360° sweep from 150°
        // closes the circle.
        canvas.drawArc(this.bandRect, 150.0f, 360.0f, false, this.arcPaint);
        // The typeface is applied on every draw, which is how applyTypeface's change reaches the
        // text after its invalidate.
        this.textPaint.setTypeface(this.typeface);
        this.textPath.reset();
        this.textPath.moveTo(0.0f, this.heightPx / 2.0f);
        this.textPath.lineTo(this.widthPx, this.heightPx / 2.0f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Align.CENTER);
        this.textPaint.setTextSize(4.0f * this.unit);
        // The path spans the full width at mid-height, so CENTER alignment centers the text at
        // width/2. vOffset unit puts the baseline one unit below the center; for width 400 the
        // text is 40 px tall.
        canvas.drawTextOnPath(this.valueText, this.textPath, 0.0f, this.unit, this.textPaint);
        this.textPath.reset();
        ViewHelper.moveToScaledY(this.heightPx, 9.0f, 10.0f, this.textPath, 0.0f);
        GeometryHelper.lineToScaled(this.heightPx, 9.0f, 10.0f, this.textPath, this.widthPx);
        // The title uses the same white, centered 4·unit paint on a second path built from
        // heightPx with 9 and 10, shifted down 2·unit.
        canvas.drawTextOnPath(this.titleText, this.textPath, 0.0f, this.unit * 2.0f, this.textPaint);
    }
}
