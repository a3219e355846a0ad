/*
 * Three-line weather card that paints the condition, temperature and city text, each centered
 * horizontally at a fixed fraction of the height given at construction. In demo mode it shows
 * fixed sample strings; otherwise a TemperatureRefreshTask posted after 350 ms fills them and a
 * CardTouchListener handles touches.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;


public final class TemperatureView extends RelativeLayout implements Refreshable {
    public final AppPrefs callback;
    public Typeface typeface;
    public final float strokeWidth;
    public final Context context;
    public float touchY;
    public float touchX;
    public String temperatureText = "";
    public String conditionText = "";
    public String cityText = "";
    public boolean longPressed;
    public boolean touchActive;
    public String unit = "";
    public final float width;
    public final float height;
    public final Paint paint;

    public TemperatureView(Context c, float w, float h, Typeface tf, boolean demo, AppPrefs cb) {
        super(c);
        typeface = tf;
        context = c;
        // Width and height are kept from the constructor, so onDraw lays out against these values
        // rather than the measured size.
        width = w;
        height = h;
        strokeWidth = w / 30f;
        callback = cb;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        context.getResources().getString(R.string.temperature);
        if (demo) {
            temperatureText = "Temp 7\u00b0C";
            cityText = "New York";
            conditionText = "Cloudy Outside";
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new TemperatureRefreshTask(this), 350);
            setOnTouchListener(new CardTouchListener(this, context, w, h, c));
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        context.getResources().getString(R.string.temperature);
        invalidate();
    }

    @Override
    public void refresh() {
        Handler handler = new Handler();
        handler.postDelayed(new TemperatureRefreshTask(this), 350);
    }

    /**
     * Centers text by hand because the paint keeps its default LEFT alignment: x is cx minus half
     * the measured width, truncated to int, and the baseline comes from ViewUtils.baselineY using
     * the descent and cy.
     */
    public void drawCenteredText(String text, int cx, int cy, Paint paint, Canvas canvas) {
        canvas.drawText(text, cx - (int) (paint.measureText(text) / 2.0f), (int) ViewUtils.baselineY(paint, paint.descent(), 2.0f, cy), paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);

        ViewHelper.setScaledTextSize(height, 20, 100, paint);
        paint.setTypeface(typeface);
        // Centers at 20%, 50% and 87% of the height put the condition at the top, the temperature
        // in the middle and the city at the bottom; height 400 gives 80, 200 and 348.
        drawCenteredText(temperatureText, (int) ((width / 2)), (int) (height * 50 / 100), paint, canvas);
        drawCenteredText(conditionText, (int) ((width / 2)), (int) (height * 20 / 100), paint, canvas);
        drawCenteredText(cityText, (int) ((width / 2)), (int) (height * 87 / 100), paint, canvas);

    }
}
