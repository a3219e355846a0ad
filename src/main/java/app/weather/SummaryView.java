/*
 * Single-line weather view that draws conditionText and cityText joined by " , ", centered along a
 * horizontal path at mid-height, in text 40% of the view height. In demo mode it shows fixed
 * sample text; otherwise a TemperatureTextTask posted after 350 ms fills the strings and a
 * ZoneTouchListener handles touches.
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


public final class SummaryView extends RelativeLayout implements Refreshable {
    public Paint paint;
    public final AppPrefs callback;
    public Typeface typeface;
    public float touchY;
    public String cityText = "";
    public String conditionText = "";
    public final Context context;
    public float touchX;
    public String unit = "";
    public Path path;
    public boolean moved;
    public boolean longPressed;

    public SummaryView(Context c, int w, int h, Typeface tf, boolean demo, AppPrefs cb) {
        super(c);
        context = c;
        callback = cb;
        // Returns early only when both sizes are zero, leaving paint, path and typeface unset; a
        // single zero dimension still builds them.
        if (w == 0 && h == 0) {
            return;
        }
        typeface = tf;
        float lineY = h / 2f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // Height 100, for example, gives 40 px text with its baseline at y 50, centered along the
        // path from x 0 to w.
        paint.setTextSize((h * 40) / 100.0f);
        paint.setColor(Color.WHITE);
        path = new Path();
        path.moveTo(0, lineY);
        path.lineTo(w, lineY);
        if (demo) {
            conditionText = "Cloudy";
            // In demo mode cityText holds the temperature sample, so the line reads "Cloudy ,
            // 7°C".
            cityText = "7\u00b0C";
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new TemperatureTextTask(this), 350);
            setOnTouchListener(new ZoneTouchListener(this, c, w, h));
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void refresh() {
        Handler handler = new Handler();
        handler.postDelayed(new TemperatureTextTask(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        canvas.drawTextOnPath(conditionText + " , " + cityText, path, 0, 0, paint);
    }
}
