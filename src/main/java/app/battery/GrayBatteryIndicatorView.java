/*
 * Draws a battery tile: a plain gray square-cornered rectangle, a black-tinted icon on the left
 * and a percentage label to its right. In settings-preview mode it shows a fixed 70% and the
 * cached "BATTERY" icon. Otherwise it posts a BatteryStatusRefresher after 350 ms and installs a
 * DialTouchListener, and scheduleRefresh posts another refresher. onDraw shows whatever percent
 * and icon currently hold.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewUtils;
import paint.AngleMath;
import androidx.core.content.res.ResourcesCompat;


public final class GrayBatteryIndicatorView extends RelativeLayout implements Refreshable {

    public float touchY;
    public float touchX;
    public boolean armed;
    public boolean moved;
    public final Context context;
    public int width, height, percent;
    public Drawable icon, chargeIcon, dischargeIcon;
    public Path path;
    public Paint fillPaint;
    public TextPaint textPaint;
    public Typeface typeface;

    public GrayBatteryIndicatorView(Context context, int width, int height, Typeface typeface, boolean settingsView) {
        super(context);
        this.context = context;
        // A zero dimension ends construction here, leaving the paints, path and icons null.
        if (width == 0 || height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        path = new Path();
        int strokeWidth = width / 40;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);

        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        // The label size is a fifth of the width, e.g. 48 at width 240.
        textPaint.setTextSize(width / 5.0f);
        path = new Path();
        // The icons are loaded against the context theme through ResourcesCompat.
        chargeIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.battery_charge_90degree_rotated, context.getTheme());
        dischargeIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.battery_discharge_90degree_rotated, context.getTheme());
        if(settingsView) {
            percent = 70;
            icon = LauncherState.widgetCache.get("BATTERY").icon;
        }
        else{
            Handler handler = new Handler();
            BatteryStatusRefresher refresher = new BatteryStatusRefresher(this);
            handler.postDelayed(refresher, 350L);
            setOnTouchListener(new DialTouchListener(this, context, width, height));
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
        BatteryStatusRefresher refresher = new BatteryStatusRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.close();

        // No path effect is set on this paint, so the gray fill keeps square corners.
        fillPaint.setColor(Color.parseColor("#b1afad"));
        fillPaint.setStyle(Paint.Style.FILL);

        canvas.drawPath(path, fillPaint);

        if (icon != null) {
            // The icon strip spans x width/10 to width/4 + width/6 at full height; at width 240
            // that is 24 to 100.
            icon.setBounds(width / 10, 0, width / 4 + width / 6, height);
            icon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            icon.draw(canvas);
        }
        textPaint.setTypeface(typeface);
        path.reset();

        // The label path starts at 11/24 of the width and 2/3 of the height, e.g. 110,60 at
        // 240×90.
        path.moveTo((width / 8.0f + width / 3.0f), 6 * height / 9.0f);

        // AngleMath.lineToAndBuilder is given the path along with the height and width terms, and
        // it supplies the builder that percent and "%" are appended to. Left alignment starts the
        // text at the path's first point.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(AngleMath.lineToAndBuilder(6 * height, 9.0f, path, width), percent, "%"), path, 0, 0, textPaint);
    }
}
