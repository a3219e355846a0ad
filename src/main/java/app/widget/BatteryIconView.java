/*
 * Draws a horizontal gauge: a rounded outline, a fill whose width follows level (0 to 100), a
 * small marker at the fill's right end carrying the number, and a label near the right end of the
 * mid line. Every coordinate, stroke and text size in onDraw scales from strokeUnit. onDraw
 * recomputes arcSweep, arcGap, bodyRight, bodyCenterY and gaugeRadius on each draw before the
 * marker uses them. In preview mode (fromWidget) the level is fixed at 45 and no touch handling is
 * installed. Otherwise a GaugeRefresher is posted after 350 ms, and a tap that starts in the upper
 * half opens the internal storage settings.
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

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import paint.AngleMath;

public final class BatteryIconView extends RelativeLayout implements Refreshable {
    public long startTime;

    public long endTime;

    public float totalSize;

    public float freeSize;

    /**
     * Needs at least three entries, each a string Color.parseColor accepts: [0] is the outline
     * stroke, [1] the fill and [2] the marker stroke. A bad entry throws IllegalArgumentException
     * inside onDraw.
     */
    public final String[] colors;

    public final float height;

    public float arcSweep;

    public final Context context;

    public float arcGap;

    public final float width;

    public float bodyCenterY;

    public float gaugeRadius;

    public float bodyRight;

    public final Paint paint;

    public final Path path;

    /**
     * Percent that sets the fill width. Exactly 100 gets a curved right edge instead of a straight
     * one.
     */
    public int level;

    public final float strokeUnit;

    /**
     * The down position, kept until the next ACTION_DOWN. The release check tests this point, not
     * the release point, against the bounds.
     */
    public float touchY;

    public float touchX;

    /**
     * Cleared on each ACTION_DOWN and set by the listener's long-press and refresh callbacks. Both
     * flags go to isTapGesture on release.
     */
    public boolean longPressed;

    public boolean scrolled;

    public String label;

    public BatteryIconView(Context context, float width, float height,
            String[] colors, boolean fromWidget) {
        super(context);
        this.label = "";
        this.context = context;
        this.width = width;
        this.height = height;
        this.colors = colors;
        // For example, width 200 gives 5, so the outline starts at x = 10 and the marker radius is
        // 5.
        this.strokeUnit = width / 40f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.label = context.getResources().getString(R.string.memory);
        if (fromWidget) {
            // Preview mode replaces the string resource with the label cached under "MEMORY".
            this.label = LauncherState.widgetCache.get("MEMORY").label;
            this.level = 45;
        } else {
            // new Handler() binds to the calling thread's Looper, so the constructor must run on a
            // thread that has one, normally the UI thread. The refresher then runs 350 ms later on
            // that thread.
            new Handler().postDelayed(new GaugeRefresher(this), 350);
            setOnTouchListener(
                    new GestureTouchListener(context) {
                        @Override
                        public void onPreTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            if (action != MotionEvent.ACTION_DOWN) {
                                if (action == MotionEvent.ACTION_UP) {
                                    float endX = event.getX();
                                    float endY = event.getY();
                                    // A release counts only if isTapGesture accepts the movement
                                    // and flags, and the press started strictly inside the view's
                                    // width and its upper half (touchY < height / 2).
                                    if (LauncherUtils.isTapGesture(BatteryIconView.this.touchX, endX,
                                            BatteryIconView.this.touchY, endY,
                                            BatteryIconView.this.longPressed,
                                            BatteryIconView.this.scrolled)
                                            && BatteryIconView.this.touchX > 0.0f
                                            && BatteryIconView.this.touchX < width
                                            && BatteryIconView.this.touchY > 0.0f
                                            && BatteryIconView.this.touchY < height / 2.0f) {
                                        LauncherUtils.openInternalStorageSettings(context);
                                    }

                                }

                            } else {
                                // Start of a gesture: remember where it began and clear both
                                // flags, so an earlier long press or scroll does not block this
                                // tap.
                                BatteryIconView.this.touchX = event.getX();
                                BatteryIconView.this.touchY = event.getY();
                                BatteryIconView.this.longPressed = false;
                                BatteryIconView.this.scrolled = false;
                            }

                        }

                        @Override
                        public void onLongPressed() {
                            BatteryIconView.this.longPressed = true;
                            // The flag is set before the overlay is shown, so the following
                            // ACTION_UP passes longPressed = true to isTapGesture.
                            Launcher.showOverlay();
                        }

                        @Override
                        public void refresh() {
                            BatteryIconView.this.scrolled = true;
                        }
                    });
        }
    }

    /**
     * Typeface changes are ignored; both texts in onDraw use whatever typeface the paint already
     * has.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
    }

    /**
     * Re-reads the string resource and redraws, replacing a preview label taken from the widget
     * cache.
     */
    @Override
    public final void reloadText() {
        this.label = this.context.getResources().getString(R.string.memory);
        invalidate();
    }

    /**
     * Posts a new GaugeRefresher with the same 350 ms delay as the constructor; each call posts
     * another one.
     */
    @Override
    public final void refresh() {
        new Handler().postDelayed(
                new GaugeRefresher(this),
                350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeUnit / 3.0f);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setColor(Color.parseColor(this.colors[0]));
        // The usable span is width minus 10 strokeUnits, scaled by level. Width 200 (strokeUnit 5)
        // and level 45 give (200 − 50) × 45 / 100 = 67.5, so the fill ends at x = 10 + 67.5 =
        // 77.5.
        this.arcSweep = ((this.width - this.strokeUnit * 10.0f) * this.level) / 100.0f;
        this.path.reset();
        // Outline: the right curve ends at (width − 8u, height / 2), the bottom runs straight back
        // to (2u, height / 2), and the left curve returns to the start at (2u, u). The shape uses
        // only the top half of the view.
        this.path.moveTo(this.strokeUnit * 2.0f, this.strokeUnit);
        ViewHelper.lineToScaledY(this.strokeUnit, 8.0f, this.width, this.path, this.strokeUnit);
        this.path.quadTo(this.strokeUnit / 2.0f + (this.width - 7.0f * this.strokeUnit),
                this.height / 3.0f,
                this.width - this.strokeUnit * 8.0f, this.height / 2.0f);
        this.path.lineTo(this.strokeUnit * 2.0f, this.height / 2.0f);
        this.path.quadTo(this.strokeUnit / 2.0f, this.height / 3.0f, this.strokeUnit * 2.0f,
                this.strokeUnit);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // An inset of u/4 keeps the fill's top and bottom inside the outline's edges at u and
        // height / 2.
        this.arcGap = this.strokeUnit / 4.0f;
        this.path.reset();
        this.path.moveTo(this.strokeUnit * 2.0f,
                (this.height / 2.0f) - this.arcGap);
        this.path.quadTo(this.strokeUnit - this.strokeUnit / 4.0f,
                this.height / 3.0f,
                this.strokeUnit * 2.0f, this.strokeUnit + this.arcGap);
        // At 100, 2u + arcSweep equals width − 8u, the outline's lower right corner, so the fill's
        // right side curves like the outline's. Any other level ends in a straight vertical edge
        // at that x.
        if (this.level == 100) {
            this.path.lineTo(this.strokeUnit * 2.0f + this.arcSweep,
                    this.strokeUnit + this.arcGap);
            this.path.quadTo(this.strokeUnit + (this.strokeUnit * 2.0f + this.arcSweep),
                    this.height / 3.0f,
                    this.strokeUnit * 2.0f + this.arcSweep,
                    this.height / 2.0f - this.arcGap);
        } else {
            this.path.lineTo(this.strokeUnit * 2.0f + this.arcSweep,
                    this.strokeUnit + this.arcGap);
            this.path.lineTo(this.strokeUnit * 2.0f + this.arcSweep,
                    (this.height / 2.0f)
                            - this.arcGap);
        }
        this.path.close();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        canvas.drawPath(this.path, this.paint);
        // Marker anchor: bodyRight is the fill's right edge and bodyCenterY sits one strokeUnit
        // above the mid line. With width 200, height 100 and level 45 that is (77.5, 45).
        this.bodyRight = this.strokeUnit * 2.0f + this.arcSweep;
        this.bodyCenterY = (this.height / 2.0f) - this.strokeUnit;
        this.paint.setColor(Color.parseColor(this.colors[2]));
        // The marker outline is laid out in gaugeRadius steps around bodyRight and reaches
        // bodyRight ± 2 × gaugeRadius at its widest.
        this.gaugeRadius = this.strokeUnit;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeUnit / 5.0f);
        this.path.reset();
        this.path.moveTo(this.bodyRight, this.bodyCenterY + this.gaugeRadius);
        AngleMath.lineToOffset(this.gaugeRadius, 2.0f, this.bodyCenterY, this.path,
                this.bodyRight - this.gaugeRadius);
        this.path.lineTo(this.bodyRight - this.gaugeRadius * 2.0f,
                this.gaugeRadius * 2.0f + this.bodyCenterY);
        AngleMath.lineToOffset(this.gaugeRadius, 4.0f, this.bodyCenterY, this.path,
                this.bodyRight - this.gaugeRadius * 2.0f);
        AngleMath.lineToOffset(this.gaugeRadius, 4.0f, this.bodyCenterY, this.path,
                this.gaugeRadius * 2.0f + this.bodyRight);
        this.path.lineTo(this.bodyRight + this.gaugeRadius * 2.0f,
                this.gaugeRadius * 2.0f + this.bodyCenterY);
        AngleMath.lineToOffset(this.gaugeRadius, 2.0f, this.bodyCenterY, this.path,
                this.bodyRight + this.gaugeRadius);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSize(this.strokeUnit, 3.0f, 2.0f, this.paint);
        this.path.reset();
        // The level number is drawn centred along a segment ending at (bodyRight + 2r, bodyCenterY
        // + 3r) and shifted down by u/2, so it sits on the marker.
        ViewUtils2.moveToProductSum(this.gaugeRadius, 3.0f, this.bodyCenterY, this.path,
                this.bodyRight - this.gaugeRadius * 2.0f);
        this.path.lineTo(this.gaugeRadius * 2.0f + this.bodyRight,
                this.gaugeRadius * 3.0f + this.bodyCenterY);
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(),
                this.level,
                ""), this.path, 0.0f, this.strokeUnit / 2.0f, this.paint);
        this.path.reset();
        // The label is centred on the segment from width − 6u to width at height / 2 and raised by
        // one strokeUnit, so its centre is near x = width − 3u. Its size is 2u − u/4 = 1.75
        // strokeUnits.
        this.path.moveTo(this.width - this.strokeUnit * 6.0f, this.height / 2.0f);
        this.path.lineTo(this.width, this.height / 2.0f);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize((2.0f * this.strokeUnit) - this.strokeUnit / 4.0f);
        canvas.drawTextOnPath(this.label, this.path, 0.0f, -this.strokeUnit, this.paint);
    }
}
