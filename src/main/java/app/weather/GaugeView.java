/*
 * Draws a white temperature label and city name on the left of a custom RelativeLayout and a ring
 * with tick marks on the right. All sizes derive from the width and height fixed at construction.
 * onDraw reuses one Paint and one RectF, resetting style, text size and stroke on each pass.
 * Outside preview it posts a TemperatureUpdater after 350 ms and installs a PanelTouchHandler, and
 * refresh posts another updater.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import layout.LayoutHelper;
import app.util.AppPrefs;
import app.wallpaper.ViewUtils2;
import app.wallpaper.WaveMath;

/**
 * Gauge View
 * Shows temperature and city next to a ring gauge
 */
public final class GaugeView extends RelativeLayout implements Refreshable {
    public final float width;
    public final float height;

    public final String colorHex;
    public Typeface typeface;
    public final Paint paint;

    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean cancelled;
    public String temperature = "";
    public String unit = "";
    public String city = "";
    public int currentTemp;
    public final float strokeUnit;
    public float centerX;
    public float centerY;
    public float ringRadius;
    public final RectF rect;
    public float halfWidth;
    public float quarterWidth;
    public float midHeight;

    public final AppPrefs dataSource;

    public GaugeView(Context context, final float width, final float height, Typeface fontChoice, boolean analogPreview, AppPrefs dataSource) {
        super(context);
        this.width = width;
        this.height = height;
        colorHex = "#FFFFFF";
        // strokeUnit is width/30 and ringRadius is three of those, so width 300 gives 10 and 30.
        strokeUnit = width / 30.0f;
        halfWidth = width / 2;
        quarterWidth = width / 4;
        ringRadius = strokeUnit * 3;
        midHeight = height / 2;
        this.dataSource = dataSource;
        typeface = fontChoice;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        if (analogPreview) {
            city = "New York";
            temperature = "7°C";
        } else {
            new Handler().postDelayed(new TemperatureUpdater(this), 350L);
            setOnTouchListener(new PanelTouchHandler(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void refresh() {
        new Handler().postDelayed(new TemperatureUpdater(this), 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor(colorHex));
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);
        // Only the second setTextSize takes effect, so the temperature is drawn at height/5, which
        // is 30 px for height 150.
        paint.setTextSize(width / 2);
        paint.setTextSize(height / 5);
        paint.setTextAlign(Paint.Align.LEFT);
        // Both labels start at quarterWidth - ringRadius, 45 px for width 300. The temperature
        // baseline is at 3·height/4, 112 for height 150, and the city baseline at 9·height/10,
        // 135.
        canvas.drawText(temperature, (int) (quarterWidth-ringRadius), (int) (height / 4 + midHeight), paint);
        paint.setTextSize(height / 7);
        canvas.drawText(city, (int) (quarterWidth-ringRadius), (int) (height - height / 10), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 4);
        // The ring centre is at 3/4 of the width across and width/4 down, both truncated to whole
        // pixels, so width 300 gives (225, 75).
        centerX = (int) (halfWidth + quarterWidth);
        centerY = (int) (quarterWidth);
        rect.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        canvas.drawArc(rect, 0, 360, false, paint);

        ViewUtils2.setStrokeWidthProductQuotient(strokeUnit, 3.0F, 2.0F, paint);
        // The tick rectangle's bottom edge is centerY + 1.5·ringRadius, 120 in the example; the
        // other edges come from the WaveMath and ViewUtils2 helpers with the same 3 and 2 factors.
        rect.set(WaveMath.subMulDiv(ringRadius, 3.0F, 2.0F, centerX), WaveMath.subMulDiv(ringRadius, 3.0F, 2.0F, centerY), ViewUtils2.productQuotientPlus(ringRadius, 3.0F, 2.0F, centerX), centerY + ringRadius * 3 / 2);
        // Steps of 15° from 0 through 360 draw 25 one-degree arcs, with 0 and 360 landing on the
        // same spot.
        for (int i = 0; i <= 360; i += 15) {
            canvas.drawArc(rect, i, 1, false, paint);
        }
    }
}
