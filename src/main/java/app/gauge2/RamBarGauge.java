/*
 * Draws a horizontal RAM bar in the top half of the view. It has an outlined track in colors[0], a
 * fill in colors[1] whose width follows percent, and a colors[2] marker at the fill's end with the
 * number beneath it. The label sits at the right end, and all sizes derive from unit, one fortieth
 * of the width. Outside preview, a GaugeLoadTask is posted 350 ms after construction and on each
 * scheduleUpdate. A tap on the upper half calls LauncherUtils.openInternalStorageSettings, and a
 * long press calls Launcher.showOverlay.
 */
package app.gauge2;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


public final class RamBarGauge extends RelativeLayout implements MeterWidget {
    public final float unit;
    public final float viewWidth;
    public final float viewHeight;
    public final Context context;
    public final String[] colors;
    public String label;
    public final Paint paint;
    public final TextPaint textPaint;
    public float downX;
    public float downY;
    public boolean longPressed;
    public boolean moved;
    public final Path path;
    public float leftX;
    public float midY;
    /**
     * A quarter unit exceeds half of the unit/3 outline stroke (unit/6), so the fill's top and
     * bottom edges sit inside the outline's stroke.
     */
    public float strokeOffset;
    public float unitSize;
    public float fillWidth;
    public long endTime;
    public long startTime;
    /**
     * Read only by onDraw. A preview sets it to 85; otherwise the constructor leaves it at 0.
     */
    public long percent;

