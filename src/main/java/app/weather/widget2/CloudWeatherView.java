/*
 * Draws a launcher weather widget: a white stroked hexagon, a filled inner hexagon colored from
 * the label, a black-tinted cloud icon near the center and the current temperature below the
 * midline. The constructor and refresh post a CloudWeatherUpdater that fills the temperature text
 * 350 ms later; preview mode shows a fixed "7°C" and the cached "CLOUD" widget icon, and installs
 * no touch listener. On ACTION_DOWN the listener records the press position and clears the
 * long-press and cancel flags; on ACTION_UP it opens the weather screen only for a tap that
 * started inside the border margin. onDraw reconfigures the shared textPaint and path step by
 * step, so each drawing step depends on the ones before it.
 */
package app.weather.widget2;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;
import app.weather.Refreshable;
import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import geometry.LayoutHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.ViewUtils2;

public final class CloudWeatherView extends RelativeLayout implements Refreshable {
    public final int centerX;
    public final int centerY;
    public final CornerPathEffect cornerEffect;
    /**
     * Starts as the cloud_white resource and is replaced in preview; onDraw skips the icon when
     * this is null.
     */
    public Drawable icon;
    public int innerRadius;
    public final String label;
    /**
     * Set by the long-press callback and cleared on every ACTION_DOWN; its value is passed to
     * isTapGesture on ACTION_UP.
     */
    public boolean longPressed;
    public final int width;
    public final AppPrefs weatherSource;
    public int outerRadius;
    public Typeface typeface;
    /**
     * Set when the listener calls refresh and cleared on every ACTION_DOWN; like longPressed it
     * feeds the tap check on ACTION_UP.
     */
    public boolean pressCancelled;
    public final int strokeWidth;
    public final TextPaint textPaint;
    public final int height;
    public final Path path;
    /**
     * startAngle and angle are scratch values rewritten by every drawHexagon call.
     */
    public int startAngle;

    public double angle;

    /**
     * Position of the last ACTION_DOWN; the border check on ACTION_UP tests this position, not the
     * release point.
     */
    public float touchX;
    public float touchY;
    /**
     * Empty until the first update runs, so an early draw shows the hexagons and icon without
     * text.
     */
    public String unit = "";
    public String tempText = "";
    public int temperature;

