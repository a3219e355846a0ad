/*
 * Draws a compact weather card: a tinted icon at the top right, condition and temperature at 35%
 * of the height, and a location label, city and maps label along the bottom at 90%. Positions
 * scale from margin = width/30 and gap = 2·margin. In preview mode fixed sample strings and a
 * cached icon are shown. Otherwise a ConditionTextUpdater is posted 350 ms after construction and
 * after each refresh, and a WeatherTouchHandler2 receives touches. One TextPaint and one Path are
 * shared by every draw step, so each step sets alignment, colour and path again before drawing.
 */
package app.weather;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;

/** View that draws a compact weather card with current conditions. */
public final class WeatherCardView7 extends RelativeLayout implements Refreshable {
    public final Context context;
    public final AppPrefs callback;
    public String temperatureText;
    public String cityName;
    public String conditionText;
    public String unit;
    public String colorCode;
    public int width;
    public int height;
    public float pivotX;
    public float pivotY;
    public Path path;
    public Drawable icon;
    public int margin;
    public int gap;
    public String locationLabel;
    public String mapsLabel;
    public TextPaint textPaint;
    public Typeface typeface;
    public boolean dirty;
    public final Activity activity;
    public boolean ready;

    public WeatherCardView7(final Context context, final int width, final int height, final String colorCode, final Typeface typeface, final Activity activity, final boolean preview, final AppPrefs callback) {
        super(context);
        this.temperatureText = "";
        this.cityName = "";
        this.conditionText = "";
        this.unit = "";
        this.colorCode = "";
        this.locationLabel = "";
        this.mapsLabel = "";
        this.context = context;
        this.activity = activity;
        this.callback = callback;
        // Returns early when both sizes are zero. Only the empty strings, context, activity and
        // callback are set; textPaint, path, icon and typeface stay null.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.colorCode = colorCode;
        this.typeface = typeface;
        // Integer division: width 300 gives a margin of 10 and a gap of 20, and width 29 would
        // give a margin of 0.
        this.margin = width / 30;
        this.gap = this.margin * 2;
        (this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
        // This size is only the starting value; onDraw sets height/5 on every pass.
        this.textPaint.setTextSize(height / 4.0f);
        this.textPaint.setColor(Color.WHITE);
        this.path = new Path();
        this.icon = context.getResources().getDrawable(R.drawable.cloud_white);
        this.locationLabel = context.getResources().getString(R.string.location);
        this.mapsLabel = context.getResources().getString(R.string.maps);
        // Preview swaps the resource labels for fixed English strings and sample data, and takes
        // the icon from the cache entry keyed "CLOUD". It schedules no updater and sets no touch
        // handler.
        if (preview) {
            this.locationLabel = "Location";
            this.mapsLabel = "Maps";
            this.temperatureText = "7°C";
            this.cityName = "New York";
            this.conditionText = "Cloudy";
            this.icon = LauncherState.widgetCache.get("CLOUD").icon;
        } else {
            // The no-argument Handler uses the calling thread's Looper, so construction must
            // happen on a thread that has one.
            Handler handler = new Handler();
            ConditionTextUpdater updater = new ConditionTextUpdater(this);
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener((OnTouchListener)new WeatherTouchHandler2(this, context, width, height));
        }
    }

    @Override
    public final void refresh() {
        Handler handler = new Handler();
        ConditionTextUpdater updater = new ConditionTextUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    /**
     * The location label is shortened to fit width/5 using the paint's current size and typeface.
     * The maps label is reloaded but not shortened.
     */
    @Override
    public final void reloadLabels() {
        this.locationLabel = this.context.getResources().getString(R.string.location);
        this.locationLabel = (String)TextUtils.ellipsize(this.locationLabel, this.textPaint, this.width / 5.0f, TextUtils.TruncateAt.END);
        this.mapsLabel = this.context.getResources().getString(R.string.maps);
        this.invalidate();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.icon != null) {
            // With width 300 and height 100 (margin 10, gap 20), the bounds are left 260, top 10/4
            // = 2 by integer division, right 290 and bottom 3·20/2 = 30.
            this.icon.setBounds(this.width - 4 * this.margin, this.margin / 4, this.width - this.margin, 3 * this.gap / 2);
            // colorCode holds the hex digits without "#". The prefix is added here, and
            // Color.parseColor throws IllegalArgumentException if the result is not a valid
            // colour.
            DrawableCompat.setTint(DrawableCompat.wrap(this.icon), Color.parseColor(ViewHelper.newBuilder("#").append(this.colorCode).toString()));
            this.icon.draw(canvas);
        }
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize(this.height / 5.0f);
        this.textPaint.setTextAlign(Paint.Align.RIGHT);
        this.textPaint.setFakeBoldText(false);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorCode, this.textPaint);
        this.path.reset();
        // Right alignment on a path makes the label end at the segment's end, x = width/5 (60 for
        // width 300), at 90% of the height.
        this.path.moveTo(0.0f, 90 * this.height / 100.0f);
        this.path.lineTo(this.width / 5.0f, 90 * this.height / 100.0f);
        canvas.drawTextOnPath(this.locationLabel, this.path, 0.0f, 0.0f, this.textPaint);
        // Shortened after drawing, so the truncated label appears from the next draw on. It is
        // measured with the height/5 size set above.
        this.locationLabel = (String)TextUtils.ellipsize((CharSequence)this.locationLabel, this.textPaint, this.width / 5.0f, TextUtils.TruncateAt.END);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.path.reset();
        this.path.moveTo(this.width / 5.0f + this.margin, 90 * this.height / 100.0f);
        this.path.lineTo(2 * this.width / 3.0f, 90 * this.height / 100.0f);
        // City is left-aligned from width/5 + margin to 2·width/3, which is 70 to 200 for width
        // 300.
        canvas.drawTextOnPath(this.cityName, this.path, 0.0f, 0.0f, this.textPaint);
        this.textPaint.setTextAlign(Paint.Align.RIGHT);
        this.textPaint.setColor(Color.WHITE);
        this.path.reset();
        this.path.moveTo(this.width / 2.0f, 35 * this.height / 100.0f);
        this.path.lineTo(this.width - this.margin * 9, 35 * this.height / 100.0f);
        // Condition is right-aligned so it ends at width − 9·margin (210 for width 300), just left
        // of the temperature.
        canvas.drawTextOnPath(this.conditionText, this.path, 0.0f, 0.0f, this.textPaint);
        this.textPaint.setFakeBoldText(true);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorCode, this.textPaint);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        this.path.moveTo(this.width - this.margin * 8, 35 * this.height / 100.0f);
        this.path.lineTo(this.width - this.margin * 4, 35 * this.height / 100.0f);
        // Temperature is bold and centred in the segment from width − 8·margin to width −
        // 4·margin, which is 220 to 260 for width 300, in the card colour.
        canvas.drawTextOnPath(this.temperatureText, this.path, 0.0f, 0.0f, this.textPaint);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.RIGHT);
        this.path.reset();
        this.path.moveTo(3 * this.width / 4.0f, 90 * this.height / 100.0f);
        this.path.lineTo(this.width - this.gap, 90 * this.height / 100.0f);
        // Maps label is right-aligned so it ends at width − gap (280 for width 300) on the bottom
        // line.
        canvas.drawTextOnPath(this.mapsLabel, this.path, 0.0f, 0.0f, this.textPaint);
    }

    @Override
    public final void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }
}
