/*
 * Draws a vertical battery gauge: a column of eight stacked bands at the right edge, filled
 * translucent from the bottom up as the level rises, with label, charging status and percentage
 * text right-aligned to its left. Live instances read the static batteryLevel, one value for all
 * of them, while a preview uses its own previewLevel and sample strings and gets no updater or
 * touch listener. refresh reloads the strings and picks the status from LauncherUtils.isCharging,
 * and scheduleRefresh posts another ValueUpdater after 350 ms.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;


public final class BatteryLevelView extends RelativeLayout implements Refreshable
{
    public final Context context;
    public String percentText="";
    public String statusText="";
    public int width;
    public int height;
    public int strokeWidth;
    public int padding;
    public Paint paint;
    public Path path;
    public String colorHex;
    public boolean longPressed = false;
    public float offset = 0f;
    public float ratio;
    /**
     * Static, so every live instance shares one level; a preview draws its own sample level.
     */
    public static float batteryLevel = 0;
    /**
     * Negative means no preview, and onDraw then falls back to the static batteryLevel; only the
     * preview branch sets it, to 80.
     */
    private float previewLevel = -1;
    public String chargingText = "";
    public String disChargingText = "";
    public Typeface typeface;
    public String batteryText="";
    public boolean moved = false;
    public int innerHeight;
    public TextPaint textPaint;
    public BatteryLevelView(Context context,int width,int height,String colorHex, Typeface typeface, boolean isChargingInfoView)
    {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        this.typeface = typeface;
        // Paints, the path and the strings are built only for a nonzero width and height;
        // otherwise they stay null.
        if(width!=0 && height!=0) {
            this.width = width;
            this.height = height;
            // padding and strokeWidth both use integer division, so width 300 gives 10 each;
            // padding later sets the gap between bands and strokeWidth the outline thickness.
            padding = width/30;
            strokeWidth = width/30;
            if (strokeWidth < 0) {
                strokeWidth = 2;
            }
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            // The bands split innerHeight into eighths below a top margin of height/8, so height
            // 400 gives innerHeight 350 and bands 43.75 px tall.
            innerHeight = this.height*7/8;
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            // Right alignment makes each string end at the end of its text path, three quarters of
            // the width, left of the bands that begin at five sixths of the width.
            textPaint.setTextAlign(Paint.Align.RIGHT);
            if (isChargingInfoView) {
                // Preview with sample values
                previewLevel = 80;
                batteryText = this.context.getResources().getString(R.string.battery);
                percentText = "80%";
                // The preview status is fixed to the charging string without asking
                // LauncherUtils.isCharging.
                statusText = this.context.getResources().getString(R.string.charging);
            }
            else {
                batteryText = this.context.getResources().getString(R.string.battery);
                chargingText = this.context.getResources().getString(R.string.charging);
                disChargingText = this.context.getResources().getString(R.string.disCharging);
                android.os.Handler handler = new android.os.Handler();
                ValueUpdater valueUpdater = new ValueUpdater(BatteryLevelView.this);
                handler.postDelayed(valueUpdater, 350);
                setOnTouchListener(new TapTouchListener(BatteryLevelView.this, BatteryLevelView.this.context));
            }
        }
    }
    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }
    @Override
    public final void refresh() {
        batteryText = context.getResources().getString(R.string.battery);
        chargingText = context.getResources().getString(R.string.charging);
        disChargingText = context.getResources().getString(R.string.disCharging);
        // The status is chosen only here, and onDraw draws whatever statusText holds, so a change
        // in charging state shows after the next refresh.
        if (LauncherUtils.isCharging(context)) {
            statusText = chargingText;
        }
        else {
            statusText = disChargingText;
        }
        invalidate();
    }
    @Override
    public final void scheduleRefresh() {
        android.os.Handler handler = new android.os.Handler();
        ValueUpdater valueUpdater = new ValueUpdater(BatteryLevelView.this);
        handler.postDelayed(valueUpdater, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This local shadows the static field, so a preview shows 80 whatever the shared value is.
        float batteryLevel = previewLevel >= 0 ? previewLevel : BatteryLevelView.batteryLevel;
        textPaint.setTypeface(typeface);
        //Outline paths that are reset without being drawn
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setStrokeWidth((float) strokeWidth / 4);
        path.reset();
        path.moveTo(width, height);
        path.lineTo(padding / 4.0F + (padding * 3 / 2.0F + width * 5 / 8.0F), padding / 6.0F);
        path.lineTo(padding / 6.0F, padding / 6.0F);
        path.lineTo(ViewUtils2.subtractQuotientSum(padding, 4.0F, padding * 3 / 2.0F + width * 5 / 8.0F, width), height);
        path.lineTo(width, height);
        path.reset();
        path.moveTo(width - 1, height - 2);
        path.lineTo(width - 1, height / 8.0F);
        path.lineTo(width - (float) width / 4, height / 8.0F);
        path.lineTo(width - (float) width / 4, height - 2);
        //Lowest level segment
        path.reset();
        // A fifth of strokeWidth, and it stays in force for every band outline below because
        // nothing resets it.
        paint.setStrokeWidth((float) strokeWidth / 5);
        // This local, shadowing the field, is the gap between neighboring bands: the k-th band
        // above the lowest is shifted up by offset*k, which leaves exactly one offset between each
        // pair. With padding 10, offset is 2 + 3 = 5.
        int offset = 2 + padding / 3;
        path.moveTo(width, height - 2);
        // The helper arguments follow the same numerator, divisor and height/8 base as the band
        // moveTo lines; the lowest band has no upward shift and runs down to height - 2.
        ViewUtils2.lineToQuotientSum(innerHeight * 7, 8.0F, height / 8.0F, path, width);
        ViewUtils2.lineToQuotientSum(innerHeight * 7, 8.0F, height / 8.0F, path, width - (float) width / 6);
        path.lineTo(width - (float) width / 6, height - 2);
        path.lineTo(width, height - 2);
        canvas.drawPath(path, paint);
        // Each band is first stroked in the full color and then filled over the same path, either
        // with alpha 0x8C put in front of colorHex or fully transparent; "#8C" + colorHex parses
        // only when colorHex has exactly six hex digits.
        if (batteryLevel > 0) {
            paint.setColor(Color.parseColor("#8C" + colorHex));
        } else {
            paint.setColor(Color.TRANSPARENT);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        //Battery Level
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+colorHex));
        path.reset();
        // This band spans from innerHeight*7/8 + height/8 - offset up to innerHeight*3/4 +
        // height/8 - offset; with height 400 and offset 5 that is y 351.25 to 307.5.
        path.moveTo(width, innerHeight * 7 / 8.0F + height / 8.0F - offset);
        ViewHelper.lineToOffsetY(innerHeight * 3, 4.0F, height / 8.0F, offset, path, width);
        ViewHelper.lineToOffsetY(innerHeight * 3, 4.0F, height / 8.0F, offset, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight * 7, 8.0F, height / 8.0F, offset, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight * 7, 8.0F, height / 8.0F, offset, path, width);
        canvas.drawPath(path, paint);
        // Below the top band the thresholds step by 12.5, an eighth of 100: the band n places
        // above the lowest fills once the level passes 12.5*n, so level 80 fills seven bands and
        // exactly 75 fills six.
        if (batteryLevel > 12.5f) {
            paint.setColor(Color.parseColor("#8C" + colorHex));
        } else {
            paint.setColor(Color.TRANSPARENT);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        //Battery Level 1
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+colorHex));
        path.reset();
        path.moveTo(width, innerHeight * 3 / 4.0F + height / 8.0F - offset*2);
        ViewHelper.lineToOffsetY(innerHeight * 5, 8.0F, height / 8.0F, offset*2, path, width);
        ViewHelper.lineToOffsetY(innerHeight * 5, 8.0F, height / 8.0F, offset*2, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight * 3, 4.0F, height / 8.0F, offset*2, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight * 3, 4.0F, height / 8.0F, offset*2, path, width);
        canvas.drawPath(path, paint);
        if (batteryLevel > 25) {
            paint.setColor(Color.parseColor("#8C" + colorHex));
        } else {
            paint.setColor(Color.TRANSPARENT);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        //Battery Level 2
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+colorHex));
        path.reset();
        path.moveTo(width, innerHeight * 5 / 8.0F + height / 8.0F - offset*3);
        ViewHelper.lineToOffsetY(innerHeight, 2.0F, height / 8.0F, offset*3, path, width);
        ViewHelper.lineToOffsetY(innerHeight, 2.0F, height / 8.0F, offset*3, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight * 5, 8.0F, height / 8.0F, offset*3, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight * 5, 8.0F, height / 8.0F, offset*3, path, width);
        canvas.drawPath(path, paint);
        if (batteryLevel > 37.5f) {
            paint.setColor(Color.parseColor("#8C" + colorHex));
        } else {
            paint.setColor(Color.TRANSPARENT);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        //Battery Level 3
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+colorHex));
        path.reset();
        path.moveTo(width, innerHeight / 2.0F + height / 8.0F - offset*4);
        ViewHelper.lineToOffsetY(innerHeight * 3, 8.0F, height / 8.0F, offset*4, path, width);
        ViewHelper.lineToOffsetY(innerHeight * 3, 8.0F, height / 8.0F, offset*4, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight, 2.0F, height / 8.0F, offset*4, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight, 2.0F, height / 8.0F, offset*4, path, width);
        canvas.drawPath(path, paint);
        if (batteryLevel > 50) {
            paint.setColor(Color.parseColor("#8C" + colorHex));
        } else {
            paint.setColor(Color.TRANSPARENT);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        //Battery Level 4
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+colorHex));
        path.reset();
        // From this band upward the right edge is width - 1 instead of width.
        path.moveTo(width - 1, innerHeight * 3 / 8.0F + height / 8.0F - offset*5);
        ViewHelper.lineToOffsetY(innerHeight, 4.0F, height / 8.0F, offset*5, path, width - 1);
        ViewHelper.lineToOffsetY(innerHeight, 4.0F, height / 8.0F, offset*5, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight * 3, 8.0F, height / 8.0F, offset*5, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight * 3, 8.0F, height / 8.0F, offset*5, path, width - 1);
        canvas.drawPath(path, paint);
        if (batteryLevel > 62.5f) {
            paint.setColor(Color.parseColor("#8C" + colorHex));
        } else {
            paint.setColor(Color.TRANSPARENT);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        //Battery Level 5
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+colorHex));
        path.reset();
        path.moveTo(width - 1, innerHeight / 4.0F + height / 8.0F - offset*6);
        ViewHelper.lineToOffsetY(innerHeight, 8.0F, height / 8.0F, offset*6, path, width - 1);
        ViewHelper.lineToOffsetY(innerHeight, 8.0F, height / 8.0F, offset*6, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight, 4.0F, height / 8.0F, offset*6, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight, 4.0F, height / 8.0F, offset*6, path, width - 1);
        canvas.drawPath(path, paint);
        if (batteryLevel > 75f) {
            paint.setColor(Color.parseColor("#8C" + colorHex));
        } else {
            paint.setColor(Color.TRANSPARENT);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        //Battery Level 6
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+colorHex));
        path.reset();
        // The top band ends at height/8 - 7*offset; height 400 with offset 5 puts it at y 15.
        path.moveTo(width - 1, innerHeight / 8.0F + height / 8.0F - offset*7);
        path.lineTo(width  - 1, height / 8.0F - offset*7);
        path.lineTo(width - (float) width / 6, height / 8.0F - offset*7);
        ViewHelper.lineToOffsetY(innerHeight, 8.0F, height / 8.0F, offset*7, path, width - (float) width / 6);
        ViewHelper.lineToOffsetY(innerHeight, 8.0F, height / 8.0F, offset*7, path, width - 1);
        canvas.drawPath(path, paint);
        // The top band breaks the 12.5 step and fills only at exactly 100, so level 99 shows seven
        // bands, the same as 80.
        if (batteryLevel == 100f) {
            paint.setColor(Color.parseColor("#8C" + colorHex));
        } else {
            paint.setColor(Color.TRANSPARENT);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        //Text
        textPaint.setTextSize((float) width / 14);
        path.reset();
        path.moveTo(0, (float) height / 3);
        path.lineTo(width - (float) width / 4, (float) height / 3);
        canvas.drawTextOnPath(batteryText, path, 0, 0, textPaint);
        path.reset();
        path.moveTo(0, (float) height * 2 / 3);
        path.lineTo(width - (float) width / 4, (float) height * 2 / 3);
        // The negative vertical offset lifts the status above its path by a tenth of the height;
        // with height 300 it sits at y 170 instead of 200.
        canvas.drawTextOnPath(statusText, path, 0, -((float) height / 10), textPaint);
        textPaint.setTextSize((float) width / 12);
        path.reset();
        path.moveTo(0, (float) height * 80 / 100);
        path.lineTo(width - (float) width / 4, (float) height * 80 / 100);
        // Within this class percentText is assigned only in the preview branch, so on a live
        // instance it is drawn as it stands, starting empty.
        canvas.drawTextOnPath(percentText, path, 0, 0, textPaint);
    }

}
