/*
 * Draws a horizontal meter: an outlined frame, a track line, a fill in colorHex over the track
 * whose length is percent of the track, and the heading "M E T E R" with the label. In normal mode
 * the constructor posts a MeterRefreshTask after 350 ms to set percent from memory figures, and
 * installs a MeterTouchListener bounded by the view's size. In preview mode percent is fixed at 65
 * and neither of these is set up. All shapes share one Path and one stroke paint, and the path is
 * reset between shapes.
 */
package app.gauge2;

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
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class LineMeterView
        extends RelativeLayout
        implements MeterWidget {

    public final float width;

    public final float height;

    /**
     * One fortieth of the width; every inset and the frame stroke derive from it, so width 400
     * gives a pad of 10.
     */
    public final float pad;

    public final Paint strokePaint;

    public final Path path;

    public long startTime;

    public long endTime;

    /**
     * Expected to run from 0 to 100; fillWidth scales linearly with it, so larger values run past
     * the end of the track.
     */
    public long percent;

    public float fillWidth;

    public boolean pressed;

    public boolean dragged;

    public final TextPaint textPaint;

    public String label;

    public final Context context;

    public final String colorHex;

    public float touchX;

    public float touchY;

    public LineMeterView(final Context context, final float width, final float height, final boolean isPreview) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        // Passed with a "#" builder to ViewHelper.setColorFromBuilder when the fill is drawn.
        this.colorHex = "800000FF";
        this.pad = width / 40.0f;
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setPathEffect(new CornerPathEffect(5.0f));
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.path = WaveMath.newAlignedPath(this.textPaint, Paint.Align.CENTER);
        this.label = context.getResources().getString(R.string.ram);

        if (isPreview) {
            this.label = LauncherState.widgetCache.get("RAM").label;
            this.percent = 65L;
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new MeterRefreshTask(this), 350L);
            // The listener gets width and height as the bounds within which a tap must start.
            this.setOnTouchListener(new MeterTouchListener(this, context, width, height, context));
        }
    }

    /**
     * Left empty: the text keeps textPaint's typeface and the argument is ignored.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void refreshLabel() {
        this.label = this.context.getResources().getString(R.string.ram);
        // Shortens the label with an ellipsis to 70% of the width, as measured by textPaint; the
        // constructor does not shorten it.
        this.label = (String)TextUtils.ellipsize(this.label, this.textPaint, (70.0f * this.width) / 100.0f, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        // Each call posts one new refresh; the task does not repeat itself.
        final Handler handler = new Handler();
        handler.postDelayed(new MeterRefreshTask(this), 350L);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Frame outline
        this.strokePaint.setColor(Color.parseColor("#444444"));
        // The outline stroke is half a pad wide. The top edge runs from pad to width minus pad,
        // and the sides and bottom are placed by GeometryHelper.lineToScaled from the height.
        this.strokePaint.setStrokeWidth(this.pad / 2.0f);
        this.path.reset();
        this.path.moveTo(this.pad, this.pad);
        this.path.lineTo(this.width - this.pad, this.pad);
        GeometryHelper.lineToScaled(this.height, 2.0f, 3.0f, this.path, this.width - this.pad);
        GeometryHelper.lineToScaled(this.height, 2.0f, 3.0f, this.path, this.pad);
        this.path.lineTo(this.pad, this.pad);
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        // Track line
        this.strokePaint.setStrokeWidth(this.height / 10.0f);
        this.path.reset();
        GeometryHelper.moveToOffset(this.height, 8.0f, this.height, this.path, this.pad * 2.0f);
        WaveMath.lineToDivided(this.height, 8.0f, this.height, this.path, this.width - (this.pad * 2.0f));
        canvas.drawPath(this.path, this.strokePaint);

        // Filled part of the track
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.strokePaint);
        // The float division keeps fractions: width 400, pad 10 and percent 65 give 0.65 × 360 =
        // 234, so the fill runs from x 20 to 254 on a track from 20 to 380.
        this.fillWidth = this.percent / 100.0f * (this.width - (this.pad * 4.0f));
        this.path.reset();
        GeometryHelper.moveToOffset(this.height, 8.0f, this.height, this.path, this.pad * 2.0f);
        WaveMath.lineToDivided(this.height, 8.0f, this.height, this.path, (this.pad * 2.0f) + this.fillWidth);
        canvas.drawPath(this.path, this.strokePaint);
        this.textPaint.setTextSize(this.height / 4.0f);
        this.textPaint.setColor(Color.parseColor("#444444"));
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 2.0f, 3.0f, this.path, 0.0f);
        GeometryHelper.lineToScaled(this.height, 2.0f, 3.0f, this.path, this.width);
        // Both texts follow the same full-width path, and negative offsets lift them above it: the
        // heading by 1.5 pad, the label by a third of the height plus a pad.
        canvas.drawTextOnPath("M E T E R", this.path, 0.0f, -(this.pad * 3.0f) / 2.0f, this.textPaint);
        this.textPaint.setTextSize((this.height / 4.0f) - this.pad);
        canvas.drawTextOnPath(this.label, this.path, 0.0f, (-this.height / 3.0f) - this.pad, this.textPaint);
    }

}
