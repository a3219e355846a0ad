/*
 * Text-only RAM widget drawing one bold line with the label and used percent, and a smaller
 * free-memory line below it. Outside preview, it posts a RamTextUpdater after 350 ms to fill the
 * memory fields and attaches a RamTouchHandler that shares the touch fields. Each scheduleUpdate
 * call posts one more update.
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

import com.alvaria.hitech.compactlauncher.R;


import app.util.LauncherState;

public final class RamUsageView extends RelativeLayout implements MeterWidget {
    public final Context context;
    public Typeface typeface;
    public int width;
    public int height;
    /**
     * Integer division by 60, so width 250 gives unit 4 and every size steps in whole pixels.
     */
    public int unit;
    public TextPaint paint;
    public Path path;
    public long totalMemory;
    public long freeMemory;
    public long usedMemory;
    public String ramLabel;
    public String freeLabel;
    public String freeText = "";
    public int percent;
    public String percentText = "";
    public float touchX;
    public float touchY;
    public boolean tapped;
    public boolean longPressed;

    public RamUsageView(Context context, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.typeface = typeface;

        // When width and height are both zero, unit stays 0 and paint and path are never assigned,
        // but the labels are still loaded.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.unit = width / 60;
            paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
        }
        this.ramLabel = context.getResources().getString(R.string.ram);
        this.freeLabel = context.getResources().getString(R.string.free);

        // Preview uses placeholder strings and the cached "RAM" label from LauncherState, with no
        // updater or touch handling.
        if (preview) {
            this.ramLabel = LauncherState.widgetCache.get("RAM").label;
            this.freeText = "Free 900B";
            this.percentText = "70%";
        } else {
            Handler handler = new Handler();
            RamTextUpdater updater = new RamTextUpdater(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new RamTouchHandler(this, context, width, height, context));
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refreshLabel() {
        this.ramLabel = context.getResources().getString(R.string.ram);
        // Ellipsizes to half the width using the paint's last text size. freeLabel is reloaded but
        // not truncated, and shows only after the next RamTextUpdater builds freeText from it.
        this.ramLabel = (String) TextUtils.ellipsize(this.ramLabel, paint, this.width / 2f, TextUtils.TruncateAt.END);
        this.freeLabel = context.getResources().getString(R.string.free);
        invalidate();
    }

    @Override
    public final void scheduleUpdate() {
        Handler handler = new Handler();
        RamTextUpdater updater = new RamTextUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(8 * unit);
        path.reset();
        // The baseline runs at 45% of the height, from 3 units in to 2 units short of the right
        // edge; CENTER alignment centres the text on that span.
        path.moveTo(3 * unit, height * 45 / 100f);
        path.lineTo((width - 2 * unit), height * 45 / 100f);

        // Draw RAM label
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        paint.setFakeBoldText(true);
        paint.setTextSize(9 * unit);
        paint.setColor(Color.WHITE);
        canvas.drawTextOnPath(ramLabel + " : " + percentText, path, 0, 0, paint);

        // Draw Free label
        paint.setFakeBoldText(false);
        paint.setTextSize(8 * unit);
        // Same baseline moved down by a quarter of the height, e.g. 40 pixels when the height is
        // 160.
        canvas.drawTextOnPath(freeText, path, 0, (height * 25 / 100f), paint);
    }
}
