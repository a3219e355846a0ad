/*
 * Draws a simple battery ring: a white circle outline with the percent text in its center and a
 * label underneath. Its sizes come from the height (halfSize = height/2), while the horizontal
 * center comes from size. The preview mode shows a fixed "70%"; otherwise a delayed update task is
 * posted and a touch listener is attached. refresh only reloads the label and redraws.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class BatteryRingView extends RelativeLayout implements Refreshable {
    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean moved;
    public String label;
    public int percent;
    public final float halfSize;
    public final Context context;
    public final float size;
    public final Paint paint;
    public final float strokeWidth;
    public final int ringGap;
    public String centerText;
    public final float ringRadius;

    /**
     * Example with height 600: halfSize 300, strokeWidth 5, ringGap 25, and ringRadius = 25·3/2 +
     * 150 = 187.5.
     */
    public BatteryRingView(Context context, float size, float height, boolean usePlaceholder) {
        super(context);
        this.centerText = "";
        this.context = context;
        this.size = size;
        this.halfSize = height / 2.0F;
        this.strokeWidth = this.halfSize / 60.0F;
        this.ringGap = (int) (this.strokeWidth * 5.0F);
        this.ringRadius = (float)(this.ringGap * 3) / 2.0F + this.halfSize / 2.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.label = context.getResources().getString(R.string.battery);
        // The preview uses the widget-cache label and a fixed "70%"; the live path posts the first
        // update after 350 ms.
        if (usePlaceholder) {
            this.label = LauncherState.widgetCache.get("BATTERY").label;
            this.centerText = "70%";
        } else {
            Handler handler = new Handler();
            CountUpdateTask task = new CountUpdateTask(this);
            handler.postDelayed(task, 350L);
            this.setOnTouchListener(new BatteryScaleTouchListener(this, context, size, height, context));
        }

    }

    @Override
    public void setTypeface(Typeface typeface) {
        // Not used for this widget
    }

    @Override
    public void refresh() {
        this.label = this.context.getResources().getString(R.string.battery);
        this.invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        CountUpdateTask task = new CountUpdateTask(this);
        handler.postDelayed(task, 350L);
    }

    /**
     * Draw text centered at the given coordinates.
     */
    public final void drawCenteredText(String text, int cx, int cy, Paint paint, Canvas canvas) {
        canvas.drawText(text, (float)(cx - (int)(paint.measureText(text) / 2.0F)), (int) ViewUtils.baselineY(paint, paint.descent(), 2.0F, cy), paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw outer ring
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(Color.WHITE);
        // Both center coordinates use size, so the circle sits on the diagonal of a size × size
        // square whatever the height is.
        canvas.drawCircle(this.size / 2.0F, this.size / 2.0F, this.ringRadius, this.paint);

        // Draw center percentage
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(this.halfSize / 3.0F);
        // The cast binds before the division, so the center is an integer division: a size of
        // 301.6 gives 301 / 2 = 150.
        this.drawCenteredText(this.centerText, (int) this.size / 2, (int) this.size / 2, this.paint, canvas);

        // Draw bottom label
        this.paint.setTextSize(this.halfSize / 6.0F);
        // The label's y position comes from ringGap and the full height (halfSize·2), and its text
        // size is half that of the center text.
        this.drawCenteredText(this.label, (int) this.size / 2,
                WaveMath.subMulDiv(this.ringGap, 5, 2, (int) this.halfSize * 2), this.paint, canvas);
    }
}
