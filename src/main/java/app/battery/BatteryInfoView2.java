/*
 * Shows a battery summary as slanted text rows beside a charge-state icon. The constructor loads
 * every label string and both drawables. Then it either fixes percent at 70 for a preview, or
 * posts a BatteryLevelUpdateTask after 350 ms and attaches a ProgressTouchListener. Code outside
 * this class writes the public fields such as percent, statusValue, capacityValue and currentIcon,
 * then calls invalidate. onDraw only reads those fields. refresh reloads the resource labels, and
 * scheduleRefresh queues another update task.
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

public final class BatteryInfoView2 extends RelativeLayout implements Refreshable {
    public float percent;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;

    public String statusValue = "";
    public String statusLabel = "";
    public String batteryLabel = "";
    public String chargingText = "";
    public String dischargingText = "";
    public String capacityLabel = "";
    public String remainingLabel = "";
    public String capacityValue = "";
    public Drawable currentIcon;

    public Typeface typeface;
    public TextPaint textPaint;
    public Drawable chargeIcon;
    public Drawable dischargeIcon;
    public int width;
    public int height;
    public Path path;
    public Context context;

    public BatteryInfoView2(Context context, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        // Unlike a check on either size, this returns only when both sizes are zero, and it skips
        // all field setup.
        if(width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;

        final int iconStartOffset = width /2;
        final int iconTopOffset = width /5;

        this.context = context;
        this.typeface = typeface;
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);

        batteryLabel = context.getResources().getString(R.string.battery);
        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);
        remainingLabel = context.getResources().getString(R.string.battry_remaining);
        capacityLabel = context.getResources().getString(R.string.capacity);
        statusLabel = context.getResources().getString(R.string.battry_status);
        // The status starts out showing the charging text, and the icon below starts as the charge
        // icon.
        statusValue=chargingText;

        chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        currentIcon = chargeIcon;
        // The white SRC_ATOP filter recolours the visible pixels of the charge icon and keeps its
        // transparency.
        currentIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        if(preview) {
            percent=70;
        }else{
            Handler handler = new Handler();
            handler.postDelayed(new BatteryLevelUpdateTask(this), 350);

            this.setOnTouchListener(new ProgressTouchListener(this, context, width, height,context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        batteryLabel = context.getResources().getString(R.string.battery);
        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);
        remainingLabel = context.getResources().getString(R.string.battry_remaining);
        capacityLabel = context.getResources().getString(R.string.capacity);
        statusLabel = context.getResources().getString(R.string.battry_status);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new BatteryLevelUpdateTask(this), 350);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(width / 20f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);

        // One Path object is reset and reused for every text row, so each row rebuilds it before
        // drawTextOnPath.
        path.reset();
        // The title runs along a line that slopes down. With 800x400 it goes from (0,80) to
        // (320,120) and is centred on that line in upper case.
        path.moveTo(0, height/4f - height/20f);
        path.lineTo(width*2/5f, height/4f + height/20f);
        canvas.drawTextOnPath(batteryLabel.toUpperCase(), path, 0, 0, textPaint);


        textPaint.setTextSize(width / 25f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.WHITE);

        path.reset();
        // The right-hand rows start at 40% of the width and each drops height/10 across its
        // length. With 800x400 they run at y 80→120, 180→220 and 280→320. The percentage is cut
        // down to an int, so 70.9 reads as 70.
        path.moveTo(width*40/100f, (height/4f)-height/20f);
        path.lineTo(width, (height/4f)+height/20f);
        canvas.drawTextOnPath(remainingLabel+(int)percent+"%", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(width*40/100f, (height/2f)-height/20f);
        path.lineTo(width, (height/2f)+height/20f);
        canvas.drawTextOnPath(batteryLabel+" "+capacityLabel+":  "+capacityValue, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(width*40/100f, ((height*3)/4f)-height/20f);
        path.lineTo(width, ((height*3)/4f)+height/20f);
        canvas.drawTextOnPath(statusLabel+":  "+statusValue, path, 0, 0, textPaint);


        textPaint.setTextSize(width / 30f);


        // The icon is a square of side height/2 centred at (width/5, 3*height/5). With 800x400 its
        // bounds are (60,140)-(260,340).
        final int xPoint = width / 5;
        final int yPoint = (height * 3) / 5;
        final int dim = height / 4;

        if (currentIcon != null) {
            currentIcon.setBounds(xPoint - dim,
                    yPoint - dim,
                    xPoint + dim,
                    yPoint + dim);
            currentIcon.draw(canvas);
        }
    }
}
