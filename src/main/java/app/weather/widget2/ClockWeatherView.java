/*
 * Draws a launcher weather widget: a white stroked hexagon, a filled inner hexagon colored from
 * the label, and a day string above the horizontal midline with a temperature string below it. The
 * constructor and refresh post a ClockWeatherUpdater that fills the text fields 350 ms later;
 * preview mode uses fixed sample strings and installs neither the updater nor a touch listener.
 * The touch listener records the press position and clears the long-press and cancel flags on
 * ACTION_DOWN, then on ACTION_UP opens the weather screen only for a tap that started inside the
 * border margin. onDraw reconfigures the shared textPaint and path step by step, so each drawing
 * step depends on the ones before it.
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
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.wallpaper.ViewUtils2;

public final class ClockWeatherView extends RelativeLayout implements Refreshable {
    public final int centerX;
    public final int centerY;
    public final CornerPathEffect cornerEffect;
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
     * These stay empty until the first update runs, so a draw before then shows only the hexagons.
     */
    public String dayText = "";
    public String tempText = "";
    public String unit = "";
    public int temperature;

    public ClockWeatherView(Context context, int width, int height, String label, int strokeWidth, Typeface typeface, boolean isPreview, AppPrefs appPrefs) {
        super(context);
        this.touchX = 0.0f;
        this.touchY = 0.0f;
        this.longPressed = false;
        this.pressCancelled = false;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.label = label;
        this.strokeWidth = strokeWidth;
        this.weatherSource = appPrefs;
        this.centerX = width / 2;
        this.centerY = height / 2;
        // Both radii come from width alone. The outer outline is stroked strokeWidth wide,
        // centered on its path, so half a stroke is subtracted to keep it inside width/2, and the
        // inner hexagon reaches the stroke's inner edge. Example: width 200 and strokeWidth 10
        // give outerRadius 95 (stroke spans 90 to 100) and innerRadius 90.
        this.outerRadius = (width / 2) - (strokeWidth / 2);
        this.innerRadius = (width / 2) - strokeWidth;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStrokeCap(Paint.Cap.ROUND);
        this.textPaint.setStrokeJoin(Paint.Join.ROUND);
        this.cornerEffect = new CornerPathEffect(15.0f);
        this.path = new Path();
        // Preview shows fixed sample text and never reads the weather source or reacts to touch.
        if (isPreview) {
            this.dayText = "Wed";
            this.unit = "C";
            String previewTemp = "-2-4°";
            this.tempText = ViewHelper.newBuilder(previewTemp).append(this.unit).toString();
        } else {
            Handler handler = new Handler();
            ClockWeatherUpdater updater = new ClockWeatherUpdater(this);
            // Real values first appear 350 ms after construction; the no-argument Handler is bound
            // to the constructing thread's looper.
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override // app.util.GestureTouchListener
                public final void onLongPressed() {
                    ClockWeatherView.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override // app.util.GestureTouchListener
                public final void refresh() {
                    ClockWeatherView.this.pressCancelled = true;
                }

                @Override // app.util.GestureTouchListener
                public final void onPreTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        ClockWeatherView.this.touchX = motionEvent.getX();
                        ClockWeatherView.this.touchY = motionEvent.getY();
                        // Each new press starts with both flags cleared, so an earlier long press
                        // or cancel cannot block this tap.
                        ClockWeatherView.this.longPressed = false;
                        ClockWeatherView.this.pressCancelled = false;
                    } else if (action == MotionEvent.ACTION_UP) {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        if (LauncherUtils.isTapGesture(ClockWeatherView.this.touchX, x, ClockWeatherView.this.touchY, y, ClockWeatherView.this.longPressed, ClockWeatherView.this.pressCancelled)) {
                            // Ignore taps that land in the border area
                            float margin = (float) (strokeWidth * 2);
                            // Example: with width and height 200 and strokeWidth 10 the margin is
                            // 20, so the press must have started strictly between 20 and 180 on
                            // both axes.
                            if (ClockWeatherView.this.touchX <= margin || ClockWeatherView.this.touchX >= width - (strokeWidth * 2) || ClockWeatherView.this.touchY <= margin || ClockWeatherView.this.touchY >= height - (strokeWidth * 2)) {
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

    @Override // app.weather.Refreshable
    public final void reloadLabels() {
        // Only the day string is rebuilt; the temperature text keeps its last value until refresh
        // runs the updater.
        this.dayText = LauncherUtils.formatDateOffset("EEE", 2);
        invalidate();
    }

    @Override // app.weather.Refreshable
    public final void refresh() {
        // Each call makes a new Handler and updater, so several quick refreshes queue several
        // updates, each rereading the weather source.
        Handler handler = new Handler();
        ClockWeatherUpdater updater = new ClockWeatherUpdater(this);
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
        // at -90 that makes six points, and close adds the last edge back to the start.
        for (int vertex = 1; vertex < 6; vertex++) {
            int vertexAngle = this.startAngle + (vertex * 60);
            this.angle = layout.LayoutHelper.toRadians(vertexAngle, vertexAngle, Math.PI, 180.0d);
            this.path.lineTo((float) ViewUtils2.shiftedCosine(this.angle, r, r, x0, x0), (float) WaveMath.sinScaleOffsetRad(this.angle, r, r, y0, y0));
        }
        this.path.close();
        // The path is drawn right away because onDraw resets and reuses it for the next hexagon
        // and then for the text baseline.
        canvas.drawPath(this.path, paint);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        // The corner effect rounds both hexagons' corners and is cleared before the text so glyphs
        // are drawn without it.
        this.textPaint.setPathEffect(this.cornerEffect);
        this.textPaint.setStrokeWidth(this.strokeWidth);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        // The outer outline is stroked first in white; the style then switches to FILL for the
        // inner hexagon.
        drawHexagon(canvas, this.centerX, this.centerY, this.outerRadius, this.textPaint);
        this.textPaint.setStyle(Paint.Style.FILL);
        // The inner fill color is whatever ViewUtils.setTextPaintColor sets from the "#" builder
        // and label.
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), this.label, this.textPaint);
        drawHexagon(canvas, this.centerX, this.centerY, this.innerRadius, this.textPaint);
        this.textPaint.setPathEffect(null);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextSize(this.strokeWidth * 2);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // The hexagon geometry is discarded and the path becomes a horizontal line across the full
        // width at mid height; with center alignment each string is centered on it and the
        // vertical offset moves it up or down.
        this.path.reset();
        this.path.moveTo(0.0f, this.height / 2.0f);
        this.path.lineTo(this.width, this.height / 2.0f);
        canvas.drawTextOnPath(this.dayText, this.path, 0.0f, -this.strokeWidth, this.textPaint);
        // Example: height 200 and strokeWidth 10 put the day baseline at y 90 and the temperature
        // baseline at y 130, with text size 20.
        canvas.drawTextOnPath(this.tempText, this.path, 0.0f, this.strokeWidth * 3, this.textPaint);
    }
}
