/*
 * Draws a pill-shaped strip with a colored disc near each end holding the hour and the minute, and
 * a large colon in the middle. Sizes are set at construction: unit is a fortieth of the width and
 * center is half the height. The text starts empty. In preview mode it gets fixed values;
 * otherwise an HourFormatUpdater is posted after 350 ms and a StripTouchListener is installed.
 * startUpdates posts another updater with the same delay.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.util.LauncherState;

import java.util.Calendar;

public final class TimeSeparatorView extends RelativeLayout implements TimeWidget {
    public Paint paint;
    public final Context context;
    public final Calendar calendar;
    public int width, height, unit;
    public Typeface typeface;
    public Path path;
    public RectF bounds;
    public int center;
    @Override
    public final void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    public String hourText = "";
    public String minuteText = "";
    public final String colorHexValue;
    public String hourPattern;
    public boolean active, visible;
    public float downY, downX;

    public TimeSeparatorView(Context context, int width, int height, Typeface tf, String colorHex, boolean isPreview) {
        super(context);
        this.context = context;
        this.colorHexValue = colorHex;
        calendar = Calendar.getInstance();
        if (height != 0 || width != 0) {
            this.width = width;
            this.height = height;
            // Example: a width argument of 800 gives unit 20.
            unit = width/40;
            typeface = tf;
            center = height/2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            bounds = new RectF();
            if(isPreview) {
                hourText = "09";
                minuteText = "26";
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new HourFormatUpdater(this), 350);
                setOnTouchListener(new StripTouchListener(this, context, width, height));
            }
        }
    }

    @Override
    public final void refreshTime() {

    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        handler.postDelayed(new HourFormatUpdater(this), 350);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#80FFFFFF"));
        paint.setStyle(Paint.Style.FILL);
        // Each 180° arc is filled with useCenter false, which fills the half disc up to its
        // diameter. The left arc sweeps from 90° through the left side and the right arc from 270°
        // through the right side. The rectangle from center to width minus center joins them.
        // Example with width 800 and height 200: the half discs sit in squares 0 to 200 and 600 to
        // 800, and the rectangle runs from 100 to 700.
        bounds.set(0, 0, height, height);
        canvas.drawArc(bounds, 90, 180, false, paint);
        bounds.set(width - height, 0, width, height);
        canvas.drawArc(bounds, 270, 180, false, paint);
        canvas.drawRect(center, 0, width-center, height, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHexValue, paint);
        // The discs are centered 8 units in from each end with radius 6 units: x 160 and 640,
        // radius 120 in the example.
        canvas.drawCircle(8*unit, center, 6*unit, paint);
        canvas.drawCircle(width-8*unit, center, 6*unit, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(4*unit);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        path.reset();
        // The hour segment runs from 2 to 14 units, so centered text lands at 8 units, the left
        // disc's center. The vOffset of 2 units puts the baseline below the middle line.
        path.moveTo(2*unit, center);
        path.lineTo(14*unit, center);
        canvas.drawTextOnPath(hourText, path, 0, 2*unit, paint);
        path.reset();
        // This segment mirrors the hour one, so the minute is centered on the right disc at width
        // minus 8 units.
        path.moveTo(width-14*unit, center);
        path.lineTo(width-2*unit, center);
        canvas.drawTextOnPath(minuteText, path, 0, 2*unit, paint);
        paint.setTextSize(7*unit);
        path.reset();
        // The colon's segment runs from 16 units to width minus 16 units, 320 to 480 in the
        // example, so the colon is centered at 400.
        path.moveTo(16*unit, center);
        path.lineTo(width-16*unit, center);
        canvas.drawTextOnPath(":", path, 0, 2*unit, paint);

    }
}
