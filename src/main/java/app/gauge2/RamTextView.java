/*
 * Draws a text-only RAM widget: the label, two spaces and the memory percent, centred on a line at
 * 70 percent of its height. Unless the last constructor argument is true, it posts a
 * RamTextRefresher that sets percent after 350 ms, and it attaches a RamTextTouchListener. When
 * that argument is true, the label comes from LauncherState.widgetCache, percent keeps its default
 * of 0, and taps do nothing.
 */
package app.gauge2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import com.alvaria.hitech.compactlauncher.R;


public final class RamTextView extends RelativeLayout implements MeterWidget {
    public final Context context;
    public final float width;
    public final float height;
    public final float unit;
    public final TextPaint paint;
    public final Path path;
    public String label;
    public Typeface typeface;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    public long startTime;
    public long duration;
    public long percent;

    public RamTextView(Context context, float width, float height, Typeface typeface, boolean ignored) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // unit is a fortieth of the width, so with width 400 the margins are 20 px and the
        // baseline runs from x 20 to x 380.
        this.unit = width / 40.0F;
        float marginX = this.unit * 2.0F;
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        // The baseline path is built once here; onDraw only draws text along it, so it does not
        // follow later size changes.
        float y = height * 70.0F / 100.0F;
        this.path.moveTo(marginX, y);
        this.path.lineTo(width - marginX, y);

        this.label = context.getResources().getString(R.string.ram);
        // The label may take up to width - 20 units, which is half the width (200 px at width
        // 400), and is cut with an ellipsis at the end.
        this.label = (String) TextUtils.ellipsize(this.label, this.paint, width - this.unit * 20.0F, TextUtils.TruncateAt.END);

        if (ignored) {
            this.label = LauncherState.widgetCache.get("RAM").label;
        } else {
            // new Handler() binds to the calling thread's Looper, which must exist, and the
            // refresher runs on that thread.
            Handler handler = new Handler();
            RamTextRefresher refresher = new RamTextRefresher(this);
            handler.postDelayed(refresher, 350L);
            this.setOnTouchListener(new RamTextTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public final void refreshLabel() {
        this.label = this.context.getResources().getString(R.string.ram);
        this.label = (String) TextUtils.ellipsize(this.label, this.paint, this.width - this.unit * 20.0F, TextUtils.TruncateAt.END);
        this.invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        Handler handler = new Handler();
        // Each call posts one separate refresher; none of them reposts.
        RamTextRefresher refresher = new RamTextRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void applyTypeface(Typeface tf) {
        // Stored here and applied through setTypeface on the next draw.
        this.typeface = tf;
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.BLACK);
        ViewHelper.setScaledTextSizeForText(this.height, 70.0F, 100.0F, this.paint);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTypeface(this.typeface);
        this.paint.setStyle(Paint.Style.FILL);
        // Centred on the baseline path; percent 42 draws the label followed by "  42%".
        canvas.drawTextOnPath(this.label + "  " + this.percent + "%", this.path, 0, 0, this.paint);
    }
}
