/*
 * Draws a round battery badge: a disk in the key colour, two white disks with blurred black edges
 * stacked inside it, a black-tinted charge icon in the top quarter, and three text lines, which
 * are the uppercase battery label, the level as "NN%" and statusText. Sizes scale from width and
 * height, with strokeWidth a sixtieth of the width. Outside preview mode a BatteryColorUpdater
 * runs 350 ms after construction and again on each scheduleRefresh call, and refresh reloads the
 * three strings from resources.
 */
package app.battery;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import app.wallpaper.WaveMath;

public final class CircleBatteryView extends RelativeLayout implements Refreshable {
    public float touchY;
    public float touchX;
    public boolean wasLongPressed;
    public boolean moved;
    public final Context context;
    public Typeface typeface;

    /**
     * Truncated to an int when drawn; preview sets 70.
     */
    public float level;
    public Paint bgPaint, textPaint;
    public Path path;
    public BlurMaskFilter blur;
    public Drawable icon, chargeIcon, dischargeIcon;
    public int width, height;
    /**
     * Inset step between the stacked disks; width 300 gives 5.
     */
    public int strokeWidth;
    public int centerX, centerY, radius;
    public final String key;
    public String statusText = "";
    public String batteryText = "";
    public String chargingText = "";
    public String dischargingText = "";

    public CircleBatteryView(Context context, int width, int height, String key, Typeface typeface, boolean previewMode) {
        super(context);
        this.context = context;
        this.key = key;
        // With both sizes zero construction stops here, leaving paths, paints, strings and icons
        // unset.
        if(width==0 && height==0)
            return;
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        strokeWidth = this.width / 60;

        path = new Path();
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setLinearText(true);
        textPaint.setStrokeWidth(strokeWidth);

        // Blur radius of 12 px; NORMAL blurs both inside and outside the edge.
        blur = new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL);

        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);
        batteryText = context.getResources().getString(R.string.battery);
        chargeIcon = getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeIcon = getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);

        // icon starts as the charge icon, tinted black with SRC_ATOP so only its shape shows.
        icon = chargeIcon;

        icon.setColorFilter(0xFF000000, PorterDuff.Mode.SRC_ATOP);

        if(previewMode){
            this.level = 70;
        }
        else {
            android.os.Handler handler = new android.os.Handler();
            Runnable updateValues = new BatteryColorUpdater(this);
            handler.postDelayed(updateValues,350);
            this.setOnTouchListener(new BarTouchListener(this, context, width, height));

        }


    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh(){
        // Re-reads the strings so text for a changed configuration appears on the next draw.
        this.chargingText = context.getResources().getString(R.string.charging);
        this.dischargingText = context.getResources().getString(R.string.disCharging);
        this.batteryText = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh(){
        android.os.Handler handler = new android.os.Handler();
        Runnable updateValues = new BatteryColorUpdater(this);
        handler.postDelayed(updateValues,350);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Recomputed on each draw because the end of this method moves centerX and centerY to the
        // icon's centre.
        centerX = width /2;
        centerY = height /2;

        // The radius is half the width, so the disk spans the full width and reaches past the top
        // and bottom when the view is shorter than wide.
        radius = centerX;

        // background circle
        bgPaint.setStyle(Paint.Style.FILL);
        // key must be six or eight hex digits, or parseColor throws.
        bgPaint.setColor(Color.parseColor("#"+key));
        canvas.drawCircle(centerX, centerY, radius, bgPaint);

        bgPaint.setColor(Color.parseColor("#dbdbdb"));
        bgPaint.setColor(Color.BLACK);
        // The blurred black disk is drawn first and a sharp white one of equal radius on top, so
        // only a soft dark rim shows; width 300 puts this pair at radius 135.
        bgPaint.setMaskFilter(blur);
        canvas.drawCircle(centerX, centerY, radius- strokeWidth *3, bgPaint);
        // Clearing the filter before the white disk keeps its edge crisp and keeps the blur off
        // every later draw.
        bgPaint.setMaskFilter(null);
        bgPaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(centerX, centerY, radius- strokeWidth *3, bgPaint);

        bgPaint.setColor(Color.parseColor("#dbdbdb"));
        bgPaint.setColor(Color.BLACK);
        bgPaint.setMaskFilter(blur);
        // The second pair sits six steps in, radius 120 in the same example.
        canvas.drawCircle(centerX, centerY, radius- strokeWidth *6, bgPaint);
        bgPaint.setMaskFilter(null);
        bgPaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(centerX, centerY, radius- strokeWidth *6, bgPaint);



        // draw battery text

        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#"+key));
        // The label is a tenth of the width tall, the percent a fifth and the status an eleventh.
        textPaint.setTextSize(width /10f);
        path.reset();
        GeometryHelper.moveToOffset(height, 30f, height / 2f, path, 0f);
        WaveMath.lineToDivided(height, 30f, height / 2f, path, width);
        // toUpperCase without arguments follows the default locale.
        canvas.drawTextOnPath(
                batteryText.toUpperCase(),
                path, 0, 0, textPaint);

        // draw battery usage text
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(width /5f);
        textPaint.setColor(Color.BLACK);
        path.reset();
        WaveMath.moveToRatio(height, 6f, height / 2f, path, 0f);
        // The line ends at the right edge, one sixth of the height below the middle.
        path.lineTo(width, height / 6f + (float) height / 2);

        // (int) drops the fraction, so 69.9 shows as "69%".
        canvas.drawTextOnPath(
                ViewUtils.appendIntAndString(new StringBuilder(), (int) level, "%"),
                path, 0, 0, textPaint);


        // draw battery status text

        textPaint.setTextSize(width /11f);
        path.reset();
        WaveMath.moveToRatio(height, 15f, height * 3 / 4f, path, 0f);
        WaveMath.lineToDivided(height, 15f, height * 3 / 4f, path, width);
        canvas.drawTextOnPath(
                statusText,
                path, 0, 0, textPaint);


        // draw battery icon

        centerX =  width /2;
        // The icon centre moves to a quarter of the height, and the fields keep these values after
        // the draw.
        centerY =  height /4;
        // Height 300 gives r 45, a 90 px square icon centred at (150, 75) when the width is also
        // 300.
        int r = height *15/100;

        if(icon!=null) {
            icon.setBounds(centerX - r, centerY - r, centerX + r, centerY + r);
            icon.draw(canvas);
        }
    }

}
