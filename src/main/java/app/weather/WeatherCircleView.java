/*
 * Draws the temperature in the centre of a ring, with the city name below it and a second ring of
 * short tick marks around it. All sizes come from unit = width/30 and from the view's height.
 * Outside preview, a ForecastTextUpdater is posted 350 ms after construction and after each
 * refresh, and a CloudTouchHandler receives touches. The single Paint is reconfigured between the
 * text, circle and tick steps, so their order in onDraw matters.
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

import app.util.AppPrefs;
import app.util.LauncherState;
import layout.LayoutHelper;

import app.wallpaper.WaveMath;

/** View that draws the temperature and city inside a ring of tick marks. */
public final class WeatherCircleView extends RelativeLayout implements Refreshable {
    public final AppPrefs callback;
    public String temperatureText;
    public String tempUnit;
    public String cityName;
    public String colorHex;
    public final float unit;
    public final RectF arcBounds;
    public final Paint paint;
    public final float viewWidth;
    public final float viewHeight;
    public final float centerX;
    public final float radius;
    public final float margin;
    public final float padding;
    public final float centerY;
    public boolean dragging;
    public float touchY;
    public float touchX;
    public boolean selected;

    public WeatherCircleView(final Context context, final float viewWidth, final float viewHeight, final boolean preview, final AppPrefs callback) {
        super(context);
        this.temperatureText = "";
        this.tempUnit = "";
        this.cityName = "";
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.colorHex = "#FFFFFF";
        // Width 300 gives unit 10, margin 20, padding 30, radius 75 and centerX 150.
        this.unit = viewWidth / 30.0f;
        this.centerX = viewWidth / 2.0f;
        this.radius = viewWidth / 4.0f;
        this.margin = this.unit * 2.0f;
        this.padding = this.unit * 3.0f;
        this.centerY = viewHeight / 2.0f;
        this.callback = callback;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcBounds = new RectF();
        // Preview fills in sample text and schedules nothing, so colorHex stays at its "#FFFFFF"
        // default.
        if (preview) {
            this.temperatureText = "7°C";
            this.cityName = "New York";
        } else {
            Handler handler = new Handler();
            ForecastTextUpdater updater = new ForecastTextUpdater(this);
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener((OnTouchListener)new CloudTouchHandler(this, context, viewWidth, viewHeight, context));
        }
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        ForecastTextUpdater updater = new ForecastTextUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void setTypeface(final Typeface typeface) {
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // colorHex is a full string including "#". Color.parseColor throws
        // IllegalArgumentException on an invalid value.
        this.paint.setColor(Color.parseColor(this.colorHex));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(this.viewHeight / 5.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // Drawn at size height/5 with its baseline on centerY, so the text sits above the centre
        // line rather than centred on it.
        canvas.drawText(this.temperatureText, (int)this.centerX, (int)this.centerY, this.paint);
        this.paint.setTextSize(this.viewHeight / 10.0f);
        // The city uses half the temperature's size, with its baseline one margin above the bottom
        // edge.
        canvas.drawText(this.cityName, (int)this.centerX, (int)(this.viewHeight - this.margin), this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unit / 3.0f);
        // The ring's centre is shifted up by margin, matching the upward shift of the tick bounds
        // below. Its thin stroke is unit/3.
        canvas.drawCircle(this.centerX, this.centerY - this.margin, this.radius, this.paint);
        this.paint.setStrokeWidth(this.unit * 3.0f);
        // With height 300, padding 30 and margin 20, the bounds run from top 45 − 20 = 25 to
        // bottom 300 − 45 − 20 = 235, and the left edge is 45.
        this.arcBounds.set(this.padding * 3.0f / 2.0f, this.padding * 3.0f / 2.0f - this.margin, WaveMath.subMulDiv(this.padding, 3.0f, 2.0f, this.viewWidth), this.viewHeight - this.padding * 3.0f / 2.0f - this.margin);
        // Tick marks every 15 degrees around the ring
        for (int i = 0; i <= 360; i += 15) {
            // Runs 25 times because 360 is included, and 0° and 360° fall on the same spot, giving
            // 24 distinct ticks. Each is a 1° sweep drawn with the thick stroke of 3·unit, and
            // useCenter false keeps it from joining the centre.
            canvas.drawArc(this.arcBounds, (float)i, 1.0f, false, this.paint);
        }
    }
}
