/*
 * Draws a battery widget: a white-tinted battery icon on the left and a percentage string on a
 * horizontal path to its right. The constructor sizes the paint, text path and icon bounds from
 * width and height. In preview mode it fixes percent at 70 and takes the icon from the launcher's
 * widget cache. Otherwise it posts a RedrawTask after 350 ms and installs a TouchListener.
 * scheduleRefresh posts the same delayed task again, and onDraw reads percent and currentDrawable
 * on every frame.
 */
package app.battery;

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

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewUtils;


public final class BatteryChargeView extends RelativeLayout implements Refreshable {

    public Typeface typeface;
    public int size;
    public int height;
    public Paint paint;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    public Path textPath;
    public int percent;
    public Drawable chargeDrawable;
    public Drawable dischargeDrawable;
    public Drawable currentDrawable;

    public final Context context;

    public BatteryChargeView(Context context, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        // A zero width or height returns before paint, textPath and the drawables are created, so
        // every one of those fields stays at its default.
        if (width == 0 || height == 0) {
            return;
        }
        this.size = width;
        this.height = height;
        this.typeface = typeface;
        // Example: width 400 gives a stroke unit of 10 and a text size of 80.
        int strokeUnit = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeUnit);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(width / 5f);
        textPath = new Path();
        // The baseline sits at two thirds of the height and starts past the icon; for width 400
        // and height 180 it runs from x about 183.3 to 400 at y 120.
        textPath.moveTo(width / 3f + width / 8f, height * 6 / 9f);
        textPath.lineTo(width, height * 6 / 9f);

        chargeDrawable = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeDrawable = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);

        if (preview) {
            percent = 70;
            currentDrawable = LauncherState.widgetCache.get("BATTERY").icon;
        } else {
            Handler handler = new Handler();
            RedrawTask task = new RedrawTask(this);
            handler.postDelayed(task, 350L);
            setOnTouchListener(new TouchListener(this, context, width, height));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        RedrawTask task = new RedrawTask(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        if (currentDrawable != null) {
            // The icon spans x from size/10 to size/4+size/6 (40 to 166 for size 400) over the
            // full height, and the SRC_ATOP filter repaints its visible pixels white on each
            // frame.
            currentDrawable.setBounds(size / 10, 0, size / 4 + size / 6, height);
            currentDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            currentDrawable.draw(canvas);
        }
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), percent, "%"), textPath, 0, 0, paint);
    }
}