    public RamBarGauge(final Context ctx, final float viewWidth, final float viewHeight, final String[] colors, final boolean preview) {
        super(ctx);
        this.context = ctx;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.colors = colors;
        this.unit = viewWidth / 40.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.label = ctx.getResources().getString(R.string.ram);
        if (preview) {
            // A preview replaces the resource string read just above with the label of the "RAM"
            // entry in LauncherState.widgetCache.
            this.label = LauncherState.widgetCache.get("RAM").label;
            this.percent = 85L;
        } else {
            Handler handler = new Handler();
            GaugeLoadTask loadTask = new GaugeLoadTask(this);
            handler.postDelayed(loadTask, 350L);
            this.setOnTouchListener(new GestureTouchListener(ctx) {
                @Override
                public final void onPreTouch(final View view, final MotionEvent event) {
                    final int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action != MotionEvent.ACTION_UP) {
                            return;
                        }
                        final float x = event.getX();
                        final float y = event.getY();
                        // The down point must lie in the upper half (downY below viewHeight / 2),
                        // where the bar is drawn, as well as inside the width.
                        if (LauncherUtils.isTapGesture(RamBarGauge.this.downX, x, RamBarGauge.this.downY, y, RamBarGauge.this.longPressed, RamBarGauge.this.moved) && RamBarGauge.this.downX > 0.0f && RamBarGauge.this.downX < viewWidth && RamBarGauge.this.downY > 0.0f && RamBarGauge.this.downY < viewHeight / 2.0f) {
                            LauncherUtils.openInternalStorageSettings(ctx);
                        }
                    } else {
                        RamBarGauge.this.downX = event.getX();
                        RamBarGauge.this.downY = event.getY();
                        RamBarGauge.this.longPressed = false;
                        RamBarGauge.this.moved = false;
                    }
                }

                @Override
                public final void onLongPressed() {
                    RamBarGauge.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    RamBarGauge.this.moved = true;
                }
            });
        }
    }

    /**
     * Typeface changes are ignored, so both texts keep textPaint's default typeface.
     */
    @Override
    public final void applyTypeface(final Typeface typeface) {
    }

    @Override
    public final void refreshLabel() {
        // Reloads the label and ellipsizes it to 5 units at the end. It is measured with
        // textPaint's current size, which after a draw is the 1.75-unit label size set last in
        // onDraw. The label set in the constructor is not ellipsized.
        this.label = (String) TextUtils.ellipsize(this.label = this.context.getResources().getString(R.string.ram), textPaint, this.unit * 5.0f, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        // Posts a new GaugeLoadTask with the same 350 ms delay the constructor uses.
        Handler handler = new Handler();
        GaugeLoadTask loadTask = new GaugeLoadTask(this);
        handler.postDelayed(loadTask, 350L);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unit / 3.0f);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setColor(Color.parseColor(this.colors[0]));
        // The usable track is the view width minus 10 units. For example, width 400 gives unit 10
        // and a 300 px track, and percent 85 gives a fillWidth of 255.
        this.fillWidth = (this.viewWidth - this.unit * 10.0f) * this.percent / 100.0f;
        this.path.reset();
        // The outline starts at (2u, u), runs along the top through ViewHelper.lineToScaledY and
        // curves down the right end to (width − 8u, height/2). It then runs back along the bottom
        // and curves up the left end to the start.
        this.path.moveTo(this.unit * 2.0f, this.unit);
        ViewHelper.lineToScaledY(this.unit, 8.0f, this.viewWidth, this.path, this.unit);
        this.path.quadTo(this.viewWidth - this.unit * 7.0f + this.unit / 2.0f, this.viewHeight / 3.0f, this.viewWidth - this.unit * 8.0f, this.viewHeight / 2.0f);
        this.path.lineTo(this.unit * 2.0f, this.viewHeight / 2.0f);
        this.path.quadTo(this.unit / 2.0f, this.viewHeight / 3.0f, this.unit * 2.0f, this.unit);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.strokeOffset = this.unit / 4.0f;
        this.path.reset();
        // The fill starts at the bottom left and curves up the left end to the top left, inset by
        // strokeOffset at both edges.
        this.path.moveTo(this.unit * 2.0f, this.viewHeight / 2.0f - this.strokeOffset);
        this.path.quadTo(this.unit - this.unit / 4.0f, this.viewHeight / 3.0f, this.unit * 2.0f, this.unit + this.strokeOffset);
        // Exactly 100 gives a rounded right end whose control point lies one unit past the fill.
        // Any other value, including one above 100, gets a straight vertical edge.
        if (this.percent == 100L) {
            this.path.lineTo(this.unit * 2.0f + this.fillWidth, this.unit + this.strokeOffset);
            this.path.quadTo(this.unit * 2.0f + this.fillWidth + this.unit, this.viewHeight / 3.0f, this.unit * 2.0f + this.fillWidth, this.viewHeight / 2.0f - this.strokeOffset);
        } else {
            this.path.lineTo(this.unit * 2.0f + this.fillWidth, this.unit + this.strokeOffset);
            this.path.lineTo(this.unit * 2.0f + this.fillWidth, this.viewHeight / 2.0f - this.strokeOffset);
        }
        this.path.close();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        canvas.drawPath(this.path, this.paint);
        // leftX is where the fill ends, for example 20 + 255 = 275. midY lies one unit above the
        // bar's bottom line.
        this.leftX = this.unit * 2.0f + this.fillWidth;
        this.midY = this.viewHeight / 2.0f - this.unit;
        this.paint.setColor(Color.parseColor(this.colors[2]));
        this.unitSize = this.unit;
        this.paint.setStyle(Paint.Style.STROKE);
        // The marker is stroked at unit/5 around leftX. It is built from AngleMath.lineToOffset
        // segments and lines reaching 2 units to either side.
        this.paint.setStrokeWidth(this.unit / 5.0f);
        this.path.reset();
        this.path.moveTo(this.leftX, this.midY + this.unitSize);
        AngleMath.lineToOffset(this.unitSize, 2.0f, this.midY, this.path, this.leftX - this.unitSize);
        this.path.lineTo(this.leftX - this.unitSize * 2.0f, this.midY + this.unitSize * 2.0f);
        AngleMath.lineToOffset(this.unitSize, 4.0f, this.midY, this.path, this.leftX - this.unitSize * 2.0f);
        AngleMath.lineToOffset(this.unitSize, 4.0f, this.midY, this.path, this.unitSize * 2.0f + this.leftX);
        this.path.lineTo(this.leftX + this.unitSize * 2.0f, this.midY + this.unitSize * 2.0f);
        AngleMath.lineToOffset(this.unitSize, 2.0f, this.midY, this.path, this.leftX + this.unitSize);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        // With CENTER alignment, drawTextOnPath centres each text on the middle of its path.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSizeForText(this.unit, 3.0f, 2.0f, this.textPaint);
        this.path.reset();
        ViewUtils2.moveToProductSum(this.unitSize, 3.0f, this.midY, this.path, this.leftX - this.unitSize * 2.0f);
        this.path.lineTo(this.leftX + this.unitSize * 2.0f, this.midY + this.unitSize * 3.0f);
        // The percent is drawn as a bare number with no % sign. Its path runs from the
        // ViewUtils2.moveToProductSum start to (leftX + 2u, midY + 3u), and the text is shifted
        // half a unit off that path.
        canvas.drawTextOnPath("" + this.percent, this.path, 0.0f, this.unit / 2.0f, this.textPaint);
        this.path.reset();
        // The label path covers the last 6 units of the bar's bottom line. The −unit vertical
        // offset lifts the text above it, at a size of 1.75 units (17.5 at unit 10).
        this.path.moveTo(this.viewWidth - this.unit * 6.0f, this.viewHeight / 2.0f);
        this.path.lineTo(this.viewWidth, this.viewHeight / 2.0f);
        this.textPaint.setTextSize(this.unit * 2.0f - this.unit / 4.0f);
        canvas.drawTextOnPath(this.label, this.path, 0.0f, -this.unit, this.textPaint);
    }
}
