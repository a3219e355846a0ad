/*
 * Draws a memory meter: a grey rounded outline, a thick grey track, and a translucent bar over the
 * track whose length follows percent, with a fixed heading and the label drawn above. Preview
 * instances use the cached label and a fixed 65 percent. Live instances post a PercentUpdateTask
 * 350 ms after construction and on every refresh, and attach a MemoryGaugeTouchListener. A single
 * path object serves in turn as outline, track, bar and text baseline, and it is reset before each
 * reuse.
 */
package app.widget;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class MemoryGaugeView4 extends RelativeLayout implements Refreshable {

    public final Context context;
    public final float width, height;

    public String label;
    /**
     * One fortieth of the width; insets and text offsets in onDraw are multiples of it.
     */
    public final float padding;
    public int percent;

    public final Paint strokePaint;
    public final TextPaint textPaint;
    public final Path textPath;

    /**
     * A colour written without its '#'. It is handed to ViewHelper together with a builder seeded
     * with '#' when the bar is drawn.
     */
    public final String barColorHex;
    public float currentOffset;
    public float targetOffset;
    public float filledWidth;
    public long animStartTime;
    public long animLastTime;

    public float touchX, touchY;
    public boolean longPressed, scrolled;

    public MemoryGaugeView4(Context context, float width, float height, boolean isPreview) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;

        barColorHex = "8000FF00";
        padding = width / 40;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // Round caps and joins, plus a 5-pixel corner effect, soften the outline's corners and the
        // ends of the track and bar.
        strokePaint.setPathEffect(new CornerPathEffect(5));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPath = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);

        label = context.getResources().getString(R.string.memory);
        if (isPreview) {
            label = LauncherState.widgetCache.get("MEMORY").label;
            percent = 65;
        }
        else {
            final Handler handler = new Handler();
            final Runnable runnable = new PercentUpdateTask(this);
            handler.postDelayed(runnable, 350);

            setOnTouchListener(new MemoryGaugeTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public void reloadText() {
        label = context.getResources().getString(R.string.memory);
        invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) { }

    @Override
    public void refresh() {
        final Handler handler = new Handler();
        final Runnable runnable = new PercentUpdateTask(this);
        handler.postDelayed(runnable, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Outline: stroked at half the padding and inset by one padding unit on the left, right
        // and top.
        strokePaint.setColor(Color.parseColor("#444444"));
        strokePaint.setStrokeWidth(padding / 2f);
        textPath.reset();
        textPath.moveTo(padding, padding);
        textPath.lineTo(width - padding, padding);

        GeometryHelper.lineToScaled(height, 2, 3, textPath, width - padding);
        GeometryHelper.lineToScaled(height, 2, 3, textPath, padding);

        textPath.lineTo(padding, padding);
        textPath.close();
        canvas.drawPath(textPath, strokePaint);

        // Track: a stroke a tenth of the height thick, starting and ending two padding units in
        // from each side.
        strokePaint.setStrokeWidth(height / 10f);
        textPath.reset();
        GeometryHelper.moveToOffset(height, 8, height, textPath, padding * 2);
        WaveMath.lineToDivided(height, 8, height, textPath, width - padding * 2);
        canvas.drawPath(textPath, strokePaint);

        // The bar reuses strokePaint with only its colour changed, so it keeps the track's width
        // and round caps.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), barColorHex, strokePaint);
        float barWidth = width - padding * 4;
        // Dividing by 100f keeps the fraction. For example, width 400 gives padding 10 and
        // barWidth 360, so 65 percent fills 234 pixels and the bar ends at x = 254.
        filledWidth = barWidth * (percent / 100f);

        textPath.reset();
        GeometryHelper.moveToOffset(height, 8, height, textPath, padding * 2);
        WaveMath.lineToDivided(height, 8, height, textPath, padding * 2 + filledWidth);
        canvas.drawPath(textPath, strokePaint);

        // The heading and label share one baseline across the full width. The heading is lifted
        // 1.5 padding units; the label is drawn one padding unit smaller and lifted a third of the
        // height plus one padding unit.
        textPaint.setTextSize(height / 4f);
        textPaint.setColor(Color.parseColor("#444444"));
        textPath.reset();
        ViewHelper.moveToScaledY(height, 2, 3, textPath, 0);
        GeometryHelper.lineToScaled(height, 2, 3, textPath, width);
        canvas.drawTextOnPath("M E T E R", textPath, 0, -padding * 3 / 2, textPaint);

        textPaint.setTextSize(height / 4f - padding);
        canvas.drawTextOnPath(label, textPath, 0, -height / 3f - padding, textPaint);
    }
}
