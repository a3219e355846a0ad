/*
 * Draws a battery widget: a battery icon on the left, a small label with a larger bold charge
 * status beneath it, and a percentage string in black toward the right. In live mode the
 * constructor loads both icons and strings, posts a delayed BatteryRefreshTask2, and attaches a
 * DragTouchListener2 for touch. refresh() then picks the status text and icon from the charging
 * state and redraws. In preview mode the view shows fixed sample values and gets neither a refresh
 * task nor a touch listener.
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

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;

import com.alvaria.hitech.compactlauncher.R;
import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;


public final class BatteryChargeView2 extends RelativeLayout implements Refreshable {

    public final Context context;
    public Typeface typeface;
    public final int viewWidth;
    public final int viewHeight;
    public final Paint paint;
    public String label = "";
    public String percentText = "";
    public String statusText = "";
    public Drawable currentIcon;
    public Drawable chargingIcon;
    public Drawable dischargingIcon;
    public String chargingText;
    public String dischargingText;
    public boolean moved;
    public int level;
    public final Path path;
    public final int padding;
    public final int doublePadding;
    public float touchY;
    public float touchX;
    public boolean longPressed;

    public BatteryChargeView2(Context ctx, int width, int height, Typeface tf, boolean previewMode) {
        super(ctx);
        context = ctx;
        viewWidth = width;
        viewHeight = height;
        typeface = tf;
        // Padding scales with width, for example 300 px wide gives padding 10 and doublePadding
        // 20, which sizes the icon in onDraw.
        padding = width / 30;
        doublePadding = padding * 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(height / 4f);
        paint.setColor(Color.WHITE);

        // The drawable is mutated before tinting so the white tint applies to this drawable's own
        // state; chargingIcon and dischargingIcon are loaded separately below and get no tint
        // here.
        currentIcon = ctx.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        DrawableCompat.setTint(currentIcon.mutate(), Color.WHITE);
        path = new Path();

        // Preview shows the cached widget label, a fixed 70% and the discharging text, while
        // chargingIcon and dischargingIcon stay null.
        if (previewMode) {
            label = LauncherState.widgetCache.get("BATTERY").label;
            percentText = "70%";
            statusText = ctx.getResources().getString(R.string.disCharging);
        } else {
            chargingText = ctx.getResources().getString(R.string.charging);
            dischargingText = ctx.getResources().getString(R.string.disCharging);
            label = ctx.getResources().getString(R.string.battery);
            chargingIcon = ctx.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
            dischargingIcon = ctx.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
            // Handler() with no looper argument binds to the calling thread's looper, so this
            // constructor must run on a looper thread such as the UI thread.
            new Handler().postDelayed(new BatteryRefreshTask2(this), 350L);
            setOnTouchListener(new DragTouchListener2(this, ctx, width, height, ctx));
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public void refresh() {
        // The strings are read again on every refresh rather than reusing the values loaded in the
        // constructor.
        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);
        label = context.getResources().getString(R.string.battery);

        if (LauncherUtils.isCharging(context)) {
            statusText = chargingText;
            currentIcon = chargingIcon;
        } else {
            statusText = dischargingText;
            currentIcon = dischargingIcon;
        }
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        // Posts a new BatteryRefreshTask2 for this view, using the same 350 ms delay as the
        // constructor.
        new Handler().postDelayed(new BatteryRefreshTask2(this), 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);

        // currentIcon is null only if refresh ran while chargingIcon or dischargingIcon were still
        // null, so the check skips drawing rather than failing.
        if (currentIcon != null) {
            // The icon spans 2 * doublePadding vertically, centred on the middle; with height 120
            // and padding 10 it runs from y 40 to y 80. The horizontal edges come from WaveMath
            // using padding and a tenth of the width.
            currentIcon.setBounds(
                    WaveMath.subMulDiv(padding, 5, 2, viewWidth / 10),
                    viewHeight / 2 - doublePadding,
                    WaveMath.mulDivAdd(padding, 5, 2, viewWidth / 10),
                    viewHeight / 2 + doublePadding);
            currentIcon.draw(canvas);
        }

        // Size, colour and alignment are set again on every draw because the percent text at the
        // end of this method leaves the shared paint black, centred and bold.
        paint.setTextSize(viewHeight / 4f);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);

        path.reset();
        // Both text lines follow one horizontal path at 47% of the height, from a fifth of the
        // width to 65% of it (3/4 minus 1/10); text longer than the path is cut off at its end.
        path.moveTo(viewWidth / 5f, 47 * viewHeight / 100f);
        path.lineTo(3 * viewWidth / 4f - viewWidth / 10f, 47 * viewHeight / 100f);
        paint.setFakeBoldText(false);
        // The vertical offset of height/3 places the label below the path line, underneath the
        // status text.
        canvas.drawTextOnPath(label, path, 0, viewHeight / 3f, paint);

        // The status is set bold at a size just under a third of the height; with height 100 that
        // is 33.3 - 4 = 29.3 px.
        paint.setTextSize(viewHeight / 3f - 4 * viewHeight / 100f);
        paint.setFakeBoldText(true);
        canvas.drawTextOnPath(statusText, path, 0, 0, paint);

        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // Centre alignment anchors the percentage at 73% of the width and 66% of the height.
        canvas.drawText(percentText, 73 * viewWidth / 100f, 66 * viewHeight / 100f, paint);
    }
}
