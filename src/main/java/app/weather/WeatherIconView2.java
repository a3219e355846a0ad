/*
 * A RelativeLayout that draws a white-tinted weather icon above a temperature value and a city
 * name, both centred on a path built at draw time. In preview mode it shows fixed sample text.
 * Otherwise it posts a TemperatureUpdater4 after 350 ms and installs a GraphTouchListener. refresh
 * posts another updater, setTypeface redraws with the new font, and onDraw scales the icon and
 * both text sizes from the view size.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;

import app.wallpaper.WaveMath;
import app.wallpaper.ViewHelper;

public final class WeatherIconView2
extends RelativeLayout
implements Refreshable {
    public float alpha;
    public float scrollOffset;
    /**
     * Temperature line, drawn in the larger size.
     */
    public String value;
    public final Paint paint;
    public Typeface typeface;
    public final float viewWidth;
    public final Path path;
    public final float viewHeight;
    public final float start_offset;
    /**
     * Second line, drawn below the temperature.
     */
    public String cityName;
    public final Drawable icon;
    public final float padding;
    public final AppPrefs callback;
    public final float halfInnerWidth;
    public boolean visible;
    public boolean pressed;
    public String unit;

    public WeatherIconView2(Context context, Typeface typeface, float width, float height, boolean preview, AppPrefs appPrefs) {
        super(context);
        this.value = "";
        this.cityName = "";
        this.unit = "";
        this.viewWidth = width;
        this.viewHeight = height;
        this.typeface = typeface;
        // padding is 1/60 of the width, so a 600 px view gives padding 10 and halfInnerWidth 290.
        this.padding = width / 60.0f;
        this.callback = appPrefs;
        // Half the width less one padding. For a 600 px view that is 300 - 10 = 290.
        this.halfInnerWidth = this.viewWidth / 2.0f - this.padding;
        // 40% of the height. For a height of 200 it is 80.
        this.start_offset = 40.0f * height / 100.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.path = WaveMath.newAlignedPath(this.paint, Paint.Align.CENTER);
        this.icon = context.getResources().getDrawable(R.drawable.weather_white);
        // -1 is the colour int 0xFFFFFFFF. SRC_ATOP paints it only over the drawable's opaque
        // pixels, so the icon shows as solid white.
        this.icon.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        // With preview set, fixed sample text is shown and no update is scheduled. No touch listener is
        // attached either.
        if (preview) {
            this.value = "7\u00b0C";
            this.cityName = "New York";
        } else {
            // new Handler() needs a Looper on the calling thread. The 350 ms delay is the same one
            // refresh uses.
            Handler handler = new Handler();
            TemperatureUpdater4 temperatureUpdater4 = new TemperatureUpdater4(this);
            handler.postDelayed(temperatureUpdater4, 350L);
            this.setOnTouchListener(new GraphTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        // Every call posts another updater, so rapid calls each run once after 350 ms.
        Handler handler = new Handler();
        TemperatureUpdater4 temperatureUpdater4 = new TemperatureUpdater4(this);
        handler.postDelayed(temperatureUpdater4, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.icon != null) {
            // The icon spans 10% to 90% of the width and -5% to 45% of the height. For a 600 x 200
            // view that is (60, -10, 540, 90), so the top slightly overflows the view.
            this.icon.setBounds((int)(10.0f * this.viewWidth / 100.0f), (int)(- 5.0f * this.viewHeight / 100.0f), (int)(90.0f * this.viewWidth / 100.0f), (int)(45.0f * this.viewHeight / 100.0f));
            this.icon.draw(canvas);
        }
        this.paint.setTypeface(this.typeface);
        this.path.reset();
        // The path is rebuilt each draw from two calls that differ only in x: 2 * padding on the
        // left and width - 2 * padding on the right.
        ViewHelper.lineToScaledY(this.halfInnerWidth, 4.0f, this.start_offset, this.path, this.padding * 2.0f);
        ViewHelper.lineToScaledY(this.halfInnerWidth, 4.0f, this.start_offset, this.path, this.viewWidth - this.padding * 2.0f);
        // Text size is a share of the width. At 600 px the value uses 100 and the city uses 75.
        this.paint.setTextSize(this.viewWidth / 6.0f);
        // The negative offset lifts the value 2 * padding above the path, 20 px for a 600 px
        // width. The city sits 8% of the height below it, 16 px for a 200 px height.
        canvas.drawTextOnPath(this.value, this.path, 0.0f, - this.padding * 2.0f, this.paint);
        this.paint.setTextSize(this.viewWidth / 8.0f);
        canvas.drawTextOnPath(this.cityName, this.path, 0.0f, this.viewHeight * 8.0f / 100.0f, this.paint);
    }
}
