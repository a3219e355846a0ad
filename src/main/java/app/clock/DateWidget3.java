/*
 * Draws a date badge in a custom view: an outlined calendar shape with a notch, dashed gray guide
 * lines, weekday and day.month text set along its edges, a raised year and month frame, and a
 * ringed dot. Every size comes from unit, and every position comes from a center and radius taken
 * from the view size. The text comes from four string fields that refresh fills with the current
 * date before it invalidates; the constructor and scheduleRefresh each post a DateDigitsTask
 * holding this view after 350 ms. Outside preview mode, an inner gesture listener shares touchX,
 * touchY, longPressed and moved with the view and opens the calendar on a tap in either of two
 * zones.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import app.wallpaper.WaveMath;

public final class DateWidget3 extends RelativeLayout implements DateWidgetView {
   
    /**
     * Scratch objects reused by every onDraw call; path is reset before each shape so that earlier
     * segments are not drawn again.
     */
    public final Path path;
    public final Paint paint;
    public final DashPathEffect dashEffect;

    /**
     * All four are final and set only in the constructor, so a later size change does not move the
     * drawing.
     */
    public final int unit, centerX, centerY, radius;
  
    public String colorHex;
   
  
 	/**
 	 * angle and the six coordinates below are scratch values overwritten all through onDraw, so
 	 * each section recomputes any point it needs instead of relying on earlier values.
 	 */
 	public double angle;
   
    public float touchX;
    public float touchY;
    public float pathStartX;
    public float pathY;
    public float pathEndX;
    public float pathEndY;
   
    /**
     * Gesture flags written by the inner listener: cleared on ACTION_DOWN, set by its refresh and
     * onLongPressed, and read on ACTION_UP.
     */
    public boolean longPressed;
    public boolean moved;

  
	/**
	 * Empty until refresh assigns them, outside preview mode.
	 */
	public String dayMonthText = "";
    public String monthText = "";
    public String weekdayText = "";
    public String yearText = "";

    public Typeface typeface;


    @SuppressWarnings("SuspiciousNameCombination")
    public DateWidget3(final Context context, final Activity activity,
               final int width, final int height,
               final String colorHex, final int unit,
               final Typeface typeface, final boolean isPreview) {
        super(context);

        this.colorHex = colorHex;
        this.typeface = typeface;
        this.unit = unit;

        // radius is half of the smaller side: width 600 and height 400 give radius 200, centerX
        // 300 and centerY 200.
        if (height < width) {
            radius = height / 2;
        } else {
            radius = width / 2;
        }

        centerX = width / 2;
        centerY = height / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);

        // Dash pattern of 5 pixels drawn and 10 skipped, with phase 1; it is applied only to the
        // guide lines.
        dashEffect = new DashPathEffect(new float[] { 5, 10 }, 1);
        path = new Path();

        // A preview shows fixed sample text and gets neither the delayed task nor a touch
        // listener.
        if (isPreview) {
            weekdayText = "WED";
            dayMonthText = "31.07";
            monthText = "JUL";
            yearText = "2020";
        } else {
            Handler handler = new Handler();
            DateDigitsTask task = new DateDigitsTask(this);
            // new Handler() binds to the calling thread's Looper, so this constructor and
            // scheduleRefresh must run on a thread that has one.
            handler.postDelayed(task, 350L);
            setOnTouchListener(new GestureTouchListener(context) {
                // Inside this anonymous class, refresh is the listener's own callback, not
                // DateWidget3.refresh, so it leaves the date text alone.
                @Override
                public void refresh() {
                    // Sets moved so the next ACTION_UP is not taken as a tap.
                    moved = true;
                }

                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void onPreTouch(final View view, final MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            moved = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            final float upX = event.getX();
                            final float upY = event.getY();

                            // Both zones test the down position, and the break inside each zone
                            // leaves the switch, so one tap opens the calendar at most once.
                            if (LauncherUtils.isTapGesture(touchX, upX, touchY, upY, longPressed, moved)) {
                                // First zone: a box 4 units wide, centred horizontally, from 1 to
                                // 3 units down; with width 600 and unit 20 it spans 260 < x < 340
                                // and 20 < y < 60.
                                if ((touchX > (((float) width) / 2) - (2 * unit) &&
                                        touchX < (((float) width) / 2) + (2 * unit)) &&
                                        (touchY > (unit) && touchY < (3 * unit))) {
                                    LauncherUtils.openCalendar(context, activity);
                                    break;
                                }

                                // Second zone: one unit in from each side, starting where the
                                // first zone's band ends and stopping a tenth of the height above
                                // the middle; height 400 and unit 20 give 60 < y < 160.
                                if ((touchX > (unit) && touchX < (width - unit)) &&
                                        (touchY > (3 * unit) && touchY < (((float) height / 2) - ((float) height / 10)))) {
                                    LauncherUtils.openCalendar(context, activity);
                                    break;
                                }
                            }

                            break;
                    }
                }
            });
        }
    }

   

    @Override
    public void setTypeface2(final Typeface typeface) {
        // Only stores the typeface; onDraw applies it to the paint on the next pass, which the
        // invalidate triggers.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        dayMonthText = LauncherUtils.formatCurrentDate("dd.MM");
        // The weekday and month are upper-cased only in onDraw, so these fields keep the text
        // exactly as formatted.
        weekdayText = LauncherUtils.formatCurrentDate("EEE");
        monthText = LauncherUtils.formatCurrentDate("MMM");
        yearText = LauncherUtils.formatCurrentDate("yyyy");
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        // Each call posts a new DateDigitsTask; nothing here cancels one posted earlier.
        Handler handler = new Handler();
        DateDigitsTask task = new DateDigitsTask(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // calendar
        paint.setTypeface(typeface);
        // The dash effect set for the guide lines stays on the shared paint across frames, so it
        // must be cleared here, or the outline would be dashed from the second frame on.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a sixth of unit, for example 3 pixels at unit 18.
        paint.setStrokeWidth((float) unit / 6);
        // The outline and the year frame take colorHex through ViewHelper; the guide lines and the
        // text override the colour afterwards.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        path.reset();
        // Each point comes from a fixed angle passed with the radius and center to
        // ViewUtils2.shiftedCosine for x and WaveMath.sinScaleOffsetRad for y.
        angle = 4.014257279586958;
        pathStartX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        // From the start point, a level edge runs to 2.5 units left of center, drops 2 units to
        // 1.5 units left, crosses to 1.5 units right, rises again and runs out to the end point;
        // canvas y grows downward, so pathY plus 2 units is lower.
        path.moveTo(pathStartX, pathY);
        path.lineTo((float) centerX - ((5f * unit) / 2f), pathY);
        path.lineTo((float) centerX - ((3f * unit) / 2f), pathY + (float) unit * 2f);
        path.lineTo((float) centerX + ((3f * unit) / 2f), pathY + (float) unit * 2f);
        path.lineTo((float) centerX + ((5f * unit) / 2f), pathY);
        angle = 5.410520681182422;
        pathEndX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathEndY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.lineTo(pathEndX, pathEndY);
        canvas.drawPath(path, paint);

        // ticks
        paint.setPathEffect(dashEffect);
        paint.setColor(Color.DKGRAY);
        path.reset();
        angle = 4.101523742186674;
        pathStartX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.moveTo(pathStartX, pathY);
        angle = 5.323254218582705;
        pathEndX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathEndY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.lineTo(pathEndX, pathEndY);
        canvas.drawPath(path, paint);

        path.reset();
        angle = 4.1887902047863905;
        pathStartX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.moveTo(pathStartX, pathY);
        angle = 5.235987755982989;
        pathEndX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathEndY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.lineTo(pathEndX, pathEndY);
        canvas.drawPath(path, paint);

        path.reset();
        angle = 4.293509959906051;
        pathStartX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.moveTo(pathStartX, pathY);
        angle = 5.131268000863329;
        pathEndX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathEndY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.lineTo(pathEndX, pathEndY);
        canvas.drawPath(path, paint);

        path.reset();
        angle = 4.4331363000655974;
        pathStartX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.moveTo(pathStartX, pathY);
        angle = 4.991641660703783;
        pathEndX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathEndY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.lineTo(pathEndX, pathEndY);
        canvas.drawPath(path, paint);
        // Cleared so that the text and the later strokes are solid.
        paint.setPathEffect(null);
       
        // calendar date
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFFFFF"));
        // The text is 1.5 units tall and offset 1.5 units below each path; with centre alignment
        // it is centred along each segment's length.
        paint.setTextSize((float) unit * 3 / 2);
        path.reset();
        // The guide-line code overwrote pathStartX and pathY, so the outline's start point is
        // recomputed to lay the weekday along its left edge.
        angle = 4.014257279586958;
        pathStartX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.moveTo(pathStartX, pathY);
        path.lineTo((float) centerX - ((5f * unit) / 2f), pathY);
        canvas.drawTextOnPath(weekdayText.toUpperCase(), path, 0, (float) unit * 3 / 2, paint);

        path.reset();
        // The right text path starts at the notch's right rim at the same pathY, mirroring the
        // outline's right edge.
        path.moveTo((float) centerX + ((5f * unit) / 2f), pathY);
        angle = 5.410520681182422;
        pathEndX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathEndY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.lineTo(pathEndX, pathEndY);
        canvas.drawPath(path, paint);
        canvas.drawTextOnPath(dayMonthText, path, 0, (float) unit * 3 / 2, paint);

        // calendar year
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        angle = 3.5779249665883754;
        pathStartX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.moveTo(pathStartX, pathY);
        path.lineTo((float) centerX - (5f * (float) unit), pathY);
        path.lineTo((float) centerX - (4f * (float) unit), pathY - (float) unit * 2);
        path.lineTo((float) centerX + (4f * (float) unit), pathY - (float) unit * 2);
        path.lineTo((float) centerX + (5f * (float) unit), pathY);
        angle = 5.8468529941810035;
        pathEndX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathEndY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.lineTo(pathEndX, pathEndY);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setTextSize((float) unit * 3 / 2);
        path.reset();
        angle = 3.5779249665883754;
        pathStartX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.moveTo(pathStartX, pathY);
        path.lineTo((float) centerX - (5f * (float) unit), pathY);
        // A negative offset of a quarter unit lifts the year and month text just above their
        // edges.
        canvas.drawTextOnPath(yearText, path, 0, -(float) unit / 4, paint);

        path.reset();
        path.moveTo((float) centerX + (5f * (float) unit), pathY);
        angle = 5.8468529941810035;
        pathEndX = (float) ViewUtils2.shiftedCosine(angle, radius, radius, centerX, centerX);
        pathEndY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        path.lineTo(pathEndX, pathEndY);
        canvas.drawTextOnPath(monthText.toUpperCase(), path, 0, -(float) unit / 4, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth((float) unit / 6);
        paint.setColor(Color.DKGRAY);
        // pathEndY was last set from the year frame's angle, so it is recomputed from the
        // outline's end angle to place the dot one unit below that point.
        angle = 5.410520681182422;
        pathEndY = (float) WaveMath.sinScaleOffsetRad(angle, radius, radius, centerY, centerY);
        // A filled gray disc of radius 2 units, then a black ring of radius 1.5 units and a third
        // of unit wide; the ring must be drawn second to show on top.
        canvas.drawCircle((float) centerX, pathEndY + (float) unit, 2f * unit, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) unit / 3);
        paint.setColor(Color.BLACK);
        canvas.drawCircle((float) centerX, pathEndY + (float) unit, 3f * unit / 2, paint);
    }
}
