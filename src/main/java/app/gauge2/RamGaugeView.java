/*
 * Draws a horizontal RAM bar sized from the width passed in: a rounded outline, a fill whose
 * length follows percent, a marker and number at the fill's end, and a label at the right. Unless
 * the last constructor argument is true, the constructor posts a RamGaugeRefresher that fills
 * startTime, duration and percent and then invalidates. It also attaches a touch handler that
 * opens internal storage settings on a tap in the upper half. When that argument is true, percent
 * is fixed at 85, the label comes from LauncherState.widgetCache, and neither refresh nor touch
 * handling is set up.
 */
package app.gauge2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import paint.AngleMath;

public final class RamGaugeView extends RelativeLayout implements MeterWidget {
    public final Context context;
    public final float width;
    public final float height;
    /**
     * Read by index 0, 1 and 2 on every draw for the outline, fill and marker, so it needs at
     * least three strings that Color.parseColor accepts.
     */
    public final String[] colors;
    /**
     * All geometry is in multiples of unit, a fortieth of the width; width 400 gives unit 10.
     */
    public final float unit;
    /**
     * paint and path are shared by every section of onDraw, so each section resets the path and
     * sets the style, colour and width it needs before drawing.
     */
    public final Paint paint;
    public final Path path;
    /**
     * Fill length in pixels, recomputed from percent on every draw.
     */
    public float sweep;
    public float iconX;
    public float iconY;
    public float iconSize;
    public float arcInset;
    public long startTime;
    public long duration;
    /**
     * The number shown at the marker, which the fill formula treats as 0 to 100.
     */
    public long percent;
    public String label;
    public float touchX;
    public float touchY;
    /**
     * longPressed and moved carry gesture state between touch callbacks and are cleared on every
     * ACTION_DOWN.
     */
    public boolean longPressed;
    public boolean moved;

