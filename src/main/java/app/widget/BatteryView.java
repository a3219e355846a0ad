/*
 * Draws a horizontal bar gauge in the top half of the view. It has a rounded outline, a fill whose
 * length is percent of the usable width, a marker at the fill's end carrying the percent number,
 * and a text label at the right end. Sizes derive from unit, a fortieth of the width. Outside
 * preview, the constructor posts a DataUsageGaugeRefresher to run 350 ms later and installs a
 * listener that opens internal storage settings on a tap in the top half and shows the launcher
 * overlay on a long press; refresh posts another refresher.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class BatteryView extends RelativeLayout implements Refreshable {
    public float touchY;
    public float touchX;
    public boolean clicked;
    public boolean dragged;
    public float fillWidth;
    public long startTime;
    public long endTime;
    public float leftX;
    public float topY;
    public float tipSize;
    public float inset;
    public float tipX;
    public float tipY;
    public String text = "";
    public final Context context;
    public final float width;
    public final float height;
    public final String[] colors;
    public final float unit;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    /**
     * percent is expected in 0..100. It scales fillWidth linearly, and only exactly 100 gets the
     * rounded end.
     */
    public int percent;

    public BatteryView(Context context, float width, float height, String[] colors, boolean isPreview) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.colors = colors;
        // unit is a fortieth of the width; e.g. width 400 gives unit 10.
        this.unit = width / 40.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // Label comes from the memory string resource. Preview replaces it with the cached MEMORY
        // entry's label and shows 45.
        this.text = context.getResources().getString(R.string.memory);
        if (isPreview) {
            // Fixed sample values for the preview
            this.text = LauncherState.widgetCache.get("MEMORY").label;
            this.percent = 45;
        } else {
            // Handler() binds to the calling thread's Looper; the refresher runs 350 ms later.
            Handler handler = new Handler();
            Runnable dataUsageGaugeRefresherRunnable = new DataUsageGaugeRefresher(this);
            handler.postDelayed(dataUsageGaugeRefresherRunnable, 350L);
            this.setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        // ACTION_DOWN: record the start point and clear both gesture flags.
                        case 0:
                            BatteryView.this.touchX = event.getX();
                            BatteryView.this.touchY = event.getY();
                            BatteryView.this.clicked = false;
                            BatteryView.this.dragged = false;
                            break;
                        // ACTION_UP: besides passing isTapGesture, the press must have started
                        // inside the width and above height / 2, which is the area the outline
                        // occupies.
                        case 1:
                            float x = event.getX();
                            float y = event.getY();
                            BatteryView battery = BatteryView.this;
                            if (LauncherUtils.isTapGesture(battery.touchX, x, battery.touchY, y, battery.clicked, battery.dragged)
                                    && battery.touchX > 0.0F && battery.touchX < width
                                    && battery.touchY > 0.0F && battery.touchY < height / 2.0F) {
                                LauncherUtils.openInternalStorageSettings(context);
                            }
                            break;
                    }

                }

                @Override
                public final void onLongPressed() {
                    // clicked is passed to isTapGesture on the following release.
                    BatteryView.this.clicked = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // Sets dragged for the same isTapGesture check on release.
                    BatteryView.this.dragged = true;
                }
            });
        }

    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadText() {
        // Re-reads the memory string resource and schedules a redraw.
        this.text = this.context.getResources().getString(R.string.memory);
        this.invalidate();
    }

    @Override
    public final void refresh() {
        // Posts another DataUsageGaugeRefresher 350 ms later; each call adds one.
        Handler handler = new Handler();
        Runnable dataUsageGaugeRefresherRunnable = new DataUsageGaugeRefresher(this);
        handler.postDelayed(dataUsageGaugeRefresherRunnable, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline is stroked at a third of a unit with round caps and joins. colors needs at
        // least three entries (indexes 0 to 2).
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unit / 3.0F);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setColor(Color.parseColor(this.colors[0]));
        // The fill can use width minus 10 units. Example: width 400, unit 10 and percent 45 give
        // 300 × 45 / 100 = 135; percent 100 gives 300.
        this.fillWidth = (this.width - this.unit * 10.0F) * (float) this.percent / 100.0F;

        // Battery outline
        this.path.reset();
        // The outline starts at (2u, u). Its right side curves through a control point at x =
        // width - 6.5u down to (width - 8u, height / 2). The bottom edge then returns to x = 2u,
        // and a mirrored curve closes the left side.
        this.path.moveTo(this.unit * 2.0F, this.unit);
        ViewHelper.lineToScaledX(this.unit, 8.0F, this.width, this.path, this.unit);
        this.path.quadTo(this.unit / 2.0F + (this.width - 7.0F * this.unit), this.height / 3.0F, this.width - this.unit * 8.0F, this.height / 2.0F);
        this.path.lineTo(this.unit * 2.0F, this.height / 2.0F);
        this.path.quadTo(this.unit / 2.0F, this.height / 3.0F, this.unit * 2.0F, this.unit);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        // Filled level, rounded at the end only when full
        this.inset = this.unit / 4.0F;
        this.path.reset();
        // The fill starts at the bottom-left and curves through a control point at 0.75u to the
        // top-left, following the outline's left curve.
        this.path.moveTo(this.unit * 2.0F, this.height / 2.0F - this.inset);
        this.path.quadTo(this.unit - this.unit / 4.0F, this.height / 3.0F, this.unit * 2.0F, this.unit + this.inset);
        if (this.percent == 100) {
            // At 100 the fill ends at x = 2u + (width - 10u) = width - 8u, the outline's
            // bottom-right corner. A curve like the outline's right side closes it there.
            this.path.lineTo(this.unit * 2.0F + this.fillWidth, this.unit + this.inset);
            float endX = this.unit * 2.0F + this.fillWidth;
            this.path.quadTo(this.unit + endX, this.height / 3.0F, endX, this.height / 2.0F - this.inset);
        } else {
            // Below 100 the fill ends in a straight vertical edge.
            this.path.lineTo(this.unit * 2.0F + this.fillWidth, this.unit + this.inset);
            this.path.lineTo(this.unit * 2.0F + this.fillWidth, this.height / 2.0F - this.inset);
        }

        this.path.close();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        canvas.drawPath(this.path, this.paint);

        // Marker above the end of the level
        this.tipX = this.unit * 2.0F + this.fillWidth;
        this.tipY = this.height / 2.0F - this.unit;
        this.paint.setColor(Color.parseColor(this.colors[2]));
        this.tipSize = this.unit;
        // The marker is stroked at a fifth of a unit in colors[2]. Its shown corners lie 2·tipSize
        // left and right of tipX, at tipY + 2·tipSize.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unit / 5.0F);
        this.path.reset();
        this.path.moveTo(this.tipX, this.tipY + this.tipSize);
        AngleMath.lineToOffset(this.tipSize, 2.0F, this.tipY, this.path, this.tipX - this.tipSize);
        float doubleTip = this.tipSize * 2.0F;
        this.path.lineTo(this.tipX - doubleTip, doubleTip + this.tipY);
        AngleMath.lineToOffset(this.tipSize, 4.0F, this.tipY, this.path, this.tipX - this.tipSize * 2.0F);
        AngleMath.lineToOffset(this.tipSize, 4.0F, this.tipY, this.path, this.tipSize * 2.0F + this.tipX);
        float doubleTipRight = this.tipSize * 2.0F;
        this.path.lineTo(this.tipX + doubleTipRight, doubleTipRight + this.tipY);
        AngleMath.lineToOffset(this.tipSize, 2.0F, this.tipY, this.path, this.tipX + this.tipSize);
        this.path.close();
        canvas.drawPath(this.path, this.paint);

        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        // Center alignment places the number at the middle of its path, which ends at (tipX +
        // 2·tipSize, tipY + 3·tipSize).
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSizeForText(this.unit, 3.0F, 2.0F, this.textPaint);
        this.path.reset();
        ViewUtils2.moveToProductSum(this.tipSize, 3.0F, this.tipY, this.path, this.tipX - this.tipSize * 2.0F);
        this.path.lineTo(this.tipSize * 2.0F + this.tipX, this.tipSize * 3.0F + this.tipY);
        // A vOffset of half a unit moves the number below its path.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), this.percent, ""), this.path, 0.0F, this.unit / 2.0F, this.textPaint);
        this.path.reset();
        // The label path spans the last six units of the width along height / 2.
        this.path.moveTo(this.width - this.unit * 6.0F, this.height / 2.0F);
        this.path.lineTo(this.width, this.height / 2.0F);
        // The label size is 1.75 units, e.g. 17.5 with unit 10.
        this.textPaint.setTextSize(2.0F * this.unit - this.unit / 4.0F);
        float offset = -this.unit;
        // hOffset -u/4 nudges the centered label left, and vOffset -u lifts it one unit above the
        // line.
        canvas.drawTextOnPath(this.text, this.path, offset / 4.0F, offset, this.textPaint);
    }
}
