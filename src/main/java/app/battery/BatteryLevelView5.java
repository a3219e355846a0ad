/*
 * Draws a rounded rectangle filled with the colour from colorHex, an optional battery icon tinted
 * black, and the percentage as black text along a path. Outside preview it posts a
 * BatteryStateUpdateTask after 350 ms and attaches a ScaleTouchHandler, and scheduleRefresh posts
 * another such task. In preview the percentage is fixed at 70 and the icon comes from the cached
 * widget entry.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;


public final class BatteryLevelView5 extends RelativeLayout implements Refreshable {
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    public final Context context;
    public String colorHex;
    public int viewWidth;
    public int viewHeight;
    public int percent;
    public Typeface typeface;
    public TextPaint labelPaint;
    public Paint fillPaint;
    public Path framePath;
    public Drawable batteryIcon;
    public Drawable chargeIcon;
    public Drawable dischargeIcon;
    public CornerPathEffect cornerEffect;

    public BatteryLevelView5(Context context, int width, int height, String colorHex, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;

        // Both sides must be non-zero; otherwise only context is stored and no paint, path, icon
        // or task is created.
        if((width != 0 && height != 0)) {
            viewWidth = width;
            viewHeight = height;
            this.colorHex = colorHex;
            this.typeface = typeface;
            framePath = new Path();

            // For a 200 px wide view: stroke 5, and text size and corner radius both about 28.6.
            int strokeWidth = width / 40;

            labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            fillPaint.setColor(Color.BLACK);
            fillPaint.setStrokeWidth(strokeWidth);
            fillPaint.setTextAlign(Paint.Align.LEFT);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setTextSize(width / 7.0F);

            framePath = new Path();
            // onDraw draws only batteryIcon, never these two directly.
            chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
            dischargeIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
            cornerEffect = new CornerPathEffect(width / 7.0F);

            if (isPreview) {
                percent = 70;
                batteryIcon = LauncherState.widgetCache.get("BATTERY").icon;
            } else {
                // schedule the first update and handle touches
                (new Handler()).postDelayed(new BatteryStateUpdateTask(this), 350L);
                setOnTouchListener(new ScaleTouchHandler(this, context, width, height));
            }
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void scheduleRefresh() {
        // schedule the next update
        (new Handler()).postDelayed(new BatteryStateUpdateTask(this), 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setTypeface(typeface);
        // rounded background
        framePath.reset();
        framePath.moveTo(0, 0);
        framePath.lineTo(viewWidth, 0);
        framePath.lineTo(viewWidth, viewHeight);
        framePath.lineTo(0, viewHeight);
        framePath.lineTo(0, 0);
        framePath.close();

        // The colour comes from colorHex through the "#" builder, so colorHex also drives the background
        // colour.
        ViewUtils.setTextPaintColor(ViewHelper.newBuilder("#"), colorHex, labelPaint);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setPathEffect(cornerEffect);
        canvas.drawPath(framePath, labelPaint);

        // The icon is optional, so nothing is drawn until batteryIcon has been assigned.
        if (batteryIcon != null) {
            // The icon spans the full height, with x from width / 3 to width / 3 + width / 5,
            // which is 66 to 106 for a 200 px width using integer division.
            batteryIcon.setBounds(viewWidth/3, 0, (viewWidth/3+viewWidth/5), viewHeight);
            // SRC_ATOP paints black only where the icon already has pixels, so its shape is kept.
            batteryIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            batteryIcon.draw(canvas);
        }

        framePath.reset();

        // The text path starts at 3/5 of the width and 3/4 of the height, (120, 75) for a 200 x
        // 100 view; lineToAndBuilder receives framePath and the sizes, and the builder it returns
        // gets percent and "%" appended, such as "70%" in preview.
        framePath.moveTo(viewWidth * 3 / 5.0F, viewHeight * 3 / 4.0F);
        String fullLabel = ViewUtils.appendIntAndString(AngleMath.lineToAndBuilder(viewHeight * 3, 4, framePath, viewWidth), percent, "%");
        // fillPaint draws the text black and left-aligned from the path start, using the typeface
        // set at the top of onDraw.
        canvas.drawTextOnPath(fullLabel, framePath, 0, 0, fillPaint);
    }
}
