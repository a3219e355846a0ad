/*
 * Shows a battery icon with the percentage as text beside it. Outside preview, BatteryIconUpdater3
 * is the update task, posted after 350 ms and again on each scheduleRefresh. onDraw paints
 * whatever icon and percent the fields hold. Preview uses a fixed 70 and the cached widget icon.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import androidx.core.graphics.drawable.DrawableCompat;

public final class PercentIconView
extends RelativeLayout implements Refreshable {
    public final Context context;
    public int percent;
    public Drawable icon;
    public float touchY;
    public float touchX;
    public TextPaint textPaint;
    public Path path;
    public int width;
    public boolean moved;
    public int height;
    public Typeface typeface;
    public boolean longPressed;

    public PercentIconView(Context context, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        // Either size being zero stops construction, leaving textPaint and path null.
        if (width == 0 || height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // Both sizes scale with width. For example, width 240 gives a stroke of 6 and a text size
        // of 60.
        int strokeWidth = width / 40;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth((float)strokeWidth);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize((float)width / 4.0f);
        this.path = new Path();
        if (preview) {
            // Preview shows a fixed sample value.
            this.percent = 70;
            this.icon = LauncherState.widgetCache.get("BATTERY").icon;
            // -1 as an ARGB int is opaque white. The tint is applied to the drawable taken from
            // the cache.
            DrawableCompat.setTint(this.icon, -1);
        } else {
            Handler handler = new Handler();
            // new Handler() binds to the calling thread's Looper. The posted task runs once.
            handler.postDelayed(new BatteryIconUpdater3(this), 350L);
            this.setOnTouchListener(new BatteryTouchListener3(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new BatteryIconUpdater3(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icon stays null until something sets it. This class never sets its bounds.
        if (this.icon != null) {
            this.icon.draw(canvas);
        }
        this.textPaint.setTypeface(this.typeface);
        this.path.reset();
        // The text path starts at (width/3 + width/8, height*7/10). For example, width 240 and
        // height 100 give (110, 70).
        this.path.moveTo((float)this.width / 3.0f + (float)this.width / 8.0f, (float)(this.height * 7) / 10.0f);
        // Java evaluates arguments left to right. AngleMath.lineToAndBuilder receives the path, so
        // whatever it adds is already there when drawTextOnPath reads it. Its returned builder
        // gets the percent and "%" appended to form the text.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(AngleMath.lineToAndBuilder(this.height * 7, 10.0f, this.path, (float)this.width), this.percent, "%"), this.path, 0.0f, 0.0f, this.textPaint);
    }
}
