/*
 * Draws a horizontal memory bar whose fill length follows the percent field, with a small outlined
 * badge showing the number at the fill's end and the memory label to the left. All sizes derive
 * from unit, a fortieth of the width, and one Paint and one Path are reused and reconfigured by
 * each drawing step. Outside preview, a GaugeRefresher2 is posted after 350 ms and again on every
 * refresh() call. A touch listener turns a tap in the upper half into opening the storage settings
 * and a long press into showing the launcher overlay.
 */
package app.widget;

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

import layout.LayoutHelper;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class MemoryGaugeView5 extends RelativeLayout implements Refreshable {
    public final Context context;
    public final float width;
    public final float height;
    public final float unit;
    public final String[] colors;
    public final Paint paint;
    public final Path path;
    public int percent;
    public String label;

    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragged;
    public long lastUpdateTime;
    public long updateInterval;
    public float centerX;
    public float barLength;

    public float gap;
    public float baseY;
    public float radius;
    public float startAngle;
    public float sweepAngle;

    public MemoryGaugeView5(Context context, float width, float height, String[] colors, boolean preview) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.colors = colors;
        // For example, a width of 400 gives a unit of 10, and every coordinate in onDraw is a
        // multiple or fraction of this.
        this.unit = width / 40;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.label = context.getResources().getString(R.string.memory);
        // Preview mode shows a fixed 45 percent and returns before the refresher and the touch
        // listener are installed, so a preview stays static and ignores touches.
        if (preview) {
            this.percent = 45;
            return;
        }
        new Handler().postDelayed(new GaugeRefresher2(this), 350L);
        setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public final void refresh() {
                // Marks the gesture as a drag, and that flag is handed to isTapGesture when the
                // finger lifts.
                dragged = true;
            }

            @Override
            public final void onPreTouch(View v, MotionEvent e) {
                switch (e.getAction()) {
                    // Action 0 is ACTION_DOWN: it records the start point and clears both flags so
                    // that a new gesture does not inherit the last one's state.
                    case 0:
                        touchX = e.getX();
                        touchY = e.getY();
                        longPressed = false;
                        dragged = false;
                        return;
                    // Action 1 is ACTION_UP. Settings open only if isTapGesture accepts the
                    // gesture and the down point lay inside the view's width and within the top
                    // half of its height, where the bar is drawn.
                    case 1:
                        float x1 = e.getX();
                        float y1 = e.getY();
                        if (LauncherUtils.isTapGesture(touchX, x1, touchY, y1, longPressed, dragged)
                                && touchX > 0 && touchX < width
                                && touchY > 0 && touchY < height / 2) {
                            LauncherUtils.openInternalStorageSettings(context);
                            return;
                        }
                        return;
                    default:
                }
            }

            @Override
            public final void onLongPressed() {
                // Setting this flag before the overlay opens lets the following ACTION_UP pass
                // longPressed = true to isTapGesture.
                longPressed = true;
                Launcher.showOverlay();
            }
        });
    }

    @Override
    public final void setTypeface(Typeface tf) {
    }

    @Override
    public final void reloadText() {
        label = context.getResources().getString(R.string.memory);
        invalidate();
    }

    @Override
    public final void refresh() {
        new Handler().postDelayed(new GaugeRefresher2(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 3);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // colors must have at least two entries: index 0 strokes the outline and badge, and index
        // 1 fills the bar. Color.parseColor throws IllegalArgumentException for an unparsable
        // string.
        paint.setColor(Color.parseColor(colors[0]));

        // With width 400 (unit 10) and percent 45, (400 - 100) * 45 / 100 = 135, so the fill runs
        // from x = 150 to 285.
        barLength = (width - unit * 10) * percent / 100;
        gap = unit / 4;
        path.reset();
        // The outline runs from x = 15 units to width minus 3 units and from y = 2 units to half
        // the height, with both short sides bowed outward by quadratic curves.
        path.moveTo(unit * 15, unit * 2);
        path.lineTo(width - unit * 3, unit * 2);
        path.quadTo(width - unit * 2 + gap, height / 3, width - unit * 3, height / 2);
        path.lineTo(unit * 15, height / 2);
        path.quadTo(unit * 13 + gap, height / 3 + gap, unit * 15, unit * 2);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(unit * 15, height / 2 - gap);
        // The fill starts with a left curve inset by gap, so it sits just inside the outline's
        // rounded left end.
        path.quadTo(unit * 14 - gap, height / 3, unit * 15, unit * 2 + gap);
        // Only at exactly 100 does the right end get a rounded cap. Any lower value ends the fill
        // with a straight vertical edge.
        if (percent == 100){
            path.lineTo(unit * 15 + barLength, unit * 2 + gap);
            path.quadTo(unit * 15 + barLength + unit + gap, height / 3, unit * 15 + barLength, height / 2 - gap);
        } else {
            path.lineTo(unit * 15 + barLength, unit * 2 + gap);
            path.lineTo(unit * 15 + barLength, height / 2 - gap);
        }
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[1]));
        canvas.drawPath(path, paint);

        // The badge is centred horizontally on the fill's end, so it slides along the bar with the
        // percentage. With the example above, centerX is 285.
        centerX = unit * 15 + barLength;
        baseY = height / 2 - unit;

        // Outline of the percentage badge at the end of the bar
        paint.setColor(Color.parseColor(colors[0]));
        // A radius of 1.5 units sizes the badge. The badge outline and the text path below are
        // both built from it.
        radius = (unit * 3) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 5);
        path.reset();
        path.moveTo(centerX, baseY + radius);
        AngleMath.lineToOffset(radius, 2.0F, baseY, path, centerX - radius);
        path.lineTo(centerX - radius * 2.0F, radius * 2.0F + baseY);
        WaveMath.addPointDown(radius, 7.0F, 2.0F, baseY, path, centerX - radius * 2.0F);
        WaveMath.addPointDown(radius, 7.0F, 2.0F, baseY, path, radius * 2.0F + centerX);
        path.lineTo(centerX + radius * 2.0F, radius * 2.0F + baseY);
        AngleMath.lineToOffset(radius, 2.0F, baseY, path, centerX + radius);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(unit * 2);
        path.reset();
        // The number is drawn centred along a path that ends at centerX + 2 * radius and baseY + 3
        // * radius, with a quarter-unit vertical offset.
        ViewUtils2.moveToProductSum(radius, 3.0F, baseY, path, centerX - radius * 2.0F);
        path.lineTo(centerX + radius * 2.0F, baseY + radius * 3.0F);
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), percent, ""), path, 0, unit / 4, paint);

        path.reset();
        // The label sits between x = 4 and 14 units, left of the bar's start at 15 units. It is
        // centred there and lifted half a unit above the bar's bottom line.
        path.moveTo(unit * 4, height / 2);
        path.lineTo(unit * 14, height / 2);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(unit * 2);
        canvas.drawTextOnPath(label, path, 0, -unit / 2, paint);
    }
}
