/*
 * Draws one line of text, a dash followed by the battery label and the percentage, on a fixed
 * baseline at 70 percent of the height. Outside preview, a LevelUpdater3 is posted after 350 ms to
 * set the percentage and scheduleRefresh posts it again. refresh only reloads the label, and a
 * ChargingTouchListener handles touches.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

public final class BatteryLabelView extends RelativeLayout implements Refreshable{
    public final Context context;
    public float percent;
    public float touchX;
    public float touchY;
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public boolean longPressed;
    public boolean moved;
    public String label = "";

    public BatteryLabelView(Context context, int measuredWidth, int measuredHeight, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;

        // If either dimension is zero the constructor returns here, so paint and path are never
        // created and no updater or listener is set.
        if (measuredWidth == 0 || measuredHeight == 0) {
            return;
        }

        // unit, a sixtieth of the width, is used only as the left margin of the baseline.
        int unit = measuredWidth / 60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        this.typeface = typeface;
        label = context.getResources().getString(R.string.battery);
        if (isPreview) {
            percent = 70;
        } else {
            new Handler().postDelayed(new LevelUpdater3(this), 350);

            setOnTouchListener(new ChargingTouchListener(this, context, measuredWidth, measuredHeight, context));
        }

        path.moveTo(unit, (measuredHeight * 70) / 100f);
        path.lineTo(measuredWidth, (measuredHeight * 70) / 100f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        // The text height is half the view height. With the baseline at 70 percent, glyphs span
        // roughly 20 to 70 percent of the height.
        paint.setTextSize((measuredHeight * 50) / 100f);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new LevelUpdater3(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        // percent is a float, so concatenation prints a decimal: the preview's 70 appears as
        // "70.0%".
        canvas.drawTextOnPath("- "+label+" "+percent+"%",path,0,0,paint);
    }
}
