/*
 * Shows a battery icon drawable with the level as "NN%" text on a fixed path across the lower part
 * of the view. The constructor builds the paint, the path and both icons. In preview mode it shows
 * 70 with the cached widget icon. Otherwise it posts an IconLayoutTask after 350 ms, which picks
 * the charge or discharge icon and reads the level, and it sets a GaugeTouchListener2.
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
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewUtils;


public final class BatteryIconView extends RelativeLayout implements Refreshable {

    public Paint paint;
    public Path path;
    public int width;
    public int height;
    public int percent;
    public Typeface typeface;
    public boolean touchDown;
    public Drawable icon;
    public Drawable chargeIcon;
    public Drawable dischargeIcon;
    public final Context context;
    public float touchY;
    public float touchX;
    public boolean moved;

    public BatteryIconView(Context context, int width, int height, Typeface typeface, boolean enabled) {
        super(context);
        this.context = context;
        // A zero width or height returns before the paint, path and icons are created, so they
        // stay null.
        if (width == 0 || height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        this.typeface = typeface;

        // Integer fortieth of the width, used as the stroke width and to end the text path short
        // of the right edge.
        int unit = width / 40;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(unit);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(width / 7.0f);

        path = new Path();
        // The text baseline sits at three quarters of the height and ends at width − height/4 −
        // unit; a width of 280 and a height of 80 give unit 7 and a path from (0, 60) to (253,
        // 60).
        path.moveTo(0, height * 3 / 4.0f);
        path.lineTo(width - height / 4.0f - unit, height * 3 / 4.0f);

        chargeIcon = getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        // The discharge icon is shown until IconLayoutTask chooses one.
        icon = dischargeIcon = getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);

        if (enabled) {
            percent = 70;
            // Preview mode uses the icon stored under "BATTERY" in LauncherState.widgetCache with
            // a fixed 70, and it posts no update task.
            icon = LauncherState.widgetCache.get("BATTERY").icon;
            return;
        }

        new Handler().postDelayed(new IconLayoutTask(this), 350);
        setOnTouchListener(new GaugeTouchListener2(this, context, width, height));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon != null) {
            // Bounds are reset on every draw to width/2 through width/2 + width/5 at full height,
            // for example 140 to 196 for a width of 280, replacing any bounds set earlier.
            icon.setBounds(width / 2, 0, width / 2 + width / 5, height);
            icon.draw(canvas);
        }
        paint.setTypeface(typeface);
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), percent, "%"), path, 0, 0, paint);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new IconLayoutTask(this), 350);
    }
}
