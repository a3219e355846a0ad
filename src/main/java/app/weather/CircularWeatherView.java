/*
 * Draws a round two-day forecast widget. The widget has a filled outline in colorHex built from
 * points around a circle, a small black rectangle between its two bands, and white text for two
 * day names, their ranges, a location label and the upper-cased city. radius is half of the
 * smaller side and unitSize scales every offset and text size. Outside test mode the constructor
 * and refresh() each post a CurrentWeatherTask holding this view to run after 350 ms, and onDraw
 * shows whatever the string fields hold at the next draw. The touch listener shares touchX,
 * touchY, pressed and moved across its callbacks to tell a tap in the lower middle from a long
 * press.
 */
package app.weather;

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

import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class CircularWeatherView extends RelativeLayout implements Refreshable {

    public final Context context;

    /**
     * Drawn upper-cased along the lower chord; stays empty until test data or another caller sets
     * it.
     */
    public String city = "";

    public String unit = "";

    /**
     * Loaded from R.string.location here and again in reloadLabels(), so a locale change shows
     * only after that call.
     */
    public String locationLabel = "";

    public String firstDay = "";

    public String secondDay = "";

    public String firstTemp = "";

    public String secondTemp = "";

    /**
     * Square of side 2*radius around the centre; both arcTo calls in onDraw trace this circle.
     */
    public final RectF bounds;

    /**
     * Reused for every outline and text baseline in onDraw, and each use starts with reset().
     */
    public final Path textPath;

    /**
     * Scratch coordinates that onDraw overwrites several times per draw; no value carries over
     * between draws.
     */
    public float handX;

    public float handY;

    /**
     * Collects the four inner corners of the black rectangle while textPath is being built, then
     * is closed and stroked.
     */
    public final Path handPath;

    public float endX;

    /**
     * Set by a long press and cleared on each ACTION_DOWN; handed to LauncherUtils.isTapGesture on
     * ACTION_UP.
     */
    public boolean pressed;

    /**
     * Set from the listener's refresh() callback, cleared on ACTION_DOWN and also fed to the tap
     * test.
     */
    public boolean moved;

    /**
     * Point of the last ACTION_DOWN; the tap region check tests this point, not where the finger
     * lifts.
     */
    public float touchX;

    public float touchY;

    /**
     * Half of the smaller of w and h, so the circle fits both dimensions.
     */
    public final int radius;

    public final int centerX;

    public final int centerY;

    public int maxTemp;

    public final Paint paint;

    public int minTemp;

    /**
     * Scratch angle in radians for the helper calls in onDraw.
     */
    public double angle;

    public String colorHex;

    public Typeface typeface;

    /**
     * Base length in pixels; offsets are multiples of it and text sizes are 1 or 1.5 times it.
     */
    public final int unitSize;

    public int currentTemp;

    public final AppPrefs listener;

    public CircularWeatherView(Context context, int w, int h, String color, int size, Typeface typeface, boolean test, AppPrefs callback) {
        super(context);
        this.context = context;
        colorHex = color;
        this.typeface = typeface;
        unitSize = size;
        // For w=600, h=400 this gives radius 200 and centre (300, 200), so bounds spans (100, 0)
        // to (500, 400).
        if (h < w) {
            radius = h / 2;
        } else {
            radius = w / 2;
        }

        centerX = w / 2;
        centerY = h / 2;
        listener = callback;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPath = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);
        handPath = new Path();
        bounds = new RectF();
        bounds.set((float) (centerX - radius), (float) (centerY - radius), (float) (centerX + radius), (float) (centerY + radius));
        locationLabel = context.getResources().getString(R.string.location);
        // Test mode fills sample text and registers neither the update task nor the touch
        // listener.
        if (test) {
            city = "New York";
            firstDay = "Mon";
            secondDay = "Tue";
            firstTemp = ViewHelper.newBuilder("10-20°").append(unit).toString();
            secondTemp = ViewHelper.newBuilder("20-30°").append(unit).toString();
        } else {
            // The no-argument Handler binds to the constructing thread's Looper, so the task runs
            // on that thread 350 ms later.
            Handler handler = new Handler();
            Runnable task = new CurrentWeatherTask(this);
            int delay = 350;
            handler.postDelayed(task, (long) delay);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    CircularWeatherView.this.pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    CircularWeatherView.this.moved = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every other action is ignored.
                    switch (event.getAction()) {
                        // Reset both flags so each touch is judged on its own.
                        case 0:
                            CircularWeatherView.this.touchX = event.getX();
                            CircularWeatherView.this.touchY = event.getY();
                            CircularWeatherView.this.pressed = false;
                            CircularWeatherView.this.moved = false;
                            break;
                        case 1:
                            float UpX = event.getX();
                            float UpY = event.getY();
                            // A tap counts only if isTapGesture agrees and the down point lies in
                            // a box. The box is inset 4 units from each side, starts 4 units below
                            // the middle and ends 2 units above the bottom. With w=600, h=400 and
                            // unitSize=10 that means x in (40, 560) and y in (240, 380).
                            if (LauncherUtils.isTapGesture(CircularWeatherView.this.touchX, UpX, CircularWeatherView.this.touchY, UpY, CircularWeatherView.this.pressed, CircularWeatherView.this.moved) && CircularWeatherView.this.touchX > (float) (unitSize * 4) && CircularWeatherView.this.touchX < (float) (w - unitSize * 4) && CircularWeatherView.this.touchY > h / 2.0F + (float) (unitSize * 4) && CircularWeatherView.this.touchY < (float) (h - unitSize * 2)) {
                                LauncherUtils.showWeather(context);
                            }
                    }

                }
            });
        }

    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        locationLabel = context.getResources().getString(R.string.location);
        invalidate();
    }

    /**
     * Each call posts one more task; several quick calls queue one task each.
     */
    @Override
    public final void refresh() {
        Handler handler = new Handler();
        Runnable task = new CurrentWeatherTask(this);
        int delay = 350;
        handler.postDelayed(task, (long) delay);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill uses colorHex via ViewHelper; the stroke width set here only matters for the
        // black rectangle stroked later.
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth((float) unitSize / 6.0F);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        textPath.reset();
        handPath.reset();
        // Angles are in radians: 0.349… is 20°, 2.792… is 160°, 2.705… is 155°, 2.094… is 120° and
        // 1.047… is 60°. The two helpers turn each angle into a position from radius and centre.
        angle = 0.3490658503988659;
        handX = (float) WaveMath.cosScaleOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (float) centerX, (double) (float) centerX, (double) (float) centerX);
        handY = (float) GeometryHelper.sinOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (int) ((float) centerY), (double) (int) ((float) centerY), (double) (int) ((float) centerY));
        // Upper band: a line from 2 units inside the 20° point to 2 units past centre, then a step
        // one unit down to a rectangle corner.
        textPath.moveTo(handX - (float) (unitSize * 2), handY);
        textPath.lineTo((float) (centerX + unitSize * 2), handY);
        textPath.lineTo((float) (centerX + unitSize), handY + (float) unitSize);
        // handPath starts at the same corner, so the rectangle lines up with the notch in the
        // outline.
        handPath.moveTo((float) (centerX + unitSize), handY + (float) unitSize);
        textPath.lineTo((float) (centerX - unitSize), handY + (float) unitSize);
        handPath.lineTo((float) (centerX - unitSize), handY + (float) unitSize);
        textPath.lineTo((float) (centerX - unitSize * 2), handY);
        // Only x is taken at 160°; the line keeps handY from the 20° point, so the band stays
        // level.
        angle = 2.792526803190927;
        endX = (float) WaveMath.cosScaleOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (float) centerX, (double) (float) centerX, (double) (float) centerX);
        // the result is not used
        Math.sin(angle);
        textPath.lineTo(endX + (float) (unitSize * 2), handY);
        // 155° equals the start angle of the arcTo below, which sweeps -35° to 120°. forceMoveTo
        // true begins the arc as a new contour, so the shape so far is filled as its own closed
        // contour.
        angle = 2.705260340591211;
        endX = (float) WaveMath.cosScaleOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (float) centerX, (double) (float) centerX, (double) (float) centerX);
        float endY = (float) GeometryHelper.sinOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (int) ((float) centerY), (double) (int) ((float) centerY), (double) (int) ((float) centerY));
        textPath.lineTo(endX, endY);
        textPath.arcTo(bounds, 155.0F, -35.0F, true);
        angle = 2.0943951023931953;
        // Lower band at 120° mirrors the upper one and steps one unit up to the other two
        // rectangle corners.
        handX = (float) WaveMath.cosScaleOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (float) centerX, (double) (float) centerX, (double) (float) centerX);
        handY = (float) GeometryHelper.sinOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (int) ((float) centerY), (double) (int) ((float) centerY), (double) (int) ((float) centerY));
        textPath.lineTo(handX, handY);
        textPath.lineTo((float) centerX - (float) unitSize * 2.0F, handY);
        textPath.lineTo((float) (centerX - unitSize), handY - (float) unitSize);
        handPath.lineTo((float) (centerX - unitSize), handY - (float) unitSize);
        textPath.lineTo((float) (centerX + unitSize), handY - (float) unitSize);
        handPath.lineTo((float) (centerX + unitSize), handY - (float) unitSize);
        textPath.lineTo((float) centerX + (float) unitSize * 2.0F, handY);
        angle = 1.0471975511965976;
        endX = (float) WaveMath.cosScaleOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (float) centerX, (double) (float) centerX, (double) (float) centerX);
        endY = (float) GeometryHelper.sinOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (int) ((float) centerY), (double) (int) ((float) centerY), (double) (int) ((float) centerY));
        textPath.lineTo(endX, endY);
        // The arc from 60° sweeping -35° to 25° continues the same contour (forceMoveTo false)
        // before the final line near the 20° point.
        textPath.arcTo(bounds, 60.0F, -35.0F, false);
        angle = 0.3490658503988659;
        endX = (float) WaveMath.cosScaleOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (float) centerX, (double) (float) centerX, (double) (float) centerX);
        endY = (float) GeometryHelper.sinOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (int) ((float) centerY), (double) (int) ((float) centerY), (double) (int) ((float) centerY));
        textPath.lineTo(endX - (float) (unitSize * 2), endY);
        // Fill every contour in colorHex, then stroke the closed rectangle in black at unitSize/6
        // width.
        canvas.drawPath(textPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        handPath.close();
        canvas.drawPath(handPath, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        // Day names use 1.5 units and ranges 1 unit; CENTER alignment centres each string along
        // its baseline path.
        paint.setTextSize(unitSize * 3 / 2.0F);
        textPath.reset();
        angle = 0.3490658503988659;
        handX = (float) WaveMath.cosScaleOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (float) centerX, (double) (float) centerX, (double) (float) centerX);
        handY = (float) GeometryHelper.sinOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (int) ((float) centerY), (double) (int) ((float) centerY), (double) (int) ((float) centerY));
        // The second day's baseline runs from 2 units past centre to 2 units inside the 20° point.
        // The name is drawn 2.5 units below that line and the range 5 units below it.
        textPath.moveTo((float) (centerX + unitSize * 2), handY);
        textPath.lineTo(handX - (float) (unitSize * 2), handY);
        canvas.drawTextOnPath(secondDay, textPath, 0.0F, unitSize * 5 / 2.0F, paint);
        paint.setTextSize((float) unitSize);
        canvas.drawTextOnPath(secondTemp, textPath, 0.0F, (float) (unitSize * 5), paint);
        paint.setTextSize(unitSize * 3 / 2.0F);
        textPath.reset();
        angle = 2.792526803190927;
        handX = (float) WaveMath.cosScaleOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (float) centerX, (double) (float) centerX, (double) (float) centerX);
        handY = (float) GeometryHelper.sinOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (int) ((float) centerY), (double) (int) ((float) centerY), (double) (int) ((float) centerY));
        // The first day uses the mirrored baseline, from 2 units inside the 160° point to 2 units
        // short of centre, with the same offsets.
        textPath.moveTo(handX + (float) (unitSize * 2), handY);
        textPath.lineTo((float) (centerX - unitSize * 2), handY);
        canvas.drawTextOnPath(firstDay, textPath, 0.0F, unitSize * 5 / 2.0F, paint);
        paint.setTextSize((float) unitSize);
        canvas.drawTextOnPath(firstTemp, textPath, 0.0F, (float) (unitSize * 5), paint);
        paint.setTextSize(unitSize * 3 / 2.0F);
        paint.setColor(Color.WHITE);
        textPath.reset();
        // The label and the city share one chord from 200° to -20°; the label sits one unit above
        // it and the city one unit below.
        angle = 3.490658503988659;
        handX = (float) WaveMath.cosScaleOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (float) centerX, (double) (float) centerX, (double) (float) centerX);
        handY = (float) GeometryHelper.sinOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (int) ((float) centerY), (double) (int) ((float) centerY), (double) (int) ((float) centerY));
        textPath.moveTo(handX, handY);
        angle = -0.3490658503988659;
        handX = (float) WaveMath.cosScaleOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (float) centerX, (double) (float) centerX, (double) (float) centerX);
        handY = (float) GeometryHelper.sinOffset(angle, (double) (float) radius, (double) (float) radius, (double) (float) radius, (double) (int) ((float) centerY), (double) (int) ((float) centerY), (double) (int) ((float) centerY));
        textPath.lineTo(handX, handY);
        canvas.drawTextOnPath(locationLabel, textPath, 0.0F, -((float) unitSize), paint);
        canvas.drawTextOnPath(city.toUpperCase(), textPath, 0.0F, (float) unitSize, paint);
    }
}
