/*
 * Draws a white time string such as "09 : 26 am" along a horizontal path through the middle of the
 * view. Preview instances get fixed text. Live instances post a TimeFormatUpdater 350 ms after
 * construction and take touches through a PanelTouchListener4. Stroke, inset and text size all
 * derive from the width passed to the constructor.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.Calendar;

import app.util.LauncherState;
import paint.AngleMath;

public final class AmPmClockView extends RelativeLayout implements TimeWidget {

    public int width;
    public int height;

    public float downY;
    public float downX;
    public boolean isActive;
    public boolean isVisible;

    public Paint paint;
    public Path path;

    public int stroke;
    public int inset;

    public String hourText = "";
    public String minuteText = "";
    public String suffix = "";

    public final Calendar calendar;
    public final Context context;
    public Typeface typeface;
    public String hourPattern;

    /**
     * When both w and h are zero, only context, typeface and calendar are set and the rest of
     * setup is skipped. Preview instances return after filling the sample strings, so they get no
     * updater and no touch listener. Example with w = 400: stroke = 10 and inset = 5.
     */
    public AmPmClockView(Context context, int w, int h, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        calendar = Calendar.getInstance();

        if (w == 0 && h == 0)
            return;

        width = w;
        height = h;
        stroke = width / 40;
        inset = stroke / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if (isPreview) {
            hourText = "09";
            minuteText = "26";
            suffix = " am";
            return;
        }

        // The no-argument Handler posts to the looper of the thread that runs the constructor, so
        // the updater runs on that thread.
        Handler handler = new Handler();
        TimeFormatUpdater updater = new TimeFormatUpdater(this);

        handler.postDelayed(updater, 350L);

        setOnTouchListener(new PanelTouchListener4(this, context, w, h));
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        TimeFormatUpdater updater = new TimeFormatUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(inset);
        // Text size is a fifth of the width minus two strokes: with width 400 and stroke 10, this
        // gives 80 - 20 = 60.
        paint.setTextSize(width / 5.0F - stroke * 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // The path starts at the left inset on the vertical midline. AngleMath.lineToAndBuilder
        // receives the height, the factor 2, this path and the right end x (width - inset), and
        // its returned builder collects the text.
        path.moveTo(inset, height / 2.0F);

        String output = AngleMath.lineToAndBuilder(height, 2.0F, path, width - inset)
                .append(hourText)
                .append(" : ")
                .append(minuteText)
                .append(suffix)
                .toString();

        // The negative vertical offset lifts the glyphs inset pixels above the path.
        canvas.drawTextOnPath(output, path, 0.0F, -inset, paint);
    }
}
