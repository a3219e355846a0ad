/*
 * Draws a hexagon badge for the next day's weekday and a temperature line, and opens the weather
 * screen on a tap away from its border. A non-preview view schedules a TomorrowForecastRefresher
 * 350 ms after construction and after each refresh(). The refresher fills dayText with day offset
 * 1, sets the temperature fields and invalidates. onDraw strokes a white hexagon, fills a smaller
 * one with colorHex, then writes two black lines across the centre using the same Path. A preview
 * view keeps the fixed "Tue" sample and has no touch listener.
 */
package app.weather.widget2;

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.weather.Refreshable;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;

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

import app.wallpaper.WaveMath;

public final class TomorrowForecastView extends RelativeLayout implements Refreshable {
    public final TextPaint textPaint;
	public final int width;
    public final int height;
    public final int centerX;
    public final int centerY;
    /**
     * These are scratch values that every drawHexagon call overwrites. Nothing outside that method
     * depends on them between draws.
     */
    public int startAngle;
    public double angle;
    public float touchX;
    public float touchY;
    public final CornerPathEffect cornerEffect;
	public final Path path;
	public final String colorHex;
	public final int strokeWidth;
    public int outerRadius;
    public int innerRadius;
    public Typeface typeface;
	public final AppPrefs weatherSource;

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        // textPaint picks up the new typeface only on the next onDraw, which this invalidation
        // triggers.
        this.invalidate();
    }

	@Override
	public void reloadLabels() {
		// Only the weekday label is rebuilt here, one day ahead. The forecast text changes only
		// when a refresher runs.
		this.dayText = LauncherUtils.formatDateOffset("EEE", 1);
		this.invalidate();
	}

	@Override
	public void refresh() {
        int timeSinceFinishInMs = 350;
        // The Handler attaches to the current thread's Looper, so the refresher and its invalidate
        // run there after the delay.
        new Handler().postDelayed(new TomorrowForecastRefresher(this), timeSinceFinishInMs);
	}

    public String dayText = "";

	public String forecastText = "";
	public int currentTemp;
	public String unit = "";
	/**
	 * The listener callbacks write these flags and the release check reads them. Each down event
	 * resets both to false.
	 */
	public boolean longPressed;
	public boolean released;

   public TomorrowForecastView(final Context context, int widgetWidth, int widgetHeight, String widgetColorHex, int firstColor, Typeface typeface, boolean isPreview, AppPrefs appPrefs) {
        super(context);
       this.width = widgetWidth;
       this.height = widgetHeight;
       this.colorHex = widgetColorHex;
       this.strokeWidth = firstColor;
       this.typeface = typeface;
       this.weatherSource = appPrefs;
       this.centerX = widgetWidth / 2;
       this.centerY = widgetHeight / 2;
       // With widgetWidth 200 and strokeWidth 20, outerRadius is 90 and innerRadius 80. The stroke
       // straddles the outer radius, so its outer edge lands near centerX.
       this.outerRadius = centerX - strokeWidth / 2;
       this.innerRadius = centerX - strokeWidth;
       this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
       this.textPaint.setStrokeCap(Paint.Cap.ROUND);
       this.textPaint.setStrokeJoin(Paint.Join.ROUND);
       this.cornerEffect = new CornerPathEffect(15);
       this.path = new Path();

       // A preview skips both the delayed refresher and the touch listener, so the badge keeps
       // this sample text.
       if (isPreview) {
           dayText = "Tue";
           unit = "C";
           forecastText = ViewHelper.newBuilder("3-7\u00b0").append(unit).toString();
       } else {
		   new Handler().postDelayed(new TomorrowForecastRefresher(this), 350L);
                this.setOnTouchListener(new GestureTouchListener(context) {
                    @Override
                    public void onLongPressed() {
                        longPressed = true;
                        Launcher.showOverlay();
                    }

                    @Override
                    public void refresh() {
                        released = true;
                    }

                    @Override
                    public void onPreTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            // ACTION_DOWN stores the gesture's start point and clears the flags
                            // left from the previous gesture.
                            case 0:
                                touchX = event.getX();
                                touchY = event.getY();
                                longPressed = false;
                                released = false;
                                break;
                            // ACTION_UP passes the start and end points and both flags to
                            // isTapGesture. Other actions change nothing.
                            case 1:
                                float x = event.getX();
                                float releaseY = event.getY();
                                if(LauncherUtils.isTapGesture(touchX, x, touchY, releaseY, longPressed, released)) {
                                    // Only the start point is tested against a margin of twice
                                    // strokeWidth. Height 200 with strokeWidth 20 accepts touchY
                                    // strictly between 40 and 160.
                                    if (touchX > strokeWidth * 2 && touchX < width - strokeWidth * 2 &&
                                            touchY > strokeWidth * 2 && touchY < height - strokeWidth * 2) {
                                        LauncherUtils.showWeather(context);
                                    }
                                }
                                break;
                        }
                    }
                });
       }
	}

    public void drawHexagon(Canvas canvas, float centerX, float centerY, float radius, Paint paint) {
        this.startAngle = -90;
        this.path.reset();
        // Starting at -90, the loop below steps the angle by 60 five times to -30, 30, 90, 150 and
        // 210. close() then draws the sixth side.
        this.angle = LayoutHelper.toRadians(this.startAngle, this.startAngle, Math.PI, 180.0);
        this.path.moveTo(
				(float) ViewUtils2.shiftedCosine(this.angle, radius, radius, centerX, centerX),
				(float) WaveMath.sinScaleOffsetRad(this.angle, radius, radius, centerY, centerY));

		for (int vertexIndex =1; vertexIndex < 6; vertexIndex++) {
			this.angle = LayoutHelper.toRadians(60 * vertexIndex + this.startAngle, 60 * vertexIndex + this.startAngle, Math.PI, 180.0);
			this.path.lineTo(
					(float) ViewUtils2.shiftedCosine(this.angle, radius, radius, centerX, centerX),
					(float) WaveMath.sinScaleOffsetRad(this.angle, radius, radius, centerY, centerY));
		}

		this.path.close();
		canvas.drawPath(this.path, paint);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        textPaint.setTypeface(typeface);
		// The 15-pixel corner rounding is applied only while the hexagons are drawn, then cleared
		// before the text.
		textPaint.setPathEffect(cornerEffect);
		textPaint.setStrokeWidth(strokeWidth);
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setColor(Color.parseColor("#FFFFFF"));
        drawHexagon(canvas, centerX, centerY, outerRadius, textPaint);
		textPaint.setStyle(Paint.Style.FILL);
		// The fill pass runs after the outline, so the fill colour paints over any overlap.
		ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, textPaint);
        drawHexagon(canvas, centerX, centerY, innerRadius, textPaint);
		textPaint.setPathEffect(null);
		textPaint.setColor(Color.BLACK);
		// With strokeWidth 20 the text is 40 pixels. The day baseline is 20 above the centre line
		// and the forecast baseline 60 below it.
		textPaint.setTextSize(strokeWidth * 2);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// The hexagon path is no longer needed, so the same object becomes a full-width centre
		// line that both text lines follow.
		path.reset();
		path.moveTo(0, height / 2f);
		path.lineTo(width, height / 2f);
		canvas.drawTextOnPath(dayText, path, 0, -strokeWidth, textPaint);
		canvas.drawTextOnPath(forecastText, path, 0, strokeWidth * 3, textPaint);
	}

}
