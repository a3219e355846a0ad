/*
 * Draws a ring gauge: a filled background band, a narrower progress band that starts at the top
 * and runs for sweep degrees, a center disc showing percentText, and memoryLabel below it. The
 * constructor derives every size from unit, a sixtieth of the width. Outside preview it posts a
 * GaugeAnimationStarter to run 350 ms later and installs a touch listener that opens internal
 * storage settings on a tap and shows the launcher overlay on a long press. onDraw recomputes its
 * radii from innerWidth on each pass, so repeated draws don't pile up the shrink applied to the
 * progress band.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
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
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

public final class ArcGauge extends RelativeLayout implements Refreshable {
    public double angleDeg;
    public float dotX;
    public float endDotX;
    public long startTime;
    public long endTime;
    public float animStart;
    public float animEnd;
    public float touchY;
    public float touchX;
    public boolean clicked;
    public boolean dragged;
    public float innerRadius;
    public float outerRadius;
    public float tickRadius;
    public int percentIndex;
    /**
     * Default sweep in degrees. The drawn progress arc spans sweep minus strokeWidth degrees, so
     * 340 gives 336.
     */
    public float sweep = 340.0F;
    public String memoryLabel = "";
    public String percentText = "";
    /**
     * onDraw treats strokeWidth as an angle in degrees, not a pixel width: it trims the progress
     * arc and sets where the band's two closing points lie.
     */
    public float strokeWidth = 4.0F;
    public final Context context;
    public final float height;
    public final String[] colors;
    public Typeface typeface;
    public final float unit;
    public final float centerX;
    public final int padding;
    public final float innerWidth;
    public float centerY;
    public float arcRadius;
    public final Paint paint;
    public final Path path;
    public final RectF outerBounds;
    public final RectF innerBounds;

    public ArcGauge(Context context, float width, float height, String[] colors, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.height = height;
        this.colors = colors;
        this.typeface = typeface;
        // Worked example: width 600 gives unit 10, centerX 300, padding 50, innerWidth 250 and
        // arcRadius 250 - 80 = 170. onDraw overwrites arcRadius before using it.
        this.unit = width / 60.0F;
        this.centerX = width / 2.0F;
        this.padding = (int) (5.0F * this.unit);
        float paddingSize = this.padding;
        this.innerWidth = this.centerX - paddingSize;
        // centerY sits padding above the vertical middle, which leaves room for memoryLabel, drawn
        // at height - padding.
        this.centerY = height / 2.0F - paddingSize;
        this.arcRadius = this.innerWidth - this.unit * 8.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.outerBounds = new RectF();
        this.innerBounds = new RectF();
        // Label comes from the memory string resource; the preview branch replaces it with the
        // label of the cached MEMORY widget entry.
        this.memoryLabel = context.getResources().getString(R.string.memory);
        if (isPreview) {
            // Fixed sample values for the preview
            this.percentText = "35%";
            // 126 degrees is 35% of 360, matching percentText.
            this.sweep = 126.0F;
            this.memoryLabel = LauncherState.widgetCache.get("MEMORY").label;
        } else {
            // A Handler built without arguments binds to the calling thread's Looper, so the
            // constructor must run on a thread that has one; the starter runs 350 ms later.
            Handler handler = new Handler();
            Runnable gaugeAnimationStarterRunnable = new GaugeAnimationStarter(this);
            handler.postDelayed(gaugeAnimationStarterRunnable, 350L);
            this.setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        // ACTION_DOWN: record where the touch began and clear both the long-press
                        // flag and the drag flag for this gesture.
                        case 0:
                            ArcGauge.this.touchX = event.getX();
                            ArcGauge.this.touchY = event.getY();
                            ArcGauge.this.clicked = false;
                            ArcGauge.this.dragged = false;
                            break;
                        // ACTION_UP: isTapGesture receives the start and end points and both
                        // flags. The press must also have started strictly inside the view's width
                        // and full height before settings open.
                        case 1:
                            float x = event.getX();
                            float y = event.getY();
                            ArcGauge gauge = ArcGauge.this;
                            if (LauncherUtils.isTapGesture(gauge.touchX, x, gauge.touchY, y, gauge.clicked, gauge.dragged)
                                    && gauge.touchX > 0.0F && gauge.touchX < width
                                    && gauge.touchY > 0.0F && gauge.touchY < height) {
                                LauncherUtils.openInternalStorageSettings(context);
                            }
                            break;
                    }

                }

                @Override
                public final void onLongPressed() {
                    // clicked is passed to isTapGesture on release, so the up event that follows a
                    // long press carries this flag.
                    ArcGauge.this.clicked = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // Sets dragged, which isTapGesture reads on the next release.
                    ArcGauge.this.dragged = true;
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // Stored here and applied by onDraw before memoryLabel is drawn; invalidate schedules that
        // redraw.
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadText() {
        // Re-reads the memory string resource and schedules a redraw with it.
        this.memoryLabel = this.context.getResources().getString(R.string.memory);
        this.invalidate();
    }

    @Override
    public final void refresh() {
        // Posts a new GaugeAnimationStarter 350 ms later, the same delay the constructor uses.
        // Each call posts one more.
        Handler handler = new Handler();
        Runnable gaugeAnimationStarterRunnable = new GaugeAnimationStarter(this);
        handler.postDelayed(gaugeAnimationStarterRunnable, 350L);
    }

    public final void drawCenteredText(String text, int x, int y, Paint paint, Canvas canvas) {
        // Shifts x left by half the measured text width to center the text horizontally. The
        // baseline comes from ViewUtils.baselineY using the paint's descent and y. Both
        // coordinates are truncated to int.
        canvas.drawText(text, x - (int) (paint.measureText(text) / 2.0F), (int) ViewUtils.baselineY(paint, paint.descent(), 2.0F, y),
                paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radii are reset from innerWidth on every draw because the progress section shrinks
        // them in place. Without this reset they would lose half a unit on each frame.
        this.innerRadius = this.innerWidth;
        // Despite the names, innerRadius is the larger radius: with innerWidth 250 and unit 10 the
        // band runs from 180 out to 250.
        this.outerRadius = this.innerRadius - this.unit * 7.0F;
        // tickRadius is derived by a helper from both radii; the progress band's two closing
        // points are placed at this radius.
        this.tickRadius = ViewUtils2.scaledDifferencePlus(this.innerRadius, this.outerRadius, 2.0F, this.outerRadius);
        this.paint.setStyle(Paint.Style.FILL);
        // colors needs at least two entries. Color.parseColor throws IllegalArgumentException for
        // a string it can't parse.
        this.paint.setColor(Color.parseColor(this.colors[0]));
        this.outerBounds.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        this.innerBounds.set(this.centerX - this.outerRadius, this.centerY - this.outerRadius, this.centerX + this.outerRadius, this.centerY + this.outerRadius);

        // Background ring, built from its right and left halves
        this.path.reset();
        // Each half traces the outer arc, then a line inward at the bottom, then the inner arc
        // back the other way. The filled region is therefore only the band, not the whole disc.
        this.path.moveTo(this.centerX, this.centerY - this.innerRadius);
        this.path.arcTo(this.outerBounds, -90.0F, 180.0F);
        this.path.lineTo(this.centerX, this.centerY + this.outerRadius);
        this.path.arcTo(this.innerBounds, 90.0F, -180.0F);
        this.path.lineTo(this.centerX, this.centerY - this.innerRadius);
        // The second half mirrors the first with negated sweeps and covers the left side.
        this.path.moveTo(this.centerX, this.centerY - this.innerRadius);
        this.path.arcTo(this.outerBounds, -90.0F, -180.0F);
        this.path.lineTo(this.centerX, this.centerY + this.outerRadius);
        this.path.arcTo(this.innerBounds, 90.0F, 180.0F);
        this.path.lineTo(this.centerX, this.centerY - this.innerRadius);
        canvas.drawPath(this.path, this.paint);

        // Progress arc, slightly narrower than the ring
        float halfUnit = this.unit / 2.0F;
        // With unit 10 the progress band spans radii 185 to 245, half a unit inside each edge of
        // the ring.
        this.innerRadius = this.innerRadius - halfUnit;
        this.outerRadius = halfUnit + this.outerRadius;
        this.outerBounds.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
        this.innerBounds.set(this.centerX - this.outerRadius, this.centerY - this.outerRadius, this.centerX + this.outerRadius, this.centerY + this.outerRadius);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        this.path.reset();
        this.path.moveTo(this.centerX, this.centerY - this.innerRadius);
        // Starts at the top (-90 degrees) and runs clockwise for sweep - strokeWidth degrees, e.g.
        // 126 - 4 = 122.
        this.path.arcTo(this.outerBounds, -90.0F, this.sweep - this.strokeWidth);
        // Example: sweep 126 and strokeWidth 4 give endAngle 180 - 130 = 50. The helpers turn that
        // angle, tickRadius and the center into the point (dotX, dotY), which the path joins next.
        double endAngle = 180.0F - (this.sweep + this.strokeWidth);
        this.angleDeg = AngleMath.toRadians(endAngle, endAngle, endAngle, 3.141592653589793D, 180.0D);
        this.dotX = (float) GeometryHelper.sinOffset(this.angleDeg, this.tickRadius, this.tickRadius, this.tickRadius, this.centerX, this.centerX, this.centerX);
        float dotY = (float) app.wallpaper.WaveMath.cosScaleOffset(this.angleDeg, this.tickRadius, this.tickRadius, this.tickRadius, this.centerY, this.centerY, this.centerY);
        this.path.lineTo(this.dotX, dotY);
        float sweepAngle = this.sweep - this.strokeWidth;
        // Runs back along the inner edge from where the outer arc ended to the top, reversing the
        // same sweepAngle.
        this.path.arcTo(this.innerBounds, -90.0F + sweepAngle, -sweepAngle);
        // This closing point uses a fixed angle of 180 - 2·strokeWidth (172 with the default 4),
        // so it does not move with sweep.
        double startAngle = 180.0F - this.strokeWidth * 2.0F;
        this.angleDeg = AngleMath.toRadians(startAngle, startAngle, startAngle, 3.141592653589793D, 180.0D);
        this.endDotX = (float) GeometryHelper.sinOffset(this.angleDeg, this.tickRadius, this.tickRadius, this.tickRadius, this.centerX, this.centerX, this.centerX);
        float endDotY = (float) app.wallpaper.WaveMath.cosScaleOffset(this.angleDeg, this.tickRadius, this.tickRadius, this.tickRadius, this.centerY, this.centerY, this.centerY);
        this.path.lineTo(this.endDotX, endDotY);
        // Returning to the top of the outer edge ends the outline where it began.
        this.path.lineTo(this.centerX, this.centerY - this.innerRadius);
        canvas.drawPath(this.path, this.paint);

        this.paint.setColor(Color.parseColor(this.colors[0]));
        // The center disc sits five units inside the progress band; e.g. outerRadius 185 and unit
        // 10 give 135. It is painted in the ring color.
        this.arcRadius = this.outerRadius - this.unit * 5.0F;
        canvas.drawCircle(this.centerX, this.centerY, this.arcRadius, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        // AngleMath.applyTextSize sets the percent text size from unit and arcRadius.
        AngleMath.applyTextSize(this.unit, 5.0F, this.arcRadius, this.paint);
        this.drawCenteredText(this.percentText, (int) this.centerX, (int) this.centerY, this.paint, canvas);
        this.paint.setColor(Color.WHITE);
        this.paint.setTypeface(this.typeface);
        // The label size scales with the disc: radius 135 and unit 10 give 77.5.
        this.paint.setTextSize(this.arcRadius / 2.0F + this.unit);
        // The label is centered on centerX and placed at height - padding.
        this.drawCenteredText(this.memoryLabel, (int) this.centerX, (int) this.height - this.padding, this.paint, canvas);
    }
}
