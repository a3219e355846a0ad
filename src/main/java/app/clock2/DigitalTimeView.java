/*
 * Draws a digital time readout: an outlined trapezoid, a translucent filled band inside it, and
 * the text "hour:minute period" centered along a horizontal line. All sizes are derived from the
 * width argument at construction. The three text fields start empty. In preview mode they get
 * fixed values; otherwise an AmPmUpdater is posted after 350 ms and a CenterTouchListener is
 * installed. startUpdates posts another AmPmUpdater with the same delay.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.util.LauncherState;

import java.util.Calendar;
import app.wallpaper.WaveMath;

public final class DigitalTimeView extends RelativeLayout implements TimeWidget {

    public Context context;
    public String colorHex;
    public Calendar calendar;
    public int width, height, unit, stroke, inset, slant;
    public boolean busy, ready;
    public Typeface typeface;
    public String hourText = "";
    public String minuteText = "";
    public String periodText = "";
    public Paint paint;
    public Path path;
    public TextPaint textPaint;
    public String hourPattern;
    public float cx, cy;
    @Override
    public final void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public final void refreshTime() {

    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        handler.postDelayed(new AmPmUpdater(this), 350);
    }

    public DigitalTimeView(Context context, int width, int height, Typeface tf, String colorHex, boolean isPreview) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        calendar = Calendar.getInstance();
        // When both dimensions are 0 nothing below runs, and paint, path and textPaint stay null.
        if (height != 0 || width != 0) {
            // Example: a width argument of 800 gives unit 20, inset 40, slant 30 and, after the
            // reassignment below, stroke 10.
            stroke = this.unit = width/40;
            this.width = width;
            this.height = height;
            typeface = tf;
            this.inset = width/20;
            stroke = unit/2;
            slant = 3*unit/2;
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            if(isPreview) {
                hourText = "09";
                minuteText = "26";
                periodText = "am";
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new AmPmUpdater(this), 350);
                setOnTouchListener(new CenterTouchListener(this, context, width, height));
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With width 800, height 200, unit 20, inset 40 and slant 30, the outline points are (40,
        // 30), (160, 180), (640, 180) and (760, 30). The path is not closed, so no top edge is
        // stroked.
        paint.setStrokeWidth(unit/8.0F);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(inset, slant);
        path.lineTo(width / 5.0F , height - unit);
        path.lineTo(width- width/5.0F, height - unit);
        path.lineTo(width-inset, slant);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        // Starting from the same corner, the fill passes through two points from
        // WaveMath.lineToDivided, then comes back along a bottom edge at height minus slant (170
        // in the example) and closes.
        path.reset();
        path.moveTo(inset, slant);
        WaveMath.lineToDivided(height, 3.0F, height, path, width/4.0F);
        WaveMath.lineToDivided(height, 3.0F, height, path, width-width/4.0F);
        path.lineTo(width-inset, slant);
        path.lineTo(width- width/5.0F, height - (slant));
        path.lineTo(width / 5.0F, height - slant);
        path.lineTo(inset, slant);
        path.close();
        canvas.drawPath(path, paint);

        textPaint.setStrokeWidth(stroke);
        // The text size is 3.5 units, 70 for unit 20.
        textPaint.setTextSize(unit*7/2.0F);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // The baseline spans the full width at three quarters of the height minus a unit (130 in
        // the example). CENTER alignment centers the string on it, and the vOffset of -stroke
        // raises it by stroke pixels (10 in the example).
        path.moveTo(0, height*3/4.0F - unit);
        path.lineTo(width, height*3/4.0F - unit);
        canvas.drawTextOnPath(hourText + ":" + minuteText + " " + periodText, path, 0, -stroke, textPaint);

    }
}
