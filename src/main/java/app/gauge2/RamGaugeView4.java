/*
 * Rectangular RAM gauge: a dark frame around a filled panel, a black-tinted icon on the right, and
 * the label with the percent line beneath it, all sized from unit. Outside preview, the
 * constructor posts a GaugePercentUpdater after 350 ms to fill the memory fields. It also attaches
 * a GaugeTouchHandler that reads and writes the touch fields. scheduleUpdate posts one more single
 * update, so the figures change only when it is called.
 */
package app.gauge2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


import app.util.LauncherState;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import androidx.core.graphics.drawable.DrawableCompat;

public final class RamGaugeView4 extends RelativeLayout implements MeterWidget {
    public final Context context;
    public final float width;
    public final float height;
    public Drawable icon;
    public final String fillColor;
    public Typeface typeface;
    /**
     * Width divided by 60, e.g. width 600 gives unit 10, a corner radius of 50 and a 20-pixel
     * frame inset.
     */
    public final float unit;
    public final TextPaint paint;
    public final CornerPathEffect cornerEffect;
    public final Path path;
    public long totalMemory;
    public long freeMemory;
    public String label = "";
    public String percentText = "";
    public float touchX;
    public float touchY;
    public boolean tapped;
    public boolean longPressed;
    public long usedPercent;

    public RamGaugeView4(Context context, float width, float height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.fillColor = "#6e3830";

        this.typeface = typeface;

        this.unit = width / 60;
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.cornerEffect = new CornerPathEffect(this.unit * 5);
        this.path = new Path();
        this.label = context.getResources().getString(R.string.ram);
        this.icon = context.getResources().getDrawable(R.drawable.ram_storage);

        // Preview shows a fixed "58%" with the label from LauncherState's cached "RAM" entry, and
        // sets no updater or touch listener, so the gauge stays static.
        if (preview) {
            this.icon = context.getResources().getDrawable(R.drawable.ram_storage);
            this.label = LauncherState.widgetCache.get("RAM").label;
            this.percentText = "58%";
        } else {
            // The no-argument Handler posts to the constructing thread's looper, so the update and
            // its invalidate run on that thread.
            Handler handler = new Handler();
            GaugePercentUpdater updater = new GaugePercentUpdater(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new GaugeTouchHandler(this, context, width, height, context));
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshLabel() {
        this.label = context.getResources().getString(R.string.ram);

        // Truncates with an ellipsis to 26 units of width, measured with whatever text settings
        // the paint last had.
        this.label = (String) TextUtils.ellipsize(this.label, paint, this.unit * 26, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        Handler handler = new Handler();
        GaugePercentUpdater updater = new GaugePercentUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(width / 10);
        paint.setPathEffect(this.cornerEffect);

        // Draw background
        paint.setColor(Color.parseColor("#0b0c0e"));
        canvas.drawRect(0, 0, width, height, paint);
        // The inner panel sits 2 units in from each edge so the dark rectangle shows as a frame;
        // the corner effect applies to both and is cleared before text.
        paint.setColor(Color.parseColor(fillColor));
        canvas.drawRect(unit * 2, unit * 2, width - unit * 2, height - unit * 2, paint);
        paint.setPathEffect(null);

        // Draw Icon
        if (icon != null) {
            // Each cast applies before the arithmetic, so unit is truncated before multiplying and
            // the height terms use integer division: height 150 gives vertical bounds 30 to 120,
            // and unit 10 gives x 380 to 550.
            icon.setBounds((int) unit * 38, (int) height * 20 / 100, (int) unit * 55, (int) height * 80 / 100);
            DrawableCompat.setTint(DrawableCompat.wrap(icon), Color.BLACK);
            icon.draw(canvas);
        }

        // Draw label
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(unit * 5);
        paint.setColor(Color.BLACK);
        paint.setTypeface(typeface);
        path.reset();
        ViewHelper.moveToScaledY(height, 50.0F, 100.0F, path, unit * 10);
        GeometryHelper.lineToScaled(height, 50.0F, 100.0F, path, unit * 37);
        canvas.drawTextOnPath(label, path, 0, 0, paint);
        // Drawn on the label's path but shifted down by a fifth of the height, so the percent
        // centres under the label.
        canvas.drawTextOnPath(percentText, path, 0, (height * 20 / 100), paint);
    }
}
