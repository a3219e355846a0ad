/*
 * Draws a battery tile: a white rounded rectangle, a black-tinted icon and a percentage label laid
 * along a short line in the lower right. In settings-preview mode it shows a fixed 70% and the
 * icon cached under "BATTERY". Otherwise the constructor posts a BatteryIconUpdater2 after 350 ms
 * and installs a GaugeTouchListener3, and scheduleRefresh posts another updater with the same
 * delay. onDraw renders whatever the public percent and icon fields hold at that moment.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewUtils;


public final class BatteryIndicatorView extends RelativeLayout implements Refreshable {

    public float prevY;
    public float prevX;
    public boolean moved;
    public boolean longPressed;
    public final Context context;
    public int width, height, percent;
    public Drawable icon, chargeIcon, dischargeIcon;
    public Path path;
    public Paint fillPaint;
    public CornerPathEffect cornerEffect;
    public TextPaint textPaint;
    public Typeface typeface;

    public BatteryIndicatorView(Context context, int width, int height, Typeface typeface, boolean settingsView) {
        super(context);
        this.context = context;
        // With a zero dimension, construction stops here. The paints, path, corner effect and
        // icons stay null, and width, height and percent stay 0.
        if (width == 0 || height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        RectF size = new RectF();
        path = new Path();
        // The rect is inset width/16 from the centre on each side: for 160×160, padding is 70 and
        // the rect runs from 10,10 to 150,150.
        int padding = width / 2 - width / 16;
        int strokeWidth = width / 40;

        int left = width / 2 - padding;
        int top = height / 2 - padding;
        int right = width / 2 + padding;
        int bottom = height / 2 + padding;

        size.set(left, top, right, bottom);
        // The corner radius scales with width, for example 20 px at width 140; the label size
        // below uses the same width/7.
        cornerEffect = new CornerPathEffect(width / 7.0f);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);

        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(width / 7.0f);
        path = new Path();
        chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);

        if(settingsView) {
            percent = 70;
            icon = LauncherState.widgetCache.get("BATTERY").icon;
        }
        else{
            // A Handler built with no looper argument binds to the calling thread's looper, so the
            // updater runs on the thread that built the view.
            Handler handler = new Handler();
            BatteryIconUpdater2 updater = new BatteryIconUpdater2(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new GaugeTouchListener3(this, context, width, height));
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
        BatteryIconUpdater2 updater = new BatteryIconUpdater2(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.close();

        fillPaint.setColor(Color.parseColor("#ffffff"));

        fillPaint.setStyle(Paint.Style.FILL);
        // The corner effect rounds the four corners of the full-size rectangle path drawn next.
        fillPaint.setPathEffect(cornerEffect);

        canvas.drawPath(path, fillPaint);

        path.reset();
        // The label baseline runs from 3/5 of the width to the right edge at 3/4 of the height;
        // for 160×160 that is 96,120 to 160,120. Left alignment starts the text at the first
        // point.
        path.moveTo(3 * width / 5.0f, 3 * height / 4.0f);
        path.lineTo(width, 3 * height / 4.0f);

        if (icon != null) {
            // The icon fills a full-height strip from width/3 to width/3 + width/5, e.g. x 50 to
            // 80 at width 150. SRC_ATOP tinting keeps its shape while painting it black.
            icon.setBounds(width / 3, 0, width / 3 + width / 5, height);
            icon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            icon.draw(canvas);
        }

        canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), percent, "%"), path, 0, 0, textPaint);
    }
}