    public CloudWeatherView(Context context, int width, int height, String label, int strokeWidth, Typeface typeface, boolean isPreview, AppPrefs appPrefs) {
        super(context);
        this.touchX = 0.0f;
        this.touchY = 0.0f;
        this.longPressed = false;
        this.pressCancelled = false;
        this.width = width;
        this.height = height;
        this.label = label;
        this.strokeWidth = strokeWidth;
        this.typeface = typeface;
        this.weatherSource = appPrefs;
        this.centerX = width / 2;
        this.centerY = height / 2;
        // Both radii come from width alone; half a stroke is subtracted so the centered outer
        // stroke stays inside width/2. Example: width 200 and strokeWidth 10 give outerRadius 95
        // and innerRadius 90.
        this.outerRadius = (width / 2) - (strokeWidth / 2);
        this.innerRadius = (width / 2) - strokeWidth;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStrokeCap(Paint.Cap.ROUND);
        this.textPaint.setStrokeJoin(Paint.Join.ROUND);
        this.cornerEffect = new CornerPathEffect(15.0f);
        this.icon = context.getResources().getDrawable(R.drawable.cloud_white);
        this.path = new Path();
        if (isPreview) {
            this.unit = "C";
            String previewTemp = "7°";
            this.tempText = ViewHelper.newBuilder(previewTemp).append(this.unit).toString();
            // Preview expects LauncherState.widgetCache to hold a "CLOUD" entry and uses its icon
            // instead of the resource.
            this.icon = LauncherState.widgetCache.get("CLOUD").icon;
        } else {
            Handler handler = new Handler();
            CloudWeatherUpdater updater = new CloudWeatherUpdater(this);
            // Real values first appear 350 ms after construction; the no-argument Handler is bound
            // to the constructing thread's looper.
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override // app.util.GestureTouchListener
                public final void onLongPressed() {
                    CloudWeatherView.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override // app.util.GestureTouchListener
                public final void refresh() {
                    CloudWeatherView.this.pressCancelled = true;
                }

                @Override // app.util.GestureTouchListener
                public final void onPreTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        CloudWeatherView.this.touchX = motionEvent.getX();
                        CloudWeatherView.this.touchY = motionEvent.getY();
                        // Each new press starts with both flags cleared, so an earlier long press
                        // or cancel cannot block this tap.
                        CloudWeatherView.this.longPressed = false;
                        CloudWeatherView.this.pressCancelled = false;
                    } else if (action == MotionEvent.ACTION_UP) {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        if (LauncherUtils.isTapGesture(CloudWeatherView.this.touchX, x, CloudWeatherView.this.touchY, y, CloudWeatherView.this.longPressed, CloudWeatherView.this.pressCancelled)) {
                            // Ignore taps that land in the border area
                            float margin = (float) (strokeWidth * 2);
                            // Example: with width and height 200 and strokeWidth 10 the margin is
                            // 20, so the press must have started strictly between 20 and 180 on
                            // both axes.
                            if (CloudWeatherView.this.touchX <= margin || CloudWeatherView.this.touchX >= width - (strokeWidth * 2) || CloudWeatherView.this.touchY <= margin || CloudWeatherView.this.touchY >= height - (strokeWidth * 2)) {
                                return;
                            }
                            LauncherUtils.showWeather(context);
                        }
                    }
                }
            });
        }
    }

    /**
     * Storing the typeface is enough, because onDraw applies it to textPaint on every draw.
     */
    @Override // app.weather.Refreshable
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Left empty because this view draws no date text; the temperature only changes through
     * refresh.
     */
    @Override // app.weather.Refreshable
    public final void reloadLabels() {
    }

    @Override // app.weather.Refreshable
    public final void refresh() {
        // Each call makes a new Handler and updater, so several quick refreshes queue several
        // updates, each rereading the weather source.
        Handler handler = new Handler();
        CloudWeatherUpdater updater = new CloudWeatherUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    // Draws a hexagon around (cx, cy) with its first vertex at the top
    public final void drawHexagon(Canvas canvas, float cx, float cy, float radius, Paint paint) {
        float pointX;
        float pointY;
        // The shared path is reset and startAngle forced to -90 on every call, so each hexagon is
        // built from scratch.
        this.startAngle = -90;
        this.path.reset();
        int firstAngle = this.startAngle;
        this.angle = layout.LayoutHelper.toRadians(firstAngle, firstAngle, Math.PI, 180.0d);
        Path path = this.path;
        double r = radius;
        double x0 = cx;
        pointX = (float) ViewUtils2.shiftedCosine(this.angle, r, r, x0, x0);
        double y0 = cy;
        pointY = (float) WaveMath.sinScaleOffsetRad(this.angle, r, r, y0, y0);
        path.moveTo(pointX, pointY);
        // Vertices 1 to 5 sit at -30, 30, 90, 150 and 210 degrees, 60 apart; with the first vertex
        // at -90 that makes six points, and close adds the last edge.
        for (int vertex = 1; vertex < 6; vertex++) {
            int vertexAngle = this.startAngle + (vertex * 60);
            this.angle = layout.LayoutHelper.toRadians(vertexAngle, vertexAngle, Math.PI, 180.0d);
            this.path.lineTo((float) ViewUtils2.shiftedCosine(this.angle, r, r, x0, x0), (float) WaveMath.sinScaleOffsetRad(this.angle, r, r, y0, y0));
        }
        this.path.close();
        // The path is drawn right away because onDraw resets and reuses it for the next hexagon
        // and the text baseline.
        canvas.drawPath(this.path, paint);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        // The corner effect rounds the hexagon corners and is cleared before the text is drawn.
        this.textPaint.setPathEffect(this.cornerEffect);
        this.textPaint.setStrokeWidth(this.strokeWidth);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        // The outer outline is stroked first in white; the inner hexagon is then filled with the
        // color ViewUtils.setTextPaintColor sets from the "#" builder and label.
        drawHexagon(canvas, this.centerX, this.centerY, this.outerRadius, this.textPaint);
        this.textPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), this.label, this.textPaint);
        drawHexagon(canvas, this.centerX, this.centerY, this.innerRadius, this.textPaint);
        this.textPaint.setPathEffect(null);
        this.textPaint.setColor(Color.BLACK);
        // The text is larger than in the clock widget because no second line shares the space.
        this.textPaint.setTextSize(this.strokeWidth * 3);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        // The baseline is inset by one stroke width at each end; with center alignment the text is
        // still centered horizontally, at x 100 when width is 200.
        this.path.moveTo(this.strokeWidth, this.height / 2.0f);
        this.path.lineTo(this.width - this.strokeWidth, this.height / 2.0f);
        // Example: height 200 and strokeWidth 10 put the temperature baseline 30 below the
        // midline, at y 130, with text size 30.
        canvas.drawTextOnPath(this.tempText, this.path, 0.0f, this.strokeWidth * 3, this.textPaint);
        if (this.icon != null) {
            int half = this.width / 2;
            // The icon box is centered on width/2 on both axes. Example: width 200 and strokeWidth
            // 10 give left 70, top 50, right 130, bottom 110, a 60 by 60 box that lies mostly
            // above the middle and ends above the temperature baseline.
            this.icon.setBounds(half - (this.strokeWidth * 3), half - (this.strokeWidth * 5), half + (this.strokeWidth * 3), half + this.strokeWidth);
            // The black tint is applied through DrawableCompat on every draw, just before the icon
            // is drawn within those bounds.
            DrawableCompat.setTint(DrawableCompat.wrap(this.icon), Color.parseColor("#000000"));
            this.icon.draw(canvas);
        }
    }
}
