/*
 * Draws a weather card with a tinted cloud icon on the left and four centred text lines on the
 * right: temperature, low / high range, city and condition. A preview instance fills fixed sample
 * strings and takes its icon from the cached "CLOUD" widget entry. A live instance instead posts a
 * ForecastDataUpdater after 350 ms and installs a DialTouchListener. refresh posts another updater
 * the same way. onDraw only reads the public string fields and d, so changes to them appear after
 * the next invalidate.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.R;


public final class CloudWeatherView extends RelativeLayout implements Refreshable {

    public Drawable d;
    public String strTmp = "";
    public String strCityName = "";
    public String strCondition = "";
    public String strLow = "";
    public String strHigh = "";
    public String unit = "";
    public final float width;
    public final float height;
    /**
     * Parsed by Color.parseColor on every draw, which throws IllegalArgumentException for a string
     * it cannot read, so it must hold a form such as "#FFFFFF".
     */
    public String color;
    public final float margin;
    public final float logoSize;
    public float touchX, touchY;
    public boolean longPressed, cancelled;
    public final Paint paint;
    public Typeface typeface;
    public int minTemp;
    public int maxTemp = 0;

    public final AppPrefs callback;

    public CloudWeatherView(Context context, float width, float height, Typeface typeface, boolean isLoaded, AppPrefs callback) {
        super(context);
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.color = "#FFFFFF";
        // Both sizes scale with the width passed in: width 300 gives a margin of 10 and an icon
        // side of 75. The margin also becomes the paint's stroke width.
        this.margin = width / 30;
        this.logoSize = width / 4;
        this.callback = callback;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(margin);
        d = context.getResources().getDrawable(R.drawable.cloud_white);

        if (isLoaded) {
            strTmp = "7°C";
            strCityName = "New York";
            strCondition = "Cloudy Outside";
            strLow = "6°C";
            strHigh = "12°C";
            // The preview icon replaces the cloud_white drawable loaded above; a live view keeps
            // cloud_white unless d is later reassigned.
            d=LauncherState.widgetCache.get("CLOUD").icon;
        } else {
            // new Handler() binds to the calling thread's Looper, so the updater runs on this
            // thread after 350 ms. The touch listener is installed only for live views, so
            // previews get no touch handling.
            Handler handler = new Handler();
            ForecastDataUpdater updater = new ForecastDataUpdater(this);
            handler.postDelayed(updater, 350);

            setOnTouchListener(new DialTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public final void setTypeface(Typeface tf) {
        typeface = tf;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        // Each call posts a fresh updater and nothing cancels earlier ones, so rapid calls queue
        // several updates.
        Handler handler = new Handler();
        ForecastDataUpdater updater = new ForecastDataUpdater(this);
        handler.postDelayed(updater, 350);
    }

    public final void drawCenteredText(String text, int x, int y, Paint paint, Canvas canvas) {
        // Shifting the start left by half the measured text width makes x the horizontal centre of
        // the text; the baseline comes from ViewUtils.baselineY.
        int xPos = x - (int) (paint.measureText(text) / 2);
        int yPos = (int) ViewUtils.baselineY(paint, paint.descent(), 2, y);
        canvas.drawText(text, xPos, yPos, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        ViewHelper.setScaledTextSize(height, 25, 100, paint);
        // All four lines share a centre at 68% of the width and are stacked at 25, 45, 60 and 75%
        // of the height. The range line uses a text size of 8% of the height, for example 16 for
        // height 200.
        drawCenteredText(strTmp, (int) (width * 68 / 100), (int) (height * 25 / 100), paint, canvas);
        paint.setTextSize((height * 8 / 100));
        drawCenteredText(strLow + " / " + strHigh, (int) (width * 68 / 100), (int) (height * 45 / 100), paint, canvas);
        ViewHelper.setScaledTextSize(height, 9, 100, paint);
        drawCenteredText(strCityName, (int) (width * 68 / 100), (int) (height * 60 / 100), paint, canvas);
        drawCenteredText(strCondition, (int) (width * 68 / 100), (int) (height * 75 / 100), paint, canvas);
        if (null != d) {
            int left = (int) margin;
            int size = (int) logoSize;
            int top = left * 3;
            int right = (int) (margin * 3) + size;
            // With width 300 and height 200 the bounds are left 10, top 30, right 30 + 75 = 105
            // and bottom 40 + 8 + 75 = 123, giving a 95 by 93 box.
            int bottom = left * 4 + ((int) (height / 25) + size);
            d.setBounds(left, top, right, bottom);
            // tint the icon with the configured color
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(d), Color.parseColor(color));
            d.draw(canvas);
        }
    }
}
