/*
 * Time widget that shows hour and minute as text on a horizontal Path. The constructor creates the
 * calendar and paint. Unless previewing, it calls scheduleTimeUpdate and attaches a
 * PanelTouchListener2; refreshTime and startUpdates also call scheduleTimeUpdate. Each scheduled
 * task sets timeText from the current time and invalidates the view. onDraw restyles the paint and
 * redraws timeText centred on a path rebuilt every frame.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;

import java.util.Calendar;
import paint.AngleMath;
import app.wallpaper.GeometryHelper;

public final class ArcTimeView extends RelativeLayout implements TimeWidget {
    public float offsetY;
    public float offsetX;
    public boolean active;
    public boolean visible;
    public Context context;
    public Calendar calendar;
    public Paint paint;
    public Path path;
    public float scale, size, radius;
    public String timeText = "";
    public Typeface typeface;
    
    @Override
    public final void refreshTime() { this.scheduleTimeUpdate(); }

    public ArcTimeView(Context context, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        ArcTimeView btctst = this;
        btctst.context = context;
        // The calendar is made before the zero-size check, so it exists even on an instance that
        // returns early.
        btctst.calendar = Calendar.getInstance();
        if(width == 0) {
            if(height == 0) {
                return;
            }
        }

        btctst.typeface = typeface;
        btctst.size = btctst.scale = width;
        btctst.radius = height;
        // size keeps the width while scale becomes width / 30. Width 300 gives scale 10, and
        // onDraw then uses a stroke width of 2.5.
        btctst.scale /= 30f;
        // The new paint is assigned inline and handed with FILL to
        // AngleMath.setStyleAndCreatePath, whose result becomes path.
        btctst.path = AngleMath.setStyleAndCreatePath(btctst.paint = new Paint(Paint.ANTI_ALIAS_FLAG), Paint.Style.FILL);
        if(preview) {
            btctst.timeText = "10:15";
        }
        else {
            btctst.scheduleTimeUpdate();
            btctst.setOnTouchListener(new PanelTouchListener2(btctst, btctst.context, width, height));
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void startUpdates() {
        this.scheduleTimeUpdate();
    }

    /**
     * Posts one task 350 ms ahead on a Handler bound to the calling thread's looper. The task does
     * not repost itself, so each refresh needs another call.
     */
    public final void scheduleTimeUpdate() {
        ArcTimeView btctst = this;
        Handler handler = new Handler();
        Runnable updateTask = new Runnable() {
            @Override
            public void run() {
                btctst.calendar.setTimeInMillis(System.currentTimeMillis());
                // Both patterns give a two-digit hour and minute with no period: 14:05 shows as
                // 14:05 in 24-hour mode and as 02:05 in 12-hour mode.
                if(DateFormat.is24HourFormat(btctst.context)) {
                    btctst.timeText = (String) DateFormat.format("HH:mm", btctst.calendar);
                }
                else {
                    btctst.timeText = (String) DateFormat.format("hh:mm", btctst.calendar);
                }

                btctst.invalidate();
            }
        };
        handler.postDelayed(updateTask, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ArcTimeView btctst = this;
        super.onDraw(canvas);
        // Paint settings are reapplied on every draw, so a typeface set through setTypeface3 takes
        // effect at the next invalidate.
        btctst.paint.setStrokeWidth(btctst.scale / 4f);
        btctst.paint.setTypeface(btctst.typeface);
        ViewHelper.setScaledTextSize(btctst.radius, 75f, 100f, btctst.paint);
        btctst.paint.setTextAlign(Paint.Align.CENTER);
        btctst.paint.setColor(Color.WHITE);
        btctst.path.reset();
        ViewHelper.moveToScaledY(btctst.radius, 70f, 100f, btctst.path, 0f);
        GeometryHelper.lineToScaled(btctst.radius, 70f, 100f, btctst.path, btctst.size);
        canvas.drawTextOnPath(btctst.timeText, btctst.path, 0f, 0f, btctst.paint);
    }

}
