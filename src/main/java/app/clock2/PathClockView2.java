/*
 * Draws the time inside two concentric hexagons: a stroked white outline and, inside it, a hexagon
 * filled with a colour built from the label, with hours and minutes and a smaller AM or PM line
 * drawn in black across the middle. Text comes from scheduleUpdate, which formats the current time
 * 350 ms after each call and redraws. The constructor, refreshTime and startUpdates each call it
 * once, and this class sets up no repeating loop. A tap away from the edges opens the alarms and a
 * long press shows the launcher overlay; preview views get fixed text and neither.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class PathClockView2 extends RelativeLayout implements TimeWidget {
    public int angle;
    public double angleRad;
    public String amPmText;
    public final Calendar calendar;
    public final CornerPathEffect cornerEffect;
    public final int centerX;
    public final int centerY;
    public String hoursText;
    public final String label;
    public final TextPaint textPaint;
    public final Path path;
    public final int strokeWidth;
    public Typeface typeface;
    public final int width;
    public final int height2;
    public final int outerRadius;
    public final int innerRadius;
    public final Context context;

    public PathClockView2(Context context, int width, int height, String label, int strokeWidth, Typeface typeface, boolean preview) {
        super(context);
        this.hoursText = "";
        this.amPmText = "";
        this.context = context;
        this.width = width;
        this.height2 = height;
        this.label = label;
        this.typeface = typeface;
        this.strokeWidth = strokeWidth;
        this.centerX = width / 2;
        this.centerY = height / 2;
        // Both radii derive from the width alone. Example: width 300 and strokeWidth 20 give
        // centre x 150 and outer radius 140, so the 20 px stroke spans 130 to 150; inner radius
        // 130 matches the stroke's inner edge.
        this.outerRadius = this.centerX - strokeWidth / 2;
        this.innerRadius = this.centerX - strokeWidth;
        TextPaint paintRef;
        (paintRef = this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setStrokeCap(Paint.Cap.ROUND);
        paintRef.setStrokeJoin(Paint.Join.ROUND);
        // Rounds path corners with a 15 px radius; onDraw sets it for the hexagons and clears it
        // before the text.
        this.cornerEffect = new CornerPathEffect(15.0F);
        this.calendar = Calendar.getInstance();
        this.path = new Path();
        if (preview) {
            this.hoursText = "10:15";
            this.amPmText = "AM";
        } else {
            this.scheduleUpdate();
            // The anonymous listener stores the start point and both gesture flags on the view;
            // down clears the flags and up passes them to isTapGesture.
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void refresh() {
                    PathClockView2.this.touchMoved = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case 0:
                            PathClockView2.this.startX = event.getX();
                            PathClockView2.this.startY = event.getY();
                            PathClockView2.this.touchDown = false;
                            PathClockView2.this.touchMoved = false;
                            return;
                        case 1:
                            float x = event.getX();
                            float y = event.getY();
                            if (LauncherUtils.isTapGesture(PathClockView2.this.startX, x, PathClockView2.this.startY, y, PathClockView2.this.touchDown, PathClockView2.this.touchMoved)) {
                                // The margin is two stroke widths on every side: with width 300
                                // and stroke 20, the start x must lie strictly between 40 and 260,
                                // and the same margin applies to y against height.
                                int margin = PathClockView2.this.strokeWidth * 2;
                                if (PathClockView2.this.startX > (float) margin && PathClockView2.this.startX < (float) (PathClockView2.this.width - margin) && PathClockView2.this.startY > (float) margin && PathClockView2.this.startY < (float) (PathClockView2.this.height2 - margin)) {
                                    LauncherUtils.openAlarms(PathClockView2.this.context);
                                }
                            }
                        default:
                    }
                }

                @Override
                public final void onLongPressed() {
                    PathClockView2.this.touchDown = true;
                    Launcher.showOverlay();
                }
            });
        }

    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refreshTime() {
        this.scheduleUpdate();
    }

    @Override
    public final void startUpdates() {
        this.scheduleUpdate();
    }

    public float startX;
    public float startY;
    public boolean touchDown;
    public boolean touchMoved;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        // The paint and path are shared by both hexagons and the text, so style, effect, colour,
        // size and alignment are all set again, in order, before each use.
        this.textPaint.setPathEffect(this.cornerEffect);
        this.textPaint.setStrokeWidth((float) this.strokeWidth);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.drawTickRing(canvas, (float) this.centerX, (float) this.centerY, (float) this.outerRadius, this.textPaint);
        this.textPaint.setStyle(Paint.Style.FILL);
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), this.label, this.textPaint);
        this.drawTickRing(canvas, (float) this.centerX, (float) this.centerY, (float) this.innerRadius, this.textPaint);
        this.textPaint.setPathEffect(null);
        this.textPaint.setColor(Color.BLACK);
        // Time text is three stroke widths tall with its baseline one stroke width below the
        // centre line; the AM or PM text is one stroke width tall and three below. With stroke 20
        // that is 60 px at midY + 20 and 20 px at midY + 60.
        this.textPaint.setTextSize((float) (this.strokeWidth * 3));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // drawTickRing leaves its hexagon in the shared path, so the path must be reset before the
        // text line is built.
        this.path.reset();
        float midY = (float) this.height2 / 2.0F;
        this.path.moveTo(0.0F, midY);
        this.path.lineTo((float) this.width, midY);
        canvas.drawTextOnPath(this.hoursText, this.path, 0.0F, (float) this.strokeWidth, this.textPaint);
        this.textPaint.setTextSize((float) this.strokeWidth);
        canvas.drawTextOnPath(this.amPmText, this.path, 0.0F, (float) (this.strokeWidth * 3), this.textPaint);
    }

    // draws a hexagon around (x, y) with the given radius, starting at the top
    public final void drawTickRing(Canvas canvas, float x, float y, float radius, Paint paint) {
        // Vertices fall at -90, -30, 30, 90, 150 and 210 degrees. Each is converted by
        // LayoutHelper.toRadians and placed with ViewUtils2.shiftedCosine for x and
        // WaveMath.sinScaleOffsetRad for y, scaled by the radius and offset by the centre. The
        // angle and angleRad fields are overwritten on every call.
        this.angle = -90;
        this.path.reset();
        double startAngle = (double) this.angle;
        double startRad = this.angleRad = layout.LayoutHelper.toRadians(startAngle, startAngle, 3.141592653589793D, 180.0D);
        double r = (double) radius;
        double cx = (double) x;
        double cy = (double) y;
        this.path.moveTo((float) ViewUtils2.shiftedCosine(startRad, r, r, cx, cx), (float) WaveMath.sinScaleOffsetRad(this.angleRad, r, r, cy, cy));

        for (int i = 1; i < 6; ++i) {
            double vertexAngle = (double) (i * 60 + this.angle);
            this.angleRad = layout.LayoutHelper.toRadians(vertexAngle, vertexAngle, 3.141592653589793D, 180.0D);
            this.path.lineTo((float) ViewUtils2.shiftedCosine(this.angleRad, r, r, cx, cx), (float) WaveMath.sinScaleOffsetRad(this.angleRad, r, r, cy, cy));
        }

        this.path.close();
        canvas.drawPath(this.path, paint);
    }

    /**
     * Each call makes a new Handler and a one-shot runnable. In 24-hour mode amPmText is emptied,
     * so onDraw draws nothing below the time; otherwise it gets the AM or PM marker from "aa".
     */
    public final void scheduleUpdate() {
        Handler updateHandler = new Handler();
        Runnable update = new Runnable() {
            @Override
            public final void run() {
                calendar.setTimeInMillis(System.currentTimeMillis());
                if (DateFormat.is24HourFormat(context)) {
                    hoursText = (String) DateFormat.format("HH:mm", calendar);
                    amPmText = "";
                } else {
                    hoursText = (String) DateFormat.format("hh:mm", calendar);
                    amPmText = (String) DateFormat.format("aa", calendar);
                }

                invalidate();
            }
        };
        updateHandler.postDelayed(update, 350L);
    }
}
