/*
 * Draws a framed date: four corner brackets in the base color with a dot at each arm end, then the
 * day number in a fixed color, the month in white, and the weekday in a script font from the
 * assets, all on one horizontal path. refresh reads today's day, month and weekday through
 * LauncherUtils and redraws. Construction outside preview and scheduleRefresh post a DelayedRedraw
 * 350 ms later. An anonymous GestureTouchListener keeps tap state in this view's touch fields and
 * opens the calendar for taps in the middle area.
 */
package app.clock;

import android.app.Activity;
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

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import com.alvaria.hitech.compactlauncher.Launcher;
import paint.AngleMath;

public final class TypefaceDateWidget extends RelativeLayout implements Refreshable {
    public final float width;
    public final float height;
    public final float unit;
    public final float halfHeight;
    public final Paint strokePaint;
    public final Path path;
    public float ringRadius;
    public String day = "";
    public String month = "";
    public String weekday = "";
    public String colorHex;
    public Typeface typeface;
    public final Typeface scriptTypeface;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragged;

    public TypefaceDateWidget(Context context, String colorHex, Typeface typeface, Activity activity, float width, float height, boolean isPreview) {
        super(context);
        this.colorHex = colorHex;
        this.typeface = typeface;
        // Geometry is computed here, and the script font is loaded from the activity's assets each
        // time a widget is built.
        this.scriptTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Norican-Regular.ttf");
        this.width = width;
        this.height = height;
        // Example for width 400: unit 10, dot radius 7.5, stroke width 2.5.
        this.unit = width / 40.0f;
        this.halfHeight = height / 2.0f;
        this.ringRadius = unit * 3.0f / 4.0f;
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        if (isPreview) {
            month = "May";
            day = "27";
            weekday = "Friday";
        } else {
            new Handler().postDelayed(new DelayedRedraw(this), 350);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onPreTouch(View view, MotionEvent motionEvent) {
                    // Down stores the start point and clears both flags; onLongPressed and refresh
                    // below set them again while the gesture runs.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = motionEvent.getX();
                            touchY = motionEvent.getY();
                            longPressed = false;
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = motionEvent.getX();
                            float currentY = motionEvent.getY();
                            // Only a gesture that isTapGesture accepts, given both positions and
                            // the long-press and drag flags, can open the calendar.
                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, dragged)) {
                                // react only to taps inside the central area
                                if (touchX > width / 4 && touchX < width - width / 4 && touchY > height / 4 && touchY < height - height / 4) {
                                    // With width 400 and height 200, only a touch that started
                                    // with x strictly between 100 and 300 and y strictly between
                                    // 50 and 150 reaches this call.
                                    LauncherUtils.openCalendar(context, activity);
                                }
                            }
                            break;
                    }
                }

                @Override
                public final void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    dragged = true;
                }
            });
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        day = LauncherUtils.formatCurrentDate("dd");
        month = LauncherUtils.formatCurrentDate("MMMM");
        weekday = LauncherUtils.formatCurrentDate("EEEE");
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DelayedRedraw(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Style, stroke width and color are reset each frame because the text drawing at the end
        // leaves the paint filled and white.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit / 4);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, strokePaint);
        path.reset();
        // Top-left bracket: from a quarter of the width along the top inset, to the corner at
        // (unit, unit), then down to a quarter of the height. The top-right bracket mirrors it
        // through x -> width - x.
        path.moveTo(width / 4, unit);
        path.lineTo(unit, unit);
        path.lineTo(unit, halfHeight / 2);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width - width / 4, unit);
        path.lineTo(width - unit, unit);
        path.lineTo(width - unit, halfHeight / 2);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // The bottom brackets start at a point that GeometryHelper.moveToOffset derives from
        // halfHeight and height, run to the bottom corner, then go along to a quarter width in.
        GeometryHelper.moveToOffset(halfHeight,2f,height,path,unit);
        path.lineTo(unit, height - unit);
        path.lineTo(width / 4, height - unit);
        canvas.drawPath(path, strokePaint);

        path.reset();
        GeometryHelper.moveToOffset(halfHeight,2f,height,path,width - unit);
        path.lineTo(width - unit, height - unit);
        path.lineTo(width - width / 4, height - unit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        ringRadius = unit * 3.0f / 4.0f;
        canvas.drawCircle(width / 4, unit, ringRadius, strokePaint);
        // The side dots sit at a quarter of the height from the top and from the bottom, at the
        // ends of the vertical arms.
        canvas.drawCircle(unit, halfHeight / 2, ringRadius, strokePaint);
        canvas.drawCircle(width - width / 4, unit, ringRadius, strokePaint);
        canvas.drawCircle(width - unit, halfHeight / 2, ringRadius, strokePaint);
        canvas.drawCircle(unit, height - halfHeight / 2, ringRadius, strokePaint);
        canvas.drawCircle(width / 4, height - unit, ringRadius, strokePaint);
        canvas.drawCircle(width - unit, height - halfHeight / 2, ringRadius, strokePaint);
        canvas.drawCircle(width - width / 4, height - unit, ringRadius, strokePaint);

        strokePaint.setTypeface(typeface);
        strokePaint.setTextSize(width / 2);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setColor(Color.parseColor("#bf4e4e"));
        path.reset();
        // All three texts share this path, built from halfHeight with x arguments 0 and width.
        // With CENTER alignment each text is centered on it, and only the vertical offset
        // separates them.
        ViewHelper.moveToScaledY(halfHeight,90f,100f,path,0.0f);
        GeometryHelper.lineToScaled(halfHeight, 90f, 100f, path, width);
        // Example for width 400: the day is size 200 at offset about 66.7, the month size 50 at
        // about 133.3, and the weekday size 80 at 10.
        canvas.drawTextOnPath(day,path, 0, width / 6, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setTextSize(unit * 5);
        canvas.drawTextOnPath(month,path, 0, width / 3, strokePaint);

        strokePaint.setTypeface(scriptTypeface);
        strokePaint.setTextSize(unit * 8);
        canvas.drawTextOnPath(weekday, path, 0, unit, strokePaint);
    }
}
