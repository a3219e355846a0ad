/*
 * Draws two centered lines of text across the middle of the view, the headline above and the
 * temperature below, in a font loaded from the app assets. A dummy instance shows fixed sample
 * text and gets no touch listener. A live instance posts a CityTextUpdater 350 ms after
 * construction and on each refresh, and sends taps to ClockTouchListener.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;

import com.alvaria.hitech.compactlauncher.R;


public final class SkyConditionView extends RelativeLayout implements Refreshable {

    public final float width;
    public final float height;
    public Context context;
    public final Typeface typeface;
    public final AppPrefs callback;
    public final Paint paint;
    public final Path path;
    public String title = "";
    public String condition = "";
    public String unit = "";
    public String headline = "";
    public String temperature = "";
    public float touchY;
    public float touchX;

    public final float stroke;
    public final float midY;
    public String label = "";
    public boolean pressed;
    public boolean moved;


    public SkyConditionView(Context context, float width, float height, boolean dummy, AppPrefs callback) {
        super(context);
        this.width = width;
        this.height = height;
        this.context = context;
        // stroke is one thirtieth of the width, e.g. 10 px for a 300 px view; onDraw uses it only
        // as the paint stroke width.
        stroke = width / 30;
        midY = height / 2;
        this.callback = callback;
        // The font is read from assets once per view, here in the constructor.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Alata-Regular.ttf");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        label = context.getResources().getString(R.string.sky_is);
        if (dummy) {
            temperature = "7 °" + " " + "C";
            headline = "S K Y  I S  C L O U D Y";
        } else {
            // new Handler() binds to the calling thread's Looper, so the view must be built on a
            // thread that has one, normally the main thread.
            Handler handler = new Handler();
            CityTextUpdater task = new CityTextUpdater(this);
            handler.postDelayed(task, 350L);

            this.setOnTouchListener(new ClockTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
        // Re-reads the sky_is string from the current resources, then requests a redraw.
        label = context.getResources().getString(R.string.sky_is);

        invalidate();
    }

    @Override
    public final void refresh() {
        // Each refresh posts a new task, so calls in quick succession each schedule their own
        // update.
        Handler handler = new Handler();
        CityTextUpdater task = new CityTextUpdater(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(stroke);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height / 6);
        paint.setTypeface(typeface);

        // The path runs along midY across the full width; CENTER alignment centers the text on it,
        // and the vOffset moves it up or down. With a height of 200 the text size is about 33, the
        // headline baseline falls at y 50 and the temperature baseline at y 150.
        path.reset();
        path.moveTo(0, midY);
        path.lineTo(width, midY);
        canvas.drawTextOnPath(headline, path, 0, -height / 4, paint);

        canvas.drawTextOnPath(temperature, path, 0, height / 4, paint);
    }
}
