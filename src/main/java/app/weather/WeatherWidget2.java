/*
 * Draws a weather card with the current temperature, a tinted icon, the city and the condition on
 * the left, plus two forecast columns on the right, each with a day name and a range behind a
 * vertical separator. The constructor computes sizes once as float fractions of width and height,
 * and onDraw reuses one Paint and one Path for every element. In live mode, the constructor and
 * refresh each post a WeatherRefreshTask after 350 ms, and a TapListener handles touches. A
 * dragged shortcut instead shows fixed strings and the cached LOCATION icon.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.ViewHelper;
import app.util.AppPrefs;
import app.util.LauncherState;


public final class WeatherWidget2 extends RelativeLayout implements Refreshable {
    public Typeface typeface;
    public final Path path;
    public final Paint paint;
    public Drawable icon;
    public final float width, height, padding, unit, columnOffset;
    public String currentTemp = "", city = "", condition = "", degreeUnit = "", dayOneName = "", dayOneRange = "", dayTwoName = "", dayTwoRange = "";
    public float touchY, touchX;
    public boolean moved, pressed;
    public String textColor;

    public final AppPrefs dataSource;

    public WeatherWidget2(final Context context, final float width, final float height, final Typeface typeface,
                          final boolean isDraggedShortcut, final AppPrefs dataSource) {
        super(context);
        this.width = width;
        this.height = height;
        this.textColor = "#FFFFFF";
        this.typeface = typeface;
        // This is float division, so width 300 gives unit 10, padding 20 and columnOffset 30
        // without truncation.
        this.unit = this.width / 30;
        this.padding = 2 * this.unit;
        this.columnOffset = 3 * this.unit;
        this.dataSource = dataSource;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.icon = androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.location, context.getTheme());
        if (isDraggedShortcut) {
            this.currentTemp = "7°C";
            this.city = "New York";
            this.condition = "Cloudy";
            // degreeUnit is still empty at this point, so nothing is appended to either range.
            this.dayOneRange = ViewHelper.newBuilder("3-9°").append(this.degreeUnit).toString();
            this.dayTwoRange = ViewHelper.newBuilder("4-11°").append(this.degreeUnit).toString();
            this.dayOneName = "Mon";
            this.dayTwoName = "Tue";
            this.icon = LauncherState.widgetCache.get("LOCATION").icon;
        } else {
            Handler handler = new Handler();
            WeatherRefreshTask refreshTask = new WeatherRefreshTask(this);
            handler.postDelayed(refreshTask, 350L);
            this.setOnTouchListener(new TapListener(this, context, this.width, this.height, context));
        }
    }

    @Override
    public final void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        WeatherRefreshTask refreshTask = new WeatherRefreshTask(this);
        handler.postDelayed(refreshTask, 350L);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // textColor is parsed on every draw, and the constructor fixes it to white.
        this.paint.setColor(Color.parseColor(this.textColor));
        // FILL is restored first because the previous pass ended in STROKE mode for the
        // separators.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.unit);
        this.paint.setTextSize(this.width / 2f);
        if (this.icon != null) {
            // The int cast applies before the division, so unit 10 gives left 2 and right
            // (int)(2.5 + 20) = 22. With height 100, the icon covers y 50..70, a padding-sized
            // square just below the middle.
            this.icon.setBounds((int) this.unit / 4, (int) this.height / 2,
                    (int) (this.unit / 4f + this.padding), (int) (this.height / 2f + this.padding));
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(this.icon), Color.parseColor(this.textColor));
            this.icon.draw(canvas);
        }
        this.paint.setTypeface(this.typeface);
        this.paint.setTextSize(this.height / 3f);
        // With height 100 the text size is 33.3, and the baseline is (int)(33.3 + 10) = 43, at x
        // 20.
        canvas.drawText(this.currentTemp, (int) this.padding, (int) (this.height / 3f + this.unit), this.paint);
        this.paint.setTextSize(this.height / 8f);
        this.paint.setTypeface(this.typeface);
        // City and condition share x = columnOffset - unit/2 (25 in the example), with baselines
        // at 65 and 80.
        canvas.drawText(this.city, (int) (this.columnOffset - (this.unit / 2f)),
                (int) (this.unit / 2f + (this.height / 2f + this.unit)), this.paint);
        canvas.drawText(this.condition, (int) (this.columnOffset - (this.unit / 2f)),
                (int) (this.columnOffset + this.height / 2f), this.paint);
        // Each forecast column starts half a unit right of its separator, at x 155 and 230 for
        // width 300. Names sit at height/2 - unit and ranges at height/2 + padding, which is y 40
        // and 70.
        canvas.drawText(this.dayOneName, (int) (this.width / 2f + this.unit / 2f), (int) (this.height / 2f - this.unit), this.paint);
        canvas.drawText(this.dayOneRange, (int) (this.width / 2f + this.unit / 2f), (int) (this.height / 2f + this.padding), this.paint);
        canvas.drawText(this.dayTwoName, (int) ((this.width * 3f / 4f) + this.unit / 2f), (int) (this.height / 2f - this.unit), this.paint);
        canvas.drawText(this.dayTwoRange, (int) ((this.width * 3f / 4f) + this.unit / 2f), (int) (this.height / 2f + this.padding), this.paint);

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unit / 10f);

        // vertical separators in front of the two forecast columns
        this.path.reset();
        // The second moveTo starts a separate segment, so one path holds both separators, at half
        // and at three-quarter width, each inset one unit from the top and bottom.
        this.path.moveTo(this.width / 2f, this.unit);
        this.path.lineTo(this.width / 2f, this.height - this.unit);
        this.path.moveTo(this.width * 3f / 4f, this.unit);
        this.path.lineTo(this.width * 3f / 4f, this.height - this.unit);
        canvas.drawPath(this.path, this.paint);
    }
}
