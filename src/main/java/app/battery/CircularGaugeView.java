/*
 * Draws a dial gauge around a centre on the view's top edge: two concentric arcs hanging below it,
 * short joins between their ends, a translucent level arc of sweepAngle degrees, the percentage,
 * "100%" and "0%" end labels, and an optional icon. The constructor derives every radius and
 * offset from the window size once. onDraw reuses arcBounds, path and arcRadius as scratch values,
 * so each is set before use. Live mode posts a BatteryLevelTask2 after 350 ms and installs a
 * SliderTouchListener; preview fixes the values at 70%.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import static paint.AngleMath.lineToAndBuilder;

// 게이지
public final class CircularGaugeView extends RelativeLayout implements Refreshable {
    public final Context context;
    
    public float percentValue;
    public float sweepAngle;
    
    public int strokeWidth;
    public String colorHex;
    public Paint strokePaint;
    public Typeface typeface;
    public Drawable icon;
    public Path path;
    public TextPaint textPaint;
    
    public int ringInset, ringWidth;
    public int radius;
    public int centerX;
    public int labelOffset, innerOffset;
    public RectF arcBounds;
    public int arcRadius;
    public int width, height;
    public boolean moved, armed;
    public float touchX, touchY;
    public float needleStartX, needleEndX;
    public int needleAngle;

    public CircularGaugeView(final Context ctx, final String str, int winWidth, int winHeight, final Typeface font, boolean preview) {
        super(ctx);
        context = ctx;

        // With both sizes zero the constructor stops after storing the context, so paints, path,
        // bounds and all sizes keep their default null or zero.
        if (winWidth == 0 && winHeight == 0) {
            return;
        }

        width = winWidth;
        height = winHeight;
        // Example for 350 x 200, all by integer division: strokeWidth 10 and centerX 175. radius
        // is half the larger side less the stroke, 175 - 10 = 165. innerOffset is 20, labelOffset
        // 30, ringWidth 27 and ringInset 13.
        strokeWidth = winWidth / 35;
        colorHex = str;
        typeface = font;
        centerX = winWidth / 2;
        radius = (winWidth > winHeight ? centerX : winHeight / 2) - strokeWidth;
        innerOffset = strokeWidth * 2;
        labelOffset = strokeWidth * 3;
        ringWidth = radius / 6;
        ringInset = radius / 12;
        arcBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // 63 degrees is 70% of the 90-degree span from 45 to 135 that the level arc covers,
        // matching percentValue 70.
        if (preview) {
            percentValue = 70.0F;
            sweepAngle = 63.0F;
            icon = LauncherState.widgetCache.get("BATTERY").icon;
        } else {
            // The Handler binds to the constructing thread's looper, so the task runs there 350 ms
            // later.
            Handler h = new Handler();
            BatteryLevelTask2 task = new BatteryLevelTask2(this);
            h.postDelayed(task, 350L);
            setOnTouchListener(new SliderTouchListener(this, ctx, winWidth, winHeight));
        }
    }

    @Override
    public void setTypeface(Typeface font) {
        // The new font applies from the next onDraw, where textPaint takes it before drawing all
        // three labels.
        typeface = font;
        invalidate();
    }

    /**
     * Does nothing for this view; only scheduleRefresh() posts work.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void scheduleRefresh() {
        // Each call posts a fresh BatteryLevelTask2, so repeated calls queue several.
        Handler h = new Handler();
        BatteryLevelTask2 task = new BatteryLevelTask2(this);
        h.postDelayed(task, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        strokePaint.setStrokeWidth((float)strokeWidth / 7.0F);
        strokePaint.setStyle(android.graphics.Paint.Style.STROKE);
        Paint paint = strokePaint;
        // The circle centre is (centerX, 0). Android angles run clockwise from 3 o'clock, so the
        // 45..135 degree arc hangs below the top edge. In the example this ring has radius 165 -
        // 27 = 138.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        arcRadius = radius - ringWidth;
        arcBounds.set(centerX - arcRadius, 0 - arcRadius, centerX + arcRadius, 0 + arcRadius);
        canvas.drawArc(arcBounds, 45F, 90F, false, strokePaint);
        // The second ring, radius 165 - 13 = 152, runs 5 degrees further at each end, from 40 to
        // 140.
        arcRadius = radius - ringInset;
        arcBounds.set(centerX - arcRadius, 0 - arcRadius, centerX + arcRadius, 0 + arcRadius);
        canvas.drawArc(arcBounds, 40F, 100F, false, strokePaint);

        // The next four blocks join each end of the 40..140 ring to the matching end of the
        // 45..135 ring. On the left, moveTo the 140-degree point at radius - ringInset, then
        // lineTo the 135-degree point at radius - ringWidth; the right side repeats this with 40
        // and 45. path is not reset in between, so the last drawPath includes both joins.
        needleAngle = 140;
        arcRadius = radius - ringInset;
        path.reset();
        double radians = Math.toRadians(needleAngle);
        needleStartX = (float)centerX + (float)arcRadius * (float)Math.cos(radians);
        radians = Math.toRadians(needleAngle);
        float f1 = (float)arcRadius * (float)Math.sin(radians);
        path.moveTo(needleStartX, (float)0 + f1);
        canvas.drawPath(path, strokePaint);

        needleAngle = 135;
        arcRadius = radius - ringWidth;
        radians = Math.toRadians(needleAngle);
        needleEndX = (float)centerX + (float)arcRadius * (float)Math.cos(radians);
        radians = Math.toRadians(needleAngle);
        f1 = (float)arcRadius * (float)Math.sin(radians);
        path.lineTo(needleEndX, f1 + (float)0);
        canvas.drawPath(path, strokePaint);

        needleAngle = 40;
        arcRadius = radius - ringInset;
        radians = Math.toRadians(needleAngle);
        needleStartX = (float)centerX + (float)arcRadius * (float)Math.cos(radians);
        radians = Math.toRadians(needleAngle);
        f1 = (float)arcRadius * (float)Math.sin(radians);
        path.moveTo(needleStartX, (float)0 + f1);
        canvas.drawPath(path, strokePaint);

        needleAngle = 45;
        arcRadius = radius - ringWidth;
        radians = Math.toRadians(needleAngle);
        needleEndX = (float)centerX + (float)arcRadius * (float)Math.cos(radians);
        radians = Math.toRadians(needleAngle);
        f1 = (float)arcRadius * (float)Math.sin(radians);
        path.lineTo(needleEndX, f1 + (float)0);
        canvas.drawPath(path, strokePaint);

        paint = strokePaint;
        // The level arc uses colorHex behind a "#80" prefix instead of "#". Its stroke width comes
        // from ViewUtils2, given strokeWidth, 8 and radius / 12.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        Paint paint1 = strokePaint;
        float f4 = (float)radius / 12.0F;
        ViewUtils2.setStrokeWidthQuotientSum(strokeWidth, 8.0F, f4, paint1);
        // The level arc's radius falls between the two rings: 165 - (27 - 13 + 7) = 144 in the
        // example, since 10 * 3 / 4 truncates to 7. It starts at 45 degrees, the right end where
        // "0%" is drawn, and grows clockwise toward the "100%" side.
        arcRadius = radius - (ringWidth - ringInset + strokeWidth * 3 / 4);
        arcBounds.set(centerX - arcRadius, 0 - arcRadius, centerX + arcRadius, 0 + arcRadius);
        canvas.drawArc(arcBounds, 45F, sweepAngle, false, strokePaint);

        // With CENTER alignment, drawTextOnPath centres text along each path. The percentage uses
        // size strokeWidth * 2 (20 in the example) and is drawn that far below its path at height
        // / 3.
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        textPaint.setColor(0xffffffff);
        textPaint.setTypeface(typeface);
        textPaint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(strokeWidth * 2);
        path.reset();
        f1 = height;
        float f5 = f1 / 3F;
        path.moveTo(centerX - labelOffset, f5);
        Path path1 = path;

        // lineToAndBuilder receives the height, 3, the path and the right end x, and returns the
        // builder that the truncated percentValue goes into, so 70.9 shows as "70%".
        float f6 = (float)centerX + (float)labelOffset;
        StringBuilder builder = lineToAndBuilder(height, 3.0F, path1, f6);
        String percent = ViewUtils.appendIntAndString(builder, (int) percentValue, "%");
        canvas.drawTextOnPath(percent, path, 0.0F, strokeWidth * 2, textPaint);
        textPaint.setTextSize((float)strokeWidth * 3F / 2.0F);

        path.reset();
        // The end labels sit on horizontal paths 2 * labelOffset long at height / 2, centred at
        // width / 6 and width - width / 6: 58.3 and 291.7 for width 350. They use text size
        // strokeWidth * 1.5, here 15.
        float f7 = (float)width / 6F;
        float f8 = (float)labelOffset;
        path.moveTo(f7 - f8, (float)(height >> 1));
        path.lineTo(f7 + f8, (float)(height >> 1));
        canvas.drawTextOnPath("100%", path, 0.0F, 0.0F, textPaint);

        // Draw "0%" on right side
        path.reset();
        float f9 = width;
        path.moveTo(f9 - (f9 / 6F + labelOffset), (float)(height >> 1));
        path.lineTo(f9 - (f9 / 6F - labelOffset), (float)(height >> 1));
        canvas.drawTextOnPath("0%", path, 0.0F, 0.0F, textPaint);
        if (icon != null) {
            // The icon box spans centerX ± innerOffset across, and from height / 2 down by
            // labelOffset * 3 / 2: 155..195 by 100..145 in the example.
            int top = height / 2;
            icon.setBounds(centerX - innerOffset, top, centerX + innerOffset, labelOffset * 3 / 2 + top);
            icon.draw(canvas);
        }
    }
}