    public RamGaugeView(Context context, float width, float height, String[] colors, boolean ignored) {
        super(context);
        this.label = "";
        this.context = context;
        this.width = width;
        this.height = height;
        this.colors = colors;
        this.unit = width / 40.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.label = context.getResources().getString(R.string.ram);

        // When true, nothing ever changes percent from 85, and the view has no touch listener, so
        // taps do nothing.
        if (ignored) {
            this.label = LauncherState.widgetCache.get("RAM").label;
            this.percent = 85L;
        } else {
            // new Handler() binds to the calling thread's Looper, so the view must be built on a
            // thread that has one; the refresher then runs on that thread 350 ms later.
            Handler handler = new Handler();
            RamGaugeRefresher refresher = new RamGaugeRefresher(this);
            handler.postDelayed(refresher, 350L);
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    RamGaugeView.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    RamGaugeView.this.moved = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            RamGaugeView.this.touchX = event.getX();
                            RamGaugeView.this.touchY = event.getY();
                            RamGaugeView.this.longPressed = false;
                            RamGaugeView.this.moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float moveX = event.getX(), moveY = event.getY();
                            if (LauncherUtils.isTapGesture(RamGaugeView.this.touchX, moveX, RamGaugeView.this.touchY, moveY,
                                    RamGaugeView.this.longPressed, RamGaugeView.this.moved)) {
                                // Matches the drawn bar, which lies between y unit and height / 2;
                                // with height 120, a press at y 60 or more is ignored.
                                if (RamGaugeView.this.touchX > 0 && RamGaugeView.this.touchX < width
                                        && RamGaugeView.this.touchY > 0 && RamGaugeView.this.touchY < height / 2) {
                                    LauncherUtils.openInternalStorageSettings(context);
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public final void refreshLabel() {
        // Reloads the resource string, replacing any label taken from widgetCache, and redraws.
        this.label = this.context.getResources().getString(R.string.ram);
        this.invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        // Each call posts one separate refresher, and refreshers never repost, so further updates
        // depend on this being called again.
        Handler handler = new Handler();
        RamGaugeRefresher refresher = new RamGaugeRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void applyTypeface(Typeface tf) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unit / 3.0F);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setColor(Color.parseColor(this.colors[0]));
        // The fill spans up to three quarters of the width: width 400, unit 10 and percent 50 give
        // (400 - 100) * 50 / 100 = 150, so the fill runs from x 20 to x 170.
        this.sweep = (this.width - 10.0F * this.unit) * (float) this.percent / 100.0F;

        // Base bar outline
        this.path.reset();
        // The outline starts at (2 units, unit), ends its right curve at (width - 8 units, height
        // / 2), returns along height / 2 to x 2 units, and curves back to the start.
        this.path.moveTo(this.unit * 2.0F, this.unit);
        ViewHelper.lineToScaledX(this.unit, 8.0F, this.width, this.path, this.unit);
        this.path.quadTo(this.width - this.unit * 7.0F + this.unit / 2.0F, this.height / 3.0F, this.width - this.unit * 8.0F, this.height / 2.0F);
        this.path.lineTo(this.unit * 2.0F, this.height / 2.0F);
        this.path.quadTo(this.unit / 2.0F, this.height / 3.0F, this.unit * 2.0F, this.unit);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        // Filled usage bar
        arcInset = this.unit / 4.0F;
        this.path.reset();
        this.path.moveTo(this.unit * 2.0F, this.height / 2.0F - this.arcInset);
        // The quarter-unit arcInset and a control point at 0.75 unit, to the right of the
        // outline's 0.5, keep the fill's left end inside the outline.
        this.path.quadTo(this.unit - this.unit / 4.0F, this.height / 3.0F, this.unit * 2.0F, this.unit + this.arcInset);

        // At 100 the fill ends at 2 + 30 = 32 units, which equals width - 8 units, the outline's
        // right end, so it gets a matching curve; with width 400 that is 20 + 300 = 320 = 400 -
        // 80. Below 100, the fill ends in a straight vertical edge.
        if (this.percent == 100L) {
            this.path.lineTo(this.unit * 2.0F + this.sweep, this.unit + this.arcInset);
            this.path.quadTo(this.unit * 2.0F + this.sweep + this.unit, this.height / 3.0F, this.unit * 2.0F + this.sweep, this.height / 2.0F - this.arcInset);
        } else {
            this.path.lineTo(this.unit * 2.0F + this.sweep, this.unit + this.arcInset);
            this.path.lineTo(this.unit * 2.0F + this.sweep, this.height / 2.0F - this.arcInset);
        }

        this.path.close();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        canvas.drawPath(this.path, this.paint);

        // Marker at the end of the filled bar
        this.iconX = this.unit * 2.0F + this.sweep;
        this.iconY = this.height / 2.0F - this.unit;
        this.paint.setColor(Color.parseColor(this.colors[2]));
        this.iconSize = this.unit;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unit / 5.0F);

        this.path.reset();
        this.path.moveTo(this.iconX, this.iconY + this.iconSize);
        AngleMath.lineToOffset(this.iconSize, 2.0F, this.iconY, this.path, this.iconX - this.iconSize);
        this.path.lineTo(this.iconX - this.iconSize * 2.0F, this.iconY + this.iconSize * 2.0F);
        AngleMath.lineToOffset(this.iconSize, 4.0F, this.iconY, this.path, this.iconX - this.iconSize * 2.0F);
        AngleMath.lineToOffset(this.iconSize, 4.0F, this.iconY, this.path, this.iconSize * 2.0F + this.iconX);
        this.path.lineTo(this.iconX + this.iconSize * 2.0F, this.iconY + this.iconSize * 2.0F);
        AngleMath.lineToOffset(this.iconSize, 2.0F, this.iconY, this.path, this.iconX + this.iconSize);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        // Percentage text
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSize(this.unit, 3.0F, 2.0F, this.paint);
        this.path.reset();
        // The number is centred along a short path under the marker, and the vertical offset of
        // unit / 2 shifts it below that path.
        ViewUtils2.moveToProductSum(this.iconSize, 3.0F, this.iconY, this.path, this.iconX - this.iconSize * 2.0F);
        this.path.lineTo(this.iconX + this.iconSize * 2.0F, this.iconY + this.iconSize * 3.0F);
        // percent is a long, so the number never has decimals; the fixed case shows 85.
        canvas.drawTextOnPath("" + this.percent, this.path, 0, this.unit / 2.0F, this.paint);

        // Label
        this.path.reset();
        // The label is centred on the segment from width - 6 units to the right edge, and the
        // negative offset lifts it one unit above half height. Its text size is 1.75 units, 17.5
        // px at unit 10.
        this.path.moveTo(this.width - this.unit * 6.0F, this.height / 2.0F);
        this.path.lineTo(this.width, this.height / 2.0F);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(this.unit * 2.0F - this.unit / 4.0F);
        canvas.drawTextOnPath(this.label, this.path, 0, -this.unit, this.paint);
    }
}
