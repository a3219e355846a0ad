/*
 * Draws a date badge: a white-stroked hexagon around a filled hexagon coloured from label, with
 * the weekday name, day-month and year centred across the middle. Outside preview mode the
 * constructor posts a DateTextRefresher after 350 ms and installs a gesture listener whose down,
 * long-press, drag and up callbacks share the touch fields to decide whether a tap opens the
 * calendar. refresh() rewrites the three strings from the current date and invalidates, and onDraw
 * reads them. drawHexagon and the text layout share one path and reset it before each use. In
 * preview mode fixed sample strings are set and no handler or listener is installed.
 */
package app.clock;

import android.app.Activity;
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

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

public final class HexDateView extends RelativeLayout implements Refreshable {

    public String dateText = "";
    public String yearText = "";
    public final CornerPathEffect cornerEffect;
    public final Path path;
    /**
     * The constructor derives these: width2 and height2 are the centre, height3 is the outer
     * hexagon radius and width6 the inner one.
     */
    public final int width, height, strokeWidth, height3, width2, height2, width6;
    /**
     * touchX and touchY hold the ACTION_DOWN point; longPressed and dragged are cleared there and
     * set by the listener callbacks before ACTION_UP reads them.
     */
    public float touchX, touchY;
    public boolean longPressed;
    public final String label;
    /**
     * startAngle and currentAngle are scratch values rewritten on every drawHexagon call.
     */
    public int startAngle;
    public double currentAngle;
    public String dayName = "";
    public final TextPaint textPaint;
    public Typeface typeface;
    public boolean dragged;

    public HexDateView(Context context, Activity activity, int width, int height, String label, int strokeWidth, Typeface typeface, boolean isWallpaperPreview) {
        super(context);
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.label = label;
        this.strokeWidth = strokeWidth;
        width2 = width/2;
        height2 = height/2;
        // With width 200 and strokeWidth 10: width2 = 100, height3 = 100 - 5 = 95 and width6 = 90,
        // so a 10-wide stroke centred on radius 95 spans 90 to 100 and the fill of radius 90 sits
        // inside it; an odd stroke such as 11 halves by integer division to 5.
        height3 = width2-strokeWidth/2;
        width6 = width2-strokeWidth;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        cornerEffect = new CornerPathEffect(15);
        path = new Path();
        if(!isWallpaperPreview) {
            // new Handler() binds to the calling thread's Looper, so this constructor must run on
            // a Looper thread such as the UI thread.
            new Handler().postDelayed(new DateTextRefresher(this),350);
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }
                @Override
                public void refresh() {
                    // Marks the gesture as a drag; the flag goes to isTapGesture at release.
                    dragged = true;
                }
                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            // The edge test uses the ACTION_DOWN point, not the release point;
                            // with width 200 and strokeWidth 10 a press must land strictly between
                            // 20 and 180 on x.
                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, dragged)) {
                                // ignore taps close to the view's edges
                                if (touchX > 2 * strokeWidth && touchX < (width - 2 * strokeWidth) && touchY > 2 * strokeWidth && touchY < (height - 2 * strokeWidth)) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                            break;
                    }
                }
            });
        } else {
            // No handler is posted here, so these samples never change.
            dayName = "Sunday";
            dateText = "16-04";
            yearText = "2020";
        }
    }
    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // The dd-MM and EEEE patterns go to the helper for the date line and the weekday line;
        // invalidate then schedules onDraw with the new strings.
        dateText = LauncherUtils.formatCurrentDate("dd-MM");
        dayName = LauncherUtils.formatCurrentDate("EEEE");
        yearText = LauncherUtils.getCurrentYear();
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        // Each call queues one more DateTextRefresher after 350 ms, so two calls queue two.
        new Handler().postDelayed(new DateTextRefresher(this),350);
    }

    // six vertices, 60 degrees apart, starting at the top
    public void drawHexagon(Canvas canvas, float centerX, float centerY, float radius, Paint paint) {
        startAngle = -90;
        path.reset();
        currentAngle = layout.LayoutHelper.toRadians(startAngle,startAngle,Math.PI,180);
        path.moveTo((float) ViewUtils2.shiftedCosine(currentAngle, radius, radius, centerX, centerX), (float) WaveMath.sinScaleOffsetRad(currentAngle, radius, radius, centerY, centerY));

        for (int i = 1; i < 6; i++) {
            // Vertex angles in degrees are -90 for the first, then i*60 - 90: -30, 30, 90, 150,
            // 210; 360/6 is integer 60, and close() adds the sixth edge back to the first vertex.
            double angle = (i * (360/ 6)) + startAngle;
            currentAngle = layout.LayoutHelper.toRadians(angle,angle,Math.PI,180);
            path.lineTo((float) ViewUtils2.shiftedCosine(currentAngle, radius, radius, centerX, centerX), (float) WaveMath.sinScaleOffsetRad(currentAngle, radius, radius, centerY, centerY));
        }
        path.close();
        // The shared path is overwritten, so callers must not rely on its earlier contents.
        canvas.drawPath(path, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Every draw sets the paint in full because one textPaint serves both hexagons and the
        // text; the corner effect rounds hexagon corners with radius 15 and is cleared before the
        // text.
        textPaint.setTypeface(typeface);
        textPaint.setPathEffect(cornerEffect);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        drawHexagon(canvas, width2, height2, height3, textPaint);
        textPaint.setStyle(Paint.Style.FILL);
        // label goes to the helper with a "#" builder to set the fill colour, and the inner
        // hexagon is filled over the inside of the white stroke.
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), label, textPaint);
        drawHexagon(canvas, width2, height2, width6, textPaint);
        textPaint.setPathEffect(null);

        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text baseline is a horizontal line across the middle, inset by strokeWidth, and
        // CENTER alignment centres each string on it; with strokeWidth 10 the weekday is 12.5 px
        // tall at 20 px above the middle, the date 30 px at 20 below, the year 12.5 px at 40
        // below.
        path.reset();
        path.moveTo(strokeWidth, height / 2.0f);
        path.lineTo(width - strokeWidth, height / 2.0f);
        textPaint.setTextSize(strokeWidth * 5 / 4.0f);
        canvas.drawTextOnPath(dayName, path, 0, -strokeWidth * 2, textPaint);
        textPaint.setTextSize(strokeWidth * 3);
        canvas.drawTextOnPath(dateText, path, 0, strokeWidth * 2, textPaint);
        textPaint.setTextSize(strokeWidth * 5 / 4.0f);
        canvas.drawTextOnPath(yearText, path, 0, strokeWidth * 4, textPaint);
    }
}
